/*
 * Turns one element's computed CSS style into values ready for layout: bit flags, font sizes,
 * colors, lengths and integer or keyword codes. Lengths go through UnitConverter.parseLength as
 * BorderFormat values. Keywords are either switched onto small integer codes or looked up in a
 * per-property PropertyValueMap, with a fixed default when the lookup gives null. The tag name of
 * the HtmlElement decides which values apply only to TABLE elements. The FontRegistry in
 * styleSheet supplies the base path for image addresses. The styleState box is read when measuring
 * line height and can be replaced by getBaseFontSize, so the order of calls can change its result.
 */
package com.aspose.defaultstyles.core;

import com.aspose.accessors.KeywordTokensFourF;
import com.aspose.accessors.KeywordTokensTwoE;
import com.aspose.css.accessors.ListStylePosition;
import com.aspose.css.accessors.ListStyleType;
import com.aspose.accessors.ReservedWordSet3C;
import com.aspose.css.accessors.TextDecorationLine;
import com.aspose.css.accessors.VerticalAlign;
import com.aspose.css.defaults.WhiteSpace;
import com.aspose.defaultstyles.units.TextMeasurer;
import com.aspose.defaultstyles.units.UnitConverter;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.util.convert.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;

public class CssStyleResolver
{
	/**
	 * The computed style that every getter reads; getElement returns this same reference.
	 */
	private com.aspose.defaultstyles.core.ComputedStyle element;
	/**
	 * Box style whose font family, size and style feed the text measurement in getLineHeight;
	 * getBaseFontSize may overwrite it with the state returned by the parser.
	 */
	private BoxStyle styleState;
	/**
	 * Source of the tag name for the TABLE-only getters and of the raw "cell-padding" and "wrap"
	 * attributes.
	 */
	private HtmlElement attributes;
	/**
	 * May be null; getBackgroundImageUrl checks it before reading its base path.
	 */
	private com.aspose.defaultstyles.FontRegistry styleSheet;
	/**
	 * Mutable and shared by all instances; it seeds and is the fallback for the non-keyword branch
	 * of getBaseFontSize.
	 */
	public static float defaultFontSize = 16;
	private static final String PathGroupName = "path";
	/**
	 * Captures everything after "(" and an optional leading quote, up to an optional closing quote
	 * and the first ")", into the "path" group. For example, url(img/a.png) and url("img/a.png")
	 * yield img/a.png.
	 */
	private static final String UrlPattern = "\\(\\\"?\\'?(?<path>[^\\)]+?)\\\"?\\'?\\)";

	public CssStyleResolver(com.aspose.defaultstyles.core.ComputedStyle element, BoxStyle styleState, HtmlElement attributes,
			com.aspose.defaultstyles.FontRegistry styleSheet)
	{
		this.element = element;
		this.styleState = styleState;
		this.attributes = attributes;
		this.styleSheet = styleSheet;
	}

	public com.aspose.defaultstyles.core.ComputedStyle getElement()
	{
		return element;
	}

	/**
	 * Built on the first call to getFontSizes and reused after that.
	 */
	private static Dictionary<Integer, Float> fontSizeMap;

	/**
	 * Looks up a keyword index in the eight-entry table, so index 3 gives 14.0.
	 */
	static float getFontSizeAt(int index)
	{
		return getFontSizes().get_Item(index);
	}

	static Dictionary<Integer, Float> getFontSizes()
	{
		// Fills the table on first use; indices 0 and 1 both map to 7.5, and the largest, 7, maps
		// to 36.
		if (fontSizeMap == null)
		{
			Dictionary<Integer, Float> sizes = new Dictionary<Integer, Float>();
			sizes.addItem(0, 7.5F);
			sizes.addItem(1, 7.5F);
			sizes.addItem(2, 10.0F);
			sizes.addItem(3, 14.0F);
			sizes.addItem(4, 16.0F);
			sizes.addItem(5, 18.0F);
			sizes.addItem(6, 24.0F);
			sizes.addItem(7, 36.0F);
			fontSizeMap = sizes;
		}
		return fontSizeMap;
	}

	/**
	 * Combines independent bits, so a weight of 700 with underline gives 1 | 4 = 5. Underline and
	 * line-through are tested against the same single line value, so at most one of bits 4 and 8
	 * is set.
	 */
	public int getStyleFlags()
	{
		int flags = 0;

		if (getElement().getFont().getStyle().equals(ReservedWordSet3C.FOR_TOKEN)
				|| getElement().getFont().getStyle().equals(ReservedWordSet3C.NEW_TOKEN))
		{
			flags |= 2;
		}

		if (getElement().getTextDecorationLine().getLine().equals(TextDecorationLine.UNDERLINE))
		{
			flags |= 4;
		}

		if (getElement().getTextDecorationLine().getLine().equals(TextDecorationLine.LINE_THROUGH))
		{
			flags |= 8;
		}

		// weights of 700 and above count as bold
		if (getElement().getFont().getWeight().getNumericValue() >= 700)
		{
			flags |= 1;
		}

		return flags;
	}

	public float getBaseFontSize()
	{
		// A keyword size is an index into the size table, so a keyword value of 5 gives 18.0.
		if (getElement().getFont().getSize().isKeyword())
		{
			return getFontSizeAt(getElement().getFont().getSize().getKeyword().getValue());
		}
		else
		{
			// One-element arrays act as out parameters for tryParseFontSize; both results are
			// copied back before the success flag is checked.
			float[] fontSizeBox = { defaultFontSize };
			BoxStyle[] styleStateBox = { styleState };
			boolean parsed = UnitConverter.tryParseFontSize(getElement().getFont().getSize().toString(),
					fontSizeBox, defaultFontSize, styleStateBox);
			float fontSize = fontSizeBox[0];
			// Saves the parser's style state into the field even when parsing fails.
			styleState = styleStateBox[0];
			if (parsed)
			{
				return fontSize;
			}
			else
			{
				// An unparsable size falls back to 14, not to defaultFontSize.
				return 14;
			}
		}
	}

	public String getFontFamily()
	{
		// With no families listed the fixed name is returned.
		if (element.getFont().getFamilies().size() == 0)
		{
			return "Times New Roman";
		}
		else
		{
			// The families are joined with bare commas and trimmed only at the two ends, so
			// ["Arial", "serif"] gives "Arial,serif".
			String[] cssNames = new String[getElement().getFont().getFamilies().size()];
			getElement().getFont().getFamilies().copyToTArray(cssNames, 0);
			return StringHelper.trim(StringHelper.join(",", cssNames));
		}
	}

	public boolean isTableCellSpan()
	{
		// Compared by reference, unlike the equals checks in getStyleFlags.
		return (getElement().getTextDecorationLine().getLine() == TextDecorationLine.OVERLINE);
	}

	public com.aspose.slides.internal.system.drawing.ColorValue getHeightValue()
	{
		return getElement().getColor();
	}

	public com.aspose.slides.internal.system.drawing.ColorValue getMinHeight()
	{
		return getElement().getBackground().getColor();
	}

	public com.aspose.slides.internal.system.drawing.ColorValue getWidthValue()
	{
		// A missing border or outline gives ColorValue.EMPTY rather than null.
		if (getElement().getBorder() != null)
		{
			return getElement().getBorder().getColor();
		}
		else
		{
			return com.aspose.slides.internal.system.drawing.ColorValue.EMPTY;
		}
	}

	public com.aspose.slides.internal.system.drawing.ColorValue getLeftSpacing()
	{
		if (getElement().getOutline() != null)
		{
			return getElement().getOutline().getColor();
		}
		else
		{
			return com.aspose.slides.internal.system.drawing.ColorValue.EMPTY;
		}
	}

	public Object getFontSizeValue()
	{
		// Converts the display keyword through its registered handler, then maps it through the
		// "display" table; an unmapped keyword gives 0xf.
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("display").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(com.aspose.accessors.ReservedWordSet24.class)
						.convert(getElement().getDisplay().getValue()));
		if (value == null)
		{
			value = 0xf;
		}
		return value;
	}

	public Object getVerticalUnit()
	{
		// Codes 1 to 3 pass through unchanged; every other kind becomes 0.
		switch (getElement().getVerticalUnit().getKind().getValue())
		{
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		default:
			return 0;
		}
	}

	public Object getPositionType()
	{
		// Shifts position codes up by one: 0 gives 1 and 1 gives 2; anything else gives 0.
		switch (getElement().getPosition().getValue())
		{
		case 0:
			return 1;
		case 1:
			return 2;
		default:
			return 0;
		}
	}

	public Object getTextDecoration()
	{
		// Reorders the codes: 1 gives 3, 2 gives 1, 3 gives 2; anything else gives 0.
		switch (getElement().getTextDecoration().getValue())
		{
		case 1:
			return 3;
		case 2:
			return 1;
		case 3:
			return 2;
		default:
			return 0;
		}
	}

	public Object getFontStyle()
	{
		switch (getElement().getFontStyle().getValue())
		{
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		default:
			return 0;
		}
	}

	public com.aspose.slides.internal.system.drawing.Rectangle2 getBorderMetrics()
	{
		com.aspose.slides.internal.system.drawing.Rectangle2 rect = new com.aspose.slides.internal.system.drawing.Rectangle2();
		// The rectangle is filled only when none of the four widths is auto; otherwise the default
		// Rectangle2 is returned unchanged.
		if (!getElement().getBorderWidth().getTop().isAuto() && !getElement().getBorderWidth().getRight().isAuto()
				&& !getElement().getBorderWidth().getBottom().isAuto() && !getElement().getBorderWidth().getLeft().isAuto())
		{
			// X and Y must be set first, because width and height are computed by subtracting
			// them. For example, left 2, top 3, right 10 and bottom 7 give x 2, y 3, width 8 and
			// height 4.
			rect.setX(CultureUtil.toInt32(
					UnitConverter.toFloat(UnitConverter
							.parseLength(getElement().getBorderWidth().getLeft().toString()))));
			rect.setY(CultureUtil.toInt32(
					UnitConverter.toFloat(UnitConverter
							.parseLength(getElement().getBorderWidth().getTop().toString()))));
			rect.setWidth(CultureUtil.toInt32(
					UnitConverter.toFloat(UnitConverter
							.parseLength(getElement().getBorderWidth().getRight().toString()))) - rect.getX());
			rect.setHeight(CultureUtil.toInt32(
					UnitConverter.toFloat(UnitConverter
							.parseLength(getElement().getBorderWidth().getBottom().toString()))) - rect.getY());
		}
		return rect;
	}

	public BorderFormat getMarginLeft()
	{
		return UnitConverter.parseLength(getElement().getMarginLeft().toString());
	}

	public BorderFormat getMarginBottom()
	{
		return UnitConverter.parseLength(getElement().getMarginBottom().toString());
	}

	public BorderFormat getPaddingLeft()
	{
		return UnitConverter.parseLength(getElement().getPaddingLeft().toString());
	}

	public BorderFormat getLineWidth()
	{
		return UnitConverter.parseLength(getElement().getLineWidth().toString());
	}

	public BorderFormat getIndent()
	{
		return UnitConverter.parseLength(getElement().getTextIndent().toString());
	}

	public BorderFormat getLetterSpacing()
	{
		return UnitConverter.parseLength(getElement().getLetterSpacing().toString());
	}

	public BorderFormat getWordSpacing()
	{
		return UnitConverter.parseLength(getElement().getWordSpacing().toString());
	}

	public BorderFormat toLengthFromUnit(com.aspose.accessors.TextRun unit)
	{
		return UnitConverter.parseLength(unit.toString());
	}

	public BorderFormat toLengthFromValue(com.aspose.css.accessors.internal.css.ComponentValue cv)
	{
		return UnitConverter.parseLength(cv.toString());
	}

	public BorderFormat toBorderWidth(com.aspose.css.accessors.internal.css.ConditionalNode condition)
	{
		// A direct branch is a keyword width: branch 0 gives 1, branch 2 gives 4, and any other
		// branch gives 2. Otherwise the operand is parsed as a length.
		if (condition.isDirect())
		{
			switch (condition.getBranch().getValue())
			{
			case 0:
				return new BorderFormat(1.0F);
			case 2:
				return new BorderFormat(4.0F);
			default:
				return new BorderFormat(2.0F);
			}
		}
		else
		{
			return toLengthFromUnit(condition.getOperand());
		}
	}

	public BorderFormat toCellWidth(com.aspose.css.accessors.internal.css.ConditionalNode condition)
	{
		// Elements whose tag name is not "TABLE" get an auto value instead of a width.
		if (!StringHelper.areEqual(attributes.getTagName(), "TABLE"))
		{
			return new BorderFormat(true);
		}
		else
		{
			return toBorderWidth(condition);
		}
	}

	public int toZeroBasedIndex(int index)
	{
		// Indices 1 to 9 become 0 to 8; any other input, including 0, also gives 0.
		switch (index)
		{
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 2;
		case 4:
			return 3;
		case 5:
			return 4;
		case 6:
			return 5;
		case 7:
			return 6;
		case 8:
			return 7;
		case 9:
			return 8;
		default:
			return 0;
		}
	}

	public int getIndexForTable(int index)
	{
		// Elements whose tag name is not "TABLE" always give index 0.
		if (!StringHelper.areEqual(attributes.getTagName(), "TABLE"))
		{
			return 0;
		}
		else
		{
			return toZeroBasedIndex(index);
		}
	}

	public Object asObject(com.aspose.slides.internal.system.drawing.ColorValue value)
	{
		return value;
	}

	public Object getTableValue(com.aspose.slides.internal.system.drawing.ColorValue value)
	{
		// Outside "TABLE" elements the color is replaced by ColorValue.EMPTY.
		if (!StringHelper.areEqual(attributes.getTagName(), "TABLE"))
		{
			return com.aspose.slides.internal.system.drawing.ColorValue.EMPTY;
		}
		else
		{
			return value;
		}
	}

	public Object getTextAlign()
	{
		// Falls back to KeywordTokensFourF.FIRST_TOKEN when the "text-align" table has no entry.
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("text-align").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(KeywordTokensFourF.class).convert(getElement().getTextAlign()));
		if (value == null)
		{
			value = KeywordTokensFourF.FIRST_TOKEN;
		}
		return value;
	}

	public Object getVerticalAlign()
	{
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("vertical-align").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(VerticalAlign.class).convert(getElement().getVerticalAlign().getValue()));
		if (value == null)
		{
			value = 0;
		}
		return value;
	}

	public Object getWhiteSpace()
	{
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("white-space").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(WhiteSpace.class).convert(getElement().getWhiteSpace()));
		if (value == null)
		{
			value = WhiteSpace.NORMAL;
		}
		return value;
	}

	public Object getAlign()
	{
		// Reads the same text-align value but maps it through the "align" table, so the two
		// getters can differ.
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("align").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(KeywordTokensFourF.class).convert(getElement().getTextAlign()));
		if (value == null)
		{
			value = KeywordTokensFourF.FIRST_TOKEN;
		}
		return value;
	}

	public Object getBorderStyle()
	{
		switch (element.getBorderStyle().getValue())
		{
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		default:
			return 0;
		}
	}

	public Object getBorderTop()
	{
		return toLengthFromUnit(element.getBorderTop());
	}

	public Object getBorderLeft()
	{
		// An auto left border becomes an auto BorderFormat; otherwise its inner value is parsed.
		if (element.getBorderLeft().isAuto())
		{
			return new BorderFormat(true);
		}
		else
		{
			return toLengthFromUnit(element.getBorderLeft().getValue());
		}
	}

	public Object getLineHeight()
	{
		// "normal" gives a fixed factor of 1.3 without measuring any text.
		if (element.getLineHeight().isNormal())
		{
			return 1.3F;
		}
		else
		{
			// Measures text in the font held by styleState, so a preceding getBaseFontSize call
			// that replaced styleState changes this height.
			com.aspose.slides.internal.system.drawing.SizeF baseSize = TextMeasurer.getInstance()
					.measure(styleState.getFontFamily(), styleState.getFontSize(), styleState.getFontStyle()).copy();

			BorderFormat parent = toLengthFromUnit(element.getLineHeight().getValue());

			// Unit type 9 scales the converted value by the measured height, the percentage branch
			// takes value / 100 of it, so 150 with a height of 20 gives 30, and any other unit is
			// returned as an absolute float.
			if (parent.getUnitType() == 9)
			{
				return UnitConverter.toFloat(parent) * baseSize.getHeight();
			}
			else if (parent.getUnitType() == 3)
			{
				return parent.getValue() / 100.0F * baseSize.getHeight(); // percentage
			}
			else
			{
				return UnitConverter.toFloat(parent);
			}
		}
	}

	public Object getTableLayout()
	{
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("table-layout").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(KeywordTokensTwoE.class).convert(getElement().getTableLayout()));
		if (value == null)
		{
			value = 0;
		}
		return value;
	}

	public Object getContentOverride()
	{
		// None and normal give null; any other content is returned as its string form.
		if (element.getContent().isNone() || element.getContent().isNormal())
		{
			return null;
		}
		else
		{
			return element.getContent().toString();
		}
	}

	public Object getBorderCollapse()
	{
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("border-collapse").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(com.aspose.css.accessors.BorderCollapse.class)
						.convert(getElement().getBorderCollapse().getValue()));
		if (value == null)
		{
			value = 0;
		}
		return value;
	}

	public Object getEmptyCells()
	{
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("empty-cells").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(com.aspose.accessors.ReservedWordSet2B.class)
						.convert(getElement().getEmptyCells()));
		if (value == null)
		{
			value = 0;
		}
		return value;
	}

	public Object getCellPadding()
	{
		// A missing "cell-padding" attribute gives an auto value; a present one is parsed as a
		// length.
		String padding = attributes.getAttribute("cell-padding");
		if (padding == null)
		{
			return new BorderFormat(true);
		}
		else
		{
			return UnitConverter.parseLength(padding.toString());
		}
	}

	public Object getListStyleType()
	{
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("list-style-type").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(ListStyleType.class).convert(getElement().getListStyle().getType()));
		if (value == null)
		{
			value = 0;
		}
		return value;
	}

	public Object getListStylePosition()
	{
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("list-style-position").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(ListStylePosition.class).convert(getElement().getListStyle().getPosition()));
		if (value == null)
		{
			value = 0;
		}
		return value;
	}

	public Object getAutoValue()
	{
		return new BorderFormat(true);
	}

	public Object getBackgroundImageUrl()
	{
		// No image gives an empty string instead of null.
		if (element.getBackground().getImage().isNone())
		{
			return StringHelper.EMPTY;
		}
		String uri = element.getBackground().getImage().getUrl();

		// Only values starting with "url(" go through the pattern; if the match fails or has no
		// path group, the whole string is kept.
		if (StringHelper.startsWith(uri, "url(", (short) 5))
		{
			// take the address out of a url(...) value
			RegexMatch rm = Regex.match(uri, UrlPattern);
			if (rm.isSuccess() && rm.getGroups().get(PathGroupName) != null)
			{
				uri = rm.getGroups().get(PathGroupName).getValue();
			}
		}

		// Prepends the base path unless there is no registry, the base path is empty, or the
		// address equals the base path. For example, base "css/" and url(img/a.png) give
		// "css/img/a.png".
		if (styleSheet != null && styleSheet.getBasePath().length() > 0
				&& StringHelper.compare(uri, styleSheet.getBasePath()) != 0)
		{
			uri = StringHelper.concat(styleSheet.getBasePath(), uri);
		}

		return uri;
	}

	public Object getDirection()
	{
		Object value = com.aspose.defaultstyles.defaults.PropertyValueMap.forProperty("direction").lookup(
				com.aspose.css.internal.HandlerRegistry.getHandler(com.aspose.accessors.ReservedWordSet2.class)
						.convert(getElement().getDirection()));
		if (value == null)
		{
			value = 0;
		}
		return value;
	}

	public Object getHeaderKind(int level)
	{
		// Levels 1 to 4 pass through unchanged; any other level gives 0.
		switch (level)
		{
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		default:
			return 0;
		}
	}

	public Object isWrapEnabled()
	{
		String wrap = attributes.getAttribute("wrap");

		// A missing "wrap" attribute counts as enabled.
		if (wrap == null)
		{
			return true;
		}

		// Only "soft" enables wrapping; any other present value gives false.
		if (StringHelper.equalsWithComparison(wrap.toString(), "soft", (short) 5))
		{
			return true;
		}

		return false;
	}

	public Object getFloatMode()
	{
		// Float codes 1 and 2 pass through unchanged; anything else becomes 0.
		switch (element.getFloat().getValue())
		{
		case 1:
			return 1;
		case 2:
			return 2;
		default:
			return 0;
		}
	}

	public BoxStyle createStyleState(com.aspose.defaultstyles.core.ComputedStyle element)
	{
		// A null style gives an HtmlDtd. Otherwise the new box style is built from the style's
		// source and shares this resolver's attributes and registry. The parameter hides the
		// element field, so the field is never read here.
		if (element == null)
		{
			return new HtmlDtd();
		}
		else
		{
			return new ElementBoxStyle(element.getSource(), attributes, styleSheet);
		}
	}
}
