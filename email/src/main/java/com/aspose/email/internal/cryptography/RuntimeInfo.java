package com.aspose.email.internal.cryptography;

/** Facts about the runtime the code runs on. */
public final class RuntimeInfo {
    private RuntimeInfo() {
    }

    /** The name of the Java runtime (the java.runtime.name property), or "" where it is not set. */
    public static String getName() {
        return System.getProperty("java.runtime.name", "");
    }
}
