/*
 * Models a reflection effect element with fourteen optional attributes, each kept as a nullable
 * field with a public DEFAULT_ constant. Reading first fills every still-null field with its
 * default, then parses attributes, scaling the raw XML numbers into the stored units. Writing
 * reverses the scaling and emits an attribute only when its value differs from the default, so an
 * all-default effect is written as a bare element. Child elements are not stored.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlStreamReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ReflectionEffect extends XmlElementBase
{ 
	/**
	 * Boxed types let null mean not yet set; readElement replaces nulls with the DEFAULT_
	 * constants, and the getters unbox these fields.
	 */
	private Double blurRadius;
	private Float startAlpha;
	private Float startPosition;
	private Float endAlpha;
	private Float endPosition;
	private Double distance;
	private Float direction;
	private Float fadeDirection;
	private Float scaleX;
	private Float scaleY;
	private Float skewX;
	private Float skewY;
	private Integer alignment;
	private Boolean rotateWithShape;

	public static final double DEFAULT_BLUR_RADIUS = 0.0;
	public static final float DEFAULT_START_ALPHA = 100.0f;
	public static final float DEFAULT_START_POSITION = 0.0f;
	public static final float DEFAULT_END_ALPHA = 0.0f;
	public static final float DEFAULT_END_POSITION = 100.0f;
	public static final double DEFAULT_DISTANCE = 0.0;
	public static final float DEFAULT_DIRECTION = 0.0f;
	public static final float DEFAULT_FADE_DIRECTION = 90.0f;
	public static final float DEFAULT_SCALE_X = 100.0f;
	public static final float DEFAULT_SCALE_Y = 100.0f;
	public static final float DEFAULT_SKEW_X = 0.0f;
	public static final float DEFAULT_SKEW_Y = 0.0f;
	/**
	 * The alignment default is whatever ColorParseUtil returns for "b", computed once at class
	 * load; writeElement compares against this constant rather than a literal.
	 */
	public static final int DEFAULT_ALIGNMENT = ColorParseUtil.parseAlignment("b");
	public static final boolean DEFAULT_ROTATE_WITH_SHAPE = true;
	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("blurRad", "stA", "stPos", "endA", "endPos", "dist", "dir", "fadeDir", "sx", "sy", "kx", "ky", "algn", "rotWithShape"); 

	@Override
	protected void readElement(XmlStreamReader reader)
	{
		// Only null fields take defaults, so values set through setters before reading are kept
		// unless the matching attribute overrides them.
		if ((blurRadius == null)) {
			blurRadius = DEFAULT_BLUR_RADIUS;
		}

		if ((startAlpha == null)) {
			startAlpha = DEFAULT_START_ALPHA;
		}

		if ((startPosition == null)) {
			startPosition = DEFAULT_START_POSITION;
		}

		if ((endAlpha == null)) {
			endAlpha = DEFAULT_END_ALPHA;
		}

		if ((endPosition == null)) {
			endPosition = DEFAULT_END_POSITION;
		}

		if ((distance == null)) {
			distance = DEFAULT_DISTANCE;
		}

		if ((direction == null)) {
			direction = DEFAULT_DIRECTION;
		}

		if ((fadeDirection == null)) {
			fadeDirection = DEFAULT_FADE_DIRECTION;
		}

		if ((scaleX == null)) {
			scaleX = DEFAULT_SCALE_X;
		}

		if ((scaleY == null)) {
			scaleY = DEFAULT_SCALE_Y;
		}

		if ((skewX == null)) {
			skewX = DEFAULT_SKEW_X;
		}

		if ((skewY == null)) {
			skewY = DEFAULT_SKEW_Y;
		}

		if ((alignment == null)) {
			alignment = DEFAULT_ALIGNMENT;
		}

		if ((rotateWithShape == null)) {
			rotateWithShape = DEFAULT_ROTATE_WITH_SHAPE;
		}

		// The local name is taken before attributes are read so the loop can find the matching end
		// tag.
		String name = reader.getLocalName();
		readAttributes(reader);

		// An empty element has no children, so reading ends right after the defaults and
		// attributes.
		if (reader.isEmptyElement()) {
			return;
		}

		// set when the reader already stands on the next node
		int skipRead = 0;
		// node type 15 is an end element, 1 a start element
		while ((skipRead != 0 && !reader.isClosed() || reader.hasNext())
				&& (reader.getEventType() != 15 || !StringHelper.isSameName(reader.getLocalName(), name))) {
			skipRead = 0;

			if (reader.getEventType() == 1) {
				// ATTRIBUTE_NAMES holds attribute names only and the switch has just a default
				// branch, so child elements are passed over and the loop only walks to the end tag
				// whose local name matches this element.
				switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
				{
					default:
					{
						skipRead = 0;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlStreamReader reader)
	{
		int index = 0;

		while (reader.hasNextAttribute()) {
			String pname = reader.getAttributeName();

			// Only an attribute named exactly xmlns is skipped; the lookup below uses the name
			// from qualifyName.
			if ("xmlns".equals(pname)) {
				continue;
			}

			pname = qualifyName(reader);

			index = ATTRIBUTE_NAMES.indexOf(pname);
			switch (index)
			{
				case 0: {
					// Distances are divided by 12700 on read and multiplied by 12700 on write,
					// e.g. blurRad="25400" is stored as 2.0 and written back as 25400.
					blurRadius = ValueFactory.parseDouble(reader.getValue()) / 12700d;
					break;
				}
				case 1: {
					// A value ending in '%' has the sign stripped and the rest passed to
					// parsePercent; any other value is divided by 1000, e.g. stA="60000" gives
					// 60.0. An empty value makes charAt(-1) throw StringIndexOutOfBoundsException.
					startAlpha = (((reader.getValue().charAt(reader.getValue().length()-1)) == '%')) ? (float)ValueFactory.parsePercent(StringHelper.substring(reader.getValue(), 0, reader.getValue().length()-1)) : ValueFactory.parseFloatValue(reader.getValue()) / 1_000f;
					break;
				}
				case 2: {
					startPosition = (((reader.getValue().charAt(reader.getValue().length()-1)) == '%')) ? (float)ValueFactory.parsePercent(StringHelper.substring(reader.getValue(), 0, reader.getValue().length()-1)) : ValueFactory.parseFloatValue(reader.getValue()) / 1_000f;
					break;
				}
				case 3: {
					endAlpha = (((reader.getValue().charAt(reader.getValue().length()-1)) == '%')) ? (float)ValueFactory.parsePercent(StringHelper.substring(reader.getValue(), 0, reader.getValue().length()-1)) : ValueFactory.parseFloatValue(reader.getValue()) / 1_000f;
					break;
				}
				case 4: {
					endPosition = (((reader.getValue().charAt(reader.getValue().length()-1)) == '%')) ? (float)ValueFactory.parsePercent(StringHelper.substring(reader.getValue(), 0, reader.getValue().length()-1)) : ValueFactory.parseFloatValue(reader.getValue()) / 1_000f;
					break;
				}
				case 5: {
					distance = ValueFactory.parseDouble(reader.getValue()) / 12700d;
					break;
				}
				case 6: {
					// Angles are divided by 60000, e.g. dir="5400000" gives 90.0, and multiplied
					// by 60000 again on write.
					direction = ValueFactory.parseFloatValue(reader.getValue()) / 60_000.0f;
					break;
				}
				case 7: {
					fadeDirection = ValueFactory.parseFloatValue(reader.getValue()) / 60_000.0f;
					break;
				}
				case 8: {
					// Same percent-or-thousandths rule as stA, e.g. sx="-100000" gives -100.0.
					scaleX = (((reader.getValue().charAt(reader.getValue().length()-1)) == '%')) ? (float)ValueFactory.parsePercent(StringHelper.substring(reader.getValue(), 0, reader.getValue().length()-1)) : ValueFactory.parseFloatValue(reader.getValue()) / 1_000f;
					break;
				}
				case 9: {
					scaleY = (((reader.getValue().charAt(reader.getValue().length()-1)) == '%')) ? (float)ValueFactory.parsePercent(StringHelper.substring(reader.getValue(), 0, reader.getValue().length()-1)) : ValueFactory.parseFloatValue(reader.getValue()) / 1_000f;
					break;
				}
				case 10: {
					// Skew uses the 60000 divisor, like dir.
					skewX = ValueFactory.parseFloatValue(reader.getValue()) / 60_000.0f;
					break;
				}
				case 11: {
					skewY = ValueFactory.parseFloatValue(reader.getValue()) / 60_000.0f;
					break;
				}
				case 12: {
					// algn is stored as the integer ColorParseUtil.parseAlignment yields and
					// turned back into text by formatAlignment on write.
					alignment = ColorParseUtil.parseAlignment(reader.getValue());
					break;
				}
				case 13: {
					rotateWithShape = ValueFactory.parseBoolean(reader.getValue());
					break;
				}
				default:
				{
					break;
				}
			}
		}

		reader.endAttributes();
	}

	public ReflectionEffect(XmlStreamReader reader)
	{
		super(reader);
		initDefaults();
	}


	public ReflectionEffect()
	{
		initDefaults();
	}

	private void initDefaults()
	{

	}

	@Override
	public void writeElement(String namespacePrefix, XmlWriter writer, String elementName)
	{
		writer.writeStartElement(namespacePrefix, elementName, null);

		// Each literal below equals the matching DEFAULT_ constant, and a value equal to its
		// default is omitted, so changing a default means changing both places.
		if ((blurRadius != 0.0d)) {
			writer.writeAttribute("blurRad", ValueFactory.formatLong((long)MathHelper.round(blurRadius * 12700d)));
		}

		if ((startAlpha != 100.0f)) {
			writer.writeAttribute("stA", ValueFactory.formatInt((int)MathHelper.round(startAlpha * 1_000f)));
		}

		if ((startPosition != 0.0f)) {
			writer.writeAttribute("stPos", ValueFactory.formatInt((int)MathHelper.round(startPosition * 1_000f)));
		}

		if ((endAlpha != 0.0f)) {
			writer.writeAttribute("endA", ValueFactory.formatInt((int)MathHelper.round(endAlpha * 1_000f)));
		}

		if ((endPosition != 100.0f)) {
			// endPos is written when not 100, e.g. 90.0 becomes endPos="90000".
			writer.writeAttribute("endPos", ValueFactory.formatInt((int)MathHelper.round(endPosition * 1_000f)));
		}

		if ((distance != 0.0d)) {
			writer.writeAttribute("dist", ValueFactory.formatLong((long)MathHelper.round(distance * 12700d)));
		}

		if ((direction != 0.0f)) {
			writer.writeAttribute("dir", ValueFactory.formatInt((int)MathHelper.round(direction * 60_000.0f)));
		}

		// fadeDir defaults to 90.0, so fadeDir="0" is read as 0.0 and, being non-default, is
		// written back as fadeDir="0".
		if ((fadeDirection != 90.0f)) {
			writer.writeAttribute("fadeDir", ValueFactory.formatInt((int)MathHelper.round(fadeDirection * 60_000.0f)));
		}

		if ((scaleX != 100.0f)) {
			writer.writeAttribute("sx", ValueFactory.formatInt((int)MathHelper.round(scaleX * 1_000f)));
		}

		if ((scaleY != 100.0f)) {
			writer.writeAttribute("sy", ValueFactory.formatInt((int)MathHelper.round(scaleY * 1_000f)));
		}

		if ((skewX != 0.0f)) {
			writer.writeAttribute("kx", ValueFactory.formatInt((int)MathHelper.round(skewX * 60_000.0f)));
		}

		if ((skewY != 0.0f)) {
			writer.writeAttribute("ky", ValueFactory.formatInt((int)MathHelper.round(skewY * 60_000.0f)));
		}

		if ((alignment != DEFAULT_ALIGNMENT)) {
			writer.writeAttribute("algn", ColorParseUtil.formatAlignment(alignment));
		}

		// rotWithShape is written only when false, so the conditional below always yields "0"
		// here.
		if (!rotateWithShape) {
			writer.writeAttribute("rotWithShape", (rotateWithShape) ? ("1") : ("0"));
		}

		writer.writeEndElement();
	}

	/**
	 * Getters return the scaled stored values, not the raw XML integers, e.g. getDistance() is 3.0
	 * after dist="38100".
	 */
	public double getBlurRadius()
	{
		return  blurRadius;
	}

	/**
	 * Setters take values in the same scaled units; writeElement applies the multipliers.
	 */
	public void setBlurRadius(double value)
	{
		blurRadius = value;
	}

	public float getStartAlpha()
	{
		return  startAlpha;
	}

	public void setStartAlpha(float value)
	{
		startAlpha = value;
	}

	public float getStartPosition()
	{
		return  startPosition;
	}

	public void setStartPosition(float value)
	{
		startPosition = value;
	}

	public float getEndAlpha()
	{
		return  endAlpha;
	}

	public void setEndAlpha(float value)
	{
		endAlpha = value;
	}

	public float getEndPosition()
	{
		return  endPosition;
	}

	public void setEndPosition(float value)
	{
		endPosition = value;
	}

	public double getDistance()
	{
		return  distance;
	}

	public void setDistance(double value)
	{
		distance = value;
	}

	public float getDirection()
	{
		return  direction;
	}

	public void setDirection(float value)
	{
		direction = value;
	}

	public float getFadeDirection()
	{
		return  fadeDirection;
	}

	public void setFadeDirection(float value)
	{
		fadeDirection = value;
	}

	public float getScaleX()
	{
		return  scaleX;
	}

	public void setScaleX(float value)
	{
		scaleX = value;
	}

	public float getScaleY()
	{
		return  scaleY;
	}

	public void setScaleY(float value)
	{
		scaleY = value;
	}

	public float getSkewX()
	{
		return  skewX;
	}

	public void setSkewX(float value)
	{
		skewX = value;
	}

	public float getSkewY()
	{
		return  skewY;
	}

	public void setSkewY(float value)
	{
		skewY = value;
	}

	/**
	 * Returns the parsed integer form, comparable with DEFAULT_ALIGNMENT.
	 */
	public int getAlignment()
	{
		return  alignment;
	}

	public void setAlignment(int value)
	{
		alignment = value;
	}

	public boolean isRotateWithShape()
	{
		return  rotateWithShape;
	}

	public void setRotateWithShape(boolean value)
	{
		rotateWithShape = value;
	}
}
