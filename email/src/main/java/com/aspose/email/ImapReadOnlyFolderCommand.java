package com.aspose.email;

/// <summary>
/// Folder command used when the folder is opened read-only.
/// </summary>
class ImapReadOnlyFolderCommand extends ImapCommand
{
    public ImapReadOnlyFolderCommand(CompletableImapOperation session)
    {
        super(ByteStringDecoder.decode(new byte[]{}), session);

    }

    @Override
    public void processResponse()
    {
        // Call parent's response processing
        super.processResponse();

        // Update the selection state and clear the current folder info
        getSession().setState(1);
        getSession().setFolderInfo((ImapFolderInfo)null);
    }

}
