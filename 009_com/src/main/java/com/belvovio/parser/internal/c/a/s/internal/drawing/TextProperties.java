/*
 * Models a text properties element made of a bodyPr, an optional lstStyle and any number of
 * paragraphs. Both constructors create a default BodyProperties before anything else, so bodyPr is
 * never null and write can emit it unconditionally. Parsing replaces that default when a bodyPr
 * child appears, fills lstStyle once, and appends each p in document order. write emits the
 * children in the order bodyPr, lstStyle, then paragraphs, all under the "a" prefix.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.shaded.office.engine.Collections.Generic.GenericList;
import com.belvovio.parser.internal.shaded.office.engine.exceptions.DuplicateElementException;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.AttributeNames;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.TypeCheck;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.IDisposable;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Text properties: a bodyPr element, an optional lstStyle and any number of p paragraphs.
 */
public class TextProperties extends XmlParserBase {

    private BodyProperties bodyPr;
    private ListStyle lstStyle;
    private GenericList<Paragraph2> paragraphs;

    public TextProperties(XmlReader reader) {
        initCollections();
        // Setting a default BodyProperties first guarantees a value even when the element has no
        // bodyPr child; a parsed bodyPr then replaces it.
        bodyPr = new BodyProperties();
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Index 0 is bodyPr, 1 is lstStyle and 2 is p; any other child returns false and
                // is not kept.
                switch (CHILD_KEYS.indexOf(reader.getLocalName())) {
                    case 0:
                        bodyPr = new BodyProperties(reader);
                        return true;
                    case 1:
                        lstStyle = new ListStyle(reader);
                        return true;
                    case 2:
                        Paragraph2 paragraph = new Paragraph2(reader);
                        paragraphs.addItem(paragraph);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public TextProperties() {
        initCollections();
        bodyPr = new BodyProperties();
    }

    private void initCollections() {
        paragraphs = new GenericList();
    }


    @Override
    public void write(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);

        // There is no null check because the constructors always provide a bodyPr.
        bodyPr.write("a", writer, "bodyPr");

        if (lstStyle != null) {
            lstStyle.write("a", writer, "lstStyle");
        }

        // Paragraphs are written in list order. The iterator is disposed in finally when it
        // implements IDisposable.
        Iterator iterator = paragraphs.getIterator();
        try {
            while (iterator.hasNext()) {
                ((Paragraph2) iterator.next()).write("a", writer, "p");
            }
        } finally {
            if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }

    /**
     * Throws on a second call, or when a parsed lstStyle already exists, so callers should check
     * getLstStyle first.
     */
    public final ListStyle addLstStyle() {
        if (lstStyle != null) {
            throw new DuplicateElementException("Only one <lstStyle> element can be added.");
        }
        lstStyle = new ListStyle();
        return lstStyle;
    }

    /**
     * Paragraphs have no limit; each new one is appended after any parsed or earlier added
     * paragraphs.
     */
    public final Paragraph2 addParagraph() {
        Paragraph2 paragraph = new Paragraph2();
        paragraphs.addItem(paragraph);
        return paragraph;
    }

    public final BodyProperties getBodyPr() {
        return bodyPr;
    }

    public final ListStyle getLstStyle() {
        return lstStyle;
    }

    public final Paragraph2[] getParagraphs() {
        return paragraphs.toArray(new Paragraph2[0]);
    }

    private static final AttributeNames CHILD_KEYS = new AttributeNames(
            "bodyPr", "lstStyle", "p"
    );
}
