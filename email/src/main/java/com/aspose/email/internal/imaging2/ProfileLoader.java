/*
 * Builds color profiles from two sources: a resource bundled with the library for the default
 * profile, and the Java runtime's built-in sRGB ICC profile, whose bytes are wrapped in an
 * in-memory stream.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.colormanagement.ColorProfile;
import com.aspose.email.internal.ms.core.resources.ResourcesLoader;
import com.aspose.email.system.io.Stream;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.ByteArrayInputStream;

public class ProfileLoader {
  public static ColorProfile loadDefaultProfile() {
    return new ColorProfile(loadResource(ResourceStrings.decode("")));
  }

  public static ColorProfile loadIccProfile() {
    final ICC_Profile iccProfile = ICC_Profile.getInstance(ColorSpace.CS_sRGB);
    final Stream iccProfileStream = Stream.fromJava(new ByteArrayInputStream(iccProfile.getData()));
    return new ColorProfile(iccProfileStream);
  }

  private static Stream loadResource(final String name) {
    return ResourcesLoader.loadResource(IoStrings.decode(""), name);
  }

}
