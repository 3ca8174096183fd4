/*
 * Accepts Report values and is released by close.
 */
package unnamed;

public interface FrameSink {
    void accept(Report report);
    void close();
}
