/*
 * Holds the ordered list of TIFF probes and runs them against one offset until one succeeds. The
 * static block fills the list once, from DirectProbe through PlainProbe. readOffsets walks it in
 * that order, passing the same result list to each probe through a one-element array.
 */
package com.belvovio.parser.internal.tiffprobe;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;

import java.util.Iterator;

public final class ProbeRegistry {

    static {
        ItemList<TiffProbe> tmp = new ItemList<TiffProbe>();

        tmp.addItem(new DirectProbe());
        tmp.addItem(new DefaultProbe());
        tmp.addItem(new ByteOrderProbe());
        tmp.addItem(new SwitchProbeA());
        tmp.addItem(new LookupProbe());
        tmp.addItem(new SwitchProbeB());
        tmp.addItem(new PlainProbe());

        probes = tmp;
    }

    /**
     * Public and non-final, so other code can replace or reorder the list, and the order decides
     * which probe's reading wins.
     */
    public static ItemList<TiffProbe> probes;

    // Tries each probe in turn; returns the entries of the first one that succeeds, or null.
    public static TiffTag[] readOffsets(TiffDataReader stream, long offset) {
        ItemList<TiffTag> result = new ItemList<TiffTag>();
        Iterator iterator = probes.getEnumerator();
        try {
            while (iterator.hasNext()) {
                TiffProbe probe = (TiffProbe) iterator.next();
                // The holder array lets a probe swap in a different list; reading holder[0] back
                // picks up any replacement.
                ItemList[] holder = new ItemList[]{result};
                boolean found = probe.probe(stream, offset, holder);
                result = holder[0];
                if (found) {
                    return result.toArray(new TiffTag[0]);
                }
            }

            return null;
        } finally {
            // Disposes the iterator when it supports it, whether a probe succeeded or all of them
            // returned false.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

}
