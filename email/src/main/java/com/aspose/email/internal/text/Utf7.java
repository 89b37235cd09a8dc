/*
 * Converts between strings and UTF-7 bytes with two static methods that share the base64 alphabet
 * and the direct-character test. Encoding packs each char of a non-direct run as 16 bits and
 * writes them 6 bits per symbol. Decoding gathers 6 bits per symbol and emits a char at each 16. A
 * lone '+' becomes "+-" and reads back as '+'.
 */
package com.aspose.email.internal.text;

import java.io.ByteArrayOutputStream;

/**
 * UTF-7 (RFC 2152), which java.nio does not carry. Encodes letters, digits and the RFC's direct and optional
 * characters as they are and everything else in "+...-" runs of modified base64 over UTF-16.
 */
final class Utf7 {
    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    private Utf7() {
    }

    private static boolean direct(char c) {
        return c < 0x80 && c != '+' && c != '\\' && c != '~' && (c >= 0x20 || c == '\t' || c == '\r' || c == '\n');
    }

    static byte[] encode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write('+');
                out.write('-');
                i++;
            } else if (direct(c)) {
                out.write(c);
                i++;
            } else {
                out.write('+');
                int bits = 0;
                int nbits = 0;
                while (i < s.length() && !direct(s.charAt(i)) && s.charAt(i) != '+') {
                    // Only the low nbits (under 22) matter, so bits lost to int overflow are
                    // harmless; 'é' (0xE9) writes "AO" and keeps 4 bits.
                    bits = (bits << 16) | s.charAt(i++);
                    nbits += 16;
                    while (nbits >= 6) {
                        nbits -= 6;
                        out.write(BASE64.charAt((bits >> nbits) & 0x3F));
                    }
                }
                if (nbits > 0) {
                    // Leftover bits are zero-padded into one last symbol, so 'é' ends as "+AOk".
                    out.write(BASE64.charAt((bits << (6 - nbits)) & 0x3F));
                }
                // The '-' is needed only where the next char would join the run or be consumed as
                // its end.
                if (i < s.length() && (BASE64.indexOf(s.charAt(i)) >= 0 || s.charAt(i) == '-')) {
                    out.write('-');
                }
            }
        }
        return out.toByteArray();
    }

    static String decode(byte[] bytes, int index, int count) {
        StringBuilder sb = new StringBuilder();
        int end = index + count;
        int i = index;
        while (i < end) {
            // Bytes outside a run pass through as chars 0-255.
            char c = (char) (bytes[i] & 0xFF);
            if (c != '+') {
                sb.append(c);
                i++;
                continue;
            }
            i++;
            if (i < end && bytes[i] == '-') {
                sb.append('+');
                i++;
                continue;
            }
            int bits = 0;
            int nbits = 0;
            while (i < end) {
                int v = BASE64.indexOf((char) (bytes[i] & 0xFF));
                if (v < 0) {
                    break;
                }
                bits = (bits << 6) | v;
                nbits += 6;
                // Bits under 16 left at the run's end are padding and dropped.
                if (nbits >= 16) {
                    nbits -= 16;
                    sb.append((char) ((bits >> nbits) & 0xFFFF));
                }
                i++;
            }
            if (i < end && bytes[i] == '-') {
                i++;
            }
        }
        return sb.toString();
    }
}
