/*
 * Builds a delete-folder IMAP command for a folder name that is first encoded in modified UTF-7
 * and then passed with the handler to the base.
 */
package com.aspose.email;

class FolderRequest extends ImapDeleteFolderCommand
{
    public FolderRequest(CompletableImapOperation handler, String newFolderName)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), handler, com.aspose.email.ImapUtf7Codec.encodeModifiedUtf7(newFolderName));
    }
}
