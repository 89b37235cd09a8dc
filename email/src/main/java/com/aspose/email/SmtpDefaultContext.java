/*
 * A Property whose kind is always kindKey, created either empty or over a header collection.
 */
package com.aspose.email;

// Default context
class SmtpDefaultContext extends Property {
    static final String kindKey = StringDecoder.decode(new byte[]{});
    public SmtpDefaultContext() {
        super(kindKey);
    }

    public SmtpDefaultContext(HeaderCollection2 headers) {
        super(kindKey, headers);
    }
}
