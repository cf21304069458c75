/*
 * Immutable pair of library name and version. It rejects null parts at construction and compares
 * equal to any LibraryVersionBase with the same name and version, which it reads through that
 * object's getters.
 */
package app.libversion;

import java.util.Objects;

import javax.annotation.Nonnull;

import util.AmountFormatter;

public final class LibraryVersion extends LibraryVersionBase {
   public final String libraryName;
   public final String version;

   public LibraryVersion(String libraryName, String version) {
      Objects.requireNonNull(libraryName, "Null libraryName");
      this.libraryName = libraryName;
      Objects.requireNonNull(version, "Null version");
      this.version = version;
   }

   @Override
   @Nonnull
   public final String getLibraryName() {
      return this.libraryName;
   }

   @Override
   @Nonnull
   public final String getVersion() {
      return this.version;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      boolean result;
      if(other == this) {
         result = same;
      } else {
         // The check is against the base type, so equality also holds across other
         // LibraryVersionBase implementations.
         if(other instanceof LibraryVersionBase) {
            LibraryVersionBase that = (LibraryVersionBase)other;
            if(this.libraryName.equals(that.getLibraryName())) {
               result = this.version.equals(that.getVersion());
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // The name hash is XORed with 1000003, multiplied by 1000003, then XORed with the version
      // hash; int overflow wraps silently.
      return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
      String value = this.libraryName;
      StringBuilder prefix = builder.append(value).append(", version=");
      value = this.version;
      // The text up to "version=" is built here; the version and the closing brace are passed to
      // AmountFormatter.format to complete it.
      return AmountFormatter.format(prefix, value, "}");
   }
}
