package com.lordetor.klik;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import h4.oe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kc.d_2;

import app.di.AppModuleHolder;
import app.di.AppModules;
import app.di.FirebaseModuleHolder;

import na.Unit;

import oa.e_2;

import pc.b_2;
import pc.c_2;

import app.plot.f_2;

import wa.Function1;

import xa.Lambda;

/**
 * Application entry point. Starts the dependency container from onCreate, which Android calls once
 * per process.
 */
public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        KoinStartupConfig startupConfig = new KoinStartupConfig();
        lc.a_2 newContext = new lc.a_2();
        // The check and the assignment of f_2.f0 share the f_2.g0 lock. A second start throws
        // instead of replacing the stored context.
        synchronized (f_2.g0) {
            if (f_2.f0 != null)
                throw new IllegalStateException("A KoinContext is already started".toString());
            f_2.f0 = newContext;
        }
        d_2 koinApplication = new d_2();
        g3.d_2 koin = (g3.d_2) koinApplication.a.q;
        Objects.requireNonNull(koin);
        sc.b_2 rootQualifier;
        // The root scope is stored in koin.q under its qualifier's key and also kept as koin.s.
        // Both happen before the context sees koinApplication.
        tc.b_2 rootScope = new tc.b_2(rootQualifier = tc.b_2.d);
        ((HashMap) koin.q).put(rootQualifier.a, rootScope);
        koin.s = rootScope;
        // The context is read back from f_2.f0 rather than taken from newContext. It fails with
        // the "startKoin" message if it is still null.
        lc.b_2 context = f_2.f0;
        if (context == null)
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ".toString());
        context.a(koinApplication);
        // Configuration runs only after the context holds koinApplication.
        startupConfig.invoke(koinApplication);
        // At DEBUG level this step goes through a_2.g and its elapsed milliseconds are logged.
        // Otherwise koinApplication.a.a() is called untimed.
        if (((c_2) koinApplication.a.s).e(b_2.DEBUG)) {
            double elapsed = a_2.g(new kc.a_2(koinApplication));
            ((c_2) koinApplication.a.s).a("instances started in " + elapsed + " ms");
        } else {
            koinApplication.a.a();
        }
    }

    // Koin start-up: declares the Android context and loads the app modules
    final class KoinStartupConfig extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object obj) {
            d_2 koinApplication = (d_2) obj;
            Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
            App app = App.this;
            f_2.n(app, "androidContext");
            c_2 logger = (c_2) koinApplication.a.s;
            b_2 level = b_2.INFO;
            if (logger.e(level)) {
                ((c_2) koinApplication.a.s).d("[init] declare Android Context");
            }
            oe scope = koinApplication.a;
            ic.b_2 contextExtension = new ic.b_2(app);
            int definitionCount = 0;
            qc.a_2 options = new qc.a_2(false, false);
            contextExtension.k(options);
            // The Android context definitions go in first, then the properties, then the app
            // modules.
            scope.b(ca.a_2.q(options));
            ic.d_2 propertiesExtension = new ic.d_2(app);
            qc.a_2 propertyOptions = new qc.a_2(false, false);
            propertiesExtension.k(propertyOptions);
            scope.b(ca.a_2.q(propertyOptions));
            // Module order is FirebaseModuleHolder, AppModuleHolder, then AppModules.appModule.
            List list = ca.a_2.r(new qc.a_2[]{FirebaseModuleHolder.module, AppModuleHolder.module, AppModules.appModule});
            if (logger.e(level)) {
                // At INFO level the list goes through kc.b_2 and is timed. Otherwise scope.b(list)
                // takes it with no timing.
                double elapsed = a_2.g(new kc.b_2(koinApplication, list));
                Iterable iterable = ((HashMap) ((g3.d_2) scope.q).q).values();
                // Sums the size of instance.c across every scope in the map. Scopes holding 3 and
                // 5 give "loaded 8 definitions".
                ArrayList sizes = new ArrayList(e_2.K(iterable));
                for (tc.b_2 instance : (Iterable<tc.b_2>) iterable) {
                    sizes.add(instance.c.size());
                }
                for (Number number : (ArrayList<Number>) sizes) {
                    definitionCount += number.intValue();
                }
                ((c_2) koinApplication.a.s).d("loaded " + definitionCount + " definitions - " + elapsed + " ms");
            } else {
                scope.b(list);
            }
            if (logger.e(level)) {
                double elapsed = a_2.g(new kc.c_2(koinApplication));
                ((c_2) koinApplication.a.s).d("create context - " + elapsed + " ms");
            } else {
                ((g3.d_2) scope.q).b();
            }
            return Unit.INSTANCE;
        }

        KoinStartupConfig() {
            // Arity 1 matches Function1, whose single argument is the d_2 being configured.
            super(1);
        }
    }
}
