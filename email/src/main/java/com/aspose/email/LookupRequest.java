/*
 * Builds an IMAP command from a comma-joined list, a single string or two strings in a resource
 * format, followed by the encoded mailbox name. loadResult searches the reply for a
 * regular-expression match and stores the first capture group. It tries the last response first
 * and then each entry of getResponses in order.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;

class LookupRequest extends ImapCommand
{
    private volatile Iterable<String> values;
    private volatile String first;
    private volatile String second;
    private final String name;
    private String resolved;
    
    public LookupRequest(CompletableImapOperation request, String text,
        String mailbox)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        this.first = text;
        this.name = mailbox;
    }

    public LookupRequest(CompletableImapOperation request, Iterable<String> list,
        String mailbox)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        this.values = list;
        this.name = mailbox;
    }

    public LookupRequest(CompletableImapOperation request, String text,
        String opion, String mailbox)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        this.first = text;
        this.second = opion;
        this.name = mailbox;
    }

    @Override
    public String buildArguments()
    {
        TextBuffer builder = new TextBuffer();
        // With values null, only a set first with a null second is written alone; any other pair,
        // including both null, goes through the format.
        if (values != null)
        {
            for (String value : values)
            {
                String separator = (builder.length() > 0
						        ? ","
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
            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{
                    }), new Object[]{first,
                second}));
        }
        builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(name)});
        return builder.toString();
    }

    @Override
    public void loadResult()
    {
        super.loadResult();
        // The loop below stops at the first line that matches, so resolved stays null only when
        // neither the last response nor any listed line matches.
        resolved = resolveFrom(getLastResponse().getText());
        if (resolved != null)
        {
            return;
        }
        ImapResponse[] lines = getResponses();
        for (ImapResponse line : lines)
        {
            resolved = resolveFrom(line.getText());
            if (resolved != null)
            {
                return;
            }
        }
    }

    private String resolveFrom(String text)
    {
		// Returns group 1 of the match, or null when the pattern fails, which lets loadResult move
		// on to the next line.
		Match match = Regex.match(text, ResourceStringDecoder.decode(new byte[] { }));
        return match.isSuccess() ? match.getGroups().get(1).getValue() : null;
    }

    public final String getResolved()
    {
        return resolved;
    }
}
