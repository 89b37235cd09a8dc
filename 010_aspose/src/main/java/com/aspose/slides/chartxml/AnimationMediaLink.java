/*
 * Maps an element that carries an r:link attribute and may hold an extLst child. The table
 * childNames serves both lookups: attributes use index 1 for r:link, and children use index 0 for
 * extLst. writeElement always writes the r:link attribute and then the extension list if one is
 * present. createExtensionList and setExtensionList let code attach the list, exposed through the
 * AnimationNode type.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class AnimationMediaLink extends XmlElementBase {
    /**
     * Both handlers are created in init and bound to this element, whichever constructor runs.
     */
    public ElementHandler linkHandler;
    public ElementAttributeHandler linkAttributeHandler;
    private String link;
    private ExtensionList extensionList;
    /**
     * Index 0 is used only when matching children and index 1 only when matching attributes.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames("extLst", "r:link");
    
    @Override
    protected void readElement(XmlReader reader) {
        String startName;
        startName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean unknownChild;
        unknownChild = false;
        // Reads child nodes until the matching end element (node type 15); node type 1 is an element start.
        do {
            if (!(unknownChild && !reader.isNodeStarted()) && !reader.hasNext()) {
                return;
            }
            unknownChild = false;
            if (reader.getEventType() != 15 || !StringHelper.nameEquals(reader.getName(), startName)) {
                if (reader.getEventType() == 1) {
                    // An r:link child would get index 1, which has no case here, so it is treated
                    // as unknown like any other name.
                    switch (childNames.indexOf(reader.getName())) {
                        case 0: 
                            extensionList = new ExtensionList(reader);
                            break;
                        default: 
                            unknownChild = true;
                            break;
                    }
                }
            } else {
                return;
            }
        } while(true);
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            // Only r:link is stored. An attribute named extLst gets index 0, which falls to the
            // default branch and is ignored.
            switch (childNames.indexOf(qualifyName(reader))) {
                case 1: 
                    link = reader.getAttributeValue();
                    break;
                default: 
                    break;
            }
        }
        reader.skipElement();
    }
    public AnimationMediaLink(XmlReader reader) {
        super(reader);
        init();
    }
    public AnimationMediaLink() {
        init();
    }
    private void init() {
        linkHandler = new LinkHandler(this);
        linkAttributeHandler = new LinkAttributeHandler(this);
    }
    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        writer.startElement(prefix, name, null);
        // Written whether or not a link was ever set; what a null value produces is up to
        // XmlWriter.
        writer.attribute("r:link", link);
        if (extensionList != null) {
            extensionList.writeElement("a", writer, "extLst");
        }
        writer.endElement();
    }
    /**
     * Throws ParseException once a list exists, which keeps the element at one extLst. Otherwise
     * it stores and returns a new, empty list.
     */
    final AnimationNode createExtensionList() {
        if (extensionList != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        extensionList = new ExtensionList();
        return extensionList;
    }
    /**
     * The cast requires an ExtensionList. Passing null clears the list, and writeElement then
     * skips it.
     */
    final void setExtensionList(AnimationNode extension) {
        extensionList = (ExtensionList)extension;
    }
    public String getLink() {
        return link;
    }
    public void setLink(String value) {
        link = value;
    }
    public AnimationNode getExtensionList() {
        return extensionList;
    }
}
