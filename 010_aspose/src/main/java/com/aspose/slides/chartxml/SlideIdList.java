/*
 * Holds an ordered list of slide id entries, read from and written as repeated sldId children. The
 * list is created lazily: readElement, writeElement, both addSlideId overloads and getSlideIds
 * each create an empty list if none exists before using it. Entries keep document order on read,
 * are appended at the end by addSlideId, and are written back in list order.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class SlideIdList extends XmlElementBase
{

    public SlideIdListPropsParser slideIdListProps;
    public SlideIdListExtParser slideIdListExt;
    /**
     * Null until first needed; each method that uses it creates it on demand.
     */
    private List<SlideIdEntry> slideIds;
    private static final DrawingElementNames childNames = new DrawingElementNames("sldId");

    @Override
    protected void readElement(XmlReader reader) 
    {
        // Created before reading, so an empty or self-closing element leaves an empty list rather
        // than null.
        if (slideIds == null) 
        {
            slideIds = new List<SlideIdEntry>();
        }

        String endName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) 
        {
            return;
        }

        boolean skippedChild = false;

        while ((skippedChild && !reader.isAtEnd()) || reader.hasNextChild()) 
        {
            // node type 15 marks an end element
            if ((reader.getEventType() == 15) && StringHelper.isSameName(reader.getLocalName(), endName)) 
            {
                break;
            }

            skippedChild = false;

            // node type 1 marks a start element
            if (reader.getEventType() == 1) 
            {
                switch (childNames.indexOf(reader.getLocalName())) 
                {
                    case 0: 
                    {
                        // Each sldId becomes a new entry appended at the end, so duplicates are
                        // kept and order follows the document; three sldId children, for example,
                        // yield three entries in that order.
                        SlideIdEntry slideIdEntry = new SlideIdEntry(reader);
                        slideIds.addItem(slideIdEntry);
                        break;
                    }
                    default:
                        skippedChild = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(final XmlReader reader) 
    {
    }

    public SlideIdList(final XmlReader reader) 
    {
        super(reader);
        initChildren();
    }

    public SlideIdList() 
    {
        super();
        initChildren();
    }

    private void initChildren() 
    {
        // Both constructors bind these two public parser helpers to this instance.
        slideIdListProps = new SlideIdListPropsParserImpl(this);
        slideIdListExt = new SlideIdListExtParserImpl(this);
    }

    @Override
    public void writeElement(String prefix, final XmlWriter writer, String name) 
    {
        if (slideIds == null) 
        {
            slideIds = new List<SlideIdEntry>();
        }
        writer.writeStartElement(prefix, name, null);
        // With an empty list only the start and end of this element are written, with no sldId
        // children.
        for (SlideIdEntry slideIdEntry : slideIds) 
        {
            slideIdEntry.writeElement("p", writer, "sldId");
        }
        writer.writeEndElement();
    }

    /**
     * Creates a blank entry, appends it at the end and returns it so the caller can fill it in
     * place.
     */
    final SlideIdEntry addSlideId() 
    {
        if (slideIds == null) 
        {
            slideIds = new List<SlideIdEntry>();
        }

        SlideIdEntry slideIdEntry = new SlideIdEntry();
        slideIds.addItem(slideIdEntry);
        return slideIdEntry;
    }

    /**
     * Appends the given entry as it is, with no duplicate check.
     */
    final void addSlideId(SlideIdEntry value) 
    {
        if (slideIds == null) 
        {
            slideIds = new List<SlideIdEntry>();
        }

        slideIds.addItem(value);
    }

    public SlideIdEntry[] getSlideIds() 
    {
        if (slideIds == null) 
        {
            slideIds = new List<SlideIdEntry>();
        }
        // Returns the entries in list order; an empty list gives a zero-length array.
        return slideIds.toArray(new SlideIdEntry[0]);
    }
}
