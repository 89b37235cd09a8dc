/*
 * Renders an array of slide paragraphs as an HTML string, optionally wrapped in the Windows
 * clipboard HTML format. The static convertToHtml drives a private writer instance. It opens html,
 * head and body, writes one p or div per paragraph with its bullet and one span per portion, and
 * then closes everything in reverse order. The writer keeps a stack of open element names and a
 * flag for a start tag whose '>' is still pending, so attributes must be written right after
 * openTag and before any text or child. Escaped text and attribute values pass through writeRange,
 * writeChar or writeSpace, which track the column and insert CRLF breaks only where the caller
 * allows them.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;

class HtmlTextWriter {
    /**
     * Names of elements opened but not yet closed; closeTag pops the top name to write its end
     * tag.
     */
    private ArrayList tagStack = new ArrayList();
    private com.aspose.slides.ms.convert.text.TextBuilder output;
    /**
     * True while a start tag lacks its closing '>', which is the only time attributes may be
     * added; the next openTag, text or comment writes the '>' first.
     */
    private boolean tagOpen;
    /**
     * Counts characters written since the last CRLF by writeRange, writeChar and writeSpace; tag
     * names appended by openTag and comment text go straight to output and are not counted.
     */
    private int lineLength = 0;
    private static final int MAX_LINE_LENGTH = 80;
    private TextToHtmlConversionOptions options;
    private boolean useInlineStyles = true;
    /**
     * Clipboard header; the ten-character placeholder after each of StartHTML, EndHTML,
     * StartFragment and EndFragment is overwritten by writeOffset once the body is complete.
     */
    private static final String CLIPBOARD_HEADER = "Version:1.0\r\nStartHTML:!HTMLSTART\r\nEndHTML:!HTMLEND!!\r\nStartFragment:!FRAGSTART\r\nEndFragment:!FRAGEND!!\r\n\r\n";
    /**
     * 'Version:1.0' plus CRLF is 13 characters and 'StartHTML:' adds 10, giving 23; the others
     * follow the same way, e.g. 23 + 10 + 2 + 8 for 'EndHTML:' = 43.
     */
    private static final int START_HTML_POS = 23;
    private static final int END_HTML_POS = 43;
    private static final int START_FRAGMENT_POS = 69;
    private static final int END_FRAGMENT_POS = 93;


    /**
     * Builds the whole document in one pass. Offsets of the html element and of the fragment are
     * recorded as output lengths while writing and patched into the header afterwards, so they
     * count from the first header character.
     */
    static String convertToHtml(Paragraph[] paragraphs, TextToHtmlConversionOptions options, BaseSlide slide, com.aspose.slides.binary.FloatColor ambient) {
        ILinkEmbedController linkEmbedController = options.getLinkEmbedController();
        LinkEmbedHelper linkHelper = new LinkEmbedHelper();
        if (linkEmbedController == null) {
            // A null controller from the options falls back to the shared default instance.
            linkEmbedController = com.aspose.slides.escher.DefaultLinkEmbedController.INSTANCE;
        }

        // Indexed in step with paragraphs and read as paragraphTexts[i] for character bullets.
        String[] paragraphTexts = ParagraphLayout.getBulletTexts(paragraphs);


        com.aspose.slides.ms.convert.text.TextBuilder textOutput = new com.aspose.slides.ms.convert.text.TextBuilder();
        int startHtmlPos = 0;
        int startFragmentPos = 0;
        int endHtmlPos = 0;
        int endFragmentPos = 0;
        if (options.getAddClipboardFragmentHeader()) {
            textOutput.append(CLIPBOARD_HEADER);
        }

        HtmlTextWriter writer = new HtmlTextWriter(textOutput, options);
        // Taken after the header is appended, so StartHTML points at '<html'.
        startHtmlPos = writer.output.getLength();
        writer.openTag("html");
        {
            writer.openTag("head");
            {
                // Adds a charset only when an encoding name is set, e.g. 'text/html;
                // charset=utf-8'.
                writer.writeHttpEquivMeta("Content-Type", (options.getEncodingName() != null && !"".equals(options.getEncodingName()) ? com.aspose.slides.p6a2feef8.convert.StringHelper.format("text/html; charset={0}", options.getEncodingName()) : "text/html"));

                writer.writeMeta("ProgId", "PowerPoint.Slide");
                writer.writeMeta("Generator", "Aspose.Slides");
            }
            writer.closeTag();

            writer.openTag("body");
            {
                // The StartFragment comment and its blank line stay outside the fragment range,
                // because startFragmentPos is read after them.
                if (options.getAddClipboardFragmentHeader()) {
                    writer.writeComment("StartFragment");
                    writer.output.append("\r\n\r\n");
                    // Reset because the CRLF pair was appended directly, not through writeRange.
                    writer.lineLength = 0;
                }

                startFragmentPos = writer.output.getLength();
                for (int i = 0; i < paragraphs.length; i++) {
                    Paragraph paragraph = paragraphs[i];
                    IParagraphFormat paragraphFormat = paragraph.getParagraphFormat();
                    // A paragraph becomes a div only when its bullet type is neither -1 nor 0 and
                    // it has text; otherwise it becomes a p.
                    boolean div = paragraphFormat.getBullet().getType() != -1 && paragraphFormat.getBullet().getType() != 0 && paragraph.getRawText().length() > 0;
                    if (div) {
                        writer.openTag("div");
                    } else {
                        writer.openTag("p");
                    }

                    writer.writeAttribute("style", CssStyleConverter.buildParagraphCss(paragraphFormat));
                    if (paragraphFormat.getDepth() > 0) {
                        // A depth of 2 gives the class value O2; depth 0 adds no class.
                        writer.writeAttribute("class", com.aspose.slides.p6a2feef8.convert.StringHelper.concat("O", paragraphFormat.getDepth()));
                    }
                    if (div) {
                        // Type 3 takes the bullet from the picture in the paragraph's unsupported
                        // props: an embedded image is registered with the link controller, and
                        // without one the picture's long link path is used.
                        if (paragraphFormat.getBullet().getType() == 3) {
                            String bulletUrl = null;
                            if (((ParagraphFormat) paragraphFormat).getPptxUnsupportedProps().getPicture().getImage() != null) {
                                IPPImage bulletImage = ((ParagraphFormat) paragraphFormat).getPptxUnsupportedProps().getPicture().getImage();
                                int bulletPictureStatus = 0;
                                byte[] ibuf = bulletImage.getBinaryData();
                                int[] pictureIdReference = new int[]{bulletPictureStatus};
                                // registerObject returns an id and reports a status through the
                                // one-element array, which serves as an out parameter.
                                int pictureId = linkHelper.registerObject(linkEmbedController, bulletImage, ibuf, "pictureBullet", bulletImage.getContentType(), "image", pictureIdReference);
                                bulletPictureStatus = pictureIdReference[0];
                                // Status 0 takes the controller's URL and falls through to the
                                // break of status 2. Status 2 leaves the URL null, so no image is
                                // written. Any other status inlines the bytes as a base64 data
                                // URL.
                                switch (bulletPictureStatus) {
                                    case 0:
                                        bulletUrl = linkEmbedController.getUrl(pictureId, 0);
                                    case 2:
                                        break;
                                    default:
                                        bulletUrl = com.aspose.slides.p6a2feef8.convert.StringHelper.format("data:{0};base64,{1}", bulletImage.getContentType(), com.aspose.slides.p6a2feef8.convert.CultureUtil.toBase64String(ibuf));
                                        break;
                                }
                            } else {
                                bulletUrl = ((ParagraphFormat) paragraphFormat).getPptxUnsupportedProps().getPicture().getLinkPathLong();
                            }

                            if (bulletUrl != null) {
                                if (writer.useInlineStyles) {
                                    writer.openTag("span");
                                    writer.writeAttribute("style", "mso-special-format: bullet");
                                }

                                // closeTag self-closes img as '/>' because no content is written
                                // after src and alt.
                                writer.openTag("img");
                                writer.writeAttribute("src", bulletUrl);
                                writer.writeAttribute("alt", "*");
                                writer.closeTag();
                                if (writer.useInlineStyles) {
                                    writer.closeTag();
                                }
                            }
                        } else {
                            // Character bullets become a span styled from the paragraph, with the
                            // text from getBulletTexts as its content.
                            writer.openTag("span");
                            writer.writeAttribute("style", CssStyleConverter.buildBulletCss(paragraph, writer.useInlineStyles, slide, ambient));
                            writer.writeText(paragraphTexts[i]);
                            writer.closeTag();
                        }
                    } else {
                        // An empty or single-blank paragraph still gets a non-breaking space
                        String str = paragraph.getRawText();
                        // A lone tab, vertical tab, LF or CR is excluded, so such a paragraph gets
                        // no non-breaking space here.
                        if (("").equals(str) || (str.length() == 1 && str.charAt(0) <= 32 && str.charAt(0) != 9 && str.charAt(0) != 11 && str.charAt(0) != 10 && str.charAt(0) != 13)) {
                            writer.writeText("\u00A0");
                        }
                    }
                    // Each portion becomes a span; strikethrough, underline and an external click
                    // hyperlink add nested s, u and a elements inside it, in that order.
                    for (int j = 0; j < paragraph.getPortions().getCount(); j++) {
                        Portion portion = (Portion) paragraph.getPortions().get_Item(j);
                        writer.openTag("span");

                        writer.writeAttribute("style", CssStyleConverter.buildPortionCss(portion.getPortionFormat(), writer.useInlineStyles, slide, ambient));


                        // Counts the nested elements opened for this portion so that the same
                        // number is closed before the span; struck and underlined text gives 2,
                        // closing u and then s.
                        int extraClosings = 0;

                        if ((portion.getPortionFormat().getStrikethroughType() != -1 && portion.getPortionFormat().getStrikethroughType() != 0)) {
                            writer.openTag("s");
                            extraClosings++;
                        }
                        if ((portion.getPortionFormat().getFontUnderline() != -1 && portion.getPortionFormat()
                                .getFontUnderline() != 0)) {
                            writer.openTag("u");
                            extraClosings++;
                        }
                        if (portion.getPortionFormat().getHyperlinkClick() != null
                                && portion.getPortionFormat().getHyperlinkClick()
                                .getExternalUrl() != null) {
                            writer.openTag("a");
                            writer.writeAttribute("href",
                                    portion.getPortionFormat().getHyperlinkClick()
                                            .getExternalUrl());
                            extraClosings++;
                        }


                        writer.writeText(portion.getRawText());


                        while ((extraClosings--) > 0)
                            writer.closeTag();


                        writer.closeTag();
                    }
                    // Ends the p or div opened at the top of this iteration.
                    writer.closeTag();
                }
                // Taken before the trailing blank line and EndFragment comment, so the fragment
                // ends right after the last paragraph.
                endFragmentPos = writer.output.getLength();
                if (options.getAddClipboardFragmentHeader()) {
                    writer.output.append("\r\n\r\n");
                    writer.writeComment("EndFragment");
                }
            }
            writer.closeTag();
        }
        writer.closeTag();
        // Taken after </html>, so EndHTML marks the end of all output.
        endHtmlPos = writer.output.getLength();

        // Each offset is patched in place, and the header keeps its length because every
        // placeholder and every formatted value is ten characters.
        if (options.getAddClipboardFragmentHeader()) {
            writeOffset(textOutput, START_HTML_POS, startHtmlPos);
            writeOffset(textOutput, END_HTML_POS, endHtmlPos);
            writeOffset(textOutput, START_FRAGMENT_POS, startFragmentPos);
            writeOffset(textOutput, END_FRAGMENT_POS, endFragmentPos);
        }
        return textOutput.toString();
    }

    private HtmlTextWriter(com.aspose.slides.ms.convert.text.TextBuilder textOutput, TextToHtmlConversionOptions options) {
        this.output = textOutput;
        this.options = options;
    }

    private void writeMeta(String name, String content) {
        openTag("meta");
        {
            writeAttribute("name", name);
            writeAttribute("content", content);
        }
        closeTag();
    }

    private void writeHttpEquivMeta(String httpEquivAttributeValue, String content) {
        openTag("meta");
        {
            writeAttribute("http-equiv", httpEquivAttributeValue);
            writeAttribute("content", content);
        }
        closeTag();
    }

    // Overwrites the placeholder at pos in the clipboard header with a ten-digit offset
    private static void writeOffset(com.aspose.slides.ms.convert.text.TextBuilder sb, int pos, int value) {
        // Pads to ten digits, e.g. 157 becomes 0000000157; offsets are non-negative int lengths
        // and never exceed ten digits, so the text fits the placeholder exactly.
        String s = com.aspose.slides.p6a2feef8.convert.IntConverter.format(value, "d10");
        for (int i = 0; i < s.length(); i++)
            sb.setCharAt(pos + i, s.charAt(i));
    }

    /**
     * Any pending start tag is finished first, so a child is nested simply by opening it. The name
     * is written directly to output and pushed on the stack.
     */
    private void openTag(String name) {
        if (tagOpen)
            closeTagStart();

        output.appendFormat("<{0}", name);
        tagOpen = true;

        tagStack.addItem(name);
    }

    /**
     * Finishes the pending start tag with '>' and leaves its element open on the stack.
     */
    private void closeTagStart() {
        tagOpen = false;
        writeRaw(">", false, false);
    }


    /**
     * Writes escaped text in batches: writtenTo marks how far the text has been copied, and each
     * special character flushes the pending range before its replacement is written.
     */
    private void writeText(String text) {
        if (tagOpen) {
            closeTagStart();
        }


        int writtenTo = 0;


        int i = 0;
        for (; i < text.length(); ) {
            char c = text.charAt(i);
            // Markup characters become entities, and plain ranges are written with no break
            // points, so words are never split across lines.
            if (c == '<') {

                if (writtenTo < i)
                    writeRange(text, writtenTo, i - writtenTo, false, false);


                writeRaw("&lt;", false, false);


                writtenTo = ++i;
            } else if (c == '>') {

                if (writtenTo < i)
                    writeRange(text, writtenTo, i - writtenTo, false, false);

                writeRaw("&gt;", false, false);

                writtenTo = ++i;
            } else if (c == '&') {


                if (writtenTo < i)
                    writeRange(text, writtenTo, i - writtenTo, false, false);

                writeRaw("&amp;", false, false);

                writtenTo = ++i;
            } else if (c <= 32) {

                if (writtenTo < i)
                    writeRange(text, writtenTo, i - writtenTo, false, false);


                // Each LF, CR or VT becomes its own <br/>, so a CRLF pair gives two line breaks.
                if (c == 10 || c == 13 || c == 11) {

                    openTag("br");

                    closeTag();

                    writtenTo = ++i;
                } else if (c == 9) {


                    // Finds the run of consecutive tabs; end - i is the tab count.
                    int end = i + 1;
                    for (; end < text.length() && text.charAt(end) == 9; end++) {
                    }

                    boolean tabs = (useInlineStyles);
                    if (tabs) {
                        openTag("span");

                        // Two tabs give mso-tab-count:2 followed by two pairs of non-breaking
                        // space and space, with a break allowed around each pair.
                        writeAttribute("style", com.aspose.slides.p6a2feef8.convert.StringHelper.format("mso-tab-count:{0}", end - i));

                        closeTagStart();
                    }

                    while (i < end) {
                        i++;
                        writeRaw("\u00A0 ", true, true);
                    }

                    if (tabs) {
                        closeTag();
                    }

                    writtenTo = i;
                } else {

                    // Other characters up to 32 form a run that stops at any tab or line-break
                    // character.
                    int end = i + 1;
                    for (; end < text.length() && text.charAt(end) <= 32 && text.charAt(end) != 9 && text.charAt(end) != 10 && text.charAt(end) != 13 && text.charAt(end) != 11; end++) {
                    }


                    // The span is added only for runs of two or more characters.
                    boolean spacerun = useInlineStyles;
                    if (spacerun) {
                        spacerun = (i + 1 < end);
                        if (spacerun) {
                            openTag("span");

                            writeAttribute("style", "mso-spacerun:yes");
                            closeTagStart();
                        }
                    }


                    // A run of n characters writes n - 1 non-breaking spaces, then writeSpace adds
                    // an ordinary space or a CRLF; three spaces give a spacerun span holding two
                    // non-breaking spaces, followed by one space.
                    while (i < end - 1) {
                        i++;
                        writeChar((char) 160, false, false);
                    }
                    if (spacerun) {
                        closeTag();
                    }

                    writeSpace();


                    writtenTo = ++i;
                }
            } else {
                i++;
            }
        }

        // Flushes the plain characters after the last special one, or the whole text if it has
        // none.
        if (writtenTo < i)
            writeRange(text, writtenTo, (int) i - writtenTo, false, false);
    }

    /**
     * Appends ' name="value"' to the pending start tag. It throws when no start tag is pending. A
     * null name or value writes nothing, so optional attributes can be passed straight through.
     */
    private void writeAttribute(String name, String value) {


        if (!tagOpen)
            throw new com.aspose.slides.p6a2feef8.convert.ApplicationException("Trying to write element without element tag opening");


        if (name == null || value == null)
            return;


        writeSpace();

        writeRaw(name, true, false);

        writeRaw("=\"", true, false);

        writeRaw(escapeAttribute(value), false, false);

        writeChar('"', false, false);
    }

    /**
     * Escapes only & and the double quote, and lets < and > through unchanged; the buffer reserves
     * the length plus an eighth, e.g. 45 for 40 characters.
     */
    private String escapeAttribute(String text) {
        com.aspose.slides.ms.convert.text.TextBuilder retval = new com.aspose.slides.ms.convert.text.TextBuilder(text.length() + (int) (text.length() >> 3));


        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                retval.append("&amp;");
            } else if (text.charAt(i) == '"') {
                retval.append("&quot;");
            } else {
                retval.appendChar(text.charAt(i));
            }
        }
        return retval.toString();
    }

    /**
     * An element with no content yet self-closes as '/>'; otherwise the end tag takes its name
     * from the top of the stack. Each call pops one name, so calls must pair with openTag calls.
     */
    private void closeTag() {

        if (tagOpen) {

            writeRaw("/>", false, false);
        } else {

            writeRaw(com.aspose.slides.p6a2feef8.convert.StringHelper.format("</{0}>", tagStack.get_Item(tagStack.size() - 1)), false, false);
        }


        tagStack.removeAt(tagStack.size() - 1);
        tagOpen = false;
    }

    private void writeComment(String text) {

        if (tagOpen)
            closeTagStart();


        // Splits the text into separate comments at each '--' by ending the comment there and
        // starting a new one.
        if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(text, "--") >= 0)
            text = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(text, "--", "-- -->\r\n<!-- ");


        output.append("\r\n<!-- ");
        output.append(text);
        output.append("-->\r\n");
        // The comment ends with CRLF, so the column restarts at zero.
        lineLength = 0;
    }

    private void writeRaw(String text, boolean canBreakBefore, boolean canBreakAfter) {
        writeRange(text, 0, (int) text.length(), canBreakBefore, canBreakAfter);
    }

    /**
     * Breaks before the range when the line is already full or the range would reach 80 columns,
     * e.g. a 6-character range at column 75 starts a new line. Breaks after it when it leaves the
     * line at 80 or more.
     */
    private void writeRange(String text, int start, int length, boolean canBreakBefore, boolean canBreakAfter) {

        if (canBreakBefore && (lineLength >= MAX_LINE_LENGTH || lineLength + length >= MAX_LINE_LENGTH)) {
            output.append("\r\n");
            lineLength = 0;
        }


        output.appendRange(text, start, length);
        lineLength += length;


        if (canBreakAfter && lineLength >= MAX_LINE_LENGTH) {
            output.append("\r\n");
            lineLength = 0;
        }
    }

    /**
     * Applies the writeRange break rule to a single character.
     */
    private void writeChar(char ch, boolean canBreakBefore, boolean canBreakAfter) {

        if (canBreakBefore && lineLength >= MAX_LINE_LENGTH) {
            output.append("\r\n");
            lineLength = 0;
        }


        output.appendChar(ch);
        lineLength++;


        if (canBreakAfter && lineLength >= MAX_LINE_LENGTH) {
            output.append("\r\n");
            lineLength = 0;
        }
    }

    /**
     * At 80 columns or more, a CRLF replaces the space rather than following it, so the break
     * itself separates the words.
     */
    private void writeSpace() {

        if (lineLength >= MAX_LINE_LENGTH) {
            output.append("\r\n");
            lineLength = 0;
        } else {

            output.appendChar(' ');
            lineLength++;
        }
    }
}
