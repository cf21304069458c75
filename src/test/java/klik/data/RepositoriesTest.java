package klik.data;

import klik.StandIn;

import app.repo.FeedbackRepo;
import app.repo.FirebaseRepo;
import app.repo.MessageRepo;
import app.repo.ProfileRepo;
import app.repo.RepoResult;
import app.repo.UserSettingsRepo;

import com.lordetor.klik.data.model.FeedbackRequest;
import com.lordetor.klik.data.model.UserProfileRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import static klik.StandIn.call;
import static kotlin.jvm.JvmClassMappingKt.getKotlinClass;
import static org.junit.Assert.*;

/**
 * Issue 4: repositories from Koin against the stand-in, one family each: a reply read into its
 * result, and a non-2xx reply giving null.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    @Rule public final StandIn standIn = new StandIn();

    private static <T> T repo(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(getKotlinClass(type), null, null);
    }

    @Test
    public void profile() throws Exception {
        String url = "https://api.example/mainapi-core/api/MainApp/UserProfile";
        ProfileRepo repo = repo(ProfileRepo.class);
        RepoResult.ProfileResult found = call((s, c) -> repo.postUserProfile(url, new UserProfileRequest("CSS0001"), c));
        assertEquals("Aisyah Rahman", found.userProfile.getName());
        assertNull(call((s, c) -> repo.postUserProfile(url, new UserProfileRequest("nobody"), c)));
    }

    @Test
    public void userSettingsWithTheFirebaseIdToken() throws Exception {
        UserSettingsRepo repo = repo(UserSettingsRepo.class);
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
        assertFalse(found.notifications.getMessageTag().isEmpty());
        assertNull(call((s, c) -> repo.callGetNotification2(url, "nobody", c)));
    }

    @Test
    public void feedback() throws Exception {
        FeedbackRepo repo = repo(FeedbackRepo.class);
        RepoResult.FeedbackResult sent = call((s, c) -> repo.callPostFeedback(new FeedbackRequest("App", "The statement page is slow.", "CSS0001"), c));
        assertEquals("The statement page is slow.", sent.feedback.getContent());
        assertNull(call((s, c) -> repo.callPostFeedback(new FeedbackRequest("App", "", "CSS0001"), c)));
    }
}
