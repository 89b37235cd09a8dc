/*
 * Models an element made of eleven boolean attributes and an optional extLst child. readElement
 * sets each unset flag to false, readFlags parses whichever attributes appear, and the child loop
 * keeps an extLst as an ExtensionList while skipping everything else. writeElement emits only the
 * flags that are true, each as "1", then the extension list if there is one, so a flag given as
 * "0" in the input is dropped on write. init attaches a child handler and a child writer built
 * around this instance, and addExtensionList and setExtensionList let other code supply the
 * extension list.
 */
package com.aspose.slides.chartxml;

public class ShapeLocks2
	extends com.aspose.slides.chartxml.XmlElementBase 
{
	/**
	 * Both are created in init and bound to this instance; nothing else in this class reads them.
	 */
	public ChildHandler2 reader;
	public ChildWriter writer;

	private Boolean noGroup;
	private Boolean noSelect;
	private Boolean noRotation;
	private Boolean noChangeAspect;
	private Boolean noMove;
	private Boolean noResize;
	private Boolean noEditPoints;
	private Boolean noAdjustHandles;
	private Boolean noChangeArrowheads;
	private Boolean noChangeShapeType;
	private Boolean noCrop;
	private ExtensionList extensionList;
	/**
	 * Every default is false, and false is also the value writeElement leaves out, so reading back
	 * an omitted flag restores it.
	 */
	public static final boolean defaultNoGroup = false;
	public static final boolean defaultNoSelect = false;
	public static final boolean defaultNoRotation = false;
	public static final boolean defaultNoChangeAspect = false;
	public static final boolean defaultNoMove = false;
	public static final boolean defaultNoResize = false;
	public static final boolean defaultNoEditPoints = false;
	public static final boolean defaultNoAdjustHandles = false;
	public static final boolean defaultNoChangeArrowheads = false;
	public static final boolean defaultNoChangeShapeType = false;
	public static final boolean defaultNoCrop = false;

	/**
	 * Index 0 is the extLst child and indices 1 to 11 are the attributes; the cases in readFlags
	 * follow this order.
	 */
	final private static com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("extLst", "noGrp", "noSelect", "noRot", "noChangeAspect", "noMove", "noResize", "noEditPoints", "noAdjustHandles", "noChangeArrowheads", "noChangeShapeType", "noCrop");

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader in)
	{
		// Only null flags take the default, so values given through setters before a read remain
		// when the attribute is absent.
		if (noGroup == null) noGroup = defaultNoGroup;
		if (noSelect == null) noSelect = defaultNoSelect;
		if (noRotation == null) noRotation = defaultNoRotation;
		if (noChangeAspect == null) noChangeAspect = defaultNoChangeAspect;
		if (noMove == null) noMove = defaultNoMove;
		if (noResize == null) noResize = defaultNoResize;
		if (noEditPoints == null) noEditPoints = defaultNoEditPoints;
		if (noAdjustHandles == null) noAdjustHandles = defaultNoAdjustHandles;
		if (noChangeArrowheads == null) noChangeArrowheads = defaultNoChangeArrowheads;
		if (noChangeShapeType == null) noChangeShapeType = defaultNoChangeShapeType;
		if (noCrop == null) noCrop = defaultNoCrop;

		String nodeName = in.getLocalName();
		readFlags(in);
		// An empty element can have no extLst child, so the method returns with only the
		// attributes applied.
		if (in.isEmptyElement()) return;

		boolean readChildren = false;
		// node type 15 closes this element, node type 1 opens a child element
		while ((readChildren && !in.isEof() || in.read()) && (in.getNodeType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(in.getLocalName(), nodeName)))
		{
			readChildren = false;
			if (in.getNodeType() == 1)
			{
				switch(attributeNames.indexOf(in.getLocalName()))
				{
					case 0:
						
						{
							// readChildren stays false, so the loop reads the next node; a second
							// extLst replaces the first.
							extensionList = new ExtensionList(in);
							break;
						}

					default:
						
						{
							in.skip();
							// skip has moved the reader past the child, so the flag makes the next
							// test use the current node rather than reading again.
							readChildren = true;
							break;
						}

				}
			}
		}
	}

	private void readFlags(com.aspose.slides.internal.convert.dtd.XmlReader in)
	{
		while (in.moveToNextAttribute())
		{
			if ("xmlns".equals(in.getPrefix()) == false)
			{
				// An attribute named extLst matches index 0, which has no case here, and is
				// ignored.
				switch(attributeNames.indexOf(this.qualifyName(in)))
				{
					case 1:
						
						{
							// The attribute text is converted by ValueFactory.toBoolean; the same
							// call handles each of the eleven cases below.
							noGroup = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 2:
						
						{
							noSelect = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 3:
						
						{
							noRotation = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 4:
						
						{
							noChangeAspect = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 5:
						
						{
							noMove = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 6:
						
						{
							noResize = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 7:
						
						{
							noEditPoints = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 8:
						
						{
							noAdjustHandles = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 9:
						
						{
							noChangeArrowheads = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 10:
						
						{
							noChangeShapeType = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					case 11:
						
						{
							noCrop = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toBoolean(in.getValue());
							break;
						}

					default:
						break;
				}
			}
		}
		// Returns the reader to the element so readElement's isEmptyElement check refers to it.
		in.moveToElement();
	}

	public ShapeLocks2(com.aspose.slides.internal.convert.dtd.XmlReader inData)
	{
		super(inData);
		this.init();
	}

	public ShapeLocks2()
	{
		this.init();
	}

	private void init()
	{
		// init runs after the base constructor has returned, so the handler and writer are
		// assigned only then; both constructors call it.
		this.reader = (new ShapeLocks2ChildHandler(this));
		this.writer = (new ShapeLocks2ChildWriter(this));
	}

	@Override
	public void writeElement(String namespaceUri, com.aspose.slides.internal.convert.dtd.XmlWriter outXml, String localName)
	{
		outXml.writeStartElement(namespaceUri, localName, null);

		// The guard already needs the flag true, so the ternary always yields "1" and a false flag
		// produces no attribute.
		if (noGroup) outXml.writeAttributeString("noGrp", noGroup ? "1" : "0");
		if (noSelect) outXml.writeAttributeString("noSelect", noSelect ? "1" : "0");
		if (noRotation) outXml.writeAttributeString("noRot", noRotation ? "1" : "0");
		if (noChangeAspect) outXml.writeAttributeString("noChangeAspect", noChangeAspect ? "1" : "0");
		if (noMove) outXml.writeAttributeString("noMove", noMove ? "1" : "0");
		if (noResize) outXml.writeAttributeString("noResize", noResize ? "1" : "0");
		if (noEditPoints) outXml.writeAttributeString("noEditPoints", noEditPoints ? "1" : "0");
		if (noAdjustHandles) outXml.writeAttributeString("noAdjustHandles", noAdjustHandles ? "1" : "0");
		if (noChangeArrowheads) outXml.writeAttributeString("noChangeArrowheads", noChangeArrowheads ? "1" : "0");
		if (noChangeShapeType) outXml.writeAttributeString("noChangeShapeType", noChangeShapeType ? "1" : "0");
		if (noCrop) outXml.writeAttributeString("noCrop", noCrop ? "1" : "0");

		// The extension list follows all attributes and is written with "a" as the namespace
		// argument and extLst as the local name.
		if (extensionList != null)
			extensionList.writeElement("a", outXml, "extLst");

		outXml.writeEndElement();
	}

	final AnimationNode addExtensionList()
	{
		// A second call, or a call after an extLst was read, throws ParseException instead of
		// replacing the list.
		if (extensionList != null)
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
		else
			return extensionList = new ExtensionList();
	}

	final void setExtensionList(AnimationNode node)
	{
		// The cast throws ClassCastException for any node that is not an ExtensionList; a null
		// node is accepted and clears the list, and this path has no one-list check.
		extensionList = (ExtensionList)node;
	}

	public boolean isNoGroup() { return this.noGroup; }

	public void setNoGroup(boolean value) { this.noGroup = value; }

	public boolean isNoSelect() { return this.noSelect; }

	public void setNoSelect(boolean value) { this.noSelect = value; }

	public boolean isNoRotation() { return this.noRotation; }

	public void setNoRotation(boolean value) { this.noRotation = value; }

	public boolean isNoChangeAspect() { return this.noChangeAspect; }

	public void setNoChangeAspect(boolean value) { this.noChangeAspect = value; }

	public boolean isNoMove() { return this.noMove; }

	public void setNoMove(boolean value) { this.noMove = value; }

	public boolean isNoResize() { return this.noResize; }

	public void setNoResize(boolean value) { this.noResize = value; }

	public boolean isNoEditPoints() { return this.noEditPoints; }

	public void setNoEditPoints(boolean value) { this.noEditPoints = value; }

	public boolean isNoAdjustHandles() { return this.noAdjustHandles; }

	public void setNoAdjustHandles(boolean value) { this.noAdjustHandles = value; }

	public boolean isNoChangeArrowheads() { return this.noChangeArrowheads; }

	public void setNoChangeArrowheads(boolean value) { this.noChangeArrowheads = value; }

	public boolean isNoChangeShapeType() { return this.noChangeShapeType; }

	public void setNoChangeShapeType(boolean value) { this.noChangeShapeType = value; }

	public boolean isNoCrop() { return this.noCrop; }

	public void setNoCrop(boolean value) { this.noCrop = value; }

	/**
	 * Returned as an AnimationNode; null when no extLst was read, added or set.
	 */
	public AnimationNode getExtensionList() { return this.extensionList; }
}
