/*
 * Serializes a message as an Outlook message document: it prepares an OLE storage from the message
 * and options, wraps the output storage in a compound file, and returns the bytes that compound
 * file saves.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class OutlookMsgSaver extends OleDocumentWriter {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOutlookMessage();
    }

    @Override
    public byte[] saveMessage(OleMessageData message, OleSaveOptions options, OleStorage outputStream) {
        this.writeHeader(this.prepareStorage(message, options, outputStream));
        CompoundFile container = new CompoundFile(outputStream);

        byte[] result;
        MemoryStream memoryBuffer = new MemoryStream();
        // The result is taken from the in-memory stream before the finally block disposes of it,
        // and that block runs even when saving fails.
        try {
            container.save(memoryBuffer);
            result = memoryBuffer.getBuffer();
        } finally {
            if (memoryBuffer != null) {
                memoryBuffer.dispose();
            }
        }

        return result;
    }

    final void writeHeader(OleStorage sw) {
    }
}
