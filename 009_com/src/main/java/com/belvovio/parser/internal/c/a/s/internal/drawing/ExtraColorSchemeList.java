/*
 * Holds an ordered list of ExtraColorScheme entries, filled either by reading an element's
 * children or by addExtraColorScheme, and writes them back out in the same order. Both the reading
 * constructor and writeElement use the element name extraClrScheme. A list read from XML and then
 * written again therefore keeps one child for each parsed entry.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.ported.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.ported.shared.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.ported.shared.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// <summary>
/// Extra Color Scheme List Class
/// </summary>
public class ExtraColorSchemeList extends XmlParserBase {
    /**
     * Both constructors create this list empty through initDefaults, so it is never null. Entries
     * keep insertion order, which writeElement follows.
     */
    private GenericList<ExtraColorScheme> extraColorSchemes;
    private final static AttributeNames attributeName = new AttributeNames("extraClrScheme");

    public ExtraColorSchemeList(final XmlReader xmlReader) {
        initDefaults();

        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader childReader) {
                // Only children whose local name is extraClrScheme are parsed and appended.
                // Returning false for any other name leaves that child to skipElements.
                switch (attributeName.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        ExtraColorScheme extraColorScheme = new ExtraColorScheme(xmlReader);
                        extraColorSchemes.addItem(extraColorScheme);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ExtraColorSchemeList"/> class.
    /// </summary>
    public ExtraColorSchemeList() {
        initDefaults();
    }

    private void initDefaults() {
        extraColorSchemes = new GenericList<ExtraColorScheme>();
    }

    /// <summary>
    /// Writes to element by using the specified XML writer.
    /// </summary>
    /// <param name="prefix">The prefix.</param>
    /// <param name="xmlWriter">The XML writer.</param>
    /// <param name="elementName">Name of the element.</param>
    public void writeElement(String prefix, UriMappingWriter xmlWriter, String elementName) {
        xmlWriter.writeStartElement(prefix, elementName, null);

        // An empty list still writes the start and end tags, which gives an empty container
        // element.
        Iterator<ExtraColorScheme> iterator = extraColorSchemes.getIterator();
        try {
            while (iterator.hasNext()) {
                ExtraColorScheme item = iterator.next();
                item.writeElement("a", xmlWriter, "extraClrScheme");
            }
        } finally {
            // The finally block releases the iterator if it implements Disposable, even when
            // writing an item throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        xmlWriter.writeEndElement();
    }

    /// <summary>
    /// Adds the extra color scheme.
    /// </summary>
    /// <returns>ExtraColorScheme instance</returns>
    public final ExtraColorScheme addExtraColorScheme() {
        ExtraColorScheme item = new ExtraColorScheme();
        extraColorSchemes.addItem(item);
        return item;
    }

    /// <summary>
    /// Gets the extra color schemes.
    /// </summary>
    public final ExtraColorScheme[] getExtraColorSchemes() {
        // Returns the current entries as an array in list order. An empty list gives a zero-length
        // array.
        return extraColorSchemes.toArray(new ExtraColorScheme[0]);
    }
}
