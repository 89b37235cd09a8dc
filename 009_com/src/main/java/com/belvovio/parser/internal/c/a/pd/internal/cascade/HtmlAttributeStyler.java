/*
 * Builds a CSS style declaration for one HTML element out of its presentational attributes
 * (bgcolor, color, size, face, border, rules, align, valign, height, dir and others), choosing the
 * conversion by the element's tag name and then running any attribute handlers registered for
 * matching selectors. Elements in the foreign namespace skip the built-in mapping and go straight
 * to the namespaced handlers. Table cells read attributes of their enclosing TABLE, and the row
 * and cell position modes are instance state that convertElement writes and
 * applyTableCellAttributes reads. A cell's horizontal rule edges therefore depend on the TR
 * converted most recently before it, so rows must be converted ahead of their cells.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.core.engine.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.core.engine.pd.internal.regex.FontShorthandMatch;
import com.belvovio.parser.internal.core.engine.pd.internal.regex.FontShorthandParser;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssParseException;
import com.belvovio.parser.internal.core.engine.pd.internal.css.CssTokenizer;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssToken.CssNumericToken;
import com.belvovio.parser.internal.core.engine.pd.internal.input.StringSource;
import com.belvovio.parser.internal.core.engine.pd.internal.parsing.Token;
import com.belvovio.parser.internal.core.engine.pd.internal.chars.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.HtmlAttributeHandler;
import com.belvovio.parser.internal.core.engine.pd.internal.html.HtmlContainerElement;
import com.belvovio.parser.internal.html.HtmlTableElement;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.core.engine.pd.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.core.engine.pd.internal.html.services.AttributeHandlerRegistry;
import com.belvovio.parser.internal.html.services.Selector;

import java.util.Iterator;

/// <summary>
/// Converts HTML presentation attributes to CSS declarations using known tag
/// mappings and registered attribute services.
/// </summary>
public class HtmlAttributeStyler extends Object
{
	/**
	 Known HTML tag names and table rules keywords used for presentational-attribute conversion.
	*/
	private final static ContentOperatorSet knownTags;
	
	/**
	 * Cascade resolver passed to each new CssStyleDeclaration; its options also supply the
	 * attribute handler registry.
	 */
	private CascadeResolver context;

	static
	{
		// Positions matter: convertElement switches on indices 0 to 14 (IFRAME through OBJECT),
		// and applyTableCellAttributes uses 15 to 18 (rows, cols, none, all) to pick rule edges.
		knownTags = new ContentOperatorSet("IFRAME", "A", "BODY", "FONT", "BASEFONT", "IMG", "CANVAS", "TABLE", "TD", "TH", "TR", "P", "DIV", "H1", "OBJECT", "rows", "cols", "none", "all");
	}

	/**
	 * Created lazily by getHexColorPattern on first use and then shared by every instance.
	 */
	private static FontShorthandParser hexColorPattern;

	private static FontShorthandParser getHexColorPattern()
	{
		if (HtmlAttributeStyler.hexColorPattern == null)
		{
			// Matches six hex digits or three hex digits. When a color attribute matches, the
			// matched text gets a leading '#', so "ff0000" becomes "#ff0000".
			HtmlAttributeStyler.hexColorPattern = new FontShorthandParser("(?<HEX>[0-9A-Fa-f]{6})|(?<HEXS>[0-9A-Fa-f]{3})\\s*", 0);
		}
		return HtmlAttributeStyler.hexColorPattern;
	}
	
	/**
	 Valid HTML table rules used to decide border-collapse style.
	*/
	private Future2<String> validRulesValues;
	/**
	 * Position of the last converted TR among its element siblings: 0 first of several, 1 last of
	 * several, 2 in between, 3 only child. It starts at 0 and keeps its value across calls.
	 */
	private int rowSideMode;
	/**
	 * Same encoding as rowSideMode, but for the TD or TH being converted; set just before
	 * applyTableCellAttributes runs.
	 */
	private int cellSideMode;

	/// <summary>
	/// Creates an attribute styler bound to a specific cascade resolver.
	/// </summary>
	public HtmlAttributeStyler(CascadeResolver context)
	{
		// The five table rules keywords that make a table use border-collapse: collapse. Any other
		// rules value leaves border-collapse unset.
		this.validRulesValues = new Future2<String>(5);

		this.validRulesValues.addItem("all");
		this.validRulesValues.addItem("none");
		this.validRulesValues.addItem("cols");
		this.validRulesValues.addItem("rows");
		this.validRulesValues.addItem("groups");

		this.context = context;
	}

	private static HtmlElement findAncestor(HtmlElement element, String ancestorTag, int limit)
	{
		HtmlElement currentElement;
		currentElement = element;
		// Climbs at most limit parents and stops at the first parent that is not an element node
		// (DOM type 1). With limit 3 a TD reaches TABLE through TR and TBODY; a deeper TABLE is
		// not found and null is returned.
		while (limit > 0 && currentElement.getParentNode() != null && (currentElement.getParentNode().getNodeType() & 0xffff) == 1)
		{
			currentElement = (HtmlElement)(currentElement.getParentNode());
			if (StringUtils.areEqual(currentElement.getTagName(), ancestorTag))
			{
				return currentElement;
			}
			limit--;
		}
		return null;
	}

	private static String mapFontSizeLevel(int level)
	{
		// Maps a legacy font size level 1 to 7 to a CSS keyword; level 2 gives "small".
		switch (level)
		{
			case 1:
				return "xx-small";
			case 2:
				return "small";
			case 3:
				return "medium";
			case 4:
				return "large";
			case 5:
				return "x-large";
			case 6:
				return "xx-large";
			case 7:
				return "xxx-large";
			default:
				// Out-of-range levels are clamped: 0 or a negative level gives "small", and 8 or
				// more gives "xxx-large".
				if (level < 1)
				{
					return "small";
				}
				return "xxx-large";
		}
	}

	private static void applyBackgroundColor(HtmlElement element, CssStyleDeclaration style)
	{
		if (!element.hasAttribute("bgcolor"))
		{
			return;
		}
		// Shared by BODY, TABLE, TR and cells. A present but empty bgcolor adds nothing, and a
		// non-hex value such as a color name is passed through unchanged.
		String bgcolor = element.getAttribute("bgcolor");
		if (StringUtils.isNullOrEmpty(bgcolor))
		{
			return;
		}
		FontShorthandMatch match = getHexColorPattern().match(bgcolor);
		if (match.isSuccess())
		{
			bgcolor = StringUtils.concat("#", match.getValue());
		}
		style.setProperty("background-color", bgcolor, null);
	}

	/**
	 Converts HTML presentation attributes to CSS declarations.
	*/
	public CssStyleDeclaration convertElement(HtmlElement element)
	{
		// A fresh declaration is built on each call, so nothing from an earlier element leaks into
		// it except the row and cell side modes.
		CssStyleDeclaration style = new CssStyleDeclaration(this.context);

		// Foreign-namespace elements get only the namespaced handlers. The tag switch and the HTML
		// handlers below are skipped for them.
		if (StringUtils.areEqual(element.getNamespaceURI(), HtmlTags.Namespaces.FOREIGN_NAMESPACE))
		{
			return applyNamespacedServices(element, style);
		}

		// The tag name is looked up in knownTags exactly as given, so only tag names in the listed
		// upper-case form reach cases 0 to 14.
		switch (HtmlAttributeStyler.knownTags.indexOf(element.getTagName()))
		{
			// IFRAME reuses the height-only conversion.
			case 0:
				applyImageAttributes(element, style);
			break;// iframe

			case 1:
				applyLinkStyle(element, style);
				break; // a
			case 2:
				applyBodyAttributes(element, style);
				break; // body

			case 3:
			case 4:
				applyFontAttributes(element, style);
				break;// font

			case 5:
				applyFloatAndHeight(element, style);
				break;// img

			case 6:
				applyCanvasAttributes(element, style);
				break;// canvas

			case 7:
				applyTableAttributes(element, style);
				break;// table

			case 8:// td

			case 9:// th

				// The sibling checks encode the cell's horizontal position, which
				// applyTableCellAttributes uses to decide which vertical edges get rules. For
				// example, a lone cell gets mode 3, which adds no left or right rule.
				if (element.getNextElementSibling() != null && element.getPreviousElementSibling() == null)
				{
					this.cellSideMode = 0;
				}
				else if (element.getNextElementSibling() == null && element.getPreviousElementSibling() == null)
				{
					this.cellSideMode = 3;
				}
				else if (element.getNextElementSibling() == null && element.getPreviousElementSibling() != null)
				{
					this.cellSideMode = 1;
				}
				else
				{
					this.cellSideMode = 2;
				}
				applyTableCellAttributes(element, style);
				break;

			case 10:// tr

				// Records the row's vertical position for the cells converted after it, which read
				// it to choose top and bottom rule edges.
				if (element.getNextElementSibling() != null && element.getPreviousElementSibling() == null)
				{
					this.rowSideMode = 0;
				}
				else if (element.getNextElementSibling() == null && element.getPreviousElementSibling() == null)
				{
					this.rowSideMode = 3;
				}
				else if (element.getNextElementSibling() == null && element.getPreviousElementSibling() != null)
				{
					this.rowSideMode = 1;
				}
				else
				{
					this.rowSideMode = 2;
				}
				applyBackgroundColor(element, style);
				break;
			case 11:
			case 12:
				applyBlockAlign(element, style);
				break;

			case 13:
				applyHeadingAlign(element, style);
				break; // h1

			case 14:
				applyHeight(element, style);
				break; // object
			// Any tag outside the list only gets dir mapped to direction. In every non-foreign
			// case the registered HTML handlers run afterwards on the same declaration, so they
			// see, and can reset, the properties set here.
			default:
				applyDirection(element, style);
				break;
		}

		// Apply registered HtmlAttributeHandler services
		return applyHtmlServices(element, style);
	}

	private void applyDirection(HtmlElement element, CssStyleDeclaration style)
	{
		// Copies any non-empty dir as given. Unlike the TABLE branch, it does not check for rtl or
		// ltr.
		if (element.hasAttribute("dir"))
		{
			String dir = element.getAttribute("dir"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(dir))
			{
				style.setProperty("direction", dir, null);
			}
		}
	}

	private void applyHeight(HtmlElement element, CssStyleDeclaration style)
	{
		if (element.hasAttribute("height"))
		{
			String height = element.getAttribute("height"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(height))
			{
				style.setProperty("height", height, null);
			}
		}

	}

	private void applyLinkStyle(HtmlElement element, CssStyleDeclaration style)
	{
		// Only anchors with an href are colored and underlined; a named anchor without href gets
		// nothing.
		if (element.hasAttribute("href"))
		{
			style.setProperty("color", "blue", null);
			style.setProperty("text-decoration", "underline", null);
		}
	}

	private void applyFontAttributes(HtmlElement element, CssStyleDeclaration style)
	{
		if (element.hasAttribute("color"))
		{
			String color = element.getAttribute("color"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(color))
			{
				// A font color that matches the hex pattern gets a '#' prefix; names such as "red"
				// pass through as written.
				FontShorthandMatch match = getHexColorPattern().match(color);
				if (match.isSuccess())
				{
					color = StringUtils.concat("#", match.getValue());
				}

				style.setProperty("color", color, null);
			}
		}

		if (element.hasAttribute("size"))
		{
			String size = element.getAttribute("size"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(size))
			{
				try
				{
					CssTokenizer tokenizer = new CssTokenizer(new StringSource(size));
					Token token = tokenizer.nextToken();
					// Only a numeric token of type 10 or 11 is used. Any other first token, such
					// as an identifier, leaves font-size unset without an error.
					if (token.getType() == 10 || token.getType() == 11)
					{
						CssNumericToken numericToken = (CssNumericToken) token;
						String cssSize;

						// a leading '-' or '+' makes the size relative to the default level 3
						if (CharClassifier.isOneOf(size.charAt(0), 45, 43))
						{
							// Relative sizes are added to 3: "+2" gives level 5, "x-large", and
							// "-1" gives level 2, "small". Results outside 1 to 7 are clamped by
							// mapFontSizeLevel.
							cssSize = mapFontSizeLevel(ValueConverter.convertToInt(NumberParser.add(ValueConverter.convertValue(Integer.valueOf(3), 9), numericToken.getValue()), 15));
						}
						else
						{
							// Absolute sizes map directly, so "4" gives "large" and "9" gives
							// "xxx-large".
							cssSize = mapFontSizeLevel(ValueConverter.convertToInt(numericToken.getValue(), 15));
						}
						style.setProperty("font-size", cssSize, null);
					}
				}
				catch (CssParseException e)
				{
					// an unparsable size is ignored
				}
			}
		}

		if (element.hasAttribute("face"))
		{
			String face = element.getAttribute("face"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(face))
			{
				style.setProperty("font-family", face, null);
			}
		}

	}

	private void applyTableAttributes(HtmlElement element, CssStyleDeclaration style)
	{
		if (element.hasAttribute("height"))
		{
			String height = element.getAttribute("height"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(height))
			{
				style.setProperty("height", height, null);
			}
		}

		if (element.hasAttribute("border"))
		{
			String border = element.getAttribute("border"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(border))
			{
				int[] _ref = { 0 };
				boolean hasParsed;
				{
					hasParsed = IntParser.tryParse(border, _ref);
				}
				int parsedValue = _ref[0];
				// A border that does not parse as an integer still draws a 1px border. For
				// example, border="2" gives "2px" and border="yes" gives "1px".
				int borderWidth = false == hasParsed ? 1 : parsedValue;
				style.setProperty("border-width", StringUtils.concat(IntParser.toString(borderWidth), "px"), null);
				// Outset is the style for the border attribute. A bordercolor handled further down
				// sets border-style again to solid.
				style.setProperty("border-style", "outset", null);
			}
		}

		if (element.hasAttribute("rules"))
		{
			String rules = element.getAttribute("rules"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(rules))
			{
				// The check is exact and case-sensitive, so "ROWS" would not collapse borders.
				if (this.validRulesValues.containsItem(rules))
				{
					style.setProperty("border-collapse", "collapse", null);
				}
			}

		}

		applyBackgroundColor(element, style);

		if (element.hasAttribute("bordercolor"))
		{
			String bordercolor = element.getAttribute("bordercolor"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(bordercolor))
			{
				FontShorthandMatch match = getHexColorPattern().match(bordercolor);
				if (match.isSuccess())
				{
					bordercolor = StringUtils.concat("#", match.getValue());
				}
				style.setProperty("border-color", bordercolor, null);
				// Set after the outset style from border, so when both attributes are present the
				// table ends with solid borders.
				style.setProperty("border-style", "solid", null);
			}

		}

		if (element.hasAttribute("align"))
		{
			String align = element.getAttribute("align"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(align))
			{
				// Lower-cased first, so "CENTER" also centers the table with auto side margins.
				align = StringUtils.toLower(align);
				if ("center".equals(align))
				{
					style.setProperty("margin", "0px auto", null);
				}
				else
				{
					// Left or right only float the table when there is no container parent or the
					// parent has more than one child element. The check below also skips floating
					// when the element is an HtmlTableElement whose local name is TABLE.
					HtmlContainerElement containerElement = ValueConverter.safeCast(element.getParentNode(), HtmlContainerElement.class);
					if (containerElement == null || containerElement.getChildElementCount() > 1)
					{
						if (!(ValueConverter.isInstance(element, HtmlTableElement.class) && element.getNameInfo() != null && TagName.areEqual(element.getNameInfo().localName, HtmlTags.TagNames.TABLE)))
						{
							if ("left".equals(align))
							{
								style.setProperty("float", "left", null);
							}
							else if ("right".equals(align))
							{
								style.setProperty("float", "right", null);
							}
						}
					}
				}
			}
		}

		if (element.hasAttribute("cellspacing"))
		{
			String cellspacing = element.getAttribute("cellspacing"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(cellspacing))
			{
				style.setProperty("border-spacing", cellspacing, null);
			}
		}

		if (element.hasAttribute("dir"))
		{
			String dir = element.getAttribute("dir");
			if (!StringUtils.isNullOrEmpty(dir))
			{
				// For tables only the exact values "rtl" and "ltr" become direction; other values
				// are dropped.
				if ("rtl".equals(dir) || "ltr".equals(dir))
				{
					style.setProperty("direction", dir, null);
				}
			}
		}
	}

	private void applyTableCellAttributes(HtmlElement element, CssStyleDeclaration style)
	{
		// All table-level border, rules, bordercolor and padding mapping depends on finding a
		// TABLE within three ancestor levels. When none is found, only the cell's own attributes
		// below are applied.
		HtmlElement parent = findAncestor(element, "TABLE", 3);
		if (parent != null)
		{
			if (parent.hasAttribute("border"))
			{
				String border = parent.getAttribute("border"); //$NON-NLS-1$
				if (false == StringUtils.isNullOrEmpty(border))
				{
					int[] _ref = { 0 };
					boolean hasParsed;
					{
						hasParsed = IntParser.tryParse(border, _ref);
					}
					int parsedValue = _ref[0];
					int borderWidth = false == hasParsed ? 1 : parsedValue;
					// Cells get a fixed 1px inset border whenever the table border is non-zero,
					// whatever its width: border="5" still gives "1px", while "0" removes cell
					// borders.
					if (borderWidth == 0)
					{
						style.setProperty("border-width", "0", null);
						style.setProperty("border-style", "none", null);
					}
					else
					{
						style.setProperty("border-width", "1px", null);
						style.setProperty("border-style", "inset", null);
					}
				}
			}

			if (parent.hasAttribute("rules"))
			{
				String rules = parent.getAttribute("rules"); //$NON-NLS-1$
				// Defaults mean no rule lines. A rules value not handled below, such as "groups",
				// keeps widths "0" and style "none" for the chosen edges.
				String horizontalSize = "0";
				String verticalSize = "0";
				String horizontalStyle = "none";
				String verticalStyle = "none";
				if (false == StringUtils.isNullOrEmpty(rules))
				{
					switch (HtmlAttributeStyler.knownTags.indexOf(rules))
					{
						// Index 17 is "none", 16 is "cols" (vertical lines only), 15 is "rows"
						// (horizontal lines only) and 18 is "all".
						case 17:
							horizontalSize = "0";
						verticalSize = "0";
						verticalStyle = "none";
						horizontalStyle = "none";
						break;
						case 16:
							verticalSize = "1";
							verticalStyle = "inset";
							horizontalSize = "0";
							horizontalStyle = "none";
							break;
						case 15:
							horizontalSize = "1";
							horizontalStyle = "inset";
							verticalSize = "0";
							verticalStyle = "none";
							break;
						case 18:
							verticalSize = "1";
							horizontalSize = "1";
							verticalStyle = "inset";
							horizontalStyle = "inset";
							break;
					}

					// Vertical rules go on the edges facing a neighbour cell: right for the first
					// cell, left for the last, both for middle cells. A lone cell (mode 3) gets
					// none.
					switch (this.cellSideMode)
					{
						case 0:
							style.setProperty("border-right-width", verticalSize, null);
							style.setProperty("border-right-style", verticalStyle, null);
							break;
						case 1:
							style.setProperty("border-left-width", verticalSize, null);
							style.setProperty("border-left-style", verticalStyle, null);
							break;
						case 2:
							style.setProperty("border-left-width", verticalSize, null);
							style.setProperty("border-left-style", verticalStyle, null);
							style.setProperty("border-right-width", verticalSize, null);
							style.setProperty("border-right-style", verticalStyle, null);
							break;
					}

					// Horizontal rules use the position of the last converted TR, bottom for the
					// first row, top for the last and both for middle rows. Its value is whatever
					// the most recent TR conversion left.
					switch (this.rowSideMode)
					{
						case 0:
							style.setProperty("border-bottom-width", horizontalSize, null);
							style.setProperty("border-bottom-style", horizontalStyle, null);
							break;
						case 1:
							style.setProperty("border-top-width", horizontalSize, null);
							style.setProperty("border-top-style", horizontalStyle, null);
							break;
						case 2:
							style.setProperty("border-bottom-width", horizontalSize, null);
							style.setProperty("border-bottom-style", horizontalStyle, null);
							style.setProperty("border-top-width", horizontalSize, null);
							style.setProperty("border-top-style", horizontalStyle, null);
							break;
					}
				}
			}

			if (parent.hasAttribute("bordercolor"))
			{
				String bordercolor = parent.getAttribute("bordercolor"); //$NON-NLS-1$
				if (false == StringUtils.isNullOrEmpty(bordercolor))
				{
					FontShorthandMatch match = getHexColorPattern().match(bordercolor);
					if (match.isSuccess())
					{
						bordercolor = StringUtils.concat("#", match.getValue());
					}
					style.setProperty("border-color", bordercolor, null);
					// A table bordercolor sets the cell style to solid, replacing the inset or
					// none set from border above.
					style.setProperty("border-style", "solid", null);
				}
			}

			if (parent.hasAttribute("cellpadding"))
			{
				String padding = parent.getAttribute("cellpadding"); //$NON-NLS-1$
				if (false == StringUtils.isNullOrEmpty(padding))
				{
					// The table's cellpadding value is copied unchanged into each cell's padding
					// shorthand.
					style.setProperty("padding", padding, null);
				}
			}
		}

		// Cells share the paragraph alignment mapping, so center, left and right become the
		// prefixed text-align keywords.
		applyBlockAlign(element, style);

		if (element.hasAttribute("valign"))
		{
			String valign = element.getAttribute("valign"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(valign))
			{
				style.setProperty("vertical-align", valign, null);
			}
		}

		if (element.hasAttribute("height"))
		{
			String height = element.getAttribute("height"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(height))
			{
				style.setProperty("height", height, null);
			}
		}

		if (element.hasAttribute("nowrap"))
		{
			// Only the presence of nowrap matters; its value is ignored.
			style.setProperty("white-space", "nowrap", null);
		}

		applyBackgroundColor(element, style);
	}

	private void applyImageAttributes(HtmlElement element, CssStyleDeclaration style)
	{
		if (element.hasAttribute("height"))
		{
			String height = element.getAttribute("height"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(height))
			{
				style.setProperty("height", height, null);
			}
		}
	}

	private void applyBlockAlign(HtmlElement element, CssStyleDeclaration style)
	{
		if (element.hasAttribute("align"))
		{
			String align = element.getAttribute("align"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(align))
			{
				// Lower-cased so matching ignores case. Values other than center, left and right,
				// such as "justify", are copied in lower case as text-align.
				align = StringUtils.toLower(align);
				if ("center".equals(align))
				{
					align = "-aspose-center";
				}
				else if ("left".equals(align))
				{
					align = "-aspose-left";
				}
				else if ("right".equals(align))
				{
					align = "-aspose-right";
				}

				style.setProperty("text-align", align, null);
			}
		}
	}

	private void applyHeadingAlign(HtmlElement element, CssStyleDeclaration style)
	{
		if (element.hasAttribute("align"))
		{
			String align = element.getAttribute("align"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(align))
			{
				// Unlike applyBlockAlign, the heading align is copied unchanged and not
				// lower-cased or mapped.
				style.setProperty("text-align", align, null);
			}
		}
	}

	private void applyCanvasAttributes(HtmlElement element, CssStyleDeclaration style)
	{
		if (element.hasAttribute("height"))
		{
			String height = element.getAttribute("height"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(height))
			{
				style.setProperty("height", height, null);
			}
		}
	}

	private void applyFloatAndHeight(HtmlElement element, CssStyleDeclaration style)
	{
		if (element.hasAttribute("align"))
		{
			String align = element.getAttribute("align"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(align))
			{
				// An image's align is written straight into float, so values such as "middle" are
				// copied as given.
				style.setProperty("float", align, null);
			}
		}

		if (element.hasAttribute("height"))
		{
			String height = element.getAttribute("height"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(height))
			{
				style.setProperty("height", height, null);
			}
		}
	}

	private void applyBodyAttributes(HtmlElement element, CssStyleDeclaration style)
	{
		// Background is set before text color and direction, but each writes a different property,
		// so their order does not matter.
		applyBackgroundColor(element, style);

		if (element.hasAttribute("text"))
		{
			String textColor = element.getAttribute("text"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(textColor))
			{
				FontShorthandMatch match = getHexColorPattern().match(textColor);
				if (match.isSuccess())
				{
					textColor = StringUtils.concat("#", match.getValue());
				}
				style.setProperty("color", textColor, null);
			}
		}

		if (element.hasAttribute("dir"))
		{
			String dir = element.getAttribute("dir"); //$NON-NLS-1$
			if (false == StringUtils.isNullOrEmpty(dir))
			{
				style.setProperty("direction", dir, null);
			}
		}
	}

	/// <summary>
	/// Applies registered HTML attribute handlers from options-created services.
	/// </summary>
	private CssStyleDeclaration applyHtmlServices(HtmlElement element, CssStyleDeclaration style)
	{
		// Looks up the attribute handler registry through the resolver's options, collects the
		// HTML selectors that match this element and runs every rule handler of each selector in
		// iteration order against the same declaration.
		Iterator en1 = this.context.getOptions().getServices().getService(AttributeHandlerRegistry.class).getHtmlSelectors().match(element).iterator();
		try
		{
			while (en1.hasNext())
			{
				Selector selector = (Selector)en1.next();

				Iterator en2 = selector.getRules().iterator();
				try
				{
					while (en2.hasNext())
					{
						HtmlAttributeHandler handler = (HtmlAttributeHandler)en2.next();
						handler.apply(element, style);
					}
				}
				finally
				{
					// Each iterator is disposed in finally when it implements Disposable, so a
					// handler that throws still releases both the inner and the outer iterator.
					if (ValueConverter.isInstance(en2, Disposable.class))
					{
						((Disposable)en2).dispose();
					}
				}
			}
		}
		finally
		{
			if (ValueConverter.isInstance(en1, Disposable.class))
			{
				((Disposable)en1).dispose();
			}
		}
		return style;
	}

	/// <summary>
	/// Applies namespaced HTML attribute handlers for elements in the foreign namespace.
	/// </summary>
	private CssStyleDeclaration applyNamespacedServices(HtmlElement element, CssStyleDeclaration style)
	{
		// Same traversal as applyHtmlServices, but over the namespaced selectors. It is the only
		// styling applied to foreign-namespace elements.
		Iterator en1 = this.context.getOptions().getServices().getService(AttributeHandlerRegistry.class).getNamespacedSelectors().match(element).iterator();
		try
		{
			while (en1.hasNext())
			{
				Selector selector = (Selector)en1.next();

				Iterator en2 = selector.getRules().iterator();
				try
				{
					while (en2.hasNext())
					{
						HtmlAttributeHandler handler = (HtmlAttributeHandler)en2.next();
						handler.apply(element, style);
					}
				}
				finally
				{
					if (ValueConverter.isInstance(en2, Disposable.class))
					{
						((Disposable)en2).dispose();
					}
				}
			}
		}
		finally
		{
			if (ValueConverter.isInstance(en1, Disposable.class))
			{
				((Disposable)en1).dispose();
			}
		}
		return style;
	}
}
