/*
 * Room access for questionnaire answers, one at a time or in batches. Rows are found by their
 * generated id or by the pending measurement they belong to.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuestionnaireAnswerDao {

    /**
     * REPLACE overwrites a row with the same id, while an answer with id 0 gets a new id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionnaireAnswer(questionnaireAnswer: QuestionnaireAnswer)

    @Delete
    suspend fun deleteQuestionnaireAnswer(questionnaireAnswer: QuestionnaireAnswer)

    @Query("SELECT * FROM QuestionnaireAnswer WHERE id = :questionnaireAnswerId")
    suspend fun getQuestionnaireAnswer(questionnaireAnswerId: Long): QuestionnaireAnswer

    @Query("SELECT * FROM QuestionnaireAnswer WHERE pendingMeasurementId = :pendingMeasurementId")
    suspend fun getQuestionnaireAnswersForPendingMeasurement(pendingMeasurementId: Long): List<QuestionnaireAnswer>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionnaireAnswers(questionnaireAnswers: List<QuestionnaireAnswer>)

    @Delete
    suspend fun deleteQuestionnaireAnswers(questionnaireAnswers: List<QuestionnaireAnswer>)

}
