/*
 * Builds clip geometry for SVG elements, applies style declarations and presentation attributes to
 * a shape's brush and pen, and converts SVG length strings to floats. buildClipPath resolves
 * clip-path references through the clipPaths table and turns the children of each referenced clip
 * element into a ShapeGroup. applyStyleAttributes feeds each style declaration, and then each
 * attribute, through applyStyleProperty, which gathers values into one StyleState that is read at
 * the end to build the pen. parseLengthWithViewport is the shared length parser: it caches results
 * keyed by the raw text, and it falls back to maxX and maxY when no viewport is given.
 */
package com.aspose.p883e881b.svgtext;

import com.aspose.svg.dom.SvgElement;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.drawing.color.SolidBrush;

// This file shows part of the PathRenderer class: the clip path construction, the style
// attribute application, and the parsing of lengths and units. Members declared in other
// parts that this part uses:
//   private static final DrawingElementNames elementNames
//   private RectangleF getShapeBounds(SvgElement element, SizeF viewport)
//   private ScaledAreaRecord buildRectangle(SvgElement element, SizeF viewport, boolean closed)
//   private ShapeGroup buildPolyline(SvgElement element, SizeF viewport, boolean closed)
//   public ShapeGroup parsePath(SvgElement element, SizeF viewport, boolean closed)
//   private String extractUrlReference(String text)
//   private void applyStyleProperty(String name, String value, ShapeGroup shape, SvgElement element, SizeF viewport, StyleState state, Canvas canvas)
//   private void scaleGeometryAttributes(SvgElement[] holder, RectangleF clipBounds)
//   private ScaledAreaRecord circleToPath(SvgElement element, boolean closed, SizeF viewport)
//   private ScaledAreaRecord ellipseToPath(SvgElement element, SizeF viewport)
public class PathRenderer
{
	public static float defaultFontSize = (float)10.0;
	/**
	 * Maps a clip-path id to its SvgElement; buildClipPath reads it by the id extracted from a url
	 * reference.
	 */
	private Hashtable clipPaths = new Hashtable();
	private int clipDepth = 0;
	/**
	 * maxX and maxY form the fallback viewport for percentage lengths when the caller passes an
	 * empty viewport.
	 */
	private float maxX = (float)0.0;
	private float maxY = (float)0.0;
	/**
	 * Tags that applyStyleAttributes treats as fillable shapes when the element has no fill
	 * attribute.
	 */
	private ArrayList shapeElementNames =
		new ArrayList(ArrayUtil2.wrap(new String[]{"path", "circle", "rect", "ellipse", "polygon"}));
	private Hashtable gradientElements =
		new Hashtable();
	/**
	 * Attribute names whose percentages scale by viewport width; sizeAttributes scale by height
	 * and diagonalAttributes by the normalized diagonal.
	 */
	private ArrayList horizontalAttributes =
		new ArrayList(ArrayUtil2.wrap(new String[]{"x", "width"}));
	private ArrayList sizeAttributes =
		new ArrayList(ArrayUtil2.wrap(new String[]{"y", "height"}));
	private ArrayList diagonalAttributes =
		new ArrayList(ArrayUtil2.wrap(new String[]{"xy"}));

	public ShapeGroup buildClipPath(SizeF viewport, SvgElement element)
	{
		ShapeGroup clipShape = null;
		ArrayList clipTypes = new ArrayList(ArrayUtil2.wrap(new String[]{"circle", "ellipse", "path", "polygon", "rect"}));
		// Collect the shapes of every clip path referenced by the clip-path attribute
		if (element.attributes.containsKey("clip-path"))
		{
			String clipRef = element.attributes.get_Item("clip-path").toString();
			// Several references may be separated by ";", and each one resets clipShape, so only
			// the shapes built for the last id found in clipPaths are returned.
			String[] refs = StringHelper.split(clipRef, new String[]{";"}, 1);
			for (String ref : refs)
			{
				String id = extractUrlReference(ref);
				if (clipPaths.containsKey(id))
				{
					SvgElement clipElement = (SvgElement)clipPaths.get_Item(id);
					boolean objectBounding = false;
					if (clipElement.attributes.containsKey("clipPathUnits"))
					{
						if ("objectBoundingBox".equals(clipElement.attributes.get_Item("clipPathUnits").toString()))
						{
							objectBounding = true;
						}
					}
					RectangleF clipBounds = new RectangleF();
					// With objectBoundingBox units, child coordinates are fractions, so the bounds
					// of the referencing element are taken first and used to rescale each child.
					if (objectBounding)
					{
						getShapeBounds(element, viewport.copy()).copyTo(clipBounds);
					}
					clipShape = new ShapeGroup();
					for (DictionaryEntry clipChild : (Iterable<DictionaryEntry>)clipElement.children)
					{
						SvgElement child = (SvgElement)clipChild.getValue();
						if (objectBounding && clipTypes.contains(child.tagName))
						{
							SvgElement newChild;
							// The one-element array lets scaleGeometryAttributes hand back a
							// replacement element, which is read back from holder[0].
							SvgElement[] holder = new SvgElement[] { child };
							scaleGeometryAttributes(holder, clipBounds.copy());
							newChild = holder[0];
							child = newChild;
						}
						switch (elementNames.toCode(child.tagName))
						{
							// The polyline and path cases assign a new group and discard shapes
							// added by earlier children, while the rectangle, ellipse and circle
							// cases append, so child order changes the result.
							case 3:
								clipShape = buildPolyline(child, viewport.copy(), true);
								break;
							case 2:
								clipShape = parsePath(child, viewport.copy(), true);
								break;
							case 5:
								clipShape.add(buildRectangle(child, viewport.copy(), true));
								break;
							case 1:
								clipShape.add(ellipseToPath(child, viewport.copy()));
								break;
							case 0:
								clipShape.add(circleToPath(child, true, viewport.copy()));
								break;
						}
					}
				}
			}
		}
		if (element.attributes.containsKey("view-clip-id"))
		{
		}
		// An empty group is reported as null, the same as having no clip at all.
		return (clipShape != null && clipShape.getCount() != 0) ? clipShape : null;
	}

	public void applyStyleAttributes(ShapeGroup shape, SvgElement element, SizeF viewport, Canvas canvas)
	{
		try
		{
			StyleState state = new StyleState();
			boolean isShape = false;
			// 1 = non-zero winding, 0 = even-odd
			shape.setFillMode(1);
			// Apply style attribute
			if (element.attributes.containsKey("style"))
			{
				String style = element.attributes.get_Item("style").toString();
				// Declarations are split on ";" and on whitespace characters; a declaration
				// without a ":" is skipped.
				for (String definition : StringHelper.split(style, new String[]{";", "\r", "\n", "\t"}, 1))
				{
					if (StringHelper.splitAt(definition, (char)':').length < 2)
					{
						continue;
					}
					// Only the text between the first and second ":" is passed as the value.
					applyStyleProperty(StringHelper.trim(StringHelper.splitAt(definition, (char)':')[0]),
						StringHelper.trim(StringHelper.splitAt(definition, (char)':')[1]), shape, element, viewport.copy(), state, canvas);
				}
			}
			// Apply presentation attributes
			for (DictionaryEntry prop : (Iterable<DictionaryEntry>)element.attributes)
			{
				applyStyleProperty(StringHelper.trim(prop.getKey().toString()),
					StringHelper.trim(prop.getValue().toString()), shape, element, viewport.copy(), state, canvas);
			}
			// Apply fill opacity
			if (state.fillOpacity != (float)0.0 && shape.getBrush() != null)
			{
				if (shape.getBrush() instanceof SolidBrush)
				{
					SolidBrush brush = (SolidBrush)shape.getBrush();
					brush.setColor(new Color2((int)((float)brush.getColor().getA() * state.fillOpacity), brush.getColor().getR(), brush.getColor().getG(), brush.getColor().getB()));
				}
			}
			// Build the stroke pen
			if (state.hasStroke)
			{
				Color2 strokeColor = state.strokeColor;
				if (state.strokeOpacity != (float)1.0)
				{
					strokeColor = new Color2((int)((float)state.strokeColor.getA() * state.strokeOpacity), state.strokeColor.getR(), state.strokeColor.getG(), state.strokeColor.getB());
				}
				// The width follows the magnitude of the transform scale, so width 2 with scale
				// -1.5 gives a 3-unit pen.
				Pen pen = new Pen(strokeColor, ((float)state.strokeWidth * MathHelper.abs(state.transformScale)));
				// A dash pattern is applied only when it has more than one entry.
				if (ArrayUtil2.wrap(state.dashPattern).getLength() > 1)
				{
					pen.setDashPattern(state.dashPattern);
				}
				// A miter limit of -1, and a line cap or line join of -1, mean the value was never
				// set, so the pen keeps its default.
				if (state.miterLimit != (float)-1.0)
				{
					pen.setMiterLimit(state.miterLimit);
				}
				if (state.lineCap != -1)
				{
					// The dash cap is 2 or 3 when the line cap is 2 or 3 and 0 for any other cap,
					// while the start and end caps take the line cap value unchanged.
					switch (state.lineCap)
					{
						case 2:
							pen.setDashCap(2);
							break;
						case 3:
							pen.setDashCap(3);
							break;
						default:
							pen.setDashCap(0);
							break;
					}
					pen.setStartCap(state.lineCap);
					pen.setEndCap(state.lineCap);
				}
				if (state.lineJoin != -1)
				{
					// Join codes 1 and 2 are swapped for the pen and 0 passes through; any other
					// value leaves the pen's join as it is.
					switch (state.lineJoin)
					{
						case 1:
							pen.setLineJoin(2);
							break;
						case 2:
							pen.setLineJoin(1);
							break;
						case 0:
							pen.setLineJoin(0);
							break;
					}
				}
				shape.setPen(pen);
			}
			// Default fill
			if (!element.attributes.containsKey("fill") && shapeElementNames.contains(element.tagName))
			{
				Color2 fillColor = Color2.ARGB_FF000000;
				boolean colorPushed = true;
			}
		}
		catch (ParseException e)
		{
		}
	}

	public float[] parseFloatArray(String value, ShapeGroup shape, SizeF viewport)
	{
		// A single item that is the literal "null" gives an empty array; every other item is
		// parsed as a length with no attribute name and no element.
		String[] items = StringHelper.split(value, new String[]{" ", ","}, 1);
		if (ArrayUtil2.wrap(items).getLength() == 1 && "null".equals(items[0]))
		{
			return new float[0];
		}

		float[] result = new float[ArrayUtil2.wrap(items).getLength()];
		for (int i = 0; i < ArrayUtil2.wrap(items).getLength(); i++)
		{
			result[i] = DecimalNumber.toFloat(CultureUtil.toDecimal(parseLength(items[i], "", null)));
		}
		return result;
	}

	public float parseLength(String value, String attrName, SvgElement element)
	{
		// Passing an empty viewport makes percentages fall back to maxX and maxY.
		return parseLengthWithViewport(value, attrName, element, SizeF.EMPTY.copy());
	}

	public float parseLengthWithViewport(String value, String attrName, SvgElement element, SizeF viewport)
	{
		// A fixed en-US culture keeps "." as the decimal separator whatever the default locale is.
		CultureInfo inv = new CultureInfo("en-US");
		try
		{
			// Cache lookup
			if (gradientElements.containsKey(value))
			{
				return (Float)gradientElements.get_Item(value);
			}

			String unit = "";
			String number = value;
			float result = (float)0.0;

			// Determine unit
			if (value.length() >= 3)
			{
				String lastTwo = StringHelper.substring(value, value.length() - 2, 2);
				float[] tmp = new float[] { 0 };
				boolean isUnsupported = !FloatUtil.tryParseInvariant(StringHelper.trimEnd(lastTwo, (char)'.'), tmp);
				float numericValue = tmp[0];
				if (isUnsupported)
				{
					unit = StringHelper.substring(value, value.length() - 2, 2);
					number = StringHelper.substring(value, 0, value.length() - 2);
				}
			}

			// A percent sign overrides the two-character unit: "10%" first yields unit "0%", then
			// unit "%" and number "10".
			boolean isPercent = StringHelper.endsWith(value, "%");
			if (isPercent)
			{
				unit = StringHelper.substring(value, value.length() - 1, 1);
				number = StringHelper.substring(value, 0, value.length() - 1);
			}

			// Convert by unit
			switch (elementNames.toCode(unit))
			{
				case 84:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv)) * (float)72.0;
					gradientElements.addItem(value, result);
					break;
				case 85:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv)) * 28.346f;
					gradientElements.addItem(value, result);
					break;
				case 86:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv)) * 2.8346f;
					gradientElements.addItem(value, result);
					break;
				case 87:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv)) * (float)12.0;
					gradientElements.addItem(value, result);
					break;
				case 82:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv));
					break;
				case 81:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv)) / (float)4.30554;
					gradientElements.addItem(value, result);
					break;
				case 83:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv)) * (float)0.75;
					gradientElements.addItem(value, result);
					break;
				case 80:
					float fontSize = (float)1.0;
					// The font-size check stops recursion, because the nested call passes
					// "font-size" and so uses a factor of 1; with font-size "12", a number of 2
					// gives 24.
					if (!"font-size".equals(attrName) && element != null && element.attributes.contains("font-size"))
					{
						float converted = parseLength(element.attributes.get_Item("font-size").toString(), "font-size", element);
						fontSize = converted;
					}
					// Not cached: the result depends on this element's font size.
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv)) * fontSize;
					break;
				case 79:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv));
					gradientElements.addItem(value, result);
					break;
				case 78:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(number, inv)) * (float)0.75;
					gradientElements.addItem(value, result);
					break;
				default:
					result = DecimalNumber.toFloat(CultureUtil.parseDecimal(value, inv));
					gradientElements.addItem(value, result);
					break;
			}

			// Apply percent logic relative to viewport
			SizeF vp = viewport.isEmpty() ? new SizeF((float)this.maxX, (float)this.maxY) : viewport.copy();
			// For a viewport of 200 by 100, "50%" on width gives 100, on y gives 50, and on "xy"
			// gives about 79.06, which is the diagonal of 223.6 divided by the square root of 2,
			// times 0.5.
			if (StringHelper.endsWith(value, "%"))
			{
				if (this.horizontalAttributes.contains(attrName))
					result *= vp.getWidth() / (float)100.0;
				if (this.sizeAttributes.contains(attrName))
					result *= vp.getHeight() / (float)100.0;
				if (this.diagonalAttributes.contains(attrName))
					result *= (float)(MathHelper.sqrt(vp.getWidth() * vp.getWidth() + vp.getHeight() * vp.getHeight()) / MathHelper.sqrt(2.0)) / (float)100.0;
			}

			return result;
		}
		catch (ParseException e)
		{
			return (float)0.0;
		}
	}

}
