/*
 * Sends an IMAP command with its argument in double quotes. After the result loads, it clears the
 * session's selected folder when that folder is the one this command named. The two-argument
 * constructor encodes the folder name in modified UTF-7 for sending and keeps the raw name for
 * that comparison. The three-argument constructor leaves folderName null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;

class ImapFolderCommand3 extends ImapCommand {
    public ImapFolderCommand3(String commandName,CompletableImapOperation connection,String argument)  {
        super(commandName, connection, argument);
    }

    public ImapFolderCommand3(CompletableImapOperation connection,String folderName)  {
        super(StringDecoder.decode(new byte[]{}), connection,ImapUtf7Codec.encodeModifiedUtf7(folderName));
        this.folderName = folderName;
    }

    @Override
    public void send() {
        // The line is the mailbox, the command name and the quoted argument, separated by spaces
        // and ended by lineEnd. The sent flag is set only after the write returns.
        ByteWriter sb = new ByteWriter();
        sb.append(getMailbox());
        sb.appendChar(' ');
        sb.append(getCommandName());
        sb.appendChar(' ');
        sb.appendChar('"');
        sb.append(getArgument());
        sb.appendChar('"');
        sb.append(lineEnd);
        getBaseSession().write(sb.build());
        setSent(true);
    }

    @Override
    public void loadResult()  {
        // The base result handling runs first. Both names are trimmed and a null name counts as
        // empty, so when folderName is null, only a selected folder whose name is blank matches.
        super.loadResult();
        // Drop the selection when the selected folder is the one this command named
        if (getSession().getSelectedFolder() != null && StringHelper.areEqual(StringHelper.trim(TypeCaster.coalesce(getSession().getSelectedFolder().getName(), "")), StringHelper.trim(TypeCaster.coalesce(this.folderName, "")), CharsetRegistry.getComparison())) {
            getSession().setFolderInfo((ImapFolderInfo) null);
        }
    }

    private volatile String folderName;
}
