/*
 * Holds one mutable period record that set overwrites in place, and answers ad queries by reading
 * AdGroup entries from its adPlaybackState. Group timing comes from getAdGroupTimeUs, which puts
 * every group at 0, and a group count of -1 marks an unknown number of ads. Calling getClass on a
 * fetched group throws if the group is null. equals and hashCode cover all seven fields.
 */
package unnamed;

import java.util.Objects;

/** Period state: identifiers, window index, timing and ad playback state. */
public final class PeriodInfo {

  public Object id;

  public Object uid;

  public int windowIndex;
  public long durationUs;
  public long positionInWindowUs;
  public AdPlaybackState adPlaybackState;
  public boolean isPlaceholder;

  static {
    FieldKeys.of(0, 1, 2, 3, 4);
  }

  public PeriodInfo() {
    // A new instance starts with AdPlaybackState.NONE rather than null, so hashCode and the ad
    // queries can dereference it before set is ever called.
    adPlaybackState = AdPlaybackState.NONE;
  }

  /**
   * Overwrites every field without any validation, so one instance can be reused for successive
   * periods.
   */
  public void set(
      Object id,
      Object uid,
      int windowIndex,
      long durationUs,
      long positionInWindowUs,
      AdPlaybackState adPlaybackState,
      boolean isPlaceholder) {
    this.id = id;
    this.uid = uid;
    this.windowIndex = windowIndex;
    this.durationUs = durationUs;
    this.positionInWindowUs = positionInWindowUs;
    this.adPlaybackState = adPlaybackState;
    this.isPlaceholder = isPlaceholder;
  }

  public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
    AdGroup adGroup = adPlaybackState.getAdGroup(adGroupIndex);
    // A count of -1 means the group's ad count is unknown, so the duration array is not read and
    // -9223372036854775807L is returned. Otherwise adIndexInAdGroup must lie within durationsUs.
    return adGroup.count != -1
        ? adGroup.durationsUs[adIndexInAdGroup]
        : -9223372036854775807L;
  }

  public int getAdGroupIndexForPositionUs(long positionUs) {
    AdPlaybackState adPlaybackState = this.adPlaybackState;
    long durationUs = this.durationUs;
    int adGroupCount = adPlaybackState.adGroupCount;
    // Long.MIN_VALUE, or a position at or past a set duration, gives -1, while a duration of
    // -9223372036854775807L skips the bound. For example, with a duration of 10000, position 9999
    // continues to the search and 10000 returns -1.
    if (positionUs != Long.MIN_VALUE
        && (durationUs == -9223372036854775807L || positionUs < durationUs)) {
      int index;
      for (index = 0; index < adGroupCount; index++) {
        adPlaybackState.getAdGroup(index).getClass();
        // Each group is compared with a start time of 0, so only a negative position can stop the
        // loop. It stops at the first group whose count is unknown or which still has an ad to
        // play.
        if (0L > positionUs) {
          AdGroup adGroup = adPlaybackState.getAdGroup(index);
          int count = adGroup.count;
          if (count == -1 || adGroup.getNextAdIndexToPlay(-1) < count) {
            break;
          }
        }
      }
      if (index < adGroupCount) {
        if (durationUs != -9223372036854775807L) {
          adPlaybackState.getAdGroup(index).getClass();
          if (0L > durationUs) {
            return -1;
          }
        }
        return index;
      }
      return -1;
    }
    return -1;
  }

  public int getAdGroupIndexAfterPositionUs(long positionUs) {
    AdPlaybackState adPlaybackState = this.adPlaybackState;
    int adGroupCount = adPlaybackState.adGroupCount;
    // The backward scan starts at the last group and stops there at once for any position of 0 or
    // more. A negative position walks past index 0 to -1, and Long.MIN_VALUE skips the loop,
    // leaving the last index.
    int index = adGroupCount - 1;
    if (index == adGroupCount - 1) {
      adPlaybackState.getAdGroup(index).getClass();
    }
    for (; index >= 0 && positionUs != Long.MIN_VALUE; index--) {
      adPlaybackState.getAdGroup(index).getClass();
      if (positionUs >= 0L) {
        break;
      }
    }
    if (index >= 0) {
      AdGroup adGroup = adPlaybackState.getAdGroup(index);
      int count = adGroup.count;
      // A group with a known count qualifies only if some ad has state 0 or 1: states {2, 3} give
      // -1, while {2, 1} give the index. An unknown count of -1 returns the index without checking
      // states.
      if (count != -1) {
        for (int i = 0; i < count; i++) {
          int state = adGroup.states[i];
          if (state == 0 || state == 1) {
            return index;
          }
        }
        return -1;
      }
      return index;
    }
    return -1;
  }

  public long getAdGroupTimeUs(int adGroupIndex) {
    // Every ad group is placed at time 0; the index is used only for a null check on the group.
    adPlaybackState.getAdGroup(adGroupIndex).getClass();
    return 0L;
  }

  public int getFirstAdIndexToPlay(int adGroupIndex) {
    return adPlaybackState.getAdGroup(adGroupIndex).getNextAdIndexToPlay(-1);
  }

  public boolean isPostrollPlaceholder(int adGroupIndex) {
    AdPlaybackState adPlaybackState = this.adPlaybackState;
    int adGroupCount = adPlaybackState.adGroupCount;
    if (adGroupIndex == adGroupCount - 1 && adGroupIndex == --adGroupCount) {
      adPlaybackState.getAdGroup(adGroupIndex).getClass();
    }
    return false;
  }

  public boolean isServerSideInsertedAdGroup(int adGroupIndex) {
    adPlaybackState.getAdGroup(adGroupIndex).getClass();
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    // Matches only objects whose class is exactly PeriodInfo, and compares the ad state with its
    // own equals.
    if (this == obj) {
      return true;
    } else if (obj == null || !PeriodInfo.class.equals(obj.getClass())) {
      return false;
    }

    PeriodInfo other = (PeriodInfo) obj;
    return Objects.equals(id, other.id)
        && Objects.equals(uid, other.uid)
        && windowIndex == other.windowIndex
        && durationUs == other.durationUs
        && positionInWindowUs == other.positionInWindowUs
        && isPlaceholder == other.isPlaceholder
        && Objects.equals(adPlaybackState, other.adPlaybackState);
  }

  @Override
  public int hashCode() {
    // The seed 217 equals 31 × 7, with the first field folded in. Each long is folded as its high
    // 32 bits XOR its low 32 bits, so a durationUs of 0x1_00000002 contributes 3.
    int result = 217 + (id == null ? 0 : id.hashCode());
    result = 31 * result + (uid == null ? 0 : uid.hashCode());
    result = 31 * result + windowIndex;
    result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
    result = 31 * result + (int) (positionInWindowUs ^ (positionInWindowUs >>> 32));
    result = 31 * result + (isPlaceholder ? 1 : 0);
    result = 31 * result + adPlaybackState.hashCode();
    return result;
  }
}
