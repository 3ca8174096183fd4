/*
 * Finds the next ad of a group still to play and compares groups by count and by array contents.
 */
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

    /**
     * Scans forward from last + 1 and returns the first index whose state is 0 or 1, else count.
     * For example, states {2, 0} with last -1 skips index 0 and returns 1.
     */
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
        return o instanceof AdGroup && count == ((AdGroup) o).count && Arrays.equals(states, ((AdGroup) o).states)
                && Arrays.equals(durationsUs, ((AdGroup) o).durationsUs);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {count, Arrays.hashCode(states), Arrays.hashCode(durationsUs)});
    }
}
