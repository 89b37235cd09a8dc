/*
 * Builds the argument text of an IMAP command that names a set of messages and a target mailbox,
 * then reads one value out of the server's reply. The set comes from whichever constructor ran: an
 * id list, one id, or a start/end pair. After execution, verifyDefault scans the status response
 * and then each response line with one pattern and keeps the first capture, which MessageFetch
 * reads through getResponseValue.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.TextBuilder;

/*internal*/ class ImapMoveCommand extends ImapCommandBase{
    /**
     * start and end stay 0 unless a constructor sets them; the single-id constructor leaves end at
     * 0, which buildCommand reads as one message.
     */
    private volatile int start;
    private volatile int end;
    private volatile Iterable<Integer> ids;
    private final String mailbox;
    private String result;

    public ImapMoveCommand(AsyncCommand2 command, int id, String mailbox)
    {
        super(StringDecoder.decodeString(new byte[]{}), command);
        this.start = id;
        this.mailbox = mailbox;
    }

    public ImapMoveCommand(AsyncCommand2 command, Iterable<Integer> ids, String mailbox)
    {
        super(StringDecoder.decodeString(new byte[]{}), command);
        this.ids = ids;
        this.mailbox = mailbox;
    }

    public ImapMoveCommand(AsyncCommand2 command, int start, int end, String mailbox)
    {
        super(StringDecoder.decodeString(new byte[]{}), command);
        this.start = start;
        this.end = end;
        this.mailbox = mailbox;
    }

    @Override
    public String buildCommand()
    {
        TextBuilder builder = new TextBuilder();
        if (ids != null)
        {
            // An id list takes precedence over start and end. Ids 3, 7 and 9 give 3,7,9, since a
            // comma is added only once the builder holds text, and an empty list leaves the set
            // empty.
            for (int id : ids)
            {
                builder.append(builder.length() > 0 ? "," : "").appendInt(id);
            }
        }
        else if (start > 0 && end <= 0)
        {
            builder.appendInt(start);
        }
        else
        {
            builder.append(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{start, end}));
        }
        // The mailbox name is UTF-7 encoded by ImapUtf7Codec before it is placed in the command.
        builder.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{ImapUtf7Codec.encodeMailboxName(mailbox)});
        return builder.toString();
    }

    @Override
    public void verifyDefault()
    {
        super.verifyDefault();
        // The status response is checked first and the first match wins; result stays null when
        // nothing matches.
        result = extractValue(this.getStatusResponse().getValue());
        if (result != null)
            return;

        for (ImapResponseLine response : this.getResponses())
        {
            result = extractValue(response.getText());
            if (result != null)
                return;
        }
    }

    private String extractValue(String text)
    {
        PatternMatch matcher = PatternMatcher.match(text, StringDecoder.decodeString(new byte[]{}));
        // Returns capture group 1 of the match, or null when the pattern does not match.
        return matcher.isSuccess()? matcher.getGroups().getGroup(1).getValue() : null;
    }

    public final String getResponseValue()
    {
        return result;
    }
}
