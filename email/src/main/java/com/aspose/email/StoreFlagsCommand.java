/*
 * Builds a flag-store command for a set of messages and checks the server's replies. The message
 * set comes from one of three constructors: an explicit id list, a single number, or a start and
 * end pair. buildCommand writes the set, then a changed-since modifier in parentheses when the
 * server reports mod-sequence support and changedSince is positive, then one of three mode words
 * chosen by storeMode, and finally the flags string. checkResponses throws on offset-2 responses
 * with index 4.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ae.StringBuilder;

class StoreFlagsCommand extends ImapCommand
{
    private final long changedSince;


    /**
     * When non-null, the list form is used and the range fields are ignored.
     */
    private volatile Iterable<Integer> sequenceSet;

    private volatile int rangeEnd;
    private volatile int rangeStart;

    private final ImapMessageFlags flags;
    private final int storeMode;

    public StoreFlagsCommand(CompletableImapOperation folderObj, Iterable<Integer> sequenceSet, int storeMode, ImapMessageFlags flags, long changedSince)
    {
        super(StringDecoder.decode(new byte[] {}), folderObj);
        this.sequenceSet = sequenceSet;
        this.flags = flags;
        this.storeMode = storeMode;
        this.changedSince = changedSince;
    }

    /**
     * rangeEnd stays 0 here, so buildCommand writes rangeStart alone whenever it is positive.
     */
    public StoreFlagsCommand(CompletableImapOperation folderObj, int rangeStart, int storeMode, ImapMessageFlags flags, long changedSince)
    {
        super(StringDecoder.decode(new byte[] {}), folderObj);
        this.rangeStart = rangeStart;
        this.flags = flags;
        this.storeMode = storeMode;
        this.changedSince = changedSince;
    }

    public StoreFlagsCommand(CompletableImapOperation folderObj, int rangeStart, int rangeEnd, int storeMode, ImapMessageFlags flags, long changedSince)
    {
        super(StringDecoder.decode(new byte[] {}), folderObj);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.flags = flags;
        this.storeMode = storeMode;
        this.changedSince = changedSince;
    }

    @Override
    public String buildCommand()
    {
        StringBuilder messageNumberBuilder = new StringBuilder();
        StringBuilder sequenceSetBuilder = new StringBuilder();



        int count = 0;
        if (this.sequenceSet != null)
        {
            for (Integer id : this.sequenceSet)
            {
                // Ids are joined with commas; for example, 3, 5 and 9 give "3,5,9".
                messageNumberBuilder.append(count++ > 0 ? "," : "").appendInt(id.intValue());
            }
        }
        else
        {
            // For example, a start of 7 and an end of 0 give "7". A start of 0 or less, or any
            // positive end, uses the two-value format instead.
            if (this.rangeStart > 0 && this.rangeEnd <= 0)
            {
                messageNumberBuilder.appendInt(this.rangeStart);
            }
            else
            {
                messageNumberBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.rangeStart, this.rangeEnd}));
            }
        }

        messageNumberBuilder.append(" ");

        // Check if server supports the mod_sequence extension and changedSince filter was set.
        if (getSession().getServerInfo().getModSeqSupported() != null && getSession().getServerInfo().getModSeqSupported())
        {
            // A changedSince of 0 or less adds no modifier, and a null support flag counts as
            // unsupported.
            if (this.changedSince > 0)
            {
                sequenceSetBuilder.append(StringDecoder.decode(new byte[] {})).appendLong(this.changedSince);
            }
        }

        // The builder holds text only when the modifier was written, so the parentheses appear
        // only in that case.
        if (sequenceSetBuilder.getLength() > 0)
        {
            messageNumberBuilder.append("(").append(sequenceSetBuilder.toString()).append(") ");
        }

        switch (this.storeMode)
        {
            case 0:
                messageNumberBuilder.append(StringDecoder.decode(new byte[] {}));
                break;
            case 1:
                messageNumberBuilder.append(StringDecoder.decode(new byte[] {}));
                break;
            case 2:
                messageNumberBuilder.append(StringDecoder.decode(new byte[] {}));
                break;
            default:
                // A storeMode outside 0 to 2 throws before any flags are appended.
                throw new ImapException("Unexpected value is discovered: {0}", this.storeMode);
        }

        messageNumberBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {this.flags.toCommandString()});
        return messageNumberBuilder.toString();
    }

    @Override
    public void checkResponses()
    {
        for (ImapResponse headerLine : this.getResponses())
        {
            switch (headerLine.getOffset())
            {
                case 2:
                    // Only an offset-2 response with index 4 raises an error; all other responses
                    // pass without effect.
                    if (headerLine.getIndex() == 4)
                    {
                        throw new ImapException(headerLine.getIndex(), headerLine.getText());
                    }
                break;
            }
        }

    }

}
