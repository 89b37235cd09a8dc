/*
 * A HeaderValue2 whose name is always DEFAULT_NAME, optionally tied to an existing
 * HeaderCollection2.
 */
package com.aspose.email;

class DefaultMailCommand extends HeaderValue2 {
    static final String DEFAULT_NAME = StringDecoder.decode(new byte[]{});
    public DefaultMailCommand() {
        super(DEFAULT_NAME);
    }
    
    public DefaultMailCommand(HeaderCollection2 headers) {
        super(DEFAULT_NAME, headers);
    }
}
