/*
 * Keeps an ordered list of custom document properties and writes them as a custom-properties
 * element. The list is filled either from the "property" children of an element, through
 * skipElements, or one at a time through addProperty. writeElement opens the element in the
 * custom-properties namespace and declares the "vt" prefix only when the writer has no prefix yet
 * for the variant-types namespace. It then writes each property as a "property" child in list
 * order and closes the element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.sheets.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.TypeHelper;

import java.util.Iterator;

public class CustomPropertyList extends XmlParserBase
{
	private GenericList<CustomProperty> properties;
	
	private static final AttributeNames propertyName = new AttributeNames("property");
	
	public CustomPropertyList(XmlReader reader)
	{
		initProperties();		
		skipElements(reader, new ChildHandler() {
	
			@Override
			public boolean accept(XmlReader element)
			{
				switch (propertyName.indexOf(reader.getName()))
				{
					case 0:  {
							CustomProperty property = new CustomProperty(reader);
							properties.addItem(property);
						} return true;
					default: return false;
				}
				
			}
		});
	}
	
	public CustomPropertyList()
	{
		initProperties();
	}
	
	private void initProperties()
	{
		this.properties = new GenericList<CustomProperty>();
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String localName)
	{
		// The prefix argument is not used; the element is written with an empty prefix, so the
		// custom-properties namespace becomes its default namespace.
		writer.writeStartElement("", localName, "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties");
		if (writer.findPrefix("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes") == null)
			writer.writeNamespaceAttribute("xmlns", "vt", null, "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes");
		Iterator iterator_ = this.properties.getEnumerator();
		try
		{
			while (iterator_.hasNext())
				((CustomProperty)iterator_.next()).writeElement("", writer, "property");
		}
		finally
		{
			// The finally block disposes the enumerator only when it implements Disposable, and it
			// runs even if writing a property throws.
			if (TypeHelper.isInstance(iterator_, Disposable.class))
				((Disposable)iterator_).dispose();
		}
		writer.writeEndElement();
	}

	/**
	 * Appends a default-constructed property at the end and returns it for the caller to fill in;
	 * it is written after any properties already in the list.
	 */
	public final CustomProperty addProperty()
	{
		CustomProperty property = new CustomProperty();
		properties.addItem(property);
		return property;
	}
	
	public final CustomProperty[] getProperties()
	{
		// Returns the properties as an array in insertion order; with no properties the array is
		// empty.
		return properties.toArray(new CustomProperty[0]);
	}
}
