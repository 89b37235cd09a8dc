package com.aspose.email;

class FolderRequest extends ImapDeleteFolderCommand
{
    public FolderRequest(ImapSession handler, String newFolderName)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), handler, com.aspose.email.ImapUtf7Codec.encodeModifiedUtf7(newFolderName));
    }
}
