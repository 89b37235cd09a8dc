package com.aspose.email.system.io;

/**
 * Stand-in for the hidden-string decoder that the stream classes name: it hands back the text it is given.
 */
final class AesCipher {
    private AesCipher() {
    }

    static String decryptString(String text) {
        return text;
    }
}
