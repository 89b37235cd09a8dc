/*
 * Confirms candidate regions in parallel. Parallelizer calls apply once per slot, and each slot
 * takes a strided share of the candidates. It rescans around each candidate vertically and along
 * both diagonals, and keeps only candidates that get matches in all three directions. The result
 * is a new region built from all the matched circles, with its center refined. Each slot gathers
 * results locally and appends them to the shared list under the slot lock.
 */
package com.belvovio.parser.internal.barcode.locate;

import com.belvovio.parser.internal.licensing.internal.detect.Circle;
import com.belvovio.parser.internal.licensing.internal.detect.Region;
import com.belvovio.parser.internal.licensing.internal.detect.RegionBuilder;
import com.belvovio.parser.internal.licensing.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.licensing.internal.imaging.Bitmap;
import com.belvovio.parser.internal.licensing.internal.parallel.ParallelBody;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

class ParallelScan implements ParallelBody {
    private List<Region> regions;
    private Bitmap bitmap;
    private CancelToken progress;
    private boolean fast;

    public ParallelScan(Bitmap bitmap, List<Region> regions, boolean fast, CancelToken progress) {
        this.regions = regions;
        this.bitmap = bitmap;
        this.progress = progress;
        this.fast = fast;
    }

    /**
     * Shared by all slots and written only inside the synchronized block in apply.
     */
    List<Region> results = new ArrayList<>();

    public List<Region> collect() {
        // With no candidates, returns the empty list without starting parallel work.
        if (regions.size() <= 0)
            return results;

        progress.checkCancelled(true);

        Parallelizer.instance.run(regions.size(), this);

        progress.checkCancelled(true);

        return results;
    }

    @Override
    public void apply(Slot slot) {
        List<Region> regions = new ArrayList<>();

        // Slots stride through the candidates. For example, with 4 slots, slot 1 handles
        // candidates 1, 5, 9 and so on.
        for (int i = slot.index; i < this.regions.size(); i += slot.count) {
            Rectangle3 centerRect = BarcodeScanner.centeredRect(this.regions.get(i).center, this.regions.get(i).size);
            Rectangle3 bottomRect = BarcodeScanner.bottomRect(this.regions.get(i).center, this.regions.get(i).size);

            List<Circle> filter = new ArrayList<>();
            filter.addAll(this.regions.get(i).circles);

            // a region is kept only if every further scan direction confirms it
            List<Circle> curFilter = BarcodeScanner.selectRegions(BarcodeScanner.scanDirection(bitmap, bottomRect, BarcodeScanner.ScanDirection.Vertical, fast, progress), this.regions.get(i).center, this.regions.get(i).circumradius, this.regions.get(i).size);
            if (curFilter.size() == 0)
                continue;

            filter.addAll(curFilter);

            curFilter = BarcodeScanner.selectRegions(BarcodeScanner.scanDirection(bitmap, centerRect, BarcodeScanner.ScanDirection.DiagonalPi4, fast, progress), this.regions.get(i).center, this.regions.get(i).circumradius, this.regions.get(i).size);
            if (curFilter.size() == 0)
                continue;

            filter.addAll(curFilter);
            curFilter = BarcodeScanner.selectRegions(BarcodeScanner.scanDirection(bitmap, centerRect, BarcodeScanner.ScanDirection.Diagonal3Pi4, fast, progress), this.regions.get(i).center, this.regions.get(i).circumradius, this.regions.get(i).size);
            if (curFilter.size() == 0)
                continue;

            filter.addAll(curFilter);

            // Builds a new region from the candidate's circles plus all three confirmed sets,
            // replacing the candidate instead of changing it.
            Region region = RegionBuilder.build(filter);
            RegionBuilder.adjust(region, bitmap, 1);
            BarcodeScanner.refineRegion(region, bitmap, progress);
            regions.add(region);
        }

        // Only the append to the shared list is locked, so slots scan without waiting on each
        // other.
        synchronized (slot.lock) {
            results.addAll(regions);
        }
    }
}
