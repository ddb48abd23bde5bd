/*
 * Runs the app's main screen: five tab fragments in a pager that only the bottom navigation
 * switches, plus area loading by location, a cart badge, login-driven resets and a one-time
 * notification prompt. init seeds the login flag from the stored token and wires the tabs. It then
 * either asks for location consent or calls updateArea directly. Consent leads to a permission
 * request and a delayed one-shot location fix, whose coordinates, or nulls on denial or failure,
 * go to viewModel.loadAreaByLocation. onReady observes the view model's login, SKU count, area and
 * banner data. EventBus login and logout messages update the login flag.
 */
package com.allera.life.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import ui.Message
import util.AccountManager
import app.adapter.PageFragmentAdapter
import app.base.BaseActivity
import app.base.BaseFragment
import app.ui.binding.MainBinding
import ui.dialog.ConfirmDialog
import e.f.b.api.ApiClient
import e.f.b.api.BaseObserver
import e.f.b.api.SchedulerTransformer
import app.router.AppRouter
import app.home.index.IndexFragment
import app.home.index.MainTabPage
import app.home.index.MineFragment
import app.home.index.QuickOrderFragment
import app.ui.popup.BannerDialog
import app.util.AppPrefs
import app.util.PermissionChecker
import app.viewmodel.CartViewModel
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.allera.life.R
import com.allera.life.model.AreaModel
import com.allera.life.model.UserInfoModel
import com.allera.life.ui.fragment.ent.ShoppingCartFragment
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import cn.jpush.android.api.JPushInterface
import org.greenrobot.eventbus.Subscribe

/**
 * 主页面
 */

class MainActivity : BaseActivity() {
    private lateinit var binding: MainBinding
    private val viewModel: CartViewModel by viewModels()
    private var lastNavClickTime = 0L          // 底部导航中需登录按钮的点击时间
    private var lastBackPressTime = 0L         // back键点击时间
    /**
     * Holds the client created by the latest startLocation call. It stays null until location
     * starts, and onDestroy unregisters the listener and stops it.
     */
    private var locationClient: LocationClient? = null
    /**
     * Both permissions are checked together in init and requested together under request code 100.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // 主导航5个 Fragment
    private val tabFragments: List<BaseFragment> = listOf(
        IndexFragment.newInstance(),
        MainTabPage.newInstance(),
        QuickOrderFragment.newInstance(),
        ShoppingCartFragment.newInstance(),
        MineFragment.Companion.create()
    )

    override fun needsEventBus() = true

    override fun createContentView(): View {
        binding = MainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(AppCompatResources.getDrawable(this, R.drawable.sp_common_bg))
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        viewModel.attachView(this)
        // Seeds loggedIn from the stored token before onReady adds observers. The loggedIn
        // observer therefore also runs onLoginStateChanged at startup with this value.
        viewModel.loggedIn.setValue(AppPrefs.instance.hasToken())
        viewModel.reportLoginState()
        initTabs()
        showNotificationPrompt()
        // The consent dialog appears only when no dept is stored and location permission is
        // missing. If a dept is stored, updateArea runs even without permission, setting
        // defaultArea to null and loading banners.
        if (AppPrefs.instance.getDept().isNullOrEmpty() && !PermissionChecker.instance.hasPermissions(this, locationPermissions)) {
            // The first handler loads the area without coordinates. The second requests the
            // location permissions.
            ConfirmDialog.instance.showConfirm(
                this,
                "我们需要获取您的位置信息，以便定位到最近的区域，展示对应的区域商品", "提示",
                "拒绝",
                "同意",
                Gravity.START,
                false, false,
                false,
                { onLocationDenied(it) },
                { requestLocationPermission(it) }
            )
        } else {
            updateArea()
        }
    }

    /**
     * 登录/退出事件
     */
    @Subscribe
    fun onMessageEvent(messageEvent: Message) {
        // Any other message text is ignored. These two only set loggedIn, and the observer in
        // onReady turns that into onLoginStateChanged.
        if (messageEvent.message in arrayOf("loginEvent", "logoutEvent")) {
            when (messageEvent.message) {
                "loginEvent" -> viewModel.loggedIn.setValue(true)
                "logoutEvent" -> viewModel.loggedIn.setValue(false)
            }
        }
    }

    /**
     * 请求获取位置权限
     */
    private fun requestLocationPermission(it: View) {
        // Request code 100 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, locationPermissions, 100)
    }

    /**
     * 获取位置权限回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // Denying either coarse or fine location skips positioning and loads the area without
            // coordinates. An empty result array has no denial and starts positioning.
            if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                viewModel.loadAreaByLocation(null, null)
            } else {
                postLocationStart()
            }
        }
    }

    /**
     * 延迟 0.1 秒启动
     */
    private fun postLocationStart() {
        // Posts to the main looper with a 100 ms delay, so each grant schedules one location
        // start.
        Handler(Looper.getMainLooper()).postDelayed({ startLocation() }, 100)
    }

    /**
     * 开始定位
     */
    private fun startLocation() {
        // Every start stops the previous client and builds a new one; the field keeps only the latest.
        locationClient?.stop()
        // Built with the application context, not the activity.
        locationClient = LocationClient(this.applicationContext)
        val option = LocationClientOption().apply {
            openGps = true //打开gps
            setIsNeedAddress(true)
            setIsNeedLocationDescribe(true)
            // One fix per start, so the listener normally gets one result per startLocation call.
            setOnceLocation(true)
        }
        locationClient?.setLocOption(option)
        locationClient?.registerLocationListener(locationListener)
        locationClient?.start()
    }

    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // Only a positive latitude counts as a fix. A latitude of 0.0 or below sends null
            // coordinates, the same as a failure.
            if (location != null && location.latitude > 0) {
                viewModel.loadAreaByLocation(
                    location.latitude.toString(),
                    location.longitude.toString()
                )
                // A missing address text is stored as an empty string.
                AppPrefs.instance.setAddress(location.addrStr ?: "")
            } else {
                viewModel.loadAreaByLocation(null, null)
            }
        }

        //定位诊断代表定位的结果失败了
        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String?) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
            // Every diagnostic callback also loads the area without coordinates.
            viewModel.loadAreaByLocation(null, null)
        }
    }

    /**
     * 拒绝定位时按无坐标加载区域
     */
    private fun onLocationDenied(it: View) {
        viewModel.loadAreaByLocation(null, null)
    }

    /**
     * 登录/退出状态反馈
     */
    private fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            // Selecting the home tab goes through onNavItemSelected, which never gates the home
            // tab. The user info call then sets the push alias with sequence 0, or an empty alias
            // when userId is null.
            binding.bottomNav.selectedItemId = R.id.page_index
            SchedulerTransformer.apply(ApiClient.service.getUserInfo())
                .subscribe(object : BaseObserver<UserInfoModel>(false) {
                    override fun onSuccess(data: UserInfoModel?) {
                        JPushInterface.setAlias(this@MainActivity, 0, data?.userId?.toString() ?: "")
                    }
                })
        } else {
            // On logout the view model is reset, the home tab is selected and the alias is deleted
            // with sequence 1.
            viewModel.reset()
            binding.bottomNav.selectedItemId = R.id.page_index
            JPushInterface.deleteAlias(this, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
    }

    override fun onResume() {
        super.onResume()
        // Cart data and count reload on every resume, including returning from login or other
        // screens.
        viewModel.refreshCart()
        viewModel.loadCartCount()
    }

    override fun onReady() {
        super.onReady()
        // Each observer is bound to this activity's lifecycle.
        viewModel.loggedIn.observe(this) { onLoginStateChanged(it) }
        viewModel.skuCounts.observe(this) { updateCartBadge(it) }
        viewModel.defaultArea.observe(this) { onAreaChanged(it) }
        viewModel.banners.observe(this) {
            if (it.isNotEmpty()) {
                BannerDialog.instance.showBannerDialog(this, it)
            }
        }
    }

    /**
     * 更新购物车角标
     */
    private fun updateCartBadge(skuCounts: SparseIntArray) {
        // The badge counts distinct keys, not quantities. For example, SKU A with 3 and SKU B with
        // 1 shows 2.
        val number = skuCounts.size()
        val badge = binding.bottomNav.getOrCreateBadge(R.id.page_shop_cart)
        if (number == 0) {
            badge.setVisible(false)
        } else {
            badge.setBackgroundColor(resources.getColor(R.color.color_63c))
            // With at most three characters, large counts are shortened by the badge.
            badge.setMaxCharacterCount(3)
            badge.setVisible(true)
            badge.setNumber(number)
            // Shifts the badge by a quarter of its own height and width.
            badge.setVerticalOffset(badge.intrinsicHeight / 4)
            badge.setHorizontalOffset(badge.intrinsicWidth / 4)
        }
    }

    /**
     * 区域发生变化
     */
    private fun onAreaChanged(model: AreaModel?) {
        // A null area, as from updateArea() with no argument, does not reload banners here.
        if (model != null) {
            viewModel.loadBanners()
        }
    }

    /**
     * 底部栏 Tab 切换布局
     */
    private fun initTabs() {
        // Maps each menu item id to a page index. The order must match tabFragments.
        val indexArray = SparseIntArray().apply {
            put(R.id.page_index, 0)
            put(R.id.page_goods, 1)
            put(R.id.page_quick_order, 2)
            put(R.id.page_shop_cart, 3)
            put(R.id.page_mine, 4)
        }
        binding.pagerMain.apply {
            // A limit of 4 keeps all five pages created off screen.
            offscreenPageLimit = tabFragments.size - 1
            adapter = PageFragmentAdapter(this@MainActivity, tabFragments)
            // Swiping is off, so the bottom navigation is the only way to change pages.
            isUserInputEnabled = false
        }
        binding.bottomNav.apply {
            // A null tint keeps the icons' own colors.
            itemIconTintList = null
            setOnNavigationItemSelectedListener { onNavItemSelected(indexArray, it) }
        }
    }

    /**
     * 底部导航 listener：未登录时点击快速下单、购物车、我的会跳转登录并拦截切换，
     * 连续点击时做了节流操作
     */
    private fun onNavItemSelected(indexArray: SparseIntArray, item: MenuItem): Boolean {
        // Without a token, these three tabs open login and return false, so the selection does not
        // change. The home and goods tabs always switch.
        if (!AppPrefs.instance.hasToken() && item.itemId in listOf(
                R.id.page_quick_order,
                R.id.page_shop_cart,
                R.id.page_mine
            )
        ) {
            // 节流：1秒内不再跳转登录
            val currentTime = System.currentTimeMillis()
            // Every gated tap updates lastNavClickTime. Taps at 0, 600 and 1200 ms open login only
            // once, because each gap is under 1000 ms.
            if (currentTime - lastNavClickTime > 1000) {
                AppRouter.navigateNative("/app/loginDispatcher")
            }
            lastNavClickTime = currentTime
            return false
        }
        // An unmapped id gets 0 from SparseIntArray.get and shows the home page.
        binding.pagerMain.setCurrentItem(indexArray.get(item.itemId), false)
        return true
    }

    /*选择地区*/
    fun updateArea(model: AreaModel? = null) {
        // When a non-null model is set, the defaultArea observer calls loadBanners a second time.
        viewModel.loadBanners()
        viewModel.defaultArea.setValue(model)
    }

    fun selectGoodsTab() {
        // Goes through onNavItemSelected, and the goods tab is never gated.
        binding.bottomNav.selectedItemId = R.id.page_goods
    }

    /**
     * 购物车 Tab 的按钮视图
     */
    val cartBadgeView: View get() {
        // Expects the first child to be the menu view and the fourth item, index 3, to be the cart
        // tab.
        val menuView = binding.bottomNav.getChildAt(0) as BottomNavigationMenuView
        return menuView.getChildAt(3)
    }

    /**
     * 通知未开启且未提示过时，提示打开通知
     */
    fun showNotificationPrompt() {
        if (!AccountManager.isNotificationEnabled(this) && !AppPrefs.instance.isNotificationRemind()) {
            // The flag is set before the dialog shows, so the prompt appears at most once even if
            // it is cancelled.
            AppPrefs.instance.setNotificationRemind(true)
            ConfirmDialog.instance.showConfirm(
                this,
                "是否打开通知，以便接收推送通知？", "提示", "取消", "确定",
                Gravity.START, true, false, true, null,
                {
                    openNotificationSettings(it)
                }
            )
        }
    }

    /**
     * 跳转系统的通知管理界面
     */
    private fun openNotificationSettings(it: View) = AccountManager.toNotificationSetting(this)

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // For example, back at 0 ms shows the toast, back at 1500 ms exits, and back at 2500 ms
        // would show the toast again.
        if (currentTime - lastBackPressTime > 2000) {    //两次按键间隔大于 2000毫秒时提示，否则退出
            showToast("再点一次，退出\"示例商城\"")
            lastBackPressTime = currentTime
        } else {
            super.onBackPressed()
        }
    }
}
