/*
 * Declares a Retrofit service interface in which each method describes one HTTP call to the app's
 * backend. Retrofit generates the implementation at runtime. The trailing Continuation parameter
 * is how a Kotlin suspend function appears to Java, so every call runs inside a coroutine. Most
 * methods take the full endpoint through @Url, so the caller picks the address per call; a few
 * carry a fixed relative path that is resolved against the base URL of the Retrofit instance.
 * Request and response objects are converted by whatever converter that instance registers.
 */
package app.api;

import com.lordetor.klik.data.model.AddNewProjectRequest;
import com.lordetor.klik.data.model.AddNewProjectResponse;
import com.lordetor.klik.data.model.BankInSlipInfoListResponse;
import com.lordetor.klik.data.model.BankInSlipSubmitResponse;
import com.lordetor.klik.data.model.BankInSlipViewByIDRequest;
import com.lordetor.klik.data.model.BankInSlipViewByIDResponse;
import com.lordetor.klik.data.model.BankInSlipViewRequest;
import com.lordetor.klik.data.model.BankInSlipViewResponse;
import com.lordetor.klik.data.model.BillPaymentRequest;
import com.lordetor.klik.data.model.CategoryRequest;
import com.lordetor.klik.data.model.CheckTACVerifyRequest;
import com.lordetor.klik.data.model.CheckTACVerifyResponse;
import com.lordetor.klik.data.model.DeleteUserProperty2Repsonse;
import com.lordetor.klik.data.model.EmergencyContactRequest;
import com.lordetor.klik.data.model.EmergencyContactResponse;
import com.lordetor.klik.data.model.FeedbackRequest;
import com.lordetor.klik.data.model.FeedbackResponse;
import com.lordetor.klik.data.model.ForceUpdateResponse;
import com.lordetor.klik.data.model.GetBannersResponse;
import com.lordetor.klik.data.model.GetBillPaymentResponse;
import com.lordetor.klik.data.model.GetCSPhoneNumberResponse;
import com.lordetor.klik.data.model.GetCategoryResponse;
import com.lordetor.klik.data.model.GetCompanyInfoRequest;
import com.lordetor.klik.data.model.GetCompanyInfoResponse;
import com.lordetor.klik.data.model.GetNotification2Response;
import com.lordetor.klik.data.model.GetProjectListResponse;
import com.lordetor.klik.data.model.GetSubscriberNameResponse;
import com.lordetor.klik.data.model.GetTelcoReloadResponse;
import com.lordetor.klik.data.model.GetToopProductsResponse;
import com.lordetor.klik.data.model.GetUserInfo3Response;
import com.lordetor.klik.data.model.GetUserResponse;
import com.lordetor.klik.data.model.HomepageRequest;
import com.lordetor.klik.data.model.NewsBulletinByIDRequest;
import com.lordetor.klik.data.model.NewsBulletinByIDResponse;
import com.lordetor.klik.data.model.NewsBulletinRequest;
import com.lordetor.klik.data.model.NewsBulletinResponse;
import com.lordetor.klik.data.model.NotificationDeleteAllResponse;
import com.lordetor.klik.data.model.NotificationDeleteByIDResponse;
import com.lordetor.klik.data.model.NotificationReadAllResponse;
import com.lordetor.klik.data.model.NotificationReadByIDResponse;
import com.lordetor.klik.data.model.PaymentPayNowRequest;
import com.lordetor.klik.data.model.PaymentPayNowResponse;
import com.lordetor.klik.data.model.PaymentStatusResponse;
import com.lordetor.klik.data.model.PromoListResponse;
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoRequest;
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoResponse;
import com.lordetor.klik.data.model.SendSOSAlertRequest;
import com.lordetor.klik.data.model.SendSOSAlertResponse;
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownRequest;
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownResponse;
import com.lordetor.klik.data.model.StatementBillPaymentRequest;
import com.lordetor.klik.data.model.StatementBillPaymentResponse;
import com.lordetor.klik.data.model.StatementHistoryBreakdownRequest;
import com.lordetor.klik.data.model.StatementHistoryBreakdownResponse;
import com.lordetor.klik.data.model.StatementHistoryRequest;
import com.lordetor.klik.data.model.StatementHistoryResponse;
import com.lordetor.klik.data.model.StatementRequest;
import com.lordetor.klik.data.model.StatementResponse;
import com.lordetor.klik.data.model.TelcoReloadRequest;
import com.lordetor.klik.data.model.UpdateFCMTokenRequest;
import com.lordetor.klik.data.model.UpdateFCMTokenResponse;
import com.lordetor.klik.data.model.UpdateUserDefaultProperty2Repsonse;
import com.lordetor.klik.data.model.UpdateUserLoginRequest;
import com.lordetor.klik.data.model.UpdateUserLoginResponse;
import com.lordetor.klik.data.model.UserProfileRequest;
import com.lordetor.klik.data.model.UserProfileResponse;
import com.lordetor.klik.data.model.UserProfileUpdateRequest;
import com.lordetor.klik.data.model.UserProfileUpdateResponse;
import com.lordetor.klik.data.model.VisitorAgreeToVisitRequest;
import com.lordetor.klik.data.model.VisitorAgreeToVisitResponse;
import com.lordetor.klik.data.model.VisitorApprovalDetailRequest;
import com.lordetor.klik.data.model.VisitorApprovalDetailResponse;
import com.lordetor.klik.data.model.VisitorInvitationDetailsRequest;
import com.lordetor.klik.data.model.VisitorInvitationDetailsResponse;
import com.lordetor.klik.data.model.VisitorInvitationPassAddRequest;
import com.lordetor.klik.data.model.VisitorInvitationPassAddResponse;
import com.lordetor.klik.data.model.VisitorPersonInviteRequest;
import com.lordetor.klik.data.model.VisitorPersonInviteResponse;
import com.lordetor.klik.data.model.VisitorPurposeDdlRequest;
import com.lordetor.klik.data.model.VisitorPurposeDdlResponse;
import com.lordetor.klik.data.model.VisitorReInviteVisitorRequest;
import com.lordetor.klik.data.model.VisitorReInviteVisitorResponse;
import com.lordetor.klik.data.model.VisitorRegisterInvitationRequest;
import com.lordetor.klik.data.model.VisitorRegisterInvitationResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Each method returns Object because a suspend function seen from Java returns either its result
 * or the coroutine-suspended marker. Wrapping results in Response means an error HTTP status does
 * not throw: callers must check isSuccessful, since body() is then null and errorBody() holds the
 * payload. I/O failures and conversion errors still surface as exceptions.
 */
public interface ApiService2 {

    /**
     * The URL is used as given, or resolved against the base URL if it is relative. projectcode is
     * appended as a query parameter that Retrofit URL-encodes. A null projectCode drops the
     * parameter entirely rather than sending an empty value.
     */
    @GET
    Object getSubscriberName(
        @Url String url,
        @Query("projectcode") String projectCode,
        Continuation<? super Response<GetSubscriberNameResponse>> continuation);

    @POST
    Object getCompanyInfo(
        @Url String url,
        @Body GetCompanyInfoRequest getCompanyInfoRequest,
        Continuation<? super Response<List<GetCompanyInfoResponse>>> continuation);

    /**
     * This call has the same shape as most POSTs here: a caller-supplied address plus one object
     * serialized as the body.
     */
    @POST
    Object updateUserLogin(
        @Url String url,
        @Body UpdateUserLoginRequest request,
        Continuation<? super Response<UpdateUserLoginResponse>> continuation);

    @POST
    Object userProfileUpdate(
        @Url String url,
        @Body UserProfileUpdateRequest userProfileUpdateRequest,
        Continuation<? super Response<UserProfileUpdateResponse>> continuation);

    /**
     * The path starts with a slash, so it replaces any path on the base URL. With a base path of
     * /x/, the request goes to /api/app/v2/user on the same host. The token is copied verbatim
     * into the Authorization header, so any scheme prefix must already be part of it. A null token
     * omits the header.
     */
    @GET("/api/app/v2/user")
    Object getUser(
        @Header("Authorization") String token,
        Continuation<? super Response<GetUserResponse>> continuation);

    @POST
    Object sendOTPVerifyPhoneNo(
        @Url String url,
        @Body SendOTPVerifyPhoneNoRequest sendOTPVerifyPhoneNoRequest,
        Continuation<? super Response<SendOTPVerifyPhoneNoResponse>> continuation);

    @POST
    Object checkTACVerify(
        @Url String url,
        @Body CheckTACVerifyRequest request,
        Continuation<? super Response<CheckTACVerifyResponse>> continuation);

    @POST
    Object emergencyContact(
        @Url String url,
        @Body EmergencyContactRequest request,
        Continuation<? super Response<EmergencyContactResponse>> continuation);

    /**
     * The SOS reply is declared as a list, so callers should handle zero or several elements
     * rather than assume one.
     */
    @POST
    Object sendSOSAlert(
        @Url String url,
        @Body SendSOSAlertRequest request,
        Continuation<? super Response<List<SendSOSAlertResponse>>> continuation);

    /**
     * Only the URL is passed, so any parameters the endpoint needs must already be encoded into it
     * by the caller.
     */
    @GET
    Object getCSSPhoneNumber(
        @Url String url,
        Continuation<? super Response<GetCSPhoneNumberResponse>> continuation);

    /**
     * Both values use encoded = true, so Retrofit inserts them without percent-encoding. A version
     * containing spaces or & must be encoded by the caller, or it corrupts the query. The Java
     * parameter named projectCode is sent under the name os.
     */
    @GET("/api/app/version/should-update")
    Object forceUpdate(
        @Query(value = "os", encoded = true) String projectCode,
        @Query(value = "version", encoded = true) String version,
        Continuation<? super Response<ForceUpdateResponse>> continuation);

    @POST
    Object userProfile(
        @Url String url,
        @Body UserProfileRequest userProfileRequest,
        Continuation<? super Response<UserProfileResponse>> continuation);

    /**
     * The home page request returns a list of banner objects rather than a single wrapper.
     */
    @POST
    Object homePage(
        @Url String url,
        @Body HomepageRequest homePageRequest,
        Continuation<? super Response<List<GetBannersResponse>>> continuation);

    @POST
    Object newsBulletin(
        @Url String url,
        @Body NewsBulletinRequest newsBulletinRequest,
        Continuation<? super Response<NewsBulletinResponse>> continuation);

    /**
     * Although the lookup is by ID, the reply is declared as a list, so callers must cope with an
     * empty list or several entries.
     */
    @POST
    Object newsBulletinById(
        @Url String url,
        @Body NewsBulletinByIDRequest newsBulletinByIDRequest,
        Continuation<? super Response<List<NewsBulletinByIDResponse>>> continuation);

    @POST
    Object statement(
        @Url String url,
        @Body StatementRequest request,
        Continuation<? super Response<StatementResponse>> continuation);

    @POST
    Object statementHistory(
        @Url String url,
        @Body StatementHistoryRequest request,
        Continuation<? super Response<StatementHistoryResponse>> continuation);

    @POST
    Object statementHistoryBreakdown(
        @Url String url,
        @Body StatementHistoryBreakdownRequest request,
        Continuation<? super Response<StatementHistoryBreakdownResponse>> continuation);

    /**
     * Unlike newsBulletinById, this by-ID lookup expects a single object in the body.
     */
    @POST
    Object bankInslipViewById(
        @Url String url,
        @Body BankInSlipViewByIDRequest request,
        Continuation<? super Response<BankInSlipViewByIDResponse>> continuation);

    @POST
    Object deleteAllNotifications(
        @Url String url,
        @Query("cssuniquekey") String cssuniquekey,
        Continuation<? super Response<NotificationDeleteAllResponse>> continuation);

    @GET
    Object getNotification(
        @Url String url,
        @Query("cssuniquekey") String cssuniquekey,
        Continuation<? super Response<GetNotification2Response>> continuation);

    /**
     * Query parameters are appended in declaration order after any query already in url. For
     * example, keys A and B give ...?cssuniquekey=A&phoneid=B.
     */
    @GET
    Object getUserInform(
        @Url String url,
        @Query("cssuniquekey") String cssuniquekey,
        @Query("phoneid") String phoneid,
        Continuation<? super Response<List<GetUserInfo3Response>>> continuation);

    @GET
    Object getProjectList(
        @Url String url,
        Continuation<? super Response<List<GetProjectListResponse>>> continuation);

    /**
     * Like deleteAllNotifications, this POST has no body and sends both identifiers as query
     * parameters. A null cssuserid drops that parameter instead of failing locally.
     */
    @POST
    Object getDeleteUserProperty(
        @Url String url,
        @Query("cssuniquekey") String cssuniquekey,
        @Query("cssuserid") String cssuserid,
        Continuation<? super Response<DeleteUserProperty2Repsonse>> continuation);

    @POST
    Object updateUserDefaultProperty(
        @Url String url,
        @Query("cssuniquekey") String cssuniquekey,
        @Query("cssuserid") String cssuserid,
        Continuation<? super Response<UpdateUserDefaultProperty2Repsonse>> continuation);

    /**
     * notificationid is a String that Retrofit percent-encodes; read and delete by ID differ only
     * in the URL the caller passes.
     */
    @POST
    Object readByIdNotifications(
        @Url String url,
        @Query("notificationid") String notificationid,
        Continuation<? super Response<NotificationReadByIDResponse>> continuation);

    @POST
    Object deleteByIdNotifications(
        @Url String url,
        @Query("notificationid") String notificationid,
        Continuation<? super Response<NotificationDeleteByIDResponse>> continuation);

    @POST
    Object readAllNotifications(
        @Url String url,
        @Query("cssuniquekey") String cssuniquekey,
        Continuation<? super Response<NotificationReadAllResponse>> continuation);

    /**
     * There is no leading slash, so the path is resolved under the base URL's path. With a base
     * path of /x/, this becomes /x/api/app/feedbacks, unlike getUser, which ignores the base path.
     */
    @POST("api/app/feedbacks")
    Object feedbacks(
        @Body FeedbackRequest request,
        Continuation<? super Response<FeedbackResponse>> continuation);

    @POST
    Object paymentPayNow(
        @Url String url,
        @Body PaymentPayNowRequest request,
        Continuation<? super Response<PaymentPayNowResponse>> continuation);

    /**
     * Three query parameters are appended to the given URL. amount is a String, so it is sent
     * exactly as the caller formatted it: "10.50" stays "10.50", with no numeric normalisation.
     */
    @GET
    Object paymentReturnUrl(
        @Url String url,
        @Query("merchantcode") String merchantcode,
        @Query("refno") String refno,
        @Query("amount") String amount,
        Continuation<? super Response<PaymentStatusResponse>> continuation);

    @POST
    Object statementBillPayment(
        @Url String url,
        @Body StatementBillPaymentRequest request,
        Continuation<? super Response<StatementBillPaymentResponse>> continuation);

    @POST
    Object statementBillPaymentBreakdown(
        @Url String url,
        @Body StatementBillPaymentBreakdownRequest request,
        Continuation<? super Response<StatementBillPaymentBreakdownResponse>> continuation);

    /**
     * The route segment is substituted with encoded = true, so slashes and other reserved
     * characters pass through unescaped. For example, a/b yields api/app/banner-item/a/b, which
     * adds a path level. A null promoRoute makes Retrofit throw IllegalArgumentException before
     * sending.
     */
    @GET("api/app/banner-item/{promo_route}")
    Object getPromoList(
        @Path(value = "promo_route", encoded = true) String promoRoute,
        Continuation<? super Response<List<PromoListResponse>>> continuation);

    /**
     * The reply is mapped straight to a list of the nested Category type, not to the outer
     * GetCategoryResponse.
     */
    @POST
    Object getCategory(
        @Url String url,
        @Body CategoryRequest categoryRequest,
        Continuation<? super Response<List<GetCategoryResponse.Category>>> continuation);

    @POST
    Object toopUpdateFcmToken(
        @Url String url,
        @Body UpdateFCMTokenRequest request,
        Continuation<? super Response<UpdateFCMTokenResponse>> continuation);

    /**
     * encoded = false is Retrofit's default, so the value is percent-encoded. The Java parameter
     * named projectCode is sent as PCategory.
     */
    @GET("api/app/toop-products")
    Object getToopProducts(
        @Query(value = "PCategory", encoded = false) String projectCode,
        Continuation<? super Response<List<GetToopProductsResponse>>> continuation);

    /**
     * This call shares its path with getTelcoReload; only the body type and the expected response
     * type distinguish the two. The server must therefore tell the requests apart from the body's
     * content alone.
     */
    @POST("api/app/toop-securepay")
    Object getBillPayment(
        @Body BillPaymentRequest request,
        Continuation<? super Response<GetBillPaymentResponse>> continuation);

    @POST("api/app/toop-securepay")
    Object getTelcoReload(
        @Body TelcoReloadRequest request,
        Continuation<? super Response<GetTelcoReloadResponse>> continuation);


    /* Visitor Management */

    @POST
    Object visitorInvitationDetails(
        @Url String url,
        @Body VisitorInvitationDetailsRequest request,
        Continuation<? super Response<VisitorInvitationDetailsResponse>> continuation);

    /**
     * The visitor methods from here on share one shape: a POST of one serialized request object to
     * a caller-supplied URL, returning a single typed response.
     */
    @POST
    Object visitorRegisterInvitation(
        @Url String url,
        @Body VisitorRegisterInvitationRequest request,
        Continuation<? super Response<VisitorRegisterInvitationResponse>> continuation);

    @POST
    Object visitorAgreeToVisit(
        @Url String url,
        @Body VisitorAgreeToVisitRequest request,
        Continuation<? super Response<VisitorAgreeToVisitResponse>> continuation);

    @POST
    Object visitorPurposeDDL(
        @Url String url,
        @Body VisitorPurposeDdlRequest request,
        Continuation<? super Response<VisitorPurposeDdlResponse>> continuation);

    @POST
    Object visitorReInviteVisitor(
        @Url String url,
        @Body VisitorReInviteVisitorRequest request,
        Continuation<? super Response<VisitorReInviteVisitorResponse>> continuation);

    @POST
    Object visitorApprovalDetail(
        @Url String url,
        @Body VisitorApprovalDetailRequest request,
        Continuation<? super Response<VisitorApprovalDetailResponse>> continuation);

    @POST
    Object visitorInvitationPassAdd(
        @Url String url,
        @Body VisitorInvitationPassAddRequest request,
        Continuation<? super Response<VisitorInvitationPassAddResponse>> continuation);

    @POST
    Object visitorPersonInvite(
        @Url String url,
        @Body VisitorPersonInviteRequest request,
        Continuation<? super Response<VisitorPersonInviteResponse>> continuation);

    @POST
    Object addNewProjectApi(
        @Url String url,
        @Body AddNewProjectRequest request,
        Continuation<? super Response<AddNewProjectResponse>> continuation);

    /**
     * The only input is the URL. The reply is declared as a list, so callers should handle an
     * empty list.
     */
    @GET
    Object getBankInSlipInfoList(
        @Url String url,
        Continuation<? super Response<List<BankInSlipInfoListResponse>>> continuation);

    /**
     * The slip lookup here takes a request body, whereas bankInslipViewById above takes a by-ID
     * request object.
     */
    @POST
    Object bankInslipView(
        @Url String url,
        @Body BankInSlipViewRequest request,
        Continuation<? super Response<BankInSlipViewResponse>> continuation);

    @Multipart
    @POST
    Object bankInslipSubmit(
        @Url String url,
        @Query("myconnection.servername") String servername,
        @Query("myconnection.dbname") String dbname,
        @Query("myconnection.dbusername") String dbusername,
        @Query("myconnection.dbpassword") String dbpassword,
        @Query("myconnection.serverurl") String serverurl,

        @Query("Logincode") String logincode,
        @Query("Lotno") String lotno,
        @Query("Deptcode") String deptcode,
        @Query("Remarks") String remarks,
        @Query("Amount") String amount,
        @Query("Bankinfo") String bankinfo,
        @Part ArrayList<MultipartBody.Part> file,
        Continuation<? super Response<BankInSlipSubmitResponse>> continuation);

}
