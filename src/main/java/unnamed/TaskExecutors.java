/*
 * One shared MainThreadExecutor, created when the class loads.
 */
package unnamed;

public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();
}
