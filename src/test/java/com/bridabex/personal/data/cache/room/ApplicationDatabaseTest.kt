/*
 * Checks LocalAssessmentDataSource over the Room database LocalDataModule provides. An assessment
 * with two indexes is written and read back equal, then an edited copy with the same id is
 * upserted and read back alone with only its new index, showing the write replaces the row and its
 * index list rather than adding to them. Each test gets a new database, closed after it.
 */
package com.bridabex.personal.data.cache.room

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.personal.common.CoroutineDispatcherProviderImpl
import com.bridabex.personal.data.AssessmentData
import com.bridabex.personal.data.AssessmentId
import com.bridabex.personal.data.ExerciseTag
import com.bridabex.personal.data.IndexData
import com.bridabex.personal.data.IndexValueType
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.cache.LocalAssessmentDataSource
import com.bridabex.personal.injection.LocalDataModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationDatabaseTest {
    /**
     * Built by the same provider method the app uses, so the real schema and DAOs are exercised.
     */
    private val database = LocalDataModule(ApplicationProvider.getApplicationContext()).provideApplicationDatabase()
    private val assessments = LocalAssessmentDataSource(
        database.assessmentDao(), database.indexDao(), database.assessmentWithIndexesDao(), CoroutineDispatcherProviderImpl()
    )

    @After
    fun closeDatabase() = database.close()

    @Test
    fun assessmentWithIndexesRoundTripsAndAnUpsertReplacesItsIndexes() = runBlocking {
        // startTime and startTimeInLocalTime are the same instant: 05:30Z equals 08:30+03:00. Each
        // index holds its value as text with a type tag, such as "61.5" with FLOATING.
        val synced = AssessmentData(
            id = AssessmentId("7d1f0c52-2a55-4f3e-9c1a-0e6f3f0b7a11"),
            userId = UserId("0b2c8a3e-6a51-4d0e-8f55-7a9d2f4e1c01"),
            startTime = OffsetDateTime.parse("2024-05-01T05:30:00Z"),
            startTimeInLocalTime = OffsetDateTime.parse("2024-05-01T08:30:00+03:00"),
            disabled = false,
            exerciseTag = ExerciseTag.AFTER_EXERCISE,
            comment = "Easy run",
            indexes = listOf(
                IndexData("2", IndexValueType.INT16, "OverallReadinessTextualConclusion"),
                IndexData("61.5", IndexValueType.FLOATING, "RestingHeartRate")
            ),
            createdAt = Instant.parse("2024-05-01T05:30:00Z"),
            modifiedAt = Instant.parse("2024-05-01T06:00:00Z")
        )
        assessments.upsertAssessments(listOf(synced))
        // first() takes the flow's first emission; one assessment is expected, equal field by
        // field.
        assertEquals(ResponseData.success(listOf(synced)), assessments.getAllAssessmentsForUser(synced.userId).first())

        // The edit clears the comment and swaps both indexes for a single BOOLEAN one.
        val edited = synced.copy(comment = null, indexes = listOf(IndexData("True", IndexValueType.BOOLEAN, "IsRested")))
        assessments.upsertAssessment(edited)
        // Still exactly one assessment, with only the new index, so the old indexes were dropped.
        assertEquals(ResponseData.success(listOf(edited)), assessments.getAllAssessmentsForUser(synced.userId).first())
    }
}
