package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public  class Constraint extends XmlElementBase
{
	/** Accessors bound to this element. */
	public TypeAccessor typeAccessor;
	public ForAccessor forAccessor;
	
	/** The <code>type</code> attribute. */
	public int getType()
	{
		return type == null ? -1 : type;
	}
	public void setType(int value)
	{
		type = value;
	}
	/**
	 * Boxed fields let null mark a value not yet defaulted. readElement and writeElement fill in
	 * every null before use.
	 */
	private Integer type;
	
	/** The <code>for</code> attribute. */
	public int getForValue()
	{
		return forValue == null ? DEFAULT_FOR : forValue;
	}
	public void setForValue(int value)
	{
		forValue = value;
	}
	private Integer forValue;
	
	/** The <code>forName</code> attribute. */
	public String getForName()
	{
		return forName;
	}
	public void setForName(String value)
	{
		forName = value;
	}
	private String forName;
	
	/** The <code>ptType</code> attribute. */
	public int getPtType()
	{
		return ptType == null ? DEFAULT_PT_TYPE : ptType;
	}
	public void setPtType(int value)
	{
		ptType = value;
	}
	private Integer ptType;
	
	/** The <code>refType</code> attribute. */
	public int getRefType()
	{
		return refType == null ? DEFAULT_REF_TYPE : refType;
	}
	public void setRefType(int value)
	{
		refType = value;
	}
	private Integer refType;
	
	/** The <code>refFor</code> attribute. */
	public int getRefFor()
	{
		return refFor == null ? DEFAULT_REF_FOR : refFor;
	}
	public void setRefFor(int value)
	{
		refFor = value;
	}
	private Integer refFor;
	
	/** The <code>refForName</code> attribute. */
	public String getRefForName()
	{
		return refForName;
	}
	public void setRefForName(String value)
	{
		refForName = value;
	}
	private String refForName;
	
	/** The <code>refPtType</code> attribute. */
	public int getRefPtType()
	{
		return refPtType == null ? DEFAULT_REF_PT_TYPE : refPtType;
	}
	public void setRefPtType(int value)
	{
		refPtType = value;
	}
	private Integer refPtType;
	
	/** The <code>op</code> attribute. */
	public int getOp()
	{
		return op == null ? DEFAULT_OP : op;
	}
	public void setOp(int value)
	{
		op = value;
	}
	private Integer op;
	
	/** The <code>val</code> attribute. */
	public double getVal()
	{
		return val == null ? DEFAULT_VAL : val;
	}
	public void setVal(double value)
	{
		val = value;
	}
	private Double val;
	
	/** The <code>fact</code> attribute. */
	public double getFact()
	{
		return fact == null ? DEFAULT_FACT : fact;
	}
	public void setFact(double value)
	{
		fact = value;
	}
	private Double fact;
	
	/** <code>extLst</code> (List of Extensions) child. */
	public PathRange getExtLst()
	{
		return extLst;
	}
	
	private ExtensionList extLst;
	
	/**
	 * Parsed once when the class loads. writeElement compares against these to leave out
	 * attributes equal to their default.
	 */
	public static final int DEFAULT_FOR = ForConverter.parse("self");
	public static final String DEFAULT_FOR_NAME = "";
	public static final int DEFAULT_PT_TYPE = PtTypeConverter.parse("all");
	public static final int DEFAULT_REF_TYPE = IntTypeConverter.parse("none");
	public static final int DEFAULT_REF_FOR = ForConverter.parse("self");
	public static final String DEFAULT_REF_FOR_NAME = "";
	public static final int DEFAULT_REF_PT_TYPE = PtTypeConverter.parse("all");
	public static final int DEFAULT_OP = OpConverter.parse("none");
	public static final double DEFAULT_VAL = 0.0;
	public static final double DEFAULT_FACT = 1.0;
	
	// Holds both the child element name and the attribute names.
	private static final DrawingElementNames childKeys = new DrawingElementNames(
		"extLst", "type", "for", "forName", "ptType", "refType", "refFor", "refForName", "refPtType", "op", "val", "fact");
	@Override
	protected void readElement(XmlReader r)
	{
		// Defaults are applied before parseAttributes so attributes that are present override
		// them. type has no named default and starts at -1.
		if (type==null)
			type = -1;
		if (forValue==null)
			forValue = DEFAULT_FOR;
		if (forName==null)
			forName = DEFAULT_FOR_NAME;
		if (ptType==null)
			ptType = DEFAULT_PT_TYPE;
		if (refType==null)
			refType = DEFAULT_REF_TYPE;
		if (refFor==null)
			refFor = DEFAULT_REF_FOR;
		if (refForName==null)
			refForName = DEFAULT_REF_FOR_NAME;
		if (refPtType==null)
			refPtType = DEFAULT_REF_PT_TYPE;
		if (op==null)
			op = DEFAULT_OP;
		if (val==null)
			val = DEFAULT_VAL;
		if (fact==null)
			fact = DEFAULT_FACT;
		
		// Local tag name, used to stop at this element's own end tag.
		String name = r.getName();
		parseAttributes(r);
		
		if (r.isEmptyElement())
			return;
		
		boolean unknownNode = false;
		
		// Node type 15 is an end element; stop at the end tag of this element.
		while (((unknownNode && !r.isAtEnd()) || r.hasNext())
				&& (r.getNodeType() != 15 || !StringHelper.areEqual(r.getName(), name)))
		{
			unknownNode = false;
			
			// Node type 1 is a start element.
			if (r.getNodeType() == 1)
			{
				// Only extLst, at index 0, is a child. A child element named like an attribute,
				// such as type, is treated as unrecognised.
				switch (childKeys.indexOf(r.getName()))
				{
					case 0:
						extLst = new ExtensionList(r);
						break;
					default:
						unknownNode = true;
						break;
				}
			}
		}
	}
	
	private void parseAttributes(XmlReader r)
		{
			while (r.moveToNextAttribute())
			{
				
				if ("xmlns".equals(r.getAttributeName()))
				{
					continue;
				}
				
				// childKeys is shared with the child loop: index 0 is extLst and indexes 1 to 11
				// are attributes, so reordering that list breaks both switches. An attribute named
				// extLst falls to default and is ignored.
				switch (childKeys.indexOf(qualifyName(r)))
				{
					case 1:
						type = 	(int) IntTypeConverter.parse(r.getAttributeValue());
						break;
					case 2:
						forValue = (int) ForConverter.parse(r.getAttributeValue());
						break;
					case 3:
						forName = 	(String)(r.getAttributeValue());
						break;
					case 4:
						ptType = (int) PtTypeConverter.parse(r.getAttributeValue());
						break;
					case 5:
						refType = (int) IntTypeConverter.parse(r.getAttributeValue());
						break;
					case 6:
						refFor = (int) ForConverter.parse(r.getAttributeValue());
						break;
					case 7:
						refForName = 	(String)(r.getAttributeValue());
						break;
					case 8:
						refPtType = (int) PtTypeConverter.parse(r.getAttributeValue());
						break;
					case 9:
						op = (int) OpConverter.parse(r.getAttributeValue());
						break;
					case 10:
						val = 	(double) parseDoubleValue(r.getAttributeValue());
						break;
					case 11:
						fact = 	(double) parseDoubleValue(r.getAttributeValue());
						break;
					default:
						break;
				}
			}
			r.moveToContent();
			
		}
	
	public Constraint(XmlReader r)
	{
		super(r);
		initFields();
	}
	
	public Constraint()
	{
		initFields();
	}
	
	private void initFields()
	{
		typeAccessor = new TypeAccessorImpl(this);
		forAccessor = new ConstraintAccessor(this);
		
	}
	
	@Override
	public void writeElement(String namespace, XmlWriter w, String name)
	{
		if (type == null)
			type = -1;
		if (forValue == null)
			forValue = DEFAULT_FOR;
		if (forName == null)
			forName = DEFAULT_FOR_NAME;
		if (ptType == null)
			ptType = DEFAULT_PT_TYPE;
		if (refType == null)
			refType = DEFAULT_REF_TYPE;
		if (refFor == null)
			refFor = DEFAULT_REF_FOR;
		if (refForName == null)
			refForName = DEFAULT_REF_FOR_NAME;
		if (refPtType == null)
			refPtType = DEFAULT_REF_PT_TYPE;
		if (op == null)
			op = DEFAULT_OP;
		if (val == null)
			val = DEFAULT_VAL;
		if (fact == null)
			fact = DEFAULT_FACT;
		
		w.writeStartElement(namespace, name, null);
		// type is always written, even when it is still -1.
		w.writeAttribute("type", 	IntTypeConverter.format(type));
		// The Integer fields are unboxed here, so the comparison is by value, not by reference.
		if(forValue != DEFAULT_FOR)
			w.writeAttribute("for", 	ForConverter.format(forValue));
		// forName and refForName are compared with equals, so any string equal to the default is
		// left out.
		if(!DEFAULT_FOR_NAME.equals(forName))
			w.writeAttribute("forName", 	(String)(forName));
		if(ptType != DEFAULT_PT_TYPE)
			w.writeAttribute("ptType", 	PtTypeConverter.format(ptType));
		if(refType != DEFAULT_REF_TYPE)
			w.writeAttribute("refType", 	IntTypeConverter.format(refType));
		if(refFor != DEFAULT_REF_FOR)
			w.writeAttribute("refFor", 	ForConverter.format(refFor));
		if(!DEFAULT_REF_FOR_NAME.equals(refForName))
			w.writeAttribute("refForName", 	(String)(refForName));
		if(refPtType != DEFAULT_REF_PT_TYPE)
			w.writeAttribute("refPtType", 	PtTypeConverter.format(refPtType));
		if(op != DEFAULT_OP)
			w.writeAttribute("op", 	OpConverter.format(op));
		// The Double is compared by value. -0.0 equals 0.0 and is left out, while NaN never equals
		// the default and is always written.
		if(val != DEFAULT_VAL)
			w.writeAttribute("val", 	ValueFactory.formatDouble(val));
		if(fact != DEFAULT_FACT)
			w.writeAttribute("fact", 	ValueFactory.formatDouble(fact));
		
		// extLst is written after all attributes, and only when present.
		if (extLst !=  null)
		extLst.writeElement("dgm", w, "extLst");
		
		w.writeEndElement();
	}
	
	final PathRange newExtLst()
	{
		// Throws ParseException when an extLst already exists. setExtLst overwrites without this
		// check.
		if (extLst != null)
			throw new ParseException("Only one <extLst> element can be added.");
		
		extLst = new ExtensionList();
		return extLst;
	}
	
	final void setExtLst(PathRange r)
	{
		// Throws ClassCastException unless r is an ExtensionList.
		extLst = (ExtensionList)(r);
	}
	
	
	
}
