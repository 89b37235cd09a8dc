package com.aspose.email.internal.b;

/** Int32 text helpers under the name some callers use: NumberFormatter's members and parseIndex. */
public class IntegerParser extends NumberFormatter {

    protected IntegerParser() {
    }

    /** A styles argument with the hex bit (0x200) set parses hexadecimal digits. */
    public static int parseIndex(String text, int styles) {
        return parse(text, styles);
    }
}
