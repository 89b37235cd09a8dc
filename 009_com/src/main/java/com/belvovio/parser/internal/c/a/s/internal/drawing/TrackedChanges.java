/*
 * Reads a tracked-changes element: the text:track-changes attribute becomes a boolean, and each
 * changed-region child is parsed into a TrackedRegion and appended to a list in document order.
 * The attribute sits at index 0 and the child name at index 1 of one shared table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class TrackedChanges extends XmlParserBase
{
    private boolean trackChanges;

    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<TrackedRegion> changedRegions;


    private static final AttributeNames attributeNames = new AttributeNames(
        "text:track-changes", "changed-region");

    public TrackedChanges(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
    {
        super();
        // Sets trackChanges to true and creates the list before either pass, so a missing
        // attribute reads as true and the child pass always has a list to add to.
        applyDefaults();

        skipAttributes(reader, new AttributeHandler()
        {
            @Override
            public boolean handleAttribute(String localName, String value)
            {
                switch (attributeNames.indexOf(localName))
                {
                    case 0:
                        // Uses XmlConvert.parseBoolean, so the field is a plain boolean with no
                        // separate absent state.
                        trackChanges = com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.parseBoolean(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new ChildHandler()
        {
            @Override
            public boolean accept(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader element)
            {
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 1:
                        TrackedRegion region = new TrackedRegion(reader);
                        changedRegions.addItem(region);
                        return true;

                    default:
                        return false;
                }

            }
        });
    }

    public TrackedChanges()
    {
        super();
        applyDefaults();
    }

    private void applyDefaults()
    {
        trackChanges = true;
        changedRegions = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<>();
    }
}
