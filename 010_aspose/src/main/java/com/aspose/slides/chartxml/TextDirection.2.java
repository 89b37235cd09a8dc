/*
 * Models an element whose only data is a dir attribute, held as an integer produced by
 * TextDirCodec. readElement sets the default before reading attributes, reads dir if present, then
 * skips every child element since none is recognized. writeElement emits dir only when it differs
 * from the default. getDir and writeElement both fall back to the default when the value was never
 * set, so a fresh instance reports the default direction.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class TextDirection extends XmlElementBase {

    private Integer dirValue;
    /**
     * The default is parsed through the same codec used on attribute values, so the comparison in
     * writeElement compares like with like.
     */
    public static final int defaultDir = TextDirCodec.parse("l");
    private static final DrawingElementNames dirName = new DrawingElementNames("dir");

    @Override
    protected void readElement(XmlReader reader) {
        // Defaulting before readAttributes means a missing dir attribute leaves the default, while
        // a present one overrides it.
        if (dirValue == null) {
            dirValue = defaultDir;
        }

        String endName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skippedChild = false;

        while ((skippedChild && !reader.isAtEnd()) || reader.hasNextChild()) {
            // node type 15 marks an end element
            if ((reader.getEventType() == 15) && StringHelper.isSameName(reader.getLocalName(), endName)) {
                break;
            }

            skippedChild = false;

            // node type 1 marks a start element
            if (reader.getEventType() == 1) {
                // dirName lists only the attribute name and no case matches a child, so every
                // child element takes the default branch and is skipped.
                switch (dirName.indexOf(reader.getLocalName())) {
                    default:
                        skippedChild = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            // Position 0 is the dir attribute; any other attribute name is ignored.
            switch (dirName.indexOf(qualifyName(reader))) {
                case 0:
                    dirValue = TextDirCodec.parse(reader.getAttributeValue());
                    break;
            }
        }

        reader.endAttributes();
    }

    public TextDirection(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public TextDirection() {
        super();
        initChildren();
    }

    private void initChildren() {

    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        if (dirValue == null) {
            dirValue = defaultDir;
        }

        writer.writeStartElement(prefix, name, null);
        // Example: if dir was never read or equals the default, no attribute is written; any other
        // value is written back through TextDirCodec.format.
        if (dirValue != defaultDir) {
            writer.writeAttribute("dir", TextDirCodec.format(dirValue));
        }
        writer.writeEndElement();
    }

    public int getDir() {
        // Falls back to the default instead of unboxing null, for an instance that was neither
        // read nor set.
        return dirValue == null ? defaultDir : dirValue;
    }

    public void setDir(int value) {
        dirValue = value;
    }
}
