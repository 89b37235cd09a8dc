/*
 * Reads typed values such as numbers, enums, colors, matrices, pens, brushes, fonts, hyperlinks,
 * color stops and resource bytes from the attributes and child elements of an XML document loaded
 * from a stream. All reads act on a shared current node held by NodeNavigator.current(), which the
 * constructor sets to the document element. Composite getters find a named child with
 * selectElement, make it current by creating a NodeNavigator for it, read its attributes through
 * the primitive getters, and dispose the navigator in a finally block. Results come back through
 * one-element arrays, and the boolean return tells whether the value was present. Numeric parsing
 * uses the culture from the shared SerializationContext.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.content.diagram.ActionLink;
import com.aspose.slides.diagram.geometry.JumpType;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.content.drawing.Brush;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.content.drawing.ColorStop;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.content.drawing.PenAlignment;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.font.subset.ByteDataSource;
import com.aspose.slides.font.subset.FontFileKey;
import com.aspose.slides.font.subset.FontParser;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.imaging.codec.ColorRange;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.BooleanHelper;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.FontStyle;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.platform.convert.drawing.geometry.DashCap;
import com.aspose.slides.platform.convert.drawing.geometry.DashStyle;
import com.aspose.slides.platform.convert.drawing.geometry.LineCap;
import com.aspose.slides.platform.convert.drawing.geometry.LineJoin;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNodeList;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

class XmlSlideReader
{
	/**
	 * Parsed XML tree. It is kept for the reader's lifetime, while navigation itself works through
	 * NodeNavigator rather than through this field.
	 */
	private XmlDocument document;

	/**
	 * Supplies the parsing culture, element handlers, resource store and a reader used for
	 * ResourceId lookups.
	 */
	private SerializationContext context;

	/**
	 * Loads the whole stream into a DOM before anything is read, so every getter can use XPath
	 * relative to the current node.
	 */
	public XmlSlideReader(SerializationContext context, SeekableStream stream)
	{
		document = com.aspose.slides.format.util.XmlHelper.loadXmlStream(stream);
		// creating the navigator makes the document element the current node
		new NodeNavigator(document.getDocumentElement());
		this.context = context;
	}

	/**
	 * Every attribute and child lookup goes through this element, so it decides what each tryGet
	 * call reads.
	 */
	public XmlElement currentElement()
	{
		return NodeNavigator.current().getNode();
	}

	/**
	 * Moves to the next sibling element, if there is one. The loops in the list readers stop when
	 * this returns false.
	 */
	public boolean moveToNext()
	{
		return NodeNavigator.current().moveToNextElement();
	}

	/**
	 * Descends into the first child element and reports whether one exists. Callers that descend
	 * must call moveToParent afterwards, or dispose a navigator they created.
	 */
	public boolean moveToFirstChild()
	{
		return NodeNavigator.current().moveToFirstChildElement();
	}

	public void moveToParent()
	{
		NodeNavigator.current().moveToParent();
	}

	/**
	 * Reads a float attribute with the context culture. A missing attribute yields 0 and false, so
	 * callers can tell a missing attribute from a stored 0.
	 */
	public boolean tryGetFloat(String name, float[] value)
	{

		String[] strRef0 = new String[] { null };
		boolean boolRef1 = tryGetAttribute(name, strRef0);
		String strValue = strRef0[0];
		if (boolRef1)
		{
			value[0] = FloatUtil.parseWithProvider(strValue, context.getCulture());
			return true;
		}
		value[0] = 0;
		return false;
	}

	/**
	 * Same pattern as tryGetFloat but parses a double. The crop reader relies on it.
	 */
	public boolean tryGetDouble(String name, double[] value)
	{

		String[] strRef2 = new String[] { null };
		boolean boolRef3 = tryGetAttribute(name, strRef2);
		String strValue = strRef2[0];
		if (boolRef3)
		{
			value[0] = DoubleUtils.parseDouble(strValue, context.getCulture());
			return true;
		}
		value[0] = 0;
		return false;
	}

	/**
	 * Parses with the context culture and returns 0 and false when the attribute is absent.
	 */
	public boolean tryGetInt(String name, int[] value)
	{

		String[] strRef4 = new String[] { null };
		boolean boolRef5 = tryGetAttribute(name, strRef4);
		String strValue = strRef4[0];
		if (boolRef5)
		{
			value[0] = IntConverter.parseInt(strValue, context.getCulture());
			return true;
		}
		value[0] = 0;
		return false;
	}

	/**
	 * Reading is case-sensitive only as far as BooleanHelper.parse is. An absent attribute gives
	 * false and false.
	 */
	public boolean tryGetBoolean(String name, boolean[] value)
	{

		String[] strRef6 = new String[] { null };
		boolean boolRef7 = tryGetAttribute(name, strRef6);
		String strValue = strRef6[0];
		if (boolRef7)
		{
			value[0] = BooleanHelper.parse(strValue);
			return true;
		}
		value[0] = false;
		return false;
	}

	/**
	 * Unlike the other primitive getters, this leaves value[0] untouched when the attribute is
	 * missing, so a caller's preset stays in place. It first tries the enum constant name and then
	 * a plain integer. A string that is neither, such as "abc", makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public boolean tryGetEnum(String name, int[] value, Class<?> enumType)
	{

		String[] strRef8 = new String[] { null };
		boolean boolRef9 = tryGetAttribute(name, strRef8);
		String strValue = strRef8[0];
		if (boolRef9)
		{
			try
			{
				value[0] = ((Integer) EnumBase.parse(enumType, strValue)).intValue();
			}
			catch (Exception ex)
			{
				// fall back to a numeric enum value
				value[0] = Integer.parseInt(strValue);
			}
			return true;
		}
		return false;
	}

	/**
	 * Splits the attribute on single space characters and parses each token with the context
	 * culture. For example, "1 2.5 3" becomes {1f, 2.5f, 3f}.
	 */
	public boolean tryGetFloatArray(String name, float[][] array)
	{

		String[] strRef10 = new String[] { null };
		boolean boolRef11 = tryGetAttribute(name, strRef10);
		String value = strRef10[0];
		if (boolRef11)
		{
			String[] items = StringHelper.split(value, (char)32);
			array[0] = new float[ArrayUtil2.asList(items).size()];
			for (int i = 0; i < ArrayUtil2.asList(items).size(); i++)
				array[0][i] = FloatUtil.parseWithProvider(items[i], context.getCulture());
			return true;
		}
		array[0] = null;
		return false;
	}

	/**
	 * Expects at least six space-separated numbers and passes them to the Matrix constructor in
	 * the order written. Fewer than six tokens throw ArrayIndexOutOfBoundsException.
	 */
	public boolean tryGetMatrix(String name, Matrix[] matrix)
	{

		String[] strRef12 = new String[] { null };
		boolean boolRef13 = tryGetAttribute(name, strRef12);
		String value = strRef12[0];
		if (boolRef13)
		{
			String[] items = StringHelper.split(value, (char)32);
			matrix[0] = new Matrix(FloatUtil.parseWithProvider(items[0], context.getCulture()), FloatUtil.parseWithProvider(items[1], context.getCulture()), FloatUtil.parseWithProvider(items[2], context.getCulture()), FloatUtil.parseWithProvider(items[3], context.getCulture()), FloatUtil.parseWithProvider(items[4], context.getCulture()), FloatUtil.parseWithProvider(items[5], context.getCulture()));
			return true;
		}
		matrix[0] = null;
		return false;
	}

	/**
	 * Turns the attribute text after its first character into a packed ARGB int for Color2.
	 */
	public boolean tryGetColor(String name, Color2[] color)
	{

		String[] strRef14 = new String[] { null };
		boolean boolRef15 = tryGetAttribute(name, strRef14);
		String value = strRef14[0];
		if (boolRef15)
		{

			// the first character is a prefix and is skipped
			int intRef16 = 0;
			intRef16 = ValueFormatter.parseIntAllowingSeparators(StringHelper.substringFrom(value, 1));
			int argb = intRef16;
			color[0] = new Color2(argb);
			return true;
		}
		color[0] = null;
		return false;
	}

	/**
	 * The foundation of every primitive getter. It checks hasAttribute first, so an attribute that
	 * is present but empty still counts as present and returns an empty string.
	 */
	public boolean tryGetAttribute(String name, String[] value)
	{
		if (currentElement().hasAttribute(name))
		{
			value[0] = currentElement().getAttribute(name);
			return true;
		}
		value[0] = null;
		return false;
	}

	/**
	 * Takes the text of the first child that matches the path, not of the current element.
	 */
	public boolean tryGetInnerText(String name, String[] data)
	{

		XmlElement[] xeRef17 = new XmlElement[] { null };
		boolean boolRef18 = selectElement(name, xeRef17);
		XmlElement element = xeRef17[0];
		if (boolRef18)
		{
			data[0] = element.getInnerText();
			return true;
		}
		data[0] = null;
		return false;
	}

	public String getInnerText()
	{
		return currentElement().getInnerText();
	}

	/**
	 * Makes the child element current only for the nested read. The finally block disposes the
	 * navigator even if parsing throws.
	 */
	public boolean tryGetPoint(String name, PointF[] point)
	{

		XmlElement[] xeRef19 = new XmlElement[] { null };
		boolean boolRef20 = selectElement(name, xeRef19);
		XmlElement point_xml = xeRef19[0];
		if (boolRef20)
		{

			NodeNavigator tempVar21 = new NodeNavigator(point_xml);
			try
			{
				return tryReadPoint(point);
			}
			finally
			{
				tempVar21.dispose();
			}
		}
		point[0] = Point2.toPointF(Point2.EMPTY);
		return false;
	}

	/**
	 * Same scoping pattern as tryGetPoint, with Width and Height read by tryReadSize.
	 */
	public boolean tryGetSize(String name, SizeF[] sizef)
	{

		XmlElement[] xeRef23 = new XmlElement[] { null };
		boolean boolRef24 = selectElement(name, xeRef23);
		XmlElement size_xml = xeRef23[0];
		if (boolRef24)
		{

			NodeNavigator tempVar25 = new NodeNavigator(size_xml);
			try
			{
				return tryReadSize(sizef);
			}
			finally
			{
				tempVar25.dispose();
			}
		}
		SizeF.EMPTY.copyTo(sizef[0]);
		return false;
	}

	/**
	 * Reads X and Y from the current element. Thanks to short-circuiting, Y is not read when X is
	 * missing, and both must exist for success.
	 */
	public boolean tryReadPoint(PointF[] point)
	{

		float fRef27 = 0;
		float fRef28 = 0;
		float[] x = new float[] { fRef27 };
		float[] y = new float[] { fRef28 };
		boolean boolRef29 = tryGetFloat("X", x) && tryGetFloat("Y", y);
		if (boolRef29)
		{
			point[0] = new PointF(x[0], y[0]);
			return true;
		}
		else
		{
			PointF.Zero.copyTo(point[0]);
		}
		return false;
	}

	/**
	 * Both Width and Height must be present. A missing Width skips the Height lookup.
	 */
	public boolean tryReadSize(SizeF[] sizef)
	{

		float fRef30 = 0;
		float fRef31 = 0;
		float[] width = new float[] { fRef30 };
		float[] height = new float[] { fRef31 };
		boolean boolRef32 = tryGetFloat("Width", width) && tryGetFloat("Height", height);
		if (boolRef32)
		{
			sizef[0] = new SizeF(width[0], height[0]);
			return true;
		}
		else
		{
			SizeF.EMPTY.copyTo(sizef[0]);
		}
		return false;
	}

	/**
	 * Needs all four attributes. If the element exists but lacks any of them, control leaves the
	 * try block, the navigator is disposed, and the empty-rectangle path below runs.
	 */
	public boolean tryGetRectangle(String name, RectangleF[] rect)
	{

		XmlElement[] xeRef33 = new XmlElement[] { null };
		boolean boolRef34 = selectElement(name, xeRef33);
		XmlElement rect_xml = xeRef33[0];
		if (boolRef34)
		{

			NodeNavigator tempVar35 = new NodeNavigator(rect_xml);
			try
			{

				float fRef37 = 0;
				float fRef38 = 0;
				float fRef39 = 0;
				float fRef40 = 0;
				float[] x = new float[] { fRef37 };
				float[] y = new float[] { fRef38 };
				float[] w = new float[] { fRef39 };
				float[] h = new float[] { fRef40 };
				boolean boolRef41 = tryGetFloat("X", x) && tryGetFloat("Y", y) && tryGetFloat("Width", w) && tryGetFloat("Height", h);
				if (boolRef41)
				{
					rect[0] = new RectangleF(x[0], y[0], w[0], h[0]);
					return true;
				}
			}
			finally
			{
				tempVar35.dispose();
			}
		}
		RectangleF.Empty.copyTo(rect[0]);
		return false;
	}

	/**
	 * Needs an ActiveRect child and a JumpType attribute even when Page or Target is set. The link
	 * kind is chosen by precedence: Page, then Target, then JumpType. For example, an element with
	 * both Page="4" and Target="x" gives a page link to 4.
	 */
	public boolean tryGetHyperlink(String name, ActionLink[] hyperlink)
	{

		XmlElement[] xeRef42 = new XmlElement[] { null };
		hyperlink[0] = null;
		boolean boolRef43 = selectElement(name, xeRef42);
		XmlElement link_xml = xeRef42[0];
		if (boolRef43)
		{

			NodeNavigator tempVar44 = new NodeNavigator(link_xml);
			try
			{
				RectangleF rect = new RectangleF();

				RectangleF[] tempRef_rect = new RectangleF[] { rect };
				// This nested call makes ActiveRect current and then disposes it. The JumpType,
				// Page and Target reads below expect the link element to be current again
				// afterwards.
				boolean noRect = !tryGetRectangle("ActiveRect", tempRef_rect);
				tempRef_rect[0].copyTo(rect);
				if (noRect)
					return false;

				// Reads JumpType as an enum value. The value is used only when neither Page nor
				// Target is present, yet a missing JumpType rejects the whole link.
				int[] intRef47 = new int[] { 0 };
				boolean hasJumpType = tryGetEnum("JumpType", intRef47, JumpType.class);
				int jumpType = intRef47[0];
				if (!hasJumpType)
					return false;

				int[] intRef48 = new int[] { 0 };
				boolean hasPage = tryGetInt("Page", intRef48);
				int page = intRef48[0];
				if (hasPage)
				{
					// The rectangle is copied so that each link owns its own instance.
					hyperlink[0] = new ActionLink(rect.copy(), page);
					return true;
				}

				String[] strRef49 = new String[] { null };
				boolean hasTarget = tryGetAttribute("Target", strRef49);
				String target = strRef49[0];
				if (hasTarget)
				{
					hyperlink[0] = new ActionLink(rect.copy(), target);
					return true;
				}

				hyperlink[0] = new ActionLink(rect.copy(), jumpType);
				return true;
			}
			finally
			{
				tempVar44.dispose();
			}
		}
		return false;
	}

	/**
	 * Needs all four crop attributes. They are read in the order left, right, top, bottom and
	 * passed to Insets in that same order.
	 */
	public boolean tryGetCrop(String name, Insets[] crop_out)
	{

		XmlElement[] xeRef50 = new XmlElement[] { null };
		crop_out[0] = null;
		boolean boolRef51 = selectElement(name, xeRef50);
		XmlElement cropXml = xeRef50[0];
		if (boolRef51)
		{

			NodeNavigator tempVar52 = new NodeNavigator(cropXml);
			try
			{

				double dRef54 = 0.0;
				double dRef55 = 0.0;
				double dRef56 = 0.0;
				double dRef57 = 0.0;
				double[] left = new double[] { dRef54 };
				double[] top = new double[] { dRef55 };
				double[] right = new double[] { dRef56 };
				double[] bottom = new double[] { dRef57 };
				boolean boolRef58 = tryGetDouble("CropLeft", left) && tryGetDouble("CropRight", right) && tryGetDouble("CropTop", top) && tryGetDouble("CropBottom", bottom);
				if (boolRef58)
				{
					crop_out[0] = new Insets(left[0], right[0], top[0], bottom[0]);
					return true;
				}
			}
			finally
			{
				tempVar52.dispose();
			}
		}
		return false;
	}

	/**
	 * Needs both HighColor and LowColor. The color read from LowColor is passed to ColorRange
	 * first, and the one from HighColor second.
	 */
	public boolean tryGetColorRange(String name, ColorRange[] colorRange)
	{

		XmlElement[] xeRef59 = new XmlElement[] { null };
		colorRange[0] = null;
		boolean boolRef60 = selectElement(name, xeRef59);
		XmlElement range_xml = xeRef59[0];
		if (boolRef60)
		{

			NodeNavigator tempVar61 = new NodeNavigator(range_xml);
			try
			{

				Color2 cfRef63 = null;
				Color2 ctRef64 = null;
				Color2[] color_from = new Color2[] { cfRef63 };
				Color2[] color_to = new Color2[] { ctRef64 };
				boolean boolRef65 = tryGetColor("HighColor", color_from) && tryGetColor("LowColor", color_to);
				if (boolRef65)
				{
					colorRange[0] = new ColorRange(color_to[0], color_from[0]);
					return true;
				}
			}
			finally
			{
				tempVar61.dispose();
			}
		}
		return false;
	}

	/**
	 * Treats the named element as a wrapper. Its first child element's tag name picks the handler
	 * from the context, and that handler's readElement result becomes the group. A wrapper without
	 * children yields false.
	 */
	public boolean tryGetShapeGroup(String name, ShapeGroup[] shapeGroup)
	{

		XmlElement[] xeRef66 = new XmlElement[] { null };
		shapeGroup[0] = null;
		boolean boolRef67 = selectElement(name, xeRef66);
		XmlElement group_xml = xeRef66[0];
		if (boolRef67)
		{

			NodeNavigator tempVar68 = new NodeNavigator(group_xml);
			try
			{
				if (moveToFirstChild())
				{
					// The handler is assumed to read from the current node, which is now that
					// first child.
					shapeGroup[0] = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(context.findHandlerByName(currentElement().getName()).readElement(), ShapeGroup.class);
					return true;
				}
			}
			finally
			{
				tempVar68.dispose();
			}
		}
		return false;
	}

	/// <summary>
	/// Reads a Pen element.
	/// </summary>
	public boolean tryGetPen(String name, Pen[] pen)
	{

		XmlElement[] xeRef70 = new XmlElement[] { null };
		pen[0] = null;
		boolean boolRef71 = selectElement(name, xeRef70);
		XmlElement pen_xml = xeRef70[0];
		if (boolRef71)
		{

			NodeNavigator tempVar72 = new NodeNavigator(pen_xml);
			try
			{
				// Starts from a pen in the default color. Each attribute below is optional and
				// overrides one property only when present, so an element with no attributes still
				// gives a default pen and true.
				pen[0] = new Pen(Color2.DEFAULT_PEN_COLOR);

				// Because tryGetEnum leaves this seed unchanged when Alignment is absent, the
				// setter only runs with a value that was actually read.
				int[] intRef74 = new int[] { 3 };
				if (tryGetEnum("Alignment", intRef74, PenAlignment.class))
				{
					pen[0].setAlignment(intRef74[0]);
				}

				float[][] array1 = new float[][] { null };
				if (tryGetFloatArray("CompoundArray", array1))
				{
					pen[0].setCompoundArray(array1[0]);
				}

				int[] intRef78 = new int[] { 0 };
				if (tryGetEnum("DashCap", intRef78, DashCap.class))
				{
					pen[0].setDashCap(intRef78[0]);
				}
				float fRef80 = 0;
				float[] array2 = new float[] { fRef80 };
				if (tryGetFloat("DashOffset", array2))
				{
					pen[0].setDashOffset(array2[0]);
				}
				float[][] array3 = new float[][] { null };
				if (tryGetFloatArray("DashPattern", array3))
				{
					pen[0].setDashPattern(array3[0]);
				}
				int[] intRef81 = new int[] { 0 };
				if (tryGetEnum("DashStyle", intRef81, DashStyle.class))
				{
					pen[0].setDashStyle(intRef81[0]);
				}
				int[] intRef82 = new int[] { 0 };
				if (tryGetEnum("EndCap", intRef82, LineCap.class))
				{
					pen[0].setEndCap(intRef82[0]);
				}
				int[] intRef83 = new int[] { 1 };
				if (tryGetEnum("LineJoin", intRef83, LineJoin.class))
				{
					pen[0].setLineJoin(intRef83[0]);
				}
				float fRef85 = 0;
				float[] array4 = new float[] { fRef85 };
				if (tryGetFloat("MiterLimit", array4))
				{
					pen[0].setMiterLimit(array4[0]);
				}
				int[] intRef86 = new int[] { 0 };
				if (tryGetEnum("StartCap", intRef86, LineCap.class))
				{
					pen[0].setStartCap(intRef86[0]);
				}
				float fRef88 = 0;
				float[] array5 = new float[] { fRef88 };
				if (tryGetFloat("Width", array5))
				{
					pen[0].setWidth(array5[0]);
				}
				// The brush comes from a Brush child element of the pen, not from an attribute.
				Brush[] brush = new Brush[] { null };
				if (tryGetBrush("Brush", brush))
				{
					pen[0].setBrush(brush[0]);
				}
				return true;
			}
			finally
			{
				tempVar72.dispose();
			}
		}
		return false;
	}

	/**
	 * Hands the whole element to a new BrushReader while the element is current. The reader's
	 * result becomes this method's result.
	 */
	public boolean tryGetBrush(String name, Brush[] brush)
	{

		XmlElement[] xeRef90 = new XmlElement[] { null };
		boolean boolRef91 = selectElement(name, xeRef90);
		XmlElement brush_xml = xeRef90[0];
		if (boolRef91)
		{
			NodeNavigator tempVar92 = new NodeNavigator(brush_xml);
			try
			{
				return new BrushReader(context).readBrush(brush);
			}
			finally
			{
				tempVar92.dispose();
			}
		}
		brush[0] = null;
		return false;
	}

	/**
	 * SizePoints, Style and FamilyName must all exist before any font is made. Missing any of them
	 * leads to null and false.
	 */
	public boolean tryGetFont(String name, TextMetrics[] metrics)
	{

		XmlElement[] xeRef95 = new XmlElement[] { null };
		boolean boolRef96 = selectElement(name, xeRef95);
		XmlElement font_xml = xeRef95[0];
		if (boolRef96)
		{

			NodeNavigator tempVar97 = new NodeNavigator(font_xml);
			try
			{

				float fRef99 = 0;

				int intRef100 = 0;
				String strRef101 = null;
				float[] size = new float[] { fRef99 };
				int[] style = new int[] { intRef100 };
				String[] familyName = new String[] { strRef101 };
				boolean boolRef102 = tryGetFloat("SizePoints", size)
						&& tryGetEnum("Style", style, FontStyle.class)
						&& tryGetAttribute("FamilyName", familyName);
				if (boolRef102)
				{
					int[] intRef103 = new int[] { 0 };
					// The ResourceId lookup goes through the context's reader, not through this
					// instance's own attribute getters.
					boolean hasResource = context.getReader().tryGetInt("ResourceId", intRef103);
					int id = intRef103[0];
					if (hasResource)
					{
						// embedded font data
						byte[] data = context.getResources().getResourceData(id);
						// Parses the embedded font bytes to get a key, so the metrics describe the
						// stored font and not a system one.
						FontFileKey key = new FontParser().parse(new ByteDataSource(data), "");
						metrics[0] = new TextMetrics(size[0], style[0], key);
					}
					else
					{
						// Without an embedded resource, the font is looked up by family name, size
						// and style among system fonts.
						metrics[0] = SystemFontLocator.getInstance().findFontFace(familyName[0], size[0], (Integer) style[0]);
					}
					return true;
				}
			}
			finally
			{
				tempVar97.dispose();
			}
		}
		metrics[0] = null;
		return false;
	}

	/**
	 * Resolves the ResourceId on the named element into bytes from the context's resource store.
	 * An element without the id yields null and false.
	 */
	public boolean tryGetResourceData(String name, byte[][] data)
	{

		XmlElement[] xeRef104 = new XmlElement[] { null };
		boolean boolRef105 = selectElement(name, xeRef104);
		XmlElement resource_xml = xeRef104[0];
		if (boolRef105)
		{
			NodeNavigator tempVar106 = new NodeNavigator(resource_xml);
			try
			{
				{
					int[] intRef108 = new int[] { 0 };
					boolean hasResource = context.getReader().tryGetInt("ResourceId", intRef108);
					int id = intRef108[0];
					if (hasResource)
					{
						data[0] = context.getResources().getResourceData(id);
						return true;
					}
				}
			}
			finally
			{
				tempVar106.dispose();
			}
		}
		data[0] = null;
		return false;
	}

	/**
	 * An element with no children gives an empty list and true. Otherwise each child's inner text
	 * is added in document order.
	 */
	public boolean tryGetStringList(String name, List<String>[] strings)
	{

		XmlElement[] xeRef110 = new XmlElement[] { null };
		boolean boolRef111 = selectElement(name, xeRef110);
		XmlElement strings_xml = xeRef110[0];
		if (boolRef111)
		{

			NodeNavigator tempVar112 = new NodeNavigator(strings_xml);
			try
			{
				strings[0] = new List<String>();
				if (!moveToFirstChild())
					return true;
				do
					strings[0].addItem(getInnerText());
				while (moveToNext());
				// Returns to the list element, which is the current node when the loop began,
				// before the navigator is disposed.
				moveToParent();
				return true;
			}
			finally
			{
				tempVar112.dispose();
			}
		}
		strings[0] = null;
		return false;
	}

	/**
	 * Children without a Value attribute are skipped, so the array can be shorter than the child
	 * count. For example, three children with one missing Value give a length of 2.
	 */
	public boolean tryGetColorArray(String name, Color2[][] colors)
	{

		XmlElement[] xeRef114 = new XmlElement[] { null };
		boolean boolRef115 = selectElement(name, xeRef114);
		XmlElement strings_xml = xeRef114[0];
		if (boolRef115)
		{

			NodeNavigator tempVar116 = new NodeNavigator(strings_xml);
			try
			{
				List list = new List();
				if (!moveToFirstChild())
				{
					colors[0] = new Color2[0];
					return true;
				}
				do
				{

					Color2[] color = new Color2[] { null };
					if (tryGetColor("Value", color))
					{
						list.addItem(color[0]);
					}
				}
				while (moveToNext());
				moveToParent();

				colors[0] = new Color2[list.size()];
				list.copyTo(colors[0]);
				return true;
			}
			finally
			{
				tempVar116.dispose();
			}
		}
		colors[0] = null;
		return false;
	}

	/**
	 * A child becomes a stop only if it has both Color and Position. Others are skipped, and an
	 * element with no children yields an empty array and true.
	 */
	public boolean tryGetColorStops(String name, ColorStop[][] stops)
	{

		XmlElement[] xeRef119 = new XmlElement[] { null };
		boolean boolRef120 = selectElement(name, xeRef119);
		XmlElement stops_xml = xeRef119[0];
		if (boolRef120)
		{

			NodeNavigator tempVar121 = new NodeNavigator(stops_xml);
			try
			{
				List list = new List();
				if (!moveToFirstChild())
				{
					stops[0] = new ColorStop[0];
					return true;
				}
				do
				{

					Color2 crRef123 = null;
					float fRef124 = 0;
					Color2[] color = new Color2[] { crRef123 };
					float[] position = new float[] { fRef124 };
					boolean boolRef125 = tryGetColor("Color", color) && tryGetFloat("Position", position);
					if (boolRef125)
					{
						list.addItem(new ColorStop(color[0], position[0]));
					}
				}
				while (moveToNext());
				moveToParent();

				stops[0] = new ColorStop[list.size()];
				list.copyTo(stops[0]);
				return true;
			}
			finally
			{
				tempVar121.dispose();
			}
		}
		stops[0] = null;
		return false;
	}
	/**
	 * Evaluates name as an XPath relative to the current element and takes the first match. A null
	 * result means the child is absent.
	 */
	private boolean selectElement(String name, XmlElement[] elm)
	{
		elm[0] = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(currentElement().selectSingleNode(name), XmlElement.class);
		return elm[0] != null;
	}
	/**
	 * The leading "//" makes the XPath search from the document root, so the result does not
	 * depend on which node is current.
	 */
	public XmlNodeList getResourceNodes()
	{
		String str = StringHelper.concat("//", "Aps", "/Resources/Resource");
		return currentElement().selectNodes(str);
	}
}
