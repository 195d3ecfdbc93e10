/*
 * Pairs a payment option's name and type string with an Int icon.
 */
package com.hl.nianliao.biz2.model

data class PayTypeEntity(
    val payIcon: Int,
    val payName: String,
    val payType: String
)
