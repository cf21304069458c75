/*
 * Plain mutable pair of two strings, created either empty or with both values set.
 */
package app.meldevio;

public final class KeyValue {
   public String key;
   public String value;

   public KeyValue() {
   }

   public KeyValue(String key, String value) {
      this.key = key;
      this.value = value;
   }
}
