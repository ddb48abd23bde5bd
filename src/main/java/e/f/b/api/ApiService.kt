/*
 * Declares the backend endpoints as Retrofit methods that each return an RxJava2 Observable. Paths
 * are relative with no leading slash, so they resolve under the base URL's path: a base ending in
 * /api/ sends cart to /api/cart. POSTs marked FormUrlEncoded send their Field and FieldMap values
 * as a form body, and the others send an empty body. GETs carry their arguments as query
 * parameters.
 */
package e.f.b.api

import com.allera.life.model.AllGoodsTreeModel
import com.allera.life.model.BaseModel
import com.allera.life.model.CartInfoModel
import com.allera.life.model.CommonConfigModel
import com.allera.life.model.IndexBannerModel
import com.allera.life.model.IndexModel
import com.allera.life.model.LoginInfoModel
import com.allera.life.model.NewAreaAddressModel
import com.allera.life.model.PmsProductResponse
import com.allera.life.model.QuickGoodsDetailModel
import com.allera.life.model.QuickOrderInitialModel
import com.allera.life.model.QuickProduct
import com.allera.life.model.SecondGoodsTreeModel
import com.allera.life.model.SmsCodeModel
import com.allera.life.model.ThirdGoodsTreeModel
import com.allera.life.model.UserInfoModel
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The backend's calls. Answers come in the BaseModel envelope (code 200 = success), except pay,
 * whose raw body is handed to the pay SDK.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("auth/sms/send")
    fun getSmsCode(@Field("type") type: String, @Field("tel") tel: String): Observable<BaseModel<SmsCodeModel>>

    @FormUrlEncoded
    @POST("auth/sms/check")
    fun checkSmsCode(@Field("tel") tel: String, @Field("code") code: String): Observable<BaseModel<Boolean>>

    @FormUrlEncoded
    @POST("auth/login/password")
    fun loginByPassword(@Field("username") username: String, @Field("password") password: String): Observable<BaseModel<LoginInfoModel>>

    @FormUrlEncoded
    @POST("auth/login/sms")
    fun loginByCode(@Field("phone") phone: String, @Field("code") code: String): Observable<BaseModel<LoginInfoModel>>

    @FormUrlEncoded
    @POST("auth/login/quick")
    fun loginByQuickToken(@Field("loginToken") loginToken: String): Observable<BaseModel<LoginInfoModel>>

    @FormUrlEncoded
    @POST("auth/password/reset")
    fun resetPassword(@Field("tel") tel: String, @Field("password") password: String): Observable<BaseModel<String>>

    /**
     * With no parameters the POST has an empty body, and only ApiClient's Authorization and deptId
     * headers identify the session.
     */
    @POST("auth/logout")
    fun logout(): Observable<BaseModel<Any>>

    @POST("user/login-state")
    fun reportLoginState(): Observable<BaseModel<Any>>

    @GET("user/info")
    fun getUserInfo(): Observable<BaseModel<UserInfoModel>>

    /**
     * A List query repeats its name: keys [a, b] becomes keys=a&keys=b.
     */
    @GET("config")
    fun getCommonConfig(@Query("keys") keys: List<String>): Observable<BaseModel<CommonConfigModel>>

    /**
     * An empty map sends no parameters, as ChooseAreaActivity does when lat or lng is missing;
     * Retrofit rejects a null key or value in a QueryMap.
     */
    @GET("area/by-location")
    fun getAreaByLocation(@QueryMap location: Map<String, String>): Observable<BaseModel<NewAreaAddressModel>>

    @GET("banner")
    fun getBanners(@Query("location") location: String): Observable<BaseModel<List<IndexBannerModel>>>

    @GET("banner/mine")
    fun getIndexBanners(): Observable<BaseModel<List<IndexBannerModel>>>

    @GET("cart")
    fun getCartInfo(): Observable<BaseModel<CartInfoModel>>

    /**
     * The count arrives as a string inside the envelope, not as a number.
     */
    @GET("cart/count")
    fun getTrolleyCount(): Observable<BaseModel<String>>

    @FormUrlEncoded
    @POST("cart/change")
    fun changeCart(@Field("num") num: Int, @Field("productId") productId: Int, @Field("skuId") skuId: Int): Observable<BaseModel<String>>

    @FormUrlEncoded
    @POST("cart/quantity")
    fun updateCartNum(@Field("num") num: Int, @Field("productId") productId: Int, @Field("skuId") skuId: Int): Observable<BaseModel<CartInfoModel>>

    /**
     * All ids travel in the single field ids.
     */
    @FormUrlEncoded
    @POST("cart/delete")
    fun deleteTrolleys(@Field("ids") ids: String): Observable<BaseModel<String>>

    /**
     * Each FieldMap value is sent through its toString, and a null key or value makes Retrofit
     * throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("cart/select")
    fun updateTrolleyOptType(@FieldMap map: HashMap<String, Any>): Observable<BaseModel<CartInfoModel>>

    @FormUrlEncoded
    @POST("cart/select-all")
    fun changeTrolleyOption(@FieldMap map: HashMap<String, Any>): Observable<BaseModel<String>>

    /**
     * ids becomes repeated ids parameters next to the single categoryId.
     */
    @GET("quick/products")
    fun getQuickProducts(@Query("categoryId") categoryId: Int, @Query("ids") ids: List<String>): Observable<BaseModel<List<QuickProduct>>>

    @GET("quick/initial")
    fun getQuickOrderInitial(@Query("ids") ids: List<String>): Observable<BaseModel<List<QuickOrderInitialModel>>>

    @GET("quick/detail")
    fun getQuickGoodsDetail(@Query("goodsId") goodsId: Int): Observable<BaseModel<QuickGoodsDetailModel>>

    @GET("goods/tree")
    fun getAllGoodsTree(@QueryMap filter: Map<String, String>): Observable<BaseModel<AllGoodsTreeModel>>

    /**
     * fid and sid are added before the filter map. A filter entry keyed fid or sid adds a second
     * parameter of that name rather than replacing the first.
     */
    @GET("goods/tree/second")
    fun getSecondGoodsTree(@Query("fid") fid: Int, @Query("sid") sid: Int, @QueryMap filter: Map<String, String>): Observable<BaseModel<SecondGoodsTreeModel>>

    @GET("goods/tree/third")
    fun getThirdGoodsTree(@Query("fid") fid: Int, @Query("sid") sid: Int, @QueryMap filter: Map<String, String>): Observable<BaseModel<ThirdGoodsTreeModel>>

    @GET("index")
    fun getIndex(@Query("size") size: Int): Observable<BaseModel<IndexModel>>

    /**
     * deptId travels here as a query parameter, independent of the stored dept that ApiClient adds
     * as a header.
     */
    @GET("products")
    fun getProducts(@Query("deptId") deptId: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<BaseModel<List<PmsProductResponse>>>

    @FormUrlEncoded
    @POST("pay")
    fun pay(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<String>
}
