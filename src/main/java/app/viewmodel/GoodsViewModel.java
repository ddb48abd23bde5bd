/*
 * Loads a three-level goods category tree and its products from the API service and publishes them
 * through LiveData fields. loadGoods fetches the whole tree. loadSecondGoods and loadThirdGoods
 * refetch a narrower level for the given ids. Each load can add sort and filter keys that
 * buildFilterParams builds from the shared SortConfigStore config. Every load calls showLoading
 * before subscribing and hideLoading in its observer's onFinally. Each success handler sets fresh
 * lists on the LiveData it touches and flattens the products of every PmsProductVo into one list.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import config.SortConfigStore;
import e.f.b.api.ApiClient;
import e.f.b.api.BaseObserver;
import e.f.b.api.SchedulerTransformer;
import app.base.BaseViewModel;

import com.allera.life.SortConfig;
import com.allera.life.model.AllGoodsTreeModel;
import com.allera.life.model.Category;
import com.allera.life.model.PmsProduct;
import com.allera.life.model.PmsProductVo;
import com.allera.life.model.SecondClassicModel;
import com.allera.life.model.SecondGoodsTreeModel;
import com.allera.life.model.ThirdClassicModel;
import com.allera.life.model.ThirdGoodsTreeModel;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品页面ViewModel
 * 管理商品分类、列表和筛选状态
 */
public final class GoodsViewModel extends BaseViewModel {
    /**
     * Set to true by the success handlers of loadSecondGoods and loadThirdGoods; nothing in this
     * class sets it to false.
     */
    public MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    public MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    public MutableLiveData<List<SecondClassicModel>> secondClassics = new MutableLiveData<>();
    public MutableLiveData<List<ThirdClassicModel>> thirdClassics = new MutableLiveData<>();
    public MutableLiveData<List<PmsProduct>> products = new MutableLiveData<>();
    /**
     * Reports the outcome of loadGoods only: true in onSuccess, false in onFailure.
     */
    public MutableLiveData<Boolean> loadState = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getRefreshState() {
        return this.refreshState;
    }

    public final MutableLiveData<List<Category>> getCategories() {
        return this.categories;
    }

    public final MutableLiveData<Boolean> getLoadState() {
        return this.loadState;
    }

    /**
     * 加载初始商品数据
     * 
     * @param fid 一级分类ID
     * @param sid 二级分类ID
     * @param withFilter 是否应用排序和筛选条件
     */
    public final void loadGoods(Integer fid, Integer sid, boolean withFilter) {
        // With withFilter false a new empty map is used, so no sort or filter keys are sent;
        // buildFilterParams also returns a new map on each call, so the puts below touch no shared
        // state.
        Map<String, String> map = withFilter ? this.buildFilterParams() : new LinkedHashMap<String, String>();
        // fid and sid are sent only as a pair, so if either is null neither key is added. Both
        // values are still used in onSuccess to pick the default second and third lists.
        if (fid != null && sid != null) {
            map.put("fid", fid.toString());
            map.put("sid", sid.toString());
        }

        this.showLoading();
        SchedulerTransformer.Companion.apply(
            ApiClient.Companion.getService().getAllGoodsTree(map)
        ).subscribe(new BaseObserver<AllGoodsTreeModel>(false){
            // 加载成功：更新分类树并根据选中ID预填充二/三级分类
            @Override
            public void onSuccess(@Nullable AllGoodsTreeModel data) {
                // loadState becomes true even when data is null, and then no list is updated.
                getLoadState().setValue(true);
                if (data != null) {
                    // 更新一级分类
                    List<Category> categories = data.getCategories();
                    if (categories == null) {
                        categories = new ArrayList<>();
                    }
                    getCategories().setValue(categories);

                    // 确定默认展开的二级分类列表：找到fid对应的二级分类，否则取第一项
                    List<SecondClassicModel> defaultSecond = categories.isEmpty() ? new ArrayList<>() : categories.get(0).getChildren();
                    if (defaultSecond == null) {
                        defaultSecond = new ArrayList<>();
                    }
                    int idx = 0;
                    for (Category c : categories) {
                        // idx tracks the position of c, so categories.get(idx) is c itself, and
                        // the break makes the first match win.
                        if (fid != null && c.getId() == fid.intValue()) {
                            List<SecondClassicModel> matched = categories.get(idx).getChildren();
                            defaultSecond = matched == null ? new ArrayList<>() : matched;
                            break;
                        }
                        idx++;
                    }
                    getSecondClassics().setValue(defaultSecond);

                    // 确定默认展开的三级分类列表：找到sid对应的二级分类的子分类，否则取第一项
                    if (!defaultSecond.isEmpty()) {
                        // The same rule applies one level down. sid is matched only within
                        // defaultSecond, the list chosen by fid, so a sid under another
                        // first-level category falls back to the first entry's children.
                        List<ThirdClassicModel> defaultThird = defaultSecond.get(0).getChildren();
                        if (defaultThird == null) {
                            defaultThird = new ArrayList<>();
                        }
                        int idxThird = 0;
                        for (SecondClassicModel sc : defaultSecond) {
                            if (sid != null && sc.getId() == sid.intValue()) {
                                List<ThirdClassicModel> matched = defaultSecond.get(idxThird).getChildren();
                                defaultThird = matched == null ? new ArrayList<>() : matched;
                                break;
                            }
                            idxThird++;
                        }
                        getThirdClassics().setValue(defaultThird);
                    } else {
                        // An empty list is set explicitly, so the third-level value from an
                        // earlier load is replaced rather than kept.
                        getThirdClassics().setValue(new ArrayList<>());
                    }

                    // 汇总所有PmsProductVo中的产品并更新列表
                    List<PmsProduct> products = new ArrayList<>();
                    List<PmsProductVo> vos = data.getPmsProductVos();
                    if (vos != null) {
                        for (PmsProductVo vo : vos) {
                            // Products keep the order of the vos and of each vo's own list, and
                            // entries repeated across vos are all kept.
                            products.addAll(vo.getPmsProducts());
                        }
                    }
                    getProducts().setValue(products);
                }
            }

            @Override
            public void onFailure(int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onFailure(code, msg, throwable);
                getLoadState().setValue(false);
            }

            @Override
            public void onFinally(@Nullable Throwable throwable) {
                super.onFinally(throwable);
                hideLoading();
            }
        });
    }

    public final MutableLiveData<List<PmsProduct>> getProducts() {
        return this.products;
    }

    /**
     * 加载二级分类及其商品
     */
    public final void loadSecondGoods(int fid, int sid, boolean withFilter) {
        // There is no onFailure override here, so loadState is left unchanged on error and only
        // the base observer's failure handling runs.
        this.showLoading();
        // fid and sid go as separate arguments here, so the map holds only filter keys. When
        // withFilter is false, an empty map is passed.
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService()
            .getSecondGoodsTree(fid, sid, withFilter ? this.buildFilterParams() : MapsKt.emptyMap()))
            .subscribe(new BaseObserver<SecondGoodsTreeModel>(){
                @Override
                public void onSuccess(@Nullable SecondGoodsTreeModel data) {
                    // refreshState is set before data is checked, so a null body still counts as
                    // refreshed and yields empty second, third and product lists.
                    getRefreshState().setValue(true);
                    List<SecondClassicModel> second = data == null ? null : data.getCategories();
                    if (second == null) {
                        second = new ArrayList<>();
                    }
                    getSecondClassics().setValue(second);
                    // 自动选中第一个二级分类并展示其三级分类
                    if (!second.isEmpty()) {
                        // No id is matched here, unlike in loadGoods: the third level always
                        // follows the first second-level entry, even though sid was sent to the
                        // server.
                        List<ThirdClassicModel> third = second.get(0).getChildren();
                        getThirdClassics().setValue(third == null ? new ArrayList<>() : third);
                    } else {
                        getThirdClassics().setValue(new ArrayList<>());
                    }

                    List<PmsProduct> products = new ArrayList<>();
                    if (data != null) {
                        List<PmsProductVo> vos = data.getPmsProductVos();
                        if (vos != null) {
                            for (PmsProductVo vo : vos) {
                                products.addAll(vo.getPmsProducts());
                            }
                        }
                    }
                    getProducts().setValue(products);
                }

                @Override
                public void onFinally(@Nullable Throwable throwable) {
                    super.onFinally(throwable);
                    hideLoading();
                }
            });
    }

    public final MutableLiveData<List<SecondClassicModel>> getSecondClassics() {
        return this.secondClassics;
    }

    // 根据排序配置构建价格排序与抵扣筛选参数
    public final Map<String, String> buildFilterParams() {
        // The config is read on every call, so a change to the stored config applies to the next
        // load that uses filters.
        SortConfig config = SortConfigStore.INSTANCE.getConfig();
        Map<String, String> params = new LinkedHashMap<>();

        // Example: a price value p with deduction "all" gives {orderByColumn=price, isAsc=p} and
        // no deduction key. An empty price and an empty deduction give an empty map.
        if (config.getPrice().length() > 0) {
            params.put("orderByColumn", "price");
            params.put("isAsc", config.getPrice());
        }

        // The value "all" is dropped just like an empty value, so no deduction key is sent for it.
        if (config.getDeduction().length() > 0 && !config.getDeduction().equals("all")) {
            params.put("deduction", config.getDeduction());
        }

        return params;
    }

    /**
     * 加载三级分类及其商品
     */
    public final void loadThirdGoods(int fid, int sid, boolean withFilter) {
        // As in loadSecondGoods, fid and sid are separate arguments, and only the filter keys go
        // in the map.
        this.showLoading();
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService()
            .getThirdGoodsTree(fid, sid, withFilter ? this.buildFilterParams() : MapsKt.emptyMap()))
            .subscribe(new BaseObserver<ThirdGoodsTreeModel>(){
                @Override
                public void onSuccess(@Nullable ThirdGoodsTreeModel data) {
                    getRefreshState().setValue(true);

                    // The third-level list is built from the category of each PmsProductVo, one
                    // entry per vo in response order, rather than from a categories field.
                    List<ThirdClassicModel> third = new ArrayList<>();
                    if (data != null) {
                        List<PmsProductVo> vos = data.getPmsProductVos();
                        if (vos != null) {
                            for (PmsProductVo vo : vos) {
                                third.add(vo.getCategory());
                            }
                        }
                    }
                    getThirdClassics().setValue(third);

                    // The same vos are walked a second time, so third classics and products come
                    // from one response list in matching order.
                    List<PmsProduct> products = new ArrayList<>();
                    if (data != null) {
                        List<PmsProductVo> vos = data.getPmsProductVos();
                        if (vos != null) {
                            for (PmsProductVo vo : vos) {
                                products.addAll(vo.getPmsProducts());
                            }
                        }
                    }
                    getProducts().setValue(products);
                }

                @Override
                public void onFinally(@Nullable Throwable throwable) {
                    super.onFinally(throwable);
                    hideLoading();
                }
            });
    }

    public final MutableLiveData<List<ThirdClassicModel>> getThirdClassics() {
        return this.thirdClassics;
    }
}
