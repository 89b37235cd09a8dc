/*
 * Sets message flags by UID with a silent STORE (type 2): mode 0 adds the flags, mode 1 removes
 * them and mode 2 replaces them. After the replies arrive, a kind 3 response with length 0 raises
 * an ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.ms.System.StringHelper;

class ImapUidStoreCommand extends ImapUidCommand {
    public ImapUidStoreCommand(ImapClient2 session, String uid, int mode, ImapMessageFlags flags) {
        super(session, 2);
        this.sequenceSet = uid;
        this.flags = flags;
        this.storeMode = mode;
    }

    @Override
    public String getArguments() {
        // Uid 7 in mode 1 gives 7 -FLAGS.SILENT (...), with the flags' toFlagString text inside
        // the parentheses.
        switch (storeMode) {
            case 0:
                return StringHelper.format("{0} +FLAGS.SILENT ({1})", new Object[]{sequenceSet, flags.toFlagString()});
            case 1:
                return StringHelper.format("{0} -FLAGS.SILENT ({1})", new Object[]{sequenceSet, flags.toFlagString()});
            case 2:
                return StringHelper.format("{0} FLAGS.SILENT ({1})", new Object[]{sequenceSet, flags.toFlagString()});
        }

        // Any other mode is rejected only here, when the arguments are built for sending, not in
        // the constructor.
        throw new ImapException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{ObjectConverter.box(Integer.valueOf(storeMode))}));
    }

    @Override
    public void onComplete() {
        // getResponses must be non-null here, because it is iterated directly.
        for (ImapResponseData imapResponseData : getResponses()) {
            switch (imapResponseData.getKind()) {
                case 3:
                    if (imapResponseData.getLength() == 0)
                        throw new ImapException(imapResponseData.getLength(), imapResponseData.getText());
                    break;
            }
        }
    }

    private ImapMessageFlags flags;
    private String sequenceSet;
    private int storeMode;
}
