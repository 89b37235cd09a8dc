/*
 * Builds the argument text of an IMAP command that applies flags to messages. The three
 * constructors choose how messages are addressed: an explicit UID list, a single set string, or a
 * start/end pair. buildCommand then appends, in order, the message set, an optional parenthesized
 * option carrying the size when the connection reports CONDSTORE support, a mode keyword, and the
 * flags' command string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;

class ImapFetchCommand extends CodedCommand {

    /**
     * Each constructor sets either uidList or startSet, and endSet only with startSet.
     * buildCommand picks its branch from which of these fields are non-null.
     */
    private volatile Iterable<String> uidList;

    private final long size;

    private volatile String startSet;

    private volatile String endSet;

    private final ImapMessageFlags flags;

    private final int mode;

    public ImapFetchCommand(CompletableImapOperation operation, Iterable<String> uidList, int mode, ImapMessageFlags flags, long size) {
        super(operation, 2);
        this.uidList = uidList;
        this.flags = flags;
        this.mode = mode;
        this.size = size;
    }

    public ImapFetchCommand(CompletableImapOperation operation, String startSet, int mode, ImapMessageFlags flags, long size) {
        super(operation, 2);
        this.startSet = startSet;
        this.flags = flags;
        this.mode = mode;
        this.size = size;
    }

    public ImapFetchCommand(CompletableImapOperation operation, String startSet, String endSet, int mode, ImapMessageFlags flags, long size) {
        super(operation, 2);
        this.startSet = startSet;
        this.endSet = endSet;
        this.flags = flags;
        this.mode = mode;
        this.size = size;
    }

    @Override
    public String buildCommand() {

        TextBuilder commandBuilder = new TextBuilder();
        TextBuilder optionsBuilder = new TextBuilder();
        // The UIDs are joined with commas in iteration order. For example, 3, 7 and 9 give
        // "3,7,9".
        if (this.uidList != null) {
            String uids = "";
            for (String uid : this.uidList) {
                if (uids.length() > 0) {
                    uids += ",";
                }
                uids += uid;
            }
            commandBuilder.append(uids);
        } else if (startSet != null && endSet == null) {
            commandBuilder.append(startSet);
        } else {
            // This branch handles a start/end pair, formatting both values into one range token.
            // It is also reached whenever uidList is null and endSet is non-null.
            commandBuilder.append(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{startSet, endSet}));
        }

        commandBuilder.append(" ");

        // build options
        if (getConnection().getCondStoreSupport() != null && getConnection().getCondStoreSupport() && this.size > 0) {
            // The option is added only when the connection's CONDSTORE flag is known and true and
            // size is positive. A size of 0 or less leaves the command without options.
            optionsBuilder.append(XorStringDecoder.decode(new byte[]{})).append(this.size);
        }

        // Parentheses and a trailing space are written only when some option exists, so the mode
        // keyword follows the set directly otherwise.
        if (optionsBuilder.getLength() > 0) {
            commandBuilder.append("(").append(optionsBuilder.toString()).append(") ");
        }

        // build mode
        switch (this.mode) {
            case 0:
                commandBuilder.append(XorStringDecoder.decode(new byte[]{}));
                break;
            case 1:
                commandBuilder.append(XorStringDecoder.decode(new byte[]{}));
                break;
            case 2:
                commandBuilder.append(XorStringDecoder.decode(new byte[]{}));
                break;
            // A mode outside 0 to 2 has no keyword. The command is aborted with an ImapException
            // that names the value through ImapSearchType.
            default:
                throw new ImapException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{EnumExtensions.toString(ImapSearchType.class, this.mode)}));
        }
        // build flags
        commandBuilder.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[]{this.flags.toCommandString()});

        return commandBuilder.toString();

    }

}
