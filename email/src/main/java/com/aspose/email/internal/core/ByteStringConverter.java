package com.aspose.email.internal.core;

import java.util.Base64;

/**
 * Conversions between bytes, text and numbers. Byte arrays go to text two ways: as base64
 * (toBase64, toBase64String, fromBytes, convert, encode, encodeBase64, toText and back with fromBase64,
 * fromBase64String, decode, decodeBase64, fromBase64ToBytes, toBytesFromString) and as upper-case hex
 * (bytesToString, fromByteArray, formatBytes, toHexString, toStringValue and back with toByteArray,
 * toBytes, stringToBytes, parseBytes), the form that entry ids take.
 * The toX(Object) conversions take numbers, booleans (1 and 0), characters and invariant number text;
 * null gives 0 or false.
 */
public final class ByteStringConverter {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteStringConverter() {
    }

    // base64

    public static String toBase64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static String toBase64String(byte[] bytes) {
        return toBase64(bytes);
    }

    public static String fromBytes(byte[] bytes) {
        return toBase64(bytes);
    }

    public static String convert(byte[] bytes) {
        return toBase64(bytes);
    }

    public static String encode(byte[] bytes) {
        return toBase64(bytes);
    }

    public static String encodeBase64(byte[] bytes) {
        return toBase64(bytes);
    }

    public static String toText(byte[] bytes) {
        return toBase64(bytes);
    }

    public static byte[] fromBase64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    public static byte[] fromBase64String(String text) {
        return fromBase64(text);
    }

    public static byte[] decode(String text) {
        return fromBase64(text);
    }

    public static byte[] decodeBase64(String text) {
        return fromBase64(text);
    }

    public static byte[] fromBase64ToBytes(String text) {
        return fromBase64(text);
    }

    public static byte[] toBytesFromString(String text) {
        return fromBase64(text);
    }

    // hex

    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return sb.toString();
    }

    /**
     * The hex text of the bytes from offset on.
     */
    public static String bytesToString(byte[] bytes, int offset) {
        byte[] part = new byte[bytes.length - offset];
        System.arraycopy(bytes, offset, part, 0, part.length);
        return bytesToString(part);
    }

    public static String fromByteArray(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String formatBytes(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String toHexString(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String toStringValue(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static byte[] toByteArray(String hex) {
        if (hex == null) {
            throw new IllegalArgumentException("hex");
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex text must have an even length.");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static byte[] toBytes(String hex) {
        return toByteArray(hex);
    }

    public static byte[] stringToBytes(String hex) {
        return toByteArray(hex);
    }

    public static byte[] parseBytes(String hex) {
        return toByteArray(hex);
    }

    // numbers

    private static Number number(Object value) {
        if (value == null) {
            return Integer.valueOf(0);
        }
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
        }
        if (value instanceof Character) {
            return Integer.valueOf(((Character) value).charValue());
        }
        String s = value.toString().trim();
        if (s.indexOf('.') >= 0 || s.indexOf('e') >= 0 || s.indexOf('E') >= 0) {
            return Double.valueOf(s);
        }
        return Long.valueOf(s);
    }

    public static int toInt32(Object value) {
        Number n = number(value);
        if (n instanceof Double || n instanceof Float) {
            return (int) Math.rint(n.doubleValue());
        }
        return n.intValue();
    }

    public static int toInt32(String value, int fromBase) {
        return (int) Long.parseLong(value.trim(), fromBase);
    }

    public static int toInt(Object value) {
        return toInt32(value);
    }

    public static short toInt16(Object value) {
        return (short) toInt32(value);
    }

    public static long toInt64(Object value) {
        Number n = number(value);
        if (n instanceof Double || n instanceof Float) {
            return Math.round(n.doubleValue());
        }
        return n.longValue();
    }

    public static long toUInt32(Object value) {
        return toInt64(value) & 0xFFFFFFFFL;
    }

    public static long unboxLong(Object value) {
        return toInt64(value);
    }

    /**
     * The low 16 bits of the value.
     */
    public static int toWord(Object value) {
        return (int) (toInt64(value) & 0xFFFF);
    }

    public static byte toByte(Object value) {
        return (byte) toInt64(value);
    }

    public static byte convertToByte(Object value) {
        return (byte) toInt64(value);
    }

    public static char toChar(Object value) {
        return (char) toInt64(value);
    }

    public static double toDouble(Object value) {
        return number(value).doubleValue();
    }

    public static float toSingle(Object value) {
        return number(value).floatValue();
    }

    public static boolean toBoolean(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s)) {
                return false;
            }
        }
        return number(value).doubleValue() != 0;
    }

    public static long fromBoolean(Boolean value) {
        return value != null && value.booleanValue() ? 1L : 0L;
    }

    public static long booleanToLong(boolean value) {
        return value ? 1L : 0L;
    }

    /**
     * The number in the text, or null where the text holds none.
     */
    public static Integer toNullableInt32(String value) {
        try {
            return Integer.valueOf(value.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int parseInt(String value) {
        return Integer.parseInt(value.trim());
    }

    public static int parse(String value) {
        return Integer.parseInt(value.trim());
    }

    public static int parse(String value, int radix) {
        return Integer.parseInt(value.trim(), radix);
    }

    public static byte parseByte(String value, int radix) {
        return (byte) Integer.parseInt(value.trim(), radix);
    }

    /**
     * Parses invariant number text; the culture argument is not consulted.
     */
    public static double parseDouble(String value, Object culture) {
        return Double.parseDouble(value.trim());
    }

    public static String toBaseString(long value, int radix) {
        return Long.toString(value, radix);
    }

    public static String convertToString(Object value) {
        return value == null ? "" : value.toString();
    }
}
