package com.aspose.email.internal.ad;

import com.aspose.email.internal.text.Encodings;

import java.nio.charset.StandardCharsets;

/**
 * The encoding a mail address falls back to when its display name's charset is not known: US-ASCII (code page 20127).
 */
public class FallbackEncoding extends Encodings {
    public FallbackEncoding() {
        super(StandardCharsets.US_ASCII, 20127);
    }
}
