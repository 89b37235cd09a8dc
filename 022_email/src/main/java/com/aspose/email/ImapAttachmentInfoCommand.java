/*
 * Sends one IMAP request for the message at a stored index and turns the reply into an attachment
 * info collection. The command text formats that index into a decoded template. After the
 * exchange, processResponse walks every response line. A line of index 2 with size 4 raises
 * ImapException. Lines of index 1 are tokenized, looking for a decoded keyword followed by a list.
 * A RuntimeException thrown while parsing is wrapped in an ImapException with a fixed message.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ImapAttachmentInfoCommand extends ImapAttachmentCommandBase {
    private final int index;
    private ImapAttachmentInfoCollection attachmentInfos;

    /**
     * Stays null unless a matching keyword and list were parsed, so callers must handle a reply
     * that carries none.
     */
    public final ImapAttachmentInfoCollection getAttachmentInfos() {
        return attachmentInfos;
    }

    public ImapAttachmentInfoCommand(NotifyingOperation operation, int index) {
        super(operation);
        this.index = index;
    }

    @Override
    public java.lang.String getCommandText() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(index)});
    }

    @Override
    public void processResponse() {
        try {
            parseResponseLines();
        } catch (RuntimeException exception) {
            throw new ImapException("An error has arisen while command is sent.", exception);
        }
    }

    private void parseResponseLines() {
        for (final ImapResponseLine line : getResponseLines()) {
            switch (line.getIndex()) {
                case 2:
                    if (line.getSize() == 4)
                        throw new ImapException(line.getSize(), line.getText());
                    break;
                case 1:
                    ImapTokenizer tokenizer = line.createTokenizer();
                    while (tokenizer.hasNext()) {
                        String currToken = tokenizer.currentToken();
                        if (currToken == null) {
                            // A null token is treated as empty so that normalize and the
                            // comparison always get a string.
                            currToken = "";
                        }
                        if (StringDecoder.decode(new byte[]{}).equals(StringUtil.normalize(currToken))) {
                            if (tokenizer.readList()) {
                                // Each later match replaces the earlier collection, so the last
                                // matching list in the reply wins.
                                attachmentInfos = new ImapAttachmentInfoCollection(tokenizer.currentToken(), "");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
