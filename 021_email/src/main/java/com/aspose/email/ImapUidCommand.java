/*
 * Base for IMAP UID commands. It keeps a numeric UID command type and writes one request line: the
 * tag, the command name, the type's name in upper case and the subclass's arguments, separated by
 * spaces and ended by crlf. Subclasses supply getArguments and read the replies afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class ImapUidCommand extends ImapCommand {
    public ImapUidCommand(ImapClient2 session, int commandType) {
        super("UID", session);
        this.commandType = commandType;
    }

    public int getCommandType() {
        return commandType;
    }

    @Override
    public void sendCommand() {
        getSession().getWriter().write(getTag());
        getSession().getWriter().write(ObjectConverter.unbox(Character.valueOf(' '), 4));
        getSession().getWriter().write(getCommandName());
        getSession().getWriter().write(ObjectConverter.unbox(Character.valueOf(' '), 4));
        // The type number is looked up in ImapUidCommandType and upper-cased, so type 1 (Fetch) is
        // written as FETCH.
        getSession().getWriter().write(StringHelper.toUpper(EnumExtensions.toString(ImapUidCommandType.class, getCommandType())));
        getSession().getWriter().write(ObjectConverter.unbox(Character.valueOf(' '), 4));
        getSession().getWriter().write(getArguments());
        getSession().getWriter().write(crlf);
        getSession().flush();
        setSent(true);
    }

    /**
     * Returns the final response received, or null when there are no responses or the array is
     * empty.
     */
    public ImapResponseData getLastItem() {
        return (getResponses() != null && getResponses().length > 0) ? getResponses()[getResponses().length - 1] : null;
    }

    private final int commandType;
}
