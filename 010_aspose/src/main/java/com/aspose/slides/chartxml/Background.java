/*
 * Reads and writes a slide background element that holds at most one child, either bgPr (parsed as
 * ShapeProperties4) or bgRef (parsed as IndexedColor), paired with its name in a NamedElement,
 * plus an optional bwMode attribute. readElement reads the attributes first, then walks the child
 * nodes until it reaches the end tag of the element it started on. writeElement writes bwMode only
 * when it differs from WHITE, then writes the stored child with the "p" prefix. createBackground
 * builds an empty child by name when the object is built in code rather than parsed.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * Slide Background
 */
public class Background extends XmlElementBase {
    public ChildHandler childHandler;
    
    private NamedElement background;
    
    private Integer blackWhiteMode;
    
    /** White */
    public static final int WHITE = BlackWhiteModeConverter.parse("white");
    private static final DrawingElementNames backgroundElementNames = new DrawingElementNames(
                                                                                       new String[] {
                                                                                       "bgPr",
                                                                                       "bgRef",
                                                                                       "bwMode" });

    @Override
    protected void readElement(XmlReader reader) {
        // Set before the attributes are parsed, so an element without bwMode ends up as WHITE.
        if (blackWhiteMode == null)
            blackWhiteMode = WHITE;
        String ename = reader.getLocalName();
        // parseAttributes moves the reader back onto the element, so isEmptyElement below tests
        // the element itself and not its last attribute.
        parseAttributes(reader);
        // A self-closing element has no children, and reading on would consume the nodes that
        // follow it.
        if (reader.isEmptyElement()) return;
        boolean unknownFound = false;
        // After skip() the reader already sits on the next node, so read() is bypassed for that
        // pass unless the end of input was reached.
        while ((unknownFound && !reader.isEof()) || reader.read()) {
            unknownFound = false;
            
            // node type 1: element, 15: end element
            if (reader.getNodeType() == 1) {
                // The table is shared with the attribute, so a child named "bwMode" gives index 2
                // and is skipped by the default branch.
                switch (backgroundElementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // Only one field holds the child, so a later bgPr or bgRef replaces an
                        // earlier one.
                        background = new NamedElement("bgPr", new ShapeProperties4(reader));
                        break;
                    case 1:
                        background = new NamedElement("bgRef", new IndexedColor(reader));
                        break;
                    default:
                        reader.skip();
                        unknownFound = true;
                        break;                  
                }
            } else {
                if (reader.getNodeType() == 15 &&
                        StringHelper.equals(reader.getLocalName(), ename)) 
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Only index 2 is handled, so every other attribute is ignored.
            switch (backgroundElementNames.indexOf(readAttributeName(reader))) {
                case 2:
                    blackWhiteMode = BlackWhiteModeConverter.parse(reader.getValue());
                    break;
            }
        }
        reader.moveToElement();
        return;
    }
    
    public Background(XmlReader reader) {
        super(reader);
        initHandlers();
    }
    public Background() {
        initHandlers();
    }
    
    private void initHandlers() {
        childHandler = new BackgroundChildHandler(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String localName) {
        if (blackWhiteMode == null)
            blackWhiteMode = WHITE;
        writer.writeStartElement(ns, localName, null);

        // Keeps the default out of the output, so a background read without bwMode is written back
        // without it.
        if (blackWhiteMode != WHITE)
            writer.writeAttributeString("bwMode", BlackWhiteModeConverter.format(blackWhiteMode));

        if (background != null) {
            // The stored name chooses the cast; a NamedElement whose name is neither bgPr nor
            // bgRef writes no child.
            switch (backgroundElementNames.indexOf(background.getName())) {
                case 0:
                    ((ShapeProperties4)background.getValue()).writeElement("p", writer, background.getName());
                    break;
                case 1:
                    ((IndexedColor)background.getValue()).writeElement("p", writer, background.getName());
                    break;
            }
        }

        writer.writeEndElement();
    }
    
    final NamedElement createBackground(String elementName) {
        // Only one child may be created; a second call throws even if the name differs.
        if (background != null)
            throw new ParseException("Background already is initialized.");
        switch (backgroundElementNames.indexOf(elementName)) {
            case 0:
                background = new NamedElement("bgPr", new ShapeProperties4());                         
                break;
            case 1:
                background = new NamedElement("bgRef", new IndexedColor());                            
                break;
            default:
                // An unknown name such as "bwMode" (index 2) also lands here.
                throw new ParseException(StringHelper.concat("Wrong element: ", elementName));
                
        }
        return background;
    }

    /**
     * Gets the blackWhiteMode
     * 
     * @return ST_BlackWhiteMode
     */
    public int getBlackWhiteMode() {
        return blackWhiteMode;
    }

    /**
     * Sets the blackWhiteMode
     * 
     * @param blackWhiteMode ST_BlackWhiteMode
     */
    public void setBlackWhiteMode(int blackWhiteMode) {
        this.blackWhiteMode = blackWhiteMode;
    }

    /**
     * Gets the background 
     * 
     * @return the bgRef or bgPr element with its name
     */
    public NamedElement getBackground() {
        return background;
    }

    /**
     * Sets the background.
     * 
     * @param background the bgRef or bgPr element with its name
     */
    public void setBackground(NamedElement background) {
        this.background = background;
    }

}
