/*
 * Reads a single boolean table:execute attribute and then moves past the element with skipElement,
 * so no child content is handed to a handler.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;

public class ExecuteElement extends XmlParserBase {
    // Attributes
    private boolean execute;

    private static final AttributeNames attributeNames = new AttributeNames(
        "table:execute"
    );

    // Constructors

    public ExecuteElement(XmlReader reader)
    {
        // The default of true is set first, so the flag is only false when the attribute is
        // present and XmlConvert.parseBoolean returns false for its value.
        initDefaults();

        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                // Only position 0 is recognised; every other attribute name makes the handler
                // return false.
                switch (attributeNames.parse(name)) {
                    case 0: {
                        // table:execute

                        execute = XmlConvert.parseBoolean(value);

                        return true;
                    }

                    default:
                        return false;
                }
            }
        });

        // skipElement is used instead of skipElements, so no child handler is registered for this
        // element.
        skipElement(reader);
    }

    public ExecuteElement()
    {
        initDefaults();
    }

    private void initDefaults()
    {
        this.execute = true;
    }
}
