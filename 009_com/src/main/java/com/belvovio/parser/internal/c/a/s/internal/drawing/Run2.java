/*
 * Represents a text run with an id, an optional type, optional run and paragraph properties and
 * optional text. It is read from an XmlReader or assembled through the create and set methods, and
 * written back in a fixed order. The setter fills the one held Guid by copying, while the parsing
 * constructor may assign a new one. Each properties child can be created once; a second create
 * call throws.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Guid;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class Run2 extends XmlParserBase {
    // @id
    private Guid guid = new Guid();
    // @type
    private String type;
    // <rPr>
    private RunProperties runProperties;
    // <pPr>
    private ParagraphProperties paragraphProperties;
    // <t>
    private String text;
    private static final NameLookup names = new NameLookup("id",
            "type", "rPr", "pPr", "t");

    public Run2(final XmlReader reader) {
        // Starts from Guid.EMPTY so a run without an id attribute still has a value to write.
        initGuid();
        this.skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (names.indexOf(attrName)) {
                    case 0:
                        // A parsed id replaces the field with a new Guid built from the attribute
                        // text.
                        guid = new Guid(attrValue);
                        return true;

                    case 1:
                        type = attrValue;
                        return true;

                    default:
                        return false;
                }
            }
        });
        this.skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (names.indexOf(reader.getLocalName())) {
                    case 2:
                        runProperties = new RunProperties(reader);
                        return true;
                    case 3:
                        paragraphProperties = new ParagraphProperties(reader);
                        return true;
                    case 4:
                        // readString takes the first text; a self-closing t has nothing further to
                        // collect.
                        text = reader.readString();
                        if (reader.isEmptyElement()) return true;
                        // append the following text until the element ends
                        while (reader.getNodeType() != 15) {
                            // Each step moves on one node and appends its string until node type
                            // 15, the end element, so text spread over several nodes ends up as
                            // one value.
                            reader.read();
                            text = StringHelper.concat(text, reader.readString());
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public Run2() {
        initGuid();
    }

    private void initGuid() {
        // Copies into the existing instance instead of assigning Guid.EMPTY, so the field never
        // shares that object.
        Guid.EMPTY.copyTo(this.guid);
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);

        // The id is always written, as the upper-cased text of a copy of the guid wrapped in
        // braces, so the held Guid itself is not touched.
        writer.writeRelationshipAttribute("id", StringHelper.concatAll("{",
                StringHelper.toUpperCurrent(XmlConvert.fromGuid(guid.copy())), "}"));
        if (this.type != null) writer.writeRelationshipAttribute("type", this.type);

        if (this.runProperties != null)
            this.runProperties.writeTo("a", writer, "rPr");
        if (this.paragraphProperties != null)
            this.paragraphProperties.writeTo("a", writer, "pPr");
        // A null text writes no t element, while an empty string still writes one; the final false
        // argument is passed through to writeTextElement.
        if (this.text != null)
            writeTextElement("a", writer, "t", text, false);
        writer.writeEndElement();
    }

    public final RunProperties createRunProperties() {
        // Refuses a second rPr so an existing one, parsed or created, is not silently dropped.
        if (this.runProperties != null) throw new InvalidOperationException("Only one <rPr> element can be added.");
        this.runProperties = new RunProperties();
        return this.runProperties;
    }

    public final ParagraphProperties createParagraphProperties() {
        if (this.paragraphProperties != null)
            throw new InvalidOperationException("Only one <pPr> element can be added.");
        this.paragraphProperties = new ParagraphProperties();
        return this.paragraphProperties;
    }

    public final Guid getGuid() {
        return this.guid;
    }

    public final void setGuid(Guid value) {
        // The value is copied into the held Guid, so later changes to the caller's object do not
        // reach this run; getGuid, by contrast, returns the held instance itself.
        value.copyTo(this.guid);
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String value) {
        this.type = value;
    }

    public final RunProperties getRunProperties() {
        return this.runProperties;
    }

    public final ParagraphProperties getParagraphProperties() {
        return this.paragraphProperties;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String value) {
        this.text = value;
    }
}
