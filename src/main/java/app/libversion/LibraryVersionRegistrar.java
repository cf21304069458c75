/*
 * Factory that gets the Context from the container and asks the provider for the version each time
 * create runs, then pairs that version with the fixed library name.
 */
package app.libversion;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRuntime;

public final class LibraryVersionRegistrar implements ComponentFactory {
   public final String libraryName;
   public final LibraryVersionComponent.VersionProvider<Context> versionProvider;

   public LibraryVersionRegistrar(String libraryName, LibraryVersionComponent.VersionProvider<Context> versionProvider) {
      this.libraryName = libraryName;
      this.versionProvider = versionProvider;
   }

   @Override
   public final Object create(ComponentContainer container) {
      String name = this.libraryName;
      // The container must be a ComponentRuntime or the cast fails. If the provider returns null,
      // the LibraryVersion constructor throws.
      String version = this.versionProvider.getVersion((Context)((ComponentRuntime)container).get(Context.class));
      return new LibraryVersion(name, version);
   }
}
