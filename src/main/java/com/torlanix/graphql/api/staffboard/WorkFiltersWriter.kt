/*
 * Writes the workFilters variable list, one object per filter in list order, turning a null filter
 * into a null object entry.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.InputFieldWriter
import com.torlanix.graphql.api.type.WorkFilterInput

class WorkFiltersWriter(
    private val filters: List<WorkFilterInput?>
) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (filter in filters) {
            listItemWriter.writeObject(filter?.marshaller())
        }
    }
}
