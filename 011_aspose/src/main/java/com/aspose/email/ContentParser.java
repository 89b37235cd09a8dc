/*
 * Walks the node tree of a ContentBuffer depth first, using an explicit frame stack instead of
 * recursion, and calls overridable hooks along the way. open points the parser at the buffer's
 * root node. parse then runs a small state machine for each frame: a pre-visit check chosen by the
 * node's tag decides whether to descend, children are pushed as new frames, and when a node's
 * children are done a post-visit hook for its tag fires. Subclasses override the check and
 * on-hooks. canContinue lets them stop parse early and resume it later, because all progress is
 * kept in the fields.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.java.Struct;

abstract class ContentParser implements IDisposable
{


    private String contentType;
    /**
     * Frame of the node being worked on. Its state is 0 before the pre-visit check, 1 while
     * waiting for acceptToken, 2 when ready for the post-visit hook and 3 when finished.
     */
    private ContentParser.ParseFrame stackTop = new ContentParser.ParseFrame();
    private ContentBuffer content;
    /**
     * Saved ancestor frames, with slot 0 the outermost; allocated on the first push and doubled
     * when full.
     */
    private ContentParser.ParseFrame[] stackBase;
    /**
     * Number of frames saved in stackBase, so 0 means stackTop is the node given to open or
     * restart.
     */
    private int depth;
    /**
     * Start node remembered so restart can walk the same tree again.
     */
    private NodeCursor root = new NodeCursor();
    private int offset;

    protected ContentParser()
    {
        super();
    }

    /**
     * Checked before each step of parse. Returning false makes parse return false with every frame
     * kept, so a later call to parse carries on where it stopped.
     */
    boolean canContinue()
    {
        return true;
    }

    protected final String getContentType()
    {
        return this.contentType;
    }

    protected final ContentBuffer getContent()
    {
        return this.content;
    }

    protected final int getOffset()
    {
        return this.offset;
    }

    /**
     * Runs until the walk reaches state 3 at depth 0 or canContinue says stop; the result is true
     * only when the whole tree is finished.
     */
    public boolean parse()
    {
        while (this.canContinue() && this.stackTop.state != 3) {
            if (this.stackTop.state == 0) {
                boolean proceed = false;
                // Pre-visit: the tag picks a check hook, and tags with no case proceed. The cases
                // that set proceed to false always cut the node off, after firing onTail, onSkip
                // or onClose where they call one.
                switch(this.stackTop.cursor.getTag()) {
                case 1:
                    this.stackTop.cursor.copy();
                    proceed = true;
                    break;
                case 2:
                    proceed = this.checkStart(this.stackTop.cursor.copy());
                    break;
                case 3:
                    proceed = this.checkEnd(this.stackTop.cursor.copy());
                    break;
                case 4:
                    this.stackTop.cursor.copy();
                    proceed = this.hasPendingEnd();
                    break;
                default:
                    proceed = true;
                    break;
                case 6:
                    proceed = this.matchToken(this.stackTop.cursor.copy(), this.stackTop.siblingIndex);
                    break;
                case 7:
                    proceed = this.checkComment(this.stackTop.cursor.copy());
                    break;
                case 8:
                    proceed = this.matchAll(this.stackTop.cursor.copy(), this.stackTop.siblingIndex);
                    break;
                case 9:
                    this.stackTop.cursor.copy();
                    proceed = true;
                    break;
                case 10:
                    this.onTail(this.stackTop.cursor.copy());
                    proceed = false;
                    break;
                case 13:
                    proceed = this.matchChar(this.stackTop.cursor.copy(), this.stackTop.siblingIndex);
                    break;
                case 14:
                    proceed = this.checkEntity(this.stackTop.cursor.copy());
                    break;
                case 15:
                    proceed = this.checkAttribute(this.stackTop.cursor.copy());
                    break;
                case 16:
                    proceed = this.checkText(this.stackTop.cursor.copy());
                    break;
                case 18:
                    proceed = this.checkValue(this.stackTop.cursor.copy());
                    break;
                case 19:
                    proceed = this.checkName(this.stackTop.cursor.copy());
                    break;
                case 20:
                    this.onSkip(this.stackTop.cursor.copy(), this.stackTop.siblingIndex);
                    proceed = false;
                    break;
                case 22:
                    this.stackTop.cursor.copy();
                    this.onClose();
                    proceed = false;
                    break;
                case 23:
                    this.stackTop.cursor.copy();
                    proceed = false;
                    break;
                case 24:
                    this.stackTop.cursor.copy();
                    proceed = true;
                    break;
                case 25:
                    this.stackTop.cursor.copy();
                    proceed = false;
                    break;
                case 26:
                    proceed = this.matchSpan(this.stackTop.cursor.copy(), this.stackTop.siblingIndex);
                    break;
                case 27:
                    this.stackTop.cursor.copy();
                    proceed = true;
                    break;
                case 28:
                    this.stackTop.cursor.copy();
                    proceed = true;
                    break;
                case 30:
                    proceed = this.checkDeclaration(this.stackTop.cursor.copy());
                    break;
                case 32:
                    proceed = this.checkProcessingInstruction(this.stackTop.cursor.copy());
                }

                // A node with a child is pushed into. When its child chain ends, popState sets it
                // straight to state 2, so acceptToken only runs for a childless node whose
                // isTypeLeaf is true; a childless non-leaf goes directly to state 2.
                if (proceed) {
                    NodeCursor child;
                    if (!(child = this.stackTop.cursor.getLastChild().copy()).isNil()) {
                        this.stackTop.state = 1;
                        this.pushState(child.copy());
                    } else if (this.stackTop.cursor.isTypeLeaf()) {
                        this.stackTop.state = 1;
                    } else {
                        this.stackTop.state = 2;
                    }
                } else {
                    // A failed check drops the node: popState moves on to its next sibling or
                    // finishes the parent, and neither acceptToken nor the post-visit hook runs
                    // for it.
                    this.popState();
                }
            } else if (this.stackTop.state == 1) {
                // Until acceptToken returns true the frame stays in state 1 and the same node is
                // asked again on the next pass.
                if (this.acceptToken(this.stackTop.cursor.copy())) {
                    this.stackTop.state = 2;
                }
            } else {
                // Post-visit: the tag picks the hook that reports the finished node; tags without
                // a case report nothing.
                switch(this.stackTop.cursor.getTag()) {
                case 1:
                    this.stackTop.cursor.copy();
                    break;
                case 2:
                    this.onText(this.stackTop.cursor.copy());
                    break;
                case 3:
                    this.onBlockEnd(this.stackTop.cursor.copy());
                    break;
                case 4:
                    this.stackTop.cursor.copy();
                    this.onNewline();
                    break;
                default:
                    break;
                case 6:
                    this.onBlockBegin(this.stackTop.cursor.copy());
                    break;
                case 7:
                    this.stackTop.cursor.copy();
                    this.onFlush();
                    break;
                case 8:
                    this.onComment(this.stackTop.cursor.copy(), this.stackTop.siblingIndex);
                    break;
                case 9:
                    this.stackTop.cursor.copy();
                    break;
                case 13:
                    this.onProcessingInstruction(this.stackTop.cursor.copy(), this.stackTop.siblingIndex);
                    break;
                case 14:
                    this.onCdata(this.stackTop.cursor.copy());
                    break;
                case 15:
                    this.onValue(this.stackTop.cursor.copy());
                    break;
                case 16:
                    this.onTag(this.stackTop.cursor.copy());
                    break;
                case 18:
                    this.onEntity(this.stackTop.cursor.copy());
                    break;
                case 19:
                    this.onAttribute(this.stackTop.cursor.copy(), this.stackTop.siblingIndex);
                    break;
                case 24:
                    this.stackTop.cursor.copy();
                    break;
                case 26:
                    this.onSpan(this.stackTop.cursor.copy(), this.stackTop.siblingIndex);
                    break;
                case 27:
                    this.stackTop.cursor.copy();
                    break;
                case 28:
                    this.stackTop.cursor.copy();
                    break;
                case 30:
                    this.onDoctype(this.stackTop.cursor.copy());
                    break;
                case 32:
                    this.onDeclaration(this.stackTop.cursor.copy());
                }

                // The node is done. Below depth 0, popState resumes the parent frame; at depth 0,
                // state 3 ends the loop.
                this.stackTop.state = 3;
                if (this.depth != 0) {
                    this.popState();
                }
            }
        }

        if (this.stackTop.state == 3) {
            return true;
        } else {
            return false;
        }
    }

    public void dispose()
    {
        this.release(true);
    }

    /**
     * Must be called before parse. It stores the buffer, offset and content type and starts the
     * walk at the buffer's root node.
     */
    void open(ContentBuffer content, int offset, String contentType)
    {
        this.offset = offset;
        this.contentType = contentType;
        this.content = content;
        this.enter(this.content.rootNode().copy());
    }

    /**
     * Resets the stack to depth 0 and makes start the node to walk, in state 0. Old frames left in
     * stackBase are overwritten by later pushes.
     */
    private void enter(NodeCursor start)
    {
        this.depth = 0;
        start.assignTo(this.stackTop.cursor);
        this.stackTop.state = 0;
        start.assignTo(this.root);
    }

    /**
     * Called in state 1; returning false holds the frame in state 1.
     */
    protected boolean acceptToken(NodeCursor node)
    {
        return true;
    }

    /**
     * Sets the current cursor to the null node and drops the stack and buffer references.
     */
    protected void release(boolean disposing)
    {
        NodeCursor.nullNode.assignTo(this.stackTop.cursor);
        this.stackBase = null;
        this.content = null;
    }

    /**
     * The post-visit hooks below are empty by default. Each receives the finished node, and those
     * with an index also get its siblingIndex, the count of earlier siblings finished under the
     * same parent.
     */
    protected void onBlockBegin(NodeCursor node)
    {
    }

    protected void onBlockEnd(NodeCursor node)
    {
    }

    protected void onNewline()
    {
    }

    protected void onSpan(NodeCursor node, int index)
    {
    }

    protected void onText(NodeCursor node)
    {
    }

    protected void onAttribute(NodeCursor node, int index)
    {
    }

    protected void onEntity(NodeCursor node)
    {
    }

    protected void onValue(NodeCursor node)
    {
    }

    protected void onTag(NodeCursor node)
    {
    }

    protected void onFlush()
    {
    }

    protected void onComment(NodeCursor node, int index)
    {
    }

    protected void onCdata(NodeCursor node)
    {
    }

    protected void onProcessingInstruction(NodeCursor node, int index)
    {
    }

    protected void onDoctype(NodeCursor node)
    {
    }

    protected void onDeclaration(NodeCursor node)
    {
    }

    /**
     * Walks again from the node last passed to open, with an empty stack.
     */
    protected void restart()
    {
        this.enter(this.root.copy());
    }

    /**
     * Pre-visit checks default to true, so every node is descended into. A subclass returns false
     * to skip a node together with its children and its post-visit hook.
     */
    protected boolean matchToken(NodeCursor node, int index)
    {
        return true;
    }

    protected boolean checkEnd(NodeCursor node)
    {
        return true;
    }

    protected boolean hasPendingEnd()
    {
        return false;
    }

    protected void onClose()
    {
    }

    protected void onSkip(NodeCursor node, int index)
    {
    }

    protected void onTail(NodeCursor node)
    {
    }

    protected boolean matchSpan(NodeCursor node, int index)
    {
        return true;
    }

    protected boolean checkStart(NodeCursor node)
    {
        return true;
    }

    protected boolean checkName(NodeCursor node)
    {
        return true;
    }

    protected boolean checkValue(NodeCursor node)
    {
        return true;
    }

    protected boolean checkAttribute(NodeCursor node)
    {
        return true;
    }

    protected boolean checkText(NodeCursor node)
    {
        return true;
    }

    protected boolean checkComment(NodeCursor node)
    {
        return true;
    }

    protected boolean matchAll(NodeCursor node, int index)
    {
        return true;
    }

    protected boolean checkEntity(NodeCursor node)
    {
        return true;
    }

    protected boolean matchChar(NodeCursor node, int index)
    {
        return true;
    }

    protected boolean checkDeclaration(NodeCursor node)
    {
        return true;
    }

    protected boolean checkProcessingInstruction(NodeCursor node)
    {
        return true;
    }

    /**
     * Captures the next sibling first, because once the parent frame is restored stackTop no
     * longer points at the finished node.
     */
    private void popState()
    {
        NodeCursor next = this.stackTop.cursor.getNextSibling().copy();
        if (this.depth != 0) {
            // clear the "on stack" flag of the finished node
            this.content.nodePool[this.stackTop.cursor.getIndex()].flags = (byte)(this.content.nodePool[this.stackTop.cursor.getIndex()].flags & 253);
            this.stackBase[--this.depth].copyTo(this.stackTop);
        }

        // Counts the finished child on the parent, and that count becomes the next sibling's
        // siblingIndex; after two children finish, the third is pushed with siblingIndex 2.
        ++this.stackTop.childCount;
        // With a next sibling the walk continues there; otherwise the parent has no more children
        // and moves to state 2 for its post-visit hook.
        if (!next.isNil()) {
            this.pushState(next.copy());
            return;
        }

        this.stackTop.state = 2;
    }

    /**
     * Saves the current frame and makes node the new current frame in state 0.
     */
    private void pushState(NodeCursor node)
    {
        // The stack starts with 32 frames and doubles when full, so the 33rd push copies 32 frames
        // into a 64-slot array.
        if (this.stackBase == null) {
            this.stackBase = (ContentParser.ParseFrame[]) SubnodeRecord.createArray(ContentParser.ParseFrame.class, 32);
        } else if (this.depth == this.stackBase.length) {
            ContentParser.ParseFrame[] grown = (ContentParser.ParseFrame[]) SubnodeRecord.createArray(ContentParser.ParseFrame.class, this.stackBase.length << 1);
            SubnodeRecord.copyArray(this.stackBase, 0, grown, 0, this.depth);
            this.stackBase = grown;
        }

        // copyTo writes into the frame already held in the slot, so every slot must hold a
        // ParseFrame object.
        this.stackTop.copyTo(this.stackBase[this.depth++]);
        node.assignTo(this.stackTop.cursor);
        this.stackTop.state = 0;
        // The new frame's siblingIndex is how many siblings its parent has finished so far, and
        // its own child count starts at 0.
        this.stackTop.siblingIndex = this.stackTop.childCount;
        this.stackTop.childCount = 0;
        // mark the node as being on the stack
        this.content.nodePool[node.getIndex()].flags = (byte)(this.content.nodePool[node.getIndex()].flags | 2);
    }

    /**
     * One level of the walk: the node, its state, its position among its siblings and how many of
     * its own children have finished.
     */
    private static class ParseFrame extends Struct
    {

        byte state;
        NodeCursor cursor = new NodeCursor();
        int siblingIndex;
        int childCount;

        public ParseFrame()
        {
            super();
        }

        /**
         * Copies field by field into an existing frame; the cursor is assigned into the target's
         * own cursor, not shared.
         */
        public final void copyTo(ContentParser.ParseFrame target)
        {
            target.state = this.state;
            this.cursor.assignTo(target.cursor);
            target.siblingIndex = this.siblingIndex;
            target.childCount = this.childCount;
        }

        private ContentParser.ParseFrame duplicate()
        {
            ContentParser.ParseFrame copy = new ContentParser.ParseFrame();
            this.copyTo(copy);
            return copy;
        }

        public Object clone()
        {
            return this.duplicate();
        }

        /**
         * Frames are equal when their states, cursors, sibling indexes and child counts all match.
         */
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectUtil.referenceEquals((Object)null, obj)) {
                return false;
            } else if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof ContentParser.ParseFrame)) {
                return false;
            } else {
                ContentParser.ParseFrame other = (ContentParser.ParseFrame)obj;
                if (other.state == this.state && ObjectUtil.equals(other.cursor, this.cursor) && other.siblingIndex == this.siblingIndex && other.childCount == this.childCount) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        public Object Clone()
        {
            return this.duplicate();
        }

        public void CloneTo(Object obj)
        {
            this.copyTo((ContentParser.ParseFrame)obj);
        }
    }
}
