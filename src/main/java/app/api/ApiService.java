/*
 * Declares the app's backend calls as Kotlin suspend functions seen from Java. Each method takes
 * its inputs plus a Continuation, and hands back a Retrofit Response wrapping a model from the
 * data.model package. Most calls start with an authToken string, followed either by plain String
 * identifiers or by one request model. getBillPayment, sendFeedback and telcoReload take no token
 * at all. The interface holds no state of its own, and a response body is either a single model or
 * a List of models.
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

/**
 * Every call takes a Continuation typed to Response of the expected body and returns Object.
 * The Continuation's type argument, not the return type, fixes what a caller receives. Changing a
 * response model therefore means changing that type argument, and the compiler checks nothing
 * through the Object return.
 */
public interface ApiService {

    /**
     * Follows Kotlin's suspend calling convention: the returned Object is either the Response
     * itself or the coroutine suspension marker, in which case the Response is later passed to the
     * continuation. Kotlin callers simply await the value.
     */
    Object getUser(String authToken, Continuation<? super Response<GetUserResponse>> continuation);

    /**
     * version travels as a raw String and no format is imposed here, so caller and server must
     * agree on it.
     */
    Object checkForceUpdate(String authToken, String version, Continuation<? super Response<ForceUpdateResponse>> continuation);

    /**
     * A non-success HTTP status still produces a Response rather than an exception, so callers
     * check isSuccessful before reading body(), which is null in that case; transport failures
     * surface as exceptions instead.
     */
    Object updateUserLogin(String authToken, UpdateUserLoginRequest request, Continuation<? super Response<UpdateUserLoginResponse>> continuation);

    /**
     * Token and subscriber_id are both Strings, so passing them in swapped order compiles without
     * complaint.
     */
    Object getSubscriberName(String authToken, String subscriber_id, Continuation<? super Response<GetSubscriberNameResponse>> continuation);

    /**
     * The body is a List with one GetProjectListResponse per element. An empty list from a
     * successful call and a null body from a failed one are separate cases for callers.
     */
    Object getProjectList(String authToken, Continuation<? super Response<List<GetProjectListResponse>>> continuation);

    /**
     * Unlike the other list calls, the element type is the nested GetCategoryResponse.Category, so
     * the body is the bare category list and not a GetCategoryResponse wrapper.
     */
    Object getCategories(String authToken, CategoryRequest request, Continuation<? super Response<List<GetCategoryResponse.Category>>> continuation);

    Object sendOtpVerifyPhoneNo(String authToken, SendOTPVerifyPhoneNoRequest request, Continuation<? super Response<SendOTPVerifyPhoneNoResponse>> continuation);

    /**
     * user_id comes before property_id and both are Strings, so a swap compiles silently; the body
     * is a List of GetUserInfo3Response.
     */
    Object getUserInfo3(String authToken, String user_id, String property_id, Continuation<? super Response<List<GetUserInfo3Response>>> continuation);

    /**
     * One of the three calls with no authToken parameter; the BillPaymentRequest model is the only
     * input besides the continuation.
     */
    Object getBillPayment(BillPaymentRequest request, Continuation<? super Response<GetBillPaymentResponse>> continuation);

    /**
     * Also takes no token: the FeedbackRequest is the whole input.
     */
    Object sendFeedback(FeedbackRequest request, Continuation<? super Response<FeedbackResponse>> continuation);

    Object getStatement(String authToken, StatementRequest request, Continuation<? super Response<StatementResponse>> continuation);

    /**
     * Returns a single NewsBulletinResponse, whereas getNewsBulletinById returns a List, so code
     * handling one cannot be reused for the other unchanged.
     */
    Object getNewsBulletin(String authToken, NewsBulletinRequest request, Continuation<? super Response<NewsBulletinResponse>> continuation);

    /**
     * Notifications are addressed here by user_id, while the read-by-id and delete-by-id calls
     * take a notificationId instead.
     */
    Object getNotifications(String authToken, String user_id, Continuation<? super Response<GetNotification2Response>> continuation);

    /**
     * The SOS call answers with a List of SendSOSAlertResponse rather than a single result.
     */
    Object sendSosAlert(String authToken, SendSOSAlertRequest request, Continuation<? super Response<List<SendSOSAlertResponse>>> continuation);

    /**
     * Company info also comes back as a List, even though a single request model is sent.
     */
    Object getCompanyInfo(String authToken, GetCompanyInfoRequest request, Continuation<? super Response<List<GetCompanyInfoResponse>>> continuation);

    Object getStatementHistory(String authToken, StatementHistoryRequest request, Continuation<? super Response<StatementHistoryResponse>> continuation);

    Object checkTacVerify(String authToken, CheckTACVerifyRequest request, Continuation<? super Response<CheckTACVerifyResponse>> continuation);

    Object updateUserProfile(String authToken, UserProfileUpdateRequest request, Continuation<? super Response<UserProfileUpdateResponse>> continuation);

    Object getPromoList(String authToken, Continuation<? super Response<List<PromoListResponse>>> continuation);

    Object getVisitorApprovalDetail(String authToken, VisitorApprovalDetailRequest request, Continuation<? super Response<VisitorApprovalDetailResponse>> continuation);

    /**
     * Banners are requested with a HomepageRequest model and arrive as a List of
     * GetBannersResponse.
     */
    Object getBanners(String authToken, HomepageRequest request, Continuation<? super Response<List<GetBannersResponse>>> continuation);

    Object getStatementBillPayment(String authToken, StatementBillPaymentRequest request, Continuation<? super Response<StatementBillPaymentResponse>> continuation);

    /**
     * Takes only the token, so no filter is sent from this side and the whole list comes back as
     * returned.
     */
    Object getBankInSlipInfoList(String authToken, Continuation<? super Response<List<BankInSlipInfoListResponse>>> continuation);

    /**
     * Pairs with getBankInSlipViewById at the end of the interface; each has its own request and
     * response model, so the two are not interchangeable.
     */
    Object getBankInSlipView(String authToken, BankInSlipViewRequest request, Continuation<? super Response<BankInSlipViewResponse>> continuation);

    /**
     * A lookup by id that still returns a List of NewsBulletinByIDResponse, so callers must pick
     * the element themselves and handle an empty list.
     */
    Object getNewsBulletinById(String authToken, NewsBulletinByIDRequest request, Continuation<? super Response<List<NewsBulletinByIDResponse>>> continuation);

    /**
     * Twelve String parameters precede the attachments in a fixed order. Any two can be swapped
     * without a compile error, so callers must follow this exact sequence. Attachments go as an
     * ArrayList of MultipartBody.Part.
     */
    Object submitBankInSlip(String authToken, String userId, String propertyId,
                            String hawkerName, String receiptType, String date,
                            String bank, String acNo, String depositBy, String paymentMode,
                            String details, String remark, ArrayList<MultipartBody.Part> attachmentArrayList, Continuation<? super Response<BankInSlipSubmitResponse>> continuation);

    /**
     * Takes only the token and returns a single model.
     */
    Object getCsPhoneNumber(String authToken, Continuation<? super Response<GetCSPhoneNumberResponse>> continuation);

    /**
     * Acts on one notification through notificationId; readAllNotifications below acts on all of a
     * user's notifications through user_id.
     */
    Object readNotificationById(String authToken, String notificationId, Continuation<? super Response<NotificationReadByIDResponse>> continuation);

    Object readAllNotifications(String authToken, String user_id, Continuation<? super Response<NotificationReadAllResponse>> continuation);

    Object getUserProfile(String authToken, UserProfileRequest request, Continuation<? super Response<UserProfileResponse>> continuation);

    /**
     * Same parameter shape as readNotificationById: the token, then notificationId, both as
     * Strings.
     */
    Object deleteNotificationById(String authToken, String notificationId, Continuation<? super Response<NotificationDeleteByIDResponse>> continuation);

    Object deleteAllNotifications(String authToken, String user_id, Continuation<? super Response<NotificationDeleteAllResponse>> continuation);

    /**
     * Takes user_id then property_id, both Strings, the same order updateUserDefaultProperty uses
     * below; passing them reversed compiles.
     */
    Object deleteUserProperty(String authToken, String user_id, String property_id, Continuation<? super Response<DeleteUserProperty2Repsonse>> continuation);

    Object updateUserDefaultProperty(String authToken, String user_id, String property_id, Continuation<? super Response<UpdateUserDefaultProperty2Repsonse>> continuation);

    Object emergencyContact(String authToken, EmergencyContactRequest request, Continuation<? super Response<EmergencyContactResponse>> continuation);

    Object addVisitorInvitationPass(String authToken, VisitorInvitationPassAddRequest request, Continuation<? super Response<VisitorInvitationPassAddResponse>> continuation);

    /**
     * The third call without authToken: only the TelcoReloadRequest is sent.
     */
    Object telcoReload(TelcoReloadRequest request, Continuation<? super Response<GetTelcoReloadResponse>> continuation);

    Object getVisitorPurposes(String authToken, VisitorPurposeDdlRequest request, Continuation<? super Response<VisitorPurposeDdlResponse>> continuation);

    Object getVisitorInvitationDetails(String authToken, VisitorInvitationDetailsRequest request, Continuation<? super Response<VisitorInvitationDetailsResponse>> continuation);

    Object updateFcmToken(String authToken, UpdateFCMTokenRequest request, Continuation<? super Response<UpdateFCMTokenResponse>> continuation);

    /**
     * Takes only the token and returns a List of GetToopProductsResponse.
     */
    Object getToopProducts(String authToken, Continuation<? super Response<List<GetToopProductsResponse>>> continuation);

    Object addNewProject(String authToken, AddNewProjectRequest request, Continuation<? super Response<AddNewProjectResponse>> continuation);

    Object registerVisitorInvitation(String authToken, VisitorRegisterInvitationRequest request, Continuation<? super Response<VisitorRegisterInvitationResponse>> continuation);

    Object invitePerson(String authToken, VisitorPersonInviteRequest request, Continuation<? super Response<VisitorPersonInviteResponse>> continuation);

    /**
     * Four Strings in a row (authToken, propertyId, imei, type): any reordering compiles, so
     * argument order is the only guard.
     */
    Object getPaymentStatus(String authToken, String propertyId, String imei, String type, Continuation<? super Response<PaymentStatusResponse>> continuation);

    /**
     * payNow takes one request model, unlike getPaymentStatus, which takes loose Strings.
     */
    Object payNow(String authToken, PaymentPayNowRequest request, Continuation<? super Response<PaymentPayNowResponse>> continuation);

    /**
     * The two breakdown calls mirror getStatementHistory and getStatementBillPayment, each with
     * its own request and response types.
     */
    Object getStatementHistoryBreakdown(String authToken, StatementHistoryBreakdownRequest request, Continuation<? super Response<StatementHistoryBreakdownResponse>> continuation);

    Object getStatementBillPaymentBreakdown(String authToken, StatementBillPaymentBreakdownRequest request, Continuation<? super Response<StatementBillPaymentBreakdownResponse>> continuation);

    Object reInviteVisitor(String authToken, VisitorReInviteVisitorRequest request, Continuation<? super Response<VisitorReInviteVisitorResponse>> continuation);

    Object agreeToVisit(String authToken, VisitorAgreeToVisitRequest request, Continuation<? super Response<VisitorAgreeToVisitResponse>> continuation);

    /**
     * The by-id counterpart of getBankInSlipView, taking a BankInSlipViewByIDRequest in place of a
     * BankInSlipViewRequest.
     */
    Object getBankInSlipViewById(String authToken, BankInSlipViewByIDRequest request, Continuation<? super Response<BankInSlipViewByIDResponse>> continuation);

}
