/*
 * Reads FictionBook XML from a Stream with a forward-only XmlReader to detect the format, collect
 * description metadata and extract body text, either as plain text or through a formatter taken
 * from caller options. Every public entry point rejects a null stream, rewinds it to position 0,
 * opens its own reader and disposes it in a finally block. Each of them except isFictionBook turns
 * XmlException into CorruptedDocumentException; isFictionBook answers false instead. Most helpers
 * record the depth of the element they start on and consume nodes until the end element at that
 * depth, so the caller resumes right after that element; several throw CorruptedDocumentException
 * if nodes run out first. Lookup tables built once in the static initializer drive the name
 * mapping, trailing separators, heading names and block detection.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.exceptions.CorruptedDocumentException;
import com.belvovio.parser.exceptions.System.Xml.XmlException;
import com.belvovio.parser.internal.c.a.ms.System.Array;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f;
import com.belvovio.parser.internal.c.a.ms.System.Environment;
import com.belvovio.parser.internal.c.a.ms.System.IDisposable;
import com.belvovio.parser.internal.c.a.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.ms.System.IO.StringReader;
import com.belvovio.parser.internal.c.a.ms.System.Nullable;
import com.belvovio.parser.internal.c.a.ms.System.Text.StringBuilder;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.ms.System.ag;

import java.util.Iterator;

class Fb2Parser {

    private static final Dictionary<Integer, Integer> sectionLevels;
    /**
     * Maps FictionBook element names inside title-info and publish-info to the metadata keys
     * stored in MetadataItem, for example "book-title" to "title".
     */
    private static final Dictionary<String, String> metadataNames;
    /**
     * Text appended when an end element with this name is read in plain-text extraction: a line
     * break after paragraphs, verses, text-author and rows, and a space after each cell.
     */
    private static final Dictionary<String, String> inlineTagText;
    /**
     * Keyed by element depth from 3 to 8, giving heading names H1 to H6 for titles in styled
     * extraction.
     */
    private static final Dictionary<Integer, String> headingTags;
    /**
     * Element names that open a new block: plain extraction breaks the line before them, and
     * styled extraction remembers the latest one as the block type.
     */
    private static final String[] blockTagNames;

    /**
     * Answers false instead of throwing when the content is not well-formed XML, so it can be used
     * as a cheap format probe before the other entry points.
     */
    public static boolean isFictionBook(Stream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        // Rewinds first, because the stream may already have been read by an earlier probe or
        // parse.
        stream.setPosition(0);

        try {
            XmlReader reader = XmlReader.create(stream);
            try {
                return isFictionBookRoot(reader);
            } finally {
                if (reader != null) reader.dispose();
            }
        } catch (XmlException e) {
            return false;
        }
    }

    /**
     * Returns null when no description element exists at depth 1, that is directly under the root;
     * only the first such element is read.
     */
    public static f<MetadataItem> readMetadata(Stream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }

        // The seek happens inside the try, so only XML errors are converted here;
        // CorruptedDocumentException from the helpers passes through unchanged.
        try {
            stream.setPosition(0);
            XmlReader reader = XmlReader.create(stream);
            try {
                while (reader.read()) {
                    if (reader.getDepth() == 1 && "description".equals(reader.getLocalName())) {
                        return readDescription(reader);
                    }
                }

                return null;
            } finally {
                if (reader != null) reader.dispose();
            }
        } catch (XmlException e) {
            throw new CorruptedDocumentException();
        }
    }

    /**
     * Several body elements at depth 1, such as a main text and a notes body, are each read fully
     * and joined with two line breaks between them.
     */
    public static String extractText(Stream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }

        try {
            StringBuilder textBuilder = new StringBuilder();
            stream.setPosition(0);
            XmlReader reader = XmlReader.create(stream);
            try {
                while (reader.read()) {
                    if (reader.getDepth() == 1 && "body".equals(reader.getLocalName())) {
                        // The separator goes in only between bodies, so the result neither starts
                        // nor ends with the extra blank line.
                        if (textBuilder.getLength() > 0) {
                            textBuilder.appendLine();
                            textBuilder.appendLine();
                        }
                        textBuilder.append(readBody(reader));
                    }
                }
            } finally {
                if (reader != null) reader.dispose();
            }

            return textBuilder.toString();
        } catch (XmlException e) {
            throw new CorruptedDocumentException();
        }
    }

    /**
     * Same body scan as extractText, but each body is rendered through the formatter and table
     * builder that options supply.
     */
    public static String extractTextWithOptions(Stream stream, ParserFactory options) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }

        try {
            StringBuilder textBuilder = new StringBuilder();
            stream.setPosition(0);
            XmlReader reader = XmlReader.create(stream);
            try {
                while (reader.read()) {
                    if (reader.getDepth() == 1 && "body".equals(reader.getLocalName())) {
                        if (textBuilder.getLength() > 0) {
                            textBuilder.appendLine();
                            textBuilder.appendLine();
                        }
                        textBuilder.append(readTextwithOptions(reader, options));
                    }
                }
            } finally {
                if (reader != null) reader.dispose();
            }

            return textBuilder.toString();
        } catch (XmlException unused) {
            throw new CorruptedDocumentException();
        }
    }

    /**
     * Accepts the document only if the first named node that is not the xml declaration,
     * whitespace or a comment has the local name FictionBook; the namespace prefix is ignored
     * because only local names are compared.
     */
    private static boolean isFictionBookRoot(XmlReader reader) {
        while (reader.read()) {
            boolean isXmlElement = "xml".equals(reader.getLocalName());
            // node types 13 (whitespace) and 8 (comment) may precede the root element
            boolean isXmlSchema = reader.getNodeType() == 13 || reader.getNodeType() == 8;

            // Any other leading node, such as a different root element or a doctype, rejects the
            // document at once rather than scanning further.
            if (!isXmlElement && !isXmlSchema && !"FictionBook".equals(reader.getLocalName())) {
                return false;
            }

            if ("FictionBook".equals(reader.getLocalName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only title-info and publish-info at most one level below description are read; other
     * description children such as document-info are passed over node by node.
     */
    private static f<MetadataItem> readDescription(XmlReader reader) {
        int rootDepth = reader.getDepth();
        Dictionary<String, String> items = new Dictionary<String, String>();
        while (reader.read()) {
            // node type 15 is an end element, 1 is an element
            if (reader.getDepth() == rootDepth && reader.getNodeType() == 15) {
                return buildMetadataItems(items);
            }

            if (reader.getDepth() <= rootDepth + 1 && reader.getNodeType() == 1) {
                if ("title-info".equals(reader.getLocalName()) || "publish-info".equals(reader.getLocalName())) {
                    readDescriptionElements(reader, items);
                }
            }
        }

        throw new CorruptedDocumentException();
    }

    /**
     * A description that yields no pairs at all is treated as corrupted rather than returned as an
     * empty sequence.
     */
    private static f<MetadataItem> buildMetadataItems(Dictionary<String, String> items) {
        if (items.size() == 0) {
            throw new CorruptedDocumentException();
        }

        List<MetadataItem> metadata = new List<MetadataItem>();
        Iterator<KeyValuePair<String, String>> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, String> item = iterator.next();
                metadata.addItem(new MetadataItem(item.getKey(), item.getValue()));
            }
        } finally {
            // The iterator is disposed only when it also implements IDisposable, as tested by the
            // c.l call.
            if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return metadata;
    }

    /**
     * Later elements overwrite earlier ones with the same key, so with two author elements only
     * the last formatted author is kept.
     */
    private static void readDescriptionElements(XmlReader reader, Dictionary<String, String> items) {
        int rootDepth = reader.getDepth();
        while (reader.read()) {
            if (reader.getDepth() == rootDepth && reader.getNodeType() == 15) {
                return;
            }

            if (reader.getDepth() <= rootDepth + 1 && reader.getNodeType() == 1) {
                if ("author".equals(reader.getLocalName())) {
                    items.set_Item("author", readAuthor(reader));
                } else if ("annotation".equals(reader.getLocalName())) {
                    items.set_Item("description", readBlockText(reader));
                } else {
                    // readElementValue returns the mapped metadata key and passes the element's
                    // text back through this one-slot array.
                    String[] dcname = {null};
                    String value = readElementValue(reader, dcname);
                    String name = dcname[0];
                    // The mapped key becomes the dictionary key and the text the value; the pair
                    // is stored only when U.sB does not hold for the key, which is what
                    // lookupMetadataName returns for unmapped names.
                    if (!U.sB(value)) items.set_Item(value, name);
                }
            }
        }
    }

    /**
     * Tracks the name of the last element started and the last text seen before the closing tag of
     * the starting element. For <book-title>War</book-title> it sets dcname[0] to "War" and
     * returns "title"; for a nested element the innermost name decides the key.
     */
    private static String readElementValue(XmlReader reader, String[] dcname) {
        int rootDepth = reader.getDepth();
        String elementName = reader.getLocalName();
        String value = U.hdK;
        while (reader.read()) {
            if (reader.getDepth() == rootDepth && reader.getNodeType() == 15) {
                dcname[0] = value;
                return lookupMetadataName(elementName);
            }
            if (reader.getNodeType() == 1) {
                elementName = reader.getLocalName();
            }
            if (reader.getNodeType() == 3) {
                value = reader.getValue();
            }
        }

        throw new CorruptedDocumentException();
    }

    /**
     * Returns null for names absent from metadataNames, which readDescriptionElements then drops.
     */
    private static String lookupMetadataName(String fb2Name) {
        return !U.sB(fb2Name) && metadataNames.containsKey(fb2Name) ? metadataNames.get_Item(fb2Name) : null;
    }

    /**
     * Each end element stores the last started element name paired with the last text seen, so
     * <first-name>Ivan</first-name><last-name>Petrov</last-name> yields first-name=Ivan and
     * last-name=Petrov. A child with no text of its own receives the previous child's text,
     * because currentValue is not reset between children.
     */
    private static String readAuthor(XmlReader reader) {
        int rootDepth = reader.getDepth();

        Dictionary<String, String> authorMetadata = new Dictionary<String, String>();
        String currentName = U.hdK;
        String currentValue = U.hdK;

        while (reader.read()) {
            // end of author element
            if (reader.getDepth() == rootDepth && reader.getNodeType() == 15) {
                return formatAuthorName(authorMetadata);
            }

            if (reader.getNodeType() == 1) currentName = reader.getLocalName();
            if (reader.getNodeType() == 3) currentValue = reader.getValue();
            if (reader.getNodeType() == 15 && !U.sB(currentName)) {
                authorMetadata.set_Item(currentName, currentValue);
            }
        }

        throw new CorruptedDocumentException();
    }

    /**
     * Joins first, middle and last name with single spaces, skipping missing ones. A nickname is
     * appended as is when no name part was found; otherwise it is first passed through U.a with
     * the "({0})" pattern.
     */
    private static String formatAuthorName(Dictionary<String, String> authorMetadata) {
        StringBuilder authorName = new StringBuilder();

        appendPart(authorName, authorMetadata.containsKey("first-name")
                ? authorMetadata.get_Item("first-name")
                : null);

        appendPart(authorName, authorMetadata.containsKey("middle-name")
                ? authorMetadata.get_Item("middle-name")
                : null);

        appendPart(authorName, authorMetadata.containsKey("last-name")
                ? authorMetadata.get_Item("last-name")
                : null);

        if (authorMetadata.containsKey("nickname")) {
            String nickname = authorMetadata.get_Item("nickname");
            if (authorName.getLength() > 0) nickname = U.a(com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb(), "({0})", nickname);
            appendPart(authorName, nickname);
        }

        return authorName.toString();
    }

    /**
     * Skips parts for which U.sB holds, and puts a single space only between parts, never before
     * the first.
     */
    private static void appendPart(StringBuilder stringBuilder, String part) {
        if (U.sB(part)) return;

        if (stringBuilder.getLength() > 0) {
            stringBuilder.append(" ");
        }

        stringBuilder.append(part);
    }

    private static String readBody(XmlReader reader) {
        return readBlockText(reader);
    }

    /**
     * Produces plain text for one element subtree. contentLength counts characters added since the
     * last block boundary and decides whether a new block or paragraph needs a leading line break.
     * For <section><p>A</p><p>B</p></section> the first p adds no break, "A" and the newline from
     * </p> raise the count, and the second p then adds a line break.
     */
    private static String readBlockText(XmlReader reader) {
        int rootDepth = reader.getDepth();
        int contentLength = 0;
        StringBuilder textBuilder = new StringBuilder();

        while (reader.read()) {
            // end of the current element
            if (reader.getDepth() == rootDepth && reader.getNodeType() == 15) {
                // The accumulated text is passed through U.o with an empty character array before
                // being returned.
                return U.o(textBuilder.toString(), new char[0]);
            }

            // Must run before previousElementLength is taken, so a line break added at a block
            // start is not counted toward the counter that startBlock has just reset to 0.
            contentLength = startBlock(reader, textBuilder, contentLength);
            int previousElementLength = textBuilder.getLength();

            // Runs after the reset, so a p directly after a block start gets no leading line
            // break, while empty-line always gets one.
            appendBreakForTag(reader, textBuilder, contentLength);

            if (reader.getNodeType() == 3 && !U.sB(reader.getValue())) {
                String value = reader.getValue();
                textBuilder.append(normalizeLines(value));
            }

            appendInlineTagText(reader, textBuilder);

            // Only what this node added is counted; the total is what the next node's paragraph
            // and block checks see.
            int elementLength = textBuilder.getLength() - previousElementLength;
            contentLength += elementLength;
        }

        throw new CorruptedDocumentException();
    }

    /**
     * Returns the counter to use from this node on: 0 when a table or block element starts, after
     * adding a line break if the current block already had content; otherwise the count is
     * unchanged.
     */
    private static int startBlock(XmlReader reader, StringBuilder textBuilder, int contentLength) {
        if (reader.getNodeType() == 1
                && ("table".equals(reader.getLocalName()) || Array.indexOf(Array.cj(blockTagNames), reader.getLocalName()) >= 0)) {

            if (contentLength > 0) textBuilder.appendLine();
            return 0;
        }

        return contentLength;
    }

    private static void appendBreakForTag(XmlReader reader, StringBuilder textBuilder, int contentLength) {
        boolean emptyLine = "empty-line".equals(reader.getLocalName());
        boolean paragraph = "p".equals(reader.getLocalName()) && (contentLength > 0);
        if (reader.getNodeType() == 1 && (emptyLine || paragraph)) {
            textBuilder.appendLine();
        }
    }

    /**
     * Only end elements qualify, so the separator follows the element's content; for example </td>
     * adds one space after the cell text.
     */
    private static void appendInlineTagText(XmlReader reader, StringBuilder textBuilder) {
        if (reader.getNodeType() == 15 && inlineTagText.containsKey(reader.getLocalName())) {
            textBuilder.append(inlineTagText.get_Item(reader.getLocalName()));
        }
    }

    /**
     * Flattens a multi-line text value into one line. Lines for which U.sB holds after U.trim are
     * skipped and the rest are joined with single spaces. The first kept line goes through U.o
     * when a further line follows and is kept as is otherwise, later lines are trimmed with
     * U.trim, and the final line goes through U.sC. Whether another line follows is judged before
     * blank lines are skipped.
     */
    private static String normalizeLines(String value) {
        StringBuilder normalizedBuilder = new StringBuilder();

        StringReader reader = new StringReader(value);
        try {
            int length = 0;
            String line = reader.readLine();

            while (line != null) {
                if (U.sB(U.trim(line))) {
                    line = reader.readLine();
                    continue;
                }

                if (length > 0) {
                    normalizedBuilder.append(" ");
                }

                String nextLine = reader.readLine();
                if (length == 0) {
                    normalizedBuilder.append(nextLine != null ? U.o(line, new char[0]) : line);
                } else {
                    if (nextLine != null) {
                        normalizedBuilder.append(U.trim(line));
                    } else {
                        normalizedBuilder.append(U.sC(line));
                    }
                }

                // Used only as a flag for whether any line has been written, which decides the
                // separating space and which transform applies.
                length += line.length();
                line = nextLine;
            }
        } finally {
            if (reader != null) reader.dispose();
        }

        return normalizedBuilder.toString();
    }

    /**
     * Builds a RenderContext from options for this body, so the formatter and table builder are
     * fetched once per body.
     */
    private static String readTextwithOptions(XmlReader reader, ParserFactory options) {
        RenderContext renderContext = new RenderContext(options);
        StringBuilder textBuilder = new StringBuilder();

        textBuilder.append(collectStyledText(renderContext, reader));
        return textBuilder.toString();
    }

    /**
     * blockType holds the name of the latest block element started and is cleared when an end
     * element with that same name arrives. The loop runs until the reader has no more nodes rather
     * than stopping at a depth.
     */
    private static String collectStyledText(RenderContext renderContext, XmlReader reader) {
        StringBuilder highLevelBuilder = new StringBuilder();
        String blockType = null;

        while (reader.read()) {
            if (reader.getNodeType() == 15
                    && U.equals(blockType, reader.getLocalName())) {
                blockType = null;
            }

            if (reader.getNodeType() == 1) {
                blockType = processStyledElement(renderContext, reader, highLevelBuilder, blockType);
            }
        }
        return highLevelBuilder.toString();
    }

    /**
     * Returns the block type to carry forward. It is updated before the paragraph check, so a
     * title element sets the type that its own p children are then formatted with.
     */
    private static String processStyledElement(RenderContext renderContext, XmlReader reader, StringBuilder highLevelBuilder, String blockType) {
        if (Array.indexOf(Array.cj(blockTagNames), reader.getLocalName()) != -1) {
            blockType = reader.getLocalName();
        }

        if ("p".equals(reader.getLocalName())
                || "text-author".equals(reader.getLocalName())
                || "stanza".equals(reader.getLocalName())) {

            // readFormattedRun consumes the element up to its closing tag, so those nodes never
            // reach collectStyledText's loop.
            StyledText content = readFormattedRun(reader);
            if (content != null) {
                highLevelBuilder.append(renderContext.getFormatter().format(content, createHeadingStyle(blockType, reader.getDepth())));
            }
        }

        if ("table".equals(reader.getLocalName())) {
            highLevelBuilder.append(readTable(renderContext, reader));
        }

        return blockType;
    }

    /**
     * Emits one formatted row per tr through the table builder from the options; rows and cells
     * are numbered from 0 because TableContext starts both indices at -1.
     */
    private static String readTable(RenderContext renderContext, XmlReader reader) {
        StringBuilder highLevelBuilder = new StringBuilder();
        int rootDepth = reader.getDepth();
        TableContext tableContext = new TableContext(renderContext.getOptions().getTextExtractor());

        while (reader.read()) {
            if (reader.getDepth() == rootDepth && reader.getNodeType() == 15) {
                return highLevelBuilder.toString();
            }

            // The start handler runs first: for td or th, readCellText leaves the reader on that
            // cell's end element, so the end handler in the same iteration adds the cell. In the
            // other order that end element would be read past and the cell lost.
            handleTableStart(reader, renderContext, tableContext);
            handleTableEnd(reader, tableContext, highLevelBuilder);
        }

        return highLevelBuilder.toString();
    }

    /**
     * A new tr bumps the row index, resets the column index to -1 and starts an empty row, so the
     * first cell in every row gets column 0.
     */
    private static void handleTableStart(XmlReader reader, RenderContext renderContext, TableContext tableContext) {
        if (reader.getNodeType() == 1) {
            if ("tr".equals(reader.getLocalName())) {
                tableContext.setRowIndex(tableContext.getRowIndex() + 1);
                tableContext.setColumnIndex(-1);
                tableContext.setCurrentRow(new TableRow(tableContext.getRowIndex()));
            }

            if ("td".equals(reader.getLocalName()) || "th".equals(reader.getLocalName())) {
                tableContext.setCellText(readCellText(renderContext, reader));
            }
        }
    }

    /**
     * Columns are counted at cell end, so the first row's cells become (0,0), (0,1) and so on; a
     * row is written and cleared on its closing tag.
     */
    private static void handleTableEnd(XmlReader reader, TableContext tableContext, StringBuilder highLevelBuilder) {
        if (reader.getNodeType() == 15) {
            if ("tr".equals(reader.getLocalName())) {
                highLevelBuilder.append(tableContext.getTableFormatter().formatRow(tableContext.getCurrentRow()));
                tableContext.setCurrentRow(null);
            }

            if ("td".equals(reader.getLocalName()) || "th".equals(reader.getLocalName())) {
                tableContext.setColumnIndex(tableContext.getColumnIndex() + 1);
                TableCell currentCell = new TableCell(tableContext.getRowIndex(), tableContext.getColumnIndex(), tableContext.getCellText());
                tableContext.getCurrentRow().addCell(currentCell);
            }
        }
    }

    /**
     * Cells are formatted inline; an element with no text gives null cell text.
     */
    private static String readCellText(RenderContext renderContext, XmlReader reader) {
        StyledText content = readFormattedRun(reader);
        return content != null ? renderContext.getFormatter().format(content, ParagraphFormat.INLINE) : null;
    }

    /**
     * Titles at depth 3 or deeper get a heading name from headingTags, keyed by ag.min(position,
     * 8). With body at depth 1, a p in body/section/title sits at depth 4 and gets "H2"; anything
     * else uses ParagraphFormat.DEFAULT.
     */
    private static ParagraphFormat createHeadingStyle(String blockType, int position) {
        if ("title".equals(blockType) && position >= 3) {
            return new ParagraphFormat(
                    new Nullable<Integer>(), // not provided
                    new Nullable<Integer>(), // not provided
                    headingTags.get_Item(ag.min(position, 8))
            );
        }

        return ParagraphFormat.DEFAULT;
    }

    /**
     * Collects the text of one element as StyledText runs with bold and italic flags. Flags are
     * switched on by any node named strong or emphasis and switched off at their end element,
     * after the style for that node is built. textRun keeps the first non-null value, so the first
     * run is returned rather than the latest result of append; an element with no text and no
     * verse yields null.
     */
    private static StyledText readFormattedRun(XmlReader reader) {
        int rootDepth = reader.getDepth();

        StyledText textRun = null;
        StyledText formattedText = null;

        boolean boldTag = false;
        boolean italicTag = false;

        while (reader.read()) {
            // The closing tag of the starting element is left unprocessed, and the reader stays on
            // it for the caller.
            if (reader.getDepth() == rootDepth && reader.getNodeType() == 15) {
                break;
            }

            boldTag |= "strong".equals(reader.getName());
            italicTag |= "emphasis".equals(reader.getName());

            TextStyle3 style = new TextStyle3(boldTag, italicTag);

            if (reader.getNodeType() == 15) {
                boldTag = !"strong".equals(reader.getName()) && boldTag;
                italicTag = !"emphasis".equals(reader.getName()) && italicTag;
                // A closing v adds a line break run, so each verse in a stanza ends on its own
                // line.
                formattedText = appendVerseRun(reader, formattedText, style);
            }

            formattedText = appendTextRun(reader, formattedText, style);
            if (textRun == null) textRun = formattedText;
        }

        return textRun;
    }

    /**
     * Starts a new run when none exists yet, otherwise appends to the existing one.
     */
    private static StyledText appendVerseRun(XmlReader reader, StyledText textRun, TextStyle3 style) {
        if ("v".equals(reader.getName())) {
            return textRun == null
                    ? new StyledText(Environment.getNewLine(), style)
                    : textRun.append(Environment.getNewLine(), style);
        }

        return textRun;
    }

    /**
     * Only nodes of type 3 add their value; every other node leaves the run unchanged.
     */
    private static StyledText appendTextRun(XmlReader reader, StyledText textRun, TextStyle3 style) {
        if (reader.getNodeType() == 3) {
            return textRun == null
                    ? new StyledText(reader.getValue(), style)
                    : textRun.append(reader.getValue(), style);
        }

        return textRun;
    }

    static {
        sectionLevels = createSectionLevelMap();
        metadataNames = createMetadataNameMap();
        inlineTagText = createInlineTagMap();
        headingTags = createHeadingNameMap();
        blockTagNames = createBlockTagNames();
    }

    private static Dictionary<Integer, Integer> createSectionLevelMap() {
        Dictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
        map.set_Item(3, 2);
        map.set_Item(4, 3);
        map.set_Item(5, 4);
        map.set_Item(6, 5);
        map.set_Item(7, 6);
        map.set_Item(8, 7);
        return map;
    }

    /**
     * Only these six names produce metadata; author and annotation are handled separately, under
     * the keys "author" and "description".
     */
    private static Dictionary<String, String> createMetadataNameMap() {
        Dictionary<String, String> map = new Dictionary<String, String>();
        map.set_Item("book-title", "title");
        map.set_Item("lang", "language");
        map.set_Item("keywords", "keywords");
        map.set_Item("book-name", "subject");
        map.set_Item("year", "published-date");
        map.set_Item("publisher", "publisher");
        return map;
    }

    private static Dictionary<String, String> createInlineTagMap() {
        Dictionary<String, String> map = new Dictionary<String, String>();
        map.set_Item("p", Environment.getNewLine());
        map.set_Item("v", Environment.getNewLine());
        map.set_Item("text-author", Environment.getNewLine());
        map.set_Item("tr", Environment.getNewLine());
        map.set_Item("td", " ");
        map.set_Item("th", " ");
        return map;
    }

    private static Dictionary<Integer, String> createHeadingNameMap() {
        Dictionary<Integer, String> map = new Dictionary<Integer, String>();
        map.set_Item(3, "H1");
        map.set_Item(4, "H2");
        map.set_Item(5, "H3");
        map.set_Item(6, "H4");
        map.set_Item(7, "H5");
        map.set_Item(8, "H6");
        return map;
    }

    /**
     * "table" is not listed here; startBlock checks it separately, and processStyledElement routes
     * it to readTable.
     */
    private static String[] createBlockTagNames() {
        return new String[]{
                "section",
                "poem",
                "epigraph",
                "cite",
                "stanza",
                "title",
                "subtitle",
                "text-author",
                "annotation"
        };
    }

    /**
     * Per-table mutable state for readTable: the current row, both indices and the text of the
     * most recently read cell.
     */
    private static final class TableContext {

        /**
         * Indices start at -1 so that the first tr and the first closed cell each move them to 0.
         */
        public TableContext(AbstractTableBuilder tableFormatter) {
            setColumnIndex(-1);
            setRowIndex(-1);
            setCurrentRow(null);
            setTableFormatter(tableFormatter);
        }

        private int columnIndex;


        public final int getColumnIndex() {
            return this.columnIndex;
        }


        public final void setColumnIndex(int value) {
            this.columnIndex = value;
        }

        private int rowIndex;


        public final int getRowIndex() {
            return this.rowIndex;
        }


        public final void setRowIndex(int value) {
            this.rowIndex = value;
        }

        /**
         * Set when a cell starts and read when that cell ends; it holds only the latest cell.
         */
        private String cellText;


        public final String getCellText() {
            return this.cellText;
        }


        public final void setCellText(String value) {
            this.cellText = value;
        }

        private TableRow currentRow;


        public final TableRow getCurrentRow() {
            return this.currentRow;
        }


        public final void setCurrentRow(TableRow value) {
            this.currentRow = value;
        }

        private AbstractTableBuilder tableFormatter;


        public final AbstractTableBuilder getTableFormatter() {
            return this.tableFormatter;
        }


        private void setTableFormatter(AbstractTableBuilder value) {
            this.tableFormatter = value;
        }
    }

    /**
     * Per-body pairing of caller options with the formatter obtained from
     * options.getDocumentInfo(), shared by paragraph and cell formatting.
     */
    private static final class RenderContext {

        /**
         * The formatter is fetched once here, so options must not be null.
         */
        public RenderContext(ParserFactory options) {
            setOptions(options);
            setFormatter(options.getDocumentInfo());
        }

        private ParserFactory options;


        public final ParserFactory getOptions() {
            return this.options;
        }


        private void setOptions(ParserFactory value) {
            this.options = value;
        }

        private DocumentInfoProvider formatter;


        public final DocumentInfoProvider getFormatter() {
            return this.formatter;
        }


        private void setFormatter(DocumentInfoProvider value) {
            this.formatter = value;
        }
    }
}
