/*
 * Parses a section of index templates by local name. An index-title-template child becomes an
 * ExtensionList3, and each bibliography-entry-template child is appended to the entries list as an
 * IndexEntry. No attributes are read.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class IndexSection extends XmlParserBase
{
    private ExtensionList3 extensionList;
    /**
     * Created by initialize in both constructors, so it is empty rather than null when no entries
     * appear.
     */
    private GenericList<IndexEntry> entries;
    
    
    private static final AttributeNames templateNames = new AttributeNames(
        "index-title-template",
        "bibliography-entry-template");
    
    public IndexSection(XmlReader reader)
    {
    	initialize();
    	skipElements(reader, new XmlParserBase.ChildHandler()
        {
        	@Override
            public boolean accept(XmlReader child)
            {
                switch (templateNames.toIndex(reader.getLocalName()))
                {
                    case 0:
                        // A second index-title-template replaces the first, so only the last one
                        // is kept.
                        extensionList = new ExtensionList3(reader);
                        return true;
                        
                    case 1:
                        IndexEntry entry = new IndexEntry(reader);
                        entries.addItem(entry);
                        return true;
                }

                return false;
            }
        });
    }

    public IndexSection()
    {
    	initialize();
    }

    private void initialize()
    {
        entries = new GenericList<IndexEntry>();
    }
}
