package com.belvovio.parser.internal.c.a.pd.internal.content;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;

/// <!summary>
/// Keeps a list of collected states so that they can be applied again.
/// </!summary>
public class StateTracker {
    /**
     * collect and apply both use this one list, so states stay in it until clear is called.
     */
    private Future2<ElementCollection> entries
            = new Future2<ElementCollection>();

    /// <!summary>
    /// Applies all kept states to the specified object.
    /// </!summary>
    public void apply(CellsProduct obj) {
        // Passes the list itself, not a copy, so changes made by the callee show up here.
        obj.applyStates(entries);
    }

    public void clear() {
        entries.clear();
    }

    /// <!summary>
    /// Collects the states of the specified container into the list.
    /// </!summary>
    public void collect(NamesContainer action) {
        // Fills the list that later apply calls pass on.
        action.getTree().collectStates(entries);
    }
}
