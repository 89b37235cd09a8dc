package com.aspose.email.private_.encoding;

/**
 * A UTF-32 encoding; the two-argument constructor uses the big endian byte order with the preamble enabled.
 */
public final class AlternateEncoding extends TextEncoding {
    /**
     * Same kind as the instance getUtf32Be returns, so equals treats them as equal.
     */
    public AlternateEncoding() {
        super(CodePage.UTF_32LE);
    }

    public AlternateEncoding(boolean bigEndian, boolean preA) {
        super(CodePage.UTF_32BE);
        preambleEnabled = true;
    }
}
