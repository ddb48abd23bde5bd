/*
 * Drives the account tab screen: it inflates a view binding, wires click handlers that open
 * native, Flutter or web pages, and fills a banner, a function grid and an order-status grid. Data
 * comes from two view models: UserViewModel, kept in this fragment's own store, and CartViewModel,
 * shared through the activity's store. loadData asks UserViewModel for user info and banners on
 * every resume and on pull-to-refresh. LiveData observers registered in initView then push the
 * results into the views. View code relies on binding having been set by onCreateView.
 */
package app.home.index;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.model.CommonConfigModel;
import com.allera.life.model.IndexBannerModel;
import com.allera.life.model.MemberInfo;
import com.allera.life.model.MineFuncModel;
import com.allera.life.model.OrderNumModel;
import com.allera.life.model.OrderTypeModel;
import com.allera.life.model.UserInfoModel;
import com.allera.life.ui.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import util.PriceFormatter;
import app.adapter.IndexBannerAdapter;
import app.adapter.MineFuncAdapter;
import app.adapter.OrderTypeAdapter;
import app.base.BaseFragment;
import app.ui.binding.MineBinding;
import app.router.AppRouter;
import app.util.AppHelperKt;
import app.util.ImageOptions;
import app.viewmodel.CartViewModel;
import app.viewmodel.UserViewModel;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MineFragment extends BaseFragment {

    /**
     * Callers use Companion.create() to build a fresh instance with no arguments.
     */
    public static final Factory Companion = new Factory();

    /**
     * Resolves the UserViewModel on the first getUserViewModel call, from this fragment's own
     * ViewModelStore.
     */
    public final Lazy userViewModel$delegate;
    /**
     * Set in onCreateView and null before that, which is why most view code checks it before use.
     */
    public MineBinding binding;
    public MineFuncAdapter funcAdapter;
    /**
     * Backing list for the function grid, filled once in initFuncGrid with six fixed entries.
     */
    public List<MineFuncModel> funcList;
    /**
     * Holds exactly five order-status entries once initOrderGrid has run; onUserInfoChanged writes
     * counts into them by position 0 to 4.
     */
    public List<OrderTypeModel> orderTypeList;
    public OrderTypeAdapter orderAdapter;
    /**
     * Scoped to the host activity, so fragments of the same activity get the same CartViewModel.
     */
    public final Lazy cartViewModel$delegate;
    public IndexBannerAdapter bannerAdapter;

    public MineFragment() {
        FragmentSelf fragmentSelf = new FragmentSelf(this);
        // The FragmentSelf producer makes this fragment the store owner; passing null as the
        // factory producer makes the androidx helper use the fragment's default factory.
        this.userViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(UserViewModel.class), new OwnerViewModelStore(fragmentSelf), null);
        this.funcList = new ArrayList<>();
        this.orderTypeList = new ArrayList<>();
        // Both the store and the factory come from requireActivity when first read, so
        // getCartViewModel must not be called before the fragment is attached.
        this.cartViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(CartViewModel.class), new ActivityViewModelStore(this),
                new ActivityViewModelFactory(this));
    }

    /**
     * The static handlers from here on are wired as listeners in initView, initBanner,
     * initFuncGrid and initOrderGrid; several of them open fixed Flutter routes.
     */
    public static final void openCollectList(View view) {
        AppRouter.INSTANCE.navigateFlutter("/page/collectListView");
    }

    public static final void openIntegral(View view) {
        AppRouter.INSTANCE.navigateFlutter("/page/my/Integral");
    }

    public static final void openActivityList(View view) {
        AppRouter.INSTANCE.navigateFlutter("/page/activityListView");
    }

    /**
     * Pull-to-refresh reloads user info and banners; the spinner stops in onRefreshFinished when
     * the logged-in LiveData emits.
     */
    public static final void onRefresh(MineFragment fragment, com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        fragment.loadData();
    }

    /**
     * With no user info yet, a tap retries loading it instead of opening the personal center; once
     * user info has loaded, the next tap navigates.
     */
    public static final void onAvatarClick(MineFragment fragment, View it) {
        if (fragment.getUserViewModel().getUserInfo().getValue() == null) {
            fragment.getUserViewModel().loadUserInfo();
        } else {
            AppRouter.INSTANCE.navigateFlutter("/page/personalCenter");
        }
    }

    public static final void onBannerData(MineFragment fragment, List it) {
        // An empty list hides the whole banner container; any data shows it again before the data
        // is passed to the banner.
        if (it.isEmpty()) {
            MineBinding mineBinding = fragment.binding;
            FrameLayout frameLayout = mineBinding == null ? null : mineBinding.bannerMine;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            MineBinding mineBinding2 = fragment.binding;
            FrameLayout frameLayout2 = mineBinding2 == null ? null : mineBinding2.bannerMine;
            if (frameLayout2 != null) {
                frameLayout2.setVisibility(View.VISIBLE);
            }
            MineBinding mineBinding3 = fragment.binding;
            Banner banner = mineBinding3 != null ? mineBinding3.bannerMine : null;
            if (banner != null) {
                banner.setDatas(it);
            }
        }
    }

    /**
     * Looks the tapped entry up by position in the adapter's current data, so entries appended for
     * operators are routed the same way as the fixed ones.
     */
    public static final void onFuncItemClick(MineFragment fragment, com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MineFuncAdapter adapterHost = fragment.funcAdapter;
        Intrinsics.checkNotNull(adapterHost);
        // The route is used without a null check, so each MineFuncModel must carry a non-null
        // route; an empty string is the only no-route marker.
        String routeName = adapterHost.getData().get(position).getRouteName();
        if (routeName.length() > 0) {
            MineFuncAdapter adapterHost2 = fragment.funcAdapter;
            Intrinsics.checkNotNull(adapterHost2);
            boolean nativePage = adapterHost2.getData().get(position).getNativePage();
            if (nativePage) {
                // The nativePage flag picks navigateNative over navigateFlutter; both return so the
                // config load below runs only for an empty route.
                AppRouter.INSTANCE.navigateNative(routeName);
                return;
            }
            AppRouter.INSTANCE.navigateFlutter(routeName);
            return;
        }
        // An entry without a route is the customer service entry
        fragment.getUserViewModel().loadCommonConfig();
    }

    /**
     * Receives the common config that the customer service entry requested and opens its URL in a
     * web page. A null config does nothing, and a null URL is passed on as an empty string.
     */
    public static final void onCustomerServiceConfig(CommonConfigModel commonConfigModel) {
        String str;
        if (commonConfigModel != null) {
            AppRouter appRouter = AppRouter.INSTANCE;
            String customerServiceURL = commonConfigModel.getCustomerServiceURL();
            if (customerServiceURL == null) {
                str = "";
            } else {
                str = customerServiceURL;
            }
            appRouter.openWeb("客服", str);
        }
    }

    /**
     * Refreshes the header texts, avatar, order counts and operator entries from a single user
     * info emission. A null model clears the nickname and still loads the default avatar.
     */
    public static final void onUserInfoChanged(MineFragment fragment, UserInfoModel userInfoModel) {
        MineBinding mineBinding = fragment.binding;
        TextView textView = mineBinding == null ? null : mineBinding.tvNickname;
        if (textView != null) {
            String nickName = "";
            if (userInfoModel != null) {
                String nickName2 = userInfoModel.getNickName();
                if (nickName2 != null) {
                    nickName = nickName2;
                }
            }
            textView.setText(nickName);
        }
        MineBinding mineBinding2 = fragment.binding;
        TextView textView2 = mineBinding2 == null ? null : mineBinding2.tvPhone;
        if (textView2 != null) {
            // maskPhone receives null when there is no user.
            textView2.setText(PriceFormatter.INSTANCE.maskPhone(userInfoModel == null ? null : userInfoModel.getPhonenumber()));
        }
        // The default avatar drawable is the placeholder and the error image.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(fragment.requireContext()).asDrawable()
                .load(userInfoModel == null ? null : userInfoModel.getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .error(R.drawable.ic_avatar_default)
                .apply(ImageOptions.getOptions())
                .circleCrop();
        MineBinding mineBinding3 = fragment.binding;
        ImageView imageView = mineBinding3 == null ? null : mineBinding3.ivAvatar;
        Intrinsics.checkNotNull(imageView);
        requestBuilder.into(imageView);
        Resources resources = fragment.getResources();
        MemberInfo member;
        String memberLevelName;
        String lowerCase;
        // The level name is lower-cased with the default locale; with no user, member or level
        // name, lowerCase stays null, and Java string concatenation then produces "ic_vip_null".
        if (userInfoModel != null && (member = userInfoModel.getMember()) != null
                && (memberLevelName = member.getMemberLevelName()) != null) {
            Locale locale = Locale.getDefault();
            lowerCase = memberLevelName.toLowerCase(locale);
        } else {
            lowerCase = null;
        }
        // The id of the member level icon is looked up but not used
        resources.getIdentifier("ic_vip_" + lowerCase, "drawable", fragment.requireContext().getPackageName());
        if (userInfoModel != null) {
            OrderNumModel orderMainSum = userInfoModel.getOrderMainSum();
            // The size check guards the positional writes below, so counts are skipped rather than
            // indexed out of range before initOrderGrid has filled the list. Mapping: 0 unpaid, 1
            // undelivered, 2 in transit, 3 unreceived, 4 returns; a null count shows as 0.
            if (orderMainSum != null && fragment.orderTypeList.size() == 5) {
                OrderTypeModel orderTypeModel = fragment.orderTypeList.get(0);
                Integer noPayNums = orderMainSum.getNoPayNums();
                orderTypeModel.setOrderNum(noPayNums == null ? 0 : noPayNums.intValue());
                OrderTypeModel orderTypeModel2 = fragment.orderTypeList.get(1);
                Integer noDeliverNums = orderMainSum.getNoDeliverNums();
                orderTypeModel2.setOrderNum(noDeliverNums == null ? 0 : noDeliverNums.intValue());
                OrderTypeModel orderTypeModel3 = fragment.orderTypeList.get(2);
                Integer inTransitNum = orderMainSum.getInTransitNum();
                orderTypeModel3.setOrderNum(inTransitNum == null ? 0 : inTransitNum.intValue());
                OrderTypeModel orderTypeModel4 = fragment.orderTypeList.get(3);
                Integer noReceives = orderMainSum.getNoReceives();
                orderTypeModel4.setOrderNum(noReceives == null ? 0 : noReceives.intValue());
                OrderTypeModel orderTypeModel5 = fragment.orderTypeList.get(4);
                Integer receives = orderMainSum.getReceives();
                orderTypeModel5.setOrderNum(receives == null ? 0 : receives.intValue());
                RecyclerView.Adapter recyclerAdapter = fragment.orderAdapter;
                if (recyclerAdapter != null) {
                    // Counts are mutated in place on the shared list objects, so the adapter is
                    // told to redraw everything.
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
        }
        // The two operator entries sit at the end of the function list
        if (userInfoModel == null ? false : Boolean.TRUE.equals(userInfoModel.getHiddenBehalf())) {
            // When hiddenBehalf is TRUE and the last entry carries the operator icon, the two
            // operator entries are removed. For example, 8 entries lose index 7 and then index 6,
            // leaving the 6 fixed ones. If funcAdapter is still null, neither branch changes
            // anything.
            boolean operatorShown = false;
            MineFuncAdapter adapterHost = fragment.funcAdapter;
            if (adapterHost != null) {
                List data = adapterHost.getData();
                if (data != null) {
                    MineFuncModel lastModel = (MineFuncModel) CollectionsKt.lastOrNull(data);
                    if (lastModel != null && lastModel.getImgSrc() == R.drawable.ic_fun_my_operator) {
                        operatorShown = true;
                    }
                }
            }
            if (operatorShown) {
                MineFuncAdapter adapterHost2 = fragment.funcAdapter;
                if (adapterHost2 != null) {
                    Integer num8;
                    List data;
                    if (adapterHost2 != null && (data = adapterHost2.getData()) != null) {
                        num8 = data.size();
                    } else {
                        num8 = null;
                    }
                    Intrinsics.checkNotNull(num8);
                    // The size is read again before each removal, so the two removals drop the
                    // last two entries in the reverse of the order they were added.
                    adapterHost2.removeAt(num8.intValue() - 1);
                }
                MineFuncAdapter adapterHost3 = fragment.funcAdapter;
                if (adapterHost3 != null) {
                    Integer num = null;
                    if (adapterHost3 != null) {
                        List data = adapterHost3.getData();
                        if (data != null) {
                            num = data.size();
                        }
                    }
                    Intrinsics.checkNotNull(num);
                    adapterHost3.removeAt(num.intValue() - 1);
                }
            }
        } else {
            // Operator entries are appended only when the last entry is not already the operator
            // one, so repeated emissions add no duplicates; for example, 6 entries become 8.
            boolean operatorShown = true;
            MineFuncAdapter adapterHost4 = fragment.funcAdapter;
            List data;
            MineFuncModel lastModel;
            if (adapterHost4 == null || (data = adapterHost4.getData()) == null
                    || (lastModel = (MineFuncModel) CollectionsKt.lastOrNull(data)) == null
                    || lastModel.getImgSrc() != R.drawable.ic_fun_my_operator) {
                operatorShown = false;
            }
            if (!operatorShown) {
                MineFuncAdapter adapterHost6 = fragment.funcAdapter;
                if (adapterHost6 != null) {
                    // Export is added first and my-operator second, because the marker check
                    // above reads the image of the last entry.
                    adapterHost6.addData(new MineFuncModel(R.drawable.ic_fun_operator_export, "代付数据", "/page/operatorExportView", false));
                }
                MineFuncAdapter adapterHost7 = fragment.funcAdapter;
                if (adapterHost7 != null) {
                    adapterHost7.addData(new MineFuncModel(R.drawable.ic_fun_my_operator, "我的运营商", "/page/pageMyOperatorListView", false));
                }
            }
        }
    }

    /**
     * The emitted Boolean becomes the success flag passed to finishRefresh.
     */
    public static final void onRefreshFinished(MineFragment fragment, Boolean it) {
        MineBinding mineBinding = fragment.binding;
        if (mineBinding != null) {
            SmartRefreshLayout smartRefreshLayout = mineBinding.refreshLayout;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(it.booleanValue());
            }
        }
    }

    /**
     * The badge shows for any count above zero and hides for zero or below.
     */
    public static final void updateMessageBadge(MineFragment fragment, Integer it) {
        MineBinding mineBinding = fragment.binding;
        View view = mineBinding == null ? null : mineBinding.viewMsgBadge;
        if (view != null) {
            view.setVisibility(it.intValue() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The "all" text opens the order pages at index 0.
     */
    public static final void openOrderTypes(View view) {
        AppRouter.INSTANCE.navigateFlutter("/app/orderTypes", MapsKt.mapOf(TuplesKt.to("index", 0)));
    }

    /**
     * Grid positions are shifted by one because index 0 is taken by the "all" entry: position 0
     * (unpaid) opens index 1, and position 4 (returns) opens index 5.
     */
    public static final void onOrderTypeClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AppRouter.INSTANCE.navigateFlutter("/app/orderTypes", MapsKt.mapOf(TuplesKt.to("index", position + 1)));
    }

    public static final void openMessageCenter(View view) {
        AppRouter.INSTANCE.navigateFlutter("/page/messageCenter");
    }

    /**
     * Builds the banner adapter and attaches it with a circle indicator and a click handler, then
     * observes the banner list. addBannerLifecycleObserver lets the banner follow this fragment's
     * lifecycle.
     */
    public final void initBanner() {
        Context context = requireContext();
        this.bannerAdapter = new IndexBannerAdapter(context, false);
        MineBinding mineBinding = this.binding;
        if (mineBinding != null) {
            Banner banner = mineBinding.bannerMine;
            if (banner != null) {
                banner.addBannerLifecycleObserver(this);
                banner.setAdapter(this.bannerAdapter);
                Context context2 = requireContext();
                banner.setIndicator(new CircleIndicator(context2));
                banner.setOnBannerListener(new OnBannerListener<IndexBannerModel>() {
                    @Override
                    public void OnBannerClick(IndexBannerModel data, int position) {
                        // Clicks with null data are ignored; otherwise the banner model is handed
                        // to handlePush with the banner's context.
                        if (data != null) {
                            Context context3 = banner.getContext();
                            AppHelperKt.handlePush(data, context3);
                        }
                    }
                });
            }
        }
        // The fragment is the lifecycle owner, so LiveData stops delivering banner updates once
        // the fragment is destroyed.
        getUserViewModel().getBanners().observe(this, list -> onBannerData(this, list));
    }

    public final void initFuncGrid() {
        // The null check builds the adapter and the six entries once per fragment instance; later
        // calls only set the click listener again.
        if (funcAdapter == null) {
            this.funcAdapter = new MineFuncAdapter();
            MineBinding mineBinding = this.binding;
            if (mineBinding != null) {
                RecyclerView recyclerView = mineBinding.recyclerFunc;
                if (recyclerView != null) {
                    recyclerView.setAdapter(funcAdapter);
                    // Five columns, so the six fixed entries fill one row and put one item on a
                    // second row.
                    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
            funcList.add(new MineFuncModel(R.drawable.ic_fun_address, "收货地址", "/page/addressListView", false));
            funcList.add(new MineFuncModel(R.drawable.ic_fun_collect, "收藏", "/page/collectListView", false));
            // The empty route marks customer service: onFuncItemClick loads the common config for
            // it instead of navigating.
            funcList.add(new MineFuncModel(R.drawable.ic_fun_customer, "客服", "", true));
            funcList.add(new MineFuncModel(R.drawable.ic_fun_bill, "发票中心", "/page/invoiceContainer", false));
            funcList.add(new MineFuncModel(R.drawable.ic_fun_settings, "设置", "/app/selfSettings", true));
            funcList.add(new MineFuncModel(R.drawable.ic_fun_order_export, "订单导出", "/page/orderExportView", false));
            MineFuncAdapter adapterHost = funcAdapter;
            if (adapterHost != null) {
                adapterHost.setList(funcList);
            }
        }
        MineFuncAdapter adapterHost2 = funcAdapter;
        if (adapterHost2 != null) {
            adapterHost2.setOnItemClickListener((adapter, view, position) -> onFuncItemClick(MineFragment.this, adapter, view, position));
        }
    }

    /**
     * Each observer uses the fragment as lifecycle owner. The common config opens customer
     * service, user info fills the header and grids, the logged-in value ends a refresh, and the
     * cart count drives the message badge.
     */
    public final void observeData() {
        getUserViewModel().getCommonConfig().observe(this, commonConfigModel -> onCustomerServiceConfig(commonConfigModel));
        getUserViewModel().getUserInfo().observe(this, userInfoModel -> onUserInfoChanged(MineFragment.this, userInfoModel));
        getUserViewModel().getLoggedIn().observe(this, it -> onRefreshFinished(MineFragment.this, it));
        getCartViewModel().getCartCount().observe(this, it -> updateMessageBadge(MineFragment.this, it));
    }

    public final void initOrderGrid() {
        MineBinding mineBinding = binding;
        TextView allTypeText = mineBinding == null ? null : mineBinding.tvAllType;
        if (allTypeText != null) {
            allTypeText.setOnClickListener(view -> openOrderTypes(view));
        }

        // As in initFuncGrid, the five entries and the click listener are set up once per fragment
        // instance; their order must match the index mapping in onUserInfoChanged.
        if (orderAdapter == null) {
            orderAdapter = new OrderTypeAdapter();
            MineBinding mineBinding2 = binding;
            if (mineBinding2 != null) {
                RecyclerView recyclerView = mineBinding2.recyclerOrderFunc;
                if (recyclerView != null) {
                    recyclerView.setAdapter(orderAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
            // Every entry starts at count 0 until user info arrives.
            orderTypeList.add(new OrderTypeModel(R.drawable.ic_fun_order1, "待付款", "", true, 0));
            orderTypeList.add(new OrderTypeModel(R.drawable.ic_fun_order2, "待发货", "", true, 0));
            orderTypeList.add(new OrderTypeModel(R.drawable.ic_fun_order6, "运输中", "", true, 0));
            orderTypeList.add(new OrderTypeModel(R.drawable.ic_fun_order3, "待收货", "", true, 0));
            orderTypeList.add(new OrderTypeModel(R.drawable.ic_fun_order5, "退货/售后", "", true, 0));

            OrderTypeAdapter orderTypeAdapter = orderAdapter;
            if (orderTypeAdapter != null) {
                orderTypeAdapter.setList(orderTypeList);
            }
            OrderTypeAdapter orderTypeAdapter2 = orderAdapter;
            Intrinsics.checkNotNull(orderTypeAdapter2);
            orderTypeAdapter2.setOnItemClickListener((adapter, view, position) -> onOrderTypeClick(adapter, view, position));

        }

    }

    @Override
    public boolean shouldLoadData() {
        return false;
    }

    @Override
    public void loadData() {
        getUserViewModel().loadUserInfo();
        getUserViewModel().loadBanners();
    }

    @Override
    public void initView() {
        // Observers are registered before the grids exist, so a user info emission handled before
        // initFuncGrid and initOrderGrid finds funcAdapter null and orderTypeList empty, and skips
        // those parts.
        super.initView();
        // The host must be a MainActivity; the cast throws ClassCastException otherwise.
        getUserViewModel().attachView((MainActivity) requireActivity());
        observeData();
        initBanner();
        MineBinding mineBinding = this.binding;
        if (mineBinding != null) {
            ImageView imageView = mineBinding.ivMsg;
            if (imageView != null) {
                imageView.setOnClickListener(view -> openMessageCenter(view));
            }
        }

        MineBinding mineBinding2 = this.binding;
        if (mineBinding2 != null) {
            ImageView collectIcon = mineBinding2.ivCollect;
            if (collectIcon != null) {
                collectIcon.setOnClickListener(view -> openCollectList(view));
            }
        }

        MineBinding mineBinding3 = this.binding;
        if (mineBinding3 != null) {
            TextView textView = mineBinding3.tvMineZz;
            if (textView != null) {
                textView.setOnClickListener(view -> openIntegral(view));
            }
        }

        MineBinding mineBinding4 = this.binding;
        if (mineBinding4 != null) {
            TextView textView2 = mineBinding4.tvMineDiscount;
            if (textView2 != null) {
                textView2.setOnClickListener(view -> openActivityList(view));
            }
        }

        MineBinding mineBinding5 = this.binding;
        if (mineBinding5 != null) {
            SmartRefreshLayout smartRefreshLayout = mineBinding5.refreshLayout;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(this, refreshLayout));
            }
        }

        MineBinding mineBinding6 = this.binding;
        if (mineBinding6 != null) {
            View view = mineBinding6.viewPersonal;
            if (view != null) {
                view.setOnClickListener(view1 -> onAvatarClick(this, view1));
            }
        }

        // The grids are built last, after every header click handler is wired.
        initFuncGrid();
        initOrderGrid();
    }

    public final CartViewModel getCartViewModel() {
        // Resolves the activity-scoped lazy on the first call and returns the same instance
        // afterwards.
        return (CartViewModel) this.cartViewModel$delegate.getValue();
    }

    public final UserViewModel getUserViewModel() {
        // Resolves the fragment-scoped lazy on the first call and returns the same instance
        // afterwards.
        return (UserViewModel) this.userViewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own layout inflater and no parent; the inflater and
        // container arguments are not used.
        this.binding = MineBinding.inflate(getLayoutInflater());
        MineBinding mineBinding = this.binding;
        return mineBinding == null ? null : mineBinding.getRoot();
    }

    @Override
    public void onResume() {
        // loadData runs on each resume, so returning to this screen fetches user info and banners
        // again.
        super.onResume();
        loadData();
    }

    /**
     * Holds a single no-argument create() that returns a new MineFragment on each call; it is
     * reached through Companion.
     */
    public static final class Factory {
        public Factory() {
        }

        public final MineFragment create() {
            return new MineFragment();
        }
    }

}
