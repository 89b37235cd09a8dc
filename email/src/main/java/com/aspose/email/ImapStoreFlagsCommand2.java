package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.EnumExtensions;

class ImapStoreFlagsCommand2 extends TaggedCommand {
    private volatile Iterable<String> ids;
    private volatile String startUid;
    private volatile String endUid;
    private final com.aspose.email.ImapMessageFlags flags;
    private final int mode;
    /// <summary>
    /// Mod seq
    /// </summary>
    private final long modSeq;

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapStoreFlagsCommand2"/> class.
    /// </summary>
    /// <param name="request">The request.</param>
    /// <param name="ids">The ids.</param>
    /// <param name="mode">The mode.</param>
    /// <param name="flags">The flags.</param>
    public ImapStoreFlagsCommand2(CompletableImapOperation request, Iterable<String> ids, int mode,
            com.aspose.email.ImapMessageFlags flags, long modSeq) {
        super(request, 2);
        this.ids = ids;
        this.flags = flags;
        this.mode = mode;
        this.modSeq = modSeq;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapStoreFlagsCommand2" /> class.
    /// </summary>
    /// <param name="request">The request.</param>
    /// <param name="startUid">The start uid.</param>
    /// <param name="mode">The mode.</param>
    /// <param name="flags">The flags.</param>
    public ImapStoreFlagsCommand2(CompletableImapOperation request, String startUid, int mode,
            com.aspose.email.ImapMessageFlags flags, long modSeq) {
        super(request, 2);
        this.startUid = startUid;
        this.flags = flags;
        this.mode = mode;
        this.modSeq = modSeq;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapStoreFlagsCommand2" /> class.
    /// </summary>
    /// <param name="request">The request.</param>
    /// <param name="startUid">The start uid.</param>
    /// <param name="endUid">The end uid.</param>
    /// <param name="mode">The mode.</param>
    /// <param name="flags">The flags.</param>
    public ImapStoreFlagsCommand2(CompletableImapOperation request, String startUid, String endUid, int mode,
            com.aspose.email.ImapMessageFlags flags, long modSeq) {
        super(request, 2);
        this.startUid = startUid;
        this.endUid = endUid;
        this.flags = flags;
        this.mode = mode;
        this.modSeq = modSeq;
    }

    /// <summary>
    /// Builds the command.
    /// </summary>
    /// <returns>The command text.</returns>
    @Override
    public String buildCommand() {
        TextBuffer builder = new TextBuffer();
        TextBuffer modSeqBuilder = new TextBuffer();
        if (ids != null) {
            String ls = "";
            for (String id : ids) {
                if (ls.length() > 0)
                    ls += ",";
                ls += id;
            }
            builder.append(ls);
        } else if (startUid != null && endUid == null) {
            builder.append(startUid);
        } else {
            builder.append(
                    StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { startUid, endUid }));
        }

        builder.append(" ");

        if (getClient().getServerInfo().isCondStoreEnabled() != null
                && getClient().getServerInfo().isCondStoreEnabled()) {
            if (modSeq > 0) {
                modSeqBuilder.append(ByteStringHelper.decode(new byte[] {})).append(modSeq);
            }
        }

        if (modSeqBuilder.length() > 0) {
            builder.append("(")
                    .append(modSeqBuilder.toString()).append(") ");
        }

        switch (mode) {
        case 0:
            builder.append(ByteStringHelper.decode(new byte[] {}));
            break;
        case 1:
            builder.append(ByteStringHelper.decode(new byte[] {}));
            break;
        case 2:
            builder.append(ByteStringHelper.decode(new byte[] {}));
            break;
        default:
            throw new ImapException(
                    StringHelper.format("Unexpected value is discovered: {0}",
                            new Object[] { EnumExtensions.toString(StoreFlagsMode.class, mode) }));
        }

        builder.appendFormat(ByteStringHelper.decode(new byte[] {}),
                new Object[] { flags.toCommandString() });

        return builder.toString();
    }
}
