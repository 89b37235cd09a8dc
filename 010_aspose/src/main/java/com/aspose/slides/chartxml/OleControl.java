package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * An OLE control element with persistence and r:id attributes and any number of ocxPr children,
 * kept in document order.
 */
public class OleControl extends XmlElementBase
{
	public ElementHandler2 properties;
	public LinkedBinary linkedBinary;

	@Override
	protected void readElement(XmlReader source)
	{
		// Defaults are applied only when the fields are still null, and before reading, so
		// attributes and children read afterwards override them. The no-arg constructor sets only
		// the controls list, so writeElement and getPersistence need a read or a setter call first.
		if (this.persistence == null)
			this.persistence = DEFAULT_PERSISTENCE;
		if (this.controls == null)
			this.controls = new List<ControlProperty>();
		String name = source.getName();
		readAttributes(source);
		if (source.isEmptyElement()) return;

		//allow skipping reader.next after an unmatched element
		boolean eliminateRead = false;
		while ((eliminateRead && !source.isDone()) || (source.hasNext()))
		{
			//15: end element
			if (source.getEventType() == 15 && StringHelper.isEqual(source.getName(), name))
			{
				break;
			}
			eliminateRead = false;

			//1: start element
			if (source.getEventType() == 1)
			{
				//qname base
				switch (attributeNames.indexOf(source.getName()))
				{
					case 0:
					{
						// Every ocxPr is appended. Duplicates are kept in the order read.
						ControlProperty control = new ControlProperty(source); //create handler for <ocxPr>
						this.controls.addItem(control);
						break;
					}
					default: //not matched
					{
						source.skip();
						eliminateRead = true; //skip reader.next on the next pass
						break;
					}
				}
			}

		}
	}

	private void readAttributes(XmlReader source)
	{
		while (source.hasNextAttribute())
		{
			if ("xmlns".equals(source.getAttributeName())) //namespace declarations are skipped
			{
				continue;
			}
			switch (attributeNames.indexOf(qualifyName(source))) //qname base
			{
				case 1:
				{
					this.persistence = XmlValueConverter.parseValue(source.getValue());
					break;
				}
				case 2:
				{
					this.relId = source.getValue();
					break;
				}
				default://not matched
				{
					break;
				}
			}
		}
		source.closeStartTag();
	}
	public OleControl(XmlReader source)
	{
		super(source);
		initChildren();
	}

	public OleControl()
	{
		this.controls = new List<ControlProperty>();
		initChildren();
	}

	//init children
	private void initChildren()
	{
		properties = new PropertiesHandler(this);
		linkedBinary = new LinkedBinaryHandler(this);
	}

	// Overriden to write own children elements
	@Override
	public void writeElement(String prefix, XmlWriter destination, String nameSpace)
	{
		destination.writeStartElement(prefix, nameSpace, null);
		// Persistence 0, which is DEFAULT_PERSISTENCE and PersistenceKind.STORAGE, is not written.
		// An explicit 0 and a missing attribute therefore both write no attribute.
		if (this.persistence != 0)
			destination.writeAttribute("persistence", XmlValueConverter.formatValue(this.persistence));
		if (this.relId != null)
			destination.writeAttribute("r:id", this.relId);
		// Controls
		for (ControlProperty ctrl: this.controls)
			ctrl.writeElement("ax", destination, "ocxPr");

		destination.writeEndElement();
	}

	//element and attribute names
	private static final DrawingElementNames attributeNames = new DrawingElementNames("ocxPr", "persistence", "r:id");

	/// <summary>
	/// Default persistence
	/// </summary>
	public static final int DEFAULT_PERSISTENCE = 0;

	/// <summary>
	/// Persistence
	/// </summary>
	private Integer persistence;

	/// <summary>
	/// Relationship identifier pointing to the associated binary OLE stream in the package.
	/// </summary>
	private String relId;

	/// <summary>
	/// OCX control properties
	/// </summary>
	private List<ControlProperty> controls;


	/// <summary>
	/// Adds a new control property.
	/// </summary>
	final ControlProperty createControl()
	{
		// The new property is added to the list before it is returned, so the caller fills it in
		// place.
		ControlProperty controlProperty = new ControlProperty();
		this.controls.addItem(controlProperty);
		return controlProperty;
	}

	/// <summary>
	/// Adds the property.
	/// </summary>
	final void addControl(ControlProperty prop)
	{
		this.controls.addItem(prop);
	}

	/**
	 Persistence
	 */
	public int getPersistence()
	{
		return persistence;
	}
	public void setPersistence(int value)
	{
		persistence = value;
	}
	/**
	 Relationship identifier pointing to the associated binary OLE stream in the package.
	 */
	public String getRelId()
	{
		return relId;
	}
	public void setRelId(String value)
	{
		relId = value;
	}
	/**
	 OCX control properties
	 */
	public ControlProperty[] getControls()
	{
		return this.controls.toArray(new ControlProperty[]{});
	}
}
