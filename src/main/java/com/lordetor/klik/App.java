package com.lordetor.klik;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContext;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;
import org.koin.core.time.MeasureKt;

import app.di.AppModuleHolder;
import app.di.AppModules;
import app.di.FirebaseModuleHolder;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Application entry point. Starts the dependency container from onCreate, which Android calls once
 * per process.
 */
public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        KoinStartupConfig startupConfig = new KoinStartupConfig();
        // Koin 2.2.3 keeps one context, the GlobalContext object, which holds the started Koin.
        GlobalContext newContext = GlobalContext.INSTANCE;
        // The check runs under the context's lock. A second start throws instead of replacing the
        // stored Koin.
        synchronized (newContext) {
            if (newContext.getOrNull() != null)
                throw new IllegalStateException("A KoinContext is already started".toString());
        }
        // KoinApplication's constructor and its scope registry's root scope fields are private to
        // Koin: init() declares the root scope definition and creates the root scope. Both happen
        // before the context sees koinApplication.
        KoinApplication koinApplication = KoinApplication.init();
        // It fails with the "startKoin" message if the context is null.
        KoinContext context = newContext;
        if (context == null)
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ".toString());
        context.register(koinApplication);
        // Configuration runs only after the context holds koinApplication.
        startupConfig.invoke(koinApplication);
        // At DEBUG level this step is timed and its elapsed milliseconds are logged ("instances
        // started in"); otherwise it runs untimed. Koin keeps the step internal, so its own
        // createEagerInstances runs it.
        koinApplication.createEagerInstances();
    }

    // Koin start-up: declares the Android context and loads the app modules
    final class KoinStartupConfig extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object obj) {
            KoinApplication koinApplication = (KoinApplication) obj;
            Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
            App app = App.this;
            Intrinsics.checkNotNullParameter(app, "androidContext");
            Logger logger = koinApplication.getKoin().getLogger();
            Level level = Level.INFO;
            Koin scope = koinApplication.getKoin();
            int definitionCount = 0;
            // The Android context definitions go in first, then the app modules. koin-android's
            // androidContext logs "[init] declare Android Context" at INFO level and loads the two
            // modules of Application and Context, whose declarations are private to it.
            KoinExtKt.androidContext(koinApplication, app);
            // Module order is FirebaseModuleHolder, AppModuleHolder, then AppModules.appModule.
            List list = CollectionsKt.listOf(new Module[]{FirebaseModuleHolder.module, AppModuleHolder.module, AppModules.appModule});
            if (logger.isAt(level)) {
                // At INFO level loading the list is timed. Otherwise scope.loadModules(list) takes it
                // with no timing.
                double elapsed = MeasureKt.measureDuration(() -> {
                    scope.loadModules(list, false);
                    return Unit.INSTANCE;
                });
                Iterable iterable = scope.getScopeRegistry().getScopeDefinitions().values();
                // Sums the definitions of every scope definition in the map. Scopes holding 3 and
                // 5 give "loaded 8 definitions".
                ArrayList sizes = new ArrayList();
                for (ScopeDefinition instance : (Iterable<ScopeDefinition>) iterable) {
                    sizes.add(instance.getDefinitions().size());
                }
                for (Number number : (ArrayList<Number>) sizes) {
                    definitionCount += number.intValue();
                }
                logger.info("loaded " + definitionCount + " definitions - " + elapsed + " ms");
            } else {
                scope.loadModules(list, false);
            }
            // No "create context" step follows: Koin 2.2.3 created the root scope in init().
            return Unit.INSTANCE;
        }

        KoinStartupConfig() {
            // Arity 1 matches Function1, whose single argument is the KoinApplication being
            // configured.
            super(1);
        }
    }
}
