/*
 * Holds app-wide menu and onboarding entries in a singleton, built from string and drawable
 * resources. Every list starts empty and only init fills it, so readers see empty lists until init
 * has run with a Context. Each entry pairs an icon, a localized label and an integer code. The
 * same action codes recur across lists: 31 with edit, 32 with copy, 33 with delete and 34 with
 * regenerate or retry, so one handler keyed on the code can serve any list. Labels are resolved
 * once, in the Context's configuration at the moment init is called.
 */
package app.notes.config

import android.content.Context
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.GuidePageItem
import com.valmevio.notes.bean.notes.HomeMoreOperateBean
import com.valmevio.notes.bean.notes.OperateBean

/**
 * Every field is a public, mutable ArrayList shared by all callers without synchronization, so an
 * add or remove anywhere is seen everywhere.
 */
object NoteOperateConfig {
    /**
     * The type values run 1, 2, 3, 5, 4 in list order, so an entry's index is not its type.
     */
    val homeMoreOperateList = ArrayList<HomeMoreOperateBean>()

    val sortList = ArrayList<OperateBean>()

    val noteTypeList = ArrayList<OperateBean>()

    val noteTextOperateList = ArrayList<OperateBean>()

    val noteOperateList = ArrayList<OperateBean>()

    /**
     * Filled with the delete entry (33) only.
     */
    val noteGenerteOperateList = ArrayList<OperateBean>()

    /**
     * Filled with regenerate (34) and delete (33), in that order.
     */
    val noteFailOperateList = ArrayList<OperateBean>()

    /**
     * Filled with retry (34) and delete (33), using different icons from the matching entries in
     * noteOperateList.
     */
    val noteOperateV2List = ArrayList<OperateBean>()

    /**
     * Holds six pages after one init call, and only the sixth is marked as the last page.
     */
    val guidePages = ArrayList<GuidePageItem>()

    // Fills the lists from string and drawable resources; each call appends the entries again.
    fun init(context: Context) {
        // The backgrounds cycle through three drawables: pages one to three use backgrounds 1, 2
        // and 3, and pages four to six reuse them in the same order, while each page has its own
        // icon.
        guidePages.add(
            GuidePageItem(
                R.drawable.bg_guide_page_1,
                R.drawable.icon_guide_1,
                context.getString(com.valmevio.notes.R.string.guide_title_1),
                context.getString(com.valmevio.notes.R.string.guide_subtitle_1)
            )
        )
        guidePages.add(
            GuidePageItem(
                R.drawable.bg_guide_page_2,
                R.drawable.icon_guide_2,
                context.getString(com.valmevio.notes.R.string.guide_title_2),
                context.getString(com.valmevio.notes.R.string.guide_subtitle_2)
            )
        )
        guidePages.add(
            GuidePageItem(
                R.drawable.bg_guide_page_3,
                R.drawable.icon_guide_3,
                context.getString(com.valmevio.notes.R.string.guide_title_3),
                context.getString(com.valmevio.notes.R.string.guide_subtitle_3)
            )
        )
        guidePages.add(
            GuidePageItem(
                R.drawable.bg_guide_page_1,
                R.drawable.icon_guide_4,
                context.getString(com.valmevio.notes.R.string.guide_title_4),
                context.getString(com.valmevio.notes.R.string.guide_subtitle_4)
            )
        )
        guidePages.add(
            GuidePageItem(
                R.drawable.bg_guide_page_2,
                R.drawable.icon_guide_5,
                context.getString(com.valmevio.notes.R.string.guide_title_5),
                context.getString(com.valmevio.notes.R.string.guide_subtitle_5)
            )
        )
        // Only this page passes isLastPage = true; the other five leave that parameter at
        // GuidePageItem's default.
        guidePages.add(
            GuidePageItem(
                R.drawable.bg_guide_page_3,
                R.drawable.icon_guide_6,
                context.getString(com.valmevio.notes.R.string.guide_title_6),
                context.getString(com.valmevio.notes.R.string.guide_subtitle_6),
                isLastPage = true
            )
        )

        homeMoreOperateList.add(
            HomeMoreOperateBean(
                iconResId = R.drawable.icon_operate_link,
                title = context.getString(R.string.copy_link),
                subTitle = context.getString(R.string.copy_link_desc),
                type = 1
            )
        )
        homeMoreOperateList.add(
            HomeMoreOperateBean(
                iconResId = R.drawable.icon_operate_camera,
                title = context.getString(R.string.camera_identify),
                subTitle = context.getString(R.string.camera_desc),
                type = 2
            )
        )

        homeMoreOperateList.add(
            HomeMoreOperateBean(
                iconResId = R.drawable.icon_operate_pic,
                title = context.getString(R.string.upload_pic),
                subTitle = context.getString(R.string.upload_pic_desc),
                type = 3
            )
        )

        homeMoreOperateList.add(
            HomeMoreOperateBean(
                iconResId = R.drawable.icon_av_import,
                title = context.getString(R.string.import_av),
                subTitle = context.getString(R.string.import_av_desc),
                type = 5
            )
        )
        homeMoreOperateList.add(
            HomeMoreOperateBean(
                iconResId = R.drawable.icon_inner_record,
                title = context.getString(R.string.inner_record),
                subTitle = context.getString(R.string.inner_record_desc),
                type = 4
            )
        )

        // The sort codes are 1 for creation time and 2 for update time, listed in that order.
        sortList.add(
            OperateBean(
                R.drawable.icon_sort_create_time,
                context.getString(R.string.sort_create_time),
                1
            )
        )
        sortList.add(
            OperateBean(
                R.drawable.icon_sort_update_time,
                context.getString(R.string.sort_update_time),
                2
            )
        )

        // The codes do not follow list order: all is 0, text 4, recording 1, link 3 and picture 2.
        // A selection must therefore be matched by its code, not by its position.
        noteTypeList.add(OperateBean(R.drawable.icon_note_type_all, context.getString(com.valmevio.notes.R.string.all_note), 0))
        noteTypeList.add(
            OperateBean(
                R.drawable.icon_note_type_text,
                context.getString(com.valmevio.notes.R.string.text_note),
                4
            )
        )
        noteTypeList.add(
            OperateBean(
                R.drawable.icon_note_type_audio,
                context.getString(com.valmevio.notes.R.string.record_note),
                1
            )
        )
        noteTypeList.add(
            OperateBean(
                R.drawable.icon_note_type_link,
                context.getString(com.valmevio.notes.R.string.link_note),
                3
            )
        )
        noteTypeList.add(
            OperateBean(
                R.drawable.icon_note_type_picture,
                context.getString(com.valmevio.notes.R.string.pic_note),
                2
            )
        )

        // Uses code 34, the code that the other lists pair with the regenerate label, here
        // labelled as retry with its own icon.
        noteOperateV2List.add(
            OperateBean(
                R.drawable.icon_retry_20_black_01,
                context.getString(com.valmevio.notes.R.string.chat_action_retry),
                34
            )
        )

        noteOperateV2List.add(
            OperateBean(
                R.drawable.icon_delete_20_black_01,
                context.getString(com.valmevio.notes.R.string.delete),
                33
            )
        )

        // This list gets all four note actions in the order edit (31), regenerate (34), copy (32),
        // delete (33).
        noteOperateList.add(
            OperateBean(
                R.drawable.icon_note_type_text_black_01,
                context.getString(com.valmevio.notes.R.string.edit),
                31
            )
        )
        noteOperateList.add(
            OperateBean(
                R.drawable.icon_drafts_retry,
                context.getString(com.valmevio.notes.R.string.regenerate_note),
                34
            )
        )
        noteOperateList.add(
            OperateBean(
                R.drawable.icon_sort_file,
                context.getString(com.valmevio.notes.R.string.copy_note),
                32
            )
        )
        noteOperateList.add(
            OperateBean(
                R.drawable.icon_sort_delete,
                context.getString(com.valmevio.notes.R.string.delete),
                33
            )
        )


        // Holds the same entries as noteOperateList except regenerate (34), so a text-only menu
        // offers edit, copy and delete.
        noteTextOperateList.add(
            OperateBean(
                R.drawable.icon_note_type_text_black_01,
                context.getString(com.valmevio.notes.R.string.edit),
                31
            )
        )
        noteTextOperateList.add(
            OperateBean(
                R.drawable.icon_sort_file,
                context.getString(com.valmevio.notes.R.string.copy_note),
                32
            )
        )
        noteTextOperateList.add(
            OperateBean(
                R.drawable.icon_sort_delete,
                context.getString(com.valmevio.notes.R.string.delete),
                33
            )
        )

        // The only entry added here is delete (33).
        noteGenerteOperateList.add(
            OperateBean(
                R.drawable.icon_sort_delete,
                context.getString(com.valmevio.notes.R.string.delete),
                33
            )
        )


        // Regenerate and delete use the same icons and labels as the matching entries in
        // noteOperateList.
        noteFailOperateList.add(
            OperateBean(
                R.drawable.icon_drafts_retry,
                context.getString(com.valmevio.notes.R.string.regenerate_note),
                34
            )
        )
        noteFailOperateList.add(
            OperateBean(
                R.drawable.icon_sort_delete,
                context.getString(com.valmevio.notes.R.string.delete),
                33
            )
        )
    }
}
