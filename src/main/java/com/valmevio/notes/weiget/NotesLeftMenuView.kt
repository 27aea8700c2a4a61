/*
 * Builds a side menu panel that shows the logged-in user's avatar, name, masked phone, membership
 * state and bracelet state, and passes taps on its rows to callbacks the host assigns. When the
 * view is built, the binding is inflated, the layout is set up, and updateVIew fills every section
 * from the shared LoginInfo.userInfo and BraceletInfoBean.deviceInfo objects. The public setters
 * then change single views. Nothing here watches that shared state, so the host must call
 * updateVIew again after it changes; doing so overwrites whatever the setters wrote.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.NotesLeftMenuBinding
import app.util.dpToPx
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.BraceletInfoBean

/**
 * JvmOverloads produces the one-, two- and three-argument view constructors, so the panel can be
 * built from code or inflated from XML.
 */
class NotesLeftMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * This is inflated with attachToRoot set to true, so the layout's children become children of
     * this LinearLayout. Because it is a property initializer, it runs before the init block
     * below, which needs the binding.
     */
    var binding: NotesLeftMenuBinding = NotesLeftMenuBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * updateVIew runs inside initView here, so user and device data already present in the shared
     * objects show straight away; if none is there yet, the menu starts in its free,
     * avatar-placeholder state.
     */
    init {
        initView(context)
        setupClickListeners()
    }

    private fun initView(context: Context) {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_grey_04))
        updateVIew()
    }

    /**
     * The defaults show only the personal-letter and member-center dividers; each flag switches
     * exactly one divider view.
     */
    fun setDividerVisibility(showPersonalDivider: Boolean = true, showMemberDivider: Boolean = true, showSportsDivider: Boolean = false, showSettingDivider: Boolean = false) {
        binding.vPersonalLetter.visibility= if (showPersonalDivider) View.VISIBLE else View.GONE
        binding.vMemberCenter.visibility= if (showMemberDivider) View.VISIBLE else View.GONE
        binding.vSportsHealth.visibility= if (showSportsDivider) View.VISIBLE else View.GONE
        binding.vSetting.visibility= if (showSettingDivider) View.VISIBLE else View.GONE
    }


    /**
     * Each callback stays null until the host sets it. Listeners read the property at tap time, so
     * assigning it after construction works, and a null callback makes the tap do nothing.
     */
    var onXuFeiClick: (() -> Unit)? = null
    var onVipAreaClick: (() -> Unit)? = null  // vip区域点击
    var onHeadPortraitClick: (() -> Unit)? = null
    var onDeviceClick: (() -> Unit)? = null
    var onPersonalLetterClick: (() -> Unit)? = null
    var onMemberCenterClick: (() -> Unit)? = null
    var onSportsHealthClick: (() -> Unit)? = null
    var onSettingClick: (() -> Unit)? = null
    var onLogoutClick: (() -> Unit)? = null
    var onToLinkClick: (() -> Unit)? = null
    var onBindShouhuanClick: (() -> Unit)? = null
    private fun setupClickListeners() {
        // The upgrade tip and the renew button both run the callback (the home opens the pay screen).
        binding.ivVipTishi.setOnSingleClickListener { onXuFeiClick?.invoke() }
        binding.ivXufei.setOnSingleClickListener {
            onXuFeiClick?.invoke()
        }
        // Unlike the other rows, this uses the plain click listener rather than the single-click
        // helper, so quick repeated taps are not filtered.
        binding.ivHeadPortrait.setOnClickListener { onHeadPortraitClick?.invoke() }
        binding.clVip.setOnSingleClickListener { onVipAreaClick?.invoke() }
        binding.tvShouhuanName.setOnSingleClickListener { onDeviceClick?.invoke() }
        binding.clPersonalLetter.setOnSingleClickListener { onPersonalLetterClick?.invoke() }
        binding.clMemberCenter.setOnSingleClickListener { onMemberCenterClick?.invoke() }
        binding.clSportsHealth.setOnSingleClickListener { onSportsHealthClick?.invoke() }
        binding.clSetting.setOnSingleClickListener { onSettingClick?.invoke() }
        binding.tvLogout.setOnSingleClickListener { onLogoutClick?.invoke() }
        binding.tvToLink.setOnSingleClickListener { onToLinkClick?.invoke() }
        binding.tvBindShouhuan.setOnSingleClickListener { onBindShouhuanClick?.invoke() }
    }

    // 以下为对外接口方法
    fun setHeadPortrait(resId: Int) {
        binding.ivHeadPortrait.setImageResource(resId)
    }

    /**
     * A later updateVIew call starts a Glide load into the same view, which replaces this
     * drawable.
     */
    fun setHeadPortrait(drawable: Drawable) {
        binding.ivHeadPortrait.setImageDrawable(drawable)
    }

    /**
     * The phone is shown as passed in; only updateVIew masks it through StringUtils.
     */
    fun setUserInfo(nickname: String, phone: String) {
        binding.tvNickname.text = nickname
        binding.tvPhone.text = phone
    }

    fun setPersonalLetterUnread(hasUnread: Boolean) {
        binding.vPersonalLetterUnread.visibility = if (hasUnread) VISIBLE else GONE
    }

    fun setProLabelVisible(visible: Boolean) {
        binding.ivLabelPro.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * This forces the label visible, but updateVIew rewrites both its text and its visibility.
     */
    fun setVipInfo(text: String) {
        binding.tvVip.text = text
        binding.tvVip.visibility = VISIBLE
    }

    fun showVipTishi() {
        binding.ivVipTishi.visibility = VISIBLE
    }

    fun hideVipTishi() {
        binding.ivVipTishi.visibility = GONE
    }

    /**
     * tvToLink holds an image; this swaps its icon without changing its visibility.
     */
    fun setShouhuanConnectionStatus(connected: Boolean) {
        val iconRes = if (connected) R.drawable.icon_link else R.drawable.icon_not_link
        binding.tvToLink.setImageResource(iconRes)
    }

    /**
     * The battery text follows the prefix word for word, so the caller supplies any unit;
     * updateVIew adds "%" itself. This and showBindShouhuan toggle the same four views in opposite
     * ways.
     */
    fun setShouhuanInfo(name: String, battery: String) {
        binding.tvShouhuanName.text = name
        binding.tvShouhuanDianliang.text = "电量：$battery"
        binding.tvShouhuanName.visibility = VISIBLE
        binding.tvShouhuanDianliang.visibility = VISIBLE
        binding.tvToLink.visibility = VISIBLE
        binding.tvBindShouhuan.visibility= GONE
    }
    fun showBindShouhuan() {
        binding.tvShouhuanName.visibility = GONE
        binding.tvShouhuanDianliang.visibility = GONE
        binding.tvToLink.visibility = GONE
        binding.tvBindShouhuan.visibility= VISIBLE
    }

    /**
     * updateVIew never touches the record duration, so these two methods alone decide what it
     * shows.
     */
    fun setRecordDuration(duration: String) {
        binding.tvRecordDuration.text = duration
        binding.tvRecordDuration.visibility = VISIBLE
    }

    fun hideRecordDuration() {
        binding.tvRecordDuration.visibility = GONE
    }


    fun updateVIew(){
        // The avatar is center-cropped and then rounded with a 45 dp radius. When the avatar is
        // null or fails to load, the placeholder and error settings fall back to the default head
        // image.
        val requestOptions: RequestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(dpToPx(45)))
        Glide.with(context)
            .load(LoginInfo.userInfo?.avatar)
            .placeholder(R.drawable.icon_chat__head_portrait_default)
            .error(R.drawable.icon_chat__head_portrait_default)
            .apply(requestOptions)
            .into(binding.ivHeadPortrait)

        binding.tvNickname.text = LoginInfo.userInfo?.username
        binding.tvPhone.text = StringUtils.maskPhoneNumber(LoginInfo.userInfo?.phone)
        AppLog.e("ZT5","showUserInfo-updateVIew:${LoginInfo.userInfo?.noteMemberInfo?.memberLevel}, ${(LoginInfo.userInfo?.noteMemberInfo?.memberLevel?:"free") == "free"}")
        // A null member info or null level counts as "free". There are three states: free; a
        // non-free level with expire == 1; and any other expire value, including null. For
        // example, level null gives the free branch, and level "pro" with expire 1 gives the
        // active branch.
        if ((LoginInfo.userInfo?.noteMemberInfo?.memberLevel?:"free") == "free") {
            binding.ivVipTishi.visible()
            binding.tvVip.gone()
            binding.ivXufei.gone()
            binding.ivLabelPro.gone()
            binding.clSportsHealth.gone()
            binding.clMemberCenter.gone()
        }else{
            // This branch shows the end date with the normal pro badge and no renew button. If
            // endTimeInterval is null, "0" is formatted instead, and a null result from
            // formatTimestamp becomes an empty string.
            if ((LoginInfo.userInfo?.noteMemberInfo?.expire) == 1) {
                binding.tvVip.text = "pro会员到期时间" +
                        (DateUtils.formatTimestamp((LoginInfo?.userInfo?.noteMemberInfo?.endTimeInterval?:0).toString(), "yyyy/MM/dd")?:"")
                binding.ivLabelPro.setImageResource(R.drawable.icon_label_pro)
                binding.ivVipTishi.gone()
                binding.tvVip.visible()
                binding.ivXufei.gone()
                binding.ivLabelPro.visible()
                binding.clSportsHealth.visible()
                binding.clMemberCenter.visible()
            }else {
                // 是会员但是过期了
                binding.tvVip.text = "pro会员已于" +  ((DateUtils.formatTimestamp(
                    (LoginInfo?.userInfo?.noteMemberInfo?.endTimeInterval?:0).toString(), "yyyy/MM/dd")?:"")) + "到期"
                // The expired state keeps the member rows but swaps to the overdue badge and shows
                // the renew button.
                binding.ivLabelPro.setImageResource(R.drawable.icon_label_pro_overdue)
                binding.ivVipTishi.gone()
                binding.tvVip.visible()
                binding.ivXufei.visible()
                binding.ivLabelPro.visible()
                binding.clSportsHealth.visible()
                binding.clMemberCenter.visible()
            }
        }
        AppLog.w("ZT5","updateVIew ${LoginInfo.userInfo?.noteMemberInfo?.memberLevel}")
        // Free users have every bracelet view hidden, and the member-center and sports rows are
        // hidden again, so none of these show for them.
        if ((LoginInfo.userInfo?.noteMemberInfo?.memberLevel?:"free") == "free") {
            binding.tvShouhuanName.gone()
            binding.tvShouhuanDianliang.gone()
            binding.tvToLink.gone()
            binding.tvBindShouhuan.gone()
            binding.clMemberCenter.gone()
            binding.clSportsHealth.gone()
        }else{
            // A member with no saved device sees only the bind entry.
            if (BraceletInfoBean.deviceInfo == null) {
                binding.tvShouhuanName.gone()
                binding.tvShouhuanDianliang.gone()
                binding.tvToLink.gone()
                binding.tvBindShouhuan.visible()
            }else{
                binding.tvShouhuanName.visible()
                binding.tvShouhuanDianliang.visible()
                binding.tvShouhuanName.text = BraceletInfoBean.deviceInfo?.deviceName

                // A null battery shows as "0%".
                binding.tvShouhuanDianliang.text = "电量：${BraceletInfoBean.deviceInfo?.battery?:0}%"
                // A null isConnect counts as disconnected. The link icon shows only while
                // disconnected, giving a way to reconnect.
                if (BraceletInfoBean.deviceInfo?.isConnect ?: false) {
                    // 连接中
                    binding.tvToLink.gone()
                }else{
                    // 未连接
                    binding.tvToLink.visible()
                }
                binding.tvBindShouhuan.gone()
            }
        }

    }
}
