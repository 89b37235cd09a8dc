package com.aspose.email;

import com.aspose.email.internal.runtime.BufferHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.MessageFormat2;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/**
 * Provides the implementation of ConverterInput,
 * extracting HTML body from RTF to Unicode.
 * Supports only input size up to 2147483647.
 */
class HtmlInRtfExtractingInput extends ConverterInput {
    
    /**
     * Represents the basic state of a RTF stream.
     */
    private static class RtfState extends Struct {
        /**
         * Active state variables.
         */
        private State current = new State();
        
        /**
         * Represents the number of {} groups currently open in the document.
         */
        private int depth;
        
        /**
         * Depth of the outermost group that is being skipped, or 0.
         */
        private int skipDepth;
        
        /**
         * Stack that preserves state variables of containing groups.
         */
        private State[] stack;
        
        private int stackSize;
        
        /**
         * Initializes a new instance of RtfState.
         */
        public RtfState() {
            
        }
        
        /**
         * Initializes a new instance of RtfState.
         * 
         * @param initialStackSize Initial size of the state stack.
         */
        public RtfState(int initialStackSize) {
            this.depth = 0;
            this.skipDepth = 0;
            this.current = new State();
            this.stack = (State[]) Array.unboxing(Array.createInstance(ResponseCodeFormatter.typeOf(State.class),
                    initialStackSize));
            this.stackSize = 0;
            this.current.levelsDeep = 1;
            this.current.dest = 0;
        }
        
        /**
         * Gets the current destination.
         * 
         * @return The current destination.
         */
        public final byte getDest() {
            return this.current.dest;
        }
        
        /**
         * Sets the current destination.
         * 
         * @param value Current destination.
         */
        public final void setDest(byte value) {
            saveIfNested();
            this.current.dest = value;
        }
        
        /**
         * Gets whether a group is being skipped. While it is, all commands are ignored.
         */
        public final boolean isSkipping() {
            return (this.skipDepth != 0);
        }
        
        /**
         * Gets whether more than one group is open.
         */
        public final boolean hasOpenGroups() {
            return this.depth > 1;
        }
        
        /**
         * Opens a group.
         */
        public final void openGroup() {
            this.depth++;
            this.current.levelsDeep = (short) (this.current.levelsDeep + 1);
            if (this.current.levelsDeep == 32767)
                growStack();
        }
        
        /**
         * Mark the next group having been read as outermost destination group to be skipped.
         */
        public final void openSkipGroup() {
            this.skipDepth = this.depth;
            openGroup();
        }
        
        /**
         * Closes the current group.
         */
        public final void closeGroup() {
            if (this.depth > 1) {       
                this.current.levelsDeep--;   
                if ((this.current.levelsDeep == 0) && (this.stackSize != 0))
                    this.stack[--this.stackSize].CloneTo(this.current);
                this.depth--;
                if (this.depth == this.skipDepth)
                    this.skipDepth = 0;
            }
        }
        
        /**
         * Saves the current state if parser reads nested groups.
         */
        public final void saveIfNested() {
            if (this.current.levelsDeep > 1)
                growStack();
        }
        
        /**
         * Pushes the current state onto the stack, growing the stack when it is full.
         */
        private void growStack() {
            if (this.stackSize == this.stack.length) {
                State[] newStack = (State[]) Array.unboxing(Array.createInstance(ResponseCodeFormatter.typeOf(State.class),
                        this.stackSize * 2));
                Array.copy(Array.boxing(this.stack), 0, Array.boxing(newStack), 0, this.stackSize);
                this.stack = newStack;
            }
    
            this.current.CloneTo(this.stack[this.stackSize]);
            this.stack[this.stackSize].levelsDeep = (short) (this.stack[this.stackSize].levelsDeep - 1);
            this.stackSize++;
            this.current.levelsDeep = (short) 1;
        }
        
        /**
         * This state is copied into the state parameter.
         * 
         * @param state Receiving state.
         */
        public void copyInto(RtfState state) {
            state.depth = this.depth;
            state.skipDepth = this.skipDepth;
            current.CloneTo(state.current);
            state.stack = this.stack;
            state.stackSize = this.stackSize;
        }
        
        public RtfState copy() {
            RtfState copy = new RtfState();
            copyInto(copy);
            return copy;
        }
        
        /**
         * Returns a copy of this RtfState object.
         */
        @Override
        public Object clone() {
            return copy();
        }
    
        private boolean equalsState(RtfState rhs) {
            return rhs.depth == this.depth
                 && rhs.skipDepth == this.skipDepth
                 && ObjectComparer.areEqual(rhs.current, this.current)
                 && ObjectComparer.areEqual(rhs.stack, this.stack)
                 && rhs.stackSize == this.stackSize;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((current == null) ? 0 : current.hashCode());
            result = prime * result + depth;
            result = prime * result + skipDepth;
            result = prime * result + Arrays.hashCode(stack);
            result = prime * result + stackSize;
            return result;
        }
    
        @Override
        public boolean equals(Object obj) {
            assert (obj != null);
            if (ObjectComparer.referenceEquals(null, obj)) return false;
            if (ObjectComparer.referenceEquals(this, obj)) return true;
            if (!(obj instanceof RtfState)) return false;
            return equalsState((RtfState) obj);
        }
        
        @Override
        public Object Clone() {
            return copy();
        }
        
        @Override
        public void CloneTo(Object item) {
            copyInto((RtfState) item);
        }
        
        public static class State extends Struct<State> {
            public byte dest;
            
            public short levelsDeep;
            
            @Override
            public void CloneTo(State item) {
                item.dest = ((State) this).dest;
                item.levelsDeep = ((State) this).levelsDeep;
            }
            
            @Override
            public State Clone() {
                State result = new State();
                CloneTo(result);
                return result;
            }
            
            @Override
            public Object clone() {
                return Clone();
            }
            
            private boolean sameAs(State obj) {
                return obj.dest == dest && obj.levelsDeep == levelsDeep;
            }
            
            @Override
            public int hashCode() {
                final int prime = 31;
                int result = 1;
                result = prime * result + dest;
                result = prime * result + levelsDeep;
                return result;
            }
            
            @Override
            public boolean equals(Object obj)
            {
                assert (obj != null);
                if (ObjectComparer.referenceEquals(null, obj)) return false;
                if (ObjectComparer.referenceEquals(this, obj)) return true;
                if (!(obj instanceof State)) return false;
                return sameAs((State) obj);
            }
            
            static {
                ResponseCodeFormatter.registerFactory(State.class, new MessageFormat2() {
        
                    public State create() {
                        return new State();
                    }
        
                    @Override
                    public Object createInstance() {
                        return create();
                    }
        
                });
            }
            
            public static boolean equals(State obj1, State obj2) {
                return obj1.equals(obj2);
            }
        }
    }
    
    private int readPos;
    
    private int writePos;
    
    private char[] buffer;
    
    private final RtfParser tokenizer;
    
    /**
     * Set when a group has just been opened, so that its first
     * keyword may name a destination.
     */
    private boolean skipping;
    
    /**
     * Set when a keyword with code 1 opens the new group; a following
     * unknown keyword then starts skipping the group.
     */
    private boolean pendingFlag;
    
    /**
     * When set, text of the normal destination is not output.
     */
    private boolean suppressOutput;
    
    private ItemTable pendingNode;
    
    private RtfState state = new RtfState();
    
    @Override
    public boolean readMore(char[][] outBuffer, int[] outStart, int[] outCurrent, int[] outEnd) {
        if (buffer.length - writePos < 6 && !ensureRoom()) return true;
    
        int prevWritePos = writePos;
    
        // process its subnodes
        if (pendingNode != null) {
            if (pendingNode.getKind() == 5)
                processNodes(pendingNode);
            else
                writeNodeText(pendingNode);
        }
    
        // tokenize more nodes
        while (!endOfFile && buffer.length - writePos >= 6) {
            int token = tokenizer.nextToken();
            if (token == 0) break;
    
            dispatchToken(token);
        }
    
        outBuffer[0] = buffer;
        if (outStart[0] != readPos) {
            outCurrent[0] += readPos - outStart[0];
            outStart[0] = readPos;
        }
        outEnd[0] = writePos;
    
        if (outEnd[0] == prevWritePos)
            return endOfFile;
        else
            return true;
    }
    
    @Override
    public int removeChars(int writePos, int readPos) {
        if (readPos == this.writePos) {
            buffer[writePos] = 0;
            return this.writePos = writePos;
        } else {
            BufferHelper.blockCopy(Array.boxing(buffer), readPos * 2, Array.boxing(buffer), writePos * 2, (this.writePos - readPos) * 2);
            buffer[this.writePos = writePos + this.writePos - readPos] = 0;
            return this.writePos;
        }
    }
    
    @Override
    public void reportRead(int count) {
        readPos += count;
    }
    
    /**
     * Initializes a new instance of the HtmlInRtfExtractingInput class.
     * 
     * @param tokenizer The RTF tokenizer to read from.
     * @param maxParseToken Maximum count of char elements that can be read
     * from the tokenized RTF stream.
     */
    public HtmlInRtfExtractingInput(RtfParser tokenizer, int maxParseToken) {
        this.tokenizer = tokenizer;
        this.state = new RtfState(16);
        this.maxTokenCount = maxParseToken;
        this.buffer = new char[(int) MathHelper.min(maxParseToken + 1L, 4096L)];
    }
    
    /**
     * Ensure there's space in the reading buffer for at least
     * 6 new characters.
     * 
     * @return true, if the buffer is long enough.
     * The buffer cannot be long enough if the reader has consumed
     * the maximum number of characters specified in the constructor.
     */
    private boolean ensureRoom() {
        if (buffer.length - (writePos - readPos) >= 6
             && (readPos >= 1 || buffer.length >= maxTokenCount + 1L)) {
            // enough room after either moving or reading,
            // or nothing to move/read
            // shift the data to the beginning of the buffer
            BufferHelper.blockCopy(Array.boxing(buffer), readPos * 2, Array.boxing(buffer), 0, (writePos - readPos + 1) * 2);
            writePos -= readPos;
            readPos = 0;
    
            return true;
        } else {
            // expand the buffer
            if (buffer.length >= maxTokenCount + 5L + 1L) return false;
    
            long newCapacity = buffer.length * 2;
    
            // size of the reading buffer is limited to 6 more than
            // the reader's set max count.
            if (newCapacity > maxTokenCount + 5L + 1L)
                newCapacity = maxTokenCount + 5L + 1L;
    
            // array indexes are of signed int type,
            // cannot allocate arrays longer than int.MaxValue
            if (newCapacity > Integer.MAX_VALUE)
                newCapacity = Integer.MAX_VALUE;
    
            char[] newBuffer = new char[(int) newCapacity];
    
            BufferHelper.blockCopy(Array.boxing(buffer), readPos * 2, Array.boxing(newBuffer), 0, (writePos - readPos + 1) * 2);
            buffer = newBuffer;
            writePos -= readPos;
            readPos = 0;
    
            return true;
        }
    }
    
    /**
     * Append a set of characters to the output buffer.
     * 
     * @param text A string of characters.
     */
    private void appendText(String text) {
        StringHelper.copyTo(text, 0, buffer, writePos, text.length());
        writePos += text.length();
        buffer[writePos] = 0;
    }
    
    private void dispatchToken(int token) {
        switch (token) {
        case 2:
            beginGroup();
            break;
        case 3:
            endGroup();
            break;
        case 4:
            onNode(tokenizer.getItemTable());
            break;
        case 5:
            processNodes(tokenizer.getItemTable());
            break;
        case 7:
            writeNodeText(tokenizer.getItemTable());
            break;
        case 6:
        case 0:
            break;
        case 1:
            closeAllGroups();
            break;
        }
    }
    
    private void beginGroup() {
        state.openGroup();
        if (!state.isSkipping()) {
            skipping = true;
            pendingFlag = false;
        }
    }
    
    private void onNode(ItemTable node) {
    }
    
    private void endGroup() {
        if (state.isSkipping()) {
            state.closeGroup();
            if (state.isSkipping())
                return;
        }
    
        skipping = false;
        if (state.hasOpenGroups())
            state.closeGroup();
    }
    
    private void closeAllGroups() {
        while (state.hasOpenGroups())
            endGroup();
        endOfFile = true;
    }
    
    private void processNodes(ItemTable node) {
        if (state.isSkipping()) return;
    
        ItemTable.ItemEnumerator nodeItemIt = node.getRuns().getView().enumerator();
        while (nodeItemIt.moveNext()) {
            ItemHandle subnode = nodeItemIt.getCurrent().getHandle();
    
            if (skipping) {
                if (subnode.getCode() == 1) {
                    // the next token might be a skipped group
                    pendingFlag = true;
                    continue;
                }
    
                skipping = false;
                switch (subnode.getCode()) {
                case 174:
                    if (state.getDest() == 0)
                        state.setDest((byte) 1);
                    continue;
                case 176:
                    state.setDest((byte) 33);
                    continue;
                case 209:
                    if (state.getDest() == 1)
                        state.setDest((byte) 2);
                    continue;
                case 251:
                    if (state.getDest() == 0)
                        state.setDest((byte) 4);
                    continue;
                case 267:
                    if (state.getDest() == 1)
                        state.setDest((byte) 3);
                    continue;
                case 318:
                    state.setDest((byte) 12);
                    continue;
                case 15:
                case 24:
                case 49:
                case 245:
                case 314:
                    state.openSkipGroup();
                    return;
                default:
                    if (pendingFlag) {
                        state.openSkipGroup();
                        return;
                    }
                    break;
                }
            }
    
            // text is written only to destinations 0 and 33, unless output is suppressed
            switch (subnode.getCode()) {
            case 40:
            case 47:
            case 67:
                if (!suppressOutput && (state.getDest() == 0 || state.getDest() == 33))
                    appendText(zbfb.a(new byte[]{}));
                break;
            case 118:
                if (!suppressOutput && (state.getDest() == 0 || state.getDest() == 33))
                    appendText("\t");
                break;
            case 125:
                if (!suppressOutput && (state.getDest() == 0 || state.getDest() == 33))
                    appendText("\t");
                break;
            case 152: suppressOutput = subnode.getLength() != 0;
                break;
            default:
                break;
            }
    
            if (buffer.length - writePos < 6) {
                // flag that there is more work on this node
                pendingNode = node;
                return;
            }
        }
    
        pendingNode = null;
    }
    
    private void writeNodeText(ItemTable node) {
        if (state.isSkipping()) return;
    
        switch (state.getDest()) {
        case 0:
            if (suppressOutput)
                return;
        //$FALL-THROUGH$
        case 33:
            node.setRead(true);
    
            int count = node.getTextReader().read(buffer, writePos, buffer.length - writePos - 1);
            writePos += count;
            buffer[writePos] = 0;
    
            if (writePos == buffer.length - 1)
                pendingNode = node;
            else
                pendingNode = null;
            break;
        default:
            skipping = false;
            break;
        }
    }

}
