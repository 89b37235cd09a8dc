/*
 * Platform helpers for fonts and bundled resources. loadResource copies a classpath resource into
 * memory, and getPlatformFontType maps the platform id to a small code. addSystemFonts fills a
 * font table with paths built from the folder that getWindowsFontsDir derives from the WINDIR
 * environment variable.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.core.api.impl.system.Threading.ManagedThread;
import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.KeyValueMap;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.t.TargetAnnotation;
import com.belvovio.parser.internal.core.api.impl.toolkit.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.api.impl.toolkit.fonts.FontNameList;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.io.UriUtils;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.PlatformInfo;
import com.belvovio.parser.internal.core.api.impl.toolkit.util.StringHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Font and resource helpers for the current platform.
 */
public final class FontUtils {
    /**
     * Captured from whichever thread first initialises the class, not from the thread that later
     * calls these methods.
     */
    private static final CultureInfo threadCulture = ManagedThread.getCurrent().getCulture();
    private static final CultureInfo newZealandLocale = new CultureInfo("en-nz");

    /**
     * Loads resource.
     *
     * @param strResName Resource name.
     * @return The stream.
     */
    public static Stream loadResource(String strResName) {
        // Class.getResourceAsStream resolves a name without a leading slash relative to
        // TargetAnnotation's package, and a name starting with "/" from the classpath root.
        InputStream strm = TargetAnnotation.class.getResourceAsStream(strResName);
        if (strm == null)
        {
            throw new InvalidOperationException(StringHelper.format("Cannot find resource '{0}'.", new Object[]{strResName}));
        }

        MemoryStream ms = null;
        try {
            // A read failure is swallowed and then reported below with the same not-found message
            // as a missing resource.
            ms = MemoryStream.fromStream(strm);
        } catch (IOException ignore) {}

        if (ms == null) {
            throw new InvalidOperationException(StringHelper.format("Cannot find resource '{0}'.", new Object[]{strResName}));
        }

        return ms;
    }

    /**
     * Gets font type for the current platform.
     *
     * @return Font type code.
     */
    public static int getPlatformFontType() {
        // Ids 0 to 3 give 0, id 6 gives 2, and every other id, including 4 and 5, gives 1.
        switch (PlatformInfo.currentPlatform().getId()) {
            case 0:
            case 1:
            case 2:
            case 3:
                return 0;
            case 6:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Adds the system fonts.
     *
     * @param _GlobalFontTable The global font store.
     */
    public static void addSystemFonts(KeyValueMap<String, String> _GlobalFontTable) {
        String fontDir = getWindowsFontsDir();

        // No fonts are added when the directory comes back empty, for instance after a
        // SecurityException in getWindowsFontsDir.
        if (CommonUtils.isNullOrEmpty(fontDir))
        {
            return;
        }

        // A SecurityException ends the loop, but entries already added stay in the table.
        try {
            for (String name: new FontNameList().getNames()) {
                String path = name;
                // Rooted names are kept as given and relative names are joined to the fonts
                // directory; each entry uses the same path as both key and value.
                if (!DefaultProvider.isRooted(name)) {
                    path = UriUtils.combinePaths(fontDir, name);
                }
                _GlobalFontTable.set_Item(path, path);
            }
        }
        catch(SecurityException ex) {
            // fonts are not accessible
        }
    }

    /**
     * Gets the windows fonts dir.
     *
     * @return The windows fonts dir.
     */
    public static String getWindowsFontsDir() {
        try {
            return UriUtils.combinePaths(PlatformInfo.getEnvironmentVariable("WINDIR"), "Fonts");
        }
        catch(SecurityException ex) {
            // If reading the variable is denied, this returns an empty string, which
            // addSystemFonts treats as having no fonts directory.
            return StringHelper.empty;
        }
    }
}
