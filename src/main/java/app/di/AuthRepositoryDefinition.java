/*
 * Supplies the FirebaseRepo singleton of the app module, built around the FirebaseAuth instance
 * from FirebaseAuthDefinition.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.FirebaseAuth;
import app.repo.FirebaseRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class AuthRepositoryDefinition extends Lambda implements Function2 {
    /**
     * One stateless instance, handed to the app module's BeanDefinition.
     */
    public static final AuthRepositoryDefinition INSTANCE = new AuthRepositoryDefinition();

    public AuthRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // FirebaseRepo is Kind.Single, so ProfileRepo, UserSettingsRepo, LoginVerificationRepo and
        // UserSettingsViewModel all receive this one object and the FirebaseAuth inside it.
        return new FirebaseRepo((FirebaseAuth) single.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null));
    }
}
