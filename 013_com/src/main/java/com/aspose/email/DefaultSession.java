/*
 * Both constructors pass the same fixed decoded name to MapiItemBase, and the second also forwards
 * a header list.
 */
package com.aspose.email;

class DefaultSession extends MapiItemBase {
    private static final String defaultName = StringDecoder.decode(new byte[]{});
    public DefaultSession() {
        super(defaultName);
    }

    public DefaultSession(HeaderList mailHeaders) {
        super(defaultName, mailHeaders);
    }
}
