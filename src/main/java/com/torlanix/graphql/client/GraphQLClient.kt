/*
 * Keeps one ApolloClient for the app and rebuilds it whenever the base URL from AppManager
 * changes; query wraps a call on that client as an Rx Observable.
 */
package com.torlanix.graphql.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.type.CustomType
import g2.AppManager
import io.reactivex.Observable

/** The app's GraphQL client: Apollo on the backend that the settings name ([AppManager.apiBaseUrl]). */
object GraphQLClient {
    private var client: ApolloClient? = null
    private var clientUrl: String? = null

    val apolloClient: ApolloClient
        /**
         * Synchronized so that concurrent calls cannot build two clients or pair a client with a
         * different URL.
         */
        @Synchronized get() {
            // "graphql" is appended directly, so the base URL must end with a slash.
            val url = AppManager.instance.apiBaseUrl + "graphql"
            // Because the URL is compared on every access, a changed backend takes effect on the
            // next query.
            if (client == null || clientUrl != url) {
                client = ApolloClient.builder().serverUrl(url)
                    .addCustomTypeAdapter(CustomType.TIMESTAMP, NyTimestamp.Adapter).build()
                clientUrl = url
            }
            return client!!
        }

    /** Runs [query] and emits its response once. */
    fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): Observable<Response<T>> =
        Rx2Apollo.from(apolloClient.query(query))
}
