/*
 * A TextEncoding fixed to the US_ASCII code page kind.
 */
package com.aspose.email.private_.encoding;

/**
 * An ASCII encoding.
 */
public final class PrimaryEncoding extends TextEncoding {
    public PrimaryEncoding() {
        super(CodePage.US_ASCII);
    }
}
