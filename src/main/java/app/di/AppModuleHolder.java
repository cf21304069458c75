/*
 * Builds the app module once, when this class is initialized, by running AppModuleRegistrar on a
 * new Module with both flags false.
 */
package app.di;

import org.koin.core.module.Module;

public final class AppModuleHolder {
    public static final Module module;

    static {
        AppModuleRegistrar registrar = AppModuleRegistrar.INSTANCE;
        Module moduleDefinition = new Module(false, false);
        registrar.invoke(moduleDefinition);
        module = moduleDefinition;
    }
}
