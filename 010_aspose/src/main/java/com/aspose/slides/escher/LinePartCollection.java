/*
 * Wraps an EscherBinaryAtom whose data holds a sequence of entries. getFilteredItems parses that
 * data with EntryList.readEntries over a MemoryStream and returns a new list holding only the
 * entries whose isIgnored is false.
 */
package com.aspose.slides.escher;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.formats.binaryio.EntryItem;
import com.aspose.slides.formats.binaryio.EntryList;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class LinePartCollection extends EscherBinaryAtom
{
    public LinePartCollection(int recVer, int recInstance) 
    {
        super(recVer, recInstance);
    }

    /** 
     Reads the entries from the atom data and returns those that are not ignored.
    */
    public List<EntryItem> getFilteredItems()
    {
        List<EntryItem> gaps = new List<EntryItem>();
        // Each call parses getData() again and builds a fresh list, so entries are read in stored
        // order every time.
        for (EntryItem pair : (Iterable<EntryItem>)EntryList.readEntries(new MemoryStream(getData())))
        {
            if (!pair.isIgnored())
            {
                gaps.addItem(pair);
            }
        }
        return gaps;
    }
}
