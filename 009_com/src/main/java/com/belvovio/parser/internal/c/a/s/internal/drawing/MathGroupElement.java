/*
 * Models a math group element with an optional groupChrPr properties child and an e child holding
 * the grouped content. The reader constructor fills whichever children are present. writeElement
 * writes groupChrPr only when it is set, then e, both under the "m" prefix.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class MathGroupElement extends XmlParserBase {
    private MathGroupCharProps mathGroupChar;
    private LimitElement mathElements;

    private final static AttributeNames attributeNames = new AttributeNames(
            "groupChrPr",
            "e"
    );

    public MathGroupElement(final XmlReader reader) {
        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // groupChrPr is optional: mathGroupChar stays null when it is absent, and
                        // setMathGroupChar can set or clear it later.
                        mathGroupChar = new MathGroupCharProps(reader);
                        break;
                    case 1:
                        mathElements = new LimitElement(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Only the e child is created, because writeElement always writes it but skips a null
     * mathGroupChar.
     */
    public MathGroupElement() {
        mathElements = new LimitElement();
    }

    public void writeElement(String namespacePrefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(namespacePrefix, localName, null);
        if (mathGroupChar != null) {
            mathGroupChar.writeElement("m", writer, "groupChrPr");
        }
        // Written unconditionally and after groupChrPr, so the properties child always comes
        // before the content.
        mathElements.writeElement("m", writer, "e");
        writer.writeEndElement();
    }

    public final void setMathGroupChar(MathGroupCharProps mathGroupChar) {
        this.mathGroupChar = mathGroupChar;
    }

    public final MathGroupCharProps getMathGroupChar() {
        return mathGroupChar;
    }

    public final LimitElement getMathElements() {
        return mathElements;
    }
}
