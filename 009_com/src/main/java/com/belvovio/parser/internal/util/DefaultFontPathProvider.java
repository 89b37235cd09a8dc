/*
 * Supplies the directories that may hold font files, chosen by the operating system that OsType
 * reports. Windows gets the Fonts folder under WINDIR. macOS gets a fixed list that starts with
 * the user's own Library/Fonts. Every other system is treated as Linux: the directories come from
 * the dir elements of fontconfig XML files, and a fixed list of existing directories is the
 * fallback when those files give none. The object is a lazily created singleton, and setHandler
 * has no effect.
 */
package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.adapter.impl.platform.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.adapter.impl.system.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.c.a.i.t.collections.Dictionary;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.Directory;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.PlatformInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlConfig;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

import java.util.Iterator;

/**
 * Provider of the directories to find the fonts.
 */
public class DefaultFontPathProvider implements FontPathProvider {

  private static FontPathProvider instance;

  private DefaultFontPathProvider() {
  }

  /**
   * @return Singleton instance of the provider.
   */
  public static FontPathProvider getInstance() {
    // The instance is created on the first call, and later calls return that same object.
    if (instance == null) {
      instance = new DefaultFontPathProvider();
    }
    return instance;
  }

  @Override
  public final String[] getDirectories() {
    // detectOsType returns only WINDOWS, LINUX or OSX, so the default branch is not reached with
    // its results.
    switch (OsType.detectOsType()) {
      case OsType.WINDOWS:
        return new String[]{getWindowsFontDirectory()};
      case OsType.LINUX:
        return readConfigDirectories();
      case OsType.OSX:
        return new String[]{DefaultProvider.combine(System.getProperty("user.home"), "Library/Fonts/"), "/Library/Fonts/", "/Network/Library/Fonts/", "/System/Library/Fonts/", "/System Folder/Fonts/"};
      default:
        throw new InvalidOperationException("Unknown operating system.");
    }
  }

  /**
   * These paths are used only when no config file yields a directory, and each one is kept only if
   * it exists at call time.
   */
  protected final String[] fontDirectories = new String[]{
      "/usr/share/fonts",
      DefaultProvider.combine(System.getProperty("user.home"), ".fonts"),
      "/usr/local/share/fonts",
      "/usr/X11R6/lib/X11/fonts",
      "/usr/openwin/lib/X11/fonts",
      "/opt/kde3/share/fonts",
      "/usr/share/X11/fonts",
      "/run/current-system/sw/share/X11-fonts"
  };

  /**
   * Reads the system-wide config first and then the two per-user configs, keeping every dir entry
   * in order. Duplicates are not removed, and the config entries are not checked for existence.
   */
  private String[] readConfigDirectories() {
    final String[] configFiles = new String[]{
        "/etc/fonts/fonts.conf",
        DefaultProvider.combine(System.getProperty("user.home"), ".fonts.conf"),
        DefaultProvider.combine(System.getProperty("user.home"), ".config/fontconfig/fonts.conf")
    };
    final ItemList directories = new ItemList<>();
    for (final String file : configFiles) {
      try {
        if (FileHelper.exists(file)) {
          directories.addRange(parseConfigFile(file));
        }
      } catch (Exception ex) {
        // A failing file is only logged, so directories gathered from earlier files are kept and
        // the remaining files are still read.
        DebugLog.writeMessage(
            StringHelper.formatWithArgs(
                "Error occurs on reading file: '{0}'.{1}",
                new Object[]{file, ex.getMessage()}
            ));
      }
    }
    // Fall back to the well-known font directories when no config file gave any
    if (directories.isEmpty()) {
      for (String dir : fontDirectories) {
        try {
          if (Directory.exists(dir)) {
            directories.addItem(dir);
          }
        } catch (Exception exception) {
          DebugLog.writeMessage(
              StringHelper.formatWithArgs(
                  "Error occurs in FontsSubsystem.readFontConfigurationFiles.\r\nDirectory: {0}\r\nMessage: {1}",
                  new Object[]{dir, exception.getMessage()}
              ));
        }
      }
    }
    return (String[]) directories.toArray(new String[0]);
  }

  /**
   * Loads the XML at path and returns the inner text of each dir element in document order. Errors
   * from loading propagate to readConfigDirectories, which logs them.
   */
  private String[] parseConfigFile(String path) {
    final ItemList directories = new ItemList<>();
    final XmlConfig config = new XmlConfig();
    config.load(path);
    final Iterator iterator = config.getElementsByTagName("dir").iterator();
    try {
      while (iterator.hasNext()) {
        final XmlNode node = (XmlNode) iterator.next();
        String value = node.getInnerText();
        if (StringHelper.startsWithCurrent(value, "~")) {
          // The first two characters are dropped and the rest is joined to the home directory, so
          // "~/fonts" becomes combine(home, "fonts").
          value = DefaultProvider.combine(System.getProperty("user.home"), StringHelper.removeRange(value, 0, 2));
        }
        directories.addItem(value);
      }
    } finally {
      // Runs even when the loop throws, and disposes the iterator only if it implements
      // Disposable.
      if (TypeHelper.isInstance(iterator, Disposable.class)) {
        ((Disposable) iterator).dispose();
      }
    }
    return (String[]) directories.toArray(new String[0]);
  }

  @Override
  public final void setHandler(Dictionary handler) {
  }

  /**
   * If reading WINDIR throws SecurityException, the result is the empty string, so getDirectories
   * returns a one-element array holding it.
   */
  private String getWindowsFontDirectory() {
    try {
      final String windir = PlatformInfo.getEnvironmentVariable("WINDIR");
      return DefaultProvider.combine(windir, "Fonts");
    } catch (SecurityException securityException) {
      return StringHelper.empty;
    }
  }
}
