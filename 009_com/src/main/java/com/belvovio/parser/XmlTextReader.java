/*
 * Feeds a chunked text reader from an XML stream, one text or CDATA node value per chunk.
 * loadNextChunk passes each value found by readNextText to loadText. It returns false once the
 * XmlReader has no more nodes.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.CorruptedDocumentException;
import com.belvovio.parser.exceptions.System.Xml.XmlException;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.runtime.ms.System.Xml.XmlReader;

/**
 * XML reader
 */
final class XmlTextReader extends ChunkedTextReader {

    private XmlReader reader;

    public XmlTextReader(BinaryStream stream) {
        // Rewinds the stream so the XML is parsed from its start, wherever the caller left the
        // position.
        stream.setPosition(0L);
        this.reader = XmlReader.create(stream);
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing && this.reader != null) {
            this.reader.close();
            this.reader = null;
        }
        super.dispose(disposing);
    }

    @Override
    protected boolean loadNextChunk() {
        String text = readNextText();
        if (text != null) {
            loadText(text);
            return true;
        }
        return false;
    }

    private String readNextText() {
        try {
            while (this.reader.read()) {
                // text or CDATA nodes
                if (this.reader.getNodeType() == 3 || this.reader.getNodeType() == 4) {
                    return this.reader.getValue();
                }
            }
            return null;
        } catch (XmlException e) {
            // Malformed XML surfaces as CorruptedDocumentException, and the XmlException is not
            // attached to it.
            throw new CorruptedDocumentException();
        }
    }
}
