/*
 * Sends a command name, plus an argument when one is set. It then parses the reply lines into a
 * collection of message-number and id pairs. isEnabled is true when the argument is non-empty. In
 * that case, only three-token lines whose first token equals a fixed text are kept. Otherwise,
 * only two-token lines whose first token is not that text are kept. Parsing happens only when the
 * first entry has kind 1. Any runtime failure while parsing becomes Pop3Exception.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntConverter;
import com.aspose.ms.System.StringHelper;

class Pop3UidlCommand extends ImapFlagCommand
{
    /**
     * Null until parseUidlResponse runs; it is replaced with a new collection on each parse.
     */
    protected volatile Pop3MessageInfoCollection messageInfos;

    public Pop3UidlCommand(CancelableCommand parent)
    {
        // No argument, so send writes just the command name and parsing expects two-token lines.
        this(StringDecoder.decode(new byte[] {}), parent, null);
    }


    public Pop3UidlCommand(CancelableCommand parent, String argument)
    {
        this(StringDecoder.decode(new byte[] {}), parent, argument);
    }


    public Pop3UidlCommand(String command, CancelableCommand parent, String argument)
    {
        super(command, false, parent, argument);
    }


    public Pop3MessageInfoCollection getMessageInfos()
    {
        return messageInfos;
    }


    @Override
    public void parseUidlResponse()
    {
        if (getEntries() == null || getEntries().length <= 0)
        {
            // An empty or missing reply is rejected before the collection is created, so
            // messageInfos keeps its earlier value.
            throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
        }

        messageInfos = new Pop3MessageInfoCollection();

        // When the first entry is of another kind, the new collection is left empty.
        if (getEntries()[0].getKind() == 1)
        {
            int numberOfTokens = isEnabled() ? 3 : 2;
            for (Pop3ResponseLine entry : getEntries()) {
                String tokens[] = new String[3];
                // Lines whose token count differs from the expected one are skipped silently
                // rather than rejected.
                if (numberOfTokens == new TokenEnumerator(entry.getText()).nextTokens(3, tokens)) {
                    try {
                        switch (numberOfTokens) {
                            case 2:
                            {
                                if (!StringDecoder.decode(new byte[] {}).equals(tokens[0])) {
                                    // Example: a line "5 abc" yields number 5 with id "abc".
                                    messageInfos.addItem(new Pop3MessageInfo(IntConverter.parse(tokens[0]), tokens[1]));
                                }
                                break;
                            }
                            case 3:
                                if (StringDecoder.decode(new byte[] {}).equals(tokens[0])) {
                                    // With an argument, the number comes from the second token and
                                    // the id from the third.
                                    messageInfos.addItem(new Pop3MessageInfo(IntConverter.parse(tokens[1]), tokens[2]));
                                }
                            break;
                            default:
                            break;
                        }
                    } catch (RuntimeException exception) {
                        // A non-numeric number token, or any other runtime failure, surfaces as
                        // the same Pop3Exception.
                        throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
                    }
                }
             }
        }
    }

    @Override
    public boolean isEnabled()
    {
        // Recomputed from buildArguments on each call, so it follows whatever argument the command
        // holds.
        return !StringHelper.isNullOrEmpty(buildArguments());
    }

    @Override
    public void send()
    {
        try
        {
	        // Prepare the UIDL command
            TextBuilder tempVar = new TextBuilder();
            tempVar.append(getCommandName());
            TextBuilder command = tempVar;

            // Without an argument, no trailing space is sent after the command name.
            if (!StringHelper.isNullOrEmpty(buildArguments()))
            {
                command.append(' ');
                command.append(buildArguments());
            }

            command.append(this.alternateViews);

            // Send the UIDL command
            getWriter().write(command.buildString());
        }
        finally
        {
            // The request is marked as sent even when writing throws.
            setRequestSent(true);
        }
    }
}
