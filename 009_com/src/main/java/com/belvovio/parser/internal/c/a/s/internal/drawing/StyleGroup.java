/*
 * Reads a style group element: style:name and style:display-name attributes are stored as strings,
 * and each placeholder child is parsed into a Placeholder and appended to a list. Only the style
 * name is exposed, through getStyleName. One name table serves both passes, with indexes 0 and 1
 * for attributes and 2 for the child element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class StyleGroup extends XmlParserBase
{

    private String displayName;

    private String styleName;

    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<Placeholder> placeholders;



    private static final AttributeNames attributeNames = new AttributeNames(
        "style:name", "style:display-name", "placeholder");

    public StyleGroup(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
    {
        super();
        // Must run before the child pass, since the placeholder case adds to the list this
        // creates.
        initLists();

        skipAttributes(reader, new AttributeHandler()
        {
            @Override
            public boolean handleAttribute(String localName, String value)
            {
                switch (attributeNames.indexOf(localName))
                {
                    case 0:
                        styleName = value;
                        return true;

                    case 1:
                        displayName = value;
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
                // Children other than placeholder return false; a child whose name matches an
                // attribute entry also lands in the default branch, because only case 2 is handled
                // here.
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 2:
                        Placeholder placeholder = new Placeholder(reader);
                        placeholders.addItem(placeholder);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    public StyleGroup()
    {
        super();
        initLists();
    }

    private void initLists()
    {
        placeholders = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<>();
    }

    public final String getStyleName()
    {
        return styleName;
    }
}
