/*
 * Answers runtime and platform questions: processor count, user and host names, separators, an OS
 * version record, environment variables and well-known folder paths. Platform facts come from
 * static fields of EndChunk, and the static initializer copies two of them into directorySeparator
 * and isWindows when the class loads. getOSVersion gives recognised Windows flavours a fixed
 * major/minor pair and parses the raw version text for everything else. Environment variables are
 * read once by running the shell's set or env command, then cached under upper-cased names.
 * getFolderPath sends Windows to registry queries and other systems to XDG settings or fixed
 * home-relative paths, and both routes can read the variable cache.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.DirectoryUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.FileHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.IOWrapperException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PixelSizeChunk;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.platform.EndChunk;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Environment {
    private static int unusedCount = 0;
    /**
     * Filled by getEnvironmentVariables on its first call and never rebuilt, so variables changed
     * later in the process are not seen; keys are upper-cased with the invariant culture.
     */
    private static com.belvovio.parser.internal.c.a.pd.internal.collections.Hashtable environmentVariables = null;
    private static com.belvovio.parser.internal.c.a.pd.internal.collections.Hashtable environmentCache = new com.belvovio.parser.internal.c.a.pd.internal.collections.Hashtable();

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getUserName() {
        return DirectoryUtil.getUserName();
    }

    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e) {
            // The host lookup failure is rethrown as SystemException2 with the original exception
            // kept as its cause; getComputerName reaches this path too.
            throw new SystemException2(e.getMessage(), e);
        }
    }

    public static String directorySeparator;
    public static boolean isWindows;
    static {
        // getFolderPath branches on isWindows, so these copies are in place before any folder
        // lookup can run.
        directorySeparator = EndChunk.directorySeparator;
        isWindows = EndChunk.isWindows;
    }

    public static String getDirectorySeparator() {
        return directorySeparator;
    }

    /**
     * Windows flags are tested in a fixed order and the first true one wins, so if two flags were
     * both set the earlier branch decides. Each recognised flavour gets a hard-coded major/minor,
     * and an unrecognised Windows falls back to parsing osVersion. Non-Windows systems get their
     * own platform id with parsed version text, and isMacOs is tested before isUnix and isDarwin.
     * An OS matching none of the flags raises InvalidStateException naming all three raw strings.
     */
    public static ContainmentMode getOSVersion() {
        String osName = EndChunk.osName;
        String osVersion = EndChunk.osVersion;
        String servicePack = EndChunk.servicePack;

        if (EndChunk.isWindows) {
            if (EndChunk.isWindows95) {
                return createOSVersionFromParts(1, 4, 0, servicePack);
            }
            else if (EndChunk.isWindows98) {
                return createOSVersionFromParts(1, 4, 10, servicePack);
            }
            else if (EndChunk.isWindowsMe) {
                return createOSVersionFromParts(1, 4, 90, servicePack);
            }
            else if (EndChunk.isWindowsCe) {
                return createOSVersionFromParts(3, 3, 0, servicePack);
            }
            else if (EndChunk.isWindowsNt) {
                // Only the exact text "4.0" gives 4.0; any other NT version string maps to 3.51.
                if (osVersion.equals("4.0")) {
                    return createOSVersionFromParts(2, 4, 0, servicePack);
                }
                else {
                    return createOSVersionFromParts(2, 3, 51, servicePack);
                }
            }
            else if (EndChunk.isWindowsXp) {
                return createOSVersionFromParts(2, 5, 1, servicePack);
            }
            else if (EndChunk.isWindowsVista) {
                return createOSVersionFromParts(2, 6, 0, servicePack);
            }
            else if (EndChunk.isWindows7) {
                return createOSVersionFromParts(2, 6, 1, servicePack);
            }
            else if (EndChunk.isWindows8) {
                return createOSVersionFromParts(2, 6, 2, servicePack);
            }
            else if (EndChunk.isWindows81) {
                return createOSVersionFromParts(2, 6, 3, servicePack);
            }
            else if (EndChunk.isWindows2000) {
                return createOSVersionFromParts(2, 5, 0, servicePack);
            }
            else if (EndChunk.isWindowsServer2003) {
                return createOSVersionFromParts(2, 5, 2, servicePack);
            }
            else if (EndChunk.isWindowsServer2008) {
                return createOSVersionFromParts(2, 6, 0, servicePack);
            }
            else if (EndChunk.isWindowsServer2008R2) {
                return createOSVersionFromParts(2, 6, 1, servicePack);
            }
            else if (EndChunk.isWindowsServer2012) {
                return createOSVersionFromParts(2, 6, 2, servicePack);
            }
            else {
                return createOSVersion(2, parseVersionString(osVersion), /* servicePack */
                        servicePack);
            }
        }
        else if (EndChunk.isMacOs) {
            return createOSVersion(6, parseVersionString(osVersion), servicePack);
        }
        else if (EndChunk.isUnix) {
            return createOSVersion(4, parseVersionString(osVersion), servicePack);
        }
        else if (EndChunk.isDarwin) {
            return createOSVersion(7, parseVersionString(osVersion), servicePack);
        }
        else if (EndChunk.isSolaris) {
            return createOSVersion(8, parseVersionString(osVersion), servicePack);
        }
        else if (EndChunk.isOs400) {
            // OS/400 is the only branch that uses parseVersion, which also understands V/R/M
            // strings, and the one-element array carries back whether a version was actually
            // found.
            boolean[] validVersion = new boolean[1];
            ContainmentMode OSVersion = new ContainmentMode(9, parseVersion(osVersion, validVersion), servicePack);

            // Record whether version info was found
            OSVersion.setVersionFound(validVersion[0]);
            return OSVersion;
        }
        else if (EndChunk.isAix) {
            return createOSVersion(10, parseVersionString(osVersion), servicePack);
        }
        else {
            // Unhandled OS version
            throw new InvalidStateException(StringHelper.format("Unrecognized OS: {0}, {1}, {2}",
                    osName, osVersion, servicePack));
        }
    }

    /**
     * Reads strings such as "V5R4M0" or dotted text. haveVersion[0] becomes true only when both
     * 'V' and 'R' are present and both parts parse; dotted text is parsed by parseVersionString
     * but still leaves it false. Text with neither markers nor a dot gives 0.0. Any exception,
     * including one from null input, is caught and also returns 0.0 with haveVersion[0] false.
     */
    public static TiffEmptyFrame parseVersion(String version, boolean[] haveVersion) {
        try {
            // Guess no version
            haveVersion[0] = false;

            // Look for e.g. "V10R1M503"
            String versionStr = version.toUpperCase();
            // indexOf finds the first occurrence of each letter; for "V5R4M0" that is V at 0, R at
            // 2 and M at 4, giving major "5" and minor "4".
            int vIndex = versionStr.indexOf('V');
            int rIndex = versionStr.indexOf('R');

            if (vIndex == -1 || rIndex == -1) {
                // Try parsing "10.0"
                if (versionStr.contains(".")) {
                    return parseVersionString(versionStr);
                }
                else // No version found
                {
                    return new TiffEmptyFrame(
                            0, /* Major */
                            0 /* Minor */);
                }
            }

            // Look for M number
            int mIndex = versionStr.indexOf('M');
            // Without an 'M' the minor number runs to the end of the string, so "V7R2" gives minor
            // "2".
            mIndex = (mIndex == -1) ? versionStr.length() : mIndex;

            int major = parseVersionPart(versionStr, vIndex, rIndex);
            int minor = parseVersionPart(versionStr, rIndex, mIndex);

            TiffEmptyFrame Version = new TiffEmptyFrame(major, minor);

            // Success
            haveVersion[0] = true;
            return Version;
        }
        catch (Exception e) {
            return new TiffEmptyFrame(
                    0, /* Major */
                    0 /* Minor */);
        }
    }

    /**
     * Returns the integer strictly between the two marker positions. An empty span, or text that
     * cannot be parsed, gives 0. When the whole span fails, only the text before its first '.' is
     * tried, so "10.5" gives 10. With no '.', max(1, -1) keeps just the first character, so "3A"
     * gives 3.
     */
    private static int parseVersionPart(String versionStr, int startIndex, int endIndex) {
        int result = -1;
        String versionPart = versionStr.substring(startIndex + 1, endIndex);

        if (startIndex + 1 < endIndex) {
            // Try parsing string directly
            result = tryParseInt(versionPart);

            // A span that really reads "-1" is indistinguishable from a failed parse here, because
            // -1 is the sentinel, and it ends up as 0.
            if (result == -1) {
                // Must be floating
                result = tryParseInt(
                        versionPart.substring(0, Math.max(1, versionPart.indexOf('.'))));
            }
        }

        // Default to zero
        return (result == -1) ? 0 : result;
    }

    /**
     * Any parse failure, including null or empty text, returns the sentinel -1.
     */
    private static int tryParseInt(String value) {
        try {
            return Integer.parseInt(value);
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Splits trimmed text into parts at '.' or '-', and stops at the first space. Characters
     * before the first digit are skipped, so "v3.2" gives 3.2. Once a part has been stored, any
     * character joins the next part. The '.' appended to the input flushes the final part, so
     * "5.4.0-42" yields the four parts 5, 4, 0 and 42.
     */
    private static TiffEmptyFrame parseVersionString(String version) {
        version = version.trim() + '.';
        Future2<String> versions = new Future2<String>();

        // Get version parts
        String temp = StringHelper.Empty;

        for (char ch : version.toCharArray()) {
            if (ch == ' ') {
                // Break out of parsing
                break;
            }
            else if ((ch == '.' || ch == '-') && !StringHelper.isNullOrEmpty(temp)) {
                versions.add(temp);

                temp = StringHelper.Empty;
            }
            else if (versions.size() != 0 || Character.isDigit(ch)) {
                temp += ch;
            }
        }

        // Missing parts stay 0, and at most four parts are used. One part such as "7" gives 7.0,
        // and zero parts fall to the default 0.0.
        int[] versionParts = { 0, 0, 0, 0 };
        int partsCount = versions.size();

        partsCount = partsCount > 4 ? 4 : partsCount;

        for (int i = 0; i < partsCount; i++) {
            versionParts[i] = parseNumber(versions.get(i));
        }

        TiffEmptyFrame Version;

        // Include available version info
        switch (partsCount) {
            // One and two parts share the two-argument constructor, because versionParts[1] is
            // already 0 when only one part exists.
            case 1:
            case 2:
                Version = new TiffEmptyFrame(
                        versionParts[0], /* Major */
                        versionParts[1] /* Minor */);
                break;
            case 3:
                Version = new TiffEmptyFrame(
                        versionParts[0], /* Major */
                        versionParts[1], /* Minor */
                        versionParts[2] /* PatchVersion */);
                break;
            case 4:
                Version = new TiffEmptyFrame(
                        versionParts[0], /* Major */
                        versionParts[1], /* Minor */
                        versionParts[2], /* PatchVersion */
                        versionParts[3] /* Minor2 */);
                break;
            default:
                // No version
                Version = new TiffEmptyFrame(
                        0, /* Major */
                        0 /* Minor */);
                break;
        }

        return Version;
    }

    /**
     * gResult starts at 0 and is returned whatever IntParser.tryParse reports, so the boolean
     * outcome is not consulted.
     */
    private static int parseNumber(String value) {
        int result = 0;
        int[] gResult = { 0 };
        IntParser.tryParse(value, gResult);
        result = gResult[0];
        return result;
    }

    private static ContainmentMode createOSVersion(int platformId, TiffEmptyFrame version, String servicePack) {
        return new ContainmentMode(platformId, version, servicePack);
    }

    private static ContainmentMode createOSVersionFromParts(int platformId, int major, int minor, String servicePack) {
        return createOSVersion(platformId, new TiffEmptyFrame(major, minor), servicePack);
    }

    /**
     * Code 37 is the System folder. On Windows it comes from the SystemRoot variable, and on other
     * systems getUnixFolderPath returns an empty string for it.
     */
    public static String getSystemFolderPath() {
        return getFolderPath(37);
    }

    public static int getZero() {
        return 0;
    }

    public static String getComputerName() {
        return getHostName();
    }

    public static String getNewLine() {
        return EndChunk.lineSeparator;
    }

    /**
     * Runs command.com when the OS name contains "windows 9", cmd.exe for other names containing
     * "nt" or "windows", and env otherwise. Each output line is split at its first '=': "A=b=c"
     * stores "b=c" under A. A line with nothing after '=' maps to an empty string, lines without
     * '=' are skipped, and a repeated name keeps the last value read.
     */
    private static com.belvovio.parser.internal.c.a.pd.internal.collections.Hashtable getEnvironmentVariables() {
        if (environmentVariables == null) {
            Process process = null;
            Runtime runtime = Runtime.getRuntime();

            // Get operating system
            String os = System.getProperty("os.name").toLowerCase();

            environmentVariables = new com.belvovio.parser.internal.c.a.pd.internal.collections.Hashtable();

            try {
                if (os.contains("windows 9")) {
                    process = runtime.exec("command.com /c set");
                }
                else if (os.contains("nt") || os.contains("windows")) {
                    process = runtime.exec("cmd.exe /c set");
                }
                else // Must be Unix of some type
                {
                    process = runtime.exec("env");
                }

                // Read input
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        process.getInputStream()));

                // Parse lines
                String currentLine;

                while ((currentLine = reader.readLine()) != null) {
                    if (currentLine.isEmpty() || !currentLine.contains("=")) {
                        continue;
                    }

                    // Extract name
                    int index = currentLine.indexOf('=');
                    String name = currentLine.substring(0, index);
                    String value = index + 1 < currentLine.length()
                            ? currentLine.substring(index + 1)
                            : "";
                    // Upper-casing with the invariant culture makes lookups case-insensitive,
                    // because getEnvironmentVariable upper-cases the requested name the same way.
                    environmentVariables.put(StringHelper.toUpper(name, CultureInfo.getInvariantCulture()), value);
                }
            }
            catch (IOException e) {
                throw new IOWrapperException(e.getMessage(), e);
            }
        }

        return environmentVariables;
    }

    /**
     * folder uses the numeric codes listed in the two switch statements below. An unknown code
     * yields an empty string on either platform.
     */
    public static String getFolderPath(int folder) {
        String result = null;

        if (isWindows) {
            result = getWindowsFolderPath(folder);
        }
        else {
            result = getUnixFolderPath(folder);
        }

        return result;
    }

    /**
     * A non-empty environment variable named xdgName wins outright. Otherwise the user-dirs.dirs
     * file under configFolder is scanned for a line whose name equals xdgName, and its quoted
     * value is resolved against homeFolder when it starts with $HOME/ or is not absolute. An empty
     * or absent variable followed by a missing file, no matching line, or a PixelSizeChunk thrown
     * while reading all give homeFolder combined with fallbackName.
     */
    private static String getXdgFolderPath(String configFolder, String homeFolder, String xdgName, String fallbackName) {
        String xdgPath = getEnvironmentVariable(xdgName);
        if (xdgPath != null && !StringHelper.areEqual(xdgPath, StringHelper.Empty)) {
            return xdgPath;
        }

        String xdgConfig = PathConstants.combine(configFolder, "user-dirs.dirs");
        if (!FileHelper.exists(xdgConfig)) {
            return PathConstants.combine(homeFolder, fallbackName);
        } else {
            try {
                TextStreamReader configStream = new TextStreamReader(xdgConfig);
                try {
                    String line;
                    while ((line = configStream.readLine()) != null) {
                        line = StringHelper.trim(line);
                        int assignPos = StringHelper.indexOf(line, '=');
                        // '=' must come after index 8, which skips lines with a short or missing
                        // name; each XDG_ name used here is longer. For
                        // XDG_MUSIC_DIR="$HOME/Music" assignPos is 13, the quotes are trimmed,
                        // "$HOME/" is cut off, and "Music" is combined with homeFolder.
                        if (assignPos > 8) {
                            String varName = StringHelper.substring(line, 0, assignPos);
                            if (StringHelper.areEqual(varName, xdgName)) {
                                String value = StringHelper.trimChar(StringHelper.substringFrom(line, assignPos + 1), '"');
                                boolean isRelative = false;
                                if (StringHelper.startsWith(value, "$HOME/")) {
                                    value = StringHelper.substringFrom(value, 6);
                                    isRelative = true;
                                } else if (!StringHelper.startsWith(value, "/")) {
                                    isRelative = true;
                                }

                                if (isRelative) {
                                    return PathConstants.combine(homeFolder, value);
                                } else {
                                    return value;
                                }
                            }
                        }
                    }
                } finally {
                    // dispose runs in finally, so the reader is released both when a match returns
                    // early and when reading throws.
                    configStream.dispose();
                }
            } catch (PixelSizeChunk e) {
                // Ignore error.
            }
        }
        return PathConstants.combine(homeFolder, fallbackName);
    }

    /**
     * Maps folder codes to home-relative or fixed paths without a registry. Desktop and Templates
     * always consult XDG settings, and so do Music and Pictures on non-Mac systems. Favorites,
     * InternetCache and ProgramFiles get paths only on macOS (isDarwin or isMacOs) and are empty
     * elsewhere. Codes with no Unix counterpart, and unknown codes, return an empty string.
     */
    private static String getUnixFolderPath(int folder) {
        String homeFolder = EndChunk.userHome;
        String localFolder = PathConstants.combine(PathConstants.combine(homeFolder, ".local"), "share");
        String configFolder = PathConstants.combine(homeFolder, ".config");
        boolean onMacOs = EndChunk.isDarwin || EndChunk.isMacOs;
        switch (folder) {
            case 0: // Desktop
            case 16: // DesktopDirectory
                return getXdgFolderPath(configFolder, homeFolder, "XDG_DESKTOP_DIR", "Desktop");
            case 5: // Personal
                return homeFolder;
            case 6: // Favorites
                if (onMacOs) {
                    return PathConstants.combine(PathConstants.combine(homeFolder, "Library"), "Favorites");
                } else {
                    return StringHelper.Empty;
                }
            case 13: // MyMusic
                if (onMacOs) {
                    return PathConstants.combine(homeFolder, "Music");
                } else {
                    return getXdgFolderPath(configFolder, homeFolder, "XDG_MUSIC_DIR", "Music");
                }
            case 21: // Templates
                return getXdgFolderPath(configFolder, homeFolder, "XDG_TEMPLATES_DIR", "Templates");
            case 26: // ApplicationData
                return configFolder;
            case 28: // LocalApplicationData
                return localFolder;
            case 32: // InternetCache
                if (onMacOs) {
                    return PathConstants.combine(PathConstants.combine(homeFolder, "Library"), "Caches");
                } else {
                    return StringHelper.Empty;
                }
            case 35: // CommonApplicationData
                return "/usr/share";
            case 38: // ProgramFiles
                if (onMacOs) {
                    return "/Applications";
                } else {
                    return StringHelper.Empty;
                }
            case 39: // MyPictures
                if (onMacOs) {
                    return PathConstants.combine(homeFolder, "Pictures");
                } else {
                    return getXdgFolderPath(configFolder, homeFolder, "XDG_PICTURES_DIR", "Pictures");
                }
            case 2: // Programs
            case 7: // Startup
            case 8: // Recent
            case 9: // SendTo
            case 11: // StartMenu
            case 17: // MyComputer
            case 33: // Cookies
            case 34: // History
            case 37: // System
            case 43: // CommonProgramFiles
                return StringHelper.Empty;
            default:
                return "";
        }
    }

    /**
     * Runs the command, waits for it to finish, then reads the bytes available on its output. The
     * text is split on runs of two or more whitespace characters, and the last field is split
     * again on tabs. The last piece of that is returned, which for a reg query value line is the
     * data column after the value name and type.
     */
    private static String execAndReadOutput(String command) {
        try {
            Process process = Runtime.getRuntime().exec(command);
            process.waitFor();
            InputStream inputStream = process.getInputStream();
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String[] lines = new String(buffer).split("\\s\\s+");
            if (lines.length == 0) {
                return "";
            }

            String line = lines[lines.length - 1];
            String[] values = line.split("\\t");
            if (values.length == 0) {
                return "";
            }

            return values[values.length - 1];
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

    /**
     * Most folders are read from the current user's Shell Folders registry key through reg query.
     * System, ProgramFiles and CommonProgramFiles come from environment variables instead.
     * ApplicationData and CommonApplicationData both read the AppData value, and MyComputer and
     * unknown codes give an empty string.
     */
    private static String getWindowsFolderPath(int folder) {
        switch (folder) {
            case 0: // Desktop
            case 16: // DesktopDirectory
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Desktop");
            case 2: // Programs
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Programs");
            case 5: // Personal
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Personal");
            case 6: // Favorites
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Favorites");
            case 7: // Startup
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Startup");
            case 8: // Recent
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Recent");
            case 9: // SendTo
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v SendTo");
            case 11: // StartMenu
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Start Menu\"");
            case 13: // MyMusic
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"");
            case 17: // MyComputer
                return "";
            case 21: // Templates
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Templates");
            case 26: // ApplicationData
            case 35: // CommonApplicationData
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v AppData");
            case 28: // LocalApplicationData
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local AppData\"");
            case 32: // InternetCache
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cache");
            case 33: // Cookies
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cookies");
            case 34: // History
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v History");
            case 37: // System
                return getEnvironmentVariable("SystemRoot");
            case 38: // ProgramFiles
                return getEnvironmentVariable("ProgramFiles");
            case 39: // MyPictures
                return execAndReadOutput("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Pictures\"");
            case 43: // CommonProgramFiles
                return getEnvironmentVariable("CommonProgramFiles");
            default:
                return "";
        }
    }

    /**
     * The name is upper-cased before lookup, so "path" and "Path" find the same entry. The first
     * call anywhere runs the shell command that fills the cache.
     */
    public static String getEnvironmentVariable(String name) {
        return (String) getEnvironmentVariables().get(StringHelper.toUpper(name, CultureInfo.getInvariantCulture()));
    }
}
