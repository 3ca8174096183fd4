package unnamed;

import java.util.HashMap;

public final class PushMessage {
    private final HashMap<String, String> data;

    public PushMessage(HashMap<String, String> data) {
        this.data = data;
    }

    public final HashMap<String, String> getData() {
        return data;
    }
}
