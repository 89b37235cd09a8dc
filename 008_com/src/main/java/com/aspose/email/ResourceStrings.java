/*
 * Holds fifteen named string constants, each produced by StringDecoder once, when the class is
 * initialized. Other classes read them by name, so renaming one means updating every user.
 */
package com.aspose.email;

class ResourceStrings {
    /**
     * The initializer is a method call, not a compile-time constant, so callers are not given an
     * inlined copy. A changed value takes effect without recompiling them.
     */
    public static final String constant01 = StringDecoder.decode(new byte[] {});
    public static final String constant02 = StringDecoder.decode(new byte[] {});
    public static final String constant03 = StringDecoder.decode(new byte[] {});
    public static final String constant04 = StringDecoder.decode(new byte[] {});
    public static final String constant05 = StringDecoder.decode(new byte[] {});
    public static final String constant06 = StringDecoder.decode(new byte[] {});
    public static final String constant07 = StringDecoder.decode(new byte[] {});
    public static final String constant08 = StringDecoder.decode(new byte[] {});
    public static final String constant09 = StringDecoder.decode(new byte[] {});
    public static final String constant10 = StringDecoder.decode(new byte[] {});
    public static final String constant11 = StringDecoder.decode(new byte[] {});
    public static final String constant12 = StringDecoder.decode(new byte[] {});
    public static final String constant13 = StringDecoder.decode(new byte[] {});
    public static final String constant14 = StringDecoder.decode(new byte[] {});
    public static final String constant15 = StringDecoder.decode(new byte[] {});
}
