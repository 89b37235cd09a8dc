/*
 * Turns SVG attribute text into colors, alignment and baseline codes, and TextStyle records. It
 * also resolves font-family lists and builds radial gradient brushes that it can rasterize into a
 * ShadingStream. parseTextStyle writes straight into the parent style it receives and returns that
 * same object, so callers pass the inherited style down the element tree. Font families are
 * matched against installed families first, then against the font-face rules of document.
 * Downloaded font bytes are kept in fontCache under the requested family string. Gradient brushes
 * get their stop list from buildGradientStops and may be handed to renderPaintToBytes.
 */
package com.aspose.p883e881b.svgtext;

import com.aspose.css.CssNode;
import com.aspose.css.FontFaceRule;
import com.aspose.css.LoadedResource;
import com.aspose.css.ResourceUrl;
import com.aspose.css.RuleOwner;
import com.aspose.accessors.ElementChild;
import com.aspose.accessors.ElementDeclaration;
import com.aspose.css.accessors.FontFaceInfo;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.font.subset.TrueTypeWriter;
import com.aspose.slides.format.util.MatrixFormatter;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.format.util.TransformWrapper;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.Environment;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Color2;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontFamily;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.ShapeBuffer;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.runtime.convert.text.regex.RegexGroup;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.svg.dom.SvgElement;

/// <summary>
/// Parses SVG paint and text attributes (colors, text styles, font families)
/// and builds gradient paints.
/// </summary>
public class PathRenderer
{
	/**
	 * Returns the font size for a space. For any other character it draws the character in black
	 * on a white square twice the font size and returns the x index of the rightmost column with
	 * ink. For example, at fontSize 12 the bitmap is 24 by 24 and the glyph is drawn at 12 * 0.8 =
	 * 9.6. A ParseException yields 0.
	 */
	private static float measureGlyphWidth(char ch, TextStyle style)
	{
		try
		{
			if (ch == ' ')
			{
				return style.fontSize;
			}
			// A square of twice the font size leaves room for the glyph drawn at the smaller
			// ascent-scaled size.
			float sizeX = style.fontSize * 2.0f;
			float sizeY = sizeX;

			RectangleF bounds = new RectangleF(0, 0, sizeX, sizeY);
			/** Bitmap */
			Bitmap bitmap = new Bitmap((int) MathHelper.ceiling(sizeX), (int) MathHelper.ceiling(sizeY), 137224);

			Graphics2 g = Graphics2.fromImage(bitmap);
			g.fillRectangle(Color2.white(), bounds.copy());
			g.drawString(CharHelper.toString(ch),
					new FontSpec(style.fontFamily, style.fontSize * defaultAscent),
					Color2.black(), new PointF(0, 0));
			g.drawImage(bitmap, 0, 0);
			// scan from the right for the first column with a non-white pixel
			for (int x = (int) MathHelper.ceiling(sizeX - 1.0f); x >= 0; x--)
			{
				// Within a column, rows are checked bottom to top, and the first inked pixel ends
				// the search for the whole method.
				for (int y = (int) MathHelper.ceiling(sizeY - 1.0f); y >= 0; y--)
				{
					ColorValue pixel = bitmap.getPixel(x, y).copy();
					// A pixel counts as ink when any colour channel is below 255; the alpha
					// channel is not examined.
					if ((pixel.getR() & 0xff) < 255 || (pixel.getG() & 0xff) < 255 ||
							(pixel.getB() & 0xff) < 255)
					{
						return x;
					}
				}
			}

			// Reached only when no pixel is inked, so a blank glyph reports the full square width.
			return sizeX;
		}
		catch (ParseException x)
		{
			return 0;
		}
	}

	/**
	 * Static and non-final, so it is shared by every instance and scales the drawing size in
	 * measureGlyphWidth.
	 */
	private static float defaultAscent = 0.8f;

	private int clipDepth = 0;
	/**
	 * Source of the rules that resolveFontFamily scans for font-face rules; it must be set before
	 * a lookup reaches that step, or the outer catch returns defaultFontFamily.
	 */
	private RuleOwner document = null;
	/**
	 * Loads the bytes of font-face sources that are not marked required.
	 */
	private KeyEnumerator fontLoader = new CodecConstants();

	/**
	 * Maps a requested font-family string to font bytes; a hit makes resolveFontFamily return the
	 * string unchanged.
	 */
	private Hashtable fontCache = new Hashtable();

	/**
	 * Handles "none", rgb(r,g,b), #rrggbb, #rgb and named colors. The length checks use the
	 * untrimmed text, so " #ff0000" falls through to the named-color branch. Any ParseException
	 * leaves c at its empty value.
	 */
	public ColorValue parseColor(String unparsedColor)
	{
		ColorValue c = ColorValue.empty().copy();
		if ("none".equals(StringHelper.trim(unparsedColor)))
		{
			return ColorValue.empty();
		}

		try
		{
			if (StringHelper.startsWith(StringHelper.trim(unparsedColor), "rgb("))
			{
				// Every "rgb(" occurrence is removed, and a trailing ")" is removed next, leaving
				// "255,0,128" for input "rgb(255,0,128)", which becomes the components 255, 0 and
				// 128.
				unparsedColor = StringHelper.replace(unparsedColor, "rgb(", "");
				if (StringHelper.endsWith(StringHelper.trim(unparsedColor), ")"))
				{
					unparsedColor = StringHelper.replace(unparsedColor, ")", "");
				}
				String[] strComp = StringHelper.split(unparsedColor, new String[]
							{ "," }, 1);
				c = ColorValue
						.fromArgb(255, CultureUtil.parseInt(strComp[0]),
								CultureUtil.parseInt(strComp[1]),
								CultureUtil.parseInt(strComp[2]))
						.copy();
			}
			else if (StringHelper.startsWith(StringHelper.trim(unparsedColor), "#") && unparsedColor.length() == 7)
			{
				unparsedColor = StringHelper.replace(unparsedColor, "#", "");
				// Substrings take a start and a length, so "1a2b3c" splits into "1a", "2b" and
				// "3c".
				String[] strComp = new String[]
					{
						StringHelper.substring(unparsedColor, 0, 2),
						StringHelper.substring(unparsedColor, 2, 2),
						StringHelper.substring(unparsedColor, 4, 2)
					};
				ColorValue.fromArgb(255, IntConverter.parse(strComp[0], 512),
						IntConverter.parse(strComp[1], 512),
						IntConverter.parse(strComp[2], 512)).copyTo(c);
			}
			else if (StringHelper.startsWith(StringHelper.trim(unparsedColor), "#") && unparsedColor.length() == 4)
			{
				unparsedColor = StringHelper.replace(unparsedColor, "#", "");
				String[] strComp = new String[]
					{
						StringHelper.substring(unparsedColor, 0, 1),
						StringHelper.substring(unparsedColor, 1, 1),
						StringHelper.substring(unparsedColor, 2, 1)
					};

				// each hex digit is doubled, so it is scaled by 0x11
				ColorValue.fromArgb(255, 17 * IntConverter.parse(strComp[0], 512),
						17 * IntConverter.parse(strComp[1], 512),
						17 * IntConverter.parse(strComp[2], 512)).copyTo(c);
			}
			else
			{
				ColorValue.fromName(unparsedColor).copyTo(c);
			}
		}
		catch (ParseException x)
		{
		}

		// Rebuilding from RGB alone drops the alpha of the parsed color. The "none" case instead
		// returns ColorValue.empty() directly.
		return ColorValue.fromRgb(c.getR() & 0xff, c.getG() & 0xff,
				c.getB() & 0xff);
	}

	/**
	 * Lookup codes 57, 58 and 59 map to 0, 1 and 2, and every other code maps to 0. Code 58 yields
	 * 1 here just as it does in toTextAlignCode.
	 */
	public int toBaselineCode(String baseline)
	{
		int code = 0;
		switch (elementNames.lookup(baseline))
		{
		case 57:
			code = 0;
			break;
		case 58:
			code = 1;
			break;
		case 59:
			code = 2;
			break;
		default:
			code = 0;
			break;
		}

		return code;
	}

	/**
	 * Lookup codes 60, 58 and 61 map to 0, 1 and 2, and every other code maps to 0.
	 */
	public int toTextAlignCode(String align)
	{
		int code = 0;
		switch (elementNames.lookup(align))
		{
		case 60:
			code = 0;
			break;
		case 58:
			code = 1;
			break;
		case 61:
			code = 2;
			break;
		default:
			code = 0;
			break;
		}
		return code;
	}

	public String stripLineBreaks(String txt)
	{
		String result = txt;
		// the replacement results are not kept, so the text is returned unchanged
		StringHelper.replace(result, "\r\n", Environment.newLine);
		StringHelper.replace(result, "\r", Environment.newLine);
		StringHelper.replace(result, "\n", Environment.newLine);
		StringHelper.replace(result, "\t", Environment.newLine);
		return result;
	}

	/**
	 * Removes every space, CR, LF and tab, not only the outer ones. A style value such as
	 * "font-family:Times New Roman" therefore reaches parsing as "TimesNewRoman".
	 */
	private String stripWhitespace(String s)
	{
		s = StringHelper.replace(s, " ", "");
		s = StringHelper.replace(s, "\r", "");
		s = StringHelper.replace(s, "\n", "");
		s = StringHelper.replace(s, "\t", "");
		return s;
	}

	/**
	 * Mutates and returns parent, creating a new TextStyle when it is null. Flags are only ever
	 * set to true, so flags inherited from the parent stay on. The font shorthand is processed
	 * last and overrides earlier font settings. On ParseException a fresh style is returned, but
	 * changes already made to parent remain.
	 */
	public TextStyle parseTextStyle(SvgElement element, TextStyle parent, SizeF geometry)
	{
		try
		{
			boolean inherited = parent != null;
			if (parent == null)
			{
				parent = new TextStyle();
			}
			// Never set to true in this method, so the font-family branches depend only on the
			// attribute's presence and on whether a style was inherited.
			boolean stylingApplied = false;

			if (element.attributes.containsKey("style"))
			{
				for (String declaration : StringHelper.split(
						stripWhitespace(element.attributes.get_Item("style").toString()),
						new String[] { ";" }, 1))
				{
					// Each style declaration is written into the element's attribute map,
					// replacing any attribute of the same name. A declaration without a name
					// before the colon is skipped, and "fill:red" becomes attribute fill = "red".
					int colon = declaration.indexOf(':');
					if (colon > 0)
					{
						element.attributes.set_Item(declaration.substring(0, colon), declaration.substring(colon + 1));
					}
				}
			}

			if (element.attributes.containsKey("baseline-shift"))
			{
				if (StringHelper.areEqual(
						element.attributes.get_Item("baseline-shift").toString(), "sub"))
				{
					parent.subscript = true;
				}
				if (StringHelper.areEqual(
						element.attributes.get_Item("baseline-shift").toString(), "super"))
				{
					parent.superscript = true;
				}
			}

			if (element.attributes.containsKey("font-family") && !stylingApplied)
			{
				parent.fontFamily = this.resolveFontFamily(
						element.attributes.get_Item("font-family").toString());
			}
			else if (!stylingApplied && !inherited)
			{
				// An element without font-family falls back to "Times-Roman" only when no style
				// is inherited from the parent.
				parent.fontFamily = "Times-Roman";
			}

			if (element.attributes.containsKey("font-size"))
			{
				parent.fontSize = parseLength(
						element.attributes.get_Item("font-size").toString(), "", element);
			}

			if (element.attributes.containsKey("font-style") && StringHelper.areEqual(
					element.attributes.get_Item("font-style").toString(), "italic"))
			{
				parent.italic = true;
			}

			// "bolder" and the weights 500 to 900 set bold, while "normal" or "400" leave an
			// inherited bold unchanged.
			if (element.attributes.containsKey("font-weight")
					&& (StringHelper.areEqual(element.attributes.get_Item("font-weight").toString(), "bold")
							|| StringHelper.areEqual(
									element.attributes.get_Item("font-weight").toString(), "bolder")
							|| StringHelper.areEqual(
									element.attributes.get_Item("font-weight").toString(), "500")
							|| StringHelper.areEqual(
									element.attributes.get_Item("font-weight").toString(), "600")
							|| StringHelper.areEqual(
									element.attributes.get_Item("font-weight").toString(), "700")
							|| StringHelper.areEqual(
									element.attributes.get_Item("font-weight").toString(), "800")
							|| StringHelper.areEqual(
									element.attributes.get_Item("font-weight").toString(), "900")))
			{
				parent.bold = true;
			}

			if (element.attributes.containsKey("letter-spacing"))
			{
				parent.letterSpacing = parseLength(
						element.attributes.get_Item("letter-spacing").toString(), "", element);
			}

			// Fill and stroke together give paintMode 0, fill alone gives 1 and stroke alone gives
			// 2. With neither, the inherited mode is kept, and a value of "none" counts as absent.
			boolean stroke = false;
			boolean fill = false;
			if (element.attributes.containsKey("stroke")
					&& !"none".equals(element.attributes.get_Item("stroke").toString()))
			{
				stroke = true;
				parseColor(element.attributes.get_Item("stroke").toString()).copyTo(
						parent.strokeColor);
			}
			if (element.attributes.containsKey("fill")
					&& !"none".equals(element.attributes.get_Item("fill").toString()))
			{
				fill = true;
				parseColor(element.attributes.get_Item("fill").toString()).copyTo(
						parent.fillColor);
			}
			if (fill && stroke)
			{
				parent.paintMode = 0;
			}
			else if (fill && !stroke)
			{
				parent.paintMode = 1;
			}
			else if (!fill && stroke)
			{
				parent.paintMode = 2;
			}

			// Only an exact single keyword is recognised, so "underline overline" sets neither
			// flag.
			if (element.attributes.containsKey("text-decoration"))
			{
				if ("underline".equals(element.attributes.get_Item("text-decoration")
						.toString()))
				{
					parent.underline = true;
				}
				if ("overline".equals(element.attributes.get_Item("text-decoration")
						.toString()))
				{
					parent.overline = true;
				}
				if ("line-through".equals(element.attributes.get_Item("text-decoration")
						.toString()))
				{
					parent.lineThrough = true;
				}
			}

			if (element.attributes.containsKey("word-spacing"))
			{
				parent.wordSpacing = parseLength(
						element.attributes.get_Item("word-spacing").toString(), "",
						element);
			}

			if (element.attributes.containsKey("font"))
			{
				// shorthand groups: 1 style, 3 weight, 4 size, 6 family
				RegexMatch m = fontShorthandPattern
						.match((String) element.attributes.get_Item("font"));
				// When the pattern does not match, the shorthand changes nothing.
				if (m.isSuccess())
				{
					RegexGroup g = m.getGroups()
							.get(1);
					if (g.isSuccess() && "italic".equals(g.getValue()))
					{
						parent.italic = true;
					}

					g = m.getGroups().get(2);

					g = m.getGroups().get(3);
					// Unlike the font-weight attribute, "bolder" is not accepted in the shorthand.
					if (g.isSuccess()
							&& (StringHelper.areEqual(g.getValue(), "bold")
									|| StringHelper.areEqual(g.getValue(), "500")
									|| StringHelper.areEqual(g.getValue(), "600")
									|| StringHelper.areEqual(g.getValue(), "700")
									|| StringHelper.areEqual(g.getValue(), "800") || StringHelper
										.areEqual(g.getValue(), "900")))
					{
						parent.bold = true;
					}

					g = m.getGroups().get(4);
					if (g.isSuccess())
					{
						parent.fontSize = parseLength(g.getValue(), "", element);
					}

					g = m.getGroups().get(5);

					g = m.getGroups().get(6);
					if (g.isSuccess())
					{
						// The shorthand family is only trimmed of commas and semicolons and is not
						// passed through resolveFontFamily.
						parent.fontFamily = StringHelper.trimChars(g.getValue(), ',', ';');
					}
				}
			}
			return parent;
		}
		catch (ParseException x)
		{
			return new TextStyle();
		}
	}

	/**
	 * Tries four steps in order: a prefix match against installed families, a FontSpec whose name
	 * contains the request, the cache, and the document's font-face rules. If every step fails, or
	 * any exception is thrown, it returns defaultFontFamily.
	 */
	public String resolveFontFamily(String systemName)
	{
		try
		{
			// Names in the comma list are not trimmed here. The first listed name that prefixes an
			// installed family name wins, so "Times" can return "Times New Roman".
			for (String name : StringHelper.splitOn(systemName, ','))
			{
				for (FontFamily family : FontFamily.getSystemFamilies())
				{
					if (BinaryUtils.startsWith(family.getName2(), name, true))
					{
						return family.getName2();
					}
				}
			}
			// checking the exact font
			FontSpec font = new FontSpec(systemName, defaultFontSize2);
			if (StringHelper.indexOf(font.getFontName(), systemName, (short) 1) > -1)
			{
				return font.getFontName();
			}

			// The cache key is the whole requested string, not a single family from the list.
			if (fontCache.containsKey(systemName))
			{
				return systemName;
			}
			// font-face rules of the document
			for (CssNode fontNode : document.getRules())
			{
				// Only rules of type 5 are read as font-face rules. A family must equal one of the
				// requested names, without spaces and quotes.
				if (fontNode.getType() != 5)
				{
					continue;
				}
				FontFaceInfo fontFace = ElementDeclaration
						.read(ValueConverter.cast(fontNode, FontFaceRule.class));
				boolean listed = false;
				for (String name : StringHelper.splitOn(systemName, ','))
				{
					// Surrounding quotes are removed before comparing, so "'My Font'" matches the
					// family My Font. The rule counts when any listed name matches.
					listed |= StringHelper.areEqual(fontFace.getFamily(), name.trim().replaceAll("^[\"']|[\"']$", ""));
				}
				if (listed)
				{
					for (ElementChild descriptor : fontFace.getSources())
					{
						try
						{
							// Sources not marked required are fetched through fontLoader and
							// cached. Required ones are tried as installed font names below.
							if (!descriptor.isRequired())
							{
								LoadedResource data = fontLoader.load(this,
										new ResourceUrl(descriptor.getValue()));

								byte[] fontBinary;
								// WOFF is detected from the source label, the file extension, or a
								// value containing "x-font-woff". Its data is rewritten before
								// caching, and other data is cached as loaded.
								if ((!StringHelper.isNullOrEmpty(descriptor.getLabel())
										&& StringHelper.matches(descriptor.getLabel(), "woff",
												(short) 5))
										|| (!StringHelper.isNullOrEmpty(descriptor.getValue()) && StringHelper
												.matches(PathUtils.getExtension(descriptor.getValue()),
														".woff", (short) 5))
										|| (!StringHelper.isNullOrEmpty(descriptor.getValue()) && StringHelper
												.contains(descriptor.getValue(), "x-font-woff")))
								{
									// woff data is converted before it is cached
									TrueTypeWriter customFontWriter = new TrueTypeWriter();
									MemoryStream output = new MemoryStream();
									customFontWriter.writeFont(new MemoryStream(data.getData()),
											output);
									fontBinary = output.toArray();
								}
								else
								{
									fontBinary = data.getData();
								}
								// Caches under the full requested string and returns it, so the
								// next call with the same string stops at the cache check.
								fontCache.addItem(systemName, fontBinary);
								return systemName;
							}

							// If this source's font name does not contain the request, the loop
							// moves on to the next source. A ParseException also only skips the
							// current source.
							FontSpec sourceFont = new FontSpec(descriptor.getValue(),
									defaultFontSize2);
							if (StringHelper.indexOf(sourceFont.getFontName(), systemName,
									(short) 1) > -1)
							{
								return sourceFont.getFontName();
							}
						}
						catch (ParseException x)
						{
						}
					}
				}
			}
			return defaultFontFamily;
		}
		catch (Exception x)
		{
			return defaultFontFamily;
		}
	}

	private String defaultFontFamily = "Arial";
	private float defaultFontSize2 = 10.0f;

	/**
	 * Turns "url(#grad1)" into "grad1" by removing "url(", then a leading '#', then a trailing
	 * ')'. Input that is empty after removing "url(" makes charAt throw.
	 */
	private String extractUrlReference(String value)
	{
		String svgFiltersId = "";

		svgFiltersId = StringHelper.replace(value, "url(", "");
		if (svgFiltersId.charAt(0) == '#')
		{
			svgFiltersId = StringHelper.remove(svgFiltersId, 0, 1);
		}

		if (StringHelper.endsWith(svgFiltersId, ")"))
		{
			svgFiltersId = StringHelper.substring(svgFiltersId, 0, svgFiltersId.length() - 1);
		}
		return svgFiltersId;
	}

	/**
	 * Divides each offset by range and gives each color an alpha of alpha * stop opacity * 255,
	 * truncated. A stop at 0 is added before a first offset above 0, and a stop at 1 after a last
	 * offset below 100. The padding stops copy the neighbouring color. For example, offsets [20,
	 * 80] with range 100 give positions [0, 0.2, 0.8, 1].
	 */
	private ShapeBuffer buildGradientStops(float alpha, GradientStop[] colorsArray, float[] offsetArray, float range)
	{
		ShapeBuffer pos = new ShapeBuffer();
		int len = ArrayUtil2.asArray(colorsArray).getLength();
		boolean leadBlack = false;
		boolean extendBlack = false;
		if (offsetArray[0] > 0)
		{
			len += 1;
			leadBlack = true;
		}
		// The last offset is read at the index of the last color, so offsetArray needs at least as
		// many entries as colorsArray.
		float lastStop = offsetArray[ArrayUtil2.asArray(colorsArray).getLength() - 1];
		// Any value below 100 passes, so fraction offsets ending at 1 still get an extra stop at
		// 1.
		if (lastStop < 100.0f || lastStop < 1)
		{
			len += 1;
			extendBlack = true;
		}
		pos.setValues(new float[len]);
		pos.setItems(new ColorValue[len]);
		int jj = 0;
		float leadindAlpha = 0.0f;
		float leadindOffset = 0.0f;
		ColorValue mc = ColorValue.black().copy();
		for (int cur = 0; cur < len; cur++)
		{
			float baseAlpha = alpha * colorsArray[jj].opacity;
			float relativeOffset = offsetArray[jj] / range;
			ColorValue mMixedColor = ColorValue.withAlpha((int) (baseAlpha * 255), colorsArray[jj++].color.copy());
			mMixedColor.copyTo(mc);
			// The leading stop is written first and cur advances, so the same color also lands at
			// its own offset in the same pass.
			if (leadBlack && cur == 0)
			{
				pos.getValues()[cur] = 0;
				pos.getItems()[cur++] = mc.copy();
			}
			pos.getValues()[cur] = relativeOffset;
			pos.getItems()[cur] = mc.copy();
			// Writing the trailing stop at len - 1 also ends the loop, because cur passes the last
			// index.
			if (extendBlack && cur == len - 2)
			{
				pos.getValues()[cur + 1] = 1.0f;
				pos.getItems()[++cur] = mc.copy();
			}
		}
		// the last stop always ends at 1
		if (pos.getValues()[ArrayUtil2.asArray(pos.getValues()).getLength() - 1] != 1.0f)
		{
			pos.getValues()[ArrayUtil2.asArray(pos.getValues()).getLength() - 1] = 1.0f;
		}
		return pos;
	}

	/**
	 * Builds a circle of diameter 2 * radius centred on (offsetX, offsetY). For example, radius 10
	 * at (50, 40) gives the ellipse rectangle (40, 30, 20, 20). The gradient centre is set
	 * separately from centerX and centerY. A radius of zero or less returns null, which callers
	 * must handle.
	 */
	public PathGradientBrush createGradientPaint(float offsetX, float offsetY, float radius,
			float centerX, float centerY, float alpha, GradientStop[] colorsArray, float[] offsetArray,
			float range)
	{
		PathGeometry geometry = new PathGeometry();
		if (radius > 0)
		{
			RectangleF bounds = new RectangleF(0, 0, radius * 2, radius * 2);
			geometry.addEllipse(bounds.getX() - (bounds.getWidth() * 0.5f - offsetX),
					bounds.getY() - (bounds.getHeight() * 0.5f - offsetY),
					bounds.getWidth(), bounds.getHeight());

			PathGradientBrush paint = new PathGradientBrush(geometry);
			paint.setCenterPoint(new PointF(centerX, centerY));

			paint.setInterpolationColors(buildGradientStops(alpha, colorsArray, offsetArray, range));
			return paint;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Treats value as a percentage of the width, or of the height when isY is set, so width 200
	 * with value 25 gives 50.
	 */
	private static float percentOfDimension(RectangleF bounds, float value, boolean isY)
	{
		return (isY ? bounds.getHeight() : bounds.getWidth()) / 100f * value;
	}

	/**
	 * Paints the brush onto a bitmap the size of the rounded bounds, saves it to a byte buffer,
	 * and wraps the bytes in a ShadingStream with the given alpha. The stream, the graphics
	 * wrapper and the bitmap are disposed in that order, inner first.
	 */
	public static ShadingStream renderPaintToBytes(PathGradientBrush paint, RectangleF bounds, float alpha)
	{
		RasterImage bmp = new RasterImage(
				(int) MathHelper.round(bounds.getWidth()), (int) MathHelper.round(bounds.getHeight()));
		ShadingStream data;
		try
		{
			TransformWrapper g = new TransformWrapper(bmp);
			try
			{
				MemoryStream m = new MemoryStream();
				try
				{
					MatrixFormatter.format(paint.getTransform());
					// Replaces the caller's brush transform with the identity, so the brush keeps
					// no earlier transform after this call.
					paint.setTransform(new Matrix());
					// Filling first with the first interpolation color gives that color to the
					// area the circular gradient does not cover. The brush needs at least one
					// interpolation color.
					g.getGraphics().fillRect(new SolidBrush(paint.getInterpolationColors().getItems()[0].copy()), 0, 0, bmp.getWidth(), bmp.getHeight());
					g.getGraphics().fillRect(paint, 0, 0, bmp.getWidth(), bmp.getHeight());
					bmp.save(m, 5);
					byte[] buff = m.getBytes();
					ShadingStream stream = new ShadingStream(buff);
					stream.setShadingType(4);
					stream.setAlpha(alpha);
					data = stream;
				}
				finally
				{
					m.dispose();
				}
			}
			finally
			{
				g.dispose();
			}
		}
		finally
		{
			bmp.dispose();
		}
		return data;
	}
}
