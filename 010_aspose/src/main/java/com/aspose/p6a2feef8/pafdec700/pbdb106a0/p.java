/*
 * Builds a node's item list by draining a line iterator, then hands a word breaker to one break
 * node and sets each node through do__2. case_ must run before do__10 or do__7, because it is the
 * only place that creates both helpers from the source. If the iterator yields nothing, a group
 * with one sentinel is added. The do__2 override repeats the break search on each sub-range it
 * returns.
 */
package com.aspose.p6a2feef8.pafdec700.pbdb106a0;

import com.aspose.p6a2feef8.pafdec700.av;
import com.aspose.p6a2feef8.pafdec700.aw;
import com.aspose.p6a2feef8.pafdec700.bw;
import com.aspose.p6a2feef8.pafdec700.bx;
import com.aspose.p6a2feef8.pafdec700.cl;
import com.aspose.p6a2feef8.pafdec700.cm;
import com.aspose.slides.Collections.ArrayList;

public class p extends z
{
    private com.aspose.p6a2feef8.p2cbca448.pa2137a2a.m sourceNode;
    /**
     * Null until case_ runs. do__10 binds it to this object and do__7 binds it to byte_().
     */
    private z lineIterator;
    private com.aspose.p6a2feef8.pafdec700.ak wordBreaker;
    /**
     * Stays null unless do__10 produced no items. Inside a group, findBreakItem accepts it even
     * when goto_() is true.
     */
    private com.aspose.p6a2feef8.pafdec700.ap sentinel;

    public p(com.aspose.p6a2feef8.p2cbca448.pa2137a2a.m source) {
        super(source);
        this.sourceNode = source;
    }

    @Override
    public void case_() {
        this.lineIterator = new v(this.sourceNode.strictfp_());
        this.wordBreaker = new com.aspose.p6a2feef8.pafdec700.ak(this.sourceNode.volatile_());
    }

    @Override
    public ArrayList do__10(av state, int index) {
        this.lineIterator.do__4(this);
        this.lineIterator.case_();
        this.wordBreaker.do__4(this);
        this.wordBreaker.case_();
        ArrayList items = new ArrayList();

        while (!this.lineIterator.else_()) {
            ArrayList lineItems = this.lineIterator.do__10(state, index);
            if (lineItems != null) {
                items.addRange(lineItems);
            }
        }

        // With no items at all, one group holding a single ab is added, so the list is never empty
        // and the break search has a node to pick.
        if (items.size() == 0) {
            com.aspose.p6a2feef8.pafdec700.at emptyGroup = new com.aspose.p6a2feef8.pafdec700.al();
            this.sentinel = new ab(0, null, null, true);
            emptyGroup.addItem(this.sentinel);
            items.addItem(emptyGroup);
        }

        this.do__5(true);
        this.findBreakItem(items);
        com.aspose.p6a2feef8.m groups = new com.aspose.p6a2feef8.a(items);

        Object firstSlot = null;
        Object secondSlot = null;
        Object thirdSlot = null;

        while (groups.if__2()) {
            // Every top-level entry is cast to at here, so each must be one or the cast throws.
            com.aspose.p6a2feef8.pafdec700.at group = (com.aspose.p6a2feef8.pafdec700.at)groups.for_();
            com.aspose.p6a2feef8.m nodes = new com.aspose.p6a2feef8.a(group);

            while (nodes.if__2()) {
                bw node = (com.aspose.p6a2feef8.pafdec700.ap)nodes.for_();
                node.do__2(this.do__12(new bx(this, node.class_())));
            }
        }

        return items;
    }

    @Override
    public ArrayList do__2(ArrayList items, int start, int count) {
        ArrayList result = super.do__2(items, start, count);
        this.findBreakItem(result);
        return result;
    }

    @Override
    public void do__7(cm callbacks, av state) {
        ArrayList nodes = new ArrayList();

        while (callbacks.if__2()) {
            cl callback = (cl)callbacks.for_();
            if (callback != null && callback.for__2() != null) {
                nodes.addItem(callback.for__2());
            }
        }

        // Unlike do__10, the iterator is bound to byte_() here, and children receive a new av
        // built from the caller's state.
        this.lineIterator.do__4(this.byte_());
        av childState = new av(state);
        cm childCallbacks = new cm(new com.aspose.p6a2feef8.a(nodes));

        // After each child, childState is given its own break_() value. Then do__4(256, true) runs
        // before try_() fetches the next node, and the loop ends when try_() returns null.
        for(aw node; (node = childCallbacks.try_()) != null; childState.do__4(256, true)) {
            node.do__7(childCallbacks, childState);
            childState.do__7(childState.break_());
        }

    }

    // Walks the items backwards and hands wordBreaker to the last matching ab
    private void findBreakItem(ArrayList items) {
        ab found = null;
        com.aspose.p6a2feef8.m groups = new com.aspose.p6a2feef8.a(items, items.size());

        while (groups.int_() && found == null) {
            Object entry = groups.new_();
            // Top-level ap entries match whenever they are ab, without the goto_() test applied
            // inside groups. Any other entry is taken to be an at.
            if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(entry, com.aspose.p6a2feef8.pafdec700.ap.class)) {
                com.aspose.p6a2feef8.pafdec700.ap node = (com.aspose.p6a2feef8.pafdec700.ap)entry;
                if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(node, ab.class)) {
                    found = (ab)node;
                }
            } else {
                com.aspose.p6a2feef8.pafdec700.at group = (com.aspose.p6a2feef8.pafdec700.at)entry;
                com.aspose.p6a2feef8.m nodes = new com.aspose.p6a2feef8.a(group, group.size());

                while (nodes.int_() && found == null) {
                    com.aspose.p6a2feef8.pafdec700.ap node = (com.aspose.p6a2feef8.pafdec700.ap)nodes.new_();
                    // && binds tighter than ||, so this reads (ab and not goto_()) or the
                    // sentinel. The sentinel was built as an ab, so the cast holds.
                    if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(node, ab.class) && !node.goto_() || node == this.sentinel) {
                        found = (ab)node;
                    }
                }
            }
        }

        if (found != null) {
            found.do__5(this.wordBreaker);
        }

    }
}
