package com.belvovio.parser.internal.c.a.pd.internal.export;

/**
 * Visitor that forwards every written value, column width, cell and row boundary to the held
 * contentWriter. It exposes that writer under the property name "content".
 */
public class ContentWriter extends XmlVisitorBase
{
	/** 
	 Initializes a new instance of the ContentWriter class.

	 @param contentWriter Content writer.
	*/
	public ContentWriter(com.belvovio.parser.internal.c.a.pd.internal.l0t.a_2 contentWriter)
	{
		super(com.belvovio.parser.internal.c.a.pd.internal.l28y.i.EMPTY);

		com.belvovio.parser.internal.c.a.pd.internal.export.ContentWriter.initContent(this, contentWriter);
	}

	protected static void initContent(ContentWriter obj, com.belvovio.parser.internal.c.a.pd.internal.l0t.a_2 contentWriter)
	{
		// The base state is set up before the writer is stored, so base initialization cannot
		// overwrite the field.
		com.belvovio.parser.internal.c.a.pd.internal.export.XmlVisitorBase.initialize(obj);

		obj.contentWriter = contentWriter;
	}

	/** 
	 Content writer.
	*/
	public com.belvovio.parser.internal.c.a.pd.internal.l0t.a_2 contentWriter;

	/** 
	 Write object.

	 @param value Value
	 @param formats Element format.
	*/
	@Override
	public void writeObject(Object value, com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<com.belvovio.parser.internal.c.a.pd.internal.lk.b> formats)
	{
		this.contentWriter.es(value);
	}

	/** 
	 Write column widths.

	 @param page Page object.
	*/
	@Override
	public void beginPage(com.belvovio.parser.internal.c.a.pd.internal.ld.j page)
	{
		// Emits one dc call per column in index order. A page with no columns emits nothing.
		if (page.qEB.iny > 0)
		{
			for (int index = 0, size = page.qEB.iny; index < size; index++)
			{
				// Widths are rounded up, so 12.2 becomes 13 and 12.0 stays 12.
				this.contentWriter.dc((int)Math.ceil(page.qEB.Uv(index).ipL));
			}
		}
	}

	/** 
	 Finish page processing.

	 @param page Page object.
	*/
	@Override
	public void endPage(com.belvovio.parser.internal.c.a.pd.internal.ld.o page)
	{
		this.contentWriter.dCv();
	}

	/** 
	 Visit region.

	 @param cell Cell.
	 @param rowFormat Row format.
	 @param includeFirstCell True, if first cell must be included.
	*/
	@Override
	public void writeRegion(com.belvovio.parser.internal.c.a.pd.internal.lk.a_2 cell, Object rowFormat, boolean includeFirstCell)
	{
		// A cell whose mSH is null produces no output at all, not even the row start and end.
		if (cell.mSH != null)
		{
			// The order is fixed: open the row, optionally write element 0 of the row's gPN(),
			// write this cell, then close the row.
			writeRow(cell.gPo());

			if (includeFirstCell)
			{
				writeCellContent((com.belvovio.parser.internal.c.a.pd.internal.lk.a_2)cell.gPo().gPN().Uv(0), rowFormat);
			}

			writeCellContent(cell, rowFormat);

			endRow(cell.gPo());
		}
	}

	/** 
	 Visit cell content

	 @param cell Cell.
	 @param rowFormat Row format.
	*/
	@Override
	public void writeCellContent(com.belvovio.parser.internal.c.a.pd.internal.lk.a_2 cell, Object rowFormat)
	{
		// Every dY is paired with the dwq at the end, even when the cell has no fragments.
		this.contentWriter.dY(cell.iqT, cell.fQm());

		if (cell.qEA  != null)
		{
			com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2 rows = cell.qFp;
			for (int rowIndex = 0; rowIndex < rows.iny; rowIndex++)
			{
				com.belvovio.parser.internal.c.a.pd.internal.ld.i row = (com.belvovio.parser.internal.c.a.pd.internal.ld.i)rows.Uv(rowIndex);
				com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2 fragments = row.mSU;
				for (int fragmentIndex = 0; fragmentIndex < fragments.iny; fragmentIndex++)
				{
					com.belvovio.parser.internal.c.a.pd.internal.ld.e textFragment = (com.belvovio.parser.internal.c.a.pd.internal.ld.e)fragments.Uv(fragmentIndex);
					// Fragments are written row by row, then fragment by fragment, each with the
					// cell's dED() flag and the caller's rowFormat.
					this.contentWriter.a(textFragment.mSH, cell.dED(), rowFormat);
				}
			}
		}

		this.contentWriter.dwq();
	}

	/** 
	 Visit row end.

	 @param row Row.
	*/
	@Override
	public void endRow(com.belvovio.parser.internal.c.a.pd.internal.lk.c row)
	{
		this.contentWriter.dw(row.gOW());
	}

	/** 
	 Sets value of the specified property 

	 @param name Property name.
	 @param value Property value.
	 @param setSmth If true than set.
	*/
	@Override
	public Object b(String name, Object value, boolean setSmth)
	{
		if (name != null)
		{
			// The name must match exactly. The cast throws ClassCastException if the value is not
			// an l0t.a_2. Any other name goes to the base.
			switch (name)
			{
				case "content":
					return this.contentWriter = ((com.belvovio.parser.internal.c.a.pd.internal.l0t.a_2)value);

			}
		}

		return super.b(name, value, setSmth);
	}

	/** 
	 Gets value of the specified property 

	 @param name Property name.
	 @param getField Get field.
	 @param getMethod Get method.
	 @param caseSensetive Case sensetive.
	 @return Property value.
	*/
	@Override
	public Object f(String name, boolean getField, boolean getMethod, boolean caseSensetive)
	{
		if (name != null)
		{
			// Names are matched exactly, whatever caseSensetive says. Method names return a bound
			// l28y.b on this object, and unknown names fall through to the base.
			switch (name)
			{
				case "visitRegionStart":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitRegionStart");
				case "visitPageStart":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitPageStart");
				case "visitTableRowEnd":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableRowEnd");
				case "content":
					return this.contentWriter;
				case "addCellStyle":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "addCellStyle");
				case "visitTableCellStart":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableCellStart");
				case "visitPageEnd":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitPageEnd");
			}
		}

		return super.f(name, getField, getMethod, caseSensetive);
	}
	/** 
	 Fill property names

	 @param propertyNames List of property names.
	*/
	@Override
	public void f(com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<String> propertyNames)
	{
		// "content" is listed ahead of the base class names.
		propertyNames.cU("content");
		super.f(propertyNames);
	}
}
