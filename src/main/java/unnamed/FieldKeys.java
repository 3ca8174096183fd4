package unnamed;

import java.util.Arrays;

/* Keys of numbered fields: each number in radix 36. */
public final class FieldKeys {
    public static String[] of(int... fields) {
        return Arrays.stream(fields).mapToObj(f -> Integer.toString(f, Character.MAX_RADIX)).toArray(String[]::new);
    }
}
