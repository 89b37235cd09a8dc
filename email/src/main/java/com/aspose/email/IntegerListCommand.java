/*
 * An IMAP command whose arguments are one number, a range or a comma-separated list, followed by a
 * folder value in modified UTF-7. buildArguments chooses the form from the fields the constructor
 * set. loadResult matches a pattern against the last response text and keeps group 1 as the
 * result, or null when there is no match.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.text.MessageBuilder;

class IntegerListCommand extends ImapCommand
{
    private volatile int start;
    private volatile int count;
    private volatile Iterable<Integer> integers;
    private final String value;
    private String resultName;

    public IntegerListCommand(CompletableImapOperation handler, int foundResult, String parsedValue)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), handler);
        this.start = foundResult;
        this.value = parsedValue;
    }

    @Override
    public void loadResult()
    {
        super.loadResult();
        CharsetMatch match = CharsetProbe.match(getLastResponse().getText(), ResourceStringDecoder.decode(new byte[] {}));
        // Group 1 is read only after a successful match.
        this.resultName = match.isSuccess() ? match.getGroups().get(1).getValue() : null;
    }

    public final String getResult()
    {
        return this.resultName;
    }

    public IntegerListCommand(CompletableImapOperation handler, Iterable<Integer> indexes, String flags)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), handler);
        this.integers = indexes;
        this.value = flags;
    }

    @Override
    public String buildArguments()
    {
        MessageBuilder f = new MessageBuilder();
        // A list takes precedence over start and count; for example 3, 7, 9 becomes 3,7,9. An
        // empty list writes no numbers.
        if (this.integers != null)
        {
            for (int idx : this.integers)
            {
                f.append((f.getLength() > 0 ? "," : "")).appendInt(idx);
            }
        }
        else if (this.start > 0 && this.count <= 0)
            f.appendInt(this.start);
        else
            f.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.start), Integer.valueOf(this.count) }));

        // The encoded folder value is appended last in every form.
        f.appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ImapUtf7Codec.encodeModifiedUtf7(this.value) });
        return f.toString();
    }

    public IntegerListCommand(CompletableImapOperation handler, int startIndex, int numberLimit, String flags)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), handler);
        this.start = startIndex;
        this.count = numberLimit;
        this.value = flags;
    }
}
