/*
 * Reports facts about the host machine: its host name, a platform number with version and service
 * pack, a description, and environment variables. getOperatingSystem tests the flags exposed by
 * Group in a fixed order and passes a platform number with either a fixed version or one read from
 * the OS version string by parseVersion. Environment variables are read once by running a shell
 * command; the lowercased results are kept in a static table that later lookups reuse.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.compat.dotnet.core.impl.platform.Group;
import com.belvovio.parser.internal.collections.Hashtable2;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.IoException;
import com.belvovio.parser.internal.exceptions.SystemException3;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Constants {

    private static int counter = 0;
    private static Hashtable2 environment = null;
    private static Hashtable2 cache = new Hashtable2();

    /**
     * Wraps the checked UnknownHostException in SystemException3, keeping it as the cause, so
     * callers need no throws clause.
     */
    public static String getLocalHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
            throw new SystemException3(ex.getMessage(), ex);
        }

    }

    public static String getName() {
        return Constants.name;
    }

    // The first argument of createOperatingSystem is the platform id.
    public static OperatingSystem getOperatingSystem() {
        // The Windows checks run top to bottom and the first true flag wins, so two flags that
        // share a version, such as Vista and 2008, still yield the same version.
        String osName = Group.osName;
        String osVersion = Group.osVersion;
        String servicePack = Group.osServicePack;
        if (Group.isWindows) {
            if (Group.isWindows95) {
                return createOperatingSystem(1, 4, 0, servicePack);
            }

            if (Group.isWindows98) {
                return createOperatingSystem(1, 4, 10, servicePack);
            }

            if (Group.isWindowsMe) {
                return createOperatingSystem(1, 4, 90, servicePack);
            }

            if (Group.isWindowsCe) {
                return createOperatingSystem(3, 3, 0, servicePack);
            }

            if (Group.isWindowsNt) {
                // Only the exact string "4.0" gives NT 4.0; any other NT version string is
                // reported as 3.51.
                return osVersion.equals("4.0") ? createOperatingSystem(2, 4, 0, servicePack) : createOperatingSystem(2, 3, 51, servicePack);
            }

            if (Group.isWindowsXp) {
                return createOperatingSystem(2, 5, 1, servicePack);
            }

            if (Group.isWindowsVista) {
                return createOperatingSystem(2, 6, 0, servicePack);
            }

            if (Group.isWindows7) {
                return createOperatingSystem(2, 6, 1, servicePack);
            }

            if (Group.isWindows8) {
                return createOperatingSystem(2, 6, 2, servicePack);
            }

            if (Group.isWindows81) {
                return createOperatingSystem(2, 6, 3, servicePack);
            }

            if (Group.isWindows2000) {
                return createOperatingSystem(2, 5, 0, servicePack);
            }

            if (Group.isWindows2003) {
                return createOperatingSystem(2, 5, 2, servicePack);
            }

            if (Group.isWindows2008) {
                return createOperatingSystem(2, 6, 0, servicePack);
            }

            if (Group.isWindows2008R2) {
                return createOperatingSystem(2, 6, 1, servicePack);
            }

            if (Group.isWindows2012) {
                return createOperatingSystem(2, 6, 2, servicePack);
            }

            // A Windows flavour with no dedicated flag falls back to the version parsed from the
            // OS version string.
            return createOperatingSystem(2, parseVersion(osVersion), servicePack);
        } else if (Group.isMacOs) {
            return createOperatingSystem(6, parseVersion(osVersion), servicePack);
        } else if (Group.isUnix) {
            return createOperatingSystem(4, parseVersion(osVersion), servicePack);
        } else if (Group.isLinux) {
            return createOperatingSystem(7, parseVersion(osVersion), servicePack);
        } else if (Group.isSolaris) {
            return createOperatingSystem(8, parseVersion(osVersion), servicePack);
        } else {
            // Reached only when none of the family flags is set; the message carries the raw name,
            // version and service pack.
            throw new InvalidOperationException2(InternalStrings.format("Unrecognized OS: {0}, {1}, {2}", new Object[]{osName, osVersion, servicePack}));
        }
    }

    /**
     * Splits the text on '.' and '-' into at most four numeric components, ignoring non-digits
     * before the first component and stopping at the first space. The appended '.' flushes the
     * last pending part, e.g. "5.1.2600" gives parts "5", "1", "2600" and Version(5, 1, 2600);
     * "v2.6" skips the 'v' and gives Version(2, 6).
     */
    private static Version parseVersion(String text) {
        String input = text.trim() + '.';
        GenericList parts = new GenericList();
        String part = InternalStrings.Empty;
        char[] chars = input.toCharArray();
        int length = chars.length;

        scan:
        for (int index = 0; index < length; ++index) {
            char current = chars[index];
            switch (current) {
                case ' ':
                    break scan;
                case '-':
                case '.':
                    // A separator with nothing pending, as in "1..2", falls into the default
                    // branch, where the separator becomes part of the next component.
                    if (!InternalStrings.isNullOrEmpty(part)) {
                        parts.add(part);
                        part = InternalStrings.Empty;
                        break;
                    }
                    // falls through when no part is pending
                default:
                    if (parts.size() == 0 && !Character.isDigit(current)) {
                        break;
                    }

                    part = part + current;
            }
        }

        // Components past the fourth are dropped; a single component yields a minor version of 0,
        // and no components yields 0.0.
        int[] numbers = new int[]{0, 0, 0, 0};
        int count = parts.size();
        if (count > 4) {
            count = 4;
        }

        for (int index = 0; index < count; ++index) {
            numbers[index] = parseComponent((String) parts.get(index));
        }

        switch (count) {
            case 1:
            case 2:
                return new Version(numbers[0], numbers[1]);
            case 3:
                return new Version(numbers[0], numbers[1], numbers[2]);
            case 4:
                return new Version(numbers[0], numbers[1], numbers[2], numbers[3]);
            default:
                return new Version(0, 0);
        }
    }

    /**
     * The result slot starts at 0 and whatever tryParse leaves there is returned; its boolean
     * result is not checked.
     */
    private static int parseComponent(String text) {
        int value = 0;
        int[] result = new int[]{value};
        IntFormatter.tryParse(text, result);
        return result[0];
    }

    private static OperatingSystem createOperatingSystem(int platform, Version version, String servicePack) {
        return new OperatingSystem(platform, version, servicePack);
    }

    private static OperatingSystem createOperatingSystem(int platform, int major, int minor, String servicePack) {
        return createOperatingSystem(platform, new Version(major, minor), servicePack);
    }

    public static String getHostName() {
        return getLocalHostName();
    }

    public static String getDescription() {
        return Group.description;
    }

    // Reads the environment by running the platform's shell command once and caches it.
    private static Hashtable2 loadEnvironment() {
        // The table is assigned before the command runs, so if reading fails with an IOException,
        // later calls return the partly filled table and do not run the command again.
        if (environment == null) {
            Object unused = null;
            Runtime runtime = Runtime.getRuntime();
            String osName = System.getProperty("os.name").toLowerCase();
            environment = new Hashtable2();

            try {
                Process process;
                // "windows 9" selects command.com; a name containing neither "nt" nor "windows" is
                // treated as Unix-like and runs env; the remaining names run cmd.exe.
                if (osName.contains("windows 9")) {
                    process = runtime.exec("command.com /c set");
                } else if (!osName.contains("nt") && !osName.contains("windows")) {
                    process = runtime.exec("env");
                } else {
                    process = runtime.exec("cmd.exe /c set");
                }

                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line;
                while ((line = reader.readLine()) != null) {
                    // 61 is the code of '='. The line is split at the first '=', so a value may
                    // contain further '=' signs; lines without one are skipped.
                    int separator = line.indexOf(61);
                    if (separator >= 0) {
                        String key = line.substring(0, separator);
                        String value = line.substring(separator + 1);
                        // Keys are stored lowercased, which makes the lookup in
                        // getEnvironmentVariable case-insensitive.
                        environment.set_Item(key.toLowerCase(), value);
                    }
                }
            } catch (IOException ex) {
                throw new IoException(ex.getMessage(), ex);
            }
        }

        return environment;
    }

    public static String getEnvironmentVariable(String name) {
        // The name is lowercased to match the stored keys; a null name throws
        // NullPointerException.
        return (String) loadEnvironment().get_Item(name.toLowerCase());
    }
    /**
     * Both fields are copied from Group once, when the class is initialized.
     */
    public static String name = Group.name;
    public static boolean flag = Group.isWindows;
}
