/*
 * Groups the values that data requests hand back to callers into small immutable holders, each a
 * nested final subclass of the empty base type result with public final fields of response models,
 * lists, strings or flags. A caller can test which subclass it received with instanceof and then
 * read the fields directly, since no getters exist. Every subclass builds toString, equals and
 * hashCode from its fields in declaration order; object fields are compared through
 * AppSession.areEqual. Many constructors take a trailing int mask whose set bits force the
 * matching arguments to null, and each matching no-argument constructor passes a mask that covers
 * every argument, so all fields start null.
 */
package app.repo;

import app.plot.AppSession;
import com.lordetor.klik.data.model.AddNewProjectResponse;
import com.lordetor.klik.data.model.BankInSlipInfoListResponse;
import com.lordetor.klik.data.model.BankInSlipSubmitResponse;
import com.lordetor.klik.data.model.BankInSlipViewByIDResponse;
import com.lordetor.klik.data.model.BankInSlipViewResponse;
import com.lordetor.klik.data.model.CheckTACVerifyResponse;
import com.lordetor.klik.data.model.DeleteUserProperty2Repsonse;
import com.lordetor.klik.data.model.EmergencyContactResponse;
import com.lordetor.klik.data.model.FeedbackResponse;
import com.lordetor.klik.data.model.GetBannersResponse;
import com.lordetor.klik.data.model.GetCSPhoneNumberResponse;
import com.lordetor.klik.data.model.GetCategoryResponse;
import com.lordetor.klik.data.model.GetCompanyInfoResponse;
import com.lordetor.klik.data.model.GetNotification2Response;
import com.lordetor.klik.data.model.GetProjectListResponse;
import com.lordetor.klik.data.model.GetSubscriberNameResponse;
import com.lordetor.klik.data.model.GetToopProductsResponse;
import com.lordetor.klik.data.model.GetUserInfo3Response;
import com.lordetor.klik.data.model.GetUserResponse;
import com.lordetor.klik.data.model.NewsBulletinByIDResponse;
import com.lordetor.klik.data.model.NewsBulletinResponse;
import com.lordetor.klik.data.model.NotificationDeleteAllResponse;
import com.lordetor.klik.data.model.NotificationDeleteByIDResponse;
import com.lordetor.klik.data.model.NotificationReadAllResponse;
import com.lordetor.klik.data.model.NotificationReadByIDResponse;
import com.lordetor.klik.data.model.PaymentPaidBillsResponse;
import com.lordetor.klik.data.model.PaymentPayNowResponse;
import com.lordetor.klik.data.model.PaymentStatusResponse;
import com.lordetor.klik.data.model.PromoListResponse;
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoResponse;
import com.lordetor.klik.data.model.SendSOSAlertResponse;
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownResponse;
import com.lordetor.klik.data.model.StatementBillPaymentResponse;
import com.lordetor.klik.data.model.StatementHistoryBreakdownResponse;
import com.lordetor.klik.data.model.StatementHistoryResponse;
import com.lordetor.klik.data.model.StatementResponse;
import com.lordetor.klik.data.model.UpdateFCMTokenResponse;
import com.lordetor.klik.data.model.UpdateUserDefaultProperty2Repsonse;
import com.lordetor.klik.data.model.UpdateUserLoginResponse;
import com.lordetor.klik.data.model.UpdateUserResponse;
import com.lordetor.klik.data.model.UserProfileResponse;
import com.lordetor.klik.data.model.UserProfileUpdateResponse;
import com.lordetor.klik.data.model.VisitorAgreeToVisitResponse;
import com.lordetor.klik.data.model.VisitorApprovalDetailResponse;
import com.lordetor.klik.data.model.VisitorInvitationDetailsResponse;
import com.lordetor.klik.data.model.VisitorInvitationPassAddResponse;
import com.lordetor.klik.data.model.VisitorPersonInviteResponse;
import com.lordetor.klik.data.model.VisitorPurposeDdlResponse;
import com.lordetor.klik.data.model.VisitorReInviteVisitorResponse;
import com.lordetor.klik.data.model.VisitorRegisterInvitationResponse;

import java.util.List;

/**
 * Class to define output retrieved from repository
 */

public class result {
    /**
     * Splash Class
     */
    public static final class SplashResult extends result{
        /**
         * Fixed when the object is built, because the field is final; callers read it directly and
         * cannot change it afterwards.
         */
        public final boolean shouldUpdate;
        public final boolean shouldLogin;
    
        /**
         * The text uses the labels shouldUpdateFlag and shouldLoginFlag rather than the field
         * names, so SplashResult(true, false) prints as ResultSplashRepo(shouldUpdateFlag=true,
         * shouldLoginFlag=false); anything that searches logs for these strings depends on the
         * labels, not on the field names.
         */
        public final String toString() {
            return new StringBuilder("ResultSplashRepo(shouldUpdateFlag=").append(this.shouldUpdate).append(", shouldLoginFlag=").append(this.shouldLogin).append(')').toString();
        }
    
        /**
         * Takes both flags with no mask and no empty form, so every SplashResult carries an
         * explicit value for each flag; the parameter names differ from the fields, but the first
         * argument always goes to shouldUpdate and the second to shouldLogin.
         */
        public SplashResult(boolean shouldUpdateFlag, boolean shouldLoginFlag) {
            shouldUpdate = shouldUpdateFlag;
            shouldLogin = shouldLoginFlag;
        }
    
        /**
         * Compares the two primitive flags with == and returns false at the first mismatch; a null
         * argument or any other subclass of result fails the instanceof test and yields false
         * before the cast is reached.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SplashResult)) {
                return false;
            } else {
                SplashResult that = (SplashResult)other;
                if (this.shouldUpdate != that.shouldUpdate) {
                    return false;
                } else {
                    return this.shouldLogin == that.shouldLogin;
                }
            }
        }
    
        /**
         * Maps each flag to 1 or 0 and combines them as first * 31 + second, so (true, false)
         * gives 31, (false, true) gives 1, (true, true) gives 32 and (false, false) gives 0; all
         * four cases differ, and equal flag pairs always give equal hashes, which keeps it in step
         * with equals.
         */
        public int hashCode() {
            int result = this.shouldUpdate ? 1 : 0;
        
            result = result * 31;
            int loginHash = this.shouldLogin ? 1 : 0;
            return result + loginHash;
        }
    }
    
    /**
     * Update FCM Token Class
     */
    public static final class UpdateFCMTokenResult extends result {
        /**
         * Holds the response to the token update request; only the empty constructor leaves it
         * null, while the one-argument constructor stores whatever reference it is given.
         */
        public final UpdateFCMTokenResponse fcmToken;
        
        public String toString() {
            return new StringBuilder("ResultUpdateFCMTokenRepo(updateFCMTokenResp=").append(fcmToken).append(')').toString();
        }
        
        /**
         * Empty form: the token is null, toString prints it as null, and hashCode returns 0 for
         * it.
         */
        public UpdateFCMTokenResult() {
            fcmToken = null;
        }
        
        /**
         * Stores the given response by reference without copying, so the holder reflects any later
         * change made to that same object.
         */
        public UpdateFCMTokenResult(UpdateFCMTokenResponse token) {
            fcmToken = token;
        }
        
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateFCMTokenResult)) {
                return false;
            } else {
                UpdateFCMTokenResult that = (UpdateFCMTokenResult)other;
                // The class has only the one field, so equality of two UpdateFCMTokenResult
                // objects comes down to AppSession.areEqual on their tokens, including how that
                // call treats null.
                return AppSession.areEqual(fcmToken, that.fcmToken) ;
            }
        }
        
        public int hashCode() {
            UpdateFCMTokenResponse token = fcmToken;
            // Reads the field into a local once and returns the response's own hashCode, or 0 when
            // it is null, so the empty form never throws here.
            return token != null ? token.hashCode() : 0;
        }
    }
    
    /**
     * Marketplace Class
     */
    public static final class MarketplaceResult extends result {
        /**
         * Stored by reference, so if the caller keeps and later changes the same list, this field
         * sees the change and the results of equals and hashCode change with it.
         */
        public final List<GetBannersResponse> banners;
        /**
         * Element type is the nested Category type of GetCategoryResponse, not the response
         * itself; the constructor accepts a raw List, so that element type is not checked when the
         * object is built.
         */
        public final List<GetCategoryResponse.Category> categories;
    
        /**
         * Prints both lists through their own toString, which lists every element; a large banner
         * or category list produces a long string.
         */
        public String toString() {
            return new StringBuilder("ResultMarketplaceRepo(banners=").append(this.banners).append(", categories=").append(this.categories).append(')').toString();
        }
    
        /**
         * Raw List parameters let any List be stored into the typed fields without a compile-time
         * check. Each set bit in mask replaces the matching argument with null: bit 1 clears
         * banners and bit 2 clears categories. For example, mask 2 with two lists keeps banners
         * and stores null categories, mask 0 keeps both, and bits above 2 are ignored.
         */
        public MarketplaceResult(List banners, List categories, int mask) {
            if ((mask & 1) != 0) {
                banners = null;
            }
            if ((mask & 2) != 0) {
                categories = null;
            }
            this.banners = banners;
            this.categories = categories;
        }
    
        /**
         * Mask 3 sets both bits, so both lists end up null regardless of the null arguments passed
         * alongside.
         */
        public MarketplaceResult() {
            this(null, null, 3);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MarketplaceResult)) {
                return false;
            } else {
                MarketplaceResult that = (MarketplaceResult)other;
                // Banners are checked first; categories are only compared once the banner lists
                // match under AppSession.areEqual.
                if (!AppSession.areEqual(banners, that.banners)) {
                    return false;
                } else {
                    return AppSession.areEqual(categories, that.categories);
                }
            }
        }
    
        /**
         * Computes hash(banners) * 31 + hash(categories), using 0 for a null list; List.hashCode
         * depends on element order, so the same items in a different order usually give a
         * different hash.
         */
        public int hashCode() {
            List list = banners;
            int result;
            if (list != null) {
                result = list.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            list = categories;
            return result + (list != null ? list.hashCode() : 0);
        }
    }
    
    /**
     * Telco Reload Class
     */
    public static final class TelcoReloadResult extends result {
        /**
         * Plain string kept exactly as given; nothing here checks that it is a well-formed
         * address.
         */
        public final String telcoReloadUrl;
    
        /**
         * Prints the raw url text, so logging this object writes the full url with any query
         * parameters it contains.
         */
        public String toString() {
            return new StringBuilder("ResultTelcoReloadRepo(telcoReloadUrl=").append(this.telcoReloadUrl).append(')').toString();
        }
    
        /**
         * The only constructor, with no mask and no empty form, so every TelcoReloadResult is
         * built with an explicit url argument, which may still be null.
         */
        public TelcoReloadResult(String url) {
            telcoReloadUrl = url;
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TelcoReloadResult)) {
                return false;
            } else {
                TelcoReloadResult that = (TelcoReloadResult)other;
                // With a single field, equality rests entirely on AppSession.areEqual applied to
                // the two url strings.
                return AppSession.areEqual(telcoReloadUrl, that.telcoReloadUrl) ;
            }
        }
    
        /**
         * Returns String.hashCode of the url, or 0 when the url is null.
         */
        public int hashCode() {
            String url = this.telcoReloadUrl;
            return url != null ? url.hashCode() : 0;
        }
    }
    
    /**
     * Bill Payment Class
     */
    public static final class BillPaymentResult extends result {
        /**
         * Holds the address the bill payment flow redirects to, stored as a string without parsing
         * or validation.
         */
        public final String billPaymentRedirectUrl;
    
        public String toString() {
            return new StringBuilder("ResultBillPaymentRepo(billPaymentRedirectUrl=").append(this.billPaymentRedirectUrl).append(')').toString();
        }
    
        /**
         * Single required argument, as in TelcoReloadResult; there is no empty form and no mask.
         */
        public BillPaymentResult(String url) {
            billPaymentRedirectUrl = url;
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BillPaymentResult)) {
                return false;
            } else {
                BillPaymentResult that = (BillPaymentResult)other;
                // Equality rests on this one string, compared through AppSession.areEqual.
                return AppSession.areEqual(billPaymentRedirectUrl, that.billPaymentRedirectUrl) ;
            }
        }
    
        public int hashCode() {
            String url = this.billPaymentRedirectUrl;
            // Uses String.hashCode of the url, with 0 for null, so two holders with equal url
            // strings hash alike.
            return url != null ? url.hashCode() : 0;
        }
    }
    
    /**
     * User Settings Class
     */
    public static final class UserSettingsResult extends result {
        public final UserProfileResponse userProfile;
        public final UserProfileUpdateResponse userProfileUpdate;
        public final GetUserResponse user;
        /**
         * No constructor parameter feeds this field and the field-setting constructor assigns it
         * null, so it always reads as null; equals, hashCode and toString still include it.
         */
        public final UpdateUserResponse updateUser;
    
        public String toString() {
            // The labels in the text (getUserProfileResp, updateUserProfileResp, getUserResp,
            // updateUserResp) differ from the field names, and the last one always prints null.
            return new StringBuilder("ResultUserSettingsRepo(getUserProfileResp=").append(this.userProfile).append(", updateUserProfileResp=").append(this.userProfileUpdate).append(", getUserResp=").append(this.user).append(", updateUserResp=").append(this.updateUser).append(')').toString();
        }
    
        /**
         * Only the first three fields take arguments, through bits 1 (profile), 2 (profileUpdate)
         * and 4 (user). For example, mask 5 with three non-null arguments keeps only
         * profileUpdate. updateUser is set to null whatever the mask is.
         */
        public UserSettingsResult(UserProfileResponse profile, UserProfileUpdateResponse profileUpdate, GetUserResponse user, int mask) {
            if ((mask & 1) != 0) {
                profile = null;
            }
            if ((mask & 2) != 0) {
                profileUpdate = null;
            }
            if ((mask & 4) != 0) {
                user = null;
            }
            this.userProfile = profile;
            this.userProfileUpdate = profileUpdate;
            this.user = user;
            this.updateUser = null;
        }
    
        public UserSettingsResult() {
            // Mask 15 sets bits 1, 2 and 4, which clear the three arguments. Bit 8 matches no
            // parameter and has no effect, since updateUser is null in any case.
            this(null, null, null, 15);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UserSettingsResult)) {
                return false;
            } else {
                UserSettingsResult that = (UserSettingsResult)other;
                // Fields are compared in declaration order and the method returns false at the
                // first mismatch; updateUser is compared last, and it is null on both sides for
                // any two instances built here.
                if (!AppSession.areEqual(userProfile, that.userProfile)) {
                    return false;
                } else if (!AppSession.areEqual(userProfileUpdate, that.userProfileUpdate)) {
                    return false;
                } else if (!AppSession.areEqual(user, that.user)) {
                    return false;
                } else {
                    return AppSession.areEqual(updateUser, that.updateUser);
                }
            }
        }
    
        /**
         * Computes ((h(profile) * 31 + h(profileUpdate)) * 31 + h(user)) * 31 + h(updateUser),
         * with 0 for each null field. Because updateUser is always null, its term adds 0. Int
         * multiplication wraps around on overflow without an error, which only scatters the hash
         * values.
         */
        public int hashCode() {
            UserProfileResponse profile = userProfile;
            int result;
            if (profile != null) {
                result = profile.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            UserProfileUpdateResponse profileUpdate = userProfileUpdate;
            int fieldHash;
            if (profileUpdate != null) {
                fieldHash = profileUpdate.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            GetUserResponse userResp = user;
            if (userResp != null) {
                fieldHash = userResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            UpdateUserResponse updateUserResp = updateUser;
            return result + (updateUserResp != null ? updateUserResp.hashCode() : 0);
        }
    }
    
    /**
     * User Info 3 Class
     */
    public static final class GetUserInfo3Result extends result {
        /**
         * Raw List arguments reach this field unchecked, so its element type is only as reliable
         * as the caller that built the object.
         */
        public final List<GetProjectListResponse> projects;
        public final AddNewProjectResponse addNewProject;
        public final List<GetCompanyInfoResponse> companyInfos;
        public final List<GetUserInfo3Response> userInfos;
        public final GetSubscriberNameResponse subscriberName;
        public final DeleteUserProperty2Repsonse deleteUserProperties;
        public final UpdateUserDefaultProperty2Repsonse userDefaultProperties;
        public final UpdateUserLoginResponse updateUserLogin;
    
        /**
         * Labels such as propertyGetProjectList and deleteUserProperty2List differ from the field
         * names, and every field prints, including nulls, so the text grows with the size of all
         * three lists.
         */
        public String toString() {
            return new StringBuilder("ResultGetUserInfo3Repo(propertyGetProjectList=").append(this.projects).append(", propertyAddNewProjectResp=").append(this.addNewProject).append(", propertyGetCompanyInfoList=").append(this.companyInfos).append(", propertyGetUserInfo3List=").append(this.userInfos).append(", getSubscriberNameResp=").append(this.subscriberName).append(", deleteUserProperty2List=").append(this.deleteUserProperties).append(", userDefaultPropertyList=").append(this.userDefaultProperties).append(", propertyUpdateUserLogin=").append(this.updateUserLogin).append(')').toString();
        }
    
        /**
         * Each argument has its own mask bit in parameter order: 1 projectList, 2 addNewProject, 4
         * companyList, 8 userList, 16 subscriberName, 32 deleteProps, 64 defaultProps and 128
         * loginResp. For example, mask 6 (4 + 2) nulls addNewProject and companyList and keeps the
         * other six, while bits above 128 are ignored. Reordering the parameters without moving
         * their bits would clear the wrong field.
         */
        public GetUserInfo3Result(List projectList, AddNewProjectResponse addNewProject, List companyList, List userList, GetSubscriberNameResponse subscriberName, DeleteUserProperty2Repsonse deleteProps, UpdateUserDefaultProperty2Repsonse defaultProps, UpdateUserLoginResponse loginResp, int mask) {
            if ((mask & 1) != 0) {
                projectList = null;
            }
            if ((mask & 2) != 0) {
                addNewProject = null;
            }
            if ((mask & 4) != 0) {
                companyList = null;
            }
            if ((mask & 8) != 0) {
                userList = null;
            }
            if ((mask & 16) != 0) {
                subscriberName = null;
            }
            if ((mask & 32) != 0) {
                deleteProps = null;
            }
            if ((mask & 64) != 0) {
                defaultProps = null;
            }
            if ((mask & 128) != 0) {
                loginResp = null;
            }
        
            // Assignments follow the mask checks, so a cleared argument is stored as null and the
            // original reference passed in is dropped.
            this.projects = projectList;
            this.addNewProject = addNewProject;
            this.companyInfos = companyList;
            this.userInfos = userList;
            this.subscriberName = subscriberName;
            this.deleteUserProperties = deleteProps;
            this.userDefaultProperties = defaultProps;
            this.updateUserLogin = loginResp;
        }
    
        public GetUserInfo3Result() {
            // Mask 255 sets all eight bits, so every field is null.
            this(null, null, null, null, null, null, null, null, 255);
        }
    
        /**
         * Walks all eight fields in declaration order and stops at the first pair that
         * AppSession.areEqual reports as different; two empty instances compare field by field
         * like any others.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GetUserInfo3Result)) {
                return false;
            } else {
                GetUserInfo3Result that = (GetUserInfo3Result)other;
                if (!AppSession.areEqual(projects, that.projects)) {
                    return false;
                } else if (!AppSession.areEqual(addNewProject, that.addNewProject)) {
                    return false;
                } else if (!AppSession.areEqual(companyInfos, that.companyInfos)) {
                    return false;
                } else if (!AppSession.areEqual(userInfos, that.userInfos)) {
                    return false;
                } else if (!AppSession.areEqual(subscriberName, that.subscriberName)) {
                    return false;
                } else if (!AppSession.areEqual(deleteUserProperties, that.deleteUserProperties)) {
                    return false;
                } else if (!AppSession.areEqual(userDefaultProperties, that.userDefaultProperties)) {
                    return false;
                } else {
                    return AppSession.areEqual(updateUserLogin, that.updateUserLogin);
                }
            }
        }
    
        /**
         * Folds the eight field hashes left to right, multiplying the running value by 31 before
         * adding each next one. A null field adds 0 but still takes its multiply step, so position
         * matters: null projects with a list X in companyInfos hashes differently from X in
         * projects and null companyInfos, unless X hashes to 0.
         */
        public int hashCode() {
            List list = projects;
            int result;
            if (list != null) {
                result = list.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            AddNewProjectResponse newProject = addNewProject;
            int fieldHash;
            if (newProject != null) {
                fieldHash = newProject.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            list = companyInfos;
            if (list != null) {
                fieldHash = list.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            list = userInfos;
            if (list != null) {
                fieldHash = list.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            GetSubscriberNameResponse subscriber = subscriberName;
            if (subscriber != null) {
                fieldHash = subscriber.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            DeleteUserProperty2Repsonse deleteProps = deleteUserProperties;
            if (deleteProps != null) {
                fieldHash = deleteProps.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 31;
            UpdateUserDefaultProperty2Repsonse defaultProps = userDefaultProperties;
            if (defaultProps != null) {
                fieldHash = defaultProps.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 31;
            UpdateUserLoginResponse loginResp = updateUserLogin;
            return result + (loginResp != null ? loginResp.hashCode() : 0);
        }
    }
    
    /**
     * Payment Class
     */
    public static final class PaymentResult extends result {
        /**
         * Paired with paymentStatus; only these two fields have constructor arguments.
         */
        public final PaymentPayNowResponse payNow;
        public final PaymentStatusResponse paymentStatus;
        /**
         * Assigned null by the field-setting constructor with no parameter to fill it, so it
         * always reads as null while still taking part in equals, hashCode and toString.
         */
        public final PaymentPaidBillsResponse paidBills;
    
        public String toString() {
            // The labels end in List even though each field holds a single response object; the
            // text shows whatever the response's own toString prints.
            return new StringBuilder("ResultPaymentRepo(paymentPayNowList=").append(this.payNow).append(", paymentPaymentStatusList=").append(this.paymentStatus).append(", paymentPaidBillsList=").append(this.paidBills).append(')').toString();
        }
    
        /**
         * Bit 1 clears payNow and bit 2 clears paymentStatus. For example, mask 1 with both
         * responses keeps only paymentStatus; paidBills is null in every case.
         */
        public PaymentResult(PaymentPayNowResponse payNow, PaymentStatusResponse paymentStatus, int mask) {
            if ((mask & 1) != 0) {
                payNow = null;
            }
            if ((mask & 2) != 0) {
                paymentStatus = null;
            }
        
            this.payNow = payNow;
            this.paymentStatus = paymentStatus;
            this.paidBills = null;
        }
    
        public PaymentResult() {
            // Mask 7 sets bits 1 and 2, which clear both arguments, plus bit 4, which matches no
            // parameter and has no effect.
            this(null, null, 7);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PaymentResult)) {
                return false;
            } else {
                PaymentResult that = (PaymentResult)other;
                // Compares payNow, then paymentStatus, then paidBills, and returns false at the
                // first mismatch.
                if (!AppSession.areEqual(payNow, that.payNow)) {
                    return false;
                } else if (!AppSession.areEqual(paymentStatus, that.paymentStatus)) {
                    return false;
                } else {
                    return AppSession.areEqual(paidBills, that.paidBills);
                }
            }
        }
    
        /**
         * Computes (h(payNow) * 31 + h(paymentStatus)) * 31 + h(paidBills), with 0 for nulls;
         * since paidBills is always null, the last term is always 0.
         */
        public int hashCode() {
            PaymentPayNowResponse payNowResp = payNow;
            int result;
            if (payNowResp != null) {
                result = payNowResp.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            PaymentStatusResponse statusResp = paymentStatus;
            int fieldHash;
            if (statusResp != null) {
                fieldHash = statusResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            PaymentPaidBillsResponse paidBillsResp = paidBills;
            return result + (paidBillsResp != null ? paidBillsResp.hashCode() : 0);
        }
    }
    
    /**
     * Statement Class
     */
    public static final class StatementResult extends result {
        /**
         * First of five responses that all carry statement data; any subset of them can be null,
         * depending on the mask given to the constructor.
         */
        public final StatementResponse statement;
        public final StatementHistoryResponse statementHistory;
        public final StatementHistoryBreakdownResponse statementHistoryBreakdown;
        public final StatementBillPaymentResponse statementBillPayment;
        public final StatementBillPaymentBreakdownResponse statementBillPaymentBreakdown;
    
        public String toString() {
            // Labels end in List even though each field is a single response object; all five
            // fields are printed in declaration order, nulls included.
            return new StringBuilder("ResultStatementRepo(statementList=").append(this.statement).append(", statementHistoryList=").append(this.statementHistory).append(", statementHistoryBreakdownList=").append(this.statementHistoryBreakdown).append(", statementBillPaymentList=").append(this.statementBillPayment).append(", statementBillPaymentBreakdownList=").append(this.statementBillPaymentBreakdown).append(')').toString();
        }
    
        /**
         * Bits in parameter order: 1 statement, 2 history, 4 historyBreakdown, 8 billPayment and
         * 16 billPaymentBreakdown. For example, mask 24 (16 + 8) keeps the first three arguments
         * and nulls the two bill payment responses. Bits above 16 are ignored.
         */
        public StatementResult(StatementResponse statement, StatementHistoryResponse history, StatementHistoryBreakdownResponse historyBreakdown, StatementBillPaymentResponse billPayment, StatementBillPaymentBreakdownResponse billPaymentBreakdown, int mask) {
            if ((mask & 1) != 0) {
                statement = null;
            }
            if ((mask & 2) != 0) {
                history = null;
            }
            if ((mask & 4) != 0) {
                historyBreakdown = null;
            }
            if ((mask & 8) != 0) {
                billPayment = null;
            }
            if ((mask & 16) != 0) {
                billPaymentBreakdown = null;
            }
        
            this.statement = statement;
            this.statementHistory = history;
            this.statementHistoryBreakdown = historyBreakdown;
            this.statementBillPayment = billPayment;
            this.statementBillPaymentBreakdown = billPaymentBreakdown;
        }
    
        public StatementResult() {
            // Mask 31 covers all five bits, so the empty form holds five nulls.
            this(null, null, null, null, null, 31);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof StatementResult)) {
                return false;
            } else {
                StatementResult that = (StatementResult)other;
                // Compares the five fields in declaration order with AppSession.areEqual and
                // returns false at the first difference.
                if (!AppSession.areEqual(statement, that.statement)) {
                    return false;
                } else if (!AppSession.areEqual(statementHistory, that.statementHistory)) {
                    return false;
                } else if (!AppSession.areEqual(statementHistoryBreakdown, that.statementHistoryBreakdown)) {
                    return false;
                } else if (!AppSession.areEqual(statementBillPayment, that.statementBillPayment)) {
                    return false;
                } else {
                    return AppSession.areEqual(statementBillPaymentBreakdown, that.statementBillPaymentBreakdown);
                }
            }
        }
    
        /**
         * Same 31-multiplier fold over the five fields in declaration order, with 0 for nulls;
         * each field, null or not, still shifts the earlier terms by a factor of 31.
         */
        public int hashCode() {
            StatementResponse statementResp = statement;
            int result;
            if (statementResp != null) {
                result = statementResp.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            StatementHistoryResponse history = statementHistory;
            int fieldHash;
            if (history != null) {
                fieldHash = history.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            StatementHistoryBreakdownResponse historyBreakdown = statementHistoryBreakdown;
            if (historyBreakdown != null) {
                fieldHash = historyBreakdown.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            StatementBillPaymentResponse billPayment = statementBillPayment;
            if (billPayment != null) {
                fieldHash = billPayment.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            StatementBillPaymentBreakdownResponse billPaymentBreakdown = statementBillPaymentBreakdown;
            return result + (billPaymentBreakdown != null ? billPaymentBreakdown.hashCode() : 0);
        }
    }
    
    /**
     * Visitor Class
     */
    public static final class VisitorResult extends result {
        /**
         * Eight visitor responses in total; the constructor mask decides which of them are kept
         * and which are forced to null.
         */
        public final VisitorPersonInviteResponse personInvite;
        public final VisitorInvitationDetailsResponse invitationDetails;
        public final VisitorRegisterInvitationResponse registerInvitation;
        public final VisitorPurposeDdlResponse purposeDdl;
        public final VisitorInvitationPassAddResponse invitationPassAdd;
        public final VisitorReInviteVisitorResponse reInviteVisitor;
        public final VisitorApprovalDetailResponse approvalDetail;
        public final VisitorAgreeToVisitResponse agreeToVisit;
    
        public String toString() {
            // Every field prints under a label ending in List, whatever its actual type, so the
            // text depends on each response's own toString.
            return new StringBuilder("ResultVisitorRepo(visitorPersonInviteList=").append(this.personInvite).append(", visitorInvitationDetailsList=").append(this.invitationDetails).append(", visitorRegisterInvitationList=").append(this.registerInvitation).append(", visitorPurposeDdlList=").append(this.purposeDdl).append(", visitorInvitationPassAddList=").append(this.invitationPassAdd).append(", visitorReInviteVisitorList=").append(this.reInviteVisitor).append(", visitorApprovalDetailList=").append(this.approvalDetail).append(", visitorAgreeToVisitList=").append(this.agreeToVisit).append(')').toString();
        }
    
        /**
         * Bits in parameter order: 1 personInvite, 2 invitationDetails, 4 registerInvitation, 8
         * purposeDdl, 16 invitationPassAdd, 32 reInviteVisitor, 64 approvalDetail and 128
         * agreeToVisit. For example, mask 254 nulls everything except personInvite, and bits above
         * 128 are ignored.
         */
        public VisitorResult(VisitorPersonInviteResponse personInvite, VisitorInvitationDetailsResponse invitationDetails, VisitorRegisterInvitationResponse registerInvitation, VisitorPurposeDdlResponse purposeDdl, VisitorInvitationPassAddResponse invitationPassAdd, VisitorReInviteVisitorResponse reInviteVisitor, VisitorApprovalDetailResponse approvalDetail, VisitorAgreeToVisitResponse agreeToVisit, int mask) {
            if ((mask & 1) != 0) {
                personInvite = null;
            }
            if ((mask & 2) != 0) {
                invitationDetails = null;
            }
            if ((mask & 4) != 0) {
                registerInvitation = null;
            }
            if ((mask & 8) != 0) {
                purposeDdl = null;
            }
            if ((mask & 16) != 0) {
                invitationPassAdd = null;
            }
            if ((mask & 32) != 0) {
                reInviteVisitor = null;
            }
            if ((mask & 64) != 0) {
                approvalDetail = null;
            }
            if ((mask & 128) != 0) {
                agreeToVisit = null;
            }
        
            this.personInvite = personInvite;
            this.invitationDetails = invitationDetails;
            this.registerInvitation = registerInvitation;
            this.purposeDdl = purposeDdl;
            this.invitationPassAdd = invitationPassAdd;
            this.reInviteVisitor = reInviteVisitor;
            this.approvalDetail = approvalDetail;
            this.agreeToVisit = agreeToVisit;
        }
    
        public VisitorResult() {
            // Mask 255 sets all eight bits, so every field starts null.
            this(null, null, null, null, null, null, null, null, 255);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof VisitorResult)) {
                return false;
            } else {
                VisitorResult that = (VisitorResult)other;
                // Checks the eight fields in declaration order and returns false at the first pair
                // that AppSession.areEqual reports as unequal.
                if (!AppSession.areEqual(personInvite, that.personInvite)) {
                    return false;
                } else if (!AppSession.areEqual(invitationDetails, that.invitationDetails)) {
                    return false;
                } else if (!AppSession.areEqual(registerInvitation, that.registerInvitation)) {
                    return false;
                } else if (!AppSession.areEqual(purposeDdl, that.purposeDdl)) {
                    return false;
                } else if (!AppSession.areEqual(invitationPassAdd, that.invitationPassAdd)) {
                    return false;
                } else if (!AppSession.areEqual(reInviteVisitor, that.reInviteVisitor)) {
                    return false;
                } else if (!AppSession.areEqual(approvalDetail, that.approvalDetail)) {
                    return false;
                } else {
                    return AppSession.areEqual(agreeToVisit, that.agreeToVisit);
                }
            }
        }
    
        /**
         * Folds the eight field hashes with the multiplier 31 in declaration order, using 0 for
         * each null field.
         */
        public int hashCode() {
            // Holds the last field's hash; it starts at 0 and is replaced only when agreeToVisit
            // is non-null, which gives the same 0-for-null rule as the other fields, expressed
            // differently.
            int lastHash = 0;
            VisitorPersonInviteResponse personInviteResp = personInvite;
            int result;
            if (personInviteResp != null) {
                result = personInviteResp.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            VisitorInvitationDetailsResponse detailsResp = invitationDetails;
            int fieldHash;
            if (detailsResp != null) {
                fieldHash = detailsResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            VisitorRegisterInvitationResponse registerResp = registerInvitation;
            if (registerResp != null) {
                fieldHash = registerResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            VisitorPurposeDdlResponse purposeResp = purposeDdl;
            if (purposeResp != null) {
                fieldHash = purposeResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            VisitorInvitationPassAddResponse passAddResp = invitationPassAdd;
            if (passAddResp != null) {
                fieldHash = passAddResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            VisitorReInviteVisitorResponse reInviteResp = reInviteVisitor;
            if (reInviteResp != null) {
                fieldHash = reInviteResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            VisitorApprovalDetailResponse approvalResp = approvalDetail;
            if (approvalResp != null) {
                fieldHash = approvalResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            VisitorAgreeToVisitResponse agreeResp = agreeToVisit;
            if (agreeResp != null) {
                lastHash = agreeResp.hashCode();
            }
        
            // The last term is added without a further multiply, as in every other hashCode here,
            // so agreeToVisit contributes its raw hash.
            return result + lastHash;
        }
    }

    /**
     * Login Verification Class
     */
    public static final class LoginVerificationResult extends result {
        /**
         * Holds the response from sending the one-time code to the phone number.
         */
        public final SendOTPVerifyPhoneNoResponse otpVerify;
        /**
         * Holds the response from checking the entered code; either field may be null, depending
         * on the mask.
         */
        public final CheckTACVerifyResponse tacVerify;
    
        public String toString() {
            return new StringBuilder("ResultLoginVerificationRepo(sendOTPVerifyPhoneNoResp=").append(this.otpVerify).append(", checkTACVerifyResp=").append(this.tacVerify).append(')').toString();
        }
    
        /**
         * Bit 1 clears otp and bit 2 clears tac. For example, a call that only has a check result
         * can pass (null, tac, 1), and bit 1 guarantees otpVerify is null even if a non-null first
         * argument is passed.
         */
        public LoginVerificationResult(SendOTPVerifyPhoneNoResponse otp, CheckTACVerifyResponse tac, int mask) {
            if ((mask & 1) != 0) {
                otp = null;
            }
        
            if ((mask & 2) != 0) {
                tac = null;
            }
        
            this.otpVerify = otp;
            this.tacVerify = tac;
        }
    
        public LoginVerificationResult() {
            // Mask 3 clears both arguments, giving a holder with both responses null.
            this(null, null, 3);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LoginVerificationResult)) {
                return false;
            } else {
                LoginVerificationResult that = (LoginVerificationResult)other;
                // otpVerify is compared first; tacVerify is only checked once the first responses
                // match.
                if (!AppSession.areEqual(otpVerify, that.otpVerify)) {
                    return false;
                } else {
                    return AppSession.areEqual(tacVerify, that.tacVerify);
                }
            }
        }
    
        /**
         * Computes h(otpVerify) * 31 + h(tacVerify), with 0 for nulls; a holder with only tac set
         * hashes to h(tac), and one with only otp set hashes to 31 * h(otp).
         */
        public int hashCode() {
            SendOTPVerifyPhoneNoResponse otpResp = otpVerify;
            int result;
            if (otpResp != null) {
                result = otpResp.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            CheckTACVerifyResponse tacResp = tacVerify;
            return result + (tacResp != null ? tacResp.hashCode() : 0);
        }
    }
    
    /**
     * Message Class
     */
    public static final class MessageResult extends result {
        /**
         * Holds the fetched notification list response; the other four fields hold the results of
         * the read and delete actions.
         */
        public final GetNotification2Response notifications;
        public final NotificationReadAllResponse readAllNotifications;
        public final NotificationDeleteAllResponse deleteAllNotifications;
        public final NotificationReadByIDResponse readNotification;
        public final NotificationDeleteByIDResponse deleteNotification;
    
        public String toString() {
            return new StringBuilder("ResultMessageRepo(messageList=").append(this.notifications).append(", messageReadAllList=").append(this.readAllNotifications).append(", messageDeleteAllList=").append(this.deleteAllNotifications).append(", messageReadByIDList=").append(this.readNotification).append(", messageDeleteByIDList=").append(this.deleteNotification).append(')').toString();
        }
    
        /**
         * Bits in parameter order: 1 notifications, 2 readAllNotifications, 4
         * deleteAllNotifications, 8 readNotification and 16 deleteNotification. For example, mask
         * 15 keeps only deleteNotification, the usual shape when a single delete result is
         * returned.
         */
        public MessageResult(GetNotification2Response notifications, NotificationReadAllResponse readAllNotifications, NotificationDeleteAllResponse deleteAllNotifications, NotificationReadByIDResponse readNotification, NotificationDeleteByIDResponse deleteNotification, int mask) {
            if ((mask & 1) != 0) {
                notifications = null;
            }
            if ((mask & 2) != 0) {
                readAllNotifications = null;
            }
            if ((mask & 4) != 0) {
                deleteAllNotifications = null;
            }
            if ((mask & 8) != 0) {
                readNotification = null;
            }
            if ((mask & 16) != 0) {
                deleteNotification = null;
            }
        
            this.notifications = notifications;
            this.readAllNotifications = readAllNotifications;
            this.deleteAllNotifications = deleteAllNotifications;
            this.readNotification = readNotification;
            this.deleteNotification = deleteNotification;
        }
    
        public MessageResult() {
            // Mask 31 covers all five bits, so every field starts null.
            this(null, null, null, null, null, 31);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MessageResult)) {
                return false;
            } else {
                MessageResult that = (MessageResult)other;
                // Returns false at the first of the five fields, in declaration order, that
                // differs under AppSession.areEqual.
                if (!AppSession.areEqual(notifications, that.notifications)) {
                    return false;
                } else if (!AppSession.areEqual(readAllNotifications, that.readAllNotifications)) {
                    return false;
                } else if (!AppSession.areEqual(deleteAllNotifications, that.deleteAllNotifications)) {
                    return false;
                } else if (!AppSession.areEqual(readNotification, that.readNotification)) {
                    return false;
                } else {
                    return AppSession.areEqual(deleteNotification, that.deleteNotification);
                }
            }
        }
    
        /**
         * Same 31-multiplier fold over the five fields, with 0 for nulls; the notification list
         * response is multiplied by 31 four times, so changes in it move the hash the most.
         */
        public int hashCode() {
            GetNotification2Response notificationsResp = notifications;
            int result;
            if (notificationsResp != null) {
                result = notificationsResp.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            NotificationReadAllResponse readAllResp = readAllNotifications;
            int fieldHash;
            if (readAllResp != null) {
                fieldHash = readAllResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            NotificationDeleteAllResponse deleteAllResp = deleteAllNotifications;
            if (deleteAllResp != null) {
                fieldHash = deleteAllResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            NotificationReadByIDResponse readResp = readNotification;
            if (readResp != null) {
                fieldHash = readResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            NotificationDeleteByIDResponse deleteResp = deleteNotification;
            return result + (deleteResp != null ? deleteResp.hashCode() : 0);
        }
    }
    
    /**
     * News and Bulletin Class
     */
    public static final class NewsBulletinResult extends result {
        public final NewsBulletinResponse newsBulletin;
        /**
         * List of responses looked up by id, stored by reference; the constructor takes a raw
         * List, so element types are not checked when it is stored.
         */
        public final List<NewsBulletinByIDResponse> newsBulletinById;
    
        public String toString() {
            return new StringBuilder("ResultNewsBulletinRepo(newsBulletinResp=").append(this.newsBulletin).append(", newsBulletinByIDResp=").append(this.newsBulletinById).append(')').toString();
        }
    
        /**
         * Bit 1 clears the bulletin response and bit 2 clears the list. For example, mask 1 with
         * both arguments keeps only the by-id list.
         */
        public NewsBulletinResult(NewsBulletinResponse bulletin, List list, int mask) {
            if ((mask & 1) != 0) {
                bulletin = null;
            }
        
            if ((mask & 2) != 0) {
                list = null;
            }
        
            this.newsBulletin = bulletin;
            this.newsBulletinById = list;
        }
    
        public NewsBulletinResult() {
            // Mask 3 clears both, so the empty form holds two nulls.
            this(null, null, 3);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NewsBulletinResult)) {
                return false;
            } else {
                NewsBulletinResult that = (NewsBulletinResult)other;
                // The single bulletin response is compared before the by-id list, and the list is
                // only checked when the bulletins match.
                if (!AppSession.areEqual(newsBulletin, that.newsBulletin)) {
                    return false;
                } else {
                    return AppSession.areEqual(newsBulletinById, that.newsBulletinById);
                }
            }
        }
    
        /**
         * Computes h(newsBulletin) * 31 + List.hashCode of the by-id list, with 0 for nulls; the
         * list hash depends on element order.
         */
        public int hashCode() {
            NewsBulletinResponse bulletin = newsBulletin;
            int result;
            if (bulletin != null) {
                result = bulletin.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            List byIdList = newsBulletinById;
            return result + (byIdList != null ? byIdList.hashCode() : 0);
        }
    }
    
    /**
     * Send SOS Alert Class
     */
    public static final class SendSOSAlertResult extends result {
        /**
         * Typed list of alert responses stored by reference, so later changes to the caller's list
         * show through this field.
         */
        public final List<SendSOSAlertResponse> sosAlerts;
    
        public String toString() {
            return new StringBuilder("ResultSendSOSAlertRepo(sendSOSAlertResp=").append(this.sosAlerts).append(')').toString();
        }
    
        /**
         * The only constructor, with no mask and no empty form; the typed parameter is checked at
         * compile time, unlike the raw List parameters elsewhere.
         */
        public SendSOSAlertResult(List<SendSOSAlertResponse> alerts) {
            sosAlerts = alerts;
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SendSOSAlertResult)) {
                return false;
            } else {
                SendSOSAlertResult that = (SendSOSAlertResult)other;
                // Equality rests entirely on the one list, compared through AppSession.areEqual.
                return AppSession.areEqual(sosAlerts, that.sosAlerts) ;
            }
        }
    
        public int hashCode() {
            List alerts = sosAlerts;
            // Returns List.hashCode, which depends on each element and its position, or 0 when the
            // list is null.
            return alerts != null ? alerts.hashCode() : 0;
        }
    }
    
    /**
     * Profile Class
     */
    public static final class ProfileResult extends result {
        /**
         * Holds the customer service phone number response, alongside the profile and user
         * responses.
         */
        public final GetCSPhoneNumberResponse csPhoneNumber;
        public final UserProfileResponse userProfile;
        public final GetUserResponse user;
    
        public String toString() {
            // The labels getCSPhoneNumberResp, getUserProfileResp and getUserResp differ from the
            // field names; the last one always prints null.
            return new StringBuilder("ResultProfileRepo(getCSPhoneNumberResp=").append(this.csPhoneNumber).append(", getUserProfileResp=").append(this.userProfile).append(", getUserResp=").append(this.user).append(')').toString();
        }
    
        /**
         * Bit 1 clears csPhone and bit 2 clears profile; user has no parameter and is assigned
         * null in every case. For example, mask 2 with both arguments keeps only csPhoneNumber.
         */
        public ProfileResult(GetCSPhoneNumberResponse csPhone, UserProfileResponse profile, int mask) {
            if ((mask & 1) != 0) {
                csPhone = null;
            }
        
            if ((mask & 2) != 0) {
                profile = null;
            }
        
            this.csPhoneNumber = csPhone;
            this.userProfile = profile;
            this.user = null;
        }
    
        public ProfileResult() {
            // Mask 7 clears both arguments; bit 4 matches no parameter and changes nothing, since
            // user is null anyway.
            this(null, null, 7);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ProfileResult)) {
                return false;
            } else {
                ProfileResult that = (ProfileResult)other;
                // Compares the phone number, then the profile, then the user response, and returns
                // false at the first mismatch.
                if (!AppSession.areEqual(csPhoneNumber, that.csPhoneNumber)) {
                    return false;
                } else if (!AppSession.areEqual(userProfile, that.userProfile)) {
                    return false;
                } else {
                    return AppSession.areEqual(user, that.user);
                }
            }
        }
    
        /**
         * Computes (h(csPhoneNumber) * 31 + h(userProfile)) * 31 + h(user), with 0 for nulls; the
         * user term is always 0 because the field is always null.
         */
        public int hashCode() {
            GetCSPhoneNumberResponse csPhone = csPhoneNumber;
            int result;
            if (csPhone != null) {
                result = csPhone.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            UserProfileResponse profile = userProfile;
            int fieldHash;
            if (profile != null) {
                fieldHash = profile.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            GetUserResponse userResp = user;
            return result + (userResp != null ? userResp.hashCode() : 0);
        }
    }
    
    /**
     * Feedback Class
     */
    public static final class FeedbackResult extends result {
        /**
         * Holds the single response returned for the submitted feedback; it may be null if null is
         * passed in.
         */
        public final FeedbackResponse feedback;
    
        public String toString() {
            return new StringBuilder("ResultFeedbackRepo(feedbackResp=").append(this.feedback).append(')').toString();
        }
    
        /**
         * The only constructor, with no mask and no empty form; the argument is stored as given.
         */
        public FeedbackResult(FeedbackResponse feedback) {
            this.feedback = feedback;
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FeedbackResult)) {
                return false;
            } else {
                FeedbackResult that = (FeedbackResult)other;
                // Equality comes down to AppSession.areEqual on the one response.
                return AppSession.areEqual(feedback, that.feedback) ;
            }
        }
    
        public int hashCode() {
            FeedbackResponse feedbackResp = feedback;
            // Uses the response's own hashCode, or 0 when it is null.
            return feedbackResp != null ? feedbackResp.hashCode() : 0;
        }
    }
    
    /**
     * Emergency Contact Class
     */
    public static final class EmergencyContactResult extends result {
        /**
         * Holds one emergency contact response object, even though toString labels it
         * emergencyContactList.
         */
        public final EmergencyContactResponse emergencyContact;
    
        public String toString() {
            return new StringBuilder("ResultEmergencyContactRepo(emergencyContactList=").append(this.emergencyContact).append(')').toString();
        }
    
        /**
         * Empty form with a null contact; equals then depends on AppSession.areEqual for the null
         * case, and hashCode gives 0.
         */
        public EmergencyContactResult() {
            emergencyContact = null;
        }
    
        /**
         * Stores the given response by reference, without copying and without checking for null.
         */
        public EmergencyContactResult(EmergencyContactResponse contact) {
            emergencyContact = contact;
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof EmergencyContactResult)) {
                return false;
            } else {
                EmergencyContactResult that = (EmergencyContactResult)other;
                // Single-field equality through AppSession.areEqual.
                return AppSession.areEqual(emergencyContact, that.emergencyContact) ;
            }
        }
    
        public int hashCode() {
            EmergencyContactResponse contact = emergencyContact;
            // Returns the contact's hashCode, or 0 for the empty form.
            return contact != null ? contact.hashCode() : 0;
        }
    }
    
    /**
     * Promo List Class
     */
    public static final class PromoListResult extends result {
        /**
         * Typed list stored by reference; the caller's later changes to the same list alter this
         * holder's equals and hashCode results.
         */
        public final List<PromoListResponse> promoList;
    
        public String toString() {
            return new StringBuilder("ResultPromoListRepo(promoList=").append(this.promoList).append(')').toString();
        }
    
        /**
         * The only constructor, with no mask and no empty form, so a promo result always comes
         * from an explicit list argument, which may be null.
         */
        public PromoListResult(List<PromoListResponse> promoList) {
            this.promoList = promoList;
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PromoListResult)) {
                return false;
            } else {
                PromoListResult that = (PromoListResult)other;
                // Equality is equality of the lists under AppSession.areEqual; for List
                // implementations that also covers element order.
                return AppSession.areEqual(promoList, that.promoList) ;
            }
        }
    
        public int hashCode() {
            List list = promoList;
            // List.hashCode of the promo list, or 0 when it is null.
            return list != null ? list.hashCode() : 0;
        }
    }
    
    /**
     * Select Telco Class
     */
    public static final class SelectTelcoResult extends result {
        /**
         * Products for telco payment, stored as the typed list the caller passes, without copying.
         */
        public final List<GetToopProductsResponse> telcoPaymentProducts;
    
        public String toString() {
            return new StringBuilder("ResultSelectTelcoRepo(telcoPaymentProdList=").append(this.telcoPaymentProducts).append(')').toString();
        }
    
        /**
         * The only constructor, with no mask and no empty form, taking a typed list.
         */
        public SelectTelcoResult(List<GetToopProductsResponse> products) {
            telcoPaymentProducts = products;
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SelectTelcoResult)) {
                return false;
            } else {
                SelectTelcoResult that = (SelectTelcoResult)other;
                // Single-field equality through AppSession.areEqual on the two product lists.
                return AppSession.areEqual(telcoPaymentProducts, that.telcoPaymentProducts) ;
            }
        }
    
        public int hashCode() {
            List products = telcoPaymentProducts;
            // List.hashCode of the products, or 0 when the list is null.
            return products != null ? products.hashCode() : 0;
        }
    }
    
    /**
     * Bank In Slip Class
     */
    public static final class BankInSlipResult extends result {
        /**
         * Holds the response of the slip view request; any of the four fields can be null,
         * depending on the mask.
         */
        public final BankInSlipViewResponse bankInSlipView;
        public final BankInSlipViewByIDResponse bankInSlipViewById;
        /**
         * Raw List in the constructor means elements are not type-checked when stored; the list is
         * kept by reference.
         */
        public final List<BankInSlipInfoListResponse> bankInSlipInfoList;
        public final BankInSlipSubmitResponse bankInSlipSubmit;
    
        public String toString() {
            // Prints all four fields, including the full contents of the info list, under labels
            // that end in Resp rather than the field names.
            return new StringBuilder("ResultBankInSlipRepo(bankInSlipViewResp=").append(this.bankInSlipView).append(", bankInSlipViewByIDResp=").append(this.bankInSlipViewById).append(", bankInSlipInfoListResp=").append(this.bankInSlipInfoList).append(", bankInSlipSubmitResp=").append(this.bankInSlipSubmit).append(')').toString();
        }
    
        /**
         * Bits in parameter order: 1 bankInSlipView, 2 bankInSlipViewById, 4 bankInSlipInfoList
         * and 8 bankInSlipSubmit. For example, mask 7 keeps only bankInSlipSubmit and mask 11 (8 +
         * 2 + 1) keeps only the info list. Bits above 8 are ignored.
         */
        public BankInSlipResult(BankInSlipViewResponse bankInSlipView, BankInSlipViewByIDResponse bankInSlipViewById, List bankInSlipInfoList, BankInSlipSubmitResponse bankInSlipSubmit, int mask) {
            if ((mask & 1) != 0) {
                bankInSlipView = null;
            }
        
            if ((mask & 2) != 0) {
                bankInSlipViewById = null;
            }
        
            if ((mask & 4) != 0) {
                bankInSlipInfoList = null;
            }
        
            if ((mask & 8) != 0) {
                bankInSlipSubmit = null;
            }
        
            this.bankInSlipView = bankInSlipView;
            this.bankInSlipViewById = bankInSlipViewById;
            this.bankInSlipInfoList = bankInSlipInfoList;
            this.bankInSlipSubmit = bankInSlipSubmit;
        }
    
        public BankInSlipResult() {
            // Mask 15 covers all four bits, so every field starts null.
            this(null, null, null, null, 15);
        }
    
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BankInSlipResult)) {
                return false;
            } else {
                BankInSlipResult that = (BankInSlipResult)other;
                // Compares the view, then the view-by-id, then the list, then the submit response,
                // and returns false at the first mismatch.
                if (!AppSession.areEqual(bankInSlipView, that.bankInSlipView)) {
                    return false;
                } else if (!AppSession.areEqual(bankInSlipViewById, that.bankInSlipViewById)) {
                    return false;
                } else if (!AppSession.areEqual(bankInSlipInfoList, that.bankInSlipInfoList)) {
                    return false;
                } else {
                    return AppSession.areEqual(bankInSlipSubmit, that.bankInSlipSubmit);
                }
            }
        }
    
        /**
         * Computes ((h(view) * 31 + h(viewById)) * 31 + h(infoList)) * 31 + h(submit), with 0 for
         * each null field; int overflow wraps around without error.
         */
        public int hashCode() {
            BankInSlipViewResponse viewResp = bankInSlipView;
            int result;
            if (viewResp != null) {
                result = viewResp.hashCode();
            } else {
                result = 0;
            }
        
            result *= 31;
            BankInSlipViewByIDResponse viewByIdResp = bankInSlipViewById;
            int fieldHash;
            if (viewByIdResp != null) {
                fieldHash = viewByIdResp.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            List infoList = bankInSlipInfoList;
            if (infoList != null) {
                fieldHash = infoList.hashCode();
            } else {
                fieldHash = 0;
            }
        
            result = (result + fieldHash) * 31;
            BankInSlipSubmitResponse submitResp = bankInSlipSubmit;
            return result + (submitResp != null ? submitResp.hashCode() : 0);
        }
    }
}
