package com.aspose.email;

//	Resets the connection state and clears the current folder once the command succeeds.
class ImapSelectFolderCommand extends ImapCommand
{
    public ImapSelectFolderCommand(CancelableCommand parent)
    {
        super(StringDecoder.decode(new byte[] {}) , parent);
    }


    @Override
    public void checkSuccess()
    {
        super.checkSuccess();
        getConnection().setState(1);
        getConnection().setCurrentFolder((ImapFolderInfo)null);
    }
}
