/*
 * Turns a command stream pulled from an ImapResponseBase into nodes, characters and properties
 * written through the inherited CodeWriter. The constructor registers the converter with the
 * response and begins the output. After that, each cancel call either advances a terminated output
 * or reads one command type and hands it to dispatchCommand. Controls open and close groups, and
 * their codes toggle the shared flags ignoringText, literalText, nestingLevel and
 * readingStyleTable, which decide how later text is emitted. Inside a style table, tokens are
 * buffered in tokenBuffer; closing the table replays them through tokenStream, fills slots, and
 * records each style's ControlKey in keyIndex so that applyStyleKey can attach that slot to later
 * content.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

class RtfFormatConverter extends CodeWriter implements ResponseState {
    /**
     * Parses tokenBuffer. ensureTokenBuffer creates the two together, and both stay null until a
     * style table or a binary control needs them.
     */
    private TokenStream tokenStream;
    private TokenBuffer tokenBuffer;
    /**
     * Set by command 1. Once it is set, cancel stops reading commands, and isCancelled reports
     * true while the writer is not terminated.
     */
    boolean finished;
    /**
     * True inside a group with code 31, 91 or 116. Text commands are dropped until closeGroup
     * clears it.
     */
    boolean ignoringText;
    /**
     * Counts the open groups with code 37, 78 or 112. Properties 30 and 31 are added only when the
     * count rises from 0.
     */
    int nestingLevel;
    /**
     * True inside a group with code 97. While it holds, text and code 2 control tokens are written
     * into tokenBuffer instead of being emitted.
     */
    boolean readingStyleTable;
    /**
     * True inside a group with code 67, 83, 84 or 115. It makes text go through emitGroupText
     * instead of emitGroupNodes.
     */
    boolean literalText;
    /**
     * Two chars, which is room for one surrogate pair copied by appendCursor.
     */
    char[] charBuffer = new char[2];
    /**
     * Chosen when a destination starts, and kept together with callbackSlot across the
     * destination's chunks until its end chunk is processed.
     */
    private ResponseCallback callback;
    private int callbackSlot;
    private FormatOutput output;
    ImapResponseBase response;
    /**
     * Collects chunked destination text, or filtered token text for value handlers. Each use
     * clears it afterwards, and each fill is called with a limit of 4096.
     */
    private CharBuffer textBuffer = new CharBuffer();
    /**
     * Maps a style ControlKey to a slot number, which indexes slotIndices. ControlKeyComparer
     * defines which keys count as the same.
     */
    private final Dictionary keyIndex = new Dictionary(new ControlKeyComparer());
    /**
     * Holds one entry per style that produced keys. An entry of 0 means the style left no slot,
     * and applyStyleKey then appends nothing.
     */
    private int[] slotIndices;
    private int slotCount;
    /**
     * Set by command 6 and cleared by command 7. A group close targets the frame this many places
     * below the top.
     */
    int groupOffset;
    /**
     * Formatter for the command being handled. dispatchCommand replaces it on every call, and all
     * helpers read it.
     */
    TokenCursor token;
    /**
     * Chooses whether cursor values of 671088640 are written as a short or as a byte.
     */
    boolean wideChars;

    /**
     * The response receives this converter before the output begins with the writer's store, and
     * the root node is opened only after both steps.
     */
    RtfFormatConverter(ImapResponseBase response, FormatOutput output, boolean wideChars) {
        this.response = response;
        this.response.process(this);
        this.output = output;
        this.output.begin(super.getStore(), 1, null);
        this.wideChars = wideChars;
        super.openRootNode();
    }

    /**
     * Looks up the key's slot number and appends that slot's value to the current ref when the
     * entry is non-zero. The value kind is 9 minus the key flags. For example, a key with a code
     * other than 6 and a secondary name has flags 5 and appends kind 4. A key missing from the
     * dictionary short-circuits before slotIndices is read.
     */
    private void applyStyleKey(ControlKey key) {
        // One-element array that receives the dictionary value as an out parameter.
        Integer[] lookup = new Integer[]{0};
        boolean found = this.keyIndex != null && this.keyIndex.tryGetValue(key.copy(), lookup) && this.slotIndices[lookup[0]] != 0;
        int index = lookup[0];
        if (found) {
            super.currentRef().appendValue(9 - key.keyFlags(), this.slotIndices[index]);
        }

    }

    // Moves the node next to the target, unless it carries tag 13 or 14.
    private static void relinkNode(TreeNodeRef node, TreeNodeRef target) {
        if (node.getTag() != 13 && node.getTag() != 14) {
            TreeNodeRef anchor = target.getTag() == 13 ? target.getParent() : target.copy();
            TreeNodeRef parent = anchor.getParent().copy();
            TreeNodeRef start = anchor.getStart().copy();
            node.unlink();
            // A pinned anchor, or a missing start under a pinned parent, makes the node go in as a
            // sibling. Otherwise the node replaces the anchor's start, or is appended to the
            // parent when there is no start.
            if (!anchor.isPinned() && (!start.isNil() || !parent.isPinned())) {
                if (start.isNil()) {
                    parent.appendChild(node.copy());
                } else {
                    start.replaceSelf(node.copy());
                }
            } else {
                parent.insertSibling(node.copy());
            }

            // The node is marked after whichever insertion ran.
            node.mark();
        }
    }

    /**
     * Runs one cancel step first, so each poll also drives the conversion. It reports true only
     * after command 1 while the writer is not terminated.
     */
    @Override
    public boolean isCancelled() {
        this.cancel();
        if (this.finished && !super.isTerminated()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the terminated state when the output advances, so that the next cancel reads commands
     * again.
     */
    private boolean tryAdvance() {
        if (this.output.advance()) {
            super.setTerminated(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Code 0 has no entry. Other codes are masked with 255, so a negative byte such as -1 reads
     * index 255.
     */
    private static ControlEntry lookupControl(byte code) {
        return code == 0 ? null : RtfControlTable.controls[code & 255];
    }

    /**
     * Clears the group flags and the style lookup. The token buffer and stream stay allocated and
     * are emptied only if they were created.
     */
    private void resetState() {
        this.finished = false;
        this.ignoringText = false;
        this.literalText = false;
        this.readingStyleTable = false;
        this.nestingLevel = 0;
        this.groupOffset = 0;
        if (this.keyIndex != null) {
            this.keyIndex.clear();
        }

        if (this.tokenBuffer != null) {
            this.tokenBuffer.clear();
            this.tokenStream.reset();
        }

    }

    @Override
    public final boolean tryRead() {
        return this.output != null && ((ResponseState) this.output).tryRead();
    }

    @Override
    public final void dispatchToken() {
        if (this.output != null) {
            ((ResponseState) this.output).dispatchToken();
        }

    }

    /**
     * Drops all buffered nodes and reopens the root before clearing state, so the next command
     * starts from an empty tree.
     */
    @Override
    public final void skipToken() {
        ((ResponseState) this.output).skipToken();
        this.nodeBuffer.clear();
        super.openRootNode();
        this.resetState();
    }

    /**
     * For a surrogate cursor, the characters are copied into charBuffer, and the char count of the
     * primary code point (1 or 2) decides how many are appended. Otherwise the cursor's own char
     * slice is appended directly.
     */
    private void appendCursor(CharCursor cursor) {
        if (cursor.hasSurrogate()) {
            cursor.read(this.charBuffer, 0, this.charBuffer.length);
            super.appendChars(this.charBuffer, 0, CodePoints.charCount(cursor.getPrimaryCode()));
        } else {
            super.appendChars(cursor.getChars(), cursor.getIndex(), cursor.getSpan());
        }

    }

    /**
     * Each of these static factories maps a span's code to a MeasureFactoryResult through one
     * MeasureFactory method. Only createFourth and createOtherWithWriter pass the writer on.
     */
    static MeasureFactoryResult createPlain(CharSpan span, CodeWriter writer) {
        return MeasureFactory.of(span.getCode(), false, false);
    }

    static MeasureFactoryResult createSecondFlag(CharSpan span, CodeWriter writer) {
        return MeasureFactory.of(span.getCode(), false, true);
    }

    static MeasureFactoryResult createThird(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofThird(span.getCode());
    }

    static MeasureFactoryResult createFourth(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofFourth(span.getCode(), writer);
    }

    static MeasureFactoryResult createUnit92(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofUnit(span.getCode(), 92);
    }

    static MeasureFactoryResult createUnit1(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofUnit(span.getCode(), 1);
    }

    static MeasureFactoryResult createOther(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofOther(span.getCode());
    }

    static MeasureFactoryResult createUnit28(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofUnit(span.getCode(), 28);
    }

    static MeasureFactoryResult createForth(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofForth(span.getCode());
    }

    static MeasureFactoryResult createFifth(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofFifth(span.getCode());
    }

    static MeasureFactoryResult createOtherWithWriter(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofOtherFor(span.getCode(), writer);
    }

    static MeasureFactoryResult createSixth(CharSpan span, CodeWriter writer) {
        return MeasureFactory.ofSixth(span.getCode());
    }

    /**
     * Undoes the flag that beginControl set for the frame's code, then pops frames. The top frame
     * uses popTop. A deeper frame passes its distance from the top; for example, frameCount 5 and
     * index 2 give popDepth(2).
     */
    private void closeGroup(int index) {
        switch(this.frames[index].code) {
            case 31:
            case 91:
            case 116:
                this.ignoringText = false;
                break;
            case 37:
            case 78:
            case 112:
                --this.nestingLevel;
                break;
            case 67:
            case 83:
            case 84:
            case 115:
                this.literalText = false;
                break;
            case 97:
                // The buffered style table is replayed while readingStyleTable is still true, and
                // the flag is cleared only afterwards.
                if (this.readingStyleTable) {
                    this.handleStateChange();
                    this.readingStyleTable = false;
                }
        }

        if (index == this.frameCount - 1) {
            super.popTop();
        } else {
            super.popDepth(this.frameCount - 1 - index);
        }

    }

    // Handles one command read from the response: finish, text, code page, control or group offset.
    final void dispatchCommand(byte command) {
        // A new formatter is taken for each command before the switch, so every case and helper
        // reads this command's token.
        this.token = this.response.createFormatter();
        switch(command) {
            // Finishes the writer. The finished flag then stops cancel from reading further
            // commands.
            case 1:
                super.finish();
                this.finished = true;
                break;
            case 2:
                // Outside a style table, text is dropped while ignoringText holds; otherwise it
                // goes to one of the two emitters. Inside a table, the text is buffered for replay
                // instead.
                if (!this.readingStyleTable) {
                    if (this.ignoringText) {
                        return;
                    }

                    if (this.literalText) {
                        this.emitGroupText();
                    } else {
                        this.emitGroupNodes();
                    }
                } else {
                    this.token.getWriter().write(this.tokenBuffer);
                }

                return;
            case 3:
                // This command is acted on only while output is pending. Its integer is mapped
                // through Encoding.getEncodingByCodePage and passed to the output.
                if (this.output.hasPendingOutput()) {
                    int codePage = this.token.readInt();
                    this.output.rejectOperation(Encoding.getEncodingByCodePage(codePage));
                    return;
                }
                break;
            case 4:
                this.handleControlToken();
                return;
            case 5:
            default:
                break;
            case 6:
                // Command 6 sets the offset for the next group close, and command 7 resets it to
                // 0.
                this.groupOffset = this.token.readInt();
                break;
            case 7:
                this.groupOffset = 0;
        }

    }

    /**
     * Inside a style table, code 2 tokens are buffered. Otherwise codes 0 to 7 (read as unsigned
     * bytes) are ignored. A pending group token closes a frame, and any other token first opens a
     * group when pending and then emits its control content. For example, groupOffset 1 with
     * frameCount 4 closes index 2.
     */
    private void handleControlToken() {
        if (this.readingStyleTable && this.token.getCode() == 2) {
            this.token.getWriter().write(this.tokenBuffer);
        } else {
            if ((this.token.getCode() & 255) <= 7) {
                return;
            }

            ControlEntry entry = lookupControl(this.token.getCode());
            if (this.token.isGroup()) {
                if (!this.token.hasPending()) {
                    return;
                }

                this.closeGroup(this.frameCount - 1 - this.groupOffset);
            } else {
                if (this.token.hasPending()) {
                    this.openControlGroup(entry, this.token.getControl());
                }

                this.emitControl(entry);
            }
        }

    }

    /**
     * At a destination's start, it searches the bindings for this control code for one with the
     * source's id and keeps that binding's callback and slot. If the data arrives complete in one
     * piece with an entry, it is handed over at once. Otherwise chunks collect in textBuffer, and
     * the callback runs when the end chunk arrives. Without a matching binding the callback stays
     * null, so every later chunk of that destination is skipped.
     */
    private void handleDestination(ControlPayloadSource source) {
        if (source.isStart()) {
            this.callback = null;
            if (ControlTable.bindingTable[this.token.getCode() & 255].getBindings() == null) {
                return;
            }

            ControlBinding[] bindings;
            int count = (bindings = ControlTable.bindingTable[this.token.getCode() & 255].getBindings()).length;

            for(int i = 0; i < count; ++i) {
                ControlBinding binding = bindings[i];
                if (source.getId() == binding.getId()) {
                    this.callback = binding.getCallback();
                    this.callbackSlot = binding.getSlot();
                    if (source.isEnd() && source.getPayload().hasEntry()) {
                        this.emitCallbackValue(source.getPayload().getEntry().getSpan());
                        return;
                    }
                    break;
                }
            }
        }

        if (this.callback == null) {
            return;
        }

        this.textBuffer.slice(source.getLength(), 4096);
        if (!source.isEnd()) {
            return;
        }

        this.emitCallbackValue(this.textBuffer.toSpan().getCode());
        this.textBuffer.clear();
    }

    /**
     * Empty measures are dropped. Others become a kind 9 property at the slot chosen with the
     * callback.
     */
    private void emitCallbackValue(CharSpan span) {
        PackedMeasure measure;
        if (!(measure = this.callback.invoke(span.getCode(), this).copy()).isEmpty()) {
            super.currentRef().appendProperty((byte)9, this.callbackSlot, measure.copy());
        }

    }

    /**
     * Walks the token tree's code points. Non-plain cursors are written like in emitGroupNodes.
     * Plain cursors, unlike there, are written by value: value 268435456 writes int 1, value
     * 402653184 writes a long, and any other value writes a short.
     */
    private void emitGroupText() {
        CodePoints.Walker walker = this.token.getTokenTree().getRoot().iterate();

        while(walker.hasNext()) {
            CharCursor cursor;
            if (!(cursor = walker.next().duplicate()).isPlain()) {
                if (cursor.getValue() == 671088640L) {
                    if (this.wideChars) {
                        super.appendShort(cursor.getIntValue());
                    } else {
                        super.appendByte(cursor.getIntValue());
                    }
                } else {
                    this.appendCursor(cursor.duplicate());
                }
                continue;
            }

            switch((int)cursor.getValue()) {
                case 268435456:
                    super.appendInt(1);
                    break;
                case 402653184:
                    super.appendLong(cursor.getIntValue());
                    break;
                default:
                    super.appendShort(cursor.getIntValue());
            }
        }

    }

    /**
     * For a control whose binding kind is non-zero, the token body is consumed and each item is
     * dispatched to emitControlCommand. A group end for code 23 also appends int 1.
     */
    private void emitControl(ControlEntry entry) {
        if (ControlTable.bindingTable[this.token.getCode() & 255].getKind() != 0) {
            this.token.getTokens().consume();
            TokenCursor.TokenIterator iterator = this.token.getTokens().getBody().iterator();

            while(iterator.hasNext()) {
                this.emitControlCommand(entry, iterator.next().getLength());
            }
        }

        if (this.token.isGroupEnd() && this.token.getCode() == 23) {
            super.appendInt(1);
        }

    }

    /**
     * Id 6 is ignored. Ids 22 and 24 read a name of up to 60 chars and apply two keys: the token's
     * key code with that name, then code 6 with the same name. For example, a secondary name under
     * code 10 looks up flags 5 and then flags 4. Id 192 goes to binary handling, and every other
     * id goes to handleDestination.
     */
    private void emitControlCommand(ControlEntry entry, ControlPayloadSource source) {
        switch(source.getId()) {
            case 6:
                return;
            case 22:
                String secondaryName = source.getPayload().readString(60);
                this.applyStyleKey(new ControlKey(this.token.getKeyCode(), null, secondaryName));
                this.applyStyleKey(new ControlKey((short)6, null, secondaryName));
                return;
            case 24:
                String primaryName = source.getPayload().readString(60);
                this.applyStyleKey(new ControlKey(this.token.getKeyCode(), primaryName, null));
                this.applyStyleKey(new ControlKey((short)6, primaryName, null));
                return;
            case 160:
                // With param 54, a payload equal to either of two fixed strings adds property 23
                // with value 1 or 2 before the normal destination handling.
                if (entry.param == 54) {
                    if (StringDecoder.decode(new byte[]{}).equals(source.getPayload().readString(source.getPayload().length()))) {
                        this.currentRef().appendProperty((byte)0, 23, new PackedMeasure((byte)5, 1));
                    }
                    if (StringDecoder.decode(new byte[]{}).equals(source.getPayload().readString(source.getPayload().length()))) {
                        this.currentRef().appendProperty((byte)0, 23, new PackedMeasure((byte)5, 2));
                    }
                }

                this.handleDestination(source.getLength());
                return;
            case 192:
                this.handleBinaryControl(entry, source.getLength());
                return;
            case 193:
            case 194:
            case 195:
            case 196:
            case 197:
            case 198:
            case 199:
            case 200:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
            case 216:
            case 217:
            case 218:
            case 219:
            case 220:
            case 221:
            case 222:
            case 223:
            case 224:
            case 225:
            case 226:
            case 227:
            case 228:
            case 229:
            case 230:
            case 231:
            case 232:
            case 233:
            case 234:
            case 235:
            case 236:
            case 237:
            case 238:
            default:
                this.handleDestination(source.getLength());
                return;
        }
    }

    /**
     * The first chunk creates the buffer if needed and pushes level 0. Each chunk is then rewound
     * and copied into tokenBuffer. At the last chunk, tokens are parsed until type 1, each type 5
     * token with a non-empty body emits table values, and the buffer and stream are then emptied.
     */
    private void handleBinaryControl(ControlEntry entry, ControlPayloadSource source) {
        if (source.isStart()) {
            this.ensureTokenBuffer();
            this.tokenStream.push(0);
        }

        source.getPayload().rewind();
        source.getPayload().readInto(this.tokenBuffer);
        if (source.isEnd()) {
            byte tokenType;
            do {
                tokenType = this.tokenStream.nextToken();
                if (5 == tokenType && this.tokenStream.top().getBody().getCount() != 0) {
                    this.tokenStream.top().getBody().consume();
                    this.emitTableValues(entry);
                }
            } while(1 != tokenType);

            this.tokenBuffer.clear();
            this.tokenStream.reset();
        }
    }

    /**
     * For each body child, the handler at its index (masked to 16 bits) converts either the
     * attribute value or the filtered text into a measure. Index 0 and children without a handler
     * are skipped. Each non-empty measure becomes a property at the handler's count, except that
     * 25 becomes 18 when the entry flag is false.
     */
    private void emitTableValues(ControlEntry entry) {
        TokenFrame.Walker walker = this.tokenStream.top().getBody().getChildren().iterator();

        while(walker.hasNext()) {
            CursorState state = walker.next().getEntry();
            KeyedValue keyedValue = ControlTable.valueHandlers[state.getIndex() & '\uffff'].getKeyedValue();
            if (state.getIndex() != 0 && keyedValue.getHandler() != null) {
                PackedMeasure measure = new PackedMeasure();
                if (state.getAttributes().hasValue()) {
                    measure = keyedValue.getHandler().invoke(state.getAttributes().getValue().getCode(), this).copy();
                } else {
                    this.textBuffer.fillFromFilter(state.copy(), 4096);
                    measure = keyedValue.getHandler().invoke(this.textBuffer.toSpan().getCode(), this).copy();
                    this.textBuffer.clear();
                }

                if (!measure.isEmpty()) {
                    int propertyId;
                    if ((propertyId = keyedValue.getCount()) == 25 && !entry.flag) {
                        propertyId = 18;
                    }

                    super.currentRef().appendProperty((byte)0, propertyId, measure.copy());
                }
            }
        }

    }

    // Replays the buffered style table and records a slot for each style found.
    private void handleStateChange() {
        // Level 1 is pushed here, whereas binary controls push level 0.
        this.tokenStream.push(1);

        byte tokenType;
        do {
            tokenType = this.tokenStream.nextToken();
            // Only type 6 tokens with both attributes and a body are used: the attributes yield
            // keys, and the body yields slot values.
            if (6 == tokenType && this.tokenStream.top().getAttributes().getCount() != 0 && this.tokenStream.top().getBody().getCount() != 0) {
                this.tokenStream.top().getAttributes().consume();
                boolean[] slotOpened = new boolean[]{false};
                boolean[] hasMatch = new boolean[]{false};
                this.collectStyleKeys(slotOpened, hasMatch);
                boolean opened = slotOpened[0];
                boolean matched = hasMatch[0];
                // A slot is built only if at least one valid key reserved a slotIndices entry. An
                // empty result is released and its entry set to 0, so applyStyleKey will skip it.
                if (opened) {
                    SlotCursor slot = new SlotCursor();
                    SlotCursor[] slots = new SlotCursor[]{slot};
                    RefCountedSlot refSlot = super.createSlotIn(false, slots).copy();
                    slots[0].copyTo(slot);
                    this.tokenStream.top().getBody().consume();
                    this.fillSlot(matched, slot.getEntries()).copyTo(slot);
                    slot.flush();
                    if (refSlot.isEmpty()) {
                        refSlot.release();
                        this.slotIndices[this.slotCount - 1] = 0;
                    } else {
                        this.slotIndices[this.slotCount - 1] = refSlot.getIndex();
                    }
                }
            }
        } while(1 != tokenType);

        // Emptying the buffer and stream after the replay means the next style table starts from
        // nothing.
        this.tokenBuffer.clear();
        this.tokenStream.reset();
    }

    /**
     * Builds one ControlKey per valid attribute entry. The first valid entry reserves a new slot
     * number, so all keys of one style map to the same number. A named entry of kind 0 supplies a
     * primary name and kind 2 a secondary name. Other named kinds, and unnamed entries with code
     * 6, keep the default key with code 0 and no names. hasMatch is set when a kind 0 name matches
     * a fixed string.
     */
    private void collectStyleKeys(boolean[] slotOpened, boolean[] hasMatch) {
        TokenFrame.Cursor cursor = this.tokenStream.top().getAttributes().getChildren().iterator();

        while(cursor.hasNext()) {
            TokenFrame.Entry entry;
            if ((entry = cursor.next().getEntry()).isValid()) {
                ControlKey key = new ControlKey();
                if (entry.isNamed()) {
                    if (entry.getKind() == 0 || entry.getKind() == 2) {
                        String name = entry.getText().readString(60);
                        if (entry.getKind() == 0) {
                            key = new ControlKey(entry.getCode(), name, null);
                            hasMatch[0] = hasMatch[0] || StringUtils.matchesAt(name, StringDecoder.decode(new byte[]{}), (short)5);
                        } else {
                            key = new ControlKey(entry.getCode(), null, name);
                        }
                    }
                } else if (entry.getCode() != 6) {
                    key = new ControlKey(entry.getCode(), null, null);
                }

                if (!slotOpened[0]) {
                    this.pushValue();
                    slotOpened[0] = true;
                }

                this.registerStyleKey(key.copy());
            }
        }

    }

    /**
     * Reserves the next slotIndices entry. It allocates 32 entries at first and a double-length
     * array when full, so the 33rd style gets a 64-entry array.
     */
    private void pushValue() {
        if (this.slotIndices == null) {
            this.slotIndices = new int[32];
        } else if (this.slotCount == this.slotIndices.length) {
            int[] grown = new int[this.slotCount << 1];
            Array.copy(Array.boxing(this.slotIndices), 0, Array.boxing(grown), 0, this.slotCount);
            this.slotIndices = grown;
        }

        ++this.slotCount;
    }

    /**
     * The key maps to the most recently reserved slot number. A duplicate key overwrites its
     * earlier mapping, so the last style that defines it wins.
     */
    private void registerStyleKey(ControlKey key) {
        this.keyIndex.set_Item(key.copy(), this.slotCount - 1);
    }

    /**
     * Writes each non-empty measure into the slot under the handler's kind, the same way
     * emitTableValues builds properties. When hasMatch was set, index 10 writes zero measures to
     * 30 and 31 instead of calling its handler. The outer loop returns after a single pass over
     * the children.
     */
    private SlotCursor fillSlot(boolean matched, SlotCursor slot) {
        TokenFrame.Walker walker = this.tokenStream.top().getBody().getChildren().iterator();

        while(true) {
            while(walker.hasNext()) {
                CursorState state = walker.next().getEntry();
                ResultHandler handler = ControlTable.valueHandlers[state.getIndex() & '\uffff'].getResultHandler();
                if (state.getIndex() != 0 && handler != null) {
                    if (state.getIndex() == 10 && matched) {
                        slot.putValue(30, new PackedMeasure((short)0, 0));
                        slot.putValue(31, new PackedMeasure((short)0, 0));
                    } else {
                        PackedMeasure measure = new PackedMeasure();
                        if (state.getAttributes().hasValue()) {
                            measure = handler.invoke(state.getAttributes().getValue().getCode(), this).copy();
                        } else {
                            this.textBuffer.fillFromFilter(state.copy(), 4096);
                            measure = handler.invoke(this.textBuffer.toSpan().getCode(), this).copy();
                            this.textBuffer.clear();
                        }

                        if (!measure.isEmpty()) {
                            slot.putValue(ControlTable.valueHandlers[state.getIndex() & '\uffff'].getKind(), measure.copy());
                        }
                    }
                }
            }

            return slot;
        }
    }

    /**
     * Each plain cursor writes short 1 whatever its value. Non-plain cursors with value 671088640
     * write their integer as a short or a byte according to wideChars, and all other cursors
     * append their characters.
     */
    private void emitGroupNodes() {
        CodePoints.Walker walker = this.token.getTokenTree().getRoot().iterate();

        while(walker.hasNext()) {
            CharCursor cursor;
            if ((cursor = walker.next().duplicate()).isPlain()) {
                super.appendShort(1);
            } else if (cursor.getValue() == 671088640L) {
                if (this.wideChars) {
                    super.appendShort(cursor.getIntValue());
                } else {
                    super.appendByte(cursor.getIntValue());
                }
            } else {
                this.appendCursor(cursor.duplicate());
            }
        }

    }

    /**
     * Returns the frameCount from before the group opens. A control with a binding kind appends a
     * ref with that kind and slot. Without a kind, only non-inline controls get a kind 31 ref with
     * an empty slot. In both cases the param's style key is applied. After beginControl, a last
     * child whose parent has tag 7 or 13 is relinked, and a tag 4 child under any other parent is
     * unlinked.
     */
    private int openControlGroup(ControlEntry entry, boolean inline) {
        int depth = this.frameCount;
        if (ControlTable.bindingTable[entry.code & 255].getKind() != 0) {
            super.appendRefWithSlot(ControlTable.bindingTable[entry.code & 255].getKind(), inline, super.getSlot(ControlTable.bindingTable[entry.code & 255].getSlot()).copy(), entry.code);
            this.applyStyleKey(new ControlKey(entry.param, null, null));
        } else if (!inline) {
            super.appendRefWithSlot((byte)31, false, RefCountedSlot.EMPTY.copy(), entry.code);
            this.applyStyleKey(new ControlKey(entry.param, null, null));
        }

        this.beginControl(entry);
        TreeNodeRef node;
        TreeNodeRef parent = (node = super.currentRef().lastChild().copy()).getParent().copy();
        if (node.isNil() || parent.isNil()) {
            return depth;
        }

        if (parent.getTag() != 7 && parent.getTag() != 13) {
            if (node.getTag() == 4) {
                node.unlink();
            }

            return depth;
        }

        relinkNode(node.copy(), parent.copy());
        return depth;
    }

    /**
     * Sets the flags that closeGroup clears for the same codes. Codes 31, 91 and 116 set
     * ignoringText and then fall through to the default break.
     */
    private void beginControl(ControlEntry entry) {
        switch(entry.code) {
            case 31:
            case 91:
            case 116:
                this.ignoringText = true;
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 79:
            case 80:
            case 81:
            case 82:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            default:
                break;
            case 37:
            case 78:
            case 112:
                // Properties 30 and 31 are added only by the outermost of these nested groups.
                if (this.nestingLevel == 0) {
                    super.currentRef().appendProperty((byte)0, 30, new PackedMeasure((short)2, 14));
                    super.currentRef().appendProperty((byte)0, 31, new PackedMeasure((short)2, 14));
                }

                ++this.nestingLevel;
                break;
            case 67:
            case 83:
            case 84:
            case 115:
                this.literalText = true;
                break;
            case 97:
                // The buffer is allocated before the flag is set, so the first buffered token has
                // somewhere to go.
                this.ensureTokenBuffer();
                this.readingStyleTable = true;
        }

    }

    /**
     * Each call does one step. A terminated writer tries to advance the output when the output can
     * continue. Otherwise one command type is read, where 0 means none, unless the converter has
     * already finished.
     */
    @Override
    public void cancel() {
        if (super.isTerminated()) {
            if (this.canContinue()) {
                this.tryAdvance();
            }

        } else {
            byte command;
            if (!this.finished && (command = this.response.getType()) != 0) {
                this.dispatchCommand(command);
            }
        }

    }

    private boolean canContinue() {
        return this.output.canContinue();
    }

    /**
     * The buffer and stream are created once with sizes 524288 and 1024. Later resets only empty
     * them.
     */
    private void ensureTokenBuffer() {
        if (this.tokenBuffer == null) {
            this.tokenBuffer = new TokenBuffer(524288);
            this.tokenStream = new TokenStream(this.tokenBuffer, 1024);
        }
    }
}
