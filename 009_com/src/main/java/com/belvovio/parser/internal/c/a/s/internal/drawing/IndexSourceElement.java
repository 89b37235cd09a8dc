/*
 * Reads an index source element: four text attributes and up to two children, a user-index-source
 * parsed as a TableOfContentsElement and an index-body parsed as an IndexBody. Attribute and child
 * names share one attributeNames table, where positions 0 to 3 are attributes and 4 and 5 are
 * children. Children that are absent stay null after parsing, while the no-argument constructor
 * creates empty instances of both.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;

public class IndexSourceElement extends XmlParserBase {
    // Attribute

    private String styleName;

    private String name;

    /**
     * Stored as a byte from the base class parseBoolean; it holds -1 until a text:protected
     * attribute is read.
     */
    private byte protectionKind;

    private String protectionKey;

    // Child elements

    // user-index-source

    private TableOfContentsElement userIndexSource;

    // index-body

    private IndexBody indexBody;

    // Static members

    private static final AttributeNames attributeNames = new AttributeNames(
        "text:style-name",
        "text:name",
        "text:protected",
        "text:protection-key",
        "user-index-source",
        "index-body"
    );

    // Constructors

    public IndexSourceElement(final XmlReader reader) {
        initDefaults();

        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String value) {
                // Names at positions 4 and 5 are element names, so they fall to the default branch
                // here and are not treated as attributes.
                switch (attributeNames.parse(attrName)) {
                    default:
                        return false;

                    case 0:
                        // text:style-name

                        styleName = value;

                        return true;

                    case 1:
                        // text:name

                        name = value;

                        return true;

                    case 2:
                        // text:protected

                        protectionKind = parseBoolean(value);

                        return true;

                    case 3:
                        // text:protection-key

                        protectionKey = value;

                        return true;
                }
            }
        });

        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // Any child name other than user-index-source or index-body returns false; a
                // repeated child of either kind replaces the object read earlier.
                switch (attributeNames.parse(
                    reader.getName()))
                {
                    default:
                        return false;

                    case 4:
                        // user-index-source

                        userIndexSource = new TableOfContentsElement(reader);

                        break;

                    case 5:
                        // index-body

                        indexBody = new IndexBody(reader);

                        break;
                }

                // Reached only through the two break statements, so true is returned just for the
                // two accepted child names.
                return true;
            }
        });
    }

    public IndexSourceElement() {
        initDefaults();

        // Unlike the reader constructor, which can leave both children null, this constructor
        // supplies empty children.
        userIndexSource = new TableOfContentsElement();

        indexBody = new IndexBody();
    }

    // Methods

    private void initDefaults() {
        // -1 is kept when text:protected is missing, so a maintainer can tell an absent attribute
        // from a parsed one by this value.
        this.protectionKind = -1;
    }
}
