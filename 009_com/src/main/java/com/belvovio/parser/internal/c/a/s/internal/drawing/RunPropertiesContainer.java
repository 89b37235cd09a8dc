package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.shared.exceptions.EditException;
import com.belvovio.parser.internal.core.ported.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.shared.ms.System.Xml.XmlReader;

/// <summary>
/// Contains and manages run properties
/// </summary>
public class RunPropertiesContainer extends XmlParserBase {
    private RunProperties runProperties;
    /**
     * The table holds only rPr, so every other child element is skipped while parsing.
     */
    private final static AttributeNames elementName = new AttributeNames("rPr");

    public RunPropertiesContainer(final XmlReader xmlReader) {
        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader childReader) {
                // A repeated rPr replaces the one read before it.
                switch (elementName.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        runProperties = new RunProperties(xmlReader);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="RunPropertiesContainer"/> class.
    /// </summary>
    public RunPropertiesContainer() {
    }

    /// <summary>
    /// Writes to element by using the specified XML writer.
    /// </summary>
    /// <param name="prefix">The prefix.</param>
    /// <param name="xmlWriter">The XML writer.</param>
    /// <param name="elementName">Name of the element.</param>
    public void writeElement(String prefix, UriMappingWriter xmlWriter, String elementName) {
        // The wrapper is written even when no rPr is present, giving an empty element.
        xmlWriter.writeStartElement(prefix, elementName, null);

        if (runProperties != null) {
            // The child is always written as a:rPr, independent of the wrapper's prefix.
            runProperties.writeElement("a", xmlWriter, "rPr");
        }

        xmlWriter.writeEndElement();
    }

    /// <summary>
    /// Adds textRun properties
    /// </summary>
    /// <returns>
    /// RunProperties instance
    /// </returns>
    /// <exception cref="EditException">Only one rPr can be added.</exception>
    public final RunProperties addRunProperties() {
        // Only one rPr is allowed; a second call throws instead of replacing the first.
        if (runProperties != null)
            throw new EditException("Only one <rPr> element can be added.");

        runProperties = new RunProperties();
        return runProperties;
    }

    /// <summary>
    /// Gets the run properties.
    /// </summary>
    public final RunProperties getRunProperties() {
        return runProperties;
    }
}
