/*
 * Shows a membership purchase screen: a tab header, a fixed list of feature descriptions and a
 * price card, and it asks the view model for the product list on creation. User actions become
 * OrderIntent messages sent to MemberExchangeViewModel, and replies come back through uiShareFlow,
 * which observeState routes to the show methods. Buying runs as a chain: agreement checkbox,
 * pay-way dialog, CreateOrder, PayActivity opened with the returned pay URL, then an order-status
 * query on its result. Redeem codes take a shorter path through a bottom dialog and the
 * MemberExchange intent. The caller gets outcomes through the KEY_SUCCESS and KEY_MSG extras.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alipay.sdk.app.AlipayApi
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.interfaces.OnBindView
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.HighColorBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.RefreshUserInfoEvent
import com.valmevio.notes.bean.notes.MemberMoreInfoBean
import com.valmevio.notes.bean.notes.MemberProductBean
import com.valmevio.notes.bean.notes.pay.CreateOrderBean
import com.valmevio.notes.ui.pay.PayActivity
import com.valmevio.notes.web.WebActivity
import com.valmevio.notes.weiget.dialog.CommonDialog
import com.valmevio.notes.weiget.dialog.PayWaySelectDialog
import adapter.MemberMoreInfoAdapter
import app.binding.ItemTodoTabV2Binding
import app.binding.MemberPayBinding
import app.intent.OrderIntent
import app.ui.state.MemberUiState
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.MemberExchangeViewModel
import app.webbridge.AppLog
import app.webbridge.KeyboardUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.kongzue.dialogx.dialogs.BottomDialog

/**
 * 会员 页面
 */
class MemberPayActivity : BaseActivity() {

    /**
     * Built with its constructor as a plain field, so each new instance of this activity gets its
     * own view model.
     */
    val viewModel: MemberExchangeViewModel = MemberExchangeViewModel()
    lateinit var binding: MemberPayBinding                              /** 会员页面 */
    private lateinit var titles: Array<String>                          /** 选项卡标题 */
    /**
     * Applied to the indicator of every tab in initTabs.
     */
    private var indicatorDrawableRes: Int = R.drawable.bg_rounded_3dp_theme_01   // 指示器图标资源
    /**
     * Agreement checkbox state, changed only by the ivXieyiCheck click handler; the purchase
     * button will not open the pay-way dialog while it is false.
     */
    private var isCheck = false
    /**
     * Holds the four feature entries, filled once in initView and handed to the adapter.
     */
    private val list = arrayListOf<MemberMoreInfoBean>()
    private lateinit var adapter: MemberMoreInfoAdapter
    /** 会员兑换 */
    private var dialog: BottomDialog? = null
    /**
     * Last order reported by showCreateOrderBean, even when null; onActivityResult uses its
     * orderNo to ask for the order status.
     */
    private var createOrderBean: CreateOrderBean? = null
    /**
     * Dismissed before a new one is built, and again once a pay URL arrives.
     */
    private var payDialog: PayWaySelectDialog? = null
    /**
     * Set by showMemberProduct; the purchase button refuses to continue while it or its price is
     * null.
     */
    private var selectProductBean: MemberProductBean? = null


    //--------------------------------CREATE--------------------------------
    override fun barColor(): Int { return R.color.color_282828 }
    override fun initImmersionBar() {
        // With fitsSystemWindows off and a transparent status bar, the content is drawn under the
        // status bar; dark status icons keep it readable.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).navigationBarColor(barColor()).statusBarColor(R.color.transparent).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the init steps below, since each of them reads its views.
        binding = MemberPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTabs()
        initView()
        initListener()
        // The state collector is launched before the first request is sent; the product reply
        // fills the price card in showMemberProduct.
        observeState()
        AlipayApi.registerApp(this, "YOUR_ALIPAY_APP_ID")
        // A missing login token is sent as an empty string rather than skipping the request.
        viewModel.sendUiIntent(OrderIntent.GetMemberProduct(LoginInfo.authToken ?: ""))
    }

    /** 初始化选项卡 */
    private fun initTabs() {
        // Clearing first keeps a repeat call from adding a second row of tabs.
        binding.tabContainer.removeAllViews()
        val inflater = LayoutInflater.from(this)
        titles = resources.getStringArray(R.array.member_tabs)

        // One tab per entry of R.array.member_tabs; the index i is captured by each tab's
        // listener.
        for ((i, title) in titles.withIndex()) {
            val itemBinding = ItemTodoTabV2Binding.inflate(inflater, binding.tabContainer, false)
            itemBinding.tvTabTitle.text = title
            itemBinding.ivIndicator.setImageResource(indicatorDrawableRes)

            itemBinding.root.setOnClickListener {
                // Only index 1 shows llInfo; any other index hides it and highlights tab 0, so a
                // third tab (i = 2) would mark the first tab as selected.
                if (i == 1) {
                    binding.llInfo.visible()
                    updateTabState(1)
                } else {
                    binding.llInfo.gone()
                    updateTabState(0)
                }
            }

            binding.tabContainer.addView(itemBinding.root)
        }

        // 默认选中第一个
        updateTabState(0)
    }

    /** 初始化 */
    private fun initView() {
        // Four fixed entries are added before the adapter receives the list, so the list is
        // complete when shown.
        list.add(
            MemberMoreInfoBean(
                "专业会议",
                "针对不同类型的会议提供结构化模板。预设了决策点、待办事项、负责人、时间线等关键字段，确保会议内容被高效捕捉并转化为可追踪的行动清单。"
            )
        )
        list.add(
            MemberMoreInfoBean(
                "课堂助手",
                "为学生和教师提供优化的学习模板，指导用户捕捉课堂上的核心概念、关键问题和总结，构建系统化的知识体系，极大地提升学习效率和复习效果。"
            )
        )
        list.add(
            MemberMoreInfoBean(
                "面试分析",
                "专为求职者和面试官提供面试逐字稿、职位分析、候选人评估等专业模板。并通过预设的STAR 法则框架，确保用户高效整理和复盘每一次面试经历，提升面试成功率和候选人筛选效率。"
            )
        )
        list.add(
            MemberMoreInfoBean(
                "健康手环",
                "健康手环能实时监测心率、睡眠、压力等生理数据，最终为您生成个性化的健康洞察与提升效率的报告。"
            )
        )
        adapter = MemberMoreInfoAdapter()
        adapter.setData(list)
        binding.rvInfo.adapter = adapter

        // setFlags replaces the whole flag set, so anti-aliasing is passed again together with
        // strike-through.
        binding.tvOriginPrice.getPaint()
            .setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)//设置中划线
    }

    companion object {

        /**
         * These two keys serve both to read PayActivity's reply in onActivityResult and to write
         * this screen's own result.
         */
        const val KEY_SUCCESS = "KEY_SUCCESS" // 支付是否成功
        const val KEY_MSG = "KEY_MSG"         // 消息
        /**
         * Sent as the pay type in every CreateOrder request.
         */
        const val PAY_TYPE = "app"            // 支付类型
        /**
         * Matched in onActivityResult to recognise the reply from PayActivity.
         */
        const val REQUEST_CODE_APP_PAY = 10001

        /**
         * Opens the screen without asking for a result.
         */
        fun start(context: Context) {
            val intent = Intent(context, MemberPayActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 从 Activity 跳转（带回调）
         */
        fun startForResult(
            activity: Activity,
            requestCode: Int
        ) {
            val intent = Intent(activity, MemberPayActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 从 Fragment 跳转（带回调）
         */
        fun startForResult(
            fragment: Fragment,
            requestCode: Int
        ) {
            // requireContext throws if the fragment is not attached; the reply goes to the
            // fragment's onActivityResult.
            val intent = Intent(fragment.requireContext(), MemberPayActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /** 设置会员页面返回的结果值 */
    private fun setResultAndFinish(isSuccess: Boolean, message: String = "") {
        val intent = Intent()
        intent.putExtra(KEY_SUCCESS, isSuccess)
        intent.putExtra(KEY_MSG, message)
        // RESULT_OK is set for failures too, so a caller must read KEY_SUCCESS to tell the
        // outcomes apart.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 处理返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG, "onActivityResult:$requestCode,$resultCode")
        // Only a RESULT_OK reply from PayActivity is handled. Whatever the payment screen
        // answers, the backend is then asked for the order's status, which showOrderStatus shows.
        if (requestCode == REQUEST_CODE_APP_PAY && resultCode == Activity.RESULT_OK) {
            // Missing data and a missing extra both count as failure.
            val isSuccess = data?.getBooleanExtra(KEY_SUCCESS, false) ?: false
            val msg = data?.getStringExtra(KEY_MSG)
            AppLog.w(TAG, "onActivityResult:$isSuccess,$msg")
            if (msg != null) {
                showToast(msg)
            }
            // This query is sent before the success branch, so it goes out whatever PayActivity
            // reported, as long as an order number exists.
            createOrderBean?.orderNo?.let { viewModel.sendUiIntent(OrderIntent.GetOrderStatus(LoginInfo.authToken ?: "", it)) }
            if (isSuccess) {
                // Other subscribers to RefreshUserInfoEvent reload user details after a successful
                // payment.
                EventBus.getDefault().post(RefreshUserInfoEvent())
                setResultAndFinish(true, "支付成功")
                Log.d("PayResult", "支付成功: $msg")
            }
        }
    }

    override fun onBackPressed() {
        // 先设置结果，finish 之后再设置的结果不会返回给调用方
        setResultAndFinish(false, "用户取消支付")
        // The caller receives success = false with a cancel message before the default back
        // handling runs.
        super.onBackPressed()
    }

    /** 初始化监听 */
    private fun initListener() {

        binding.tvMember.setOnSingleClickListener {
            WebActivity.start(
                this,
                "file:///android_asset/build/index.html#/legal/memberAgreement",
                getString(R.string.setting_member_agreement)
            )
        }

        // 关闭页面
        binding.vClose.setOnSingleClickListener {
            finish()
        }

        // 开通会员点击事件
        binding.clKaitong.setOnSingleClickListener {
            val productBean = selectProductBean
            // Also catches the case where no product reply has arrived or no product matched.
            if (productBean?.price == null) {
                showToast("未查询到产品价格,请关闭页面重试")
                return@setOnSingleClickListener
            }
            // Until the box is ticked, the agreement dialog is shown instead of payment; agreeing
            // calls ivXieyiCheck.callOnClick, which runs the checkbox's own click handler so
            // isCheck and its icon change together, and the user then taps again to continue.
            if (!isCheck) {
                val list = ArrayList<HighColorBean>()
                val color1 = ContextCompat.getColor(this,R.color.colors_blue)
                list.add(
                    HighColorBean(
                        color1, "会员协议",
                        url = "file:///android_asset/build/index.html#/legal/memberAgreement",
                        title = "会员协议"
                    )
                )
                CommonDialog(
                    this,
                    "不同意",
                    "同意",
                    "服务协议及隐私包含",
                    "已阅读并同意会员协议",
                    list
                ).apply {
                    show()
                    setDialogListener(object : CommonDialog.DialogListener {
                        override fun onButtonClicked(isAgree: Boolean) {
                            if (isAgree) {
                                binding.ivXieyiCheck.callOnClick()
                            }
                        }
                    })
                }
                return@setOnSingleClickListener
            }
            // Any earlier pay-way dialog is closed so only one is open.
            payDialog?.dismiss()
            payDialog = PayWaySelectDialog(this.selectProductBean?.priceShow ?: "")
            payDialog?.show(supportFragmentManager, "PayWaySelectDialog")
            // The callback always calls aliPay, which asks for a new order; the dialog is closed
            // later in showCreateOrderBean once a pay URL comes back.
            payDialog?.listener = {
                aliPay()
            }
        }

        binding.tvMemberExchange.setOnSingleClickListener {
            // The dialog is kept in a field so showMemberExchange can close it when redemption
            // succeeds.
            dialog = BottomDialog.show(object : OnBindView<BottomDialog?>(R.layout.dialog_member_exchange) {
                override fun onBind(dialog: BottomDialog?, v: View?) {
                    val vClose = v?.findViewById<View>(R.id.v_close)
                    val etCode = v?.findViewById<EditText>(R.id.et_redeem_code)
                    val tvExchange = v?.findViewById<TextView>(R.id.tv_exchange)
                    if (vClose != null) {
                        vClose.setOnSingleClickListener {
                            dialog?.dismiss()
                            KeyboardUtils.hideKeyboard(this@MemberPayActivity)
                        }
                    }
                    if (tvExchange != null) {
                        tvExchange.setOnSingleClickListener {
                            val code = etCode?.text.toString()
                            // Only an empty field is rejected; a code of spaces is still sent.
                            if (code.isEmpty()) {
                                Toast.makeText(this@MemberPayActivity, "请输入兑换码", Toast.LENGTH_SHORT)
                                    .show()
                                return@setOnSingleClickListener
                            }
                            // The reply comes back as ExchangeState and is handled by
                            // showMemberExchange.
                            viewModel.sendUiIntent(
                                OrderIntent.MemberExchange(
                                    LoginInfo.authToken ?: "", code
                                )
                            )
                        }
                    }
                }
            }).setAllowInterceptTouch(false)
        }

        binding.ivXieyiCheck.setOnSingleClickListener {
            // Flipping the flag and the icon in one handler keeps them in step, including when
            // callOnClick triggers it.
            isCheck = !isCheck
            if (isCheck) {
                binding.ivXieyiCheck.setImageResource(R.drawable.icon_check_selected_theme_01)
            } else {
                binding.ivXieyiCheck.setImageResource(R.drawable.icon_check_unselect_grey_01)
            }
        }
    }

    /**
     * 更新选项卡状态
     */
    private fun updateTabState(selectedIndex: Int) {

        // Each child is rebound with ItemTodoTabV2Binding, which works because initTabs inflated
        // every child from that layout; the selected tab gets white text and a visible indicator.
        for (i in 0 until binding.tabContainer.childCount) {
            val itemBinding = ItemTodoTabV2Binding.bind(binding.tabContainer.getChildAt(i))
            val isSelected = i == selectedIndex

            // 设置文字颜色
            if (isSelected) {
                itemBinding.tvTabTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                itemBinding.tvTabTitle.setTextColor(ContextCompat.getColor(this, R.color.color_grey_01))
            }

            // 设置指示器可见性
            itemBinding.ivIndicator.visibility =
                if (isSelected) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
    }

    private fun observeState() {
        // coroutineScope comes from BaseActivity; states other than the four below are ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->

                when (state) {
                    /** 会员兑换状态 */
                    is MemberUiState.ExchangeState -> {
                        showMemberExchange(state.isSuccess, state.msg)
                    }

                    /** 会员产品列表状态 */
                    is MemberUiState.ProductListState -> {
                        showMemberProduct(state.list)
                    }

                    /** 支付创建订单状态 */
                    is MemberUiState.OrderBeanState -> {
                        showCreateOrderBean(state.bean)
                    }

                    is MemberUiState.OrderStatusState -> {
                        showOrderStatus(state.isSuccess, state.status)
                    }

                    else -> {}
                }


            }
        }
    }

    /** 订单回调 */
    fun showCreateOrderBean(bean: CreateOrderBean?) {
        AppLog.w(TAG, "showCreateOrderBean:" + bean?.payUrl)
        // Overwrites any earlier order, even when the new bean is null.
        this.createOrderBean = bean
        val payUrl = bean?.payUrl
        // With a null or empty pay URL nothing is launched and the pay-way dialog stays open.
        if (payUrl != null && payUrl.isNotEmpty()) {
            this.payDialog?.dismiss()
            AppLog.w(TAG, "PayActivity -start")
            PayActivity.startForResult(this, payUrl, REQUEST_CODE_APP_PAY)
        }
    }

    /**
     * 会员兑换
     */
    fun showMemberExchange(isSuccess: Boolean, msg: String) {
        if (isSuccess) {
            dialog?.dismiss()
            // finish is called without setResult here, so a caller waiting for a result gets
            // RESULT_CANCELED and no extras.
            finish()
            showToast("兑换成功")
            //通知更新用户信息
            EventBus.getDefault().post(RefreshUserInfoEvent());
        } else {
            showToast(msg)
        }
    }

    /** 会员产品 */
    fun showMemberProduct(list: List<MemberProductBean>?) {
        // The first product whose code matches the one aliPay orders is chosen; with no match the
        // field becomes null and the price texts keep their layout values.
        selectProductBean =
            list?.find { it -> (it?.productCode == "com.valmevio.note.vip.pro") }
        if (selectProductBean != null) {
            binding.tvOriginPrice.text = selectProductBean?.strikethroughPriceShow
            binding.tvPrice.text = selectProductBean?.priceShow
        }
    }

    fun aliPay() {
        // The product code is fixed and matches the one showMemberProduct searches for; the reply
        // arrives as OrderBeanState.
        viewModel.sendUiIntent(
            OrderIntent.CreateOrder(
                LoginInfo.authToken ?: "", "com.valmevio.note.vip.pro", PAY_TYPE
            )
        )
    }

    /**
     * 支付状态回调
     */
    fun showOrderStatus(isSuccess: Boolean, status: String?) {
        // Only status "1" together with a successful call counts as paid; any other value,
        // including null, shows the error toast, and the screen closes in both cases.
        if (isSuccess && status == "1") {
            showToast("支付成功")
        } else {
            showToast("支付异常")
        }
        finish()
    }


}
