package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/** Element holding a list of <code>cat</code> (Category) children. */
public  class CategoryList extends XmlElementBase
{
	/** Accessor for the list of categories. */
	public CategoryListAccessor listAccessor;
	/** Accessor for a single category. */
	public CategoryAccessor itemAccessor;
	
	/**
	 * Created on the first read, write or newCategory call. Categories are written in the order
	 * they were added.
	 */
	private List<Category> categories;
	
	private static final DrawingElementNames childKeys = new DrawingElementNames(
		"cat");
	@Override
	protected void readElement(XmlReader r)
	{
		if (categories == null)
			categories = new List<Category>();
		
		
		// Tag name of this element. The loop below stops only at an end tag with this same name.
		String name = r.getName();
		parseAttributes(r);
		
		if (r.isEmptyElement())
			return;
		
		boolean unknownNode = false;
		
		// Node type 15 is an end element; stop at the end tag of this element.
		while (((unknownNode && !r.isAtEnd()) || r.hasNext())
				&& (r.getNodeType() != 15 || !StringHelper.areEqual(r.getName(), name)))
		{
			// Reset on each pass so that only the node just examined counts as unrecognised.
			unknownNode = false;
			
			// Node type 1 is a start element.
			if (r.getNodeType() == 1)
			{
				switch (childKeys.indexOf(r.getName()))
				{
					case 0:
						Category value0 = new Category(r);
						categories.addItem(value0);
						break;
					default:
						r.skip();
						unknownNode = true;
						break;
				}
			}
		}
	}
	
	/**
	 * This element takes no attributes, so any attributes present are ignored.
	 */
	private void parseAttributes(XmlReader r)
		{
			
			
		}
	
	public CategoryList(XmlReader r)
	{
		super(r);
		initFields();
	}
	
	public CategoryList()
	{
		initFields();
	}
	
	private void initFields()
	{
		listAccessor = new CategoryListAccessorImpl(this);
		itemAccessor = new CategoryAccessorImpl(this);
		
	}
	
	@Override
	public void writeElement(String namespace, XmlWriter w, String name)
	{
		if (categories == null)
			categories = new List<Category>();
		
		w.writeStartElement(namespace, name, null);
		for (Category r : categories)
		{
			// Children always use the dgm prefix and the cat tag, whatever namespace and name this
			// element was written with.
			r.writeElement("dgm", w, "cat");
		}
		
		w.writeEndElement();
	}
	
	final Category newCategory()
	{
		
		if (categories == null)
			categories = new List<Category>();
		
		Category r = new Category();
		categories.addItem(r);
		return r;
	}
	
	final void addCategory(Category r)
	{
		categories.addItem(r);
	}
	/** Returns the <code>cat</code> (Category) children. */
	public Category[] getCategories()
	{
		return categories.toArray(new Category[] {});
	}
	
	
	
}
