package com.torlanix.graphql.api.staffboard

import a0.InputFieldMarshaller
import a0.InputFieldWriter

import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput

class Android_getStaffBoardListQuery_variables_1_marshaller_inlined_invoke_1(
  query: Android_getStaffBoardListQuery,
) : InputFieldMarshaller {
  private val query: Android_getStaffBoardListQuery

  init {
    this.query = query;
  }

  public override fun marshal(writer: InputFieldWriter) {
    // shopId is always written, unlike the optional variables below.
    writer.d(
      "shopId", this.query.shopId
    )
    // The flag b marks whether the caller set this option; when false the variable is left out of
    // the request entirely, which differs from sending an explicit null.
    if (this.query.boardPagingOpts.b) {
      writer.a(
        "boardPagingOpts",
        (this.query.boardPagingOpts.a as PagingInput?)?.marshaller()
      )
    }
    if (this.query.workPagingOpts.b) {
      writer.a(
        "workPagingOpts",
        (this.query.workPagingOpts.a as PagingInput?)?.marshaller()
      )
    }
    if (this.query.workFilters.b) {
      // A set but null list is written as null; a present list is wrapped so each filter is
      // marshalled as its own item.
      writer.f(
        "workFilters", (this.query.workFilters.a as List<WorkFilterInput?>?)
          ?.let { Android_getStaffBoardListQuery_variables_1_1(it) }
      )
    }
  }
}
