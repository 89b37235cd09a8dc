package com.aspose.email.private_.platform;

/**
 * Operating system information read from system properties.
 */
public class Platform {
    /**
     * The value of the {@code os.name} System Property. May be {@code null}
     * if the property does not exist.
     */
    public static final String OS_NAME = getProperty("os.name");

    /**
     * A constant True iff the operating system is some version of Microsoft Windows.
     */
    public static final boolean IS_WINDOWS = isOs("Windows");

    private static String getProperty(String property) {
        try {
            return System.getProperty(property);
        } catch (SecurityException ex) {
            // we are not allowed to look at this property
            System.err.println("SecurityException on reading the system property: " + property);

            return null;
        }
    }

    private static boolean isOs(String osNamePrefix) {
        // OS_NAME is declared above IS_WINDOWS, so it is initialized first; reordering them leaves
        // it null here and IS_WINDOWS false.
        return startsWith(OS_NAME, osNamePrefix);
    }

    static boolean startsWith(String str, String prefix) {
        // A null os.name, whether unset or unreadable, counts as no match.
        return str != null && str.startsWith(prefix);
    }
}
