/*
 * Keeps a chart data workbook's number formats in insertion order. They are read from the numFmt
 * children of a spreadsheet element and written back as numFmt children in the same order.
 * Iteration, size and copyTo all go through the backing list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;

@SuppressWarnings("WeakerAccess")
class NumberFormatCollection implements IGenericEnumerable<NumberFormatEntry>, ICollection<NumberFormatEntry>
{
	private List<NumberFormatEntry> formats = new List<NumberFormatEntry>();
	private ChartDataWorkbook workbook;

	/**
	 * Stores the workbook reference it is given; the collection starts empty.
	 */
	NumberFormatCollection(ChartDataWorkbook workbook)
	{
		this.workbook = workbook;
	}

	public void clear()
	{
		formats.clear();
	}

	@Override
	public int size()
	{
		return formats.size();
	}
	public NumberFormatEntry get_Item(int index)
	{
		return formats.get_Item(index);
	}

    void add(NumberFormatEntry nfe)
    {
        formats.addItem(nfe);
    }

	/**
	 * A null element does nothing. Loaded entries are appended after any that are already present,
	 * so loading twice without clear produces duplicates.
	 */
	void loadFormats(com.aspose.slides.dom.SheetElement xe)
	{
        if (xe == null)
            return;

        com.aspose.slides.dom.SheetElement[] formatElements =
                xe.getChildrenNamed("numFmt",
                        "http://schemas.openxmlformats.org/spreadsheetml/2006/main");

        for (int i = 0; i < formatElements.length; i++)
        {
            // Assumes every numFmt child is a NumFmtElement; any other kind throws
            // ClassCastException.
            com.aspose.slides.dom.NumFmtElement fe =
                    (com.aspose.slides.dom.NumFmtElement) formatElements[i];
            NumberFormatEntry nfe = new NumberFormatEntry();
            nfe.readFrom(fe);
            formats.addItem(nfe);
        }
	}

	/**
	 * One numFmt child is added per entry. With an empty collection the loop never touches xe.
	 */
	void saveFormats(com.aspose.slides.dom.SheetElement xe)
	{
		for (NumberFormatEntry nfe : formats)
		{
			com.aspose.slides.dom.SheetElement numFmt = xe
				.addChild("numFmt", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
			// The prefix is set to empty before the entry writes its code and id.
			numFmt.setPrefix("");
			nfe.writeTo((com.aspose.slides.dom.NumFmtElement) numFmt);
		}
	}

    @Override
    public IGenericEnumerator<NumberFormatEntry> iterator()
    {
        return formats.iterator();
    }

    @Override
    public void copyTo(com.aspose.slides.p6a2feef8.convert.ArrayUtil2 array, int index)
    {
        ((ICollection)formats).copyTo(array, index);
    }

    @Override
    public boolean isSynchronized()
    {
        // The collection is not synchronized, and it returns itself as the sync root.
        return false;
    }

    @Override
    public Object getSyncRoot()
    {
        return this;
    }
}
