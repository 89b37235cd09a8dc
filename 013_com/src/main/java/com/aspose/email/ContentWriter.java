/*
 * Rewrites a stream of markup tokens one token at a time. Each execute call reads one token type
 * from the source part, and dispatch routes it to handlers. Using per-tag and per-attribute action
 * tables, these handlers decide whether a tag, its attributes or its text are written to
 * writerSink, dropped, rewritten or handed to the listener. Nesting is tracked with depth, which
 * moves by two per open element, and with limit, so an element can suppress itself and its
 * descendants until depth falls back below the limit. Attributes of the current tag become a
 * records table that points either at the token's own attributes or at rewritten text in output,
 * and emitAll replays them. Tokens can arrive in fragments, and state remembers which part of a
 * tag, name, value or body must be continued when the next fragment arrives.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.ObjectFactory;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Registers itself with the source part unless simple is set. Callers then drive it through
 * execute or isStopped, one token per call, until the end token sets finished.
 */
class ContentWriter extends ThreadTask implements ImapListener
{
    /**
     * Destination of all output: tags, attribute names, values and text chunks go through it, and
     * checkEntry, dispatchEntry and restart delegate to it.
     */
    HtmlWriter writerSink;
    /**
     * Tag type byte of the current tag, masked with 0xFF when compared. Values up to 7 take the
     * raw-text and body paths, larger values are regular tags, and handleOpcode or handleSpecial
     * may remap it.
     */
    private byte opcode;
    /**
     * Action of the last attribute start whose value was not yet ended, reused for that
     * attribute's later fragments. It is set to 1 once the value is handled, so the remaining
     * fragments are dropped.
     */
    private short lastState;
    /**
     * Resume code for a tag split over several tokens: 0 nothing pending, 1 tag unfinished, 3 body
     * unfinished, 4 value of the first record unfinished, 5 its name unfinished, 6 its value
     * unfinished after the name was written.
     */
    private byte state;
    /**
     * Scheme names are loaded once into knownSchemes under lock. initialized is tested before
     * taking the lock, so lookups after loading skip it.
     */
    private static boolean initialized = false;
    private static Dictionary<String, String> knownSchemes;
    private static final Object lock = new Object();
    /**
     * True when the source is an XmlSessionPart. Only then are suppression marks kept on the marks
     * stack, and only then can opcode 83 cut off later output.
     */
    private final boolean isXml;
    private final SessionPart source;
    /**
     * Set when plainText or simple is set. It picks the compact columns of the action tables and
     * restricts which selectors are written.
     */
    private final boolean compact;
    /**
     * True whenever compact is true. It enables table-driven suppression, attribute rewriting and
     * style collection.
     */
    private final boolean rich;
    private final boolean plainText;
    private final boolean strict;
    private final boolean simple;
    private final boolean legacy;
    /**
     * Callback invoked with sink and writerSink for tags or attributes whose action carries flag
     * 0x40; null disables that mode.
     */
    private final EventHandler2 listener;
    /**
     * When true, listener results are applied even for tags that are not yet complete. A listener
     * attribute on a continuation fragment is then emptied instead of starting listener mode.
     */
    private final boolean keepEmpty;
    /**
     * If the buffered style text is longer than this many characters, emitBlockEnd keeps only
     * selected rules; -1 turns the check off.
     */
    private final int maxLength;
    /**
     * Token currently being handled, fetched again from source on every dispatch.
     */
    HtmlToken tree;
    /**
     * Collects one attribute value across fragments, up to 4096 characters, before it is
     * rewritten.
     */
    private CharBuffer textBuffer = new CharBuffer();
    /**
     * Holds rewritten attribute values back to back; entries record each value's start and length
     * here. It is reset for each tag in rich mode.
     */
    private CharBuffer output = new CharBuffer();
    /**
     * Growable list of rewritten values; tableSize counts the used slots and is reset per tag by
     * collectNodes.
     */
    private Instruction[] entries;
    private int tableSize;
    /**
     * One record per attribute to emit for the current tag. position is the record kind, and tag
     * is an attribute index, an entries index, or -1 for the added style record.
     */
    private TableEntry[] table;
    /**
     * False when records map one to one onto the token's attributes, as scanNodes sets on the
     * non-rich path.
     */
    private boolean hasTable;
    /**
     * True while an attribute has started being gathered but its first value fragment or its end
     * has not yet arrived.
     */
    private boolean pending;
    /**
     * Marks that the listener context must be reset before its next call, because an attribute
     * switched listener mode on.
     */
    private boolean hasPending;
    /**
     * Number of leading records already written by a resume step. It is added to every record
     * index in getNode, getKind and getIndex.
     */
    private int offset;
    /**
     * Number of records for the current tag, or the raw attribute count on the non-rich path.
     */
    private int count;
    /**
     * Nesting depth in half-steps. A start tag adds one when it begins and another when it
     * completes, and an end tag removes them the same way, so an open element counts two between
     * tags.
     */
    private int depth;
    /**
     * Last amount removed by popDepth.
     */
    private int lastDepth;
    /**
     * Depth at or beyond which content is suppressed. Integer.MAX_VALUE means no limit, and
     * resetLimit restores it once depth drops below the limit.
     */
    private int limit = Integer.MAX_VALUE;
    /**
     * Suppresses output of the current tag; recomputed at each start tag.
     */
    private boolean suppress;
    /**
     * atStart and afterDelim track a block opened by opcode 97. While afterDelim is set in rich
     * mode, the block's text goes into the style buffer instead of to the writer.
     */
    private boolean atStart;
    private boolean afterDelim;
    /**
     * Set when the listener path suppresses a tag only because it was still incomplete, so advance
     * does not push a suppression mark for it.
     */
    private boolean skipNext;
    /**
     * Listener mode for the current tag: its records and body go to the listener instead of being
     * written directly.
     */
    private boolean inSpan;
    /**
     * inQuote and inBracket remember an open tag 90 or 93, so a later end tag 185 or 180 can close
     * it first.
     */
    private boolean inQuote;
    private boolean inBracket;
    /**
     * Stack of suppression marks in XML mode; markCount is its height. Each mark holds a start-tag
     * depth plus the suppress and inSpan values to restore at the matching end tag.
     */
    private Mark[] marks;
    private int markCount;
    /**
     * Set when the listener context reports dirty, so a mark is pushed and the matching end tag is
     * also sent to the listener.
     */
    private boolean markedEnd;
    /**
     * True from the point a begin token opens tag 54 until an end token, a tag 22 or finish closes
     * it.
     */
    private boolean pendingBreak;
    private boolean inBlock;
    /**
     * sawNested and sawInline record complete tags of type 54 and 52 seen before the header, which
     * decides whether emitScriptHeader is wrapped.
     */
    private boolean sawNested;
    private boolean sawInline;
    /**
     * Set when a tag 22 was turned into 36 in plain-text mode, so finish does not add its own
     * closing wrapper.
     */
    private boolean sawEnd;
    /**
     * Whether a value was already appended to the style buffer for this tag. If so, the next value
     * is preceded by a semicolon and a style record is added.
     */
    private boolean wroteSeparator;
    /**
     * finished stops execute after the end token; ready ends the header checks in checkSpecial.
     */
    private boolean finished;
    private boolean ready;
    /**
     * Listener context, created on first use and reset at each listener tag start.
     */
    private ListenerContext sink;
    /**
     * The style buffer and its parser are created together on first use, and whichever caller
     * comes first decides the buffer capacity.
     */
    private StyleParser writer;
    private StyleBuffer buffer;
    /**
     * Writes parsed declarations into output so emitCounted can measure them; created on first
     * use.
     */
    private StringSink collector;
    
    /**
     * compact is derived first because rich also turns on for compact output: plainText=true with
     * rich=false still gives rich=true.
     */
    ContentWriter(final SessionPart source, final HtmlWriter writerSink, final boolean simple, final boolean plainText, final boolean rich, final EventHandler2 listener, final boolean keepEmpty, final boolean strict, final int maxLength, final boolean legacy) {
        this.writerSink = writerSink;
        this.isXml = (source instanceof XmlSessionPart);
        this.simple = simple;
        this.plainText = plainText;
        this.compact = plainText || simple;
        this.rich = rich || this.compact;
        this.listener = listener;
        this.source = source;
        // In simple mode the writer is not registered, and restart and finish leave writerSink's
        // own restart and finish untouched.
        if (!simple) {
            this.source.register(this);
        }
        this.keepEmpty = keepEmpty;
        this.strict = strict;
        this.maxLength = maxLength;
        this.legacy = legacy;
    }
    
    /**
     * Appends an Instruction holding attribute index n, start n2 and length n3 in output, and
     * returns its slot. The array starts with 4 slots and doubles when full, copying only the used
     * part. The fifth call therefore grows it from 4 to 8 slots and returns 4.
     */
    private int addEntry(final int n, final int n2, final int n3) {
        if (this.entries == null) {
            this.entries = (Instruction[])Array.unboxing(Array.createInstance(TypeConverter.toType(Instruction.class), 4));
        }
        else if (this.entries.length == this.tableSize) {
            final Instruction[] array = (Instruction[])Array.unboxing(Array.createInstance(TypeConverter.toType(Instruction.class), this.entries.length * 2));
            Array.copy(Array.boxing(this.entries), 0, Array.boxing(array), 0, this.tableSize);
            this.entries = array;
        }
        // Post-increment: the returned index is the slot being filled, before tableSize moves on.
        final int tableSize = this.tableSize++;
        this.entries[tableSize].kind = (short)n;
        this.entries[tableSize].argA = n2;
        this.entries[tableSize].argB = n3;
        this.entries[tableSize].argC = 0;
        return tableSize;
    }
    
    /**
     * Appends text to the style buffer, first creating the buffer and parser with 32768 characters
     * of capacity if no earlier call did.
     */
    private void writeString(final String s) {
        if (this.buffer == null) {
            this.buffer = new StyleBuffer(32768);
            this.writer = new StyleParser(this.buffer, 4096);
        }
        this.buffer.append(s);
    }
    
    /**
     * Copies an attribute's whole value into the style buffer. The rewind makes a value that was
     * already read elsewhere copy from its start.
     */
    private void emitNode(final HtmlAttribute attribute) {
        if (this.buffer == null) {
            this.buffer = new StyleBuffer(32768);
            this.writer = new StyleParser(this.buffer, 4096);
        }
        attribute.getValue().rewind();
        attribute.getValue().writeTo(this.buffer);
    }
    
    /**
     * Copies the current token's text into the style buffer for a style block. If this path
     * creates the buffer, it uses the larger 524288-character capacity.
     */
    private void flushToBuffer() {
        if (this.buffer == null) {
            this.buffer = new StyleBuffer(524288);
            this.writer = new StyleParser(this.buffer, 4096);
        }
        this.tree.getText().writeTo(this.buffer);
    }
    
    /**
     * Classifies a value by the first special character found. It returns 3 when the value starts
     * with '#' and 0 when no special character occurs. For b false, '//x' gives 1, 'a?b' gives 2
     * and 'abc' gives 0.
     */
    private static int classifyPath(final char[] array, final int n, final boolean b) {
        if (n > 0 && array[0] == '#') {
            return 3;
        }
        for (int i = 0; i < n; ++i) {
            switch (array[i]) {
                // Codes 35, 59 and 63 are '#', ';' and '?'. Meeting one of them before any slash
                // or colon gives 2.
                case 35:
                case 59:
                case 63: {
                    return 2;
                }
                // Codes 47 and 92 are '/' and '\\'. Only a value starting with two of them, such
                // as '//host', gives 1, and only when b is false; any other separator met first
                // gives 2.
                case 47:
                case 92: {
                    return (i != 0 || i + 1 >= n || (array[i + 1] != '/' && array[i + 1] != '\\') || b) ? 2 : 1;
                }
                // Code 58 is ':'. A prefix listed by isSchemeAt gives 2, and with b set a single
                // letter followed by ':' and a separator also gives 2; any other colon gives 1.
                case 58: {
                    return (!isSchemeAt(array, i) && (!b || i != 1 || !CharHelper.isLetter(CharHelper.toLower(array[0])) || (array[i + 1] != '/' && array[i + 1] != '\\'))) ? 1 : 2;
                }
            }
        }
        return 0;
    }
    
    /**
     * Fills the shared scheme set once; initialized is tested again inside the lock, so two
     * threads arriving together do not both fill it. Only the keys matter, since every value is
     * null, and the default string comparer decides matches.
     */
    private static void initKnownSchemes() {
        synchronized (ContentWriter.lock) {
            if (!ContentWriter.initialized) {
                ContentWriter.knownSchemes = new Dictionary<String, String>(StringComparers.getDefault());
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item("", null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.knownSchemes.set_Item(ByteStringHelper.decode(new byte[]{}), null);
                ContentWriter.initialized = true;
            }
        }
    }
    
    /**
     * Writes record n. Kind 2 is the style record built from the style buffer; outside listener
     * mode it is written under open tag 192 with the buffered declarations, and state is left
     * unchanged. In listener mode the declarations are first moved into output and the record is
     * written like kind 4. Kinds 1, 3 and 4 write an empty or rewritten value, kind 5 writes only
     * the name, and kind 0 copies the token's own value fragment.
     */
    private void emitIndexed(final int n) {
        int kind = this.getKind(n);
        if (kind == 2) {
            if (!this.inSpan) {
                this.writerSink.writeOpenTag((short)192);
                if (!this.buffer.isEmpty()) {
                    this.emitPending(this.writerSink);
                    return;
                }
                this.writerSink.writeRawValue(StringHelper.EMPTY);
                return;
            }
            // emitCounted turns the record into kind 4 in place, so a later replay takes the kind
            // 4 branch directly.
            this.emitCounted(n);
            kind = 4;
        }
        boolean complete = true;
        if (kind == 4) {
            this.writerSink.writeOpenTag((short)192);
            final int index = this.getIndex(n);
            // argB is the rewritten length; zero writes an empty value rather than omitting the
            // attribute.
            if (this.entries[index].argB != 0) {
                this.writerSink.writeAttributeChunk(this.output.getBuffer(), this.entries[index].argA, this.entries[index].argB);
            }
            else {
                this.writerSink.writeRawValue(StringHelper.EMPTY);
            }
        }
        else {
            // Attribute id 6 has its name copied from the token text, while other ids are opened
            // by id. The opening is written only on an attribute's first fragment.
            final HtmlAttribute attribute = this.getNode(n).copy();
            if (attribute.isStart() && attribute.getId() != 6) {
                this.writerSink.writeOpenTag(attribute.getId());
            }
            if (attribute.getId() == 6 && (attribute.hasNameFragment() || attribute.isStart())) {
                attribute.getName().writeTo(this.writerSink.getNameWriter());
            }
            switch (kind) {
                case 1: {
                    this.writerSink.writeRawValue(StringHelper.EMPTY);
                    break;
                }
                case 3: {
                    final int index2 = this.getIndex(n);
                    if (this.entries[index2].argB != 0) {
                        this.writerSink.writeAttributeChunk(this.output.getBuffer(), this.entries[index2].argA, this.entries[index2].argB);
                        break;
                    }
                    this.writerSink.writeRawValue(StringHelper.EMPTY);
                    break;
                }
                // Kind 5 means the value is still being gathered, so state 4 is left for the next
                // fragment.
                case 5: {
                    complete = false;
                    break;
                }
                default: {
                    if (attribute.hasValueFragment()) {
                        attribute.getValue().writeTo(this.writerSink.getValueWriter());
                    }
                    // A pass-through value counts as complete only when the token holds the
                    // attribute's end.
                    complete = attribute.isEnd();
                    break;
                }
            }
        }
        // State 4 makes handleDefault resume with this record's value when the next fragment of
        // the tag arrives.
        this.state = (complete ? ((byte)0) : ((byte)4));
    }
    
    /**
     * Resume step for state 5: writes only the opening and name of record n. Kinds 2 and 4 have no
     * token name and just open tag 192. State stays 5 while the attribute name is still
     * unfinished.
     */
    private void emitLastRef(final int n) {
        switch (this.getKind(n)) {
            case 2:
            case 4: {
                this.writerSink.writeOpenTag((short)192);
                return;
            }
            default: {
                final HtmlAttribute attribute = this.getNode(n).copy();
                if (attribute.isStart() && attribute.getId() != 6) {
                    this.writerSink.writeOpenTag(attribute.getId());
                }
                if (attribute.getId() == 6 && (attribute.hasNameFragment() || attribute.isStart())) {
                    attribute.getName().writeTo(this.writerSink.getNameWriter());
                }
                this.state = (attribute.isNameEnd() ? ((byte)0) : ((byte)5));
                return;
            }
        }
    }
    
    /**
     * Resume step for state 6: the name was written earlier, so only the value of record n is
     * written. Kind 5 keeps state 6 because its value is still being gathered. A kind 0 record
     * stays open until the token holds its end.
     */
    private void emitAfter(final int n) {
        int kind = this.getKind(n);
        boolean complete = true;
        if (kind != 0) {
            if (kind == 2) {
                if (!this.inSpan) {
                    if (!this.buffer.isEmpty()) {
                        this.emitPending(this.writerSink);
                        return;
                    }
                    this.writerSink.writeRawValue(StringHelper.EMPTY);
                    return;
                }
                this.emitCounted(n);
                kind = 4;
            }
            if (kind != 3 && kind != 4) {
                switch (kind) {
                    case 1: {
                        this.writerSink.writeRawValue(StringHelper.EMPTY);
                        break;
                    }
                    case 5: {
                        this.state = 6;
                        return;
                    }
                    default: {
                        break;
                    }
                }
            }
            else {
                final int index = this.getIndex(n);
                if (this.entries[index].argB != 0) {
                    this.writerSink.writeAttributeChunk(this.output.getBuffer(), this.entries[index].argA, this.entries[index].argB);
                }
                else {
                    this.writerSink.writeRawValue(StringHelper.EMPTY);
                }
            }
        }
        else {
            final HtmlAttribute attribute = this.getNode(n).copy();
            if (attribute.hasValueFragment()) {
                attribute.getValue().writeTo(this.writerSink.getValueWriter());
            }
            complete = attribute.isEnd();
        }
        this.state = (complete ? ((byte)0) : ((byte)6));
    }
    
    /**
     * Writes each valid, non-hidden property whose category resolves to 2. Category 3 resolves to
     * 1, and is skipped, only for property id 2 with a matching value when legacy is off;
     * otherwise it resolves to 2. array[0] carries the first-property flag between calls, so
     * separators fall between properties even across several rules. b picks the separator for
     * blocks; false gives '; ' for attribute values.
     */
    private void emitFlushAll(final boolean b, final StyleTokens.PropertyList list, final LineWriter lineWriter, final boolean[] array) {
        list.reset();
        final StyleTokens.PropertyList iterator = list.start().copy();
        while (iterator.moveNext()) {
            final StyleProperty property = iterator.current().copy();
            if (property.isValid() && !property.isHidden()) {
                // The id is masked to an unsigned 16-bit index into the symbol table.
                byte category = Tables.INSTANCE.getSymbols()[property.getId() & 0xFFFF].category;
                if (3 == category) {
                    if (property.getId() == 2 && property.hasValue() && property.getValue().matches(ByteStringHelper.decode(new byte[]{})) && !this.legacy) {
                        category = 1;
                    }
                    else {
                        category = 2;
                    }
                }
                if (2 == category) {
                    if (array[0]) {
                        array[0] = false;
                    }
                    else {
                        lineWriter.writeString(b ? ByteStringHelper.decode(new byte[]{}) : "; ");
                    }
                    writeToken(property.copy(), lineWriter);
                }
            }
        }
    }
    
    /**
     * Writes one property as name, optional ':' and value. Known ids take their name from the
     * entries table, and id 0 uses the name text from the source.
     */
    private static void writeToken(final StyleProperty property, final LineWriter lineWriter) {
        if (property.isValid() && property.getId() != 0) {
            lineWriter.writeString(Tables.INSTANCE.getEntries()[property.getId() & 0xFFFF].name);
        }
        if (property.getId() == 0 && property.hasName()) {
            property.getName().writeTo(lineWriter);
        }
        if (property.hasSeparator()) {
            lineWriter.writeString(":");
        }
        if (property.hasValue()) {
            property.getValue().writeTo(lineWriter);
        }
    }
    
    /**
     * Writes one selector and returns whether it did. In compact mode the selector needs a name of
     * kind 0 or 2. With b set it needs a kind 0 name whose first 256 characters equal a fixed text
     * under comparison mode 4. The tag part comes from the source text for tag ids 6 and 0 and
     * from the tag table otherwise; '.', '#' or ':' then introduce names of kind 0, 2 and 1.
     */
    private boolean writeSelector(final StyleSelector selector, final LineWriter lineWriter, final boolean b) {
        if (this.compact && (!selector.hasName() || (selector.getNameKind() != 0 && selector.getNameKind() != 2))) {
            return false;
        }
        if (b) {
            if (!selector.hasName() || selector.getNameKind() != 0) {
                return false;
            }
            if (!StringHelper.equals(selector.getName().getText(256), ByteStringHelper.decode(new byte[]{}), (short)4)) {
                return false;
            }
        }
        if (selector.getTagId() == 6 || selector.getTagId() == 0) {
            if (selector.hasTagName()) {
                selector.getTagName().writeTo(lineWriter);
            }
        }
        else {
            lineWriter.writeString(HtmlTagTables.tagInfos[selector.getTagId()].name);
        }
        if (selector.hasName()) {
            if (selector.getNameKind() == 0) {
                lineWriter.writeString(".");
            }
            else if (selector.getNameKind() == 2) {
                lineWriter.writeString("#");
            }
            else if (selector.getNameKind() == 1) {
                lineWriter.writeString(":");
            }
            // In plain-text mode the name is written as text of at most 256 characters instead of
            // being copied from the source.
            if (this.plainText) {
                lineWriter.writeString("");
                lineWriter.writeString(selector.getName().getText(256));
            }
            else {
                selector.getName().writeTo(lineWriter);
            }
        }
        return true;
    }
    
    /**
     * Writes the selectors of one rule and returns true if at least one was written. A selector's
     * combinator is written only when the previous selector was written: 0 gives ', ', 1 a space,
     * and 2 or any other value a fixed text.
     */
    private boolean writeSelectors(final StyleTokens.SelectorList list, final LineWriter lineWriter, final boolean b) {
        boolean anyWritten = false;
        boolean lastWritten = false;
        list.reset();
        final StyleTokens.SelectorList iterator = list.start().copy();
        while (iterator.moveNext()) {
            final StyleSelector selector = iterator.current().copy();
            if (!selector.isEmpty()) {
                if (lastWritten) {
                    if (selector.getCombinator() == 0) {
                        lineWriter.writeString(", ");
                    }
                    else if (selector.getCombinator() == 1) {
                        lineWriter.write(32);
                    }
                    else if (selector.getCombinator() == 2) {
                        lineWriter.writeString(ByteStringHelper.decode(new byte[]{}));
                    }
                    else {
                        lineWriter.writeString(ByteStringHelper.decode(new byte[]{}));
                    }
                }
                lastWritten = this.writeSelector(selector.copy(), lineWriter, b);
                anyWritten = (anyWritten || lastWritten);
            }
        }
        return anyWritten;
    }
    
    /**
     * Writes the current tag. Opcodes below 7 copy the raw token text and leave state 1 while the
     * tag is unfinished. Opcode 7 copies its body and leaves state 3 when the body is unfinished
     * and b is false. Otherwise, with b false only the tag opening is written and state is
     * cleared. With b true the records are replayed as well, and state shows whether the tag is
     * complete.
     */
    private void emitStatement(final boolean b) {
        if (this.tree.isTagStart()) {
            this.writerSink.writeTag(HtmlTagTypes.types[this.opcode & 0xFF].name, null, this.tree.isEndTag());
        }
        if ((this.opcode & 0xFF) <= 7) {
            if ((this.opcode & 0xFF) < 7) {
                this.tree.getRawText().writeTo(this.writerSink.clearFilter());
                this.state = (this.tree.isTagComplete() ? ((byte)0) : ((byte)1));
                return;
            }
            if (this.tree.hasBody()) {
                this.tree.getBody().writeTo(this.writerSink.beginContent());
                if (!this.tree.isBodyComplete() && !b) {
                    this.state = 3;
                    return;
                }
            }
        }
        if (!b) {
            this.state = 0;
        }
        else {
            if (this.count != 0) {
                this.emitAll();
            }
            this.state = (this.tree.isTagComplete() ? ((byte)0) : ((byte)1));
        }
    }
    
    /**
     * Replays records 0 to count-1; getNode, getKind and getIndex shift each index by offset.
     */
    private void emitAll() {
        for (int i = 0; i < this.count; ++i) {
            this.emitIndexed(i);
        }
    }
    
    /**
     * Each poll runs one execute step until the end token sets finished, so looping on it drives
     * the whole conversion.
     */
    @Override
    public boolean isStopped() {
        if (!this.finished) {
            this.execute();
        }
        return this.finished;
    }
    
    /**
     * Parses the style buffer from the start in mode 0 and writes the properties of each kind-5
     * item as an attribute value, until the parser returns kind 1. The buffer is cleared
     * afterwards, so the next tag starts empty.
     */
    private void emitPending(final HtmlWriter htmlWriter) {
        this.writer.start(0);
        final LineWriter valueWriter = htmlWriter.getValueWriter();
        boolean first = true;
        byte kind;
        do {
            kind = this.writer.read();
            if (5 == kind && this.writer.current().getProperties().getCount() != 0) {
                final boolean[] array = { first };
                this.emitFlushAll(false, this.writer.current().getProperties().copy(), valueWriter, array);
                first = array[0];
            }
        } while (1 != kind);
        this.buffer.clear();
        this.writer.end();
    }
    
    /**
     * Same walk as emitPending, but the properties go into output through collector instead of the
     * writer, so their length can be measured.
     */
    private void emitDeferred() {
        this.writer.start(0);
        if (this.collector == null) {
            this.collector = new StringSink(this, Integer.MAX_VALUE);
        }
        boolean first = true;
        byte kind;
        do {
            kind = this.writer.read();
            if (5 == kind && this.writer.current().getProperties().getCount() != 0) {
                final boolean[] array = { first };
                this.emitFlushAll(false, this.writer.current().getProperties().copy(), this.collector, array);
                first = array[0];
            }
        } while (1 != kind);
        this.buffer.clear();
        this.writer.end();
    }
    
    /**
     * Writes the buffered style block when opcode 97 closes. Parser mode 1 yields rules as kinds 4
     * and 6. A rule is written only if it has selectors and properties and writeSelectors wrote at
     * least one selector. Opening and closing texts frame the properties, and the closing text
     * resets the first-property flag for the next rule. Nothing happens if no style text was ever
     * buffered.
     */
    private void emitBlockEnd() {
        if (this.buffer == null) {
            return;
        }
        // Oversized style blocks are filtered by selector name.
        final boolean b = this.maxLength != -1 && this.buffer.getLength() > this.maxLength;
        this.writer.start(1);
        boolean first = true;
        final LineWriter beginText = this.writerSink.beginText();
        byte kind;
        do {
            kind = this.writer.read();
            if ((6 == kind || 4 == kind) && this.writer.current().getSelectors().getCount() != 0 && this.writer.current().getProperties().getCount() != 0 && this.writeSelectors(this.writer.current().getSelectors().copy(), beginText, b)) {
                if (this.writer.current().isOpening()) {
                    beginText.writeString(ByteStringHelper.decode(new byte[]{}));
                }
                final boolean[] array = { first };
                this.emitFlushAll(true, this.writer.current().getProperties().copy(), beginText, array);
                first = array[0];
                if (this.writer.current().isClosing()) {
                    beginText.writeString(ByteStringHelper.decode(new byte[]{}));
                    first = true;
                }
            }
        } while (1 != kind);
        this.buffer.clear();
        this.writer.end();
    }
    
    /**
     * Maps record n to a token attribute. Without a table it is attribute n+offset. A kind 3
     * record holds an entries index whose kind field is the attribute index, and other records
     * hold the attribute index directly.
     */
    private HtmlAttribute getNode(final int n) {
        if (!this.hasTable) {
            return this.tree.getAttributes().get(n + this.offset);
        }
        if (this.table[n + this.offset].position != 3) {
            return this.tree.getAttributes().get((int)this.table[n + this.offset].tag);
        }
        return this.tree.getAttributes().get((int)this.entries[this.table[n + this.offset].tag].kind);
    }
    
    /**
     * Without a table every record is kind 0, a pass-through of the token attribute.
     */
    private int getKind(final int n) {
        if (!this.hasTable) {
            return 0;
        }
        return this.table[n + this.offset].position;
    }
    
    /**
     * Meaningful for kinds 3 and 4, whose tag is an entries index.
     */
    private int getIndex(final int n) {
        return this.table[n + this.offset].tag;
    }
    
    /**
     * Runs for each token until ready is set and decides where the header naming the output code
     * page goes; returning false makes dispatch skip the token. Compact output or a closed output
     * needs no header. With code page 65000 the header is written at once. Otherwise complete tags
     * of type 54 and 52 are noted and passed on, and the first other tag above 6, or the first
     * non-blank text, gets the header written before it.
     */
    private boolean checkSpecial() {
        if (this.compact || !this.writerSink.isOutputOpen()) {
            this.ready = true;
            return true;
        }
        // Token kinds 5 and 3 pass straight through without ending the checks.
        if (this.tree.getTokenKind() == 5 || this.tree.getTokenKind() == 3) {
            return true;
        }
        if (this.writerSink.getOutputBuffer().getCodePage() == 65000) {
            this.emitScriptHeader();
            this.ready = true;
        }
        else if (this.tree.getTokenKind() == 4) {
            if (!this.sawNested && this.tree.getTagType() == 54) {
                if (this.tree.isTagComplete()) {
                    this.sawNested = true;
                }
            }
            else if (!this.sawInline && this.tree.getTagType() == 52) {
                if (this.tree.isTagComplete()) {
                    this.sawInline = true;
                }
            }
            else if ((this.tree.getTagType() & 0xFF) > 6) {
                // After a type 54 tag with no type 52 tag, the header is wrapped in tag 85, with
                // line breaks around it.
                if (this.sawNested && !this.sawInline) {
                    this.writerSink.writeLine(true);
                    this.writerSink.writeStartTagNoEnd((short)85);
                    this.writerSink.writeLine(true);
                    this.emitScriptHeader();
                    this.writerSink.writeEmptyTag((short)85);
                    this.writerSink.writeLine(true);
                }
                else {
                    if (this.sawInline) {
                        this.writerSink.writeLine(true);
                    }
                    this.emitScriptHeader();
                }
                this.ready = true;
            }
        }
        else if (this.tree.getTokenKind() == 2) {
            // Whitespace-only text before the header is dropped.
            if (this.tree.isWhitespace()) {
                return false;
            }
            this.tree.getText().reset();
            if (this.sawNested && !this.sawInline) {
                this.writerSink.writeLine(true);
                this.writerSink.writeStartTagNoEnd((short)85);
                this.writerSink.writeLine(true);
                this.emitScriptHeader();
                this.writerSink.writeEmptyTag((short)85);
                this.writerSink.writeLine(true);
            }
            else {
                if (this.sawInline) {
                    this.writerSink.writeLine(true);
                }
                this.emitScriptHeader();
            }
            this.ready = true;
        }
        return true;
    }
    
    /**
     * Reports false when there is no writerSink.
     */
    @Override
    public final boolean checkEntry() {
        return this.writerSink != null && this.writerSink.checkEntry();
    }
    
    @Override
    public final void dispatchEntry() {
        if (this.writerSink != null) {
            this.writerSink.dispatchEntry();
        }
    }
    
    /**
     * Returns the writer to its state before the first token, so the same instance can convert
     * again. The buffers, the records table and the marks array are kept for reuse, and only
     * markCount is cleared.
     */
    @Override
    public final void restart() {
        if (this.writerSink != null && !this.simple) {
            this.writerSink.restart();
        }
        this.finished = false;
        this.tree = null;
        this.atStart = true;
        this.afterDelim = false;
        this.pendingBreak = false;
        this.suppress = false;
        this.skipNext = false;
        this.inSpan = false;
        this.markedEnd = false;
        this.inBlock = false;
        this.lastState = 0;
        this.depth = 0;
        this.lastDepth = 0;
        this.limit = Integer.MAX_VALUE;
        this.markCount = 0;
        this.state = 0;
        this.ready = false;
        this.sawNested = false;
        this.sawInline = false;
        this.sawEnd = false;
    }
    
    /**
     * Counts characters from index n up to the first whitespace, looking at no more than i
     * characters; on 'ab cd' from 0 with i=5 it returns 2.
     */
    private static int measureWord(final char[] array, int n, int i) {
        int n2 = 0;
        while (i != 0) {
            if (CharHelper.isWhiteSpace(array[n++])) {
                break;
            }
            ++n2;
            --i;
        }
        return n2;
    }
    
    /**
     * Writes header tags 170, 168 and 157, then the web name of the output code page. With code
     * page 65000 the default encoding is used only while the header is written and the original is
     * restored afterwards. The name written is still that of the original code page.
     */
    private void emitScriptHeader() {
        final Encodings outputBuffer = this.writerSink.getOutputBuffer();
        if (outputBuffer.getCodePage() == 65000) {
            this.writerSink.setOutputBuffer(Encodings.getDefault());
        }
        this.writerSink.writeStartTagNoEnd((short)170);
        this.writerSink.writeStartTag((short)168, ByteStringHelper.decode(new byte[]{}));
        this.writerSink.writeOpenTag((short)157);
        this.writerSink.writeRawValue(ByteStringHelper.decode(new byte[]{}));
        this.writerSink.writeRawValue(CodePageInfo.fromCodePage(outputBuffer.getCodePage()).getWebName());
        if (outputBuffer.getCodePage() == 65000) {
            this.writerSink.setOutputBuffer(outputBuffer);
        }
    }
    
    /**
     * Called when a start tag completes: after opcode 97 with atStart set, later text and tag type
     * 2 tokens are buffered instead of written.
     */
    private void updateEscape() {
        if (this.opcode == 97 && this.atStart) {
            this.afterDelim = true;
        }
    }
    
    /**
     * Handles the end tag of the current opcode. Tags with flag 0x2 close a pending style block,
     * which emitBlockEnd writes for opcode 97 in rich mode. Opcodes 83 and 115 close the wrappers
     * opened by handleSpecial. In XML mode, when not rich and not strict, opcode 83 sets limit to
     * 0, which suppresses later tokens while depth is not negative. Opcode 22 closes a pending
     * break and becomes 36 in plain text, 102 is suppressed, and in rich mode 7 is suppressed and
     * 57 becomes 58.
     */
    private void handleOpcode() {
        if ((this.opcode & 0xFF) > 7) {
            if ((HtmlTagTypes.types[this.opcode & 0xFF].flags & 0x2) != 0x0) {
                if (this.opcode == 97 && this.afterDelim && this.rich) {
                    this.emitBlockEnd();
                }
                this.afterDelim = false;
                this.atStart = true;
            }
            if (this.opcode != 83 && this.opcode != 115) {
                if (this.opcode != 22) {
                    if (this.opcode == 102) {
                        this.suppress = true;
                    }
                    else if (this.opcode == 57 && this.rich) {
                        this.opcode = 58;
                    }
                }
                else {
                    if (this.pendingBreak && this.limit != 0) {
                        this.writerSink.writeEmptyTag((short)54);
                        this.writerSink.writeBlockBreak(true);
                        this.pendingBreak = false;
                    }
                    if (this.plainText) {
                        this.opcode = 36;
                    }
                }
            }
            else if (!this.rich && (!this.strict || this.opcode != 83)) {
                if (this.opcode == 83 && this.isXml) {
                    this.suppress = true;
                    this.limit = 0;
                    this.markCount = 0;
                }
            }
            else {
                this.suppress = true;
                // Written in the reverse order of the start tags 190 and 132 that handleSpecial
                // wrote, so the wrappers nest.
                this.writerSink.writeEmptyTag((short)132);
                this.writerSink.writeEmptyTag((short)190);
            }
        }
        else if (this.opcode == 7 && this.rich) {
            this.suppress = true;
        }
    }
    
    /**
     * Start-tag counterpart of handleOpcode; only opcodes above 7 are examined.
     */
    private void handleSpecial() {
        if ((this.opcode & 0xFF) <= 7) {
            return;
        }
        switch (this.opcode) {
            case 22: {
                if (this.plainText) {
                    this.sawEnd = true;
                    this.opcode = 36;
                }
                break;
            }
            case 57: {
                if (this.rich) {
                    this.opcode = 58;
                }
                break;
            }
            case 71: {
                if (this.rich) {
                    break;
                }
                // Outside rich mode, opcode 71 is suppressed when it carries attribute 105, or
                // attribute 168 with one of two fixed values; other values of 168 do not count.
                this.tree.getAttributes().reset();
                final HtmlToken.AttributeList iterator = this.tree.getAttributes().start().copy();
                while (iterator.moveNext()) {
                    final HtmlAttribute attribute = iterator.current().copy();
                    if (attribute.getId() == 168) {
                        if (!attribute.getValue().matches(ByteStringHelper.decode(new byte[]{})) && !attribute.getValue().matches(ByteStringHelper.decode(new byte[]{}))) {
                            continue;
                        }
                        this.suppress = true;
                        return;
                    }
                    if (attribute.getId() == 105) {
                        this.suppress = true;
                        return;
                    }
                }
                break;
            }
            case 83:
            case 115: {
                if (!this.rich && (!this.strict || this.opcode != 83)) {
                    break;
                }
                // In rich mode opcodes 83 and 115, and in strict mode opcode 83, are replaced by a
                // block break and start tags 190 and 132, whose attribute value is ended at once.
                this.suppress = true;
                this.writerSink.writeBlockBreak(true);
                this.writerSink.writeStartTagNoEnd((short)190);
                this.writerSink.writeStartTagNoEnd((short)132);
                this.writerSink.endAttributeValue();
                break;
            }
            // atStart stays true unless attribute 20 is present with a value other than a fixed
            // text; updateEscape relies on it to begin buffering.
            case 97: {
                this.atStart = true;
                if (this.tree.getAttributes().find((short)20) && !this.tree.getAttributes().current().getValue().matches(ByteStringHelper.decode(new byte[]{}))) {
                    this.atStart = false;
                }
                break;
            }
            case 102: {
                this.suppress = true;
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Routes one token by its type code. 9 and 8 open and close a break block, and 7 and 6 move
     * depth by twice the argument. 4 handles tags, sending end tags to processToken and the rest
     * to handleDefault. 3 switches the output encoding, 2 handles text, 5 is ignored and 1
     * finishes.
     */
    private void dispatch(final byte b) {
        this.tree = this.source.getContext();
        if (!this.ready && !this.checkSpecial()) {
            return;
        }
        switch (b) {
            case 9: {
                this.handleBegin();
                break;
            }
            case 8: {
                this.handleEnd();
                break;
            }
            case 7: {
                this.pushDepth();
                break;
            }
            case 6: {
                this.popDepth();
                break;
            }
            case 4: {
                if (this.tree.isEndTag()) {
                    this.processToken();
                    break;
                }
                this.handleDefault();
                break;
            }
            case 3: {
                // The encoding is switched only while output is open and the writer reports
                // completed; the token argument is the code page.
                if (this.writerSink.isOutputOpen() && this.writerSink.isCompleted()) {
                    final int s = this.tree.getArgument();
                    this.writerSink.setOutputBuffer(CodePageInfo.getEncoding(s));
                    break;
                }
                break;
            }
            case 2: {
                this.handleIdle();
                break;
            }
            case 5: {
                break;
            }
            case 1: {
                this.finish();
                break;
            }
        }
    }
    
    /**
     * Handles end-tag tokens, which may arrive in fragments. On the first fragment depth drops by
     * one half-step and the opcode rules of handleOpcode run. In XML mode a mark at the resulting
     * depth then restores the suppress and inSpan values saved at the matching start tag. When the
     * last fragment arrives, depth drops by the second half-step and the limit may be cleared.
     */
    private void processToken() {
        if (this.tree.getTagId() == 90) {
            this.inQuote = false;
        }
        else if (this.tree.getTagId() == 93) {
            this.inBracket = false;
        }
        // An end tag 185 while tag 90 is open, or 180 while 93 is open, first writes the end of
        // that inner tag.
        if (this.tree.getTagId() == 185 && this.inQuote) {
            this.writerSink.writeEmptyTag((short)90);
        }
        else if (this.tree.getTagId() == 180 && this.inBracket) {
            this.writerSink.writeEmptyTag((short)93);
        }
        int flags = 0;
        if (this.tree.isTagStart()) {
            if (this.depth > 0) {
                --this.depth;
            }
            this.opcode = this.tree.getTagType();
            this.suppress = false;
            this.inSpan = false;
            this.wroteSeparator = false;
            flags = 1;
            this.handleOpcode();
            if (this.depth >= this.limit) {
                this.suppress = true;
            }
            else {
                // Marks hold the odd depth saved when a start tag completed, and the decrement
                // above reaches that value at the matching end tag. A child that starts at depth 2
                // becomes 3, leaves a mark at 3, and its end tag brings depth from 4 back to 3.
                if (this.markCount != 0 && (this.opcode & 0xFF) > 7 && this.marks[this.markCount - 1].markPos >= this.depth) {
                    if (this.marks[this.markCount - 1].markPos == this.depth) {
                        --this.markCount;
                        this.suppress = this.marks[this.markCount].endsRun;
                        this.inSpan = this.marks[this.markCount].endsBlock;
                    }
                    else {
                        int n;
                        for (n = this.markCount; n > 0 && this.marks[n - 1].markPos > this.depth; --n) {}
                        for (int i = n; i < this.markCount; ++i) {
                            this.marks[i].markPos -= 2;
                        }
                        if (n > 0 && this.marks[n - 1].markPos == this.depth) {
                            this.suppress = this.marks[n - 1].endsRun;
                            this.inSpan = this.marks[n - 1].endsBlock;
                            while (n < this.markCount) {
                                this.marks[n].copyTo(this.marks[n - 1]);
                                ++n;
                            }
                            --this.markCount;
                        }
                    }
                }
                // Argument 1 on opcode 7 suppresses the tag.
                if (this.tree.getArgument() == 1 && this.opcode == 7) {
                    this.suppress = true;
                }
            }
        }
        if (!this.suppress) {
            final short tokenFlags = (short)(this.tree.getFlags() & 0x47);
            byte b = this.adjustFlags((byte)flags);
            if (this.tree.hasBody()) {
                b |= 0x4;
            }
            // A body left unfinished by an earlier fragment is continued first, and its bit is
            // cleared because it has now been written.
            if (this.state == 3) {
                this.tree.getBody().writeTo(this.writerSink.beginContent());
                if (this.tree.isBodyComplete()) {
                    this.state = 0;
                }
                this.tree.getBody().skip();
                b &= 0xFFFFFFFB;
                final short maskedFlags = (short)(tokenFlags & 0xFFFFFFF8);
            }
            // In listener mode the fragment goes to the listener; otherwise only a tag's first
            // fragment is written.
            if (b != 0) {
                if (this.inSpan) {
                    this.writerSink.setFinished(false);
                    this.emitFlush(true, false);
                    this.sink.incrementVersion();
                    this.listener.invoke(this.sink, this.writerSink);
                    this.sink.touch();
                }
                else if (this.tree.isTagStart()) {
                    this.emitStatement(false);
                }
            }
        }
        else if (this.inSpan) {
            final short tokenFlags = (short)(this.tree.getFlags() & 0x47);
            this.writerSink.setFinished(false);
            this.emitFlush(true, true);
            this.sink.incrementVersion();
            this.listener.invoke(this.sink, this.writerSink);
            this.sink.touch();
        }
        // The second depth half-step happens when the end tag completes; for opcodes up to 7,
        // depth instead grows by one when it is positive.
        if (this.tree.isTagComplete()) {
            this.flushIfNeeded();
            if ((this.opcode & 0xFF) > 7) {
                if (this.depth > 0) {
                    --this.depth;
                }
                this.resetLimit();
            }
            else if (this.depth > 0) {
                ++this.depth;
            }
        }
    }
    
    /**
     * Resets the listener context only on the first fragment of a tag, passing b through to the
     * reset.
     */
    private void emitFlush(final boolean b, final boolean b2) {
        if (this.tree.isTagStart()) {
            this.sink.reset(b);
        }
    }
    
    /**
     * Handles the end token. It closes a pending break block and, in plain text, closes output
     * with tag 54 unless a tag 22 already did. It then finishes writerSink except in simple mode
     * and marks the writer finished, so execute does nothing more.
     */
    private void finish() {
        this.writerSink.setFinished(false);
        if (this.pendingBreak && this.limit != 0) {
            this.writerSink.writeEmptyTag((short)54);
            this.writerSink.writeBlockBreak(true);
            this.pendingBreak = false;
        }
        if (this.plainText && !this.sawEnd) {
            this.writerSink.writeStartTagNoEnd((short)54);
            this.writerSink.writeEmptyTag((short)54);
            this.writerSink.writeBlockBreak(true);
        }
        if (!this.simple) {
            this.writerSink.finish();
        }
        this.finished = true;
    }
    
    /**
     * An end token with argument 0 closes the break block opened by handleBegin.
     */
    private void handleEnd() {
        if (this.tree.getArgument() == 0 && this.pendingBreak) {
            this.writerSink.writeEmptyTag((short)54);
            this.writerSink.writeBlockBreak(true);
            this.pendingBreak = false;
        }
    }
    
    /**
     * A begin token with a nonzero argument opens a break block with tag 54 and leaves
     * pendingBreak set until the block is closed.
     */
    private void handleBegin() {
        if (this.tree.getArgument() != 0) {
            this.writerSink.writeBlockBreak(true);
            this.writerSink.writeStartTagNoEnd((short)54);
            this.pendingBreak = true;
        }
    }
    
    /**
     * Depth moves two per level, matching the two half-steps a tag takes, so argument 3 removes 6.
     */
    private void popDepth() {
        this.lastDepth = this.tree.getArgument() * 2;
        this.depth -= this.lastDepth;
    }
    
    private void pushDepth() {
        this.depth += this.tree.getArgument() * 2;
        this.lastDepth = 0;
    }
    
    /**
     * Handles start tags and other non-end tag tokens, in one or more fragments. The first
     * fragment adds a depth half-step and applies the tag action from the tables. Then the
     * attribute records are built and written, first resuming any part a previous fragment left
     * open according to state. advance adds the second half-step once the tag completes.
     */
    private void handleDefault() {
        if (this.tree.getTagId() == 90) {
            this.inQuote = true;
        }
        else if (this.tree.getTagId() == 93) {
            this.inBracket = true;
        }
        int flags = 0;
        // Inside a buffered style block, tag type 2 tokens are copied into the style buffer and
        // bypass all depth tracking.
        if (this.afterDelim && this.tree.getTagType() == 2 && this.rich) {
            this.flushToBuffer();
            return;
        }
        if (this.tree.isTagStart()) {
            ++this.depth;
            this.opcode = this.tree.getTagType();
            this.suppress = false;
            this.skipNext = false;
            this.markedEnd = false;
            this.handleSpecial();
            if (this.depth >= this.limit) {
                this.suppress = true;
            }
            else {
                this.inSpan = false;
                this.inBlock = false;
                if (this.rich || this.listener != null) {
                    // In the tag action, flag 0x40 starts listener mode, 0x20 sets inBlock, and
                    // the low four bits choose suppression. For a top-level tag starting at depth
                    // 1, action 1 sets limit 1, dropping the tag and all its content. Action 3
                    // sets limit 2, keeping the tag but dropping its children, and action 2 drops
                    // just this tag.
                    final short n = this.compact ? HtmlTagTables.codeRanges[this.tree.getTagId()].compactTagAction : HtmlTagTables.codeRanges[this.tree.getTagId()].tagAction;
                    if (this.listener != null && (n & 0x40) != 0x0) {
                        this.inSpan = true;
                    }
                    else if (this.rich) {
                        this.inBlock = (0 != (n & 0x20));
                        switch ((short)(n & 0xF)) {
                            case 1: {
                                this.suppress = true;
                                this.limit = this.depth;
                                break;
                            }
                            case 2: {
                                this.suppress = true;
                                break;
                            }
                            case 3: {
                                this.limit = this.depth + 1;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
                if (!this.suppress) {
                    this.hasPending = false;
                    this.wroteSeparator = false;
                    flags = 1;
                }
            }
        }
        if (this.suppress) {
            this.advance();
            return;
        }
        // In b, 0x1 marks a first fragment, 0x2 a complete tag, 0x4 a body, 0x8 attribute records
        // and 0x10 a raw tag below opcode 7.
        byte b = this.adjustFlags((byte)flags);
        if ((this.opcode & 0xFF) < 7) {
            b |= 0x10;
            // Raw tags below opcode 7 carry no attribute records.
            this.count = 0;
        }
        else {
            if (this.tree.hasBody() || this.tree.isBodyComplete()) {
                b |= 0x4;
            }
            this.collectNodes();
            if (this.count != 0) {
                b |= 0x8;
            }
        }
        if (b == 0) {
            this.advance();
            return;
        }
        // Resumes any part left open by the previous fragment before the rest is written.
        switch (this.state) {
            case 1: {
                // State 1: the tag was unfinished, so emitStatement(true) writes what remains
                // together with all records. In listener mode with a complete tag, the records are
                // cleared, the body skipped and the complete bit removed before the listener call.
                // Otherwise nothing more is written.
                this.emitStatement(true);
                if (this.inSpan && (byte)(b & 0x2) != 0) {
                    this.count = 0;
                    this.tree.getBody().skip();
                    b &= 0xFFFFFFFD;
                    break;
                }
                b = 0;
                break;
            }
            case 3: {
                this.tree.getBody().writeTo(this.writerSink.beginContent());
                if (this.tree.isBodyComplete()) {
                    this.state = 0;
                }
                this.tree.getBody().skip();
                b &= 0xFFFFFFFB;
                break;
            }
            case 4: {
                // State 4: the first record's value continues; once it is written, offset 1 skips
                // that record for the rest of this pass.
                this.emitIndexed(0);
                this.offset = 1;
                --this.count;
                if (this.count == 0) {
                    b &= 0xFFFFFFF7;
                }
                break;
            }
            case 5: {
                // State 5: the first record's name continues. If other records follow, or the
                // attribute carries flag 0x10, attribute 0 stays in the list with its name rewound
                // and its low three flag bits cleared. Otherwise offset 1 skips it.
                this.emitLastRef(0);
                if (1 != this.count) {
                    this.tree.getAttributes().get(0).copy().getName().reset();
                    this.tree.getAttributes().get(0).copy().setFlags((short)(this.tree.getAttributes().get(0).copy().getFlags() & 0xFFFFFFF8));
                    break;
                }
                if ((this.tree.getAttributes().get(0).copy().getFlags() & 0x10) != 0x0) {
                    this.tree.getAttributes().get(0).copy().getName().reset();
                    this.tree.getAttributes().get(0).copy().setFlags((short)(this.tree.getAttributes().get(0).copy().getFlags() & 0xFFFFFFF8));
                    break;
                }
                this.offset = 1;
                --this.count;
                b &= 0xFFFFFFF7;
                break;
            }
            case 6: {
                // State 6: the first record's value continues after its already written name.
                this.emitAfter(0);
                this.offset = 1;
                --this.count;
                if (this.count == 0) {
                    b &= 0xFFFFFFF7;
                }
                break;
            }
            default: {
                break;
            }
        }
        this.emitOutput(b);
        this.advance();
    }
    
    /**
     * Adds bit 0x2 when the current token completes its tag.
     */
    private byte adjustFlags(byte b) {
        if (this.tree.isTagComplete()) {
            b |= 0x2;
        }
        return b;
    }
    
    /**
     * Writes the tag and its records directly, or in listener mode passes them to the listener and
     * applies its answer. Dirty marks the end tag for the listener, and data drops the children
     * through limit depth+1. Active suppresses the tag, and an incomplete tag is suppressed with
     * skipNext set and state cleared.
     */
    private void emitOutput(final byte b) {
        if (b == 0) {
            return;
        }
        if (this.inSpan) {
            if (this.sink == null) {
                this.sink = new ListenerContext();
            }
            this.writerSink.setFinished(false);
            if (this.tree.isTagStart() || this.hasPending) {
                this.emitFlush(false, false);
                this.hasPending = false;
            }
            this.sink.incrementVersion();
            this.listener.invoke(this.sink, this.writerSink);
            this.sink.touch();
            // Without keepEmpty the listener's answer is applied only once the tag is complete.
            if (!this.tree.isTagComplete() && !this.keepEmpty) {
                return;
            }
            if (this.sink.isDirty()) {
                this.markedEnd = true;
            }
            if (this.sink.hasData()) {
                this.limit = this.depth + 1;
            }
            if (this.tree.isTagStart() && this.sink.isActive()) {
                this.suppress = true;
            }
            if (!this.suppress && !this.tree.isTagComplete()) {
                this.suppress = true;
                this.skipNext = true;
                this.state = 0;
            }
        }
        else {
            if (this.tree.isTagStart()) {
                this.emitStatement(false);
            }
            if (this.count != 0) {
                this.emitAll();
            }
            // A complete opcode 7 tag is closed with writeTab, which is told whether the tag was
            // self-closing.
            if (this.tree.isTagComplete() && this.opcode == 7) {
                this.writerSink.writeTab(this.tree.isSelfClosing());
            }
        }
    }
    
    /**
     * Closes a tag the writer still has open before depth changes.
     */
    private void flushIfNeeded() {
        if (this.writerSink.isInTag()) {
            this.writerSink.closeTag();
        }
    }
    
    /**
     * Finishes a start tag once it is complete. It closes the tag on the writer, then either
     * undoes the first half-step for self-closing and raw tags or adds the second half-step for an
     * element that stays open. In XML mode, an element below the limit that is suppressed or
     * listener-marked pushes a mark with its start-tag depth, so processToken can restore its
     * state at the end tag.
     */
    private void advance() {
        if (!this.tree.isTagComplete()) {
            return;
        }
        this.flushIfNeeded();
        if (this.tree.isSelfClosing() || (this.opcode & 0xFF) <= 7) {
            --this.depth;
            this.resetLimit();
            return;
        }
        // skipNext leaves out tags that the listener path suppressed only because they were
        // incomplete.
        if (this.isXml && this.depth < this.limit && ((this.suppress && !this.skipNext) || this.markedEnd)) {
            // The mark stack starts with 4 entries and doubles when full, copying the used part.
            if (this.marks == null) {
                this.marks = (Mark[])Array.unboxing(Array.createInstance(TypeConverter.toType(Mark.class), 4));
            }
            else if (this.marks.length == this.markCount) {
                final Mark[] array = (Mark[])Array.unboxing(Array.createInstance(TypeConverter.toType(Mark.class), this.marks.length * 2));
                Array.copy(Array.boxing(this.marks), 0, Array.boxing(array), 0, this.markCount);
                this.marks = array;
            }
            this.marks[this.markCount].markPos = this.depth;
            this.marks[this.markCount].endsRun = (this.suppress && !this.skipNext);
            this.marks[this.markCount].endsBlock = this.markedEnd;
            ++this.markCount;
        }
        ++this.depth;
        this.updateEscape();
    }
    
    /**
     * Clears the limit once depth falls below it; limit 1 is cleared when the end tag brings depth
     * to 0.
     */
    private void resetLimit() {
        if (this.limit == Integer.MAX_VALUE || this.depth >= this.limit) {
            return;
        }
        this.limit = Integer.MAX_VALUE;
    }
    
    /**
     * Builds the records for the current fragment's attributes. In rich mode each attribute start
     * takes its action from the tables, possibly overridden by applyMapping, and later fragments
     * reuse lastState. The low four bits select drop (1), empty value (3), pass-through (4), copy
     * to the style buffer (6 and 9), or gathering the value for rewriting (other values). Outside
     * rich mode, scanNodes maps the records straight onto attributes.
     */
    private void collectNodes() {
        this.offset = 0;
        final HtmlToken.AttributeList attributes = this.tree.getAttributes().copy();
        if (this.rich) {
            this.count = 0;
            this.hasTable = true;
            this.tableSize = 0;
            this.output.reset();
            // The table holds one more slot than the attribute count, to fit the style record
            // added at the end. Growing it needs no copy because count restarts at 0.
            if (this.table == null) {
                this.table = (TableEntry[])Array.unboxing(Array.createInstance(TypeConverter.toType(TableEntry.class), IntegerHelper.max(attributes.getCount() + 1, 32)));
            }
            else if (this.table.length <= attributes.getCount()) {
                this.table = (TableEntry[])Array.unboxing(Array.createInstance(TypeConverter.toType(TableEntry.class), IntegerHelper.max(this.table.length * 2, attributes.getCount() + 1)));
            }
            for (int i = 0; i < attributes.getCount(); ++i) {
                final HtmlAttribute attribute = attributes.get(i).copy();
                short action;
                if (attribute.isStart()) {
                    final short n = this.compact ? HtmlTagTables.codeRanges[attribute.getId()].compactAttributeAction : HtmlTagTables.codeRanges[attribute.getId()].attributeAction;
                    final short[] array = { n };
                    this.applyMapping(attribute.copy(), array, this.compact);
                    short mapped = array[0];
                    // Actions 7 and 8 trim values only in plain text; elsewhere they become 4 and
                    // pass through unchanged.
                    if (!this.plainText && (mapped == 7 || mapped == 8)) {
                        mapped = 4;
                    }
                    if (this.listener != null && !this.inBlock && (mapped & 0x40) != 0x0) {
                        // With keepEmpty, a listener attribute on a continuation fragment is
                        // emptied instead. Otherwise it switches listener mode on, and if the mode
                        // was off it also asks for a context reset.
                        if (!this.tree.isTagStart() && this.keepEmpty) {
                            mapped = 3;
                        }
                        else {
                            this.hasPending = (this.hasPending || !this.inSpan);
                            this.inSpan = true;
                        }
                    }
                    action = (short)(mapped & 0xF);
                    // Only an attribute whose value continues into later fragments leaves its
                    // action in lastState.
                    if (!attribute.isEnd()) {
                        this.lastState = action;
                    }
                }
                else {
                    action = this.lastState;
                }
                switch (action) {
                    case 1: {
                        break;
                    }
                    case 3: {
                        this.emitRaw(i);
                        break;
                    }
                    case 4: {
                        this.addRecord((short)i, 0);
                        break;
                    }
                    case 6: {
                        if (attribute.isStart()) {
                            if (this.wroteSeparator) {
                                // Each buffered value after the first is preceded by ';', so two
                                // values a and b become 'a;b'.
                                this.writeString(";");
                            }
                            this.wroteSeparator = true;
                        }
                        this.emitNode(attribute.copy());
                        break;
                    }
                    case 9: {
                        if (attribute.isStart()) {
                            if (this.wroteSeparator) {
                                this.writeString(";");
                            }
                            this.wroteSeparator = true;
                        }
                        this.writeString(ByteStringHelper.decode(new byte[]{}));
                        this.emitNode(attribute.copy());
                        break;
                    }
                    default: {
                        // Other actions gather the value into textBuffer. Until a value fragment
                        // or the attribute's end arrives, only a kind 5 name record is added.
                        if (attribute.isStart()) {
                            this.pending = true;
                        }
                        if (this.pending) {
                            attribute.getValue().skip();
                            if (!attribute.hasValueFragment() && !attribute.isEnd()) {
                                if (!attribute.isStart() && !attribute.hasNameFragment()) {
                                    break;
                                }
                                this.addRecord((short)i, 5);
                                break;
                            }
                            this.pending = false;
                            this.textBuffer.reset();
                        }
                        // overflow is true when readFrom fails to take the fragment within 4096
                        // characters. The value is then handled with whatever was gathered.
                        final boolean overflow = attribute.hasValueFragment() && !attribute.getValue().isEmpty() && !this.textBuffer.readFrom(attribute.copy(), 4096);
                        if (!attribute.isEnd() && !overflow) {
                            if (!attribute.isStart() && !attribute.hasNameFragment()) {
                                break;
                            }
                            this.addRecord((short)i, 5);
                            break;
                        }
                        // From here the attribute counts as handled, so any later fragments of it
                        // are dropped.
                        this.lastState = 1;
                        switch (action) {
                            case 5: {
                                this.emitUrl(i);
                                continue;
                            }
                            // Action 7 keeps the first word, so 'foo bar' becomes 'foo'.
                            case 7: {
                                final int start = this.output.getLength();
                                int written = 0;
                                final int word = measureWord(this.textBuffer.getBuffer(), 0, this.textBuffer.getLength());
                                if (word != 0) {
                                    written += this.measure(0, word);
                                }
                                this.emitRange(i, start, written);
                                continue;
                            }
                            // Action 8 rejoins words with single spaces, so 'a  b\tc' becomes 'a b
                            // c', five characters.
                            case 8: {
                                final int start = this.output.getLength();
                                int written = 0;
                                int position = 0;
                                int word = measureWord(this.textBuffer.getBuffer(), position, this.textBuffer.getLength() - position);
                                while (word != 0) {
                                    written += this.measure(position, word);
                                    final int end = position + word;
                                    position = end + countWhitespace(this.textBuffer.getBuffer(), end, this.textBuffer.getLength() - end);
                                    word = measureWord(this.textBuffer.getBuffer(), position, this.textBuffer.getLength() - position);
                                    if (word != 0) {
                                        written += this.output.append(' ', Integer.MAX_VALUE);
                                    }
                                }
                                this.emitRange(i, start, written);
                                continue;
                            }
                            default: {
                                this.emitRaw(i);
                                continue;
                            }
                        }
                    }
                }
            }
            // Buffered style values become one extra record with index -1 once the tag is
            // complete, or earlier in listener mode with keepEmpty.
            if (this.wroteSeparator && (this.tree.isTagComplete() || (this.inSpan && this.keepEmpty))) {
                this.addRecord((short)(-1), 2);
            }
        }
        else {
            this.scanNodes(attributes.copy());
        }
    }
    
    /**
     * Rewrites a gathered value according to classifyPath, using inSpan as its flag. Class 1 gives
     * an empty value. In plain text, class 3 keeps '#' and the first word after it, so '#top x'
     * becomes '#top'. All other cases pass the original value through.
     */
    private void emitUrl(final int n) {
        switch (classifyPath(this.textBuffer.getBuffer(), this.textBuffer.getLength(), this.inSpan)) {
            case 1: {
                this.emitRaw(n);
                return;
            }
            case 3: {
                if (!this.plainText) {
                    break;
                }
                final int word = measureWord(this.textBuffer.getBuffer(), 1, this.textBuffer.getLength() - 1);
                if (word == 0) {
                    break;
                }
                this.emitRange(n, this.output.getLength(), 0 + this.output.append('#', Integer.MAX_VALUE) + this.measure(1, word));
                return;
            }
            default: {
                break;
            }
        }
        this.addRecord((short)n, 0);
    }
    
    /**
     * Non-rich path: every attribute becomes a pass-through record. With a listener, the first
     * attribute start whose mapped action has flag 0x40 turns listener mode on, unless it is on a
     * continuation fragment and keepEmpty is set.
     */
    private void scanNodes(final HtmlToken.AttributeList attributes) {
        this.count = attributes.getCount();
        this.hasTable = false;
        if (this.listener != null && !this.inSpan && !this.inBlock) {
            for (int i = 0; i < attributes.getCount(); ++i) {
                final HtmlAttribute attribute = attributes.get(i).copy();
                if (attribute.isStart()) {
                    final short n = HtmlTagTables.codeRanges[attribute.getId()].attributeAction;
                    final short[] array = { n };
                    this.applyMapping(attribute.copy(), array, false);
                    if ((array[0] & 0x40) != 0x0 && (this.tree.isTagStart() || !this.keepEmpty)) {
                        this.hasPending = (this.hasPending || !this.inSpan);
                        this.inSpan = true;
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Stores a rewritten value for attribute n at start n2 with length n3 in output, and adds a
     * kind 3 record pointing at it.
     */
    private void emitRange(final int n, final int n2, final int n3) {
        this.addRecord((short)this.addEntry(n, n2, n3), 3);
    }
    
    /**
     * Appends n2 characters of textBuffer, starting at n, to output and returns the number of
     * characters appended.
     */
    private int measure(final int n, final int n2) {
        return this.output.append("", Integer.MAX_VALUE) + this.output.append(this.textBuffer.getBuffer(), n, n2, Integer.MAX_VALUE);
    }
    
    /**
     * Adds an empty-value record and sets lastState to 1, so the attribute's remaining fragments
     * are dropped.
     */
    private void emitRaw(final int n) {
        this.lastState = 1;
        this.addRecord((short)n, 1);
    }
    
    /**
     * There is no bounds check. collectNodes sizes table to the attribute count plus one, which
     * fits at most one record per attribute plus the style record.
     */
    private void addRecord(final short n, final int n2) {
        this.table[this.count].tag = n;
        this.table[this.count].position = n2;
        ++this.count;
    }
    
    /**
     * Overrides an attribute action only when both the attribute's action and the tag's action
     * carry flag 0x80. The first codeMappings pair for this tag and attribute supplies valueB in
     * compact mode and valueA otherwise; array[0] is left unchanged when no pair matches.
     */
    private void applyMapping(final HtmlAttribute attribute, final short[] array, final boolean b) {
        if ((array[0] & 0x80) != 0x0 && (HtmlTagTables.codeRanges[this.tree.getTagId()].tagAction & 0x80) != 0x0) {
            for (final HtmlTagTables.CodePair codePair : HtmlTagTables.codeMappings) {
                if (codePair.keyA == this.tree.getTagId() && codePair.keyB == attribute.getId()) {
                    array[0] = (b ? codePair.valueB : codePair.valueA);
                    break;
                }
            }
        }
    }
    
    /**
     * Handles a text token: nothing inside a suppressed range, into the style buffer inside a
     * style block, a pending space for argument 1, and otherwise the text itself.
     */
    private void handleIdle() {
        if (this.depth >= this.limit) {
            return;
        }
        if (this.afterDelim && this.rich) {
            this.flushToBuffer();
        }
        else if (this.tree.getArgument() == 1) {
            this.writerSink.setPendingSpace();
        }
        else if (this.tree.getTextInfo().hasContent()) {
            this.tree.getText().writeTo(this.writerSink.beginText());
        }
    }
    
    /**
     * One step: reads the next token type from the source and dispatches it; type 0 means there is
     * nothing to do.
     */
    @Override
    public void execute() {
        if (this.finished) {
            return;
        }
        final byte type = this.source.getType();
        if (type != 0) {
            this.dispatch(type);
        }
    }
    
    /**
     * Tests whether the first length characters, the text before a colon, form a known scheme.
     * Prefixes shorter than 2 or longer than 20 characters are rejected without a lookup, so a
     * one-letter prefix such as 'c' in 'c:' never matches.
     */
    private static boolean isSchemeAt(final char[] array, final int length) {
        if (length < 2 || length > 20) {
            return false;
        }
        if (!ContentWriter.initialized) {
            initKnownSchemes();
        }
        return ContentWriter.knownSchemes.containsKey(StringHelper.newString(array, 0, length));
    }
    
    /**
     * Moves the buffered declarations into output and records their span. With output at 10
     * characters and 15 more written, the new entry holds start 10 and length 15, and record n
     * becomes kind 4 pointing at it.
     */
    private void emitCounted(final int n) {
        final int length = this.output.getLength();
        this.emitDeferred();
        final int n2 = this.output.getLength() - length;
        final int addEntry = this.addEntry(this.table[n + this.offset].tag, length, n2);
        this.table[n + this.offset].tag = (short)addEntry;
        this.table[n + this.offset].position = 4;
    }
    
    /**
     * Counts whitespace characters from n, looking at no more than i; collectNodes uses it to jump
     * over the gap between words.
     */
    private static int countWhitespace(final char[] array, int n, int i) {
        int n2 = 0;
        while (i != 0) {
            if (!CharHelper.isWhiteSpace(array[n++])) {
                break;
            }
            ++n2;
            --i;
        }
        return n2;
    }
    
    /**
     * Descriptor of a rewritten value: kind holds the attribute index or record tag, and argA and
     * argB hold the start and length in output. addEntry sets argC to 0.
     */
    private static class Instruction extends Struct
    {
        short kind;
        int argA;
        int argB;
        int argC;
        
        static {
            // Registers a factory for this type with TypeConverter, whose type object is used when
            // the arrays of this type are created.
            TypeConverter.register(Instruction.class, new ObjectFactory() {
                public Instruction newInstance() {
                    return new Instruction();
                }
                
                @Override
                public Object create() {
                    return this.newInstance();
                }
            });
        }
        
        public Instruction() {
        }
        
        public void copyTo(final Instruction instruction) {
            instruction.kind = this.kind;
            instruction.argA = this.argA;
            instruction.argB = this.argB;
            instruction.argC = this.argC;
        }
        
        public Instruction copy() {
            final Instruction instruction = new Instruction();
            this.copyTo(instruction);
            return instruction;
        }
        
        @Override
        public Object clone() {
            return this.copy();
        }
        
        private boolean equalsFields(final Instruction instruction) {
            return instruction.kind == this.kind && instruction.argA == this.argA && instruction.argB == this.argB && instruction.argC == this.argC;
        }
        
        @Override
        public int hashCode() {
            int i = 31;
            // Combines the four fields by repeatedly multiplying by 31.
            return 31 * (31 * (31 * (31 * 1 + this.kind) + this.argB) + this.argA) + this.argC;
        }
        
        @Override
        public boolean equals(final Object o) {
            assert o != null;
            if (NullSafeEquality.referenceEquals(null, o)) {
                return false;
            }
            if (NullSafeEquality.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof Instruction)) {
                return false;
            }
            return this.equalsFields((Instruction)o);
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object o) {
            this.copyTo((Instruction)o);
        }
    }
    
    /**
     * Suppression mark: markPos is the odd depth of the start tag, endsRun the suppress value and
     * endsBlock the inSpan value to restore at its end tag.
     */
    private static class Mark extends Struct
    {
        int markPos;
        boolean endsRun;
        boolean endsBlock;
        
        static {
            TypeConverter.register(Mark.class, new ObjectFactory() {
                public Mark newInstance() {
                    return new Mark();
                }
                
                @Override
                public Object create() {
                    return this.newInstance();
                }
            });
        }
        
        public Mark() {
        }
        
        public void copyTo(final Mark mark) {
            mark.markPos = this.markPos;
            mark.endsRun = this.endsRun;
            mark.endsBlock = this.endsBlock;
        }
        
        public Mark copy() {
            final Mark mark = new Mark();
            this.copyTo(mark);
            return mark;
        }
        
        @Override
        public Object clone() {
            return this.copy();
        }
        
        private boolean equalsFields(final Mark mark) {
            return mark.markPos == this.markPos && mark.endsRun == this.endsRun && mark.endsBlock == this.endsBlock;
        }
        
        @Override
        public int hashCode() {
            int i = 31;
            // Booleans contribute 1231 or 1237, the same values Boolean.hashCode uses.
            return 31 * (31 * (31 * 1 + (this.endsBlock ? 1231 : 1237)) + (this.endsRun ? 1231 : 1237)) + this.markPos;
        }
        
        @Override
        public boolean equals(final Object o) {
            assert o != null;
            if (NullSafeEquality.referenceEquals(null, o)) {
                return false;
            }
            if (NullSafeEquality.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof Mark)) {
                return false;
            }
            return this.equalsFields((Mark)o);
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object o) {
            this.copyTo((Mark)o);
        }
    }
    
    /**
     * LineWriter that appends to the owner's output and stops at limit characters; emitDeferred
     * creates it with Integer.MAX_VALUE.
     */
    private static class StringSink implements LineWriter
    {
        private final ContentWriter owner;
        private final int limit;
        
        StringSink(final ContentWriter owner, final int limit) {
            this.owner = owner;
            this.limit = limit;
        }
        
        @Override
        public final void appendCodePoint(final int n) {
            // A supplementary code point is written as a surrogate pair, and the low half is
            // skipped if the high half filled the limit.
            if (CodePointUtil.charCount(n) == 1) {
                this.owner.output.append((char)n, this.limit);
            }
            else {
                this.owner.output.append(CodePointUtil.highSurrogate(n), this.limit);
                if (!this.isFull()) {
                    this.owner.output.append(CodePointUtil.lowSurrogate(n), this.limit);
                }
            }
        }
        
        @Override
        public final void writeString(final String s) {
            this.owner.output.append(s, this.limit);
        }
        
        @Override
        public final void write(final char[] array, final int n, final int n2) {
            this.owner.output.append(array, n, n2, this.limit);
        }
        
        /**
         * Reports full once output holds limit characters or more.
         */
        @Override
        public final boolean isFull() {
            return this.owner.output.getLength() >= this.limit;
        }
    }
    
    /**
     * One attribute record: position is the record kind, 0 to 5, and tag is the attribute index,
     * an entries index or -1.
     */
    private static class TableEntry extends Struct
    {
        int position;
        short tag;
        
        static {
            TypeConverter.register(TableEntry.class, new ObjectFactory() {
                public TableEntry newInstance() {
                    return new TableEntry();
                }
                
                @Override
                public Object create() {
                    return this.newInstance();
                }
            });
        }
        
        public TableEntry() {
        }
        
        public void copyTo(final TableEntry tableEntry) {
            tableEntry.position = this.position;
            tableEntry.tag = this.tag;
        }
        
        public TableEntry copy() {
            final TableEntry tableEntry = new TableEntry();
            this.copyTo(tableEntry);
            return tableEntry;
        }
        
        @Override
        public Object clone() {
            return this.copy();
        }
        
        private boolean equalsFields(final TableEntry tableEntry) {
            return tableEntry.position == this.position && tableEntry.tag == this.tag;
        }
        
        @Override
        public int hashCode() {
            int i = 31;
            // Combines tag and position by multiplying by 31.
            return 31 * (31 * 1 + this.tag) + this.position;
        }
        
        @Override
        public boolean equals(final Object o) {
            assert o != null;
            if (NullSafeEquality.referenceEquals(null, o)) {
                return false;
            }
            if (NullSafeEquality.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof TableEntry)) {
                return false;
            }
            return this.equalsFields((TableEntry)o);
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object o) {
            this.copyTo((TableEntry)o);
        }
    }
}
