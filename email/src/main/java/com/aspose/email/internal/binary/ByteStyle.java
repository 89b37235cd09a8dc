package com.aspose.email.internal.binary;

/**
 * How ByteConverter.formatBytes writes each byte: two hex digits (plain, prefixed or in the alternate
 * prefixed form) or a signed decimal number. DEFAULT is plain hex.
 */
public final class ByteStyle {
    public static final ByteStyle HEX = new ByteStyle();
    public static final ByteStyle PREFIXED_HEX = new ByteStyle();
    public static final ByteStyle ALTERNATE_HEX = new ByteStyle();
    public static final ByteStyle DECIMAL = new ByteStyle();
    public static final ByteStyle DEFAULT = HEX;

    private ByteStyle() {
    }
}
