package com.aspose.email.internal.o;

import com.aspose.email.internal.enums.BufferCode;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * An IPv4 (4 bytes) or IPv6 (16 bytes) address (as System.Net.IPAddress). Address families are numbered as
 * System.Net.Sockets.AddressFamily: 2 for IPv4, 23 for IPv6.
 */
public class IPAddress {
    private final byte[] address;

    /** The address of the 4 or 16 bytes given, most significant first. */
    public IPAddress(byte[] address) {
        if (address == null) {
            throw new IllegalArgumentException("address");
        }
        if (address.length != 4 && address.length != 16) {
            throw new IllegalArgumentException("An IP address has 4 or 16 bytes.");
        }
        this.address = address.clone();
    }

    /**
     * Reads an IPv4 address in dotted-decimal form ("192.168.0.1") or an IPv6 address in colon form
     * (brackets allowed); host names are not looked up. Gives false (and null in result[0]) for anything else.
     */
    public static boolean tryParse(String text, IPAddress[] result) {
        result[0] = null;
        if (text == null) {
            return false;
        }
        String s = text.trim();
        if (s.indexOf(':') >= 0) {
            if (s.startsWith("[") && s.endsWith("]")) {
                s = s.substring(1, s.length() - 1);
            }
            try {
                // A literal with ':' is read as an IPv6 address, never looked up.
                byte[] bytes = InetAddress.getByName("[" + s + "]").getAddress();
                if (bytes.length == 4) {
                    // An IPv4-mapped literal (::ffff:a.b.c.d): keep it as IPv6.
                    byte[] mapped = new byte[16];
                    mapped[10] = (byte) 0xff;
                    mapped[11] = (byte) 0xff;
                    System.arraycopy(bytes, 0, mapped, 12, 4);
                    bytes = mapped;
                }
                result[0] = new IPAddress(bytes);
                return true;
            } catch (UnknownHostException e) {
                return false;
            }
        }
        String[] parts = s.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            String p = parts[i];
            if (p.length() == 0 || p.length() > 3) {
                return false;
            }
            int v = 0;
            for (int j = 0; j < p.length(); j++) {
                char c = p.charAt(j);
                if (c < '0' || c > '9') {
                    return false;
                }
                v = v * 10 + (c - '0');
            }
            if (v > 255) {
                return false;
            }
            bytes[i] = (byte) v;
        }
        result[0] = new IPAddress(bytes);
        return true;
    }

    /** 2 (InterNetwork) for IPv4, 23 (InterNetworkV6) for IPv6. */
    public int getAddressFamily() {
        return address.length == 4 ? BufferCode.InterNetwork : BufferCode.InterNetworkV6;
    }

    /** A copy of the address bytes, most significant first. */
    public byte[] getAddressBytes() {
        return address.clone();
    }

    /** Dotted-decimal form for IPv4; colon-separated hexadecimal groups for IPv6. */
    @Override
    public String toString() {
        if (address.length == 4) {
            return (address[0] & 0xff) + "." + (address[1] & 0xff) + "." + (address[2] & 0xff) + "." + (address[3] & 0xff);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(Integer.toHexString(((address[i] & 0xff) << 8) | (address[i + 1] & 0xff)));
        }
        return sb.toString();
    }
}
