package com.aspose.email.internal.parsing;

class StringTable {
    public static String[] strings = (new String[]{Strings.decode(""), Strings.decode(""),
            Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode("")});

    public static String getString(int offset) {
        return strings[offset];
    }

}
