/*
 * Pulls embedded images out of an XML document stream. extractImages rewinds the document and
 * walks it node by node. For each "binary" node whose content-type is one of four image MIME
 * types, it decodes the node's Base64 text into a PageImageArea. seekImage moves the reader to the
 * next such node and readImage turns it into an image. parseFileType returns null for any other
 * content-type, so binaries that are not images are passed over.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.options.FileType;

import javax.xml.bind.DatatypeConverter;

final class Base64ImageExtractor implements com.belvovio.parser.internal.c.a.ms.System.D {

    /**
     * Set to null by dispose(true); extractImages cannot be used after that.
     */
    private com.belvovio.parser.internal.c.a.ms.System.IO.l document;

    public Base64ImageExtractor(com.belvovio.parser.internal.c.a.ms.System.IO.l document) {
        if (document == null) {
            throw new IllegalArgumentException("document");
        }
        this.document = document;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    @Override
    public final void dispose() {
        dispose(true);
        com.belvovio.parser.internal.c.a.ms.System.x.cr(this);
    }

    public final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<PageImageArea> extractImages() {
        // Rewinding makes each call scan the whole document again, even if the stream was read
        // before.
        document.setPosition(0L);
        com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<PageImageArea> result = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<PageImageArea>();
        com.belvovio.parser.internal.c.a.ms.System.Xml.aN reader = com.belvovio.parser.internal.c.a.ms.System.Xml.aN.J(new StreamWrapper(document, true));
        try {
            do {
                if (seekImage(reader)) {
                    try {
                        result.addItem(readImage(reader));
                    } catch (RuntimeException e) {
                        // A node that fails to decode is skipped by advancing one node. If read()
                        // reports no more nodes the scan stops, rather than retrying the same
                        // node.
                        if (!reader.read()) {
                            break;
                        }
                    }
                }
            } while (!reader.dch());
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
        return result;
    }

    private static PageImageArea readImage(com.belvovio.parser.internal.c.a.ms.System.Xml.aN reader) {
        // The decoded bytes are copied into a fresh in-memory stream, which becomes the image's
        // InputStream.
        com.belvovio.parser.internal.c.a.ms.System.IO.l ms = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
        FileType fileType = parseFileType(reader.getAttribute("content-type"));
        byte[] data = DatatypeConverter.parseBase64Binary(reader.ddS());
        ms.write(data, 0, data.length);
        return new PageImageArea(StreamConverter.toInputStream(ms), fileType, 0.0);
    }

    private static boolean seekImage(com.belvovio.parser.internal.c.a.ms.System.Xml.aN reader) {
        do {
            // The current node is tested before read() advances, so a matching node the reader
            // already sits on is found. A false result means read() ran out of nodes.
            if (reader.uA("binary") && parseFileType(reader.getAttribute("content-type")) != null) {
                return true;
            }
        } while (reader.read());
        return false;
    }

    private static final com.belvovio.parser.internal.c.a.ms.lang.f mimeTypes = new com.belvovio.parser.internal.c.a.ms.lang.f(
            "IMAGE/PNG",
            "IMAGE/JPEG",
            "IMAGE/BMP",
            "IMAGE/GIF");

    private static FileType parseFileType(String value) {
        // Cases 0 to 3 line up with the order of the four strings in mimeTypes; any other result
        // returns null.
        switch (mimeTypes.vI(com.belvovio.parser.internal.c.a.ms.System.U.sG(value))) {
            case 0:
                return FileType.PNG;
            case 1:
                return FileType.JPEG;
            case 2:
                return FileType.BMP;
            case 3:
                return FileType.GIF;
            default:
                return null;
        }
    }

    private void dispose(boolean disposing) {
        // Only the explicit dispose path drops the document; the finalizer passes false and so
        // changes nothing.
        if (disposing) {
            document = null;
        }
    }
}
