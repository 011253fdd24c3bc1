/*
 * Declares the HTTP endpoints the app calls, for Retrofit to turn into a working client. Each
 * method names a path resolved against the base URL the Retrofit instance is built with, and
 * returns a Call that sends nothing until execute or enqueue is called on it. A Call runs once, so
 * a retry needs clone. Most writes are form-encoded POSTs whose @Field strings are the server's
 * parameter names, while profile update and prestige registration also exist as multipart
 * overloads carrying a picture. Replies are parsed into the model classes by the converter
 * registered on the builder.
 */
package gh.com.gulfhotel.webapi;

import gh.com.gulfhotel.model.model.EmailCheckResponse;
import gh.com.gulfhotel.model.model.Gift.ResponseClaimVoucher;
import gh.com.gulfhotel.model.model.GulfSpa.GulfSpaResponse;
import gh.com.gulfhotel.model.model.accountHistory.AccountHistoryResponse;
import gh.com.gulfhotel.model.model.bookATable.BookATableResponse;
import gh.com.gulfhotel.model.model.category.CategoryListResponse;
import gh.com.gulfhotel.model.model.contactUs.ContactUsResponse;
import gh.com.gulfhotel.model.model.dishesList.DishesListResponse;
import gh.com.gulfhotel.model.model.eventDetail.EventDetailResponse;
import gh.com.gulfhotel.model.model.events.EventResponse;
import gh.com.gulfhotel.model.model.forgotPassword.ForgotPasswordResponse;
import gh.com.gulfhotel.model.model.login.LoginResponse;
import gh.com.gulfhotel.model.model.membershipType.MembershipTypeResponse;
import gh.com.gulfhotel.model.model.myReservations.ReservationResponse;
import gh.com.gulfhotel.model.model.offerDetail.OfferDetailResponse;
import gh.com.gulfhotel.model.model.offers.OffersResponse;
import gh.com.gulfhotel.model.model.prestigeClub.ApplyPrestigeClubResponse;
import gh.com.gulfhotel.model.model.prestigeClub.CreditCardResponse;
import gh.com.gulfhotel.model.model.prestigeClub.MetadataResponse;
import gh.com.gulfhotel.model.model.prestigeClub.PrestigeClubResponse;
import gh.com.gulfhotel.model.model.prestigeClub.ProfileUpdateResponse;
import gh.com.gulfhotel.model.model.prestigeClub.VerifyResponse;
import gh.com.gulfhotel.model.model.restaurant.RestaurantResponse;
import gh.com.gulfhotel.model.model.restaurantList.RestaurantCategoryResponse;
import gh.com.gulfhotel.model.model.ticker.TickerRespose;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Methods have no bodies; overloads sharing a name differ in encoding or HTTP method, so the
 * argument types a caller passes choose which request is built.
 */
public interface ApiInterface {

    /**
     * Form POST to reset_password with language, customer id and new password; the reply reuses
     * the forgot-password type. A null argument makes Retrofit leave that field out of the body
     * rather than send the word null.
     */
    @FormUrlEncoded
    @POST("reset_password")
    Call<ForgotPasswordResponse> ChangePassword(@Field("lang") String lang,
                                                @Field("customer_id") String customerId,
                                                @Field("password") String password);

    /**
     * Parameterless GET; because a Call runs once, refreshing the ticker needs a new call or a
     * clone.
     */
    @GET("ticker-json")
    Call<TickerRespose> getTicker();

    @GET("event-json")
    Call<EventResponse> getEvent();

    @GET("special-offers-json")
    Call<OffersResponse> getOffers();

    /**
     * {id} is replaced by the argument after URL-encoding: id 17 requests
     * special-offers-details-json/17, and a slash inside an id is sent as %2F rather than adding a
     * path segment.
     */
    @GET("special-offers-details-json/{id}")
    Call<OfferDetailResponse> getOfferDetail(@Path("id") String id);

    /**
     * Same path substitution as the offer detail; a null id makes Retrofit throw when the request
     * is built, since path values cannot be null.
     */
    @GET("events-details-json/{id}")
    Call<EventDetailResponse> getEventDetail(@Path("id") String id);

    @GET("spa-page-content-json")
    Call<GulfSpaResponse> getGulfSpa();

    /**
     * Sends lang and email in the body as lang=...&email=..., with spaces and symbols
     * percent-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("check_email")
    Call<EmailCheckResponse> checkEmail(@Field("lang") String lang,
                                        @Field("email") String email);

    /**
     * Returns LoginResponse, the same type getAccount produces, so a login reply and a later
     * profile reload are read through one model.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> Login(@Field("lang") String lang,
                              @Field("email") String email,
                              @Field("password") String password);

    /**
     * Form-encoded registration with 25 arguments in a fixed order; callers pass them
     * positionally, so two swapped strings silently land under each other's server keys. Each date
     * goes as three separate year, month and day fields, formatted however the caller builds them.
     */
    @FormUrlEncoded
    @POST("register_prestige")
    Call<ApplyPrestigeClubResponse> addPrestigeClub(@Field("customer_id") String customer_id,
                                                    @Field("lang") String lang,
                                                    @Field("title") String title,
                                                    @Field("first_name") String first_name,
                                                    @Field("last_name") String last_name,
                                                    @Field("email") String email,
                                                    @Field("password") String password,
                                                    @Field("password_confirmation") String password_confirmation,
                                                    @Field("mobile") String mobile,
                                                    @Field("nationality") String nationality,
                                                    @Field("country") String country,
                                                    @Field("birthday_year") String birthday_year,
                                                    @Field("birthday_month") String birthday_month,
                                                    @Field("birthday_day") String birthday_day,
                                                    @Field("club_type_id") String club_type_id,
                                                    @Field("notification") String notification,
                                                    @Field("club_sub_type_id") String club_sub_type_id,
                                                    @Field("address") String address,
                                                    @Field("company") String company,
                                                    @Field("position") String position,
                                                    @Field("wedding_anni_year") String wedding_anni_year,
                                                    @Field("wedding_anni_month") String wedding_anni_month,
                                                    @Field("wedding_anni_day") String wedding_anni_day,
                                                    @Field("is_supplementary") String is_supplementary,
                                                    @Field("parent_id") String parent_id);

    /**
     * Form-encoded profile update with 19 fields and no password, club type, supplementary flag or
     * picture.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Call<ProfileUpdateResponse> updateProfile(@Field("customer_id") String customer_id,
                                              @Field("lang") String lang,
                                              @Field("title") String title,
                                              @Field("first_name") String first_name,
                                              @Field("last_name") String last_name,
                                              @Field("email") String email,
                                              @Field("mobile") String mobile,
                                              @Field("nationality") String nationality,
                                              @Field("country") String country,
                                              @Field("birthday_year") String birthday_year,
                                              @Field("birthday_month") String birthday_month,
                                              @Field("birthday_day") String birthday_day,
                                              @Field("notification") String notification,
                                              @Field("address") String address,
                                              @Field("company") String company,
                                              @Field("position") String position,
                                              @Field("wedding_anni_year") String wedding_anni_year,
                                              @Field("wedding_anni_month") String wedding_anni_month,
                                              @Field("wedding_anni_day") String wedding_anni_day);

    /**
     * Multipart overload of the same endpoint, chosen by passing RequestBody arguments; a null
     * part is left out, so one signature serves updates with or without an image. The picture part
     * name carries a filename into the header: Retrofit writes Content-Disposition: form-data;
     * name="picture"; filename="picture.png", so the server always sees a file named picture.png
     * whatever the image's real format.
     */
    @Multipart
    @POST("update_profile")
    Call<ProfileUpdateResponse> updateProfile(@Part("customer_id") RequestBody customer_id,
                                              @Part("lang") RequestBody lang,
                                              @Part("title") RequestBody title,
                                              @Part("first_name") RequestBody first_name,
                                              @Part("last_name") RequestBody last_name,
                                              @Part("email") RequestBody email,
                                              @Part("mobile") RequestBody mobile,
                                              @Part("nationality") RequestBody nationality,
                                              @Part("country") RequestBody country,
                                              @Part("birthday_year") RequestBody birthday_year,
                                              @Part("birthday_month") RequestBody birthday_month,
                                              @Part("birthday_day") RequestBody birthday_day,
                                              @Part("notification") RequestBody notification,
                                              @Part("address") RequestBody address,
                                              @Part("company") RequestBody company,
                                              @Part("position") RequestBody position,
                                              @Part("wedding_anni_year") RequestBody wedding_anni_year,
                                              @Part("wedding_anni_month") RequestBody wedding_anni_month,
                                              @Part("wedding_anni_day") RequestBody wedding_anni_day,
                                              @Part("picture\"; filename=\"picture.png") RequestBody picture);

    /**
     * Fetches a profile with a fixed trailing segment: id 42 requests customer_profile/42/1. The
     * id travels in the path, not in a body.
     */
    @GET("customer_profile/{id}/1")
    Call<LoginResponse> getAccount(@Path("id") String id);

    /**
     * Multipart registration: the form overload's fields plus picture, which sits just before
     * is_supplementary and parent_id, making it the 24th of 26 arguments; callers building
     * RequestBody values must keep that order.
     */
    @Multipart
    @POST("register_prestige")
    Call<ApplyPrestigeClubResponse> addPrestigeClub(@Part("customer_id") RequestBody customer_id,
                                                    @Part("lang") RequestBody lang,
                                                    @Part("title") RequestBody title,
                                                    @Part("first_name") RequestBody first_name,
                                                    @Part("last_name") RequestBody last_name,
                                                    @Part("email") RequestBody email,
                                                    @Part("password") RequestBody password,
                                                    @Part("password_confirmation") RequestBody password_confirmation,
                                                    @Part("mobile") RequestBody mobile,
                                                    @Part("nationality") RequestBody nationality,
                                                    @Part("country") RequestBody country,
                                                    @Part("birthday_year") RequestBody birthday_year,
                                                    @Part("birthday_month") RequestBody birthday_month,
                                                    @Part("birthday_day") RequestBody birthday_day,
                                                    @Part("club_type_id") RequestBody club_type_id,
                                                    @Part("notification") RequestBody notification,
                                                    @Part("club_sub_type_id") RequestBody club_sub_type_id,
                                                    @Part("address") RequestBody address,
                                                    @Part("company") RequestBody company,
                                                    @Part("position") RequestBody position,
                                                    @Part("wedding_anni_year") RequestBody wedding_anni_year,
                                                    @Part("wedding_anni_month") RequestBody wedding_anni_month,
                                                    @Part("wedding_anni_day") RequestBody wedding_anni_day,
                                                    @Part("picture\"; filename=\"picture.png") RequestBody picture,
                                                    @Part("is_supplementary") RequestBody is_supplementary,
                                                    @Part("parent_id") RequestBody parent_id);

    /**
     * Same path as the POST overload below; this one sends nothing, that one sends an id field in
     * a form body.
     */
    @GET("vip-club-content-json")
    Call<PrestigeClubResponse> getPrestigeClubData();

    @FormUrlEncoded
    @POST("vip-club-content-json")
    Call<PrestigeClubResponse> getPrestigeClubData(@Field("id") String id);

    /**
     * Parameterless GET; its reply type is grouped with the prestige-club models.
     */
    @GET("register_meta_data")
    Call<MetadataResponse> getMetadata();

    /**
     * Shares ForgotPasswordResponse with ChangePassword; this call identifies the account by
     * email, that one by customer id.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<ForgotPasswordResponse> ForgotPassword(@Field("lang") String lang,
                                                @Field("email") String email);

    /**
     * Sends only customer_id, with no lang field, unlike most other customer calls here.
     */
    @FormUrlEncoded
    @POST("account_history")
    Call<AccountHistoryResponse> getAccountHistory(@Field("customer_id") String customerId);

    /**
     * The path string must match the server exactly, since Retrofit resolves it verbatim against
     * the base URL; this camelCase name follows a different style from the snake_case paths.
     */
    @FormUrlEncoded
    @POST("getTableBooking")
    Call<ReservationResponse> getReservations(@Field("lang") String lang,
                                              @Field("customer_id") String customerId);

    /**
     * Sends a field named imei together with the language; claimVoucher at the end of this
     * interface returns the same ResponseClaimVoucher type.
     */
    @FormUrlEncoded
    @POST("get_voucher")
    Call<ResponseClaimVoucher> getGiftVoucher(@Field("imei") String imei,
                                              @Field("lang") String lang);

    /**
     * Form POST with a single type field and no language.
     */
    @FormUrlEncoded
    @POST("browseRestaurantOnline")
    Call<RestaurantResponse> getRestaurant(@Field("type") String type);


    /**
     * Both flags are plain strings; a null parent_id drops the field from the body, whereas an
     * empty string sends parent_id= with no value.
     */
    @FormUrlEncoded
    @POST("membership_types")
    Call<MembershipTypeResponse> getMembershipTypes(@Field("lang") String lang,
                                                    @Field("supplementary") String supplementary,
                                                    @Field("parent_id") String parent_id);

    @FormUrlEncoded
    @POST("contactus-json")
    Call<ContactUsResponse> contactUsWrite(@Field("key") String key,
                                           @Field("comments") String contact_comments,
                                           @Field("first_name") String contact_first_name,
                                           @Field("last_name") String contact_last_name,
                                           @Field("email") String contact_email,
                                           @Field("telephone") String contact_telephone,
                                           @Field("subject") String contact_subject,
                                           @Field("inquiry_type") String inquiry_type,
                                           @Field("contacted") String contacted);


    /**
     * Parameterless GET using the same Online-suffixed camelCase path style as getRestaurant.
     */
    @GET("typeListOnline")
    Call<RestaurantCategoryResponse> getRestaurantCategory();


    /**
     * A null parent_id omits the field entirely, while an empty string sends parent_id= with no
     * value, and the server receives these as different requests.
     */
    @FormUrlEncoded
    @POST("listRestaurantCategoriesOnline")
    Call<CategoryListResponse> getMenuCategory(@Field("restaurant_id") String restaurant_id,
                                               @Field("lang") String lang,
                                               @Field("parent_id") String parent_id);

    /**
     * keyword is a form field percent-encoded by Retrofit; a null keyword omits the field rather
     * than sending an empty search.
     */
    @FormUrlEncoded
    @POST("browseDishes")
    Call<DishesListResponse> getMenuDishes(@Field("lang") String lang,
                                           @Field("restaurant_id") String restaurant_id,
                                           @Field("category_id") String category_id,
                                           @Field("keyword") String keyword);

    /**
     * Carries no customer_id or lang field, so the guest is identified only by the name, email and
     * mobile sent here. Guest count, date and time are strings whose format is whatever the caller
     * builds.
     */
    @FormUrlEncoded
    @POST("addTableBooking")
    Call<BookATableResponse> setBookTable(@Field("restaurant_id") String restaurant_id,
                                          @Field("number_guest") String number_guest,
                                          @Field("date_booking") String date_booking,
                                          @Field("booking_time") String booking_time,
                                          @Field("booking_notes") String booking_notes,
                                          @Field("first_name") String first_name,
                                          @Field("last_name") String last_name,
                                          @Field("email") String email,
                                          @Field("mobile") String mobile);

    /**
     * Posts to add_customer_payment; amount and receipt_no are strings, so a value such as 12.500
     * is sent exactly as the caller formats it, with no rounding or parsing on this side.
     */
    @FormUrlEncoded
    @POST("add_customer_payment")
    Call<VerifyResponse> verifyCard(@Field("lang") String lang,
                                    @Field("customer_id") String customerId,
                                    @Field("restaurant_id") String restaurant_id,
                                    @Field("pin_code") String pin_code,
                                    @Field("amount") String amount,
                                    @Field("receipt_no") String receipt_no);


    /**
     * Every value, including total, is a form string; expiry month and year travel as separate
     * fields, and order_id ties the charge to an order the caller already holds.
     */
    @FormUrlEncoded
    @POST("pay")
    Call<CreditCardResponse> sendCreditCard(@Field("lang") String lang,
                                            @Field("order_id") String order_id,
                                            @Field("card_number") String card_number,
                                            @Field("cvv") String cvv,
                                            @Field("expiry_month") String expiry_month,
                                            @Field("expiry_year") String expiry_year,
                                            @Field("total") String total);

    /**
     * Claims by voucher id and pin code, and parses the reply into the same type getGiftVoucher
     * uses.
     */
    @FormUrlEncoded
    @POST("claim_voucher")
    Call<ResponseClaimVoucher> claimVoucher(@Field("voucher_id") String voucher_id,
                                            @Field("pin_code") String pin_code,
                                            @Field("lang") String lang);

}
