/*
 * Walks a tree of node headers held in a RecordBuffer depth first, as a state machine that can
 * stop and later resume, and calls overridable hooks by node type. start or initialize places the
 * current frame (top) at a starting node. Each advance step then moves top through NotStarted,
 * Started, EndPending and Ended. Entering a child saves the parent frame on a growable stack and
 * sets bit 2 in the child's header flags. Finishing or skipping the child clears that bit and
 * restores the parent. Subclasses decide through the canEnter hooks whether children are visited,
 * and they receive the onType hooks when a node ends. restart rewinds to the saved start position.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.propertyaccess.ObjectFactory;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class FormatOutput {
    static {
        // The factory lets TypeConverter create OutputStackEntry instances for this type;
        // pushState allocates its stack through Array.createInstance with the same type.
        TypeConverter.registerFactory(OutputStackEntry.class, new ObjectFactory() {
            public OutputStackEntry newEntry() {
                return new OutputStackEntry();
            }

            @Override
            public Object create() {
                return newEntry();
            }
        });
    }

    /**
     * A node normally moves 0 → 1 → 2 → 3. A leaf that is not a container goes from NotStarted
     * straight to EndPending, and a skipped node never reaches Ended.
     */
    protected static final class OutputState extends com.aspose.email.system.Enum {
        public static final byte Ended = 3;
        public static final byte EndPending = 2;
        public static final byte NotStarted = 0;
        public static final byte Started = 1;

        static {
            com.aspose.email.system.Enum.register(new SimpleEnum(OutputState.class, Byte.class) {
                {
                    addConstant("Ended", Ended);
                    addConstant("EndPending", EndPending);
                    addConstant("NotStarted", NotStarted);
                    addConstant("Started", Started);
                }
            });
        }

        private OutputState() {
            super();
        }
    }

    private String name;
    /**
     * The headers array of this buffer is indexed by a reader's getIndex(); pushState and popStack
     * change the flags of those headers.
     */
    private RecordBuffer context;
    private int indent;
    /**
     * The frame being processed is changed in place. Parent frames are copied into stack by value,
     * so changes to top never alter a saved frame.
     */
    private OutputStackEntry top = new OutputStackEntry();
    /**
     * Allocated on the first push with 32 slots and doubled whenever all slots are in use.
     */
    private OutputStackEntry[] stack;
    /**
     * The number of saved parent frames; 0 means top is the starting frame, and ending it finishes
     * the walk.
     */
    private int depth;
    /**
     * Start position, kept so that {@link #restart()} can begin again from it.
     */
    private ContainerReader buffer = new ContainerReader();

    /**
     * advance loops only while this returns true. The base always returns true, so advance runs
     * until the start node is Ended; a subclass returning false makes advance return false with
     * all state kept, and a later advance call resumes.
     */
    boolean isRunning() {
        return true;
    }

    boolean isSuspended() {
        return false;
    }

    protected final String getName() {
        return name;
    }

    protected final RecordBuffer getContext() {
        return context;
    }

    protected final int getIndent() {
        return indent;
    }

    protected final OutputStackEntry getTop() {
        return top;
    }

    /**
     * Returns true once the start frame is Ended. In NotStarted the node is either entered or
     * skipped. In Started the canEnter gate is checked. In EndPending the end hook fires and the
     * walk moves to the next sibling, or back to the parent.
     */
    public boolean advance() {
        while (isRunning()) {
            if ((getTop().state) == (3)) {
                break;
            }
            switch (getTop().state) {
                case OutputState.NotStarted:
                    if (canStartNode()) {
                        enterNested();
                    } else {
                        descend();
                    }
                    break;
                case OutputState.Started:
                    // If canEnter returns false the node stays Started and is checked again on the
                    // next pass. The loop only moves on once it returns true, or once isRunning
                    // stops the loop.
                    if (checkEntry()) {
                        top.state = OutputState.EndPending;
                    }
                    break;
                default:
                    dispatchEntry();
                    top.state = OutputState.Ended;
                    // At depth 0 there is no parent to return to, so the Ended start frame ends
                    // the loop.
                    if (depth != 0) {
                        descend();
                    }
                    break;
            }
        }
        return (getTop().state) == (3);
    }

    /**
     * This gate is checked when a node is Started, after its children are done or when it is an
     * empty container. It receives a copy of the position and the node's ordinal among its
     * siblings.
     */
    protected boolean canEnter(ContainerReader position, int depth) {
        return true;
    }

    /**
     * Called from dispatchEntry when a node of type 6 reaches EndPending, which is after its
     * children, if any were entered. The other onType hooks of types that also have a canEnter
     * hook work the same way.
     */
    protected void onType6(ContainerReader position, int depth) {
    }

    protected void onType3(ContainerReader position, int depth) {
    }

    protected void onType4(ContainerReader position, int depth) {
    }

    protected void onType26(ContainerReader position, int depth) {
    }

    protected void onType2(ContainerReader position, int depth) {
    }

    protected void onType19(ContainerReader position, int depth) {
    }

    protected void onType18(ContainerReader position, int depth) {
    }

    protected void onType15(ContainerReader position, int depth) {
    }

    protected void onType16(ContainerReader position, int depth) {
    }

    protected void onType24(ContainerReader position, int depth) {
    }

    protected void onType28(ContainerReader position, int depth) {
    }

    protected void onType1(ContainerReader position, int depth) {
    }

    protected void onType27(ContainerReader position, int depth) {
    }

    protected void onType7(ContainerReader position, int depth) {
    }

    protected void onType8(ContainerReader position, int depth) {
    }

    protected void onType14(ContainerReader position, int depth) {
    }

    protected void onType9(ContainerReader position, int depth) {
    }

    protected void onType13(ContainerReader position, int depth) {
    }

    protected void onType30(ContainerReader position, int depth) {
    }

    protected void onType32(ContainerReader position, int depth) {
    }

    /**
     * advance must not run before start or initialize: pushState and popStack read context, and
     * top would still be at an empty position. The walk begins from a copy of the root header.
     */
    void start(RecordBuffer buffer, int indent, String name) {
        this.indent = indent;
        this.name = name;
        this.context = buffer;
        initialize(this.context.rootHeader().copy());
    }

    /**
     * Throws InvalidOperationException for every type passed in.
     */
    void reject(Encodings type) {
        throw new InvalidOperationException();
    }

    /**
     * Only depth, top's position and top's state are reset here. The position is also kept in
     * buffer so that restart can return to it.
     */
    final void initialize(ContainerReader position) {
        depth = 0;
        position.copyTo(top.position);
        top.state = 0;
        position.copyTo(buffer);
    }

    protected void restart() {
        // Passes a copy because initialize writes the position into buffer; handing it buffer
        // itself would copy the reader onto itself.
        initialize(buffer.copy());
    }

    /**
     * Returning false skips the type 6 node: its children are not visited and onType6 is not
     * called, because skipped nodes never reach EndPending.
     */
    protected boolean canEnterType6(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType3(ContainerReader position, int depth) {
        return true;
    }

    /**
     * Its result is used like the other gates, where true means enter. With the default false,
     * type 4 nodes are skipped without visiting children and without reaching onType4.
     */
    protected boolean canSkipType4(ContainerReader position, int depth) {
        return false;
    }

    /**
     * Called from canStartNode as soon as a type 23 node is reached. The node is then skipped, so
     * its children are never visited. Types 10, 20, 22 and 25 behave the same way.
     */
    protected void onType23(ContainerReader position, int depth) {
    }

    protected void onType25(ContainerReader position, int depth) {
    }

    protected void onType22(ContainerReader position, int depth) {
    }

    protected void onType20(ContainerReader position, int depth) {
    }

    protected void onType10(ContainerReader position, int depth) {
    }

    protected boolean canEnterType26(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType2(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType19(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType18(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType15(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType16(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType24(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType28(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType1(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType27(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType7(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType8(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType14(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType9(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType13(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType30(ContainerReader position, int depth) {
        return true;
    }

    protected boolean canEnterType32(ContainerReader position, int depth) {
        return true;
    }

    private boolean checkEntry() {
        return canEnter(getTop().position.copy(), getTop().baseIndex);
    }

    /**
     * Passes a copy of the position and the node's ordinal among its siblings, so a hook cannot
     * move top's own reader.
     */
    private void dispatchEntry() {
        switch ((getTop().position.getNodeType())) {
            case (1):
                onType1(getTop().position.copy(), getTop().baseIndex);
                break;
            case (2):
                onType2(getTop().position.copy(), getTop().baseIndex);
                break;
            case (3):
                onType3(getTop().position.copy(), getTop().baseIndex);
                break;
            case (4):
                onType4(getTop().position.copy(), getTop().baseIndex);
                break;
            // These types get no end hook. Types 10, 20, 22, 23 and 25 had their hook in
            // canStartNode, and those nodes never reach this point.
            case (5):
            case (10):
            case (11):
            case (12):
            case (17):
            case (20):
            case (21):
            case (22):
            case (23):
            case (25):
            case (29):
                break;
            case (6):
                onType6(getTop().position.copy(), getTop().baseIndex);
                break;
            case (7):
                onType7(getTop().position.copy(), getTop().baseIndex);
                break;
            case (8):
                onType8(getTop().position.copy(), getTop().baseIndex);
                break;
            case (9):
                onType9(getTop().position.copy(), getTop().baseIndex);
                break;
            case (13):
                onType13(getTop().position.copy(), getTop().baseIndex);
                break;
            case (14):
                onType14(getTop().position.copy(), getTop().baseIndex);
                break;
            case (15):
                onType15(getTop().position.copy(), getTop().baseIndex);
                break;
            case (16):
                onType16(getTop().position.copy(), getTop().baseIndex);
                break;
            case (18):
                onType18(getTop().position.copy(), getTop().baseIndex);
                break;
            case (19):
                onType19(getTop().position.copy(), getTop().baseIndex);
                break;
            case (24):
                onType24(getTop().position.copy(), getTop().baseIndex);
                break;
            case (26):
                onType26(getTop().position.copy(), getTop().baseIndex);
                break;
            case (27):
                onType27(getTop().position.copy(), getTop().baseIndex);
                break;
            case (28):
                onType28(getTop().position.copy(), getTop().baseIndex);
                break;
            case (30):
                onType30(getTop().position.copy(), getTop().baseIndex);
                break;
            case (32):
                onType32(getTop().position.copy(), getTop().baseIndex);
                break;
            default:
                break;
        }
    }

    private void popStack() {
        if (depth != 0) {
            // Clear the flag set in pushState while the node was on the stack
            context.headers[getTop().position.getIndex()].flags &= (byte) (0xfd);
            // The mask 0xfd keeps every bit but 2, so flags 0x07 become 0x05. The parent frame
            // then replaces top, including its state and count.
            stack[--depth].CloneTo(top);
        }
    }

    private void descend() {
        // The sibling is read before popStack, because popping overwrites top.position with the
        // parent's.
        ContainerReader t = getTop().position.nextSibling().copy();
        popStack();
        // The restored parent counts one more finished or skipped child. After the first child,
        // count goes from 0 to 1, and the next sibling gets baseIndex 1.
        top.count += 1;
        if (!t.isEmpty()) {
            pushState(t.copy());
        } else {
            // With no sibling left, the parent has no more children to visit and goes to
            // EndPending, so its end hook comes next.
            top.state = OutputState.EndPending;
        }
    }

    private void pushState(ContainerReader referencePosition) {
        if (stack == null) {
            stack = (OutputStackEntry[]) Array.unboxing(Array.createInstance(TypeConverter.getType(OutputStackEntry.class), 32));
        } else if (depth == stack.length) {
            // The stack is full at this point: the 33rd saved frame grows 32 slots to 64, and the
            // depth entries in use are copied across.
            OutputStackEntry[] expand = (OutputStackEntry[]) Array.unboxing(Array.createInstance(TypeConverter.getType(OutputStackEntry.class),
                    2 * stack.length));
            Array.copy(Array.boxing(stack), 0, Array.boxing(expand), 0, depth);
            stack = expand;
        }

        // CloneTo writes into the entry already at stack[depth], so slots are reused rather than
        // replaced.
        getTop().CloneTo(stack[depth++]);

        referencePosition.copyTo(top.position);

        top.state = OutputState.NotStarted;
        // top still holds the parent's count here, because only position and state were
        // overwritten. The child's baseIndex is therefore its ordinal among its siblings, set
        // before count is cleared on the next line.
        top.baseIndex = getTop().count;
        top.count = 0;

        // Mark the node as being on the stack
        context.headers[referencePosition.getIndex()].flags |= 2;
    }

    private void enterNested() {
        // A node with children becomes Started and its first child is pushed, so the walk handles
        // all children before the node's gate and end hook.
        ContainerReader t = getTop().position.firstChild().copy();
        if (!t.isEmpty()) {
            top.state = OutputState.Started;
            pushState(t.copy());
        } else if (getTop().position.isContainer()) {
            top.state = OutputState.Started;
        } else {
            top.state = OutputState.EndPending;
        }
    }

    /**
     * true means enter the node and false means skip it. For types 10, 20, 22, 23 and 25 the hook
     * runs and the switch breaks to the final return false.
     */
    private boolean canStartNode() {
        switch ((getTop().position.getNodeType())) {
            case (1):
                return canEnterType1(getTop().position.copy(), getTop().baseIndex);
            case (2):
                return canEnterType2(getTop().position.copy(), getTop().baseIndex);
            case (3):
                return canEnterType3(getTop().position.copy(), getTop().baseIndex);
            case (4):
                return canSkipType4(getTop().position.copy(), getTop().baseIndex);
            // These types are always entered without a hook, and dispatchEntry gives them no end
            // hook either. Types without a case are also entered.
            case (5):
            case (11):
            case (12):
            case (17):
            case (21):
            case (29):
                return true;
            case (6):
                return canEnterType6(getTop().position.copy(), getTop().baseIndex);
            case (7):
                return canEnterType7(getTop().position.copy(), getTop().baseIndex);
            case (8):
                return canEnterType8(getTop().position.copy(), getTop().baseIndex);
            case (9):
                return canEnterType9(getTop().position.copy(), getTop().baseIndex);
            case (10):
                onType10(getTop().position.copy(), getTop().baseIndex);
                break;
            case (13):
                return canEnterType13(getTop().position.copy(), getTop().baseIndex);
            case (14):
                return canEnterType14(getTop().position.copy(), getTop().baseIndex);
            case (15):
                return canEnterType15(getTop().position.copy(), getTop().baseIndex);
            case (16):
                return canEnterType16(getTop().position.copy(), getTop().baseIndex);
            case (18):
                return canEnterType18(getTop().position.copy(), getTop().baseIndex);
            case (19):
                return canEnterType19(getTop().position.copy(), getTop().baseIndex);
            case (20):
                onType20(getTop().position.copy(), getTop().baseIndex);
                break;
            case (22):
                onType22(getTop().position.copy(), getTop().baseIndex);
                break;
            case (23):
                onType23(getTop().position.copy(), getTop().baseIndex);
                break;
            case (24):
                return canEnterType24(getTop().position.copy(), getTop().baseIndex);
            case (25):
                onType25(getTop().position.copy(), getTop().baseIndex);
                break;
            case (26):
                return canEnterType26(getTop().position.copy(), getTop().baseIndex);
            case (27):
                return canEnterType27(getTop().position.copy(), getTop().baseIndex);
            case (28):
                return canEnterType28(getTop().position.copy(), getTop().baseIndex);
            case (30):
                return canEnterType30(getTop().position.copy(), getTop().baseIndex);
            case (32):
                return canEnterType32(getTop().position.copy(), getTop().baseIndex);
            default:
                return true;
        }
        return false;
    }

    /**
     * One saved frame of the walk. baseIndex is the node's ordinal among its siblings, and count
     * is how many of its children have been finished or skipped so far.
     */
    protected static class OutputStackEntry extends Struct<OutputStackEntry> {
        byte state;

        public OutputStackEntry() {
        }

        ContainerReader position = new ContainerReader();
        int baseIndex;
        int count;

        @Override
        public void CloneTo(OutputStackEntry target) {
            target.state = state;
            // The position is copied into the target's existing reader instead of sharing this
            // one.
            position.copyTo(target.position);
            target.baseIndex = baseIndex;
            target.count = count;
        }

        @Override
        public OutputStackEntry Clone() {
            OutputStackEntry copy = new OutputStackEntry();
            CloneTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return Clone();
        }

        private boolean matches(OutputStackEntry other) {
            return (other.state) == (state) && (NullSafeEquality.equal(other.position, position)) && (other.baseIndex) == (baseIndex) && (other.count) == (count);
        }

        /**
         * Built from the same four fields that matches compares, so equal entries give equal hash
         * codes.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + count;
            result = prime * result + baseIndex;
            result = prime * result + (position == null ? 0 : position.hashCode());
            result = prime * result + state;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here; with them off, the next check
            // returns false.
            assert obj != null;
            if (NullSafeEquality.referenceEquals(null, obj)) {
                return false;
            }
            if (NullSafeEquality.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof OutputStackEntry)) {
                return false;
            }
            return matches((OutputStackEntry) obj);
        }

        /**
         * Delegates to left, so left must not be null.
         */
        public static boolean equals(OutputStackEntry left, OutputStackEntry right) {
            return left.equals(right);
        }
    }
}
