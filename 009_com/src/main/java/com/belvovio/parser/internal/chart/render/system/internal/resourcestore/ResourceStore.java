/*
 * Holds the resources gathered for one rendering pass: an ordered list of entries plus two
 * integer-keyed tables, one of resource objects and one of image streams.
 */
package com.belvovio.parser.internal.chart.render.system.internal.resourcestore;

import com.belvovio.parser.internal.chart.render.system.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.system.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.system.internal.resourceobjects.ResourceObject;
import com.belvovio.parser.internal.chart.render.system.internal.resourceentries.ResourceEntry;
import com.belvovio.parser.internal.io.streams.BaseStream;

public final class ResourceStore {
    /**
     * Each collection is created once and never replaced. Every getter returns the live instance,
     * so callers add, look up and remove through it directly.
     */
    private final GenericList<ResourceEntry> entries = new GenericList<ResourceEntry>();
    private final Dictionary<Integer, ResourceObject> objectTable = new Dictionary<Integer, ResourceObject>();
    private final Dictionary<Integer, BaseStream> imageTable = new Dictionary<Integer, BaseStream>();

    public final GenericList<ResourceEntry> getEntries() {
        return entries;
    }

    public final Dictionary<Integer, ResourceObject> getObjectTable() {
        return objectTable;
    }

    public final Dictionary<Integer, BaseStream> getImageTable() {
        return imageTable;
    }
}
