/*
 * Breaks a list of TextSegments into lines that fit a width. makeRuns first groups consecutive
 * segments into Segment runs. A run ends after a blank segment, together with any blanks that
 * follow it, or where rowInfo's item index changes next to an entry that is not visible. clipRuns
 * then packs runs greedily into lines and splits any run that is too wide for a line of its own.
 * rowInfo is looked up at startIndex plus the local position, so the list can be a slice of a
 * longer sequence.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.ItemList;

import java.util.Iterator;
import java.util.List;

public class RunSplitter {

    private final ItemList<TextSegment> runList;
    private final RunItemMap rowInfo;
    private final int startIndex;

    public RunSplitter(List<TextSegment> runList, RunItemMap rowInfo) {
        this(ItemList.fromList(runList), rowInfo, 0);
    }

    public RunSplitter(ItemList<TextSegment> runList, RunItemMap rowInfo, int startIndex) {
        this.runList = runList;
        this.rowInfo = rowInfo;
        this.startIndex = startIndex;
    }

    public final ItemList<ItemList<TextSegment>> splitRuns(Size2 columnSize, int lineStart) {
        // A non-positive width turns wrapping off: all segments come back as one line.
        if (columnSize.getWidth() <= 0) {
            ItemList<ItemList<TextSegment>> splittedRuns = new ItemList<>();
            ItemList<TextSegment> row = new ItemList<>();
            row.addAll(runList);
            splittedRuns.addItem(row);
            return splittedRuns;
        }

        ItemList<Segment> runs = makeRuns(runList);
        // lineStart is passed as the width already taken on the first line.
        return clipRuns(runs, columnSize.copy(), lineStart);
    }

    private ItemList<Segment> makeRuns(ItemList<TextSegment> itemList) {
        ItemList<TextSegment> list = new ItemList<>();
        list.addAll(itemList);
        ItemList<Segment> sequence = new ItemList<>();
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            // Items already taken into an earlier run as trailing blanks are skipped.
            if (i >= start) {
                int absI = startIndex + i;
                if (LineTrimmer.isBlankSegment(list.get_Item(i)) && isRunVisible(absI)) {
                    // Example: segments A, blank, blank, B with the first blank at i 1:
                    // countSkippedItems returns 1, the run is A plus both blanks (length 1 - 0 + 1
                    // + 1 = 3), and start moves to 3.
                    int v = countSkippedItems(list, i + 1);
                    ItemList<TextSegment> range = list.getRange(start, i - start + v + 1);
                    Segment run = new Segment(range, start, true);
                    sequence.addItem(run);
                    start = i + 1 + v;
                } else if ((!isRunVisible(absI) || !isRunVisible(absI + 1)) && isBoundary(absI)) {
                    ItemList<TextSegment> range = list.getRange(start, i - start + 1);
                    Segment run = new Segment(range, start, false);
                    sequence.addItem(run);
                    start = i + 1;
                }
            }
        }

        if (list.size() - start > 0) {
            ItemList<TextSegment> range = list.getRange(start, list.size() - start);
            // Any trailing segments form the last run, flagged by the visibility of the last item.
            Segment run = new Segment(range, start, isRunVisible(startIndex + list.size() - 1));
            sequence.addItem(run);
        }

        return sequence;
    }

    private ItemList<ItemList<TextSegment>> clipRuns(ItemList<Segment> runs, Size2 bounds, int columnSizeWidth) {
        ItemList<ItemList<TextSegment>> splittedRuns = new ItemList<>();

        int runWidth = columnSizeWidth;
        ItemList<Segment> actualRun = new ItemList<>();

        Iterator<Segment> iterator = runs.getEnumerator();
        try {
            while (iterator.hasNext()) {
                Segment run = iterator.next();
                // The fit test uses the trimmed width, but the full width is added, so trailing
                // blanks can extend past the bounds without forcing a break. Example: bounds 100,
                // used 60, trimmed 35 and width 40 give 95, which fits, and used becomes 100.
                if (runWidth + run.getTrimmedWidth() <= bounds.getWidth()) {
                    runWidth += run.getWidth();
                    actualRun.addItem(run);
                } else {
                    if (actualRun.size() > 0) {
                        ItemList<TextSegment> current = Segment.join(actualRun);
                        splittedRuns.addItem(current);
                        actualRun.clear();
                        runWidth = 0 + run.getWidth();
                        actualRun.addItem(run);
                        // A run that fits on a fresh line stays pending; otherwise it falls
                        // through to be split.
                        if (runWidth <= bounds.getWidth()) {
                            continue;
                        }
                    }

                    // The run is wider than the bounds: put each clipped piece on its own line
                    Iterator<Segment> clips = Segment.split(run, bounds).getEnumerator();
                    try {
                        while (clips.hasNext()) {
                            Segment clip = clips.next();
                            // When the first line has a nonzero start offset and the very first
                            // run must be split, an empty line is emitted first so the pieces
                            // begin on new lines.
                            if (columnSizeWidth > 0 && actualRun.size() == 0 && splittedRuns.size() == 0) {
                                splittedRuns.addItem(new ItemList<TextSegment>());
                            }
                            ItemList<Segment> segmentList = new ItemList<>();
                            segmentList.addItem(clip);
                            ItemList<TextSegment> current = Segment.join(segmentList);
                            splittedRuns.addItem(current);
                        }
                    } finally {
                        if (TypeHelper.isInstanceOf(clips, Disposable.class)) {
                            ((Disposable) clips).dispose();
                        }
                    }

                    // After the pieces, the next run starts a fresh line with zero width.
                    actualRun.clear();
                    runWidth = 0;
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Flushes the last pending line.
        if (actualRun.size() > 0) {
            ItemList<TextSegment> current = Segment.join(actualRun);
            splittedRuns.addItem(current);
            actualRun.clear();
        }

        return splittedRuns;
    }

    /**
     * Number of blank segments from 'from' up to the first non-blank one, or up to the end of the
     * list.
     */
    private static int countSkippedItems(ItemList<TextSegment> runList, int from) {
        for (int i = from; i < runList.size(); i++) {
            if (!LineTrimmer.isBlankSegment(runList.get_Item(i))) {
                return i - from;
            }
        }

        return runList.size() - from;
    }

    private boolean isRunVisible(int index) {
        // An index with no rowInfo entry counts as visible; otherwise it is visible when
        // getColumn() is false.
        if (rowInfo.getItemAt(index) == null) {
            return true;
        }

        return !rowInfo.getItemAt(index).getColumn();
    }

    private boolean isBoundary(int index) {
        // True when the rowInfo item index at index differs from the one at index + 1.
        return rowInfo.getItemIndex(index) != rowInfo.getItemIndex(index + 1);
    }
}
