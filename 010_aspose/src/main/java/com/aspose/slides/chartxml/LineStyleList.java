/*
 * Holds an ordered list of line-format entries read from "ln" children and writes them back in the
 * same order. parseElement creates the list if needed, builds a LineProperties for each "ln" child
 * and skips every other element. addLineStyle and appendLineStyle extend the list without a
 * reader, and getLineStyles returns its contents as an array.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class LineStyleList extends XmlElementBase {
public FillMode fillMode;
public LineStyleHolder lineStyleHolder;
private List<LineProperties> lineStyles;
private static final DrawingElementNames LINE_STYLE_NAME = new DrawingElementNames("ln");

@Override
protected void parseElement(final XmlReader reader) {
    // The reader constructor does not create the list, so it is created here; entries are
    // appended, so parsing into an existing list keeps earlier entries.
    if (lineStyles == null) {
        lineStyles = new List<LineProperties>();
    }
    final String startName = reader.getLocalName();
    parseAttributes(reader);
    if (reader.isEmptyElement())
        return;
    {
        // set for an unrecognised child element, which is skipped instead of read past
        boolean anyObject = false;
        while ((anyObject && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), startName))) {
            anyObject = false;
            if (reader.getNodeType() == 1) {
                switch (LINE_STYLE_NAME.indexOf(reader.getLocalName())) {
                    case 0: {// ln
                        // Each ln child becomes a new entry at the end, so the list keeps document
                        // order and duplicates are kept.
                        final LineProperties lineStyle = new LineProperties(reader);
                        lineStyles.addItem(lineStyle);
                        break;
                    }
                    default:
                        anyObject = true;
                        break;
                }
            }
        }
    }
}

/**
 * The element has no attributes that this class reads.
 */
private void parseAttributes(final XmlReader reader) {
}

public LineStyleList(final XmlReader reader) {
    super(reader);
    initChildren();
}

public LineStyleList() {
    initChildren();
    lineStyles = new List<LineProperties>();
}

private void initChildren() {
    fillMode = new FillModeHandler(this);
    lineStyleHolder = new LineStyleHolderHandler(this);
}

@Override
public void writeElement(final String prefix, final XmlWriter writer, final String localName) {
    writer.writeStartElement(prefix, localName, null);
    // An empty list produces an element with no children; each entry is written as "ln" with the
    // "a" prefix.
    for (LineProperties element : lineStyles) {
        element.writeElement("a", writer, "ln");
    }
    writer.writeEndElement();
}

/**
 * Creates the list on first use, then appends and returns a new empty LineProperties for the
 * caller to fill.
 */
final LineProperties addLineStyle() {
    if (lineStyles == null) {
        lineStyles = new List<LineProperties>();
    }
    final LineProperties lineStyle = new LineProperties();
    lineStyles.addItem(lineStyle);
    return lineStyle;
}

/**
 * Does not create the list, which already exists from construction, parsing or addLineStyle.
 */
final void appendLineStyle(LineProperties lineStyle) {
    lineStyles.addItem(lineStyle);
}

public LineProperties[] getLineStyles() {
    return lineStyles.toArray(new LineProperties[0]);
}

}
