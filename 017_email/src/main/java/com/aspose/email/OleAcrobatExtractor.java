/*
 * Recovers an Acrobat document from an OLE compound structure by copying the contents of its
 * stream named "contents".
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.io.Stream;

/**
 * OLE Acrobat document stored as compound structure extractor.
 */
class OleAcrobatExtractor extends OleObjectExtractor {
    /**
     * Records the file name first. Returns all bytes of the first child named "contents"
     * (case-insensitive), read from position 0, or null if no such child exists.
     */
    @Override
    public byte[] extractContent(MapiNode2 node, MapiNodeCollection nodes, PropertyStorage propertyStorage) {
        super.setFileName(this.findFileName(node, nodes, propertyStorage));
        for (MapiNode2 childNode : (Iterable<MapiNode2>) nodes) {
            if (StringArrayUtil.compare(childNode.getName(), "contents", true) == 0) {
                byte[] result = new byte[(int) ((long) childNode.getSize())];
                Stream stream = propertyStorage.getStream(childNode.getName());
                stream.seek(0L, 0);
                stream.read(result, 0, (int) ((long) childNode.getSize()));
                return result;
            }
        }
        return null;
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }
}
