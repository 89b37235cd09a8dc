/*
 * Holds ordered handlers and runs the first that accepts a context; handlers continue by calling
 * runAfter themselves, so the calls nest on the stack.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.c.a.pd.internal.collections.CollectionBase;

public class HandlerChain extends CollectionBase {
    public void insertHandler(int index, Handler item) {
        item.setChain(this);
        super.insertItem(index, item);
    }

    public void run(HandlerContext context) {
        runAfter(context, null);
    }

    // Runs the first handler after start (or from the beginning) that accepts the context
    public void runAfter(HandlerContext context, Handler start) {
        int nextIndex = 0;
        if (start != null) {
            // Example: in the factory chain, a start at index 2 resumes the scan at index 3; a
            // start not in the chain runs nothing, and if no later handler accepts, the scan just
            // ends.
            nextIndex = indexOfItem(start);
            if (nextIndex == -1)
                return;
            nextIndex++;
        }

        for (int idx = nextIndex; idx < this.size(); idx++) {
            Handler handler = (Handler) this.get_Item(idx);
            if (handler.canHandle(context)) {
                handler.handle(context);
                break;
            }
        }
    }

    @Override
    public void insertItem(int index, Object item) {
        insertHandler(index, (Handler) item);
    }
}
