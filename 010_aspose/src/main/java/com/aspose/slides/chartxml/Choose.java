package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/** <code>choose</code> element with <code>if</code> branches and an optional <code>else</code> branch. */
public  class Choose extends XmlElementBase
{
	/** The <code>name</code> attribute. */
	public String getName()
	{
		return name;
	}
	public void setName(String value)
	{
		name = value;
	}
	private String name;
	
	/** Accessors bound to this element. */
	public IfListAccessor ifAccessor;
	public ChoiceAccessor choiceAccessor;
	public CaseAccessor caseAccessor;
	public ElseAccessor elseAccessor;
	
	/**
	 * Created on the first read, write, newIfBranch or addIfBranch call. Branches are written in the order they
	 * were added.
	 */
	private List<IfBranch> ifBranches;
	private ElseBranch elseBranch;
	
	public static final String DEFAULT_NAME = "";
	
	private static final DrawingElementNames childKeys = new DrawingElementNames(
		"if", "else");
	@Override
	protected void readElement(XmlReader r)
	{
		if (name==null)
			name = DEFAULT_NAME;
		if (ifBranches == null)
			ifBranches = new List<IfBranch>();
		
		// This local hides the name field. It holds the tag name for the end-tag check, while
		// parseAttributes fills the field from the name attribute.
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
				switch (childKeys.indexOf(r.getName()))
				{
					case 0:
						IfBranch value0 = new IfBranch(r);
						ifBranches.addItem(value0);
						break;
					case 1:
						// A second else child replaces the first one instead of raising an error,
						// unlike newElseBranch.
						elseBranch = new ElseBranch(r);
						break;
					default:
						unknownNode = true;
						break;
				}
			}
		}
	}
	
	private static final DrawingElementNames attributeKeys = new DrawingElementNames(
		"name");
	private void parseAttributes(XmlReader r)
		{
			while (r.moveToNextAttribute())
			{
				
				if ("xmlns".equals(r.getAttributeName()))
				{
					continue;
				}
				
				switch (attributeKeys.indexOf(qualifyName(r)))
				{
					case 0:
						name = 	(String)(r.getAttributeValue());
						break;
					default:
						break;
				}
			}
			r.moveToContent();
			
		}
	
	public Choose(XmlReader r)
	{
		super(r);
		initFields();
	}
	
	public Choose()
	{
		initFields();
	}
	
	private void initFields()
	{
		ifAccessor = new IfListAccessorImpl(this);
		choiceAccessor = new ChoiceAccessorImpl(this);
		caseAccessor = new CaseAccessorImpl(this);
		elseAccessor = new ElseAccessorImpl(this);
		
	}
	
	@Override
	public void writeElement(String namespace, XmlWriter w, String name)
	{
		// this. is required because the parameter name is the tag to write, not the name
		// attribute.
		if (this.name == null)
			this.name = DEFAULT_NAME;
		if (ifBranches == null)
			ifBranches = new List<IfBranch>();
		
		w.writeStartElement(namespace, name, null);
		// The attribute is written only when it differs from DEFAULT_NAME, so a read followed by a
		// write drops a value equal to it.
		if(!DEFAULT_NAME.equals(this.name))
			w.writeAttribute("name", 	(String)(this.name));
		for (IfBranch r : ifBranches)
		{
			r.writeElement("dgm", w, "if");
		}
		
		// The else child is always written after every if child, whatever order the source had.
		if (elseBranch !=  null)
		elseBranch.writeElement("dgm", w, "else");
		
		w.writeEndElement();
	}
	
	final IfBranch newIfBranch()
	{
		
		if (ifBranches == null)
			ifBranches = new List<IfBranch>();
		
		IfBranch r = new IfBranch();
		ifBranches.addItem(r);
		return r;
	}
	
	final void addIfBranch(IfBranch r)
	{
		if (ifBranches == null)
			ifBranches = new List<IfBranch>();
		ifBranches.addItem(r);
	}
	
	final ElseBranch newElseBranch()
	{
		// Throws ParseException if an else child already exists. setElseBranch replaces it without
		// this check.
		if (elseBranch != null)
			throw new ParseException("Only one <else> element can be added.");
		
		elseBranch = new ElseBranch();
		return elseBranch;
	}
	
	final void setElseBranch(ElseBranch r)
	{
		elseBranch = r;
	}
	
	/** Returns the <code>if</code> children. */
	public IfBranch[] getIfBranches()
	{
		return ifBranches.toArray(new IfBranch[] {});
	}
	
	/** Returns the <code>else</code> child, or null. */
	public ElseBranch getElseBranch()
	{
		return elseBranch;
	}
	
	
}
