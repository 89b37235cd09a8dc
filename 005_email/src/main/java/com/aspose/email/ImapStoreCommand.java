/*
 * Builds the text of a command that changes message flags and checks its reply lines. One of three
 * constructors sets the target messages: a list of ids, a single start number, or a start and end
 * pair. getCommandText writes the message set, then an optional parenthesized unchanged-since
 * modifier, then a fixed text chosen by storeMode, and finally the flags from describe().
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;

class ImapStoreCommand extends ImapCommandBase
{
    private final long unchangedSince;

    private final int storeMode;

    private final ImapMessageFlags flags;

    private volatile Iterable<Integer> messageIds;

    private volatile int rangeStart;

    private volatile int rangeEnd;

    public ImapStoreCommand(AsyncCommand context, Iterable<Integer> ids, int mode, ImapMessageFlags flagsParam, long unchanged)
    {
        super(EncodedStrings.decode(new byte[] { }), context);
        messageIds = ids;
        flags = flagsParam;
        storeMode = mode;
        unchangedSince = unchanged;
    }

    /**
     * Leaves rangeEnd at 0, so getCommandText writes only the start number when that number is
     * positive.
     */
    public ImapStoreCommand(AsyncCommand context, int rangeStartParam, int mode, ImapMessageFlags flagsParam, long unchanged)
    {
        super(EncodedStrings.decode(new byte[] { }), context);
        rangeStart = rangeStartParam;
        flags = flagsParam;
        storeMode = mode;
        unchangedSince = unchanged;
    }

    public ImapStoreCommand(AsyncCommand context, int rangeStartParam, int rangeEndParam, int mode, ImapMessageFlags flagsValue, long unchanged)
    {
        super(EncodedStrings.decode(new byte[] { }), context);
        rangeStart = rangeStartParam;
        rangeEnd = rangeEndParam;
        flags = flagsValue;
        storeMode = mode;
        unchangedSince = unchanged;
    }

    @Override
    public String getCommandText()
    {
        HtmlStringBuilder sb = new HtmlStringBuilder();
        HtmlStringBuilder extBuilder = new HtmlStringBuilder();

        int r = 0;
        if (messageIds != null)
        {
            // Ids are joined by commas with none before the first, so ids 3, 7 and 9 give "3,7,9".
            for (int id : messageIds)
            {
                sb.append((r++ > 0 ? "," : "")).appendInt(id);
            }
        }
        else if (rangeStart > 0 && rangeEnd <= 0)
        {
            sb.appendInt(rangeStart);
        }
        else
        {
            // Reached from the two-number constructor, and also whenever rangeStart is not
            // positive.
            sb.append(StringHelper.format(EncodedStrings.decode(new byte[] { }), new Object[] { rangeStart, rangeEnd }));
        }

        sb.append(" ");

        // The modifier is added only when the server reports mod-sequence support and
        // unchangedSince is positive; the null check keeps Boolean unboxing from throwing. With
        // unchangedSince 500, a fixed prefix and 500 are wrapped in parentheses and followed by a
        // space.
        if (super.getImapClient().getCapabilities().getModSequenceEnabled() != null && super.getImapClient().getCapabilities().getModSequenceEnabled() && unchangedSince > 0)
        {
            extBuilder.append(EncodedStrings.decode(new byte[] { })).append(unchangedSince);
        }

        if (extBuilder.length() > 0)
        {
            sb.append("(").append(extBuilder.toString()).append(") ");
        }

        // Only modes 0, 1 and 2 are accepted; any other value throws ImapException before the
        // flags are written.
        switch (storeMode)
        {
            case 0:
            {
                sb.append(EncodedStrings.decode(new byte[] { }));
                break;
            }

            case 1:
            {
                sb.append(EncodedStrings.decode(new byte[] { }));
                break;
            }

            case 2:
            {
                sb.append(EncodedStrings.decode(new byte[] { }));
                break;
            }

            default:
            {
                throw new ImapException("Unexpected value is discovered: {0}", storeMode);
            }
        }

        sb.appendFormat(EncodedStrings.decode(new byte[] { }), new Object[] { flags.describe() });
        return sb.toString();
    }

    @Override
    public void validateResponse()
    {
        // Only reply lines with index 2 and length 2 raise ImapException; every other line is
        // passed over.
        for (ImapResponseLine response : super.getResponses())
        {
            switch (response.getIndex())
            {
                case 2:
                {
                    if (response.getLength() == 2)
                    {
                        throw new ImapException(response.getLength(), response.getQuotedText());
                    }
                    break;
                }
            }
        }
    }
}
