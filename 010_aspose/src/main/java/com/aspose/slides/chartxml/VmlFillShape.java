/*
 * Reads and writes a fill element with many optional attributes plus one optional child named
 * fill, held as a ShapeType. Free-form attributes such as color, angle and o:title are kept as raw
 * strings. type, on, aspect, alignshape, method, o:detectmouseclick, recolor and rotate go through
 * converters into ints. Both readElement and writeElement first replace null Integer fields with
 * 0, so later comparisons can unbox, and a value of 0 is never written. FILL_ATTRIBUTE_NAMES
 * serves both the child lookup at index 0 and the attribute switch over indices 1–27.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class VmlFillShape extends XmlElementBase {
	private String id;
	/**
	 * Converter-backed Integer fields: null means no default has been applied yet, and 0 is the
	 * unset value that writeElement omits.
	 */
	private Integer type;
	private Integer on;
	private String color;
	private String opacity;
	private String color2;
	private String src;
	private String href;
	private String althref;
	private String size;
	private String origin;
	private String position;
	private Integer aspect;
	private String colors;
	private String angle;
	private Integer alignshape;
	private String focus;
	private String focussize;
	private String focusposition;
	private Integer method;
	private Integer detectMouseClick;
	private String title;
	private String opacity2;
	private Integer recolor;
	private Integer rotate;
	private String rId;
	private String relId;
	/**
	 * The nested fill child; it is written with the prefix "o".
	 */
	private ShapeType fill;
	/**
	 * All eight constants equal 0, so a comparison against TYPE_UNSET or TYPE_ON is the same as a
	 * comparison with 0.
	 */
	public static final int TYPE_UNSET = 0;
	public static final int TYPE_ID = 0;
	public static final int TYPE_ON = 0;
	public static final int TYPE_COLOR = 0;
	public static final int TYPE_OPACITY = 0;
	public static final int TYPE_COLOR2 = 0;
	public static final int TYPE_SRC = 0;
	public static final int TYPE_HREF = 0;
	/**
	 * Index 0, "fill", is matched against child element names. Indices 1–27 are attribute names in
	 * the order of the parseAttributes cases, with prefixes kept as written, such as "o:href" at 8
	 * and "r:id" at 26.
	 */
	private static final DrawingElementNames FILL_ATTRIBUTE_NAMES = new DrawingElementNames("fill", "id", "type", "on", "color", "opacity", "color2", "src", "o:href", "o:althref", "size", "origin", "position", "aspect", "colors", "angle", "alignshape", "focus", "focussize", "focusposition", "method", "o:detectmouseclick", "o:title", "o:opacity2", "recolor", "rotate", "r:id", "o:relid");
	@Override
	protected void readElement(XmlReader reader) {
		String elementName;
		// Defaults are set before the attributes are parsed, so an attribute present in the source
		// overrides its default and an absent one leaves 0.
		if (type == null) type = TYPE_UNSET;
		if (on == null) on = TYPE_ON;
		if (aspect == null) aspect = 0;
		if (alignshape == null) alignshape = 0;
		if (method == null) method = 0;
		if (detectMouseClick == null) detectMouseClick = TYPE_UNSET;
		if (recolor == null) recolor = 0;
		if (rotate == null) rotate = 0;
		elementName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// read child elements until the end tag of this element
		int whereToExit = 0;
		while (((whereToExit != 0 && !reader.isAtEnd()) || reader.readNext())
				&& (reader.getNodeType() != 15 || !StringHelper.matches(reader.getLocalName(), elementName)))
		{
			whereToExit = 0;
			if ((reader.getNodeType() == 1))
			{
				// Only a child whose local name is fill becomes a ShapeType. Other children are
				// not skipped as a unit, and since whereToExit is never set here, each pass just
				// calls readNext and walks on node by node.
				switch(FILL_ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
				{
				case 0: fill = new ShapeType(reader); break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Matches names through qualifyName; xmlns declarations and names without a case are ignored
	 * without error.
	 */
	private void parseAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
			}
			else
			{
				switch(FILL_ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
				{
				case 1: id = reader.getValue(); break;

				// FillTypeConverter turns the text into an int, and writeElement turns it back
				// with FillTypeConverter.format.
				case 2: type = FillTypeConverter.parse(reader.getValue()); break;

				// on, alignshape, recolor and rotate all share OnOffConverter for both parsing and
				// formatting.
				case 3: on = OnOffConverter.parse(reader.getValue()); break;

				case 4: color = reader.getValue(); break;

				case 5: opacity = reader.getValue(); break;

				case 6: color2 = reader.getValue(); break;

				case 7: src = reader.getValue(); break;

				case 8: href = reader.getValue(); break;

				case 9: althref = reader.getValue(); break;

				case 10: size = reader.getValue(); break;

				case 11: origin = reader.getValue(); break;

				case 12: position = reader.getValue(); break;

				case 13: aspect = AspectConverter.parse(reader.getValue()); break;

				case 14: colors = reader.getValue(); break;

				case 15: angle = reader.getValue(); break;

				case 16: alignshape = OnOffConverter.parse(reader.getValue()); break;

				case 17: focus = reader.getValue(); break;

				case 18: focussize = reader.getValue(); break;

				case 19: focusposition = reader.getValue(); break;

				case 20: method = MethodConverter.parse(reader.getValue()); break;

				// Uses TrueFalseConverter and not OnOffConverter, and writeElement formats it the
				// same way.
				case 21: detectMouseClick = TrueFalseConverter.parse(reader.getValue()); break;

				case 22: title = reader.getValue(); break;

				case 23: opacity2 = reader.getValue(); break;

				case 24: recolor = OnOffConverter.parse(reader.getValue()); break;

				case 25: rotate = OnOffConverter.parse(reader.getValue()); break;

				case 26: rId = reader.getValue(); break;

				case 27: relId = reader.getValue(); break;

				}
			}
		}
		reader.finishAttributes();
	}

	public VmlFillShape(XmlReader reader) {
		super(reader);
		initFields();
	}

	private void initFields()
	{
	}
	/**
	 * Unlike the reader constructor, this one creates an empty ShapeType, so writeElement emits an
	 * o:fill child for a fill built in code.
	 */
	public VmlFillShape()
	{
		initFields();
		fill = new ShapeType();
	}

	/**
	 * Reapplies the null-to-0 defaults because an instance that never ran readElement may still
	 * hold null Integers. Strings are then written when non-null and ints when non-zero. For
	 * example, type 0 writes no type attribute, while any other value writes
	 * FillTypeConverter.format(type).
	 */
	@Override
	public void writeElement(String nsPrefix, XmlWriter writer, String name)
	{
		if (type == null) type = TYPE_UNSET;
		if (on == null) on = TYPE_ON;
		if (aspect == null) aspect = 0;
		if (alignshape == null) alignshape = 0;
		if (method == null) method = 0;
		if (detectMouseClick == null) detectMouseClick = TYPE_UNSET;
		if (recolor == null) recolor = 0;
		if (rotate == null) rotate = 0;
		writer.writeStartElement(nsPrefix, name, null);
		if (id != null)
		{
			writer.writeAttribute("id", id);
		}
		if (type != TYPE_UNSET)
		{
			writer.writeAttribute("type", FillTypeConverter.format(type));
		}
		if (on != TYPE_ON)
		{
			writer.writeAttribute("on", OnOffConverter.format(on));
		}
		if (color != null)
		{
			writer.writeAttribute("color", color);
		}
		if (opacity != null)
		{
			writer.writeAttribute("opacity", opacity);
		}
		if (color2 != null)
		{
			writer.writeAttribute("color2", color2);
		}
		if (src != null)
		{
			writer.writeAttribute("src", src);
		}
		if (href != null)
		{
			writer.writeAttribute("o:href", href);
		}
		if (althref != null)
		{
			writer.writeAttribute("o:althref", althref);
		}
		if (size != null)
		{
			writer.writeAttribute("size", size);
		}
		if (origin != null)
		{
			writer.writeAttribute("origin", origin);
		}
		if (position != null)
		{
			writer.writeAttribute("position", position);
		}
		if (aspect != 0)
		{
			writer.writeAttribute("aspect", AspectConverter.format(aspect));
		}
		if (colors != null)
		{
			writer.writeAttribute("colors", colors);
		}
		if (angle != null)
		{
			writer.writeAttribute("angle", angle);
		}
		if (alignshape != 0)
		{
			writer.writeAttribute("alignshape", OnOffConverter.format(alignshape));
		}
		if (focus != null)
		{
			writer.writeAttribute("focus", focus);
		}
		if (focussize != null)
		{
			writer.writeAttribute("focussize", focussize);
		}
		if (focusposition != null)
		{
			writer.writeAttribute("focusposition", focusposition);
		}
		if (method != 0)
		{
			writer.writeAttribute("method", MethodConverter.format(method));
		}
		if (detectMouseClick != TYPE_UNSET)
		{
			writer.writeAttribute("o:detectmouseclick", TrueFalseConverter.format(detectMouseClick));
		}
		if (title != null)
		{
			writer.writeAttribute("o:title", title);
		}
		if (opacity2 != null)
		{
			writer.writeAttribute("o:opacity2", opacity2);
		}
		if (recolor != 0)
		{
			writer.writeAttribute("recolor", OnOffConverter.format(recolor));
		}
		if (rotate != 0)
		{
			writer.writeAttribute("rotate", OnOffConverter.format(rotate));
		}
		if (rId != null)
		{
			writer.writeAttribute("r:id", rId);
		}
		if (relId != null)
		{
			writer.writeAttribute("o:relid", relId);
		}
		// Written after all attributes, as the element's only child.
		if (fill != null)
		{
			fill.writeElement("o", writer, "fill");
		}
		writer.writeEndElement();
	}

	public String getId()
	{
		return id;
	}
	public void setId(String value)
	{
		id = value;
	}

	/**
	 * Unboxes the Integer field, so it needs readElement, writeElement or setType to have given
	 * type a value first; the other int getters here work the same way.
	 */
	public int getType()
	{
		return type;
	}
	public void setType(int value)
	{
		type = value;
	}

	public int getOn()
	{
		return on;
	}
	public void setOn(int value)
	{
		on = value;
	}

	public String getColor()
	{
		return color;
	}
	public void setColor(String value)
	{
		color = value;
	}

	public String getOpacity()
	{
		return opacity;
	}
	public void setOpacity(String value)
	{
		opacity = value;
	}

	public String getColor2()
	{
		return color2;
	}
	public void setColor2(String value)
	{
		color2 = value;
	}

	public String getSrc()
	{
		return src;
	}
	public void setSrc(String value)
	{
		src = value;
	}

	public String getHref()
	{
		return href;
	}
	public void setHref(String value)
	{
		href = value;
	}

	public String getAlthref()
	{
		return althref;
	}
	public void setAlthref(String value)
	{
		althref = value;
	}

	public String getSize()
	{
		return size;
	}
	public void setSize(String value)
	{
		size = value;
	}

	public String getOrigin()
	{
		return origin;
	}
	public void setOrigin(String value)
	{
		origin = value;
	}

	public String getPosition()
	{
		return position;
	}
	public void setPosition(String value)
	{
		position = value;
	}

	public int getAspect()
	{
		return aspect;
	}
	public void setAspect(int value)
	{
		aspect = value;
	}

	public String getColors()
	{
		return colors;
	}
	public void setColors(String value)
	{
		colors = value;
	}

	public String getAngle()
	{
		return angle;
	}
	public void setAngle(String value)
	{
		angle = value;
	}

	public int getAlignshape()
	{
		return alignshape;
	}
	public void setAlignshape(int value)
	{
		alignshape = value;
	}

	public String getFocus()
	{
		return focus;
	}
	public void setFocus(String value)
	{
		focus = value;
	}

	public String getFocussize()
	{
		return focussize;
	}
	public void setFocussize(String value)
	{
		focussize = value;
	}

	public String getFocusposition()
	{
		return focusposition;
	}
	public void setFocusposition(String value)
	{
		focusposition = value;
	}

	public int getMethod()
	{
		return method;
	}
	public void setMethod(int value)
	{
		method = value;
	}

	public int getDetectMouseClick()
	{
		return detectMouseClick;
	}
	public void setDetectMouseClick(int value)
	{
		detectMouseClick = value;
	}

	public String getTitle()
	{
		return title;
	}
	public void setTitle(String value)
	{
		title = value;
	}

	public String getOpacity2()
	{
		return opacity2;
	}
	public void setOpacity2(String value)
	{
		opacity2 = value;
	}

	public int getRecolor()
	{
		return recolor;
	}
	public void setRecolor(int value)
	{
		recolor = value;
	}

	public int getRotate()
	{
		return rotate;
	}
	public void setRotate(int value)
	{
		rotate = value;
	}

	public String getRId()
	{
		return rId;
	}
	public void setRId(String value)
	{
		rId = value;
	}

	public String getRelId()
	{
		return relId;
	}
	public void setRelId(String value)
	{
		relId = value;
	}

	/**
	 * There is no setter; only readElement replaces this ShapeType.
	 */
	public ShapeType getFill()
	{
		return fill;
	}
}
