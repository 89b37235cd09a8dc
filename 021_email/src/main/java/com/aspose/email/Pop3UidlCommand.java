package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;

class Pop3UidlCommand extends Pop3Command2 {
    public Pop3UidlCommand(Pop3Client2 session) {
        this("UIDL", session, null);
    }

    public Pop3UidlCommand(Pop3Client2 session, String arguments) {
        this("UIDL", session, arguments);
    }

    public Pop3UidlCommand(String command, Pop3Client2 session, String arguments) {
        super(command, false, session, arguments);
    }

    public Pop3MessageInfoCollection getMessageInfos() {
        return messageInfos;
    }

    @Override
    public void processResponse() {
        // Having no response at all throws, unlike a non-success status below.
        if ((getResponses() == null) || (getResponses().length < 1))
            throw new Pop3Exception("The server returned an invalid response to the UIDL command.");

        messageInfos = new Pop3MessageInfoCollection();

        // A status other than 1 yields an empty collection, not an exception.
        if (getResponses()[0].getStatusCode() != 1)
            return;

        // Calculate number of tokens expected per line
        int elementsExpected = isMultiline() ? 3 : 2;
        for (Pop3Response pop3Response : getResponses()) {
            // Parse line
            String[] elements = new String[3];
            // Up to three tokens are taken. Lines with a different count than expected are skipped
            // below.
            int elementsFound = pop3Response.tokenize().split(elements.length, elements);

			 /* If the number of tokens found does not match the number of
				 * tokens expected, the line is skipped. */
            if (elementsExpected != elementsFound) {
                continue;
            }

            try {
                switch (elementsExpected) {
                    case 2:

					/* A line whose first token is +OK carries no
							 * message entry and is skipped. */
                        if ("+OK".equals(elements[0])) {
                            break;
                        }

                        // A two-token line is "number uid", e.g. "1 abc" gives message 1 with id
                        // abc.
                        messageInfos.addItem(new Pop3MessageInfo(IntFormatter.parse(elements[0]), elements[1]));
                        break;
                    case 3:

					/* If the first token of the line is equal to +OK then
							 * add the message. */
                        if ("+OK".equals(elements[0])) {
                            // With an argument, the reply line is "+OK number uid".
                            messageInfos.addItem(new Pop3MessageInfo(IntFormatter.parse(elements[1]), elements[2]));
                        }
                        break;
                }
            } catch (RuntimeException e) {
                throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
            }
        }
    }

    @Override
    public boolean isMultiline() {
        // True exactly when an argument is given, which selects the three-token form in
        // processResponse.
        return !StringHelper.isNullOrEmpty(getArguments());
    }

    @Override
    public void sendCommand() {
        getSession().getWriter().write(getCommandName());

        // Check, if the command has arguments to send
        if (!StringHelper.isNullOrEmpty(getArguments())) {
            getSession().getWriter().write(ObjectConverter.unbox(Character.valueOf(' '), 4));
            getSession().getWriter().write(getArguments());
        }

        getSession().getWriter().write(crlf);
        getSession().flush();
    }

    protected Pop3MessageInfoCollection messageInfos;
}
