package com.aspose.email.internal.schema;

/** The value converter of the decimal, double and float schema types and the integers derived from decimal. */
public class DecimalConverter extends Converter {
    private DecimalConverter(ReaderContext context) {
        super(context);
    }

    public static Converter create(ReaderContext context) {
        return new DecimalConverter(context);
    }
}
