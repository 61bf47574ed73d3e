/*
 * Declares the Retrofit endpoints the app calls on its server. Each method maps to an HTTP verb
 * and a relative path, and Retrofit builds the request from the parameter annotations. Path,
 * query, form-field or raw-body values are placed where the annotations say. NetworkService
 * creates the implementation and resolves every relative path against AppConfig.SERVER_URL. Its
 * interceptor adds the Accept, Accept-Language and bearer headers, so no method declares them.
 * Each method returns an unexecuted Call that the caller runs with execute or enqueue; results are
 * decoded by Gson, except ResponseBody, which is returned raw.
 */
package app.weldenex.api;

import app.weldenex.events.main.AddAddressEvent;
import app.weldenex.models.BaseResponse;
import app.weldenex.models.Type;
import app.weldenex.models.about.About;
import app.weldenex.models.account.Account;
import app.weldenex.models.api.account.AccountResponse;
import app.weldenex.models.api.ad.AdNotification;
import app.weldenex.models.api.addresses.AddressesResponse;
import app.weldenex.models.api.basics.BasicsResponse;
import app.weldenex.models.api.basket.AddBasketIItemResponse;
import app.weldenex.models.api.basket.orders.request.CompleteOrderResponse;
import app.weldenex.models.api.city.CityCountryRsponse;
import app.weldenex.models.api.markets.MarketResponse;
import app.weldenex.models.api.markets.details.MarketDetails;
import app.weldenex.models.api.notifications.NotificationsResponse;
import app.weldenex.models.api.orders.OrderResponse;
import app.weldenex.models.api.orders.OrdersResponse;
import app.weldenex.models.api.similar.SimilarSuggestedResponse;
import app.weldenex.models.api.wallet.WalletsResponse;
import app.weldenex.models.brands.Brand;
import app.weldenex.models.cities.CitiesResponse;
import app.weldenex.models.devices.DevicesResponse;
import app.weldenex.models.favorites.FavoriteItem;
import app.weldenex.models.foods.Food;
import app.weldenex.models.offers.Offers;
import app.weldenex.models.products.ProductsResponse;
import app.weldenex.models.qrcode.QrCodeResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Several names are overloaded, such as notifications, markets, products, orders and
 * walletTransactions; the overloads differ only in parameter types or count, which decides the URL
 * and where values go.
 */
public interface ApiService {
    /**
     * Auth
     */

    @GET("about-us")
    Call<About> about();

    /**
     * The instance_uuid is sent as the single form field in the body; the user is identified by
     * the bearer header added by the interceptor.
     */
    @POST("v1/user/logout")
    @FormUrlEncoded
    Call<BaseResponse> logout(@Field("instance_uuid") String instance_uuid);

    /**
     * Each map entry becomes one form field, keyed by the map key, so the caller decides the field
     * names.
     */
    @POST("v1/registrations")
    @FormUrlEncoded
    Call<BaseResponse> registrations(@FieldMap Map<String, String> params);

    /**
     * Same form encoding as registrations; only the keys the caller puts in the map are sent.
     */
    @POST("v1/registrations/update")
    @FormUrlEncoded
    Call<BaseResponse> updateSettings(@FieldMap Map<String, String> params);

    /**
     * Both values go in the form body, not the query string.
     */
    @POST("v1/registrations/language/update")
    @FormUrlEncoded
    Call<BaseResponse> updateLanguage(@Field("instance_uuid") String instance_uuid, @Field("lang") String lang);

    /**
     * Takes no arguments and relies only on the Authorization header for identity.
     */
    @GET("v1/user/profile")
    Call<AccountResponse> profile();

    /**
     * The caller-built RequestBody is sent as is, with its own media type, because this method is
     * not form-encoded.
     */
    @POST("v1/user/update")
    Call<BaseResponse> updateAccount(@Body RequestBody params);

    /**
     * The map's entries become form fields, and the reply is decoded as an AccountResponse.
     */
    @POST("v1/users")
    @FormUrlEncoded
    Call<AccountResponse> createAccount(@FieldMap Map<String, String> params);

    /**
     * Uses the same map-to-form rules as createAccount and also returns an AccountResponse.
     */
    @POST("v1/users/login")
    @FormUrlEncoded
    Call<AccountResponse> loginAccount(@FieldMap Map<String, String> params);

    /**
     * The map's entries become form fields in the body.
     */
    @POST("v1/user/update-username")
    @FormUrlEncoded
    Call<AccountResponse> usernameUpdate(@FieldMap Map<String, String> params);

    /**
     * The user_id is substituted into the path, and the map entries become form fields.
     */
    @POST("v1/users/{user_id}/verifications")
    @FormUrlEncoded
    Call<AccountResponse> verifications(@Path("user_id") String user_id, @FieldMap Map<String, String> params);

    /**
     * The user_id fills the path segment, and the remaining values go in the form body.
     */
    @POST("v1/verifications/users/{user_id}/resend")
    @FormUrlEncoded
    Call<BaseResponse> resendCode(@Path("user_id") String user_id, @FieldMap Map<String, String> params);

    /**
     * The map's entries become form fields in the body.
     */
    @POST("v1/verifications/reset-username")
    @FormUrlEncoded
    Call<BaseResponse> resetUsername(@FieldMap Map<String, String> params);

    /**
     * The reply is a JSON array decoded straight into a List, not wrapped in a response object.
     */
    @GET("v1/types")
    Call<List<Type>> types();

    /**
     * Returns an Account directly, while loginAccount returns the AccountResponse wrapper.
     */
    @POST("v1/login")
    @FormUrlEncoded
    Call<Account> login(@Field("username") String username, @Field("password") String password);

    /**
     * All four arguments become form fields named after their annotations.
     */
    @POST("v1/gifts")
    @FormUrlEncoded
    Call<BaseResponse> gifts(@Field("name") String name,
                             @Field("mobile") String mobile,
                             @Field("serial_number") String serial_number,
                             @Field("instance_uuid") String instance_uuid);

    /**
     * The argument fills the {image_notification} path segment.
     */
    @GET("v1/image-notifications/{image_notification}")
    Call<AdNotification> imageNotification(@Path("image_notification") String image_notification);

    // Notification
    @GET
    Call<NotificationsResponse> notifications(@Url String url);

    @GET("v1/notifications")
    Call<NotificationsResponse> notifications(@QueryMap Map<String, String> params);

    // Delete notifications
    @POST("v1/notifications/{notification_id}/delete")
    @FormUrlEncoded
    Call<BaseResponse> clearNotificationsById(@Path("notification_id") String notification_id,
                                                  @Field("instance_uuid") String instance_uuid);

    // Delete all notifications
    @POST("v1/notifications/clear-all")
    @FormUrlEncoded
    Call<BaseResponse> clearAllNotifications(@Field("instance_uuid") String instance_uuid);


    // Offers
    @GET("v1/offers")
    Call<Offers> offers();

    /**
     * Basket
     */

    @POST("v1/basket-items")
    @FormUrlEncoded
    Call<AddBasketIItemResponse> addBasketItems(@FieldMap Map<String, String> params);

    // DELETE with a form body
    @HTTP(method = "DELETE", path = "v1/basket-items/{basketItems}", hasBody = true)
    @FormUrlEncoded
    Call<AddBasketIItemResponse> deleteCartItem(@Path("basketItems") String id, @FieldMap Map<String, String> params);

    /**
     * The order id fills the path, and the map entries become form fields.
     */
    @POST("v1/orders/{order}/products")
    @FormUrlEncoded
    Call<AddBasketIItemResponse> addOrderItems(@Path("order") String order_id, @FieldMap Map<String, String> params);

    /**
     * Returns the raw body, which the caller parses itself and must close.
     */
    @GET("v1/basket-items")
    Call<ResponseBody> basketItems(@QueryMap Map<String, String> params);

    /**
     * The raw body is handed back undecoded, like basketItems.
     */
    @GET("v1/baskets")
    Call<ResponseBody> baskets(@QueryMap Map<String, String> params);


    /**
     * Markets
     */

    @GET("v1/markets")
    Call<MarketResponse> markets(@Query("location_id") String location_id);

    /**
     * Shares its path with the one-argument overload but sends coordinates instead of location_id.
     */
    @GET("v1/markets")
    Call<MarketResponse> markets(@Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * The market id fills the {market} path segment.
     */
    @GET("v1/markets/{market}/show")
    Call<MarketDetails> marketDetails(@Path("market") String market_id);

    /**
     * Category
     */

    @GET("v1/food-items")
    Call<Food> foods(@Query("category_id") String category_id);

    /**
     * Products
     */

    @GET
    Call<ProductsResponse> products(@Url String url);

    /**
     * The product id fills the path, and the map entries become query parameters.
     */
    @GET("v1/products/{product}/similar")
    Call<SimilarSuggestedResponse> similarProducts(@Path("product") String product,
                                               @QueryMap Map<String, String> params);

    /**
     * Takes a whole URL, so the caller supplies the path and query.
     */
    @GET
    Call<WalletsResponse> walletTransactions(@Url String url);

    /**
     * Builds the query string for wallet-transactions from the map.
     */
    @GET("v1/wallet-transactions")
    Call<WalletsResponse> walletTransactions(@QueryMap Map<String, String> params);

    /**
     * The product id goes in the path, and the map entries go in the form body.
     */
    @POST("v1/products/{product}/reactions")
    @FormUrlEncoded
    Call<BaseResponse> reactions(@Path("product") String product, @FieldMap Map<String, String> params);

    /**
     * The path has no v1 prefix, so it resolves directly under SERVER_URL.
     */
    @GET("products")
    Call<ProductsResponse> productsLsit(@Query("featured") String featured);

    /**
     * Same path as the overload above, with all query parameters taken from the map.
     */
    @GET("products")
    Call<ProductsResponse> productsLsit(@QueryMap Map<String, String> params);

    /**
     * Unlike productsLsit, this targets the v1 path and builds its query from the map.
     */
    @GET("v1/products")
    Call<ProductsResponse> products(@QueryMap Map<String, String> Params);
    /**
     * Orders
     */

    @GET("orders")
    Call<OrdersResponse> orders(@Query("auth_key") String auth_key);

    /**
     * The auth_key goes in the query string while the map entries go in the form body.
     */
    @POST("order-create")
    @FormUrlEncoded
    Call<BaseResponse> orders(@Query("auth_key") String auth_key, @FieldMap Map<String, String> params);

    /**
     * Splits its arguments like the order-create call: auth_key in the URL, the map in the body.
     */
    @POST("order-delete")
    @FormUrlEncoded
    Call<BaseResponse> ordersDelete(@Query("auth_key") String auth_key, @FieldMap Map<String, String> params);

    /**
     * Takes a whole URL, so paths such as links returned by the server can be fetched as is.
     */
    @GET
    Call<OrdersResponse> ordersList(@Url String url);

    /**
     * Builds the query string for v1/orders from the map.
     */
    @GET("v1/orders")
    Call<OrdersResponse> orders(@QueryMap Map<String, String> params);

    /**
     * The market_id is sent as the only form field.
     */
    @POST("v1/orders/confirm")
    @FormUrlEncoded
    Call<BaseResponse> ordersConfirm(@Field("market_id") String market_id);

    /**
     * The map's entries become form fields, and the reply is decoded as a CompleteOrderResponse.
     */
    @POST("v1/orders")
    @FormUrlEncoded
    Call<CompleteOrderResponse> ordersMake(@FieldMap Map<String, String> params);

    /**
     * A POST with no declared body, so Retrofit sends an empty request body.
     */
    @POST("v1/orders/{order}/duplicate")
    Call<BaseResponse> duplicateOrder(@Path("order") String order_id);

    /**
     * The order id fills the path, and the map entries become form fields.
     */
    @POST("v1/orders/{order}/update")
    @FormUrlEncoded
    Call<BaseResponse> updateTime(@Path("order") String order_id,
                                  @FieldMap Map<String, String> params);

    /**
     * A POST with no declared body; only the order id in the path is sent.
     */
    @POST("v1/orders/{order}/cancel")
    Call<BaseResponse> cancelOrder(@Path("order") String order_id);

    /**
     * The order id fills the {order} path segment.
     */
    @GET("v1/orders/{order}")
    Call<OrderResponse> getOrder(@Path("order") String order_id);

    /**
     * The order id fills the path, and the review values go in the form body.
     */
    @POST("v1/orders/{order}/reviews")
    @FormUrlEncoded
    Call<BaseResponse> review(@Path("order") String order_id,
                              @FieldMap Map<String, String> params);

    /**
     * QR Code
     */

    @POST("v1/used")
    @FormUrlEncoded
    Call<QrCodeResponse> used(@Field("code") String code);

    /**
     * The code is sent as the only form field and decoded as a QrCodeResponse.
     */
    @POST("v1/checkqrcode")
    @FormUrlEncoded
    Call<QrCodeResponse> checkQrCode(@Field("code") String code);

    /**
     * Cities
     */

    @GET("cities")
    Call<CitiesResponse> cites();

    /**
     * Takes a whole URL rather than a fixed path.
     */
    @GET
    Call<CityCountryRsponse> address(@Url String url);

    /**
     * Addresses
     */

    @GET("v1/locations")
    Call<AddressesResponse> locations(@Query("instance_uuid") String instance_uuid);

    /**
     * The reply is decoded into an AddAddressEvent.
     */
    @POST("v1/locations")
    @FormUrlEncoded
    Call<AddAddressEvent> addLocations(@FieldMap Map<String, String> params);

    /**
     * The location id goes in the path and instance_uuid in the query string; no body is sent.
     */
    @DELETE("v1/locations/{location}")
    Call<AddAddressEvent> removeLocations(@Path("location") String locationId,
                                         @Query("instance_uuid") String instance_uuid);

    /**
     * Favorites
     */

    @GET("v1/brands")
    Call<List<Brand>> brands();

    /**
     * The reply is a JSON array decoded straight into a List.
     */
    @GET("v1/favorites")
    Call<List<DevicesResponse>> favorites();

    /**
     * The device id fills the path segment.
     */
    @GET("v1/brand/device/save/{id}")
    Call<FavoriteItem> addToFavorite(@Path("id") String id);

    /**
     * The device id fills the path segment.
     */
    @GET("v1/brand/device/delete/{id}")
    Call<FavoriteItem> deleteFavoriteItem(@Path("id") String id);

    /**
     * The brand id fills the path segment.
     */
    @GET("v1/brand/devices/{id}")
    Call<List<DevicesResponse>> devices(@Path("id") String id);

    /**
     * Path values are matched by name, not by position, so searchName fills {search} even though
     * it is the first parameter.
     */
    @GET("v1/brand/devices/search/{id}/{search}")
    Call<List<DevicesResponse>> searchDevices(@Path("search") String searchName, @Path("id") String id);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * Basics
     */
    @GET("v1/basics")
    Call<BasicsResponse> basic();

    /**
     * The coordinates are sent as form fields named lat and lon.
     */
    @POST("v1/updatelocation")
    @FormUrlEncoded
    Call<BaseResponse> updatelocation(@Field("lat") String latitude, @Field("lon") String longitude);

    /**
     * Takes no arguments and sends an empty POST body.
     */
    @POST("v1/deposit-requests")
    Call<BaseResponse> depositRequest();

    /**
     * The map's entries become form fields in the body.
     */
    @POST("v1/enquiries")
    @FormUrlEncoded
    Call<BaseResponse> enquiries(@FieldMap Map<String, String> params);

}
