package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import java.util.Iterator;

class ImapStoreFlagsCommand extends ImapCommand {
    /// <summary>
    /// The IDs
    /// </summary>
    private volatile Iterable<Integer> ids;
    /// <summary>
    /// The end ID
    /// </summary>
    private volatile int endId;
    /// <summary>
    /// The start ID
    /// </summary>
    private volatile int startId;
    /// <summary>
    /// The flags
    /// </summary>
    private final ImapMessageFlags flags;
    /// <summary>
    /// The mode
    /// </summary>
    private final int mode;
    /// <summary>
    /// ModSeq
    /// </summary>
    private final long modSeq;

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapStoreFlagsCommand" /> class.
    /// </summary>
    /// <param name="request">The request.</param>
    /// <param name="ids">The ids.</param>
    /// <param name="mode">The mode.</param>
    /// <param name="flags">The flags.</param>
    /// <param name="modSeq">ModSeq.</param>
    public ImapStoreFlagsCommand(CompletableRequest request, Iterable<Integer> ids, int mode, ImapMessageFlags flags, long modSeq) {
        super(IntegerSlaimFactory.decode(new byte[]{}), request);

        this.ids = ids;
        this.flags = flags;
        this.mode = mode;
        this.modSeq = modSeq;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapStoreFlagsCommand" /> class.
    /// </summary>
    /// <param name="request">The request.</param>
    /// <param name="startId">The start id.</param>
    /// <param name="mode">The mode.</param>
    /// <param name="flags">The flags.</param>
    /// <param name="modSeq">ModSeq.</param>
    public ImapStoreFlagsCommand(CompletableRequest request, int startId, int mode, ImapMessageFlags flags, long modSeq) {
        super(IntegerSlaimFactory.decode(new byte[]{}), request);

        this.startId = startId;
        this.flags = flags;
        this.mode = mode;
        this.modSeq = modSeq;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapStoreFlagsCommand" /> class.
    /// </summary>
    /// <param name="request">The request.</param>
    /// <param name="startId">The start id.</param>
    /// <param name="endId">The end id.</param>
    /// <param name="mode">The mode.</param>
    /// <param name="flags">The flags.</param>
    /// <param name="modSeq">ModSeq.</param>
    public ImapStoreFlagsCommand(CompletableRequest request, int startId, int endId, int mode, ImapMessageFlags flags,
                                 long modSeq) {
        super(IntegerSlaimFactory.decode(new byte[]{}), request);

        this.startId = startId;
        this.endId = endId;
        this.flags = flags;
        this.mode = mode;
        this.modSeq = modSeq;
    }

    /**
     * Builds the command arguments.
     *
     * @return the command arguments
     */
    @Override
    public String build() {
        final TextBuffer command = new TextBuffer();
        final TextBuffer modSeqBuilder = new TextBuffer();
        if (null != this.ids) // multiple ID support
        {
            int index = 0;
            for (Iterator<Integer> id = this.ids.iterator(); id.hasNext(); ) {
                Integer value = id.next();
                command.append(index++ > 0 ? "," : "").appendInt(value);
            }
        } else {
            if (startId > 0 && this.endId <= 0) {
                command.appendInt(startId);
            } else {
                command.append(StringHelper.format(IntegerSlaimFactory.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(startId), Integer.valueOf(this.endId)}));
            }
        }

        command.append(" ");

        if (getRequest().getSettings().getModSeqEnabled() != null && getRequest().getSettings().getModSeqEnabled() &&
            modSeq > 0) {
            modSeqBuilder.append(IntegerSlaimFactory.decode(new byte[]{})).append(modSeq);
        }

        if (modSeqBuilder.length() > 0) {
            command.append("(").append(modSeqBuilder.toString()).append(") ");
        }

        // mode values as registered in StoreFlagsMode
        switch (this.mode) {
            case 0:
                command.append(IntegerSlaimFactory.decode(new byte[]{}));
                break;
            case 1:
                command.append(IntegerSlaimFactory.decode(new byte[]{}));
                break;
            case 2:
                command.append(IntegerSlaimFactory.decode(new byte[]{}));
                break;
            default:
                throw new ImapException("Unexpected value is discovered: {0}",
                    Integer.valueOf(this.mode));
        }

        // write flags requierd
        command.appendFormat(IntegerSlaimFactory.decode(new byte[]{}), new Object[]{this.flags.toImapString()});
        return command.toString();
    }

    @Override
    public void checkResponses() {
        for (ImapResponse resp : getResponses()) {
            switch (resp.getSequence()) {
                case 2:
                    switch (resp.getCount()) {
                        case 4:
                            throw new ImapException(resp.getCount(), resp.getLine());
						default:
						    break;
                    }
                    break;
				default:
				    break;
            }
        }
    }
}
