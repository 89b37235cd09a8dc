/*
 * Reads and writes an element with a spid attribute and at most one child naming what it targets:
 * bg, subSp, oleChartEl, txEl or graphicEl. Each child is wrapped in a NamedElement that holds the
 * tag name and the parsed object. writeElement uses that name to choose both the cast and the
 * output tag. createTargetShape builds an empty child for code that constructs the element instead
 * of reading it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class TargetShapeElement extends XmlElementBase {
	/**
	 * Created in init from this instance, in both constructors.
	 */
	public ChildHandler targetHolder;
	private String spid;
	/**
	 * Only one target is kept. If several target children appear, each case overwrites this field,
	 * so the last one read wins.
	 */
	private NamedElement targetShape;
	
	@Override
	protected void readElement(XmlReader reader) {
		String elementName = reader.getName();
		parseAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		boolean skip = false;
		while ((skip && !reader.isEndReached()) || reader.hasNext()) {
			skip = false;
			// 15 marks an end element, 1 a start element
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), elementName)) {
				break;
			} else {
				if (reader.getEventType() == 1) {
					switch (TARGET_ELEMENTS.indexOf(reader.getName())) {
					case 0:
						// bg has no dedicated class and is kept as an UnknownElement, so it can
						// still be written back.
						this.targetShape = new NamedElement("bg", new UnknownElement(reader));
						continue;
					case 1:
						this.targetShape = new NamedElement("subSp", new ShapeReference(reader));
						continue;
					case 2:
						this.targetShape = new NamedElement("oleChartEl", new OleChartElement(reader));
						continue;
					case 3:
						this.targetShape = new NamedElement("txEl", new TextRangeElement(reader));
						continue;
					case 4:
						this.targetShape = new NamedElement("graphicEl", new AnimationGraphicalObject(reader));
						continue;
					default:
						reader.skip();
						skip = true;
						continue;
					}
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader) {
		while (reader.hasNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}
			switch (TARGET_ELEMENTS.indexOf(qualifyName(reader))) {
			// spid shares the name table with the child tags and is matched at index 5. An
			// attribute carrying a child tag name maps to indexes 0–4, which have no case here, so
			// it is ignored.
			case 5:
				this.spid = reader.getAttributeValue();
				continue;
			}
		}
		reader.finishAttributes();
	}
	
	public TargetShapeElement(XmlReader reader) {
		super(reader);
		init();
	}
	

	public TargetShapeElement() {
		init();
	}

	private void init() {
		this.targetHolder = new TargetShapeHolderImpl(this);
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {

		writer.writeStartElement(prefix, localName, null);

		writer.writeAttribute("spid", this.spid);

		if (this.targetShape != null) {
			// The stored name decides the cast, so the name and element type must be paired as
			// readElement and createTargetShape pair them. A mismatched pair fails with
			// ClassCastException. A name outside the first five indexes writes no child at all.
			switch (TARGET_ELEMENTS.indexOf(this.targetShape.getName())) {
			case 0:
				((UnknownElement) this.targetShape.getElement()).writeElement("p", writer, this.targetShape.getName());
				break;
			case 1:
				((ShapeReference) this.targetShape.getElement()).writeElement("p", writer, this.targetShape.getName());
				break;
			case 2:
				((OleChartElement) this.targetShape.getElement()).writeElement("p", writer, this.targetShape.getName());
				break;
			case 3:
				((TextRangeElement) this.targetShape.getElement()).writeElement("p", writer, this.targetShape.getName());
				break;
			case 4:
				((AnimationGraphicalObject) this.targetShape.getElement()).writeElement("p", writer, this.targetShape.getName());
				break;
			}
		}

		writer.writeEndElement();
	}

	final NamedElement createTargetShape(String targetShapeName) {
		if (this.targetShape != null) {
			throw new ParseException("TargetShape already is initialized.");
		}
		// Unknown names throw, and so does spid. For spid, indexOf returns 5, which has no case,
		// so createTargetShape("spid") reaches the default branch.
		switch (TARGET_ELEMENTS.indexOf(targetShapeName)) {
		case 0:
			this.targetShape = new NamedElement("bg", new UnknownElement());
			break;
		case 1:
			this.targetShape = new NamedElement("subSp", new ShapeReference());
			break;
		case 2:
			this.targetShape = new NamedElement("oleChartEl", new OleChartElement());
			break;
		case 3:
			this.targetShape = new NamedElement("txEl", new TextRangeElement());
			break;
		case 4:
			this.targetShape = new NamedElement("graphicEl", new AnimationGraphicalObject());
			break;
		default:
			throw new ParseException(StringHelper.concat("Wrong element: ", targetShapeName));
		}
		return this.targetShape;
	}

	private static final DrawingElementNames TARGET_ELEMENTS;

	static {
		TARGET_ELEMENTS = new DrawingElementNames("bg", "subSp", "oleChartEl", "txEl", "graphicEl", "spid");
	}

	public String getSpid() {
		return this.spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public NamedElement getTargetShape() {
		return this.targetShape;
	}

	public void setTargetShape(NamedElement targetShape) {
		this.targetShape = targetShape;
	}
}
