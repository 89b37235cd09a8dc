/*
 * Builds an IMAP flag-store command for a message set and checks its responses. The set comes from
 * one of three constructors: an explicit list of numbers, a single number, or a lower and an upper
 * bound. buildCommand then adds an optional CondStore condition, the store-mode word and the
 * joined flag names. verifyResponse only raises errors and stores no result.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;

class StoreFlagsCommand extends ImapCommand3 {

    @Override
    public String buildCommand() {
        MessageBuilder builder = new MessageBuilder();
        MessageBuilder sb2 = new MessageBuilder();
        int index = 0;
        if (sequenceSet != null) {
            // An explicit list is written comma-separated, e.g. 3, 5 and 9 give "3,5,9", and takes
            // precedence over the bounds.
            for (int index2 : (Iterable<Integer>) sequenceSet) {
                builder.append((index++ > 0 ? "," : "")).appendInt(index2);
            }

        } else if (lowerBound > 0 && upperBound <= 0) {
            // A positive lower bound with an upper bound of 0 or less, as the single-number
            // constructor leaves it, is written alone, e.g. 7.
            builder.appendInt(lowerBound);
        } else {
            // Every other case goes through the two-number format, including a single-number
            // command whose number is 0 or less.
            builder.append(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(lowerBound), Integer.valueOf(upperBound)}));
        }

        builder.append(" ");
        // The condition is added only when CondStore is known to be enabled and changedSince is
        // positive; a null Boolean counts as disabled.
        if ((getImapCommand().getServerInfo().isCondStoreEnabled() != null) && getImapCommand().getServerInfo().isCondStoreEnabled() && changedSince > 0L) {
            sb2.append(XorStringDecoder.decode(new byte[]{})).append(changedSince);
        }

        if (sb2.length() > 0) {
            builder.append("(").append(sb2.toString()).append(") ");
        }

        // Modes 0, 1 and 2 each pick a decoded word; any other mode stops the build with an
        // ImapException.
        switch (storeMode) {
            case 0: {
                builder.append(XorStringDecoder.decode(new byte[]{}));
                break;
            }
            case 1: {
                builder.append(XorStringDecoder.decode(new byte[]{}));
                break;
            }
            case 2: {
                builder.append(XorStringDecoder.decode(new byte[]{}));
                break;
            }
            default: {
                throw new ImapException("Unexpected value is discovered: {0}", Integer.valueOf(storeMode));
            }
        }

        builder.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[]{flags.joinFlagNames()});
        return builder.toString();
    }

    @Override
    public void verifyResponse() {
        for (ImapResponse response : getResponses()) {
            switch (response.getLength()) {
                case 2: {
                    // Only a length-2 response with offset 2 fails the command; every other
                    // response is ignored.
                    if (response.getOffset() != 2) {
                        break;
                    }

                    throw new ImapException(response.getOffset(), response.getDecodedValue());
                }
                default:
                    break;
            }
        }
    }

    public StoreFlagsCommand(CompletableCommand owner, int start, int end, int mode, ImapMessageFlags msgFlags, long uid) {
        super(XorStringDecoder.decode(new byte[]{}), owner);
        lowerBound = start;
        upperBound = end;
        flags = msgFlags;
        storeMode = mode;
        changedSince = uid;
    }

    /**
     * upperBound stays 0 here, which routes buildCommand to the single-number branch when x is
     * positive.
     */
    public StoreFlagsCommand(CompletableCommand owner, int x, int mode, ImapMessageFlags msgFlags, long uid) {
        super(XorStringDecoder.decode(new byte[]{}), owner);
        lowerBound = x;
        flags = msgFlags;
        storeMode = mode;
        changedSince = uid;
    }

    public StoreFlagsCommand(CompletableCommand owner, Iterable ints, int mode, ImapMessageFlags msgFlags, long uid) {
        super(XorStringDecoder.decode(new byte[]{}), owner);
        sequenceSet = ints;
        flags = msgFlags;
        storeMode = mode;
        changedSince = uid;
    }

    private final long changedSince;
    private volatile Iterable sequenceSet;
    private volatile int upperBound;
    private volatile int lowerBound;
    private final ImapMessageFlags flags;
    private final int storeMode;

}
