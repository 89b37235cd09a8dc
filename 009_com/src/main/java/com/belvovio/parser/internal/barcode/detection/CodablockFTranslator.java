/*
 * Assembles Codablock F symbols from individually scanned rows. translate runs four stages with a
 * cancellation check before each. groupBlocks merges repeated scans of an identical row into
 * RowBlock objects, and groupRows links each start block to one block per following row position,
 * chosen by header key and geometry, to form RowChain objects. filterResults keeps chains whose
 * decoded text passes the two-character checksum, or every chain when the scan mode is OFF, and
 * buildResults flattens each kept chain into one BarcodeSymbol with merged codes, region and
 * averaged metrics. A RowBlock caches bounds, a transform region and its mean scoreLimit, which
 * computeGeometry recomputes whenever a scan is added.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.core.api.barcode.barcoderecognition.ScanMode;
import com.belvovio.parser.internal.core.api.barcode.internal.validation.ChecksumChecker;
import com.belvovio.parser.internal.core.api.barcode.internal.common.Pair;
import com.belvovio.parser.internal.core.api.barcode.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.core.api.barcode.internal.exceptions.InvalidInputException;
import com.belvovio.parser.internal.core.api.barcode.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.core.api.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.core.api.barcode.internal.util.MathHelper;
import com.belvovio.parser.internal.core.api.barcode.internal.util.StringUtil;
import com.belvovio.parser.internal.core.api.barcode.internal.runtime.ArrayTypes;
import com.belvovio.parser.internal.core.api.barcode.internal.shapes.Point2;
import com.belvovio.parser.internal.core.api.barcode.internal.collections.HashDictionary;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Group rows to Codablock F results, if they have CodablockF row structure.
 */
class CodablockFTranslator extends BaseDecoder 
{
    /**
     * Check the row is CodablockF row.
     *
     * @param row Scanned row candidate.
     * @return True if the row has CodablockF structure.
     */
    public static boolean isCodablockFRow(BarcodeSymbol row) 
    {
        // A row qualifies when it has more than 7 codes, starts with code 103 and has 98, 99 or
        // 100 as its second code; a second code of 101 fails.
        if (7 < row.elementWidths.length 
                && 103 == row.elementWidths[0] 
                && 98 <= row.elementWidths[1] 
                && row.elementWidths[1] <= 100) 
        {
            return true;
        }
        return false;
    }

    /**
     * Group rows to Codablock F results.
     *
     * @param rows Scanned row candidates.
     * @param options Decode options.
     * @return Codablock F symbols.
     */
    public static List<BarcodeSymbol> translate(List<BarcodeSymbol> rows, ScanOptions options) 
    {
        // The tracker placed in the options by the reader is checked before each stage, so a
        // cancel request stops the pipeline between stages.
        options.tracker.checkCancelled(true);
        List<RowBlock> blocks = groupBlocks(rows);

        options.tracker.checkCancelled(true);
        List<RowChain> chains = groupRows(blocks, options.tracker);

        options.tracker.checkCancelled(true);
        // checkResult also fills each chain's text, checkText and status, which buildResults reads
        // next.
        chains = filterResults(chains, options);

        options.tracker.checkCancelled(true);
        return buildResults(chains);
    }

    protected static List<BarcodeSymbol> buildResults(List<RowChain> chains) 
    {
        List<BarcodeSymbol> symbols = new ArrayList<BarcodeSymbol>();

        for (int i0 = 0; i0 < chains.size(); i0++) 
        {
            RowChain chain = chains.get(i0);

            BarcodeSymbol result = new BarcodeSymbol();
            result.symbology = BarcodeFormat.CODABLOCK_F;

            // Codes of all blocks are joined in chain order, start block first, so the merged
            // elementWidths hold the whole symbol's code sequence.
            List<Integer> list0 = new ArrayList<Integer>(); 
            for (int i1 = 0; i1 < chain.rows.size(); i1++) 
            {
                RowBlock row = chain.rows.get(i1);
                list0.addAll(Arrays.asList(row.codes));
            }

            result.elementWidths =  list0.toArray(new Integer[list0.size()]);
            // moduleWidth carries the chain status set by checkResult: 3 when the checksum
            // matched, 0 otherwise.
            result.moduleWidth = chain.status;
            result.text = chain.text ;
            result.displayText = chain.checkText;

            float quality = 0.0f;
            // Starts at a very large value so the first MathHelper.min takes a scan's score; the
            // result is the lowest score over every scan in the chain.
            float score = 2.1474836E9F;
            float scoreLimit = 0.0f;
            List points0 = new ArrayList();
            List points1 = new ArrayList();
            int count = 0;

            // Every scan of every block counts, so a row read three times weighs three times in
            // the mean quality and scoreLimit.
            for (int i2 = 0; i2 < chain.rows.size(); i2++) 
            {
                RowBlock row = chain.rows.get(i2);

                for (int i3 = 0; i3 < row.rows.size(); i3++) 
                {
                    BarcodeSymbol barcode = row.rows.get(i3);

                    count += 1;
                    quality += barcode.quality;
                    scoreLimit += barcode.scoreLimit;
                    score = MathHelper.min(score, barcode.score);
                    // Left-edge corners go to points0 and right-edge corners to points1; each list
                    // becomes one edge segment of the merged region.
                    points0.add(barcode.boundingRegion.topLeft.toPoint()) ;
                    points0.add(barcode.boundingRegion.bottomLeft.toPoint());
                    points1.add(barcode.boundingRegion.topRight.toPoint()) ;
                    points1.add(barcode.boundingRegion.bottomRight.toPoint());
                }
            }

            // Skipping a chain with no scans avoids dividing by zero below.
            if (0 == count) 
            {
                continue;
            }

            quality /= count ;
            scoreLimit /= count;

            ChainRegion region = GeometryUtil.fromSegments(GeometryUtil.buildSegment(points0), GeometryUtil.buildSegment(points1));
            // The measured angle of the merged region is what gets stored in confidence.
            double angle = BarcodeUtils.measureAngle(region); 

            result.boundingRegion = region;
            result.confidence = angle;
            result.quality = quality;
            result.score = score ;
            result.scoreLimit = scoreLimit;

            symbols.add(result);
        }

        return symbols;
    }
    
    protected static List<RowChain> filterResults(List<RowChain> results, ScanOptions options) 
    {
        List<RowChain> chains = new ArrayList<RowChain>();

        for (int i0 = 0; i0 < results.size(); i0++)
        {
            RowChain chain = results.get(i0);
            if (checkResult(chain, options))
                chains.add(chain) ;
        }

        return chains;
    }

    protected static boolean checkResult(RowChain chain, ScanOptions options) 
    {
        TextBuilder data = new TextBuilder();
        TextBuilder checkDigits = new TextBuilder(); 
        // Every row but the last is decoded over its full data span; the last row is decoded with
        // complex set, so its two check characters stay out of the data text.
        for (int i0 = 0; i0 < chain.rows.size() - 1; i0++)
        {
            RowBlock row = chain.rows.get(i0);
            data.append(decodeSegment(row.codes, false));
        }

        RowBlock row = chain.rows.get(chain.rows.size() - 1);
        data.append(decodeSegment(row.codes, true));

        // The two check characters sit fourth and third from the end of the last row; for a
        // 10-code row these are codes[6] and codes[7].
        checkDigits.appendChar((char) row.codes[row.codes.length - 4].intValue());
        checkDigits.appendChar((char) row.codes[row.codes.length - 3].intValue());
        // The code set used for the checksum mapping comes from the last row only.
        int codeSetMode = findCodeSet(row.codes);

        String text = data.toString(); 
        String digits = checkDigits.toString(); 
        Pair checksum = ChecksumChecker.checkPattern(text);
        String encoded = replaceFncCodes(true, text);

        // When ChecksumChecker.checkPattern reports a match, its value becomes the chain text;
        // otherwise the text with FNC codes replaced is used.
        if ((Boolean) checksum.matched)
            chain.text = (String) checksum.value;
        else
            chain.text = encoded;

        chain.checkText = digits;

        String code = "";       

        // The checksum input drops the first character on a pattern match, else uses the
        // FNC-replaced text; the check characters are then appended so verifyChecksum can split
        // them off again.
        if ((Boolean) checksum.matched)
        {
            code = StringUtil.dropFirst(text, 1);
        }
        else
        {
            code = replaceFncCodes(true, text);
        }

        String requiredChecksum = verifyChecksum(StringUtil.concat(new String[]{code, digits}), codeSetMode);

        // A non-empty result means the computed checksum ended with the read check characters, so
        // the chain gets status 3 and is kept.
        if (!StringUtil.isNullOrEmpty(requiredChecksum))
        {
            chain.status = 3;
            return true;
        }

        chain.status = 0;

        // An unverified chain survives only when the scan mode is OFF.
        return options.mode == ScanMode.OFF;
    }

    /**
     * Scans backwards from before the check characters for the last code set switch.
     */
    protected static int findCodeSet(Integer[] segment) 
    {
        // Defaults to 1 when no switch code is found.
        int codeSet = 1;

        // The scan starts five codes from the end and stops at index 1, so index 0 is never
        // examined; the first 99, 100 or 101 met from the back decides. If a row holds 100 and
        // later 99 before its last four codes, the later 99 wins and 3 is returned.
        for (int i0 = segment.length - 5; 0 < i0; i0--)
        {
            int code = segment[i0].intValue();
            switch (code) 
            {
                case 99:
                    return 3;
                case 100:
                    return 2;
                case 101:
                    return 1;
            }
        }
        return codeSet;
    }

    private static final int firstDataIndex = 3;

    /**
     * Data starts at index 3 and ends three codes before the end, or five for the last row, which
     * also holds the check characters. A 10-code row gives end 7 and a segment of a start code
     * plus check[3..7]; as the last row it gives end 5 and check[3..5].
     */
    protected static String decodeSegment(Integer[] check, boolean complex) 
    {
        int end = check.length - 3;
        if (complex)
            end -= 2; 

        // A row too short to hold data yields empty text, not an error.
        if (end < firstDataIndex)
            return ""; 

        int length = end - firstDataIndex + 1;
        // extra slot for the start code
        length++;
        Integer[] segment = new Integer[length];
        for (int i0 = 1; i0 < segment.length; i0++)
        {
            segment[i0] = check[firstDataIndex + i0 - 1];
        }

        // The row's second code chooses the start code prepended for decodeCodeSet: 98 gives 103,
        // 99 gives 105 and 100 gives 104; any other value yields empty text.
        switch (check[1].intValue()) 
        {
            case 98:
                segment[0] = 103;
                break;
            case 99:
                segment[0] = 105;
                break;
            case 100:
                segment[0] = 104;
                break;
            default:
                return "";
        }

        return decodeCodeSet(ArrayUtil.toCodeString(segment, segment.length));
    }

    protected static String verifyChecksum(String text, int codeSetMode) 
    {
        // At least one data character is needed besides the two check characters, otherwise null
        // signals failure.
        if (text.length() < 3)
        {
            return null;
        }
        // The last two characters are the expected check characters; the checksum is computed over
        // the rest and returned only when it ends with them, else null.
        String checkDigits = StringUtil.format(new Object[]{"", 
                ArrayTypes.charToString(text.charAt(text.length() - 2)), 
                ArrayTypes.charToString(text.charAt(text.length() - 1))});
        text = StringUtil.substring(text, 0, text.length() - 2);
        String checksum = computeChecksum(text, codeSetMode);
        if (null != checksum && StringUtil.endsWith(checksum, checkDigits))
        {
            return checksum;
        }

        return null; 
    }

    protected static String computeChecksum(String text, int codeSetMode) 
    {
        // For each character c at position i, x = (i * c) mod 86 is added to B and (x + c) mod 86
        // to A, both kept mod 86. For "AB" (65, 66), i=0 gives A=65 and B=0; i=1 gives x=66,
        // A=(65+132 mod 86) mod 86=25 and B=66.
        int A = 0;
        int B = 0;

        for (int i0 = 0; i0 < text.length(); i0++)
        {
            // Character 207 is replaced by 29 throughout the text before each character is read,
            // so the sums use 29 in its place.
            text = StringUtil.replace(text, (char) 207, (char) 29);
            int x = i0 * text.charAt(i0) % 86;
            A = (A + (x + text.charAt(i0)) % 86) % 86;
            B = (B + x) % 86;
        }

        // code sets 1 and 2 map the checksum values onto character codes
        if (codeSetMode == 1 || codeSetMode == 2)
        {
            // The map has 86 entries (32 from 0x40, 16 from 0, 38 from 0x1a), one for every mod-86
            // value; in the example A=25 maps to 0x59 and B=66 maps to entry 18 of the last range,
            // 0x2C.
            List<Integer> map = new ArrayList<Integer>();
            for (int i = 0x40; i <= 0x5f; i++)
                map.add(i); 
            for (int i = 0x0; i <= 15; i++)
                map.add( i);
            for (int i = 0x1a; i <= 0x3f; i++)
                map.add( i);
            A = map.get( A);
            B = map.get( B);
        }

        // For code set 3, the raw sums from 0 to 85 are used directly as character codes.
        return StringUtil.format(new Object[]{"", ArrayTypes.charToString((char) A), 
                ArrayTypes.charToString((char) B)});
    }

    /**
     * Collects repeated scans of one identical row; codes come from the first scan, and the header
     * fields are parsed once at construction.
     */
    protected static class RowBlock 
    {
        public RowBlock(BarcodeSymbol source) 
        {
            // A non-Codablock row throws InvalidInputException, so callers filter with
            // isCodablockFRow first, as groupBlocks does.
            if (!CodablockFTranslator.isCodablockFRow(source))
            {
                throw new InvalidInputException(
                        "Incorrect CodeOneDResult in CodablockFTranslator");
            }
            rows.add(source);
            codes = source.elementWidths;
            parseHeader();
            computeGeometry();
        }

        public List<BarcodeSymbol> rows = new ArrayList<BarcodeSymbol>();
        public Integer[] codes ;
        public Point2 bounds = new Point2();
        public ChainRegion transform = null;

        /**
         * A value of -1 marks an unset or out-of-range value; a block whose rowCount stays -1
         * cannot start a chain, and one whose columnCount stays -1 is never found as a following
         * row.
         */
        public float meanScore = -1.0f; 
        public int rowCount = -1;
        public int columnCount = -1;

        protected void parseHeader() 
        {
            // With 99 as the second code, the third code c gives rowCount c + 2 and columnCount c
            // - 42; c = 3 gives rowCount 5 and columnCount -1, while c = 45 gives rowCount -1 and
            // columnCount 3.
            if (99 == codes[1].intValue())
            {
                rowCount = codes[2].intValue() + 2; 
                if ( 44 < rowCount ||  rowCount < 2) 
                {
                    rowCount = -1;
                }

                columnCount = codes[2].intValue() - 42;
                if ( 43 < columnCount ||  columnCount < 1) 
                {
                    columnCount = -1;
                }
            }
            else
            {
                // Otherwise rowCount is c - 62, wrapped by adding 95 when not positive: 64 gives
                // 2, while 25 gives -37 + 95 = 58, which exceeds 44 and becomes -1.
                rowCount = codes[2].intValue() - 62;

                if (rowCount <= 0)
                    rowCount = rowCount + 95;    

                if ( 44 < rowCount ||  rowCount < 2) 
                {
                    rowCount = -1;
                }

                // columnCount subtracts 10 below 20 and 20 otherwise: 25 gives 5, while 64 gives
                // 44, which exceeds 43 and becomes -1. groupRows uses this value as the row
                // position key.
                columnCount = codes[2]; 

                if ( columnCount < 20)
                    columnCount -= 10 ;
                else
                    columnCount -= 20;

                if ( 43 < columnCount ||  columnCount < 1) 
                {
                    columnCount = -1;
                }
            }
        }

        protected void computeGeometry() 
        {
            float scoreLimit = 0.0f;

            // points and points0 hold the same left-edge corners; the first feeds the hull stored
            // in bounds, the second the left segment of transform.
            List points = new ArrayList();
            List points0 = new ArrayList(); 
            List points1 = new ArrayList();

            for (int i0 = 0; i0 < rows.size(); i0++)
            {
                BarcodeSymbol row = rows.get(i0);

                scoreLimit += row.scoreLimit;

                points.add( row.boundingRegion.topLeft.toPoint());
                points.add( row.boundingRegion.bottomLeft.toPoint());

                points0.add( row.boundingRegion.topLeft.toPoint());
                points0.add( row.boundingRegion.bottomLeft.toPoint());

                points1.add( row.boundingRegion.topRight.toPoint());
                points1.add( row.boundingRegion.bottomRight.toPoint());
            }

            // rows holds at least one scan here, because the constructor and tryAdd both add a
            // scan before calling this.
            meanScore = scoreLimit / rows.size() ;
            GeometryUtil.toHull(points).copyTo(bounds);

            transform = GeometryUtil.fromSegments(GeometryUtil.buildSegment(points0), GeometryUtil.buildSegment(points1));
        }

        /**
         * A scan joins the block only if its code sequence matches, its scoreLimit is close to the
         * block mean, and its left edge lies near the block bounds.
         */
        public boolean matchesRow(BarcodeSymbol barcode) 
        {
            if (codes.length != barcode.elementWidths.length)
            {
                return false ;
            }
            for (int i0 = 0; i0 < codes.length; i0++)
            {
                if (codes[i0] != barcode.elementWidths[i0])
                    return false; 
            }

            float minScore = MathHelper.min(barcode.scoreLimit, this.meanScore);
            float maxScore = Math.max(barcode.scoreLimit, this.meanScore);
            float scoreDiff = (maxScore - minScore) / maxScore;

            // When the smaller score is below 3, the absolute gap may be at most 1; otherwise the
            // relative gap may be at most 0.3. Scores of 4 and 5 give 0.2 and pass, while 4 and 6
            // give about 0.33 and fail.
            if (minScore < 3.0f) 
            {
                if ( 1.0f < maxScore - minScore)
                {
                    return false ;
                }
            } 
            else if ( 0.3f < scoreDiff)
            {
                return false ;
            }

            // The allowed distance grows with the score; a minScore of 2 allows 24.
            float distanceLimitBetweenSymbols = 12.0f * minScore;

            List points = new ArrayList()  ;
            points.add(barcode.boundingRegion.topLeft.toPoint());
            points.add(barcode.boundingRegion.bottomLeft.toPoint());
            if ( distanceLimitBetweenSymbols < 
                    (float) Geometry.distance ( GeometryUtil.toHull(points) , bounds))
            {
                return false ;
            }

            return true;
        }

        public boolean tryAdd(BarcodeSymbol barcode) 
        {
            if (false == matchesRow(barcode))
                return false ; 

            rows.add(barcode);
            // Geometry and meanScore are refreshed after each addition, so later matchesRow calls
            // compare against the updated mean and bounds.
            computeGeometry();
            return true;
        }
    }

    /**
     * Holds the start block first, then one block per following row position; text, checkText and
     * status are filled by checkResult.
     */
    protected static class RowChain 
    {
        public RowChain(RowBlock block) 
        {
            rows.add(block);
            expectedRows = block.rowCount;
        }

        public List<RowBlock> rows = new ArrayList<RowBlock>();
        public int expectedRows = -1;
        public String text = "";
        public String checkText = "";
        public int status = 0;

        public void addRow(RowBlock block) 
        {
            rows.add(block);
        }
    }

    protected static RowBlock findNearestRow(RowBlock block, List<RowBlock> others) 
    {
        // others must be non-empty because its first entry is read unconditionally; on equal
        // distances the earlier block is kept, since only a strictly smaller distance replaces it.
        RowBlock chosen = others.get(0);

        double min = Geometry.distance(block.bounds, chosen.bounds);
        for (int i0 = 0; i0 < others.size(); i0++)
        {
            RowBlock other = others.get(i0);

            double distance = Geometry.distance(
                    block.bounds, other.bounds);

            if (distance < min) 
            {
                min = distance;
                chosen = other;
            }
        }
        return chosen;
    }

    protected static List<RowBlock> findNeighbours(RowBlock block, List<RowBlock> others, float limit) 
    {
        List<RowBlock> candidates = new ArrayList<RowBlock>();
        for (int i0 = 0; i0 < others.size(); i0++)
        {
            RowBlock other = others.get(i0);

            // Only blocks whose bounds Geometry.isBetween places between the top-left and
            // top-right corners of this block's first scan are considered.
            if (Geometry.isBetween(block.rows.get(0).boundingRegion.topLeft, 
                    block.rows.get(0).boundingRegion.topRight, other.bounds)) 
            {
                // The limit scales with the smaller mean score of the two blocks; a limit of 30
                // with means of 2 and 3 gives 60.
                float limit0 = limit * block.meanScore; 
                float limit1 = limit * other.meanScore; 
                float limit2 = MathHelper.min(limit0, limit1);

                // Blocks within that distance are accepted at once; farther ones get a second test
                // on the gap between this block's bottom edge and the other's top edge.
                if (limit2 < (float) Geometry.distance( block.bounds, other.bounds)) 
                {
                    List  points = new ArrayList();
                    points.add(other.transform.topLeft.toPoint()) ;
                    points.add(other.transform.topRight.toPoint());

                    double distance = Geometry.distanceToSegment(GeometryUtil.toHull(points),
                            block.transform.bottomLeft, block.transform.bottomRight);

                    double distance0 = Geometry.distance(block.transform.bottomLeft,
                            other.transform.topLeft);
                    double distance1 = Geometry.distance(block.transform.bottomRight,
                            other.transform.topRight);
                    double distance2 = MathHelper.max(distance0, distance1);
                    // The largest of the edge-to-segment distance and the two corner distances
                    // must stay within the limit, otherwise the block is skipped.
                    double distance3 =  MathHelper.max(distance2, distance);

                    if (limit2 < distance3) 
                    {
                        continue;
                    }
                }

                candidates.add(other);
            }
        }
        return candidates;
    }

    protected static List<RowChain> groupRows(List<RowBlock> blocks, CancelToken tracker) 
    {
        List<RowBlock> starts = new ArrayList<RowBlock>();
        HashDictionary lineGroups = new HashDictionary();

        for (int i0 = 0; i0 < blocks.size(); i0++)
        {
            RowBlock block = blocks.get(i0);
            // Blocks with a valid rowCount can start a chain, and blocks with a valid columnCount
            // are indexed under that value so later rows can be looked up by position; one block
            // may be both.
            if (2 <= block.rowCount)
            {
                starts.add(block);
            }

            if (0 < block.columnCount) 
            {
                List[] lines = new List[] { null };
                boolean group = lineGroups
                        .tryGet(block.columnCount, lines);
                if (group) 
                {
                    lines[0].add(block);
                }
                else
                {
                    List<RowBlock> line = new ArrayList<RowBlock>();
                    lineGroups.put(block.columnCount, line);
                    line.add(block);
                }
            }
        }

        List<RowChain> results = new ArrayList<RowChain>();
        for (int i0 = 0; i0 < starts.size(); i0++)
        {
            tracker.checkCancelled(true);
            RowBlock start = starts.get(i0);

            int expectedRows = start.rowCount;

            RowChain chain = new RowChain(start);
            RowBlock row = start;
            boolean valid = true;

            // For a start with rowCount 3, the loop looks up keys 1 and 2 and appends one block
            // for each, giving a chain of three blocks.
            for (int i1 = 1; i1 < expectedRows; i1++) 
            {
                List[] lines = new List[] { null }; 
                // A missing position, or a position with no geometric neighbour, breaks the loop
                // and discards the chain.
                valid = lineGroups.tryGet(i1, lines);
                List<RowBlock> next = lines[0]; 
                if (false == valid) 
                {
                    valid = false;
                    break;
                }  
                List<RowBlock> candidates = findNeighbours(row, next, 30.0f);
                if (candidates.size() <= 0)
                {
                    valid = false;
                    break;
                }

                // Each next row is searched relative to the last appended row, not the start, so
                // the search moves row by row.
                row = findNearestRow(row, candidates);
                chain.addRow(row);
            }    

            // Used blocks are not removed, so one block can belong to several chains.
            if (valid)
                results.add(chain);
        } 

        return results;
    }

    protected static List<RowBlock> groupBlocks(List<BarcodeSymbol> barcodes) 
    {
        // Scans are bucketed by BarcodeUtils.checkDigitOf; within a bucket, the first RowBlock
        // that matchesRow accepts absorbs the scan, otherwise the scan starts a new RowBlock.
        HashDictionary blocks = new HashDictionary();

        for (int i0 = 0; i0 < barcodes.size(); i0++)
        {
            BarcodeSymbol barcode = barcodes.get(i0);

            if (!isCodablockFRow(barcode))
                continue;

            int count = BarcodeUtils.checkDigitOf(barcode);

            List[] groups = new List[] { null }; 
            boolean grouped = blocks.tryGet(count, groups);
            List<RowBlock> group = groups[0]; 
            if (grouped)
            {
                boolean match = false;
                for (int i1 = 0; i1 < group.size(); i1++)
                {
                    if (group.get(i1).matchesRow(barcode))
                    {
                        group.get(i1).tryAdd(barcode);
                        match = true;
                        break;
                    }
                }
                if ( false == match )
                    group.add(new RowBlock( barcode));
            }
            else
            {
                group = new ArrayList<RowBlock>();
                group.add(new RowBlock(  barcode));
                blocks. put(count, group);
            }
        }

        List<RowBlock> results = new ArrayList<RowBlock>();
        // The returned order follows the iteration order of the dictionary values, not the input
        // order.
        Iterator<List<RowBlock>> valueSet = blocks.values().iterator();
        while ( valueSet.hasNext()) 
        {            
            results.addAll( valueSet.next());
        }
        return results;
    }
    
  @Override
  public BarcodeReaderBase newInstance() 
  {
    return new CodablockFSegmentDecoder(); 
  }
}
