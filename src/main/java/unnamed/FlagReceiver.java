/*
 * Takes one boolean flag value from its caller.
 */
package unnamed;

public interface FlagReceiver {
    void setFlag(boolean flag);
}
