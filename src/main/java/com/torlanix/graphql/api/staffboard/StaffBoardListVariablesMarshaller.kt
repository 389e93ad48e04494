package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class StaffBoardListVariablesMarshaller(
  query: Android_getStaffBoardListQuery,
) : InputFieldMarshaller {
  private val query: Android_getStaffBoardListQuery

  init {
    this.query = query;
  }

  public override fun marshal(writer: InputFieldWriter) {
    // shopId is always written, unlike the optional variables below.
    writer.writeInt(
      "shopId", this.query.shopId
    )
    // The flag defined marks whether the caller set this option; when false the variable is left out of
    // the request entirely, which differs from sending an explicit null.
    if (this.query.boardPagingOpts.defined) {
      // A defined null writes an explicit null object. A present value writes through its own
      // marshaller.
      writer.writeObject(
        "boardPagingOpts",
        this.query.boardPagingOpts.value?.marshaller()
      )
    }
    // The same rule applies as for boardPagingOpts: absent is left out, and a defined null is sent
    // as null.
    if (this.query.workPagingOpts.defined) {
      writer.writeObject(
        "workPagingOpts",
        this.query.workPagingOpts.value?.marshaller()
      )
    }
    if (this.query.workFilters.defined) {
      // A set but null list is written as null; a present list is wrapped so each filter is
      // marshalled as its own item.
      writer.writeList(
        "workFilters", this.query.workFilters.value
          ?.let { StaffBoardListWorkFiltersWriter(it) }
      )
    }
  }
}
