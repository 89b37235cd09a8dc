/*
 * Feeds CSS into a Context's style sheet: a built-in sheet of per-element defaults (or
 * caller-supplied text), plus html-level rules built from a BoxStyle wherever it differs from the
 * HtmlDtd defaults. Every apply variant funnels into applyStyleImpl. That method records the
 * context and style in fields and, only when the context is non-null, first adds the rules
 * produced by buildCss and then the stored CSS text. buildCss is a static helper that returns an
 * empty string when every checked property matches the defaults and no font style bit is set; in
 * that case nothing is added for the style. getStyle returns whatever BoxStyle the last apply call
 * recorded, including null.
 */
package com.aspose.css.defaults;

import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.css.Context;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.runtime.lang.ValueHelper;

/**
 * Instances hold state: each apply call overwrites owner and style, so a builder shared between
 * contexts reflects only its latest call.
 */
public class CssStyleBuilder {
	/**
	 * Context passed to the most recent apply call, or null when none was given.
	 */
	private Context owner;
	/**
	 * CSS text fixed at construction and passed to the style sheet on every apply call that has a
	 * non-null context; null or empty text skips that step.
	 */
	private String cssText;
	/**
	 * BoxStyle recorded by the most recent apply call and handed back by getStyle; null until the
	 * first call.
	 */
	private BoxStyle style;

	/**
	 * Uses a built-in sheet that gives each common HTML element its display type, plus margins,
	 * font settings, list styles and table borders.
	 */
	public CssStyleBuilder() {
		// Some blocks declare a property twice, such as display in table, tr, thead, tbody and
		// tfoot, or padding in ol and ul. Under CSS cascading the later declaration in a block
		// wins, so these resolve to the table display values and the four-value padding. Selectors
		// such as "ol ul" are descendant selectors that zero the vertical margins of nested lists.
		// The grouped "td, th" rule is followed by a th rule that adds bold, centred text.
		this(
			"a\r\n"
				+ "{\r\n"
				+ "	text-decoration:underline;\r\n"
				+ "	color:Blue;\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "aside\r\n"
				+ "{\r\n"
				+ "    display:block;\r\n"
				+ "}\r\n"
				+ "address\r\n"
				+ "{\r\n"
				+ "    font-style: italic;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "abbr\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "acronym\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "applet\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "br\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "bdo\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "section\r\n"
				+ "{\r\n"
				+ "    margin: 1.5em 0;\r\n"
				+ "    display: block;\r\n"
				+ "}\r\n"
				+ "blockquote\r\n"
				+ "{\r\n"
				+ "	display: block;\r\n"
				+ "	margin: 1.12em 40px;\r\n"
				+ "}\r\n"
				+ "meter\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "nav\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "ruby\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "progress\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "footer\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "header\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "mark\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "    background-color:yellow;\r\n"
				+ "}\r\n"
				+ "body\r\n"
				+ "{\r\n"
				+ "	display: block; /*margin: 8px;*/\r\n"
				+ "	/*color: black;*/\r\n"
				+ "	/*background: white;*/\r\n"
				+ "}\r\n"
				+ "dd\r\n"
				+ "{\r\n"
				+ "	margin-left: 40px;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "div\r\n"
				+ "{\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "dl\r\n"
				+ "{\r\n"
				+ "	margin: 1.12em 0;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "dt\r\n"
				+ "{\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "dfn\r\n"
				+ "{\r\n"
				+ "    font-style: italic;\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "fieldset\r\n"
				+ "{\r\n"
				+ "    margin: 1.12em 0;\r\n"
				+ "	display: block;\r\n"
				+ "    border: solid 1px gray;\r\n"
				+ "}\r\n"
				+ "figure\r\n"
				+ "{\r\n"
				+ "    margin-top: 2.1em;\r\n"
				+ "    margin-bottom: 2.1em;\r\n"
				+ "    margin-left: 2.1em;\r\n"
				+ "    margin-right: 2.1em;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "form\r\n"
				+ "{\r\n"
				+ "    margin: 1.12em 0;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "frame\r\n"
				+ "{\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "article\r\n"
				+ "{\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "frameset\r\n"
				+ "{\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "time\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "h1\r\n"
				+ "{\r\n"
				+ "    font-weight: bolder;\r\n"
				+ "    font-size: 2em;\r\n"
				+ "	margin: 0.67em 0;	\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "h2\r\n"
				+ "{\r\n"
				+ "    font-size: 1.5em;\r\n"
				+ "	margin: 0.75em 0;\r\n"
				+ "	font-weight: bolder;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "h3\r\n"
				+ "{\r\n"
				+ "    font-size: 1.17em;\r\n"
				+ "	margin: 0.83em 0;\r\n"
				+ "	font-weight: bolder;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "h4\r\n"
				+ "{\r\n"
				+ "    font-weight: bolder;\r\n"
				+ "	display: block;\r\n"
				+ "	margin: 1.12em 0;\r\n"
				+ "}\r\n"
				+ "h5\r\n"
				+ "{\r\n"
				+ "    font-weight: bolder;\r\n"
				+ "	display: block;\r\n"
				+ "	font-size: 0.83em;\r\n"
				+ "	margin: 1.5em 0;\r\n"
				+ "}\r\n"
				+ "h6\r\n"
				+ "{\r\n"
				+ "    font-weight: bolder;\r\n"
				+ "	display: block;\r\n"
				+ "	font-size:0.75em;\r\n"
				+ "	margin: 1.67em 0;\r\n"
				+ "}\r\n"
				+ "noframes\r\n"
				+ "{\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "ol\r\n"
				+ "{\r\n"
				+ "    padding-left: 40px;\r\n"
				+ "    padding:0 0 0 40px;\r\n"
				+ "	display: block;\r\n"
				+ "	/*margin: 1.12em 0;*/\r\n"
				+ "	list-style-type: decimal;\r\n"
				+ "}\r\n"
				+ "p\r\n"
				+ "{\r\n"
				+ "	display: block;\r\n"
				+ "	margin: 1.12em 0;\r\n"
				+ "}\r\n"
				+ "ul\r\n"
				+ "{\r\n"
				+ "    padding-left: 40px;\r\n"
				+ "    padding:0 0 0 40px;\r\n"
				+ "	display: block;\r\n"
				+ "    list-style-type: disc;\r\n"
				+ "	/*margin: 1.12em 0;*/\r\n"
				+ "}\r\n"
				+ "center\r\n"
				+ "{\r\n"
				+ "	display: block;\r\n"
				+ "	text-align: center;\r\n"
				+ "}\r\n"
				+ "dir\r\n"
				+ "{\r\n"
				+ "    padding-left: 40px;\r\n"
				+ "    margin: 1.12em 0;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "hr\r\n"
				+ "{\r\n"
				+ "    /*border: 1px inset;*/\r\n"
				+ "    border: solid 1px gray;\r\n"
				+ "	display: block;\r\n"
				+ "	margin: 10px 0px;\r\n"
				+ "}\r\n"
				+ "menu\r\n"
				+ "{\r\n"
				+ "    padding-left: 40px;\r\n"
				+ "    margin: 1.12em 0;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "pre\r\n"
				+ "{\r\n"
				+ "    font-family: Courier New;\r\n"
				+ "    font-size: 0.87em;\r\n"
				+ "	white-space: pre;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "xmp\r\n"
				+ "{\r\n"
				+ "	font-family: Courier New;\r\n"
				+ "    font-size: 0.87em;\r\n"
				+ "	white-space: pre;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "plaintext\r\n"
				+ "{\r\n"
				+ "	font-family: Courier New;\r\n"
				+ "    font-size: 0.87em;\r\n"
				+ "	white-space: pre;\r\n"
				+ "	display: block;\r\n"
				+ "}\r\n"
				+ "span\r\n"
				+ "{\r\n"
				+ "	display: inline;\r\n"
				+ "}\r\n"
				+ "li\r\n"
				+ "{\r\n"
				+ "	display: list-item;\r\n"
				+ "    padding:0 0 0 10pt;\r\n"
				+ "}\r\n"
				+ "head\r\n"
				+ "{\r\n"
				+ "	display: none;\r\n"
				+ "}\r\n"
				+ "table\r\n"
				+ "{\r\n"
				+ "    display: block;\r\n"
				+ "	background-position: top left;\r\n"
				+ "	width: auto;\r\n"
				+ "	height: auto;\r\n"
				+ "    border-spacing: 2px;\r\n"
				+ "	display: table;\r\n"
				+ "    border-style: outset;\r\n"
				+ "    border-color: black;\r\n"
				+ "    border-width: 0px;\r\n"
				+ "}\r\n"
				+ "td, th\r\n"
				+ "{\r\n"
				+ "	display: table-cell;\r\n"
				+ "	border-style: inset;\r\n"
				+ "    border-width: 0px;\r\n"
				+ "    vertical-align: middle;\r\n"
				+ "	vertical-align: inherit;\r\n"
				+ "}\r\n"
				+ "th\r\n"
				+ "{\r\n"
				+ "	font-weight: bolder;\r\n"
				+ "	text-align: center;\r\n"
				+ "}\r\n"
				+ "tr\r\n"
				+ "{\r\n"
				+ "    display: block;\r\n"
				+ "	background-position: top left;\r\n"
				+ "	width: auto;\r\n"
				+ "	height: auto;\r\n"
				+ "    vertical-align: inherit;\r\n"
				+ "    /*border-style:solid;*/\r\n"
				+ "	display: table-row;\r\n"
				+ "}\r\n"
				+ "thead\r\n"
				+ "{\r\n"
				+ "    display: block;\r\n"
				+ "	background-position: top left;\r\n"
				+ "	width: auto;\r\n"
				+ "	height: auto;\r\n"
				+ "    vertical-align: middle;\r\n"
				+ "    border: solid 0px black;\r\n"
				+ "	display: table-header-group;\r\n"
				+ "}\r\n"
				+ "tbody\r\n"
				+ "{\r\n"
				+ "    display: block;\r\n"
				+ "	background-position: top left;\r\n"
				+ "	width: auto;\r\n"
				+ "	height: auto;\r\n"
				+ "	border-style:solid;\r\n"
				+ "    vertical-align: middle;\r\n"
				+ "	display: table-row-group;\r\n"
				+ "}\r\n"
				+ "tfoot\r\n"
				+ "{\r\n"
				+ "    display: block;\r\n"
				+ "	background-position: top left;\r\n"
				+ "	width: auto;\r\n"
				+ "	height: auto;\r\n"
				+ "    vertical-align: middle;\r\n"
				+ "    border-style:solid;\r\n"
				+ "	display: table-footer-group;\r\n"
				+ "}\r\n"
				+ "col\r\n"
				+ "{\r\n"
				+ "	display: table-column;\r\n"
				+ "}\r\n"
				+ "colgroup\r\n"
				+ "{\r\n"
				+ "	display: table-column-group;\r\n"
				+ "}\r\n"
				+ "caption\r\n"
				+ "{\r\n"
				+ "	display: table-caption;\r\n"
				+ "	text-align: center;\r\n"
				+ "}\r\n"
				+ "b\r\n"
				+ "{\r\n"
				+ "	font-weight: bolder;\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "strong\r\n"
				+ "{\r\n"
				+ "	font-weight: bolder;\r\n"
				+ "	display: inline;\r\n"
				+ "}\r\n"
				+ "i\r\n"
				+ "{\r\n"
				+ "	font-style: italic;\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "cite\r\n"
				+ "{\r\n"
				+ "	font-style: italic;\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "img\r\n"
				+ "{\r\n"
				+ "    display:inline-block;\r\n"
				+ "}\r\n"
				+ "em\r\n"
				+ "{\r\n"
				+ "	font-style: italic;\r\n"
				+ "	display: inline;\r\n"
				+ "}\r\n"
				+ "iframe\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "var\r\n"
				+ "{\r\n"
				+ "	font-style: italic;\r\n"
				+ "	display: inline;\r\n"
				+ "}\r\n"
				+ "tt\r\n"
				+ "{\r\n"
				+ "    font-family: monospace;\r\n"
				+ "    font-size: 0.87em;\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "code\r\n"
				+ "{\r\n"
				+ "    font-family: monospace;\r\n"
				+ "    font-size: 0.87em;\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "q\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "label\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "object\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "kbd\r\n"
				+ "{\r\n"
				+ "    font-family: monospace;\r\n"
				+ "    display:inline;\r\n"
				+ "    font-size: 0.87em;\r\n"
				+ "}\r\n"
				+ "samp\r\n"
				+ "{\r\n"
				+ "    font-family: monospace;\r\n"
				+ "    font-size: 0.87em;\r\n"
				+ "    display:inline;\r\n"
				+ "}\r\n"
				+ "button\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "	font-style: italic;\r\n"
				+ "}\r\n"
				+ "textarea\r\n"
				+ "{\r\n"
				+ "	font-style: italic;\r\n"
				+ "}\r\n"
				+ "input\r\n"
				+ "{\r\n"
				+ "	display: inline-block;\r\n"
				+ "}\r\n"
				+ "select\r\n"
				+ "{\r\n"
				+ "	display: inline-block;\r\n"
				+ "}\r\n"
				+ "big\r\n"
				+ "{\r\n"
				+ "    font-size: larger;\r\n"
				+ "	/*font-size: 1.333333em;*/\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "small\r\n"
				+ "{\r\n"
				+ "	font-size: smaller;\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "s\r\n"
				+ "{\r\n"
				+ "	text-decoration: line-through;\r\n"
				+ "	display: inline;\r\n"
				+ "}\r\n"
				+ "strike\r\n"
				+ "{\r\n"
				+ "	text-decoration: line-through;\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "del\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "	text-decoration: line-through;\r\n"
				+ "}\r\n"
				+ "ol ul\r\n"
				+ "{\r\n"
				+ "	margin-top: 0;\r\n"
				+ "	margin-bottom: 0;\r\n"
				+ "}\r\n"
				+ "ul ol\r\n"
				+ "{\r\n"
				+ "	margin-top: 0;\r\n"
				+ "	margin-bottom: 0;\r\n"
				+ "}\r\n"
				+ "ul ul\r\n"
				+ "{\r\n"
				+ "	margin-top: 0;\r\n"
				+ "	margin-bottom: 0;\r\n"
				+ "}\r\n"
				+ "ol ol\r\n"
				+ "{\r\n"
				+ "	margin-top: 0;\r\n"
				+ "	margin-bottom: 0;\r\n"
				+ "}\r\n"
				+ "u\r\n"
				+ "{\r\n"
				+ "	text-decoration: underline;\r\n"
				+ "	display: inline;\r\n"
				+ "}\r\n"
				+ "ins\r\n"
				+ "{\r\n"
				+ "    display:inline;\r\n"
				+ "	text-decoration: underline;\r\n"
				+ "}\r\n"
				+ "font\r\n"
				+ "{\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "sub\r\n"
				+ "{\r\n"
				+ "	font-size: 0.83em;\r\n"
				+ "	vertical-align: sub;\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "sup\r\n"
				+ "{\r\n"
				+ "	font-size: 0.83em;\r\n"
				+ "	vertical-align: super;\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "option\r\n"
				+ "{\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "select\r\n"
				+ "{\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "checkbox\r\n"
				+ "{\r\n"
				+ "	display:inline;\r\n"
				+ "}\r\n"
				+ "textarea\r\n"
				+ "{\r\n"
				+ "  	display:inline;\r\n"
				+ "}"
		);
	}

	/**
	 * Stores the text unparsed. It reaches the style sheet only when an apply call supplies a
	 * context, and null or empty text is skipped even then.
	 */
	public CssStyleBuilder(String cssText) {
		super();
		this.cssText = cssText;
	}

	/**
	 * Null until an apply method has run, and null again after a call that passed a null style.
	 */
	public BoxStyle getStyle() {
		return style;
	}

	/**
	 * With no context, applyStyleImpl only records the style and nothing reaches a style sheet.
	 */
	public void applyStyle(BoxStyle boxStyle) {
		applyStyleTo(null, boxStyle);
	}

	/**
	 * With a non-null context, both the BoxStyle rules and the stored CSS text are added to that
	 * context's style sheet, in that order.
	 */
	public void applyStyleTo(Context context, BoxStyle boxStyle) {
		applyStyleImpl(context, boxStyle, false);
	}

	/**
	 * Passes a null context, so like applyStyle it only records the style.
	 */
	public void applyStyleFlag(BoxStyle boxStyle, boolean flag) {
		applyStyleImpl(null, boxStyle, flag);
	}

	/**
	 * Fields are assigned before the null check, so getStyle reflects this call even when no
	 * context was given. A null style skips buildCss, which would otherwise fail on its first
	 * getter call.
	 */
	public void applyStyleImpl(Context owner, BoxStyle style, boolean flag) {
		this.owner = owner;
		this.style = style;

		// Without a context there is no style sheet to write to, so both additions are skipped.
		if (owner != null) {
			if (style != null) {
				// Only differences from the HtmlDtd defaults and set font style bits are emitted,
				// so a style that matches every default yields an empty string.
				String s = buildCss(style);
				// An empty result is not passed on, so a default-matching style adds nothing to
				// the sheet.
				if (!StringHelper.isNullOrEmpty(s)) {
					owner.getStyleSheet().addStyle(s);
				}
			}

			// Added after the BoxStyle rules, and passed again on each apply call that has a
			// context.
			if (!StringHelper.isNullOrEmpty(cssText)) {
				owner.getStyleSheet().addCssText(cssText);
			}
		}
	}

	/**
	 * Builds html-selector rules and concatenates them with no separator. With default fonts and
	 * colours and the bold and italic bits set, the result is "html {font-weight: bold}html
	 * {font-style: italic}". boxStyle must be non-null. The appendFormat strings double the rule
	 * braces, while the plain append calls use single braces, because {0} marks the argument slot.
	 */
	static String buildCss(BoxStyle boxStyle) {
		// A new HtmlDtd on each call supplies the reference font name, size and colours.
		com.aspose.defaultstyles.core.HtmlDtd dtd = new com.aspose.defaultstyles.core.HtmlDtd();
		TextBuilder builder = new TextBuilder();
		// The font name is inserted as is, without quotes, so a name containing spaces appears
		// bare in the rule.
		if (!StringHelper.equals(boxStyle.getFontName(), dtd.getFontName())) {
			builder.appendFormat("html {{font-family: {0}}}", boxStyle.getFontName());
		}

		// Float sizes are compared with FloatUtil.valuesEqual rather than ==, and the size is
		// written with a pt unit.
		if (!FloatUtil.valuesEqual(boxStyle.getFontSize(), dtd.getFontSize())) {
			builder.appendFormat("html {{font-size: {0}pt}}", ValueHelper.cloneValue(boxStyle.getFontSize()));
		}

		// font style flags: 1 = bold, 2 = italic, 4 = underline
		if ((boxStyle.getFontStyle() & 1) == 1) {
			// Font style bits are not compared with the DTD, so any set bit always emits its rule.
			// A value of 3 sets bits 1 and 2, giving the bold and italic rules but not underline;
			// 4 alone gives only the underline rule.
			builder.append("html {font-weight: bold}");
		}

		if ((boxStyle.getFontStyle() & 2) == 2) {
			builder.append("html {font-style: italic}");
		}

		if ((boxStyle.getFontStyle() & 4) == 4) {
			// Uses the text-decoration-line longhand rather than the text-decoration shorthand.
			builder.append("html {text-decoration-line: underline}");
		}

		if (!ColorValue.areEqual(boxStyle.getForeColor(), dtd.getForeColor())) {
			// The value is the full ARGB int from getArgb, formatted with the "X8" pattern, so the
			// alpha byte is part of the emitted colour along with red, green and blue.
			builder.appendFormat(
				"html {{color: #{0}}}",
				StringHelper.padLeft(
					IntConverter.toStringWithFormat(boxStyle.getForeColor().getArgb(), "X8"),
					2));
		}

		// Formatted the same way as the foreground colour, but compared against the DTD
		// background.
		if (!ColorValue.areEqual(boxStyle.getBackColor(), dtd.getBackColor())) {
			builder.appendFormat(
				"html {{background-color: #{0}}}", StringHelper.padLeft(IntConverter.toStringWithFormat(boxStyle.getBackColor().getArgb(), "X8"),
				2));
		}

		// Empty when no property differs and no font style bit is set.
		return builder.toString();
	}
}
