/*
 * Issues a folder command whose folder name is converted to IMAP modified UTF-7 before being
 * passed on.
 */
package com.aspose.email;

class ContactsLookupRequest extends ImapFolderCommand3 {
    public ContactsLookupRequest(CompletableImapOperation imapConnection,
                                 String folderName) {
        super(StringDecoder.decode(new byte[]{}),
                imapConnection, ImapUtf7Codec.encodeModifiedUtf7(folderName));
    }
}
