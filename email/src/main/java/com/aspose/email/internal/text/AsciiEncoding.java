package com.aspose.email.internal.text;

import java.nio.charset.StandardCharsets;

/**
 * The US-ASCII encoding (code page 20127), of which TextEncoding.getASCII() and its like hand out an instance, so that
 * callers can tell it by its class.
 */
public class AsciiEncoding extends TextEncoding {
    AsciiEncoding() {
        super(StandardCharsets.US_ASCII, 20127);
    }
}
