package unnamed;

import java.util.Arrays;

/* One ad group: its ad count (-1 = unknown), each ad's state and duration. */
public final class AdGroup {
    public final int count;
    public final int[] states;
    public final long[] durationsUs;

    public AdGroup(int count, int[] states, long[] durationsUs) {
        this.count = count;
        this.states = states;
        this.durationsUs = durationsUs;
    }

    /** The first index after {@code last} whose state is 0 or 1, else count. */
    public int getNextAdIndexToPlay(int last) {
        for (int i = last + 1; i < count; i++) {
            if (states[i] == 0 || states[i] == 1) {
                return i;
            }
        }
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdGroup)) {
            return false;
        }
        AdGroup other = (AdGroup) o;
        return count == other.count && Arrays.equals(states, other.states) && Arrays.equals(durationsUs, other.durationsUs);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * count + Arrays.hashCode(states)) + Arrays.hashCode(durationsUs);
    }
}
