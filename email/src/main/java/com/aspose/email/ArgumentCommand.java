/*
 * Builds a tagged IMAP command (code 0) whose arguments are a comma-joined list, a single string
 * or two strings placed into a resource format, followed by the mailbox name after
 * MailboxNameCodec encoding. Once the reply has arrived, loadResult applies a regular expression
 * to the last response text and keeps its first capture group, which getResolved returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;

class ArgumentCommand extends TaggedCommand
{
    private volatile Iterable<String> values;
    private volatile String first;
    private volatile String second;
    private final String name;
    private String resolved;
    
    public ArgumentCommand(CompletableImapOperation request, String text,
        String mailbox)
    {
        super(request, 0);
        this.first = text;
        this.second = null;
        this.name = mailbox;
    }

    public ArgumentCommand(CompletableImapOperation request, Iterable<String> list,
        String mailbox)
    {
        super(request, 0);
        this.values = list;
        this.name = mailbox;
    }

    public ArgumentCommand(CompletableImapOperation request, String quota, String text,
        String mailbox)
    {
        super(request, 0);
        this.first = quota;
        this.second = text;
        this.name = mailbox;
    }

    @Override
    public String buildArguments()
    {
        TextBuffer builder = new TextBuffer();
        // The list takes priority over the strings; with values null, a lone first is written as
        // is and every other combination goes through the format.
        if (values != null)
        {
            for (String value : values)
            {
                String separator = (builder.length() > 0 ? ","
					        : "");
                builder.append(separator).append(value);
            }
        }
        else if (first != null && second == null)
        {
            builder.append(first);
        }
        else
        {
            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]
					{ first, second }));
        }
        builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(name)});
        return builder.toString();
    }

    @Override
    public void loadResult()
    {
        super.loadResult();
		Match match = Regex.match(getLastResponse().getText(), ResourceStringDecoder.decode(new byte[] { }));
        // Stays null when the pattern does not match, so callers of getResolved must handle a
        // missing result.
        resolved = match.isSuccess() ? match.getGroups().get(1)
					        .getValue() : null;
    }

    public final String getResolved()
    {
        return resolved;
    }
}
