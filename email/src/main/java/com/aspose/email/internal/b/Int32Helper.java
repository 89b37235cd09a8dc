package com.aspose.email.internal.b;

/** Int32 text helpers under the name some callers use: NumberFormatter's members and fromString. */
public class Int32Helper extends NumberFormatter {

    protected Int32Helper() {
    }

    public static int fromString(String text) {
        return parse(text);
    }
}
