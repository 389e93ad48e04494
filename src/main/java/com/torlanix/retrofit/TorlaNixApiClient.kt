/*
 * Exposes the backend's coupon, retail-store and member calls through Retrofit with Gson and
 * RxJava 2. Each public call asks service() for its interface, which keeps one Retrofit for the
 * current base URL and one proxy per interface on it, rebuilt when the URL setting changes. The
 * service is looked up when the method is called, not when the Flowable is subscribed. Calls that
 * need a member add the shop id and member code at call time. Every wrapper except memberService()
 * runs the request on the io scheduler and delivers answers on the main thread.
 */
package com.torlanix.retrofit

import com.torlanix.data.model.coupon.CouponListResponse
import com.torlanix.data.model.coupon.KeyInRequest
import com.torlanix.data.model.coupon.KeyInResponse
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import com.torlanix.data.model.memberzone.LineRegisterBindingEnable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import couponfilteroption.CouponFilterOption
import g2.AppManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loginstate.LoginManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's REST client (Retrofit) on [AppManager.apiBaseUrl]; answers arrive on the main thread. */
object TorlaNixApiClient {

    /** The coupon calls: the shop's coupons (marked if the member collected them), the member's own, a key-in. */
    interface CouponService {
        /**
         * Takes the same filter parameters as the member list below; only the path differs.
         */
        @GET("api/coupon/list")
        fun getCouponList(
            @Query("type") type: String, @Query("shopCategoryId") shopCategoryId: Long,
            @Query("platform") platform: String, @Query("attribute") attribute: String, @Query("sort") sort: String,
            @Query("shopId") shopId: Int, @Query("memberCode") memberCode: String,
        ): Flowable<CouponListResponse>

        @GET("api/coupon/member")
        fun getMemberCouponList(
            @Query("type") type: String, @Query("shopCategoryId") shopCategoryId: Long,
            @Query("platform") platform: String, @Query("attribute") attribute: String, @Query("sort") sort: String,
            @Query("shopId") shopId: Int, @Query("memberCode") memberCode: String,
        ): Flowable<CouponListResponse>

        /**
         * The body is the shop id, the member code and the typed code, built by keyInCoupon.
         */
        @POST("api/coupon/keyin")
        fun keyInCoupon(@Body body: KeyInRequest): Flowable<KeyInResponse>
    }

    interface RetailStoreService {
        @GET("api/retailstore/cities")
        fun getCities(@Query("enabled") enabled: Boolean?): Flowable<RetailStoreCities>

        @GET("api/retailstore/stores")
        fun getAreaStores(@Query("areaId") areaId: Int, @Query("enabled") enabled: Boolean?): Flowable<RetailStores>

        @GET("api/retailstore/delivery/stores")
        fun getDeliveryStores(@Query("address") address: String): Flowable<RetailStores>

        @GET("api/retailstore/address/search")
        fun searchAddress(@Query("keyword") keyword: String): Flowable<AddressMatches>

        @GET("api/retailstore/address/store")
        fun getAddressStore(@Query("address") address: String): Flowable<AvailableRetailStoreLocation>

        @GET("api/retailstore/location")
        fun getLocationStore(@Query("lat") lat: Double, @Query("lng") lng: Double): Flowable<AvailableRetailStoreLocation>

        @GET("api/retailstore/addressbooks")
        fun getAddressBooks(@Query("shopId") shopId: Int, @Query("memberCode") memberCode: String): Flowable<AddressBooks>

        @GET("api/retailstore/stocks")
        fun getNearbyStocks(@Query("salePageId") salePageId: Int, @Query("storeId") storeId: Int): Flowable<NearbyStocks>
    }

    /**
     * Holds the base URL that the cached Retrofit was built for, paired with that instance.
     */
    private var retrofit: Pair<String, Retrofit>? = null
    /**
     * Holds service proxies keyed by interface class, all created from the cached Retrofit.
     */
    private val services = HashMap<Class<*>, Any>()

    /** The [type] service on the current base URL: one Retrofit, built again (services too) when the setting changes. */
    @Synchronized
    private fun <T : Any> service(type: Class<T>): T {
        val url = AppManager.instance.apiBaseUrl
        val current = retrofit?.takeIf { it.first == url }?.second ?: Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().also { retrofit = url to it; services.clear() }
        // getOrPut creates an interface's proxy only on its first request after a rebuild; cast
        // returns it as T.
        return type.cast(services.getOrPut(type) { current.create(type) })
    }

    private fun retailStoreService() = service(RetailStoreService::class.java)

    /**
     * Every wrapper asks for the service anew, so it uses whatever base URL is current at call
     * time.
     */
    fun getCities(enabled: Boolean?) = retailStoreService().getCities(enabled).onMain()
    fun getAreaStores(areaId: Int, enabled: Boolean?) = retailStoreService().getAreaStores(areaId, enabled).onMain()
    fun getDeliveryStores(address: String) = retailStoreService().getDeliveryStores(address).onMain()
    fun searchAddress(keyword: String) = retailStoreService().searchAddress(keyword).onMain()
    fun getAddressStore(address: String) = retailStoreService().getAddressStore(address).onMain()
    fun getLocationStore(lat: Double, lng: Double) = retailStoreService().getLocationStore(lat, lng).onMain()
    /** The signed-in member's address book (none signed out). */
    fun getAddressBooks() = retailStoreService().getAddressBooks(AppManager.instance.shopId, memberCode()).onMain()
    fun getNearbyStocks(salePageId: Int, storeId: Int) = retailStoreService().getNearbyStocks(salePageId, storeId).onMain()

    /** The member zone's calls: a part of the member's data by name, LINE binding, the e-invoice carrier. */
    interface MemberService {
        @GET("api/member/zone/{part}")
        fun getMemberPart(@Path("part") part: String, @Query("shopId") shopId: Int, @Query("memberCode") memberCode: String): Flowable<JsonElement>

        @GET("api/member/line/bindingenabled")
        fun getLineRegisterBindingEnable(@Query("shopId") shopId: Int, @Query("memberCode") memberCode: String): Flowable<LineRegisterBindingEnable>

        @GET("api/member/line/joiningreward")
        fun getLineJoiningReward(@Query("shopId") shopId: Int): Flowable<JsonObject>

        // @JvmSuppressWildcards keeps the parameter type as Map<String, Object> without a
        // wildcard, a form Retrofit accepts for a body.
        @POST("api/member/line/bind")
        fun bindLineMember(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<JsonObject>

        @POST("api/member/einvoicecarrier")
        fun updateEInvoiceCarrier(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<JsonObject>
    }

    /** The member service for the current base URL. */
    fun memberService() = service(MemberService::class.java)

    private fun couponService() = service(CouponService::class.java)

    /**
     * subscribeOn puts the request on the io scheduler; observeOn moves the results and errors to
     * the main thread.
     */
    private fun <T> Flowable<T>.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The signed-in member's code as the member zone sends it (with the shop id), read at each call;
     * empty when nobody is signed in, which the backend answers as for no member.
     */
    private fun memberCode() = LoginManager.getInstance().memberCode().orEmpty()

    /**
     * The filter fields come from the option, while the shop and member are read when this is
     * called.
     */
    fun getCouponList(option: CouponFilterOption) = couponService()
        .getCouponList(option.type, option.shopCategoryId, option.platform, option.attribute, option.sort, AppManager.instance.shopId, memberCode()).onMain()

    fun getMemberCouponList(option: CouponFilterOption) = couponService()
        .getMemberCouponList(option.type, option.shopCategoryId, option.platform, option.attribute, option.sort, AppManager.instance.shopId, memberCode()).onMain()

    /**
     * The typed code goes in the POST body, together with the current shop id and member code.
     */
    fun keyInCoupon(code: String) = couponService().keyInCoupon(KeyInRequest(AppManager.instance.shopId, memberCode(), code)).onMain()
}
