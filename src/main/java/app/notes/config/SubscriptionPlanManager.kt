/*
 * Builds in-memory subscription plan data for display and looks plans up by product code. init
 * fills cacheList with three fixed tiers (free, plus, pro) from string and drawable resources, and
 * fills detailList with two literal detail cards for plus and pro. initData then builds list, the
 * shown set, from the free tier plus whichever server products match a cached code, rewriting
 * those cached plans' title and price in place. The lookup methods search cacheList only, so they
 * return null until init has run.
 */
package app.notes.config

import android.content.Context
import com.valmevio.notes.R
import com.valmevio.notes.bean.ProductBean
import com.valmevio.notes.bean.SubscriptionPlanBean
import com.valmevio.notes.bean.SubscriptionPlanItemBean

object SubscriptionPlanManager {
    const val PRODUCT_CODE_FREE = "com.valmevio.vip.free"
    const val PRODUCT_CODE_PLUS = "com.valmevio.vip.plus"
    const val PRODUCT_CODE_PRO = "com.valmevio.vip.pro"

    /**
     * Plans to show, rebuilt by initData; it holds the same objects as cacheList, not copies.
     */
    val list = arrayListOf<SubscriptionPlanBean>()
    /**
     * Master set in the fixed order free, plus, pro; initData relies on index 0 being the free
     * tier.
     */
    val cacheList = arrayListOf<SubscriptionPlanBean>()
    /**
     * Filled by init but not read by any method here.
     */
    val detailList = arrayListOf<SubscriptionPlanBean>()

    fun init(context: Context) {
        // Clearing first keeps a repeated init from duplicating tiers; the new objects replace the
        // old ones, so list keeps pointing at the previous plans until initData runs again.
        cacheList.clear()

        // 免费版
        SubscriptionPlanBean(
            title = context.getString(R.string.member_level_basic),
            price = "0.00",
            productCode = PRODUCT_CODE_FREE,
            priceDesc = context.getString(R.string.monthly_fee, "0")
        ).let { plan ->
            val items = arrayListOf<SubscriptionPlanItemBean>()
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_model_usage), null, R.drawable.icon_subscr_plan_arrow))
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_image_upload), null, R.drawable.icon_subscr_plan_arrow))
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_file_upload), null, R.drawable.icon_subscr_plan_arrow))
            // Only the free tier's web-search item carries a daily-limit text; the paid tiers use
            // the unlimited string instead, and this item has no icon.
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_web_search), context.getString(R.string.limit_10_per_day)))
            plan.itemList = items
            cacheList.add(plan)
        }

        // 白金
        SubscriptionPlanBean(
            title = context.getString(R.string.member_level_plus),
            price = "20.00",
            productCode = PRODUCT_CODE_PLUS,
            priceDesc = "¥20.00",
            btnText = context.getString(R.string.action_get_plus)
        ).let { plan ->
            val items = arrayListOf<SubscriptionPlanItemBean>()
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_model_usage), null, R.drawable.icon_subscr_plan_arrow))
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_image_upload), null, R.drawable.icon_subscr_plan_arrow))
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_file_upload), null, R.drawable.icon_subscr_plan_arrow))
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_web_search), context.getString(R.string.limit_unlimited)))
            plan.itemList = items
            cacheList.add(plan)
        }

        // 钻石
        SubscriptionPlanBean(
            title = context.getString(R.string.member_level_pro),
            price = "200.00",
            productCode = PRODUCT_CODE_PRO,
            priceDesc = "¥200.00",
            btnText = context.getString(R.string.action_get_pro)
        ).let { plan ->
            val items = arrayListOf<SubscriptionPlanItemBean>()
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_model_usage), null, R.drawable.icon_subscr_plan_arrow))
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_image_upload), null, R.drawable.icon_subscr_plan_arrow))
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_file_upload), null, R.drawable.icon_subscr_plan_arrow))
            items.add(SubscriptionPlanItemBean(context.getString(R.string.feature_web_search), context.getString(R.string.limit_unlimited)))
            plan.itemList = items
            cacheList.add(plan)
        }

        // 白金-详情
        detailList.clear()
        // Detail cards use literal text and an empty priceDesc rather than resources, so they do
        // not go through localization and initData never updates them.
        SubscriptionPlanBean(
            title = "白金会员（Plus）",
            price = "20.00",
            productCode = PRODUCT_CODE_PLUS,
            priceDesc = ""
        ).let { plan ->
            val items = arrayListOf<SubscriptionPlanItemBean>()
            items.add(SubscriptionPlanItemBean("普通会员中的所有功能", null, R.drawable.icon_subscr_plan_arrow_blue))
            items.add(SubscriptionPlanItemBean("DeepSeek-V3", null, R.drawable.icon_subscr_plan_arrow_blue))
            items.add(SubscriptionPlanItemBean("DeepSeek-R1 深度思考", null, R.drawable.icon_subscr_plan_arrow_blue))
            items.add(SubscriptionPlanItemBean("Acme-M1", null, R.drawable.icon_subscr_plan_arrow_blue))
            items.add(SubscriptionPlanItemBean("Acme-O1 深度思考", null, R.drawable.icon_subscr_plan_arrow_blue))
            // Items with a value text and no icon show a limit; apart from title and price, the
            // input and output limits are the only values that differ between the two detail
            // cards.
            items.add(SubscriptionPlanItemBean("输入长度", "5000 token"))
            items.add(SubscriptionPlanItemBean("输出长度", "最长约 3200 token"))
            items.add(SubscriptionPlanItemBean("联网搜索", null, R.drawable.icon_subscr_plan_arrow_blue))
            plan.itemList = items
            detailList.add(plan)
        }

        // 钻石-详情
        SubscriptionPlanBean(
            title = "星钻会员（Pro）",
            price = "200.00",
            productCode = PRODUCT_CODE_PRO,
            priceDesc = ""
        ).let { plan ->
            val items = arrayListOf<SubscriptionPlanItemBean>()
            items.add(SubscriptionPlanItemBean("普通会员中的所有功能", null, R.drawable.icon_subscr_plan_arrow_blue))
            items.add(SubscriptionPlanItemBean("DeepSeek-V3", null, R.drawable.icon_subscr_plan_arrow_blue))
            items.add(SubscriptionPlanItemBean("DeepSeek-R1 深度思考", null, R.drawable.icon_subscr_plan_arrow_blue))
            items.add(SubscriptionPlanItemBean("Acme-M1", null, R.drawable.icon_subscr_plan_arrow_blue))
            items.add(SubscriptionPlanItemBean("Acme-O1 深度思考", null, R.drawable.icon_subscr_plan_arrow_blue))
            items.add(SubscriptionPlanItemBean("输入长度", "10000 token"))
            items.add(SubscriptionPlanItemBean("输出长度", "最长约 30000 token"))
            items.add(SubscriptionPlanItemBean("联网搜索", null, R.drawable.icon_subscr_plan_arrow_blue))
            plan.itemList = items
            detailList.add(plan)
        }
    }

    fun initData(context: Context, productList: List<ProductBean>?) {
        list.clear()
        // Guarded so that an initData call before init leaves list empty rather than throwing on
        // index 0.
        if (cacheList.isNotEmpty()) {
            list.add(cacheList[0]) // 添加普通会员
        }
        // Products whose code matches no cached tier are skipped, and order follows the server
        // list: products pro then plus yield free, pro, plus. A code listed twice adds the same
        // plan object twice.
        productList?.filterNotNull()?.forEach { product ->
            val item = cacheList.firstOrNull { it.productCode == product.productCode }
            // Mutates the cached plan itself, so later getProductDetail calls see the server name
            // and price; a null price becomes an empty price and a priceDesc formatted with an
            // empty amount.
            item?.apply {
                title = product.name ?: ""
                price = product.price?.toString() ?: ""
                priceDesc = context.getString(R.string.monthly_fee, product.price?.toString() ?: "")
                list.add(this)
            }
        }
    }

    /**
     * Searches cacheList, not list, so it finds tiers even when the server did not offer them; it
     * returns null before init.
     */
    fun getProductDetail(productCode: String): SubscriptionPlanBean? {
        return cacheList.firstOrNull { it.productCode == productCode}
    }

    fun getProductDetailByLevelCode(levelCode: String, vip: Int?): SubscriptionPlanBean? {
        // A vip of 2 forces the free tier whatever levelCode says; otherwise matching is exact and
        // case-sensitive. For example ("pro", 1) gives the pro plan, while ("Pro", 1) or ("pro",
        // 2) give the free plan, and a null vip counts as not 2.
        val productCode = if (vip == 2) PRODUCT_CODE_FREE else when (levelCode) {
            "plus" -> PRODUCT_CODE_PLUS
            "pro" -> PRODUCT_CODE_PRO
            else -> PRODUCT_CODE_FREE
        }
        return getProductDetail(productCode)
    }
}
