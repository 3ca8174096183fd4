/*
 * Immutable holder of three configurations; the constructor stores its base and top arguments as
 * left and right.
 */
package unnamed;

public final class ConfigBundle {
  public final PrimaryConfig left;
  public final SecondaryConfig middle;
  public final TertiaryConfig right;

  public ConfigBundle(PrimaryConfig base, SecondaryConfig middle, TertiaryConfig top) {
    this.left = base;
    this.middle = middle;
    this.right = top;
  }
}
