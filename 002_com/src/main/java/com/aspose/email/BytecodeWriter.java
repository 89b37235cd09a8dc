package com.aspose.email;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Extends FormatOutput for the tree walk and implements OutputSink; the overrides of finishBlock,
 * hasOutput, flushOutput and resetState forward to the wrapped HtmlWriter.
 */
class BytecodeWriter extends FormatOutput implements OutputSink {


    /**
     * Set by the constructor and set to null by dispose; hasOutput and flushOutput check for null,
     * while the visit methods write to it directly.
     */
    HtmlWriter output; // The underlying writer
    /**
     * Filled once by the static block with seven slots; visitArrayStore indexes it by the enum of
     * property 42 when that enum is neither 1 nor 2.
     */
    private static String[] labels;

    /**
     * Optional; when non-null, the starts and ends of elements 78, 85 and 189 are described to
     * labelFixup and handed to optimizer.apply instead of being written directly.
     */
    private JumpOptimizer optimizer;
    /**
     * Built lazily by the first method that needs it and reused afterwards; each use calls begin,
     * adds attributes, applies, then calls reset, and the flags it reports are read after that
     * reset.
     */
    private LabelFixup labelFixup;

    /**
     * Stack of saved close flags for element 78, created with 4 slots by visitLoop and doubled
     * when full; only the entries below blockDepth are live.
     */
    private BlockState[] blockStack;
    /**
     * Count of live blockStack entries; visitLoop pushes, and visitBlockEnd pops only when the top
     * entry's level matches the current level.
     */
    private int blockDepth;
    /**
     * Depth of element 78 opened by visitLoop: visitLoop raises it after opening, visitBlockEnd
     * lowers it before closing, and resetState sets it to 0. processInstructions detects links
     * only while it is 0.
     */
    private int nestingLevel;
    /**
     * May be null; when set, visitStringBuild writes its opening, visitJump writes its closing and
     * resetState resets it.
     */
    private TryHandler tryHandler;
    /**
     * Chooses between two outer wrappings: false opens elements 167 and 185 in visitStringBuild
     * and closes them in visitJump, true uses a single element 54 with attribute 24 instead.
     */
    private boolean explicitReturn;

    /**
     * Runs once at class load, so the lookups are resolved then and not on each use.
     */
    static
    {
        // Slots 0 and 1 stay null and slots 2 to 6 hold looked-up strings; visitArrayStore never
        // reads slot 2 because it skips enum 2.
        labels = new String[]
                {
                        null,
                        null,
                        /*2: */ AddressErrorLookup.get(""),
                        /*3: */ AddressErrorLookup.get(""),
                        /*4: */ AddressErrorLookup.get(""),
                        /*5: */ AddressErrorLookup.get(""),
                        /*6: */ AddressErrorLookup.get("")
                };
    }


    /**
     * Keeps the writer, try handler, return mode and optimizer; the localVar argument is not
     * stored. labelFixup and blockStack start null and are created on first need.
     */
    BytecodeWriter(HtmlWriter output,
                   TryHandler tryHandler,
                   boolean explicitReturn,
                   boolean localVar,
                   JumpOptimizer optimizer

    )
    {
        super();
        this.output = output;
        this.tryHandler = tryHandler;
        this.explicitReturn = explicitReturn;
        this.optimizer = optimizer;
    }

    /**
     * Answers straight from the wrapped writer's hasAsciiOutput.
     */
    @Override  boolean isOutputOpen()
    {
        return output.hasAsciiOutput();
    }

    /**
     * Returns false in every state.
     */
    @Override   boolean isSkipped()
    {
        return false;
    }

    /**
     * Rejects every encoding: any call throws InvalidOperationException, whatever the argument.
     */
    @Override   void unsupported(Encoding enc)
    {
        throw new InvalidOperationException();
    }


    /**
     * Flushes the writer only after the base class reports the block finished; when the base
     * returns false, nothing is flushed and false is passed on.
     */
    @Override     public boolean finishBlock()
    {
        if (!super.finishBlock())
        {
            return false;
        }

        output.flushOutput();
        return true;
    }

    /**
     * False once dispose has set output to null; otherwise it is the writer's isSuspended flag.
     */
    @Override  public boolean hasOutput()
    {
        return output != null && output.isSuspended();
    }

    /**
     * Forwards to output.beginBuffer, and does nothing after dispose has cleared output.
     */
    @Override  public void flushOutput()
    {
        if (output != null)
        {
            output.beginBuffer();
        }
    }

    /**
     * Resets the writer before the base state, then the optional try handler, and finally zeroes
     * nestingLevel so that link detection in processInstructions works again from the top level.
     */
    @Override  public void resetState()
    {
        output.resetState();
        super.resetState();

        if (tryHandler != null)
        {
            tryHandler.reset();
        }

        nestingLevel = 0;
    }

    /**
     * Writes the text runs between the node's start and end positions. scan begins at
     * getStartPosition and advances by each run's span until it equals getEndPosition exactly, so
     * the spans must add up to the end. The run kind picks the output: 8192 gives newlines, 16384
     * spaces, 24576 line breaks, 32768 paragraph breaks, 40960 characters, and any other kind
     * nothing. Always returns true.
     */
    @Override    protected boolean processInstructions(TextNode instr,
                                                       int indent

    )
    {
        long scan = instr.getStartPosition();

        while (scan != instr.getEndPosition())
        {
            int start = 0;
            // Each step reads the run at scan and takes its segment; length is the count that the
            // branch for the segment's kind consumes.
            TextSegment macro = (super.getStore().getRun(scan)).getSegment();
            int length = macro.getLength();
            switch (macro.getKind())
            {
                // Writes one writeNewLine(false) per unit of length, and before each one writes
                // start tag 92 if the writer reports line position 0. For length 3 there are three
                // newline calls, each possibly preceded by the tag.
                case 8192:
                    while (length != 0)
                    {
                        if (output.getLinePosition() == 0)
                        {
                            output.writeStartTag((short) 92);
                        }

                        output.writeNewLine(false);
                        length--;
                    }

                    break;

                // Spaces, line breaks and paragraph breaks pass their counts straight to the
                // writer.
                case 16384:
                    output.writeSpaces(length);
                    break;

                case 24576:
                    output.writeLineBreaks(length);
                    break;

                case 32768:
                    output.writeParagraphBreaks(length);
                    break;

                // Character run: first tries to treat a leading URL as a link, then writes
                // whatever remains through emitSegments.
                case 40960:
                {
                    int offset = 0;
                    // Link detection runs only outside any visitLoop element and only for lengths
                    // 11 to 4095; a length above 10 ensures that the ten characters copied next
                    // exist.
                    if (nestingLevel == 0 && length > 10 && length < 4096)
                    {
                        // A run that starts with a link is written as an anchor.
                        char[] buffer = super.getStore().getBuffer();
                        // Copies the first ten characters into the store's shared buffer; every
                        // prefix test below reads at most position 3 + 6 = 9, so it stays inside
                        // these ten.
                        macro.copyChars(0, buffer, 0, 10);

                        int index;
                        // Skips up to three leading characters from < " ' ( [ so that index ends
                        // at the first other character, or at 3. For "(<http:..." index becomes 2.
                        for (index = 0; index < 3; ++index)
                        {
                            char test = buffer[index];
                            if (test != '<' && test != '"' && test != '\'' &&
                                    test != '(' && test != '[')
                            {
                                break;
                            }
                        }

                        // branch marks a recognised prefix; link and wfwLink each select a
                        // looked-up prefix for the attribute value.
                        boolean branch = false;
                        boolean link = false;
                        boolean wfwLink = false;
                        // Two backslashes followed by a letter or digit set both branch and link.
                        if (buffer[index] == '\\' &&
                                buffer[index + 1] == '\\' && CharUtils.isLetterOrDigit(buffer[index + 2]))
                        {
                            branch = true;
                            link = true;
                        }
                        else if (buffer[index] == 'h' &&
                                buffer[index + 1] == 't' && buffer[index + 2] == 't' &&
                                buffer[index + 3] == 'p' &&
                                (buffer[index + 4] == ':' ||
                                        (buffer[index + 4] == 's' && buffer[index + 5] ==
                                                ':')))
                        {
                            // Reached for http: or https:, with the s tested only when the fifth
                            // character is not a colon.
                            branch = true;
                        }
                        else if (buffer[index] == 'f' &&
                                buffer[index + 1] == 't' && buffer[index + 2] == 'p' &&
                                buffer[index + 3] == ':')
                        {
                            branch = true;
                        }
                        else if (buffer[index] == 'f' &&
                                buffer[index + 1] == 'i' && buffer[index + 2] == 'l' &&
                                buffer[index + 3] == 'e' && buffer[index + 4] == ':' &&
                                buffer[index + 5] == '/' && buffer[index + 6] == '/')
                        {
                            // Reached for file:, and only with both slashes present.
                            branch = true;
                        }
                        else if (buffer[index] == 'm' &&
                                buffer[index + 1] == 'a' && buffer[index + 2] == 'i' &&
                                buffer[index + 3] == 'l' && buffer[index + 4] == 't' &&
                                buffer[index + 5] == 'o' && buffer[index + 6] == ':')
                        {
                            branch = true;
                        }
                        else if (buffer[index] == 'w' &&
                                buffer[index + 1] == 'w' && buffer[index + 2] == 'w' &&
                                buffer[index + 3] == '.')
                        {
                            branch = true;
                            wfwLink = true;
                        }

                        if (branch)
                        {
                            int max;
                            for (max = 10 + macro.copyChars(10, buffer, 10, buffer.length - 10);
                                    buffer[max - 1] == '>' || buffer[max - 1] == '"' || buffer[max - 1] == '\'' ||
                                            buffer[max - 1] == ')' || buffer[max - 1] == ']' || buffer[max - 1] == '.' ||
                                            buffer[max - 1] == ',' || buffer[max - 1] == ';'; max--)
                            {
                            }

                            // The skipped opening characters are written as plain text ahead of
                            // the element so that they still appear.
                            if (index != 0)
                            {
                                output.writeChars(buffer, 0, index);
                            }

                            // Optimizer path: the element is described to labelFixup and applied,
                            // and the three flags it reports then decide whether the URL text is
                            // written and how the element closes.
                            if (optimizer != null)
                            {
                                if (labelFixup == null)
                                {
                                    // Created on first use and kept for later calls; it is given
                                    // this writer.
                                    labelFixup = new LabelFixup(this);
                                }

                                labelFixup.begin(false,
                                        (short) 78,
                                        false);

                                TextBuilder sb = new TextBuilder(StringUtils.fromChars(buffer,
                                        index,
                                        max - index));
                                if (wfwLink)
                                {
                                    sb.insert(0, ErrorMessageLookup.get(""));
                                }
                                else if (link)
                                {
                                    sb.insert(0, ErrorMessageLookup.get(""));
                                }

                                labelFixup.addAttribute((short) 139, sb.toString());
                                labelFixup.setEmptyElement(false);

                                optimizer.apply(labelFixup, output);

                                // reset runs before the flags below are read, the same order used
                                // everywhere labelFixup is applied.
                                labelFixup.reset();

                                // A start tag that the optimizer left open is closed before any
                                // text follows.
                                if (output.isTagOpen())
                                {
                                    output.closeStartTag();
                                }

                                // The URL is written as the element's content unless the fixup
                                // reported its content skipped.
                                if (!labelFixup.isContentSkipped())
                                {
                                    output.writeChars(buffer, index, max - index);
                                }

                                // A custom close sends a second, closing description that carries
                                // the handled flag; otherwise end tag 78 is written unless the
                                // fixup already handled it.
                                if (labelFixup.hasCustomClose())
                                {
                                    labelFixup.begin(true,
                                            (short) 78,
                                            labelFixup.isHandled());
                                    labelFixup.setEmptyElement(false);

                                    optimizer.apply(labelFixup, output);

                                    labelFixup.reset();
                                }
                                else if (!labelFixup.isHandled())
                                {
                                    output.writeEndTag((short) 78);
                                }

                                // Closes a tag that the closing apply may have left open.
                                if (output.isTagOpen())
                                {
                                    output.closeStartTag();
                                }
                            }
                            else
                            {
                                // Direct path: start tag 78, then attribute 139 built from the
                                // optional prefix plus the URL characters, then the URL as
                                // content, then end tag 78.
                                output.writeStartTag((short) 78);
                                output.writeAttributeName((short) 139);

                                if (wfwLink)
                                {
                                    output.writeAttributeValue(ErrorMessageLookup.get(""));
                                }
                                else if (link)
                                {
                                    output.writeAttributeValue(ErrorMessageLookup.get(""));
                                }

                                // Writes the URL characters after any prefix value, for the same
                                // attribute 139.
                                output.writeAttributeChars(buffer, index, max - index);
                                output.closeStartTag();
                                output.writeChars(buffer, index, max - index);
                                output.writeEndTag((short) 78);
                            }

                            // offset was 0, so it becomes max, the count of leading characters
                            // plus URL characters. If nothing was trimmed, the link consumed the
                            // whole run; scan is advanced here because continue skips the advance
                            // at the end of the loop.
                            offset += max;
                            if (offset == length)
                            {
                                scan = (scan & 0xFFFFFFFFL) + (macro.getSpan() & 0xFFFFFFFFL);
                                continue;
                            }
                        }

                        // Writes the rest of the run from offset: the trimmed trailing characters
                        // after a link, or the whole run from offset 0 when no prefix matched. The
                        // one-element arrays pass the values by reference into emitSegments.
                        int[] startRef = {index};
                        int[] offsetRef = {offset};
                        TextSegment[] segmentRef = {macro};
                        emitSegments(startRef, offsetRef, segmentRef, length);
                        // Copies the segment back into macro so that the span read when scan
                        // advances comes from the segment as emitSegments left it.
                        segmentRef[0].copyTo(macro);
                        break;
                    }

                    // Runs that are nested, 10 characters or shorter, or 4096 characters or longer
                    // skip link detection and are written whole from offset 0.
                    int[] startRef = {start};
                    int[] offsetRef = {offset};
                    TextSegment[] segmentRef = {macro};
                    emitSegments(startRef, offsetRef, segmentRef, length);
                    segmentRef[0].copyTo(macro);
                    break;
                }

                default:
                    break;
            }

            // Both operands are masked to their low 32 bits, so positions and spans are treated as
            // unsigned before adding.
            scan = (scan & 0xFFFFFFFFL) + (macro.getSpan() & 0xFFFFFFFFL);
        }

        return true;
    }

    /**
     * Disposes the writer only when it is an IDisposable; output is set to null in either case,
     * and then the base class disposes.
     */
    @Override     protected void dispose(boolean disposing)
    {
        if (output != null && Converter2.isInstance(output, IDisposable.class))
        {
            output.dispose();
        }

        output = null;

        super.dispose(disposing);
    }


    /**
     * Closes what visitNewObject opened for the same node: end tag 132 when property 12 is true;
     * otherwise end tag 54 repeated by the integer in property 27; otherwise one end tag 54 with
     * the closing formats on the side opposite to where emitOpcodes put the opening ones. A
     * newline always follows.
     */
    @Override  protected void visitBlockStart(TextNode node,
                                               int index)
    {
        PropertyValue type = node.getProperty(12).copy();
        PropertyValue lastType = node.getProperty(27).copy();

        if (!type.isEmpty() && type.getBoolean())
        {
            output.writeEndTag((short) 132);
        }
        else if (!lastType.isEmpty() && lastType.getInteger() != 0)
        {
            // For property 27 = 3 this writes three end tags 54, matching the three start tags
            // visitNewObject wrote.
            for (int n = 0; n < lastType.getInteger(); n++)
            {
                output.writeEndTag((short) 54);
            }
        }
        else
        {
            // With layout mode 0 the opening formats came before start tag 54, so their closings
            // come after end tag 54; any other mode reverses both, which keeps the tags nested.
            if (super.getLayoutMode() != 0)
            {
                emitJumpTargets(node.getStyleNode());
            }

            output.writeEndTag((short) 54);

            if (super.getLayoutMode() == 0)
            {
                emitJumpTargets(node.getStyleNode());
            }
        }

        output.writeNewLine(true);
    }


    /**
     * Closes the outer wrapping opened by visitStringBuild: closing formats first, then the try
     * handler's closing when it has one, then end tags 185 and 167 in the reverse of their opening
     * order, or end tag 54 when explicitReturn is set.
     */
    @Override    protected void visitJump(TextNode node,
                                          int indent)
    {
        emitJumpTargets(node.getStyleNode());
        if (tryHandler != null && tryHandler.hasClosing())
        {
            tryHandler.write(false, output);
        }

        if (!explicitReturn)
        {
            output.writeNewLine(true);
            output.writeEndTag((short) 185);

            output.writeNewLine(true);
            output.writeEndTag((short) 167);
        }
        else
        {
            output.writeNewLine(true);
            output.writeEndTag((short) 54);
        }

        output.writeNewLine(true);
    }



    /**
     * Writes nothing for this node kind.
     */
    @Override    protected void visitNop(TextNode node,
                                         int indent)
    {
    }



    /**
     * Passes the style node to visitBlockStart, which closes what visitNewObject opened.
     */
    @Override    protected void visitEnd(TextNode node,
                                         int indent)
    {
        visitBlockStart(node.getStyleNode(), indent);
    }



    /**
     * Only closes the style node's format entries.
     */
    @Override    protected void visitLoad(TextNode node,
                                          int indent)
    {
        emitJumpTargets(node.getStyleNode());
    }



    /**
     * Closes the element 78 that visitLoop opened at this depth. nestingLevel is lowered first so
     * that it equals the value visitLoop stored before raising it: a loop at level 0 stores 0 and
     * raises the level to 1, and this call lowers it back to 0 and pops that entry.
     */
    @Override    protected void visitBlockEnd(TextNode node,
                                              int indent)
    {
        boolean loop = false;
        boolean mfx = false;

        nestingLevel--;

        // Restores the state saved when the block was opened at this level.
        if (blockDepth != 0 && blockStack[blockDepth - 1].level == nestingLevel)
        {
            blockDepth--;
            loop = blockStack[blockDepth].handled;
            mfx = blockStack[blockDepth].customClose;
        }

        // A saved custom close replays the closing description through the optimizer; entries are
        // pushed only when visitLoop had an optimizer, so labelFixup exists here. Without a
        // matching entry both flags stay false and a plain end tag 78 is written.
        if (mfx)
        {
            labelFixup.begin(true, (short) 78, loop);
            labelFixup.setEmptyElement(false);
            optimizer.apply(labelFixup, output);
            labelFixup.reset();
        }
        else if (!loop)
        {
            output.writeEndTag((short) 78);
        }

        if (output.isTagOpen())
        {
            output.closeStartTag();
        }
    }

    @Override   protected void visitReturn(TextNode node,
                                            int indent)
    {
        emitJumpTargets(node.getStyleNode());
    }



    /**
     * Closes what visitArrayStore opened: end tag 213 when property 42 holds an enum other than 1,
     * otherwise 182, the same test that visitArrayStore uses for its start tag.
     */
    @Override    protected void visitCall(TextNode node,
                                          int indent)
    {
        emitJumpTargets(node.getStyleNode());

        PropertyValue method = node.getProperty(42).copy();

        output.writeNewLine(true);

        if (!method.isEmpty() && method.getEnum() != 1)
        {
            output.writeEndTag((short) 213);
        }
        else
        {
            output.writeEndTag((short) 182);
        }

        output.writeNewLine(true);
    }



    /**
     * Closes start tag 29 from visitCheckCast, after the format closings.
     */
    @Override    protected void visitThrow(TextNode node,
                                           int indent)
    {
        emitJumpTargets(node.getStyleNode());
        output.writeEndTag((short) 29);
        output.writeNewLine(true);
    }



    /**
     * Labels, locals, fields and statics write nothing.
     */
    @Override    protected void visitLabel(TextNode node,
                                           int indent)
    {
    }



    @Override    protected void visitLocal(TextNode node,
                                           int indent)
    {
    }



    @Override    protected void visitField(TextNode node,
                                           int indent)
    {
    }



    @Override    protected void visitStatic(TextNode node,
                                            int indent)
    {
    }



    /**
     * Closes start tag 135 from visitConvert, between newlines.
     */
    @Override    protected void visitCompare(TextNode node,
                                             int indent)
    {
        output.writeNewLine(true);
        output.writeEndTag((short) 135);
        output.writeNewLine(true);
    }



    /**
     * Closes start tag 68 from visitReturnValue; the format closings come first because
     * visitReturnValue wrote the openings after the tag.
     */
    @Override    protected void visitArithmetic(TextNode node,
                                                int indent)
    {
        emitJumpTargets(node.getStyleNode());

        output.writeNewLine(true);
        output.writeEndTag((short) 68);
        output.writeNewLine(true);
    }



    /**
     * Mirrors visitBranch: when property 16 is true visitBranch wrote nothing, so nothing is
     * closed here; otherwise the format closings and end tag 180 are written.
     */
    @Override    protected void visitCast(TextNode node,
                                          int indent)
    {
        PropertyValue type = node.getProperty(16).copy();

        if (type.isEmpty() || !type.getBoolean())
        {
            emitJumpTargets(node.getStyleNode());

            output.writeEndTag((short) 180);
            output.writeNewLine(true);
        }

        node.getProperty(25);
    }



    /**
     * Closes start tag 198 from visitExit, between newlines.
     */
    @Override   protected void visitStore(TextNode node,
                                           int indent)
    {
        output.writeNewLine(true);
        output.writeEndTag((short) 198);
        output.writeNewLine(true);
    }



    /**
     * Clears the current line before writing the format closings.
     */
    @Override   protected void visitPop(TextNode node,
                                         int indent)
    {
        output.clearLine();
        emitJumpTargets(node.getStyleNode());

    }



    @Override   protected void visitDup(TextNode node,
                                         int indent)
    {
        emitJumpTargets(node.getStyleNode());

    }



    /**
     * Opens a block in one of three forms that match visitBlockStart: start tag 132 when property
     * 12 is true, start tag 54 repeated by property 27's integer, or one start tag 54 with
     * attributes and the opening formats. It then writes a non-breaking space when there is no
     * next node, and returns false only when the next run is a single line break, after closing
     * the block itself.
     */
    @Override    protected boolean visitNewObject(
            TextNode node,
            int indent)
    {
        int i = 0;
        PropertyValue type =
                node.getProperty(12).copy();
        PropertyValue longValue =
                node.getProperty(27).copy();
        output.writeNewLine(true);

        if (!type.isEmpty() && type.getBoolean())
        {
            output.writeStartTag((short) 132);

        }
        else if (!longValue.isEmpty() && longValue.getInteger() != 0)
        {
            // For property 27 = 2 this writes two start tags 54 and no attributes.
            for (i = 0; i < longValue.getInteger(); i++)
            {
                output.writeStartTag((short) 54);
            }
        }
        else
        {
            // Layout mode 0 puts the opening formats before the tag and adds attribute 24; any
            // other mode writes them after the style attribute.
            if (super.getLayoutMode() == 0)
            {
                emitOpcodes(node.getStyleNode());
            }

            output.writeStartTag((short) 54);

            if (super.getLayoutMode() == 0)
            {
                output.writeAttribute((short) 24, MapiTaskModeStrings.get(""));
            }

            PropertyValue baseType =
                    node.getProperty(30).copy();
            PropertyValue baseFlags =
                    node.getProperty(31).copy();
            PropertyValue interfaces =
                    node.getProperty(28).copy();
            PropertyValue _constructor =
                    node.getProperty(29).copy();
            PropertyValue constructor =
                    node.getProperty(32).copy();
            PropertyValue _interfaces =
                    node.getProperty(33).copy();
            PropertyValue _throws =
                    node.getProperty(24).copy();
            PropertyValue className =
                    node.getProperty(23).copy();
            PropertyValue arguments =
                    node.getProperty(25).copy();

            PropertyValue methodName =
                    node.getProperty(11).copy();
            // Property 11, when present, picks one of two looked-up values for attribute 52 by its
            // boolean.
            if (!methodName.isEmpty())
            {
                output.writeAttribute((short) 52,
                        methodName.getBoolean()
                                ? MapiTaskModeStrings.get("")
                                : MapiTaskModeStrings.get(""));
            }

            // Style attribute 192 is written only if at least one of the nine properties is
            // present; each present property adds a looked-up prefix, its value and a looked-up
            // suffix, in the fixed order below.
            if (!baseType.isEmpty() || !baseFlags.isEmpty() ||
                    !interfaces.isEmpty() || !_constructor.isEmpty() ||
                    !constructor.isEmpty() || !_interfaces.isEmpty() || !_throws.isEmpty() ||
                    !className.isEmpty() || !arguments.isEmpty())
            {
                output.writeAttributeName((short) 192);

                if (!baseType.isEmpty())
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                    // Measures are written as integers formatted by IntFormatter.
                    output.writeAttributeValue(IntFormatter.format(baseType.getMeasure()));
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                }

                if (!baseFlags.isEmpty())
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                    output.writeAttributeValue(IntFormatter.format(baseFlags.getMeasure()));
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                }

                if (!interfaces.isEmpty())
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                    output.writeAttributeValue(IntFormatter.format(interfaces.getMeasure()));
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                }

                if (!_constructor.isEmpty())
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                    output.writeAttributeValue(IntFormatter.format(_constructor.getMeasure()));
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                }

                if (!constructor.isEmpty())
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                    output.writeAttributeValue(IntFormatter.format(constructor.getMeasure()));
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                }

                if (!_interfaces.isEmpty())
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                    output.writeAttributeValue(IntFormatter.format(_interfaces.getMeasure()));
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                }

                // Property 24 contributes only when its measure is below 1000.
                if (!_throws.isEmpty() && _throws.getMeasure() < 1000)
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                    output.writeAttributeValue(IntFormatter.format(_throws.getMeasure()));
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                }

                // Property 23's enum indexes EntityTables.entries and is used only when it is
                // below the table's length; the entry's name is written.
                if (!className.isEmpty() &&
                        className.getEnum() <
                                EntityTables.entries.length)
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                    output.writeAttributeValue(EntityTables.entries[
                            className.getEnum()].name);
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                }

                if (!arguments.isEmpty())
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                    // The color's red, green and blue go to a looked-up format string as three
                    // Long values.
                    output.writeAttributeValue(StringUtils.format(MapiTaskModeStrings.get(""),
                            new Object[]{
                                    Long.valueOf(arguments.getColor().getRed()),
                                    Long.valueOf(arguments.getColor().getGreen()),
                                    Long.valueOf(arguments.getColor().getBlue())
                            }));
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));
                }
            }
            if (super.getLayoutMode() != 0)
            {
                emitOpcodes(node.getStyleNode());
            }
        }



        // With no next node, the block gets a single U+00A0 character as content.
        if (node.next().isEmpty())
        {
            output.writeChar('\u00a0');
        }
        else if (TextNode.notEqual(node.next(),
                node.end()) &&
                node.next().getType() == 30)
        {
            // The next node's style node is examined only when the next node is not the end and
            // has type 30.
            TextNode nodeRight =
                    node.next().getStyleNode();

            // A following run that holds a single line break gets a non-breaking space first.
            if ((nodeRight.getStartPosition() & 0xFFFFFFFFL) + 1L ==
                    (nodeRight.getEndPosition() & 0xFFFFFFFFL)
                    && super.getStore().getRun(nodeRight.getStartPosition()).getKind() == 24576)
            {
                // Reached when that run covers one position, for example start 40 and end 41, and
                // has kind 24576, which processInstructions writes as line breaks. The block is
                // then closed at once through visitBlockStart and false is returned.
                output.writeChar('\u00a0');

                visitBlockStart(node.getStyleNode(), indent);
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the outer wrapping that visitJump closes, then writes the try handler's opening and
     * the node's opening formats; always returns true. Without explicitReturn it writes start tag
     * 167, an element 85 that may hold encoding and title content, and start tag 185; with
     * explicitReturn it writes start tag 54 with attribute 24.
     */
    @Override   protected boolean visitStringBuild(TextNode node,
                                                    int indent)
    {
        if (!explicitReturn)
        {
            boolean mfx = false;
            boolean streaming = false;
            boolean loop = false;

            output.writeStartTag((short) 167);


            // Element 85 is either described to labelFixup or written directly; the fixup's flags
            // are read after apply and reset.
            if (optimizer != null)
            {
                if (labelFixup == null)
                {
                    labelFixup = new LabelFixup(this);
                }

                labelFixup.begin(false, (short) 85, false);
            }
            else
            {
                output.writeStartTag((short) 85);

            }

            if (optimizer != null)
            {
                labelFixup.setEmptyElement(false);
                optimizer.apply(labelFixup, output);
                labelFixup.reset();
                mfx = labelFixup.hasCustomClose();
                streaming = labelFixup.isContentSkipped();
                loop = labelFixup.isHandled();
            }

            // When the fixup reported its content skipped, the encoding and title parts are left
            // out.
            if (!streaming)
            {
                // With an encoding set, a start tag 170 carries attribute 168 and attribute 157,
                // whose value ends with the web name that EncodingTable gives for the encoding's
                // code page.
                if (output.hasEncoding())
                {
                    output.writeStartTag((short) 170);
                    output.writeAttribute((short) 168, ErrorMessageLookup.get(""));
                    output.writeAttributeName((short) 157);
                    output.writeMarkup(ErrorMessageLookup.get(""));
                    output.writeAttributeValue(EncodingTable.forCodePage(output.getEncoding().getCodePage()).getWebName());
                    output.writeNewLine(true);
                }

                // A second start tag 170 follows whether or not the first one was written.
                output.writeStartTag((short) 170);
                output.writeNewLine(true);

                // A non-null title is written as text between two looked-up strings.
                if (super.getTitle() != null)
                {
                    String message =
                            StringUtils.concat(new String[]{ErrorMessageLookup.get(""), super.getTitle(), ErrorMessageLookup.get("")});
                    output.writeText(message);
                    output.writeNewLine(true);
                }
            }

            // Element 85 closes the same way element 78 does in processInstructions: a custom
            // close replays through the optimizer, otherwise end tag 85 is written unless the
            // fixup already handled it.
            if (mfx)
            {
                labelFixup.begin(true,
                        (short) 85,
                        loop);
                labelFixup.setEmptyElement(false);

                optimizer.apply(labelFixup, output);

                labelFixup.reset();
            }
            else if (!loop)
            {
                output.writeEndTag((short) 85);
                output.writeNewLine(true);
            }


            output.writeStartTag((short) 185);
            output.writeNewLine(true);
        }
        else
        {
            output.writeStartTag((short) 54);
            output.writeAttribute((short) 24, ErrorMessageLookup.get(""));
            output.writeNewLine(true);
        }

        // The try handler's opening is written after the wrapping, the reverse of visitJump, which
        // writes the closing before closing the wrapping.
        if (tryHandler != null && tryHandler.hasOpening())
        {
            tryHandler.write(true, output);
        }

        emitOpcodes(node.getStyleNode());
        return true;
    }

    /**
     * Writes nothing and returns false.
     */
    @Override    protected boolean visitSwitch(TextNode node,
                                                int indent)
    {

        return false;
    }



    @Override   protected void visitMonitor(TextNode node,
                                            int indent)
    {
    }



    @Override   protected void visitAssert(TextNode node,
                                            int indent)
    {
    }



    /**
     * Writes start tag 33 after a newline; a second newline is written only if the writer reports
     * line position 0 after the tag.
     */
    @Override    protected void visitInc(TextNode node,
                                         int indent)
    {
        output.writeNewLine(true);
        output.writeStartTag((short) 33);
        if (!(output.getLinePosition() != 0))
        {
            output.writeNewLine(true);
        }
    }



    /**
     * Opens element 189 with up to three attributes: 50 from the string indexed by property 49,
     * and 47 and 201 from the numbers of properties 36 and 37. Unlike the other fixup uses, it is
     * marked as an empty element, and no end tag is written here.
     */
    @Override    protected void visitTryCatch(TextNode node,
                                              int indent)
    {

        if (optimizer != null)
        {
            if (labelFixup == null)
            {
                labelFixup = new LabelFixup(this);
            }

            labelFixup.begin(false,
                    (short) 189,
                    false);
        }
        else
        {
            output.writeStartTag((short) 189);
        }

        PropertyValue exception =
                node.getProperty(49).copy();
        if (!exception.isEmpty())
        {
            String eClass =
                    super.getStore().getString(
                            exception.copy()).getText();
            if (optimizer != null)
            {
                labelFixup.addAttribute((short) 50, eClass);
            }
            else
            {
                output.writeAttributeName((short) 50);
                output.writeAttributeValue(eClass);
            }
        }
        // One holder is reused: copyTo overwrites it with property 36 here and with property 37
        // below.
        node.getProperty(36).copyTo(
                exception);

        if (!exception.isEmpty())
        {
            if (optimizer != null)
            {
                labelFixup.addAttribute((short) 47, IntFormatter.format(exception.getNumber()));
            }
            else
            {
                output.writeAttributeName((short) 47);
                output.writeAttributeValue(IntFormatter.format(exception.getNumber()));
            }
        }
        node.getProperty(37).copyTo(
                exception);

        if (!exception.isEmpty())
        {
            if (optimizer != null)
            {
                labelFixup.addAttribute((short) 201, IntFormatter.format(exception.getNumber()));
            }
            else
            {
                output.writeAttributeName((short) 201);
                output.writeAttributeValue(IntFormatter.format(exception.getNumber()));
            }
        }

        if (optimizer != null)
        {
            labelFixup.setEmptyElement(true);
            optimizer.apply(labelFixup, output);
            labelFixup.reset();
        }

        if (output.isTagOpen())
        {
            output.closeStartTag();
        }
    }



    /**
     * Opens element 174 with attribute 47 set to property 36's number followed by a looked-up
     * suffix, and style attribute 192 from property 25's color, then writes a newline.
     */
    @Override  protected void visitFinally(TextNode node,
                                            int indent)
    {
        output.writeStartTag((short) 174);
        PropertyValue exceptionIndex =
                node.getProperty(36).copy();
        if (!exceptionIndex.isEmpty())
        {
            output.writeAttribute((short) 47,
                    StringUtils.concat(new String[]{IntFormatter.format(exceptionIndex.getNumber()),
                            AddressErrorLookup.get("")}));
        }
        PropertyValue defaultException =
                node.getProperty(25).copy();
        if (!defaultException.isEmpty())
        {
            output.writeAttributeName((short) 192);
            if (!defaultException.isEmpty())
            {
                output.writeAttributeValue(AddressErrorLookup.get(""));
                output.writeAttributeValue(StringUtils.format(AddressErrorLookup.get(""),
                        new Object[]{
                                Long.valueOf(defaultException.getColor().getRed()),
                                Long.valueOf(defaultException.getColor().getGreen()),
                                Long.valueOf(defaultException.getColor().getBlue())
                        }));
            }
        }

        output.writeNewLine(true);
    }



    /**
     * Handled exactly as visitNewObject on the style node, including its false return when a
     * single line break follows.
     */
    @Override   protected boolean visitInvoke(TextNode node,
                                               int indent)
    {
        return visitNewObject(node.getStyleNode(),
                indent);
    }



    /**
     * Only opens the style node's format entries.
     */
    @Override    protected boolean visitDefault(TextNode node,
                                                int indent)
    {
        emitOpcodes(node.getStyleNode());

        return true;
    }



    /**
     * Opens element 78 with attribute 55 from the string indexed by property 48 and attribute 139
     * from the string indexed by property 46, then raises nestingLevel. With an optimizer, a
     * handled or custom-close result is pushed on blockStack with the current level so that
     * visitBlockEnd closes the same way. Returns false only when the fixup reported its content
     * skipped.
     */
    @Override   protected boolean visitLoop(TextNode node,
                                             int indent)
    {
        boolean mfx = false;
        int streaming = 0;
        boolean loop = false;

        if (optimizer != null)
        {
            if (labelFixup == null)
            {
                labelFixup = new LabelFixup(this);
            }

            labelFixup.begin(false, (short) 78, false);
        }
        else
        {
            output.writeStartTag((short) 78);
        }


        PropertyValue type =
                node.getProperty(48).copy();
        if (!type.isEmpty())
        {
            String name =
                    super.getStore().getString(
                            type.copy()).getText();
            if (optimizer != null)
            {
                labelFixup.addAttribute((short) 55, name);
            }
            else
            {
                output.writeAttributeName((short) 55);
                output.writeAttributeValue(name);
            }
        }

        // type is reused for property 46 through copyTo.
        node.getProperty(46).copyTo(type);
        if (!type.isEmpty())
        {
            String name =
                    super.getStore().getString(
                            type.copy()).getText();
            if (optimizer != null)
            {
                labelFixup.addAttribute((short) 139, name);
            }
            else
            {
                output.writeAttributeName((short) 139);
                // A null name writes no value after the attribute name.
                if (name != null)
                {
                    output.writeAttributeValue(name);
                }
            }
        }

        if (optimizer != null)
        {
            labelFixup.setEmptyElement(false);
            optimizer.apply(labelFixup, output);
            labelFixup.reset();

            mfx = labelFixup.hasCustomClose();
            streaming = labelFixup.isContentSkipped()
                    ? 1
                    : 0;
            loop = labelFixup.isHandled();

            // Entries are pushed only when the close needs special handling; otherwise
            // visitBlockEnd finds no entry at this level and writes a plain end tag 78.
            if (loop || mfx)
            {
                // Saves the state so that the block end can close the element the same way.
                if (blockStack == null)
                {
                    blockStack =
                            (BlockState[])
                                    (BlockState[])
                                            Array.unboxing(
                                                    Array.createInstance(
                                                            Converter2.typeOf(BlockState.class), 4));
                }
                else if (blockStack.length == blockDepth)
                {
                    // When the stack is full it doubles: with 4 slots and blockDepth 4, a new
                    // array of 8 receives the first 4 entries.
                    BlockState[
                            ] temp =
                            (BlockState[])
                                    (BlockState[])
                                            Array.unboxing(
                                                    Array.createInstance(
                                                            Converter2.typeOf(BlockState.class), blockStack.length * 2));

                    Array.copy(Array.boxing(blockStack), 0, Array.boxing(temp), 0, blockDepth);
                    blockStack = temp;
                }

                // The level stored is the value before the increment below, which is what
                // visitBlockEnd compares after lowering it.
                blockStack[blockDepth].level = nestingLevel;
                blockStack[blockDepth].handled = loop;
                blockStack[blockDepth].customClose = mfx;

                blockDepth++;
            }
        }

        if (output.isTagOpen())
        {
            output.closeStartTag();
        }



        // Raised on every call, whether or not an entry was pushed, so each visitLoop must be
        // paired with one visitBlockEnd for the level and the stack to stay in step.
        nestingLevel++;

        return (streaming == 0
                ? true
                : false);
    }



    /**
     * Only opens the style node's format entries, like visitDefault.
     */
    @Override   protected boolean visitIf(TextNode node,
                                           int indent)
    {
        emitOpcodes(node.getStyleNode());

        return true;
    }



    /**
     * Opens element 213, or 182 when property 42 is absent or equals 1, the same choice visitCall
     * uses to close it. The 213 form may add attribute 20 from labels and attribute 26 from
     * property 43. Every form gets style attribute 192, starting with two fixed looked-up values
     * and followed by property 25's color and the measures of properties 28 and 29, and then the
     * opening formats are written.
     */
    @Override    protected boolean visitArrayStore(TextNode node,
                                                   int indent)
    {
        output.writeNewLine(true);
        PropertyValue scoped =
                node.getProperty(25).copy();
        PropertyValue returnType =
                node.getProperty(28).copy();
        PropertyValue methodName =
                node.getProperty(29).copy();
        PropertyValue isLabel =
                node.getProperty(11).copy();
        PropertyValue typeKind =
                node.getProperty(42).copy();
        PropertyValue type =
                node.getProperty(43).copy();

        // primitive stays true for the 182 form; only the 213 form gets attributes 20 and 26.
        boolean primitive = true;

        if (!typeKind.isEmpty() && typeKind.getEnum() != 1)
        {
            output.writeStartTag((short) 213);
            primitive = false;
        }
        else
        {
            output.writeStartTag((short) 182);
        }


        if (!isLabel.isEmpty())
        {
            output.writeAttribute((short) 52, isLabel.getBoolean()
                    ? ErrorMessageLookup.get("")
                    : ErrorMessageLookup.get(""));
        }

        if (!primitive && typeKind.getEnum() != 2)
        {
            // labels is indexed by the enum, which here is neither 1 nor 2.
            output.writeAttribute((short) 20, labels[typeKind.getEnum()]);
        }

        // Property 43 is written only when it is present and its integer is not 1.
        if (!primitive && !type.isEmpty() && type.getInteger() != 1)
        {
            output.writeAttribute((short) 26, IntFormatter.format(type.getInteger()));
        }

        output.writeAttributeName((short) 192);

        output.writeAttributeValue(ErrorMessageLookup.get(""));
        output.writeAttributeValue(ErrorMessageLookup.get(""));

        if (!scoped.isEmpty())
        {
            output.writeAttributeValue(ErrorMessageLookup.get(""));
            output.writeAttributeValue(StringUtils.format(ErrorMessageLookup.get(""),
                    new Object[]{
                            Long.valueOf(scoped.getColor().getRed()),
                            Long.valueOf(scoped.getColor().getGreen()),
                            Long.valueOf(scoped.getColor().getBlue())
                    }));
        }

        if (!returnType.isEmpty())
        {
            output.writeAttributeValue(ErrorMessageLookup.get(""));
            output.writeAttributeValue(IntFormatter.format(returnType.getMeasure()));
            output.writeAttributeValue(ErrorMessageLookup.get(""));
        }

        if (!methodName.isEmpty())
        {
            output.writeAttributeValue(ErrorMessageLookup.get(""));
            output.writeAttributeValue(IntFormatter.format(methodName.getMeasure()));
            output.writeAttributeValue(ErrorMessageLookup.get(""));
        }

        output.writeNewLine(true);

        emitOpcodes(node.getStyleNode());

        return true;
    }



    /**
     * Opens element 29, closed by visitThrow, with style attribute 192 only when property 30 or 31
     * is present.
     */
    @Override    protected boolean visitCheckCast(TextNode node,
                                                  int indent)
    {
        output.writeNewLine(true);
        output.writeStartTag((short) 29);

        PropertyValue baseObject =
                node.getProperty(30).copy();
        PropertyValue methodCall =
                node.getProperty(31).copy();

        if (!baseObject.isEmpty() || !methodCall.isEmpty())
        {
            output.writeAttributeName((short) 192);

            if (!baseObject.isEmpty())
            {
                output.writeAttributeValue(AddressErrorLookup.get(""));
                output.writeAttributeValue(IntFormatter.format(baseObject.getMeasure()));
                output.writeAttributeValue(AddressErrorLookup.get(""));
            }

            if (!methodCall.isEmpty())
            {
                output.writeAttributeValue(AddressErrorLookup.get(""));
                output.writeAttributeValue(IntFormatter.format(methodCall.getMeasure()));
                output.writeAttributeValue(AddressErrorLookup.get(""));
            }
        }

        emitOpcodes(node.getStyleNode());

        return true;
    }



    /**
     * These four hooks write nothing and return true.
     */
    @Override
    protected boolean visitNoOp1(TextNode node,
                                  int indent)
    {

        return true;
    }



    @Override    protected boolean visitNoOp2(TextNode node,
                                              int indent)
    {

        return true;
    }



    @Override    protected boolean visitNoOp3(TextNode node,
                                              int indent)
    {

        return true;
    }



    @Override    protected boolean visitNoOp4(TextNode node,
                                              int indent)
    {

        return true;
    }



    /**
     * Opens element 135, closed by visitCompare. Property 39 only needs to be present: it adds
     * attribute 86 and a style piece formatted from the constant 1, and its own value is not read.
     */
    @Override   protected boolean visitConvert(TextNode node,
                                                int indent)
    {
        output.writeNewLine(true);
        output.writeStartTag((short) 135);

        PropertyValue fixupValue =
                node.getProperty(36).copy();

        if (!fixupValue.isEmpty())
        {
            output.writeAttribute((short) 47, StringUtils.concat(
                    new String[]{IntFormatter.format(fixupValue.getNumber()),
                            ErrorMessageLookup.get("")}));
        }

        PropertyValue type =
                node.getProperty(11).copy();
        if (!type.isEmpty())
        {
            output.writeAttribute((short) 52,
                    type.getBoolean()
                            ? ErrorMessageLookup.get("")
                            : ErrorMessageLookup.get(""));
        }

        PropertyValue fixupType =
                node.getProperty(39).copy();
        PropertyValue fixupLabel =
                node.getProperty(28).copy();
        PropertyValue fixupString =
                node.getProperty(25).copy();

        if (!fixupType.isEmpty())
        {
            output.writeAttribute((short) 86, ErrorMessageLookup.get(""));
        }

        // The style attribute appears when property 28, 25 or 39 is present, and its pieces come
        // in the order 39, 28, 25.
        if (!fixupLabel.isEmpty() || !fixupString.isEmpty() ||
                !fixupType.isEmpty())
        {
            output.writeAttributeName((short) 192);

            if (!fixupType.isEmpty())
            {
                output.writeAttributeValue(StringUtils.format(
                        ErrorMessageLookup.get(""),
                        new Object[]{Converter2.box(Integer.valueOf(1))}));
            }

            if (!fixupLabel.isEmpty())
            {
                output.writeAttributeValue(ErrorMessageLookup.get(""));
                output.writeAttributeValue(IntFormatter.format(
                        fixupLabel.getMeasure()));
                output.writeAttributeValue(ErrorMessageLookup.get(""));
            }

            if (!fixupString.isEmpty())
            {
                output.writeAttributeValue(ErrorMessageLookup.get(""));
                output.writeAttributeValue(StringUtils.format(ErrorMessageLookup.get(""),
                        new Object[]{
                                Long.valueOf(fixupString.getColor().getRed()),
                                Long.valueOf(fixupString.getColor().getGreen()),
                                Long.valueOf(fixupString.getColor().getBlue())
                        }));
            }
        }
        output.writeNewLine(true);

        return true;
    }



    /**
     * Opens element 68 between newlines and then writes the opening formats; visitArithmetic
     * closes them in reverse order.
     */
    @Override   protected boolean visitReturnValue(TextNode node,
                                                    int indent)
    {
        output.writeNewLine(true);
        output.writeStartTag((short) 68);
        output.writeNewLine(true);

        emitOpcodes(node.getStyleNode());

        return true;
    }



    /**
     * When property 16 is true, nothing is written and true is returned, which matches visitCast
     * closing nothing. Otherwise it opens element 180 with attributes 65 and 199 from properties
     * 44 and 45 when their integers differ from 1, a style color from property 25, and a nested
     * element 62 built from properties 22, 21 and 20.
     */
    @Override    protected boolean visitBranch(TextNode node,
                                               int indent)
    {
        PropertyValue type =
                node.getProperty(16).copy();
        PropertyValue stringValue =
                node.getProperty(44).copy();
        PropertyValue intValue =
                node.getProperty(45).copy();

        if (type.isEmpty() || !type.getBoolean())
        {
            output.writeNewLine(true);
            output.writeStartTag((short) 180);

            if (!stringValue.isEmpty() && stringValue.getInteger() != 1)
            {
                output.writeAttribute((short) 65, IntFormatter.format(stringValue.getInteger()));
            }

            if (!intValue.isEmpty() && intValue.getInteger() != 1)
            {
                output.writeAttribute((short) 199, IntFormatter.format(intValue.getInteger()));
            }

            PropertyValue defaultObject =
                    node.getProperty(25).copy();
            if (!defaultObject.isEmpty())
            {
                output.writeAttributeName((short) 192);

                if (!defaultObject.isEmpty())
                {
                    output.writeAttributeValue(MapiTaskModeStrings.get(""));

                    output.writeAttributeValue(StringUtils.format(MapiTaskModeStrings.
                            get(""), new Object[]
                            {
                                    Long.valueOf(defaultObject.getColor().getRed()),
                                    Long.valueOf(defaultObject.getColor().getGreen()),
                                    Long.valueOf(defaultObject.getColor().getBlue())
                            }));
                }
            }

            PropertyValue fixup =
                    node.getProperty(22)
                            .copy();
            PropertyValue fixupBase =
                    node.getProperty(21)
                            .copy();
            PropertyValue type2 =
                    node.getProperty(20)
                            .copy();


            // Element 62 is written only if at least one of the three properties is present; the
            // helpers are the same ones emitOpcodes uses for format entries 22, 21 and 20.
            if (!fixup.isEmpty() || !fixupBase.isEmpty() ||
                    !type2.isEmpty())
            {
                output.writeNewLine(true);
                output.writeStartTag((short) 62);

                if (!fixup.isEmpty())
                {
                    emitStringLoad(fixup.copy());
                }

                if (!fixupBase.isEmpty())
                {
                    emitConversion(fixupBase.copy());
                }

                if (!type2.isEmpty())
                {
                    emitNewObject(type2.copy());
                }
            }

            // With no next node, a looked-up text is written as content.
            if (node.next().isEmpty())
            {
                output.writeText(
                        MapiTaskModeStrings.get(""));
            }
        }



        return true;
    }



    /**
     * Opens element 198, closed by visitStore, with attribute 201 from property 37's number and
     * style attribute 192 from property 25's color.
     */
    @Override    protected boolean visitExit(TextNode node,
                                             int indent)
    {
        output.writeNewLine(true);
        output.writeStartTag((short) 198);

        PropertyValue index =
                node.getProperty(37).copy();
        if (!index.isEmpty())
        {
            output.writeAttribute((short) 201, IntFormatter.format(
                    index.getNumber()));
        }

        PropertyValue exception =
                node.getProperty(25).copy();
        if (!exception.isEmpty())
        {
            output.writeAttributeName((short) 192);


            if (!exception.isEmpty())
            {
                output.writeAttributeValue(AddressErrorLookup.get(""));

                output.writeAttributeValue(StringUtils.format(AddressErrorLookup.get(""),
                        new Object[]
                        {
                                Long.valueOf(exception.getColor().getRed()),
                                Long.valueOf(exception.getColor().getGreen()),
                                Long.valueOf(exception.getColor().getBlue())
                        }));
            }
        }

        output.writeNewLine(true);

        return true;
    }



    /**
     * Writes the opening formats and then asks the writer to finish the current line.
     */
    @Override    protected boolean visitLdc(TextNode node,
                                            int indent)
    {
        emitOpcodes(node.getStyleNode());

        output.finishLine();



        return true;
    }



    /**
     * Returns false without writing anything when property 50 is absent. Otherwise it reads the
     * string that property 50 indexes, writes the opening formats, and writes a looked-up format
     * applied to the code of that string's first character; for "A" the argument is 65. An empty
     * string makes charAt throw.
     */
    @Override   protected boolean visitNoOp(TextNode node,
                                             int indent)
    {
        PropertyValue index =
                node.getProperty(50).copy();
        if (index.isEmpty())
        {
            return false;
        }

        String name =
                super.getStore().getString(
                        index.copy()).getText();

        emitOpcodes(node.getStyleNode());

        output.writeText(StringUtils.format(AddressErrorLookup.get(""),
                new Object[]{Integer.valueOf(name.charAt(0))}));

        return true;
    }

    /**
     * Writes start tags for the node's opening format entries in iteration order. Entries 2 to 7
     * open tags 79, 88, 98, 111, 103 and 70, but only when their boolean is true. Entries 8, 9, 11
     * and 18 always open tag 90 with a style or attribute 52, a run of entries 20 to 22 opens one
     * tag 62, and other ids are passed over. Every case advances the iterator itself and returns
     * when it is exhausted.
     */
    private void emitOpcodes(TextNode node)
    {
        OpeningFormatIterator opt =
                node.getOpeningFormats().iterate();
        if (!opt.hasNext())
        {
            return;
        }

        // c is a working copy that each step overwrites with the next entry through copyTo.
        FormatEntry c =
                (opt.nextEntry().copy());
        for (;;)
        {
            switch (c.getId())
            {
                case 2:
                    if (c.getValue().getBoolean())
                    {
                        output.writeStartTag((short) 79);
                    }

                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                case 3:
                    if (c.getValue().getBoolean())
                    {
                        output.writeStartTag((short) 88);
                    }

                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                case 4:
                    if (c.getValue().getBoolean())
                    {
                        output.writeStartTag((short) 98);
                    }

                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                case 5:
                    if (c.getValue().getBoolean())
                    {
                        output.writeStartTag((short) 111);
                    }

                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                case 6:
                    if (c.getValue().getBoolean())
                    {
                        output.writeStartTag((short) 103);
                    }

                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                case 7:
                    if (c.getValue().getBoolean())
                    {
                        output.writeStartTag((short) 70);
                    }

                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                // Entries 8 and 9 both write style attribute 192 with a value chosen by their
                // boolean.
                case 8:
                    output.writeStartTag((short) 90);
                    output.writeAttributeName((short) 192);
                    output.writeAttributeValue(c.getValue().getBoolean()
                            ? AddressErrorLookup.get("")
                            : AddressErrorLookup.get(""));
                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                case 9:
                    output.writeStartTag((short) 90);
                    output.writeAttributeName((short) 192);
                    output.writeAttributeValue(c.getValue().getBoolean()
                            ? AddressErrorLookup.get("")
                            : AddressErrorLookup.get(""));
                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                // These ids open nothing, and emitJumpTargets has no case for them either.
                case 10:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 19:
                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                case 11:
                    output.writeStartTag((short) 90);
                    output.writeAttributeName((short) 52);
                    output.writeAttributeValue(c.getValue().getBoolean()
                            ? AddressErrorLookup.get("")
                            : AddressErrorLookup.get(""));
                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                // A color entry: the style is a looked-up prefix followed by red, green and blue
                // formatted as Long values.
                case 18:
                    output.writeStartTag((short) 90);
                    output.writeAttributeName((short) 192);
                    output.writeAttributeValue(AddressErrorLookup.get(""));
                    output.writeAttributeValue(StringUtils.format(AddressErrorLookup.get(""),
                            new Object[]
                            {
                                    Long.valueOf(c.getValue().getColor().getRed()),
                                    Long.valueOf(c.getValue().getColor().getGreen()),
                                    Long.valueOf(c.getValue().getColor().getBlue())
                            }));

                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;

                case 20:
                case 21:
                case 22:
                {
                    output.writeStartTag((short) 62);
                    // Consecutive font entries share one element; stops at the first other entry.
                    int more = 0;
                    // The first id other than 20, 21 or 22 breaks the inner loop without
                    // advancing, so the outer switch then handles that entry. For ids 22, 20, 5
                    // this writes one tag 62 with attributes 43 and 113, then handles entry 5.
                    do
                    {
                        if (c.getId() == 22)
                        {
                            emitStringLoad(
                                    c.getValue()
                                            .copy());
                        }
                        else if (c.getId() == 21)
                        {
                            emitConversion(
                                    c.getValue()
                                            .copy());
                        }
                        else if (c.getId() == 20)
                        {
                            emitNewObject(
                                    c.getValue()
                                            .copy());
                        }
                        else
                        {
                            break;
                        }

                        if (!opt.hasNext())
                        {
                            more = 1;
                            break;
                        }

                        opt.nextEntry().copyTo(c);
                    }
                    while (true);

                    // more is 1 only when the entries ran out inside the group, which ends the
                    // method.
                    if (more != 0)
                    {
                        return;
                    }
                }

                break;

                default:
                    if (!opt.hasNext())
                    {
                        return;
                    }

                    opt.nextEntry().copyTo(c);

                    break;
            }
        }
    }

    /**
     * Writes attribute 113 with the color's red, green and blue passed as boxed Long values to a
     * looked-up format string.
     */
    private void emitNewObject(PropertyValue ncValue

    )
    {
        output.writeAttributeName((short) 113);
        output.writeAttributeValue(StringUtils.format(ErrorMessageLookup.
                get(""), new Object[]
                {
                        Converter2.
                                box(Long.valueOf(ncValue.
                                        getColor().
                                        getRed())),
                        Converter2.
                                box(Long.valueOf(ncValue.
                                        getColor().
                                        getGreen())),
                        Converter2.
                                box(Long.valueOf(ncValue.
                                        getColor().
                                        getBlue()))
                }));
    }

    /**
     * Writes attribute 169 from a size value: points are converted with PropertyValue.toHtmlSize,
     * an HTML size is written as it is, and a non-zero relative size gets a looked-up prefix when
     * positive and is written plainly when negative. A zero relative size, or any other kind,
     * writes nothing, not even the attribute name. For a relative size of +2 the value is the
     * prefix followed by "2".
     */
    private void emitConversion(
            PropertyValue type2)
    {
        if (type2.isPoints())
        {
            output.writeAttributeName((short) 169);

            output.writeAttributeValue(IntFormatter.format(PropertyValue.toHtmlSize(type2.getPoints())));
        }
        else if (type2.isHtmlSize())
        {
            output.writeAttributeName((short) 169);

            output.writeAttributeValue(IntFormatter.format(type2.getHtmlSize()));
        }
        else if (type2.isRelativeSize() && type2.getHtmlSize() != 0)
        {
            output.writeAttributeName((short) 169);


            if (type2.getHtmlSize() > 0)
            {
                output.writeAttributeValue(StringUtils.concat(
                        new String[]
                                {
                                        ErrorMessageLookup.get(""),
                                        IntFormatter.format(type2.getHtmlSize())
                                }));
            }
            else
            {
                output.writeAttributeValue(IntFormatter.format(type2.getHtmlSize()));
            }
        }
    }

    /**
     * Writes attribute 43 from a string or list reference held in the store. List items are
     * written in order, with a looked-up separator before every item except the first, so items a
     * and b give a, separator, b; an empty list writes only the attribute name.
     */
    private void emitStringLoad(
            PropertyValue nc)
    {

        output.writeAttributeName((short) 43);

        if (nc.isList())
        {
            StringList tList =
                    super.getStore().
                            getList(nc.copy()).getItems();

            for (int n = 0; n < tList.size(); n++)
            {
                String s =
                        tList.get(n).getText();
                if (n != 0)
                {
                    output.writeAttributeValue(AddressErrorLookup.get(""));
                }

                output.writeAttributeValue(s);
            }
        }
        else
        {
            String s =
                    super.getStore().
                            getString(nc.copy()).getText();
            output.writeAttributeValue(s);
        }

    }

    /**
     * The one-element arrays act as by-reference values: each readChunk call fills chunk and arr
     * and may move start[0], the chunk's characters from start[0] are written, and value[0] grows
     * by the length so the caller sees the final offset. The target passed as indent is the run
     * length from processInstructions.
     */
    private void emitSegments(int[] start,
                              int[] value,
                              TextSegment[] codeValue,
                              int indent

    )
    {
        // Writes the segment chunk by chunk until the offset reaches the given length.
        do
        {
            char[][] chunk = {null};
            int[] arr = {0};
            codeValue[0].readChunk(
                    value[0],
                    chunk,
                    start,
                    arr
            );

            char[] instr2 = chunk[0];
            int length = arr[0];
            output.writeChars(instr2,
                    start[0],
                    length
            );
            // The body runs before the test, so at least one chunk is read per call; the link path
            // in processInstructions bypasses the call when the link already used the whole run.
            // The test uses !=, so the chunk lengths must add up to the target exactly.
            value[0] += length;
        }
        while (value[0] != indent);
    }

    /**
     * Writes end tags for the node's closing format entries with the same id-to-tag mapping as
     * emitOpcodes. Here the iterator advances once at the bottom of the loop, and ids without a
     * case fall to default and are passed over.
     */
    private void emitJumpTargets(TextNode node)
    {
        ClosingFormatIterator dp =
                node.getClosingFormats().iterate();

        if (!dp.hasNext())
        {
            return;
        }

        FormatEntry c =
                (dp.nextEntry().copy());
        for (;;)
        {
            switch (c.getId())
            {
                case 2:
                    if (c.getValue().getBoolean())
                    {
                        output.writeEndTag((short) 79);
                    }

                    break;

                case 3:
                    if (c.getValue().getBoolean())
                    {
                        output.writeEndTag((short) 88);
                    }

                    break;

                case 4:
                    if (c.getValue().getBoolean())
                    {
                        output.writeEndTag((short) 98);
                    }

                    break;

                case 5:
                    if (c.getValue().getBoolean())
                    {
                        output.writeEndTag((short) 111);
                    }

                    break;

                case 6:
                    if (c.getValue().getBoolean())
                    {
                        output.writeEndTag((short) 103);
                    }

                    break;

                case 7:
                    if (c.getValue().getBoolean())
                    {
                        output.writeEndTag((short) 70);
                    }

                    break;

                // Tag 90 is closed for these four ids whatever their value, matching emitOpcodes,
                // which opens it for them without a condition.
                case 8:
                case 9:
                case 11:
                case 18:
                    output.writeEndTag((short) 90);
                    break;

                // One end tag 62 covers the whole run of font entries.
                case 20:
                case 21:
                case 22:
                {
                    output.writeEndTag((short) 62);

                    // Skips the remaining font entries, which share the element just closed.
                    boolean flag = false;
                    while (true)
                    {
                        if (c.getId() != 22 && c.getId() != 21 && c.getId() != 20)
                        {
                            flag = true;
                            break;
                        }

                        if (!dp.hasNext())
                        {
                            break;
                        }

                        dp.nextEntry().copyTo(c);
                    }

                    // On reaching a non-font entry, continue restarts the switch on that entry
                    // without advancing, so it is still handled; if the run reached the end, break
                    // leads to the hasNext check, which returns.
                    if (flag) continue;

                    break;
                }

                default:
                    break;
            }

            if (!dp.hasNext())
            {
                return;
            }

            dp.nextEntry().copyTo(c);
        }
    }
}
