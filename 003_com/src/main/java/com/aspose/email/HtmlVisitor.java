package com.aspose.email;

import com.aspose.email.internal.lang.Chars;
import com.aspose.email.internal.lang.Numbers;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Visitor that writes through an HtmlWriter; as a Resettable it can be cleared with reset and used
 * for another tree.
 */
class HtmlVisitor extends NodeVisitor implements Resettable
{

    /**
     * styleContext and objectHandler may be null and are checked before each use; writer is used
     * unchecked by most hooks, so it must be non-null until dispose.
     */
    HtmlVisitor(HtmlWriter w, StyleContext styleContext, boolean bodyFragment, boolean noLayer, ObjectHandler objectHandler)
    {
        super();
        this.writer = w;
        this.styleContext = styleContext;
        this.bodyFragment = bodyFragment;
        this.objectHandler = objectHandler;
    }

    /**
     * Writable for as long as the underlying writer can still accept output.
     */
    @Override
    boolean isWritable()
    {
        return writer.canWrite();
    }

    @Override
    boolean isTerminal()
    {
        return false;
    }

    /**
     * The output target is fixed at construction, so replacing it always fails with
     * InvalidOperationException.
     */
    @Override
    void setValue(TextWriter value)
    {
        throw new InvalidOperationException();
    }

    /**
     * The writer is completed only after the base class reports a successful end; if the base
     * returns false, nothing is finalized and false is passed back.
     */
    @Override
    public boolean end()
    {
        if (!super.end())
        {
            return false;
        }

        writer.complete();
        return true;
    }

    /**
     * Null-checked because dispose clears writer; after disposal the visitor reports closed
     * instead of failing.
     */
    @Override
    public boolean isOpen()
    {
        return writer != null && writer.isOpen();
    }

    @Override
    public void flush()
    {
        if (writer != null)
        {
            writer.flush();
        }
    }

    /**
     * Order: writer first, then base state, then the optional style context; depth goes back to
     * zero so link detection in visitRun is enabled again for the next tree.
     */
    @Override
    public void reset()
    {
        writer.reset();
        super.reset();
        if (styleContext != null)
        {
            styleContext.reset();
        }

        depth = 0;
    }

    /**
     * Walks the text fragments of a run from its start offset to its end offset and dispatches on
     * each fragment's type: 0x2000 writes one writer line per count, 0x4000, 0x6000 and 0x8000
     * write that many spaces, tabs or no-break spaces, and 0xa000 writes literal text after
     * testing whether it begins with a link. Any other type writes nothing. Returns true in every
     * case.
     */
    @Override
    protected boolean visitRun(RtfNode currentRun, int level)
    {
        long start = currentRun.getStart();
        // The loop ends only when the running offset lands exactly on the run's end offset.
        while (start != currentRun.getEnd())
        {
            int hint = 0;
            TextFragment.FragmentInfo sectionInfo = super.getStore().getFragment(start).info();
            // size() is the character count used for writing, while the offset advance at the
            // bottom of the loop uses length().
            int totalLength = sectionInfo.size();
            switch (sectionInfo.type())
            {
                // Code 92 precedes each line only when the writer is not nested.
                case 0x2000:
                    while (totalLength-- != 0)
                    {
                        if (writer.getNestLevel() == 0)
                        {
                            writer.emit((short) 92);
                        }

                        writer.line(false);
                    }
                    break;
                case 0x4000:
                    writer.writeSpaces(totalLength);
                    break;
                case 0x6000:
                    writer.writeTabs(totalLength);
                    break;
                case 0x8000:
                    writer.writeNbsps(totalLength);
                    break;
                case 0xa000:
                {
                    int position = 0;
                    // Link detection runs only outside any open footnote reference (depth 0) and
                    // only for text longer than 10 and shorter than 4096 characters; other text
                    // goes straight to emitText below.
                    if (depth == 0 && totalLength > 10 && totalLength < 4096)
                    {
                        // The store's shared buffer is reused as scratch space. Only the first 10
                        // characters are copied at this point, which covers every prefix test
                        // below: at most 3 skipped characters plus a scheme of at most 7.
                        char[] scan = super.getStore().getBuffer();
                        sectionInfo.copyChars(0, scan, 0, 10);

                        // Skip up to three opening quotes or brackets before a possible link
                        int leading = 0;
                        while (leading < 3 && (scan[leading] == '<' || scan[leading] == '"' || scan[leading] == '\'' || scan[leading] == '(' || scan[leading] == '['))
                        {
                            leading++;
                        }

                        // check marks a recognized link start; www and unc record which scheme
                        // prefix must be added to the link value, since those forms carry none of
                        // their own.
                        boolean check = false;
                        boolean www = false;
                        boolean unc = false;
                        // A UNC-style path needs two backslashes followed by a letter or digit.
                        if (scan[leading] == '\\')
                        {
                            if (scan[leading + 1] == '\\' && Chars.isLetterOrDigit(scan[leading + 2]))
                            {
                                check = true;
                                unc = true;
                            }
                        }
                        else
                        {
                            switch (scan[leading])
                            {
                                case 'f':
                                    if (scan[leading + 1] == 't' && scan[leading + 2] == 'p' && scan[leading + 3] == ':')
                                    {
                                        check = true;
                                    }
                                    else if (scan[leading + 1] == 'i' && scan[leading + 2] == 'l' && scan[leading + 3] == 'e' && scan[leading + 4] == ':' && scan[leading + 5] == '/' && scan[leading + 6] == '/')
                                    {
                                        check = true;
                                    }
                                    break;
                                case 'h':
                                    if (scan[leading + 1] == 't' && scan[leading + 2] == 't' && scan[leading + 3] == 'p' && (scan[leading + 4] == ':' || (scan[leading + 4] == 's' && scan[leading + 5] == ':')))
                                    {
                                        check = true;
                                    }
                                    break;
                                case 'm':
                                    if (scan[leading + 1] == 'a' && scan[leading + 2] == 'i' && scan[leading + 3] == 'l' && scan[leading + 4] == 't' && scan[leading + 5] == 'o' && scan[leading + 6] == ':')
                                    {
                                        check = true;
                                    }
                                    break;
                                case 'w':
                                    if (scan[leading + 1] == 'w' && scan[leading + 2] == 'w' && scan[leading + 3] == '.')
                                    {
                                        check = true;
                                        www = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        if (check)
                        {
                            // The rest of the fragment is copied in after the first 10 characters;
                            // length becomes the total number of characters in scan, 10 plus the
                            // count returned by copyChars.
                            int length = 10 + sectionInfo.copyChars(10, scan, 10, scan.length - 10);

                            // Trim trailing punctuation and closing brackets from the link
                            while (scan[length - 1] == '>' || scan[length - 1] == '"' || scan[length - 1] == '\'' || scan[length - 1] == ')' || scan[length - 1] == ']' || scan[length - 1] == '.' || scan[length - 1] == ',' || scan[length - 1] == ';')
                            {
                                length--;
                            }

                            // Opening quotes or brackets skipped above are written as plain text
                            // before the link, so they stay outside the link element.
                            if (leading != 0)
                            {
                                writer.writeText(scan, 0, leading);
                            }

                            if (objectHandler != null)
                            {
                                // fieldContext is created on first use and then reused for later
                                // links, shapes, footnote references and style runs; each use
                                // starts with init.
                                if (fieldContext == null)
                                {
                                    fieldContext = new FieldContext(this);
                                }

                                fieldContext.init(false, (short) 78, false);

                                // The value is taken from the characters between the skipped
                                // prefix and the trimmed end; a scheme prefix, when needed, is
                                // inserted at the front.
                                TextBuilder value = new TextBuilder(Strings.fromChars(scan, leading, length - leading));
                                if (www)
                                {
                                    value.insert(0, "http://");
                                }
                                else if (unc)
                                {
                                    value.insert(0, "file://");
                                }

                                fieldContext.put((short) 139, value.toString());
                                // One handler round is always init, put values, close, apply,
                                // finish; the flags read afterwards (hasContent, isNested,
                                // isHidden) are what the handler left in the context.
                                fieldContext.close(false);
                                objectHandler.apply(fieldContext, writer);
                                fieldContext.finish();

                                // A tag left open by the handler is ended before any link text is
                                // written.
                                if (writer.isTagPending())
                                {
                                    writer.endLine();
                                }

                                // When the handler did not supply content itself, the visible text
                                // is the trimmed link, written without the added scheme prefix.
                                if (!fieldContext.hasContent())
                                {
                                    writer.writeText(scan, leading, length - leading);
                                }

                                // Closing: a nested field is closed by a second handler round with
                                // init(true, ...) carrying the hidden flag; otherwise code 78 is
                                // closed directly unless the handler hid the element.
                                if (fieldContext.isNested())
                                {
                                    fieldContext.init(true, (short) 78, fieldContext.isHidden());
                                    fieldContext.close(false);
                                    objectHandler.apply(fieldContext, writer);
                                    fieldContext.finish();
                                }
                                else if (!fieldContext.isHidden())
                                {
                                    writer.emitCode((short) 78);
                                }

                                if (writer.isTagPending())
                                {
                                    writer.endLine();
                                }
                            }
                            else
                            {
                                // No-handler path: the element is opened directly, key 139 gets
                                // the scheme prefix and the link characters as its value, and the
                                // same characters without prefix are written as visible text
                                // before closing.
                                writer.emit((short) 78);
                                writer.begin((short) 139);

                                if (www)
                                {
                                    writer.writeValue("http://");
                                }
                                else if (unc)
                                {
                                    writer.writeValue("file://");
                                }

                                // The value and the visible text below come from the same slice of
                                // scan, so they differ only by the scheme prefix.
                                writer.writeValueChars(scan, leading, length - leading);
                                writer.endLine();

                                writer.writeText(scan, leading, length - leading);
                                writer.emitCode((short) 78);
                            }

                            // position counts the skipped prefix plus the link, so trimmed
                            // trailing characters are still pending. Example: a 20-character
                            // fragment '(' + 17 link characters + ')' + '.' gives leading 1,
                            // length 18 after trimming and position 18; the last 2 characters go
                            // through emitText.
                            position += length;
                            // If the link used the whole fragment, the offset is advanced here,
                            // because continue skips the advance at the bottom of the loop.
                            if (position == totalLength)
                            {
                                // Both values are masked to 32 bits before adding, so offsets are
                                // treated as unsigned.
                                start = (start & 0xffffffffL) + (sectionInfo.length() & 0xffffffffL);
                                continue;
                            }
                        }

                        // Writes the text left after the link, or the whole fragment when no link
                        // start was found.
                        int[] startRef = {leading};
                        int[] positionRef = {position};
                        TextFragment.FragmentInfo[] sectionInfoRef = {sectionInfo};
                        emitText(startRef, positionRef, sectionInfoRef, totalLength);
                        break;
                    }

                    // Text that skipped link detection is written from position 0 with a zero
                    // starting offset.
                    int[] startRef = {hint};
                    int[] positionRef = {position};
                    TextFragment.FragmentInfo[] sectionInfoRef = {sectionInfo};
                    emitText(startRef, positionRef, sectionInfoRef, totalLength);
                    break;
                }
                default:
                    break;
            }

            // Advance to the next fragment; reached for every fragment type except a text fragment
            // consumed entirely by a link.
            start = (start & 0xffffffffL) + (sectionInfo.length() & 0xffffffffL);
        }

        return true;
    }

    /**
     * Disposes the writer and clears the field, so later flush and isOpen calls see null instead
     * of a disposed writer; the base class is disposed last.
     */
    @Override
    protected void dispose(boolean disposing)
    {
        if (writer != null)
        {
            writer.dispose();
        }

        writer = null;
        super.dispose(disposing);
    }

    /**
     * Closes what visitParagraph opened, with emitCode in place of emit: code 132 when property 12
     * is set, one code 54 per count of property 27, or else code 54 with the inline styles. Styles
     * are closed before code 54 at nested levels and after it at level 0, the reverse of the order
     * visitParagraph opened them in, so the elements nest properly.
     */
    @Override
    protected void visitBody(RtfNode currentNode, int level)
    {
        Node padding = currentNode.getProperty(12).asNode();
        Node borderPadding = currentNode.getProperty(27).asNode();

        if (!padding.isNull() && padding.isSet())
        {
            writer.emitCode((short) 132);
        }
        else if (!borderPadding.isNull() && borderPadding.getCount() != 0)
        {
            int i = 0;
            while (i < borderPadding.getCount())
            {
                writer.emitCode((short) 54);
                i++;
            }
        }
        else
        {
            if (super.getLevel() != 0)
            {
                writeStyles(currentNode.getChild());
            }

            writer.emitCode((short) 54);

            if (super.getLevel() == 0)
            {
                writeStyles(currentNode.getChild());
            }
        }

        writer.line(true);
    }

    /**
     * Closes the head opened by visitStyleRun: inline styles first, then the style context's
     * output, then codes 185 and 167, which reverses the 167-then-185 order of visitStyleRun. In
     * body-fragment mode only the code-54 wrapper from visitStyleRun is closed.
     */
    @Override
    protected void visitHeader(RtfNode currentNode, int level)
    {
        writeStyles(currentNode.getChild());
        // apply(true) in visitStyleRun and apply(false) here bracket the style context's output
        // around the head.
        if (styleContext != null && styleContext.isActive())
        {
            styleContext.apply(false, writer);
        }

        if (!bodyFragment)
        {
            writer.line(true);
            writer.emitCode((short) 185);

            writer.line(true);
            writer.emitCode((short) 167);
        }
        else
        {
            writer.line(true);
            writer.emitCode((short) 54);
        }

        writer.line(true);
    }

    @Override
    protected void visitIgnored(RtfNode currentNode, int level)
    {
    }

    /**
     * A section end closes the same way a body node does, with the section's child deciding
     * through its properties what is closed.
     */
    @Override
    protected void visitSectionEnd(RtfNode currentNode, int level)
    {
        visitBody(currentNode.getChild(), level);
    }

    /**
     * Closes the child's inline styles; no element of its own.
     */
    @Override
    protected void visitEntry(RtfNode currentNode, int level)
    {
        writeStyles(currentNode.getChild());
    }

    /**
     * Closes one element opened by visitFootnoteRef. depth is lowered first so it equals the depth
     * at which that reference was opened; a saved entry is popped only if its level matches,
     * otherwise the element counts as neither hidden nor nested. Example: a reference opened at
     * depth 0 saves level 0 and raises depth to 1; its end drops depth back to 0 and pops that
     * entry.
     */
    @Override
    protected void visitListEnd(RtfNode currentNode, int level)
    {
        boolean hidden = false;
        boolean nested = false;

        depth--;

        if (entryCount != 0 && listEntries[entryCount - 1].level == depth)
        {
            entryCount--;
            hidden = listEntries[entryCount].flag;
            nested = listEntries[entryCount].pending;
        }

        // Nested entries are only saved when a handler was present, so fieldContext and
        // objectHandler are set whenever this branch runs.
        if (nested)
        {
            fieldContext.init(true, (short) 78, hidden);
            fieldContext.close(false);
            objectHandler.apply(fieldContext, writer);
            fieldContext.finish();
        }
        else if (!hidden)
        {
            writer.emitCode((short) 78);
        }

        // A tag left open by the handler round is ended before the walk moves on.
        if (writer.isTagPending())
        {
            writer.endLine();
        }
    }

    /**
     * Closes the child's inline styles; no element of its own.
     */
    @Override
    protected void visitField(RtfNode currentNode, int level)
    {
        writeStyles(currentNode.getChild());
    }

    /**
     * Closes the block opened by visitParagraphFormat, choosing between codes 182 and 213 with the
     * same property-42 test, so the closing code matches the opening one.
     */
    @Override
    protected void visitLayout(RtfNode currentNode, int level)
    {
        writeStyles(currentNode.getChild());

        Node whitespacePolicy = currentNode.getProperty(42).asNode();

        writer.line(true);
        if (whitespacePolicy.isNull() || whitespacePolicy.getEnumValue() == 1)
        {
            writer.emitCode((short) 182);
        }
        else
        {
            writer.emitCode((short) 213);
        }
        writer.line(true);
    }

    /**
     * Closes the code-29 element opened by visitMarkerOther, after closing the inline styles
     * inside it.
     */
    @Override
    protected void visitBreak(RtfNode currentNode, int level)
    {
        writeStyles(currentNode.getChild());

        writer.emitCode((short) 29);
        writer.line(true);
    }

    /**
     * Groups, style nodes, pictures and notes produce no output.
     */
    @Override
    protected void visitGroup(RtfNode currentNode, int level)
    {
    }

    @Override
    protected void visitStyle(RtfNode currentNode, int level)
    {
    }

    @Override
    protected void visitPicture(RtfNode currentNode, int level)
    {
    }

    @Override
    protected void visitNote(RtfNode currentNode, int level)
    {
    }

    /**
     * Closes the code-135 element opened by visitTableRow, on its own line.
     */
    @Override
    protected void visitSeparator(RtfNode currentNode, int level)
    {
        writer.line(true);
        writer.emitCode((short) 135);

        writer.line(true);
    }

    /**
     * Closes the code-68 element opened by visitTableCell; inline styles opened inside the cell
     * are closed first.
     */
    @Override
    protected void visitSpace(RtfNode currentNode, int level)
    {
        writeStyles(currentNode.getChild());
        writer.line(true);
        writer.emitCode((short) 68);

        writer.line(true);
    }

    /**
     * Closes code 180 under the same test visitIndent uses to open it: property 16 absent or not
     * set. When the property is set, visitIndent opened nothing and nothing is closed here.
     */
    @Override
    protected void visitTab(RtfNode currentNode, int level)
    {
        Node whitespacePolicy = currentNode.getProperty(16).asNode();

        if (whitespacePolicy.isNull() || !whitespacePolicy.isSet())
        {
            writeStyles(currentNode.getChild());
            writer.emitCode((short) 180);
            writer.line(true);
        }

        currentNode.getProperty(25);
    }

    /**
     * Closes the code-198 element opened by visitPageBreakRun.
     */
    @Override
    protected void visitPageBreak(RtfNode currentNode, int level)
    {
        writer.line(true);
        writer.emitCode((short) 198);
        writer.line(true);
    }

    /**
     * Starts a new block in the writer, then closes the child's inline styles.
     */
    @Override
    protected void visitNewline(RtfNode currentNode, int level)
    {
        writer.beginBlock();
        writeStyles(currentNode.getChild());
    }

    /**
     * Closes the child's inline styles; no element of its own.
     */
    @Override
    protected void visitLeave(RtfNode currentNode, int level)
    {
        writeStyles(currentNode.getChild());
    }

    /**
     * Opens a paragraph-like element. Property 12 set opens code 132; otherwise a non-empty
     * property 27 opens code 54 once per count; otherwise code 54 is opened with an optional
     * direction and a code-192 value built from spacing, indent, padding, alignment and
     * background. Each branch is mirrored in visitBody, which must change in step with it.
     */
    @Override
    protected boolean visitParagraph(RtfNode currentNode, int level)
    {
        writer.line(true);

        Node padding = currentNode.getProperty(12).asNode();
        Node borderPadding = currentNode.getProperty(27).asNode();

        if (!padding.isNull() && padding.isSet())
        {
            writer.emit((short) 132);
        }
        else if (!borderPadding.isNull() && borderPadding.getCount() != 0)
        {
            int i = 0;
            while (i < borderPadding.getCount())
            {
                writer.emit((short) 54);
                i++;
            }
        }
        else
        {
            // At level 0 the inline styles wrap the element and the element is tagged PlainText
            // through attribute 24; at deeper levels the styles are opened inside it after its
            // attributes.
            if (super.getLevel() == 0)
            {
                writeCharacterStyles(currentNode.getChild());
            }

            writer.emit((short) 54);

            if (super.getLevel() == 0)
            {
                writer.writeAttribute((short) 24, "PlainText");
            }

            Node topSpacing = currentNode.getProperty(30).asNode();
            Node bottomSpacing = currentNode.getProperty(31).asNode();
            Node leftIndent = currentNode.getProperty(28).asNode();
            Node rightIndent = currentNode.getProperty(29).asNode();
            Node paddingIn = currentNode.getProperty(32).asNode();
            Node paddingOut = currentNode.getProperty(33).asNode();
            Node firstLineIndent = currentNode.getProperty(24).asNode();
            Node justification = currentNode.getProperty(23).asNode();
            Node background = currentNode.getProperty(25).asNode();

            Node writingDirection = currentNode.getProperty(11).asNode();

            // Direction is written whenever property 11 is present: set means rtl, unset means
            // ltr.
            if (!writingDirection.isNull())
            {
                writer.writeAttribute((short) 52, writingDirection.isSet() ? "rtl" : "ltr");
            }

            // The code-192 value is started only if at least one layout property is present, so an
            // element without any gets no empty value.
            if (!topSpacing.isNull() || !bottomSpacing.isNull() || !leftIndent.isNull() || !rightIndent.isNull() || !paddingIn.isNull() || !paddingOut.isNull() || !firstLineIndent.isNull() || !justification.isNull() || !background.isNull())
            {
                writer.begin((short) 192);

                // Each length is written in points as a declaration ending in '; ', so consecutive
                // declarations simply concatenate.
                if (!topSpacing.isNull())
                {
                    writer.writeValue("margin-top: ");
                    writer.writeValue(Numbers.toText(topSpacing.getPoints()));
                    writer.writeValue("pt; ");
                }

                if (!bottomSpacing.isNull())
                {
                    writer.writeValue("margin-bottom: ");
                    writer.writeValue(Numbers.toText(bottomSpacing.getPoints()));
                    writer.writeValue("pt; ");
                }

                if (!leftIndent.isNull())
                {
                    writer.writeValue("margin-left: ");
                    writer.writeValue(Numbers.toText(leftIndent.getPoints()));
                    writer.writeValue("pt; ");
                }

                if (!rightIndent.isNull())
                {
                    writer.writeValue("margin-right: ");
                    writer.writeValue(Numbers.toText(rightIndent.getPoints()));
                    writer.writeValue("pt; ");
                }

                if (!paddingIn.isNull())
                {
                    writer.writeValue("padding-left: ");
                    writer.writeValue(Numbers.toText(paddingIn.getPoints()));
                    writer.writeValue("pt; ");
                }

                if (!paddingOut.isNull())
                {
                    writer.writeValue("padding-right: ");
                    writer.writeValue(Numbers.toText(paddingOut.getPoints()));
                    writer.writeValue("pt; ");
                }

                // A first-line indent of 1000 points or more is left out.
                if (!firstLineIndent.isNull() && firstLineIndent.getPoints() < 1000)
                {
                    writer.writeValue("text-indent: ");
                    writer.writeValue(Numbers.toText(firstLineIndent.getPoints()));
                    writer.writeValue("pt; ");
                }

                // Alignment is written only when the enum value is below the length of
                // TextAlignments.entries.
                if (!justification.isNull() && justification.getEnumValue() < TextAlignments.entries.length)
                {
                    writer.writeValue("text-align: ");
                    writer.writeValue(TextAlignments.entries[justification.getEnumValue()].cssName);
                    writer.writeValue("; ");
                }

                // Colors are written as # followed by two uppercase hex digits per channel; red
                // 255, green 128, blue 0 gives #FF8000.
                if (!background.isNull())
                {
                    writer.writeValue("background-color: ");
                    writer.writeValue(Strings.format("#{0:X2}{1:X2}{2:X2};", new Object[]{Long.valueOf(background.getColor().red()), Long.valueOf(background.getColor().green()), Long.valueOf(background.getColor().blue())}));
                    writer.writeValue("pt; ");
                }
            }

            if (super.getLevel() != 0)
            {
                writeCharacterStyles(currentNode.getChild());
            }
        }

        // After the element is opened, a no-break space is written when the parent reports it is
        // the last child.
        RtfNode parent = currentNode.getParent();
        if (parent.isLastChild())
        {
            writer.writeChar('\u00A0');
        }
        else if (RtfNode.isFieldAt(parent, currentNode.getIndex()) && parent.getType() == 30)
        {
            RtfNode child = parent.getChild();
            if ((child.getStart() & 0xffffffffL) + 1L == (child.getEnd() & 0xffffffffL))
            {
                if (super.getStore().getFragment(child.getStart()).type() == 0x6000)
                {
                    writer.writeChar('\u00A0');
                    visitBody(currentNode.getChild(), level);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Opens the document. Outside body-fragment mode: code 167, then code 85 through the handler
     * when one exists; if the handler supplied no content, a charset declaration and the base
     * class's comment follow; code 85 is then closed and code 185 opened. In body-fragment mode
     * only a code-54 wrapper tagged BodyFragment is opened. Style-context output and the child's
     * inline styles come last in both modes.
     */
    @Override
    protected boolean visitStyleRun(RtfNode currentNode, int level)
    {
        boolean nested = false;
        boolean hasContent = false;
        boolean hidden = false;

        if (!bodyFragment)
        {
            writer.emit((short) 167);
            if (objectHandler != null)
            {
                if (fieldContext == null)
                {
                    fieldContext = new FieldContext(this);
                }
                fieldContext.init(false, (short) 85, false);
            }
            else
            {
                writer.emit((short) 85);
            }

            if (objectHandler != null)
            {
                fieldContext.close(false);
                objectHandler.apply(fieldContext, writer);
                fieldContext.finish();

                if (fieldContext.isNested())
                {
                    nested = true;
                }

                if (fieldContext.hasContent())
                {
                    hasContent = true;
                }

                if (fieldContext.isHidden())
                {
                    hidden = true;
                }
            }

            // These lines are written only when the handler left the element without content of
            // its own; with no handler hasContent stays false and they are always written.
            if (!hasContent)
            {
                // Write output charset
                if (writer.needsCharset())
                {
                    writer.emit((short) 170);
                    writer.writeAttribute((short) 168, "Content-Type");
                    writer.begin((short) 157);
                    writer.emitRaw("text/html; charset=");
                    // The charset name comes from the encoding in the writer's settings.
                    writer.writeValue(PropertyLookup.lookupCharset(writer.getSettings().getEncoding()).name());
                    writer.line(true);
                }
                writer.emit((short) 170);
                writer.line(true);

                // The base comment is written raw between comment markers, on its own line.
                if (super.getComment() != null)
                {
                    writer.writeRaw(Strings.concat(new String[]{"<!-- ", super.getComment(), " -->"}));
                    writer.line(true);
                }
            }

            // Code 85 is closed by the same nested and hidden rules as link fields in visitRun.
            if (nested)
            {
                fieldContext.init(true, (short) 85, hidden);
                fieldContext.close(false);
                objectHandler.apply(fieldContext, writer);
                fieldContext.finish();
            }
            else if (!hidden)
            {
                writer.emitCode((short) 85);
                writer.line(true);
            }

            writer.emit((short) 185);
            writer.line(true);
        }
        else
        {
            writer.emit((short) 54);
            writer.writeAttribute((short) 24, "BodyFragment");
            writer.line(true);
        }

        // apply(true) runs only when the style context has pending output.
        if (styleContext != null && styleContext.hasPending())
        {
            styleContext.apply(true, writer);
        }

        writeCharacterStyles(currentNode.getChild());
        return true;
    }

    /**
     * Always false and writes nothing.
     */
    @Override
    protected boolean visitUnsupported(RtfNode currentNode, int level)
    {
        return false;
    }

    @Override
    protected void visitSkipped(RtfNode currentNode, int level)
    {
        // Do nothing
    }

    @Override
    protected void visitSkippedGroup(RtfNode currentNode, int level)
    {
        // Do nothing
    }

    /**
     * Opens code 33; the following line break is written only when the writer is not nested.
     */
    @Override
    protected void visitPageSetup(RtfNode currentNode, int level)
    {
        writer.line(true);
        writer.emit((short) 33);

        if (writer.getNestLevel() == 0)
        {
            writer.line(true);
        }
    }

    /**
     * Describes a shape as a code-189 element, through the handler or by writing directly.
     * Property 49 gives a name looked up in the store for key 50; properties 36 and 37 are then
     * assigned into the same node, and its spacing is written under keys 47 and 201. The handler
     * round ends with close(true), where links and footnote references pass false.
     */
    @Override
    protected void visitShape(RtfNode currentNode, int level)
    {
        if (objectHandler != null)
        {
            if (fieldContext == null)
            {
                fieldContext = new FieldContext(this);
            }
            fieldContext.init(false, (short) 189, false);
        }
        else
        {
            writer.emit((short) 189);
        }

        Node name = currentNode.getProperty(49).asNode();
        String tempString = null;
        if (!name.isNull())
        {
            tempString = super.getStore().getName(name.getRef()).getValue();
            if (objectHandler != null)
            {
                fieldContext.put((short) 50, tempString);
            }
            else
            {
                writer.begin((short) 50);
                writer.writeValue(tempString);
            }
        }

        currentNode.getProperty(36).assign(name);
        if (!name.isNull())
        {
            if (objectHandler != null)
            {
                fieldContext.put((short) 47, Numbers.toText(name.getSpacing()));
            }
            else
            {
                writer.begin((short) 47);
                writer.writeValue(Numbers.toText(name.getSpacing()));
            }
        }

        currentNode.getProperty(37).assign(name);
        if (!name.isNull())
        {
            if (objectHandler != null)
            {
                fieldContext.put((short) 201, Numbers.toText(name.getSpacing()));
            }
            else
            {
                writer.begin((short) 201);
                writer.writeValue(Numbers.toText(name.getSpacing()));
            }
        }

        if (objectHandler != null)
        {
            fieldContext.close(true);
            objectHandler.apply(fieldContext, writer);
            fieldContext.finish();
        }

        // A tag left open by either path is ended before returning.
        if (writer.isTagPending())
        {
            writer.endLine();
        }
    }

    /**
     * Opens code 174 with the thickness of property 36 in points as attribute 47 and, when
     * property 25 is present, a background color in the code-192 value.
     */
    @Override
    protected void visitBorder(RtfNode currentNode, int level)
    {
        writer.emit((short) 174);
        Node thickness = currentNode.getProperty(36).asNode();

        if (!thickness.isNull())
        {
            writer.writeAttribute((short) 47, Strings.concat(new String[]{Numbers.toText(thickness.getPoints()), "pt"}));
        }

        Node background = currentNode.getProperty(25).asNode();

        if (!background.isNull())
        {
            writer.begin((short) 192);

            if (!background.isNull())
            {
                writer.writeValue("background-color: ");
                writer.writeValue(Strings.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{Long.valueOf(background.getColor().red()), Long.valueOf(background.getColor().green()), Long.valueOf(background.getColor().blue())}));
            }
        }

        writer.line(true);
    }

    /**
     * Delegates to visitParagraph for the child node, so its result, including the false of the
     * tab special case, is passed through.
     */
    @Override
    protected boolean visitParagraphAlt(RtfNode currentNode, int level)
    {
        return visitParagraph(currentNode.getChild(), level);
    }

    /**
     * Only opens the child's inline styles; the node itself writes no element.
     */
    @Override
    protected boolean visitLevel(RtfNode currentNode, int level)
    {
        writeCharacterStyles(currentNode.getChild());
        return true;
    }

    // Saved link state of an open field, keyed by its nesting depth
    private static class ListEntry extends Struct
    {
        /**
         * Registers a factory for this type with TypeRegistry; visitFootnoteRef creates its arrays
         * through TypeRegistry.typeOf(ListEntry.class).
         */
        static
        {
            TypeRegistry.register(ListEntry.class, new StructFactory()
            {
                public ListEntry create()
                {
                    return new ListEntry();
                }

                @Override
                public Object newInstance()
                {
                    return create();
                }
            });
        }

        public ListEntry()
        {
        }

        /**
         * Value of the visitor's depth when the reference was opened; visitListEnd pops the entry
         * only when depth is back at this value.
         */
        public int level;

        /**
         * Whether the handler hid the element, in which case visitListEnd writes no closing code
         * 78.
         */
        public boolean flag;

        /**
         * Whether the handler marked the element nested, in which case visitListEnd closes it
         * through a second handler round.
         */
        public boolean pending;

        /**
         * Copies all three fields; copy, clone, Clone and CloneTo all go through it, giving the
         * struct value semantics.
         */
        public void copyTo(ListEntry a)
        {
            a.level = level;
            a.flag = flag;
            a.pending = pending;
        }

        public ListEntry copy()
        {
            ListEntry a = new ListEntry();
            copyTo(a);
            return a;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean matches(ListEntry a)
        {
            return ((a.level == level) &&
                    (a.flag == flag) &&
                    (a.pending == pending));
        }

        @Override
        public boolean equals(Object obj)
        {
            // The assertion only fires when assertions are enabled; otherwise a null argument
            // returns false from the check below.
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }

            if (!(obj instanceof ListEntry))
            {
                return false;
            }

            return matches((ListEntry) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object x0)
        {
            copyTo((ListEntry) x0);
        }
    }

    /**
     * Opens a footnote-reference element with code 78, through the handler or directly. Property
     * 48 supplies a name for key 55 and, after property 46 is assigned into the same node, a name
     * for key 139. depth rises by one on every call, so each call needs one matching visitListEnd
     * to lower it again.
     */
    @Override
    protected boolean visitFootnoteRef(RtfNode currentNode, int level)
    {
        boolean hidden = false;
        boolean hasContent = false;
        boolean nested = false;

        if (objectHandler != null)
        {
            if (fieldContext == null)
            {
                fieldContext = new FieldContext(this);
            }
            fieldContext.init(false, (short) 78, false);
        }
        else
        {
            writer.emit((short) 78);
        }

        Node marker = currentNode.getProperty(48).asNode();
        String tempString = null;
        if (!marker.isNull())
        {
            tempString = super.getStore().getName(marker.getRef()).getValue();
            if (objectHandler != null)
            {
                fieldContext.put((short) 55, tempString);
            }
            else
            {
                writer.begin((short) 55);
                writer.writeValue(tempString);
            }
        }

        currentNode.getProperty(46).assign(marker);
        if (!marker.isNull())
        {
            tempString = super.getStore().getName(marker.getRef()).getValue();
            if (objectHandler != null)
            {
                fieldContext.put((short) 139, tempString);
            }
            else
            {
                writer.begin((short) 139);
                // Only the direct path checks the name for null before writing it.
                if (tempString != null)
                {
                    writer.writeValue(tempString);
                }
            }
        }

        if (objectHandler != null)
        {
            fieldContext.close(false);
            objectHandler.apply(fieldContext, writer);

            fieldContext.finish();

            if (fieldContext.isNested())
            {
                nested = true;
            }

            if (fieldContext.hasContent())
            {
                hasContent = true;
            }

            if (fieldContext.isHidden())
            {
                hidden = true;
            }

            // Only hidden or nested answers are saved, because visitListEnd needs them to decide
            // how to close; elements with neither are closed with a plain code 78 there.
            if (hidden || nested)
            {
                // The stack starts at 4 slots and doubles when full, copying the entryCount used
                // slots: the fifth saved entry grows it to 8, the ninth to 16.
                if (listEntries == null)
                {
                    listEntries = (ListEntry[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(ListEntry.class), 4));
                }
                else if (listEntries.length == entryCount)
                {
                    ListEntry[] a = (ListEntry[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(ListEntry.class), listEntries.length * 2));
                    Array.copy(Array.boxing(listEntries), 0, Array.boxing(a), 0, entryCount);
                    listEntries = a;
                }

                // Fields are set on the existing slot, and the saved level is the depth before the
                // increment below.
                listEntries[entryCount].level = depth;
                listEntries[entryCount].flag = hidden;
                listEntries[entryCount].pending = nested;
                entryCount++;
            }
        }

        // A tag left open by either path is ended before the depth changes.
        if (writer.isTagPending())
        {
            writer.endLine();
        }

        // Raised even without a handler, which also turns off link detection in visitRun until the
        // matching visitListEnd.
        depth++;

        // false when the handler supplied the element's content itself, true otherwise.
        return !hasContent;
    }

    @Override
    protected boolean visitBookmark(RtfNode currentNode, int level)
    {
        writeCharacterStyles(currentNode.getChild());
        return true;
    }

    /**
     * Opens a list-like block: code 213 when property 42 is present with an enum value other than
     * 1, code 182 otherwise. For code 213 with an enum value other than 2, attribute 20 takes
     * listStyles at that index, and a marker count other than 1 becomes attribute 26.
     */
    @Override
    protected boolean visitParagraphFormat(RtfNode currentNode, int level)
    {
        boolean listStyle = true;
        writer.line(true);

        Node background = currentNode.getProperty(25).asNode();
        Node leftIndent = currentNode.getProperty(28).asNode();
        Node rightIndent = currentNode.getProperty(29).asNode();
        Node writingDirection = currentNode.getProperty(11).asNode();

        Node markerStyle = currentNode.getProperty(42).asNode();
        Node markerCount = currentNode.getProperty(43).asNode();

        if (!markerStyle.isNull() && markerStyle.getEnumValue() != 1)
        {
            writer.emit((short) 213);
            listStyle = false;
        }
        else
        {
            writer.emit((short) 182);
        }

        if (!writingDirection.isNull())
        {
            writer.writeAttribute((short) 52, writingDirection.isSet() ? "rtl" : "ltr");
        }

        if (!listStyle && markerStyle.getEnumValue() != 2)
        {
            writer.writeAttribute((short) 20, listStyles[markerStyle.getEnumValue()]);
        }

        if (!listStyle && !markerCount.isNull() && markerCount.getCount() != 1)
        {
            writer.writeAttribute((short) 26, Numbers.toText(markerCount.getCount()));
        }

        // The code-192 value is started unconditionally, so every block carries the two zero
        // margins, followed by background and side margins.
        writer.begin((short) 192);

        writer.writeValue("margin-top: 0pt; ");
        writer.writeValue("margin-bottom: 0pt; ");

        if (!background.isNull())
        {
            writer.writeValue("background-color: ");
            writer.writeValue(Strings.format("#{0:X2}{1:X2}{2:X2};", new Object[]{Long.valueOf(background.getColor().red()), Long.valueOf(background.getColor().green()), Long.valueOf(background.getColor().blue())}));
        }

        if (!leftIndent.isNull())
        {
            writer.writeValue("margin-left: ");
            writer.writeValue(Numbers.toText(leftIndent.getPoints()));
            writer.writeValue("pt; ");
        }

        if (!rightIndent.isNull())
        {
            writer.writeValue("margin-right: ");
            writer.writeValue(Numbers.toText(rightIndent.getPoints()));
            writer.writeValue("pt; ");
        }

        writer.line(true);
        writeCharacterStyles(currentNode.getChild());

        return true;
    }

    /**
     * Opens code 29 with optional top and bottom margins, then the child's inline styles;
     * visitBreak closes it.
     */
    @Override
    protected boolean visitMarkerOther(RtfNode currentNode, int level)
    {
        writer.line(true);
        writer.emit((short) 29);

        Node topSpacing = currentNode.getProperty(30).asNode();
        Node bottomSpacing = currentNode.getProperty(31).asNode();

        if (!topSpacing.isNull() || !bottomSpacing.isNull())
        {
            writer.begin((short) 192);
            if (!topSpacing.isNull())
            {
                writer.writeValue("margin-top: ");
                writer.writeValue(Numbers.toText(topSpacing.getPoints()));
                writer.writeValue("pt; ");
            }
            if (!bottomSpacing.isNull())
            {
                writer.writeValue("margin-bottom: ");
                writer.writeValue(Numbers.toText(bottomSpacing.getPoints()));
                writer.writeValue("pt; ");
            }
        }

        writeCharacterStyles(currentNode.getChild());
        return true;
    }

    /**
     * The marker hooks write nothing and report true.
     */
    @Override
    protected boolean visitMarker(RtfNode currentNode, int level)
    {
        return true;
    }

    @Override
    protected boolean visitMarkerEnd(RtfNode currentNode, int level)
    {
        return true;
    }

    @Override
    protected boolean visitMarkerStart(RtfNode currentNode, int level)
    {
        return true;
    }

    @Override
    protected boolean visitMarkerNone(RtfNode currentNode, int level)
    {
        return true;
    }

    /**
     * Opens a code-135 element that visitSeparator closes. Height from property 36 goes to
     * attribute 47 in points and direction from property 11 to attribute 52; the code-192 value is
     * always started.
     */
    @Override
    protected boolean visitTableRow(RtfNode currentNode, int level)
    {
        writer.line(true);
        writer.emit((short) 135);

        Node height = currentNode.getProperty(36).asNode();

        if (!height.isNull())
        {
            writer.writeAttribute((short) 47, Strings.concat(new String[]{Numbers.toText(height.getPoints()), "pt"}));
        }

        Node writingDirection = currentNode.getProperty(11).asNode();

        if (!writingDirection.isNull())
        {
            writer.writeAttribute((short) 52, writingDirection.isSet() ? "rtl" : "ltr");
        }

        writer.begin((short) 192);

        if (!currentNode.getProperty(39).asNode().isNull())
        {
            // Formatting the constant 1 yields 'border:1 solid; border-collapse:collapse; ', added
            // whenever property 39 is present.
            writer.writeValue(Strings.format("border:{0} solid; border-collapse:collapse; ", new Object[]{Integer.valueOf(1)}));
        }

        Node indent = currentNode.getProperty(28).asNode();
        Node background = currentNode.getProperty(25).asNode();

        if (!indent.isNull() || !background.isNull())
        {
            if (!indent.isNull())
            {
                writer.writeValue("margin-left: ");
                writer.writeValue(Numbers.toText(indent.getPoints()));
                writer.writeValue("pt; ");
            }

            if (!background.isNull())
            {
                writer.writeValue("background-color: ");
                writer.writeValue(Strings.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{Long.valueOf(background.getColor().red()), Long.valueOf(background.getColor().green()), Long.valueOf(background.getColor().blue())}));
            }
        }

        writer.line(true);
        return true;
    }

    /**
     * Opens code 68, which visitSpace closes, and the child's inline styles inside it.
     */
    @Override
    protected boolean visitTableCell(RtfNode currentNode, int level)
    {
        writer.line(true);
        writer.emit((short) 68);

        writer.line(true);
        writeCharacterStyles(currentNode.getChild());
        return true;
    }

    /**
     * Opens code 180 only when property 16 is absent or not set, the same test visitTab uses to
     * close it. Counts from properties 44 and 45 become attributes 65 and 199 only when they
     * differ from 1.
     */
    @Override
    protected boolean visitIndent(RtfNode currentNode, int level)
    {
        Node tabStyle = currentNode.getProperty(16).asNode();
        Node textPosition = currentNode.getProperty(44).asNode();
        Node textSpacing = currentNode.getProperty(45).asNode();

        if (tabStyle.isNull() || !tabStyle.isSet())
        {
            writer.line(true);
            writer.emit((short) 180);

            if (!textPosition.isNull() && textPosition.getCount() != 1)
            {
                writer.writeAttribute((short) 65, Numbers.toText(textPosition.getCount()));
            }

            if (!textSpacing.isNull() && textSpacing.getCount() != 1)
            {
                writer.writeAttribute((short) 199, Numbers.toText(textSpacing.getCount()));
            }

            Node background = currentNode.getProperty(25).asNode();
            if (!background.isNull())
            {
                writer.begin((short) 192);
                if (!background.isNull())
                {
                    writer.writeValue("background-color: ");
                    writer.writeValue(Strings.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{Long.valueOf(background.getColor().red()), Long.valueOf(background.getColor().green()), Long.valueOf(background.getColor().blue())}));
                }
            }

            // Write required HTML entities
            RtfNode parent = currentNode.getParent();
            // Here the no-break space is written raw as an entity, where visitParagraph writes the
            // character.
            if (parent.isLastChild())
            {
                writer.writeRaw("&nbsp;");
            }
        }
        return true;
    }

    /**
     * Opens code 198, which visitPageBreak closes, with spacing from property 37 as attribute 201
     * and an optional background.
     */
    @Override
    protected boolean visitPageBreakRun(RtfNode currentNode, int level)
    {
        writer.line(true);
        writer.emit((short) 198);

        Node textSpacing = currentNode.getProperty(37).asNode();
        if (!textSpacing.isNull())
        {
            writer.writeAttribute((short) 201, Numbers.toText(textSpacing.getSpacing()));
        }

        Node background = currentNode.getProperty(25).asNode();
        if (!background.isNull())
        {
            writer.begin((short) 192);
            if (!background.isNull())
            {
                writer.writeValue("background-color: ");
                writer.writeValue(Strings.format("#{0:X2}{1:X2}{2:X2}; ", new Object[]{Long.valueOf(background.getColor().red()), Long.valueOf(background.getColor().green()), Long.valueOf(background.getColor().blue())}));
            }
        }

        writer.line(true);

        return true;
    }

    /**
     * Opens the child's inline styles, then flushes the writer's buffer.
     */
    @Override
    protected boolean visitLineEnd(RtfNode currentNode, int level)
    {
        writeCharacterStyles(currentNode.getChild());
        writer.flushBuffer();
        return true;
    }

    /**
     * Property 50 is required; without it the symbol is skipped and false is returned. Only the
     * first char of the stored name is written, as a decimal character reference, so 'A' becomes
     * "&#65;".
     */
    @Override
    protected boolean visitSymbol(RtfNode currentNode, int level)
    {
        Node unicode = currentNode.getProperty(50).asNode();
        if (unicode.isNull())
        {
            return false;
        }

        String tempString = super.getStore().getName(unicode.getRef()).getValue();
        writeCharacterStyles(currentNode.getChild());
        writer.writeRaw(Strings.format("&#{0};", new Object[]{Integer.valueOf(tempString.charAt(0))}));
        return true;
    }

    /**
     * Opens inline elements for each property in the node's property list, in list order. Types 2
     * to 7 open a code only when set; types 8, 9, 11 and 18 each open code 90 with a style,
     * direction or background value; a run of consecutive types 20 to 22 opens one code-62 element
     * carrying face, size and color. Other types write nothing. writeStyles emits the same codes
     * with emitCode for the same types.
     */
    private void writeCharacterStyles(RtfNode currentNode)
    {
        PropertyCursor cursor = currentNode.getPropList().iterator();
        if (!cursor.hasNext())
        {
            return;
        }

        // Each case advances with cursor.next().push(currentProperty), after which the loop
        // switches on currentProperty again; the method returns as soon as the cursor has no next
        // entry.
        NodeProperty currentProperty = cursor.next().current();
        while (true)
        {
            switch (currentProperty.getType())
            {
                case 2:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emit((short) 79);
                    }
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 3:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emit((short) 88);
                    }
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 4:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emit((short) 98);
                    }
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 5:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emit((short) 111);
                    }
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 6:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emit((short) 103);
                    }
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 7:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emit((short) 70);
                    }
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                // Types 8 and 9 open code 90 even when unset, writing the normal value, so
                // writeStyles can close code 90 for them unconditionally.
                case 8:
                    writer.emit((short) 90);
                    writer.begin((short) 192);
                    writer.writeValue(currentProperty.getNode().isSet() ? "font-variant: small-caps;" : "font-variant: normal;");
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 9:
                    writer.emit((short) 90);
                    writer.begin((short) 192);
                    writer.writeValue(currentProperty.getNode().isSet() ? "text-transform: uppercase;" : "text-transform: none;");
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 10:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 19:
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 11:
                    writer.emit((short) 90);
                    writer.begin((short) 52);
                    writer.writeValue(currentProperty.getNode().isSet() ? "rtl" : "ltr");
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 18:
                    writer.emit((short) 90);
                    writer.begin((short) 192);
                    writer.writeValue("background-color:");
                    // No trailing semicolon here, unlike the paragraph colors; red 0, green 0,
                    // blue 255 gives background-color:#0000FF.
                    writer.writeValue(Strings.format("#{0:X2}{1:X2}{2:X2}", new Object[]{Long.valueOf(currentProperty.getNode().getColor().red()), Long.valueOf(currentProperty.getNode().getColor().green()), Long.valueOf(currentProperty.getNode().getColor().blue())}));
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
                case 20:
                case 21:
                case 22:
                {
                    // Font properties in a row share one element
                    writer.emit((short) 62);
                    boolean done = false;

                    // The inner loop adds attributes to the one element for as long as the
                    // properties stay within 20 to 22; the first other type breaks out and is
                    // handled by the outer switch without advancing, and an exhausted cursor sets
                    // done and ends the method.
                    while (true)
                    {
                        if (currentProperty.getType() == 22)
                        {
                            writer.begin((short) 43);

                            // A multiple value lists several names from the store joined with ',
                            // '; a single value is one name.
                            if (currentProperty.getNode().isMultiple())
                            {
                                StringTable collection = super.getStore().getList(currentProperty.getNode().getRef()).getItems();
                                for (int i = 0; i < collection.size(); i++)
                                {
                                    String item = collection.get(i).getValue();
                                    if (i != 0)
                                    {
                                        writer.writeValue(", ");
                                    }

                                    writer.writeValue(item);
                                }
                            }
                            else
                            {
                                String item = super.getStore().getName(currentProperty.getNode().getRef()).getValue();
                                writer.writeValue(item);
                            }
                        }
                        else if (currentProperty.getType() == 21)
                        {
                            // Size: a dimension is written from its raw value, a relative value as
                            // a plain number, and any other signed value as an offset with an
                            // explicit sign, so 2 gives '+2' and -1 gives '-1'; a zero offset
                            // writes nothing.
                            if (currentProperty.getNode().isDimension())
                            {
                                writer.begin((short) 169);
                                writer.writeValue(Numbers.toText(Node.fromRaw(currentProperty.getNode().getRaw())));
                            }
                            else if (currentProperty.getNode().isRelative())
                            {
                                writer.begin((short) 169);
                                writer.writeValue(Numbers.toText(currentProperty.getNode().getSignedValue()));
                            }
                            else if (currentProperty.getNode().isSignedValue() && currentProperty.getNode().getSignedValue() != 0)
                            {
                                writer.begin((short) 169);
                                if (currentProperty.getNode().getSignedValue() > 0)
                                {
                                    writer.writeValue(Strings.concat(new String[]{"+", Numbers.toText(currentProperty.getNode().getSignedValue())}));
                                }
                                else
                                {
                                    writer.writeValue(Numbers.toText(currentProperty.getNode().getSignedValue()));
                                }
                            }
                        }
                        else
                        {
                            // Any type outside 20 to 22 ends the font run here, leaving
                            // currentProperty for the outer switch.
                            if (currentProperty.getType() != 20)
                            {
                                break;
                            }

                            writer.begin((short) 113);
                            writer.writeValue(Strings.format("#{0:X2}{1:X2}{2:X2}", new Object[]{Long.valueOf(currentProperty.getNode().getColor().red()), Long.valueOf(currentProperty.getNode().getColor().green()), Long.valueOf(currentProperty.getNode().getColor().blue())}));
                        }

                        if (!cursor.hasNext())
                        {
                            done = true;
                            break;
                        }
                        cursor.next().push(currentProperty);
                    }

                    if (done)
                    {
                        return;
                    }

                    continue;
                }
                default:
                    if (!cursor.hasNext())
                    {
                        return;
                    }
                    cursor.next().push(currentProperty);
                    continue;
            }
        }
    }

    /**
     * Writes a fragment's characters from positionRef[0] up to length, in as many chunks as
     * extract hands back; the one-element arrays act as in/out parameters for extract. The loop
     * runs at least once and ends only when the position equals length exactly.
     */
    private void emitText(int[] offsetRef, int[] positionRef, TextFragment.FragmentInfo[] sectionInfoRef, int length)
    {
        do
        {
            char[] residents = null;
            int count = 0;
            char[][] residentsRef = {residents};
            int[] countRef = {count};
            sectionInfoRef[0].extract(positionRef[0], residentsRef, offsetRef, countRef);
            residents = residentsRef[0];
            count = countRef[0];
            writer.writeText(residents, offsetRef[0], count);
            positionRef[0] += count;
        }
        while (positionRef[0] != length);
    }

    /**
     * Closing counterpart of writeCharacterStyles, walking the node's style list: types 2 to 7
     * close their code only when set, types 8, 9, 11 and 18 always close code 90, and each run of
     * consecutive types 20 to 22 closes one code 62. Other types write nothing.
     */
    private void writeStyles(RtfNode currentNode)
    {
        StyleCursor cursor = currentNode.getStyleList().iterator();
        if (!cursor.hasNext())
        {
            return;
        }

        NodeProperty currentProperty = cursor.next().current();
        while (true)
        {
            switch (currentProperty.getType())
            {
                case 2:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emitCode((short) 79);
                    }
                    break;
                case 3:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emitCode((short) 88);
                    }
                    break;
                case 4:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emitCode((short) 98);
                    }
                    break;
                case 5:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emitCode((short) 111);
                    }
                    break;
                case 6:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emitCode((short) 103);
                    }
                    break;
                case 7:
                    if (currentProperty.getNode().isSet())
                    {
                        writer.emitCode((short) 70);
                    }
                    break;
                case 8:
                    writer.emitCode((short) 90);
                    break;
                case 9:
                    writer.emitCode((short) 90);
                    break;
                case 11:
                    writer.emitCode((short) 90);
                    break;
                case 18:
                    writer.emitCode((short) 90);
                    break;
                case 20:
                case 21:
                case 22:
                {
                    // Font properties in a row were opened as one element
                    writer.emitCode((short) 62);
                    // otherFound means the run ended at a different property, which must be
                    // dispatched next without advancing the cursor; otherwise the cursor is
                    // exhausted and the check below the switch returns.
                    boolean otherFound = false;

                    while (true)
                    {
                        if (currentProperty.getType() != 22 && currentProperty.getType() != 21 && currentProperty.getType() != 20)
                        {
                            otherFound = true;
                            break;
                        }

                        if (!cursor.hasNext())
                        {
                            break;
                        }
                        cursor.next().push(currentProperty);
                    }

                    if (otherFound)
                    {
                        continue;
                    }

                    break;
                }
                default:
                    break;
            }

            if (!cursor.hasNext())
            {
                return;
            }

            cursor.next().push(currentProperty);
        }
    }

    /**
     * Set at construction and cleared by dispose; all output goes through it.
     */
    private HtmlWriter writer;

    /**
     * Indexed by the enum value of property 42 in visitParagraphFormat and written as attribute
     * 20.
     */
    private static String[] listStyles = new String[]{null, null, "1", "a", "A", "i", "I"};

    private ObjectHandler objectHandler;

    /**
     * Created on first use and shared by links, shapes, footnote references and visitStyleRun;
     * visitListEnd reuses it for nested closes.
     */
    private FieldContext fieldContext;

    /**
     * Stack of saved hidden and nested answers for open footnote references; entryCount is its
     * height.
     */
    private ListEntry[] listEntries;

    private int entryCount;

    /**
     * Number of footnote references opened by visitFootnoteRef and not yet closed by visitListEnd;
     * link detection in visitRun runs only at 0.
     */
    private int depth;

    private StyleContext styleContext;

    /**
     * When true, visitStyleRun and visitHeader write only a code-54 wrapper instead of the 167, 85
     * and 185 structure.
     */
    private boolean bodyFragment;
}
