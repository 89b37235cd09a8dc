/*
 * Stores a host name together with an int that it keeps as the port. A name with non-ASCII
 * characters is stored in the ASCII form that IDN.toASCII produces.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.net.IDN;

class HostEntry {

    private final String host;

    private final int port;

    private DateTime createdAt = new DateTime();

    public HostEntry(String name, int connectionCount) {
        if (!isAscii(name)) host = IDN.toASCII(name);
        else host = name;
        port = connectionCount;
    }

    final String getHost() { return host; }

    final int getPort() { return port; }
    
    public static boolean isAscii(String v) {
        // Null or empty counts as ASCII, so such a name is stored unchanged and IDN is never
        // called.
        if (StringHelper.isNullOrEmpty(v)) return true;
        for (int i = 0; i < v.length(); i++) {
            // Any char above 127 marks the string as non-ASCII; for example, 'é' (233) causes
            // conversion.
            if (v.charAt(i) > 127) return false;
        }
        return true;
    }
}
