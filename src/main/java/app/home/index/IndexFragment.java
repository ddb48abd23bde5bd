/*
 * Drives the home index screen: an image banner, an announcement banner, the area label and a
 * tabbed pager of product lists. initView and initListener wire the widgets and observe two view
 * models. One is a CartViewModel shared with the hosting activity, which holds the default area
 * and the cart count; the other is a HomeViewModel scoped to this fragment, which holds the load
 * state and the index data. loadData asks HomeViewModel for the index, and each index result
 * rebuilds or refreshes the tabs. A new area returned by the area chooser is stored on the shared
 * view model, whose observer calls loadData again. The titles and fragments lists stay in step and
 * are read live by the pager adapter.
 */
package app.home.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import app.adapter.AnnounceBannerAdapter;
import app.adapter.IndexBannerAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.router.AppRouter;
import app.ui.binding.IndexFragmentBinding;
import app.util.AppHelperKt;
import app.util.AppPrefs;
import app.viewmodel.CartViewModel;
import app.viewmodel.HomeViewModel;

import com.allera.library.widget.StatusLayout;
import com.allera.life.model.AnnounceModel;
import com.allera.life.model.AreaModel;
import com.allera.life.model.IndexBannerModel;
import com.allera.life.model.IndexModel;
import com.allera.life.model.IndexRecommendModel;
import com.allera.life.ui.activity.ChooseAreaActivity;
import com.allera.life.ui.activity.Guide2Activity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class IndexFragment extends BaseFragment {
    /**
     * Single instance that newInstance uses to construct the fragment.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Set in onCreateView; every handler below reads it, so none of them may run before the view
     * is inflated.
     */
    public IndexFragmentBinding binding;
    /**
     * Resolves CartViewModel from the activity's store with the activity's default factory, so
     * other fragments of the same activity see the same default area and cart count.
     */
    public final Lazy sharedViewModelLazy;
    public final Lazy homeViewModelLazy;
    /**
     * titles and fragments are parallel: index i of each describes tab i, and the adapter's
     * getPageTitle and getItem rely on that.
     */
    public final List<String> titles;
    public final List<ProductListFragment> fragments;
    public FragmentPagerAdapter pagerAdapter;
    public IndexBannerAdapter bannerAdapter;
    public AnnounceBannerAdapter announceAdapter;
    /**
     * Both launchers stay null until onAttach, and every handler that launches checks for null
     * first.
     */
    public ActivityResultLauncher<Intent> chooseAreaLauncher;
    public ActivityResultLauncher<Intent> guideLauncher;

    public IndexFragment() {
        super();
        // shared with the hosting activity
        this.sharedViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CartViewModel.class), new ActivityStoreProvider(this), new ActivityFactoryProvider(this));
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // scoped to this fragment
        this.homeViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new OwnerStoreProvider(fragmentProvider), null);
        this.titles = new ArrayList<>();
        this.fragments = new ArrayList<>();
    }

    /**
     * Handles the area chooser's result. The "model" extra must be an AreaModel; a missing intent
     * or any other extra gives null and changes nothing. With a model, it stops any refresh or
     * load-more animation, re-enables load-more and publishes the area, whose observer
     * (onAreaChanged) then calls loadData.
     */
    public static final void onAreaResult(IndexFragment fragment, ActivityResult activityResult) {
        Intent result = activityResult.getData();
        Serializable serializable = result == null ? null : result.getSerializableExtra("model");
        AreaModel model = null;
        if (serializable instanceof AreaModel) {
            model = (AreaModel) serializable;
        }

        AppHelperKt.logShow("onAttach model----------" + model, "TAG", "");
        if (model != null) {
            fragment.binding.layoutRefresh.finishRefresh();
            fragment.binding.layoutRefresh.finishLoadMore();
            fragment.binding.layoutRefresh.setNoMoreData(false);
            fragment.getSharedViewModel().getDefaultArea().setValue(model);
        }
    }

    /**
     * Runs whatever the guide activity returned, cancel included, and always moves on to the area
     * chooser.
     */
    public static final void onGuideResult(IndexFragment fragment, ActivityResult activityResult) {
        ActivityResultLauncher<Intent> launcher = fragment.chooseAreaLauncher;
        if (launcher != null) {
            launcher.launch(new Intent(fragment.requireContext(), ChooseAreaActivity.class));
        }
    }

    /**
     * Only announcements whose show status is "0" open the detail page; a null name or image is
     * sent as an empty string.
     */
    public static final void onAnnounceClick(Object item, int position) {
        if (item instanceof AnnounceModel) {
            AnnounceModel announce = (AnnounceModel) item;
            if ("0".equals(announce.getShowStatus())) {
                String name = announce.getName();
                String img = announce.getImg();
                AppRouter.INSTANCE.navigateFlutter("/page/announceDetail", MapsKt.mapOf(new Pair<>("title", name == null ? "" : name), new Pair<>("img", img == null ? "" : img)));
            }
        }
    }

    /**
     * Items that are not IndexBannerModel are ignored; a banner item is handed to handlePush with
     * the banner's own context.
     */
    public static final void onIndexBannerClick(Banner banner, Object item, int position) {
        if (!(item instanceof IndexBannerModel)) {
            return;
        }

        IndexBannerModel model = (IndexBannerModel) item;
        Context context = banner.getContext();
        AppHelperKt.handlePush(model, context);
    }

    public static final void onRefresh(IndexFragment fragment, RefreshLayout it) {
        fragment.loadData();
    }

    /**
     * Load-more is delegated to the selected tab's list. getSelectedTabPosition gives -1 when
     * there are no tabs, and the size check rejects an index past the list, so in both cases
     * nothing is loaded.
     */
    public static final void onLoadMore(IndexFragment fragment, RefreshLayout it) {
        int currentTab = fragment.binding.tab.getSelectedTabPosition();
        if (currentTab >= 0 && fragment.fragments.size() > currentTab) {
            ProductListFragment current = fragment.fragments.get(currentTab);
            current.loadNextPage();
        }
    }

    public static final void onSearchClick(View it) {
        AppRouter.INSTANCE.navigateFlutter("/page/search");
    }

    public static final void onAreaChanged(IndexFragment fragment, AreaModel model) {
        fragment.loadData();
    }

    /**
     * Applies one index result. A null model clears the banner, hides the announcement row, blanks
     * the area label and is treated as an empty recommend list.
     */
    public static final void onIndexLoaded(IndexFragment fragment, IndexModel model) {
        Banner banner = fragment.binding.banner;
        List<IndexBannerModel> banners = model == null ? null : model.getBanner();
        banner.setDatas(banners == null ? new ArrayList<>() : banners);

        Collection<?> announces = model == null ? null : model.getAnnounces();
        boolean hasAnnounce = announces != null && !announces.isEmpty();
        if (hasAnnounce) {
            fragment.binding.layoutAnnounce.setVisibility(View.VISIBLE);
            fragment.binding.bannerAnnounce.setDatas(model.getAnnounces());
        } else {
            fragment.binding.layoutAnnounce.setVisibility(View.GONE);
        }

        TextView areaText = fragment.binding.indexHeader.tvLocation;
        String deptName;
        AreaModel dept;
        // A null at any step from model to dept to deptName leaves the label empty.
        if (model == null || (dept = model.getDept()) == null || (deptName = dept.getDeptName()) == null) {
            deptName = "";
        }
        areaText.setText(deptName);

        List<IndexRecommendModel> goodsList = model == null ? null : model.getRecommend();
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }

        // An empty recommend list clears the tabs, but only when there were tabs; setting the
        // adapter again and notifying makes the pager drop its old pages.
        if (goodsList.isEmpty()) {
            if (!fragment.titles.isEmpty()) {
                fragment.binding.tab.removeAllTabs();
                fragment.titles.clear();
                fragment.fragments.clear();
                ViewPager goodsPager = fragment.binding.pagerGoods;
                goodsPager.setAdapter(fragment.pagerAdapter);
                fragment.pagerAdapter.notifyDataSetChanged();
            }
        } else {
            // Builds the incoming tab names in order so they can be compared with the current
            // titles.
            Collection<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(goodsList, 10));
            for (IndexRecommendModel goods : goodsList) {
                names.add(goods.getName());
            }
            List newTitles = CollectionsKt.toMutableList(names);
            if (fragment.titles.equals(newTitles)) {
                // same tabs as before: only reload the visible page
                fragment.fragments.get(fragment.binding.pagerGoods.getCurrentItem()).reloadFirstPage();
            } else {
                fragment.binding.tab.removeAllTabs();
                fragment.titles.clear();
                fragment.fragments.clear();
                // Rebuilds both lists together; a missing id becomes -1. Example: recommend [A (id
                // 5), B (no id)] gives titles [A, B] and list fragments for ids 5 and -1.
                for (IndexRecommendModel goods : goodsList) {
                    String name = goods.getName();
                    if (name == null) {
                        name = "";
                    }
                    fragment.titles.add(name);
                    Integer id = goods.getId();
                    fragment.fragments.add(ProductListFragment.Companion.newInstance(id == null ? -1 : id.intValue()));
                }

                ViewPager goodsPager = fragment.binding.pagerGoods;
                // The TabLayout is linked by setupWithViewPager, so resetting the adapter rebuilds
                // the tabs from getPageTitle.
                goodsPager.setAdapter(fragment.pagerAdapter);
                fragment.pagerAdapter.notifyDataSetChanged();
                // Keeps every other page loaded: with 4 tabs the limit is 3, so all four list
                // pages keep their data while the user switches tabs.
                fragment.binding.pagerGoods.setOffscreenPageLimit(fragment.fragments.size() - 1);
            }
        }
    }

    /**
     * A null or empty stored token sends the user to the native login dispatcher instead of the
     * message center.
     */
    public static final void onMessageClick(View it) {
        CharSequence token = AppPrefs.instance.getToken();
        if (token == null || token.length() == 0) {
            AppRouter.INSTANCE.navigateNative("/app/loginDispatcher");
            return;
        }

        AppRouter.INSTANCE.navigateFlutter("/page/messageCenter");
    }

    /**
     * When isGuide2 is set, the guide opens first and onGuideResult opens the chooser after it;
     * otherwise the chooser opens directly.
     */
    public static final void onLocationClick(IndexFragment fragment, View it) {
        if (AppPrefs.instance.isGuide2()) {
            ActivityResultLauncher<Intent> launcher = fragment.guideLauncher;
            if (launcher != null) {
                launcher.launch(new Intent(fragment.requireContext(), Guide2Activity.class));
            }
        } else {
            ActivityResultLauncher<Intent> launcher = fragment.chooseAreaLauncher;
            if (launcher != null) {
                launcher.launch(new Intent(fragment.requireContext(), ChooseAreaActivity.class));
            }
        }
    }

    /**
     * Driven by the shared cart count: the badge shows only for a count above zero and expects a
     * non-null value.
     */
    public static final void onUnreadCountChanged(IndexFragment fragment, Integer it) {
        View badge = fragment.binding.indexHeader.viewMsgBadge;
        badge.setVisibility(it.intValue() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * true ends the refresh as a success and shows content; false ends it as failed and shows the
     * data-error status.
     */
    public static final void onLoadingChanged(IndexFragment fragment, Boolean it) {
        SmartRefreshLayout refreshLayout = fragment.binding.layoutRefresh;
        refreshLayout.finishRefresh(it);
        StatusLayout statusLayout = fragment.binding.layoutStatus;
        statusLayout.setStatus(it.booleanValue() ? StatusLayout.Status.STATUS_CONTENT : StatusLayout.Status.STATUS_DATA_ERR);
    }

    /**
     * Accessors that the anonymous adapter and tab listener use to reach the fragment's state.
     */
    public static final IndexFragmentBinding getBinding(IndexFragment fragment) {
        return fragment.binding;
    }

    public static final List getFragments(IndexFragment fragment) {
        return fragment.fragments;
    }

    public static final List getTitles(IndexFragment fragment) {
        return fragment.titles;
    }

    /**
     * Restarts the index load; the fragment passes itself to layoutStatus.setupClickListener in
     * initView.
     */
    @Override
    public void run() {
        this.loadData();
    }

    @Override
    public boolean shouldLoadData() {
        // Always false; the index is loaded here from the default-area observer, pull-to-refresh
        // and run.
        return false;
    }

    @Override
    public void loadData() {
        // Runs the base loadData first, then requests the index; results arrive through the
        // load-state and index-data observers set in initListener.
        super.loadData();
        this.getHomeViewModel().loadIndex();
    }

    @Override
    public void initView() {
        super.initView();
        // Uses the child manager so the product pages belong to this fragment rather than to the
        // activity.
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        // Only the visible page is resumed.
        // The adapter reads the live lists, so every change to them must be followed by
        // notifyDataSetChanged.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return (Fragment) IndexFragment.getFragments(IndexFragment.this).get(position);
            }

            @Override
            public int getCount() {
                return IndexFragment.getFragments(IndexFragment.this).size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) IndexFragment.getTitles(IndexFragment.this).get(position);
            }

            // Pages are found by item id: a new fragment for a new category list needs a new id.
            @Override
            public long getItemId(int position) {
                return System.identityHashCode(IndexFragment.getFragments(IndexFragment.this).get(position));
            }
        };
        this.pagerAdapter = adapter;
        this.binding.pagerGoods.setAdapter(adapter);
        TabLayout tabLayout = this.binding.tab;
        tabLayout.setupWithViewPager(this.binding.pagerGoods);
        // Passes the fragment as the status layout's click target, which leads to run.
        this.binding.layoutStatus.setupClickListener(this);

        Context context = this.requireContext();
        // uses the adapter's default for its second argument
        this.bannerAdapter = new IndexBannerAdapter(context, false);
        context = this.requireContext();
        this.announceAdapter = new AnnounceBannerAdapter(context);

        Banner announceBanner = this.binding.bannerAnnounce;
        // Ties each banner to this fragment's lifecycle before its adapter and listener are set.
        announceBanner.addBannerLifecycleObserver(this);
        announceBanner.setAdapter(this.announceAdapter);
        announceBanner.setOnBannerListener(IndexFragment::onAnnounceClick);

        Banner banner = this.binding.banner;
        banner.addBannerLifecycleObserver(this);
        banner.setAdapter(this.bannerAdapter);
        banner.setIndicator(new CircleIndicator(this.requireContext()));
        // The lambda captures the banner so handlePush gets its context.
        banner.setOnBannerListener((item, position) -> onIndexBannerClick(banner, item, position));

        this.binding.layoutRefresh.setOnRefreshListener(refreshLayout -> onRefresh(this, refreshLayout));
        this.binding.layoutRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(this, refreshLayout));
        this.binding.indexHeader.viewSearch.setOnClickListener(IndexFragment::onSearchClick);
        // On selection, copies the selected page's noMoreData flag onto the refresh layout so
        // load-more matches that tab; text styling switches through applyTabTextStyle.
        this.binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab == null ? -1 : tab.getPosition();
                if (position >= 0) {
                    IndexFragmentBinding indexBinding = IndexFragment.getBinding(IndexFragment.this);
                    indexBinding.layoutRefresh.setNoMoreData(((ProductListFragment) IndexFragment.getFragments(IndexFragment.this).get(position)).getNoMoreData());
                }

                AppHelperKt.applyTabTextStyle(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                AppHelperKt.applyTabTextStyle(false, tab);
            }
        });
        // Observed with the fragment as owner; an area already set is delivered when the fragment
        // starts, which triggers loadData.
        this.getSharedViewModel().getDefaultArea().observe(this, model -> onAreaChanged(this, model));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Casts the host to BaseActivity, so the fragment must live in a BaseActivity or this
        // throws.
        this.getHomeViewModel().attachView((BaseActivity) this.requireActivity());
        this.getHomeViewModel().getLoadState().observe(this, it -> onLoadingChanged(this, it));
        // Each index result goes to onIndexLoaded, which decides whether to rebuild the tabs or
        // only reload the visible page.
        this.getHomeViewModel().getIndexData().observe(this, model -> onIndexLoaded(this, model));
        this.binding.indexHeader.ivMsg.setOnClickListener(IndexFragment::onMessageClick);
        this.binding.indexHeader.tvLocation.setOnClickListener(view -> onLocationClick(this, view));
        this.getSharedViewModel().getCartCount().observe(this, it -> onUnreadCountChanged(this, it));
    }

    public final CartViewModel getSharedViewModel() {
        return (CartViewModel) this.sharedViewModelLazy.getValue();
    }

    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) this.homeViewModelLazy.getValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppHelperKt.logShow("onAttach----------", "TAG", "");
        // Registration happens in onAttach, before the fragment is created, as the Activity Result
        // API requires; results come back through onAreaResult and onGuideResult.
        this.chooseAreaLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAreaResult(this, result));
        this.guideLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onGuideResult(this, result));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater, not the one passed in, and does not attach
        // the view to the container.
        IndexFragmentBinding inflated = IndexFragmentBinding.inflate(this.getLayoutInflater());
        this.binding = inflated;
        LinearLayout root = inflated.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls initView here only when the fragment is restored from saved state.
        if (savedInstanceState != null) {
            this.initView();
        }
    }

    public static IndexFragment newInstance() {
        return companion.create();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IndexFragment create() {
            return new IndexFragment();
        }
    }

    /**
     * Supplies the fragment itself as the owner whose store OwnerStoreProvider reads, scoping
     * HomeViewModel to this fragment.
     */
    public static final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    /**
     * Invoked lazily, so the fragment must be attached to an activity the first time
     * getSharedViewModel runs, or requireActivity throws.
     */
    public static final class ActivityFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        public ActivityFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ComponentActivity activity = this.fragment.requireActivity();
            return activity.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Calls the owner producer on each invoke and returns that owner's ViewModelStore.
     */
    public static final class OwnerStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Function0 ownerProducer;

        public OwnerStoreProvider(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            return viewModelStore;
        }
    }

    /**
     * Returns the activity's store, which makes CartViewModel live as long as the activity rather
     * than this fragment.
     */
    public static final class ActivityStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Fragment fragment;

        public ActivityStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            ComponentActivity activity = this.fragment.requireActivity();
            ViewModelStore viewModelStore = activity.getViewModelStore();
            return viewModelStore;
        }
    }
}
