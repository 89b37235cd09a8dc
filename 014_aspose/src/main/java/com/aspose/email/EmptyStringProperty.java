/*
 * Fetch command built from a decoded constant name plus the given command and IMAP type name,
 * which always reports itself as extended.
 */
package com.aspose.email;

class EmptyStringProperty extends FolderInfoFetchCommand {

    public EmptyStringProperty(AsyncCommand2 asyncCommand, String imapTypeName) {
        super(StringDecoder.decodeString(new byte[] {}), asyncCommand, imapTypeName);

    }

    @Override
    public boolean isExtended()

    {
        return true;
    }


}
