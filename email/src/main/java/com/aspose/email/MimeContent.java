package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.exceptions.Exception;
import com.aspose.email.system.io.Stream;

/**
 * Abstract base for content that subclasses fill with headers and bytes and expose as a stream or
 * a byte array. It keeps shared encoding settings and a recorded error, and its logger is null
 * unless a subclass overrides getLogger.
 */
abstract class MimeContent {
    private EncodingHelper encodingSettings;
    private Exception error;

    protected MimeContent() {
    }

    abstract void flush();

    Logger getLogger() {
        return null;
    }

    final EncodingHelper getEncodingSettings() {
        return encodingSettings;
    }

    final void setEncodingSettings(EncodingHelper value) {
        encodingSettings = value;
    }

    abstract Stream openStream();

    final void setError(Exception value) {
        error = value;
    }

    abstract void addHeader(String header, String value);

    abstract void writeHeaders(HeaderCollection Headers);

    abstract byte[] toBytes();

    abstract void writeBytes(byte[] buffer);
}
