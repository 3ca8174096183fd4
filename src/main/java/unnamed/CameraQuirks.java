/*
 * Bundles a host configuration with two output-size quirks. Each quirk is looked up once by class
 * from the shared QuirkSettings instance in the constructor, then kept in a final field next to
 * the configuration it was built with.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedOutputSizeQuirk;

public final class CameraQuirks
{
  public final HostConfig hostConfig;
  public final ExcludedSupportedSizesQuirk excludedSizesQuirk;
  public final ExtraSupportedOutputSizeQuirk extraOutputSizeQuirk;
  
  public CameraQuirks(HostConfig hostConfig) {
    this.hostConfig = hostConfig;
    this.excludedSizesQuirk = (ExcludedSupportedSizesQuirk)
        QuirkSettings.instance().get(ExcludedSupportedSizesQuirk.class);
    this.extraOutputSizeQuirk = (ExtraSupportedOutputSizeQuirk)
        QuirkSettings.instance().get(ExtraSupportedOutputSizeQuirk.class);
  }
}
