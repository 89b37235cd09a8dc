/*
 * Builds the arguments for an IMAP command of type 0 on ImapCommandBase, which sends them after
 * the mailbox, command name and type name. The argument form depends on the constructor: a list of
 * references, a single reference, or a reference with a subfolder, followed by the encoded mailbox
 * name. verifyResponse runs the base check and then keeps capture group 1 of a resource pattern,
 * or null when the pattern does not match.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.RegularExpressions;
import com.aspose.ms.System.StringHelper;

class ImapListCommand2 extends ImapCommandBase
{
    private volatile Iterable<String> argList;
    private volatile String firstArg;
    private volatile String secondArg;
    private final String mailboxName2;

    private String parsedValue;

    public ImapListCommand2(CompletableImapOperation parentContext, String reference, String mailboxName)
    {
        // All three constructors pass command type 0.
        super(parentContext, 0);
        this.firstArg = reference;
        this.secondArg = null;
        this.mailboxName2 = mailboxName;
    }

    public ImapListCommand2(CompletableImapOperation parentContext, Iterable<String> references, String mailboxName)
    {
            super(parentContext,0);
        this.argList = references;
        this.mailboxName2 = mailboxName;
    }

    public ImapListCommand2(CompletableImapOperation parentContext, String reference, String subfolderName, String mailboxName)
    {
            super(parentContext,0);
        this.firstArg = reference;
        this.secondArg = subfolderName;
        this.mailboxName2 = mailboxName;
    }

    @Override
    public String buildArguments()
    {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        if (this.argList != null)
        {
            for (String arg : this.argList)
            {
                // A comma goes in only after the first written item, so ["A", "B"] becomes "A,B".
                builder.append((builder.length() > 0) ? "," : "").append(arg);
            }
        }
        else if (this.firstArg != null && this.secondArg == null)
        {
            builder.append(this.firstArg);
        }
        else
        {
            // Taken for the reference-and-subfolder form, and also whenever firstArg is null.
            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.firstArg, this.secondArg}));
        }
        // The mailbox name goes through MailboxNameCodec.encode before being appended last.
        builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(this.mailboxName2)});
        return builder.toString();
    }

    @Override
    public void verifyResponse()
    {
        super.verifyResponse();
        Match match = RegularExpressions.match(getLastResponse().getText(), ResourceStringDecoder.decode(new byte[]{}));
        // A failed match sets parsedValue to null, so a value from an earlier response is not
        // kept.
        this.parsedValue = (match.isSuccess()) ? match.getGroups().get(1).getValue() : null;
    }

    /**
     * Gets the parsed value.
     * 
     */
    public final String getParsedValue()
    {
        return this.parsedValue;
    }
}
