/*
 * Walks a converted token tree and writes it as HTML through an HtmlTokenWriter, with one open
 * handler and one close handler per node kind (document, paragraph, list, table, cell, hyperlink,
 * span and so on). The private enter method opens a node's formatting tags and pushState closes
 * them, and each close handler must close what its open handler opened, in reverse order, for the
 * markup to nest properly. writeText renders character runs and may wrap a URL at the start of a
 * plain text run in an anchor. When options is set, anchor, head and image tags go through a
 * lazily created TagBuffer that can suppress them. spanStack and depth2 record suppressed anchors
 * so that closeHyperlink knows whether to write the end tag.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.java.Struct;

/**
 * Writes a converted token tree as HTML, turning URLs found in plain text
 * runs into hyperlinks.
 */
class HtmlContentWriter extends TokenTreeVisitor implements OutputProvider
{
    // The target token writer.
    private HtmlTokenWriter writer;
    // Values of the list "type" attribute, indexed by list numbering kind.
    private static String[] listNumberStyles;
    // Conversion options; when set, tags are routed through the tag buffer.
    private ConversionOptions options;
	/**
	 * Created on first use by writeText, openDocument, writeImage or openHyperlink, and only when
	 * options is non-null; closeHyperlink also uses it, for entries flagged as bracketed.
	 */
	private TagBuffer tagWriter;
    // A stack of opened anchors, to track how to close them.
    private SpanEntry[] spanStack;
    /**
     * Number of live entries in spanStack; slots at or above this index hold nothing the code
     * reads.
     */
    private int spanCount;
    // The current anchor nesting depth.
    private int depth2;
    // Provides the numbering of each list.
    private ListNumbering listInfo;
    // Flags the omission of the <html>, <head> and <body> tags.
    private boolean fragmentOnly;

    /**
     * Stores the writer, list numbering, fragment flag and options; the tag buffer and anchor
     * stack are built later, on demand.
     */
    HtmlContentWriter(HtmlTokenWriter writer, ListNumbering listInfo, boolean fragmentOnly, boolean displayText, ConversionOptions options)
    {
        this.writer = writer;
        this.listInfo = listInfo;
        this.fragmentOnly = fragmentOnly;
        this.options = options;
    }

    /**
     * Delegates to the token writer, so the writer must not have been released.
     */
    final boolean isOutputReady()
    {
        return writer.isOutputReady();
    }

    /**
     * Finishes the token writer only when the base parse succeeded; on failure the output is left
     * unfinished and false is returned.
     */
    public final boolean parse()
    {
        if (!super.parse())
        {
            return false;
        }

        writer.finish();
        return true;
    }

    /**
     * Reports false once release has cleared the writer, instead of failing.
     */
    public final boolean isBufferFull()
    {
        if (writer != null && writer.isBufferFull())
        {
            return true;
        }

        return false;
    }

    /**
     * Does nothing after release, because the writer reference is null by then.
     */
    public final void flushBuffer()
    {
        if (writer != null)
        {
            writer.flushBuffer();
        }
    }

    /**
     * Resets the writer before the base restart, closes the list numbering and sets the anchor
     * depth back to zero so a new pass starts outside any hyperlink.
     */
    public final void restart()
    {
        writer.reset();
        super.restart();
        if (listInfo != null)
        {
            listInfo.close();
        }

        depth2 = 0;
    }

    // Writes the character data of a node, recognising URLs at the start of text runs.
    protected final boolean writeText(TreeNode node)
    {
        // Positions run from node.getCount() up to node.getOffset(), and the loop ends only on an
        // exact match, so the cursor spans must add up to that distance.
        long offset = node.getCount();
        while (offset != node.getOffset())
        {
            ContentBuffer.BufferCursor cursor;
            // A copy of the cursor is taken so that writeRuns can move it without changing the
            // source buffer's own cursor.
            int count = (cursor = super.getSource().cursorAt(offset).copy()).getCount();
            switch (cursor.getKind())
            {
                // Each unit of a kind 8192 run emits one line break; when no tag is open, a Block
                // tag is opened first so the break has a container.
                case 8192:
                    while (count-- != 0)
                    {
                        if (writer.getDepth() == 0)
                        {
                            writer.openTag(OpCode.Block);
                        }

                        writer.breakLine(false);
                    }

                    break;

                // Kind 16384 runs are rendered by aligning to the tab stop count times.
                case 16384:
                    writer.alignToTabStop(count);
                    break;

                // Kind 24576 runs become count ordinary spaces; openParagraph tests the same kind
                // to spot a paragraph holding a single space.
                case 24576:
                    writer.writeSpaces(count);
                    break;

                // Kind 32768 runs become count non-breaking spaces.
                case 32768:
                    writer.writeNonBreakingSpaces(count);
                    break;

                // Kind 40960 runs hold character data, which may begin with a URL that is turned
                // into a link.
                case 40960:
                {
                    boolean url = false, fullUrl = false, backslash = false;
                    int start = 0, end = 0, length;
                    // URL detection is skipped inside a hyperlink (depth2 non-zero) and for runs
                    // of 10 or fewer or 4096 or more characters; those runs are written as they
                    // are, starting at position 0.
                    if (depth2 != 0 || count <= 10 || count >= (1 << 12))
                    {
                        int[] starts = new int[1];
                        int[] ends = new int[1];
                        ContentBuffer.BufferCursor[] cursors = new ContentBuffer.BufferCursor[1];
                        cursors[0] = cursor;
                        starts[0] = 0;
						ends[0] = 0;
                        writeRuns(starts, ends, cursors, count);
                        cursors[0].copyInto(cursor);
                    }
					else
					{
						char[] scratch;
						scratch = super.getSource().getScratch();
						// Only the first 10 characters are needed for the probes: start is at most
						// 3 and the deepest check reads start + 6, so index 9 is the last one
						// touched.
						cursor.copyChars(0, scratch, 0, 10);
						// Skip up to three opening brackets or quotes.
						while (start < 3)
						{
							if (scratch[start] != '<' &&
								scratch[start] != '"' &&
								scratch[start] != '\'' &&
								scratch[start] != '(' &&
								scratch[start] != '[')
							{
								break;
							}

							start++;
						}

						// Look for a known URL scheme, a "www." host or a UNC path.
						switch (scratch[start])
						{
							// Accepts "http:" and "https:" after the skipped brackets.
							case 'h':
								if (((scratch[start + 1] == 't')) &&
									((scratch[start + 2] == 't')) &&
									((scratch[start + 3] == 'p')))
								{
									if ((scratch[start + 4] == ':'))
									{
										url = true;
										break;
									}

									if (((scratch[start + 4] == 's')) &&
										((scratch[start + 5] == ':')))
									{
										url = true;
										break;
									}
								}

								break;
							// Accepts "mailto:" only when all seven characters match.
							case 'm':
								if (((scratch[start + 1] == 'a')) &&
									((scratch[start + 2] == 'i')) &&
									((scratch[start + 3] == 'l')))
								{
									if (((scratch[start + 4] == 't')) &&
										((scratch[start + 5] == 'o')))
									{
										if ((scratch[start + 6] == ':'))
										{
											url = true;
											break;
										}
									}
								}

								break;
							case 'f':
								if (((scratch[start + 1] == 't')) &&
									((scratch[start + 2] == 'p')))
								{
									if ((scratch[start + 3] == ':'))
									{
										url = true;
										break;
									}
								}
								else
								{
									if (((scratch[start + 1] == 'i')) &&
										((scratch[start + 2] == 'l')) &&
										((scratch[start + 3] == 'e')))
									{
										if (((scratch[start + 4] == ':')) &&
											((scratch[start + 5] == '/')))
										{
											if ((scratch[start + 6] == '/'))
											{
												url = true;
												break;
											}
										}
									}
								}

								break;
							case 'w':
								if (((scratch[start + 1] == 'w')) &&
									((scratch[start + 2] == 'w')) &&
									((scratch[start + 3] == '.')))
								{
									url = true;
									fullUrl = true;
								}

								break;
							case '\\':
								if (((scratch[start + 1] == '\\')) &&
									Character.isLetterOrDigit(scratch[start + 2]))
								{
									url = true;
									backslash = true;
								}
								break;
						}

						if (url)
						{
							length = 10 + cursor.copyChars(
								10, scratch, 10, scratch.length - 10);
							// Discard common trailing closing brackets or punctuation.
							while (
								scratch[length - 1] == '>' ||
								scratch[length - 1] == '"' ||
								scratch[length - 1] == '\'' ||
								scratch[length - 1] == ')' ||
								scratch[length - 1] == ']' ||
								scratch[length - 1] == '.' ||
								scratch[length - 1] == ',' ||
								scratch[length - 1] == ';')
							{
								length--;
							}

							if (start != 0)
							{
								// The leading brackets are written as plain text.
								writer.writeCharBuffer(scratch, 0, start);
							}

							// With options set, the anchor goes through the tag buffer, which may
							// suppress it; the closing tag is written only when the buffer did not
							// suppress the opening.
							if (options != null)
							{
								if ((this.tagWriter == null))
								{
									this.tagWriter = new TagBuffer(this);
								}

								this.tagWriter.writeTag(false, OpCode.Anchor, 
									false);

								String url2;
								url2 = new String(scratch, start, length - start);
								if (fullUrl)
								{
									url2 = "http://" + url2;
								}
								else if (backslash)
								{
									url2 = "file://" + url2;
								}

								this.tagWriter.writeAttribute(OpCode.Href, url2);

								this.tagWriter.endTag(false);

								// Any tag the writer still holds open is completed before the link
								// text is written, and again after the anchor closes.
								if (writer.hasPendingState())
								{
									writer.closeCurrentTag();
								}

								writer.writeCharBuffer(scratch, start, length - start);
								if (!this.tagWriter.isSuppressed())
								{
									writer.closeTag(OpCode.Anchor);
								}

								if (writer.hasPendingState())
								{
									writer.closeCurrentTag();
								}

							}
							else
							{
								// Without options, the anchor is written directly: the optional
								// prefix and the URL characters are appended as one href value
								// before the tag is closed.
								writer.openTag(OpCode.Anchor);
								writer.writeTagName(OpCode.Href);
								if (fullUrl)
								{
									writer.setAttributeValue("http://");
								}
								else if (backslash)
								{
									writer.setAttributeValue("file://");
								}

								writer.setAttributeValueChars(scratch, start, length - start);
								writer.closeCurrentTag();
								writer.writeCharBuffer(scratch, start, length - start);
								writer.closeTag(
									OpCode.Anchor);
							}

							// end marks where plain output resumes; with the 16-character example,
							// end is 14, so writeRuns later writes the trailing ")." as ordinary
							// text.
							end = length + 0;
							if (end == count)
							{
								// The whole run was the URL.
								offset = (offset & 0xffffffffL) + (cursor.getSpan() & 0xffffffffL);
								continue;
							}
						}

                    	// When no URL was found, end stays 0, so the whole run, brackets included,
                    	// is written from its start.
                    	int[] starts = new int[1];
						int[] ends = new int[1];
						ContentBuffer.BufferCursor[] cursors = new ContentBuffer.BufferCursor[1];
						cursors[0] = cursor;
						starts[0] = start;
						ends[0] = end;
						writeRuns(starts, ends, cursors, count);
						cursors[0].copyInto(cursor);
					}
                    break;
                }

                default:
                    break;
            }

            // Both values are masked to unsigned 32 bits before being added, so positions above
            // 2^31 are not treated as negative.
            offset = (offset & 0xffffffffL) + (cursor.getSpan() & 0xffffffffL);
        }

        return true;
    }

    // Releases internal data.
    protected final void release(boolean disposing)
    {
        if (writer != null)
        {
            if (writer != null)
            {
                writer.dispose();
            }
        }
        writer = null;
        super.release(disposing);
    }

    /**
     * Mirrors openParagraph: property 12 non-zero closes a Preformatted block, a non-zero
     * multi-value n in property 27 closes n paragraphs, and otherwise a single paragraph is closed
     * together with its formatting tags.
     */
    protected final void closeParagraph(TreeNode node)
    {
        CssValue nWidth, nCellSpan;
        nWidth = node.getProperty(12).copy();
        nCellSpan = node.getProperty(27).copy();
        if (!nWidth.isNull() && nWidth.isNonZero())
        {
            writer.closeTag(OpCode.Preformatted);
        }
        else if (!nCellSpan.isNull() && nCellSpan.getMultiValue() != 0)
        {
            // Closes as many paragraphs as openParagraph opened for the same property value, for
            // example three for a value of 3.
            for (int i = 0; i < nCellSpan.getMultiValue(); i++)
            {
                writer.closeTag(OpCode.Paragraph);
            }
        }
        else
        {
            // openParagraph opens formatting before the paragraph when getOffset() is 0 and after
            // it otherwise, so the order here is reversed to keep the tags nested; both calls must
            // see the same getOffset() value.
            if (super.getOffset() != 0)
            {
                pushState(node.copy());
            }

            writer.closeTag(OpCode.Paragraph);
            if (super.getOffset() == 0)
            {
                pushState(node.copy());
            }
        }

        // Each paragraph ends with a line break in the output, whichever branch ran.
        writer.breakLine(true);
    }

    /**
     * Closes the root formatting first, lets the list numbering handler write its trailing output,
     * and then closes what openDocument opened.
     */
    protected final void closeDocument(TreeNode node)
    {
        pushState(node.copy());
        if (listInfo != null)
        {
            if (listInfo.hasFilterChain())
            {
                listInfo.processWithHandler(false, writer);
            }
        }

        // A full document closes body and html; a fragment closes the "BodyFragment" paragraph
        // that openDocument opened.
        if (!fragmentOnly)
        {
            writer.breakLine(true);
            writer.closeTag(OpCode.Body);
            writer.breakLine(true);
            writer.closeTag(OpCode.Html);
        }
        else
        {
            writer.breakLine(true);
            writer.closeTag(OpCode.Paragraph);
        }

        writer.breakLine(true);
    }

    protected final void startTree()
    {
    }

    /**
     * Blocks are closed exactly like paragraphs; the offset is not used.
     */
    protected final void closeBlock(TreeNode node, int offset)
    {
        closeParagraph(node.copy());
    }

    protected final void closeRun(TreeNode node)
    {
        pushState(node.copy());
    }

    /**
     * Undoes openHyperlink, writing the anchor end tag unless that anchor was recorded as
     * suppressed.
     */
    protected final void closeHyperlink(TreeNode node, int offset)
    {
        boolean emitted = false, bracketed = false;
        // Decremented first so that it equals the depth openHyperlink recorded before
        // incrementing.
        depth2--;
        if (spanCount != 0)
        {
            // Only the top entry is examined, and only when its depth matches; anchors that were
            // never recorded keep both flags false and get a normal end tag.
            if (spanStack[spanCount - 1].depth == depth2)
            {
                spanCount--;
                emitted = spanStack[spanCount].emitted;
                bracketed = spanStack[spanCount].bracketed;
            }
        }

        // A bracketed entry closes through the tag buffer and passes the emitted flag along;
        // otherwise the end tag is written directly unless the opening was suppressed.
        if (bracketed)
        {
            this.tagWriter.writeTag(true, OpCode.Anchor, emitted);
            this.tagWriter.endTag(false);
        }
        else
        {
            if (!emitted)
            {
                writer.closeTag(OpCode.Anchor);
            }
        }

        if (writer.hasPendingState())
        {
            writer.closeCurrentTag();
        }
    }

    protected final void closeTextSpan(TreeNode node)
    {
        pushState(node.copy());
    }

    /**
     * Uses the same property 42 test as openList, so a null value or enum value 1 closes an
     * unordered list and any other value an ordered one.
     */
    protected final void closeList(TreeNode node)
    {
        pushState(node.copy());
        CssValue listType;
        listType = node.getProperty(42).copy();
        writer.breakLine(true);
        if (listType.isNull() || listType.getEnumValue() == 1)
        {
            writer.closeTag(OpCode.UnorderedList);
        }
        else
        {
            writer.closeTag(OpCode.OrderedList);
        }

        writer.breakLine(true);
    }

    /**
     * Closes item formatting before the item tag, the reverse of openListItem.
     */
    protected final void closeListItem(TreeNode node)
    {
        pushState(node.copy());
        writer.closeTag(OpCode.ListItem);
        writer.breakLine(true);
    }

    /**
     * Table formatting is not entered by openTable, so only the tag and surrounding line breaks
     * are written.
     */
    protected final void closeTable()
    {
        writer.breakLine(true);
        writer.closeTag(OpCode.Table);
        writer.breakLine(true);
    }

    protected final void closeDivision(TreeNode node, int offset)
    {
        pushState(node.copy());
        writer.breakLine(true);
        writer.closeTag(OpCode.Division);
        writer.breakLine(true);
    }

    /**
     * A cell whose property 16 is non-zero wrote nothing in openTableCell, so nothing is closed
     * here either; the two tests must stay the same.
     */
    protected final void closeTableCell(TreeNode node)
    {
        CssValue textColor;
        textColor = node.getProperty(16).copy();
        if (textColor.isNull() || !textColor.isNonZero())
        {
            pushState(node.copy());
            writer.closeTag(OpCode.TableCell);
            writer.breakLine(true);
        }

        node.getProperty(25);
    }

    protected final void closeTableRow(TreeNode node, int offset)
    {
        writer.breakLine(true);
        writer.closeTag(OpCode.TableRow);
        writer.breakLine(true);
    }

    /**
     * Pending spaces are flushed before the mark's formatting tags are closed, so they end up
     * inside those tags.
     */
    protected final void closeMark(TreeNode node)
    {
        writer.flushPendingSpace();
        pushState(node.copy());
    }

    protected final void closeAttributeRun(TreeNode node)
    {
        pushState(node.copy());
    }

    /**
     * Opens a paragraph-like element chosen by properties 12 and 27 in the same order
     * closeParagraph tests them; returns false only in the single-space case below, after the
     * paragraph has already been closed.
     */
    protected final boolean openParagraph(TreeNode node, int offset)
    {
        writer.breakLine(true);
        CssValue cellWidth, cellSpan;
        cellWidth = node.getProperty(12).copy();
        cellSpan = node.getProperty(27).copy();
        // A non-zero property 12 gives a Preformatted block without paragraph styling; a non-zero
        // multi-value in property 27 opens that many nested paragraphs.
        if (!cellWidth.isNull() && cellWidth.isNonZero())
        {
            writer.openTag(OpCode.Preformatted);
        }
        else if (!cellSpan.isNull() && cellSpan.getMultiValue() != 0)
        {
            for (int i = 0; i < cellSpan.getMultiValue(); i++)
            {
                writer.openTag(OpCode.Paragraph);
            }
        }
        else
        {
            CssValue margTop, margBottom, margLeft, margRight, padLeft, padRight, indent, align, backColor, dir;
            // With getOffset() 0 the formatting wraps the paragraph and the paragraph gets class
            // "PlainText"; otherwise the formatting is opened inside it.
            if (super.getOffset() == 0)
            {
                enter(node.copy());
            }

            writer.openTag(OpCode.Paragraph);
            if (super.getOffset() == 0)
            {
                writer.writeStartTag(OpCode.Class, "PlainText");
            }

            margTop = node.getProperty(30).copy();
            margBottom = node.getProperty(31).copy();
            margLeft = node.getProperty(28).copy();
            margRight = node.getProperty(29).copy();
            padLeft = node.getProperty(32).copy();
            padRight = node.getProperty(33).copy();
            indent = node.getProperty(24).copy();
            align = node.getProperty(23).copy();
            backColor = node.getProperty(25).copy();
            dir = node.getProperty(11).copy();
            // Property 11 maps to dir: non-zero gives "rtl", zero gives "ltr".
            if (!dir.isNull())
            {
                writer.writeStartTag(OpCode.Dir, dir.isNonZero()? "rtl" : "ltr");
            }

            // Every set property adds one "name: N pt; " part to a single style attribute, for
            // example a top margin of 6 and an indent of 2 give "margin-top: 6pt; text-indent:
            // 2pt; ".
            if (!margTop.isNull() || !margBottom.isNull() || !margLeft.isNull() ||
                !margRight.isNull() || !padLeft.isNull() || !padRight.isNull() ||
                !indent.isNull() || !align.isNull() || !backColor.isNull())
            {
                writer.writeTagName(OpCode.Style);
                if (!margTop.isNull())
                {
                    writer.setAttributeValue("margin-top: ");
                    writer.setAttributeValue(Integer.toString(margTop.getWholeEms()));
                    writer.setAttributeValue("pt; ");
                }

                if (!margBottom.isNull())
                {
                    writer.setAttributeValue("margin-bottom: ");
                    writer.setAttributeValue(Integer.toString(margBottom.getWholeEms()));
                    writer.setAttributeValue("pt; ");
                }

                if (!margLeft.isNull())
                {
                    writer.setAttributeValue("margin-left: ");
                    writer.setAttributeValue(Integer.toString(margLeft.getWholeEms()));
                    writer.setAttributeValue("pt; ");
                }

                if (!margRight.isNull())
                {
                    writer.setAttributeValue("margin-right: ");
                    writer.setAttributeValue(Integer.toString(margRight.getWholeEms()));
                    writer.setAttributeValue("pt; ");
                }

                if (!padLeft.isNull())
                {
                    writer.setAttributeValue("padding-left: ");
                    writer.setAttributeValue(Integer.toString(padLeft.getWholeEms()));
                    writer.setAttributeValue("pt; ");
                }

                if (!padRight.isNull())
                {
                    writer.setAttributeValue("padding-right: ");
                    writer.setAttributeValue(Integer.toString(padRight.getWholeEms()));
                    writer.setAttributeValue("pt; ");
                }

                if (!indent.isNull())
                {
                    writer.setAttributeValue("text-indent: ");
                    writer.setAttributeValue(Integer.toString(indent.getWholeEms()));
                    writer.setAttributeValue("pt; ");
                }

                // The alignment enum indexes AlignmentTable.alignments; values at or past its end
                // add no text-align.
                if (!align.isNull())
                {
                    if (align.getEnumValue() < AlignmentTable.alignments.length)
                    {
                        writer.setAttributeValue("text-align: ");
                        writer.setAttributeValue(AlignmentTable.alignments[align.getEnumValue()].cssName);
                        writer.setAttributeValue("; ");
                    }
                }

                if (!backColor.isNull())
                {
                    writer.setAttributeValue("background-color: ");
                    // Each colour channel is written as two uppercase hex digits, so red 255,
                    // green 128, blue 0 gives "#FF8000;".
                    writer.setAttributeValue(StringHelper.format(
                        "#{0:X2}{1:X2}{2:X2};",
                        new Object[]{_Long.valueOf(backColor.getColor().red()),
                        _Long.valueOf(backColor.getColor().green()),
                        _Long.valueOf(backColor.getColor().blue())}));

                    writer.setAttributeValue("pt; ");
                }
            }

            if (super.getOffset() != 0)
            {
                enter(node.copy());
            }
        }

        // A paragraph with no children gets a non-breaking space so it still takes up a line.
        if (node.getLastChild().isNil())
        {
            writer.setAttributeValue('\u00A0');
        }
        else
        {
            TreeNode existing;
            // A lone single-space child: write a filler space and close the paragraph here.
            if (TreeNode.sameNode(node.getLastChild(), node.getChild()))
            {
                // Applies only when the single child has tag 30 and spans exactly one position
                // (count + 1 equals offset) of the kind that writeText renders as spaces.
                if (node.getLastChild().getTag() == 30)
                {
                    existing = node.getLastChild().copy();
                    if (((existing.getCount() & 0xFFFFFFFFL) + 1L) == (existing.getOffset() & 0xFFFFFFFFL))
                    {
                        if (super.getSource().cursorAt(existing.getCount()).getKind() == 24576)
                        {
                            writer.setAttributeValue('\u00A0');
                            closeParagraph(node.copy());
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Writes the document prologue: html, head with meta data and body, or a fragment paragraph
     * when fragmentOnly is set, then the list numbering start output and the root formatting.
     */
    protected final boolean openDocument(TreeNode node)
    {
        if (!this.fragmentOnly)
        {
            int pendingClose = 0;
            int headersDone = 0;
            boolean skipped = false;
            writer.openTag(OpCode.Html);
            // With options set, the head start tag goes through the tag buffer; if the buffer
            // suppressed it, skipped is set and the head end tag is left out below.
            if ((options != null))
            {
                if ((this.tagWriter == null))
                {
                    this.tagWriter = new TagBuffer(this);
                }

                this.tagWriter.writeTag(false, OpCode.Head, 
                    false);
            }
            else
            {
                writer.openTag(OpCode.Head);
            }

            if ((options != null))
            {
                this.tagWriter.endTag(false);
                if (this.tagWriter.isSuppressed())
                {
                    skipped = true;
                }
            }

            if (headersDone == 0)
            {
                // When the writer wraps its output, a meta tag declares the content type, with a
                // charset name looked up through CharsetInfo.forCodePage.
                if (writer.isWrappingOutput())
                {
                    writer.openTag(OpCode.Meta);
                    writer.writeStartTag(OpCode.HttpEquiv, "Content-Type");
                    writer.writeTagName(OpCode.Content);
                    writer.writeRaw("text/html; charset=");
                    writer.setAttributeValue(CharsetInfo.forCodePage(
                        writer.getCurrentRange().getCharCount()).getName());

                    writer.breakLine(true);
                }

                writer.openTag(OpCode.Meta);
                writer.breakLine(true);
                // The visitor's name, when present, is written into the head as an HTML comment.
                if (super.getName() != null)
                {
                    writer.writeText("<!-- " + super.getName() + " -->");
                    writer.breakLine(true);
                }
            }

            if (pendingClose != 0)
            {
                this.tagWriter.writeTag(true, OpCode.Head, skipped);
                this.tagWriter.endTag(false);
            }
            else
            {
                // A head whose opening was suppressed gets no closing tag either, so the output
                // stays balanced.
                if (!skipped)
                {
                    writer.closeTag(OpCode.Head);
                    writer.breakLine(true);
                }
            }

            writer.openTag(OpCode.Body);
            writer.breakLine(true);
        }
        else
        {
            // In fragment mode no html, head or body tags are written; this paragraph is closed by
            // closeDocument.
            writer.openTag(OpCode.Paragraph);
            // Class used to style the fragment later.
            writer.writeStartTag(
                OpCode.Class,
                "BodyFragment");

            writer.breakLine(true);
        }

        // The list numbering handler writes its start output only when it has a pending stream.
        if (listInfo != null)
        {
            if (listInfo.isPendingStream())
            {
                listInfo.processWithHandler(true, writer);
            }
        }

        // Root formatting is opened last, inside body or the fragment paragraph, and closed first
        // by closeDocument.
        enter(node.copy());
        return true;
    }

    protected final boolean isPlainTextMode()
    {
        return false;
    }

    /**
     * Writes a br tag on a fresh line, plus a further line break when no tag is open.
     */
    protected final void writeLineBreak()
    {
        writer.breakLine(true);
        writer.openTag(OpCode.LineBreak);
        if (writer.getDepth() == 0)
        {
            writer.breakLine(true);
        }
    }

    /**
     * Writes an img tag with src from property 49 and width and height in whole pixels from
     * properties 36 and 37, through the tag buffer when options is set.
     */
    protected final void writeImage(TreeNode node, int offset)
    {
        CssValue nValue;
        if (options != null)
        {
            if ((tagWriter == null))
            {
                tagWriter = new TagBuffer(this);
            }

            tagWriter.writeTag(false, OpCode.Image, false);
        }
        else
        {
            writer.openTag(OpCode.Image);
        }

        // The property holds a reference that the source resolves to its text, which becomes the
        // src value.
        nValue = node.getProperty(49).copy();
        if (!nValue.isNull())
        {
            String url;
            url = super.getSource().namedOf(nValue.copy()).getText();
            if (options != null)
            {
                tagWriter.writeAttribute(OpCode.Src, url);
            }
            else
            {
                writer.writeTagName(OpCode.Src);
                writer.setAttributeValue(url);
            }
        }

        // Image width.
        node.getProperty(36).copyTo(nValue);
        if (!nValue.isNull())
        {
            if (options != null)
            {
                tagWriter.writeAttribute(OpCode.Width, Integer.toString(nValue.getWholePixels()));
            }
            else
            {
                writer.writeTagName(OpCode.Width);
                writer.setAttributeValue(Integer.toString(nValue.getWholePixels()));
            }
        }

        // Image height.
        node.getProperty(37).copyTo(nValue);
        if (!nValue.isNull())
        {
            if (options != null)
            {
                tagWriter.writeAttribute(OpCode.Height, Integer.toString(nValue.getWholePixels()));
            }
            else
            {
                writer.writeTagName(OpCode.Height);
                writer.setAttributeValue(Integer.toString(nValue.getWholePixels()));
            }
        }

        // Only the tag buffer path needs an explicit end; endTag is passed true here, unlike the
        // anchor and head calls.
        if (options != null)
        {
            tagWriter.endTag(true);
        }

        if (writer.hasPendingState())
        {
            writer.closeCurrentTag();
        }
    }

    /**
     * Opens a column tag with an optional pixel width and background colour; no formatting is
     * entered and no close handler appears among these methods.
     */
    protected final void openColumn(TreeNode node)
    {
        CssValue nValue;
        writer.openTag(OpCode.Column);
        nValue = node.getProperty(36).copy();
        if (!nValue.isNull())
        {
            writer.writeStartTag(
                OpCode.Width,
                Integer.toString(nValue.getWholePixels()));
        }

        CssValue backColor;
        backColor = node.getProperty(25).copy();
        if (!backColor.isNull())
        {
            writer.writeTagName(OpCode.Style);
            if (!backColor.isNull())
            {
                writer.setAttributeValue("background-color: ");
                writer.setAttributeValue(StringHelper.format(
                    "#{0:X2}{1:X2}{2:X2}; ",
                    new Object[]{_Long.valueOf(backColor.getColor().red()),
                    _Long.valueOf(backColor.getColor().green()),
                    _Long.valueOf(backColor.getColor().blue())}));
            }
        }

        writer.breakLine(true);
    }

    /**
     * Cell paragraphs are handled exactly like ordinary paragraphs.
     */
    protected final boolean openCellParagraph(TreeNode node, int offset)
    {
        return openParagraph(node.copy(), offset);
    }

    protected final boolean openRun(TreeNode node)
    {
        enter(node.copy());
        return true;
    }

    /**
     * Opens an anchor with name from property 48 and href from property 46; when the tag buffer
     * suppresses it, an entry is pushed so closeHyperlink skips the end tag.
     */
    protected final boolean openHyperlink(TreeNode node)
    {
        boolean emitted = false;
        boolean bookmarked = false;
        boolean bracketed = false;
        CssValue nValue;
        if (options != null)
        {
            if ((tagWriter == null))
            {
                tagWriter = new TagBuffer(this);
            }

            tagWriter.writeTag(false, OpCode.Anchor, false);
        }
        else
        {
            writer.openTag(OpCode.Anchor);
        }

        // Property values are references that the source resolves to their text before they are
        // written.
        nValue = node.getProperty(48).copy();
        if (!nValue.isNull())
        {
            String id;
            id = super.getSource().namedOf(nValue.copy()).getText();
            if (options != null)
            {
                tagWriter.writeAttribute(OpCode.Name, id);
            }
            else
            {
                writer.writeTagName(OpCode.Name);
                writer.setAttributeValue(id);
            }
        }

        node.getProperty(46).copyTo(nValue);
        if (!nValue.isNull())
        {
            String url;
            url = super.getSource().namedOf(nValue.copy()).getText();
            if (options != null)
            {
                tagWriter.writeAttribute(OpCode.Href, url);
            }
            else
            {
                writer.writeTagName(OpCode.Href);
                writer.setAttributeValue(url);
            }
        }

        // isSuppressed is read right after endTag, so it reflects this anchor; emitted then means
        // the anchor start tag was not written.
        if (options != null)
        {
            tagWriter.endTag(false);
            if (tagWriter.isSuppressed())
            {
                emitted = true;
            }

            if (emitted || bracketed)
            {
                // Remember how to close this anchor.
                if (spanStack == null)
                {
                    // The stack starts with 4 slots and doubles when full (4, 8, 16); slot fields
                    // are set without allocating, so StructArrays.create must fill every slot with
                    // an instance.
                    spanStack = (SpanEntry[]) StructArrays.create(SpanEntry.class, 4);
                }
                else if (spanStack.length == spanCount)
                {
                    SpanEntry[] larger;
                    larger = (SpanEntry[]) StructArrays.create(SpanEntry.class, spanStack.length << 1);
                    System.arraycopy(spanStack, 0, larger, 0, spanCount);
                    spanStack = larger;
                }

                // The depth is recorded before depth2 is incremented, which is the value
                // closeHyperlink gets after its decrement.
                spanStack[spanCount].depth = depth2;
                spanStack[spanCount].emitted = emitted;
                spanStack[spanCount].bracketed = bracketed;
                spanCount++;
            }
        }

        if (writer.hasPendingState())
        {
            writer.closeCurrentTag();
        }

        // While depth2 is non-zero, writeText does not look for URLs, so no nested anchor is
        // created inside a link.
        depth2++;
        if (!bookmarked)
        {
            return true;
        }

        return false;
    }

    protected final boolean openTextSpan(TreeNode node)
    {
        enter(node.copy());
        return true;
    }

    /**
     * Opens ul or ol from property 42, adds dir, type and start attributes, then a style with zero
     * vertical margins plus optional background colour and side margins, and finally enters the
     * list formatting.
     */
    protected final boolean openList(TreeNode node)
    {
        CssValue stuck, nIndentLeft, nIndentRight, nValue, nTipType, nPage;
        writer.breakLine(true);
        stuck = node.getProperty(25).copy();
        nIndentLeft = node.getProperty(28).copy();
        nIndentRight = node.getProperty(29).copy();
        nValue = node.getProperty(11).copy();
        nTipType = node.getProperty(42).copy();
        nPage = node.getProperty(43).copy();
        boolean unordered = true;
        // A null value or enum value 1 selects an unordered list; closeList makes the same choice.
        if (!nTipType.isNull() && nTipType.getEnumValue() != 1)
        {
            writer.openTag(OpCode.OrderedList);
            unordered = false;
        }
        else
        {
            writer.openTag(OpCode.UnorderedList);
        }

        if (!nValue.isNull())
        {
            writer.writeStartTag(OpCode.Dir, nValue.isNonZero()? "rtl" : "ltr");
        }

        // Enum value 2 writes no type attribute; values 3 to 6 map through listNumberStyles, for
        // example 5 gives type="i".
        if (!unordered && nTipType.getEnumValue() != 2)
        {
            writer.writeStartTag(
                OpCode.ListType,
                listNumberStyles[nTipType.getEnumValue()]);
        }

        // A start attribute is added only for ordered lists whose property 43 is set and not 1; a
        // value of 5 gives start="5".
        if (!unordered && !nPage.isNull() && nPage.getMultiValue() != 1)
        {
            writer.writeStartTag(OpCode.Start, Integer.toString(nPage.getMultiValue()));
        }

        // Margins are always set to 0pt top and bottom so that list spacing does not depend on
        // browser defaults.
        writer.writeTagName(OpCode.Style);
        writer.setAttributeValue("margin-top: 0pt; ");
        writer.setAttributeValue("margin-bottom: 0pt; ");
        if (!stuck.isNull())
        {
            writer.setAttributeValue("background-color: ");
            writer.setAttributeValue(StringHelper.format(
                "#{0:X2}{1:X2}{2:X2};",
                new Object[]{_Long.valueOf(stuck.getColor().red()),
                _Long.valueOf(stuck.getColor().green()),
                _Long.valueOf(stuck.getColor().blue())}));
        }

        if (!nIndentLeft.isNull())
        {
            writer.setAttributeValue("margin-left: ");
            writer.setAttributeValue(Integer.toString(nIndentLeft.getWholeEms()));
            writer.setAttributeValue("pt; ");
        }

        if (!nIndentRight.isNull())
        {
            writer.setAttributeValue("margin-right: ");
            writer.setAttributeValue(Integer.toString(nIndentRight.getWholeEms()));
            writer.setAttributeValue("pt; ");
        }

        writer.breakLine(true);
        enter(node.copy());
        return true;
    }

    /**
     * Writes the li tag with optional top and bottom margins, then enters item formatting, which
     * closeListItem closes before the tag.
     */
    protected final boolean openListItem(TreeNode node)
    {
        CssValue margTop, margBottom;
        writer.breakLine(true);
        writer.openTag(OpCode.ListItem);
        margTop = node.getProperty(30).copy();
        margBottom = node.getProperty(31).copy();
        if (!margTop.isNull() || !margBottom.isNull())
        {
            writer.writeTagName(OpCode.Style);
            if (!margTop.isNull())
            {
                writer.setAttributeValue("margin-top: ");
                writer.setAttributeValue(Integer.toString(margTop.getWholeEms()));
                writer.setAttributeValue("pt; ");
            }

            if (!margBottom.isNull())
            {
                writer.setAttributeValue("margin-bottom: ");
                writer.setAttributeValue(Integer.toString(margBottom.getWholeEms()));
                writer.setAttributeValue("pt; ");
            }
        }

        enter(node.copy());
        return true;
    }

    /**
     * Always writes border="1" and a collapsed one-unit border style; width, dir, left margin and
     * background colour are added only when set.
     */
    protected final boolean openTable(TreeNode node)
    {
        CssValue width, leftIndent, backColor, dir;
        writer.breakLine(true);
        writer.openTag(OpCode.Table);
        writer.writeStartTag(OpCode.Border, "1");
        width = node.getProperty(36).copy();
        if (!width.isNull())
        {
            writer.writeStartTag(
                OpCode.Width,
                Integer.toString(width.getWholePixels()));
        }

        dir = node.getProperty(11).copy();
        if (!dir.isNull())
        {
            writer.writeStartTag(OpCode.Dir, dir.isNonZero()? "rtl" : "ltr");
        }

        writer.writeTagName(OpCode.Style);
        writer.setAttributeValue("border:1 solid; border-collapse:collapse; ");
        leftIndent = node.getProperty(28).copy();
        backColor = node.getProperty(25).copy();
        if (!leftIndent.isNull() || !backColor.isNull())
        {
            if (!leftIndent.isNull())
            {
                writer.setAttributeValue("margin-left: ");
                writer.setAttributeValue(Integer.toString(leftIndent.getWholeEms()));
                writer.setAttributeValue("pt; ");
            }

            if (!backColor.isNull())
            {
                writer.setAttributeValue("background-color: ");
                writer.setAttributeValue(StringHelper.format(
                    "#{0:X2}{1:X2}{2:X2}; ",
                    new Object[]{_Long.valueOf(backColor.getColor().red()),
                    _Long.valueOf(backColor.getColor().green()),
                    _Long.valueOf(backColor.getColor().blue())}));
            }
        }

        writer.breakLine(true);
        return true;
    }

    protected final boolean openDivision(TreeNode node, int offset)
    {
        writer.breakLine(true);
        writer.openTag(OpCode.Division);
        writer.breakLine(true);
        enter(node.copy());
        return true;
    }

    /**
     * Skips the whole cell when property 16 is non-zero; otherwise writes td with colspan and
     * rowspan only for values other than 1.
     */
    protected final boolean openTableCell(TreeNode node)
    {
        CssValue mergeRun, colSpan, rowSpan, backColor;
        mergeRun = node.getProperty(16).copy();
        colSpan = node.getProperty(44).copy();
        rowSpan = node.getProperty(45).copy();
        if (mergeRun.isNull() || !mergeRun.isNonZero())
        {
            writer.breakLine(true);
            writer.openTag(OpCode.TableCell);
            if (!colSpan.isNull())
            {
                if (colSpan.getMultiValue() != 1)
                {
                    writer.writeStartTag(
                        OpCode.ColSpan,
                        Integer.toString(colSpan.getMultiValue()));
                }
            }

            if (!rowSpan.isNull())
            {
                if (rowSpan.getMultiValue() != 1)
                {
                    writer.writeStartTag(
                        OpCode.RowSpan,
                        Integer.toString(rowSpan.getMultiValue()));
                }
            }

            backColor = node.getProperty(25).copy();
            if (!backColor.isNull())
            {
                writer.writeTagName(OpCode.Style);
                if (!backColor.isNull())
                {
                    writer.setAttributeValue("background-color: ");
                    writer.setAttributeValue(StringHelper.format(
                        "#{0:X2}{1:X2}{2:X2}; ",
                        new Object[]{_Long.valueOf(backColor.getColor().red()),
                        _Long.valueOf(backColor.getColor().green()),
                        _Long.valueOf(backColor.getColor().blue())}));
                }
            }

            enter(node.copy());
            // An empty cell gets &nbsp; so that it still renders with a border.
            if (node.getLastChild().isNil())
            {
                writer.writeText("&nbsp;");
            }
        }

        return true;
    }

    /**
     * Writes a tr tag with an optional pixel height and background colour; closeTableRow writes
     * the matching end tag.
     */
    protected final boolean openTableRow(TreeNode node, int offset)
    {
        writer.breakLine(true);
        writer.openTag(OpCode.TableRow);
        CssValue fixedHeight, backColor;
        fixedHeight = node.getProperty(37).copy();
        if (!fixedHeight.isNull())
        {
            writer.writeStartTag(
                OpCode.Height,
                Integer.toString(fixedHeight.getWholePixels()));
        }

        backColor = node.getProperty(25).copy();
        if (!backColor.isNull())
        {
            writer.writeTagName(OpCode.Style);
            if (!backColor.isNull())
            {
                writer.setAttributeValue("background-color: ");
                writer.setAttributeValue(StringHelper.format(
                    "#{0:X2}{1:X2}{2:X2}; ",
                    new Object[]{_Long.valueOf(backColor.getColor().red()),
                    _Long.valueOf(backColor.getColor().green()),
                    _Long.valueOf(backColor.getColor().blue())}));
            }
        }

        writer.breakLine(true);
        return true;
    }

    /**
     * Opens the mark's formatting and then completes the writer's current tag.
     */
    protected final boolean openMark(TreeNode node)
    {
        enter(node.copy());
        writer.finishTag();
        return true;
    }

    // Writes a symbol character as a numeric character reference.
    protected final boolean writeSymbol(TreeNode node)
    {
        CssValue valSymbol;
        String name;
        valSymbol = node.getProperty(50).copy();
        // A symbol node without property 50 writes nothing and returns false, and its formatting
        // is not entered.
        if (valSymbol.isNull())
        {
            return false;
        }

        name = super.getSource().namedOf(valSymbol.copy()).getText();
        enter(node.copy());
        // Only the first character of the symbol name is written, as a decimal character
        // reference. For example, 'A' becomes "&#65;".
        writer.writeText(StringHelper.format("&#{0};", new Object[]{_Integer.valueOf(name.charAt(0))}));
        return true;
    }

    // Opens the formatting tags for the properties of a node.
    private void enter(TreeNode node)
    {
        PropertyCursor iter;
        PropertyEntry value;
        // A node with no open properties writes nothing.
        if (!(iter = node.getOpenProperties().iterator()).hasNext())
        {
            return;
        }

        // value is a single working entry; later properties are copied into it, and the loop
        // advances only at its end, so a property can be dispatched again with continue.
        value = iter.next().duplicate();
        while (true)
        {
            // For example, properties bold, colour, size and italic give a b tag, one font tag
            // carrying color and size, and an i tag, in that order.
            switch (value.getValue())
            {
                case 2:
                    if (value.getData().isNonZero())
                    {
                        writer.openTag(OpCode.Bold);
                    }
                    break;
                case 3:
                    if (value.getData().isNonZero())
                    {
                        writer.openTag(OpCode.Italic);
                    }
                    break;
                case 4:
                    if (value.getData().isNonZero())
                    {
                        writer.openTag(OpCode.DoubleStrike);
                    }
                    break;
                case 5:
                    if (value.getData().isNonZero())
                    {
                        writer.openTag(OpCode.Strike);
                    }
                    break;
                case 6:
                    if (value.getData().isNonZero())
                    {
                        writer.openTag(OpCode.Underline);
                    }
                    break;
                case 7:
                    if (value.getData().isNonZero())
                    {
                        writer.openTag(OpCode.Emphasis);
                    }
                    break;
                // Codes 8, 9, 11 and 18 each open a span whose style or dir depends on the value;
                // pushState closes one span for each of these codes.
                case 8:
                    writer.openTag(OpCode.Span);
                    writer.writeTagName(OpCode.Style);
                    writer.setAttributeValue(
                    	value.getData().isNonZero()
                    	?"font-variant: small-caps;"
						:"font-variant: normal;");

                    break;
                case 9:
                    writer.openTag(OpCode.Span);
                    writer.writeTagName(OpCode.Style);
                    writer.setAttributeValue(
                    	value.getData().isNonZero()
                    	? "text-transform: uppercase;"
						: "text-transform: none;");

                    break;
                // These codes produce no markup here, and pushState has no case for them either.
                case 10:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 19:
                    break;
                case 11:
                    writer.openTag(OpCode.Span);
                    writer.writeTagName(OpCode.Dir);
                    writer.setAttributeValue(value.getData().isNonZero() ? "rtl" : "ltr");
                    break;
                case 18:
                    writer.openTag(OpCode.Span);
                    writer.writeTagName(OpCode.Style);
                    writer.setAttributeValue("background-color:");
                    writer.setAttributeValue(StringHelper.format("#{0:X2}{1:X2}{2:X2}",
                    	new Object[]{_Long.valueOf(value.getData().getColor().red()),
                    	_Long.valueOf(value.getData().getColor().green()),
                    	_Long.valueOf(value.getData().getColor().blue())}));

                    break;
                case 20:
                case 21:
                case 22:
                {
					// Consecutive font properties share one font tag.
					writer.openTag(OpCode.Font);
					boolean finished = false;
					while (true)
					{
						// Code 22 writes the face attribute; a multi value becomes a comma
						// separated list, for example "Arial, Helvetica".
						if (value.getValue() == 22)
						{
							writer.writeTagName(OpCode.Face);
							if (value.getData().isMulti())
							{
								NameList ranges;
								ranges = super.getSource().groupOf(value.getData().copy()).getItems();
								for (int i = 0; i < ranges.size(); i++)
								{
									String face;
									face = ranges.get(i).getText();
									if (i != 0)
									{
										writer.setAttributeValue(", ");
									}

									writer.setAttributeValue(face);
								}

							}
							else
							{
								String face2;
								face2 = super.getSource().namedOf(value.getData().copy()).getText();
								writer.setAttributeValue(face2);
							}

						}
						else if (value.getValue() == 21)
						{
							// Pixel sizes are converted to an HTML font size through
							// breakpointIndex on their eighths; HTML font sizes are written as
							// they are.
							if (value.getData().isPixels())
							{
								writer.writeTagName(OpCode.Size);
								writer.setAttributeValue(Integer.toString(
									CssValue.breakpointIndex(
									value.getData().getEighths())));

							}
							else if (value.getData().isHtmlFont())
							{
								writer.writeTagName(OpCode.Size);
								writer.setAttributeValue(Integer.toString(value.getData().getAmount()));
							}
							else if (value.getData().isRelativeHtmlFont() && value.getData().getAmount() != 0)
							{
								writer.writeTagName(OpCode.Size);
								// A relative size gets an explicit sign, so 2 becomes "+2" and -1
								// stays "-1"; a relative size of zero writes nothing.
								if (value.getData().getAmount() > 0)
								{
									writer.setAttributeValue("+"
										+ Integer.toString(value.getData().getAmount()));

								}
								else
								{
									writer.setAttributeValue(Integer.toString(value.getData().getAmount()));
								}

							}

						}
						else
						{
							// A non-font property ends the grouping; value still holds it, so the
							// outer switch handles it after the continue below.
							if (value.getValue() != 20)
							{
								break;
							}

							writer.writeTagName(OpCode.Color);
							writer.setAttributeValue(
								StringHelper.format(
									"#{0:X2}{1:X2}{2:X2}",
									new Object[]{_Long.valueOf(value.getData().getColor().red()),
									_Long.valueOf(value.getData().getColor().green()),
									_Long.valueOf(value.getData().getColor().blue())}));

						}

						// When the properties run out inside the font group, the method returns
						// without another outer pass.
						if (!iter.hasNext())
						{
							finished = true;
							break;
						}

						iter.next().copyTo(value);
					}

					if (finished)
					{
						return;
					}

					// The current property is not a font property; handle it again.
					continue;
                }
                default:
                    break;
            }

            // Advances to the next property only after the current one has been handled; the loop
            // ends when none remain.
            if (!iter.hasNext())
            {
                return;
            }

            iter.next().copyTo(value);
        }
    }

    /**
     * The one-element arrays act as by-reference parameters: ends[0] is the position to write from
     * and is advanced in place, and cursors[0] may be moved by locate.
     */
    private void writeRuns(int[] data, int[] ends, ContentBuffer.BufferCursor[] cursors, int expectedCount)
    {
        do
        {
            char[][] text;
            int[] count;
            int index;
            text = new char[1][];
            count = new int[1];
            // locate returns through text, data and count the character array, start index and
            // length of the next piece at position ends[0]; each piece is written and ends[0]
            // grows by its length.
            cursors[0].locate(ends[0], text, data, count);
            index = count[0];
            writer.writeCharBuffer(text[0], data[0], index);
            ends[0] += index;
        }
        while (ends[0] != expectedCount);
    }

    // Closes the formatting tags for the properties of a node.
    private void pushState(TreeNode node)
    {
        ItemCursor iter;
        PropertyEntry value;
        // Mirrors enter: each code that opened a tag closes the same tag, and a group of font
        // properties closes one font tag.
        if (!(iter = node.getCloseProperties().iterator()).hasNext())
        {
            return;
        }

        value = iter.next().duplicate();
        while (true)
        {
            switch (value.getValue())
            {
                case 2:
                    if (value.getData().isNonZero())
                    {
                        writer.closeTag(OpCode.Bold);
                    }

                    break;
                case 3:
                    if (value.getData().isNonZero())
                    {
                        writer.closeTag(OpCode.Italic);
                    }

                    break;
                case 4:
                    if (value.getData().isNonZero())
                    {
                        writer.closeTag(OpCode.DoubleStrike);
                    }

                    break;
                case 5:
                    if (value.getData().isNonZero())
                    {
                        writer.closeTag(OpCode.Strike);
                    }

                    break;
                case 6:
                    if (value.getData().isNonZero())
                    {
                        writer.closeTag(OpCode.Underline);
                    }

                    break;
                case 7:
                    if (value.getData().isNonZero())
                    {
                        writer.closeTag(OpCode.Emphasis);
                    }

                    break;
                case 8:
                    writer.closeTag(OpCode.Span);
                    break;
                case 9:
                    writer.closeTag(OpCode.Span);
                    break;
                case 11:
                    writer.closeTag(OpCode.Span);
                    break;
                case 18:
                    writer.closeTag(OpCode.Span);
                    break;
                case 20:
                case 21:
                case 22:
                {
					// Skip the remaining font properties; they share one font tag.
					writer.closeTag(OpCode.Font);
					boolean other = false;
					while (true)
					{
						// Consumes the rest of the font group without writing anything, because
						// enter wrote a single font tag for the whole group.
						if (value.getValue() != 22
							&& value.getValue() != 21
							&& value.getValue() != 20)
						{
							other = true;
							break;
						}

						if (!iter.hasNext())
						{
							break;
						}

						iter.next().copyTo(value);
					}

					// If the properties ran out while in the group, the method returns at the
					// check below; otherwise the non-font property in value is handled by the next
					// pass.
					if (!other)
					{
						break;
					}

					// The current property is not a font property; handle it again.
					continue;
                }
                default:
                    break;
            }

            // Each property is handled exactly once before the iterator is advanced.
            if (!iter.hasNext())
            {
                return;
            }

            iter.next().copyTo(value);
        }
    }

    // An open anchor record, telling how the anchor must be closed.
    private static class SpanEntry extends Struct
    {
        // The anchor nesting depth.
        public int depth;
        // True if the anchor's closing tag is not to be written.
        public boolean emitted;
        // True if the anchor is closed through the tag buffer.
        public boolean bracketed;

        public SpanEntry()
        {
        }

        /**
         * Copies all three fields into the given entry; copy, clone, Clone and CloneTo all build
         * on it.
         */
        private void copyInto(SpanEntry spanEntry1)
        {
            spanEntry1.depth = this.depth;
            spanEntry1.emitted = this.emitted;
            spanEntry1.bracketed = this.bracketed;
        }

        private SpanEntry copy()
        {
            SpanEntry sEntry;
            sEntry = new SpanEntry();
            copyInto(sEntry);
            return sEntry;
        }

        public Object clone()
        {
            return copy();
        }

        /**
         * Two entries are equal when depth, emitted and bracketed all match.
         */
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectUtil.referenceEquals(null, obj))
            {
                return false;
            }

            if (ObjectUtil.referenceEquals(this, obj))
            {
                return true;
            }

            if (!(obj instanceof SpanEntry))
            {
                return false;
            }

            SpanEntry other;
            other = (SpanEntry)obj;
            SpanEntry that;
            that = this;
            if (((other.depth == that.depth)) &&
                ((other.emitted == that.emitted)) &&
                ((other.bracketed == that.bracketed)))
            {
                return true;
            }

            return false;
        }

        public Object Clone()
        {
            return copy();
        }

        /**
         * The argument must be a SpanEntry, since it is cast without a check.
         */
        public void CloneTo(Object obj)
        {
            SpanEntry spanEntry1;
            spanEntry1 = (SpanEntry)obj;
            this.copyInto(spanEntry1);
        }

    }

    /**
     * Slots 0 and 1 are left null; openList reads this table only for ordered lists whose enum
     * value is not 2.
     */
    static
    {
        listNumberStyles = new String[7];
        listNumberStyles[2] = "1";
        listNumberStyles[3] = "a";
        listNumberStyles[4] = "A";
        listNumberStyles[5] = "i";
        listNumberStyles[6] = "I";
    }
}
