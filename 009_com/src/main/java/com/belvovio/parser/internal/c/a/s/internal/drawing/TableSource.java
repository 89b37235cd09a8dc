/*
 * Reads five string attributes from a table source element, matching the names with their table:
 * prefix and ignoring any other attribute. After the attributes, skipElement is called on the same
 * reader, and no child content is stored. A field stays null when its attribute is absent. The
 * no-argument constructor leaves all five null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.ported.shared.ms.System.Xml.XmlReader;

/// <summary>
/// Table Source Class
/// </summary>
public class TableSource extends XmlParserBase {
    private String tableName;
    private String sourceName;
    private String objectName;
    private String userName;
    private String password;
    private final static AttributeNames attributeNames = new AttributeNames("table:name", "table:source-name", "table:object-name", "table:user-name", "table:password");

    public TableSource(final XmlReader xmlReader) {
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                // The match is on the full qualified name, so the same local names under a
                // different prefix are not recognized.
                switch (attributeNames.indexOf(attrName)) {
                    case 0:
                        tableName = attrValue;
                        return true;

                    case 1:
                        sourceName = attrValue;
                        return true;

                    case 2:
                        objectName = attrValue;
                        return true;

                    case 3:
                        userName = attrValue;
                        return true;

                    case 4:
                        password = attrValue;
                        return true;

                    default:
                        return false;
                }
            }
        });
        skipElement(xmlReader);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="TableSource"/> class.
    /// </summary>
    public TableSource() {
    }
}
