/*
 * Answers questions about the host machine: working directory, host name, user and home directory,
 * the operating system as an OperatingSystem with a numeric platform code and a Version,
 * environment variables, and special folder paths looked up by integer id. Environment lookups
 * share one lazily built cache whose keys are lowercased, so names match regardless of case.
 * specialFolder sends each id to a Windows or a Unix resolver. The Windows resolver runs reg
 * queries through runCommand, which decodes their output with the console code page. The Unix
 * resolver reads XDG variables and user-dirs.dirs, or uses fixed macOS paths.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.common.impl.system.Exceptions.IO.FileNotFoundException2;
import com.belvovio.parser.internal.core.common.impl.system.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.core.common.impl.system.Exceptions.BaseException;
import com.belvovio.parser.internal.core.common.impl.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.core.common.impl.system.buffers.ByteAccumulator;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.Directory;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.core.common.impl.system.platform.SystemInfo;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.common.impl.runtime.io.TextFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Map;

public class PlatformInfo
{
    /**
     * Copied from SystemInfo when the class loads; homeDirectory returns this public, non-final
     * field, so an assignment to it changes later results.
     */
    public static String homeDir = SystemInfo.homeDir;
    public static boolean isWindows = SystemInfo.isWindows;
    private static int counter = 0;
    /**
     * Stays null until the first environment() call, which fills it; every later lookup reuses it.
     */
    private static Hashtable2 environmentCache = null;
    private static Hashtable2 spareTable = new Hashtable2();

    public static String currentDirectory()
    {
        return Directory.getCurrentDirectory();
    }

    /**
     * Resolves the local host through InetAddress; an UnknownHostException is rethrown as a
     * BaseException that keeps the cause.
     */
    public static String hostName()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException ex)
        {
            throw new BaseException(ex.getMessage(), ex);
        }
    }

    public static String homeDirectory()
    {
        return homeDir;
    }

    /**
     * Flags are tested in order and the first true one wins, so the Windows client checks come
     * before the server ones. Platform code 2 is used for NT-line Windows, 1 for the 9x flags and
     * 3 for CE. Every branch passes the architecture string as the third argument.
     */
    public static OperatingSystem currentPlatform()
    {
        String osName = SystemInfo.osName;

        String osVersion = SystemInfo.osVersion;

        String osArch = SystemInfo.osArch;

        if (SystemInfo.isWindows)
        {
            if (SystemInfo.isWindows95)
                return createOsVersioned(1, 4, 0, osArch);
            if (SystemInfo.isWindows98)
                return createOsVersioned(1, 4, 10, osArch);
            if (SystemInfo.isWindowsMe)
                return createOsVersioned(1, 4, 90, osArch);
            if (SystemInfo.isWindowsCe)
                return createOsVersioned(3, 3, 0, osArch);
            if (SystemInfo.isWindowsNt)
                return osVersion.equals("4.0") ? createOsVersioned(2, 4, 0, osArch) : createOsVersioned(2, 3, 51, osArch);
            if (SystemInfo.isWindowsXp)
                return createOsVersioned(2, 5, 1, osArch);
            if (SystemInfo.isWindowsVista)
                return createOsVersioned(2, 6, 0, osArch);
            if (SystemInfo.isWindows7)
                return createOsVersioned(2, 6, 1, osArch);
            if (SystemInfo.isWindows8)
                return createOsVersioned(2, 6, 2, osArch);
            if (SystemInfo.isWindows81)
                return createOsVersioned(2, 6, 3, osArch);
            if (SystemInfo.isWindows2000)
                return createOsVersioned(2, 5, 0, osArch);
            if (SystemInfo.isWindows2003)
                return createOsVersioned(2, 5, 2, osArch);
            if (SystemInfo.isWindows2008)
                return createOsVersioned(2, 6, 0, osArch);
            if (SystemInfo.isWindows2008R2)
                return createOsVersioned(2, 6, 1, osArch);
            if (SystemInfo.isWindows2012)
                return createOsVersioned(2, 6, 2, osArch);

            // Windows with none of the flags above still gets code 2, with its version parsed from
            // the OS version string.
            return create(2, parseVersion(osVersion), osArch);
        }

        // Mac OS X is tested before Linux, classic Mac and generic Unix, so a system reporting
        // several of these flags gets the first match.
        if (SystemInfo.isMacOsX)
        {
            return create(6, parseVersion(osVersion), osArch);
        }
        if (SystemInfo.isLinux)
        {
            return create(4, parseVersion(osVersion), osArch);
        }
        if (SystemInfo.isMac)
        {
            return create(7, parseVersion(osVersion), osArch);
        }
        if (SystemInfo.isUnix)
        {
            return create(8, parseVersion(osVersion), osArch);
        }

        throw new InvalidOperationException2(StringHelper.formatWithArgs("Unrecognized OS: {0}, {1}, {2}",
                new Object[] {osName, osVersion, osArch}));
    }

    /**
     * Splits the string on '.' or '-' and stops at the first space. Non-digits are dropped until
     * the first part is collected. A '.' is appended so that the last part is also flushed. At
     * most four parts are used. Example: "5.15.0-91-generic" gives parts 5, 15, 0, 91 and
     * "generic", capped to Version(5, 15, 0, 91), while "10.0.19045" gives Version(10, 0, 19045).
     */
    private static Version parseVersion(String s)
    {
        s = s.trim();
        s += '.';
        ItemList<String> parts = new ItemList<String>();
        String part = StringHelper.empty;
        for (char c : s.toCharArray())
        {
            if (c == ' ')
                break;
            if (((c == '.') || (c == '-')) && !StringHelper.isNullOrEmpty(part))
            {
                parts.add(part);
                part = StringHelper.empty;
            }
            else
            {
                if ((parts.size() == 0) && !Character.isDigit(c))
                    continue;
                part += c;
            }
        }
        int[] ints = new int[] {0, 0, 0, 0};
        int length = parts.size();
        if (length > 4)
            length = 4;
        for (int i = 0;i < length;i++)
            ints[i] = parseVersionPart(parts.get(i));
        // A single part becomes major.0. No parts at all, for example "abc", gives Version(0, 0).
        switch (length)
        {
            case 1:
            case 2:
                return new Version(ints[0], ints[1]);
            case 3:
                return new Version(ints[0], ints[1], ints[2]);
            case 4:
                return new Version(ints[0], ints[1], ints[2], ints[3]);
        }

        return new Version(0, 0);
    }

    /**
     * Returns whatever the converter leaves in the one-element array, which starts at 0.
     */
    private static int parseVersionPart(String part)
    {
        int saveOut = 0;
        int[] ints = new int[] {0};
        IntConverter.parseInto(part, ints);
        return ints[0];

    }

    private static OperatingSystem create(int platform, Version version, String servicePack)
    {
        return new OperatingSystem(platform, version, servicePack);
    }

    private static OperatingSystem createOsVersioned(int platform, int major, int minor, String servicePack)
    {
        return create(platform, new Version(major, minor), servicePack);
    }

    public static String machineName()
    {
        return hostName();
    }

    public static String userName()
    {
        return SystemInfo.userName;
    }

    /**
     * On the first call, copies System.getenv with lowercased keys. If that yields nothing, it
     * runs a shell listing chosen from os.name instead. The cache is assigned before it is filled,
     * so later calls return it as is without running the shell again.
     */
    private static Hashtable2 environment()
    {
        if (environmentCache == null)
        {
            environmentCache = new Hashtable2();
            for (Map.Entry envItem : System.getenv().entrySet())
                environmentCache.put(((String)envItem.getKey()).toLowerCase(), envItem.getValue());
            if (!environmentCache.isEmpty())
            {
                return environmentCache;
            }

            // Fall back to listing the environment through the shell
            Object process = null;
            Runtime runtime = Runtime.getRuntime();
            String os = System.getProperty("os.name").toLowerCase();
            try
            {
                // "windows 9" is checked before the wider "windows" match, so 9x systems get
                // command.com rather than cmd.exe.
                if (os.contains("windows 9"))
                {
                    process = runtime.exec("command.com /c set");
                }
                else if (os.contains("nt") || os.contains("windows"))
                {
                    process = runtime.exec("cmd.exe /c set");
                }
                else
                {
                    process = runtime.exec("env");
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        (InputStream)((Process)process).getInputStream()));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    // Splits at the first '=', so any further '=' characters stay in the value.
                    int eqPos = line.indexOf('=');
                    String key = line.substring(0, eqPos);
                    String value = line.substring(eqPos + 1);
                    environmentCache.setItem(key.toLowerCase(), value);
                }

            }
            catch (IOException ex)
            {
                // An I/O failure while starting or reading the process is rethrown as
                // IOFailureException.
                throw new IOFailureException(ex.getMessage(), ex);
            }

        }
        return environmentCache;
    }

    /**
     * Ids mean the same folder on both platforms; an id neither resolver knows yields an empty
     * string.
     */
    public static String specialFolder(int folder)
    {
        Object underlyingResult = null;
        String result;
        if (isWindows)
        {
            result = windowsFolder(folder);
        }
        else
        {
            result = unixFolder(folder);
        }
        return result;
    }

    /**
     * A non-empty environment variable wins outright. Otherwise the key is looked up in
     * configDirectory/user-dirs.dirs, and defaultDirectory/userDirectory is used when the file is
     * absent, unreadable or lacks the key. Example: XDG_MUSIC_DIR="$HOME/Music" loses its quotes
     * and its "$HOME/" prefix, then resolves to the home directory combined with "Music".
     */
    private static String resolveFolder(String configDirectory, String defaultDirectory, String key, String userDirectory)
    {
        String value = envVariable(key);
        if ((value == null) || StringHelper.equalsSafe(value, StringHelper.empty))
        {
            String file = DefaultProvider.combine(configDirectory, "user-dirs.dirs");
            if (!FileHelper.exists(file))
                return DefaultProvider.combine(defaultDirectory, userDirectory);

            TextFileReader reader = null;
            try
            {
                reader = new TextFileReader(file);
                try
                {
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        line = StringHelper.trimWhitespace(line);
                        int idx = StringHelper.indexOfChar(line, '=');
                        // Requires '=' past index 8 and the text before it to equal the key
                        // exactly, so a short or merely similar name never matches.
                        if ((idx > 8) &&
                                StringHelper.equalsSafe(StringHelper.substringRange(line, 0, idx), key))
                        {
                            value = StringHelper.trimChars(StringHelper.substringFrom(line, idx + 1),
                                    new char[] {'"'});
                            boolean isRelative = false;
                            if (StringHelper.startsWithCurrent(value, "$HOME/"))
                            {
                                isRelative = true;
                                value = StringHelper.substringFrom(value, 6);
                            }
                            else
                            {
                                // A value that neither starts with "$HOME/" nor is absolute is
                                // also taken as relative to the default directory.
                                if (!StringHelper.startsWithCurrent(value, "/"))
                                    isRelative = true;
                            }
                            if (isRelative)
                                return DefaultProvider.combine(defaultDirectory, value);

                            return value;
                        }
                    }
                }
                finally
                {
                    // Runs even on the early returns inside the loop, so the reader is always
                    // disposed.
                    if (reader != null)
                        reader.dispose();
                }
            }
            catch (FileNotFoundException2 ignored)
            {
            }
            return DefaultProvider.combine(defaultDirectory, userDirectory);
        }

        return value;
    }

    /**
     * Uses SystemInfo.userHomeDir rather than the homeDir field. macOS covers both the classic and
     * the OS X flag. XDG lookups apply only off macOS, except templates and the desktop, which are
     * always resolved through XDG.
     */
    private static String unixFolder(int folder)
    {
        final String homeDirectory = SystemInfo.userHomeDir;
        final String dataHomeDirectory = DefaultProvider.combine(
                DefaultProvider.combine(homeDirectory, ".local"), "share");
        final boolean isMacOS = SystemInfo.isMac || SystemInfo.isMacOsX;
        final String configDirectory = DefaultProvider.combine(homeDirectory, ".config");

        String result;
        switch (folder)
        {
            case 5:
                return homeDirectory;

            case 6:
                return isMacOS ? DefaultProvider.combine(DefaultProvider.combine(
                        homeDirectory, "Library"), "Favorites") : StringHelper.empty;

            case 38:
                return isMacOS ? "/Applications" : StringHelper.empty;

            case 21:
                return resolveFolder(configDirectory, homeDirectory, "XDG_TEMPLATES_DIR", "Templates");

            case 13:
                return isMacOS ? DefaultProvider.combine(homeDirectory, "Music") :
                        resolveFolder(configDirectory, homeDirectory, "XDG_MUSIC_DIR", "Music");

            case 39:
                return isMacOS ? DefaultProvider.combine(homeDirectory, "Pictures") :
                        resolveFolder(configDirectory, homeDirectory, "XDG_PICTURES_DIR", "Pictures");

            case 32:
                return isMacOS ? DefaultProvider.combine(DefaultProvider.combine(
                        homeDirectory, "Library"), "Caches") : StringHelper.empty;

            case 16:
            // Ids 0 and 16 both resolve to the desktop.
            case 0:
                return resolveFolder(configDirectory, homeDirectory, "XDG_DESKTOP_DIR", "Desktop");
            case 7:
                result = StringHelper.empty;
                break;

            // These ids have no Unix equivalent here and give an empty string, the same as unknown
            // ids.
            case 9:
            case 11:
            case 33:
            case 34:
            case 37:
            case 43:
            case 8:
            case 17:
            case 2:
                result = StringHelper.empty;
                break;

            case 35:
                result = "/usr/share";
                break;

            case 26:
                result = configDirectory;
                break;

            case 28:
                result = dataHomeDirectory;
                break;

            default:
                result = StringHelper.empty;
                break;
        }

        return result;
    }

    /**
     * Runs chcp.com first and takes the text after the last ':', or the last five characters when
     * there is none, as a charset name. For "Active code page: 437" that is "437". The command's
     * output is decoded with that charset when it is supported, otherwise with the platform
     * default. Any exception returns its message, which may be null.
     */
    private static String runCommand(String command)
    {
        try
        {
            // Query the console code page to decode the command output
            Process process = Runtime.getRuntime().exec("chcp.com");
            // Waits for the process to exit before reading its output.
            process.waitFor();
            InputStream stream = process.getInputStream();
            byte[] data = readStream(stream);
            stream.close();
            String ans = new String(data);
            int last = ans.lastIndexOf(':');
            ans = last >= 0 ? ans.substring(last + 1,ans.length()) : ans.substring(ans.length() - 5,ans.length());
            ans = ans.trim().replaceAll("[\r\n\t ]","");

            process = Runtime.getRuntime().exec(command);
            process.waitFor();
            stream = process.getInputStream();
            data = readStream(stream);
            stream.close();
            String output = null;
            if (!ans.isEmpty())
            {
                try
                {
                    if (Charset.isSupported(ans))
                    {
                        output = new String(data, ans);
                    }
                }
                catch (UnsupportedEncodingException ignored)
                {
                }
            }
            if (output == null)
            {
                output = new String(data);
            }

            String[] lines = output.split("\\s\\s+");
            if (lines.length == 0)
                return "";
            lines = lines[lines.length - 1].split("\\t");
            if (lines.length == 0)
                return "";
            return lines[lines.length - 1];
        }
        catch (Exception e)
        {
            return e.getMessage();
        }
    }

    /**
     * Reads 1024-byte chunks until end of stream. An IOException ends the loop and returns the
     * bytes gathered so far. The caller closes the stream.
     */
    private static byte[] readStream(InputStream stream)
    {
        ByteAccumulator bytesAccumulator = new ByteAccumulator();
        byte[] buffer = new byte[0x400];
        try
        {
            int got;
            do
            {
                got = stream.read(buffer);
                if (got > 0)
                    bytesAccumulator.write(buffer, 0, got);
            }
            while (got != -1);

        }
        catch (IOException e)
        {
        }
        return bytesAccumulator.toByteArray();
    }

    /**
     * Queries one value under the current user's Shell Folders key per id, quoting value names
     * that contain spaces. Ids 38, 37 and 43 come from environment variables instead. Ids 17 and
     * unknown ids give an empty string.
     */
    private static String windowsFolder(int folder)
    {
        String path;
        String command;

        String query = "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v ";
        switch (folder)
        {
            case 5:
                command = query + "Personal";
                path = runCommand(command);
                // Falls back to USERPROFILE plus "Documents" when the query gives nothing; this
                // fallback and the ones below read System.getenv directly rather than the cache.
                return (path == null || path.isEmpty()) ? System.getenv("USERPROFILE") + File.separator + "Documents" : path;
            case 6:
                return runCommand(query + "Favorites");
            case 38:
                return envVariable("ProgramFiles");
            case 21:
                return runCommand(query + "Templates");
            case 13:
                return runCommand(query + "\"My Music\"");
            case 39:
                return runCommand(query + "\"My Pictures\"");
            case 32:
                return runCommand(query + "Cache");
            case 0:
            case 16:
                return runCommand(query + "Desktop");
            case 7:
                return runCommand(query + "Startup");
            // Ids 26 and 35 share the AppData value, falling back to ALLUSERSPROFILE when it is
            // empty or null.
            case 26:
            case 35:
                command = runCommand(query + "AppData");
                if (command == null || command.isEmpty())
                {
                    command = System.getenv("ALLUSERSPROFILE");
                }
                return command;
            case 2:
                return runCommand(query + "Programs");
            case 34:
                return runCommand(query + "History");
            case 37:
                return envVariable("SystemRoot") + "\\System32";
            case 43:
                return envVariable("CommonProgramFiles");
            case 28:
                command = runCommand(query + "\"Local AppData\"");
                if (command == null || command.isEmpty())
                {
                    command = System.getenv("LOCALAPPDATA");
                }
                return command;
            case 33:
                return runCommand(query + "Cookies");
            case 9:
                return runCommand(query + "SendTo");
            case 11:
                return runCommand(query + "\"Start Menu\"");
            case 17:
                return "";
            case 8:
                return runCommand(query + "Recent");
        }
        return "";
    }

    /**
     * Lowercases the name to match the cache keys, so the name must not be null and the lookup
     * ignores case.
     */
    public static String envVariable(String name)
    {
        return (String)environment().getItem(name.toLowerCase());
    }
}
