package com.aspose.email.internal.schema;

/** The schema type a value converter is made for. */
public class ReaderContext {
    private final ValueHandler handler;

    public ReaderContext(ValueHandler handler) {
        this.handler = handler;
    }

    public ValueHandler getHandler() {
        return handler;
    }
}
