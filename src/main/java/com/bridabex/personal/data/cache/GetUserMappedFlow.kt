package com.bridabex.personal.data.cache

import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.UserData
import com.bridabex.personal.data.cache.room.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each cached user row to a response, reporting a missing row as NotFound.
internal class GetUserMappedFlow(private val source : Flow<User?>) : Flow<ResponseData<UserData>> {
    override suspend fun collect(collector: FlowCollector<ResponseData<UserData>>) {
        // Each source emission, including null, produces exactly one response downstream.
        source.collect(GetUserMappedCollector(collector))
    }
}
