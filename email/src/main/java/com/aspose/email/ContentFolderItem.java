/*
 * Built from an AsyncCommand and an index formatted as text. After the base response handling it
 * clears the message information on the connection, which must be a Pop3ConnectionWorker.
 */
package com.aspose.email;

class ContentFolderItem extends BaseWriter {
    public ContentFolderItem(AsyncCommand command, int index) {
        super(EncodedStrings.decode(new byte[]{}), command, com.aspose.email.internal.b.NumberParser.formatInt(index));
    }

    @Override
    public void processResponse() {
        super.processResponse();
        ((Pop3ConnectionWorker) this.getConnectionBase()).clearMessageInfos();
    }
}
