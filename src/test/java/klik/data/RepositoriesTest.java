package klik.data;

import klik.StandIn;

import app.repo.BankInSlipRepo;
import app.repo.BillPaymentRepo;
import app.repo.EmergencyContactRepo;
import app.repo.FeedbackRepo;
import app.repo.FirebaseRepo;
import app.repo.GetUserInfo3Repo;
import app.repo.LoginVerificationRepo;
import app.repo.MarketPlaceRepository;
import app.repo.MessageRepo;
import app.repo.NewsBulletinRepo;
import app.repo.PaymentRepo;
import app.repo.PrepaidTopupRepo;
import app.repo.ProfileRepo;
import app.repo.PromoListRepo;
import app.repo.RepoResult;
import app.repo.SelectTelcoListRepo;
import app.repo.SendSOSAlertRepo;
import app.repo.SplashRepository;
import app.repo.StatementRepo;
import app.repo.UpdateFCMTokenRepo;
import app.repo.UserSettingsRepo;
import app.repo.VisitorRepo;

import com.lordetor.klik.data.model.BankInSlipViewByIDRequest;
import com.lordetor.klik.data.model.BillPaymentRequest;
import com.lordetor.klik.data.model.CategoryRequest;
import com.lordetor.klik.data.model.ConnectionBIS;
import com.lordetor.klik.data.model.ConnectionKey;
import com.lordetor.klik.data.model.ConnectionPayNow;
import com.lordetor.klik.data.model.ConnectionStatement;
import com.lordetor.klik.data.model.EmergencyContactRequest;
import com.lordetor.klik.data.model.FeedbackRequest;
import com.lordetor.klik.data.model.NewsBulletinRequest;
import com.lordetor.klik.data.model.PaymentPayNowRequest;
import com.lordetor.klik.data.model.Paylist;
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoRequest;
import com.lordetor.klik.data.model.SendSOSAlertRequest;
import com.lordetor.klik.data.model.StatementRequest;
import com.lordetor.klik.data.model.TelcoReloadRequest;
import com.lordetor.klik.data.model.UpdateFCMTokenRequest;
import com.lordetor.klik.data.model.UserProfileRequest;
import com.lordetor.klik.data.model.VisitorPurposeDdlRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import static klik.StandIn.call;
import static kotlin.jvm.JvmClassMappingKt.getKotlinClass;
import static org.junit.Assert.*;

/**
 * Repositories from Koin against the stand-in, one family each: a reply read into its
 * result, and a non-2xx reply giving null.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The per-property server's and the main API's roots, as the screens build their URLs. */
    private static final String PROP = "https://prop.backend.example/cssmainapi-core/api/", MAIN = "https://api.backend.example/mainapi-core/api/";

    /**
     * Looks a definition up by its Kotlin class with no qualifier and no parameters, the same
     * lookup the other data tests use; each repository under test must therefore be registered in
     * the app's modules.
     */
    private static <T> T repo(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(getKotlinClass(type), null, null);
    }

    @Test
    public void profile() throws Exception {
        // Not built on MAIN; the repository gets this URL exactly as written.
        String url = "https://api.example/mainapi-core/api/MainApp/UserProfile";
        ProfileRepo repo = repo(ProfileRepo.class);
        RepoResult.ProfileResult found = call((s, c) -> repo.postUserProfile(url, new UserProfileRequest("CSS0001"), c));
        assertEquals("Aisyah Rahman", found.userProfile.getName());
        assertNull(call((s, c) -> repo.postUserProfile(url, new UserProfileRequest("nobody"), c)));
    }

    @Test
    public void userSettingsWithTheFirebaseIdToken() throws Exception {
        UserSettingsRepo repo = repo(UserSettingsRepo.class);
        // callGetUserApi takes no key, so the user comes from this Firebase sign-in; signing in
        // again as "nobody" is the only change that makes the second call come back null.
        repo(FirebaseRepo.class).getFirebaseAuth().signInWithCustomToken("CSS0001");
        RepoResult.UserSettingsResult found = call((s, c) -> repo.callGetUserApi(c));
        assertEquals("aisyah", found.user.getUsername());
        repo(FirebaseRepo.class).getFirebaseAuth().signInWithCustomToken("nobody");
        assertNull(call((s, c) -> repo.callGetUserApi(c)));
    }

    @Test
    public void messages() throws Exception {
        String url = "https://www.backend.example/mainapi-core/api/eComNotification/GetNotification2?";
        MessageRepo repo = repo(MessageRepo.class);
        RepoResult.MessageResult found = call((s, c) -> repo.callGetNotification2(url, "CSS0001", c));
        // Only checks that the notification tag list is non-empty, not what it holds.
        assertFalse(found.notifications.getMessageTag().isEmpty());
        assertNull(call((s, c) -> repo.callGetNotification2(url, "nobody", c)));
    }

    @Test
    public void feedback() throws Exception {
        FeedbackRepo repo = repo(FeedbackRepo.class);
        RepoResult.FeedbackResult sent = call((s, c) -> repo.callPostFeedback(new FeedbackRequest("App", "The statement page is slow.", "CSS0001"), c));
        assertEquals("The statement page is slow.", sent.feedback.getContent());
        // The same category and user key with empty content is the refused case.
        assertNull(call((s, c) -> repo.callPostFeedback(new FeedbackRequest("App", "", "CSS0001"), c)));
    }

    @Test
    public void splash() throws Exception {
        SplashRepository repo = repo(SplashRepository.class);
        RepoResult.SplashResult found = call((s, c) -> repo.callForceUpdateApi("android", "25", c));
        assertTrue(found.shouldUpdate);
        assertNull(call((s, c) -> repo.callForceUpdateApi("android", "latest", c)));
    }

    @Test
    public void bankInSlip() throws Exception {
        String url = PROP + "BankinSlip/BankInSlipViewByID_v3";
        // The database details travel inside the request body, and the last argument is the same
        // property host that PROP is built on.
        ConnectionBIS db = new ConnectionBIS("db1.prop.example", "SRI_MAJU", "appuser", "dbpass1", "https://prop.backend.example");
        BankInSlipRepo repo = repo(BankInSlipRepo.class);
        // The "S1"/"T1" pair finds a stored slip whose docno is "BIS-0002"; with the unit
        // unchanged, "S9"/"T9" finds none.
        RepoResult.BankInSlipResult found = call((s, c) -> repo.callBankInSlipViewByID(url, new BankInSlipViewByIDRequest("S1", "T1", "A-01-01", db), c));
        assertEquals("BIS-0002", found.bankInSlipViewById.getDocno());
        assertNull(call((s, c) -> repo.callBankInSlipViewByID(url, new BankInSlipViewByIDRequest("S9", "T9", "A-01-01", db), c)));
    }

    @Test
    public void billPayment() throws Exception {
        BillPaymentRepo repo = repo(BillPaymentRepo.class);
        RepoResult.BillPaymentResult found = call((s, c) -> repo.callGetBillPaymentUrl(new BillPaymentRequest(3, 12000, 220012345678L, "Aisyah", "a@mail.example", "60123456789"), c));
        // The redirect ends in a generated order number, so trailing digits are stripped before
        // comparing: "...pay?order=4711" becomes "...pay?order=", which makes the check
        // independent of the number.
        assertEquals("https://www.shop.example/securepay/pay?order=", found.billPaymentRedirectUrl.replaceFirst("\\d+$", ""));
        // Changing only the first two arguments to 99 and 120, with the payer details unchanged,
        // is refused.
        assertNull(call((s, c) -> repo.callGetBillPaymentUrl(new BillPaymentRequest(99, 120, 220012345678L, "Aisyah", "a@mail.example", "60123456789"), c)));
    }

    @Test
    public void prepaidTopup() throws Exception {
        PrepaidTopupRepo repo = repo(PrepaidTopupRepo.class);
        RepoResult.TelcoReloadResult found = call((s, c) -> repo.callGetReloadUrl(new TelcoReloadRequest(1, 30, 60123456789L, "Aisyah", "a@mail.example", "60123456789"), c));
        // Only the prefix is checked, because the order number at the end varies.
        assertTrue(found.telcoReloadUrl.startsWith("https://www.shop.example/securepay/pay?order="));
        // 25 is no denomination of that product
        assertNull(call((s, c) -> repo.callGetReloadUrl(new TelcoReloadRequest(1, 25, 60123456789L, "Aisyah", "a@mail.example", "60123456789"), c)));
    }

    @Test
    public void emergencyContacts() throws Exception {
        String url = PROP + "CssEcomContactList/GetContactList_V3";
        EmergencyContactRepo repo = repo(EmergencyContactRepo.class);
        RepoResult.EmergencyContactResult found = call((s, c) -> repo.callEmergencyContact(url, new EmergencyContactRequest("CSS0001", "501"), c));
        assertEquals("Security", found.emergencyContact.getContactGroup().get(0).getContacttype());
        // An empty user key, with the same user id, is the refused case; the same pattern holds
        // for the other property-server calls below.
        assertNull(call((s, c) -> repo.callEmergencyContact(url, new EmergencyContactRequest("", "501"), c)));
    }

    @Test
    public void userProperties() throws Exception {
        String url = MAIN + "EcomUser/GetUserInfo3?";
        GetUserInfo3Repo repo = repo(GetUserInfo3Repo.class);
        // "phone-1" is passed as the third argument in both calls; only the empty key makes the
        // second one fail.
        RepoResult.GetUserInfo3Result found = call((s, c) -> repo.callGetUserInfo3(url, "CSS0001", "phone-1", c));
        assertEquals("A-01-01", found.userInfos.get(0).getDeptcode());
        assertNull(call((s, c) -> repo.callGetUserInfo3(url, "", "phone-1", c)));
    }

    @Test
    public void loginVerification() throws Exception {
        String url = MAIN + "App/SendOTPVerifyPhoneNo";
        LoginVerificationRepo repo = repo(LoginVerificationRepo.class);
        RepoResult.LoginVerificationResult found = call((s, c) -> repo.postSendOTPVerifyPhoneNo(url, new SendOTPVerifyPhoneNoRequest("+60123456789"), c));
        // A found reply carries error code "1"; an empty phone number is refused.
        assertEquals("1", found.otpVerify.getErrorcode());
        assertNull(call((s, c) -> repo.postSendOTPVerifyPhoneNo(url, new SendOTPVerifyPhoneNoRequest(""), c)));
    }

    @Test
    public void marketplace() throws Exception {
        // Like the profile URL, this one is not built on MAIN.
        String url = "https://api.example/mainapi-core/api/App/Category";
        MarketPlaceRepository repo = repo(MarketPlaceRepository.class);
        RepoResult.MarketplaceResult found = call((s, c) -> repo.callCategory(url, new CategoryRequest("CSS0001"), c));
        assertEquals("Property Services", found.categories.get(0).getName());
        assertNull(call((s, c) -> repo.callCategory(url, new CategoryRequest("nobody"), c)));
    }

    @Test
    public void newsBulletin() throws Exception {
        String url = PROP + "CssEcomBanner/GetBanner_V3";
        NewsBulletinRepo repo = repo(NewsBulletinRepo.class);
        RepoResult.NewsBulletinResult found = call((s, c) -> repo.callNewsBulletin(url, new NewsBulletinRequest("CSS0001", "501"), c));
        // The heading is read from the management bulletin list, not the news list.
        assertEquals("AGM notice", found.newsBulletin.getManagementbulletin().get(0).getHeading());
        assertNull(call((s, c) -> repo.callNewsBulletin(url, new NewsBulletinRequest("", "501"), c)));
    }

    @Test
    public void payment() throws Exception {
        String url = PROP + "AccountStatement/PayNow5";
        // One bill of 25.0 matches the "25.00" amount in the request. The list is built as an
        // ArrayList because the request takes one, and both calls share it, so only the key inside
        // ConnectionPayNow differs between them.
        ArrayList<Paylist> bills = new ArrayList<>(List.of(new Paylist("SF", "Sinking Fund", 25.0)));
        PaymentRepo repo = repo(PaymentRepo.class);
        RepoResult.PaymentResult found = call((s, c) -> repo.getPaymentPayNow(url, new PaymentPayNowRequest("a@mail.example", "25.00", "Pixel", "1.0", new ConnectionPayNow("CSS0001", "501"), bills), c));
        // The paid amount comes back as the string "25.00", not as a number.
        assertEquals("25.00", found.payNow.getPaymentData().get(0).getAmount());
        assertNull(call((s, c) -> repo.getPaymentPayNow(url, new PaymentPayNowRequest("a@mail.example", "25.00", "Pixel", "1.0", new ConnectionPayNow("", "501"), bills), c)));
    }

    @Test
    public void promoList() throws Exception {
        PromoListRepo repo = repo(PromoListRepo.class);
        RepoResult.PromoListResult found = call((s, c) -> repo.callFeaturedPromoApi("LatestUpdate", c));
        assertEquals("Water cut on Saturday", found.promoList.get(0).getTitle());
        assertNull(call((s, c) -> repo.callFeaturedPromoApi("NoSuchBanner", c)));
    }

    @Test
    public void telcoProducts() throws Exception {
        SelectTelcoListRepo repo = repo(SelectTelcoListRepo.class);
        // Products are requested by category name, and an empty name is refused.
        RepoResult.SelectTelcoResult found = call((s, c) -> repo.callGetTelcoPaymentProducts("Utility", c));
        assertEquals("Electricity Bill", found.telcoPaymentProducts.get(0).getName());
        assertNull(call((s, c) -> repo.callGetTelcoPaymentProducts("", c)));
    }

    @Test
    public void sosAlert() throws Exception {
        String url = PROP + "CssEcomSOS/SendSOSAlert_V2";
        SendSOSAlertRepo repo = repo(SendSOSAlertRepo.class);
        RepoResult.SendSOSAlertResult found = call((s, c) -> repo.callSendSOSAlert(url, new SendSOSAlertRequest("phone-1", new ConnectionKey("CSS0001", "501")), c));
        // The status description names the unit the alert went to.
        assertEquals("SOS alert sent to the guard house of A-01-01.", found.sosAlerts.get(0).getStatusdscp());
        assertNull(call((s, c) -> repo.callSendSOSAlert(url, new SendSOSAlertRequest("phone-1", new ConnectionKey("", "501")), c)));
    }

    @Test
    public void statement() throws Exception {
        String url = PROP + "AccountStatement/AccountStatementList6";
        StatementRepo repo = repo(StatementRepo.class);
        RepoResult.StatementResult found = call((s, c) -> repo.getStatement(url, new StatementRequest("android", new ConnectionStatement("CSS0001", "501")), c));
        // The outstanding balance is compared as the string "275.00".
        assertEquals("275.00", found.statement.getCurrentoutstading());
        assertNull(call((s, c) -> repo.getStatement(url, new StatementRequest("android", new ConnectionStatement("", "501")), c)));
    }

    @Test
    public void fcmToken() throws Exception {
        String url = MAIN + "EcomUser/UpdateFCMToken2";
        UpdateFCMTokenRepo repo = repo(UpdateFCMTokenRepo.class);
        // A found reply carries code "1".
        RepoResult.UpdateFCMTokenResult found = call((s, c) -> repo.postUpdateFCMToken(url, new UpdateFCMTokenRequest("CSS0001", "tok-9", "android"), c));
        assertEquals("1", found.fcmToken.getCode());
        // The refused call differs by an empty key, and it also sends a different token.
        assertNull(call((s, c) -> repo.postUpdateFCMToken(url, new UpdateFCMTokenRequest("", "tok-10", "android"), c)));
    }

    @Test
    public void visitorPurposes() throws Exception {
        String url = PROP + "InvitationPass/GetVisitPurpose";
        VisitorRepo repo = repo(VisitorRepo.class);
        RepoResult.VisitorResult found = call((s, c) -> repo.postVisitorPurposeDdl(url, new VisitorPurposeDdlRequest("CSS0001", "501"), c));
        // The first purpose in the returned list is checked by name.
        assertEquals("Family visit", found.purposeDdl.getLists().get(0).getPurposename());
        assertNull(call((s, c) -> repo.postVisitorPurposeDdl(url, new VisitorPurposeDdlRequest("", "501"), c)));
    }
}
