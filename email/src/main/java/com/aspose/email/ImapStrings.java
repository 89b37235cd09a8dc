/*
 * Holds thirty-one static string constants, each produced once by zbfb.a during class
 * initialization. They are package-visible, so any class in this package can read them by field
 * name.
 */
package com.aspose.email;

class ImapStrings {
    /**
     * Each field is set once, in declaration order, when the class first initializes. Being static
     * final, none can be reassigned afterward.
     */
    static final String token01 = zbfb.a(new byte[]{});
    static final String token02 = zbfb.a(new byte[]{});
    static final String token03 = zbfb.a(new byte[]{});
    static final String token04 = zbfb.a(new byte[]{});
    static final String token05 = zbfb.a(new byte[]{});
    static final String token06 = zbfb.a(new byte[]{});
    static final String token07 = zbfb.a(new byte[]{});
    static final String token08 = zbfb.a(new byte[]{});
    static final String token09 = zbfb.a(new byte[]{});
    static final String token10 = zbfb.a(new byte[]{});
    static final String token11 = zbfb.a(new byte[]{});
    static final String token12 = zbfb.a(new byte[]{});
    static final String token13 = zbfb.a(new byte[]{});
    static final String token14 = zbfb.a(new byte[]{});
    static final String token15 = zbfb.a(new byte[]{});
    static final String token16 = zbfb.a(new byte[]{});
    static final String token17 = zbfb.a(new byte[]{});
    static final String token18 = zbfb.a(new byte[]{});
    static final String token19 = zbfb.a(new byte[]{});
    static final String token20 = zbfb.a(new byte[]{});
    static final String token21 = zbfb.a(new byte[]{});
    static final String token22 = zbfb.a(new byte[]{});
    static final String token23 = zbfb.a(new byte[]{});
    static final String token24 = zbfb.a(new byte[]{});
    static final String token25 = zbfb.a(new byte[]{});
    static final String token26 = zbfb.a(new byte[]{});
    static final String token27 = zbfb.a(new byte[]{});
    static final String token28 = zbfb.a(new byte[]{});
    static final String token29 = zbfb.a(new byte[]{});
    static final String token30 = zbfb.a(new byte[]{});
    static final String token31 = zbfb.a(new byte[]{});
}
