/*
 * Supplies the FirebaseAuth singleton that AuthRepositoryDefinition wraps in FirebaseRepo.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class FirebaseAuthDefinition extends Lambda implements Function2 {
    public static final FirebaseAuthDefinition INSTANCE = new FirebaseAuthDefinition();

    public FirebaseAuthDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module moduleDefinition = FirebaseModuleHolder.module;
        // getInstance returns the FirebaseAuth of the default FirebaseApp, which must already be
        // initialized or the call throws. Unlike the analytics definition, it needs no context.
        FirebaseAuth instance = FirebaseAuth.getInstance();
        // The platform-typed result is checked so that a null fails here, named by the expression
        // text, instead of inside a repository.
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        return instance;
    }
}
