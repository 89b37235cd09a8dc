/*
 * Renders every tile of a TileSource once for each distinct color mode, in two phases that each
 * run in parallel. Duplicate modes are dropped, and Gray, ARGBImage and ColorQuantization are
 * moved out of the list and rendered first. The remaining modes are rendered afterwards. The
 * cancel token is checked before each phase and inside the loops, and a cancelled run returns
 * without rendering further.
 */
package com.belvovio.parser.internal.c.a.b.internal.tiling;

import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.barcode.filter.ColorMode;
import com.belvovio.parser.internal.licensing.internal.parallel.ParallelBody;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;

import java.util.ArrayList;
import java.util.List;

public class TileRenderer {

    public static void renderTiles(TileSource source, CancelToken cancel, List<ColorMode> items) {
        if (cancel.checkCancelled(false)) return;

        List<ColorMode> colored = uniqueItems(items);
        List<ColorMode> padded = new ArrayList<ColorMode>();
        List<ColorMode> packed = new ArrayList<ColorMode>();

        packed.addAll(colored);
        // moveAll changes packed. Afterwards packed holds only the other modes, and padded holds
        // the moved modes in Gray, ARGBImage, ColorQuantization order; any mode that was not
        // requested is skipped.
        moveAll(packed, padded, new ColorMode[] {
                ColorMode.Gray,
                ColorMode.ARGBImage,
                ColorMode.ColorQuantization
        });

        if (cancel.checkCancelled(false)) return;

        ItemWorker packWorker = new ItemWorker(source, cancel, padded);
        packWorker.runParallel();

        if (cancel.checkCancelled(false)) return;

        ItemWorker colorWorker = new ItemWorker(source, cancel, packed);
        colorWorker.runParallel();
    }

    protected static void moveAll(List<ColorMode> source, List<ColorMode> target, ColorMode[] groups) {
        for (int i = 0; i < groups.length; ++i)
            moveGroup(source, target, groups[i]);
    }

    /**
     * List.remove(Object) drops only the first occurrence, which is enough because renderTiles
     * passes an already deduplicated list. The group is added to target only if it is not already
     * there.
     */
    protected static void moveGroup(List<ColorMode> source, List<ColorMode> target, ColorMode group) {
        int fromIndex = source.indexOf(group);
        if (0 <= fromIndex) {
            source.remove(group);
            int toIndex = target.indexOf(group);
            if (toIndex < 0) target.add(group);
        }
    }

    /**
     * Keeps the first occurrence of each mode, in the original order.
     */
    protected static List<ColorMode> uniqueItems(List<ColorMode> source) {
        List<ColorMode> items = new ArrayList<ColorMode>();

        for (int i = 0; i < source.size(); ++i)
            if (items.indexOf(source.get(i)) < 0)
                items.add(source.get(i));

        return items;
    }

    protected static class ItemWorker implements ParallelBody {

        public ItemWorker(TileSource source, CancelToken cancel, List<ColorMode> items) {
            this.items = items;
            this.source = source;
            this.cancel = cancel;
        }

        protected List<ColorMode> items;
        protected TileSource source;
        protected CancelToken cancel;

        public final void runParallel() {
            int count = items.size();
            if (0 >= count) return;

            // render all in parallel:
            Parallelizer.instance.run(count, this);
        }

        @Override
        public void apply(Slot slot) {
            int tiles = source.getCount();

            // Slots stride through the items. With 5 modes and 2 slots, slot 0 takes indices 0, 2
            // and 4, and slot 1 takes 1 and 3. The RenderResult of each call is not kept here.
            for (int i = slot.index ; i < items.size() && !cancel.checkCancelled(false); i += slot.count) {
                ColorMode mode = items.get(i);

                // preload all:
                for(int t = 0; t < tiles && !cancel.checkCancelled(false); ++t) {
                    // run task info each of the pages:
                    source.renderItem(t, mode, 0, false);
                }
            }
        }
    }
}
