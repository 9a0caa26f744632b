/*
 * Holds the Google Play product ids the app knows about, in two lists: consumable in-app ids and
 * subscription ids. Both are vals holding ArrayLists, so the references are fixed but any code
 * holding the object can add or remove entries at runtime.
 */
package com.elneren.app.consts

/**
 * The ids are used as literal strings, so "hrhcom_9.99" and "hrhcom_9.9" are separate entries, and
 * a trailing dot or zero changes the id.
 */
object GoogleProductIds {
    //消耗商品id
    val IN_APP_ID =
        arrayListOf("hrhcom_1","hrhcom_9.99",
            "hrhcom_19.99", "hrhcom_29.99","hrhcom_39.99",
            "hrhcom_49.99", "hrhcom_59.99",
            "hrhcom_0.9", "hrhcom_1.9", "hrhcom_2.9", "hrhcom_4.9", "hrhcom_6.9",
            "hrhcom_9.9", "hrhcom_13.9", "hrhcom_15.9", "hrhcom_19.9", "hrhcom_25.9",
            "hrhcom_29.9", "hrhcom_39.9", "hrhcom_49.9",
            "hrhcom_0.99", "hrhcom_1.99", "hrhcom_2.99", "hrhcom_3.99","hrhcom_4.99",
            "hrhcom_5.99", "hrhcom_6.99", "hrhcom_7.99", "hrhcom_8.99",
            "hrhcom_11.99", "hrhcom_12.99", "hrhcom_13.99", "hrhcom_14.99",
            "hrhcom_15.99", "hrhcom_16.99", "hrhcom_17.99","hrhcom_18.99",
            "hrhcom_24.99", "hrhcom_34.99", "hrhcom_44.99", "hrhcom_69.99",
            "hrhcom_79.99", "hrhcom_89.99", "hrhcom_99.99",
            "hrhcom_129.99", "hrhcom_139.99", "hrhcom_169.99", "hrhcom_199.99",)

    //订阅商品id
    val SUBS_ID = arrayListOf(
        "d1_v1_w_hrhtv_19.99",
        "d1_v1_m_hrhtv_49.99",
        "d1_v1_q_hrhtv_99.99",
        "d1_v1_y_hrhtv_369.99",
        "d1_v2_w_hrhtv_15.99",
        "d1_v2_w_hrhtv_16.99",
        "d1_v2_w_hrhtv_17.99",
        "d1_v2_m_hrhtv_39.99",
        "d1_v2_q_hrhtv_79.99",
        "d1_v2_y_hrhtv_299.99",
        "hrhtv_sub_weekly_19",
        "hrhtv_sub_weekly_15",
        "hrhtv_sub_monthly_49",
        "hrhtv_sub_annual_199",
        "hrhtv_sub_annual_369",
        "t1_v1_w_hrhtv_0.29","v1_w_test_1.99"
    )
}
