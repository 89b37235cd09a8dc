package com.belvovio.parser.internal.runtime.core;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Helpers for {@code java.lang.System}.
 *
 * <p>If a system property cannot be read due to security restrictions, the corresponding field in this class
 * will be set to {@code null} and a message will be written to {@code System.err}.
 */
public final class SystemUtils {
    /**
     * The value of the {@code "java.io.tmpdir"} system property.
     */
    public static String JAVA_IO_TMPDIR;

    public static String JAVA_RUNTIME_VERSION;

    public static String JAVA_SPECIFICATION_NAME;

    public static String JAVA_SPECIFICATION_VENDOR;

    public static String JAVA_SPECIFICATION_VERSION;

    public static String JAVA_PREFERENCES_FACTORY;

    /** True if JAVA_SPECIFICATION_VERSION starts with 1.1 */
    public static boolean IS_JAVA_1_1;

    /** True if JAVA_SPECIFICATION_VERSION starts with 1.2 */
    public static boolean IS_JAVA_1_2;

    /** True if JAVA_SPECIFICATION_VERSION starts with 1.3 */
    public static boolean IS_JAVA_1_3;

    /** True if JAVA_SPECIFICATION_VERSION starts with 1.4 */
    public static boolean IS_JAVA_1_4;

    /** True if JAVA_SPECIFICATION_VERSION starts with 1.5 */
    public static boolean IS_JAVA_1_5;

    /** True if JAVA_SPECIFICATION_VERSION starts with 1.6 */
    public static boolean IS_JAVA_1_6;

    /** True if JAVA_SPECIFICATION_VERSION starts with 1.7 */
    public static boolean IS_JAVA_1_7;

    /** True if JAVA_SPECIFICATION_VERSION starts with 1.8 */
    public static boolean IS_JAVA_1_8;

    static {
        // Static initializers run in textual order. The fields declared below this block have no
        // initializer, so the values init() sets stay. Giving any of them an initializer would
        // overwrite init()'s result afterwards.
        init();
    }

    // Operating system constants
    //-----------------------------------------------------------------------
    public static String OS_NAME;

    public static boolean IS_OS_AIX;
    public static boolean IS_OS_HP_UX;
    public static boolean IS_OS_OS400;
    public static boolean IS_OS_IRIX;
    public static boolean IS_OS_LINUX;
    public static boolean IS_OS_MAC;
    public static boolean IS_OS_MAC_OSX;
    public static boolean IS_OS_FREE_BSD;
    public static boolean IS_OS_OPEN_BSD;
    public static boolean IS_OS_NET_BSD;
    public static boolean IS_OS_OS2;
    public static boolean IS_OS_SOLARIS;
    public static boolean IS_OS_SUN_OS;
    /** True if this is a UNIX like system, such as Linux, Macintosh, etc. */
    public static boolean IS_OS_UNIX;
    public static boolean IS_OS_ANDROID;

    /** True if this is a version of Microsoft Windows. */
    public static boolean IS_OS_WINDOWS;

    /** True if this is Windows 2000. */
    public static boolean IS_OS_WINDOWS_2000;

    /** True if this is Windows XP. */
    public static boolean IS_OS_WINDOWS_XP;

    /** True if this is Windows 2008. */
    public static boolean IS_OS_WINDOWS_2008;

    /** True if this is Windows 2008 R2. */
    public static boolean IS_OS_WINDOWS_2008_R2;

    /** True if this is Windows 2012. */
    public static boolean IS_OS_WINDOWS_2012;

    public static boolean IS_OS_WINDOWS_95;

    public static boolean IS_OS_WINDOWS_98;

    public static boolean IS_OS_WINDOWS_CE;

    public static boolean IS_OS_WINDOWS_ME;

    public static boolean IS_OS_WINDOWS_NT;

    public static boolean IS_OS_WINDOWS_XP_64;

    public static boolean IS_OS_WINDOWS_VISTA;

    public static boolean IS_OS_WINDOWS_7;

    public static boolean IS_OS_WINDOWS_8;

    public static boolean IS_OS_WINDOWS_8_1;

    /**
     * The value of the {@code "user.home"} system property.
     */
    public static String USER_HOME;

    public static String FILE_ENCODING;

    public static String FILE_SEPARATOR;

    public static String JAVA_HOME;

    public static String JAVA_LIBRARY_PATH;

    public static String JAVA_RUNTIME_NAME;

    public static String JAVA_VENDOR;

    public static String JAVA_VENDOR_URL;

    public static String JAVA_VERSION;

    public static String JAVA_VM_INFO;

    public static String JAVA_VM_NAME;

    public static String JAVA_VM_SPECIFICATION_NAME;

    public static String JAVA_VM_SPECIFICATION_VENDOR;

    public static String JAVA_VM_SPECIFICATION_VERSION;

    public static String JAVA_VM_VENDOR;

    public static String JAVA_VM_VERSION;

    public static String LINE_SEPARATOR;

    public static String OS_ARCH;

    public static String OS_VERSION;

    public static String SUN_OS_PATCH_LEVEL;

    public static String PATH_SEPARATOR;

    public static String USER_COUNTRY;

    public static String USER_DIR;

    public static String USER_LANGUAGE;

    public static String USER_NAME;

    public static String USER_TIMEZONE;

    // ----------------------------------------------------------------------
    /**
     * Initializes the constants.
     */
    public static void init() {
        // ----------------------------------------------------------------------

        FILE_ENCODING = getSystemProperty("file.encoding");
        FILE_SEPARATOR = getSystemProperty("file.separator");
        JAVA_HOME = getSystemProperty("java.home");
        JAVA_IO_TMPDIR = getSystemProperty("java.io.tmpdir");
        JAVA_LIBRARY_PATH = getSystemProperty("java.library.path");
        JAVA_RUNTIME_NAME = getSystemProperty("java.runtime.name");
        JAVA_RUNTIME_VERSION = getSystemProperty("java.runtime.version");
        JAVA_SPECIFICATION_NAME = getSystemProperty("java.specification.name");
        JAVA_SPECIFICATION_VENDOR = getSystemProperty("java.specification.vendor");
        JAVA_SPECIFICATION_VERSION = getSystemProperty("java.specification.version");
        JAVA_PREFERENCES_FACTORY = getSystemProperty("java.util.prefs.PreferencesFactory");
        JAVA_VENDOR = getSystemProperty("java.vendor");
        JAVA_VENDOR_URL = getSystemProperty("java.vendor.url");
        JAVA_VERSION = getSystemProperty("java.version");
        JAVA_VM_INFO = getSystemProperty("java.vm.info");
        JAVA_VM_NAME = getSystemProperty("java.vm.name");
        JAVA_VM_SPECIFICATION_NAME = getSystemProperty("java.vm.specification.name");
        JAVA_VM_SPECIFICATION_VENDOR = getSystemProperty("java.vm.specification.vendor");
        JAVA_VM_SPECIFICATION_VERSION = getSystemProperty("java.vm.specification.version");
        JAVA_VM_VENDOR = getSystemProperty("java.vm.vendor");
        JAVA_VM_VERSION = getSystemProperty("java.vm.version");
        LINE_SEPARATOR = getSystemProperty("line.separator");
        OS_ARCH = getSystemProperty("os.arch");
        OS_NAME = getSystemProperty("os.name");
        OS_VERSION = getSystemProperty("os.version");
        SUN_OS_PATCH_LEVEL = getSystemProperty("sun.os.patch.level");
        PATH_SEPARATOR = getSystemProperty("path.separator");
        // Falls back to user.region when user.country is absent. When it is present, the property
        // is read twice.
        USER_COUNTRY = getSystemProperty("user.country") == null ? getSystemProperty("user.region")
                : getSystemProperty("user.country");
        USER_DIR = getSystemProperty("user.dir");
        USER_HOME = getSystemProperty("user.home");
        USER_LANGUAGE = getSystemProperty("user.language");
        USER_NAME = getSystemProperty("user.name");
        USER_TIMEZONE = getSystemProperty("user.timezone");


        // ----------------------------------------------------------------------

        IS_JAVA_1_1 = isJavaSpecVersionAtLeast("1.1");
        IS_JAVA_1_2 = isJavaSpecVersionAtLeast("1.2");
        IS_JAVA_1_3 = isJavaSpecVersionAtLeast("1.3");
        IS_JAVA_1_4 = isJavaSpecVersionAtLeast("1.4");
        IS_JAVA_1_5 = isJavaSpecVersionAtLeast("1.5");
        IS_JAVA_1_6 = isJavaSpecVersionAtLeast("1.6");
        IS_JAVA_1_7 = isJavaSpecVersionAtLeast("1.7");
        IS_JAVA_1_8 = isJavaSpecVersionAtLeast("1.8");

        // ----------------------------------------------------------------------

        IS_OS_AIX = isOsName("AIX");
        IS_OS_HP_UX = isOsName("HP-UX");
        IS_OS_OS400 = isOsName("OS/400");
        IS_OS_IRIX = isOsName("Irix");
        // startsWith is case-sensitive, so both spellings are tried.
        IS_OS_LINUX = isOsName("Linux") || isOsName("LINUX");
        // This is a prefix match, so it is also true wherever IS_OS_MAC_OSX is true.
        IS_OS_MAC = isOsName("Mac");
        IS_OS_MAC_OSX = isOsName("Mac OS X");
        IS_OS_FREE_BSD = isOsName("FreeBSD");
        IS_OS_OPEN_BSD = isOsName("OpenBSD");
        IS_OS_NET_BSD = isOsName("NetBSD");
        IS_OS_OS2 = isOsName("OS/2");
        IS_OS_SOLARIS = isOsName("Solaris");
        IS_OS_SUN_OS = isOsName("SunOS");
        // Derived from the flags above, so those must be assigned first.
        IS_OS_UNIX = IS_OS_AIX || IS_OS_HP_UX || IS_OS_IRIX || IS_OS_LINUX ||
                IS_OS_MAC_OSX || IS_OS_SOLARIS || IS_OS_SUN_OS ||
                IS_OS_FREE_BSD || IS_OS_OPEN_BSD || IS_OS_NET_BSD
                || isOsName("MPE/iX") // HP MPE iX
                || isOsName("Digital Unix");

        // Relies on JAVA_VENDOR and IS_OS_LINUX having been set earlier in this method.
        IS_OS_ANDROID = IS_OS_LINUX && JAVA_VENDOR.equals("The Android Project");

        // ----------------------------------------------------------------------

        IS_OS_WINDOWS = isOsName("Windows");
        // Version flags need both the name prefix and the os.version prefix to match. "Windows"
        // alone matches every Windows name.
        IS_OS_WINDOWS_2000 = isOsNameAndVersion("Windows", "5.0");
        IS_OS_WINDOWS_XP = isOsNameAndVersion("Windows", "5.2");
        // "Windows Server 2008" is also a prefix of "Windows Server 2008 R2". The version prefix,
        // 6.0 here versus 6.1 below, tells them apart.
        IS_OS_WINDOWS_2008 = isOsNameAndVersion("Windows Server 2008", "6.0");
        IS_OS_WINDOWS_2008_R2 = isOsNameAndVersion("Windows Server 2008 R2", "6.1");
        IS_OS_WINDOWS_2012 = isOsNameAndVersion("Windows Server 2012", "6.2");

        // The names of both 95 and 98 start with "Windows 9", so only the version separates them.
        // For example, os.version "4.10" sets IS_OS_WINDOWS_98 and not this flag.
        IS_OS_WINDOWS_95 = isOsNameAndVersion("Windows 9", "4.0");
        IS_OS_WINDOWS_98 = isOsNameAndVersion("Windows 9", "4.1");
        IS_OS_WINDOWS_CE = isOsName("Windows CE");
        IS_OS_WINDOWS_ME = isOsNameAndVersion("Windows", "4.9");

        IS_OS_WINDOWS_NT = isOsName("Windows NT");
        IS_OS_WINDOWS_XP_64 = isOsNameAndVersion("Windows", "5.1");
        IS_OS_WINDOWS_VISTA = isOsNameAndVersion("Windows", "6.0");
        IS_OS_WINDOWS_7 = isOsNameAndVersion("Windows", "6.1");
        IS_OS_WINDOWS_8 = isOsNameAndVersion("Windows", "6.2");
        IS_OS_WINDOWS_8_1 = isOsNameAndVersion("Windows", "6.3");
    }

    /**
     * On Android, tries a tmp folder under the external storage root, and otherwise the root
     * itself. Any exception falls through to java.io.tmpdir.
     */
    public static File getTempDirectory() {
        if (IS_OS_ANDROID) {
            try {
                File file = getAndroidExternalStorage();
                File tmp = new File(file, "tmp");
                boolean created = tmp.mkdir();

                if (created) {
                    return tmp;
                } else {
                    return file;
                }
            } catch (Exception e) {
                // Ignore
            }
        }

        // Reads the property at call time rather than the cached JAVA_IO_TMPDIR, so a change made
        // after class loading is seen.
        return new File(System.getProperty("java.io.tmpdir"));
    }

    /**
     * Looked up by reflection, so there is no compile-time dependency on Android classes.
     * Elsewhere Class.forName throws, and getTempDirectory catches it.
     */
    private static File getAndroidExternalStorage() throws Exception {
        String className = "android.os.Environment";
        String methodName = "getExternalStorageDirectory";

        Class<?> environmentClass = Class.forName(className);
        Method method = environmentClass.getMethod(methodName);

        // The receiver is null because the method is static.
        return (File) method.invoke(null);
    }

    /**
     * <p>Is the Java specification version prefixed by the requested version.</p>
     *
     * Example input: 1.2
     *
     * @param requiredVersion the version prefix
     *
     * @return {@code true} if JAVA_SPECIFICATION_VERSION starts with the requested version
     */
    private static boolean isJavaSpecVersionAtLeast(String requiredVersion) {
        // This is a prefix test, not a numeric comparison. A specification version of "1.8" sets
        // only IS_JAVA_1_8, and "11" sets none of the flags.
        return startsWithPrefix(JAVA_SPECIFICATION_VERSION, requiredVersion);
    }

    //-----------------------------------------------------------------------

    /**
     * <p>Is the operating system name and version prefixed by the requested values.</p>
     *
     * @param  osName     the prefix for the operating system name
     * @param  version    the prefix for the operating system version
     * @return {@code true} if OS_NAME and OS_VERSION start with the requested values
     */
    private static boolean isOsNameAndVersion(String osName, String version) {
        return startsWithPrefixes(OS_NAME, OS_VERSION, osName, version);
    }

    //-----------------------------------------------------------------------

    /**
     * Decides if the operating system matches.
     *
     * @param osName the prefix of the OS name
     * @return true if matches, or false if not or can't determine
     */
    private static boolean isOsName(String osName) {
        return isOsNamePrefix(OS_NAME, osName);
    }

    /**
     * <p>
     * Gets a System property, defaulting to {@code null} if the property cannot be read.
     * </p>
     * If a {@link SecurityException} is caught, the return value is {@code null} and a message is written to
     * {@code System.err}.
     *
     * @param property
     *            the system property name
     * @return the system property value or {@code null} if a security problem occurs
     */
    private static String getSystemProperty(final String property) {
        // A SecurityException leaves the value null, so any string field here may be null. The
        // prefix helpers below treat null as no match.
        try {
            return System.getProperty(property);
        } catch (final SecurityException ex) {
            System.err.println("Caught a SecurityException reading the system property '" + property
                    + "'; the SystemUtils property value will default to null.");
            return null;
        }
    }

    private static boolean startsWithPrefix(String str, String prefix) {
        return str != null && str.startsWith(prefix);
    }

    /**
     * <p>Checks if a String {@code prefix0} is a prefix of String {@code string0}
     * and a String {@code prefix1} is a prefix of String {@code string1}.</p>
     *
     * <p>A {@code null} String will return {@code false}.</p>
     *
     * @param string0 the String to check, may be null
     * @param string1 the String to check, may be null
     * @param prefix0 the prefix to find
     * @param prefix1 the prefix to find
     * @return {@code true} if both the {@code string0} String starts
     *  with the {@code prefix0} String and {@code string1} String
     *  starts with the {@code prefix1} String, {@code false} if the {@code string0} String does not
     *  start with the {@code prefix0} String, or the {@code string1}
     *  String does not start with the {@code prefix1} String
     *  or if either of the checked Strings is {@code null}
     */
    private static boolean startsWithPrefixes(String string0, String string1, String prefix0, String prefix1) {
        // Both strings must be non-null, and each must start with its own prefix. For example,
        // "Windows 7" with "6.1" matches the pair ("Windows", "6.1").
        return string0 != null && string1 != null && string0.startsWith(prefix0) && string1.startsWith(prefix1);
    }

    private static boolean isOsNamePrefix(String osName, String osNamePrefix) {
        return osName != null && osName.startsWith(osNamePrefix);
    }
}
