package com.aspose.email.internal.text;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 (code page 65001) without a byte order mark: the encoding a stream writer uses when none is given,
 * so that the text it writes starts with the text itself.
 */
public class Utf8NoBomEncoding extends Encodings {
    public static final Utf8NoBomEncoding INSTANCE = new Utf8NoBomEncoding();

    protected Utf8NoBomEncoding() {
        super(StandardCharsets.UTF_8, 65001);
    }

    @Override
    public byte[] getPreamble() {
        return new byte[0];
    }
}
