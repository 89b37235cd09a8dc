package com.aspose.email;

import java.nio.charset.Charset;

/**
 * Something that holds the text encoding to prefer when its text is written.
 */
public interface IPreferredTextEncodingProvider {
    Charset getPreferredTextEncoding();

    void setPreferredTextEncoding(Charset value);
}
