/*
 * Walks a NodeTextStore node tree depth-first, using an explicit stack instead of recursion, and
 * calls per-tag hooks that subclasses override to produce output. begin sets the context and
 * starts at the root, and each advance call then runs the walk until the root entry reaches state
 * 3 or canContinue returns false. For each node, an accept hook chosen by tag in
 * dispatchAcceptance decides whether its children are visited, and an onToken hook chosen in
 * dispatchToken runs after they are done. Entering a node sets bit 2 in its flags in context.nodes
 * and leaving it clears that bit, so the bit marks nodes on the current path.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class FormatOutput {
    private String label;
    private NodeTextStore context;
    /**
     * Start node of the last resetTo; skipToken restarts the walk from it.
     */
    private TreeNodeRef scratchToken;
    private int level;
    /**
     * Saved parent entries below stackTop; the array is created with 32 slots on the first push
     * and doubled whenever it is full.
     */
    private FormatOutput$OutputStackEntry[] stack;
    private int stackDepth;
    /**
     * Entry of the node being processed. It is reused in place: pushState overwrites its fields
     * and popState restores them from the stack.
     */
    private FormatOutput$OutputStackEntry stackTop;

    public FormatOutput() {
        this.stackTop = new FormatOutput$OutputStackEntry();
        this.scratchToken = new TreeNodeRef();
    }

    /**
     * A subclass returns false to make advance stop early and return false. All progress lives in
     * the stack, so a later advance call continues from the same point.
     */
    boolean canContinue() {
        return true;
    }

    boolean hasPendingOutput() {
        return false;
    }

    void rejectOperation(EncodingHelper p) {
        throw new InvalidOperationException();
    }

    protected final String getLabel() {
        return this.label;
    }

    protected final NodeTextStore getContext() {
        return this.context;
    }

    protected final int getLevel() {
        return this.level;
    }

    protected final FormatOutput$OutputStackEntry getStackTop() {
        return this.stackTop;
    }

    /**
     * Returns true once the root entry is in state 3, and false if canContinue stopped the loop
     * first. A call after the root has ended returns true at once without calling any hook.
     */
    public boolean advance() {
        while (this.canContinue() && this.getStackTop().state != 3) {
            switch (this.getStackTop().state) {
                // State 2, or any other value: every child is done, so the node's onToken hook
                // runs and the node is marked ended. Unless it is the root, the walk then moves on
                // to its next sibling.
                default: {
                    this.dispatchToken();
                    this.stackTop.state = 3;
                    // At depth 0 the root is now in state 3, which ends the loop.
                    if (this.stackDepth == 0) continue;
                    this.advanceToken();
                    continue;
                }
                // A node with children is set to state 2 when its last child ends, so state 1 only
                // stays on top for a childless node that isSentinelKind reports. If allowEntry
                // refuses, the state stays 1 and the next loop pass asks again.
                case 1: {
                    if (this.tryRead()) {
                        this.stackTop.state = 2;
                    }
                    continue;
                }
                // State 0: the accept hook decides whether to descend. If it refuses, both the
                // node's children and its hook in dispatchToken are skipped, and the walk goes on
                // to the next sibling.
                case 0: {
                    if (this.dispatchAcceptance()) {
                        this.enterNext();
                        continue;
                    }
                    this.advanceToken();
                }
            }
        }
        if (this.getStackTop().state != 3) {
            return false;
        }
        return true;
    }

    /**
     * Must run before advance, because the walk reads the context's nodes; the reset also drops
     * any stack left from an earlier walk.
     */
    void begin(NodeTextStore newContext, int newLevel, String newLabel) {
        this.level = newLevel;
        this.label = newLabel;
        this.context = newContext;
        this.resetTo(this.context.rootNode().copy());
    }

    /**
     * Empties the saved stack and puts the given node on top in state 0, while the top entry's
     * index and count keep their old values. The node is also copied into scratchToken for
     * skipToken.
     */
    final void resetTo(TreeNodeRef token) {
        this.stackDepth = 0;
        token.copyInto(this.stackTop.token);
        this.stackTop.state = 0;
        token.copyInto(this.scratchToken);
    }

    /**
     * Called in state 1 with the node and its sibling index; returning false keeps the node in
     * state 1.
     */
    protected boolean allowEntry(TreeNodeRef token, int count) {
        return true;
    }

    protected void onToken6(TreeNodeRef astToken, int count) {
    }

    protected void onToken3(TreeNodeRef astToken, int count) {
    }

    protected void onToken4(TreeNodeRef astToken, int count) {
    }

    protected void onToken26(TreeNodeRef astToken, int count) {
    }

    protected void onToken2(TreeNodeRef astToken, int count) {
    }

    protected void onToken19(TreeNodeRef astToken, int count) {
    }

    protected void onToken18(TreeNodeRef astToken, int count) {
    }

    protected void onToken15(TreeNodeRef astToken, int count) {
    }

    protected void onToken16(TreeNodeRef astToken, int count) {
    }

    protected void onToken24(TreeNodeRef astToken, int count) {
    }

    protected void onToken28(TreeNodeRef astToken, int count) {
    }

    protected void onToken1(TreeNodeRef astToken, int count) {
    }

    protected void onToken27(TreeNodeRef astToken, int count) {
    }

    protected void onToken7(TreeNodeRef astToken, int count) {
    }

    protected void onToken8(TreeNodeRef astToken, int count) {
    }

    protected void onToken14(TreeNodeRef astToken, int count) {
    }

    protected void onToken9(TreeNodeRef astToken, int count) {
    }

    protected void onToken13(TreeNodeRef astToken, int count) {
    }

    protected void onToken30(TreeNodeRef astToken, int count) {
    }

    protected void onToken32(TreeNodeRef astToken, int count) {
    }

    /**
     * Discards the whole stack and starts again at the node last passed to resetTo, so the next
     * advance begins that subtree again from state 0.
     */
    protected void skipToken() {
        this.resetTo(this.scratchToken.copy());
    }

    protected boolean acceptToken6(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken3(TreeNodeRef astToken, int count) {
        return true;
    }

    /**
     * Unlike the other accept hooks, this default returns false. Tag-4 nodes are therefore
     * skipped, including their children and onToken4, unless a subclass overrides it.
     */
    protected boolean acceptToken4(TreeNodeRef astToken, int count) {
        return false;
    }

    protected void onToken23(TreeNodeRef astToken, int count) {
    }

    protected void onToken25(TreeNodeRef astToken, int count) {
    }

    protected void onToken22(TreeNodeRef astToken, int count) {
    }

    protected void onToken20(TreeNodeRef astToken, int count) {
    }

    protected void onToken10(TreeNodeRef astToken, int count) {
    }

    protected boolean acceptToken26(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken2(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken19(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken18(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken15(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken16(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken24(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken28(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken1(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken27(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken7(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken8(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken14(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken9(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken13(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken30(TreeNodeRef astToken, int count) {
        return true;
    }

    protected boolean acceptToken32(TreeNodeRef astToken, int count) {
        return true;
    }

    private boolean tryRead() {
        if (!this.allowEntry(this.getStackTop().token.copy(), this.getStackTop().index)) {
            return false;
        }
        return true;
    }

    /**
     * Runs the after-children hook for the top node's tag, passing a copy of the token and the
     * node's index among its siblings. The tags listed at the end, and any unknown tag, have no
     * hook here; tags 10, 20, 22, 23 and 25 get their hooks in dispatchAcceptance instead.
     */
    private void dispatchToken() {
        switch (this.getStackTop().token.getTag()) {
            default: {
                return;
            }
            case 1: {
                this.onToken1(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 2: {
                this.onToken2(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 3: {
                this.onToken3(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 4: {
                this.onToken4(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 6: {
                this.onToken6(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 7: {
                this.onToken7(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 8: {
                this.onToken8(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 9: {
                this.onToken9(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 13: {
                this.onToken13(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 14: {
                this.onToken14(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 15: {
                this.onToken15(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 16: {
                this.onToken16(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 18: {
                this.onToken18(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 19: {
                this.onToken19(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 24: {
                this.onToken24(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 26: {
                this.onToken26(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 27: {
                this.onToken27(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 28: {
                this.onToken28(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 30: {
                this.onToken30(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 32: {
                this.onToken32(this.getStackTop().token.copy(), this.getStackTop().index);
                return;
            }
            case 5:
            case 10:
            case 11:
            case 12:
            case 17:
            case 20:
            case 21:
            case 22:
            case 23:
            case 25:
            case 29:
        }
    }

    /**
     * Leaves the top node by clearing bit 2 of its flags and restoring the parent entry. At depth
     * 0 nothing changes, so the root stays on top.
     */
    private void popState() {
        if (this.stackDepth != 0) {
            // clear the node's on-stack flag
            context.nodes[this.getStackTop().token.getIndex()].flags &= 0xFFFFFFFD;
            this.stack[--this.stackDepth].CloneTo(this.stackTop);
        }
    }

    /**
     * Moves from the finished or skipped top node to its next sibling. The sibling must be read
     * before popState, because popping overwrites stackTop's token. The parent's count grows by
     * one for each child left; when no sibling remains, the parent goes to state 2 so its own hook
     * runs next.
     */
    private void advanceToken() {
        TreeNodeRef next = this.getStackTop().token.getNext().copy();
        this.popState();
        ++this.stackTop.count;
        if (!next.isNil()) {
            this.pushState(next.copy());
        } else {
            this.stackTop.state = 2;
        }
    }

    /**
     * Saves the current top into the stack and reuses stackTop for the child, which starts in
     * state 0 with count 0.
     */
    private void pushState(TreeNodeRef token) {
        if (this.stack == null) {
            this.stack = (FormatOutput$OutputStackEntry[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(FormatOutput$OutputStackEntry.class),
                    32));
        } else if (this.stackDepth == this.stack.length) {
            // Growth copies only the used slots: a full 32-slot stack moves its 32 entries into a
            // new 64-slot array. Slots must already hold entries, because CloneTo writes into
            // stack[stackDepth].
            FormatOutput$OutputStackEntry[] newStack = (FormatOutput$OutputStackEntry[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(FormatOutput$OutputStackEntry.class),
                    this.stack.length << 1));
            Array.copy(Array.boxing(this.stack), 0, Array.boxing(newStack), 0, this.stackDepth);
            this.stack = newStack;
        }
        this.getStackTop().CloneTo(this.stack[this.stackDepth++]);
        token.copyInto(this.stackTop.token);
        this.stackTop.state = 0;
        // Reads count before the next line zeroes it, so index is the parent's number of children
        // passed so far; the third child, for example, gets index 2.
        this.stackTop.index = this.getStackTop().count;
        this.stackTop.count = 0;
        // mark the node as being on the stack
        this.context.nodes[token.getIndex()].flags |= 2;
    }

    /**
     * Descends into the node reached through getPrevious, leaving the current node in state 1
     * beneath it. When there is no such node, a sentinel-kind node goes to state 1 for allowEntry
     * and any other node goes straight to state 2.
     */
    private void enterNext() {
        TreeNodeRef prev = this.getStackTop().token.getPrevious().copy();
        if (!prev.isNil()) {
            this.stackTop.state = 1;
            this.pushState(prev.copy());
        } else if (this.getStackTop().token.isSentinelKind()) {
            this.stackTop.state = 1;
        } else {
            this.stackTop.state = 2;
        }
    }

    /**
     * Chooses the accept hook by tag, and a true result lets enterNext descend. Tags 10, 20, 22,
     * 23 and 25 instead run their onToken hook here and return false, so their children are never
     * visited. Tags with no case, such as 5, 11, 12, 17, 21 and 29, are always entered.
     */
    private boolean dispatchAcceptance() {
        switch (this.getStackTop().token.getTag()) {
            default: {
                return true;
            }
            case 1: {
                return this.acceptToken1(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 2: {
                return this.acceptToken2(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 3: {
                return this.acceptToken3(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 4: {
                return this.acceptToken4(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 6: {
                return this.acceptToken6(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 7: {
                return this.acceptToken7(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 8: {
                return this.acceptToken8(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 9: {
                return this.acceptToken9(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 10: {
                this.onToken10(this.getStackTop().token.copy(), this.getStackTop().index);
                return false;
            }
            case 13: {
                return this.acceptToken13(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 14: {
                return this.acceptToken14(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 15: {
                return this.acceptToken15(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 16: {
                return this.acceptToken16(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 18: {
                return this.acceptToken18(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 19: {
                return this.acceptToken19(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 20: {
                this.onToken20(this.getStackTop().token.copy(), this.getStackTop().index);
                return false;
            }
            case 22: {
                this.onToken22(this.getStackTop().token.copy(), this.getStackTop().index);
                return false;
            }
            case 23: {
                this.onToken23(this.getStackTop().token.copy(), this.getStackTop().index);
                return false;
            }
            case 24: {
                return this.acceptToken24(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 25: {
                this.onToken25(this.getStackTop().token.copy(), this.getStackTop().index);
                return false;
            }
            case 26: {
                return this.acceptToken26(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 27: {
                return this.acceptToken27(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 28: {
                return this.acceptToken28(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 30: {
                return this.acceptToken30(this.getStackTop().token.copy(), this.getStackTop().index);
            }
            case 32: {
                return this.acceptToken32(this.getStackTop().token.copy(), this.getStackTop().index);
            }
        }
    }

    static {
        // Registers OutputEntryFactory with TypeCast for FormatOutput$OutputStackEntry when the
        // class loads, before pushState creates any stack array of that type.
        TypeCast.register(FormatOutput$OutputStackEntry.class, new OutputEntryFactory());
    }
}
