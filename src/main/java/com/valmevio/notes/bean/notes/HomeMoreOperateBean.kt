/*
 * Holds the icon, title, subtitle and type code of one operation entry. The type is one of the
 * five TYPE_ constants in the companion, which run from copying a link to importing audio or
 * video.
 */
package com.valmevio.notes.bean.notes

class HomeMoreOperateBean(var iconResId: Int,
                          var title: String,
                          var subTitle: String,
                          var type: Int
) {

    companion object {
        const val TYPE_COPY_LINK = 1                           //复制链接
        const val TYPE_CAMERA = 2                              //拍照
        const val TYPE_UPLOAD_PIC = 3                          //上传图片
        const val TYPE_INNER_RECORD = 4                        //录制内录
        const val TYPE_AV_IMPORT = 5                           //音视频导入
    }
}
