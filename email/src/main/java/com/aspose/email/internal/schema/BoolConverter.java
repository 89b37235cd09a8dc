/*
 * Converter for xs:boolean that parses and formats only through its context's handler; instances
 * are made only through create.
 */
package com.aspose.email.internal.schema;

/** The value converter of xs:boolean. */
public class BoolConverter extends Converter {
    private BoolConverter(ReaderContext context) {
        super(context);
    }

    public static Converter create(ReaderContext context) {
        return new BoolConverter(context);
    }
}
