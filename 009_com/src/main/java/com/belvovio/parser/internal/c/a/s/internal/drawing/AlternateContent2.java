/*
 * Reads an element whose Ignorable, MustUnderstand and ProcessContent attributes are kept as raw
 * strings and whose sp, graphicFrame, pic and grpSp children are parsed into element objects, then
 * writes the same structure back. Parsing and addChild both append to one ordered list of
 * NamedChoice pairs, and writeTo replays that list in order, choosing each cast by the stored
 * name. One CHILD_NAMES map serves both roles: indexes 0 to 2 are attribute names and 3 to 6 are
 * child element names, so each switch only acts on its own range.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.List;
import com.belvovio.parser.internal.exceptions2.InvalidOperationException;
import com.belvovio.parser.internal.c.a.s.internal.helpers.StringSwitchMap;
import com.belvovio.parser.internal.c.a.s.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

import java.util.Iterator;

public final class AlternateContent2 extends XmlParserBase {
    /**
     * These three hold raw attribute text and stay null when the attribute is absent; writeTo
     * writes each one only when it is non-null.
     */
    private String ignorable;
    private String mustUnderstand;
    private String processContent;
    /**
     * Children in document or insertion order; each NamedChoice name is sp, graphicFrame, pic or
     * grpSp, and writeTo switches on that name to pick the cast.
     */
    private List<NamedChoice> children = new List<NamedChoice>();

    public AlternateContent2(final XmlReader xmlReader) {
        // The empty constructor does nothing, but the field initializer for children has already
        // run by the time the handlers below append to it.
        this();
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                // Only indexes 0 to 2 are attributes, so a child element name such as sp appearing
                // as an attribute also falls to default and is reported as not handled.
                switch (CHILD_NAMES.indexOf(localName)) {
                    case 0: {
                        ignorable = value;
                        break;
                    }
                    case 1: {
                        mustUnderstand = value;
                        break;
                    }
                    case 2: {
                        processContent = value;
                        break;
                    }
                    default: {
                        return false;
                    }
                }
                return true;
            }
        });
        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader reader) {
                // Indexes 3 to 6 build the matching element from the reader and record it under
                // its element name; attribute names and unknown elements return false.
                switch (CHILD_NAMES.indexOf(xmlReader.getLocalName())) {
                    case 3: {
                        ShapeElement sp = new ShapeElement(xmlReader);
                        children.addItem(new NamedChoice("sp", sp));
                        break;
                    }
                    case 4: {
                        GraphicFrameElement graphicFrame = new GraphicFrameElement(xmlReader);
                        children.addItem(new NamedChoice("graphicFrame", graphicFrame));
                        break;
                    }
                    case 5: {
                        PictureElement pic = new PictureElement(xmlReader);
                        children.addItem(new NamedChoice("pic", pic));
                        break;
                    }
                    case 6: {
                        GroupShape grpSp = new GroupShape(xmlReader);
                        children.addItem(new NamedChoice("grpSp", grpSp));
                        break;
                    }
                    default: {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    public AlternateContent2() {

    }

    public void writeTo(String prefixToBind, UriMappingWriter xmlWriter, String elementName) {
        // An XML writer takes attributes only before any child content, so the three optional
        // mc-prefixed attributes are written straight after the start tag.
        xmlWriter.writeStartElement(prefixToBind, elementName, null);
        if (ignorable != null)
            xmlWriter.writeRelationshipAttribute("mc:Ignorable", ignorable);
        if (mustUnderstand != null)
            xmlWriter.writeRelationshipAttribute("mc:MustUnderstand", mustUnderstand);
        if (processContent != null)
            xmlWriter.writeRelationshipAttribute("mc:ProcessContent", processContent);
        Iterator<NamedChoice> iterator = children.getEnumerator();
        try {
            while (iterator.hasNext()) {
                NamedChoice child = iterator.next();
                // Every child is written with prefix p and its stored name as the element name; a
                // name outside indexes 3 to 6 falls to default and writes nothing.
                switch (CHILD_NAMES.indexOf(child.getName())) {
                    case 3: {
                        ((ShapeElement) child.getValue()).writeTo("p", xmlWriter, child.getName());
                        break;
                    }
                    case 4: {
                        ((GraphicFrameElement) child.getValue()).writeTo("p", xmlWriter, child.getName());
                        break;
                    }
                    case 5: {
                        ((PictureElement) child.getValue()).writeTo("p", xmlWriter, child.getName());
                        break;
                    }
                    case 6: {
                        ((GroupShape) child.getValue()).writeTo("p", xmlWriter, child.getName());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } finally {
            // The iterator is disposed in finally, and only if it implements Disposable, so it is
            // released even when a child's writeTo throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
        xmlWriter.writeEndElement();
    }

    /**
     * Creates an empty child and appends it, so it is written after all existing children. The
     * name must be exactly sp, graphicFrame, pic or grpSp; for example, addChild("Ignorable") maps
     * to index 0, falls to default and throws InvalidOperationException, as does any unknown name.
     */
    public final NamedChoice addChild(String elementName) {
        NamedChoice element;
        switch (CHILD_NAMES.indexOf(elementName)) {
            case 3: {
                element = new NamedChoice("sp", new ShapeElement());
                break;
            }
            case 4: {
                element = new NamedChoice("graphicFrame", new GraphicFrameElement());
                break;
            }
            case 5: {
                element = new NamedChoice("pic", new PictureElement());
                break;
            }
            case 6: {
                element = new NamedChoice("grpSp", new GroupShape());
                break;
            }
            default: {
                throw new InvalidOperationException(StringHelper.concatValues("Wrong element: ", elementName));
            }
        }
        children.addItem(element);
        return element;
    }

    /**
     * Returns the current children in list order, including any added through addChild.
     */
    public final NamedChoice[] getChildren() {
        return children.toArray(new NamedChoice[0]);
    }

    /**
     * Every switch in this class depends on these positions, so inserting a name shifts the case
     * numbers of all the names after it.
     */
    private static final StringSwitchMap CHILD_NAMES =
            new StringSwitchMap("Ignorable", "MustUnderstand", "ProcessContent", "sp", "graphicFrame", "pic", "grpSp");
}
