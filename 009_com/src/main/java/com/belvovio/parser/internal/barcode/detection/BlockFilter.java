/*
 * Prunes lists of decoded barcode symbols in stages, and provides helpers to rank, sort and blank
 * them. filterBlocks computes a type rank over the whole input and applies per-type size filters.
 * Unless the scan is inverted, it then applies line, confidence and area filters and hands the
 * survivors to ResultConverter with a BestCandidateSelector. That selector reduces the list it is
 * given to one symbol, using rank, a weighted score, error counts and neighbours within fixed
 * tolerances. Each filter here builds a new list and leaves its input unchanged;
 * clearAmbiguousText instead edits symbols in place.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.external.engine.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.external.engine.barcode.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.external.engine.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.external.engine.barcode.internal.imaging.Bitmap;
import com.belvovio.parser.internal.external.engine.barcode.internal.math.IntCompare;
import com.belvovio.parser.internal.external.engine.barcode.internal.math.MathHelper;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/*package*/class BlockFilter {
	
	/**
	 * Runs the stages in a fixed order and checks the cancel token before each one. maxLevel is
	 * computed once from the input and passed unchanged to every rank filter. It is 4 whenever any
	 * input block has an unranked type, and below 4 only when every block is ranked. The inverted
	 * option skips everything after filterRotated, while strict skips only the area stage. The
	 * returned list is a new copy of the last stage's output.
	 */
	public static List<BarcodeSymbol> filterBlocks(List<BarcodeSymbol> blocks, BarcodeContext types, Bitmap bitmap, ScanOptions options) {
        options.tracker.checkCancelled(true);
        List<BarcodeSymbol> result = new ArrayList();
        int maxLevel = maxLevelAll(blocks);
        List<BarcodeSymbol> filtered = blocks;
        options.tracker.checkCancelled(true);
        filtered = filterTypeA(filtered, maxLevel);
        options.tracker.checkCancelled(true);
        filtered = filterRotated(filtered, maxLevel);
        if (!options.inverted) {
            options.tracker.checkCancelled(true);
            filtered = filterLines(filtered, maxLevel);
            options.tracker.checkCancelled(true);
            // 0.64 is the score minimum and 0.72 the quality minimum, matching the parameter
            // order.
            filtered = filterByConfidence(filtered, 0.64f, 0.72f);
            if (!options.strict) {
                options.tracker.checkCancelled(true);
                // The bitmap's pixel count is the denominator of the area ratio test.
                filtered = filterByArea(filtered, bitmap.width * bitmap.height);
            }
            options.tracker.checkCancelled(true);
            // The selector's applyFilter picks at most one symbol from any list it is handed.
            filtered = ResultConverter.filterByDefault(filtered, new BestCandidateSelector(), options.tracker);
        }
        options.tracker.checkCancelled(true);
        result.addAll(filtered);
        return result;
    }

    /**
     * Keeps a symbol only when three tests all hold. First, scoreLimit is at least threshold.
     * Second, it has moduleWidth 2 or more, text of 4 or more characters, or both score and
     * quality of at least 0.9. Third, either score is at least 0.95 or the narrower edge is at
     * least 4 times scoreLimit. For example, edges 40 and 44 with scoreLimit 12 give 40/12 ≈ 3.3,
     * so that symbol passes only with score 0.95 or more.
     */
    public static List<BarcodeSymbol> filterByQuality(List<BarcodeSymbol> symbols, float threshold, CancelToken token) {
        List<BarcodeSymbol> result = new ArrayList();
        for (int i = 0; i < symbols.size(); ++i) {
            BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
            // Width is the shorter of the top and bottom edges, so a skewed region is judged by
            // its narrower side.
            double width = Math.min(Geometry.distance(symbol.boundingRegion.topLeft, symbol.boundingRegion.topRight), Geometry.distance(symbol.boundingRegion.bottomLeft, symbol.boundingRegion.bottomRight));
            // The tests are written as negated comparisons, so a NaN score, quality or scoreLimit
            // does not fail its test.
            if (!(symbol.scoreLimit < threshold) && (symbol.moduleWidth >= 2 || symbol.text.length() >= 4 || !(symbol.score < 0.9) && !(symbol.quality < 0.9)) && (!(symbol.score < 0.95) || !(width / symbol.scoreLimit < 4.0))) {
                result.add(symbol);
            }
        }
        return result;
    }
    
    /**
     * Returns a sorted copy ordered by ascending centroid y, then x; the input list keeps its
     * order.
     */
    public static List<BarcodeSymbol> sortByPosition(List<BarcodeSymbol> symbols) {
    	List<BarcodeSymbol> result = new ArrayList();
        result.addAll(symbols);
        Collections.sort(result, new PositionComparator());
        return result;
    }
    
    /**
     * Blanks displayText in place for every symbol whose type is in the isExcludedType set; other
     * symbols and the list itself are untouched.
     */
    public static void clearAmbiguousText(List<BarcodeSymbol> symbols) {
        for (int i = 0; i < symbols.size(); ++i) {
            BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
            if (isExcludedType(symbol.symbology)) {
                symbol.displayText = "";
            }
        }
    }
    
    /**
     * True when the type matches any of the seven TEXTLESS formats or any of the three ranked
     * formats.
     */
    protected static boolean isExcludedType(BarcodeType type) {
        return type.matchesAny(new BarcodeFormat[]{BarcodeFormat.TEXTLESS_FIRST, BarcodeFormat.TEXTLESS_SECOND, BarcodeFormat.TEXTLESS_THIRD, BarcodeFormat.TEXTLESS_FOURTH, BarcodeFormat.RANK_THREE_TYPE, BarcodeFormat.RANK_TWO_TYPE, BarcodeFormat.RANK_ONE_TYPE, BarcodeFormat.TEXTLESS_FIFTH, BarcodeFormat.TEXTLESS_SIXTH, BarcodeFormat.TEXTLESS_SEVENTH});
    }

    /**
     * Keeps symbols whose region area divided by totalArea is strictly above 6.0E-4.
     * RANK_THREE_TYPE symbols are kept regardless; that check compares symbology with == rather
     * than matchesAny.
     */
    protected static List<BarcodeSymbol> filterByArea(List<BarcodeSymbol> symbols, int totalArea) {
    	List<BarcodeSymbol> result = new ArrayList();
        for (int i = 0; i < symbols.size(); ++i) {
            BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
            if (Geometry.area(symbol.boundingRegion) / totalArea > 6.0E-4 || symbol.symbology == BarcodeFormat.RANK_THREE_TYPE) {
                result.add(symbol);
            }
        }
        return result;
    }

    
	/**
	 * Keeps symbols that meet both minimums; a value equal to its minimum passes.
	 */
	protected static List<BarcodeSymbol> filterByConfidence(List<BarcodeSymbol> symbols, float confidence, float quality) {
        List<BarcodeSymbol> result = new ArrayList();
        for (int i = 0; i < symbols.size(); ++i) {
            BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
            if (quality <= symbol.quality && confidence <= symbol.score) {
                result.add(symbol);
            }
        }
        return result;
    }

	/**
	 * Passes every symbol that is not RANK_TWO_TYPE. A RANK_TWO_TYPE symbol is kept if any of
	 * three tests holds, using the longer horizontal and vertical edges as width and height. The
	 * tests are width above 50 when level is below 4, width above 50 with quality above 0.9, or
	 * width at least 1.5 times height with height at least 70. For example, width 120 and height
	 * 75 give 1.6, so the third test keeps the symbol even at level 4 with low quality.
	 */
	protected static List<BarcodeSymbol> filterRotated(List<BarcodeSymbol> symbols, int level) {
        List<BarcodeSymbol> result = new ArrayList();
        for (int i = 0; i < symbols.size(); ++i) {
            if (!((BarcodeSymbol) symbols.get(i)).symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.RANK_TWO_TYPE})) {
                result.add(symbols.get(i));
            } else {
                BarcodeSymbol symbol = symbols.get(i);
                double width = MathHelper.max(Geometry.distance(symbol.boundingRegion.topLeft, symbol.boundingRegion.topRight), Geometry.distance(symbol.boundingRegion.bottomLeft, symbol.boundingRegion.bottomRight));
                double height = MathHelper.max(Geometry.distance(symbol.boundingRegion.topLeft, symbol.boundingRegion.bottomLeft), Geometry.distance(symbol.boundingRegion.topRight, symbol.boundingRegion.bottomRight));
                if (level < 4 && 50.0 < width) {
                    result.add(symbol);
                } else if (50.0 < width && 0.9 < symbol.quality) {
                    result.add(symbol);
                } else if (!(width / height < 1.5) && !(height < 30.0) && !(height < 70.0)) {
                    result.add(symbol);
                }
            }
        }
        return result;
    }

    /**
     * Same pattern for RANK_ONE_TYPE: width above 10 is enough when level is below 4; otherwise
     * width above 15, quality above 0.85 and height above 30 are all needed. A symbol 12 wide
     * therefore survives only while every input block was a ranked type.
     */
    protected static List<BarcodeSymbol> filterTypeA(List<BarcodeSymbol> symbols, int level) {
    	List<BarcodeSymbol> result = new ArrayList();
        for (int i = 0; i < symbols.size(); ++i) {
            if (!((BarcodeSymbol) symbols.get(i)).symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.RANK_ONE_TYPE})) {
                result.add(symbols.get(i));
            } else {
                BarcodeSymbol symbol = symbols.get(i);
                double width = MathHelper.max(Geometry.distance(symbol.boundingRegion.topLeft, symbol.boundingRegion.topRight), Geometry.distance(symbol.boundingRegion.bottomLeft, symbol.boundingRegion.bottomRight));
                double height = MathHelper.max(Geometry.distance(symbol.boundingRegion.topLeft, symbol.boundingRegion.bottomLeft), Geometry.distance(symbol.boundingRegion.topRight, symbol.boundingRegion.bottomRight));
                if (level < 4 && 10.0 < width) {
                    result.add(symbol);
                } else if (15.0 < width && 0.85 < symbol.quality && 30.0 < height) {
                    result.add(symbol);
                }
            }
        }
        return result;
    }

    /**
     * Returns a plain copy when no RANK_THREE_TYPE symbol is present. Otherwise each such symbol
     * is kept by the first rule that holds: text longer than 2 characters and width above 10,
     * exactly 2 characters and width above 25, level below 4 and width above 20, or a COMPACT
     * neighbour found by hasNearbyNeighbor. A 1-character symbol 30 wide at level 4 thus depends
     * entirely on a neighbour.
     */
    protected static List<BarcodeSymbol> filterLines(List<BarcodeSymbol> symbols, int level) {
    	List<BarcodeSymbol> result = new ArrayList();
        boolean hasLines = false;    
        for (int i = 0; i < symbols.size(); ++i) {
            if (((BarcodeSymbol) symbols.get(i)).symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.RANK_THREE_TYPE})) {
                hasLines = true;
                break;
            }
        }
        if (!hasLines) {
            result.addAll(symbols);
            return result;
        }
        // The compact pool is built once, only when line symbols exist, and reused for each of
        // them.
        List<BarcodeSymbol> compact = filterByTypeMatch(symbols);
        for (int j = 0; j < symbols.size(); ++j) {
            if (!((BarcodeSymbol) symbols.get(j)).symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.RANK_THREE_TYPE})) {
                result.add(symbols.get(j));
            } else {
                BarcodeSymbol symbol = symbols.get(j);
                // Width is the longer of the top and bottom edges.
                double distance = MathHelper.max(Geometry.distance(symbol.boundingRegion.topLeft, symbol.boundingRegion.topRight), Geometry.distance(symbol.boundingRegion.bottomLeft, symbol.boundingRegion.bottomRight));
                if (2 < symbol.text.length() && 10.0 < distance) {
                    result.add(symbol);
                } else if (2 == symbol.text.length() && 25.0 < distance) {
                    result.add(symbol);
                } else if (level < 4 && 20.0 < distance) {
                    result.add(symbol);
                } else if (hasNearbyNeighbor(compact, symbol)) {
                    result.add(symbol);
                }
            }
        }
        return result;
    }

    /**
     * True when some symbol in the list meets two conditions. Its left edge must lie within 60
     * degrees of the target's left edge. The distance between the midpoints of the two bottom
     * edges must be no more than that symbol's own left-edge length. For example, a left edge 40
     * long with bottom midpoints 30 apart counts as a neighbour, but 45 apart does not. An empty
     * list gives false.
     */
    protected static boolean hasNearbyNeighbor(List<BarcodeSymbol> symbols, BarcodeSymbol target) {
        for (int i = 0; i < symbols.size(); ++i) {
            BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
            // 1.0471975511965976 is 60 degrees in radians
            if (!(1.0471975511965976 < MathHelper.abs(Geometry.angleBetween(symbol.boundingRegion.topLeft, symbol.boundingRegion.bottomLeft, target.boundingRegion.topLeft, target.boundingRegion.bottomLeft)))) {
                // The midpoints use integer division, so odd coordinate sums truncate toward zero.
                Point2 p1 = new Point2((symbol.boundingRegion.bottomLeft.getX() + symbol.boundingRegion.bottomRight.getX()) / 2, (symbol.boundingRegion.bottomLeft.getY() + symbol.boundingRegion.bottomRight.getY()) / 2);
                Point2 p2 = new Point2((target.boundingRegion.bottomLeft.getX() + target.boundingRegion.bottomRight.getX()) / 2, (target.boundingRegion.bottomLeft.getY() + target.boundingRegion.bottomRight.getY()) / 2);
                if (!(Geometry.distance(symbol.boundingRegion.topLeft, symbol.boundingRegion.bottomLeft) < Geometry.distance(p1, p2))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps only the six COMPACT formats; this list is the neighbour pool for line symbols.
     */
    protected static List<BarcodeSymbol> filterByTypeMatch(List<BarcodeSymbol> symbols) {
    	List<BarcodeSymbol> result = new ArrayList();
        for (int i = 0; i < symbols.size(); ++i) {
            if (((BarcodeSymbol) symbols.get(i)).symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.COMPACT_FIRST, BarcodeFormat.COMPACT_SECOND, BarcodeFormat.COMPACT_THIRD, BarcodeFormat.COMPACT_FOURTH, BarcodeFormat.COMPACT_FIFTH, BarcodeFormat.COMPACT_SIXTH})) {
                result.add(symbols.get(i));
            }
        }
        return result;
    }
    
	/**
	 * Returns the largest moduleWidth. The running maximum starts at 0, so an empty list or
	 * all-negative widths give 0.
	 */
	protected static int maxLevel(List<BarcodeSymbol> symbols) {
        if (symbols.size() <= 0) {
            return 0;
        }
        int maxWidth = 0;
        for (int i = 0; i < symbols.size(); ++i) {
            int width = ((BarcodeSymbol) symbols.get(i)).moduleWidth;
            maxWidth = maxWidth < width ? width : maxWidth;
        }
        return maxWidth;
    }
    
    /**
     * Returns the highest typeRank in the list, or 0 for an empty list; a non-empty list always
     * yields the rank of one of its own elements.
     */
    protected static int maxLevelAll(List<BarcodeSymbol> symbols) {
        if (symbols.size() <= 0) {
            return 0;
        }
        int maxRank = typeRank(symbols.get(0));
        for (int i = 0; i < symbols.size(); ++i) {
            int rank = typeRank(symbols.get(i));
            maxRank = maxRank < rank ? rank : maxRank;
        }
        return maxRank;
    }

    /**
     * Maps the RANK_ONE, RANK_TWO and RANK_THREE types to 1, 2 and 3, and any other type to 4. The
     * checks run in sequence without else, so a type matching several ranked formats gets the
     * highest of them.
     */
    protected static int typeRank(BarcodeSymbol symbol) {
        int rank = 0;
        if (symbol.symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.RANK_ONE_TYPE, BarcodeFormat.RANK_TWO_TYPE, BarcodeFormat.RANK_THREE_TYPE})) {
            if (symbol.symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.RANK_ONE_TYPE})) {
                rank = 1;
            }
            if (symbol.symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.RANK_TWO_TYPE})) {
                rank = 2;
            }
            if (symbol.symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.RANK_THREE_TYPE})) {
                rank = 3;
            }
        } else {
            rank = 4;
        }
        return rank;
    }

    /**
     * Collapses a candidate list to at most one symbol through applyFilter; the static helpers are
     * its steps.
     */
    static class BestCandidateSelector implements ResultConverter.CandidateFilter {
    	/**
    	 * Gathers the symbols that have no more errors than target and pass isNeighbor, then
    	 * returns only those sharing the lowest errorCount among them. When nothing qualifies, the
    	 * whole input is returned as a copy. For example, neighbours with error counts 2, 0 and 0
    	 * yield the two with 0.
    	 */
    	protected static List<BarcodeSymbol> selectNeighbors(BarcodeSymbol target, List<BarcodeSymbol> symbols, boolean compareWidth, 
    			float ratioTolerance, float scoreTolerance, float qualityTolerance) {
    		
    		List<BarcodeSymbol> result = new ArrayList();
    		List<BarcodeSymbol> neighbors = new ArrayList();
    		for (int i = 0; i < symbols.size(); ++i) {
                BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
                if (target.errorCount >= symbol.errorCount && isNeighbor(target, symbol, compareWidth, ratioTolerance, scoreTolerance, qualityTolerance)) {
                    neighbors.add(symbol);
                }
            }
            if (neighbors.size() <= 0) {
                result.addAll(symbols);
                return result;
            }
            int bestErrors = ((BarcodeSymbol) neighbors.get(0)).errorCount;
            for (int i = 0; i < neighbors.size(); ++i) {
                bestErrors = MathHelper.min(bestErrors, ((BarcodeSymbol) neighbors.get(i)).errorCount);
            }
            List<BarcodeSymbol> tied = new ArrayList();
            for (int i = 0; i < neighbors.size(); ++i) {
                if (((BarcodeSymbol) neighbors.get(i)).errorCount == bestErrors) {
                    tied.add(neighbors.get(i));
                }
            }
            return tied;
        }
        
    	/**
    	 * Rejects the candidate if, with compareWidth set, it has fewer element widths. It is also
    	 * rejected if its area, score or quality falls below target's value less the tolerance;
    	 * tolerances are taken as absolute values, and the area tolerance is a fraction. With
    	 * applyFilter's 0.1, 0.07 and 0.07, and a target of area 2000, score 0.9 and quality 0.8,
    	 * a candidate needs area at least 1800, score at least 0.83 and quality at least 0.73.
    	 */
    	protected static boolean isNeighbor(BarcodeSymbol target, BarcodeSymbol candidate, boolean compareWidth, 
    			float ratioTolerance, float scoreTolerance, float qualityTolerance) {
    		
            if (compareWidth && candidate.elementWidths.length < target.elementWidths.length) {
                return false;
            }
            double areaRatio = Geometry.area(target.boundingRegion);
            if (Geometry.area(candidate.boundingRegion) < areaRatio * (1.0 - MathHelper.abs(ratioTolerance))) {
                return false;
            }
            float scoreThreshold = target.score - MathHelper.abs(scoreTolerance);
            if (candidate.score < scoreThreshold) {
                return false;
            }
            float qualityThreshold = target.quality - MathHelper.abs(qualityTolerance);
            if (candidate.quality < qualityThreshold) {
                return false;
            }
            return true;
        }
    	
        /**
         * Keeps the symbols whose moduleWidth equals the largest in the list; all ties survive,
         * and an empty list stays empty.
         */
        protected static List<BarcodeSymbol> filterByLargestLevel(List<BarcodeSymbol> symbols) {
        	List<BarcodeSymbol> result = new ArrayList();
            int maxLevel = BlockFilter.maxLevel(symbols);
            for (int i = 0; i < symbols.size(); ++i) {
                BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
                if (symbol.moduleWidth == maxLevel) {
                    result.add(symbol);
                }
            }
            return result;
        }

        /**
         * Keeps a symbol when any copier built for context supports its symbology; the break adds
         * each symbol at most once.
         */
        protected static List<BarcodeSymbol> filterByTypeMatch(List<BarcodeSymbol> symbols, BarcodeContext context) {
        	List<BarcodeSymbol> result = new ArrayList();
            List<CandidateCopier> copiers = CandidateCopier.forContext(context, null, null);
            for (int i = 0; i < symbols.size(); ++i) {
                BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
                for (int j = 0; j < copiers.size(); ++j) {
                    if (((CandidateCopier) copiers.get(j)).supports(symbol.symbology)) {
                        result.add(symbol);
                        break;
                    }
                }
            }
            return result;
        }
        
    	/**
    	 * Returns the symbol with the highest score(). The list must not be empty, since its first
    	 * element is read unconditionally. Ties keep the earliest symbol because the comparison is
    	 * strict.
    	 */
    	protected static BarcodeSymbol bestByScore(List<BarcodeSymbol> symbols) {
            BarcodeSymbol best = symbols.get(0);
            double bestScore = score(best);
            for (int i = 0; i < symbols.size(); ++i) {
                BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
                double candidateScore = score(symbol);
                if (bestScore < candidateScore) {
                    bestScore = candidateScore;
                    best = symbol;
                }
            }
            return best;
        }

    	protected static List<BarcodeSymbol> filterByLevel(List<BarcodeSymbol> symbols, int targetRank) {
    		
    		List<BarcodeSymbol> result = new ArrayList();
            for (int i = 0; i < symbols.size(); ++i) {
                BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
                if (BlockFilter.typeRank(symbol) == targetRank) {
                    result.add(symbol);
                }
            }
            return result;
        }
        
    	/**
    	 * Weights region area by how far quality and score exceed 0.6. For example, area 1000,
    	 * quality 0.9 and score 0.8 give 1000 × 0.3 × 0.2 = 60.
    	 */
    	protected static double score(BarcodeSymbol symbol) {
            return Geometry.area(symbol.boundingRegion) * (symbol.quality - 0.6) * (symbol.score - 0.6);
        }
        
    	/**
    	 * Returns an empty list for empty input, and the largest SINGLE_PICK symbol when
    	 * singleCandidate finds one. Otherwise it narrows to the highest type rank and picks the
    	 * best-scoring symbol there. It keeps that symbol's near equals with the fewest errors,
    	 * restricted to types the best symbol's copiers support. These are reduced with
    	 * CandidateReducer, the widest modules are kept, and the best of the rest wins. If that
    	 * chain leaves nothing, the first best-scoring symbol is returned, so non-empty input
    	 * always yields one symbol.
    	 */
    	@Override
    	public List<BarcodeSymbol> applyFilter(List<BarcodeSymbol> symbols) {

    		List<BarcodeSymbol> result = new ArrayList();
            if (symbols.size() <= 0) {
                return result;
            }
            BarcodeSymbol single = singleCandidate(symbols);
            if (null != single) {
                result.add(single);
                return result;
            }
            // The highest rank belongs to at least one input symbol, so this list is never empty
            // and bestByScore cannot fail on it.
            List<BarcodeSymbol> filtered = filterByLevel(symbols, maxLevelAll(symbols));
            BarcodeSymbol best = bestByScore(filtered);
            filtered = selectNeighbors(best, filtered, false, 0.1f, 0.07f, 0.07f);
            List<BarcodeSymbol> filteredSym = filterByTypeMatch(filtered, best.symbology);
            filtered = filterByLargestLevel(CandidateReducer.reduce(filteredSym));
            if (0 < filtered.size()) {
                best = bestByScore(filtered);
            }
            result.add(best);
            return result;
        }
        
    	/**
    	 * Returns null as soon as any symbol is not a SINGLE_PICK format or has moduleWidth below
    	 * 2. Only when every symbol passes does it return the one with the largest area, the first
    	 * on ties. Empty input gives null.
    	 */
    	protected static BarcodeSymbol singleCandidate(List<BarcodeSymbol> symbols) {
            if (symbols.size() <= 0) {
                return null;
            }
            BarcodeSymbol best = (BarcodeSymbol) symbols.get(0);
            double bestArea = Geometry.area(((BarcodeSymbol) symbols.get(0)).boundingRegion);
            for (int i = 0; i < symbols.size(); ++i) {
                BarcodeSymbol symbol = (BarcodeSymbol) symbols.get(i);
                if (!symbol.symbology.matchesAny(new BarcodeFormat[]{BarcodeFormat.SINGLE_PICK_FIRST, BarcodeFormat.SINGLE_PICK_SECOND})) {
                    return null;
                }
                if (symbol.moduleWidth < 2) {
                    return null;
                }
                double area = Geometry.area(((BarcodeSymbol) symbols.get(i)).boundingRegion);
                if (bestArea < area) {
                    bestArea = area;
                    best = symbol;
                }
            }
            return best;
        }
    }

    /**
     * Orders symbols by the integer centroid of their regions, y first and x second; as a raw
     * Comparator it casts both arguments to BarcodeSymbol.
     */
    protected static class PositionComparator implements Comparator {
    	/**
    	 * Averages the four corners with integer division, so fractions truncate toward zero; for
    	 * example, x coordinates summing to 10 give 2.
    	 */
    	protected static Point2 centroid(ChainRegion region) {
            int totalX = region.topLeft.getX() + region.bottomLeft.getX() + region.bottomRight.getX() + region.topRight.getX();
            int totalY = region.topLeft.getY() + region.bottomLeft.getY() + region.bottomRight.getY() + region.topRight.getY();
            int avgX = totalX / 4;
            int avgY = totalY / 4;
            
            return new Point2(avgX, avgY);
        }
        
        /**
         * Equal centroids compare as 0, so Collections.sort, being stable, keeps such symbols in
         * their prior order.
         */
        public int comparePosition(BarcodeSymbol a, BarcodeSymbol b) {
            Point2 center1 = centroid(a.boundingRegion);
            Point2 center2 = centroid(b.boundingRegion);
            if (center1.getY() != center2.getY()) {
                return IntCompare.compare(center1.getY(), center2.getY());
            }
            if (center1.getX() != center2.getX()) {
                return IntCompare.compare(center1.getX(), center2.getX());
            }
            return 0;
        }

		@Override
		public int compare(Object a, Object b) {
			return comparePosition((BarcodeSymbol)a, (BarcodeSymbol)b);
		}

    }
}
