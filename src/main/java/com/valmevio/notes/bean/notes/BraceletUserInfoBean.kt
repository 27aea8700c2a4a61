/*
 * User profile and alarm baselines for the bracelet, each a nullable Int defaulting to null,
 * replaced as a whole by BraceletInfoBean.updateInfo.
 */
package com.valmevio.notes.bean.notes

class BraceletUserInfoBean(
    //用户性别
    var gender: Int? = null,
    //用户年龄
    var age: Int? = null,
    //用户身高
    var height: Int? = null,
    //用户体重
    var weight: Int? = null,
    //血压基准值
    var sbpBase: Int? = null,
    //生日
    var birthday: Int? = null,
    //血压基准值
    var dbpBase: Int? = null,
    //心率预警
    var hrAlarmValue: Int? = null
) {

    companion object {
        const val GENDER_FEMALE = "1"
        const val GENDER_MALE = "0"
    }
}
