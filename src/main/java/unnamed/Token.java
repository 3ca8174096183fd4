/*
 * Holds one int code, fixed at construction.
 */
package unnamed;

public final class Token {
    public final int code;

    public Token(int code) {
        this.code = code;
    }
}
