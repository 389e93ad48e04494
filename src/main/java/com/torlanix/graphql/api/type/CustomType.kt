/*
 * Binds the GraphQL custom scalars ID, JSON and TimeStamp to the Kotlin classes their values map
 * to; typeName gives the schema name and className the target class.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ScalarType

public enum class CustomType : ScalarType {
  ID {
    public override fun className(): String = "kotlin.String"
    public override fun typeName(): String = "ID"
  },
  JSON {
    public override fun className(): String = "com.torlanix.data.bffmodel.scalar.NyBffJson"
    public override fun typeName(): String = "JSON"
  },
  TIMESTAMP {
    public override fun className(): String = "com.torlanix.data.bffmodel.scalar.NyTimestamp"
    public override fun typeName(): String = "TimeStamp"
  },
  ;
}
