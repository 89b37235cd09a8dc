/*
 * Builds an IMAP command argument from one of three sources: an explicit list of integers, a
 * single start value, or a start and end pair. The encoded label follows it. Once the responses
 * arrive, one captured value is taken from the last response text. The constructor used decides
 * which branch buildCommand takes, and getFormatted returns null until processResponses has run.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.Match;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/// <summary>
///  Implements integer range lists.
/// </summary>
class IntegerRangeProperty extends ImapCommand
{
    private final String label;
    private volatile Iterable<Integer> values;
    private volatile int rangeEnd;
    private volatile int rangeStart;

    public IntegerRangeProperty(CompletableImapOperation readOp, int start, String label) {
        super(XorStringDecoder.decode(new byte[] {}), readOp);

        this.rangeStart = start;
        this.label = label;
    }

    public IntegerRangeProperty(CompletableImapOperation readOp, Iterable<Integer> values, String label) {
        super(XorStringDecoder.decode(new byte[] {}), readOp);

        this.values = values;
        this.label = label;
    }

    public IntegerRangeProperty(CompletableImapOperation readOp, int from, int to, String label) {
        super(XorStringDecoder.decode(new byte[] {}), readOp);

        this.rangeStart = from;
        this.rangeEnd = to;
        this.label = label;
    }

    @Override
    public String buildCommand() {
        final TextBuilder value;

        value = new TextBuilder();

        // An explicit list takes priority over the range fields, and every number after the first
        // gets a leading comma, so values 3, 5 and 7 give 3,5,7.
        if( this.values != null ) {
            for (int num:values)
                value.append( ( value.length() > 0 ) ? "," : "" ).appendNumber( num  );
        } else if( rangeStart > 0 && rangeEnd <= 0 ) {
            // The start-only constructor leaves rangeEnd at 0, so it lands here when start is
            // positive, while a start of zero or less falls through to the pair format.
            value.appendNumber(rangeStart);
        } else {
            value.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[]{Integer.valueOf(rangeStart), Integer.valueOf(rangeEnd)}));
        }

        value.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[]{MailboxNameCodec.encode( label )});

        return value.toString();
    }

    @Override
    public void processResponses() {
        super.processResponses();
        Match match = CharsetConverter.match(getLastResponse().getText(),
                XorStringDecoder.decode(new byte[] {}));
        // Only group 1 of the match is kept, and a failed match stores null instead of throwing.
        formatted = match.isSuccess() ? match.getGroups().get(1).getValue() : null;
    }

    /// <summary>
    ///  Value taken from the response on load, or null if it did not match.
    /// </summary>
    private String formatted;
    public final String getFormatted() {
        return formatted;
    }
}
