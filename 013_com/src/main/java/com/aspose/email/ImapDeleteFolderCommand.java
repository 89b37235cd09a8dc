/*
 * Sends a tagged command that names a quoted mailbox. When the command finishes, it clears the
 * session's selected folder if that folder is the one named. The first constructor encodes the
 * folder name in modified UTF-7 for the wire and keeps the raw name for that later comparison. The
 * second constructor takes an already encoded name and leaves folderName unset.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;

/**
 * Removes a folder.
 */
class ImapDeleteFolderCommand extends ImapCommand {
    /**
     * Raw, unencoded name, used only to compare with the selected folder's name in onFinish.
     */
    private volatile String folderName;

    public ImapDeleteFolderCommand(ImapSession session, String folderName) {
        super(StringDecoder.decode(new byte[]{}), session, ImapUtf7Codec.encodeModifiedUtf7(folderName));
        this.folderName = folderName;
    }

    public ImapDeleteFolderCommand(String command, ImapSession session, String encodedMailboxName) {
        super(command, session, encodedMailboxName);
    }

    @Override
    public void execute() {
        CommandBuilder builder = new CommandBuilder();

        builder.append(this.getTag());
        builder.append(' ');
        builder.append(this.getCommandName());
        builder.append(' ');
        builder.append('"');
        builder.append(this.getMailbox());
        builder.append('"');
        // The arguments follow the closing quote directly, with no separating space.
        builder.append(this.arguments);

        String imapCommand = builder.build();

        this.getConnection().send(imapCommand);
        // Marks the command as sent and waiting, so the reply can be matched to it.
        this.setAwaitingResponse(true);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // Clear the selection when the deleted folder was the selected one
        if (this.getSession().getSelectedFolder() != null && StringHelper.equalsWith(
                StringHelper.trim(TypeCaster.castOrDefault(this.getSession().getSelectedFolder().getName(), "")),
                StringHelper.trim(TypeCaster.castOrDefault(this.folderName, "")), CodecHelper2.getComparer())) {
            this.getSession().setSelectedFolder((ImapFolderInfo) null);
        }
    }
}
