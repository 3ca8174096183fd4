/*
 * Three static handler slots. record keeps only the latest string and overwrites the one before.
 */
package unnamed;

public final class MessagingEvents {
    public static MessagingEvents newTokenHandler;
    public static MessagingEvents sentHandler;
    public static MessagingEvents errorHandler;

    public String latest;

    public final void record(String value) {
        latest = value;
    }
}
