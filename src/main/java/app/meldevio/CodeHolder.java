package app.meldevio;

/**
 * Holds one code string, set by the constructor and changeable afterwards.
 */
public final class CodeHolder {
    public String code;

    public CodeHolder(String code) {
        this.code = code;
    }
}
