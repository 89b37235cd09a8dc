/*
 * Finds barcode candidates in a bitmap by tracing edges into regions, normalizing them into
 * chains, splitting at junctions and filtering, and then decoding each remaining chain in
 * parallel. For each chain detectBasic tries a series of masks, and detectCached is tried only
 * when that fails, using a pool of chain indexes built from the scanned regions. Every mask is
 * decoded through makeDecodedCandidate or makeFallbackCandidate, and the first non-null candidate
 * for a chain is kept. resampleCandidates maps candidates found on a reduced image back by a
 * ratio, and parseFlagged prepares candidate text for flag parsing.
 */
package com.belvovio.parser.internal.c.a.b.internal.preprocessing;

import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.external.engine.barcode.internal.flags.FlagParser;
import com.belvovio.parser.internal.external.engine.barcode.internal.generic.Pair;
import com.belvovio.parser.internal.external.engine.barcode.internal.geometry.PointF;
import com.belvovio.parser.internal.external.engine.barcode.internal.imaging.Bitmap;
import com.belvovio.parser.internal.external.engine.barcode.internal.lists.PointList;
import com.belvovio.parser.internal.external.engine.barcode.internal.masks.BitmapCodes;
import com.belvovio.parser.internal.external.engine.barcode.internal.masks.Rect;
import com.belvovio.parser.internal.external.engine.barcode.internal.masks.RectSet;
import com.belvovio.parser.internal.external.engine.barcode.internal.masks.RectUtil;
import com.belvovio.parser.internal.external.engine.barcode.internal.masks.RegionMask;
import com.belvovio.parser.internal.external.engine.barcode.internal.masks.SetMask;
import com.belvovio.parser.internal.contour.filter.Chain;
import com.belvovio.parser.internal.external.engine.barcode.internal.outlines.ChainIndex;
import com.belvovio.parser.internal.contour.filter.ContourFilter;
import com.belvovio.parser.internal.contour.filter.JunctionFinder;
import com.belvovio.parser.internal.external.engine.barcode.internal.outlines.OutlineBuilder;
import com.belvovio.parser.internal.contour.filter.OutlineSegment;
import com.belvovio.parser.internal.contour.filter.SegmentAligner;
import com.belvovio.parser.internal.licensing.internal.parallel.ParallelBody;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.external.engine.barcode.internal.pooling.ObjectPool;
import com.belvovio.parser.internal.external.engine.barcode.internal.pooling.SimpleObjectPool;
import com.belvovio.parser.internal.external.engine.barcode.internal.postalcodes.PostalDecoder;
import com.belvovio.parser.internal.external.engine.barcode.internal.regions.ChainRegion;
import com.belvovio.parser.internal.external.engine.barcode.internal.regions.ContourScanner;
import com.belvovio.parser.internal.external.engine.barcode.internal.regions.EdgeRegion;
import com.belvovio.parser.internal.external.engine.barcode.internal.regions.EdgeTracer;
import com.belvovio.parser.internal.external.engine.barcode.internal.results.ResultUtil;
import com.belvovio.parser.internal.external.engine.barcode.internal.text.StringUtil;
import com.belvovio.parser.internal.external.engine.barcode.internal.textcodes.TextDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Barcode candidate region detection service
 */
public class CandidateFinder {

    /**
     * Each candidate is copied with the copy constructor and only the copy's points are replaced
     * through ResultUtil.resample with the given origin and ratio; output order follows the
     * source, and an empty source gives an empty list.
     */
    public static List<BarcodeCandidate> resampleCandidates(List<BarcodeCandidate> source, int originX, int originY, int ratio) {
        List<BarcodeCandidate> target = new ArrayList<BarcodeCandidate>();

        for (int i = 0; i < source.size(); i++) {
            BarcodeCandidate candidate = new BarcodeCandidate(source.get(i));
            target.add(candidate);

            for (int j = 0; j < candidate.data.size(); j++) {
                candidate.data.set(j, ResultUtil.resample(candidate.data.get(j), originX, originY, ratio));
            }
        }

        return target;
    }

    /**
     * Each stage consumes the previous stage's output, so the order is fixed; the regions from
     * ContourScanner.scan are also handed to detectAll, where they seed the chain index pool.
     */
    public static List<BarcodeCandidate> detectCandidates(Bitmap image, CancelToken cancelToken) {
        List<BarcodeCandidate> target = new ArrayList<BarcodeCandidate>();
        cancelToken.checkCancelled(true);
        List zones = EdgeTracer.trace(image, cancelToken);
        cancelToken.checkCancelled(true);
        List regions = ContourScanner.scan(zones, cancelToken);
        cancelToken.checkCancelled(true);
        List chains = ContourScanner.normalize(regions, 14, 14.0);
        cancelToken.checkCancelled(true);
        chains = JunctionFinder.findJunctions(chains, cancelToken);
        cancelToken.checkCancelled(true);
        chains = ContourFilter.filterContours(chains, image, cancelToken);
        cancelToken.checkCancelled(true);
        target.addAll(detectAll(chains, image, regions, cancelToken));
        return target;
    }

    /**
     * Rewrites the text with StringUtil.replace before FlagParser parses it; the pair holds the
     * text in first and, in second, whether a flag was found, which toResult uses to choose
     * FLAGGED.
     */
    public static Pair<String, Boolean> parseFlagged(String text) {
        text = StringUtil.replace(text, "", String.valueOf((char) 232));
        return FlagParser.parse(text);
    }

    /**
     * Wraps the chains in a BlockWorker and returns every candidate its slots collect.
     */
    protected static List<BarcodeCandidate> detectAll(List<Chain> chains, Bitmap image, List<EdgeRegion> zones, CancelToken cancelToken) {
        BlockWorker worker = new BlockWorker(image, chains, zones, cancelToken);
        return worker.execute();
    }

    /**
     * Returns null when the aligned rectangle is invalid. Otherwise it moves the rectangle to (5,
     * 5), keeping its size, tries the clipped rectangle mask first and then the region grid
     * dilated by 1, and returns the first decoded candidate. Only text codes are decoded here.
     */
    protected static BarcodeCandidate detectCached(Chain contour, Bitmap target, ObjectPool<ChainIndex> queue, CancelToken cancelToken) {
        BarcodeCandidate result = null;

        cancelToken.checkCancelled(true);
        // The outline is built with pooled ChainIndex objects from queue, which is what sets this
        // path apart from detectBasic.
        OutlineSegment outline = OutlineBuilder.buildOutline(contour, target, queue);

        Bitmap mask = null;
        Rect rect = null;

        cancelToken.checkCancelled(true);
        rect = SegmentAligner.align(outline, target);
        if (RectUtil.isValid(rect)) {
            rect = new Rect(5.0, 5.0, rect.width, rect.height);
            cancelToken.checkCancelled(true);
            mask = RegionMask.clipTo(outline, RegionMask.rectMask(outline, rect), target);
            result = makeDecodedCandidate(outline.toPointSet(), mask);
            if (null != result) {
                return result;
            }

            cancelToken.checkCancelled(true);
            RectSet grid = RectUtil.findRegions(outline, target, rect, false, true);
            mask = SetMask.dilate(grid, 1);
            result = makeDecodedCandidate(outline.toPointSet(), mask);
            if (null != result) {
                return result;
            }
        }
        return result;
    }

    /**
     * Tries its stages in order and returns the first decoded candidate. With a valid aligned
     * rectangle it tries five shifted masks from probeOffsets, then the region grid dilated and
     * then eroded by 1. With an invalid one it tries square masks sized from the rectangle's width
     * and height. In either case, when classifyOrientation returns 2, it tries a postal-code
     * decode on a rectangle from alignSegments. It returns null when every stage fails.
     */
    protected static BarcodeCandidate detectBasic(Chain contour, Bitmap target, CancelToken cancelToken) {
        BarcodeCandidate result = null;

        cancelToken.checkCancelled(true);
        OutlineSegment outline = OutlineBuilder.buildOutline(contour, target);
        ChainRegion segment = outline.toPointSet();

        RectSet bounds = null;
        Bitmap mask = null;
        Rect rect = null;

        cancelToken.checkCancelled(true);
        rect = SegmentAligner.align(outline, target);
        if (RectUtil.isValid(rect)) {
            // The rectangle keeps its size but is placed at (5, 5); the same area serves the
            // offset probe and the grid search.
            Rect area = new Rect(5.0, 5.0, rect.width, rect.height);

            bounds = null;
            mask = null;

            cancelToken.checkCancelled(true);
            result = probeOffsets(outline, area, target);
            if (null != result) {
                return result;
            }

            cancelToken.checkCancelled(true);
            // The grid is computed once and reused for both the dilated and the eroded mask.
            RectSet grid = RectUtil.findRegions(outline, target, area, false, true);
            mask = SetMask.dilate(grid, 1);
            result = makeDecodedCandidate(segment, mask);
            if (null != result) {
                return result;
            }

            cancelToken.checkCancelled(true);
            mask = SetMask.erode(grid, 1);
            result = makeDecodedCandidate(segment, mask);
            if (null != result) {
                return result;
            }
        }
        if (!RectUtil.isValid(rect)) {
            cancelToken.checkCancelled(true);
            List<Rect> rects = new ArrayList<Rect>();
            // Two square areas are tried, one with the aligned width as its side and one with the
            // height; each is kept only if RectUtil.isValid accepts it, so zero, one or two masks
            // are decoded.
            Rect area = new Rect(5.0, 5.0, rect.width, rect.width);

            cancelToken.checkCancelled(true);
            if (RectUtil.isValid(area)) {
                rects.add(area);
            }
            area = new Rect(5.0, 5.0, rect.height, rect.height);

            if (RectUtil.isValid(area)) {
                rects.add(area);
            }

            for (int i = 0; i < rects.size(); i++) {
                cancelToken.checkCancelled(true);
                mask = RegionMask.clipTo(outline, RegionMask.rectMask(outline, rects.get(i)), target);
                result = makeDecodedCandidate(segment, mask);
                if (null != result) {
                    return result;
                }
            }
        }

        // Reached whenever the earlier stages fail, whichever branch ran; only this stage uses
        // makeFallbackCandidate, so only it can yield a postal-code candidate, marked non-primary.
        if (2 == SegmentAligner.classifyOrientation(outline, target)) {
            cancelToken.checkCancelled(true);
            rect = SegmentAligner.alignSegments(outline, target, true, 2);
            cancelToken.checkCancelled(true);
            if (RectUtil.isCollapsed(rect)) {
                cancelToken.checkCancelled(true);
                rect = new Rect(5.0, 5.0, rect.width, rect.height);
                mask = null;
                mask = RegionMask.clipTo(outline, RegionMask.rectMask(outline, rect), target);
                result = makeFallbackCandidate(segment, mask);
                if (null != result) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Tries the mask unshifted and then moved by one unit each way, in the order (0,0), (-1,0),
     * (1,0), (0,-1), (0,1); the first shift whose mask decodes wins, so at most five masks are
     * built.
     */
    protected static BarcodeCandidate probeOffsets(OutlineSegment outline, Rect rect, Bitmap target) {
        BarcodeCandidate result = null;

        ChainRegion segment = outline.toPointSet();
        Bitmap mask = null;

        PointF center = new PointF(0.0f, 0.0f);
        PointF[] offsets = {
                center, new PointF(-1.0f, 0), new PointF(1.0f, 0),
                new PointF(0, -1.0f), new PointF(0, 1.0f)
        };

        for (int i = 0; i < offsets.length; i++) {
            PointF pt = offsets[i].copy();
            mask = RegionMask.clipTo(outline, RegionMask.offsetRectMask(outline, rect, 5.0, pt.getX(), pt.getY()), target);
            result = makeDecodedCandidate(segment, mask);
            if (null != result) {
                return result;
            }
        }
        return result;
    }

    /**
     * Returns null unless BitmapCodes sees a text code and TextDecoder yields a non-empty string;
     * a decoded candidate takes the given segment and is marked primary and not flipped.
     */
    protected static BarcodeCandidate makeDecodedCandidate(ChainRegion segment, Bitmap bitmap) {
        BarcodeCandidate result = null;

        if (!BitmapCodes.isTextCode(bitmap)) {
            return result;
        }
        String data = TextDecoder.decode(BitmapCodes.extractCode(bitmap), false);

        if (!StringUtil.isNullOrEmpty(data)) {
            result = new BarcodeCandidate(data, segment);
            result.flipped = false;
            result.primary = true;
            return result;
        }
        return result;
    }

    /**
     * Same pattern as makeDecodedCandidate but for postal codes through PostalDecoder, and the
     * candidate is marked non-primary.
     */
    protected static BarcodeCandidate makeFallbackCandidate(ChainRegion segment, Bitmap bitmap) {
        BarcodeCandidate result = null;

        if (!BitmapCodes.isPostalCode(bitmap)) {
            return result;
        }
        String data = PostalDecoder.decode(BitmapCodes.extractCode(bitmap), false);

        if (!StringUtil.isNullOrEmpty(data)) {
            result = new BarcodeCandidate(data, segment);
            result.flipped = false;
            result.primary = false;
            return result;
        }
        return result;
    }

    /**
     * Runs the per-chain detection across parallel slots; blocks, bitmap, regions and token are
     * fixed at construction, while results and cache are created by execute and then shared by
     * every slot, so apply depends on execute having set them first.
     */
    static class BlockWorker implements ParallelBody {

        private List<Chain> blocks;
        private Bitmap bitmap;
        private CancelToken token;
        private PointList<BarcodeCandidate> results;
        private List<EdgeRegion> regions;
        private ObjectPool<ChainIndex> cache;

        public BlockWorker(Bitmap bitmap, List<Chain> blocks, List<EdgeRegion> regions, CancelToken token) {
            this.bitmap = bitmap;
            this.blocks = blocks;
            this.regions = regions;
            this.token = token;
        }

        public PointList<BarcodeCandidate> execute() {
            results = new PointList<BarcodeCandidate>();
            token.checkCancelled(true);
            // The pool is built once per execute from the regions and shared by all slots for
            // detectCached.
            cache = new SimpleObjectPool<ChainIndex>(ChainIndex.create(regions));
            token.checkCancelled(true);
            Parallelizer.instance.run(blocks.size(), this);
            return results;
        }

        @Override
        public void apply(Slot slot) {
            BarcodeCandidate candidate = null;
            PointList<BarcodeCandidate> items = new PointList<BarcodeCandidate>();

            // Blocks are split by stride: with slot.count 4, slot index 1 handles blocks 1, 5, 9
            // and so on.
            for (int i = slot.index; i < blocks.size(); i += slot.count) {
                token.checkCancelled(true);
                candidate = null;
                candidate = detectBasic(blocks.get(i), bitmap, token);

                // detectCached runs only when detectBasic finds nothing for the block.
                if (null != candidate) {
                    items.add(candidate);
                    continue;
                }

                token.checkCancelled(true);
                candidate = detectCached(blocks.get(i), bitmap, cache, token);
                if (null != candidate) {
                    items.add(candidate);
                }
            }

            // Each slot gathers candidates in a local list and appends them to the shared results
            // in one step while holding slot.lock, so locking happens once per slot rather than
            // once per block.
            synchronized (slot.lock) {
                results.addAll(items);
            }
        }
    }
}
