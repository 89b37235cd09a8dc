/*
 * Holds a tm string, a fmla string and an optional val child, read from XML attributes and child
 * elements and written back out. The defaults are tm "indefinite" and an empty fmla, and writeTo
 * writes each attribute only when it differs from its default. As a result, an attribute whose
 * value equals its default is dropped when written back. One name table serves both steps: tm and
 * fmla are matched as attributes and val as a child element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.shared.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Xml.XmlReader;

public class TextFormula extends XmlParserBase {
    private String tmText;
    private String formula;
    private ValueElement3 value;

    private static final AttributeNames attributeNames = new AttributeNames(
            "tm", //0
            "fmla", //1
            "val" //2
    );

    public TextFormula(XmlReader reader) {
        // Setting the defaults first means a missing tm or fmla attribute leaves "indefinite" or
        // "" in place, which writeTo then omits.
        resetDefaults();

        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        tmText = value;
                        return true;

                    case 1:
                        formula = value;
                        return true;

                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Only index 2 is accepted here; a child element named tm or fmla returns false
                // like any unknown name.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 2:
                        value = new ValueElement3(reader);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    public TextFormula() {
        resetDefaults();
    }

    private void resetDefaults() {
        tmText = "indefinite";
        formula = "";
    }

    public void writeTo(String namespacePrefix, UriMappingWriter writer, String nodeName) {
        writer.writeStartElement(namespacePrefix, nodeName, null);

        // For example, tm "5" is written, while tm "indefinite" produces no attribute. A null set
        // through setTmText also differs from the default and is passed on to the writer.
        if (!"indefinite".equals(tmText)) {
            writer.writeRelationshipAttribute("tm", tmText);
        }

        // An empty formula is omitted, so reading and writing an element without fmla adds no
        // attribute.
        if (!"".equals(formula)) {
            writer.writeRelationshipAttribute("fmla", formula);
        }

        if (value != null) {
            value.writeTo("p", writer, "val");
        }

        writer.writeEndElement();
    }

    /**
     * Creates the val child once and returns it for filling in; a second call throws rather than
     * replacing it.
     */
    public final ValueElement3 addValue() {
        if (value != null) {
            throw new InvalidOperationException("Only one <val> element can be added.");
        }

        value = new ValueElement3();
        return value;
    }

    public final String getTmText() {
        return tmText;
    }

    /**
     * No check is made here; any value, including "indefinite", is stored as is and only compared
     * when writing.
     */
    public final void setTmText(String value) {
        tmText = value;
    }

    public final String getFormula() {
        return formula;
    }

    public final void setFormula(String value) {
        formula = value;
    }

    public final ValueElement3 getValue() {
        return value;
    }
}
