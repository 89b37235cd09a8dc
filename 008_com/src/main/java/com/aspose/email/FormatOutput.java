/*
 * Walks a tree of FormatNode entries depth first as a resumable state machine, calling overridable
 * hooks as each node is entered and as it finishes. process drives the loop. checkTransition asks
 * a canHandleToken hook whether to enter a NotStarted node, advanceChild pushes its first child,
 * descend pops back and moves on to the next sibling, and dispatchCurrent runs the node's
 * handleToken hook when it ends. top is the live entry and stack holds saved copies of its
 * ancestors, so a paused walk keeps its place in these fields between process calls. start or
 * initialize must run before process, and each node pushed by pushState carries a flag bit in
 * context.nodes until it is popped.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.runtime.StructFactory;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class FormatOutput
{
    /**
     * Byte constants for the life of one walk entry, registered by name with the enum registry.
     * NotStarted comes before the enter check, Started while the node is entered, EndPending once
     * its end hook is due, and Ended after that hook has run.
     */
    protected static final class OutputState extends com.aspose.email.system.Enum
    {
        public static final byte NotStarted = 0;
        public static final byte Started = 1;
        public static final byte EndPending = 2;
        public static final byte Ended = 3;
        
        private OutputState() { }
        static
        {
            com.aspose.email.system.Enum.register(new SimpleEnum(OutputState.class, Byte.class)
            {
                {
                    addConstant("Ended", Ended);
                    addConstant("EndPending", EndPending);
                    addConstant("NotStarted", NotStarted);
                    addConstant("Started", Started);
                }
            });
        }
    }
    
    static
    {
        // Registers a factory that builds new OutputStackEntry objects for this type; pushState
        // creates its stack arrays through the same type lookup.
        com.aspose.email.internal.hu.ResponseCodeFormatter.registerFactory(OutputStackEntry.class, new StructFactory()
        {
            
            public OutputStackEntry create()
            {
                return new OutputStackEntry();
            }
            
            @Override
            public Object newInstance()
            {
                return create();
            }
        });
    }
    
    private String name;
    private Context context;
    private int options;
    /**
     * The entry being worked on is one object for the whole walk; pushes and pops copy fields into
     * and out of it rather than replacing it.
     */
    private OutputStackEntry top = new OutputStackEntry();
    /**
     * Saved copies of the ancestors of top, with slots 0 to stackDepth-1 in use; created lazily by
     * pushState.
     */
    private OutputStackEntry[] stack;
    private int stackDepth;
    /**
     * Copy of the node last given to initialize, kept so restartPending can begin the same walk
     * again.
     */
    private FormatNode buffer = new FormatNode();
    
    /**
     * Polled before every step of process; returning false pauses the walk with all state kept,
     * and the next process call resumes from the same entry.
     */
    boolean canContinue() { return true; }
    
    boolean isDone() { return false; }
    
    /**
     * The base version always throws InvalidOperationException; only an override gives it
     * behaviour.
     */
    void validate(EncodingProvider charIndexList)
    {
        throw new InvalidOperationException();
    }
    
    protected final String getName()
    {
        return name;
    }
    
    protected final Context getContext()
    {
        return context;
    }
    
    protected final int getOptions()
    {
        return options;
    }
    
    protected final OutputStackEntry getTop()
    {
        return top;
    }
    
    /**
     * Runs steps until the top entry reaches Ended or canContinue returns false, and returns true
     * only in the first case. Trace for a root R with childless, non-open children A and B: R is
     * entered and A pushed with index 0; A goes to EndPending, its hook runs, and descend pops to
     * R and pushes B with index 1; after B ends, descend finds no sibling and sets R to
     * EndPending; R's hook runs and, with stackDepth 0, the loop stops.
     */
    public boolean process()
    {
        while (canContinue() && getTop().state != OutputState.Ended)
        {
            switch (getTop().state)
            {
            case OutputState.NotStarted:
                // True enters the node; false skips its children and its end hook, because descend
                // moves straight to the next sibling. At the root, with nothing to pop, descend
                // instead sets the root itself to EndPending.
                if (checkTransition())
                {
                    advanceChild();
                    continue;
                }
                
                descend();
                continue;
            
            case OutputState.Started:
                // Only an open node with no children sits at the top in Started, because a node
                // with children comes back through descend, which sets EndPending. Such a node
                // stays Started, repeating this check, until acceptToken0 accepts it or
                // canContinue pauses the walk.
                if (matchesCurrent())
                {
                    top.state = OutputState.EndPending;
                }
                continue;
            
            default:
                dispatchCurrent();
                
                top.state = OutputState.Ended;
                
                // At depth zero the ended entry is the starting node itself, so nothing is popped
                // and the loop ends on Ended.
                if (stackDepth != 0)
                {
                    descend();
                }
                continue;
            }
        }
        
        return (getTop().state == OutputState.Ended);
    }
    
    /**
     * Stores context before initialize because pushState and popStack later index context.nodes
     * through it.
     */
    void start(Context context, int options, String name)
    {
        this.options = options;
        this.name = name;
        this.context = context;
        initialize(this.context.getRootNode().copy());
    }
    
    /**
     * Resets the walk to begin at the given node: depth goes to zero and the node becomes the
     * NotStarted top. The same node is also kept in buffer for restartPending.
     */
    final void initialize(FormatNode charIndexList)
    {
        stackDepth = 0;
        charIndexList.copyTo(top.buffer);
        top.state = OutputState.NotStarted;
        charIndexList.copyTo(buffer);
    }
    
    /**
     * Decides when a Started entry may move to EndPending. It receives a copy of the node and the
     * entry's index, which is its zero-based position among its siblings.
     */
    protected boolean acceptToken0(FormatNode charIndexList, int index) { return true; }
    
    /**
     * End hooks: dispatchCurrent calls the one matching the node type when a node leaves
     * EndPending, passing a copy of the node and its sibling index. The defaults do nothing.
     */
    protected void handleToken6(FormatNode charIndexList, int index) { }
    
    protected void handleToken3(FormatNode charIndexList, int index) { }
    
    protected void handleToken4(FormatNode charIndexList, int index) { }
    
    protected void handleToken26(FormatNode charIndexList, int index) { }
    
    protected void handleToken2(FormatNode charIndexList, int index) { }
    
    protected void handleToken19(FormatNode charIndexList, int index) { }
    
    protected void handleToken18(FormatNode charIndexList, int index) { }
    
    protected void handleToken15(FormatNode charIndexList, int index) { }
    
    protected void handleToken16(FormatNode charIndexList, int index) { }
    
    protected void handleToken24(FormatNode charIndexList, int index) { }
    
    protected void handleToken28(FormatNode charIndexList, int index) { }
    
    protected void handleToken1(FormatNode charIndexList, int index) { }
    
    protected void handleToken27(FormatNode charIndexList, int index) { }
    
    protected void handleToken7(FormatNode charIndexList, int index) { }
    
    protected void handleToken8(FormatNode charIndexList, int index) { }
    
    protected void handleToken14(FormatNode charIndexList, int index) { }
    
    protected void handleToken9(FormatNode charIndexList, int index) { }
    
    protected void handleToken13(FormatNode charIndexList, int index) { }
    
    protected void handleToken30(FormatNode charIndexList, int index) { }
    
    protected void handleToken32(FormatNode charIndexList, int index) { }
    
    /**
     * Starts the walk over from a copy of the node last given to initialize, dropping the current
     * position and all saved ancestors.
     */
    protected void restartPending() 
    {
        initialize(buffer.copy());
    }
    /**
     * Enter checks: checkTransition asks the matching one while a node is NotStarted. True enters
     * the node and false skips its children and end hook. All default to true except
     * canHandleToken4.
     */
    protected boolean canHandleToken6(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken3(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    /**
     * Because this returns false, a type-4 node below the root is skipped by default, and
     * handleToken4 is only reached for it once this is overridden.
     */
    protected boolean canHandleToken4(FormatNode charIndexList, int index)
    {
        return false;
    }
    
    /**
     * Hooks for types 23, 25, 22, 20 and 10: checkTransition calls them when the node is first met
     * and then skips the node. These types therefore get no enter check, no children and no end
     * hook.
     */
    protected void handleToken23(FormatNode charIndexList, int index)
    {
        
    }
    
    protected void handleToken25(FormatNode charIndexList, int index)
    {
        
    }
    
    protected void handleToken22(FormatNode charIndexList, int index)
    {
        
    }
    
    protected void handleToken20(FormatNode charIndexList, int index)
    {
        
    }
    
    protected void handleToken10(FormatNode charIndexList, int index)
    {
        
    }
    
    protected boolean canHandleToken26(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken2(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken19(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken18(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken15(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken16(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken24(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken28(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken1(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken27(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken7(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken8(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken14(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken9(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken13(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken30(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    protected boolean canHandleToken32(FormatNode charIndexList, int index)
    {
        return true;
    }
    
    
    /**
     * Applies acceptToken0 to the top entry; process uses it as the only way out of Started.
     */
    private boolean matchesCurrent()
    {
        return acceptToken0(getTop().buffer.copy(), getTop().index);
    }
    
    /**
     * Types with no case here, such as 23 or 10, finish without any hook.
     */
    private void dispatchCurrent()
    {
        switch (getTop().buffer.getNodeType())
        {
        case 26:
            handleToken26(getTop().buffer.copy(), getTop().index);
            return;
        case 18:
            handleToken18(getTop().buffer.copy(), getTop().index);
            return;
        case 13:
            handleToken13(getTop().buffer.copy(), getTop().index);
            return;
        case 32:
            handleToken32(getTop().buffer.copy(), getTop().index);
            return;
        case 6:
            handleToken6(getTop().buffer.copy(), getTop().index);
            return;
        case 27:
            handleToken27(getTop().buffer.copy(), getTop().index);
            return;
        case 8:
            handleToken8(getTop().buffer.copy(), getTop().index);
            return;
        case 16:
            handleToken16(getTop().buffer.copy(), getTop().index);
            return;
        case 19:
            handleToken19(getTop().buffer.copy(), getTop().index);
            return;
        case 9:
            handleToken9(getTop().buffer.copy(), getTop().index);
            return;
        case 1:
            handleToken1(getTop().buffer.copy(), getTop().index);
            return;
        case 24:
            handleToken24(getTop().buffer.copy(), getTop().index);
            return;
        case 28:
            handleToken28(getTop().buffer.copy(), getTop().index);
            return;
        case 15:
            handleToken15(getTop().buffer.copy(), getTop().index);
            return;
        case 7:
            handleToken7(getTop().buffer.copy(), getTop().index);
            return;
        case 4:
            handleToken4(getTop().buffer.copy(), getTop().index);
            return;
        case 2:
            handleToken2(getTop().buffer.copy(), getTop().index);
            return;
        case 30:
            handleToken30(getTop().buffer.copy(), getTop().index);
            return;
        case 3:
            handleToken3(getTop().buffer.copy(), getTop().index);
            return;
        case 14:
            handleToken14(getTop().buffer.copy(), getTop().index);
            return;
        }
    }
    
    /**
     * Makes the most recently saved ancestor the top again by copying it into the existing top
     * object. At depth zero it does nothing, which leaves the root entry in place.
     */
    private void popStack()
    {
        if (stackDepth != 0)
        {
            // clear bit 0x02 that pushState set on this node
            context.nodes[getTop().buffer.getIndex()].flags &= 0xfd;
            stack[--stackDepth].CloneTo(top);
        }
    }
    
    /**
     * Moves from the top entry to its next sibling. The sibling is read before popping, since
     * after popStack the top holds the parent. The parent's count then grows by one and becomes
     * the sibling's index in pushState; with no sibling, the parent has finished its children and
     * goes to EndPending. Example: leaving the second child (index 1) raises count from 1 to 2, so
     * the third child gets index 2.
     */
    private void descend()
    {
        FormatNode charIndexList = getTop().buffer.getNextSibling().copy();
        
        popStack();
        
        top.count++;
        
        if (!charIndexList.isNull())
        {
            pushState(charIndexList.copy());
        }
        else
        {
            top.state = OutputState.EndPending;
        }
    }
    
    /**
     * Saves a copy of top, then turns top into the new NotStarted child entry. The order matters:
     * top.index is read from top.count before count is reset, so the child takes the parent's
     * count as its index. The stack starts at 32 slots and doubles when full, copying the
     * stackDepth live entries, so a 33rd nested push grows it to 64.
     */
    private void pushState(FormatNode charIndexList)
    {
        if (stack == null)
        {
            stack = (OutputStackEntry[])(OutputStackEntry[])Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.ResponseCodeFormatter.getType(OutputStackEntry.class), 32));
        }
        else if (stackDepth == stack.length)
        {
            OutputStackEntry[] stack2 = (OutputStackEntry[])(OutputStackEntry[])Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.ResponseCodeFormatter.getType(OutputStackEntry.class), stack.length * 2));
            Array.copy(Array.boxing(stack), 0, Array.boxing(stack2), 0, stackDepth);
            stack = stack2;
        }
        
        // Copies into the slot object instead of storing top itself, because top is reused and
        // later writes would change the saved ancestor.
        getTop().CloneTo(stack[stackDepth++]);
        
        charIndexList.copyTo(top.buffer);
        top.state = OutputState.NotStarted;
        top.index = getTop().count;
        top.count = 0;
        
        // mark the node with bit 0x02 while it is on the stack
        context.nodes[charIndexList.getIndex()].flags |= 2;
    }
    
    /**
     * Enters the top node. With a first child, the node is marked Started and the child is pushed;
     * descend later sets the parent to EndPending after its last child. An open childless node
     * waits in Started for acceptToken0, and any other node goes straight to EndPending.
     */
    private void advanceChild()
    {
        FormatNode charIndexList = getTop().buffer.getFirstChild().copy();
        
        if (!charIndexList.isNull())
        {
            // State is set before pushState so the saved parent copy records Started.
            top.state = OutputState.Started;
            pushState(charIndexList.copy());
        }
        else if (getTop().buffer.isOpen())
        {
            top.state = OutputState.Started;
        }
        else
        {
            top.state = OutputState.EndPending;
        }
    }
    
    /**
     * Chooses by node type; a type with no case here is entered without asking any hook.
     */
    private boolean checkTransition()
    {
        switch (getTop().buffer.getNodeType())
        {
        case 2:
            return canHandleToken2(getTop().buffer.copy(), getTop().index);
        case 8:
            return canHandleToken8(getTop().buffer.copy(), getTop().index);
        case 4:
            return canHandleToken4(getTop().buffer.copy(), getTop().index);
        case 14:
            return canHandleToken14(getTop().buffer.copy(), getTop().index);
        case 13:
            return canHandleToken13(getTop().buffer.copy(), getTop().index);
        case 7:
            return canHandleToken7(getTop().buffer.copy(), getTop().index);
        case 3:
            return canHandleToken3(getTop().buffer.copy(), getTop().index);
        case 18:
            return canHandleToken18(getTop().buffer.copy(), getTop().index);
        case 6:
            return canHandleToken6(getTop().buffer.copy(), getTop().index);
        case 16:
            return canHandleToken16(getTop().buffer.copy(), getTop().index);
        case 30:
            return canHandleToken30(getTop().buffer.copy(), getTop().index);
        case 1:
            return canHandleToken1(getTop().buffer.copy(), getTop().index);
        case 24:
            return canHandleToken24(getTop().buffer.copy(), getTop().index);
        case 27:
            return canHandleToken27(getTop().buffer.copy(), getTop().index);
        case 9:
            return canHandleToken9(getTop().buffer.copy(), getTop().index);
        case 26:
            return canHandleToken26(getTop().buffer.copy(), getTop().index);
        case 15:
            return canHandleToken15(getTop().buffer.copy(), getTop().index);
        case 32:
            return canHandleToken32(getTop().buffer.copy(), getTop().index);
        case 28:
            return canHandleToken28(getTop().buffer.copy(), getTop().index);
        case 19:
            return canHandleToken19(getTop().buffer.copy(), getTop().index);
        case 23:
            handleToken23(getTop().buffer.copy(), getTop().index);
            return false;
        case 25:
            handleToken25(getTop().buffer.copy(), getTop().index);
            return false;
        case 10:
            handleToken10(getTop().buffer.copy(), getTop().index);
            return false;
        case 20:
            handleToken20(getTop().buffer.copy(), getTop().index);
            return false;
        case 22:
            handleToken22(getTop().buffer.copy(), getTop().index);
            return false;
        default:
            return true;
        }
    }
    
    /**
     * One walk position: state, the node, the node's index among its siblings, and count, the
     * number of its children finished so far. Each entry has its own FormatNode, and CloneTo
     * copies the node with copyTo into the target's buffer rather than assigning the reference.
     */
    protected static class OutputStackEntry extends Struct<OutputStackEntry>
    {

        public OutputStackEntry(){
            this.buffer = new FormatNode();
        }
        @Override
        public OutputStackEntry Clone()
        {
            OutputStackEntry place = new OutputStackEntry();
            CloneTo(place);
            return place;
        }
        
        @Override
        public Object clone()
        {
            return Clone();
        }
        byte state;
        FormatNode buffer;
        int index;
        int count;
        
        @Override
        public void CloneTo(OutputStackEntry source)
        {   
            source.state = this.state;
            this.buffer.copyTo(source.buffer);
            source.index = this.index;
            source.count = this.count;
        }
        
        private boolean sameAs(OutputStackEntry outputStackEntry)
        {
            return outputStackEntry.state == state
                && ObjectComparer.areEqual(outputStackEntry.buffer, buffer)
                && outputStackEntry.index == index
                && outputStackEntry.count == count;
        }
        
        /**
         * Uses the same four fields as sameAs, so equal entries hash alike. Example: count 2,
         * index 1, buffer hash h and state 3 give 31*(31*(31*(31+2)+1)+h)+3 = 984067 + 31h.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + count;
            result = prime * result + index;
            result = prime * result + ((buffer == null) ? 0 : buffer.hashCode());
            result = prime * result + state;
            return result;
        }
        
        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            
            if (!(obj instanceof OutputStackEntry))
            {
                return false;
            }
            
            return sameAs((OutputStackEntry)obj);
        }
        
        public static boolean equals(OutputStackEntry a, OutputStackEntry b){
            return a.equals(b);
        }
        
    }
}
