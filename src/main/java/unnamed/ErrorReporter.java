/*
 * Receives an error message; FailureTask reports scan failures here.
 */
package unnamed;

public interface ErrorReporter {
    void report(String message);
}
