/*
 * Receives the exception of a failed task.
 */
package unnamed;

public interface FailureHandler {
    void onFailure(Exception ex);
}
