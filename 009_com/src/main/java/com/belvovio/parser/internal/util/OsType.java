/*
 * Reduces the platform id from PlatformInfo to one of three constants that DefaultFontPathProvider
 * switches on.
 */
package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.core.adapter.impl.platform.Threading.ManagedThread;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.PlatformInfo;

/**
 * OS types.
 */
public class OsType {

  private static final CultureInfo currentLocale = ManagedThread.getCurrent().getCulture();

  public static final int WINDOWS = 0;

  public static final int LINUX = 1;

  public static final int OSX = 2;

  private static final CultureInfo enNzLocale = new CultureInfo("en-nz");

  /**
   * Ids 0 through 3 map to WINDOWS and id 6 maps to OSX; every other id, including 4 and 5, falls
   * to LINUX.
   */
  public static int detectOsType() {
    int platformId = PlatformInfo.getOSVersion().getPlatform();
    switch (platformId) {
      case 0:
      case 1:
      case 2:
      case 3:
        return WINDOWS;
      case 6:
        return OSX;
      default:
        return LINUX;
    }
  }
}
