/*
 * Reads and writes an XML element that wraps one cMediaNode child and carries an optional fullScrn
 * flag. readElement sets a missing flag to DEFAULT_FULL_SCREEN and lets parseAttributes overwrite
 * it. It then walks the children, building a MediaNode from cMediaNode and skipping any other
 * element. writeElement emits the start tag, the flag only when it is true, the media node under
 * the "p" prefix, and the end tag.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class FullScreenMediaNode extends XmlElementBase {
    @Override
    protected void readElement(XmlReader reader) {
        // Filling the default before attributes are read means an element without fullScrn ends up
        // false rather than null.
        if (this.fullScreen == null)
            this.fullScreen = DEFAULT_FULL_SCREEN;
        String name = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // node type 1 starts a child element, 15 ends an element
        boolean unknownChild = false;
        // The loop ends at the end tag whose local name matches this element's, or when read
        // returns false. After skip the reader already sits on the following node, so the flag
        // makes that pass test it without calling read first.
        while (((unknownChild && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), name))) {
            unknownChild = false;
            if (reader.getNodeType() == 1) {
                switch (KEYS.indexOf(reader.getLocalName())) {
                    case 0:
                        // A second cMediaNode child replaces the first, so the last one in the
                        // element is kept.
                        mediaNode = new MediaNode(reader);
                        continue;
                    default:
                        reader.skip();
                        unknownChild = true;
                        continue;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        // Namespace declarations under the xmlns prefix are ignored, only fullScrn (KEYS index 1)
        // is stored, and other attribute names fall through.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String name = qualifyName(reader);
            switch (KEYS.indexOf(name)) {
                case 1:
                    this.fullScreen = ValueFactory.parseBoolean(reader.getValue());
                    break;
                default:
                    break;
            }
        }
        // Returns the reader from its last attribute to the element, so the isEmptyElement check
        // in readElement looks at the element itself.
        reader.moveToElement();
    }

    /**
     * One list serves both lookups: index 0 is the child element name and index 1 the attribute
     * name.
     */
    private static final DrawingElementNames KEYS = new DrawingElementNames(
            "cMediaNode",
            "fullScrn");

    public FullScreenMediaNode(XmlReader reader) {
        super(reader);
        init();
    }

    public FullScreenMediaNode() {
        init();
        // Gives a new instance a MediaNode, because writeElement writes cMediaNode
        // unconditionally.
        this.mediaNode = new MediaNode();
    }

    private void init() {
    }

    @Override
    public void writeElement(
            String prefix,
            XmlWriter writer,
            String name) {
        if (this.fullScreen == null)
            this.fullScreen = DEFAULT_FULL_SCREEN;
        writer.writeStartElement(prefix, name, null);

        // Only a true flag is written, so the attribute always carries "1". False is left implicit
        // as the default.
        if (this.fullScreen)
            writer.writeAttribute("fullScrn",
                    this.fullScreen ? "1" : "0");

        this.mediaNode.writeElement("p", writer, "cMediaNode");
        writer.writeEndElement();
    }

    private Boolean fullScreen;
    private MediaNode mediaNode;
    public static final boolean DEFAULT_FULL_SCREEN = false;

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean value) {
        fullScreen = value;
    }

    public MediaNode getMediaNode() {
        return mediaNode;
    }

}
