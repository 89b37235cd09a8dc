/*
 * Rewrites a parsed markup document into a CodeWriter, one token at a time. Each isReady or reset
 * call reads one token type from the MessagePart, and dispatch sends it to the handler for text,
 * start tags, end tags, encoding changes, offsets or break markers. Start tags and their
 * attributes are filtered through per-tag and per-attribute flag tables. Attribute values become
 * pending entries that are copied as they are, reshaped into textBuffer, or gathered into a
 * BitStream that a BlockEncoder later replays through the block and selector writers. Nesting is
 * counted in depth, two units per element, and stopDepth and a checkpoint stack decide which
 * tokens are dropped. An optional OutputHandler takes over a tag's output through a PendingHelper,
 * and commit returns the per-document state to its starting values.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.b.KeyProvider;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ObjectFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Registered with its MessagePart in the constructor unless standalone; begin, commit and
 * isCommitted act on the writer only when one is set.
 */
class CompressedTextEncoder extends Operation implements Transaction {
   /**
    * Attribute mode reused for continuation pieces that carry no value of their own; it is set
    * from the flag table when a valued piece is not open, and forced to 1 once a piece has been
    * turned into an entry.
    */
   private short currentMode;
   private CharBuffer charBuffer = new CharBuffer();
   /**
    * Number of live entries for the current tag: in full mode it counts savedEntries, otherwise it
    * is the raw attribute count.
    */
   private int entryCount;
   /**
    * Selects how lookupNode and opcodeOf read an entry: true after collectAttributes in full mode,
    * false after collectPlainAttributes.
    */
   private boolean useSavedEntries;
   /**
    * Per-tag entries as (kind, value) pairs, sized to at least one more than the attribute count
    * so the trailing kind-2 entry always fits.
    */
   private CompressedTextEncoder.PendingEntry[] savedEntries;
   /**
    * Set by a valued piece in the default mode, so that the following pieces re-normalize their
    * data and refill charBuffer only once one actually carries text.
    */
   private boolean deferred;
   /**
    * Added to every entry index; becomes 1 when entry 0 was already emitted as the continuation of
    * the previous chunk of the same tag.
    */
   private int entryBase;
   /**
    * Set when an attribute switches the tag into stack mode, so emitTag marks the pending tag even
    * though the token did not open it.
    */
   private boolean flushPending;
   private int entryTableCount;
   /**
    * Spans of textBuffer produced for kind-3 and kind-4 entries, grown by addEntry;
    * entryTableCount is its used length.
    */
   private CompressedTextEncoder.CodeEntry[] entryTable;
   /**
    * Reshaped attribute text; CodeEntry start and length index into it, and BoundedTextSink
    * appends nested-pass output to it.
    */
   private CharBuffer textBuffer = new CharBuffer();
   private final OutputHandler outputHandler;
   private PendingHelper pendingHelper;
   private final boolean standalone;
   /**
    * Continuation state left by the last emit: 1 and 3 come from updateState, and 4, 5 and 6 from
    * emitEntry, emitEmptyEntry and emitMarker; handleStartTag switches on it to finish the
    * previous chunk before anything else.
    */
   private byte nextState;
   private BlockEncoder blockEncoder;
   private BitStream bitStream;
   /**
    * Nesting counter that moves by one on a tag's opening token and by one more on its closing
    * token, so a fully opened element adds 2.
    */
   private int depth;
   private int offsetDelta;
   /**
    * Tokens at depth >= stopDepth are dropped; Integer.MAX_VALUE means nothing is dropped, and
    * resetStopDepth restores it once depth falls back below.
    */
   private int stopDepth = Integer.MAX_VALUE;
   private boolean finished;
   /**
    * Stack of saved stop and useStack values for template parts, pushed by finishStartTag and
    * popped by handleEndTag when depth returns to a saved pos.
    */
   private CompressedTextEncoder.Checkpoint[] checkpoints;
   private int checkpointCount;
   private boolean forceTerminate;
   private final boolean rawMode;
   private final boolean fullMode;
   private final boolean keepAllTags;
   private boolean pendingBreak;
   private boolean inlineFlag;
   private boolean sawLabel;
   private boolean pendingCheck;
   private boolean sawBreakOp;
   private boolean sawOp54;
   private boolean suppressOutput;
   /**
    * Guards the one-time filling of keywordSet by initKeywords.
    */
   private static final Object LOCK = new Object();
   private boolean inlineDone;
   private final boolean fromTemplate;
   private final boolean useNamespace;
   private final MessagePart source;
   private final boolean lenient;
   /**
    * Key set consulted by isReservedWord; the values are always null and only the keys are read.
    */
   private static Dictionary<String, String> keywordSet;
   /**
    * Size threshold for runBreakPass; -1 turns the check off.
    */
   private final int limit;
   private boolean atLineStart;
   private boolean useStack;
   private boolean stop;
   private boolean needSemicolon;
   private byte currentOpcode;
   private static boolean initialized;
   ParseTable reader;
   private boolean wasNewline;
   private final boolean emitAll;
   private BoundedTextSink sinkAdapter;
   CodeWriter writer;

   /**
    * rawMode follows from either nsFlag or standalone, and fullMode from fullFlag or rawMode, so
    * raw processing always takes the full attribute path in collectAttributes.
    */
   CompressedTextEncoder(MessagePart part, CodeWriter writer, boolean standalone, boolean nsFlag, boolean fullFlag, OutputHandler handler, boolean emitFlag, boolean keepTagsFlag, int limit, boolean lenientFlag) {
      this.writer = writer;
      this.fromTemplate = part instanceof TemplatePart;
      this.standalone = standalone;
      this.useNamespace = nsFlag;
      this.rawMode = nsFlag || standalone;
      this.fullMode = fullFlag || this.rawMode;
      this.outputHandler = handler;
      this.source = part;
      // A standalone encoder is not registered with its part, and commit and handleDocumentEnd
      // then leave the writer uncommitted and unflushed.
      if (!standalone) {
         this.source.accept(this);
      }

      this.emitAll = emitFlag;
      this.keepAllTags = keepTagsFlag;
      this.limit = limit;
      this.lenient = lenientFlag;
   }

   /**
    * Appends one CodeEntry and returns its index. The table starts with 4 slots and doubles when
    * full, so the fifth add creates 8 slots and copies the first 4 into them.
    */
   private int addEntry(int op, int start, int length) {
      if (this.entryTable == null) {
         this.entryTable = (CompressedTextEncoder.CodeEntry[])(
            (CompressedTextEncoder.CodeEntry[])Array.unboxing(Array.createInstance(TypeCast.classOf(CompressedTextEncoder.CodeEntry.class), 4))
         );
      } else if (this.entryTable.length == this.entryTableCount) {
         CompressedTextEncoder.CodeEntry[] grown = (CompressedTextEncoder.CodeEntry[])(
            (CompressedTextEncoder.CodeEntry[])Array.unboxing(
               Array.createInstance(TypeCast.classOf(CompressedTextEncoder.CodeEntry.class), this.entryTable.length * 2)
            )
         );
         Array.copy(Array.boxing(this.entryTable), 0, Array.boxing(grown), 0, this.entryTableCount);
         this.entryTable = grown;
      }

      // Fields are written on the element already present in the slot, so every slot of a newly
      // created array has to hold an element; extra is always reset to 0.
      int index = this.entryTableCount++;
      this.entryTable[index].op = (short)op;
      this.entryTable[index].start = start;
      this.entryTable[index].length = length;
      this.entryTable[index].extra = 0;
      return index;
   }

   /**
    * Appends text to the shared BitStream, creating it with its BlockEncoder on first use;
    * whichever of writeString, writeNode or writeToStream runs first fixes the initial capacity.
    */
   private void writeString(String text) {
      if (this.bitStream == null) {
         this.bitStream = new BitStream(32768);
         this.blockEncoder = new BlockEncoder(this.bitStream, 4096);
      }

      this.bitStream.append(text);
   }

   private void writeNode(Node node) {
      if (this.bitStream == null) {
         this.bitStream = new BitStream(32768);
         this.blockEncoder = new BlockEncoder(this.bitStream, 4096);
      }

      node.getData().clear();
      node.getData().writeTo(this.bitStream);
   }

   /**
    * Copies the reader's current stream into the BitStream while pendingCheck captures content in
    * full mode; if it is the first writer, it starts the stream at 524288.
    */
   private void writeToStream() {
      if (this.bitStream == null) {
         this.bitStream = new BitStream(524288);
         this.blockEncoder = new BlockEncoder(this.bitStream, 4096);
      }

      this.reader.getStream().writeTo(this.bitStream);
   }

   /**
    * Classifies the start of an attribute value: 3 when it begins with '#', 2 at the first '#',
    * ';', '?', reserved-word colon or drive-like colon, 1 at a leading double slash or another
    * colon, 0 when none occurs. For example, "ab:x" returns 1 unless "ab" is a key of keywordSet,
    * and "//x" returns 1 only when flag is false.
    */
   private static int scanTagStart(char[] chars, int length, boolean flag) {
      if (length > 0 && chars[0] == '#') {
         return 3;
      } else {
         int index = 0;

         while (index < length) {
            switch (chars[index]) {
               case '#':
               case ';':
               case '?':
                  return 2;
               case '/':
               case '\\':
                  // A slash counts as 1 only at index 0 and only when followed by another slash or
                  // backslash; any other slash position returns 2.
                  return index == 0 && index + 1 < length && (chars[index + 1] == '/' || chars[index + 1] == '\\') && !flag ? 1 : 2;
               case ':':
                  // isReservedWord is given the colon's index as the prefix length, so "ab:" tests
                  // "ab"; with flag set, a single letter followed by ':' and a slash, as in "c:/",
                  // also returns 2.
                  if (isReservedWord(chars, index)
                     || flag && index == 1 && CharClass.isLetter(CharClass.toInt(chars[0])) && (chars[index + 1] == '/' || chars[index + 1] == '\\')) {
                     return 2;
                  }

                  return 1;
               default:
                  index++;
            }
         }

         return 0;
      }
   }

   /**
    * initialized is tested again inside the lock, so concurrent first callers fill the set once;
    * it is set true only after every key has been added.
    */
   private static void initKeywords() {
      synchronized (LOCK) {
         if (!initialized) {
            keywordSet = new Dictionary<>(KeyProvider.defaultKeys());
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item("", null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            keywordSet.set_Item(ResourceStringDecoder.decode(new byte[]{}), null);
            initialized = true;
         }
      }
   }

   /**
    * Writes the name and value of entry index (offset by entryBase) according to its kind, then
    * sets nextState to 4 when the value was not left open, so the next start-tag chunk continues
    * through emitEntry(0).
    */
   private void emitEntry(int index) {
      int kind = this.opcodeOf(index);
      // Kind 2 replays the gathered BitStream: written directly when not in stack mode, otherwise
      // first captured into textBuffer by updateEntry and then treated as kind 4.
      if (kind == 2) {
         if (!this.useStack) {
            this.writer.emitOp((short)192);
            // An empty BitStream yields StringHelper.EMPTY in place of the pass output.
            if (!this.bitStream.isEmpty()) {
               this.runPlainPass(this.writer);
               return;
            }

            this.writer.emitText(StringHelper.EMPTY);
            return;
         }

         this.updateEntry(index);
         kind = 4;
      }

      boolean flag = true;
      if (kind == 4) {
         this.writer.emitOp((short)192);
         int entry = this.entryValue(index);
         if (this.entryTable[entry].length != 0) {
            this.writer.emitChars(this.textBuffer.getChars(), this.entryTable[entry].start, this.entryTable[entry].length);
         } else {
            this.writer.emitText(StringHelper.EMPTY);
         }
      } else {
         // Kinds 0, 1, 3 and 5 start from the attribute node: its code is emitted as the name
         // unless it is 6, in which case the child is written raw to the buffer.
         Node node = this.lookupNode(index).unwrap();
         if (node.hasValue() && node.getCode() != 6) {
            this.writer.emitOp(node.getCode());
         }

         if (node.getCode() == 6 && (node.hasChildren() || node.hasValue())) {
            node.getChild().writeTo(this.writer.getBuffer());
         }

         switch (kind) {
            case 1:
               this.writer.emitText(StringHelper.EMPTY);
               break;
            case 3:
               // Kind 3 stores a CodeEntry index, so the value comes from the textBuffer span that
               // the entry records; a zero length emits StringHelper.EMPTY.
               int entry = this.entryValue(index);
               if (this.entryTable[entry].length != 0) {
                  this.writer.emitChars(this.textBuffer.getChars(), this.entryTable[entry].start, this.entryTable[entry].length);
               } else {
                  this.writer.emitText(StringHelper.EMPTY);
               }
               break;
            default:
               if (node.hasData()) {
                  node.getData().writeTo(this.writer.getOutput());
               }

               // Kind 0 copies the node's own data, and the node's open state decides whether the
               // next chunk continues this entry.
               flag = node.isOpen();
               break;
            case 5:
               flag = false;
         }
      }

      this.nextState = (byte)(flag ? 0 : 4);
   }

   /**
    * Writes only the name part of entry index: op 192 for kinds 2 and 4, otherwise the node's code
    * or raw child, leaving nextState at 5 when the node is not closed.
    */
   private void emitEmptyEntry(int index) {
      switch (this.opcodeOf(index)) {
         case 2:
         case 4:
            this.writer.emitOp((short)192);
            break;
         default:
            Node node = this.lookupNode(index).unwrap();
            if (node.hasValue() && node.getCode() != 6) {
               this.writer.emitOp(node.getCode());
            }

            if (node.getCode() == 6 && (node.hasChildren() || node.hasValue())) {
               node.getChild().writeTo(this.writer.getBuffer());
            }

            this.nextState = (byte)(node.isClosed() ? 0 : 5);
      }
   }

   /**
    * Writes only the value part of entry index, the counterpart of emitEmptyEntry; kind 5 leaves
    * nextState at 6 without output, and kind 0 does so when its node is not open.
    */
   private void emitMarker(int index) {
      boolean flag = true;
      switch (this.opcodeOf(index)) {
         case 0:
            Node node = this.lookupNode(index).unwrap();
            if (node.hasData()) {
               node.getData().writeTo(this.writer.getOutput());
            }

            flag = node.isOpen();
            break;
         case 1:
            this.writer.emitText(StringHelper.EMPTY);
            break;
         case 2:
            if (!this.useStack) {
               if (!this.bitStream.isEmpty()) {
                  this.runPlainPass(this.writer);
                  return;
               }

               this.writer.emitText(StringHelper.EMPTY);
               return;
            }

            // After updateEntry turns the kind-2 entry into kind 4, control falls through into the
            // text-span branch below.
            this.updateEntry(index);
         case 3:
         case 4:
            int entry = this.entryValue(index);
            if (this.entryTable[entry].length != 0) {
               this.writer.emitChars(this.textBuffer.getChars(), this.entryTable[entry].start, this.entryTable[entry].length);
            } else {
               this.writer.emitText(StringHelper.EMPTY);
            }
            break;
         case 5:
            this.nextState = 6;
            return;
      }

      this.nextState = (byte)(flag ? 0 : 6);
   }

   /**
    * Writes each qualifying item of a block's node list to sink; first[0] says whether a separator
    * is still due, and the one-element array carries that state back to callers across blocks.
    */
   private void writeBlockItems(boolean inBlock, SelectorTree.NodeList nodes, StringCharSink sink, boolean[] first) {
      nodes.rewind();
      SelectorTree.NodeList cursor = nodes.getChildren().list();

      while (cursor.hasNext()) {
         SlotCursor slot = cursor.current().copy();
         if (slot.hasCurrentItem() && !slot.hasPreviousItem()) {
            // Only items whose CodeTable code is 2 are written; code 3 becomes 2 unless it is
            // index 2 with a slot value matching the decoded string while lenient is false.
            byte kind = CodeTable.INSTANCE.getEntries()[slot.getCurrentIndex() & 0xffff].code;
            if (3 == kind) {
               if (slot.getCurrentIndex() == 2 && slot.hasMoreSlots() && slot.getSlotCursor().matches(ResourceStringDecoder.decode(new byte[]{})) && !this.lenient) {
                  kind = 1;
               } else {
                  kind = 2;
               }
            }

            if (2 == kind) {
               if (first[0]) {
                  first[0] = false;
               } else {
                  // inBlock chooses the separator: the decoded one inside selector blocks, "; " in
                  // plain passes.
                  sink.writeString(inBlock ? ResourceStringDecoder.decode(new byte[]{}) : "; ");
               }

               writeToken(slot.copy(), sink);
            }
         }
      }
   }

   /**
    * Writes one item as its symbol text (or, for index 0, its entry cursor), then ':' and the slot
    * value when present.
    */
   private static void writeToken(SlotCursor token, StringCharSink sink) {
      if (token.hasCurrentItem() && token.getCurrentIndex() != 0) {
         sink.writeString(CodeTable.INSTANCE.getSymbols()[token.getCurrentIndex() & 0xffff].text);
      }

      if (token.getCurrentIndex() == 0 && token.hasMoreEntries()) {
         token.getEntryCursor().writeTo(sink);
      }

      if (token.hasNextItem()) {
         sink.writeString(":");
      }

      if (token.hasMoreSlots()) {
         token.getSlotCursor().writeTo(sink);
      }
   }

   /**
    * Writes one selector and returns whether it was written; rawMode rejects any selector whose
    * hasNoChildren is false or whose flags are not 0 or 2, and flag (set when the stream exceeds
    * limit) additionally requires flags 0 and a child text that matches the decoded string.
    */
   private boolean writeSelector(SlotReaderStruct selector, StringCharSink sink, boolean flag) {
      if (this.rawMode && (!selector.hasNoChildren() || selector.getFlags() != 0 && selector.getFlags() != 2)) {
         return false;
      } else {
         if (flag) {
            if (!selector.hasNoChildren() || selector.getFlags() != 0) {
               return false;
            }

            if (!StringHelper.matchesAt(selector.getChildCursor().textAt(256), ResourceStringDecoder.decode(new byte[]{}), (short)4)) {
               return false;
            }
         }

         if (selector.getSlotIndex() != 6 && selector.getSlotIndex() != 0) {
            // Slot indexes other than 0 and 6 are written through the fourth column of
            // descriptorTable; 0 and 6 fall back to the entry cursor when hasNoNextEntry is true.
            sink.writeString(CharTables.descriptorTable[selector.getSlotIndex()].fourth);
         } else if (selector.hasNoNextEntry()) {
            selector.getEntryCursor().writeTo(sink);
         }

         if (selector.hasNoChildren()) {
            // Flags pick the prefix before the child text: 0 gives '.', 2 gives '#', 1 gives ':',
            // and any other value gives none.
            if (selector.getFlags() == 0) {
               sink.writeString(".");
            } else if (selector.getFlags() == 2) {
               sink.writeString("#");
            } else if (selector.getFlags() == 1) {
               sink.writeString(":");
            }

            if (this.useNamespace) {
               sink.writeString("");
               sink.writeString(selector.getChildCursor().textAt(256));
            } else {
               selector.getChildCursor().writeTo(sink);
            }
         }

         return true;
      }
   }

   /**
    * Writes every selector without a current slot and returns true if at least one was written;
    * the separator chosen by a selector's state is written only when the previous selector was
    * written, so rejected selectors leave no dangling separator.
    */
   private boolean writeSelectorList(SelectorTree.SelectorList list, StringCharSink sink, boolean flag) {
      boolean anyWritten = false;
      boolean prevWritten = false;
      list.rewind();
      SelectorTree.SelectorList cursor = list.getChildren().list();

      while (cursor.hasNext()) {
         SlotReaderStruct selector = cursor.current().copy();
         if (!selector.hasCurrentSlot()) {
            if (prevWritten) {
               if (selector.getState() == 0) {
                  sink.writeString(", ");
               } else if (selector.getState() == 1) {
                  sink.setCapacity(32);
               } else if (selector.getState() == 2) {
                  sink.writeString(ResourceStringDecoder.decode(new byte[]{}));
               } else {
                  sink.writeString(ResourceStringDecoder.decode(new byte[]{}));
               }
            }

            prevWritten = this.writeSelector(selector.copy(), sink, flag);
            anyWritten = anyWritten || prevWritten;
         }
      }

      return anyWritten;
   }

   /**
    * Emits the tag name when the token opens the tag, then binds cursors and sets nextState.
    * Opcodes below 7 bind the data cursor and wait in state 1 until the tag closes; opcode 7 with
    * a header binds the entry cursor and, when z is false and the state is not yet set, waits in
    * state 3.
    */
   private void updateState(boolean z) {
      if (this.reader.isTagOpen()) {
         this.writer.emitNamed(OpTables.entries[this.currentOpcode & 255].label, null, this.reader.isDeleted());
      }

      if ((this.currentOpcode & 255) <= 7) {
         if ((this.currentOpcode & 255) < 7) {
            this.reader.newDataCursor().bindTo(this.writer.getDataPosition());
            this.nextState = (byte)(this.reader.isTagClosed() ? 0 : 1);
            return;
         }

         if (this.reader.hasHeader()) {
            this.reader.newEntryCursor().bindTo(this.writer.getPosition());
            if (!this.reader.isStateSet() && !z) {
               this.nextState = 3;
               return;
            }
         }
      }

      if (!z) {
         this.nextState = 0;
      } else {
         // With z true, the entries collected for this chunk are written here, before nextState
         // records whether the tag is still open.
         if (this.entryCount != 0) {
            this.emitAllEntries();
         }

         this.nextState = (byte)(this.reader.isTagClosed() ? 0 : 1);
      }
   }

   private void emitAllEntries() {
      for (int i = 0; i < this.entryCount; i++) {
         this.emitEntry(i);
      }
   }

   /**
    * Each call processes at most one more token through reset until handleDocumentEnd sets
    * finished, so callers loop on it until it returns true.
    */
   @Override
   public boolean isReady() {
      if (!this.finished) {
         this.reset();
      }

      return this.finished;
   }

   /**
    * Replays the BitStream in mode 0 and writes the items of every non-empty block to target's
    * output until the encoder returns token 1, then finishes both the stream and the encoder for
    * the next tag.
    */
   private void runPlainPass(CodeWriter target) {
      this.blockEncoder.setMode(0);
      StringCharSink sink = target.getOutput();
      boolean first = true;

      byte kind;
      do {
         kind = this.blockEncoder.nextToken();
         if (5 == kind && this.blockEncoder.currentBlock().nodes().size() != 0) {
            boolean[] flags = new boolean[]{first};
            this.writeBlockItems(false, this.blockEncoder.currentBlock().nodes().list(), sink, flags);
            first = flags[0];
         }
      } while (1 != kind);

      this.bitStream.finish();
      this.blockEncoder.finish();
   }

   /**
    * Same replay as runPlainPass, but the output goes through sinkAdapter into textBuffer, which
    * lets updateEntry measure how many characters it added.
    */
   private void runNestedPass() {
      this.blockEncoder.setMode(0);
      if (this.sinkAdapter == null) {
         this.sinkAdapter = new BoundedTextSink(this, Integer.MAX_VALUE);
      }

      boolean first = true;

      byte kind;
      do {
         kind = this.blockEncoder.nextToken();
         if (5 == kind && this.blockEncoder.currentBlock().nodes().size() != 0) {
            boolean[] flags = new boolean[]{first};
            this.writeBlockItems(false, this.blockEncoder.currentBlock().nodes().list(), this.sinkAdapter, flags);
            first = flags[0];
         }
      } while (1 != kind);

      this.bitStream.finish();
      this.blockEncoder.finish();
   }

   /**
    * Replays content captured after a pendingCheck in mode 1, writing each block whose selectors
    * produce output as a selector list followed by its items. Nothing happens if no stream was
    * ever created.
    */
   private void runBreakPass() {
      if (this.bitStream != null) {
         // Over-limit streams make writeSelector accept only the narrower selector form.
         boolean flag = this.limit != -1 && this.bitStream.size() > this.limit;
         this.blockEncoder.setMode(1);
         boolean first = true;
         StringCharSink sink = this.writer.getSink();

         byte kind;
         do {
            kind = this.blockEncoder.nextToken();
            if ((6 == kind || 4 == kind)
               && this.blockEncoder.currentBlock().selectors().size() != 0
               && this.blockEncoder.currentBlock().nodes().size() != 0
               && this.writeSelectorList(this.blockEncoder.currentBlock().selectors().list(), sink, flag)) {
               if (this.blockEncoder.currentBlock().hasLeading()) {
                  sink.writeString(ResourceStringDecoder.decode(new byte[]{}));
               }

               boolean[] flags = new boolean[]{first};
               this.writeBlockItems(true, this.blockEncoder.currentBlock().nodes().list(), sink, flags);
               first = flags[0];
               // A trailing marker closes the block, so the next block's first item gets no
               // separator.
               if (this.blockEncoder.currentBlock().hasTrailing()) {
                  sink.writeString(ResourceStringDecoder.decode(new byte[]{}));
                  first = true;
               }
            }
         } while (1 != kind);

         this.bitStream.finish();
         this.blockEncoder.finish();
      }
   }

   /**
    * Resolves entry index to its attribute node: by position when useSavedEntries is false,
    * otherwise through the saved value, which for kind 3 is a CodeEntry whose op holds the
    * attribute index.
    */
   private Node lookupNode(int index) {
      if (!this.useSavedEntries) {
         return this.reader.newCursor().nodeAt(index + this.entryBase);
      } else {
         return this.savedEntries[index + this.entryBase].kind != 3
            ? this.reader.newCursor().nodeAt(this.savedEntries[index + this.entryBase].value)
            : this.reader.newCursor().nodeAt(this.entryTable[this.savedEntries[index + this.entryBase].value].op);
      }
   }

   /**
    * Entries read by position are always kind 0.
    */
   private int opcodeOf(int index) {
      return !this.useSavedEntries ? 0 : this.savedEntries[index + this.entryBase].kind;
   }

   private int entryValue(int index) {
      return this.savedEntries[index + this.entryBase].value;
   }

   /**
    * Emits the wrapper once, before the first qualifying token, and returns false only to drop a
    * kind-2 token that is at its end. Raw mode or a writer without an encoding marks the wrapper
    * as done without output.
    */
   private boolean tryEmitBreak() {
      if (!this.rawMode && this.writer.isEncodingSet()) {
         if (this.reader.getKind() != 5 && this.reader.getKind() != 3) {
            if (this.writer.getEncoding().getCodePage() == 65000) {
               this.emitWrapper();
               this.inlineDone = true;
            } else if (this.reader.getKind() == 4) {
               // Kind-4 tokens at level 54 and 52 record, once their tag closes, which of them
               // came first; the wrapper goes out at the first kind-4 token with a level above 6.
               if (!this.sawOp54 && this.reader.getLevel() == 54) {
                  if (this.reader.isTagClosed()) {
                     this.sawOp54 = true;
                  }
               } else if (!this.sawBreakOp && this.reader.getLevel() == 52) {
                  if (this.reader.isTagClosed()) {
                     this.sawBreakOp = true;
                  }
               } else if ((this.reader.getLevel() & 255) > 6) {
                  // After level 54 without level 52, the wrapper is enclosed in word 85 and tail
                  // 85, and emitBool calls surround both.
                  if (this.sawOp54 && !this.sawBreakOp) {
                     this.writer.emitBool(true);
                     this.writer.emitWord((short)85);
                     this.writer.emitBool(true);
                     this.emitWrapper();
                     this.writer.emitTail((short)85);
                     this.writer.emitBool(true);
                  } else {
                     if (this.sawBreakOp) {
                        this.writer.emitBool(true);
                     }

                     this.emitWrapper();
                  }

                  this.inlineDone = true;
               }
            } else if (this.reader.getKind() == 2) {
               if (this.reader.isAtEnd()) {
                  return false;
               }

               // The reader's stream is reset before output, so the text token is replayed after
               // the wrapper.
               this.reader.getStream().reset();
               if (this.sawOp54 && !this.sawBreakOp) {
                  this.writer.emitBool(true);
                  this.writer.emitWord((short)85);
                  this.writer.emitBool(true);
                  this.emitWrapper();
                  this.writer.emitTail((short)85);
                  this.writer.emitBool(true);
               } else {
                  if (this.sawBreakOp) {
                     this.writer.emitBool(true);
                  }

                  this.emitWrapper();
               }

               this.inlineDone = true;
            }
         }
      } else {
         this.inlineDone = true;
      }

      return true;
   }

   @Override
   public final boolean isCommitted() {
      return this.writer != null && this.writer.isCommitted();
   }

   @Override
   public final void begin() {
      if (this.writer != null) {
         this.writer.begin();
      }
   }

   /**
    * Commits the writer unless standalone and puts every per-document flag, counter and stop
    * marker back to its starting value; the reader is cleared because dispatch fetches it again
    * for each token.
    */
   @Override
   public final void commit() {
      if (this.writer != null && !this.standalone) {
         this.writer.commit();
      }

      this.finished = false;
      this.reader = null;
      this.atLineStart = true;
      this.pendingCheck = false;
      this.pendingBreak = false;
      this.stop = false;
      this.suppressOutput = false;
      this.useStack = false;
      this.forceTerminate = false;
      this.inlineFlag = false;
      this.currentMode = 0;
      this.depth = 0;
      this.offsetDelta = 0;
      this.stopDepth = Integer.MAX_VALUE;
      this.checkpointCount = 0;
      this.nextState = 0;
      this.inlineDone = false;
      this.sawOp54 = false;
      this.sawBreakOp = false;
      this.sawLabel = false;
   }

   /**
    * Counts characters up to the first whitespace, starting at start; for "ab cd" from 0 it
    * returns 2, and it returns 0 for a leading space or when length is 0.
    */
   private static int countNonMatching(char[] chars, int start, int length) {
      int count = 0;

      while (length != 0) {
         if (CharClass.isWhitespace(chars[start++])) {
            return count;
         }

         count++;
         length--;
      }

      return count;
   }

   /**
    * Emits word 170, an op text 168, op 157, a decoded text and the description of the writer's
    * code page; with code page 65000 the fallback encoding is swapped in while these are written
    * and then put back.
    */
   private void emitWrapper() {
      AsciiEncoder encoding = this.writer.getEncoding();
      if (encoding.getCodePage() == 65000) {
         this.writer.setEncoding(AsciiEncoder.createFallback());
      }

      this.writer.emitWord((short)170);
      this.writer.emitOpText((short)168, ResourceStringDecoder.decode(new byte[]{}));
      this.writer.emitOp((short)157);
      this.writer.emitText(ResourceStringDecoder.decode(new byte[]{}));
      this.writer.emitText(CodePage.forCodePage(encoding.getCodePage()).getDescription());
      if (encoding.getCodePage() == 65000) {
         this.writer.setEncoding(encoding);
      }
   }

   /**
    * Arms pendingCheck for opcode 97 only when the start tag left atLineStart true, so its content
    * is captured into the BitStream instead of being written.
    */
   private void handleEndOpPlaceholder() {
      if (this.currentOpcode == 97 && this.atLineStart) {
         this.pendingCheck = true;
      }
   }

   /**
    * Applies end-tag effects by opcode before the depth and checkpoint checks in handleEndTag;
    * opcodes 7 and below only stop opcode 7 in full mode.
    */
   private void updateEndTagState() {
      if ((this.currentOpcode & 255) > 7) {
         if ((OpTables.entries[this.currentOpcode & 255].flags & 2) != 0) {
            // Closing an opcode-97 element whose content was captured replays that content through
            // runBreakPass before the flags are cleared.
            if (this.currentOpcode == 97 && this.pendingCheck && this.fullMode) {
               this.runBreakPass();
            }

            this.pendingCheck = false;
            this.atLineStart = true;
         }

         if (this.currentOpcode != 83 && this.currentOpcode != 115) {
            if (this.currentOpcode != 22) {
               if (this.currentOpcode == 102) {
                  this.stop = true;
               } else if (this.currentOpcode == 57 && this.fullMode) {
                  this.currentOpcode = 58;
               }
            } else {
               // Ending opcode 22 closes an open break (tail 54 plus boundary), unless stopDepth
               // is 0.
               if (this.pendingBreak && this.stopDepth != 0) {
                  this.writer.emitTail((short)54);
                  this.writer.markBoundary(true);
                  this.pendingBreak = false;
               }

               if (this.useNamespace) {
                  this.currentOpcode = 36;
               }
            }
         } else if (!this.fullMode && (!this.keepAllTags || this.currentOpcode != 83)) {
            // With stopDepth 0, every later token at depth 0 or more is dropped, and the
            // checkpoints are discarded because no restore can happen any more.
            if (this.currentOpcode == 83 && this.fromTemplate) {
               this.stop = true;
               this.stopDepth = 0;
               this.checkpointCount = 0;
            }
         } else {
            // In full mode, or for 83 with keepAllTags, the tails are emitted in reverse order of
            // the words emitted by updateStartTagState.
            this.stop = true;
            this.writer.emitTail((short)132);
            this.writer.emitTail((short)190);
         }
      } else if (this.currentOpcode == 7 && this.fullMode) {
         this.stop = true;
      }
   }

   /**
    * Applies start-tag effects by opcode right after depth is raised; opcodes 7 and below are left
    * untouched.
    */
   private void updateStartTagState() {
      if ((this.currentOpcode & 255) <= 7) {
         return;
      }

      switch (this.currentOpcode) {
         case 22:
            if (this.useNamespace) {
               this.sawLabel = true;
               this.currentOpcode = 36;
            }
            break;
         case 57:
            if (this.fullMode) {
               this.currentOpcode = 58;
            }
            break;
         case 71:
            if (this.fullMode) {
               break;
            }

            // Outside full mode, an opcode-71 tag is stopped when an attribute with code 168
            // matches either decoded value or any attribute with code 105 is present.
            this.reader.newCursor().rewind();
            ParseTable.NodeList cursor = this.reader.newCursor().getChildren().list();

            while (cursor.hasNext()) {
               Node node = cursor.current().unwrap();
               if (node.getCode() == 168) {
                  if (!node.getData().matches(ResourceStringDecoder.decode(new byte[]{}))
                     && !node.getData().matches(ResourceStringDecoder.decode(new byte[]{}))) {
                     continue;
                  }

                  this.stop = true;
                  return;
               }

               if (node.getCode() == 105) {
                  this.stop = true;
                  return;
               }
            }
            break;
         case 83:
         case 115:
            if (!this.fullMode && (!this.keepAllTags || this.currentOpcode != 83)) {
               break;
            }

            this.stop = true;
            this.writer.markBoundary(true);
            this.writer.emitWord((short)190);
            this.writer.emitWord((short)132);
            this.writer.startContent();
            break;
         case 97:
            this.atLineStart = true;
            // atLineStart stays true unless the tag has an attribute with code 20 whose data does
            // not match the decoded value.
            if (this.reader.newCursor().contains((short)20)
               && !this.reader.newCursor().current().getData().matches(ResourceStringDecoder.decode(new byte[]{}))) {
               this.atLineStart = false;
            }
            break;
         case 102:
            this.stop = true;
            break;
         default:
            break;
      }
   }

   /**
    * Refreshes the reader for this token, lets tryEmitBreak emit or skip first, then routes by
    * token type; types 5 and unknown types are ignored.
    */
   private void dispatch(byte op) {
      this.reader = this.source.getReader();
      if (!this.inlineDone && !this.tryEmitBreak()) {
         return;
      }

      switch (op) {
         case 1:
            this.handleDocumentEnd();
            return;
         case 2:
            this.handleText();
            return;
         case 3:
            // The encoding follows code-page tokens only when one is set and the writer allows
            // changing it.
            if (this.writer.isEncodingSet() && this.writer.canChangeEncoding()) {
               int codePage = this.reader.getValue();
               this.writer.setEncoding(CodePage.toEncoding(codePage));
            }
            return;
         case 4:
            if (this.reader.isDeleted()) {
               this.handleEndTag();
            } else {
               this.handleStartTag();
            }
            return;
         case 5:
            return;
         case 6:
            this.enterOffset();
            return;
         case 7:
            this.leaveOffset();
            return;
         case 8:
            this.closePendingBreak();
            return;
         case 9:
            this.openPendingBreak();
            return;
         default:
            return;
      }
   }

   /**
    * Handles an end-tag token: lowers depth, restores stop and useStack from checkpoints, then
    * writes the tag through the handler or updateState unless stopped.
    */
   private void handleEndTag() {
      if (this.reader.getTagId() == 90) {
         this.wasNewline = false;
      }

      // Tag 185 emits tail 90 only when a tag-90 start was seen without its end.
      if (this.reader.getTagId() == 185 && this.wasNewline) {
         this.writer.emitTail((short)90);
      }

      int opened = 0;
      if (this.reader.isTagOpen()) {
         if (this.depth > 0) {
            this.depth--;
         }

         this.currentOpcode = this.reader.getLevel();
         this.stop = false;
         this.useStack = false;
         this.needSemicolon = false;
         opened = 1;
         this.updateEndTagState();
         if (this.depth >= this.stopDepth) {
            this.stop = true;
         } else {
            // A checkpoint applies only to opcodes above 7 and only when the top one lies at or
            // above the current depth.
            if (this.checkpointCount != 0 && (this.currentOpcode & 255) > 7 && this.checkpoints[this.checkpointCount - 1].pos >= this.depth) {
               if (this.checkpoints[this.checkpointCount - 1].pos == this.depth) {
                  this.checkpointCount--;
                  this.stop = this.checkpoints[this.checkpointCount].hasTerm;
                  this.useStack = this.checkpoints[this.checkpointCount].hasBreak;
               } else {
                  // Checkpoints above depth are lowered by 2 and the one at depth, if any, is
                  // removed after restoring its flags. Example: positions [2, 5, 7] at depth 5
                  // stop the scan at index 2, lower 7 to 5, restore from the old 5 and shift down,
                  // leaving [2, 5].
                  int index;
                  // find the first checkpoint that lies above the current depth
                  for (index = this.checkpointCount; index > 0 && this.checkpoints[index - 1].pos > this.depth; index--) {
                  }

                  for (int j = index; j < this.checkpointCount; j++) {
                     this.checkpoints[j].pos -= 2;
                  }

                  if (index > 0 && this.checkpoints[index - 1].pos == this.depth) {
                     this.stop = this.checkpoints[index - 1].hasTerm;
                     this.useStack = this.checkpoints[index - 1].hasBreak;

                     for (; index < this.checkpointCount; index++) {
                        this.checkpoints[index].copyInto(this.checkpoints[index - 1]);
                     }

                     this.checkpointCount--;
                  }
               }
            }

            // An opcode-7 end tag with value 1 is always stopped.
            if (this.reader.getValue() == 1 && this.currentOpcode == 7) {
               this.stop = true;
            }
         }
      }

      if (!this.stop) {
         short tagFlags = (short)(this.reader.getTagFlags() & 0x47);
         byte flags = this.addClosedFlag((byte)opened);
         if (this.reader.hasHeader()) {
            flags |= 4;
         }

         // A pending state 3 from the start tag is completed here, and flag 4 is cleared so
         // updateState does not bind the entry cursor again.
         if (this.nextState == 3) {
            this.reader.newEntryCursor().bindTo(this.writer.getPosition());
            if (this.reader.isStateSet()) {
               this.nextState = 0;
            }

            this.reader.newEntryCursor().release();
            flags &= 0xfb;
            short maskedFlags = (short)(tagFlags & 0xf8);
         }

         // In stack mode, even a stopped end tag is still passed to the handler, so the handler
         // sees the close of every tag it took over.
         if (flags != 0) {
            if (this.useStack) {
               this.writer.setPending(false);
               this.markPendingTag(true, false);
               this.pendingHelper.open();
               this.outputHandler.handle(this.pendingHelper, this.writer);
               this.pendingHelper.close();
            } else if (this.reader.isTagOpen()) {
               this.updateState(false);
            }
         }
      } else if (this.useStack) {
         short tagFlags = (short)(this.reader.getTagFlags() & 0x47);
         this.writer.setPending(false);
         this.markPendingTag(true, true);
         this.pendingHelper.open();
         this.outputHandler.handle(this.pendingHelper, this.writer);
         this.pendingHelper.close();
      }

      // Closing an element above opcode 7 takes depth down by its second unit and may lift
      // stopDepth.
      if (this.reader.isTagClosed()) {
         this.flushLineIfNeeded();
         if ((this.currentOpcode & 255) > 7) {
            if (this.depth > 0) {
               this.depth--;
            }

            this.resetStopDepth();
         } else if (this.depth > 0) {
            this.depth++;
         }
      }
   }

   /**
    * Marks the helper only when the current token opened the tag.
    */
   private void markPendingTag(boolean tagFlag, boolean skipped) {
      if (this.reader.isTagOpen()) {
         this.pendingHelper.markTag(tagFlag);
      }
   }

   /**
    * Closes any open break, adds a word/tail 54 pair when namespace output never saw opcode 22,
    * flushes unless standalone, and sets finished so isReady stops dispatching.
    */
   private void handleDocumentEnd() {
      this.writer.setPending(false);
      if (this.pendingBreak && this.stopDepth != 0) {
         this.writer.emitTail((short)54);
         this.writer.markBoundary(true);
         this.pendingBreak = false;
      }

      if (this.useNamespace && !this.sawLabel) {
         this.writer.emitWord((short)54);
         this.writer.emitTail((short)54);
         this.writer.markBoundary(true);
      }

      if (!this.standalone) {
         this.writer.flush();
      }

      this.finished = true;
   }

   /**
    * A value-0 token closes an open break; the other tokens are ignored.
    */
   private void closePendingBreak() {
      if (this.reader.getValue() == 0 && this.pendingBreak) {
         this.writer.emitTail((short)54);
         this.writer.markBoundary(true);
         this.pendingBreak = false;
      }
   }

   /**
    * A non-zero value opens a break marked by word 54, which closePendingBreak, an opcode-22 end
    * tag or handleDocumentEnd later closes.
    */
   private void openPendingBreak() {
      if (this.reader.getValue() != 0) {
         this.writer.markBoundary(true);
         this.writer.emitWord((short)54);
         this.pendingBreak = true;
      }
   }

   /**
    * Offsets are doubled to match the two depth units per element; value 2 lowers depth by 4 until
    * leaveOffset adds it back.
    */
   private void enterOffset() {
      this.offsetDelta = this.reader.getValue() * 2;
      this.depth -= this.offsetDelta;
   }

   private void leaveOffset() {
      this.depth += this.reader.getValue() * 2;
      this.offsetDelta = 0;
   }

   /**
    * Handles a start-tag token, which may come in several chunks: raises depth, applies tag flags
    * to stop or skip children, collects attributes, finishes any continuation left by nextState,
    * and emits through emitTag.
    */
   private void handleStartTag() {
      if (this.reader.getTagId() == 90) {
         this.wasNewline = true;
      }

      int opened = 0;
      // Inside captured opcode-97 content in full mode, level-2 tags are copied into the BitStream
      // and nothing else is done.
      if (this.pendingCheck && this.reader.getLevel() == 2 && this.fullMode) {
         this.writeToStream();
         return;
      }

      if (this.reader.isTagOpen()) {
         this.depth++;
         this.currentOpcode = this.reader.getLevel();
         this.stop = false;
         this.suppressOutput = false;
         this.forceTerminate = false;
         this.updateStartTagState();
         if (this.depth >= this.stopDepth) {
            this.stop = true;
         } else {
            this.useStack = false;
            this.inlineFlag = false;
            if (this.fullMode || this.outputHandler != null) {
               // Flag bit 0x40 hands the tag to the handler; in full mode bit 0x20 sets inlineFlag
               // and the low four bits pick a stop rule.
               short tagFlags = this.rawMode ? CharTables.flagTable[this.reader.getTagId()].rawTagFlags : CharTables.flagTable[this.reader.getTagId()].tagFlags;
               if (this.outputHandler != null && (tagFlags & 0x40) != 0) {
                  this.useStack = true;
               } else if (this.fullMode) {
                  this.inlineFlag = 0 != (tagFlags & 0x20);
                  switch ((short)(tagFlags & 0xf)) {
                     // Rule 1 drops the tag and everything inside it: stopDepth equals the depth
                     // after the opening unit, so the children and the end tag are all at or above
                     // it.
                     case 1:
                        this.stop = true;
                        this.stopDepth = this.depth;
                        break;
                     case 2:
                        this.stop = true;
                        break;
                     // Rule 3 keeps the tag but drops its children: from depth 4, opening gives 5
                     // and stopDepth 6, the children reach 7, and the end tag at 5 is emitted.
                     case 3:
                        this.stopDepth = this.depth + 1;
                        break;
                     default:
                        break;
                  }
               }
            }

            if (!this.stop) {
               this.flushPending = false;
               this.needSemicolon = false;
               opened = 1;
            }
         }
      }

      if (this.stop) {
         this.finishStartTag();
         return;
      }

      byte flags = this.addClosedFlag((byte)opened);
      // Opcodes below 7 get flag 0x10 and no entries; other tags add flag 4 for a header or set
      // state and flag 8 when collectAttributes found entries.
      if ((this.currentOpcode & 255) < 7) {
         flags |= 0x10;
         this.entryCount = 0;
      } else {
         if (this.reader.hasHeader() || this.reader.isStateSet()) {
            flags |= 4;
         }

         this.collectAttributes();
         if (this.entryCount != 0) {
            flags |= 8;
         }
      }

      if (flags == 0) {
         this.finishStartTag();
         return;
      }

      switch (this.nextState) {
         case 1:
            this.updateState(true);
            // In stack mode a closed chunk drops its entries and its closed flag, so emitTag only
            // passes the chunk to the handler; outside stack mode updateState has written
            // everything and flags become 0.
            if (this.useStack && (byte)(flags & 2) != 0) {
               this.entryCount = 0;
               this.reader.newEntryCursor().release();
               flags &= 0xfd;
               break;
            }

            flags = 0;
            break;
         case 3:
            this.reader.newEntryCursor().bindTo(this.writer.getPosition());
            if (this.reader.isStateSet()) {
               this.nextState = 0;
            }

            this.reader.newEntryCursor().release();
            flags &= 0xfb;
            break;
         case 4:
            // State 4 continues the previous entry with this chunk's first piece, so the remaining
            // entries start at entryBase 1.
            this.emitEntry(0);
            this.entryBase = 1;
            this.entryCount--;
            if (this.entryCount == 0) {
               flags &= 0xf7;
            }
            break;
         case 5:
            this.emitEmptyEntry(0);
            // In state 5, the first node is kept as a separate entry when it is not the only entry
            // or when its 0x10 flag is set, with its child cleared and the low three flag bits
            // masked off; otherwise it is consumed.
            if (1 != this.entryCount) {
               this.reader.newCursor().nodeAt(0).unwrap().getChild().clear();
               this.reader.newCursor().nodeAt(0).unwrap().setFlags((short)(this.reader.newCursor().nodeAt(0).unwrap().getFlags() & 0xf8));
               break;
            }

            if ((this.reader.newCursor().nodeAt(0).unwrap().getFlags() & 0x10) != 0) {
               this.reader.newCursor().nodeAt(0).unwrap().getChild().clear();
               this.reader.newCursor().nodeAt(0).unwrap().setFlags((short)(this.reader.newCursor().nodeAt(0).unwrap().getFlags() & 0xf8));
               break;
            }

            this.entryBase = 1;
            this.entryCount--;
            flags &= 0xf7;
            break;
         case 6:
            this.emitMarker(0);
            this.entryBase = 1;
            this.entryCount--;
            if (this.entryCount == 0) {
               flags &= 0xf7;
            }
            break;
         default:
            break;
      }

      this.emitTag(flags);
      this.finishStartTag();
   }

   /**
    * Adds bit 2 when the current token closes the tag.
    */
   private byte addClosedFlag(byte flags) {
      return this.reader.isTagClosed() ? (byte)(flags | 2) : flags;
   }

   /**
    * Emits a tag chunk either through the OutputHandler (stack mode) or directly; in stack mode,
    * once the tag is closed or emitAll is set, the helper's answers set forceTerminate, stopDepth,
    * stop and suppressOutput.
    */
   private void emitTag(byte flags) {
      if (flags == 0) {
         return;
      }

      if (this.useStack) {
         if (this.pendingHelper == null) {
            this.pendingHelper = new PendingHelper();
         }

         this.writer.setPending(false);
         if (this.reader.isTagOpen() || this.flushPending) {
            this.markPendingTag(false, false);
            this.flushPending = false;
         }

         this.pendingHelper.open();
         this.outputHandler.handle(this.pendingHelper, this.writer);
         this.pendingHelper.close();
         if (!this.reader.isTagClosed() && !this.emitAll) {
            return;
         }

         if (this.pendingHelper.forcesEnd()) {
            this.forceTerminate = true;
         }

         if (this.pendingHelper.skipsChildren()) {
            this.stopDepth = this.depth + 1;
         }

         if (this.reader.isTagOpen() && this.pendingHelper.isSkipped()) {
            this.stop = true;
         }

         // An unclosed tag still in stack mode is stopped with suppressOutput set, so
         // finishStartTag records no checkpoint for that stop.
         if (!this.stop && !this.reader.isTagClosed()) {
            this.stop = true;
            this.suppressOutput = true;
            this.nextState = 0;
         }
      } else {
         if (this.reader.isTagOpen()) {
            this.updateState(false);
         }

         if (this.entryCount != 0) {
            this.emitAllEntries();
         }

         // Only opcode 7 gets an explicit close, with the reader's self-closing state.
         if (this.reader.isTagClosed() && this.currentOpcode == 7) {
            this.writer.emitClose(this.reader.isSelfClosing());
         }
      }
   }

   private void flushLineIfNeeded() {
      if (this.writer.hasPendingLine()) {
         this.writer.flushLine();
      }
   }

   /**
    * Runs only on the token that closes a start tag: non-self-closing tags above opcode 7 add
    * their second depth unit, while the rest undo the unit added on opening.
    */
   private void finishStartTag() {
      if (!this.reader.isTagClosed()) {
         return;
      }

      this.flushLineIfNeeded();
      if (!this.reader.isSelfClosing() && (this.currentOpcode & 255) > 7) {
         // Template parts save the stop and forceTerminate state of a stopped element at its
         // depth, so handleEndTag can restore it when the element ends; the stack starts at 4
         // slots and doubles.
         if (this.fromTemplate && this.depth < this.stopDepth && (this.stop && !this.suppressOutput || this.forceTerminate)) {
            if (this.checkpoints == null) {
               this.checkpoints = (CompressedTextEncoder.Checkpoint[])Array.unboxing(
                  Array.createInstance(TypeCast.classOf(CompressedTextEncoder.Checkpoint.class), 4)
               );
            } else if (this.checkpoints.length == this.checkpointCount) {
               CompressedTextEncoder.Checkpoint[] grown = (CompressedTextEncoder.Checkpoint[])Array.unboxing(
                  Array.createInstance(TypeCast.classOf(CompressedTextEncoder.Checkpoint.class), this.checkpoints.length * 2)
               );
               Array.copy(Array.boxing(this.checkpoints), 0, Array.boxing(grown), 0, this.checkpointCount);
               this.checkpoints = grown;
            }

            this.checkpoints[this.checkpointCount].pos = this.depth;
            this.checkpoints[this.checkpointCount].hasTerm = this.stop && !this.suppressOutput;
            this.checkpoints[this.checkpointCount].hasBreak = this.forceTerminate;
            this.checkpointCount++;
         }

         this.depth++;
         this.handleEndOpPlaceholder();
         return;
      }

      this.depth--;
      this.resetStopDepth();
   }

   /**
    * stopDepth is lifted once depth falls below it, so the next sibling of a dropped element is
    * processed again.
    */
   private void resetStopDepth() {
      if (this.stopDepth != Integer.MAX_VALUE && this.depth < this.stopDepth) {
         this.stopDepth = Integer.MAX_VALUE;
      }
   }

   /**
    * Builds the entries of one start-tag chunk. In full mode each attribute piece is classified by
    * its mode, with continuation pieces reusing currentMode, and is dropped, stored as an entry,
    * appended to the BitStream or reshaped into textBuffer; otherwise collectPlainAttributes only
    * checks for handler flags.
    */
   private void collectAttributes() {
      this.entryBase = 0;
      ParseTable.NodeList attributes = this.reader.newCursor().list();
      if (this.fullMode) {
         this.entryCount = 0;
         this.useSavedEntries = true;
         this.entryTableCount = 0;
         this.textBuffer.clear();
         if (this.savedEntries == null) {
            this.savedEntries = (CompressedTextEncoder.PendingEntry[])Array.unboxing(
               Array.createInstance(TypeCast.classOf(CompressedTextEncoder.PendingEntry.class), ArrayOps.max(attributes.size() + 1, 32))
            );
         } else if (this.savedEntries.length <= attributes.size()) {
            this.savedEntries = (CompressedTextEncoder.PendingEntry[])Array.unboxing(
               Array.createInstance(TypeCast.classOf(CompressedTextEncoder.PendingEntry.class), ArrayOps.max(this.savedEntries.length * 2, attributes.size() + 1))
            );
         }

         for (int i = 0; i < attributes.size(); i++) {
            Node node = attributes.nodeAt(i).unwrap();
            short mode;
            if (node.hasValue()) {
               short baseFlags = this.rawMode ? CharTables.flagTable[node.getCode()].rawAttrFlags : CharTables.flagTable[node.getCode()].attrFlags;
               short[] flagHolder = new short[]{baseFlags};
               this.applyOverride(node.unwrap(), flagHolder, this.rawMode);
               short attrFlags = flagHolder[0];
               // Modes 7 and 8 apply only to namespace output; otherwise they fall back to the
               // mode-4 path.
               if (!this.useNamespace && (attrFlags == 7 || attrFlags == 8)) {
                  attrFlags = 4;
               }

               // A handler-flagged attribute switches the tag to stack mode, except when the token
               // does not open the tag and emitAll is set, where it is kept as a plain entry.
               if (this.outputHandler != null && !this.inlineFlag && (attrFlags & 0x40) != 0) {
                  if (!this.reader.isTagOpen() && this.emitAll) {
                     attrFlags = 3;
                  } else {
                     this.flushPending = this.flushPending || !this.useStack;
                     this.useStack = true;
                  }
               }

               mode = (short)(attrFlags & 0xf);
               if (!node.isOpen()) {
                  this.currentMode = mode;
               }
            } else {
               mode = this.currentMode;
            }

            switch (mode) {
               case 1:
                  break;
               case 3:
                  this.addPlainEntry(i);
                  break;
               case 4:
                  this.addSavedEntry((short)i, 0);
                  break;
               case 6:
                  // Valued pieces in modes 6 and 9 are joined with ';' in the BitStream;
                  // needSemicolon stays set for the rest of the tag.
                  if (node.hasValue()) {
                     if (this.needSemicolon) {
                        this.writeString(";");
                     }

                     this.needSemicolon = true;
                  }

                  this.writeNode(node.unwrap());
                  break;
               case 9:
                  if (node.hasValue()) {
                     if (this.needSemicolon) {
                        this.writeString(";");
                     }

                     this.needSemicolon = true;
                  }

                  this.writeString(ResourceStringDecoder.decode(new byte[]{}));
                  this.writeNode(node.unwrap());
                  break;
               default:
                  if (node.hasValue()) {
                     this.deferred = true;
                  }

                  // Once deferred, a piece is re-normalized; a piece that has no data and is not
                  // open is stored as kind 5 if it has a value or children, and dropped otherwise.
                  if (this.deferred) {
                     node.getData().normalize();
                     if (!node.hasData() && !node.isOpen()) {
                        if (!node.hasValue() && !node.hasChildren()) {
                           break;
                        }

                        this.addSavedEntry((short)i, 5);
                        break;
                     }

                     this.deferred = false;
                     this.charBuffer.clear();
                  }

                  // hasText is true only when the node has non-empty data and appendNode, given
                  // the 4096 limit, returns false.
                  boolean hasText = node.hasData() && !node.getData().isEmpty() && !this.charBuffer.appendNode(node.unwrap(), 4096);
                  if (!node.isOpen() && !hasText) {
                     if (!node.hasValue() && !node.hasChildren()) {
                        break;
                     }

                     this.addSavedEntry((short)i, 5);
                     break;
                  }

                  this.currentMode = 1;
                  switch (mode) {
                     case 5:
                        this.addAnchorEntry(i);
                        continue;
                     case 7: {
                        int start = this.textBuffer.getLength();
                        int length = 0;
                        // Mode 7 keeps only the first word; a value starting with whitespace gives
                        // a zero-length entry.
                        int wordLength = countNonMatching(this.charBuffer.getChars(), 0, this.charBuffer.getLength());
                        if (wordLength != 0) {
                           length += this.appendWord(0, wordLength);
                        }

                        this.addTextEntry(i, start, length);
                        continue;
                     }
                     case 8: {
                        // copy the words of the value, separated by single spaces
                        int start = this.textBuffer.getLength();
                        int length = 0;
                        int offset = 0;
                        int wordLength = countNonMatching(this.charBuffer.getChars(), offset, this.charBuffer.getLength() - offset);

                        // Example: "ab  cd" appends "ab", skips the two spaces, appends a single '
                        // ' and then "cd"; length is the sum of the counts returned by the append
                        // calls.
                        while (wordLength != 0) {
                           length += this.appendWord(offset, wordLength);
                           int end = offset + wordLength;
                           offset = end + countMatching(this.charBuffer.getChars(), end, this.charBuffer.getLength() - end);
                           wordLength = countNonMatching(this.charBuffer.getChars(), offset, this.charBuffer.getLength() - offset);
                           if (wordLength != 0) {
                              length += this.textBuffer.appendChar(' ', Integer.MAX_VALUE);
                           }
                        }

                        this.addTextEntry(i, start, length);
                        continue;
                     }
                     default:
                        this.addPlainEntry(i);
                        continue;
                  }
            }
         }

         // A trailing kind-2 entry with value -1 makes emitEntry replay the BitStream once the tag
         // is closed, or in stack mode when emitAll is set.
         if (this.needSemicolon && (this.reader.isTagClosed() || this.useStack && this.emitAll)) {
            this.addSavedEntry((short)-1, 2);
         }
      } else {
         this.collectPlainAttributes(attributes.list());
      }
   }

   /**
    * Turns a value starting with '#' into a kind-3 entry of '#' plus its first word, but only for
    * namespace output and a non-empty word; every other value becomes a plain entry.
    */
   private void addAnchorEntry(int index) {
      switch (scanTagStart(this.charBuffer.getChars(), this.charBuffer.getLength(), this.useStack)) {
         case 3: {
            if (!this.useNamespace) {
               break;
            }

            int wordLength = countNonMatching(this.charBuffer.getChars(), 1, this.charBuffer.getLength() - 1);
            if (wordLength == 0) {
               break;
            }

            this.addTextEntry(index, this.textBuffer.getLength(), this.textBuffer.appendChar('#', Integer.MAX_VALUE) + this.appendWord(1, wordLength));
            return;
         }
         default:
            break;
      }

      this.addPlainEntry(index);
   }

   /**
    * Entries stay positional with kind 0; the scan stops at the first valued attribute whose
    * non-raw flags, after override, have bit 0x40, and that attribute switches the tag to stack
    * mode.
    */
   private void collectPlainAttributes(ParseTable.NodeList attributes) {
      this.entryCount = attributes.size();
      this.useSavedEntries = false;
      if (this.outputHandler != null && !this.useStack && !this.inlineFlag) {
         for (int i = 0; i < attributes.size(); i++) {
            Node node = attributes.nodeAt(i).unwrap();
            if (node.hasValue()) {
               short attrFlags = CharTables.flagTable[node.getCode()].attrFlags;
               short[] flagHolder = new short[]{attrFlags};
               this.applyOverride(node.unwrap(), flagHolder, false);
               if ((flagHolder[0] & 0x40) != 0 && (this.reader.isTagOpen() || !this.emitAll)) {
                  this.flushPending = this.flushPending || !this.useStack;
                  this.useStack = true;
                  return;
               }
            }
         }
      }
   }

   /**
    * Records a textBuffer span for attribute index and stores its CodeEntry index as a kind-3
    * entry.
    */
   private void addTextEntry(int index, int start, int length) {
      this.addSavedEntry((short)this.addEntry(index, start, length), 3);
   }

   /**
    * Returns the characters added to textBuffer by both appends; the word is taken from charBuffer
    * at start.
    */
   private int appendWord(int start, int length) {
      return this.textBuffer.appendString("", Integer.MAX_VALUE) + this.textBuffer.appendChars(this.charBuffer.getChars(), start, length, Integer.MAX_VALUE);
   }

   private void addPlainEntry(int index) {
      this.currentMode = 1;
      this.addSavedEntry((short)index, 1);
   }

   /**
    * No bounds check: savedEntries is sized in collectAttributes to more slots than there are
    * attributes.
    */
   private void addSavedEntry(short value, int kind) {
      this.savedEntries[this.entryCount].value = value;
      this.savedEntries[this.entryCount].kind = kind;
      this.entryCount++;
   }

   /**
    * Replaces flags[0] from the first override matching the tag id and attribute code, but only
    * when both the attribute's flags and the tag's flags have bit 0x80; the array lets the caller
    * read the result.
    */
   private void applyOverride(Node node, short[] flags, boolean raw) {
      if ((flags[0] & 0x80) != 0 && (CharTables.flagTable[this.reader.getTagId()].tagFlags & 0x80) != 0) {
         for (CharTables.FlagOverride override : CharTables.overrides) {
            if (override.tagId == this.reader.getTagId() && override.attrCode == node.getCode()) {
               flags[0] = raw ? override.rawAttrFlags : override.attrFlags;
               break;
            }
         }
      }
   }

   /**
    * Drops text inside stopped regions; otherwise captures it while pendingCheck is set in full
    * mode, emits a separator for value 1, or copies the stream to the writer's sink.
    */
   private void handleText() {
      if (this.depth >= this.stopDepth) {
         return;
      }

      if (this.pendingCheck && this.fullMode) {
         this.writeToStream();
      } else if (this.reader.getValue() == 1) {
         this.writer.emitSeparator();
      } else if (this.reader.getTextCursor().hasNext()) {
         this.reader.getStream().writeTo(this.writer.getSink());
      }
   }

   /**
    * Reads one token type; type 0 leaves everything unchanged, so a later call tries again.
    */
   @Override
   public void reset() {
      if (!this.finished) {
         byte c = this.source.getType();
         if (c != 0) {
            this.dispatch(c);
         }
      }
   }

   private static boolean isReservedWord(char[] chars, int length) {
      if (length >= 2 && length <= 20) {
         if (!initialized) {
            initKeywords();
         }

         return keywordSet.containsKey(StringHelper.fromChars(chars, 0, length));
      } else {
         return false;
      }
   }

   /**
    * Runs the BitStream through runNestedPass into textBuffer and turns entry index into kind 4
    * pointing at a CodeEntry for the added span; the CodeEntry op keeps the previous value, -1 for
    * the trailing entry.
    */
   private void updateEntry(int index) {
      int count = this.textBuffer.getLength();
      this.runNestedPass();
      int added = this.textBuffer.getLength() - count;
      int entry = this.addEntry(this.savedEntries[index + this.entryBase].value, count, added);
      this.savedEntries[index + this.entryBase].value = (short)entry;
      this.savedEntries[index + this.entryBase].kind = 4;
   }

   /**
    * Counts leading whitespace from start, the counterpart of countNonMatching; for "  ab" from 0
    * it returns 2.
    */
   private static int countMatching(char[] chars, int start, int length) {
      int count = 0;

      while (length != 0) {
         if (!CharClass.isWhitespace(chars[start++])) {
            return count;
         }

         count++;
         length--;
      }

      return count;
   }

   /**
    * StringCharSink that appends into the owner's textBuffer and reports closed once its length
    * reaches limit.
    */
   private static class BoundedTextSink implements StringCharSink {
      private final CompressedTextEncoder owner;
      private final int limit;

      BoundedTextSink(CompressedTextEncoder owner, int limit) {
         this.owner = owner;
         this.limit = limit;
      }

      @Override
      public final void setCapacity(int c) {
         // c is handled as a code point: one char when charCount is 1, otherwise a high and a low
         // surrogate, where the low one is skipped if the high one already reached the limit.
         if (TextBuffer.charCount(c) == 1) {
            this.owner.textBuffer.appendChar((char)c, this.limit);
         } else {
            this.owner.textBuffer.appendChar(TextBuffer.highSurrogate(c), this.limit);
            if (!this.isClosed()) {
               this.owner.textBuffer.appendChar(TextBuffer.lowSurrogate(c), this.limit);
            }
         }
      }

      @Override
      public final void writeString(String s) {
         this.owner.textBuffer.appendString(s, this.limit);
      }

      @Override
      public final void writeChars(char[] cs, int start, int length) {
         this.owner.textBuffer.appendChars(cs, start, length, this.limit);
      }

      @Override
      public final boolean isClosed() {
         return this.owner.textBuffer.getLength() >= this.limit;
      }
   }

   /**
    * Span of textBuffer for a reshaped attribute value; op holds the attribute index, or the
    * previous entry value when created by updateEntry.
    */
   private static class CodeEntry extends Struct {
      short op;
      int start;
      int length;
      int extra;

      static {
         TypeCast.register(CompressedTextEncoder.CodeEntry.class, new ObjectFactory() {
            public CompressedTextEncoder.CodeEntry create() {
               return new CompressedTextEncoder.CodeEntry();
            }

            @Override
            public Object createBoxed() {
               return this.create();
            }
         });
      }

      public CodeEntry() {
      }

      public void copyInto(CompressedTextEncoder.CodeEntry other) {
         other.op = this.op;
         other.start = this.start;
         other.length = this.length;
         other.extra = this.extra;
      }

      public CompressedTextEncoder.CodeEntry copy() {
         CompressedTextEncoder.CodeEntry copy = new CompressedTextEncoder.CodeEntry();
         this.copyInto(copy);
         return copy;
      }

      @Override
      public Object clone() {
         return this.copy();
      }

      private boolean sameFields(CompressedTextEncoder.CodeEntry other) {
         return other.op == this.op && other.start == this.start && other.length == this.length && other.extra == this.extra;
      }

      @Override
      public int hashCode() {
         // Hashes op, length, start and extra in that order; op 1, length 2, start 3 and extra 0
         // give 31 * (31 * (31 * 32 + 2) + 3) = 955327.
         return 31 * (31 * (31 * (31 * 1 + this.op) + this.length) + this.start) + this.extra;
      }

      @Override
      public boolean equals(Object obj) {
         // With assertions enabled a null argument fails here; otherwise the null check below
         // returns false.
         assert obj != null;

         if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
         } else if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
         } else if (!(obj instanceof CompressedTextEncoder.CodeEntry)) {
            return false;
         } else {
            return this.sameFields((CompressedTextEncoder.CodeEntry)obj);
         }
      }

      @Override
      public Object Clone() {
         return this.copy();
      }

      @Override
      public void CloneTo(Object x0) {
         // x0 must be a CodeEntry, or the cast throws.
         this.copyInto((CompressedTextEncoder.CodeEntry)x0);
      }
   }

   /**
    * Saved state for an element at depth pos: hasTerm restores stop and hasBreak restores useStack
    * when handleEndTag reaches that depth.
    */
   private static class Checkpoint extends Struct {
      int pos;
      boolean hasTerm;
      boolean hasBreak;

      static {
         TypeCast.register(CompressedTextEncoder.Checkpoint.class, new ObjectFactory() {
            public CompressedTextEncoder.Checkpoint create() {
               return new CompressedTextEncoder.Checkpoint();
            }

            @Override
            public Object createBoxed() {
               return this.create();
            }
         });
      }

      public Checkpoint() {
      }

      public void copyInto(CompressedTextEncoder.Checkpoint other) {
         other.pos = this.pos;
         other.hasTerm = this.hasTerm;
         other.hasBreak = this.hasBreak;
      }

      public CompressedTextEncoder.Checkpoint copy() {
         CompressedTextEncoder.Checkpoint copy = new CompressedTextEncoder.Checkpoint();
         this.copyInto(copy);
         return copy;
      }

      @Override
      public Object clone() {
         return this.copy();
      }

      private boolean sameFields(CompressedTextEncoder.Checkpoint other) {
         return other.pos == this.pos && other.hasTerm == this.hasTerm && other.hasBreak == this.hasBreak;
      }

      @Override
      public int hashCode() {
         // Booleans hash as 1231 or 1237; pos 4 with hasBreak false and hasTerm true gives 31 *
         // (31 * (31 + 1237) + 1231) + 4 = 1256713.
         return 31 * (31 * (31 * 1 + (this.hasBreak ? 1231 : 1237)) + (this.hasTerm ? 1231 : 1237)) + this.pos;
      }

      @Override
      public boolean equals(Object obj) {
         assert obj != null;

         if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
         } else if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
         } else if (!(obj instanceof CompressedTextEncoder.Checkpoint)) {
            return false;
         } else {
            return this.sameFields((CompressedTextEncoder.Checkpoint)obj);
         }
      }

      @Override
      public Object Clone() {
         return this.copy();
      }

      @Override
      public void CloneTo(Object x0) {
         this.copyInto((CompressedTextEncoder.Checkpoint)x0);
      }
   }

   /**
    * One collected entry: kind selects how emitEntry writes it, and value is an attribute index, a
    * CodeEntry index (kinds 3 and 4) or -1 (kind 2).
    */
   private static class PendingEntry extends Struct {
      int kind;
      short value;

      static {
         TypeCast.register(CompressedTextEncoder.PendingEntry.class, new ObjectFactory() {
            public CompressedTextEncoder.PendingEntry create() {
               return new CompressedTextEncoder.PendingEntry();
            }

            @Override
            public Object createBoxed() {
               return this.create();
            }
         });
      }

      public PendingEntry() {
      }

      public void copyInto(CompressedTextEncoder.PendingEntry other) {
         other.kind = this.kind;
         other.value = this.value;
      }

      public CompressedTextEncoder.PendingEntry copy() {
         CompressedTextEncoder.PendingEntry copy = new CompressedTextEncoder.PendingEntry();
         this.copyInto(copy);
         return copy;
      }

      @Override
      public Object clone() {
         return this.copy();
      }

      private boolean sameFields(CompressedTextEncoder.PendingEntry other) {
         return other.kind == this.kind && other.value == this.value;
      }

      @Override
      public int hashCode() {
         // value 5 and kind 3 give 31 * (31 + 5) + 3 = 1119.
         return 31 * (31 * 1 + this.value) + this.kind;
      }

      @Override
      public boolean equals(Object obj) {
         assert obj != null;

         if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
         } else if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
         } else if (!(obj instanceof CompressedTextEncoder.PendingEntry)) {
            return false;
         } else {
            return this.sameFields((CompressedTextEncoder.PendingEntry)obj);
         }
      }

      @Override
      public Object Clone() {
         return this.copy();
      }

      @Override
      public void CloneTo(Object x0) {
         this.copyInto((CompressedTextEncoder.PendingEntry)x0);
      }
   }
}
