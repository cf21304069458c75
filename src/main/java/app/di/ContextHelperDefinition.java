/*
 * Supplies the NetworkHelper singleton of the Firebase module, built from the Android context. The
 * view model definitions request this one helper alongside their repositories.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import util.NetworkHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class ContextHelperDefinition extends Lambda implements Function2 {
    /**
     * The class keeps no fields, so the registrar can reuse this object for every resolution.
     */
    public static final ContextHelperDefinition INSTANCE = new ContextHelperDefinition();

    public ContextHelperDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // NetworkHelper receives whatever Context androidContext yields for this scope. Nothing else is
        // read from the scope.
        Context androidContext = org.koin.android.ext.koin.ModuleExtKt.androidContext(single);
        Module moduleDefinition = FirebaseModuleHolder.module;
        // androidContext fails if the Koin application was started without an Android context, so
        // the first NetworkHelper request surfaces that setup error. As a single, one helper built
        // from that context then serves the whole container.
        return new NetworkHelper(androidContext);
    }
}
