package com.aspose.email.internal.schema;

/** Converts between the text of a schema type and its values, through the type's handler. */
public class Converter {
    private final ReaderContext context;

    protected Converter(ReaderContext context) {
        this.context = context;
    }

    public ReaderContext getContext() {
        return context;
    }

    public Object toValue(String text) {
        return context.getHandler().parse(text, null, null);
    }

    public String toText(Object value) {
        return context.getHandler().format(value, null);
    }
}
