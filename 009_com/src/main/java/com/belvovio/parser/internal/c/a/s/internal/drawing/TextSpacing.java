/*
 * Holds one text spacing choice, wrapped with its name in a NamedChoice: a spcPct child is read as
 * PercentSpacing and a spcPts child as PointSpacing. Parsing keeps the last matching child, and
 * createTextSpacing builds an empty choice once. writeElement uses the stored name to cast the
 * choice back and write it with the a prefix.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class TextSpacing extends XmlParserBase
{
    private NamedChoice spacing;
    
    private static final AttributeNames spacingNames = new AttributeNames(
        "spcPct", "spcPts");
    
    public TextSpacing(XmlReader reader)
    {
        skipElements(reader, new XmlParserBase.ChildHandler()
        {
        	@Override
            public boolean accept(XmlReader child)
            {
                // Children are matched by local name, so either choice is found whatever prefix
                // the source uses.
                switch (spacingNames.toIndex(reader.getLocalName()))
                {
                    case 0:
                        spacing = new NamedChoice("spcPct", new PercentSpacing(reader));
                        return true;

                    case 1:
                        spacing = new NamedChoice("spcPts", new PointSpacing(reader));
                        return true;
                }

                return false;
            }
        });
    }

    public TextSpacing()
    {
    }


    public void writeElement(String prefix, UriMappingWriter writer, String localName)
    {
        writer.writeStartElement(prefix, localName, null);
        if (spacing != null)
        {
            // The stored name is always one of the two literals set in this class, so exactly one
            // case matches. For spcPts, for example, the PointSpacing is written with prefix a and
            // local name spcPts.
            switch (spacingNames.toIndex(spacing.getName()))
            {
                case 0:
                    ((PercentSpacing)spacing.getChoice()).writeElement("a", writer, spacing.getName());
                    break;

                case 1:
                    ((PointSpacing)spacing.getChoice()).writeElement("a", writer, spacing.getName());
                    break;
            }
        }
        writer.writeEndElement();
    }

    public final NamedChoice createTextSpacing(String name)
    {
        // Only one choice may exist, so a call made after parsing or a previous create throws.
        if (spacing != null)
            throw new InvalidOperationException("TextSpacing already is initialized.");

        switch (spacingNames.toIndex(name))
        {
            case 0:
                spacing = new NamedChoice("spcPct", new PercentSpacing());
                break;

            case 1:
                spacing = new NamedChoice("spcPts", new PointSpacing());
                break;

            // Any name other than spcPct or spcPts throws and leaves spacing null.
            default:
                throw new InvalidOperationException(StringHelper.concatAll("Wrong element: ", name));
        }
        return spacing;
    }

    public final NamedChoice getTextSpacing()
    {
        return spacing;
    }
}
