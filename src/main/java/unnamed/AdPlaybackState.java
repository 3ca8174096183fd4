/*
 * Holds an ordered array of AdGroup values, and NONE has none. Equality and hashing compare the
 * groups element by element through AdGroup.equals and hashCode.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackState {
    public static final AdPlaybackState NONE = new AdPlaybackState();
    public final int adGroupCount;
    private final AdGroup[] adGroups;

    /**
     * The array is stored as passed, so adGroupCount is its length at construction.
     */
    public AdPlaybackState(AdGroup... adGroups) {
        this.adGroups = adGroups;
        this.adGroupCount = adGroups.length;
    }

    public AdGroup getAdGroup(int index) {
        return adGroups[index];
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof AdPlaybackState && Arrays.equals(adGroups, ((AdPlaybackState) o).adGroups);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(adGroups);
    }
}
