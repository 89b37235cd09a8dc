package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.EnumExtensions;

/// <summary>
/// Class for uid store command.
/// </summary>
class ImapStoreCommand2 extends ImapDynamicCommand {
    /**
     * Constructor for uid store command.
     *
     * @param session     Imap session.
     * @param uids        List of uids.
     * @param operation   Type of store operation.
     * @param flags       Flags which used to store.
     * @param changedSince Used for command modifier changedsince.
     */
    public ImapStoreCommand2(ImapSession session, Iterable<String> uids, int operation, ImapMessageFlags flags,
                             long changedSince) {
        super(session, 2);

        this.uids = uids;
        this.flags = flags;
        storeAction = operation;
        this.changedSince = changedSince;
    }

    private volatile Iterable<String> uids;

    /**
     * Constructor for storing flags on single message.
     *
     * @param session     Imap session.
     * @param uid        Uid of message which flags should be set.
     * @param operation   Type of store operation.
     * @param flags       Flags to store.
     * @param changedSince Used for command modifier changedsince.
     */
    public ImapStoreCommand2(ImapSession session, String uid, int operation, ImapMessageFlags flags,
                             long changedSince) {
        super(session, 2);

        sequence = uid;
        this.flags = flags;
        storeAction = operation;
        this.changedSince = changedSince;
    }

    private volatile String sequence;

    private volatile String sequenceEnd;

    /**
     * Constructor for storing flags on a range of messages.
     *
     * @param session     Imap session.
     * @param start      UID of message where set operation starts
     * @param end        UID of message where set operation ends
     * @param operation   Type of store operation.
     * @param flags       Flags to store.
     * @param changedSince Used for command modifier changedsince.
     */
    public ImapStoreCommand2(ImapSession session, String start, String end, int operation,
                             ImapMessageFlags flags, long changedSince) {
        super(session, 2);

        sequence = start;
        sequenceEnd = end;
        this.flags = flags;
        storeAction = operation;
        this.changedSince = changedSince;
    }

    private final ImapMessageFlags flags;

    private final int storeAction;

    private final long changedSince;

    /**
     * Builds the command arguments from the message set, modifiers, operation and flags.
     *
     * @return The command arguments.
     */
    @Override
    public String buildArguments() {
        MessageBuilder sb = new MessageBuilder();
        MessageBuilder modStr = new MessageBuilder();
        // Add ids
        if (uids != null) {
            String ids = "";
            for (String uid : uids) {
                if (ids.length() > 0) {
                    ids += ",";
                }

                ids += uid;
            }

            sb.append(ids);
        } else if (sequence != null && sequenceEnd == null) {
            sb.append(sequence);
        } else {
            sb.append(StringExtensions.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{sequence, sequenceEnd}));
        }

        sb.append(" ");

        if (getSession().getCapabilities().getChangedSinceSupported() != null
                && getSession().getCapabilities().getChangedSinceSupported()) {
            // Set modifiers
            if (changedSince > 0) {
                modStr.append(ByteStringDecoder.decode(new byte[]{})).append(changedSince);
            }

            if (modStr.length() > 0) {
                sb.append("(").append(modStr.toString()).append(") ");
            }
        }

        // Set operation
        switch (storeAction) {
        case 0:
            sb.append(ByteStringDecoder.decode(new byte[]{}));
            break;
        case 1:
            sb.append(ByteStringDecoder.decode(new byte[]{}));
            break;
        case 2:
            sb.append(ByteStringDecoder.decode(new byte[]{}));
            break;
        default:
            throw new ImapException(StringExtensions.format("Unexpected value is discovered: {0}",
                    new Object[]{EnumExtensions.toString(StoreOperation.class, storeAction)}));
        }

        sb.appendFormat(ByteStringDecoder.decode(new byte[]{}), new Object[]{flags.toCommandString()});
        return sb.toString();
    }
}
