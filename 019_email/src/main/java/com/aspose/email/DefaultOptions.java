/*
 * Header value on a fixed schema; the no-argument form adds a date-string property, the other
 * binds an existing header collection.
 */
package com.aspose.email;

class DefaultOptions extends HeaderValue2 {
    static final String schema = StringDecoder.decode(new byte[]{});
    public DefaultOptions() {
        super(schema);
        getProperties().add(new DateStringProperty());
    }

    public DefaultOptions(HeaderCollection2 headerBlock) {
        super(schema, headerBlock);
    }
}
