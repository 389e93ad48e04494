/*
 * Writes a list of work filter inputs into a GraphQL list variable, one object per element,
 * keeping list order.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.InputFieldWriter

import com.torlanix.graphql.api.type.WorkFilterInput

public class StaffBoardListWorkFiltersWriter(
  public val `value`: List<WorkFilterInput?>,
) : InputFieldWriter.ListWriter {
  public override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (`element` in value) {
      // A null element writes a null object in its slot rather than being skipped.
      listItemWriter.writeObject(
        `element`?.marshaller()
      )
    }
  }
}
