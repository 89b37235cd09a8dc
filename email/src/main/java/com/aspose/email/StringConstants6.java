/*
 * Holds twenty shared string constants, each computed once when the class is initialized by
 * calling zbpb.a.
 */
package com.aspose.email;

class StringConstants6
{
    /**
     * These fields are set by a method call rather than literals, so they are not compile-time
     * constants. They cannot be used as switch case labels and are read from this class at run
     * time.
     */
    public static final String constant01 = zbpb.a(new byte[]{});
    public static final String constant02 = zbpb.a(new byte[]{});
    public static final String constant03 = zbpb.a(new byte[]{});
    public static final String constant04 = zbpb.a(new byte[]{});
    public static final String constant05 = zbpb.a(new byte[]{});
    public static final String constant06 = zbpb.a(new byte[]{});
    public static final String constant07 = zbpb.a(new byte[]{});
    public static final String constant08 = zbpb.a(new byte[]{});
    public static final String constant09 = zbpb.a(new byte[]{});
    public static final String constant10 = zbpb.a(new byte[]{});
    public static final String constant11 = zbpb.a(new byte[]{});
    public static final String constant12 = zbpb.a(new byte[]{});
    public static final String constant13 = zbpb.a(new byte[]{});
    public static final String constant14 = zbpb.a(new byte[]{});
    public static final String constant15 = zbpb.a(new byte[]{});
    public static final String constant16 = zbpb.a(new byte[]{});
    public static final String constant17 = zbpb.a(new byte[]{});
    public static final String constant18 = zbpb.a(new byte[]{});
    public static final String constant19 = zbpb.a(new byte[]{});
    public static final String constant20 = zbpb.a(new byte[]{});
}
