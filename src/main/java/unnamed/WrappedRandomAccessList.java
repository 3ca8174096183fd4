/*
 * Adds the RandomAccess marker to a WrappedCollection over a List, so callers that check for it
 * can use indexed access.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class WrappedRandomAccessList extends WrappedCollection implements RandomAccess {
  public WrappedRandomAccessList(
      WrapperOwner wrapperOwner,
      Object key,
      List delegateList,
      WrappedCollection ancestor) {
    super(wrapperOwner, key, delegateList, ancestor);
  }
}
