/*
 * Defers cache invalidation for font metrics sources while a batch is open. getOrCreate keeps one
 * tracker per owning context. beginBatch and endBatch raise and lower a nesting depth. track
 * either records a font or invalidates its cache at once. The begin and end calls must be paired.
 */
package com.belvovio.parser.internal.c.a.pd.text;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.SecurityContext;

import java.util.Iterator;

public class BatchTracker
{
    public static BatchTracker getOrCreate(SecurityContext owner) {

        if (owner.getBatchTracker() == null)
        {
            owner.setBatchTracker(new BatchTracker(owner));
        }
        return owner.getBatchTracker();
    }

    private SecurityContext owner;

    /**
     * Keyed by the font itself, so a font tracked several times in one batch is flushed once.
     */
    private Dictionary<FontMetricsSource, FontMetricsSource> pending = new Dictionary<FontMetricsSource, FontMetricsSource>();
    private int depth = 0;
    private int marker = Integer.MIN_VALUE;

    private BatchTracker(SecurityContext context)
    {
        setOwner(context);
    }

    private void setOwner(SecurityContext value)
    {
        owner = value;
    }

    public void beginBatch()
    {
        depth++;
    }

    public void endBatch()
    {
        depth--;
        // Only the outermost end flushes: after two begins, the first end leaves depth 1 and
        // invalidates nothing, and the second reaches 0 and flushes every recorded font.
        if (depth == 0)
        {
            Iterator iterator = pending.getKeys().iterator();
            while (iterator.hasNext())
            {
                flushItem((FontMetricsSource) iterator.next());
            }
            pending.clear();
        }
    }

    private static void flushItem(FontMetricsSource item)
    {
        // Fonts whose settings hold no cache are skipped.
        if (item.getFontSettings().getCache() != null)
            item.getFontSettings().getCache().invalidate();
    }

    public boolean isBatching()
    {
        return depth > 0;
    }

    void track(FontMetricsSource font) {
        if (isBatching())
        {
            pending.set_Item(font, font);
        }
        else
        {
            // when not batching, we flush immediately
            flushItem(font);
        }
    }
}
