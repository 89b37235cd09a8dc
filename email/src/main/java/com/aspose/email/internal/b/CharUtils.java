package com.aspose.email.internal.b;

/** Character classification under the name some callers use: CharHelper's members and toUpper. */
public class CharUtils extends CharHelper {

    protected CharUtils() {
    }

    public static char toUpper(char c) {
        return Character.toUpperCase(c);
    }
}
