/*
 * Turns action bytes from a command source into writes on an HtmlTextWriter, keeping, rewriting,
 * deferring or dropping each node according to CharTables and TagTable entries and the constructor
 * flags. Each m() call takes one byte from source.c(), and dispatch routes it to the start, flush,
 * push, skip, end or node handlers, calling checkHeader first until ended is set. processRange and
 * processOpcode keep depth, limitDepth, stop and the span stack in step, and buildTokens turns the
 * current node list into tokens that emitFlushed writes. Style text gathers in a lazily created
 * StyleBuffer that the run loops read back, and e() resets per-run state for reuse.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DictionaryComparers;
import com.aspose.email.internal.core.IntRange;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.InstanceFactory;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * m() is the single step entry; l() calls it while finished is false, and finished is only set by
 * action 1 through finishStart. Almost every field survives between steps, so the handlers depend
 * on the source producing actions in its own order.
 */
class ExpressionWriter extends HtmlWriterBase implements ImapStateHandler
{
    /**
     * Receives all output; b, d and e check it for null, but every handler calls it directly.
     */
    HtmlTextWriter codeWriter;
    /**
     * Replaced with source.f() at the start of each dispatch and set to null by e(), so it is only
     * read while an action is being handled.
     */
    HtmlReader parser;
    /**
     * Supplies action bytes through c() and the reader through f(); a writer built with isNested
     * false also registers itself with it through a(this).
     */
    private final ImapCommandBase source;
    /**
     * When null, the 0x40 group bits from the tables are ignored in processRange, buildTokens and
     * scanTokens, so inGroup can never become true.
     */
    private final BlockHandler options;
    /**
     * Created by emitFlushed on the first grouped flush and reused afterwards; options.a fills it,
     * and its c, d and e results then set stop, limitDepth and inFlush.
     */
    private ParseState bufferSink;
    private final boolean isNested;
    private final boolean keepOpen;
    private final boolean keepTail;
    /**
     * Fixed at construction from the source's runtime type; it enables span recording in advance
     * and the opcode 83 cut-off in updateState.
     */
    private final boolean isMultiline;
    private final boolean isCompact;
    /**
     * Derived, never passed in: compact or nested output selects the alternate columns of
     * CharTables.rangeEntries and rejects more selectors in writeSelector.
     */
    private final boolean isXml;
    private final boolean noLabels;
    /**
     * Also forced on by isXml; it turns on the token path of buildTokens, style capture in
     * processRange and handleFlush, and the extra stop rules in updateState and updateStateLate.
     */
    private final boolean isStrict;
    /**
     * -1 turns the check off; any other value is compared with stream.e() in runFinal to decide
     * whether selectors must pass the checkFirst test.
     */
    private final int maxLength;
    /**
     * Created on the first runTypedLoop call with an Integer.MAX_VALUE limit, so deferred style
     * text is appended to output without a length cap.
     */
    private TextSink listWriter;
    /**
     * stream and encoder are always created together on first use: 32768 by writeText and
     * prepareNode, 524288 by ensureStream, with the reader built on it taking 4096 in each case.
     */
    private StyleBuffer stream;
    private StyleReader encoder;
    private boolean finished;
    /**
     * Gathers the text of the node buildTokens is examining, up to 4096 per readFromByteSource
     * call; it is cleared with e() when a collected run ends.
     */
    private TextBuffer pendingState = new TextBuffer();
    /**
     * All rewritten text goes here; each Token in slots names a start in arg1 and a length in
     * arg2, which emitOperand and emitTail copy out with codeWriter.b.
     */
    private TextBuffer output = new TextBuffer();
    /**
     * Growable array of Token records (op holds a node index, arg1 and arg2 a range of output);
     * slotCount counts used entries and buildTokens sets it back to 0 for each node list.
     */
    private Token[] slots;
    private int slotCount;
    /**
     * Code of the current element, always compared unsigned through & 0xFF; values of 7 or less
     * take separate branches in emitNext, updateState, processRange and advance.
     */
    private byte opcode;
    /**
     * canFold and pendingRule together: markEnd sets pendingRule only for opcode 97 while canFold
     * is true, and updateStateLate clears canFold when attribute 20 is present with a non-matching
     * value.
     */
    private boolean canFold;
    private boolean pendingRule;
    private boolean forcedEnd;
    private boolean inFlush;
    private boolean inGroup;
    private boolean hasPendingTail;
    /**
     * Set from bit 0x20 of the element's range entry in strict mode; while true, buildTokens and
     * scanTokens ignore the group bit on that element's nodes.
     */
    private boolean isArgList;
    private boolean pendingPop;
    private boolean sawEnd;
    private boolean ended;
    private boolean sawPrefix;
    private boolean inOpenBlock;
    private boolean inCloseBlock;
    private boolean sawBlockEnd;
    private boolean needsSep;
    private boolean stop;
    /**
     * The live tokens are tokens[tokenBase] to tokens[tokenBase + tokenCount - 1]; processRange
     * raises tokenBase to 1 and lowers tokenCount when token 0 is consumed by a continuation.
     */
    private int tokenCount;
    private int tokenBase;
    /**
     * False after scanTokens: then token i simply means parser node i + tokenBase with kind 0, and
     * tokens is not read.
     */
    private boolean usesTokens;
    /**
     * Slot records, one per token: position holds the kind (0 to 5) and code holds a node index
     * or, for kinds 3 and 4, an index into slots.
     */
    private Slot[] tokens;
    private boolean inString;
    /**
     * Carries the mode of the last node whose c() was true to following nodes whose c() is false;
     * emitPlain and text handling set it to 1.
     */
    private short lastOpKind;
    /**
     * Continuation code from the emit methods: 0 means done, while 1, 3, 4, 5 and 6 make the next
     * processRange finish the interrupted write before anything else.
     */
    private byte nextAction;
    /**
     * Nesting counter moved by processRange, processOpcode, advance and the skip handlers; its
     * values are compared with limitDepth and with the indexes stored in spans.
     */
    private int depth;
    private int skipDepth;
    /**
     * Any element reached at depth >= limitDepth is stopped; Integer.MAX_VALUE means no limit, and
     * clearLimit restores it once depth falls below the limit.
     */
    private int limitDepth = Integer.MAX_VALUE;
    /**
     * Stack, spanCount entries deep, saving stop and inFlush for a depth so processOpcode can
     * restore them when that depth is reached again.
     */
    private Span[] spans;
    private int spanCount;
    /**
     * Read without the lock in isKnownWord and rechecked under lock in initKnownWords, so
     * knownWords is filled by only one thread.
     */
    private static boolean dictReady;
    private static Dictionary<String, String> knownWords;
    private static final Object lock = new Object();

    /**
     * Flags derive in a fixed order: with isCompact true and isNested false, isXml becomes true
     * and therefore isStrict is true whatever strict says.
     */
    ExpressionWriter(ImapCommandBase source, HtmlTextWriter codeWriter, boolean isNested,
        boolean isCompact, boolean strict, BlockHandler options, boolean keepOpen, boolean keepTail,
        int maxLength, boolean noLabels)
    {
        this.codeWriter = codeWriter;

        isMultiline = (source instanceof MultilineCommand);

        this.isNested = isNested;
        this.isCompact = isCompact;
        this.isXml = isCompact || isNested;
        this.isStrict = strict || isXml;
        this.options = options;
        this.source = source;

        // A nested writer is not registered with the source, and e() and finishStart also leave
        // the shared codeWriter alone for it.
        if (!isNested)
        {
            this.source.a(this);
        }

        this.keepOpen = keepOpen;
        this.keepTail = keepTail;
        this.maxLength = maxLength;
        this.noLabels = noLabels;
    }

    /**
     * Appends one record and returns its index. The array starts at 4 entries and doubles when
     * full: with 4 used, the next call copies them into a new array of 8 and returns index 4.
     */
    private int addSlot(int op, int arg1, int arg2)
    {
        if (slots == null)
        {
            // The array comes from Array.createInstance with the type registered in Token's static
            // block, and its entries are assigned through field writes below.
            slots = (Token[]) Array.unboxing(Array.createInstance(TypeHelper.a(Token.class), 4));
        }
        else if (slots.length == slotCount)
        {
            Token[] newSlots = (Token[]) Array.unboxing(Array.createInstance(TypeHelper.a(Token.class),
                    slots.length * 2));
            Array.copy(Array.boxing(slots), 0, Array.boxing(newSlots), 0, slotCount);
            slots = newSlots;
        }

        int idx = slotCount++;
        slots[idx].op = (short)op;
        slots[idx].arg1 = arg1;
        slots[idx].arg2 = arg2;
        // arg3 is zeroed because a reused entry may still hold an earlier value.
        slots[idx].arg3 = 0;
        return idx;
    }

    /**
     * Appends text to the style stream, creating it at 32768 with its 4096 reader when this is the
     * first use.
     */
    private void writeText(String text)
    {
        if (stream == null)
        {
            stream = new StyleBuffer(32768);
            encoder = new StyleReader(stream, 4096);
        }

        stream.a(text);
    }

    /**
     * Makes sure the style stream exists, then calls e() on the node's j() value before that value
     * writes itself into the stream.
     */
    private void prepareNode(ByteSource node)
    {
        if (stream == null)
        {
            stream = new StyleBuffer(32768);
            encoder = new StyleReader(stream, 4096);
        }

        node.j().e();
        node.j().a(stream);
    }

    /**
     * Creates the stream at the larger size of 524288 when needed and copies parser.w() into it;
     * processRange and handleFlush use this while a rule is pending in strict mode.
     */
    private void ensureStream()
    {
        if (stream == null)
        {
            stream = new StyleBuffer(524288);
            encoder = new StyleReader(stream, 4096);
        }

        parser.w().a(stream);
    }

    /**
     * Classifies text by its first delimiter: a leading '#' gives 3; otherwise the first '/',
     * '\\', ';', '#', '?' or ':' decides at once, and text without any gives 0. Example: "//x"
     * when not strict gives 1, "a/b" gives 2, "ab" gives 0.
     */
    private static int scanPrefix(char[] chars, int count, boolean strict)
    {
        if (count > 0 && chars[0] == '#')
        {
            return 3;
        }

        for (int i = 0; i < count; i++)
        {
            switch (chars[i])
            {
                case '/':
                case '\\':
                    // Only a doubled slash or backslash at position 0 returns 1, and only when
                    // strict is false; with strict, "//x" gives 2.
                    if (i == 0 && i + 1 < count &&
                            (chars[i + 1] == '/' || chars[i + 1] == '\\') && !strict)
                    {
                        return 1;
                    }
                    return 2;
                case ';':
                case '#':
                case '?':
                    return 2;
                case ':':
                    // A colon gives 2 when the characters before it are a known word, or, with
                    // strict, when it sits at index 1 after a character passing the CharClass
                    // tests and is followed by a slash or backslash; otherwise 1.
                    if (isKnownWord(chars, i) ||
                            strict && i == 1 && CharClass.a(CharClass.d(chars[0])) &&
                            (chars[i + 1] == '/' || chars[i + 1] == '\\'))
                    {
                        return 2;
                    }
                    return 1;
            }
        }

        return 0;
    }

    /**
     * Fills the shared word set once under lock; the values are null because isKnownWord only
     * calls containsKey.
     */
    private static void initKnownWords()
    {
        synchronized (lock)
        {
            // The second test of dictReady under the lock keeps a thread that waited here from
            // filling the set again.
            if (!dictReady)
            {
                knownWords = new Dictionary<String, String>(DictionaryComparers.d());
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item("", null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                knownWords.set_Item(XorStringDecoder.decode(new byte[] {}), null);
                dictReady = true;
            }
        }
    }

    /**
     * Writes token index in full. Kind 2 style text goes straight through runLoop when not
     * grouped, or becomes a kind 4 slot when grouped; kinds 3 and 4 copy a range of output; other
     * kinds write the node itself.
     */
    private void emitOperand(int index)
    {
        int kind = kindAt(index);
        if (kind == 2)
        {
            // Outside a group the style stream is read and emptied right away. A kind 2 token is
            // only added after mode 6 or 9 nodes wrote into that stream, so stream exists here.
            if (!inGroup)
            {
                codeWriter.a((short)192);
                if (!stream.b())
                {
                    runLoop(codeWriter);
                }
                else
                {
                    codeWriter.c(StringHelper.a);
                }

                return;
            }

            // Inside a group the style text is turned into output first so it can be copied from a
            // slot later; kind becomes 4 and the slot branch below writes it.
            emitDeferred(index);
            kind = 4;
        }

        boolean ok = true;
        if (kind == 4)
        {
            codeWriter.a((short)192);
            int slot = indexAt(index);
            if (slots[slot].arg2 != 0)
            {
                codeWriter.b(output.a(), slots[slot].arg1, slots[slot].arg2);
            }
            else
            {
                codeWriter.c(StringHelper.a);
            }
        }
        else
        {
            // Nodes whose f() is 6 and that have g() or c() are written through their h() value
            // into codeWriter.i() rather than through codeWriter.a, which writes f() for all other
            // codes that have c().
            ByteSource node = resolveNode(index).k();
            if (node.c() && node.f() != 6)
            {
                codeWriter.a(node.f());
            }

            if (node.f() == 6 && (node.g() || node.c()))
            {
                node.h().a(codeWriter.i());
            }

            switch (kind)
            {
                // Kind 1 keeps the node's name but writes StringHelper.a in place of its value.
                case 1:
                    codeWriter.c(StringHelper.a);
                    break;
                case 3:
                    int slot = indexAt(index);
                    if (slots[slot].arg2 != 0)
                    {
                        codeWriter.b(output.a(), slots[slot].arg1, slots[slot].arg2);
                    }
                    else
                    {
                        codeWriter.c(StringHelper.a);
                    }
                    break;
                // Kind 5 nodes were still collecting text in buildTokens, so the write always
                // counts as incomplete.
                case 5:
                    ok = false;
                    break;
                default:
                    if (node.i())
                    {
                        node.j().a(codeWriter.j());
                    }

                    // Kind 0 writes the node's own j() value and takes its completion from
                    // node.d().
                    ok = node.d();
                    break;
            }
        }

        // An incomplete write sets nextAction to 4, and the next processRange then passes its
        // token 0 back through this method before emitting the rest.
        nextAction = ok ? (byte)0 : (byte)4;
    }

    /**
     * Writes only the front part of a token: the tag 192 for kinds 2 and 4, or the node's name for
     * others. When node.e() is false, nextAction becomes 5 so processRange handles token 0 through
     * its case 5 next time.
     */
    private void emitOperandSimple(int index)
    {
        switch (kindAt(index))
        {
            case 2:
            case 4:
                codeWriter.a((short)192);
                break;
            default:
                ByteSource node = resolveNode(index).k();
                if (node.c() && node.f() != 6)
                {
                    codeWriter.a(node.f());
                }

                if (node.f() == 6 && (node.g() || node.c()))
                {
                    node.h().a(codeWriter.i());
                }

                nextAction = node.e() ? (byte)0 : (byte)5;
                break;
        }
    }

    /**
     * Writes only the remainder of a token, without the leading tag or name. An incomplete kind 0
     * node or a kind 5 token sets nextAction to 6, which makes the next processRange continue
     * through this method.
     */
    private void emitTail(int index)
    {
        int kind = kindAt(index);
        boolean ok = true;
        switch (kind)
        {
            case 0:
                ByteSource node = resolveNode(index).k();
                if (node.i())
                {
                    node.j().a(codeWriter.j());
                }

                ok = node.d();
                break;
            // Kind 2 outside a group behaves as in emitOperand but without the 192 tag; inside a
            // group it is turned into a slot and falls into the slot case.
            case 2:
                if (!inGroup)
                {
                    if (!stream.b())
                    {
                        runLoop(codeWriter);
                    }
                    else
                    {
                        codeWriter.c(StringHelper.a);
                    }

                    return;
                }

                emitDeferred(index);
                kind = 4;
                // falls through to write the deferred slot
            case 3:
            case 4:
                int slot = indexAt(index);
                if (slots[slot].arg2 != 0)
                {
                    codeWriter.b(output.a(), slots[slot].arg1, slots[slot].arg2);
                }
                else
                {
                    codeWriter.c(StringHelper.a);
                }

                break;
            default:
                switch (kind)
                {
                    case 1:
                        codeWriter.c(StringHelper.a);
                        break;
                    case 5:
                        nextAction = 6;
                        return;
                }

                break;
        }

        nextAction = ok ? (byte)0 : (byte)6;
    }

    /**
     * Writes the declarations in rules whose kind in CodeTables symbols resolves to 2, separated
     * by a fixed text in compact form or "; " otherwise. first is a one-element array so the
     * caller keeps the separator state across several blocks.
     */
    private void writeSequence(boolean compact, StyleLists.Declarations rules, StringTextWriter out, boolean[] first)
    {
        rules.d();
        StyleLists.Declarations it = rules.e().f();
        while (it.c())
        {
            StyleDeclaration item = it.b().i();
            if (item.a() && !item.c())
            {
                // The & 0xFFFF mask reads d() as an unsigned index into the symbols table.
                byte kind = CodeTables.instance.getSymbols()[item.d() & 0xFFFF].a;
                // A kind 3 entry is resolved per declaration: code 2 with a value matching the
                // fixed text becomes 1 and is dropped, unless noLabels is set, in which case it
                // becomes 2 and is written.
                if (3 == kind)
                {
                    if (item.d() == 2 && item.g() &&
                            item.h().a(XorStringDecoder.decode(new byte[] {}))
                            && !noLabels)
                    {
                        kind = 1;
                    }
                    else
                    {
                        kind = 2;
                    }
                }

                if (2 == kind)
                {
                    // No separator goes before the first declaration ever written through this
                    // flag, even if it comes from a later block.
                    if (first[0])
                    {
                        first[0] = false;
                    }
                    else
                    {
                        out.a(compact ? XorStringDecoder.decode(new byte[] {}) : "; ");
                    }

                    writeToken(item.i(), out);
                }
            }
        }
    }

    /**
     * Writes the name, a colon and the value, each only when the item has it. The name comes from
     * the CodeTables entries when d() is non-zero and otherwise from the item's own f() value.
     */
    private static void writeToken(StyleDeclaration item, StringTextWriter out)
    {
        if (item.a() && item.d() != 0)
        {
            out.a(CodeTables.instance.getEntries()[item.d() & 0xFFFF].b);
        }

        if (item.d() == 0 && item.e())
        {
            item.f().a(out);
        }

        if (item.b())
        {
            out.a(":");
        }

        if (item.g())
        {
            item.h().a(out);
        }
    }

    /**
     * Writes one selector into out and returns whether it did. Refusal happens before anything is
     * written, so a false result leaves out unchanged.
     */
    private boolean writeSelector(StyleSelector sel, StringTextWriter out, boolean checkFirst)
    {
        // In XML mode a selector is refused when e() is false, or when g() is neither 0 nor 2;
        // Java's && binds tighter than ||, so the g() tests only apply when e() is true.
        if (isXml &&
                (!sel.e() || sel.g() != 0 &&
                        sel.g() != 2))
        {
            return false;
        }

        // With checkFirst, only selectors with e() true, g() equal to 0 and a name of at most 256
        // characters matching the fixed text under comparison mode 4 are written.
        if (checkFirst)
        {
            if (!sel.e() || sel.g() != 0)
            {
                return false;
            }

            if (!StringHelper.e(sel.f().a(256), XorStringDecoder.decode(new byte[] {}),
                    (short)4))
            {
                return false;
            }
        }

        // The element part comes from CharTables.formatEntries for codes other than 0 and 6, and
        // from the selector's own d() value otherwise.
        if (sel.b() != 6 && sel.b() != 0)
        {
            out.a(CharTables.formatEntries[sel.b()].d);
        }
        else if (sel.c())
        {
            sel.d().a(out);
        }

        if (sel.e())
        {
            // g() chooses the prefix: 0 gives ".", 2 gives "#", 1 gives ":"; any other value
            // writes the name with no prefix.
            if (sel.g() == 0)
            {
                out.a(".");
            }
            else if (sel.g() == 2)
            {
                out.a("#");
            }
            else if (sel.g() == 1)
            {
                out.a(":");
            }

            // Compact output writes the name through f().a(256) as a string; otherwise f() writes
            // itself into out.
            if (isCompact)
            {
                out.a("");
                out.a(sel.f().a(256));
            }
            else
            {
                sel.f().a(out);
            }
        }

        return true;
    }

    /**
     * Writes each selector not marked by a(), returning true if any was written. A separator
     * chosen by the selector's i() goes before it only when the previous attempt succeeded, so a
     * refused selector also drops the next separator.
     */
    private boolean writeSelectorList(StyleLists.Selectors selectors, StringTextWriter out, boolean checkFirst)
    {
        boolean any = false;
        boolean wrote = false;
        selectors.d();
        StyleLists.Selectors it = selectors.e().f();
        while (it.c())
        {
            StyleSelector sel = it.b().j();
            if (!sel.a())
            {
                if (wrote)
                {
                    if (sel.i() == 0)
                    {
                        out.a(", ");
                    }
                    else if (sel.i() == 1)
                    {
                        out.b(' ');
                    }
                    else if (sel.i() == 2)
                    {
                        out.a(XorStringDecoder.decode(new byte[] {}));
                    }
                    else
                    {
                        out.a(XorStringDecoder.decode(new byte[] {}));
                    }
                }

                wrote = writeSelector(sel.j(), out, checkFirst);
                any = any || wrote;
            }
        }

        return any;
    }

    /**
     * Writes the start of the current element when parser.i() holds, then its body for opcodes up
     * to 7. With z true, any pending tokens are emitted too and nextAction becomes 1 unless
     * parser.j() holds.
     */
    private void emitNext(boolean z)
    {
        if (parser.i())
        {
            codeWriter.a(TagTable.b[opcode & 0xFF].n, null, parser.h());
        }

        if ((opcode & 0xFF) <= 7)
        {
            // Opcodes below 7 copy parser.q() and end here; when parser.j() is false, nextAction 1
            // makes processRange call this method again with z true.
            if ((opcode & 0xFF) < 7)
            {
                parser.q().a(codeWriter.p());
                nextAction = parser.j() ? (byte)0 : (byte)1;
                return;
            }

            // Opcode 7 copies parser.m(); when parser.k() is false and z is false, nextAction 3
            // makes the next step continue that copy.
            if (parser.f())
            {
                parser.m().a(codeWriter.n());
                if (!parser.k() && !z)
                {
                    nextAction = 3;
                    return;
                }
            }
        }

        if (!z)
        {
            nextAction = 0;
        }
        else
        {
            if (tokenCount != 0)
            {
                emitAll();
            }

            nextAction = parser.j() ? (byte)0 : (byte)1;
        }
    }

    /**
     * Emits every live token in order through emitOperand; indexes are relative to tokenBase.
     */
    private void emitAll()
    {
        int i = 0;
        while (i < tokenCount)
        {
            emitOperand(i);
            i++;
        }
    }

    /**
     * Runs at most one step per call and reports whether the final action has been seen.
     */
    @Override
    public boolean l()
    {
        if (!finished)
        {
            m();
        }

        return finished;
    }

    /**
     * Reads the style stream from the start (argument 0) until the reader returns kind 1, writing
     * each kind 5 block that has declarations in non-compact form into writer.j(). Declarations
     * from all blocks share one separator flag.
     */
    private void runLoop(HtmlTextWriter writer)
    {
        encoder.a(0);
        StringTextWriter out = writer.j();
        boolean first = true;
        byte kind;
        do
        {
            kind = encoder.a();
            if (5 == kind)
            {
                if (encoder.c().d().a() != 0)
                {
                    // A one-element array lets writeSequence update first, so a separator is
                    // placed between blocks.
                    boolean[] flags = new boolean[] {first };
                    writeSequence(false, encoder.c().d().f(), out, flags);
                    first = flags[0];
                }
            }
        }
        while (1 != kind);

        // Every loop ends with stream.a() and encoder.b(); later writes through writeText or
        // prepareNode then begin from what those calls leave.
        stream.a();
        encoder.b();
    }

    /**
     * Same reading as runLoop, but the text goes through listWriter into output, so emitDeferred
     * can measure how many characters it adds.
     */
    private void runTypedLoop()
    {
        encoder.a(0);
        if (listWriter == null)
        {
            listWriter = new TextSink(this, Integer.MAX_VALUE);
        }

        boolean first = true;
        byte kind;
        do
        {
            kind = encoder.a();
            if (5 == kind)
            {
                if (encoder.c().d().a() != 0)
                {
                    boolean[] flags = new boolean[] {first };
                    writeSequence(false, encoder.c().d().f(), listWriter, flags);
                    first = flags[0];
                }
            }
        }
        while (1 != kind);

        stream.a();
        encoder.b();
    }

    /**
     * Writes the collected rules into codeWriter.o(): for each kind 6 or 4 record with both
     * selectors and declarations, the selector list, then compact declarations. Does nothing when
     * no style text was ever captured.
     */
    private void runFinal()
    {
        if (stream == null)
        {
            return;
        }

        // Example: with maxLength 1000 and stream.e() at 1500, limited is true and only selectors
        // passing the checkFirst test are written.
        boolean limited = maxLength != -1 && stream.e() > maxLength;
        // Reading starts with argument 1 here, where runLoop and runTypedLoop use 0.
        encoder.a(1);
        boolean first = true;
        StringTextWriter out = codeWriter.o();
        byte kind;
        do
        {
            kind = encoder.a();
            if (6 == kind || 4 == kind)
            {
                // Declarations are skipped when the selector list wrote nothing, so a rule whose
                // selectors were all refused leaves no output.
                if (encoder.c().e().a() != 0 && encoder.c().d().a() != 0 &&
                        writeSelectorList(encoder.c().e().f(), out, limited))
                {
                    if (encoder.c().b())
                    {
                        out.a(XorStringDecoder.decode(new byte[] {}));
                    }

                    boolean[] flags = new boolean[] {first };
                    writeSequence(true, encoder.c().d().f(), out, flags);
                    first = flags[0];
                    // After a rule whose c() holds, a closing text is written and first is set
                    // back to true, so the next rule starts without a leading separator.
                    if (encoder.c().c())
                    {
                        out.a(XorStringDecoder.decode(new byte[] {}));
                        first = true;
                    }
                }
            }
        }
        while (1 != kind);

        stream.a();
        encoder.b();
    }

    /**
     * Maps a token to its parser node: directly by index when tokens are off, by the token's code
     * for kinds other than 3, and through slots[code].op for kind 3.
     */
    private ByteSource resolveNode(int index)
    {
        if (!usesTokens)
        {
            return parser.d().a(index + tokenBase);
        }

        if (tokens[index + tokenBase].position != 3)
        {
            return parser.d().a((int)tokens[index + tokenBase].code);
        }

        // Example: emitWithArgs(2, …) stores op 2 in slot k and the token code k, so this returns
        // node 2.
        return parser.d().a((int)slots[tokens[index + tokenBase].code].op);
    }

    /**
     * Kind 0 means write the node as it stands, which is the only kind the non-strict path
     * produces.
     */
    private int kindAt(int index)
    {
        if (!usesTokens)
        {
            return 0;
        }

        return tokens[index + tokenBase].position;
    }

    private int indexAt(int index)
    {
        return tokens[index + tokenBase].code;
    }

    /**
     * Runs before every action until ended is set, writing the setup block at most once. It
     * returns false only for parser.p() == 2 while parser.u() holds, and dispatch then ignores
     * that action.
     */
    private boolean checkHeader()
    {
        // XML output, or a writer whose t() is false, never gets a setup block and marks ended at
        // once.
        if (!isXml && codeWriter.t())
        {
            if (parser.p() != 5 && parser.p() != 3)
            {
                // With code page 65000 the block is written as soon as this method runs with
                // parser.p() other than 3 or 5.
                if (codeWriter.s().d() == 65000)
                {
                    emitSetup();
                    ended = true;
                }
                else if (parser.p() == 4)
                {
                    // Opcodes 54 and 52 are only noted here, when parser.j() holds; the block is
                    // written at the first later opcode above 6.
                    if (!sawPrefix && parser.o() == 54)
                    {
                        if (parser.j())
                        {
                            sawPrefix = true;
                        }
                    }
                    else if (!sawBlockEnd && parser.o() == 52)
                    {
                        if (parser.j())
                        {
                            sawBlockEnd = true;
                        }
                    }
                    else if ((parser.o() & 0xFF) > 6)
                    {
                        // After a 54 without a 52, the block is wrapped in an open and close of
                        // code 85.
                        if (sawPrefix && !sawBlockEnd)
                        {
                            codeWriter.c(true);
                            codeWriter.c((short)85);
                            codeWriter.c(true);
                            emitSetup();
                            codeWriter.b((short)85);
                            codeWriter.c(true);
                        }
                        else
                        {
                            if (sawBlockEnd)
                            {
                                codeWriter.c(true);
                            }

                            emitSetup();
                        }

                        ended = true;
                    }
                }
                else if (parser.p() == 2)
                {
                    // When the ended flag stays false this action is skipped, so the same test
                    // repeats on the next action.
                    if (parser.u())
                    {
                        return false;
                    }

                    parser.w().b();
                    if (sawPrefix && !sawBlockEnd)
                    {
                        codeWriter.c(true);
                        codeWriter.c((short)85);
                        codeWriter.c(true);
                        emitSetup();
                        codeWriter.b((short)85);
                        codeWriter.c(true);
                    }
                    else
                    {
                        if (sawBlockEnd)
                        {
                            codeWriter.c(true);
                        }

                        emitSetup();
                    }

                    ended = true;
                }
            }
        }
        else
        {
            ended = true;
        }

        return true;
    }

    private void flushBlock(boolean first, boolean second)
    {
        if (parser.i())
        {
            bufferSink.a(first);
        }
    }

    @Override
    public final boolean b()
    {
        return codeWriter != null && codeWriter.b();
    }

    @Override
    public final void d()
    {
        if (codeWriter != null)
        {
            codeWriter.d();
        }
    }

    /**
     * Resets the per-run flags, depth counters and span count for reuse, and resets codeWriter
     * only for a writer that is not nested. The token and slot arrays, style stream, inOpenBlock
     * and inCloseBlock keep their values.
     */
    @Override
    public final void e()
    {
        if (codeWriter != null && !isNested)
        {
            codeWriter.e();
        }

        finished = false;
        parser = null;
        canFold = true;
        stop = false;
        pendingRule = false;
        forcedEnd = false;
        pendingPop = false;
        inGroup = false;
        inFlush = false;
        isArgList = false;
        lastOpKind = 0;
        depth = 0;
        skipDepth = 0;
        limitDepth = Integer.MAX_VALUE;
        spanCount = 0;
        nextAction = 0;
        ended = false;
        sawPrefix = false;
        sawBlockEnd = false;
        sawEnd = false;
    }

    /**
     * Counts characters from start until the first one for which CharClass.i holds, at most count.
     * Example: if it holds only at index 2 of "ab cd", the result from 0 is 2.
     */
    private static int countLeading(char[] chars, int start, int count)
    {
        int n = 0;
        while (count != 0)
        {
            if (CharClass.i(chars[start++]))
            {
                return n;
            }

            n++;
            count--;
        }

        return n;
    }

    /**
     * Writes the setup block of fixed tags and text, then the name of codeWriter's code page.
     */
    private void emitSetup()
    {
        TextEncoding encoding = codeWriter.s();
        // For code page 65000 the writer switches to TextEncoding.n() while writing the block and
        // switches back to the saved encoding afterwards.
        if (encoding.d() == 65000)
        {
            codeWriter.a(TextEncoding.n());
        }

        codeWriter.c((short)'\u00aa');
        codeWriter.a((short)168, XorStringDecoder.decode(new byte[] {}));
        codeWriter.a((short)'\u009d');
        codeWriter.c(XorStringDecoder.decode(new byte[] {}));
        codeWriter.c(CodePage.a(encoding.d()).h());
        if (encoding.d() == 65000)
        {
            codeWriter.a(encoding);
        }
    }

    /**
     * Marks a rule as pending for opcode 97 while canFold allows it; updateState later consumes it
     * with runFinal and clears it.
     */
    private void markEnd()
    {
        if (opcode == 97 && canFold)
        {
            pendingRule = true;
        }
    }

    /**
     * Applies per-element rules for the processOpcode path, including writing the collected rules
     * and setting stop. Some codes are rewritten: 57 becomes ':' (58) in strict mode and 22
     * becomes '$' (36) in compact mode.
     */
    private void updateState()
    {
        if ((opcode & 0xFF) > 7)
        {
            // Elements whose TagTable.b entry has bit 2 in k end any pending rule; only opcode 97
            // in strict mode writes it through runFinal before the flags are cleared.
            if ((TagTable.b[opcode & 0xFF].k & 2) != 0)
            {
                if (opcode == 97 && pendingRule && isStrict)
                {
                    runFinal();
                }

                pendingRule = false;
                canFold = true;
            }

            if (opcode != 83 && opcode != 115)
            {
                if (opcode != 22)
                {
                    if (opcode == 102)
                    {
                        stop = true;
                    }
                    else if (opcode == 57 && isStrict)
                    {
                        opcode = (byte)':';
                    }
                }
                else
                {
                    // Opcode 22 writes the close of code '6' (54) left by handlePush, unless
                    // limitDepth is 0.
                    if (pendingPop && limitDepth != 0)
                    {
                        codeWriter.b((short)'6');
                        codeWriter.b(true);
                        pendingPop = false;
                    }

                    if (isCompact)
                    {
                        opcode = (byte)'$';
                    }
                }
            }
            else if (isStrict || keepTail && opcode == 83)
            {
                stop = true;
                codeWriter.b((short)132);
                codeWriter.b((short)190);
            }
            else if (opcode == 83 && isMultiline)
            {
                stop = true;
                limitDepth = 0;
                spanCount = 0;
            }
        }
        else if (opcode == 7 && isStrict)
        {
            stop = true;
        }
    }

    /**
     * Applies per-element rules for the processRange path; opcodes of 7 or less are left alone.
     */
    private void updateStateLate()
    {
        if ((opcode & 0xFF) <= 7)
        {
            return;
        }

        switch (opcode)
        {
            case 22:
                if (isCompact)
                {
                    sawEnd = true;
                    opcode = (byte)'$';
                }

                break;
            case 57:
                if (isStrict)
                {
                    opcode = (byte)':';
                }

                break;
            // Outside strict mode, the element stops when one of its nodes has code 168 with a
            // value matching either fixed text, or has code 105; the loop ends at the first such
            // node.
            case 71:
                if (isStrict)
                {
                    break;
                }

                parser.d().d();
                HtmlReader.OpList list = parser.d().e().f();
                while (list.c())
                {
                    ByteSource node = list.b().k();
                    if (node.f() == 168)
                    {
                        if (node.j().a(XorStringDecoder.decode(new byte[] {})) ||
                                node.j().a(
                                        XorStringDecoder.decode(
                                                new byte[] {})))
                        {
                            stop = true;
                            break;
                        }
                    }
                    else if (node.f() == 105)
                    {
                        stop = true;
                        break;
                    }
                }

                break;
            case 83:
            case 115:
                // Writes the opening tags 190 and 132, then codeWriter.k(), under the same flags
                // that make updateState write their closing pair.
                if (isStrict || keepTail && opcode == 83)
                {
                    stop = true;
                    codeWriter.b(true);
                    codeWriter.c((short)190);
                    codeWriter.c((short)132);
                    codeWriter.k();
                }

                break;
            // canFold is reset to true for each opcode 97 and only cleared when node 20 exists and
            // its value differs from the fixed text.
            case 97:
                canFold = true;
                if (parser.d().a((short)20)
                        && !parser.d().b().j().a(
                        XorStringDecoder.decode(new byte[] {})))
                {
                    canFold = false;
                }

                break;
            case 102:
                stop = true;
                break;
        }
    }

    /**
     * Maps action codes to handlers: 1 start, 2 flush, 3 code page, 4 node, 5 nothing, 6 and 7
     * skip, 8 end, 9 push. Unknown codes are ignored; all actions are ignored while checkHeader
     * returns false.
     */
    private void dispatch(byte action)
    {
        parser = source.f();
        if (ended || checkHeader())
        {
            switch (action)
            {
                case 1:
                    finishStart();
                    break;
                case 2:
                    handleFlush();
                    break;
                case 3:
                    // Action 3 changes the writer's code page from parser.s() only when
                    // codeWriter's t() and r() both hold.
                    if (codeWriter.t() && codeWriter.r())
                    {
                        int arg = parser.s();
                        codeWriter.a(CodePage.b(arg));
                    }

                    break;
                case 9:
                    handlePush();
                    break;
                case 6:
                    handleSkipBegin();
                    break;
                case 7:
                    handleSkipEnd();
                    break;
                case 5:
                    break;
                // Node actions split on parser.h(): true goes to processOpcode, false to
                // processRange.
                case 4:
                    if (parser.h())
                    {
                        processOpcode();
                    }
                    else
                    {
                        processRange();
                    }

                    break;
                case 8:
                    handleEnd();
                    break;
            }
        }
    }

    /**
     * Handles the processOpcode path: it adjusts depth, applies updateState, restores saved flags
     * from the span stack and writes through the group handler or emitNext. Codes 90 and 93 clear
     * the flags that processRange sets for the same codes.
     */
    private void processOpcode()
    {
        if (parser.n() == 90)
        {
            inOpenBlock = false;
        }
        else if (parser.n() == 93)
        {
            inCloseBlock = false;
        }

        // 'Z' is 90 and ']' is 93, the same codes processRange marked, so their tags are written
        // only while the matching flag is still set.
        if (parser.n() == 185 && inOpenBlock)
        {
            codeWriter.b((short)'Z');
        }
        else if (parser.n() == 180 && inCloseBlock)
        {
            codeWriter.b((short)']');
        }

        int pushed = 0;
        if (parser.i())
        {
            if (depth > 0)
            {
                depth--;
            }

            opcode = parser.o();
            stop = false;
            inGroup = false;
            needsSep = false;
            pushed = 1;
            updateState();
            // Once the limit is reached, the span stack and the opcode 7 test are skipped.
            if (depth >= limitDepth)
            {
                stop = true;
            }
            else
            {
                // A span saved at this depth is removed and its stop and inGroup values restored.
                // Example with span indexes [2,5,7] at depth 5: end stops at 2, index 7 becomes 5,
                // span 1 matches, its flags are restored, the last span moves down, and [2,5]
                // remains.
                if (this.spanCount != 0 && (opcode & 0xFF) > 7)
                {
                    if (spans[this.spanCount - 1].index >= depth)
                    {
                        if (spans[this.spanCount - 1].index == depth)
                        {
                            this.spanCount--;
                            stop = spans[this.spanCount].flagA;
                            inGroup = spans[this.spanCount].flagB;
                        }
                        else
                        {
                            int end = this.spanCount;
                            while (end > 0 && spans[end - 1].index > depth)
                            {
                                end--;
                            }

                            for (int idx = end; idx < this.spanCount; idx++)
                            {
                                spans[idx].index -= 2;
                            }

                            if (end > 0 && spans[end - 1].index == depth)
                            {
                                stop = spans[end - 1].flagA;
                                inGroup = spans[end - 1].flagB;
                                while (end < this.spanCount)
                                {
                                    spans[end].copyTo(spans[end - 1]);
                                    end++;
                                }

                                this.spanCount--;
                            }
                        }
                    }
                }

                // Opcode 7 with parser.s() equal to 1 is always stopped.
                if (parser.s() == 1 && opcode == 7)
                {
                    stop = true;
                }
            }
        }

        if (!stop)
        {
            // flags bits: 1 when parser.i() held, 2 from adjustFlags when parser.j() holds, 4 when
            // parser.f() holds.
            short s = (short)(parser.l() & 0x47);
            byte flags = adjustFlags((byte)pushed);
            if (parser.f())
            {
                flags |= 4;
            }

            // A copy interrupted in emitNext is finished first; nextAction is only cleared once
            // parser.k() holds, and bit 4 is dropped so the text is not copied twice.
            if (nextAction == 3)
            {
                parser.m().a(this.codeWriter.n());
                if (parser.k())
                {
                    nextAction = 0;
                }

                parser.m().b();
                flags = (byte)(flags & 0xFFFFFFFB);
                short masked = (short)(s & 0xF8);
            }

            if (flags != 0)
            {
                if (inGroup)
                {
                    this.codeWriter.a(false);
                    flushBlock(true, false);
                    bufferSink.a();
                    options.a(bufferSink, this.codeWriter);
                    bufferSink.b();
                }
                else if (parser.i())
                {
                    emitNext(false);
                }
            }
        }
        else if (inGroup)
        {
            short s = (short)(parser.l() & 0x47);
            this.codeWriter.a(false);
            flushBlock(true, true);
            bufferSink.a();
            options.a(bufferSink, this.codeWriter);
            bufferSink.b();
        }

        // When parser.j() holds, depth moves back: opcodes above 7 lower it and may lift the
        // limit, while lower opcodes raise it again if it is positive.
        if (parser.j())
        {
            syncStream();
            if ((opcode & 0xFF) > 7)
            {
                if (depth > 0)
                {
                    depth--;
                }

                clearLimit();
            }
            else if (depth > 0)
            {
                depth++;
            }
        }
    }

    /**
     * Final action: writes any outstanding '6' close and, in compact mode without a rewritten
     * opcode 22, an extra '6' pair, then lets a non-nested writer call f() and sets finished.
     */
    private void finishStart()
    {
        codeWriter.a(false);
        if (pendingPop && limitDepth != 0)
        {
            codeWriter.b((short)'6');
            codeWriter.b(true);
            pendingPop = false;
        }

        if (isCompact && !sawEnd)
        {
            codeWriter.c((short)'6');
            codeWriter.b((short)'6');
            codeWriter.b(true);
        }

        if (!isNested)
        {
            codeWriter.f();
        }

        finished = true;
    }

    /**
     * Writes the close matching handlePush when parser.s() is 0 and one is outstanding, without
     * the limitDepth test that updateState and finishStart make.
     */
    private void handleEnd()
    {
        if (parser.s() == 0)
        {
            if (pendingPop)
            {
                codeWriter.b((short)'6');
                codeWriter.b(true);
                pendingPop = false;
            }
        }
    }

    /**
     * Opens code '6' (54) when parser.s() is not 0; pendingPop makes sure only one matching close
     * is written later.
     */
    private void handlePush()
    {
        if (parser.s() != 0)
        {
            codeWriter.b(true);
            codeWriter.c((short)'6');
            pendingPop = true;
        }
    }

    /**
     * Skipping lowers depth by twice parser.s(), and handleSkipEnd adds the same amount back: with
     * s of 3, depth drops by 6 and returns by 6.
     */
    private void handleSkipBegin()
    {
        skipDepth = parser.s() * 2;
        depth -= skipDepth;
    }

    private void handleSkipEnd()
    {
        depth += parser.s() * 2;
        skipDepth = 0;
    }

    /**
     * Handles the processRange path: it raises depth, applies updateStateLate and table rules,
     * builds the token list, finishes any interrupted write named by nextAction, then writes
     * through emitFlushed and advance.
     */
    private void processRange()
    {
        if (parser.n() == 90)
        {
            inOpenBlock = true;
        }
        else if (parser.n() == 93)
        {
            inCloseBlock = true;
        }

        int pushed = 0;
        // While a rule is pending in strict mode, opcode 2 content is captured into the style
        // stream instead of being written.
        if (pendingRule && parser.o() == 2 && isStrict)
        {
            ensureStream();
            return;
        }

        if (parser.i())
        {
            depth++;
            opcode = parser.o();
            forcedEnd = false;
            inFlush = false;
            stop = false;
            updateStateLate();
            if (depth >= limitDepth)
            {
                stop = true;
            }
            else
            {
                inGroup = false;
                isArgList = false;
                // The range entry's low four bits set the cut in strict mode. Example at depth 4:
                // mode 1 stops and sets limitDepth to 4; mode 2 stops only this element; mode 3
                // writes it but sets limitDepth to 5, so its children are stopped.
                if (isStrict || options != null)
                {
                    short s = isXml ?
                            CharTables.rangeEntries[parser.n()].b : CharTables.rangeEntries[parser.n()].a;
                    // The group bit 0x40 takes precedence: with options set it sets inGroup, and
                    // then the strict rules for this element are not applied.
                    if (options != null && (s & 0x40) != 0)
                    {
                        inGroup = true;
                    }
                    else if (isStrict)
                    {
                        isArgList = 0 != (s & 0x20);
                        switch ((short)(s & 0xF))
                        {
                            case 1:
                                stop = true;
                                limitDepth = depth;
                                break;
                            case 2:
                                stop = true;
                                break;
                            case 3:
                                limitDepth = depth + 1;
                                break;
                        }
                    }
                }

                if (!stop)
                {
                    hasPendingTail = false;
                    needsSep = false;
                    pushed = 1;
                }
            }
        }

        if (stop)
        {
            advance();
            return;
        }

        // flags bits: 1 new element, 2 parser.j(), 4 text to copy, 8 tokens present, 16 an opcode
        // below 7 whose body emitNext writes.
        byte flags = adjustFlags((byte)pushed);
        if ((opcode & 0xFF) < 7)
        {
            flags |= 16;
            tokenCount = 0;
        }
        else
        {
            if (parser.f() || parser.k())
            {
                flags |= 4;
            }

            buildTokens();
            if (tokenCount != 0)
            {
                flags |= 8;
            }
        }

        // No bits set means nothing to write, but advance still runs so depth stays in step.
        if (flags == 0)
        {
            advance();
        }
        else
        {
            switch (nextAction)
            {
                default:
                    break;
                // Each continuation writes token 0 through the method that was interrupted, then
                // drops it by raising tokenBase; bit 8 is cleared once no tokens remain.
                case 4:
                    emitOperand(0);
                    tokenBase = 1;
                    tokenCount--;
                    if (tokenCount == 0)
                    {
                        flags &= 0xFFFFFFF7;
                    }

                    break;
                case 3:
                    parser.m().a(codeWriter.n());
                    if (parser.k())
                    {
                        nextAction = 0;
                    }

                    parser.m().b();
                    flags &= 0xFFFFFFFB;
                    break;
                // Case 1 writes the rest of the element with its tokens through emitNext(true);
                // unless a grouped range still needs bit 2, nothing else is written this step.
                case 1:
                    emitNext(true);
                    if (inGroup && (byte)(flags & 2) != 0)
                    {
                        tokenCount = 0;
                        parser.m().b();
                        flags &= 0xFFFFFFFD;
                    }
                    else
                    {
                        flags = 0;
                    }

                    break;
                // With more than one token, or when node 0's b() has bit 0x10, node 0 has its h()
                // value cleared and the low three bits of b() removed, and it stays in the list;
                // otherwise token 0 is consumed.
                case 5:
                    emitOperandSimple(0);
                    if (1 != tokenCount)
                    {
                        parser.d().a(0).k().h().b();
                        parser.d().a(0).k().a(
                                (short)(parser.d().a(0).k().b() & 0xF8));
                    }
                    else if ((parser.d().a(0).k().b() & 0x10) != 0)
                    {
                        parser.d().a(0).k().h().b();
                        parser.d().a(0).k().a(
                                (short)(parser.d().a(0).k().b() & 0xF8));
                    }
                    else
                    {
                        tokenBase = 1;
                        tokenCount--;
                        flags &= 0xFFFFFFF7;
                    }

                    break;
                case 6:
                    emitTail(0);
                    tokenBase = 1;
                    tokenCount--;
                    if (tokenCount == 0)
                    {
                        flags &= 0xFFFFFFF7;
                    }

                    break;
            }

            emitFlushed(flags);
            advance();
        }
    }

    /**
     * Adds bit 2 when parser.j() holds.
     */
    private byte adjustFlags(byte flags)
    {
        return parser.j() ? (byte)(flags | 2) : flags;
    }

    /**
     * Writes the element for the flags processRange built. Grouped elements go through options.a
     * with bufferSink, which then decides stop, inFlush and limitDepth; other elements go through
     * emitNext and emitAll.
     */
    private void emitFlushed(byte flags)
    {
        if (flags == 0)
        {
            return;
        }

        if (inGroup)
        {
            if (bufferSink == null)
            {
                bufferSink = new ParseState();
            }

            codeWriter.a(false);
            if (parser.i() || hasPendingTail)
            {
                flushBlock(false, false);
                hasPendingTail = false;
            }

            bufferSink.a();
            options.a(bufferSink, this.codeWriter);
            bufferSink.b();
            // When parser.j() is false and keepOpen is not set, the sink's results are not read.
            if (!parser.j() && !keepOpen)
            {
                return;
            }

            if (bufferSink.e())
            {
                inFlush = true;
            }

            if (bufferSink.d())
            {
                // A positive bufferSink.d() stops every child, since limitDepth becomes depth + 1.
                limitDepth = depth + 1;
            }

            if (parser.i() && bufferSink.c())
            {
                stop = true;
            }

            // If nothing stopped the element and parser.j() is false, it is stopped here with
            // forcedEnd, which keeps advance from saving it as a span.
            if (!stop && !parser.j())
            {
                stop = true;
                forcedEnd = true;
                nextAction = 0;
            }
        }
        else
        {
            if (parser.i())
            {
                emitNext(false);
            }

            if (tokenCount != 0)
            {
                emitAll();
            }

            // Opcode 7 passes parser.g() to codeWriter.d once parser.j() holds.
            if (parser.j() && opcode == 7)
            {
                codeWriter.d(parser.g());
            }
        }
    }

    private void syncStream()
    {
        if (codeWriter.u())
        {
            codeWriter.m();
        }
    }

    /**
     * Moves depth after an element when parser.j() holds: up when parser.g() is false and the
     * opcode is above 7, otherwise down with clearLimit.
     */
    private void advance()
    {
        if (!parser.j())
        {
            return;
        }

        syncStream();
        if (!parser.g() && (opcode & 0xFF) > 7)
        {
            // On a multiline source, an element stopped by the table rules, or left flushing by
            // the group handler, is saved with its depth so processOpcode can restore the flags
            // there; the stack starts at 4 and doubles.
            if (isMultiline && depth < limitDepth &&
                    (stop && !forcedEnd || inFlush))
            {
                if (spans == null)
                {
                    spans = (Span[]) Array.unboxing(Array.createInstance(TypeHelper.a(Span.class), 4));
                }
                else if (spans.length == spanCount)
                {
                    Span[] newSpans = (Span[]) Array.unboxing(Array.createInstance(TypeHelper.a(Span.class),
                            spans.length * 2));
                    Array.copy(Array.boxing(spans), 0, Array.boxing(newSpans), 0, spanCount);
                    spans = newSpans;
                }

                spans[spanCount].index = depth;
                spans[spanCount].flagA = stop && !forcedEnd;
                spans[spanCount].flagB = inFlush;
                spanCount++;
            }

            depth++;
            markEnd();
        }
        else
        {
            depth--;
            clearLimit();
        }
    }

    /**
     * Lifts the limit once depth is below it. Example: limitDepth 5 and depth 4 set it back to
     * Integer.MAX_VALUE.
     */
    private void clearLimit()
    {
        if (limitDepth != Integer.MAX_VALUE && depth < limitDepth)
        {
            limitDepth = Integer.MAX_VALUE;
        }
    }

    /**
     * Builds the token list for the current node list. Strict mode classifies each node by its
     * table mode into style text, dropped, kept or rewritten tokens; otherwise scanTokens maps
     * nodes one to one and only looks for group bits.
     */
    private void buildTokens()
    {
        this.tokenBase = 0;
        HtmlReader.OpList list = this.parser.d().f();
        if (isStrict)
        {
            tokenCount = 0;
            usesTokens = true;
            slotCount = 0;
            output.e();
            // The array holds one token per node plus one for the trailing style token, because
            // addOp writes without bounds growth.
            if (tokens == null)
            {
                tokens = (Slot[]) Array.unboxing(Array.createInstance(TypeHelper.a(Slot.class),
                        IntRange.a(list.a() + 1, 32)));
            }
            else if (tokens.length <= list.a())
            {
                tokens = (Slot[]) Array.unboxing(Array.createInstance(TypeHelper.a(Slot.class),
                        IntRange.a(tokens.length * 2, list.a() + 1)));
            }

            int i = 0;
            while (i < list.a())
            {
                ByteSource node = list.a(i).k();
                short mode;
                // Nodes whose c() is false inherit lastOpKind instead of reading the table.
                if (!node.c())
                {
                    mode = lastOpKind;
                }
                else
                {
                    short s1 = isXml ?
                            CharTables.rangeEntries[node.f()].d : CharTables.rangeEntries[node.f()].c;
                    short[] codes = new short[] {s1 };
                    mapOpcode(node.k(), codes, isXml);
                    short s2 = codes[0];
                    // Modes 7 and 8 are only used in compact output; otherwise those nodes are
                    // kept as mode 4.
                    if (!isCompact && (s2 == 7 || s2 == 8))
                    {
                        s2 = 4;
                    }

                    // A grouped node becomes mode 3 when parser.i() is false and keepOpen is set;
                    // otherwise it switches the element into group mode, and hasPendingTail
                    // records a switch from ungrouped.
                    if (options != null && !isArgList && (s2 & 0x40) != 0)
                    {
                        if (!this.parser.i() && keepOpen)
                        {
                            s2 = 3;
                        }
                        else
                        {
                            hasPendingTail = hasPendingTail || !inGroup;
                            inGroup = true;
                        }
                    }

                    mode = (short)(s2 & 0xF);
                    if (!node.d())
                    {
                        lastOpKind = mode;
                    }
                }

                switch (mode)
                {
                    // Modes 9 and 6 send the node into the style stream, with ";" between
                    // successive nodes that have c(); mode 9 writes a fixed text first.
                    case 9:
                        if (node.c())
                        {
                            if (needsSep)
                            {
                                writeText(";");
                            }

                            needsSep = true;
                        }

                        writeText(XorStringDecoder.decode(new byte[] {}));
                        prepareNode(node.k());
                        break;
                    case 6:
                        if (node.c())
                        {
                            if (needsSep)
                            {
                                writeText(";");
                            }

                            needsSep = true;
                        }

                        prepareNode(node.k());
                        break;
                    // Mode 4 keeps the node as a kind 0 token, mode 3 keeps only its name as kind
                    // 1, and mode 1 drops it.
                    case 4:
                        addOp((short)i, 0);
                        break;
                    case 3:
                        emitPlain(i);
                        break;
                    case 1:
                        break;
                    default:
                        if (node.c())
                        {
                            inString = true;
                        }

                        // While collecting, text is gathered across nodes; a node that is neither
                        // i() nor d() is queued as kind 5 and the run continues with the next
                        // node.
                        if (inString)
                        {
                            node.j().f();
                            if (!node.i() && !node.d())
                            {
                                if (node.c() || node.g())
                                {
                                    addOp((short)i, 5);
                                }

                                break;
                            }

                            inString = false;
                            pendingState.e();
                        }

                        // flag is 1 only when the node's text did not fit into pendingState; such
                        // nodes, and completed ones, are rewritten below, while others are queued
                        // as kind 5.
                        int flag = node.i() && !node.j().b() &&
                                !pendingState.readFromByteSource(node.k(), 4096) ? 1 : 0;
                        if (!node.d() && flag == 0)
                        {
                            if (node.c() || node.g())
                            {
                                addOp((short)i, 5);
                            }

                            break;
                        }

                        lastOpKind = 1;
                        switch (mode)
                        {
                            // Mode 7 keeps only the leading run of pendingState. Example: "ab cd",
                            // with the split at index 2, keeps "ab".
                            case 7:
                                int before = output.b();
                                int count = 0;
                                int lead = countLeading(pendingState.a(), 0, pendingState.b());
                                if (lead != 0)
                                {
                                    count += measureRun(0, lead);
                                }

                                emitWithArgs(i, before, count);
                                break;
                            // Mode 8 keeps every run joined by one space, skipping the text
                            // between runs. Example: if CharClass.i holds for the spaces in "a  b
                            // c", output gains "a b c" and count is the sum of the lengths added.
                            case 8:
                                before = output.b();
                                count = 0;
                                int pos = 0;
                                lead = countLeading(pendingState.a(), pos, pendingState.b() - pos);
                                while (lead != 0)
                                {
                                    count += measureRun(pos, lead);
                                    int next = pos + lead;
                                    pos = next + countWhitespace(pendingState.a(), next,
                                            pendingState.b() - next);
                                    lead = countLeading(pendingState.a(), pos, pendingState.b() - pos);
                                    if (lead != 0)
                                    {
                                        count += output.a(' ', Integer.MAX_VALUE);
                                    }
                                }

                                emitWithArgs(i, before, count);
                                break;
                            case 5:
                                emitOrHandle(i);
                                break;
                            default:
                                emitPlain(i);
                                break;
                        }
                }

                i++;
            }

            // A trailing kind 2 token with code -1 stands for the style text gathered in this
            // list; emitOperand or emitTail later write it, or emitDeferred turns it into a slot.
            if (needsSep && (this.parser.j() || inGroup && keepOpen))
            {
                addOp((short)-1, 2);
            }
        }
        else
        {
            scanTokens(list.f());
        }
    }

    /**
     * Text classified 3 by scanPrefix (a leading '#') in compact mode with a non-empty run after
     * it is rewritten as '#' plus that run; all other text is kept as a plain token.
     */
    private void emitOrHandle(int index)
    {
        switch (scanPrefix(pendingState.a(), pendingState.b(), inGroup))
        {
            case 3:
                if (!isCompact)
                {
                    break;
                }

                int length = countLeading(pendingState.a(), 1, pendingState.b() - 1);
                if (length == 0)
                {
                    break;
                }

                emitWithArgs(index, output.b(),
                        0 + output.a('#', Integer.MAX_VALUE) +
                                measureRun(1, length));
                return;
        }

        emitPlain(index);
    }

    /**
     * Non-strict path: every node is a kind 0 token. When options is set and no group is active,
     * the first node whose mapped code has bit 0x40 switches the element into group mode.
     */
    private void scanTokens(HtmlReader.OpList list)
    {
        tokenCount = list.a();
        usesTokens = false;
        if (options != null && !inGroup && !isArgList)
        {
            int i = 0;
            while (i < list.a())
            {
                ByteSource node = list.a(i).k();
                if (node.c())
                {
                    short code = CharTables.rangeEntries[node.f()].c;
                    short[] codes = new short[] {code };
                    mapOpcode(node.k(), codes, false);
                    // The switch is skipped when parser.i() is false and keepOpen is set, matching
                    // the mode 3 choice in buildTokens.
                    if ((codes[0] & 0x40) != 0 && (parser.i() || !keepOpen))
                    {
                        hasPendingTail = hasPendingTail || !inGroup;
                        inGroup = true;
                        break;
                    }
                }

                i++;
            }
        }
    }

    /**
     * Records a rewritten node as kind 3: the slot holds the node index with the start and length
     * of its text in output.
     */
    private void emitWithArgs(int index, int before, int count)
    {
        addOp((short)addSlot(index, before, count), 3);
    }

    /**
     * Returns the sum of the counts from output.a for a fixed text and
     * pendingState[start..start+count).
     */
    private int measureRun(int start, int count)
    {
        return output.a("", Integer.MAX_VALUE) +
                output.a(pendingState.a(), start, count, Integer.MAX_VALUE);
    }

    private void emitPlain(int index)
    {
        lastOpKind = 1;
        addOp((short)index, 1);
    }

    /**
     * Appends without a bounds check; buildTokens sizes tokens to the node count plus one
     * beforehand.
     */
    private void addOp(short code, int position)
    {
        tokens[tokenCount].code = code;
        tokens[tokenCount].position = position;
        tokenCount++;
    }

    /**
     * Only when both the node's code and the current element's range entry carry bit 0x80 is the
     * pair (element, node) looked up in pairEntries; the first match replaces codes[0], and
     * without a match the code is unchanged.
     */
    private void mapOpcode(ByteSource node, short[] codes, boolean useXml)
    {
        if ((codes[0] & 0x80) != 0 &&
                (CharTables.rangeEntries[parser.n()].a & 0x80) != 0)
        {
            for (CharTables.PairEntry entry : CharTables.pairEntries)
            {
                if (entry.leftKey == parser.n() && entry.leftValue == node.f())
                {
                    codes[0] = useXml ? entry.rightValue : entry.rightKey;
                    break;
                }
            }
        }
    }

    /**
     * Action 2 does nothing once depth reaches limitDepth; otherwise the content is captured as
     * style text, written through codeWriter.l() when parser.s() is 1, or copied from parser.w()
     * when parser.x().c() holds.
     */
    private void handleFlush()
    {
        if (depth >= limitDepth)
        {
            return;
        }

        if (pendingRule && isStrict)
        {
            ensureStream();
        }
        else if (parser.s() == 1)
        {
            codeWriter.l();
        }
        else if (parser.x().c())
        {
            parser.w().a(codeWriter.o());
        }
    }

    /**
     * An action byte of 0 from the source means there is nothing to do in this step.
     */
    @Override
    public void m()
    {
        if (finished)
        {
            return;
        }

        byte action = source.c();
        if (action != 0)
        {
            dispatch(action);
        }
    }

    /**
     * Checks chars[0..length) against the word set; lengths below 2 or above 20 are rejected
     * before the set is built. Example: for "ab:" scanPrefix passes 2 and the key is "ab".
     */
    private static boolean isKnownWord(char[] chars, int length)
    {
        if (length < 2 || length > 20)
        {
            return false;
        }

        if (!dictReady)
        {
            initKnownWords();
        }

        return knownWords.containsKey(StringHelper.a(chars, 0, length));
    }

    /**
     * Turns a pending style token into a kind 4 slot. Example: with output at 40 and 12 characters
     * added by runTypedLoop, the slot holds the token's old code as op with 40 and 12, and the
     * token now points to that slot.
     */
    private void emitDeferred(int index)
    {
        int mark = output.b();
        runTypedLoop();
        int written = output.b() - mark;
        int slot = addSlot(tokens[index + tokenBase].code, mark, written);
        tokens[index + tokenBase].code = (short)slot;
        tokens[index + tokenBase].position = 4;
    }

    /**
     * Complement of countLeading: counts characters while CharClass.i holds. Example: if it holds
     * only at index 2 of "ab cd", the result from 2 is 1.
     */
    private static int countWhitespace(char[] chars, int start, int count)
    {
        int n = 0;
        while (count != 0)
        {
            if (!CharClass.i(chars[start++]))
            {
                return n;
            }

            n++;
            count--;
        }

        return n;
    }

    /**
     * Saved flags for one depth; copyTo lets processOpcode shift entries down inside the array.
     */
    private static class Span extends com.aspose.email.system.Struct
    {
        static
        {
            // The factory registration lets Array.createInstance fill new arrays with instances,
            // so advance can assign fields of fresh entries directly.
            TypeHelper.a(Span.class, new InstanceFactory()
            {
                public Span a()
                {
                    return new Span();
                }

                public Object b()
                {
                    return a();
                }
            });
        }

        int index;
        boolean flagA;
        boolean flagB;

        public Span()
        {
        }

        public void copyTo(Span other)
        {
            other.index = this.index;
            other.flagA = this.flagA;
            other.flagB = this.flagB;
        }

        public Span copy()
        {
            Span copy = new Span();
            copyTo(copy);
            return copy;
        }

        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(Span other)
        {
            return other.index == index && other.flagA == flagA && other.flagB == flagB;
        }

        /**
         * Mixes the booleans with 1231 and 1237, as Boolean.hashCode does, and the index last.
         */
        @Override
        public int hashCode()
        {
            int seed = 31;

            int result = 1;
            result = 31 * result + (this.flagB ? 1231 : 1237);
            result = 31 * result + (this.flagA ? 1231 : 1237);
            return 31 * result + this.index;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.b(null, obj))
            {
                return false;
            }

            if (ObjectComparer.b(this, obj))
            {
                return true;
            }

            if (!(obj instanceof Span))
            {
                return false;
            }

            return this.fieldsEqual((Span) obj);
        }

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object objTo)
        {
            copyTo((Span) objTo);
        }
    }

    /**
     * Token entry: position holds the kind and code the node or slot index.
     */
    private static class Slot extends com.aspose.email.system.Struct
    {
        static
        {
            TypeHelper.a(Slot.class, new InstanceFactory()
            {
                public Slot a()
                {
                    return new Slot();
                }

                public Object b()
                {
                    return a();
                }
            });
        }

        int position;
        short code;

        public Slot()
        {
        }

        public void copyTo(Slot other)
        {
            other.position = this.position;
            other.code = this.code;
        }

        public Slot copy()
        {
            Slot copy = new Slot();
            copyTo(copy);
            return copy;
        }

        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(Slot other)
        {
            return other.position == position && other.code == code;
        }

        @Override
        public int hashCode()
        {
            int seed = 31;

            int result = 1;
            result = 31 * result + this.code;
            return 31 * result + this.position;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.b(null, obj))
            {
                return false;
            }

            if (ObjectComparer.b(this, obj))
            {
                return true;
            }

            if (!(obj instanceof Slot))
            {
                return false;
            }

            return this.fieldsEqual((Slot) obj);
        }

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object objTo)
        {
            copyTo((Slot) objTo);
        }
    }

    /**
     * Slot entry: op holds a node index (or -1 for deferred style text), arg1 and arg2 the start
     * and length of its text in output, and arg3 is always set to 0.
     */
    private static class Token extends com.aspose.email.system.Struct
    {
        static
        {
            TypeHelper.a(Token.class, new InstanceFactory()
            {
                public Token a()
                {
                    return new Token();
                }

                public Object b()
                {
                    return a();
                }
            });
        }

        short op;
        int arg1;
        int arg2;
        int arg3;

        public Token()
        {
        }

        public void copyTo(Token other)
        {
            other.op = this.op;
            other.arg1 = this.arg1;
            other.arg2 = this.arg2;
            other.arg3 = this.arg3;
        }

        public Token copy()
        {
            Token copy = new Token();
            copyTo(copy);
            return copy;
        }

        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(Token other)
        {
            return other.op == this.op && other.arg1 == this.arg1 && other.arg2 == this.arg2 &&
                    other.arg3 == this.arg3;
        }

        @Override
        public int hashCode()
        {
            int seed = 31;

            int result = 1;
            result = 31 * result + this.op;
            result = 31 * result + this.arg2;
            result = 31 * result + this.arg1;
            return 31 * result + this.arg3;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.b(null, obj))
            {
                return false;
            }

            if (ObjectComparer.b(this, obj))
            {
                return true;
            }

            if (!(obj instanceof Token))
            {
                return false;
            }

            return this.fieldsEqual((Token) obj);
        }

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object objTo)
        {
            copyTo((Token) objTo);
        }
    }

    /**
     * Writer used by runTypedLoop to append into the owner's output; every write passes limit,
     * which controls how far output may grow.
     */
    private static class TextSink implements StringTextWriter
    {
        private final ExpressionWriter owner;
        private final int limit;

        TextSink(ExpressionWriter owner, int limit)
        {
            this.owner = owner;
            this.limit = limit;
        }

        /**
         * A code point that Utf16Helper.c counts as one unit is written as one char; otherwise the
         * two parts from a and b are written, and the second is skipped once output has reached
         * the limit.
         */
        @Override
        public final void b(int codePoint)
        {
            if (Utf16Helper.c(codePoint) == 1)
            {
                owner.output.a((char) codePoint, limit);
            }
            else
            {
                owner.output.a(Utf16Helper.a(codePoint), limit);
                if (!c())
                {
                    owner.output.a(Utf16Helper.b(codePoint), limit);
                }
            }
        }

        @Override
        public final void a(String text)
        {
            owner.output.a(text, limit);
        }

        @Override
        public final void a(char[] chars, int start, int count)
        {
            owner.output.a(chars, start, count, limit);
        }

        // true once the output buffer has reached the limit
        @Override
        public final boolean c()
        {
            return owner.output.b() >= limit;
        }
    }
}
