/*
 * Describes one membership product, keeping display strings and numeric values separately for the
 * actual price and the struck-through price.
 */
package com.valmevio.notes.bean.notes

/**
 * 注释说明：会员商品类
 */
data class MemberProductBean (
    var productCode: String? = null, // 商品id
    var priceShow: String? = null, // 价格文案
    var strikethroughPriceShow: String? = null, // 原价
    var price: Double? = null, // 实际价格
    var strikethroughPrice: Double? = null, // 划线价格
) {
    companion object {
        /**
         * Fixed productCode value for the pro product.
         */
        const val PRODUCT_CODE_PRO = "com.valmevio.note.vip.pro"
    }
}
