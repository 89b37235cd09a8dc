/*
 * Builds IccProfile objects from two sources: the bundled rswop.icm resource opened through
 * StreamLoader, or the Java runtime's built-in sRGB profile, whose bytes are wrapped in a Stream.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.common.drawing.imaging.core.icc.IccProfile;
import com.belvovio.parser.internal.core.graphics.imaging.engine.resources.StreamLoader;
import com.belvovio.parser.internal.io2.Stream;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class IccProfiles
{
  public static IccProfile loadRswopProfile()
  {
    return new IccProfile(openResource("rswop.icm"));
  }

  public static IccProfile loadSystemProfile() {
    ICC_Profile profile = ICC_Profile.getInstance(ColorSpace.CS_sRGB);
    // getData returns the whole profile as bytes, so this in-memory stream holds a complete ICC
    // profile.
    InputStream stream = new ByteArrayInputStream(profile.getData());
    Stream local = Stream.wrapStream(stream);
    return new IccProfile(local);
  }

  private static Stream openResource(String paramString) {
    return StreamLoader.loadResource("System.Drawing", paramString);
  }
}
