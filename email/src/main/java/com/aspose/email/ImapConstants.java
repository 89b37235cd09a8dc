/*
 * Holds five shared string constants. Each is produced once, when the class loads, by
 * XorStringDecoder from a byte array, so callers read a field instead of decoding again.
 */
package com.aspose.email;

class ImapConstants
    {
        public static final String responseTag = XorStringDecoder.decode(new byte[]{});
        public static final String commandName = XorStringDecoder.decode(new byte[]{});
        public static final String delimiter = XorStringDecoder.decode(new byte[]{});
        public static final String emptyValue = XorStringDecoder.decode(new byte[]{});
        public static final String closingToken = XorStringDecoder.decode(new byte[]{});
    }
