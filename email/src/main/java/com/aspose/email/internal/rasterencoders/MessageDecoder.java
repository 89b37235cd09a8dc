package com.aspose.email.internal.rasterencoders;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class MessageDecoder {
    private MessageDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
