/*
 * Declares the closed set of result records that repositories pass back and view models wrap in a
 * Resource. Each subclass is a data class whose constructor fields line up with replies from the
 * ApiService wrappers, and the sealed parent lets a when over RepoResult be exhaustive. Four
 * subclasses add a body field that repeats one constructor value under a second name. Because that
 * field sits outside the constructor, equals, hashCode, toString and destructuring ignore it, yet
 * copy() rebuilds it, since copy reruns the constructor.
 */
package app.repo

import com.lordetor.klik.data.model.AddNewProjectResponse
import com.lordetor.klik.data.model.BankInSlipInfoListResponse
import com.lordetor.klik.data.model.BankInSlipSubmitResponse
import com.lordetor.klik.data.model.BankInSlipViewByIDResponse
import com.lordetor.klik.data.model.BankInSlipViewResponse
import com.lordetor.klik.data.model.CheckTACVerifyResponse
import com.lordetor.klik.data.model.DeleteUserProperty2Repsonse
import com.lordetor.klik.data.model.EmergencyContactResponse
import com.lordetor.klik.data.model.FeedbackResponse
import com.lordetor.klik.data.model.GetBannersResponse
import com.lordetor.klik.data.model.GetCSPhoneNumberResponse
import com.lordetor.klik.data.model.GetCategoryResponse
import com.lordetor.klik.data.model.GetCompanyInfoResponse
import com.lordetor.klik.data.model.GetNotification2Response
import com.lordetor.klik.data.model.GetProjectListResponse
import com.lordetor.klik.data.model.GetSubscriberNameResponse
import com.lordetor.klik.data.model.GetToopProductsResponse
import com.lordetor.klik.data.model.GetUserInfo3Response
import com.lordetor.klik.data.model.GetUserResponse
import com.lordetor.klik.data.model.NewsBulletinByIDResponse
import com.lordetor.klik.data.model.NewsBulletinResponse
import com.lordetor.klik.data.model.NotificationDeleteAllResponse
import com.lordetor.klik.data.model.NotificationDeleteByIDResponse
import com.lordetor.klik.data.model.NotificationReadAllResponse
import com.lordetor.klik.data.model.NotificationReadByIDResponse
import com.lordetor.klik.data.model.PaymentPaidBillsResponse
import com.lordetor.klik.data.model.PaymentPayNowResponse
import com.lordetor.klik.data.model.PaymentStatusResponse
import com.lordetor.klik.data.model.PromoListResponse
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoResponse
import com.lordetor.klik.data.model.SendSOSAlertResponse
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownResponse
import com.lordetor.klik.data.model.StatementBillPaymentResponse
import com.lordetor.klik.data.model.StatementHistoryBreakdownResponse
import com.lordetor.klik.data.model.StatementHistoryResponse
import com.lordetor.klik.data.model.StatementResponse
import com.lordetor.klik.data.model.UpdateFCMTokenResponse
import com.lordetor.klik.data.model.UpdateUserDefaultProperty2Repsonse
import com.lordetor.klik.data.model.UpdateUserLoginResponse
import com.lordetor.klik.data.model.UpdateUserResponse
import com.lordetor.klik.data.model.UserProfileResponse
import com.lordetor.klik.data.model.UserProfileUpdateResponse
import com.lordetor.klik.data.model.VisitorAgreeToVisitResponse
import com.lordetor.klik.data.model.VisitorApprovalDetailResponse
import com.lordetor.klik.data.model.VisitorInvitationDetailsResponse
import com.lordetor.klik.data.model.VisitorInvitationPassAddResponse
import com.lordetor.klik.data.model.VisitorPersonInviteResponse
import com.lordetor.klik.data.model.VisitorPurposeDdlResponse
import com.lordetor.klik.data.model.VisitorReInviteVisitorResponse
import com.lordetor.klik.data.model.VisitorRegisterInvitationResponse

/**
 * What the repositories return: one result class per repository family, each holding the reply of the call that
 * built it (the other fields stay null). A repository returns null instead when the call failed. The fields are
 * those of app/repo/result.java, which stays out of the build; Java callers read them as fields.
 */
sealed class RepoResult {
    /**
     * The only subclass whose fields are required and non-null: both Booleans must be given, so it
     * cannot express a missing value the way the null-defaulted fields elsewhere do.
     */
    data class SplashResult(
        @JvmField val shouldUpdate: Boolean,
        @JvmField val shouldLogin: Boolean
    ) : RepoResult()

    data class UpdateFCMTokenResult(
        @JvmField val fcmToken: UpdateFCMTokenResponse? = null
    ) : RepoResult()

    /**
     * categories holds the nested Category element type, matching the reply of getCategories
     * without conversion.
     */
    data class MarketplaceResult(
        @JvmField val banners: List<GetBannersResponse>? = null,
        @JvmField val categories: List<GetCategoryResponse.Category>? = null
    ) : RepoResult()

    /**
     * Holds only a String, unlike most results, which keep the whole reply object.
     */
    data class TelcoReloadResult(
        @JvmField val telcoReloadUrl: String? = null
    ) : RepoResult()

    /**
     * Same shape as TelcoReloadResult: one nullable URL String instead of the reply.
     */
    data class BillPaymentResult(
        @JvmField val billPaymentRedirectUrl: String? = null
    ) : RepoResult()

    /**
     * userProfile and user repeat types found in ProfileResult, but the two classes are distinct,
     * so a when branch on one never matches an instance of the other.
     */
    data class UserSettingsResult(
        @JvmField val userProfile: UserProfileResponse? = null,
        @JvmField val userProfileUpdate: UserProfileUpdateResponse? = null,
        @JvmField val user: GetUserResponse? = null,
        @JvmField val updateUser: UpdateUserResponse? = null
    ) : RepoResult()

    /**
     * Eight fields, one per project, company, user-info or property call; destructuring yields
     * component1 to component8 in this order, so inserting a field shifts every later position.
     */
    data class GetUserInfo3Result(
        @JvmField val projects: List<GetProjectListResponse>? = null,
        @JvmField val addNewProject: AddNewProjectResponse? = null,
        @JvmField val companyInfos: List<GetCompanyInfoResponse>? = null,
        @JvmField val userInfos: List<GetUserInfo3Response>? = null,
        @JvmField val subscriberName: GetSubscriberNameResponse? = null,
        @JvmField val deleteUserProperties: DeleteUserProperty2Repsonse? = null,
        @JvmField val userDefaultProperties: UpdateUserDefaultProperty2Repsonse? = null,
        @JvmField val updateUserLogin: UpdateUserLoginResponse? = null
    ) : RepoResult()

    /**
     * payNowResponse below is set from payNow in the constructor and takes no part in equals or
     * toString; since it is immutable, it always equals payNow.
     */
    data class PaymentResult(
        @JvmField val payNow: PaymentPayNowResponse? = null,
        @JvmField val paymentStatus: PaymentStatusResponse? = null,
        @JvmField val paidBills: PaymentPaidBillsResponse? = null
    ) : RepoResult() {
        /** The pay-now reply under the name PaymentResultObserver reads. */
        @JvmField val payNowResponse: PaymentPayNowResponse? = payNow
    }

    /**
     * Five fields, one per statement call; response in the body repeats statementBillPayment, so a
     * result built with only another field has response null.
     */
    data class StatementResult(
        @JvmField val statement: StatementResponse? = null,
        @JvmField val statementHistory: StatementHistoryResponse? = null,
        @JvmField val statementHistoryBreakdown: StatementHistoryBreakdownResponse? = null,
        @JvmField val statementBillPayment: StatementBillPaymentResponse? = null,
        @JvmField val statementBillPaymentBreakdown: StatementBillPaymentBreakdownResponse? = null
    ) : RepoResult() {
        /** The bill payment list reply under the name StatementBillPaymentObserver reads. */
        @JvmField val response: StatementBillPaymentResponse? = statementBillPayment
    }

    /**
     * Eight fields, one per visitor call; purposeResponse in the body always equals purposeDdl,
     * including after copy(purposeDdl = …).
     */
    data class VisitorResult(
        @JvmField val personInvite: VisitorPersonInviteResponse? = null,
        @JvmField val invitationDetails: VisitorInvitationDetailsResponse? = null,
        @JvmField val registerInvitation: VisitorRegisterInvitationResponse? = null,
        @JvmField val purposeDdl: VisitorPurposeDdlResponse? = null,
        @JvmField val invitationPassAdd: VisitorInvitationPassAddResponse? = null,
        @JvmField val reInviteVisitor: VisitorReInviteVisitorResponse? = null,
        @JvmField val approvalDetail: VisitorApprovalDetailResponse? = null,
        @JvmField val agreeToVisit: VisitorAgreeToVisitResponse? = null
    ) : RepoResult() {
        /** The purpose list under the name the new-visitor screen's observer reads. */
        @JvmField val purposeResponse: VisitorPurposeDdlResponse? = purposeDdl
    }

    /**
     * Holds the OTP send and TAC check replies; nothing records which call built the result other
     * than which field is non-null.
     */
    data class LoginVerificationResult(
        @JvmField val otpVerify: SendOTPVerifyPhoneNoResponse? = null,
        @JvmField val tacVerify: CheckTACVerifyResponse? = null
    ) : RepoResult()

    /**
     * Five notification replies; only the list and read-all replies get body aliases, and the
     * by-id read and delete replies have none.
     */
    data class MessageResult(
        @JvmField val notifications: GetNotification2Response? = null,
        @JvmField val readAllNotifications: NotificationReadAllResponse? = null,
        @JvmField val deleteAllNotifications: NotificationDeleteAllResponse? = null,
        @JvmField val readNotification: NotificationReadByIDResponse? = null,
        @JvmField val deleteNotification: NotificationDeleteByIDResponse? = null
    ) : RepoResult() {
        /**
         * Set from notifications at construction, so it is null whenever the list reply is.
         */
        @JvmField val notificationResponse: GetNotification2Response? = notifications
        /**
         * Mirrors readAllNotifications, the read-all reply, not readNotification; a result built
         * from a by-id read leaves it null.
         */
        @JvmField val readResponse: NotificationReadAllResponse? = readAllNotifications
    }

    /**
     * newsBulletinById is a list while newsBulletin is a single reply, matching the two wrappers'
     * return types.
     */
    data class NewsBulletinResult(
        @JvmField val newsBulletin: NewsBulletinResponse? = null,
        @JvmField val newsBulletinById: List<NewsBulletinByIDResponse>? = null
    ) : RepoResult()

    /**
     * Holds the SOS reply list as returned; an empty list and a null field are distinct states.
     */
    data class SendSOSAlertResult(
        @JvmField val sosAlerts: List<SendSOSAlertResponse>? = null
    ) : RepoResult()

    /**
     * csPhoneNumber is the one field here with no counterpart in UserSettingsResult; the other two
     * share its types.
     */
    data class ProfileResult(
        @JvmField val csPhoneNumber: GetCSPhoneNumberResponse? = null,
        @JvmField val userProfile: UserProfileResponse? = null,
        @JvmField val user: GetUserResponse? = null
    ) : RepoResult()

    data class FeedbackResult(
        @JvmField val feedback: FeedbackResponse? = null
    ) : RepoResult()

    data class EmergencyContactResult(
        @JvmField val emergencyContact: EmergencyContactResponse? = null
    ) : RepoResult()

    /**
     * promoList keeps the reply list as returned, with no sorting or filtering in this class.
     */
    data class PromoListResult(
        @JvmField val promoList: List<PromoListResponse>? = null
    ) : RepoResult()

    /**
     * Holds the getToopProducts reply list unchanged.
     */
    data class SelectTelcoResult(
        @JvmField val telcoPaymentProducts: List<GetToopProductsResponse>? = null
    ) : RepoResult()

    /**
     * Four fields for the view, view-by-id, info-list and submit replies; only bankInSlipInfoList
     * is a list.
     */
    data class BankInSlipResult(
        @JvmField val bankInSlipView: BankInSlipViewResponse? = null,
        @JvmField val bankInSlipViewById: BankInSlipViewByIDResponse? = null,
        @JvmField val bankInSlipInfoList: List<BankInSlipInfoListResponse>? = null,
        @JvmField val bankInSlipSubmit: BankInSlipSubmitResponse? = null
    ) : RepoResult()
}
