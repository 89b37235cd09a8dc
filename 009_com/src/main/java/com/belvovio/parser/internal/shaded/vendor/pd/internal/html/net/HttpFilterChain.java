package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.collections.ItemList;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.runtime.ValueConverter;

import java.util.Iterator;

/**
 * Represents a chain of HTTP modules which will be processed to create a
 * response for a given request.
 */
public class HttpFilterChain extends ItemList {
    /**
     * Inserts a new HTTP module at the desired position.
     *
     * @param index
     * The index where the module shall be inserted.
     * @param module
     * The module to be inserted.
     */
    public void insertFilter(int index, HttpModule module) {
        // The chain reference is set before the item is added, so the module can delegate as soon
        // as it is listed.
        module.setChain(this);
        super.insertItem(index, module);
    }

    /**
     * Processes the given context, starting at the first module of the chain.
     *
     * @param context
     * The context which contains the request.
     */
    public void process(IHttpContext context) {
        applyFrom(context, null);
    }

    /**
     * Passes the context to the first module after the given one that has no
     * filters or a matching filter.
     */
    public void applyFrom(IHttpContext context, HttpModule after) {
        int index = 0;

        if (after != null) {
            index = indexOfItem(after);

            // A module that is not in this chain ends processing silently, and no module runs.
            if (index == -1) {
                return;
            }

            index++;
        }

        // Only the first eligible module runs, and passing further is left to that module. An
        // empty chain, or one with no match, runs nothing.
        for (int i = index; i < size(); i++) {
            HttpModule module = (HttpModule) get_Item(i);
            // A module with no filters accepts every context.
            boolean result = module.getFilters().size() == 0;

            if (!result) {
                Iterator iterator = module.getFilters().getEnumerator();
                try {
                    while (iterator.hasNext()) {
                        if (((HttpFilter) iterator.next()).matches(context)) {
                            result = true;
                            break;
                        }
                    }
                } finally {
                    // Disposable iterators are released even when a filter throws.
                    if (ValueConverter.isType(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }

            if (result) {
                module.process(context);
                break;
            }
        }
    }

    @Override
    public void insertItem(int i, Object o) {
        // Plain inserts are routed through insertFilter so every module gets its chain reference;
        // an item that is not an HttpModule throws ClassCastException.
        insertFilter(i, (HttpModule) o);
    }
}
