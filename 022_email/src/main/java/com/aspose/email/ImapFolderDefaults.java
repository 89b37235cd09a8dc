/*
 * IMAP command whose reset runs the base reset, then puts the folder state back to type 0, no
 * folder, and not marked nonexistent.
 */
package com.aspose.email;

class ImapFolderDefaults extends ImapCommand
{
    public ImapFolderDefaults(NotifyingOperation notifyingOperation)
    {
        super(StringDecoder.decode(new byte[]{}), notifyingOperation);
    }

    @Override
    public void reset()
    {
        super.reset();
        getFolder().setFolderType(0);
        getFolder().setFolder(null);
        getFolder().setNonExistent(false);
    }
}
