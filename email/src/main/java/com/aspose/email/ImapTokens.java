package com.aspose.email;

class ImapTokens {
    final static String Token1 = zbmn.a(new byte[]{});
    final static String Token2 = zbmn.a(new byte[]{});
    final static String Token3 = zbmn.a(new byte[]{});
    final static String Token4 = zbmn.a(new byte[]{});
    final static String Token5 = zbmn.a(new byte[]{});
    final static String Token6 = zbmn.a(new byte[]{});
    final static String Token7 = zbmn.a(new byte[]{});
    final static String Token8 = zbmn.a(new byte[]{});
    final static String Token9 = zbmn.a(new byte[]{});
    final static String Token10 = zbmn.a(new byte[]{});
    final static String Token11 = zbmn.a(new byte[]{});
    final static String Token12 = zbmn.a(new byte[]{});
    final static String Token13 = zbmn.a(new byte[]{});
    final static String Token14 = zbmn.a(new byte[]{});
    final static String Token15 = zbmn.a(new byte[]{});
    final static String Token16 = zbmn.a(new byte[]{});
    final static String Token17 = zbmn.a(new byte[]{});
    final static String Token18 = zbmn.a(new byte[]{});
    final static String Token19 = zbmn.a(new byte[]{});
    final static String Token20 = zbmn.a(new byte[]{});
    final static String Token21 = zbmn.a(new byte[]{});
    final static String Token22 = zbmn.a(new byte[]{});
    final static String Token23 = zbmn.a(new byte[]{});
    final static String Token24 = zbmn.a(new byte[]{});
    final static String Token25 = zbmn.a(new byte[]{});
    final static String Token26 = zbmn.a(new byte[]{});
    final static String Token27 = zbmn.a(new byte[]{});
    final static String Token28 = zbmn.a(new byte[]{});
    final static String Token29 = zbmn.a(new byte[]{});
    final static String Token30 = zbmn.a(new byte[]{});
    final static String Token31 = zbmn.a(new byte[]{});
}
