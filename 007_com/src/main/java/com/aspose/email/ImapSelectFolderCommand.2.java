package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

class ImapSelectFolderCommand extends ImapCommand {

    private volatile String folderName;

    /// Creates a new instance of <see cref="ImapSelectFolderCommand"/>.
    /// <param name="command">The command.</param>
    /// <param name="folderName">Name of the folder.</param>

    public ImapSelectFolderCommand(CancelableCommand command, String folderName) {
        super(StringDecoder.decode(new byte[]{}), command, ImapModifiedUtf7.encodeFolderName(folderName));
        this.folderName = folderName;
    }

    /// Creates a new instance of <see cref="ImapSelectFolderCommand"/>.
    /// <param name="commandName">Name of the command.</param>
    /// <param name="command">The command.</param>
    /// <param name="folderName">Name of the folder.</param>

    public ImapSelectFolderCommand(String commandName, CancelableCommand command, String folderName) {
        super(commandName, command, folderName);
    }

    /// Builds and sends the command to the IMAP server.

    @Override
    public void doExecute() {
        {
            TextBuilder cmd = new TextBuilder();
            cmd.append(getFolderPath());
            cmd.append(' ');
            cmd.append(getCommandName());
            cmd.append(' ');

            // The mailbox argument is sent in quotes.
            cmd.append('"');
            cmd.append(getArguments());
            cmd.append('"');

            cmd.append(lineEnding);
            getBaseConnection().writeLine(cmd.toString());
            setCompleted(true);
        }
    }

    /// Checks the success and clears the selected folder when its name matches.

    @Override
    public void checkSuccess() {
        super.checkSuccess();

        if (getConnection().getSelectedFolder() != null) {
            if (StringHelper.areEqual(StringHelper.trim((String) ResponseCodeFormatter.coalesce(getConnection().getSelectedFolder().getName(), "")), StringHelper.trim((String) ResponseCodeFormatter.coalesce(folderName, "")), EncodingResolver.getComparison())) {
                ImapFolderInfo f = null;
                getConnection().setSelectedFolder(f);
            }
        }
    }
}
