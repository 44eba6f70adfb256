/*
 * Reads and writes rows of the study_plan table through Room, keyed by plan id, book id, day and
 * index. Most per-book queries sort by day and then by index, so callers get plans in the order
 * they are scheduled. The is_learned flag separates finished plans from pending ones. Inserts
 * replace rows by key, and deletes work by entity, by book ids or on the whole table.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

@Dao
interface PlanDao {

  @Query("SELECT * FROM study_plan where study_plan_id = :studyPlanId")
  suspend fun loadPlanBy(studyPlanId: Int): StudyPlan

  @Query("SELECT * FROM study_plan")
  suspend fun loadPlans(): List<StudyPlan>

  @Query("SELECT * FROM study_plan where book_id in (:bookIds)")
  suspend fun loadPlansBy(bookIds: List<String>): List<StudyPlan>

  /**
   * Rows come back ordered by day, then by index within a day, so day 0 index 1 comes before day 1
   * index 0.
   */
  @Query("SELECT * FROM study_plan where book_id = :bookId ORDER BY day asc,`index` asc")
  suspend fun loadPlansBy(bookId: String): List<StudyPlan>

  // Defaults to the book currently being learned
  @Query("SELECT * FROM study_plan where day = 0 AND `index` = 0 AND book_id = :bookId")
  suspend fun loadFirstPlanOfLearningBook(bookId: String = AppConfigProvider.appConfig.currentBookId): StudyPlan

  @Query("SELECT * FROM study_plan where book_id = :bookId and day = :day ORDER BY `index` asc")
  suspend fun loadPlansByBookAndDay(bookId: String, day: Int): List<StudyPlan>

  @Query("SELECT * FROM study_plan where book_id = :bookId ORDER BY day asc,`index` asc")
  suspend fun loadNullablePlansBy(bookId: String): List<StudyPlan>

  /**
   * DISTINCT keeps each list id once, even when several plans share it.
   */
  @Query("SELECT DISTINCT list_id FROM study_plan where book_id = :bookId ORDER BY day asc,`index` asc")
  suspend fun loadListIds(bookId: String): List<Int>

  /**
   * Returns the highest day number among the book's plans.
   */
  @Query("SELECT max(day) FROM study_plan where book_id = :bookId")
  suspend fun loadRateOfLearningByBook(bookId: String): Int

  /**
   * Only learned plans whose index is 0 are returned.
   */
  @Query("SELECT * FROM study_plan where book_id = :bookId and is_learned = 1 and `index` = 0")
  suspend fun loadCompleteNewLearningPlanByBook(bookId: String): List<StudyPlan>

  @Query("SELECT COUNT(DISTINCT book_id) FROM study_plan")
  suspend fun loadLearningBooksNum(): Int

  /**
   * Removes every plan of each listed book id, and book ids with no plans match nothing.
   */
  @Query("DELETE FROM study_plan WHERE book_id IN (:ids)")
  suspend fun deletePlansByIds(ids: List<String>)

  /**
   * A row whose key already exists is replaced instead of rejected, and the result holds one row
   * id per input plan.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrUpdatePlans(studyPlans: List<StudyPlan>): List<Long>

  /**
   * Rows are matched by primary key, and the result is how many were changed.
   */
  @Update
  suspend fun updatePlans(vararg studyPlans: StudyPlan): Int

  @Delete
  suspend fun deletePlans(studyPlans: List<StudyPlan>): Int

  @Query("DELETE FROM study_plan")
  suspend fun deleteTable()

  @Query("SELECT * FROM study_plan where book_id = :bookId and is_learned = 1")
  suspend fun loadLearnedPlansByBook(bookId: String): List<StudyPlan>

  @Query("SELECT DISTINCT list_id FROM study_plan where is_learned = 1 and book_id = :bookId ORDER BY day asc,`index` asc")
  suspend fun loadLearnedListIds(bookId: String): List<Int>
}
