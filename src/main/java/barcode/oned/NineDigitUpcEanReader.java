/*
 * Makes o() return 9 for every subclass and inherits the rest.
 */
package barcode.oned;

public abstract class NineDigitUpcEanReader extends e6.a_2 {
    @Override
    public final int o() {
        return 9;
    }
}
