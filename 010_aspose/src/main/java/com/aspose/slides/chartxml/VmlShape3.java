/*
 * Reads and writes one XML element carrying 29 stroke, fill, image and arrow attributes, plus up
 * to five child elements named left, top, right, bottom and column. readElement first gives every
 * null enumerated field its DEFAULT_ constant. parseAttributes then copies the recognised
 * attributes into fields, and the child loop builds a VmlShapeAttributes for each recognised
 * child. writeElement applies the same defaults. It emits only string attributes that are non-null
 * and enumerated attributes that differ from their default, then writes the children under the "o"
 * prefix. A single table, ATTR_NAMES, resolves both the child names and the attribute names.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class VmlShape3 extends XmlElementBase {

	private String id;
	/**
	 * Enumerated attributes are held as Integer so that null can mean "not yet set". Both
	 * readElement and writeElement replace a null with the matching DEFAULT_ constant before using
	 * it.
	 */
	private Integer onFlag;
	private String weight;
	private String color;
	private String opacity;
	private Integer lineStyle;
	private String miterLimit;
	private Integer joinStyle;
	private Integer endCap;
	private String dashStyle;
	private Integer fillType;
	private String src;
	private Integer imageAspect;
	private String imageSize;
	private Integer imageAlignShape;
	private String color2;
	private Integer startArrow;
	private Integer startArrowWidth;
	private Integer startArrowLength;
	private Integer endArrow;
	private Integer endArrowWidth;
	private Integer endArrowLength;
	private String oHref;
	private String oAltHref;
	private String oTitle;
	private Integer oForceDash;
	private String rId;
	private Integer insetPen;
	private String oRelId;

	/**
	 * Each child part stays null unless a matching child was read or the no-argument constructor
	 * created an empty one. writeElement skips null parts.
	 */
	private VmlShapeAttributes leftPart;
	private VmlShapeAttributes topPart;
	private VmlShapeAttributes rightPart;
	private VmlShapeAttributes bottomPart;
	private VmlShapeAttributes columnPart;

	@Override
	protected void readElement(XmlReader reader) {
		// Defaults are filled in before the attributes are parsed, so any attribute missing from
		// the input keeps its default, while an attribute that is present overwrites it in
		// parseAttributes.
		if (onFlag == null) {
			onFlag = DEFAULT_ON;
		}
		if (lineStyle == null) {
			lineStyle = DEFAULT_LINE_STYLE;
		}
		if (joinStyle == null) {
			joinStyle = DEFAULT_JOIN_STYLE;
		}
		if (endCap == null) {
			endCap = DEFAULT_END_CAP;
		}
		if (fillType == null) {
			fillType = DEFAULT_FILL_TYPE;
		}
		if (imageAspect == null) {
			imageAspect = DEFAULT_IMAGE_ASPECT;
		}
		if (imageAlignShape == null) {
			imageAlignShape = DEFAULT_IMAGE_ALIGN_SHAPE;
		}
		if (startArrow == null) {
			startArrow = DEFAULT_START_ARROW;
		}
		if (startArrowWidth == null) {
			startArrowWidth = DEFAULT_START_ARROW_WIDTH;
		}
		if (startArrowLength == null) {
			startArrowLength = DEFAULT_START_ARROW_LENGTH;
		}
		if (endArrow == null) {
			endArrow = DEFAULT_END_ARROW;
		}
		if (endArrowWidth == null) {
			endArrowWidth = DEFAULT_END_ARROW_WIDTH;
		}
		if (endArrowLength == null) {
			endArrowLength = DEFAULT_END_ARROW_LENGTH;
		}
		if (oForceDash == null) {
			oForceDash = DEFAULT_FORCE_DASH;
		}
		if (insetPen == null) {
			insetPen = DEFAULT_INSET_PEN;
		}
		
		// The local name is captured before the attributes are visited, because the loop below
		// recognises the end of this element by comparing against it.
		String elementName = reader.getLocalName();
		parseAttributes(reader);

		// A self-closing element has no children and no end tag, so looping further would run into
		// the nodes that follow the element.
		if (reader.isEmptyElement())
			return;

		boolean reportUnknownElements = false;
		// Once a child has been flagged as unknown, the next pass calls skip() first. Java's
		// short-circuiting means read() is then called only when skip() returned true. When skip()
		// returned false, the loop body runs again without a read().
		while (reportUnknownElements && !reader.skip() || reader.read()) {
			reportUnknownElements = false;
			// node type 15 marks the closing tag of this element
			if (reader.getNodeType() == 15
					&& StringHelper.areEqual(reader.getLocalName(), elementName)) {
				break;
			}

			// node type 1 is a child element
			if (reader.getNodeType() == 1) {
				// Children are matched by local name only, so their prefix does not matter;
				// indices 0–4 pick the part. A repeated child replaces the earlier one: two top
				// children leave topPart holding the second.
				switch (ATTR_NAMES.indexOf(reader.getLocalName())) {
				case 0:
					leftPart = new VmlShapeAttributes(reader);
					break;

				case 1:
					topPart = new VmlShapeAttributes(reader);
					break;
					
				case 2:
					rightPart = new VmlShapeAttributes(reader);
					break;
					
				case 3:
					bottomPart = new VmlShapeAttributes(reader);
					break;
					
				case 4:
					columnPart = new VmlShapeAttributes(reader);
					break;
					
				// Any other child is flagged, including an attribute name from indices 5–33 used
				// as an element name, so the next pass calls skip() on it.
				default:
					reportUnknownElements = true;
					break;
				}
			}
		}

	}

	/**
	 * Walks every attribute of the current element and stores each recognised one by its
	 * ATTR_NAMES index. Names are matched by the result of qualifyName against entries that
	 * include prefixed forms such as o:href and r:id.
	 */
	private void parseAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations are bindings rather than shape data, so they never reach the
			// lookup.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			// Indices 0–4, which are the child names, and any unknown name match no case and are
			// dropped without error.
			switch (ATTR_NAMES.indexOf(qualifyName(reader))) {
			case 5:
				id = reader.getValue();
				break;
			case 6:
				// Enumerated values pass through their converters. Plain strings such as weight,
				// color and opacity are stored exactly as read.
				onFlag = OnOffConverter.parse(reader.getValue());
				break;
			case 7:
				weight = reader.getValue();
				break;
			case 8:
				color = reader.getValue();
				break;
			case 9:
				opacity = reader.getValue();
				break;
			case 10:
				lineStyle = LineStyleConverter2.parse(reader.getValue());
				break;
			case 11:
				miterLimit = reader.getValue();
				break;
			case 12:
				joinStyle = JoinStyleConverter.parse(reader.getValue());
				break;
			case 13:
				endCap = EndCapConverter.parse(reader.getValue());
				break;
			case 14:
				dashStyle = reader.getValue();
				break;
			case 15:
				fillType = FillTypeConverter.parse(reader.getValue());
				break;
			case 16:
				src = reader.getValue();
				break;
			case 17:
				imageAspect = AspectConverter.parse(reader.getValue());
				break;
			case 18:
				imageSize = reader.getValue();
				break;
			case 19:
				imageAlignShape = OnOffConverter.parse(reader.getValue());
				break;
			case 20:
				color2 = reader.getValue();
				break;
			case 21:
				startArrow = ArrowTypeConverter.parse(reader.getValue());
				break;
			case 22:
				startArrowWidth = ArrowWidthConverter.parse(reader.getValue());
				break;
			case 23:
				startArrowLength = ArrowLengthConverter.parse(reader.getValue());
				break;
			case 24:
				endArrow = ArrowTypeConverter.parse(reader.getValue());
				break;
			case 25:
				endArrowWidth = ArrowWidthConverter.parse(reader.getValue());
				break;
			case 26:
				endArrowLength = ArrowLengthConverter.parse(reader.getValue());
				break;
			case 27:
				oHref = reader.getValue();
				break;
			case 28:
				oAltHref = reader.getValue();
				break;
			case 29:
				oTitle = reader.getValue();
				break;
			case 30:
				oForceDash = IntConverter.parse(reader.getValue());
				break;
			case 31:
				rId = reader.getValue();
				break;
			case 32:
				insetPen = OnOffConverter.parse(reader.getValue());
				break;
			case 33:
				oRelId = reader.getValue();
				break;
			}
		}
		// Moves the reader back from the last attribute to the element node, so that
		// isEmptyElement and the child loop in readElement see the element itself.
		reader.moveToElement();
	}

	/**
	 * These defaults also act as "omit" markers, since writeElement writes an enumerated attribute
	 * only when its value differs from them. Line style, join style and end cap default to -1;
	 * every other default is 0.
	 */
	public static final int DEFAULT_ON = 0;
	public static final int DEFAULT_LINE_STYLE = -1;
	public static final int DEFAULT_JOIN_STYLE = -1;
	public static final int DEFAULT_END_CAP = -1;
	public static final int DEFAULT_FILL_TYPE = 0;
	public static final int DEFAULT_IMAGE_ASPECT = 0;
	public static final int DEFAULT_IMAGE_ALIGN_SHAPE = 0;
	public static final int DEFAULT_START_ARROW = 0;
	public static final int DEFAULT_START_ARROW_WIDTH = 0;
	public static final int DEFAULT_START_ARROW_LENGTH = 0;
	public static final int DEFAULT_END_ARROW = 0;
	public static final int DEFAULT_END_ARROW_WIDTH = 0;
	public static final int DEFAULT_END_ARROW_LENGTH = 0;
	public static final int DEFAULT_FORCE_DASH = 0;
	public static final int DEFAULT_INSET_PEN = 0;

	/**
	 * Positions 0–4 are the child element names used by readElement, and positions 5–33 are the
	 * attribute names used by parseAttributes. Inserting an entry shifts every later case number
	 * in both switches.
	 */
	private static final DrawingElementNames ATTR_NAMES = new DrawingElementNames(
			"left", "top", "right", "bottom", "column",  "id", "on", "weight", "color",
			"opacity", "linestyle", "miterlimit", "joinstyle", "endcap",
			"dashstyle", "filltype", "src", "imageaspect", "imagesize",
			"imagealignshape", "color2", "startarrow", "startarrowwidth",
			"startarrowlength", "endarrow", "endarrowwidth", "endarrowlength",
			"o:href", "o:althref", "o:title", "o:forcedash", "r:id",
			"insetpen", "o:relid");
	
	

	/**
	 * Unlike the no-argument constructor, this one creates no parts, so a part exists only if
	 * readElement meets the matching child.
	 */
	public VmlShape3(XmlReader reader) {
		super(reader);
		init();
	}
	
	/**
	 * Builds a shape whose five parts already exist, so writeElement emits all five o: children
	 * even when none has been filled in.
	 */
	public VmlShape3() {
		init();
		
		leftPart = new VmlShapeAttributes();
		topPart = new VmlShapeAttributes();
		rightPart = new VmlShapeAttributes();
		bottomPart = new VmlShapeAttributes();
		columnPart = new VmlShapeAttributes();
	}

	private void init() {

	}

	@Override
	public void writeElement(String prefix, XmlWriter writer,
			String element) {

		// Defaults are reapplied here because an instance built with the no-argument constructor
		// never ran readElement, and the != comparisons below unbox these Integer fields.
		if (onFlag == null) {
			onFlag = DEFAULT_ON;
		}
		if (lineStyle == null) {
			lineStyle = DEFAULT_LINE_STYLE;
		}
		if (joinStyle == null) {
			joinStyle = DEFAULT_JOIN_STYLE;
		}
		if (endCap == null) {
			endCap = DEFAULT_END_CAP;
		}
		if (fillType == null) {
			fillType = DEFAULT_FILL_TYPE;
		}
		if (imageAspect == null) {
			imageAspect = DEFAULT_IMAGE_ASPECT;
		}
		if (imageAlignShape == null) {
			imageAlignShape = DEFAULT_IMAGE_ALIGN_SHAPE;
		}
		if (startArrow == null) {
			startArrow = DEFAULT_START_ARROW;
		}
		if (startArrowWidth == null) {
			startArrowWidth = DEFAULT_START_ARROW_WIDTH;
		}
		if (startArrowLength == null) {
			startArrowLength = DEFAULT_START_ARROW_LENGTH;
		}
		if (endArrow == null) {
			endArrow = DEFAULT_END_ARROW;
		}
		if (endArrowWidth == null) {
			endArrowWidth = DEFAULT_END_ARROW_WIDTH;
		}
		if (endArrowLength == null) {
			endArrowLength = DEFAULT_END_ARROW_LENGTH;
		}
		if (oForceDash == null) {
			oForceDash = DEFAULT_FORCE_DASH;
		}
		if (insetPen == null) {
			insetPen = DEFAULT_INSET_PEN;
		}
		
		// Attributes are written in a fixed order that does not depend on input order. A string
		// attribute appears whenever it is non-null, so an empty string still produces an empty
		// attribute.
		writer.writeStartElement(prefix, element, null);
		if (id != null) {
			writer.writeAttributeString("id", id);
		}
		// Example: an on value of 0 writes nothing, just as when the attribute is absent, while
		// any other value is formatted back through OnOffConverter.
		if (onFlag != DEFAULT_ON) {
			writer.writeAttributeString("on", OnOffConverter.format(onFlag));
		}
		if (weight != null) {
			writer.writeAttributeString("weight", weight);
		}
		if (color != null) {
			writer.writeAttributeString("color", color);
		}
		if (opacity != null) {
			writer.writeAttributeString("opacity", opacity);
		}
		// Line style is compared against -1, not 0, so a line style of 0 is written and a line
		// style of -1 is omitted.
		if (lineStyle != DEFAULT_LINE_STYLE) {
			writer.writeAttributeString("linestyle", LineStyleConverter2.format(lineStyle));
		}
		if (miterLimit != null) {
			writer.writeAttributeString("miterlimit", miterLimit);
		}
		if (joinStyle != DEFAULT_JOIN_STYLE) {
			writer.writeAttributeString("joinstyle", JoinStyleConverter.format(joinStyle));
		}
		if (endCap != DEFAULT_END_CAP) {
			writer.writeAttributeString("endcap", EndCapConverter.format(endCap));
		}
		if (dashStyle != null) {
			writer.writeAttributeString("dashstyle", dashStyle);
		}
		if (fillType != DEFAULT_FILL_TYPE) {
			writer.writeAttributeString("filltype", FillTypeConverter.format(fillType));
		}
		if (src != null) {
			writer.writeAttributeString("src", src);
		}
		if (imageAspect != DEFAULT_IMAGE_ASPECT) {
			writer.writeAttributeString("imageaspect", AspectConverter.format(imageAspect));
		}
		if (imageSize != null) {
			writer.writeAttributeString("imagesize", imageSize);
		}
		if (imageAlignShape != DEFAULT_IMAGE_ALIGN_SHAPE) {
			writer.writeAttributeString("imagealignshape", OnOffConverter.format(imageAlignShape));
		}
		if (color2 != null) {
			writer.writeAttributeString("color2", color2);
		}
		if (startArrow != DEFAULT_START_ARROW) {
			writer.writeAttributeString("startarrow", ArrowTypeConverter.format(startArrow));
		}
		if (startArrowWidth != DEFAULT_START_ARROW_WIDTH) {
			writer.writeAttributeString("startarrowwidth", ArrowWidthConverter.format(startArrowWidth));
		}
		if (startArrowLength != DEFAULT_START_ARROW_LENGTH) {
			writer.writeAttributeString("startarrowlength",
					ArrowLengthConverter.format(startArrowLength));
		}
		if (endArrow != DEFAULT_END_ARROW) {
			writer.writeAttributeString("endarrow", ArrowTypeConverter.format(endArrow));
		}
		if (endArrowWidth != DEFAULT_END_ARROW_WIDTH) {
			writer.writeAttributeString("endarrowwidth", ArrowWidthConverter.format(endArrowWidth));
		}
		if (endArrowLength != DEFAULT_END_ARROW_LENGTH) {
			writer.writeAttributeString("endarrowlength",
					ArrowLengthConverter.format(endArrowLength));
		}
		// Prefixed names are passed as a single string such as "o:href", so the prefix travels as
		// part of the attribute name.
		if (oHref != null) {
			writer.writeAttributeString("o:href", oHref);
		}
		if (oAltHref != null) {
			writer.writeAttributeString("o:althref", oAltHref);
		}
		if (oTitle != null) {
			writer.writeAttributeString("o:title", oTitle);
		}
		if (oForceDash != DEFAULT_FORCE_DASH) {
			writer.writeAttributeString("o:forcedash", IntConverter.format(oForceDash));
		}
		if (rId != null) {
			writer.writeAttributeString("r:id", rId);
		}
		if (insetPen != DEFAULT_INSET_PEN) {
			writer.writeAttributeString("insetpen", OnOffConverter.format(insetPen));
		}
		if (oRelId != null) {
			writer.writeAttributeString("o:relid", oRelId);
		}
		
		// Children follow all the attributes. They always use the o prefix and the fixed order
		// left, top, right, bottom, column, whatever prefix or order they had when read.
		if (leftPart != null) {
			leftPart.writeElement("o", writer, "left");
		}
		if (topPart != null) {
			topPart.writeElement("o", writer, "top");
		}
		if (rightPart != null) {
			rightPart.writeElement("o", writer, "right");
		}
		if (bottomPart != null) {
			bottomPart.writeElement("o", writer, "bottom");
		}
		if (columnPart != null) {
			columnPart.writeElement("o", writer, "column");
		}
		// The end tag is written after the parts, so they nest inside this element.
		writer.writeEndElement();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Unboxes the stored Integer, which holds either the value set by readElement, by
	 * writeElement's defaults, or by setOnFlag.
	 */
	public int getOnFlag() {
		return onFlag;
	}

	/**
	 * Storing DEFAULT_ON (0) means writeElement will leave the on attribute out.
	 */
	public void setOnFlag(int onFlag) {
		this.onFlag = onFlag;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getOpacity() {
		return opacity;
	}

	public void setOpacity(String opacity) {
		this.opacity = opacity;
	}

	/**
	 * Returns -1 when no linestyle attribute was read, since that is the default filled in by
	 * readElement.
	 */
	public int getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(int lineStyle) {
		this.lineStyle = lineStyle;
	}

	public String getMiterLimit() {
		return miterLimit;
	}

	public void setMiterLimit(String miterLimit) {
		this.miterLimit = miterLimit;
	}

	public int getJoinStyle() {
		return joinStyle;
	}

	public void setJoinStyle(int joinStyle) {
		this.joinStyle = joinStyle;
	}

	public int getEndCap() {
		return endCap;
	}

	public void setEndCap(int endCap) {
		this.endCap = endCap;
	}

	public String getDashStyle() {
		return dashStyle;
	}

	public void setDashStyle(String dashStyle) {
		this.dashStyle = dashStyle;
	}

	public int getFillType() {
		return fillType;
	}

	public void setFillType(int fillType) {
		this.fillType = fillType;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public int getImageAspect() {
		return imageAspect;
	}

	public void setImageAspect(int imageAspect) {
		this.imageAspect = imageAspect;
	}

	public int getInsetPen() {
		return insetPen;
	}

	public void setInsetPen(int insetPen) {
		this.insetPen = insetPen;
	}

	public String getImageSize() {
		return imageSize;
	}

	public void setImageSize(String imageSize) {
		this.imageSize = imageSize;
	}

	public int getImageAlignShape() {
		return imageAlignShape;
	}

	public void setImageAlignShape(int imageAlignShape) {
		this.imageAlignShape = imageAlignShape;
	}

	public String getColor2() {
		return color2;
	}

	public void setColor2(String color2) {
		this.color2 = color2;
	}

	public int getStartArrow() {
		return startArrow;
	}

	public void setStartArrow(int startArrow) {
		this.startArrow = startArrow;
	}

	public int getStartArrowWidth() {
		return startArrowWidth;
	}

	public void setStartArrowWidth(int startArrowWidth) {
		this.startArrowWidth = startArrowWidth;
	}

	public int getStartArrowLength() {
		return startArrowLength;
	}

	public void setStartArrowLength(int startArrowLength) {
		this.startArrowLength = startArrowLength;
	}

	public int getEndArrow() {
		return endArrow;
	}

	public void setEndArrow(int endArrow) {
		this.endArrow = endArrow;
	}

	public int getEndArrowWidth() {
		return endArrowWidth;
	}

	public void setEndArrowWidth(int endArrowWidth) {
		this.endArrowWidth = endArrowWidth;
	}

	public int getEndArrowLength() {
		return endArrowLength;
	}

	public void setEndArrowLength(int endArrowLength) {
		this.endArrowLength = endArrowLength;
	}

	public String getOHref() {
		return oHref;
	}

	public void setOHref(String oHref) {
		this.oHref = oHref;
	}

	public String getOAltHref() {
		return oAltHref;
	}

	public void setOAltHref(String oAltHref) {
		this.oAltHref = oAltHref;
	}

	public String getOTitle() {
		return oTitle;
	}

	public void setOTitle(String oTitle) {
		this.oTitle = oTitle;
	}

	public int getOForceDash() {
		return oForceDash;
	}

	public void setOForceDash(int oForceDash) {
		this.oForceDash = oForceDash;
	}

	public String getRId() {
		return rId;
	}

	public void setRId(String rId) {
		this.rId = rId;
	}

	public String getORelId() {
		return oRelId;
	}

	public void setORelId(String oRelId) {
		this.oRelId = oRelId;
	}

	/**
	 * Returns the stored part object itself, so changes made to it appear in the next
	 * writeElement. It is null when no left child was read on a reader-built instance.
	 */
	public VmlShapeAttributes getLeftPart() {
		return leftPart;
	}

	public VmlShapeAttributes getTopPart() {
		return topPart;
	}

	public VmlShapeAttributes getRightPart() {
		return rightPart;
	}

	public VmlShapeAttributes getBottomPart() {
		return bottomPart;
	}

	public VmlShapeAttributes getColumnPart() {
		return columnPart;
	}
	
	
}
