/*
 * Models a sort state with column and case flags, a sort method, a range reference, a list of sort
 * conditions and an optional extension list. The reading constructor resets defaults, reads the
 * four attributes, then collects sortCondition and extLst children. writeElement writes each
 * attribute except ref only when it differs from its default, then the conditions in order, and
 * the extension list last. One AttributeNames table covers attributes at indices 0 to 3 and child
 * elements at 4 and 5.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class SortState extends XmlParserBase
{
    private boolean sortColumns;
    private boolean caseSensitive;
    private int sortMethod;
    private String reference;
    private GenericList<SortCondition> sortConditions;
    private SortExtensionList extList;
    
    /**
     * Index of the none method. It serves as the initial sortMethod and decides whether
     * writeElement omits the attribute.
     */
    public static final int defaultSortMethod = SortMethod.toIndex("none");
    
    private static final AttributeNames keyNames = new AttributeNames(
        "columnSort", "caseSensitive", "sortMethod", "ref",
        "sortCondition", "extLst");
    
    public SortState(XmlReader reader)
    {
    	initialize();
    	skipAttributes(reader, new XmlParserBase.AttributeHandler()
        {
        	@Override
            public boolean handleAttribute(String attributeName, String attributeValue)
            {
                switch (keyNames.toIndex(attributeName))
                {
                    case 0:
                        sortColumns = XmlConvert.toBoolean(attributeValue);
                        return true;
                    case 1:
                        caseSensitive = XmlConvert.toBoolean(attributeValue);
                        return true;
                    case 2:
                        // Stores the SortMethod index so writeElement can compare it with
                        // defaultSortMethod and map it back through SortMethod.toName.
                        sortMethod = SortMethod.toIndex(attributeValue);
                        return true;
                    case 3:
                        reference = attributeValue;
                        return true;
                }

                return false;
            }
        });
    	
    	skipElements(reader, new XmlParserBase.ChildHandler()
        {
        	@Override
            public boolean accept(XmlReader child)
            {
                // Child elements use indices 4 and 5 of the shared table. Every sortCondition is
                // appended, while a repeated extLst replaces the earlier one.
                switch (keyNames.toIndex(reader.getName()))
                {
                    case 4:
                        SortCondition condition = new SortCondition(reader);
                        sortConditions.addItem(condition);
                        return true;
                    case 5:
                        extList = new SortExtensionList(reader);
                        return true;
                }

                return false;
            }
        });
    }

    public SortState()
    {
    	initialize();
    }

    private void initialize()
    {
        sortColumns = false;
        caseSensitive = false;
        sortMethod = defaultSortMethod;
        // The list is created here so that sortCondition children and writeElement always find a
        // list, possibly empty.
        sortConditions = new GenericList<SortCondition>();
    }

    public void writeElement(String prefix, UriMappingWriter writer, String localName)
    {
        writer.writeStartElement(prefix, localName, null);
        // Flags are written only when true, so the value written is always 1 and a false flag is
        // left out.
        if (sortColumns)
            writer.writeRelationshipAttribute("columnSort", sortColumns ? "1" : "0");
        if (caseSensitive)
            writer.writeRelationshipAttribute("caseSensitive", caseSensitive ? "1" : "0");
        // A method equal to the none default is omitted; any other stored index is written back as
        // its name.
        if (sortMethod != defaultSortMethod)
            writer.writeRelationshipAttribute("sortMethod", SortMethod.toName(sortMethod));

        // ref has no default check and is written on every call with whatever the ref attribute
        // supplied.
        writer.writeRelationshipAttribute("ref", reference);
        
        Iterator iterator = sortConditions.getIterator();
        try
        {
            while (iterator.hasNext())
            {
            	((SortCondition)iterator.next()).writeElement("ssml", writer, "sortCondition");
            }
        }
        finally
        {
            // Iterators that implement Disposable are released even if writing a condition throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }
        
        // The extension list is written after all conditions, and only when one was read.
        if (extList != null)
            extList.writeElement("ssml", writer,  "extLst");
        writer.writeEndElement();
    }
}
