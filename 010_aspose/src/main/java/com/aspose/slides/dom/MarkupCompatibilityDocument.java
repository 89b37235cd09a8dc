/*
 * Provides an XML document base whose elements come from a subclass-supplied factory, plus static
 * text passes over raw character streams of Office Open XML markup. A fixed table maps known
 * namespace URIs to short prefixes and back. normalizeComments copies a stream while turning
 * comments and "<![...]>" conditional markup into comments whose body is UTF-8 bytes rendered by
 * DashPattern, and decodeComments turns such comments back into the original markup.
 * processMarkupCompatibility scans start and end tags with a NamespaceStack of per-element scopes
 * and records in a SegmentTable the deletions and insertions for ignorable namespaces,
 * AlternateContent Choice/Fallback selection, the 2007-to-2010 PowerPoint namespace rename and an
 * optional xml:space declaration on the root. The passes keep no state between calls; each call
 * builds its own reader, writer and stack.
 */
package com.aspose.slides.dom;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.runtime.convert.DashPattern;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.runtime.convert.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.ms.convert.text.Utf8Encoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Subclasses supply only the element factory; the static members hold the namespace tables and the
 * text-level passes, which need no document instance.
 */
public abstract class MarkupCompatibilityDocument extends XmlDocument {
   
    public boolean mustUnderstand = false;
    public boolean preserveWhitespace = false;
 
    public boolean strictMode = false;

    /**
     * Casts the document element, so this throws ClassCastException when the root was built as
     * some other element type.
     */
    public StyledElement getRootElement() {
        return (StyledElement) super.getDocumentElement();
    }


    protected abstract ElementFactory getElementFactory();

   

    /**
     * Asks the subclass factory first; a null result means the factory does not handle this name,
     * and a DefaultElement is built from the same three arguments instead, so this never returns
     * null.
     */
    @Override
    public XmlElement createElement(String paramString1, String paramString2, String paramString3) {
        XmlElement localElement = getElementFactory().createElement(paramString1, paramString2, paramString3, this);

        return localElement != null ? localElement : new DefaultElement(paramString1, paramString2, paramString3, this);
    }

 

    public final static String relationshipsNamespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";


    public final static String presentationNamespace = "http://schemas.openxmlformats.org/presentationml/2006/main";


    public final static String drawingNamespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
 
    public final static String activeXNamespace = "http://schemas.microsoft.com/office/2006/activeX";

    public final static String markupCompatNamespace = "http://schemas.openxmlformats.org/markup-compatibility/2006";

    public final static String powerPoint2010Namespace = "http://schemas.microsoft.com/office/powerpoint/2010/main";
 
    public final static String extendedPropertiesNamespace = "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";


    public final static String vmlNamespace = "urn:schemas-microsoft-com:vml";


    /**
     * Filled once by the static initializer below; for the listed pairs the two maps are inverses
     * of each other.
     */
    public final static Dictionary<String, String> uriToPrefix = new Dictionary<String, String>();

    public final static Dictionary<String, String> prefixToUri = new Dictionary<String, String>();

    /**
     * Alternates URI, prefix, URI, prefix; the length must stay even because the loop reads
     * entries i and i + 1 in steps of two.
     */
    private static final String[] namespacePrefixPairs = new String[] { relationshipsNamespace, "r", presentationNamespace, "p", activeXNamespace, "ox",

            drawingNamespace, "a", powerPoint2010Namespace, "p14", vmlNamespace, "v", markupCompatNamespace, "mc", extendedPropertiesNamespace, "" };



    static {

        // Each step stores one pair both ways, e.g. i = 0 maps the relationships URI to "r" and
        // "r" back to it, and i = 2 does the same for the presentation URI and "p".
        for (int i = 0; i < namespacePrefixPairs.length; i += 2) {

            uriToPrefix.set_Item(namespacePrefixPairs[i], namespacePrefixPairs[i + 1]);

            prefixToUri.set_Item(namespacePrefixPairs[i + 1], namespacePrefixPairs[i]);

        }

    }

  

    XmlNode rootNode;

    /**
     * Lists four of the namespace constants above; the 2010 PowerPoint, VML, markup-compatibility
     * and extended-properties URIs are not among them.
     */
    static final String[] understoodNamespaces = { relationshipsNamespace, presentationNamespace, drawingNamespace, activeXNamespace };

    /**
     * Used to build xmlnsDeclaration, which binds the xml prefix explicitly on the root element.
     */
    static final String xmlNamespace = "http://www.w3.org/XML/1998/namespace";
 
    /**

     * Normalizes comments in the given input stream.

     *

     * @param input

     *            the input stream.

     */

    public static SeekableStream normalizeComments(SeekableStream input) {
 
        // The reader detects the input's encoding and the writer reuses it, so the rewritten
        // stream keeps the source's character encoding.
        ProcessStreamReader srIn = new ProcessStreamReader(input);

        CodePageEncoding encoding = srIn.getCurrentEncoding();
 
        MemoryStream ms = new MemoryStream();

        LineReader lrOut = new LineReader(ms, encoding);
 
        int ch;

        // Characters are copied unchanged; only a '<' followed by '!' starts special handling, and
        // that '<' and '!' are written before anything else happens.
        while ((ch = srIn.read()) >= 0) {

            lrOut.writeChar((char) ch);
 
            if (ch != '<')

                continue;
 
            // read '!'

            ch = srIn.read();

            lrOut.writeChar((char) ch);

            if (ch != '!')

                continue;

            // Input ending right after "<!" stops the pass with those two characters already
            // written.
            int nextChar = srIn.read();

            if (nextChar < 0)

                break;

            // After "<![", a 'C' is taken as a CDATA section and copied verbatim; any other
            // character makes it conditional markup that is wrapped as an encoded comment.
            if (nextChar == '[') {

                int cdataChar = srIn.read();

                if (cdataChar < 0) {

                    lrOut.writeChar((char) nextChar);

                    break;

                }

                if (cdataChar == 'C') {

                    lrOut.writeChar((char) nextChar);

                    lrOut.writeChar((char) cdataChar);

                    // Starts true so a ']' directly after "[C" ends the copy; otherwise the copy
                    // ends at the second of two adjacent ']', e.g. "[CDATA[x]]" stops after "]]"
                    // and the outer loop copies the '>'.
                    boolean firstRightBracket = true;

                    while ((ch = srIn.read()) >= 0) {

                        lrOut.writeChar((char) ch);

                        if (ch == ']') {

                            if (firstRightBracket)

                                break;

                            else

                                firstRightBracket = true;

                        } else

                            firstRightBracket = false;

                    }

                    continue;

                } else {

                    // unknown "<![" markup

                    TextBuilder tsBuf = new TextBuilder();

                    // Collects the body from '[' through the first ']', e.g. "[if gte mso 9]" from
                    // "<![if gte mso 9]>"; the '>' stays in the input for the outer loop to copy.
                    tsBuf.append((char) nextChar);

                    tsBuf.append((char) cdataChar);

                    char last = 0x20;

                    while (last != ']') {

                        if ((ch = srIn.read()) < 0)

                            break;

                        tsBuf.append((char) ch);

                        last = (char) ch;

                    }

                    // Whitespace and hyphens after the ']' are moved into the body rather than
                    // left between the new closing marker and the '>'.
                    while ((ch = srIn.peek()) >= 0 && (ch <= 0x20 || ch == '-')) {

                        srIn.read();

                        tsBuf.append((char) ch);

                    }
 
                    // The body becomes UTF-8 bytes and then text via DashPattern.bytesToString,
                    // framed by "-- " and " --" so that, with the "<!" already written and the '>'
                    // copied next, the output has the shape "<!-- ... -->".
                    lrOut.writeString("-- ");

                    lrOut.writeString(DashPattern.bytesToString(Utf8Encoding.getUtf8Encoding().getBytes(tsBuf.toString())));

                    lrOut.writeString(" --");

                }

            } else if (nextChar == '-') {

                // For "<!-", the buffer takes that '-' and the next character (normally the second
                // '-' of "<!--"), then any whitespace up to and including the first visible
                // character, which decides between conditional markup and a plain comment.
                TextBuilder tsBuf = new TextBuilder();

                tsBuf.append((char) nextChar);
 
                if ((ch = srIn.read()) < 0)

                    break;

                tsBuf.append((char) ch);
 
                while ((ch = srIn.read()) >= 0) {

                    tsBuf.append((char) ch);

                    if (ch > 0x20)

                        break;

                }

                // A '[' right after "<!--" and optional whitespace is conditional markup such as
                // "<!--[if gte mso 9]>": the body runs to the first ']' or '-' plus trailing
                // whitespace and hyphens, e.g. "--[if gte mso 9]", and is encoded like the "<!["
                // case.
                if (ch == '[') {

                    char last = 0x20;

                    while (last != ']' && last != '-') {

                        if ((ch = srIn.read()) < 0)

                            break;

                        tsBuf.append((char) ch);

                        last = (char) ch;

                    }

                    while ((ch = srIn.peek()) >= 0 && (ch <= 0x20 || ch == '-')) {

                        srIn.read();

                        tsBuf.append((char) ch);

                    }

                    lrOut.writeString("-- ");

                    lrOut.writeString(DashPattern.bytesToString(Utf8Encoding.getUtf8Encoding().getBytes(tsBuf.toString())));

                    lrOut.writeString(" --");

                    continue;

                }
 
                // Counts consecutive hyphens so only a '>' after at least two ends the comment; in
                // "<!-- a -->" the body becomes "-- a --" and the final '>' is not part of it.
                int prevCHyphenCount = (ch == '-') ? 1 : 0;
 
                while ((ch = srIn.read()) >= 0) {

                    if (ch != '>' || prevCHyphenCount < 2) {

                        tsBuf.append((char) ch);

                    } else {

                        break;

                    }
 
                    if (ch == '-')

                        prevCHyphenCount++;

                    else

                        prevCHyphenCount = 0;

                }

                lrOut.writeString("-- ");

                lrOut.writeString(DashPattern.bytesToString(Utf8Encoding.getUtf8Encoding().getBytes(tsBuf.toString())));

                lrOut.writeString(" --");

                // Writes the '>' that ended the loop; when input ran out first, nothing follows
                // the closing marker.
                if (ch >= 0)

                    lrOut.writeChar((char) ch);

            }
 
        }

        // Flushing pushes buffered characters into the memory stream, and rewinding to offset 0
        // lets the caller read the result from its start.
        lrOut.flush();

        ms.seek(0L, 0);

        return ms;

    }

 

    /**

     * Decodes comments in the given input stream and writes it to the given output stream.

     *

     * @param input

     *            the input stream.

     *

     * @param output

     *            the output stream.

     */

    public static void decodeComments(SeekableStream input, SeekableStream output) {

        // Undoes the wrapping done by normalizeComments: "<!-- X -->" becomes "<!" plus the
        // decoded X plus ">", so a body of "-- a --" gives back "<!-- a -->" and a body of "[if
        // x]" gives back "<![if x]>".
        ProcessStreamReader srIn = new ProcessStreamReader(input);

        CodePageEncoding encoding = srIn.getCurrentEncoding();

        LineReader lrOut = new LineReader(output, encoding);

        int ch;

        // Remembers whether the previous character was '<', so "<!" is detected across iterations
        // while each character is written as soon as it is read.
        boolean afterLt = false;

        while ((ch = srIn.read()) >= 0) {

            // Every character is copied. Decoding is triggered only by a '!' that directly
            // follows '<'.
            lrOut.writeChar((char) ch);

            boolean markupStart = afterLt && ch == '!';

            afterLt = ch == '<';

            if (!markupStart)

                continue;

            ch = srIn.read();

            if (ch < 0)

                break;

            if (ch != '[') {

                // For "<!-", this '-' and the next are dropped, leading whitespace is skipped, and
                // the run up to the first '-' or character below 0x20 is decoded with
                // DashPattern.toBytes and UTF-8 and written after "<!".
                if (ch == '-') {

                    TextBuilder tsBuf = new TextBuilder();

                    // Discards the second '-' of the opening "--" without checking it.
                    srIn.read();

                    while ((ch = srIn.read()) >= 0) {

                        if (ch <= 0x20)

                            continue;

                        else

                            break;

                    }

                    tsBuf.append((char) ch);

                    while ((ch = srIn.read()) >= 0x20 && ch != '-') {

                        tsBuf.append((char) ch);

                    }

                    lrOut.writeString((Utf8Encoding.getUtf8Encoding().getString(DashPattern.toBytes(tsBuf.toString()))));

                    // Drops the rest of the wrapper, such as the closing "--", up to but not
                    // including the '>', which the outer loop then copies; a peek result of 0 or
                    // less also ends the skip.
                    while ((ch = srIn.peek()) > 0) {

                        if (ch == '>')

                            break;

                        srIn.read();

                    }

                }

                continue;

            }

            // A '[' after "<!" has not been written yet; "[C" is copied through "]]" like a CDATA
            // section, and at end of input only the '[' is written.
            int nextChar = srIn.read();

            if (nextChar < 0) {

                lrOut.writeChar((char) ch);

                break;

            }

            if (nextChar == 'C') {

                lrOut.writeChar((char) ch);

                lrOut.writeChar((char) nextChar);

                boolean firstRightBracket = true;

                while ((ch = srIn.read()) >= 0) {

                    lrOut.writeChar((char) ch);

                    if (ch == ']') {

                        if (firstRightBracket)

                            break;

                        else

                            firstRightBracket = true;

                    } else

                        firstRightBracket = false;

                }

            }

        }

        // Unlike normalizeComments, the output stream is not rewound, so its position stays after
        // the written text.
        lrOut.flush();

    }

 
    /**
     * Counts every character up to and including space (0x20), control characters too, as
     * whitespace, the same test the scanners here write inline.
     */
    private static boolean isWhitespace(char ch) {

        return (ch <= 0x20);

    }
 
    

    /**
     * Runs the markup-compatibility scan with AlternateContent processing enabled; insertXmlns
     * decides whether the xml namespace and xml:space="preserve" are added to the root element.
     */
    public static SegmentTable processMarkup(SeekableStream stream, boolean insertXmlns) {

        return processMarkupCompatibility(stream, insertXmlns, true);

    }

 

    /**

     * Scans the markup and records in the returned table the ranges to delete and the text to insert

     * so that ignorable content and unselected alternate content are dropped.

     */

    static SegmentTable processMarkupCompatibility(SeekableStream stream, boolean insertXmlns, boolean processAlternateContent) {

        // Reader positions are character offsets into the input, and every range in the
        // SegmentTable is a start offset plus a length, e.g. deleteRange(10, 5) covers offsets 10
        // to 14.
        SegmentedReader srIn = new SegmentedReader(stream);

        SegmentTable stOut = new SegmentTable();

        // Holds one NamespaceScope per open element; its prefix mappings, ignorable URIs and
        // selection index are what later tags are checked against.
        NamespaceStack prefixStack = new NamespaceStack();

        AttributeList attrsList = new AttributeList();

        int ch;
 
        // The input is not rewritten here; text outside tags is only skipped, and every change
        // goes into the returned table.
        while ((ch = srIn.read()) >= 0) {

            if (ch != '<')

                continue;

            NamespaceScope scope;

            // Offset of the '<' just read, used as the start of any range deleted for this tag or
            // element.
            int startLine = srIn.getPosition() - 1;

            TextBuilder tsBuf = new TextBuilder();
 
            switch (ch = (char) srIn.read()) {

            // For "<![", reading skips to the next '[' (e.g. past "CDATA[") and then to the first
            // ']', so a '<' inside is not taken as a tag; any other character after "<!", such as
            // a comment's '-', just resumes the scan from there.
            case '!':

                char last = 0x20;

                ch = srIn.read();

                if (ch == '[') {

                    int bracketChar;

                    do {

                        bracketChar = srIn.read();

                    } while (bracketChar != '[' && bracketChar > 0);

                    while (ch != ']' && last != ']') {

                        last = (char) ch;

                        ch = srIn.read();

                        if (ch < 0)

                            throw new ParseException("EOF in comment.");

                    }
 
                } else if (ch == '!') {

                    if (srIn.read() == '-' && srIn.read() == '-') {

                        while (ch != '-' && last != '-') {

                            last = (char) ch;

                            ch = srIn.read();

                            if (ch < 0)

                                throw new ParseException("EOF in comment.");

                        }

                        if (srIn.read() != '>')

                            throw new ParseException("Error in comment.");

                    } else

                        throw new ParseException("Error in comment.");

                }

                continue;
 
            // processing directive

            case '?':

                last = 0x20;

                // Skips up to the first '>' that directly follows '?', e.g. through the "?>" of an
                // XML declaration; end of input throws.
                while (ch != '>' || last != '?') {

                    last = (char) ch;

                    ch = srIn.read();

                    if (ch < 0)

                        throw new ParseException("EOF in processing directive.");

                }

                continue;

            // The end tag must spell the innermost open element's prefix and its local name, held
            // in scope.uri, exactly, with only whitespace before '>'; any mismatch throws rather
            // than being repaired.
            case '/':
 
                // end element tag

                scope = prefixStack.peek();

                int i;
 
                if (scope.prefix != null) {

                    for (i = 0; i < scope.prefix.length(); i++) {

                        if (srIn.read() != scope.prefix.charAt(i))

                            throw new ParseException(StringUtils.format("Non matching element close tag: expected </{0}:{1}>", scope.prefix, scope.uri));

                    }

                    if (srIn.read() != ':')

                        throw new ParseException(StringUtils.format("Non matching element close tag: expected </{0}:{1}>", scope.prefix, scope.uri));

                }

                for (i = 0; i < scope.uri.length(); i++) {

                    if (srIn.read() != scope.uri.charAt(i))

                        throw new ParseException(StringUtils.format("Non matching element close tag: expected </{0}>", scope.uri));

                }
 
                ch = (char) srIn.read();

                while (ch <= 0x20) {

                    ch = (char) srIn.read();

                }
 
                if (ch != '>')

                    throw new ParseException(StringUtils.format("Non matching element close tag: expected </{0}>", scope.uri));
 
                // Offset just past '>', so endLine - scope.startLine is the length of the whole
                // element from its '<'.
                int endLine = srIn.getPosition();

                // A Choice or Fallback whose index stayed 0 was not selected when its start tag
                // was read, so the whole element, start tag through this end tag, is deleted.
                if (scope.prefix != null && markupCompatNamespace
                                .equals(prefixStack.lookupUri(scope.prefix))
                        && (scope.uri.equals("Choice") || scope.uri.equals("Fallback")) && scope.index == 0)

                    stOut.deleteRange(scope.startLine, endLine - scope.startLine);

                // For an ignorable element, either the whole element range is deleted, or, when
                // isAlternateContentChild is true, only the start tag range and this end tag's
                // range, keeping the content between them.
                if (scope.ignorable) {

                    if (!prefixStack.isAlternateContentChild(scope.prefix, scope.uri)) {
 
                        stOut.deleteRange(scope.startLine, endLine - scope.startLine);

                    } else {

                        stOut.deleteRange(scope.startLine, scope.startColumn - scope.startLine);

                        stOut.deleteRange(startLine, endLine - startLine);

                    }

                }
 

                // Popped only after the checks above, since lookupUri must still see this
                // element's own prefix declarations.
                prefixStack.pop();

                continue;

            // Any other character begins a start tag, and ch already holds the first character of
            // its name.
            default:

                break;

            }
 
            // read element name

            tsBuf = new TextBuilder();

            String prefix = null;
 
            // With a ':' the first part becomes the prefix and the rest the local name, e.g.
            // "p:sp" gives prefix "p" and uri "sp", while a bare "sp" leaves prefix null.
            while (ch > 0x20 && ch != '/' && ch != '>' && ch != ':') {

                tsBuf.append((char) ch);

                ch = srIn.read();

                if (ch < 0)

                    throw new ParseException("Error in element name.");

            }

            String uri = tsBuf.toString();

            boolean selfClosed = false;
 
            if (ch == ':') {

                tsBuf =
                        new TextBuilder();

                ch = (char) srIn.read();
 
                prefix = uri;

                while (ch > 0x20 && ch != '/' && ch != '>') {

                    tsBuf.append((char) ch);

                    ch = srIn.read();

                    if (ch < 0)

                        throw new ParseException("Error in element name.");

                }

                uri = tsBuf.toString();

            }

            // Only for the root element, when the stack is empty: the declaration goes right after
            // the element name, at the offset of the character that ended it.
            if (insertXmlns && prefixStack.getDepth() == 0)

                stOut.insert(xmlnsDeclaration, srIn.getPosition() - 1);
 
            while (ch <= 0x20)

                ch =
                        (char) srIn.read();

            // This element's prefix mappings are added to the fresh scope from its xmlns
            // attributes before it is pushed.
            scope = new NamespaceScope(prefix, uri);

            attrsList.clear();

            while (ch != '/' && ch != '>') {

                tsBuf = new TextBuilder();

                String attrPrefix = null;

                // startCol is the attribute's first character and endCol below is the first
                // non-whitespace character after the closing quote, so a deleted attribute takes
                // its trailing whitespace with it.
                int startCol = srIn.getPosition() - 1;

                while (ch > 0x20 && ch != '=' && ch != ':') {

                    tsBuf.append((char) ch);

                    ch = srIn.read();

                    if (ch < 0)

                        throw new ParseException("Error in attribute name.");

                }

                String name = tsBuf.toString();

                if (ch == ':') {

                    tsBuf = new TextBuilder();

                    ch = (char) srIn.read();
 
                    attrPrefix = name;

                    while (ch > 0x20 && ch != '=') {

                        tsBuf.append((char) ch);

                        ch = srIn.read();

                        if (ch < 0)

                            throw new ParseException("Error in attribute name.");

                    }

                    name = tsBuf.toString();

                }

                while (ch <= 0x20)

                    ch =
                            (char) srIn.read();
 
                if (ch != '=')

                    throw new ParseException("Error in attribute syntax.");
 
                // The quote may follow '=' after whitespace and must be a single or double quote;
                // the value ends at the next matching quote, with no entity decoding.
                char delimChar;

                for (delimChar = (char) srIn.read(); delimChar <= 0x20; delimChar = (char) srIn.read())

                    ;

                if (delimChar != '\'' && delimChar != '"')

                    throw new ParseException("Error in attribute syntax.");

                // valStart is just after the opening quote and valEnd is the closing quote's
                // offset, so valEnd - valStart is the value's length.
                int valStart = srIn.getPosition();

                tsBuf = new TextBuilder();

                for (ch = srIn.read(); ch >= 0 && ch != delimChar; ch = srIn.read())

                    tsBuf.append((char) ch);

                if (ch != delimChar)

                    throw new ParseException("Unexpected EOF in attribute value.");

                int valEnd = srIn.getPosition() - 1;

                String val = tsBuf.toString();

                ch = (char) srIn.read();

                while (ch <= 0x20) {

                    ch = (char) srIn.read();

                }

                int endCol = srIn.getPosition() - 1;
 
                // Prefixed namespace declarations update only the scope and stay out of attrsList;
                // a 2007 PowerPoint URI value is replaced in the output by the 2010 URI, while the
                // mapping keeps the value as read.
                if (attrPrefix != null && attrPrefix.equals("xmlns")) {

                    if (powerPoint2007Namespace.equals(val)) {

                        stOut.deleteRange(valStart, valEnd - valStart);

                        stOut.insert(powerPoint2010NamespaceChars, valStart);

                    }

                    scope.addMapping(name, val);

                    continue;

                }

                // Every other attribute, an unprefixed xmlns default declaration included, is kept
                // with its offsets for the checks made once the tag ends.
                attrsList.add(attrPrefix, name, val, startCol, endCol, stOut, processAlternateContent);
            }
 
            // A '/' must be followed directly by '>'; the element is then self-closed.
            if (ch == '/') {

                if (srIn.read() != '>')

                    throw new ParseException("Error in element.");

                selfClosed = true;

            }

            // Offset just past the start tag's '>', so startColumn - startLine is the start tag's
            // length.
            int endColumn = srIn.getPosition();

            scope.startLine = startLine;

            scope.startColumn = endColumn;

            // Pushed before the checks below so lookupUri sees this element's own declarations and
            // peekAt(1) returns its parent.
            prefixStack.push(scope);
 

            // Only elements whose prefix resolves to the markup-compatibility URI are matched;
            // result 0 is handled as Choice and 1 as Fallback, and an index of 1 marks a scope as
            // selected.
            if (scope.prefix != null && markupCompatNamespace
                    .equals(prefixStack.lookupUri(scope.prefix)))

                switch (choiceFallbackMatcher.match(scope.uri)) {

                case 0:

                    NamespaceScope altScope = prefixStack.peekAt(1);

                    if (!altScope.uri.equals("AlternateContent"))

                        //not within alternate content
                        throw new ParseException("Choice element found not within AlternativeContent");

                    if (altScope.index != 0) {

                        //already have valid choice (ignore)
                        scope.index = 0;

                        break;

                    }

                    for (int i1 = 0; i1 < attrsList.getCount(); i1++) {

                        AttributeInfo attr = attrsList.get(i1);

                        if (attr.prefix != null)

                            continue;

                        // Only an unprefixed Requires selects a Choice: it is selected first, then
                        // each whitespace-separated prefix must pass isUnderstoodNamespace, e.g.
                        // Requires="p14 v" needs both "p14" and "v", and the first failure resets
                        // index to 0.
                        if (attr.localName.equals("Requires")) {

                            scope.index = 1;

                            int pos = 0;

                            while (pos < attr.value.length()) {

                                while (pos < attr.value.length() && // skipWhitespace
                                        ((attr.value.charAt(pos)) <= 0x20)) pos++;
 
                                int startPos = pos;

                                while (pos < attr.value.length() && // skipNonWhitespace
                                        (!((attr.value.charAt(pos)) <= 0x20))) pos++;
 
                                if (pos > startPos)

                                    if (!prefixStack.isUnderstoodNamespace(StringUtils.substring(attr.value, startPos, pos - startPos))) {

                                        scope.index = 0;
 
                                        break;

                                    }

                            }
 
                            // A selected Choice marks its AlternateContent parent, so later Choice
                            // and Fallback siblings take the ignore branch.
                            if (scope.index != 0)

                                altScope.index = 1;

                        }

                    }
 
                    break;

                case 1:

                    // A Fallback is selected only when no earlier sibling has marked the parent,
                    // and it then marks the parent itself.
                    NamespaceScope alternateScope = prefixStack.peekAt(1);

                    if (!alternateScope.uri.equals("AlternateContent"))

                        //not within alternate content
                        throw new ParseException("Fallback element found not within AlternativeContent");

                    if (alternateScope.index != 0) {

                        //already have valid choice or fallback (ignore)
                        scope.index = 0;

                        break;

                    }

                    scope.index = 1;

                    alternateScope.index = 1;

                }
 
            // The start tag of an element with an ignorable prefix is deleted now and the flag
            // makes its end tag finish the job; this runs before the element's own mc:Ignorable is
            // recorded on its scope.
            if (prefix != null && prefixStack.isIgnorableNamespace(prefix)) {

                scope.ignorable = true;

                stOut.deleteRange(scope.startLine, scope.startColumn - scope.startLine);

            }

            for (int i2 = 0; i2 < attrsList.getCount(); i2++)
            {

                AttributeInfo attrInfo = attrsList.get(i2);
 
                if (attrInfo.prefix == null)

                    continue;

                // Prefixed attributes in an ignorable namespace are deleted with their trailing
                // whitespace; unprefixed attributes are never removed here.
                if (prefixStack.isIgnorableNamespace(attrInfo.prefix))

                    stOut.deleteRange(attrInfo.start, attrInfo.end - attrInfo.start);
 
                // Ignorable and ProcessContent are recognized by the resolved URI of the prefix,
                // so any prefix bound to the markup-compatibility namespace works.
                if (StringUtils.compare(prefixStack.lookupUri(attrInfo.prefix), markupCompatNamespace, true) == 0) {
 
                    if (attrInfo.localName.equals("Ignorable")) {

                        // Each whitespace-separated prefix is resolved through the stack and its
                        // URI recorded on this scope, e.g. mc:Ignorable="p14 v" records the URIs
                        // bound to "p14" and "v".
                        int pos = 0;

                        while (pos < attrInfo.value.length()) {

                            while (pos < attrInfo.value.length() && // skipWhitespace
                                    attrInfo.value.charAt(pos) <= 0x20) pos++;
 
                            int startPos = pos;

                            while (pos < attrInfo.value.length() && // skipNonWhitespace
                                    attrInfo.value.charAt(pos) > 0x20) pos++;
 
                            if (pos > startPos)

                                scope.addIgnorablePrefix(prefixStack.lookupUri(StringUtils.substring(attrInfo.value, startPos, pos - startPos)));

                        }

                    } else if (attrInfo.localName.equals("ProcessContent")) {

                        // Each token is split at its ':' into prefix and local name, the prefix is
                        // resolved to a URI and "*" is passed as null, e.g. "v:*" gives (URI of v,
                        // null) and "v:shape" gives (URI of v, "shape"); tokens with an empty part
                        // are skipped.
                        int pos = 0;

                        while (pos < attrInfo.value.length()) {

                            while (pos < attrInfo.value.length() && // skipWhitespace
                                    attrInfo.value.charAt(pos) <= 0x20) pos++;
 
                            int startPos = pos;

                            while (pos < attrInfo.value.length() && // skipNonWhitespace
                                    (attrInfo.value.charAt(pos)) > 0x20 && attrInfo.value.charAt(pos) != ':')
                                pos++;
 
                            // delim marks the ':' or the character that stopped the scan, and pos
                            // moves past it to read the local name.
                            int delim = pos++;

                            while (pos < attrInfo.value.length() && // skipNonWhitespace
                                    (attrInfo.value.charAt(pos)) > 0x20) pos++;
 
                            if (pos > delim + 1 && delim > startPos) {

                                String uriPrefix = prefixStack
                                        .lookupUri(StringUtils.substring(attrInfo.value, startPos, delim - startPos));

                                String localName = StringUtils.substring(attrInfo.value, delim + 1, pos - delim - 1);

                                scope.addWildcardMapping(uriPrefix, "*".equals(localName) ? null : localName);

                            }

                        }

                    }

                }

            }
 
            // A self-closed element has no end tag, so its scope is popped here and only the
            // deletions made while reading its start tag apply to it.
            if (selfClosed)

                prefixStack.pop();

        }
 
        // Nothing in the input has been changed; the table lists the edits.
        return stOut;

    }

 

    

    /**
     * A namespace declaration whose value equals this URI has that value replaced by
     * powerPoint2010NamespaceChars in processMarkupCompatibility.
     */
    private static final String powerPoint2007Namespace = "http://schemas.microsoft.com/office/powerpoint/2007/7/12/main";

    private static final String powerPoint2010NamespaceUri = "http://schemas.microsoft.com/office/powerpoint/2010/main";

    private static char[] powerPoint2010NamespaceChars = StringUtils.toCharArray(powerPoint2010NamespaceUri);

    /**
     * Inserted after the root element's name when insertXmlns is set; the leading space separates
     * it from the name.
     */
    final static char[] xmlnsDeclaration = StringUtils.toCharArray(StringUtils.format(" xmlns:xml=\"{0}\" xml:space=\"preserve\"", xmlNamespace));

    /**
     * Constructed with the names in the order Choice, Fallback, the order in which the switch
     * cases 0 and 1 handle them.
     */
    private static final DrawingElementNames choiceFallbackMatcher = new DrawingElementNames("Choice", "Fallback");

   

}
