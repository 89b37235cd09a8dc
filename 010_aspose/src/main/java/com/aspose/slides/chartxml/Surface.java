/*
 * Reads and writes a surface element made of up to four optional children: thickness, spPr,
 * pictureOptions and extLst. readElement fills one field per child name, with a later occurrence
 * replacing an earlier one. writeElement emits the set fields in that fixed order, whatever the
 * input order was. The add methods create a child only when none exists and throw ParseException
 * otherwise, while the set methods replace the field without that check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlElementReader;
import com.aspose.slides.internal.convert.dtd.XmlElementWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Surface extends XmlElementBase 
{

	private LongValue thickness;
	private ShapeProperties shapeProperties;
	private PictureOptions pictureOptions;
	private ExtensionListElement extList;
	private static final DrawingElementNames elementNames = new DrawingElementNames( "thickness",  "spPr",  "pictureOptions",  "extLst");
	@Override
	protected void readElement(XmlElementReader xmlr) 
	{
		String sn = xmlr.getLocalName();
		readAttributes(xmlr);
		if (xmlr.isEmptyElement())
		{
			return;
		}
		// when set, the reader already stands on the next node and must not read again
		boolean cont = false;
		while (cont && !xmlr.isEof() || xmlr.read())
		{
			cont = false;
			if (xmlr.getNodeType() == 15 && StringHelper.areEqual(xmlr.getLocalName(), sn))
			{
				break;
			}
			if (xmlr.getNodeType() == 1)
			{
				switch (elementNames.indexOf(xmlr.getLocalName()))
				{
					case 0:
						thickness = new LongValue(xmlr);
						break;
					case 1:
						shapeProperties = new ShapeProperties(xmlr);
						break;
					case 2:
						// After PictureOptions reads itself, the reader already stands on the
						// following node, so cont is set just as for a skipped element; the other
						// children are followed by a fresh read.
						pictureOptions = new PictureOptions(xmlr);
						cont = true;
						break;
					case 3:
						extList = new ExtensionListElement(xmlr);
						break;
					default:
						xmlr.skip();
						cont = true;
						break;
				}
			}
		}
	}
	private void readAttributes(XmlElementReader xmlr) 
	{
	}

	public Surface(XmlElementReader xmlR)
	{
		super(xmlR);
		initChildren();
	}

	public Surface()
	{
		initChildren();
	}

	private void initChildren()
	{
		// Each factory keeps a reference to this surface; both constructors run initChildren, so
		// the factories exist whichever way the object was built.
		thicknessFactory = new SurfaceThicknessFactory(this);
		shapePropsFactory = new SurfaceShapePropsFactory(this);
		pictureFactory = new SurfacePictureFactory(this);
		extListFactory = new SurfaceExtListFactory(this);
		fillFactory = new SurfaceFillFactory(this);
		lineFactory = new SurfaceLineFactory(this);
		effectFactory = new SurfaceEffectFactory(this);
		pictureOptionsFactory = new SurfacePictureOptionsFactory(this);
	}
	@Override
	public void writeElement(String prefix, XmlElementWriter xmlw, String localName) 
	{
		// The surface element itself uses the caller's prefix, while each child is written with
		// prefix c; null children are left out.
		xmlw.writeStartElement(prefix, localName, null);
		if (thickness != null)
		{
			thickness.writeElement("c", xmlw, "thickness");
		}
		if (shapeProperties != null)
		{
			shapeProperties.writeElement("c", xmlw, "spPr");
		}
		if (pictureOptions != null)
		{
			pictureOptions.writeElement("c", xmlw, "pictureOptions");
		}
		if (extList != null)
		{
			extList.writeElement("c", xmlw, "extLst");
		}
		xmlw.writeEndElement();
	}


	final LongValue addThickness()
	{
		if (thickness != null)
		{
			// A second add call fails instead of dropping the existing thickness; setThickness is
			// the way to replace it.
			throw new ParseException("Only one <thickness> element can be added.");
		}
		thickness = new LongValue();
		return thickness;
	}
	final void setThickness(LongValue value)
	{
		thickness = value;
	}
	final ShapeProperties addShapeProperties()
	{
		if (shapeProperties != null)
		{
			throw new ParseException("Only one <spPr> element can be added.");
		}
		shapeProperties = new ShapeProperties();
		return shapeProperties;
	}
	final void setShapeProperties(ShapeProperties value)
	{
		shapeProperties = value;
	}
	final XmlFragmentNamespaces addPictureOptions()
	{
		if (pictureOptions != null)
		{
			throw new ParseException("Only one <pictureOptions> element can be added.");
		}
		pictureOptions = new PictureOptions();
		return pictureOptions;
	}
	/**
	 * The value is cast to PictureOptions, so any other XmlFragmentNamespaces instance makes the
	 * cast throw ClassCastException; null is stored as is.
	 */
	final void setPictureOptions(XmlFragmentNamespaces value)
	{
		pictureOptions = (PictureOptions)value;
	}
	final AnimationNode addExtList()
	{
		if (extList != null)
		{
			throw new ParseException("Only one <extLst> element can be added.");
		}
		extList = new ExtensionListElement();
		return extList;
	}
	/**
	 * Same cast rule as setPictureOptions: the value must be an ExtensionListElement or null.
	 */
	final void setExtList(AnimationNode value)
	{
		extList = (ExtensionListElement)value;
	}
	public LongValue getThickness()
	{
		return thickness;
	}

	

	public ShapeProperties getShapeProperties()
	{
		return shapeProperties;
	}

	

	public PictureOptions getPictureOptions()
	{
		return pictureOptions;
	}

	

	public AnimationNode getExtList()
	{
		return extList;
	}
	
	public ThicknessFactory thicknessFactory;
	public ShapePropsFactory shapePropsFactory;
	public ShapeHandler pictureFactory;
	public ShapeListHandler extListFactory;
	public AttributeCollection fillFactory;
	public LineFactory lineFactory;
	public ChildHandler2 effectFactory;
	public ChildWriter pictureOptionsFactory;
}
