/*
 * Starts the app as Android does: Robolectric creates the manifest's Application, and the test
 * checks that the three Koin modules are loaded and that every definition in them resolves. It
 * then takes the launch intent from the package manager and builds the launcher activity from it.
 * It waits until that activity starts another screen, expecting the login screen, and checks that
 * the splash finishes.
 */
package klik.data;

import klik.StandIn;

import android.app.Activity;
import android.content.Intent;

import app.di.AppModuleHolder;
import app.di.AppModules;
import app.di.FirebaseModuleHolder;

import com.lordetor.klik.App;
import com.lordetor.klik.ui.view.SplashActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app starts as Android starts it: the manifest's Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void appStartsKoinAndTheLauncherActivityRoutesToLogin() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Koin koin = GlobalContext.INSTANCE.get();
        int definitions = 0;
        // Each definition is resolved by its primary type; one that cannot be created fails with
        // the definition's own description as the message.
        for (Module module : List.of(FirebaseModuleHolder.module, AppModuleHolder.module, AppModules.appModule)) {
            assertTrue(module.isLoaded());
            // Koin creates every repository and view model of the modules.
            for (BeanDefinition<?> definition : module.getDefinitions()) {
                assertNotNull(definition.toString(), koin.get(definition.getPrimaryType(), null, null));
                definitions++;
            }
        }
        // The definitions resolved across the three modules must total 50; adding or removing a
        // definition in any module changes this sum.
        assertEquals(8 + 21 + 21, definitions);

        // Using the manifest's launch intent checks that SplashActivity is the launcher entry
        // rather than assuming it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        // The version check answers (no update due) and nobody is signed in: the login screen follows.
        standIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The class is compared by name, so the test needs no reference to the login activity's
        // class.
        assertEquals("com.lordetor.klik.ui.view.LoginScreenActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
