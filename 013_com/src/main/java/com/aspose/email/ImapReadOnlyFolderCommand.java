package com.aspose.email;

/// <summary>
/// Folder command used when the folder is opened read-only.
/// </summary>
class ImapReadOnlyFolderCommand extends ImapCommand
{
    public ImapReadOnlyFolderCommand(ImapSession session)
    {
        super(ByteStringDecoder.decode(new byte[]{}), session);

    }

    @Override
    public void processResponse()
    {
        // Call parent's response processing
        super.processResponse();

        // Update the selection state and clear the current folder info
        getSession().setSelectionState(1);
        getSession().setCurrentFolder((ImapFolderInfo)null);
    }

}
