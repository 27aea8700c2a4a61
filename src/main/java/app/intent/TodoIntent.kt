/*
 * Sealed IUiIntent of to-do requests, so a when over it can cover every case without an else
 * branch.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class TodoIntent : IUiIntent {
    data class GetTodoList(val page: Int, val pageSize: Int) : TodoIntent()
    data class AddBacklog(
        val token: String,
        val noteBacklogId: Int,
        val content: String,
        val startTimeInterval: Long,
        val endTimeInterval: Long,
        val colorType: Int
    ) : TodoIntent()

    data class DeleteTodoItem(val id: Int) : TodoIntent()

    /**
     * Same paging fields as GetTodoList, plus an integer status.
     */
    data class GetTodoListV2(val page: Int, val pageSize: Int, val status: Int) : TodoIntent()
}
