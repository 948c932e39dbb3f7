/*
 * Serves user records from the local Room DAO. Each record is converted to and from UserData
 * through UserAdapter. Reads are exposed as a flow of responses, with a missing row reported as
 * NotFound. Every write switches to the IO dispatcher, calls the DAO, and returns a success
 * response. Exceptions from the DAO are not caught here.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.MutableUserDataSource
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.UserData
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.cache.room.UserDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

class LocalUserDataSource @Inject constructor(
    private val userDao: UserDao,
        private val dispatchProvider : CoroutineDispatchProvider
) : MutableUserDataSource {

    /**
     * distinctUntilChanged drops consecutive equal rows, so a DAO re-emission with unchanged data
     * produces no duplicate response.
     */
    override fun getUser(userId : UserId) : Flow<ResponseData<UserData>> {
        return GetUserMappedFlow(
            userDao.getUserFlow(userId.value)
                .distinctUntilChanged()
        )
    }

    override suspend fun insertUser(userData: UserData) = withContext(dispatchProvider.io()) {
        val localUser = UserAdapter.toUser(userData)

        userDao.insertUser(localUser)

        return@withContext ResponseData.success(Unit)
    }

    override suspend fun updateUser(userData: UserData) = withContext(dispatchProvider.io()) {
        val localUser = UserAdapter.toUser(userData)

        userDao.updateUser(localUser)

        // The caller's own data is returned; the row is not read back from the DAO.
        return@withContext ResponseData.success(userData)
    }

    override suspend fun upsertUser(userData: UserData) = withContext(dispatchProvider.io()) {
        // If a row with this id already exists, it is updated; otherwise a new row is inserted.
        val existingUser = userDao.getUser(userData.id.value)

        if (existingUser != null) {
            val localUser = UserAdapter.toUser(userData)

            userDao.updateUser(localUser)
        } else {
            val localUser = UserAdapter.toUser(userData)

            userDao.insertUser(localUser)
        }

        return@withContext ResponseData.success(Unit)
    }

    override suspend fun deleteUser(userData: UserData) = withContext(dispatchProvider.io()) {
        // The whole record is converted, and the DAO decides which stored row matches it.
        val localUser = UserAdapter.toUser(userData)

        userDao.deleteUser(localUser)

        return@withContext ResponseData.success(Unit)
    }

    override suspend fun deleteAll() = withContext(dispatchProvider.io()) {
        // This clears every user row, not only the current user's.
        userDao.deleteAll()

        return@withContext ResponseData.success(Unit)
    }
}
