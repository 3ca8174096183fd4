/*
 * Carries a channel call's method name and argument map; getArgument looks up one key, and throws
 * NullPointerException when the map is null.
 */
package unnamed;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Map arguments;

    public MethodCall(String method, Map arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public final Object getArgument(String key) {
        return arguments.get(key);
    }
}
