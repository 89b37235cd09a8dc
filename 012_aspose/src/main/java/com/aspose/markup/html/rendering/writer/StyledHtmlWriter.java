/*
 * Writes HTML markup through a MarkupWriter over a byte stream and sends inline style declarations
 * into a shared style sheet, where they are referred to by class name. Each tag opened with
 * beginTag or beginTagWithValue is pushed onto a stack of TagEntry records that pair the tag with
 * its enclosing tag. endTag or endTagWithNewLine pops the record and makes the parent the current
 * tag again. Closing the head tag first writes a link element that points at cssFileName. Styles
 * follow a fixed sequence: beginRenderStyle, any number of addStyle calls, then endRenderStyle or
 * renderStyle, which reuse an equivalent existing style or register a new one.
 */
package com.aspose.markup.html.rendering.writer;

import com.aspose.markup.html.rendering.OutputContext;
import com.aspose.markup.html.rendering.StyleOptions;
import com.aspose.markup.html.rendering.writer.styles.JpegDecoder;
import com.aspose.markup.html.rendering.writer.styles.JpegScanBase;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.internal.system.CharUtil;
import com.aspose.slides.internal.system.Environment;
import com.aspose.slides.internal.system.GC;
import com.aspose.slides.internal.system.Renderer;
import com.aspose.slides.internal.system.InvalidOperationException;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.io.FileStream;
import com.aspose.slides.internal.system.io.Path;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.system.xml.MarkupWriter;
import com.aspose.slides.internal.system.text.Utf8Encoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.system.text.Encoding;

public class StyledHtmlWriter implements Renderer {
    private static int instanceCount = 0;
    private MarkupWriter writer;
    private HtmlTag currentTag;

    protected HtmlTag getCurrentTag() {
        return currentTag;
    }

    protected void setCurrentTag(HtmlTag value) {
        currentTag = value;
    }

    /**
     * Holds the open tags, innermost on top. Each TagEntry pairs a tag with the tag that was on
     * top when it was pushed, so popping can restore the parent as the current tag.
     */
    private final Stack stateStack = new Stack();
    /**
     * One UTF-8 encoding shared by all instances and handed to every MarkupWriter;
     * getDefaultOptions returns it.
     */
    protected static final Encoding defaultOptions = new Utf8Encoding(false);
    private static final char INDENT_CHAR = '\t';

    public MarkupWriter getWriter() {
        return writer;
    }

    public Encoding getDefaultOptions() {
        return defaultOptions;
    }

    /**
     * Holds pending style declarations. It is non-null only between beginRenderStyle and the
     * endRenderStyle or renderStyle call that consumes it.
     */
    private JpegDecoder styleBuffer;
    private final JpegScanBase styleRenderer;
    private final ByteStream output;
    private final OutputContext parentWriter;
    /**
     * The href written into the stylesheet link when the head tag closes.
     */
    private final String cssFileName;
    /**
     * When true, disposeResources also ends the document and flushes and closes the style
     * renderer.
     */
    private boolean isMockWriter;

    /**
     * Derives every path from one output name: the HTML file, style.css inside the files folder,
     * and the relative href. For example, "deck.html" gives the href "deck_files/style.css".
     */
    public StyledHtmlWriter(String outputFileName) {
        this(new FileStream(OutputPaths.getHtmlPath(outputFileName),
                2), new JpegScanBase(Path.combine(OutputPaths.getFilesFolder(outputFileName), "style.css"),
                new StyleOptions()), new OutputContext(outputFileName),
                StringUtil.concat(Path.getFileNameWithoutExtension(outputFileName),
                        "_files/", "style.css"));
        // Set after the delegating call, so it overrides the class-name test in the other
        // constructor. Writers built from a file name therefore always finish the document and
        // close the style sheet on disposal.
        isMockWriter = true;
    }

    public StyledHtmlWriter(ByteStream output, JpegScanBase styleRenderer, OutputContext parentWriter, String cssFileName) {
        this.output = output;
        this.writer = new MarkupWriter(this.output, defaultOptions);
        MarkupWriter markupWriter = this.writer;
        markupWriter.setIndentChar(INDENT_CHAR);
        markupWriter = this.writer;
        markupWriter.setFormatting(1);
        markupWriter = this.writer;
        byte indentation = 1;
        markupWriter.setIndentation(indentation);
        this.cssFileName = cssFileName;
        this.styleRenderer = styleRenderer;
        this.parentWriter = parentWriter;
        // True only when the runtime class name equals this exact string, so any other subclass
        // gets false.
        this.isMockWriter = this.getClass().getName().equals("com.aspose.html.rendering.html.mocks.MockStreamHtmlTextWriter");
    }

    /**
     * With splitLines, each '\r' becomes " &nbsp;", written twice when addDoubleSpace is set. A
     * single white-space character is kept as is, and a run of n becomes n "&nbsp;": "a   b"
     * writes "a", three "&nbsp;", then "b". Pending text is written before each entity so output
     * keeps input order. A null value throws NullPointerException.
     */
    public void writeText(String value, boolean splitLines, boolean addDoubleSpace) {
        TextBuilder builder = new TextBuilder();

        for (int i = 0; i < value.length(); ++i) {
            char ch = value.charAt(i);
            if (splitLines && ch == '\r') {
                MarkupWriter textWriter = this.writer;
                String pending = builder.toString();
                textWriter.writeString(pending);
                // Cleared after the flush so the same text is not written again at the next entity
                // or at the end.
                builder.remove(0, builder.getLength());
                if (addDoubleSpace) {
                    textWriter = this.writer;
                    textWriter.writeRaw(" &nbsp;");
                }

                MarkupWriter spaceWriter = this.writer;
                spaceWriter.writeRaw(" &nbsp;");
            } else if (!CharUtil.isWhiteSpace(ch)) {
                builder.append(ch);
            } else {
                // A run of two or more white-space characters is written as non-breaking spaces.
                int spaceCount = countSpaces(value, i);
                // countSpaces includes the current character, so a count of 1 means an isolated
                // white-space character, which stays in the buffered text.
                if (spaceCount == 1) {
                    builder.append(ch);
                } else {
                    MarkupWriter textWriter = this.writer;
                    String pending = builder.toString();
                    textWriter.writeString(pending);
                    builder.remove(0, builder.getLength());
                    // Skips the rest of the run; the loop's ++i then lands on the first character
                    // after it. In "a   b", processing resumes at b.
                    i += spaceCount - 1;

                    while (true) {
                        // Post-decrement loop that runs exactly spaceCount times. For 3, remaining
                        // takes the values 3, 2 and 1, each writing one entity, and 0 stops the
                        // loop.
                        long remaining = (long) spaceCount;
                        spaceCount = (int) (remaining - 1L);
                        if (remaining == 0L) {
                            break;
                        }

                        MarkupWriter spaceWriter = this.writer;
                        spaceWriter.writeRaw("&nbsp;");
                    }
                }
            }
        }

        // Writes any text left after the last entity. An empty buffer writes nothing.
        if (builder.getLength() != 0) {
            MarkupWriter textWriter = this.writer;
            textWriter.writeString(builder.toString());
        }
    }


    /**
     * Formats with StringUtil.format and writes the result as text with no line break. The three
     * fixed-arity overloads behave like the varargs one.
     */
    public void writeFormat(String format, Object arg0) {
        MarkupWriter textWriter = this.writer;
        String text = StringUtil.format(format, arg0);
        textWriter.writeString(text);
    }

    public void writeFormat(String format, Object arg0, Object arg1) {
        MarkupWriter textWriter = this.writer;
        String text = StringUtil.format(format, arg0, arg1);
        textWriter.writeString(text);
    }

    public void writeFormat(String format, Object arg0, Object arg1, Object arg2) {
        MarkupWriter textWriter = this.writer;
        String text = StringUtil.format(format, arg0, arg1, arg2);
        textWriter.writeString(text);
    }

    public void writeFormat(String format, Object... args) {
        MarkupWriter textWriter = this.writer;
        String text = StringUtil.format(format, args);
        textWriter.writeString(text);
    }

    /**
     * The separator comes from Environment and is written as text through writeString, like all
     * other output here.
     */
    public void writeNewLine() {
        MarkupWriter textWriter = this.writer;
        String newLine = Environment.getNewLine();
        textWriter.writeString(newLine);
    }

    /**
     * Each writeLine overload is the matching writeFormat followed by writeNewLine.
     */
    public void writeLine(String format, Object arg0) {
        MarkupWriter textWriter = this.writer;
        String text = StringUtil.format(format, arg0);
        textWriter.writeString(text);
        this.writeNewLine();
    }

    public void writeLine(String format, Object arg0, Object arg1) {
        MarkupWriter textWriter = this.writer;
        String text = StringUtil.format(format, arg0, arg1);
        textWriter.writeString(text);
        this.writeNewLine();
    }

    public void writeLine(String format, Object arg0, Object arg1, Object arg2) {
        MarkupWriter textWriter = this.writer;
        String text = StringUtil.format(format, arg0, arg1, arg2);
        textWriter.writeString(text);
        this.writeNewLine();
    }

    public void writeLine(String format, Object... args) {
        MarkupWriter textWriter = this.writer;
        String text = StringUtil.format(format, args);
        textWriter.writeString(text);
        this.writeNewLine();
    }

    public void writeLine(String text) {
        MarkupWriter textWriter = this.writer;
        textWriter.writeString(text);
        this.writeNewLine();
    }

    /**
     * Begins the tag with the given id.
     *
     * @param tagId
     *            The tag id.
     */
    public void beginTag(int tagId) {
        this.beginTagWithValue(tagId, (String) null);
    }

    /**
     * Written raw as one fixed string that bypasses the tag stack, so it opens no element for
     * endTag to close.
     */
    public void writeIeHtmlComment() {
        this.writer.writeRaw("<!--[if IE]>  <html class=\"ie\"> <![endif]-->");
    }

    /**
     * onBeginTag runs before the start element is written, so an override sees each tag first. The
     * new tag becomes current and is pushed only after its start element is out. A non-null value
     * is passed as the second argument of writeStartElement.
     */
    public void beginTagWithValue(int tagId, String value) {
        HtmlTag currentTag = new HtmlTag(tagId);
        this.onBeginTag(tagId);
        if (value == null) {
            MarkupWriter hrefWriter = this.writer;
            String tagName = this.getTagName(currentTag);
            hrefWriter.writeStartElement(tagName);
        } else {
            MarkupWriter hrefWriter = this.writer;
            String tagName = this.getTagName(currentTag);
            hrefWriter.writeStartElement(tagName, value);
        }

        this.setCurrentTag(currentTag);
        this.pushTag(this.getCurrentTag());
    }

    /**
     * Updates the tag state before writing the end element, so a head tag gets its stylesheet link
     * before it closes.
     */
    public void endTag() {
        this.endCurrentTag();
        this.writer.writeEndElement();
    }

    /**
     * Does the same bookkeeping as endTag but closes with writeFullEndElement instead of
     * writeEndElement.
     */
    public void endTagWithNewLine() {
        this.endCurrentTag();
        this.writer.writeFullEndElement();
    }

    /**
     * On an empty stack nothing changes, and the caller still writes an end element. The id test
     * reads the current tag before it is replaced by the parent; swapping those two steps would
     * test the parent instead.
     */
    private void endCurrentTag() {
        TagEntry currentTag = this.popTag();
        if (currentTag != null) {
            // Tag id 4 is the head tag: the style sheet link is written before it closes.
            if (this.getCurrentTag().getId() == 4) {
                this.writeStylesheetLink();
            }

            this.setCurrentTag(currentTag.getParent());
        }
    }

    private void writeStylesheetLink() {
        String cssFileName = this.cssFileName;
        // Ids 26, 34 and 15 are Rel, Type and Href in AttributeNames, and 9 is Link in TagNames.
        // The result is a link element with rel stylesheet, type text/css and href cssFileName.
        new TagBuilder(this).beginTag(9).addAttribute(26, "stylesheet").addAttribute(34, "text/css").addAttribute(15, cssFileName).end();
    }


    /**
     * The name comes from the overridable getAttributeName, and the value is passed unchanged to
     * writeAttributeString.
     */
    public void writeAttribute(int attribute, String value) {
        MarkupWriter attributeWriter = this.writer;
        String attributeName = this.getAttributeName(new HtmlAttribute(attribute));
        attributeWriter.writeAttributeString(attributeName, value);
    }

    public void beginRenderStyle() {
        // Starts a new buffer, dropping any earlier one that was never rendered.
        this.styleBuffer = new JpegDecoder();
    }

    /**
     * Throws InvalidOperationException unless beginRenderStyle has started a buffer.
     */
    public void addStyle(int key, String value) {
        if (this.styleBuffer == null) {
            throw new InvalidOperationException("Call \"BeginRenderStyle\" method before adding styles.");
        } else {
            this.styleBuffer.add(key, value);
        }
    }

    public void endRenderStyle() {
        if (this.styleBuffer == null) {
            throw new InvalidOperationException("Call \"BeginRenderStyle\" method before render styles.");
        } else {
            // Reuses an equivalent style already in the sheet by name, so identical declarations
            // share one class. A new style is added only when no equivalent exists.
            String styleName = this.styleRenderer.hasEquivalent(this.styleBuffer) ? this.styleRenderer.getEquivalentName(this.styleBuffer) : this.styleRenderer.addStyle(this.styleBuffer);
            // Attribute id 9 is the class attribute.
            this.writeAttribute(9, uniqueClassNames(styleName));
            // Cleared so that the next addStyle needs a fresh beginRenderStyle. If the renderer
            // throws above, the buffer is kept.
            this.styleBuffer = null;
        }
    }

    /**
     * Same as renderStyle with no class name, so a new style gets whatever name addStyle picks.
     */
    public String renderStyle(boolean[] isEquivalentFound) {
        return this.renderStyle((String) null, isEquivalentFound);
    }

    /**
     * Unlike endRenderStyle, this writes no class attribute and returns the name instead.
     * isEquivalentFound acts as an out parameter: element 0 receives whether an existing style was
     * reused, so the array needs at least one element. className is used only when no equivalent
     * exists and it is neither null nor empty.
     */
    public String renderStyle(String className, boolean[] isEquivalentFound) {
        if (this.styleBuffer == null) {
            throw new InvalidOperationException("Call \"BeginRenderStyle\" method before render styles.");
        } else {
            isEquivalentFound[0] = this.styleRenderer.hasEquivalent(this.styleBuffer);
            String styleName;
            if (isEquivalentFound[0]) {
                styleName = this.styleRenderer.getEquivalentName(this.styleBuffer);
            } else if (StringUtil.isNullOrEmpty(className)) {
                styleName = this.styleRenderer.addStyle(this.styleBuffer);
            } else {
                styleName = this.styleRenderer.addStyle(this.styleBuffer, className);
            }

            this.styleBuffer = null;
            return styleName;
        }
    }

    /**
     * Passes the name through uniqueClassNames first, so "a a.b" writes the class "a b".
     */
    public void writeClass(String className) {
        this.writeAttribute(9, uniqueClassNames(className));
    }

    /**
     * The first descriptor registered under a name wins. Later calls with the same name change
     * nothing.
     */
    public void addStyleIfAbsent(String styleName, JpegDecoder descriptor) {
        if (!this.styleRenderer.containsStyle(styleName)) {
            this.styleRenderer.registerStyle(styleName, descriptor);
        }

    }

    /**
     * Overridable hooks. By default, names come from HtmlTag and HtmlAttribute, and onBeginTag
     * does nothing.
     */
    protected String getTagName(HtmlTag tagID) {
        return tagID.getName();
    }

    protected String getAttributeName(HtmlAttribute attrId) {
        return attrId.getName();
    }

    protected void onBeginTag(int tagId) {
    }

    /**
     * The parent recorded is the tag that was on top before this push, or null for the outermost
     * tag.
     */
    private void pushTag(HtmlTag currentTag) {
        HtmlTag attrID = null;
        if (this.stateStack.size() != 0) {
            TagEntry previous = (TagEntry) this.stateStack.peek();
            attrID = previous.getTag();
        }

        TagEntry current = new TagEntry(currentTag, attrID);
        this.stateStack.push(current);
    }

    /**
     * Returns null rather than throwing when no tag is open.
     */
    private TagEntry popTag() {
        return this.stateStack.size() == 0 ? null : (TagEntry) this.stateStack.pop();
    }

    /**
     * Ends the document through writeEndDocument.
     */
    public void closeBlock() {
        this.writer.writeEndDocument();
    }

    /**
     * Only flushes, leaving open elements as they are.
     */
    public void closeBlockWithNewLine() {
        this.writer.flush();
    }

    /**
     * Flushes before closing so that pending style sheet output is written out first.
     */
    public void resetStyles() {
        styleRenderer.flush();
        styleRenderer.close();
    }

    /**
     * Setting writer to null makes a second call do nothing. With isDisposing false, nothing is
     * released.
     */
    protected void disposeResources(boolean isDisposing) {
        if (isDisposing && this.writer != null) {
            if (isMockWriter) {
                writer.writeEndDocument();
                writer.flush();
                styleRenderer.flush();
                styleRenderer.close();
            }

            this.writer.dispose();
            this.writer = null;
        }
    }


    @Override
    public void dispose() {
        this.disposeResources(true);
        // Because disposal has been done explicitly, finalization is suppressed for this object.
        GC.suppressFinalize(this);
    }


    /**
     * Counts consecutive white-space characters starting at startIndex and including it; for "a
     * b" and index 1 it returns 3. Returns 0 when startIndex is past the end or not on white
     * space. i and count advance together, one in the body and one in the update.
     */
    private static int countSpaces(String text, int startIndex) {
        int count = 0;

        for (int i = startIndex; i < text.length() && CharUtil.isWhiteSpace(text.charAt(i)); count++) {
            ++i;
        }

        return count;
    }

    /**
     * Splits on spaces and dots, keeps the first occurrence of each piece in order, and joins them
     * with single spaces, so "x y.x z" gives "x y z".
     */
    private static String uniqueClassNames(String attrValue) {
        List splitedStrings = new List();

        for (String className : StringUtil.split(attrValue, new String[]{" ", "."}, 1)) {
            if (!splitedStrings.containsItem(className)) {
                splitedStrings.addItem(className);
            }
        }

        return StringUtil.join(" ", (String[]) splitedStrings.toArray(new String[0]));
    }
}
