/*
 * Assigns object-table indices to WMF records and rewrites the indices stored in EMF records.
 * assignIndex and assignIndices give each index-holding record the lowest freed index or the next
 * new one, and a selecting record frees its index. assignIndex carries its state in an IndexState
 * across calls, while assignIndices uses fresh state for one list. maxIndex and maxIndexOf return
 * one more than the largest index, and remapIndices passes the index fields of chosen EMF record
 * types through a mapping array.
 */
package com.belvovio.parser.internal.metafile.paths;

import com.belvovio.parser.internal.core.lib.imaging.toolkit.collections.ColorSet;
import com.belvovio.parser.internal.emf.records.SelectRecord;
import com.belvovio.parser.internal.emf.records.FontRecord;
import com.belvovio.parser.internal.emf.records.MapModeRecord;
import com.belvovio.parser.internal.emf.records.FontCreateRecord;
import com.belvovio.parser.internal.emf.records.RegionRecord;
import com.belvovio.parser.internal.emf.records.RectangleRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.SetBkModeRecord;
import com.belvovio.parser.internal.emf.records.EmfRecordBr;
import com.belvovio.parser.internal.emf.records.ObjectHandleRecord;
import com.belvovio.parser.internal.emf.records.BrushRecord;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.imaging.emf.EmfRecordList;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexHolder;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectC;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.List;

/**
 * Indexes EMF record.
 */
public final class RecordIndexer {

    /**
     * Carries the freed indices and the next new index between separate assignIndex calls, so
     * records indexed one by one get the same numbers as a single assignIndices pass over the same
     * sequence.
     */
    public static class IndexState {
        ColorSet freeIndices = new ColorSet();
        int nextIndex = 0;
    }

    /**
     * The record must be a WmfRecord, or the cast throws.
     */
    public static void assignIndex(CloneableBase c, IndexState state) {
        state.nextIndex = assignObjectIndex((WmfRecord) c, state.nextIndex, state.freeIndices);
    }

    /**
     * Indices are assigned in list order with state that lives only for this call. Every element
     * must be a WmfRecord.
     */
    public static void assignIndices(List<?> list) {
        ColorSet reusedIndexes = new ColorSet();
        int nextIndex = 0;
        for (Object c : list) {
            nextIndex = assignObjectIndex((WmfRecord) (CloneableBase) c, nextIndex, reusedIndexes);
        }
    }

    /**
     * Elements that are not index holders give null from the cast and are skipped. For indices 0,
     * 3 and 2 the result is 4; an empty list, or one with only index 0 or negative indices, gives
     * 1.
     */
    public static int maxIndex(List list) {
        int max = 0;
        for (Object c : list) {
            WmfIndexHolder holder = TypeHelper.cast(c, WmfIndexHolder.class);
            if (holder != null && (holder.getIndex() > max)) {
                max = holder.getIndex();
            }
        }
        return max + 1; //return count, not index.
    }

    public static <T> int maxIndexOf(T[] array) {
        int max = 0;
        for (Object c : array) {
            if (c instanceof WmfIndexHolder) {
                WmfIndexHolder holder = (WmfIndexHolder) c;
                if (holder.getIndex() > max) {
                    max = holder.getIndex();
                }
            }
        }

        return max + 1; //return count, not index.
    }

    /**
     * For each record type listed, the field read here is passed through remapIndex and written
     * back. Records of any other type are left as they are.
     */
    public static void remapIndices(EmfRecordList records, int[] indexRemapping) {
        for (EmfRecord record : (Iterable<EmfRecord>) records) {
            switch (record.getType()) {
                case 37: {
                    SetBkModeRecord r = TypeHelper.cast(record, SetBkModeRecord.class);
                    r.setMode(remapIndex(indexRemapping, r.getMode()));
                    break;
                }
                case 38: {
                    BrushRecord r = TypeHelper.cast(record, BrushRecord.class);
                    r.setIndex(remapIndex(indexRemapping, r.getIndex()));
                    break;
                }
                case 39: {
                    ObjectHandleRecord r = TypeHelper.cast(record, ObjectHandleRecord.class);
                    r.setHandle(remapIndex(indexRemapping, r.getHandle()));
                    break;
                }
                case 40: {
                    MapModeRecord r = TypeHelper.cast(record, MapModeRecord.class);
                    r.setMode(remapIndex(indexRemapping, r.getMode()));
                    break;
                }
                case 49: {
                    FontRecord r = TypeHelper.cast(record, FontRecord.class);
                    r.setIndex(remapIndex(indexRemapping, r.getIndex()));
                    break;
                }
                case 50: {
                    EmfRecordBr r = TypeHelper.cast(record, EmfRecordBr.class);
                    r.setIndex(remapIndex(indexRemapping, r.getIndex()));
                    break;
                }
                case 71: {
                    RectangleRecord r = TypeHelper.cast(record, RectangleRecord.class);
                    r.setY(remapIndex(indexRemapping, r.getY()));
                    break;
                }
                case 82: {
                    FontCreateRecord r = TypeHelper.cast(record, FontCreateRecord.class);
                    r.setIndex(remapIndex(indexRemapping, r.getIndex()));
                    break;
                }
                case 94: {
                    SelectRecord r = TypeHelper.cast(record, SelectRecord.class);
                    r.setObjectId(remapIndex(indexRemapping, r.getObjectId()));
                    break;
                }
                case 95: {
                    RegionRecord r = TypeHelper.cast(record, RegionRecord.class);
                    r.setIndex(remapIndex(indexRemapping, r.getIndex()));
                    break;
                }
            }
        }
    }

    /**
     * In-range indices map to one more than the table entry, and out-of-range ones pass through
     * unchanged. For example, with map {2, 0}, index 0 becomes 3, index 1 becomes 1, and index 5
     * stays 5.
     */
    private static int remapIndex(int[] map, int index) {
        if (index < 0 || index >= map.length) {
            return index;
        } else {
            return map[index] + 1;
        }
    }

    /**
     * Gives an indexed object the lowest freed index, or a new one when none is free;
     * the index of a selecting object is released for reuse.
     */
    private static int assignObjectIndex(WmfRecord record, int nextIndex, ColorSet reusedIndexes) {
        WmfIndexHolder indexHolder = TypeHelper.cast(record, WmfIndexHolder.class);
        if (indexHolder != null) {
            final int[] reusedIndex = new int[]{-1};
            final int reusedIndexesCount = reusedIndexes.size();
            // Finds the smallest freed index; it stays -1 when none is free.
            for (int i = 0; i < reusedIndexesCount; i++) {
                final int reusedIndex1 = reusedIndexes.get(i);
                if (reusedIndex1 < reusedIndex[0] || reusedIndex[0] == -1) {
                    reusedIndex[0] = reusedIndex1;
                }
            }

            reusedIndexes.remove(reusedIndex[0]);

            // Use existing index
            if (reusedIndex[0] != -1) {
                reusedIndex[0] = reusedIndex[0];
            } else {
                // new one
                reusedIndex[0] = nextIndex++;
            }

            indexHolder.setIndex(reusedIndex[0]);
        } else {
            // A selecting record gets no index of its own: its index goes into the free set for
            // the next index holder.
            WmfObjectSelectC os = TypeHelper.cast(record, WmfObjectSelectC.class);
            if (os != null) {
                reusedIndexes.add(os.getIndex());
            }
        }
        return nextIndex;
    }
}
