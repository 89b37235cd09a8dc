package com.aspose.email;

class ContactsLookupRequest extends ImapFolderCommand3 {
    public ContactsLookupRequest(ImapConnection imapConnection,
                                 String folderName) {
        super(StringDecoder.decode(new byte[]{}),
                imapConnection, ImapUtf7Codec.encode(folderName));
    }
}
