package com.aspose.email.internal.lang;

/**
 * The facts of the running system that the ported code asks for: the line separator and the platform.
 * The Environment classes of the other packages extend this one.
 */
public class Environment {

    public static final String newLine = System.lineSeparator();

    public static final String NewLine = newLine;

    protected Environment() {
    }

    public static String getNewLine() {
        return newLine;
    }

    public static String newLine() {
        return newLine;
    }

    public static OperatingSystem getOSVersion() {
        return OperatingSystem.CURRENT;
    }

    /**
     * The platform the code runs on, by the platform numbers of the ported runtime:
     * 2 for Windows, 4 for Unix (Linux and the rest), 6 for macOS.
     */
    public static final class OperatingSystem {
        static final OperatingSystem CURRENT = new OperatingSystem(System.getProperty("os.name", ""),
                System.getProperty("os.version", ""));

        private final String name;
        private final String version;

        private OperatingSystem(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public int getPlatform() {
            String n = name.toLowerCase();
            if (n.startsWith("windows")) {
                return 2;
            }
            return n.startsWith("mac") ? 6 : 4;
        }

        public String getVersionString() {
            return name + " " + version;
        }

        @Override
        public String toString() {
            return getVersionString();
        }
    }
}
