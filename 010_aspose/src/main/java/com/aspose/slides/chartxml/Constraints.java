package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/** Element holding a list of <code>constr</code> (Constraint) children. */
public  class Constraints extends XmlElementBase
{
	/** Accessors bound to this element. */
	public ConstraintsAccessor constraintAccessor;
	public ConstraintListAccessor constraintsAccessor;
	
	/**
	 * Created on first use. Constraints are written out in the
	 * order they were added.
	 */
	private List<Constraint> constraints;
	
	private static final DrawingElementNames childKeys = new DrawingElementNames(
		"constr");
	@Override
	protected void readElement(XmlReader r)
	{
		if (constraints == null)
			constraints = new List<Constraint>();
		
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
				// Only constr children are kept. Each one is parsed by the Constraint constructor
				// from the current reader position.
				switch (childKeys.indexOf(r.getName()))
				{
					case 0:
						Constraint value0 = new Constraint(r);
						constraints.addItem(value0);
						break;
					default:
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
	
	public Constraints(XmlReader r)
	{
		super(r);
		initFields();
	}
	
	public Constraints()
	{
		initFields();
	}
	
	private void initFields()
	{
		constraintAccessor = new ConstraintsAccessorImpl(this);
		constraintsAccessor = new ConstraintListAccessorImpl(this);
		
	}
	
	@Override
	public void writeElement(String namespace, XmlWriter w, String name)
	{
		if (constraints == null)
			constraints = new List<Constraint>();
		
		w.writeStartElement(namespace, name, null);
		for (Constraint r : constraints)
		{
			// Each child uses the dgm prefix and the constr tag, whatever namespace this element
			// was given.
			r.writeElement("dgm", w, "constr");
		}
		
		w.writeEndElement();
	}
	
	final Constraint newConstraint()
	{
		
		if (constraints == null)
			constraints = new List<Constraint>();
		
		// The new Constraint has all its fields null until it is read or written, at which point
		// the defaults are filled in.
		Constraint r = new Constraint();
		constraints.addItem(r);
		return r;
	}
	
	final void addConstraint(Constraint r)
	{
		if (constraints == null)
			constraints = new List<Constraint>();
		constraints.addItem(r);
	}
	/** Returns the <code>constr</code> (Constraint) children. */
	public Constraint[] getConstraints()
	{
		if (constraints == null)
			constraints = new List<Constraint>();
		return constraints.toArray(new Constraint[] {});
	}
	
	
	
}
