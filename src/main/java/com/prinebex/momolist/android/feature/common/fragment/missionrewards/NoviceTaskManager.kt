/*
 * Tracks novice tasks against a local completion record in
 * AppConfigProvider.appConfig.noviceTasks, and asks the server only when that record says a task
 * is not done. completeTask chains the steps in order: a local-then-remote check, a report through
 * MissionRewardsRepository, a local mark, and then a fetch of the task details. All reads and
 * writes go through the shared appConfig object, so later isLocallyCompleted calls see whatever
 * markLocallyCompleted last assigned.
 */
package com.prinebex.momolist.android.feature.common.fragment.missionrewards

import com.prinebex.momolist.android.core.data.remote.entites.response.GetTaskResponse
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.model.api.TaskType
import com.prinebex.momolist.android.model.api.TaskType.*

class NoviceTaskManager {

    val noviceTaskApi = MissionRewardsRepository()

    /**
     * 是否已完成对应新手任务
     * 1.首先根据本地记录判断是否完成
     * 2.如果记录显示未完成，才拉取用户最新信息并更新新手任务状态，再根据本地记录判断
     *
     * @return 返回是否完成
     */
    suspend fun isTaskCompleted(taskType: TaskType): Boolean {
        // A local hit returns early, so a completed task costs no network call; any exception from
        // refreshNoviceTasks is not caught here and reaches the caller.
        if (isLocallyCompleted(taskType)) {
            return true
        }
        val refreshSuccess = refreshNoviceTasks()
        return if (refreshSuccess) {
            isLocallyCompleted(taskType)
        } else {
            false
        }
    }

    /**
     * 查询本地Sharedpreference存储的完成状态
     */
    fun isLocallyCompleted(taskType: TaskType): Boolean {
        val tasks = AppConfigProvider.appConfig.noviceTasks

        // The when has no else branch and covers every TaskType constant, so adding a constant
        // needs a branch here and in markLocallyCompleted; a null flag counts as not completed.
        return when (taskType) {
            FIRST_COMPLETE_LEARN -> tasks.firstCompleteLearn == true
            FIRST_SELECTING_MODE -> tasks.firstSelectingMode == true
            FIRST_QUERY_WORD -> tasks.firstQueryWord == true
            FIRST_CHANGE_DISPLAY_MODE -> tasks.firstChangeDisplayMode == true
            FIRST_LONG_PRESS_LIST_BUTTON -> tasks.firstLongPressListButton == true
            FIRST_ADD_NEW_OR_FAMILIAR_WORD -> tasks.firstAddNewOrFamiliarWord == true
            FIRST_CHANGE_ORDER_OF_VOCS -> tasks.firstChangeOrderOfVocs == true
            ACTIVATE_TAN_LIST -> tasks.activateTanList == true
        }
    }

    /**
     * 尝试刷新新手任务状态（失败时忽略），再计算完成任务数
     * @return Pair<完成任务数, 总任务数>
     */
    suspend fun countCompletedTasks(): Pair<Int, Int> {
        // runCatching swallows any refresh error, so the count still comes from whatever local
        // state exists.
        runCatching { refreshNoviceTasks() }

        // ACTIVATE_TAN_LIST is left out of both the completed count and the total, so with the
        // eight constants handled above the total is 7.
        val allTasks = TaskType.values()
            .filterNot { it == ACTIVATE_TAN_LIST }

        val completedTasks = allTasks.filter { isLocallyCompleted(it) }

        return Pair(completedTasks.size, allTasks.size)
    }

    /**
     * 请求 API 获取任务信息
     */
    suspend fun fetchTask(taskType: TaskType): GetTaskResponse.Task {
        // Only the first task in the response is used; an empty tasks list throws
        // IndexOutOfBoundsException.
        return noviceTaskApi.getNoviceTask(taskType.name).data.tasks[0]
    }

    /**
     * 本地缓存记录任务已完成
     */
    fun markLocallyCompleted(taskType: TaskType) {
        // 复制当前状态，修改对应字段后再写回
        var noviceTasks = AppConfigProvider.appConfig.noviceTasks.copy()
        when (taskType) {
            FIRST_COMPLETE_LEARN -> noviceTasks.firstCompleteLearn = true
            FIRST_SELECTING_MODE -> noviceTasks.firstSelectingMode = true
            FIRST_QUERY_WORD -> noviceTasks.firstQueryWord = true
            FIRST_CHANGE_DISPLAY_MODE -> noviceTasks.firstChangeDisplayMode = true
            FIRST_LONG_PRESS_LIST_BUTTON -> noviceTasks.firstLongPressListButton = true
            FIRST_ADD_NEW_OR_FAMILIAR_WORD -> noviceTasks.firstAddNewOrFamiliarWord = true
            FIRST_CHANGE_ORDER_OF_VOCS -> noviceTasks.firstChangeOrderOfVocs = true
            ACTIVATE_TAN_LIST -> noviceTasks.activateTanList = true
        }
        // The flag set on the copy is not seen by isLocallyCompleted until this assignment
        // replaces the whole object.
        AppConfigProvider.appConfig.noviceTasks = noviceTasks;
    }

    /**
     * 请求 API 上报新手任务
     */
    suspend fun reportTask(taskType: TaskType) = noviceTaskApi.submitNoviceTask(taskType.name)

    /**
     * 综合完成流程：检查 → 上报 → 标记本地 → 获取任务信息
     *
     * @return 任务已完成或上报失败时返回 null
     */
    suspend fun completeTask(taskType: TaskType): GetTaskResponse.Task? {
        if (isTaskCompleted(taskType)) {
            return null
        }
        // Report before marking locally, so a failed report (an error status too) leaves the task
        // unmarked and it can be retried.
        if (!reportTask(taskType).isSuccessful) return null
        markLocallyCompleted(taskType)
        // The fetch runs after marking, so if it throws, the task stays marked locally and a later
        // completeTask call returns null instead of reporting again.
        return fetchTask(taskType)
    }

    /**
     * 拉取用户信息并更新新手任务的完成状态
     */
    suspend fun refreshNoviceTasks(): Boolean {
        noviceTaskApi.getUserCore().data.userCore.noviceTasks.updateNoviceTask()
        return true
    }
}
