/*
 * Collects per-index drawing data for a page in five tag maps, three path-data maps and two
 * tracker maps, all keyed by integer index. The addOrMerge methods store the first entry for an
 * index and merge later entries into it, so one index ends up with a single combined entry. The
 * applyToTracker methods then pass a listener list to the tracker stored at an index.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;

class PageCache {
    
    private Dictionary<Integer, TagEntry> tagMapA = new Dictionary<>();
    private final Dictionary<Integer, PathDataBuilder> pathMapA = new Dictionary<>();
    private Dictionary<Integer, TagEntry> tagMapB = new Dictionary<>();
    private final Dictionary<Integer, PathDataBuilder> pathMapB = new Dictionary<>();
    private Dictionary<Integer, TagEntry> tagMapC = new Dictionary<>();
    private final Dictionary<Integer, RecordTracker> trackerMapA = new Dictionary<>();
    private Dictionary<Integer, TagEntry> tagMapD = new Dictionary<>();
    private final Dictionary<Integer, RecordTracker> trackerMapB = new Dictionary<>();
    private Dictionary<Integer, TagEntry> tagMapE = new Dictionary<>();
    private final Dictionary<Integer, PathDataBuilder> pathMapC = new Dictionary<>();

    public final Dictionary<Integer, TagEntry> getTagMapA() {
        return tagMapA;
    }

    public final Dictionary<Integer, PathDataBuilder> getPathMapA() {
        return pathMapA;
    }

    public final Dictionary<Integer, TagEntry> getTagMapC() {
        return tagMapC;
    }

    public final Dictionary<Integer, RecordTracker> getTrackerMapA() {
        return trackerMapA;
    }

    public final Dictionary<Integer, TagEntry> getTagMapD() {
        return tagMapD;
    }

    public final Dictionary<Integer, RecordTracker> getTrackerMapB() {
        return trackerMapB;
    }

    /**
     * Looks up the tracker stored at index in trackerMapB and hands the listener list to its
     * applyItems.
     */
    public final void applyToTrackerB(int index, GenericList<LayoutItem> listeners) {
        trackerMapB.get_Item(index).applyItems(listeners);
    }

    /**
     * Same as applyToTrackerB, but reads the tracker from trackerMapA.
     */
    public final void applyToTrackerA(int index, GenericList<LayoutItem> listeners) {
        trackerMapA.get_Item(index).applyItems(listeners);
    }

    public final Dictionary<Integer, TagEntry> getTagMapE() {
        return tagMapE;
    }

    public final Dictionary<Integer, PathDataBuilder> getPathMapC() {
        return pathMapC;
    }
    
    /**
     * The first builder for an index is stored as given. Later builders for that index are merged
     * into the stored one, so the stored builder is changed in place and the later argument is not
     * kept in the map.
     */
    public final void addOrMergePathA(int index, PathDataBuilder data) {
        if (!pathMapA.containsKey(index))
            pathMapA.addItem(index, data);
        else
            pathMapA.get_Item(index).merge(data);
    }
    
    public final void addOrMergePathB(int index, PathDataBuilder data) {
        if (!pathMapB.containsKey(index))
            pathMapB.addItem(index, data);
        else
            pathMapB.get_Item(index).merge(data);
    }
    
    /**
     * For an index already present, only the path data of the new tracker's content is merged into
     * the stored tracker's path data. The new tracker object itself is dropped, so none of its
     * other content is combined.
     */
    public final void addOrMergeTrackerA(int index, RecordTracker tracker) {
        if (!trackerMapA.containsKey(index))
            trackerMapA.addItem(index, tracker);
        else
            trackerMapA.get_Item(index).getContent().getPathData().merge(tracker.getContent().getPathData());
    }
    
    public final void addOrMergeTrackerB(int index, RecordTracker tracker) {
        if (!trackerMapB.containsKey(index))
            trackerMapB.addItem(index, tracker);
        else
            trackerMapB.get_Item(index).getContent().getPathData().merge(tracker.getContent().getPathData());
    }
    
    /**
     * Follows the same store-or-merge rule as addOrMergePathA, applied to pathMapC.
     */
    public final void addOrMergePathC(int index, PathDataBuilder data) {
        if (!pathMapC.containsKey(index))
            pathMapC.addItem(index, data);
        else
            pathMapC.get_Item(index).merge(data);
    }
}
