/*
 * Called when a Task completes; CompleteTask releases the frame here.
 */
package unnamed;

public interface EventListener {
    void onComplete(Task task);
}
