package com.aspose.email.internal.binary;

/**
 * Names a string decoder that this package reads its texts through; it stands nowhere, so the text is
 * returned as it is.
 */
final class StringDecoder {
    private StringDecoder() {
    }

    static String decode(String text) {
        return text;
    }
}
