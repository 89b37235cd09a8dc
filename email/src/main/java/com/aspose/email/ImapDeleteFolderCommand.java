/*
 * Sends one IMAP line made of getMailbox(), the command name and the quoted argument. When the
 * result loads, it clears the session's selected folder if that folder's name matches the deleted
 * one.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

class ImapDeleteFolderCommand extends ImapCommand
{
    public ImapDeleteFolderCommand(CompletableImapOperation operation, String folderName)
    {
        // The argument sent over the wire is the MailboxNameCodec-encoded name, while folderName
        // keeps the plain name for the later comparison.
        super(StringDecoder.decode(new byte[]{}), operation, MailboxNameCodec.encode(folderName));
        this.folderName = folderName;
    }

    /**
     * This constructor sends folderName unencoded and leaves the folderName field null, so
     * loadResult compares the selected folder against an empty name.
     */
    public ImapDeleteFolderCommand(String name, CompletableImapOperation operation, String folderName)
    {
        super(name, operation, folderName);
    }

    private volatile String folderName;

    @Override
    public void startCore()
    {
        ByteWriter cmdText = new ByteWriter();
        cmdText.appendString(getMailbox());
        cmdText.appendChar(' ');
        cmdText.appendString(getCommandName());
        cmdText.appendChar(' ');
        // The argument is wrapped in double quotes and the line ends with lineTerminator.
        cmdText.appendChar('\"');
        cmdText.appendString(getArgument());
        cmdText.appendChar('\"');
        cmdText.appendString(lineTerminator);

        ConnectionBase worker = resolveWorker();
        worker.write(cmdText.toByteArray());

        // The command is marked sent only after its bytes have gone to the worker.
        setSent(true);
    }

    @Override
    public void loadResult()
    {
        // The base result loads first. The names are then trimmed, with null treated as empty, and
        // compared using the flags that EncodingHelper supplies.
        super.loadResult();

        // Check if currently selected folder was deleted
        if (getSession().getSelectedFolder() != null &&
            StringHelper.equalsWithFlags(
                StringHelper.trim(TypeHelper.valueOrDefault(getSession().getSelectedFolder().getName(), "")),
                StringHelper.trim(TypeHelper.valueOrDefault(folderName, "")), 
                EncodingHelper.getEncodingFormatId()))
        {
            // Clears the folder info so the deleted folder no longer counts as selected.
            getSession().setFolderInfo((ImapFolderInfo) null);
        }
    }
}
