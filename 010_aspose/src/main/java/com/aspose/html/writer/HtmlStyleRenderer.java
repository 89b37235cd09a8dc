package com.aspose.html.writer;

import com.aspose.defaultstyles.conversion.html.ResourcePaths;
import com.aspose.defaultstyles.conversion.html.StyleSheetOptions;
import com.aspose.html.writer.css.CssStyle;
import com.aspose.html.writer.css.CssWriter;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.Environment;
import com.aspose.slides.internal.convert.ResourceRegistry;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.ms.convert.text.Utf8Encoding;

/**
 * Writes HTML tags through a LineSource on the output stream and sends class styles to a
 * CssWriter. Open elements are tracked on a stack so each end call can restore the parent element.
 */
public class HtmlStyleRenderer implements DeepCloneable2
{
	protected static final CodePageEncoding defaultFormat = new Utf8Encoding(false);

	private static final char INDENT_CHAR = '\t';


	// <summary>
	// Gets current HTML element.
	// </summary>
	protected HtmlTag getCurrentElement()
	{
		return this.currentElement;
	}
	protected void setCurrentElement(HtmlTag value)
	{
		this.currentElement = value;
	}
	private HtmlTag currentElement;

	private CssStyle currentStyleSheet;
	private final CssWriter styleRenderer;

	private LineSource writer;

	private final SeekableStream output;
	private final ResourcePaths parent;
	private final String stylesheetHref;
	private final Stack elementStack = new Stack();
	private boolean mockWriter;

	private static int nextId = 0;

	// <summary>
	// Gets embedded TextWriter</summary>
	// <value>Text writer</value>
	public LineSource getWriter()
	{
		return this.writer;
	}

	// <summary>
	// Gets default output encoding.
	// </summary>
	public CodePageEncoding getDefaultFormat()
	{
		return defaultFormat;
	}

	// <summary>
	// Initializes a new instance of the class.
	// </summary>
	// <param name="path">Output file path.</param>
	public HtmlStyleRenderer(String path)
	{
		// The folder is created before the file is opened. For "out/doc.html" the styles go to
		// "out/doc_files/style.css" and the link href is the relative "doc_files/style.css".
		// mockWriter is set after the delegated constructor, so disposal also flushes and closes
		// the stylesheet.
		this(new FileStream(HtmlResourceUtils.ensureFolderExists(path), 2), new CssWriter(PathUtils.combinePath(HtmlResourceUtils.buildFilesPath(path), "style.css"), new StyleSheetOptions()), new ResourcePaths(path), StringHelper.concat(PathUtils.getFileNameWithoutExtension(path), "_files/", "style.css"));
		this.mockWriter = true;
	}

	// <summary>
	// Initializes a new instance of the class.
	// </summary>
	// <param name="output">Output stream.</param>
	// <param name="styleRenderer">StyleSheetManager.</param>
	// <param name="parent">Path resolver.</param>
	// <param name="stylesheetHref">Link to stylesheet file.</param>
	public HtmlStyleRenderer(SeekableStream output, CssWriter styleRenderer, ResourcePaths parent, String stylesheetHref)
	{
		this.output = output;
		writer = new LineSource(this.output, defaultFormat);

		writer.setIndentChar(INDENT_CHAR);

		// CssBuilder.isEmptyStyle reports true while this flag is 1, so a new renderer starts in
		// that state.
		writer.setFlag(1);
		writer.setIndentSize(1);

		this.stylesheetHref = stylesheetHref;
		this.styleRenderer = styleRenderer;
		this.parent = parent;
		// True only when the runtime class has exactly this name. It enables the extra flush and
		// close steps in disposeWriter.
		mockWriter = getClass().getName().equals("com.aspose.html.rendering.html.mocks.MockStreamHtmlTextWriter");
	}

	// <summary>
	// Writes a text in the element body.
	// </summary>
	// <param name="value">Text.</param>
	public void writeText(String value, boolean makeParagraphs, boolean spaceAfterBr)
	{
		// A single whitespace char stays inside the text. A run of two or more flushes the pending
		// text as a line and writes one "&nbsp;" per char, so "a  b" gives "a", "&nbsp;&nbsp;",
		// "b". value must not be null.
		TextBuilder builder = new TextBuilder();
		for (int i = 0; i < value.length(); i++)
		{
			char current = value.charAt(i);
			// A '\r' starts a paragraph only when the scan reaches it directly. Inside a run that
			// began with another whitespace char it is counted into the run and becomes "&nbsp;".
			if (makeParagraphs && current == '\r')
			{
				writer.writeLine(builder.toString());
				builder.removeRange(0, builder.length());
				writer.write("<br />");
				if (spaceAfterBr)
				{
					writer.write(" &nbsp;");
				}
			}
			else if (!CharHelper.isWhiteSpace(current))
			{
				builder.append(current);
			}
			else
			{
				int whiteSpaceCount = countWhitespace(value, i);
				if (whiteSpaceCount == 1)
				{
					builder.append(current);
					continue;
				}

				// otherwise replace whitespace by &nbsp;
				writer.writeLine(builder.toString());
				builder.removeRange(0, builder.length());
				// Moves i to the last char of the run; the loop's i++ then steps past it.
				i += whiteSpaceCount - 1;
				for (; whiteSpaceCount != 0; whiteSpaceCount--)
				{
					writer.write("&nbsp;");
				}
			}
		}

		// Flushes trailing text. Empty input writes nothing.
		if (builder.length() != 0)
		{
			writer.writeLine(builder.toString());
		}
	}

	// <summary>
	// Writes a text in the element body.
	// </summary>
	// <param name="format">Format.</param>
	// <param name="arg0">Argument 0.</param>
	public void writeFormat(String format, Object arg0)
	{
		this.writer.writeLine(StringHelper.format(format, arg0));
	}

	// <summary>
	// Writes a text in the element body.
	// </summary>
	// <param name="format">Format.</param>
	// <param name="arg0">Argument 0.</param>
	// <param name="arg1">Argument 1.</param>
	public void writeFormat(String format, Object arg0, Object arg1)
	{
		this.writer.writeLine(StringHelper.format(format, arg0, arg1));
	}

	// <summary>
	// Writes a text in the element body.
	// </summary>
	// <param name="format">Format.</param>
	// <param name="arg0">Argument 0.</param>
	// <param name="arg1">Argument 1.</param>
	// <param name="arg2">Argument 2.</param>
	public void writeFormat(String format, Object arg0, Object arg1, Object arg2)
	{
		this.writer.writeLine(StringHelper.format(format, arg0, arg1, arg2));
	}

	// <summary>
	// Writes a text in the element body.
	// </summary>
	// <param name="format">Format.</param>
	// <param name="args">Arguments.</param>
	public void writeFormat(String format, Object... args)
	{
		this.writer.writeLine(StringHelper.format(format, args));
	}

	// <summary>
	// Adds a new line into output.
	// </summary>
	public void writeLine()
	{
		// Passes the platform line separator as the text of the line.
		this.writer.writeLine(Environment.newLine());
	}

	// <summary>
	// Writes a formatted string and adds a new line into output.
	// </summary>
	// <param name="format">Format.</param>
	// <param name="arg0">Argument 0.</param>
	public void writeFormatLine(String format, Object arg0)
	{
		this.writer.writeLine(StringHelper.format(format, arg0));
		this.writeLine();
	}

	// <summary>
	// Writes a formatted string and adds a new line into output.
	// </summary>
	// <param name="format">Format.</param>
	// <param name="arg0">Argument 0.</param>
	// <param name="arg1">Argument 1.</param>
	public void writeFormatLine(String format, Object arg0, Object arg1)
	{
		this.writer.writeLine(StringHelper.format(format, arg0, arg1));
		this.writeLine();
	}

	// <summary>
	// Writes a formatted string and adds a new line into output.
	// </summary>
	// <param name="format">Format.</param>
	// <param name="arg0">Argument 0.</param>
	// <param name="arg1">Argument 1.</param>
	public void writeFormatLine(String format, Object arg0, Object arg1, Object arg2)
	{
		this.writer.writeLine(StringHelper.format(format, arg0, arg1, arg2));
		this.writeLine();
	}

	// <summary>
	// Writes a formatted string and adds a new line into output.
	// </summary>
	// <param name="format">Format.</param>
	// <param name="args">Arguments.</param>
	public void writeFormatLine(String format, Object... args)
	{
		this.writer.writeLine(StringHelper.format(format, args));
		this.writeLine();
	}

	// <summary>
	// Writes a string and adds a new line into output.
	// </summary>
	// <param name="value">Value</param>
	public void writeStringLine(String value)
	{
		this.writer.writeLine(value);
		this.writeLine();
	}

	// <summary>
	// Begins an element.
	// </summary>
	// <param name="tagId">Tag identifier.</param>
	public void beginElement(int tagId)
	{
		beginElement(tagId, null);
	}

	// <summary>
	// Writes a conditional comment that opens an html element with the "ie" class for Internet Explorer.
	// </summary>
	public void writeIeConditionalComment()
	{
		this.writer.write("<!--[if IE]>  <html class=\"ie\"> <![endif]-->");
	}

	// <summary>
	// Begins an element.
	// </summary>
	// <param name="tagId">Tag identifier.</param>
	// <param name="className">Class name.</param>
	public void beginElement(int tagId, String className)
	{
		HtmlTag tag = new HtmlTag(tagId);

		// The hook runs before the start tag is written.
		onElementBegin(tagId);

		if (className == null)
		{
			this.writer.beginTag(getTagName(tag));
		}
		else
		{
			this.writer.beginTag(getTagName(tag), className);
		}

		this.setCurrentElement(tag);
		// The frame's parent is the tag that was on top of the stack before this push.
		pushElement(getCurrentElement());
	}

	// <summary>
	// Ends a new line element.
	// </summary>
	public void endBlock()
	{
		// The frame is popped before the end tag is written. With an empty stack the current
		// element is kept, but the end tag is still written.
		this.closeCurrentElement();
		this.writer.endBlockTag();
	}

	// <summary>
	// Ends an inline element.
	// </summary>
	public void endInlineElement()
	{
		this.closeCurrentElement();
		this.writer.endInlineTag();
	}

	private void closeCurrentElement()
	{
		ElementFrame frame = popElement();
		if (frame == null)
		{
			return;
		}

		// When the element being closed has tag id 4, the stylesheet link is written inside it,
		// before its end tag. The link's own frame gets the same parent, so both closes restore
		// that parent.
		if (getCurrentElement().getTagId() == 4)
		{
			writeStylesheetLink();
		}
		setCurrentElement(frame.getParent());
	}

	private void writeStylesheetLink()
	{
		String stylesheetHref = this.stylesheetHref;
		new CssBuilder(this).addElement(9).addAttribute(26, "stylesheet").addAttribute(34, "text/css").addAttribute(15, stylesheetHref).closeElement();
	}

	// <summary>
	// Adds an attribute of the element.
	// </summary>
	// <param name="attributeId">Attribute identifier.</param>
	// <param name="value">Attribute value.</param>
	public void addAttribute(int attributeId, String value)
	{
		this.writer.writeAttribute(getAttributeName(new HtmlAttribute(attributeId)), value);
	}

	// <summary>
	// Begins style building.
	// </summary>
	public void beginRenderStyle()
	{
		this.currentStyleSheet = new CssStyle();
	}

	// <summary>
	// Adds style of the current element.
	// </summary>
	// <param name="attributeId">Style identifier.</param>
	// <param name="value">Style value.</param>
	public void addStyle(int attributeId, String value)
	{
		if (this.currentStyleSheet == null)
		{
			// Styles can only be added between beginRenderStyle and endRenderStyle or renderStyle.
			throw new ApplicationException("Call \"BeginRenderStyle\" method before adding styles.");
		}

		this.currentStyleSheet.setProperty(attributeId, value);
	}

	// <summary>
	// Ends style rendering.
	// </summary>
	public void endRenderStyle()
	{
		if (this.currentStyleSheet == null)
		{
			throw new ApplicationException("Call \"BeginRenderStyle\" method before render styles.");
		}

		// An equal style already known to the CssWriter reuses its class name; otherwise a new
		// style is added. The class value is deduplicated before it is written.
		addAttribute(9, deduplicateClasses(this.styleRenderer.containsStyle(this.currentStyleSheet) ? this.styleRenderer.findStyleName(this.currentStyleSheet) : this.styleRenderer.addStyle(this.currentStyleSheet)));

		// Cleared so further addStyle calls throw until beginRenderStyle is called again.
		this.currentStyleSheet = null;
	}

	// <summary>
	// Ends style rendering.
	// </summary>
	// <param name="isAlias">Is alias.</param>
	// <returns>Style alias.</returns>
	public String renderStyle(boolean[] isAlias)
	{
		return renderStyle(null, isAlias);
	}

	// <summary>
	// Ends style rendering.
	// </summary>
	// <param name="name">Style name.</param>
	// <param name="isAlias">Is alias.</param>
	// <returns>Style alias.</returns>
	public String renderStyle(String name, boolean[] isAlias)
	{
		if (this.currentStyleSheet == null)
		{
			throw new ApplicationException("Call \"BeginRenderStyle\" method before render styles.");
		}

		// isAlias is a one-element out array. It is true when an equal style already existed and
		// its name was reused. name is used only for a new style, and only when it is not empty.
		isAlias[0] = this.styleRenderer.containsStyle(this.currentStyleSheet);
		String style = isAlias[0] ? this.styleRenderer.findStyleName(this.currentStyleSheet) : StringHelper.isNullOrEmpty(name) ? this.styleRenderer.addStyle(this.currentStyleSheet) : this.styleRenderer.addStyleNamed(this.currentStyleSheet, name);

		this.currentStyleSheet = null;

		return style;
	}

	public void addClass(String value)
	{
		addAttribute(9, deduplicateClasses(value));
	}

	public void addStyleRule(String name, CssStyle value)
	{
		// The first registration of a name wins; later calls with the same name are ignored.
		if (!this.styleRenderer.containsStyleName(name))
		{
			this.styleRenderer.registerStyle(name, value);
		}
	}

	// <summary>
	// Returns a name for tag.
	// </summary>
	// <param name="tag">HTML tag.</param>
	// <returns>Tag name.</returns>
	protected String getTagName(HtmlTag tag)
	{
		return tag.getTagName();
	}

	// <summary>
	// Returns a name for an attribute.
	// </summary>
	// <param name="attribute">HTML attribute.</param>
	// <returns>Attribute name.</returns>
	protected String getAttributeName(HtmlAttribute attribute)
	{
		return attribute.getName();
	}

	// <summary>
	// Virtual function, tag tracking.
	// </summary>
	// <param name="tagId">Identifier of tag</param>
	protected void onElementBegin(int tagId)
	{
	}

	private void pushElement(HtmlTag tag)
	{
		HtmlTag parent = null;
		if (elementStack.size() != 0)
		{
			parent = ((ElementFrame)elementStack.peek()).getTag();
		}

		ElementFrame frame = new ElementFrame(tag, parent);
		elementStack.push(frame);
	}

	private ElementFrame popElement()
	{
		// Returns null rather than throwing, so an unmatched end call does not fail at the pop.
		if (elementStack.size() == 0)
		{
			return null;
		}

		return (ElementFrame)elementStack.pop();
	}

	public void closeStartTag()
	{
		this.writer.closeStartTag();
	}


	public void flushWriter()
	{
		this.writer.flush();
	}

	public void resetStyles()
	{
		this.styleRenderer.flushStream();
		this.styleRenderer.closeStream();
	}

	// <summary>
	// Clears this instance.
	// </summary>
	// <param name="disposing">Indicates calling from Dispose method</param>
	protected void disposeWriter(boolean disposing)
	{
		// Does nothing when disposing is false. The writer is set to null, so a second call skips
		// everything.
		if (disposing)
		{
			if (this.writer != null)
			{
				if (mockWriter)
				{
					this.writer.closeStartTag();
					this.writer.flush();
					this.styleRenderer.flushStream();
					this.styleRenderer.closeStream();
				}

				this.writer.dispose();
				this.writer = null;
			}
		}
	}

	// <summary>
	// Clears this instance.
	// </summary>
	@Override
	public void dispose()
	{
		disposeWriter(true);
		// Unregistered only after the writer has been disposed.
		ResourceRegistry.unregister(this);
	}

	// <summary>
	// Counts whitespaces in string starting from a specified index.
	// </summary>
	// <param name="text">Input string.</param>
	// <param name="index">Index of char to start.</param>
	// <returns>Count of whitespaces.</returns>
	private static int countWhitespace(String text, int index)
	{
		// Returns 0 when index is at the end or at a non-whitespace char. Called from writeText it
		// is always at least 1.
		int count = 0;
		for (int i = index; (i < text.length()) && CharHelper.isWhiteSpace(text.charAt(i)); i++)
		{
			count++;
		}

		return count;
	}

	private static String deduplicateClasses(String value)
	{
		List classes = new List();
		// Splits on spaces and dots and keeps the first occurrence of each name in order, so "a
		// b.a" gives "a b".
		for (String item : StringHelper.split(value, new String[] {" ", "."}, 1))
		{
			if (!classes.containsItem(item))
			{
				classes.addItem(item);
			}
		}

		return StringHelper.join(" ", (String[]) classes.toArray(new String[] {}));
	}
}
