/*
 * Reads the draw:shape-id and presentation:speed attributes of a slide transition element, keeping
 * the speed as a SizeEnum code, then consumes the rest of the element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;

public class SlideTransitionElement extends XmlParserBase {

    private String shapeId;
    private int speed;

    /**
     * The code for "medium", used for speed when the attribute is absent.
     */
    public static final int DEFAULT_SPEED = SizeEnum.parse("medium");

    private final static AttributeNames attributeNames = new AttributeNames(
            "draw:shape-id",
            "presentation:speed"
    );

    public SlideTransitionElement(final XmlReader reader) {
        initFields();

        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        shapeId = value;
                        return true;
                    case 1:
                        // SizeEnum.parse converts the attribute text to its code, replacing the
                        // default set by initFields.
                        speed = SizeEnum.parse(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        // Runs after the attributes, so the element's content is passed over and not stored.
        skipElement(reader);
    }

    public SlideTransitionElement() {
        initFields();
    }

    private void initFields() {
        speed = DEFAULT_SPEED;
    }

}
