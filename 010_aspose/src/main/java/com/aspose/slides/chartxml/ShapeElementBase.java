/*
 * Abstract base for XML shape elements. Subclasses supply the non-visual properties, shape
 * properties, text body and style through the abstract getters. The attribute accessors here throw
 * ParseException unless a subclass overrides them. getExtLst and getBlipFill return null by
 * default, so callers must handle a missing child.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.runtime.convert.dtd.XmlReader;

public abstract class ShapeElementBase extends XmlElementBase {
	public abstract NonVisualPropsBase getNonVisualProps();

	public ElementHandler nvPr;
	public ElementWriter spPr;
	public abstract ShapeProperties getShapeProps();

	public TextListHandler txBody;
	public ChartTextFormatHolder style;
	public abstract TextBody getTextBody();
	public abstract ElementPrinter getStyle();
	
	/**
	 * Null means no extension list; a subclass that holds one must override this.
	 */
	public AnimationNode getExtLst() {
		return null;
	}

	/**
	 * Every name, description, title, hidden, locked and visible accessor throws here. A subclass
	 * without that attribute therefore fails when the accessor is called instead of yielding a
	 * default.
	 */
	public boolean isHidden() {
		throw new ParseException("Access to only overriden property.");
	}

	public void setHidden(boolean value) {
		throw new ParseException("Access to only overriden property.");
	}

	public String getName() {
		throw new ParseException("Access to only overriden property.");
	}

	public void setName(String value) {
		throw new ParseException("Access to only overriden property.");
	}

	public String getDescription() {
		throw new ParseException("Access to only overriden property.");
	}

	public void setDescription(String value) {
		throw new ParseException("Access to only overriden property.");
	}

	public boolean isLocked() {
		throw new ParseException("Access to only overriden property.");
	}

	public void setLocked(boolean value) {
		throw new ParseException("Access to only overriden property.");
	}

	public boolean isVisible() {
		throw new ParseException("Access to only overriden property.");
	}

	public void setVisible(boolean value) {
		throw new ParseException("Access to only overriden property.");
	}

	public String getTitle() {
		throw new ParseException("Access to only overriden property.");
	}

	public void setTitle(String value) {
		throw new ParseException("Access to only overriden property.");
	}

	public Transform2D getBlipFill() {
		return null;
	}

	/**
	 * Hands the reader to XmlElementBase; this class reads nothing itself.
	 */
	protected ShapeElementBase(XmlReader reader) {
		super(reader);
	}

	protected ShapeElementBase() {
	}

	public ChildHandler2 extLst;
	public ChildWriter childWriter;
	public BlipFillHandler blipFillHandler;
	public ShapeWriter shapeWriter;
}
