/*
 * Abstract target for writing a message: subclasses provide the stream, take headers singly or as
 * a collection, and close; getLogger returns null unless overridden.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

abstract class MessageSink {
    protected MessageSink() {
    }

    abstract void close();

    abstract Stream getStream();

    abstract void addHeader(String key, String value);

    abstract void writeHeaders(HeaderCollection headers);

    Logger getLogger() {
        return null;
    }
}
