/*
 * Writes the POP3 USER command, a space and the arguments, then crlf, and flushes the session
 * writer.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;

class Pop3UserCommand extends Pop3Command {
    public Pop3UserCommand(Pop3Client2 session, String arguments) {
        super("USER", session, arguments);
    }

    @Override
    public void sendCommand() {
        getSession().getWriter().write(getCommandName());
        // Unlike Pop3UidlCommand, this writes the space and arguments even when the arguments are
        // empty.
        getSession().getWriter().write(ObjectConverter.unbox(Character.valueOf(' '), 4));
        getSession().getWriter().write(getArguments());
        getSession().getWriter().write(crlf);
        getSession().flush();
    }
}
