/*
 * Builds the argument text for an IMAP command issued under a parent AsyncCommand, and after the
 * response is validated it pulls one captured value out of the response text. The constructor used
 * decides the argument form: a list of attributes, a single attribute, or a pair. valueAsString
 * writes that form and then the formatted mailbox name after it. getParsedValue returns null until
 * validateResponse has run, and also when the resource pattern does not match the response text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.RegularExpressions;
import com.aspose.ms.System.StringHelper;

class ImapStatusCommand extends ImapCommand
{
    /**
     * Set only by the Iterable constructor. When it is non-null, valueAsString uses it and ignores
     * firstArg and secondArg.
     */
    private volatile Iterable<String> argList;
    private volatile String firstArg;
    private volatile String secondArg;
    private final String mailboxName3;

    private String parsedValue;

    /**
     * Initializes a new command with a single argument.
     * 
     * @param parentContext
     * @param statusAtt
     * @param mailboxName
     */
    public ImapStatusCommand(AsyncCommand parentContext, String statusAtt, String mailboxName)
    {
            super(ResourceStringDecoder.decode(new byte[]{}),parentContext);
        this.firstArg = statusAtt;
        this.mailboxName3 = mailboxName;
    }

    /**
     * Initializes a new command with a series of arguments.
     * 
     * @param parentContext
     * @param statusAtt
     * @param mailboxName
     */
    public ImapStatusCommand(AsyncCommand parentContext, Iterable<String> statusAtt, String mailboxName)
    {
            super(ResourceStringDecoder.decode(new byte[]{}),parentContext);
        this.argList = statusAtt;
        this.mailboxName3 = mailboxName;
    }

    /**
     * Initializes a new command with two arguments.
     * 
     * @param parentContext
     * @param listArgument
     * @param relativeArgument
     * @param mailboxName
     */
    public ImapStatusCommand(AsyncCommand parentContext, String listArgument, String relativeArgument, String mailboxName)
    {
            super(ResourceStringDecoder.decode(new byte[]{}),parentContext);
        this.firstArg = listArgument;
        this.secondArg = relativeArgument;
        this.mailboxName3 = mailboxName;
    }

    /**
     * Builds the command arguments.
     */
    @Override
    public String valueAsString()
    {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        if (this.argList != null)
        {
            for (String arg : this.argList)
            {
                // A comma goes in only once the builder already holds text, so ["A", "B"] becomes
                // "A,B" with no leading separator.
                builder.append((builder.length() > 0) ? "," : "").append(arg);
            }
        }
        else if (this.firstArg != null && this.secondArg == null)
        {
            builder.append(this.firstArg);
        }
        else
        {
            // Taken by the two-argument constructor, and also whenever firstArg is null, because
            // the single-argument branch needs a non-null firstArg.
            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.firstArg, this.secondArg}));
        }
        // The mailbox name is always appended last, after ImapArgumentHelper.formatMailboxName,
        // whichever argument form came before it.
        builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ImapArgumentHelper.formatMailboxName(this.mailboxName3)});
        return builder.toString();
    }

    @Override
    public void validateResponse()
    {
        super.validateResponse();
        Match match = RegularExpressions.match(getResponse().getText(), ResourceStringDecoder.decode(new byte[]{}));
        // The base validation runs first. Capture group 1 of a successful match becomes the parsed
        // value, and a failed match sets it to null rather than keeping an earlier result.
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
