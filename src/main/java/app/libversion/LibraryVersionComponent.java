/*
 * Builds components registered under LibraryVersionBase. One wraps a fixed name and version in a
 * constant factory. The other declares a Context dependency and lets LibraryVersionRegistrar work
 * out the version from that Context when the component is created.
 */
package app.libversion;

import android.content.Context;

import components.Component;
import components.ConstantFactory;
import components.Dependency;

public final class LibraryVersionComponent {
   public static Component<?> createForLibrary(String libraryName, String version) {
      LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
      Component.Builder builder = Component.builder(LibraryVersionBase.class);
      builder.instantiation = 1;
      builder.factory = new ConstantFactory(libraryVersion);
      return builder.build();
   }

   public static Component<?> createWithProvider(String libraryName, VersionProvider<Context> provider) {
      Component.Builder builder = Component.builder(LibraryVersionBase.class);
      builder.instantiation = 1;
      builder.add(new Dependency(Context.class, 1, 0));
      builder.factory = new LibraryVersionRegistrar(libraryName, provider);
      return builder.build();
   }

   /**
    * Maps a source object, such as a Context, to a version string.
    */
   public interface VersionProvider<T> {
      String getVersion(T source);
   }
}
