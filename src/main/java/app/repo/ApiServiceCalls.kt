/*
 * Lets repository coroutines call the backend through ApiService with ordinary suspend syntax.
 * Each extension gets the caller's continuation from the suspendCoroutineUninterceptedOrReturn
 * intrinsic and passes it as the final argument to the Java member. It returns that member's
 * result untouched: a finished Response goes straight back, while the COROUTINE_SUSPENDED marker
 * parks the caller until the member resumes the continuation. The continuation is handed over
 * without interception, so the member decides which thread the caller wakes on. The wrappers hold
 * no state, check nothing and pass nullable arguments through as given; RepoResult has a field
 * typed for most of these replies.
 */
package app.repo

import app.api.ApiService
import com.lordetor.klik.data.model.AddNewProjectRequest
import com.lordetor.klik.data.model.AddNewProjectResponse
import com.lordetor.klik.data.model.BankInSlipInfoListResponse
import com.lordetor.klik.data.model.BankInSlipSubmitResponse
import com.lordetor.klik.data.model.BankInSlipViewByIDRequest
import com.lordetor.klik.data.model.BankInSlipViewByIDResponse
import com.lordetor.klik.data.model.BankInSlipViewRequest
import com.lordetor.klik.data.model.BankInSlipViewResponse
import com.lordetor.klik.data.model.BillPaymentRequest
import com.lordetor.klik.data.model.CategoryRequest
import com.lordetor.klik.data.model.CheckTACVerifyRequest
import com.lordetor.klik.data.model.CheckTACVerifyResponse
import com.lordetor.klik.data.model.DeleteUserProperty2Repsonse
import com.lordetor.klik.data.model.EmergencyContactRequest
import com.lordetor.klik.data.model.EmergencyContactResponse
import com.lordetor.klik.data.model.FeedbackRequest
import com.lordetor.klik.data.model.FeedbackResponse
import com.lordetor.klik.data.model.ForceUpdateResponse
import com.lordetor.klik.data.model.GetBannersResponse
import com.lordetor.klik.data.model.GetBillPaymentResponse
import com.lordetor.klik.data.model.GetCSPhoneNumberResponse
import com.lordetor.klik.data.model.GetCategoryResponse
import com.lordetor.klik.data.model.GetCompanyInfoRequest
import com.lordetor.klik.data.model.GetCompanyInfoResponse
import com.lordetor.klik.data.model.GetNotification2Response
import com.lordetor.klik.data.model.GetProjectListResponse
import com.lordetor.klik.data.model.GetSubscriberNameResponse
import com.lordetor.klik.data.model.GetTelcoReloadResponse
import com.lordetor.klik.data.model.GetToopProductsResponse
import com.lordetor.klik.data.model.GetUserInfo3Response
import com.lordetor.klik.data.model.GetUserResponse
import com.lordetor.klik.data.model.HomepageRequest
import com.lordetor.klik.data.model.NewsBulletinByIDRequest
import com.lordetor.klik.data.model.NewsBulletinByIDResponse
import com.lordetor.klik.data.model.NewsBulletinRequest
import com.lordetor.klik.data.model.NewsBulletinResponse
import com.lordetor.klik.data.model.NotificationDeleteAllResponse
import com.lordetor.klik.data.model.NotificationDeleteByIDResponse
import com.lordetor.klik.data.model.NotificationReadAllResponse
import com.lordetor.klik.data.model.NotificationReadByIDResponse
import com.lordetor.klik.data.model.PaymentPayNowRequest
import com.lordetor.klik.data.model.PaymentPayNowResponse
import com.lordetor.klik.data.model.PaymentStatusResponse
import com.lordetor.klik.data.model.PromoListResponse
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoRequest
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoResponse
import com.lordetor.klik.data.model.SendSOSAlertRequest
import com.lordetor.klik.data.model.SendSOSAlertResponse
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownRequest
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownResponse
import com.lordetor.klik.data.model.StatementBillPaymentRequest
import com.lordetor.klik.data.model.StatementBillPaymentResponse
import com.lordetor.klik.data.model.StatementHistoryBreakdownRequest
import com.lordetor.klik.data.model.StatementHistoryBreakdownResponse
import com.lordetor.klik.data.model.StatementHistoryRequest
import com.lordetor.klik.data.model.StatementHistoryResponse
import com.lordetor.klik.data.model.StatementRequest
import com.lordetor.klik.data.model.StatementResponse
import com.lordetor.klik.data.model.TelcoReloadRequest
import com.lordetor.klik.data.model.UpdateFCMTokenRequest
import com.lordetor.klik.data.model.UpdateFCMTokenResponse
import com.lordetor.klik.data.model.UpdateUserDefaultProperty2Repsonse
import com.lordetor.klik.data.model.UpdateUserLoginRequest
import com.lordetor.klik.data.model.UpdateUserLoginResponse
import com.lordetor.klik.data.model.UserProfileRequest
import com.lordetor.klik.data.model.UserProfileResponse
import com.lordetor.klik.data.model.UserProfileUpdateRequest
import com.lordetor.klik.data.model.UserProfileUpdateResponse
import com.lordetor.klik.data.model.VisitorAgreeToVisitRequest
import com.lordetor.klik.data.model.VisitorAgreeToVisitResponse
import com.lordetor.klik.data.model.VisitorApprovalDetailRequest
import com.lordetor.klik.data.model.VisitorApprovalDetailResponse
import com.lordetor.klik.data.model.VisitorInvitationDetailsRequest
import com.lordetor.klik.data.model.VisitorInvitationDetailsResponse
import com.lordetor.klik.data.model.VisitorInvitationPassAddRequest
import com.lordetor.klik.data.model.VisitorInvitationPassAddResponse
import com.lordetor.klik.data.model.VisitorPersonInviteRequest
import com.lordetor.klik.data.model.VisitorPersonInviteResponse
import com.lordetor.klik.data.model.VisitorPurposeDdlRequest
import com.lordetor.klik.data.model.VisitorPurposeDdlResponse
import com.lordetor.klik.data.model.VisitorReInviteVisitorRequest
import com.lordetor.klik.data.model.VisitorReInviteVisitorResponse
import com.lordetor.klik.data.model.VisitorRegisterInvitationRequest
import com.lordetor.klik.data.model.VisitorRegisterInvitationResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.MultipartBody
import retrofit2.Response

// The repositories' view of app.api.ApiService. ApiService is a Java interface whose methods take the Continuation
// themselves, and Kotlin does not see such methods as suspend functions: these give each of them to the repositories
// as one, under the same name and arguments.

suspend fun ApiService.getUser(authToken: String?): Response<GetUserResponse> =
    suspendCoroutineUninterceptedOrReturn { getUser(authToken, it) }

/**
 * Every block here depends on the intrinsic's contract: the member either returns the finished
 * Response, or returns COROUTINE_SUSPENDED and later resumes the continuation exactly once.
 * Returning a value and also resuming, or resuming twice, corrupts the caller's state machine. The
 * version argument is forwarded unchanged, null included.
 */
suspend fun ApiService.checkForceUpdate(authToken: String?, version: String?): Response<ForceUpdateResponse> =
    suspendCoroutineUninterceptedOrReturn { checkForceUpdate(authToken, version, it) }

/**
 * The trailing it is what selects the Java member. Without it the name resolves to this suspend
 * extension, which the non-suspend block may not call, so dropping it fails to compile instead of
 * recursing.
 */
suspend fun ApiService.updateUserLogin(authToken: String?, request: UpdateUserLoginRequest?): Response<UpdateUserLoginResponse> =
    suspendCoroutineUninterceptedOrReturn { updateUserLogin(authToken, request, it) }

/**
 * Kotlin callers that pass this argument by name must write subscriber_id, spelled as declared
 * here.
 */
suspend fun ApiService.getSubscriberName(authToken: String?, subscriber_id: String?): Response<GetSubscriberNameResponse> =
    suspendCoroutineUninterceptedOrReturn { getSubscriberName(authToken, subscriber_id, it) }

/**
 * The element type of the list is not checked here; with erasure, a reply of another shape fails
 * only where an element is read as GetProjectListResponse.
 */
suspend fun ApiService.getProjectList(authToken: String?): Response<List<GetProjectListResponse>> =
    suspendCoroutineUninterceptedOrReturn { getProjectList(authToken, it) }

/**
 * The reply is a list of the nested GetCategoryResponse.Category type, the same element type
 * MarketplaceResult.categories holds, so it can be stored without conversion.
 */
suspend fun ApiService.getCategories(authToken: String?, request: CategoryRequest?): Response<List<GetCategoryResponse.Category>> =
    suspendCoroutineUninterceptedOrReturn { getCategories(authToken, request, it) }

/**
 * Its reply type is the one LoginVerificationResult.otpVerify carries; checkTacVerify further down
 * supplies the type of tacVerify.
 */
suspend fun ApiService.sendOtpVerifyPhoneNo(authToken: String?, request: SendOTPVerifyPhoneNoRequest?): Response<SendOTPVerifyPhoneNoResponse> =
    suspendCoroutineUninterceptedOrReturn { sendOtpVerifyPhoneNo(authToken, request, it) }

/**
 * user_id and property_id are both String?, so exchanging them at a call site still compiles; the
 * order given must match the member's own parameter order.
 */
suspend fun ApiService.getUserInfo3(authToken: String?, user_id: String?, property_id: String?): Response<List<GetUserInfo3Response>> =
    suspendCoroutineUninterceptedOrReturn { getUserInfo3(authToken, user_id, property_id, it) }

/**
 * One of three wrappers with no authToken, along with sendFeedback and telcoReload, so the request
 * is the only value passed besides the continuation. BillPaymentResult has no field of this reply
 * type, only a String URL.
 */
suspend fun ApiService.getBillPayment(request: BillPaymentRequest?): Response<GetBillPaymentResponse> =
    suspendCoroutineUninterceptedOrReturn { getBillPayment(request, it) }

/**
 * Takes no authToken, like getBillPayment; its reply is the type FeedbackResult.feedback holds.
 */
suspend fun ApiService.sendFeedback(request: FeedbackRequest?): Response<FeedbackResponse> =
    suspendCoroutineUninterceptedOrReturn { sendFeedback(request, it) }

/**
 * Its reply matches StatementResult.statement; the history, bill payment and breakdown calls below
 * fill that class's other four fields.
 */
suspend fun ApiService.getStatement(authToken: String?, request: StatementRequest?): Response<StatementResponse> =
    suspendCoroutineUninterceptedOrReturn { getStatement(authToken, request, it) }

/**
 * Returns a single NewsBulletinResponse, while getNewsBulletinById returns a list;
 * NewsBulletinResult keeps that same split between its two fields.
 */
suspend fun ApiService.getNewsBulletin(authToken: String?, request: NewsBulletinRequest?): Response<NewsBulletinResponse> =
    suspendCoroutineUninterceptedOrReturn { getNewsBulletin(authToken, request, it) }

/**
 * Takes the user id as a bare string rather than in a request object, like readAllNotifications
 * and deleteAllNotifications.
 */
suspend fun ApiService.getNotifications(authToken: String?, user_id: String?): Response<GetNotification2Response> =
    suspendCoroutineUninterceptedOrReturn { getNotifications(authToken, user_id, it) }

/**
 * The reply is a list even for one alert; SendSOSAlertResult.sosAlerts has the same list type.
 */
suspend fun ApiService.sendSosAlert(authToken: String?, request: SendSOSAlertRequest?): Response<List<SendSOSAlertResponse>> =
    suspendCoroutineUninterceptedOrReturn { sendSosAlert(authToken, request, it) }

/**
 * GetUserInfo3Result.companyInfos holds this list type, next to the user-info and project lists
 * from the wrappers above.
 */
suspend fun ApiService.getCompanyInfo(authToken: String?, request: GetCompanyInfoRequest?): Response<List<GetCompanyInfoResponse>> =
    suspendCoroutineUninterceptedOrReturn { getCompanyInfo(authToken, request, it) }

suspend fun ApiService.getStatementHistory(authToken: String?, request: StatementHistoryRequest?): Response<StatementHistoryResponse> =
    suspendCoroutineUninterceptedOrReturn { getStatementHistory(authToken, request, it) }

/**
 * Its reply is the type of LoginVerificationResult.tacVerify; nothing here forces it to run after
 * sendOtpVerifyPhoneNo.
 */
suspend fun ApiService.checkTacVerify(authToken: String?, request: CheckTACVerifyRequest?): Response<CheckTACVerifyResponse> =
    suspendCoroutineUninterceptedOrReturn { checkTacVerify(authToken, request, it) }

/**
 * Its reply matches UserSettingsResult.userProfileUpdate; getUserProfile below supplies
 * userProfile.
 */
suspend fun ApiService.updateUserProfile(authToken: String?, request: UserProfileUpdateRequest?): Response<UserProfileUpdateResponse> =
    suspendCoroutineUninterceptedOrReturn { updateUserProfile(authToken, request, it) }

suspend fun ApiService.getPromoList(authToken: String?): Response<List<PromoListResponse>> =
    suspendCoroutineUninterceptedOrReturn { getPromoList(authToken, it) }

suspend fun ApiService.getVisitorApprovalDetail(authToken: String?, request: VisitorApprovalDetailRequest?): Response<VisitorApprovalDetailResponse> =
    suspendCoroutineUninterceptedOrReturn { getVisitorApprovalDetail(authToken, request, it) }

/**
 * Takes a HomepageRequest; together with getCategories, its reply type fills MarketplaceResult.
 */
suspend fun ApiService.getBanners(authToken: String?, request: HomepageRequest?): Response<List<GetBannersResponse>> =
    suspendCoroutineUninterceptedOrReturn { getBanners(authToken, request, it) }

suspend fun ApiService.getStatementBillPayment(authToken: String?, request: StatementBillPaymentRequest?): Response<StatementBillPaymentResponse> =
    suspendCoroutineUninterceptedOrReturn { getStatementBillPayment(authToken, request, it) }

/**
 * Needs only the token and returns a list, the type of BankInSlipResult.bankInSlipInfoList.
 */
suspend fun ApiService.getBankInSlipInfoList(authToken: String?): Response<List<BankInSlipInfoListResponse>> =
    suspendCoroutineUninterceptedOrReturn { getBankInSlipInfoList(authToken, it) }

suspend fun ApiService.getBankInSlipView(authToken: String?, request: BankInSlipViewRequest?): Response<BankInSlipViewResponse> =
    suspendCoroutineUninterceptedOrReturn { getBankInSlipView(authToken, request, it) }

suspend fun ApiService.getNewsBulletinById(authToken: String?, request: NewsBulletinByIDRequest?): Response<List<NewsBulletinByIDResponse>> =
    suspendCoroutineUninterceptedOrReturn { getNewsBulletinById(authToken, request, it) }

/**
 * All twelve String? values are forwarded by position, followed by the attachment parts. Because
 * they share one type, reordering them here or at a call site still compiles and sends each value
 * under another field. The attachment list reference itself is passed, not a copy.
 */
suspend fun ApiService.submitBankInSlip(authToken: String?, userId: String?, propertyId: String?, hawkerName: String?, receiptType: String?, date: String?, bank: String?, acNo: String?, depositBy: String?, paymentMode: String?, details: String?, remark: String?, attachmentArrayList: ArrayList<MultipartBody.Part>?): Response<BankInSlipSubmitResponse> =
    suspendCoroutineUninterceptedOrReturn { submitBankInSlip(authToken, userId, propertyId, hawkerName, receiptType, date, bank, acNo, depositBy, paymentMode, details, remark, attachmentArrayList, it) }

suspend fun ApiService.getCsPhoneNumber(authToken: String?): Response<GetCSPhoneNumberResponse> =
    suspendCoroutineUninterceptedOrReturn { getCsPhoneNumber(authToken, it) }

/**
 * This one takes a notificationId, while the read-all and delete-all wrappers take a user_id; both
 * are plain String? and neither is checked for null or blank here.
 */
suspend fun ApiService.readNotificationById(authToken: String?, notificationId: String?): Response<NotificationReadByIDResponse> =
    suspendCoroutineUninterceptedOrReturn { readNotificationById(authToken, notificationId, it) }

suspend fun ApiService.readAllNotifications(authToken: String?, user_id: String?): Response<NotificationReadAllResponse> =
    suspendCoroutineUninterceptedOrReturn { readAllNotifications(authToken, user_id, it) }

/**
 * Its reply type is held by both UserSettingsResult.userProfile and ProfileResult.userProfile.
 */
suspend fun ApiService.getUserProfile(authToken: String?, request: UserProfileRequest?): Response<UserProfileResponse> =
    suspendCoroutineUninterceptedOrReturn { getUserProfile(authToken, request, it) }

suspend fun ApiService.deleteNotificationById(authToken: String?, notificationId: String?): Response<NotificationDeleteByIDResponse> =
    suspendCoroutineUninterceptedOrReturn { deleteNotificationById(authToken, notificationId, it) }

/**
 * deleteAllNotifications and readAllNotifications take the same token and user_id shape, so
 * calling the wrong one still compiles.
 */
suspend fun ApiService.deleteAllNotifications(authToken: String?, user_id: String?): Response<NotificationDeleteAllResponse> =
    suspendCoroutineUninterceptedOrReturn { deleteAllNotifications(authToken, user_id, it) }

/**
 * The reply class name is spelled Repsonse in the model package; references must use that spelling
 * or they will not resolve.
 */
suspend fun ApiService.deleteUserProperty(authToken: String?, user_id: String?, property_id: String?): Response<DeleteUserProperty2Repsonse> =
    suspendCoroutineUninterceptedOrReturn { deleteUserProperty(authToken, user_id, property_id, it) }

/**
 * Same argument shape as deleteUserProperty: user_id before property_id, both String?.
 */
suspend fun ApiService.updateUserDefaultProperty(authToken: String?, user_id: String?, property_id: String?): Response<UpdateUserDefaultProperty2Repsonse> =
    suspendCoroutineUninterceptedOrReturn { updateUserDefaultProperty(authToken, user_id, property_id, it) }

suspend fun ApiService.emergencyContact(authToken: String?, request: EmergencyContactRequest?): Response<EmergencyContactResponse> =
    suspendCoroutineUninterceptedOrReturn { emergencyContact(authToken, request, it) }

suspend fun ApiService.addVisitorInvitationPass(authToken: String?, request: VisitorInvitationPassAddRequest?): Response<VisitorInvitationPassAddResponse> =
    suspendCoroutineUninterceptedOrReturn { addVisitorInvitationPass(authToken, request, it) }

/**
 * Takes no authToken; TelcoReloadResult keeps only a String URL, not this reply type.
 */
suspend fun ApiService.telcoReload(request: TelcoReloadRequest?): Response<GetTelcoReloadResponse> =
    suspendCoroutineUninterceptedOrReturn { telcoReload(request, it) }

/**
 * Its reply type is that of VisitorResult.purposeDdl, which that class also exposes as
 * purposeResponse.
 */
suspend fun ApiService.getVisitorPurposes(authToken: String?, request: VisitorPurposeDdlRequest?): Response<VisitorPurposeDdlResponse> =
    suspendCoroutineUninterceptedOrReturn { getVisitorPurposes(authToken, request, it) }

suspend fun ApiService.getVisitorInvitationDetails(authToken: String?, request: VisitorInvitationDetailsRequest?): Response<VisitorInvitationDetailsResponse> =
    suspendCoroutineUninterceptedOrReturn { getVisitorInvitationDetails(authToken, request, it) }

suspend fun ApiService.updateFcmToken(authToken: String?, request: UpdateFCMTokenRequest?): Response<UpdateFCMTokenResponse> =
    suspendCoroutineUninterceptedOrReturn { updateFcmToken(authToken, request, it) }

/**
 * The product list matches SelectTelcoResult.telcoPaymentProducts.
 */
suspend fun ApiService.getToopProducts(authToken: String?): Response<List<GetToopProductsResponse>> =
    suspendCoroutineUninterceptedOrReturn { getToopProducts(authToken, it) }

suspend fun ApiService.addNewProject(authToken: String?, request: AddNewProjectRequest?): Response<AddNewProjectResponse> =
    suspendCoroutineUninterceptedOrReturn { addNewProject(authToken, request, it) }

suspend fun ApiService.registerVisitorInvitation(authToken: String?, request: VisitorRegisterInvitationRequest?): Response<VisitorRegisterInvitationResponse> =
    suspendCoroutineUninterceptedOrReturn { registerVisitorInvitation(authToken, request, it) }

suspend fun ApiService.invitePerson(authToken: String?, request: VisitorPersonInviteRequest?): Response<VisitorPersonInviteResponse> =
    suspendCoroutineUninterceptedOrReturn { invitePerson(authToken, request, it) }

/**
 * Four String? arguments are forwarded in the order token, propertyId, imei, type; none is checked
 * here, and exchanging two still compiles.
 */
suspend fun ApiService.getPaymentStatus(authToken: String?, propertyId: String?, imei: String?, type: String?): Response<PaymentStatusResponse> =
    suspendCoroutineUninterceptedOrReturn { getPaymentStatus(authToken, propertyId, imei, type, it) }

/**
 * Its reply matches PaymentResult.payNow, which that class mirrors as payNowResponse.
 */
suspend fun ApiService.payNow(authToken: String?, request: PaymentPayNowRequest?): Response<PaymentPayNowResponse> =
    suspendCoroutineUninterceptedOrReturn { payNow(authToken, request, it) }

suspend fun ApiService.getStatementHistoryBreakdown(authToken: String?, request: StatementHistoryBreakdownRequest?): Response<StatementHistoryBreakdownResponse> =
    suspendCoroutineUninterceptedOrReturn { getStatementHistoryBreakdown(authToken, request, it) }

/**
 * Both breakdown wrappers fill StatementResult: this one statementBillPaymentBreakdown, the one
 * above statementHistoryBreakdown.
 */
suspend fun ApiService.getStatementBillPaymentBreakdown(authToken: String?, request: StatementBillPaymentBreakdownRequest?): Response<StatementBillPaymentBreakdownResponse> =
    suspendCoroutineUninterceptedOrReturn { getStatementBillPaymentBreakdown(authToken, request, it) }

/**
 * The eight visitor wrappers each take the token and one request object, and each of their eight
 * reply types has its own field in VisitorResult.
 */
suspend fun ApiService.reInviteVisitor(authToken: String?, request: VisitorReInviteVisitorRequest?): Response<VisitorReInviteVisitorResponse> =
    suspendCoroutineUninterceptedOrReturn { reInviteVisitor(authToken, request, it) }

suspend fun ApiService.agreeToVisit(authToken: String?, request: VisitorAgreeToVisitRequest?): Response<VisitorAgreeToVisitResponse> =
    suspendCoroutineUninterceptedOrReturn { agreeToVisit(authToken, request, it) }

/**
 * A new continuation-taking ApiService method needs a wrapper of this same one-expression shape
 * here before a repository can call it with suspend syntax.
 */
suspend fun ApiService.getBankInSlipViewById(authToken: String?, request: BankInSlipViewByIDRequest?): Response<BankInSlipViewByIDResponse> =
    suspendCoroutineUninterceptedOrReturn { getBankInSlipViewById(authToken, request, it) }
