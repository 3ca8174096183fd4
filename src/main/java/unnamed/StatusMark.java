/*
 * Holds one int code, fixed at construction.
 */
package unnamed;

public final class StatusMark {
    public final int code;

    public StatusMark(int code) {
        this.code = code;
    }
}
