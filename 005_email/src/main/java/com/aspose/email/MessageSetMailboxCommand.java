/*
 * Builds the text of an IMAP command made of a message set followed by a formatted, encoded
 * mailbox name. After validation it pulls one value out of the server's last response with a
 * pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;

class MessageSetMailboxCommand extends ImapCommand
{
    private final String mailbox;
    private volatile Iterable<Integer> ids;
    private volatile int start;
    private volatile int end;
    private String result;


    public MessageSetMailboxCommand(CompletableImapOperation parent, int n, String mailbox)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);
        this.start = n;
        this.mailbox = mailbox;
    }

    public MessageSetMailboxCommand(CompletableImapOperation parent, Iterable<Integer> id, String mailbox)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);
        this.ids = id;
        this.mailbox = mailbox;
    }

    public MessageSetMailboxCommand(CompletableImapOperation parent, int start, int end, String mailbox)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);
        this.start = start;
        this.end = end;
        this.mailbox = mailbox;
    }

    @Override
    public String buildCommandText()
    {
        HtmlStringBuilder sb = new HtmlStringBuilder();

        // An id list wins over start and end and is joined by commas, so [3, 7, 9] gives "3,7,9".
        // A positive start with end 0 or less gives just that number. Every other case formats
        // start and end as a pair, including the id-list constructor given null, where both are 0.
        if (this.ids != null)
        {
            for (int id : ids)
            {
                sb.append(sb.length() > 0 ? "," : "").appendInt(id);
            }
        }
        else if (this.start > 0 && this.end <= 0)
        {
            sb.appendInt(this.start);
        }
        else
        {
            sb.append(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{this.start, this.end}));
        }
        // The mailbox goes through MailboxNameEncoder before it is formatted into the text.
        sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{MailboxNameEncoder.encode(this.mailbox)});

        return sb.toString();
    }

    @Override
    public void validateResponse()
    {
        super.validateResponse();
        // result is capture group 1 of the pattern on the last response's text, or null when the
        // pattern does not match. It stays null until this runs.
        ImageTagMatch m = ImageTagPattern.match(getLastResponse().getText(), EncodedStrings.decode(new byte[]{}));
        this.result = m.isSuccess() ? m.getGroups().getItem(1).getValue() : null;
    }

    public final String getResult()
    {
        return result;
    }
}
