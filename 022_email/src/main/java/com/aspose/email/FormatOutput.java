package com.aspose.email;

import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.Factory;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class FormatOutput {
    private String name;
    private OutputStackEntry currentEntry;
    private TraceBuffer context;
    private OutputStackEntry[] stack;
    private int stackSize;
    private Node2 rootState;
    private int options;


    /**
     * Initializes a new instance.
     */
    public FormatOutput() {
        this.currentEntry = new OutputStackEntry();
        this.rootState = new Node2();
    }

    boolean canContinue() {
        return true;
    }

    boolean isSuspended() {
        return false;
    }

    void rejectInput(TextEncoding encoding) {
        throw new InvalidOperationException();
    }

    protected static final class OutputState extends com.aspose.email.system.Enum {
        /**
         * The not started
         */
        public static final byte NotStarted = 0;

        /**
         * The started
         */
        public static final byte Started = 1;

        /**
         * The end pending
         */
        public static final byte EndPending = 2;

        /**
         * The ended
         */
        public static final byte Ended = 3;

        static {
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutputState.class,
                    Byte.class) {
                {
                    addConstant("Ended", 3L);
                    addConstant("EndPending", 2L);
                    addConstant("NotStarted", 0L);
                    addConstant("Started", 1L);
                }
            });
        }

        private OutputState() {
        }
    }

    protected final String getName() {
        return this.name;
    }

    protected final TraceBuffer getContext() {
        return this.context;
    }

    protected final int getOptions() {
        return this.options;
    }

    protected final OutputStackEntry getCurrentEntry() {
        return this.currentEntry;
    }

    public boolean process() {
        while (this.canContinue() && this.getCurrentEntry().state != OutputState.Ended) {
            switch (this.getCurrentEntry().state) {
                case OutputState.NotStarted: // = 0
                    if (this.allowsEntry()) {
                        this.enterNext();
                    } else {
                        this.advance();
                    }

                    break;
                case OutputState.Started: // = 1
                    if (this.tryStart()) {
                        this.currentEntry.state = OutputState.EndPending;
                    }

                    break;
                default:
                case OutputState.EndPending:
                    this.emitCurrent();
                    this.currentEntry.state = OutputState.Ended;
                    if (this.stackSize != 0) {
                        this.advance();
                    }

                    break;
            }
        }

        return this.getCurrentEntry().state == OutputState.Ended;
    }

    void initialize(TraceBuffer context, int options, String name) {
        this.options = options;
        this.name = name;
        this.context = context;
        this.reset(this.context.rootCell().copy());
    }

    /**
     * Resets to the specified state.
     *
     * @param state
     * The state.
     */
    final void reset(Node2 state) {
        this.stackSize = 0;
        state.copyTo(this.currentEntry.tokens);
        this.currentEntry.state = OutputState.NotStarted;
        state.copyTo(this.rootState);
    }

    /**
     * Accepts the start.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptStart(Node2 tokens, int index) {
        return true;
    }

    /**
     * Handles the token6.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken6(Node2 tokens, int index) {
    }

    /**
     * Handles the token3.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken3(Node2 tokens, int index) {
    }

    /**
     * Handles the token4.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken4(Node2 tokens, int index) {
    }

    /**
     * Handles the token26.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken26(Node2 tokens, int index) {
    }

    /**
     * Handles the token2.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken2(Node2 tokens, int index) {
    }

    /**
     * Handles the token19.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken19(Node2 tokens, int index) {
    }

    /**
     * Handles the token18.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken18(Node2 tokens, int index) {
    }

    /**
     * Handles the token15.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken15(Node2 tokens, int index) {
    }

    /**
     * Handles the token16.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken16(Node2 tokens, int index) {
    }

    /**
     * Handles the token24.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken24(Node2 tokens, int index) {
    }

    /**
     * Handles the token28.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken28(Node2 tokens, int index) {
    }

    /**
     * Handles the token1.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken1(Node2 tokens, int index) {
    }

    /**
     * Handles the token27.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken27(Node2 tokens, int index) {
    }

    /**
     * Handles the token7.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken7(Node2 tokens, int index) {
    }

    /**
     * Handles the token8.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken8(Node2 tokens, int index) {
    }

    /**
     * Handles the token14.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken14(Node2 tokens, int index) {
    }

    /**
     * Handles the token9.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken9(Node2 tokens, int index) {
    }

    /**
     * Handles the token13.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken13(Node2 tokens, int index) {
    }

    /**
     * Handles the token30.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken30(Node2 tokens, int index) {
    }

    /**
     * Handles the token32.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken32(Node2 tokens, int index) {
    }

    /**
     * Handles the token22.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken22(Node2 tokens, int index) {
    }

    /**
     * Handles the token20.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken20(Node2 tokens, int index) {
    }

    /**
     * Handles the token10.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken10(Node2 tokens, int index) {
    }

    /**
     * Handles the token23.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken23(Node2 tokens, int index) {
    }

    /**
     * Handles the token25.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected void handleToken25(Node2 tokens, int index) {
    }


    /**
     * Restarts the instance.
     */
    protected void restart() {
        this.reset(this.rootState.copy());
    }

    /**
     * Accepts the token6.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken6(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token3.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken3(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token4.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken4(Node2 tokens, int index) {
        return false;
    }

    /**
     * Accepts the token26.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken26(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token2.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken2(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token19.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken19(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token18.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken18(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token15.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken15(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token16.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken16(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token24.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken24(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token28.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken28(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token1.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken1(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token27.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken27(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token7.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken7(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token8.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken8(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token14.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken14(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token9.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken9(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token13.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken13(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token30.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken30(Node2 tokens, int index) {
        return true;
    }

    /**
     * Accepts the token32.
     *
     * @param tokens
     * The tokens.
     * @param index
     * The index.
     */
    protected boolean acceptToken32(Node2 tokens, int index) {
        return true;
    }

    private boolean tryStart() {
        return this.acceptStart(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
    }

    private void emitCurrent() {
        switch (this.getCurrentEntry().tokens.getKind()) {
            case 1:
                this.handleToken1(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 2:
                this.handleToken2(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 3:
                this.handleToken3(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 4:
                this.handleToken4(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 6:
                this.handleToken6(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 7:
                this.handleToken7(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 8:
                this.handleToken8(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 9:
                this.handleToken9(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 13:
                this.handleToken13(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 14:
                this.handleToken14(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 15:
                this.handleToken15(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 16:
                this.handleToken16(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 18:
                this.handleToken18(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 19:
                this.handleToken19(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 24:
                this.handleToken24(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 26:
                this.handleToken26(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 27:
                this.handleToken27(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 28:
                this.handleToken28(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 30:
                this.handleToken30(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
            case 32:
                this.handleToken32(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return;
        }
    }

    private void popStack() {
        if (this.stackSize != 0) {
            // bit 2 marks a node that is on the stack
            this.context.cells[this.getCurrentEntry().tokens.getIndex()].flags &= 0xfd;
            this.stack[--this.stackSize].CloneTo(this.currentEntry);
        }
    }

    private void advance() {
        Node2 next = this.getCurrentEntry().tokens.getNextSibling().copy();
        this.popStack();
        this.currentEntry.count++;
        if (!next.isEmpty()) {
            this.pushState(next.copy());
        } else {
            this.currentEntry.state = OutputState.EndPending;
        }
    }

    private void pushState(Node2 state) {
        // the arrays are created with filled entries, so CloneTo can copy into them
        if (this.stack == null) {
            this.stack = (OutputStackEntry[]) Array.unboxing(Array.createInstance(TypeCaster.getType(OutputStackEntry.class),
                    32));
        } else {
            if (this.stackSize == this.stack.length) {
                OutputStackEntry[] newArray = (OutputStackEntry[]) Array.unboxing(Array.createInstance(TypeCaster.getType(OutputStackEntry.class),
                        this.stack.length * 2));
                Array.copy(Array.boxing(this.stack), 0, Array.boxing(newArray), 0, this.stackSize);
                this.stack = newArray;
            }
        }
        this.getCurrentEntry().CloneTo(this.stack[this.stackSize++]);
        state.copyTo(this.currentEntry.tokens);
        this.currentEntry.state = 0;
        this.currentEntry.index = this.getCurrentEntry().count;
        this.currentEntry.count = 0;
        this.context.cells[state.getIndex()].flags |= 2;
    }

    private void enterNext() {
        Node2 next = this.getCurrentEntry().tokens.getFirstChild().copy();
        if (!next.isEmpty()) {
            this.currentEntry.state = OutputState.Started;
            this.pushState(next.copy());
        } else {
            if (this.getCurrentEntry().tokens.isContainer()) {
                this.currentEntry.state = OutputState.Started;
            } else {
                this.currentEntry.state = OutputState.EndPending;
            }
        }
    }

    private boolean allowsEntry() {
        switch (this.getCurrentEntry().tokens.getKind()) {
            case 1:
                return this.acceptToken1(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 2:
                return this.acceptToken2(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 3:
                return this.acceptToken3(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 4:
                return this.acceptToken4(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 6:
                return this.acceptToken6(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 7:
                return this.acceptToken7(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 8:
                return this.acceptToken8(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 9:
                return this.acceptToken9(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 10:
                this.handleToken10(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return false;
            case 13:
                return this.acceptToken13(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 14:
                return this.acceptToken14(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 15:
                return this.acceptToken15(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 16:
                return this.acceptToken16(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 18:
                return this.acceptToken18(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 19:
                return this.acceptToken19(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 20:
                this.handleToken20(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return false;
            case 22:
                this.handleToken22(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return false;
            case 23:
                this.handleToken23(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return false;
            case 24:
                return this.acceptToken24(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 25:
                this.handleToken25(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
                return false;
            case 26:
                return this.acceptToken26(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 27:
                return this.acceptToken27(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 28:
                return this.acceptToken28(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 30:
                return this.acceptToken30(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
            case 32:
                return this.acceptToken32(this.getCurrentEntry().tokens.copy(), this.getCurrentEntry().index);
        }

        return true;
    }

    /**
     * Represents an output stack entry.
     */
    protected static class OutputStackEntry extends Struct<OutputStackEntry> {
        public OutputStackEntry() {

        }

        static {
            TypeCaster.register(OutputStackEntry.class, new Factory() {
                public OutputStackEntry create() {
                    return new OutputStackEntry();
                }

                @Override
                public Object newInstance() {
                    return create();
                }

            });
        }

        /**
         * The state
         */
        byte state; // OutputState
        /**
         * The tokens
         */
        Node2 tokens = new Node2();
        /**
         * The index
         */
        int index;
        /**
         * The count
         */
        int count;

        /**
         * Copies the fields from the current object to the <paramref name="output"/> object.
         *
         * @param output
         * The output.
         */
        public void CloneTo(OutputStackEntry output) {
            output.state = this.state;
            this.tokens.copyTo(output.tokens);
            output.index = this.index;
            output.count = this.count;
        }

        /**
         * Returns a new instance of the class with a copy of the fields.
         */
        public OutputStackEntry Clone() {
            OutputStackEntry result = new OutputStackEntry();
            this.CloneTo(result);
            return result;
        }

        public Object clone() {
            return this.Clone();
        }

        /**
         * Determines whether the specified instance of OutputStackEntry matches the current instance.
         *
         * @param other
         * The object to compare with the current object.
         * @return true, if the instances are equal; otherwise, false.
         */
        private boolean matches(OutputStackEntry other) {
            return other.state == this.state
                    && (ObjectUtils.areEqual(other.tokens, this.tokens))
                    && other.index == this.index
                    && other.count == this.count;
        }

        /**
         * Serves as a hash function for the OutputStackEntry.
         *
         * @return A hash code for the current OutputStackEntry.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.count;
            result = prime * result + this.index;
            result = prime * result + ((this.tokens == null) ? 0 : this.tokens.hashCode());
            result = prime * result + this.state;
            return result;
        }

        /**
         * Determines whether the specified object is equal to the current object.
         *
         * @param object
         * The object to compare with the current object.
         * @return true, if the instances are equal; otherwise, false.
         */
        public boolean equals(Object object) {
            assert object != null;
            if (ObjectUtils.referenceEquals(null, object)) {
                return false;
            } else if (ObjectUtils.referenceEquals((Object) this, object)) {
                return true;
            } else if (!(object instanceof OutputStackEntry)) {
                return false;
            }

            return this.matches((OutputStackEntry) ((object instanceof OutputStackEntry) ? object : null));
        }

        /**
         * Determines whether the specified instances are considered equal.
         *
         * @param objA
         * The first instance.
         * @param objB
         * The second instance.
         * @return true, if the instances are equal; otherwise, false.
         */
        public static boolean equals(OutputStackEntry objA, OutputStackEntry objB) {
            return objA.equals(objB);
        }

    }
}
