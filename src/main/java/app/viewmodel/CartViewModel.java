/*
 * Holds the shopping cart state as LiveData and keeps it in step with the cart service.
 * refreshCart loads the whole cart and rebuilds the per-sku quantity map. The editing calls either
 * reload through refreshCart or patch the cached cartInfo in place from the server's partial
 * reply. Each editing call shows the loading indicator and hides it in onFinally, so it clears on
 * both outcomes. Several calls return early when AppHelperKt.checkLogin returns true. The area,
 * badge count and banner loads are independent and publish only their own LiveData.
 */
package app.viewmodel;

import android.util.SparseIntArray;

import androidx.lifecycle.MutableLiveData;

import com.allera.life.model.AreaModel;
import com.allera.life.model.CartGoodsModel;
import com.allera.life.model.CartInfoModel;
import com.allera.life.model.IndexBannerModel;
import com.allera.life.model.NewAreaAddressModel;

import e.f.b.api.ApiClient;
import e.f.b.api.ApiRepository;
import e.f.b.api.ApiService;
import e.f.b.api.BaseObserver;
import e.f.b.api.SchedulerTransformer;
import app.base.BaseViewModel;
import app.util.AppHelperKt;
import app.util.AppPrefs;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CartViewModel extends BaseViewModel {
    
    public CartViewModel() {
        super();
    }
    
    /**
     * Last cart received. updateCartGoods and updateItemOptType read it and splice their results
     * into its goods list, so the cart must already be loaded before those edits can change what
     * observers see.
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<com.allera.life.model.CartInfoModel> cartInfo = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<com.allera.life.model.CartInfoModel> getCartInfo() {
        return cartInfo;
    }
    
    /**
     * Cart quantity per sku id.
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<android.util.SparseIntArray> skuCounts = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<android.util.SparseIntArray> getSkuCounts() {
        return skuCounts;
    }
    
    /**
     * TRUE after the cart was loaded, FALSE when loading it failed.
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Boolean> loadState = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Boolean> getLoadState() {
        return loadState;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Boolean> loggedIn = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Boolean> getLoggedIn() {
        return loggedIn;
    }
    
    /**
     * Cart badge count, 0 when the server value is missing or not a number.
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Integer> cartCount = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Integer> getCartCount() {
        return cartCount;
    }
    
    /**
     * Set to the first area of a location lookup, or to null when the lookup fails or returns no
     * areas.
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<com.allera.life.model.AreaModel> defaultArea = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<com.allera.life.model.AreaModel> getDefaultArea() {
        return defaultArea;
    }
    
    /**
     * Filled by loadBanners. A null reply becomes an empty list, so this never receives null from
     * that call.
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.util.List<com.allera.life.model.IndexBannerModel>> banners = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.util.List<com.allera.life.model.IndexBannerModel>> getBanners() {
        return banners;
    }
    
    public final void refreshCart() {
        if (AppHelperKt.checkLogin(false)) {
            return;
        }
        // Only runs when checkLogin(false) is false. Failure reports FALSE through loadState; success
        // reports TRUE before the data is checked, even when the data is null.
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getCartInfo()).subscribe(new BaseObserver<CartInfoModel>(false) {
            @Override
            public void onFailure(int code, String message, Throwable e) {
                super.onFailure(code, message, e);
                CartViewModel.this.getLoadState().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(CartInfoModel data) {
                CartViewModel.this.getLoadState().setValue(Boolean.TRUE);
                if (data != null) {
                    // cartInfo is published before skuCounts, so an observer of cartInfo runs
                    // while skuCounts still holds the previous counts.
                    CartViewModel.this.getCartInfo().setValue(data);
                    List<CartGoodsModel> trolleysList = data.getTrolleysList();
                    // When the goods list is null, skuCounts keeps its previous value. An empty
                    // list publishes an empty map instead.
                    if (trolleysList != null) {
                        if (trolleysList.isEmpty()) {
                            CartViewModel.this.getSkuCounts().setValue(new SparseIntArray());
                        } else {
                            SparseIntArray counts = new SparseIntArray();
                            // Each goods line maps its sku id to its pay count. A missing sku id
                            // files the line under key 0, a missing count stores 0, and a repeated
                            // sku id keeps the later line's count. Example: lines (sku 7, 2) then
                            // (sku 7, 5) leave 7 mapped to 5.
                            for (CartGoodsModel goods : trolleysList) {
                                Integer skuId = goods.getSkuId();
                                int count = 0;
                                int key = skuId == null ? 0 : skuId.intValue();
                                Integer payNum = goods.getPayNum();
                                if (payNum != null) {
                                    count = payNum;
                                }
                                counts.put(key, count);
                            }
                            CartViewModel.this.getSkuCounts().setValue(counts);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Sent only when AppPrefs holds a token. Without one, nothing is requested and nothing is
     * published.
     */
    public final void reportLoginState() {
        if (AppPrefs.instance.hasToken()) {
            SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().reportLoginState()).subscribe(new CartNoOpObserver());
        }
    }
    
    /**
     * Requests banners only when a dept is stored, as loadAreaByLocation saves one on success.
     * With none, banners keeps its previous value.
     */
    public final void loadBanners() {
        CharSequence deptId = AppPrefs.instance.getDept();
        if (deptId != null && deptId.length() != 0) {
            SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getBanners("2")).subscribe(new BaseObserver<List<IndexBannerModel>>(false) {
                @Override
                public void onSuccess(List<IndexBannerModel> list) {
                    CartViewModel.this.getBanners().setValue(list == null ? new ArrayList<>() : list);
                }
            });
        }
    }
    
    /**
     * Bits of mask select which arguments fall back to null.
     */
    public static void loadAreaByLocation$default(CartViewModel viewModel, String lat, String lng, int mask, Object marker) {
        // Example: mask 1 passes lat as null, so loadAreaByLocation drops both coordinates. Mask 2
        // does the same through lng, and mask 0 passes both through.
        viewModel.loadAreaByLocation((mask & 1) != 0 ? null : lat, (mask & 2) != 0 ? null : lng);
    }
    
    public final void loadAreaByLocation(@org.jetbrains.annotations.Nullable()
    java.lang.String lat, @org.jetbrains.annotations.Nullable()
    java.lang.String lng) {
        Map<String, String> map = new LinkedHashMap<>();
        // Coordinates are sent only as a pair. If either one is null, the map stays empty and the
        // request goes out with no location.
        if (lat != null && lng != null) {
            map.put("lat", lat);
            map.put("lng", lng);
        }
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getAreaByLocation(map)).subscribe(new BaseObserver<NewAreaAddressModel>(false) {
            @Override
            public void onFailure(int code, String message, Throwable e) {
                super.onFailure(code, message, e);
                // Failure publishes null, the same as an empty reply, so observers see one "no
                // area" state for both.
                CartViewModel.this.getDefaultArea().setValue(null);
            }

            @Override
            public void onSuccess(NewAreaAddressModel data) {
                List<AreaModel> areaList;
                // On a non-empty list the first area wins. Its dept id and name are saved to
                // AppPrefs, with null stored as an empty string, before defaultArea is published,
                // so observers can already read the new dept.
                if (data != null && (areaList = data.getAreaList()) != null && !areaList.isEmpty()) {
                    AreaModel area = data.getAreaList().get(0);
                    AppPrefs prefs = AppPrefs.instance;
                    Integer deptId = area.getDeptId();
                    prefs.setDept(deptId == null ? "" : deptId.toString());
                    String deptName = area.getDeptName();
                    prefs.setDeptName(deptName != null ? deptName : "");
                    CartViewModel.this.getDefaultArea().setValue(area);
                } else {
                    CartViewModel.this.getDefaultArea().setValue(null);
                }
            }
        });
    }
    
    public final void loadCartCount() {
        if (AppHelperKt.checkLogin(false)) {
            return;
        }
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getTrolleyCount()).subscribe(new BaseObserver<String>(false) {
            @Override
            public void onSuccess(String data) {
                MutableLiveData<Integer> count = CartViewModel.this.getCartCount();
                // The reply is parsed as an integer: "12" gives 12, while null, "3a" or a value
                // beyond Int range gives 0.
                Integer value = 0;
                if (data != null) {
                    Integer parsed = StringsKt.toIntOrNull(data);
                    if (parsed != null) {
                        value = parsed;
                    }
                }
                count.setValue(value);
            }
        });
    }
    
    /**
     * action -1 shows the "added" toast, action 0 the "deleted" toast.
     */
    public final void toggleCartGoods(int action, int productId, int skuId) {
        if (AppHelperKt.checkLogin(true)) {
            return;
        }
        showLoading();
        String message = "";
        // An action other than -1 or 0 leaves the message empty, and that empty string still goes
        // to showToast on success.
        if (action != -1) {
            if (action == 0) {
                message = "\u5df2\u4ece\u8d2d\u7269\u8f66\u5220\u9664";
            }
        } else {
            message = "\u5df2\u6dfb\u52a0\u81f3\u8d2d\u7269\u8f66";
        }
        // Copied into a final local so the anonymous observer can capture it.
        final String toastMessage = message;
        // Both outcomes reload the cart through refreshCart, so cartInfo and skuCounts follow the
        // server even after a failed change.
        ApiRepository.Companion.changeCart(action, productId, skuId).subscribe(new BaseObserver<String>() {
            @Override
            public void onFinally(Throwable e) {
                super.onFinally(e);
                CartViewModel.this.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                super.onFailure(code, msg, e);
                CartViewModel.this.refreshCart();
            }

            @Override
            public void onSuccess(String data) {
                CartViewModel.this.refreshCart();
                CartViewModel.this.showToast(toastMessage);
            }
        });
    }
    
    /**
     * Unlike the other edits, this one makes no checkLogin call before sending.
     */
    public final void updateCartGoods(int quantity, int productId, int skuId) {
        showLoading();
        ApiRepository.Companion.updateCartNum(quantity, productId, skuId).subscribe(new BaseObserver<CartInfoModel>() {
            @Override
            public void onFinally(Throwable e) {
                super.onFinally(e);
                CartViewModel.this.hideLoading();
            }

            @Override
            public void onFailure(int code, String message, Throwable e) {
                super.onFailure(code, message, e);
                CartViewModel.this.refreshCart();
            }

            @Override
            public void onSuccess(CartInfoModel data) {
                // The cached cart is read when the reply arrives, not when the request is sent.
                CartInfoModel current = CartViewModel.this.getCartInfo().getValue();
                if (data != null) {
                    // position of the changed goods in the cached cart
                    int index = -1;
                    if (current != null) {
                        List<CartGoodsModel> trolleysList = current.getTrolleysList();
                        if (trolleysList != null) {
                            int position = 0;
                            // A line matches only on both product id and sku id. Lines with a null
                            // id never match, and the first match wins.
                            for (CartGoodsModel goods : trolleysList) {
                                Integer goodsProductId = goods.getProductId();
                                Integer goodsSkuId;
                                if (goodsProductId != null && goodsProductId.intValue() == productId
                                        && (goodsSkuId = goods.getSkuId()) != null && goodsSkuId.intValue() == skuId) {
                                    index = position;
                                    break;
                                }
                                position++;
                            }
                        }
                    }
                    if (index > -1) {
                        List<CartGoodsModel> trolleysList = data.getTrolleysList();
                        // The patch applies only when the line is in the cache and the reply holds
                        // exactly one goods line. That line replaces the cached one, and the
                        // reply's list is swapped for the full cached list, so the other lines
                        // survive. Example: cache [A, B] with A matching and reply [A2] gives [A2,
                        // B]. Otherwise nothing is published.
                        if (trolleysList != null && trolleysList.size() == 1) {
                            current.getTrolleysList().set(index, data.getTrolleysList().get(0));
                            data.setTrolleysList(current.getTrolleysList());
                            CartViewModel.this.getCartInfo().setValue(data);
                            SparseIntArray counts = CartViewModel.this.getSkuCounts().getValue();
                            if (counts != null) {
                                // The sku's count becomes the requested quantity only if the sku
                                // already has an entry. The same SparseIntArray instance is
                                // published again either way, so observers are notified.
                                if (counts.indexOfKey(skuId) >= 0) {
                                    counts.put(skuId, quantity);
                                }
                                CartViewModel.this.getSkuCounts().setValue(counts);
                            }
                        }
                    }
                }
            }
        });
    }
    
    /**
     * ids goes to deleteTrolleys unchanged. Success reloads the whole cart, while a failure leaves
     * the cached cart untouched.
     */
    public final void deleteCartItems(@org.jetbrains.annotations.NotNull()
    java.lang.String ids) {
        if (AppHelperKt.checkLogin(true)) {
            return;
        }
        showLoading();
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().deleteTrolleys(ids)).subscribe(new BaseObserver<String>() {
            @Override
            public void onFinally(Throwable e) {
                super.onFinally(e);
                CartViewModel.this.hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                CartViewModel.this.refreshCart();
            }
        });
    }
    
    public final void updateItemOptType(@org.jetbrains.annotations.Nullable()
    java.lang.Integer trolleysId, @org.jetbrains.annotations.NotNull()
    java.lang.String optType) {
        if (AppHelperKt.checkLogin(true)) {
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("optType", optType);
        // trolleysId is left out of the request body when it is null.
        if (trolleysId != null) {
            map.put("trolleysId", trolleysId.intValue());
        }
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().updateTrolleyOptType(map)).subscribe(new BaseObserver<CartInfoModel>() {
            @Override
            public void onFinally(Throwable e) {
                super.onFinally(e);
                CartViewModel.this.hideLoading();
            }

            @Override
            public void onFailure(int code, String message, Throwable e) {
                super.onFailure(code, message, e);
                CartViewModel.this.refreshCart();
            }

            @Override
            public void onSuccess(CartInfoModel data) {
                CartInfoModel current = CartViewModel.this.getCartInfo().getValue();
                if (data != null) {
                    // The reply's goods list is replaced with the cached one, so only the reply's
                    // other fields come from the server. With no cached cart the list is null, no
                    // line matches, and nothing is published.
                    data.setTrolleysList(current == null ? null : current.getTrolleysList());
                    List<CartGoodsModel> trolleysList = data.getTrolleysList();
                    int index = -1;
                    if (trolleysList != null) {
                        int position = 0;
                        for (CartGoodsModel goods : trolleysList) {
                            // Objects.equals lets a null trolleysId match a line whose id is also
                            // null.
                            if (Objects.equals(goods.getId(), trolleysId)) {
                                index = position;
                                break;
                            }
                            position++;
                        }
                    }
                    if (index > -1) {
                        // Only the matching line's optType changes, and it is set to the requested
                        // value rather than anything from the reply. That line object is shared
                        // with the previously published cart, so it changes there too.
                        data.getTrolleysList().get(index).setOptType(optType);
                        CartViewModel.this.getCartInfo().setValue(data);
                    }
                }
            }
        });
    }
    
    /**
     * Sends the same body as updateItemOptType but to a different endpoint, and on success it
     * reloads the whole cart instead of patching the cache.
     */
    public final void changeTrolleyOption(@org.jetbrains.annotations.Nullable()
    java.lang.Integer trolleysId, @org.jetbrains.annotations.NotNull()
    java.lang.String optType) {
        if (AppHelperKt.checkLogin(true)) {
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("optType", optType);
        if (trolleysId != null) {
            map.put("trolleysId", trolleysId.intValue());
        }
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().changeTrolleyOption(map)).subscribe(new BaseObserver<String>() {
            @Override
            public void onFinally(Throwable e) {
                super.onFinally(e);
                CartViewModel.this.hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                CartViewModel.this.refreshCart();
            }
        });
    }
    
    /**
     * Clears the in-memory cart and the sku counts.
     */
    public final void reset() {
        // Empty objects are published rather than null, so later readers of cartInfo and skuCounts
        // get non-null values.
        cartInfo.setValue(new CartInfoModel());
        skuCounts.setValue(new SparseIntArray());
    }
}
