/*
 * Base for tagged commands that stores a numeric command type and writes a single request line.
 * The line holds the tag, the command name, the upper-cased ImapCommandKind name of the type, and
 * the subclass's buildArguments, each separated by a space. After writing, the command is marked
 * as waiting.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class ImapTaggedCommand extends ImapCommand {

    /**
     * Must be one of the values registered in ImapCommandKind for the name lookup.
     */
    private final int commandType;

    protected ImapTaggedCommand(ImapConnection session, int commandType) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.commandType = commandType;
    }

    public int getCommandType() {
        return this.commandType;
    }

    @Override
    public void writeRequest() {
        //tag
        CommandBuilder commandBuilder = new CommandBuilder();
        commandBuilder.append(getTag());
        commandBuilder.append(' ');

        //command
        commandBuilder.append(getCommandName());
        commandBuilder.append(' ');

        //command type
        commandBuilder.append(StringHelper.toUpper(EnumExtensions.toString(ImapCommandKind.class, this.getCommandType())));
        commandBuilder.append(' ');

        //arguments
        commandBuilder.append(buildArguments());
        // This ends the line, so the request is written as one complete line.
        commandBuilder.append(lineEnd);

        //write
        getWriter().write(commandBuilder.build());

        //set waiting flag
        setWaiting(true);
    }
}
