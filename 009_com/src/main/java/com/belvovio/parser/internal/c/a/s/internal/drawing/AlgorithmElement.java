/*
 * Reads the single Algorithm attribute from an XML element into a string field and then skips the
 * element. Unlike its siblings it has no writer, and the getter returns null when the attribute
 * was absent or the no-argument constructor was used.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.api.shared.internal.helpers.AttributeNames;

public class AlgorithmElement extends XmlParserBase
{
    private String algorithm;

    private static final AttributeNames attrNames = new AttributeNames("Algorithm");

    public AlgorithmElement(final XmlReader reader)
    {
        skipAttributes(reader, new XmlParserBase.AttributeHandler()
        {
            @Override
            public boolean handleAttribute(String name, String value)
            {
                // Only index 0 of the one-name table is kept; any other attribute reports false.
                switch (attrNames.indexOf(name))
                {
                    case 0:
                        AlgorithmElement.this.algorithm = value;
                        break;

                    default:
                        return false;
                }

                return true;
            }
        });

        skipElement(reader);
    }

    public AlgorithmElement()
    {
    }

    public final String getAlgorithm()
    {
        return algorithm;
    }
}
