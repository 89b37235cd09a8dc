package com.belvovio.parser.internal.c.a.pd.internal.export;

import com.belvovio.parser.internal.c.a.pd.internal.ld.p;

/** 
 Visitor to create document.
 
*/
public class DocumentWriter extends XmlVisitorBase
{
	/** 
	 Initializes a new instance of the DocumentWriter class.

	 @param document Document.
	*/
	public DocumentWriter(com.belvovio.parser.internal.c.a.pd.internal.l0p.f document)
	{
		super(com.belvovio.parser.internal.c.a.pd.internal.l28y.i.EMPTY);

		com.belvovio.parser.internal.c.a.pd.internal.export.DocumentWriter.initDocument(this, document);
	}

	/**
	 * The counter and engine flag are set before the base initialize. The engine flag defaults to
	 * true.
	 */
	protected static void initDocument(DocumentWriter obj, com.belvovio.parser.internal.c.a.pd.internal.l0p.f document)
	{
		obj.drawingCount = 0;
		obj.newEngine = true;

		com.belvovio.parser.internal.c.a.pd.internal.export.XmlVisitorBase.initialize(obj);

		obj.document = document;
	}

	/** 
	 Document.
	*/
	public com.belvovio.parser.internal.c.a.pd.internal.l0p.f document;

	/** 
	 Sheet.
	*/
	public com.belvovio.parser.internal.c.a.pd.internal.l0p.i sheet;

	/** 
	 True, if we use DrawingImplementation.
	*/
	public boolean newEngine;

	/** 
	 Drawings counter.
	*/
	public int drawingCount;

	/** 
	 Set new engine flag.

	 @param page Current page.
	 @param isNewEngine True, if new engine must be used.
	*/
	@Override
	public void setNewEngine(p page, boolean isNewEngine)
	{
		this.newEngine = isNewEngine;
	}

	/** 
	 Adds sheet.

	 @param sheet New sheet.
	*/
	@Override
	public void addSheet(com.belvovio.parser.internal.c.a.pd.internal.lu.a_2 sheet)
	{
		// Drawing numbers passed to the sheet are one-based. After two counted pages, the next
		// sheet added gets 3.
		this.sheet.a(this.drawingCount + 1, sheet);
	}

	/** 
	 Write object.

	 @param value Value.
	*/
	@Override
	public void write(Object value)
	{
		this.document.mSJ.cU(value);
	}

	/** 
	 Write element.

	 @param element Element.
	*/
	@Override
	public void writeElement(com.belvovio.parser.internal.c.a.pd.internal.lk.b element)
	{
		this.document.mSJ.a(element);
	}

	/** 
	 Write element.

	 @param element Element.
	*/
	@Override
	public void writeHyperlink(com.belvovio.parser.internal.c.a.pd.internal.lh.c element)
	{
		this.document.mSJ.wa(element.dMm());
	}

	/** 
	 Write object.

	 @param value Cell value.
	 @param formats Cell formats.
	*/
	@Override
	public void writeObject(Object value, com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<com.belvovio.parser.internal.c.a.pd.internal.lk.b> formats)
	{
		this.document.mSJ.a(value, formats);
	}

	/** 
	 Write raw object.

	 @param value Cell value.
	*/
	@Override
	public void writeRawObject(Object value)
	{
		this.document.mSJ.eo(value);
	}

	/** 
	 Begin sheet processing.

	 @param value Page.
	*/
	@Override
	public void beginPage(com.belvovio.parser.internal.c.a.pd.internal.ld.j value)
	{
		// A new sheet is created on every page using the current newEngine. setNewEngine only
		// affects pages begun after it is called. Until the first beginPage, sheet is null and
		// addSheet and writeRow have no target.
		this.sheet = this.document.me(this.newEngine);

		this.sheet.d(value.qEB);
	}

	/** 
	 Increase drawing variable.

	 @param value Current drawing object.
	*/
	@Override
	public void endPage(com.belvovio.parser.internal.c.a.pd.internal.ld.o value)
	{
		// Only pages whose iqN is set raise the count. A null page is ignored.
		if (value != null && value.iqN)
		{
			this.drawingCount++;
		}
	}

	/** 
	 Write row.

	 @param row Row.
	*/
	@Override
	public void writeRow(com.belvovio.parser.internal.c.a.pd.internal.lk.c row)
	{
		// Rows always go to the sheet created by the most recent beginPage.
		this.sheet.d(row);
	}

	/** 
	 Sets value of the specified property 

	 @param name Property name.
	 @param value Property value.
	 @param setSmth If true than set.
	*/
	@Override
	public double a(String name, double value, boolean setSmth)
	{
		if (name != null)
		{
			switch (name)
			{
				// The exposed name is "drawingCounts", not the field name. The double is
				// truncated, so 2.9 stores 2.
				case "drawingCounts":
					this.drawingCount = (int)value;
					return value;

			}
		}

		return super.a(name, value, setSmth);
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
			switch (name)
			{
				case "drawingCounts":
					// The object form converts through eo, and it returns the original value
					// rather than the stored int.
					this.drawingCount = com.belvovio.parser.internal.c.a.pd.internal.l28y.m.eo(value);
					return value;
				case "sheet":
					return this.sheet = ((com.belvovio.parser.internal.c.a.pd.internal.l0p.i)value);
				case "isNewEngine":
					// The value is cast to Boolean before conversion, so any other type throws
					// ClassCastException.
					this.newEngine = com.belvovio.parser.internal.c.a.pd.internal.l28y.m.bf((Boolean)value);
					return value;
				case "document":
					return this.document = ((com.belvovio.parser.internal.c.a.pd.internal.l0p.f)value);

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
			// Names are matched exactly. Method names return a bound l28y.b on this object, fields
			// are returned directly, and unknown names fall through to the base.
			switch (name)
			{
				case "visitImage":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitImage");
				case "addCellFormat":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "addCellFormat");
				case "addFontStyle":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "addFontStyle");
				case "addBackground":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "addBackground");
				case "drawingCounts":
					return this.drawingCount;
				case "visitPageStart":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitPageStart");
				case "visitTableRowStart":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitTableRowStart");
				case "sheet":
					return this.sheet;
				case "isNewEngine":
					return this.newEngine;
				case "document":
					return this.document;
				case "startDocument":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "startDocument");
				case "addBorderStyle":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "addBorderStyle");
				case "addCellStyle":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "addCellStyle");
				case "visitPageEnd":
					return new com.belvovio.parser.internal.c.a.pd.internal.l28y.b(this, "visitPageEnd");
			}
		}

		return super.f(name, getField, getMethod, caseSensetive);
	}

	/** 
	 Gets value of the specified property 

	 @param name Property name.
	 @param getField Get field.
	 @param getMethod Get method.
	 @return Property value.
	*/
	@Override
	public double o(String name, boolean getField, boolean getMethod)
	{
		if (name != null)
		{
			switch (name)
			{
				// This is the numeric getter for the same "drawingCounts" name used by the
				// setters.
				case "drawingCounts":
					return this.drawingCount;
			}
		}

		return super.o(name, getField, getMethod);
	}
	/** 
	 Fill property names

	 @param propertyNames List of property names.
	*/
	@Override
	public void f(com.belvovio.parser.internal.c.a.pd.internal.l28k.a_2<String> propertyNames)
	{
		// These are the four names handled by the setters above, listed ahead of the base class
		// names.
		propertyNames.cU("drawingCounts");
		propertyNames.cU("sheet");
		propertyNames.cU("document");
		propertyNames.cU("isNewEngine");
		super.f(propertyNames);
	}
}
