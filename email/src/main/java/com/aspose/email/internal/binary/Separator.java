/*
 * Offers four fixed separator constants; the private constructor means callers can only use and
 * compare these instances.
 */
package com.aspose.email.internal.binary;

/**
 * The text ByteConverter.formatBytes writes between two bytes.
 */
public final class Separator {
    /**
     * The empty string, adding nothing between neighbouring bytes.
     */
    public static final Separator NONE = new Separator("");
    public static final Separator SPACE = new Separator(" ");
    public static final Separator DASH = new Separator("-");
    public static final Separator COMMA = new Separator(",");

    private final String separator;

    private Separator(String separator) {
        this.separator = separator;
    }

    public String getSeparator() {
        return separator;
    }
}
