/*
 * An IMAP command whose command text is fixed in the constructor.
 */
package com.aspose.email;

class ProfileRequest extends ImapCommand3 {

    public ProfileRequest(CompletableCommand client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }
}
