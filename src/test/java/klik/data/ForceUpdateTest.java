package klik.data;

import klik.StandIn;

import app.util.Resource;
import app.util.Status;
import app.viewmodel.SplashViewModel;

import com.lordetor.klik.ui.view.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/**
 * SplashViewModel's force-update check, through SplashRepository and the app's Retrofit
 * client from Koin, answered by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Resolves the view model by its Kotlin class with no qualifier or parameters, waits until its
     * LiveData holds a Resource whose status is not LOADING, fails with the resource's message
     * unless the status is SUCCESS, and returns the data's shouldUpdate flag.
     */
    private boolean shouldUpdate() throws InterruptedException {
        SplashViewModel vm = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SplashViewModel.class), null, null);
        standIn.await(() -> vm.state.getValue() != null && vm.state.getValue().status != Status.LOADING);
        Resource<?> state = vm.state.getValue();
        assertEquals(state.message, Status.SUCCESS, state.status);
        return vm.state.getValue().data.shouldUpdate;
    }

    @Test
    public void updateDueBelowTheMinimumVersion() throws Exception {
        standIn.server.store.obj("app").addProperty("minimumVersion", 27);
        assertTrue(shouldUpdate());
        // The splash screen then asks for the update.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen runs its own check asynchronously, so the test polls until the latest
        // dialog exists and is showing.
        standIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noUpdateDueAtTheMinimumVersion() throws Exception {
        standIn.server.store.obj("app").addProperty("minimumVersion", 26);
        assertFalse(shouldUpdate());
    }
}
