/*
 * Builds the Firebase module once, when this class is initialized, by running
 * FirebaseModuleRegistrar on a new Module with both flags false.
 */
package app.di;

import org.koin.core.module.Module;

public final class FirebaseModuleHolder {
    public static final Module module;

    static {
        FirebaseModuleRegistrar registrar = FirebaseModuleRegistrar.INSTANCE;
        Module moduleDefinition = new Module(false, false);
        registrar.invoke(moduleDefinition);
        module = moduleDefinition;
    }
}
