/*
 * Adapts one service interface onto another. Each ApiService method that takes a Continuation is
 * answered by a single call on the wrapped ApiService2, usually under a different method name,
 * with the arguments kept in the same order. The Continuation parameter and the Object return are
 * how Kotlin suspend functions look from Java: the wrapped call either returns its result at once
 * or signals suspension, and later resumes the caller's continuation itself. The only state is the
 * wrapped service, fixed at construction, so no call depends on another having been made first.
 * Nothing is cached, retried or validated here.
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

/** Implements ApiService by forwarding every call unchanged to the wrapped service. */
public final class ApiDelegate implements ApiService {

    /**
     * This is the single target of every forwarded call, assigned once in the constructor. Because
     * it is public, callers can also reach the wrapped service directly under its own method names
     * and skip this adapter.
     */
    public final ApiService2 service;

    /**
     * No null check is made, so a null service is accepted here and fails only later, with a
     * NullPointerException on the first forwarded call.
     */
    public ApiDelegate(ApiService2 apiService) {
        this.service = apiService;
    }

    /**
     * The Object returned is whatever the wrapped call returns for this continuation: either the
     * response or the suspension marker. It is passed back without inspection, as in every method
     * below.
     */
    @Override
    public Object getBankInSlipInfoList(String token, Continuation<? super Response<List<BankInSlipInfoListResponse>>> continuation) {
        // The continuation goes through untouched, so when the request completes, the wrapped
        // service resumes the original caller directly and this class takes no further part.
        return service.getBankInSlipInfoList(token, continuation);
    }

    @Override
    public Object getBankInSlipView(String token, BankInSlipViewRequest request, Continuation<? super Response<BankInSlipViewResponse>> continuation) {
        // The interface name getBankInSlipView maps onto bankInslipView. The request and response
        // types are the same on both sides, so no conversion happens.
        return service.bankInslipView(token, request, continuation);
    }

    @Override
    public Object getBankInSlipViewById(String token, BankInSlipViewByIDRequest request, Continuation<? super Response<BankInSlipViewByIDResponse>> continuation) {
        // Same pairing as the view call above, but keyed by the ID request, mapped onto
        // bankInslipViewById.
        return service.bankInslipViewById(token, request, continuation);
    }

    @Override
    public Object getCategories(String token, CategoryRequest categoryRequest, Continuation<? super Response<List<GetCategoryResponse.Category>>> continuation) {
        // The interface's plural getCategories maps onto the singular getCategory. The response
        // element type is the nested GetCategoryResponse.Category, not the outer response class.
        return service.getCategory(token, categoryRequest, continuation);
    }

    @Override
    public Object getCompanyInfo(String token, GetCompanyInfoRequest getCompanyInfoRequest, Continuation<? super Response<List<GetCompanyInfoResponse>>> continuation) {
        // Company info comes back as a list of GetCompanyInfoResponse, forwarded as one call with
        // no paging or filtering here.
        return service.getCompanyInfo(token, getCompanyInfoRequest, continuation);
    }

    @Override
    public Object getCsPhoneNumber(String token, Continuation<? super Response<GetCSPhoneNumberResponse>> continuation) {
        // The interface name getCsPhoneNumber maps onto getCSSPhoneNumber. Only the token is sent,
        // with no request body.
        return service.getCSSPhoneNumber(token, continuation);
    }

    @Override
    public Object getPromoList(String token, Continuation<? super Response<List<PromoListResponse>>> continuation) {
        // The token is the banner route; the wrapped method puts it in the path.
        return service.getPromoList(token, continuation);
    }

    @Override
    public Object getProjectList(String token, Continuation<? super Response<List<GetProjectListResponse>>> continuation) {
        // Only the token is sent; the project list is returned whole as a list.
        return service.getProjectList(token, continuation);
    }

    @Override
    public Object getStatement(String token, StatementRequest statementRequest, Continuation<? super Response<StatementResponse>> continuation) {
        // The statement family maps get-prefixed interface names onto bare names: getStatement
        // becomes statement, and the next four follow the same pattern.
        return service.statement(token, statementRequest, continuation);
    }

    @Override
    public Object getStatementHistory(String token, StatementHistoryRequest statementHistoryRequest, Continuation<? super Response<StatementHistoryResponse>> continuation) {
        return service.statementHistory(token, statementHistoryRequest, continuation);
    }

    @Override
    public Object getStatementHistoryBreakdown(String token, StatementHistoryBreakdownRequest request, Continuation<? super Response<StatementHistoryBreakdownResponse>> continuation) {
        // The history breakdown request is forwarded as its own call; nothing from an earlier
        // getStatementHistory result is combined with it here.
        return service.statementHistoryBreakdown(token, request, continuation);
    }

    @Override
    public Object getStatementBillPayment(String token, StatementBillPaymentRequest statementBillPaymentRequest, Continuation<? super Response<StatementBillPaymentResponse>> continuation) {
        return service.statementBillPayment(token, statementBillPaymentRequest, continuation);
    }

    @Override
    public Object getStatementBillPaymentBreakdown(String token, StatementBillPaymentBreakdownRequest statementBillPaymentBreakdownRequest, Continuation<? super Response<StatementBillPaymentBreakdownResponse>> continuation) {
        // The bill payment breakdown maps onto statementBillPaymentBreakdown with its request
        // object unchanged.
        return service.statementBillPaymentBreakdown(token, statementBillPaymentBreakdownRequest, continuation);
    }

    @Override
    public Object getSubscriberName(String token, String ipAddress, Continuation<? super Response<GetSubscriberNameResponse>> continuation) {
        // Both strings are positional and of the same type. If either interface swaps the order of
        // token and ipAddress, the values are exchanged silently and the compiler does not notice.
        return service.getSubscriberName(token, ipAddress, continuation);
    }

    @Override
    public Object getToopProducts(String token, Continuation<? super Response<List<GetToopProductsResponse>>> continuation) {
        // Only the token is sent; the product list comes back as a list of
        // GetToopProductsResponse.
        return service.getToopProducts(token, continuation);
    }

    @Override
    public Object payNow(String token, PaymentPayNowRequest request, Continuation<? super Response<PaymentPayNowResponse>> continuation) {
        // payNow maps onto paymentPayNow. The result of this call does not feed getPaymentStatus;
        // that call takes its reference numbers from its own arguments.
        return service.paymentPayNow(token, request, continuation);
    }

    @Override
    public Object sendOtpVerifyPhoneNo(String token, SendOTPVerifyPhoneNoRequest request, Continuation<? super Response<SendOTPVerifyPhoneNoResponse>> continuation) {
        // The OTP request maps onto sendOTPVerifyPhoneNo. The letter case of the name differs, but
        // the arguments do not.
        return service.sendOTPVerifyPhoneNo(token, request, continuation);
    }

    @Override
    public Object updateFcmToken(String token, UpdateFCMTokenRequest request, Continuation<? super Response<UpdateFCMTokenResponse>> continuation) {
        // updateFcmToken maps onto toopUpdateFcmToken, so changing the wrapped name means changing
        // only this line.
        return service.toopUpdateFcmToken(token, request, continuation);
    }

    @Override
    public Object updateUserDefaultProperty(String token, String propKey, String propValue, Continuation<? super Response<UpdateUserDefaultProperty2Repsonse>> continuation) {
        // propKey and propValue are both strings and are passed in that order. Reordering the
        // parameters in either interface would swap the key and the value without a compile error.
        return service.updateUserDefaultProperty(token, propKey, propValue, continuation);
    }

    @Override
    public Object updateUserLogin(String token, UpdateUserLoginRequest updateUserLoginRequest, Continuation<? super Response<UpdateUserLoginResponse>> continuation) {
        // The login update request object is forwarded as received.
        return service.updateUserLogin(token, updateUserLoginRequest, continuation);
    }

    @Override
    public Object updateUserProfile(String token, UserProfileUpdateRequest request, Continuation<? super Response<UserProfileUpdateResponse>> continuation) {
        // updateUserProfile maps onto userProfileUpdate, the reverse word order of the interface
        // name.
        return service.userProfileUpdate(token, request, continuation);
    }

    @Override
    public Object addNewProject(String token, AddNewProjectRequest request, Continuation<? super Response<AddNewProjectResponse>> continuation) {
        // addNewProject maps onto addNewProjectApi with the same token and request.
        return service.addNewProjectApi(token, request, continuation);
    }

    @Override
    public Object addVisitorInvitationPass(String token, VisitorInvitationPassAddRequest request, Continuation<? super Response<VisitorInvitationPassAddResponse>> continuation) {
        // The visitor methods map verb-first interface names onto visitor-prefixed names, for
        // example addVisitorInvitationPass onto visitorInvitationPassAdd.
        return service.visitorInvitationPassAdd(token, request, continuation);
    }

    @Override
    public Object agreeToVisit(String token, VisitorAgreeToVisitRequest request, Continuation<? super Response<VisitorAgreeToVisitResponse>> continuation) {
        // agreeToVisit maps onto visitorAgreeToVisit. The request type is the same on both sides.
        return service.visitorAgreeToVisit(token, request, continuation);
    }

    @Override
    public Object checkForceUpdate(String token, String platform, Continuation<? super Response<ForceUpdateResponse>> continuation) {
        // checkForceUpdate maps onto forceUpdate. The platform string is forwarded as given, with
        // no default when it is null or empty.
        return service.forceUpdate(token, platform, continuation);
    }

    @Override
    public Object checkTacVerify(String token, CheckTACVerifyRequest request, Continuation<? super Response<CheckTACVerifyResponse>> continuation) {
        // This interface method maps onto checkTACVerify; the request is forwarded untouched.
        return service.checkTACVerify(token, request, continuation);
    }

    @Override
    public Object deleteAllNotifications(String token, String sessionId, Continuation<? super Response<NotificationDeleteAllResponse>> continuation) {
        // The session id is the second argument on both sides; no other identifier is added.
        return service.deleteAllNotifications(token, sessionId, continuation);
    }

    @Override
    public Object deleteNotificationById(String token, String id, Continuation<? super Response<NotificationDeleteByIDResponse>> continuation) {
        // This maps onto deleteByIdNotifications, and the id string is passed as is.
        return service.deleteByIdNotifications(token, id, continuation);
    }

    @Override
    public Object deleteUserProperty(String token, String propKey, String sessionId, Continuation<? super Response<DeleteUserProperty2Repsonse>> continuation) {
        // deleteUserProperty maps onto getDeleteUserProperty. propKey comes before sessionId, and
        // both are strings, so only their position tells them apart.
        return service.getDeleteUserProperty(token, propKey, sessionId, continuation);
    }

    @Override
    public Object getBillPayment(BillPaymentRequest request, Continuation<? super Response<GetBillPaymentResponse>> continuation) {
        // There is no token parameter, so this request goes out with nothing but its body. It maps
        // onto getBillPayment.
        return service.getBillPayment(request, continuation);
    }

    @Override
    public Object getBanners(String token, HomepageRequest request, Continuation<? super Response<List<GetBannersResponse>>> continuation) {
        // This maps onto homePage, with the HomepageRequest passed straight through.
        return service.homePage(token, request, continuation);
    }

    @Override
    public Object getNewsBulletin(String token, NewsBulletinRequest request, Continuation<? super Response<NewsBulletinResponse>> continuation) {
        // getNewsBulletin maps onto newsBulletin and returns a single response object.
        return service.newsBulletin(token, request, continuation);
    }

    @Override
    public Object getNewsBulletinById(String token, NewsBulletinByIDRequest request, Continuation<? super Response<List<NewsBulletinByIDResponse>>> continuation) {
        // Unlike getNewsBulletin, the by-ID variant returns a list of NewsBulletinByIDResponse
        // even though it is looked up by one ID.
        return service.newsBulletinById(token, request, continuation);
    }

    @Override
    public Object getNotifications(String token, String sessionId, Continuation<? super Response<GetNotification2Response>> continuation) {
        // The plural getNotifications maps onto the singular getNotification, keyed by the session
        // id.
        return service.getNotification(token, sessionId, continuation);
    }

    @Override
    public Object getPaymentStatus(String token, String billRefNo, String paymentRefNo, String transId, Continuation<? super Response<PaymentStatusResponse>> continuation) {
        // getPaymentStatus maps onto paymentReturnUrl. The three reference strings go in the order
        // billRefNo, paymentRefNo, transId, and all are strings, so the compiler cannot catch a
        // reordering.
        return service.paymentReturnUrl(token, billRefNo, paymentRefNo, transId, continuation);
    }

    @Override
    public Object telcoReload(TelcoReloadRequest request, Continuation<? super Response<GetTelcoReloadResponse>> continuation) {
        // There is no token parameter here either. This maps onto getTelcoReload with the request
        // unchanged.
        return service.getTelcoReload(request, continuation);
    }

    @Override
    public Object getUser(String token, Continuation<? super Response<GetUserResponse>> continuation) {
        // getUser keeps the same name on both sides and sends only the token.
        return service.getUser(token, continuation);
    }

    @Override
    public Object getUserInfo3(String token, String property2, String propKey, Continuation<? super Response<List<GetUserInfo3Response>>> continuation) {
        // getUserInfo3 maps onto getUserInform. property2 is passed before propKey, the same order
        // as in the interface.
        return service.getUserInform(token, property2, propKey, continuation);
    }

    @Override
    public Object getUserProfile(String token, UserProfileRequest request, Continuation<? super Response<UserProfileResponse>> continuation) {
        // getUserProfile maps onto userProfile with the profile request unchanged.
        return service.userProfile(token, request, continuation);
    }

    @Override
    public Object getVisitorApprovalDetail(String token, VisitorApprovalDetailRequest request, Continuation<? super Response<VisitorApprovalDetailResponse>> continuation) {
        // getVisitorApprovalDetail maps onto visitorApprovalDetail.
        return service.visitorApprovalDetail(token, request, continuation);
    }

    @Override
    public Object getVisitorInvitationDetails(String token, VisitorInvitationDetailsRequest request, Continuation<? super Response<VisitorInvitationDetailsResponse>> continuation) {
        // getVisitorInvitationDetails maps onto visitorInvitationDetails with the same request
        // type.
        return service.visitorInvitationDetails(token, request, continuation);
    }

    @Override
    public Object getVisitorPurposes(String token, VisitorPurposeDdlRequest request, Continuation<? super Response<VisitorPurposeDdlResponse>> continuation) {
        // getVisitorPurposes maps onto visitorPurposeDDL; the request type carries the same Ddl
        // suffix.
        return service.visitorPurposeDDL(token, request, continuation);
    }

    @Override
    public Object invitePerson(String token, VisitorPersonInviteRequest request, Continuation<? super Response<VisitorPersonInviteResponse>> continuation) {
        // invitePerson maps onto visitorPersonInvite.
        return service.visitorPersonInvite(token, request, continuation);
    }

    @Override
    public Object readAllNotifications(String token, String sessionId, Continuation<? super Response<NotificationReadAllResponse>> continuation) {
        // readAllNotifications keeps its name and is keyed by the session id, the same as
        // deleteAllNotifications.
        return service.readAllNotifications(token, sessionId, continuation);
    }

    @Override
    public Object readNotificationById(String token, String id, Continuation<? super Response<NotificationReadByIDResponse>> continuation) {
        // This maps onto readByIdNotifications, and the id string is passed as is.
        return service.readByIdNotifications(token, id, continuation);
    }

    @Override
    public Object reInviteVisitor(String token, VisitorReInviteVisitorRequest request, Continuation<? super Response<VisitorReInviteVisitorResponse>> continuation) {
        // reInviteVisitor maps onto visitorReInviteVisitor with the request unchanged.
        return service.visitorReInviteVisitor(token, request, continuation);
    }

    @Override
    public Object emergencyContact(String token, EmergencyContactRequest request, Continuation<? super Response<EmergencyContactResponse>> continuation) {
        // This maps onto emergencyContact with the same token and request.
        return service.emergencyContact(token, request, continuation);
    }

    @Override
    public Object sendFeedback(FeedbackRequest request, Continuation<? super Response<FeedbackResponse>> continuation) {
        // sendFeedback maps onto feedbacks. Like getBillPayment and telcoReload, it has no token
        // parameter, so only the request body is passed.
        return service.feedbacks(request, continuation);
    }

    @Override
    public Object sendSosAlert(String token, SendSOSAlertRequest request, Continuation<? super Response<List<SendSOSAlertResponse>>> continuation) {
        // The SOS alert response is a list of SendSOSAlertResponse, forwarded as one call.
        return service.sendSOSAlert(token, request, continuation);
    }

    @Override
    public Object registerVisitorInvitation(String token, VisitorRegisterInvitationRequest request, Continuation<? super Response<VisitorRegisterInvitationResponse>> continuation) {
        // registerVisitorInvitation maps onto visitorRegisterInvitation.
        return service.visitorRegisterInvitation(token, request, continuation);
    }

    @Override
    public Object submitBankInSlip(String token, String amount1, String amount2, String amount3, String amount4, String amount5, String amount6, String amount7, String amount8, String deviceInfo, String deviceMeta, String raw, ArrayList<MultipartBody.Part> images, Continuation<? super Response<BankInSlipSubmitResponse>> continuation) {
        // All fourteen arguments before the continuation are forwarded by position. For example,
        // amount1 is the second argument and raw is the twelfth in both calls. The twelve string
        // values share one type, so the order must match the wrapped signature exactly or values
        // land in the wrong fields unnoticed. The images list is passed through as it is,
        // including when it is empty.
        return service.bankInslipSubmit(token, amount1, amount2, amount3, amount4, amount5, amount6, amount7, amount8, deviceInfo, deviceMeta, raw, images, continuation);
    }
}
