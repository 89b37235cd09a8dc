package com.aspose.html.writer;

import com.aspose.rendering.imageformat.ImageFormats;
import com.aspose.html.writer.css.CssStyle;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.ms.convert.text.Utf8Encoding;

/**
 * Fluent wrapper over HtmlStyleRenderer: each call forwards and returns this. Callers must balance
 * addElement with closeElement or closeInlineElement.
 */
public class CssBuilder
{
	private final PointF origin = new PointF(0, 0);

	private HtmlStyleRenderer renderer;
	/**
	 * Default divisor for em conversion in formatSize.
	 */
	private float fontSize = 12;
	private boolean emMode = false;
	private SizeF textFormat = SizeF.EMPTY.copy();

	private boolean wrapText = false;
	public boolean isWrapText()
	{
		return this.wrapText;
	}
	public void setWrapText(boolean value)
	{
		this.wrapText = value;
	}

	public CssBuilder(HtmlStyleRenderer renderer)
	{
		this.renderer = renderer;
	}

	public void setRenderer(HtmlStyleRenderer value)
	{
		this.renderer = value;
	}

	public CodePageEncoding createDefaultFormat()
	{
		return new Utf8Encoding(false);
	}

	// <summary>
	// Adds an opening HTML tag for element
	// </summary>
	// <param name="tagId">HTML tag</param>
	public CssBuilder addElement(int tagId)
	{
		this.renderer.beginElement(tagId);

		return this;
	}

	// <summary>
	// Adds an opening HTML tag for element
	// </summary>
	// <param name="tagId">HTML tag</param>
	// <param name="classId">CSS style ID, optional</param>
	public CssBuilder addElement(int tagId, String classId)
	{
		this.renderer.beginElement(tagId, classId);

		return this;
	}

	// <summary>
	// Adds closing HTML tag for element
	// </summary>
	public CssBuilder closeElement()
	{
		this.renderer.endBlock();

		return this;
	}

	// <summary>
	// Adds closing HTML tag for element
	// </summary>
	public CssBuilder closeInlineElement()
	{
		this.renderer.endInlineElement();

		return this;
	}

	// <summary>
	// Adds an attribute to the current element.
	// </summary>
	// <param name="id">Attribute identifier</param>
	// <param name="value">Attribute value</param>
	public CssBuilder addAttribute(int id, String value)
	{
		this.renderer.addAttribute(id, value);

		return this;
	}

	// <summary>
	// Begins CSS style description.
	// </summary>
	public CssBuilder beginStyleBlock()
	{
		this.renderer.beginRenderStyle();

		return this;
	}

	// <summary>
	// Adds the CSS style.
	// </summary>
	// <param name="id">Style identifier.</param>
	// <param name="value">Value for the adding into stylesheet.</param>
	public CssBuilder addStyle(int id, String value)
	{
		this.renderer.addStyle(id, value);

		return this;
	}

	// <summary>
	// Finishes one CSS style description. It will not create a section in the CSS file if an exact style
	// was defined earlier. It avoids duplicates.
	// </summary>
	public CssBuilder endStyleBlock()
	{
		this.renderer.endRenderStyle();

		return this;
	}

	// <summary>
	// Ends a style definition.
	// </summary>
	// <param name="isAlias">true if a class defined as alias.</param>
	// <returns>Returns a class name</returns>
	public String renderStyle(boolean[] isAlias)
	{
		return this.renderer.renderStyle(isAlias);
	}

	// <summary>
	// Ends a style definition.
	// </summary>
	// <param name="name">Preffered style name.</param>
	// <param name="isAlias">true if a class defined as alias.</param>
	// <returns>Returns a class name</returns>
	public String renderStyle(String name, boolean[] isAlias)
	{
		return this.renderer.renderStyle(name, isAlias);
	}

	// <summary>
	// Adds a class attribute to the current element.
	// </summary>
	// <param name="name">Name of the class.</param>
	public void addClass(String name)
	{
		this.renderer.addClass(name);
	}

	// <summary>
	// Adds a style rule to the stylesheet.
	// </summary>
	// <param name="name">Rule name.</param>
	// <param name="value">Rule value</param>
	public CssBuilder addStyleRule(String name, CssStyle value)
	{
		this.renderer.addStyleRule(name, value);

		return this;
	}

	// <summary>
	// Adds a text to the stream. Wrap text according WrapText property.
	// </summary>
	// <param name="text">Some tex</param>
	// <returns>this object.</returns>
	public CssBuilder addText(String text)
	{
		addText(text, false, true);

		return this;
	}

	// <summary>
	// Adds a text to the stream. Wrap text according WrapText property.
	// </summary>
	// <param name="text">Some tex</param>
	// <returns>this object.</returns>
	public CssBuilder addText(String text, boolean makeParagraphs, boolean spaceAfterBr)
	{
		if (isWrapText())
		{
			this.renderer.writeText(StringHelper.format("{0}", text), makeParagraphs, spaceAfterBr);
		}
		else
		{
			this.renderer.writeText(text, makeParagraphs, spaceAfterBr);
		}

		return this;
	}

	// <summary>
	// Adds a HTML tag to current stream context.
	// </summary>
	// <param name="name">Name of the tag.</param>
	// <param name="conditionalComment">Writes an IE conditional comment first when set true.</param>
	// <returns>this object</returns>
	public CssBuilder addBlockElement(String name, boolean conditionalComment)
	{
		if (conditionalComment)
		{
			this.renderer.writeIeConditionalComment();
		}

		addElement(5, name);

		return this;
	}

	// <summary>
	// Adds an empty HTML tag to current stream context.
	// </summary>
	// <returns>this object</returns>
	public CssBuilder addNewElement()
	{
		addElement(4);

		return this;
	}


	public CssBuilder addCodeBlock(String codeBlock)
	{
		addElement(14);
		// codeBlock is passed as the format string with no arguments, so its braces are doubled
		// to be written literally rather than parsed as placeholders.
		this.renderer.writeFormat(codeBlock.replace("{", "{{").replace("}", "}}"));
		closeInlineElement();

		return this;
	}

	public CssBuilder addIfElement()
	{
		addElement(1);

		return this;
	}


	public CssBuilder addCharElement()
	{
		addElement(6);

		return this;
	}

	public CssBuilder addElseElement()
	{
		addElement(20);

		return this;
	}

	public CssBuilder addGotoElement()
	{
		addElement(22);

		return this;
	}

	public CssBuilder addLongElement()
	{
		addElement(21);

		return this;
	}

	public CssBuilder addThisElement()
	{
		addElement(7);

		return this;
	}

	public CssBuilder addVoidElement()
	{
		addElement(8);

		return this;
	}


	public CssBuilder addBreakElement()
	{
		addElement(2);

		return this;
	}

	public CssBuilder addCatchElement()
	{
		addElement(11);

		return this;
	}

	public CssBuilder addIntElement(String name)
	{
		addElement(0).addAttribute(15, name);

		return this;
	}

	public CssBuilder addClassElement()
	{
		addElement(15);

		return this;
	}


	public CssBuilder addConstElement()
	{
		addElement(19);

		return this;
	}

	public CssBuilder addFinalElement()
	{
		addElement(18);

		return this;
	}


	//#region Images

	public CssBuilder addStyledElement(String tag, SizeF size, String description, PointF location, Integer zIndex)
	{
		writeStyledBlock(tag, size.copy(), description, location.copy(), zIndex);

		return this;
	}

	// <summary>
	// Adds a relatively positioned block.
	// </summary>
	// <param name="sampleText">Source of the element.</param>
	// <param name="textFormat">Block size.</param>
	// <param name="posX">Unified position on the page.</param>
	// <param name="posY">Unified position on the page.</param>
	// <returns>CssBuilder object.</returns>
	public CssBuilder addPositionedElement(String sampleText, SizeF textFormat, float posX, float posY)
	{
		// Leaves the element open; the caller must close it. posX and posY pass through
		// formatSize, so they follow the em or pt mode.
		addElement(10).addAttribute(29, sampleText);
		addTextStyle(textFormat.copy());
		beginStyleBlock().addStyle(41, "relative").addStyle(22, "block").addStyle(29, formatSize(posX)).addStyle(31, formatSize(posY)).endStyleBlock();

		return this;
	}

	// <summary>
	// Inserts an HTML tag for a image.
	// </summary>
	// <param name="data">Image data.</param>
	// <param name="format">Image format.</param>
	// <param name="alternative">Alternative text.</param>
	public CssBuilder addImage(byte[] data, int format, String alternative, Integer zIndex)
	{
		// Encodes the whole array as base64 into a data URI whose MIME type comes from format.
		String src = StringHelper.format("data:{0};charset=utf-8;base64,{1}", ImageFormats.getMimeType(format), CultureUtil.toBase64String(data, 0));

		addImageElement(src, alternative, zIndex);

		return this;
	}

	// <summary>
	// Inserts an HTML tag for a image.
	// </summary>
	// <param name="src">Image source.</param>
	// <param name="alternative">Alternative text.</param>
	public CssBuilder addImageElement(String src, String alternative, Integer zIndex)
	{
		String alt = alternative ;
		if (alt==null) { alt = StringHelper.EMPTY; }

		// A null alternative becomes empty, so the alt attribute is always written.
		addElement(10).addAttribute(29, src).addAttribute(1, alt);
		// Positioned absolutely at (0, 0).
		addPositionStyle(this.origin.copy(), zIndex);
		closeElement();

		return this;
	}

	// <summary>
	// Adds absolute positioned block.
	// </summary>
	// <param name="data">Image data.</param>
	// <param name="type">Image type.</param>
	// <param name="size">Block size.</param>
	// <param name="description">Alternative text.</param>
	// <param name="location">Template for the image location.</param>
	// <param name="zIndex">Z-index.</param>
	public CssBuilder addStyledImage(byte[] data, int type, SizeF size, String description, PointF location, Integer zIndex)
	{
		String source = StringHelper.format("data:{0};charset=utf-8;base64,{1}", ImageFormats.getMimeType(type), CultureUtil.toBase64String(data, 0));
		writeStyledBlock(source, size.copy(), description, location.copy(), zIndex);

		return this;
	}

	private void addStyledLink(String refID, SizeF size, String description, PointF location)
	{
		writeStyledBlock(refID, size.copy(), description, location.copy(), null);
	}

	private void writeStyledBlock(String refID, SizeF size, String description, PointF location, Integer zIndex)
	{
		addElement(10).addAttribute(29, refID);
		addTextStyle(size.copy());
		String alt = description ;
		if (alt==null) { alt = StringHelper.EMPTY; }

		addAttribute(1, alt);
		addPositionStyle(location.copy(), zIndex);
		closeElement();
	}

	// <summary>
	// Adds width and height attributes of the block.
	// </summary>
	// <param name="textFormat">Text block dimensions.</param>
	public void addTextStyle(SizeF textFormat)
	{
		addAttribute(37, formatSize(textFormat.getWidth()));
		addAttribute(14, formatSize(textFormat.getHeight()));
	}

	// <summary>
	// Adds style to block layered to one.
	// </summary>
	// <param name="location">Block location.</param>
	// <param name="zIndex">Layer Z-index.</param>
	private void addPositionStyle(PointF location, Integer zIndex)
	{
		// endStyleBlock reuses the class of an identical earlier style. zIndex is written with the
		// invariant culture, and only when not null.
		beginStyleBlock().addStyle(41, "absolute").addStyle(25, formatSize(location.getX())).addStyle(45, formatSize(location.getY()));
		if (zIndex != null)
		{
			addStyle(48, IntConverter.toStringWithProvider(zIndex, CultureInfo.getInvariantCulture()));
		}

		endStyleBlock();
	}

	// <summary>
	// Adds vector image.
	// </summary>
	// <param name="content">A image content.</param>
	// <param name="layout">The layout method.</param>
	public CssBuilder addSvgImage(byte[] content, int layout)
	{
		return addSvgImage(content, this.origin.copy(), layout);
	}

	// <summary>
	// Adds vector image.
	// </summary>
	// <param name="content">A image content.</param>
	// <param name="location">A layout origin point.</param>
	// <param name="layout">The layout method.</param>
	public CssBuilder addSvgImage(byte[] content, PointF location, int layout)
	{
		String source = StringHelper.concat("data:image/svg+xml;charset=utf-8;base64,", CultureUtil.toBase64String(content, 0));
		writeImage(source, location.copy(), layout);

		return this;
	}

	//#region ImageLayouts

	public CssBuilder addImageUrl(String targetUrl, int layout)
	{
		return addImageUrl(targetUrl, this.origin.copy(), layout);
	}

	public CssBuilder addImageUrl(String targetUrl, PointF location, int layout)
	{
		writeImage(targetUrl, location.copy(), layout);

		return this;
	}

	private void writeImage(String targetUrl, PointF location, int layout)
	{
		// Layout 0 opens element 26, writes element 25 inside it, then closes 26. Layout 1 writes
		// only 26, with a single space as content. Layout 2 writes only 25. Any other value writes
		// nothing.
		if (layout == 0 || layout == 1)
		{
			addElement(26).addAttribute(41, targetUrl).addAttribute(34, "image/svg+xml");
			addPositionStyle(location.copy(), null);

			// Sizes are in em relative to fontSize, with up to four decimals. Width 24 with
			// fontSize 12 gives "width:2em;".
			if (!this.textFormat.isEmpty())
			{
				TextBuilder builder = new TextBuilder();
				builder.append("position:absolute; ").appendFormat("width:{0}em; ", FloatUtil.toStringWithFormatAndProvider(this.textFormat.getWidth() / getFontSize(), "0.####", HtmlResourceUtils.getDefaultCulture())).appendFormat("height:{0}em;", FloatUtil.toStringWithFormatAndProvider(this.textFormat.getHeight() / getFontSize(), "0.####", HtmlResourceUtils.getDefaultCulture()));

				addAttribute(30, builder.toString());
			}
		}

		if (layout == 0 || layout == 2)
		{
			addElement(25).addAttribute(29, targetUrl).addAttribute(34, "image/svg+xml");
			addPositionStyle(location.copy(), null);
			closeElement();
		}

		if ((layout == 0 || layout == 1))
		{
			if ((layout == 1))
			{
				addText(" ");
			}

			closeElement();
		}
	}

	//#endregion ImageLayouts


	//#endregion Images


	public CssBuilder addFloatElement()
	{
		addElement(16);

		return this;
	}

	public CssBuilder addShortElement()
	{
		addElement(17);

		return this;
	}

	public CssBuilder addSuperElement()
	{
		addElement(23);

		return this;
	}


	public CssBuilder setStyleProperty(String className, String name, String value, String el)
	{
		this.renderer.getWriter().setStyleProperty(className, name, value, el);

		return this;
	}

	public boolean isEmptyStyle()
	{
		// True while the writer flag is 1, which the renderer constructor sets.
		return this.renderer.getWriter().getFlag() == 1;
	}

	public void setPropertyFlag(boolean oFlag)
	{
		this.renderer.getWriter().setFlag(oFlag ? 1 : 0);
	}

	public String formatSize(float pointValue)
	{
		// In em mode the value is divided by fontSize: 18 with fontSize 12 gives "1.5em";
		// otherwise it gives "18pt". Up to six decimals, with the en-US culture. A fontSize of 0
		// yields an infinite or NaN float, not an exception.
		return isUseEm() ? StringHelper.concat(FloatUtil.toStringWithFormatAndProvider(pointValue / this.fontSize, "0.######", HtmlResourceUtils.getDefaultCulture()), "em") : StringHelper.concat(FloatUtil.toStringWithFormatAndProvider(pointValue, "0.######", HtmlResourceUtils.getDefaultCulture()), "pt");
	}

	public float getFontSize()
	{
		return this.fontSize;
	}

	public void setFontSize(float value)
	{
		this.fontSize = value;
	}

	public boolean isUseEm()
	{
		return this.emMode;
	}

	public void setUseEm(boolean value)
	{
		this.emMode = value;
	}

	public SizeF getTextFormat()
	{
		// Returns the field itself, so changes through this reference alter later writeImage
		// output.
		return this.textFormat;
	}
	
	public void copyTextFormat(SizeF value)
	{
		value.copyTo(this.textFormat);
	}

}
