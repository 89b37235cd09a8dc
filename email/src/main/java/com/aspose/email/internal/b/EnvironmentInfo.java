/*
 * Holds a 16-byte GUID whose first three fields are stored low byte first, converts it to and from
 * text, java.util.UUID and raw bytes, and passes on the line separator and OS facts of the lang
 * Environment. The private data array is the only per-instance state. setFromBigEndian and
 * toBigEndian swap between the stored order and text order: the string constructor, newGuid and
 * fromUuid with a non-null UUID fill data through setFromBigEndian, while format and toUuid read
 * it through toBigEndian. One SecureRandom is shared by new GUIDs and the per-run hash seed.
 */
package com.aspose.email.internal.b;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import com.aspose.email.internal.lang.Environment;

/**
 * A 128-bit globally unique identifier (GUID) in the 16-byte layout of the mail formats (the first
 * three fields little-endian), with its usual text form "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx";
 * and the facts of the running system that the callers take from here (new line, OS version).
 */
public final class EnvironmentInfo
{
    /**
     * The GUID with all 16 bytes left at zero by the no-argument constructor; DEFAULT and
     * defaultInstance refer to this same object, so copyTo into any of them changes all three.
     */
    public static final EnvironmentInfo EMPTY = new EnvironmentInfo();
    public static final EnvironmentInfo DEFAULT = EMPTY;
    public static final EnvironmentInfo defaultInstance = EMPTY;

    public static final String LINE_SEPARATOR = Environment.getNewLine();

    /**
     * One generator serves every newGuid call and the hash seed.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Stored order: fields a, b and c sit at bytes 0..3, 4..5 and 6..7 low byte first, and bytes
     * 8..15 are as in the text; the array is never returned, since toByteArray gives a clone.
     */
    private final byte[] data = new byte[16];

    public EnvironmentInfo()
    {
    }

    public EnvironmentInfo(byte[] bytes)
    {
        // Anything but exactly 16 bytes is rejected; the bytes are copied, so later changes to the
        // caller's array do not reach this GUID.
        if (bytes == null || bytes.length != 16)
        {
            throw new IllegalArgumentException("A GUID takes an array of 16 bytes.");
        }
        System.arraycopy(bytes, 0, data, 0, 16);
    }

    /** Parses "d" (with dashes), "n" (32 digits), or either in braces or parentheses. */
    public EnvironmentInfo(String text)
    {
        if (text == null)
        {
            throw new IllegalArgumentException("text");
        }
        String s = text.trim();
        // One matching pair of braces or parentheses is stripped, so a 38-character braced text
        // leaves the 36 characters of the dashed form; a mismatched pair is kept and then fails
        // the checks below.
        if (s.length() > 2 && ((s.charAt(0) == '{' && s.charAt(s.length() - 1) == '}')
                || (s.charAt(0) == '(' && s.charAt(s.length() - 1) == ')')))
        {
            s = s.substring(1, s.length() - 1);
        }
        if (s.length() == 36)
        {
            // The 36-character form needs dashes at 8, 13, 18 and 23; cutting them out leaves 32
            // digits, and any length other than 32 or 36 is rejected below.
            if (s.charAt(8) != '-' || s.charAt(13) != '-' || s.charAt(18) != '-' || s.charAt(23) != '-')
            {
                throw new IllegalArgumentException("Unrecognized GUID format: " + text);
            }
            s = s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18) + s.substring(19, 23) + s.substring(24);
        }
        if (s.length() != 32)
        {
            throw new IllegalArgumentException("Unrecognized GUID format: " + text);
        }
        byte[] bigEndian = new byte[16];
        for (int i = 0; i < 16; i++)
        {
            // Character.digit gives -1 for anything that is not a hex digit, in either case, so
            // one bad character rejects the text; "a7" gives 10 and 7, the byte 0xA7.
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
            {
                throw new IllegalArgumentException("Unrecognized GUID format: " + text);
            }
            bigEndian[i] = (byte) ((hi << 4) | lo);
        }
        setFromBigEndian(bigEndian);
    }

    public EnvironmentInfo(int a, short b, short c, byte[] d)
    {
        if (d == null || d.length != 8)
        {
            throw new IllegalArgumentException("d takes 8 bytes.");
        }
        // Each field is written low byte first: a = 0x11223344 puts 44, 33, 22, 11 into bytes
        // 0..3, and the shorts take two bytes the same way.
        data[0] = (byte) a;
        data[1] = (byte) (a >> 8);
        data[2] = (byte) (a >> 16);
        data[3] = (byte) (a >> 24);
        data[4] = (byte) b;
        data[5] = (byte) (b >> 8);
        data[6] = (byte) c;
        data[7] = (byte) (c >> 8);
        System.arraycopy(d, 0, data, 8, 8);
    }

    /** From the 16 bytes in text order (as java.util.UUID holds them). */
    private void setFromBigEndian(byte[] b)
    {
        // Reverses each of the first three fields and keeps bytes 8..15: text bytes 00 11 22 33
        // become stored 33 22 11 00; toBigEndian is its exact inverse.
        data[0] = b[3];
        data[1] = b[2];
        data[2] = b[1];
        data[3] = b[0];
        data[4] = b[5];
        data[5] = b[4];
        data[6] = b[7];
        data[7] = b[6];
        System.arraycopy(b, 8, data, 8, 8);
    }

    private byte[] toBigEndian()
    {
        byte[] b = new byte[16];
        b[0] = data[3];
        b[1] = data[2];
        b[2] = data[1];
        b[3] = data[0];
        b[4] = data[5];
        b[5] = data[4];
        b[6] = data[7];
        b[7] = data[6];
        System.arraycopy(data, 8, b, 8, 8);
        return b;
    }

    // ---- new GUIDs ----

    /** A new random (version 4) GUID. */
    public static EnvironmentInfo newGuid()
    {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        // The version nibble 4 and the variant bits 10 are set at text positions 6 and 8, before
        // the swap, so the text form shows 4 as the first digit of its third group.
        b[6] = (byte) ((b[6] & 0x0F) | 0x40);
        b[8] = (byte) ((b[8] & 0x3F) | 0x80);
        EnvironmentInfo result = new EnvironmentInfo();
        result.setFromBigEndian(b);
        return result;
    }

    public static EnvironmentInfo create()
    {
        return newGuid();
    }

    public static EnvironmentInfo current()
    {
        return newGuid();
    }

    public static EnvironmentInfo getCurrent()
    {
        return newGuid();
    }

    public static EnvironmentInfo newUniqueId()
    {
        return newGuid();
    }

    public static EnvironmentInfo b()
    {
        return newGuid();
    }

    // ---- java.util.UUID ----

    public static EnvironmentInfo fromUuid(UUID uuid)
    {
        if (uuid == null)
        {
            // A null UUID gives a new empty GUID rather than EMPTY itself, so the caller can write
            // into the result without touching the shared instance.
            return EMPTY.copy();
        }
        byte[] b = new byte[16];
        long hi = uuid.getMostSignificantBits();
        long lo = uuid.getLeastSignificantBits();
        for (int i = 0; i < 8; i++)
        {
            // Unpacks each long most significant byte first: i = 0 takes bits 56..63, so the bytes
            // arrive in the UUID's text order that setFromBigEndian expects.
            b[i] = (byte) (hi >>> (56 - 8 * i));
            b[8 + i] = (byte) (lo >>> (56 - 8 * i));
        }
        EnvironmentInfo result = new EnvironmentInfo();
        result.setFromBigEndian(b);
        return result;
    }

    public static EnvironmentInfo fromUUID(UUID uuid)
    {
        return fromUuid(uuid);
    }

    public static EnvironmentInfo fromJava(UUID uuid)
    {
        return fromUuid(uuid);
    }

    public static EnvironmentInfo of(UUID uuid)
    {
        return fromUuid(uuid);
    }

    public final UUID toUuid()
    {
        byte[] b = toBigEndian();
        long hi = 0;
        long lo = 0;
        for (int i = 0; i < 8; i++)
        {
            // The & 0xFF stops sign extension: the byte 0x80 would otherwise widen to a long with
            // all upper bits set and wipe out the bytes already shifted in.
            hi = (hi << 8) | (b[i] & 0xFF);
            lo = (lo << 8) | (b[8 + i] & 0xFF);
        }
        return new UUID(hi, lo);
    }

    public static UUID toUuid(EnvironmentInfo guid)
    {
        return guid == null ? null : guid.toUuid();
    }

    public static UUID toUUID(EnvironmentInfo guid)
    {
        return toUuid(guid);
    }

    // ---- value ----

    public final byte[] toByteArray()
    {
        return data.clone();
    }

    /** This GUID's value (a copy). */
    public final EnvironmentInfo getValue()
    {
        return copy();
    }

    public final EnvironmentInfo copy()
    {
        // Goes through the byte-array constructor, which copies, so the new GUID shares no array
        // with this one.
        return new EnvironmentInfo(data);
    }

    public final EnvironmentInfo Clone()
    {
        return copy();
    }

    public final EnvironmentInfo deepClone()
    {
        return copy();
    }

    public final void copyTo(EnvironmentInfo target)
    {
        // Overwrites all 16 bytes of target in place; a null target throws NullPointerException.
        System.arraycopy(data, 0, target.data, 0, 16);
    }

    public final void CloneTo(EnvironmentInfo target)
    {
        copyTo(target);
    }

    public final void cloneTo(EnvironmentInfo target)
    {
        copyTo(target);
    }

    public static boolean areEqual(EnvironmentInfo left, EnvironmentInfo right)
    {
        // Two nulls count as equal, but one null against a GUID does not.
        if (left == null || right == null)
        {
            return left == right;
        }
        return Arrays.equals(left.data, right.data);
    }

    public static boolean isEqual(EnvironmentInfo left, EnvironmentInfo right)
    {
        return areEqual(left, right);
    }

    public static boolean equal(EnvironmentInfo left, EnvironmentInfo right)
    {
        return areEqual(left, right);
    }

    public static boolean matches(EnvironmentInfo left, EnvironmentInfo right)
    {
        return areEqual(left, right);
    }

    public static boolean notEquals(EnvironmentInfo left, EnvironmentInfo right)
    {
        return !areEqual(left, right);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof EnvironmentInfo && Arrays.equals(data, ((EnvironmentInfo) obj).data);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(data);
    }

    /** Formats: "D" (default, with dashes), "N" (digits only), "B" (braces), "P" (parentheses). */
    public final String format(String format)
    {
        StringBuilder hex = new StringBuilder(32);
        // Hex is written in text order with lowercase digits, since Character.forDigit returns
        // lowercase; the & 0xF mask drops the sign bits of negative bytes.
        for (byte v : toBigEndian())
        {
            hex.append(Character.forDigit((v >> 4) & 0xF, 16)).append(Character.forDigit(v & 0xF, 16));
        }
        if ("N".equalsIgnoreCase(format))
        {
            return hex.toString();
        }
        String d = hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                + hex.substring(16, 20) + "-" + hex.substring(20);
        if ("B".equalsIgnoreCase(format))
        {
            return "{" + d + "}";
        }
        if ("P".equalsIgnoreCase(format))
        {
            return "(" + d + ")";
        }
        // Any format other than N, B or P, null included, falls through to the dashed 8-4-4-4-12
        // form.
        return d;
    }

    @Override
    public String toString()
    {
        return format("D");
    }

    // ---- the running system ----

    public static String getNewLine()
    {
        return Environment.getNewLine();
    }

    public static String newLine()
    {
        return Environment.getNewLine();
    }

    public static String lineSeparator()
    {
        return Environment.getNewLine();
    }

    public static String getLineSeparator()
    {
        return Environment.getNewLine();
    }

    public static Environment.OperatingSystem getOsVersion()
    {
        return Environment.getOSVersion();
    }

    /** A seed for string hashes, fixed for the run. */
    public static int getHashSeed()
    {
        return HASH_SEED;
    }

    /**
     * Drawn once when the class loads, so it differs between runs; RANDOM is declared earlier and
     * is therefore already initialized here.
     */
    private static final int HASH_SEED = RANDOM.nextInt();
}
