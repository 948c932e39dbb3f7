/*
 * Adapts a downstream collector of user responses so it can collect nullable cached user rows.
 * Each row is converted through UserAdapter into a success response, and a null row becomes a
 * NotFound failure. Both cases are forwarded unchanged.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.UserData
import com.bridabex.personal.data.cache.room.User
import kotlinx.coroutines.flow.FlowCollector

internal class GetUserMappedCollector(private val collector: FlowCollector<ResponseData<UserData>>) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        val response = value?.let { user ->
            ResponseData.success(UserAdapter.fromUser(user))
        } ?: run {
            val error = Exception("Local user data is missing")
            ResponseData.failure(ErrorData.NotFound(error, "Local user data is missing"))
        }

        collector.emit(response)
    }
}
