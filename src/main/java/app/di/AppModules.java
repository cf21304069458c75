/*
 * Builds appModule once, in the static initializer, by running ModuleDefinitions over a new
 * Module.
 */
package app.di;

import org.koin.core.module.Module;

public final class AppModules {
    public static final Module appModule;

    static {
        ModuleDefinitions instance = ModuleDefinitions.instance;
        Module module = new Module(false, false);
        instance.invoke(module);
        appModule = module;
    }
}
