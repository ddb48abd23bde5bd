/*
 * Thin wrappers that fetch ApiClient.service at each call and pass the resulting Observable
 * through SchedulerTransformer.apply. Because the service is looked up per call, a changed base
 * URL applies to the next request. Retrofit's RxJava2 adapter sends nothing until subscription,
 * and each subscription sends its own request.
 */
package e.f.b.api

import com.allera.life.model.BaseModel
import com.allera.life.model.CartInfoModel
import com.allera.life.model.LoginInfoModel
import com.allera.life.model.SmsCodeModel
import io.reactivex.Observable

/**
 * Account and cart calls, already scheduled: results arrive on the main thread.
 */
class ApiRepository {
    companion object {
        /**
         * The arguments go out as the form fields username and password.
         */
        fun loginByPassword(username: String, password: String): Observable<BaseModel<LoginInfoModel>> =
            SchedulerTransformer.apply(ApiClient.service.loginByPassword(username, password))

        fun loginByQuickToken(loginToken: String): Observable<BaseModel<LoginInfoModel>> =
            SchedulerTransformer.apply(ApiClient.service.loginByQuickToken(loginToken))

        fun loginByCode(phone: String, code: String): Observable<BaseModel<LoginInfoModel>> =
            SchedulerTransformer.apply(ApiClient.service.loginByCode(phone, code))

        /**
         * type and tel are sent as they are; the same tel is what checkSmsCode and resetPassword
         * later take.
         */
        fun getSmsCode(type: String, tel: String): Observable<BaseModel<SmsCodeModel>> =
            SchedulerTransformer.apply(ApiClient.service.getSmsCode(type, tel))

        fun checkSmsCode(tel: String, code: String): Observable<BaseModel<Boolean>> =
            SchedulerTransformer.apply(ApiClient.service.checkSmsCode(tel, code))

        fun resetPassword(tel: String, password: String): Observable<BaseModel<String>> =
            SchedulerTransformer.apply(ApiClient.service.resetPassword(tel, password))

        /**
         * The quantity, product and sku ids go out as form fields, and the answer carries only a
         * string.
         */
        fun changeCart(num: Int, productId: Int, skuId: Int): Observable<BaseModel<String>> =
            SchedulerTransformer.apply(ApiClient.service.changeCart(num, productId, skuId))

        /**
         * Same three fields as changeCart but posted to cart/quantity, and the answer carries a
         * CartInfoModel instead of a string.
         */
        fun updateCartNum(num: Int, productId: Int, skuId: Int): Observable<BaseModel<CartInfoModel>> =
            SchedulerTransformer.apply(ApiClient.service.updateCartNum(num, productId, skuId))

        /** Logs out. */
        fun logout(): Observable<BaseModel<Any>> = SchedulerTransformer.apply(ApiClient.service.logout())
    }
}
