package app.meldevio;

/** Holds a single name. */
public final class NameHolder {
   /**
    * Null until set; the no-argument constructor leaves it unset.
    */
   public String name;

   public NameHolder() {
   }

   public NameHolder(String name) {
      this.name = name;
   }
}
