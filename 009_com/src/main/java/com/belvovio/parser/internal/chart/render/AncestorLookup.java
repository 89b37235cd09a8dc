/*
 * Walks a ChartDocument's owner chain upward, starting with the given document itself, to find the
 * nearest ancestors of the requested types. Results come back through one-element arrays used as
 * out parameters. The combined lookups share one cursor, so a second search can begin where the
 * first one stopped.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.internal.types.TypeHelper;

class AncestorLookup
{
    /**
     * Returns true and leaves the nearest match in result[0]; a null container skips the loop and
     * gives false with result[0] null.
     */
    static <T> boolean findAncestor(Class<T> type, ChartDocument container, T[] result)
    {
        result[0] = null;
        for (ChartDocument cnt = container; cnt != null && result[0] == null; cnt = cnt.getOwner())
        {
            result[0] = TypeHelper.tryCast(cnt, type);
        }
        return result[0] != null;
    }

    // the container is searched starting from the found context holder
    static void findContextAndContainer(ChartDocument doc, DocumentContextHolder[] contextHolder, ChartContainer[] container)
    {
        ChartDocument cnt = doc;
        contextHolder[0] = null;
        for (; cnt != null && contextHolder[0] == null; cnt = cnt.getOwner())
            contextHolder[0] = TypeHelper.tryCast(cnt, DocumentContextHolder.class);

        // The for step has already moved cnt past the holder, so cnt is reset to let the holder
        // itself match ChartContainer; when no holder exists, cnt is already null and container[0]
        // stays null.
        if (contextHolder[0] != null)
            cnt = (ChartDocument) contextHolder[0];

        container[0] = null;
        for (; cnt != null && container[0] == null; cnt = cnt.getOwner())
            container[0] = TypeHelper.tryCast(cnt, ChartContainer.class);
    }

    static void findContainerAndSeries(ChartDocument doc, ChartContainer[] container, SeriesContainer[] series)
    {
        ChartDocument cnt = doc;
        container[0] = null;
        series[0] = null;
        // One walk finds the nearest node of each type, and both may be the same node; it stops
        // once both are set, and either may stay null.
        for (; cnt != null && (container[0] == null || series[0] == null); cnt = cnt.getOwner())
        {
            if (container[0] == null)
                container[0] = TypeHelper.tryCast(cnt, ChartContainer.class);
            if (series[0] == null)
                series[0] = TypeHelper.tryCast(cnt, SeriesContainer.class);
        }
    }
}
