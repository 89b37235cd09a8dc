package com.belvovio.parser.internal.c.a.b.internal.contour;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.raster.Bitmap;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.tuples.Pair;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.results.BarcodeCandidate;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.results.BarcodeEntry;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.results.BarcodeHelper;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.results.BarcodeResult;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.geometry.BitmapOps;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.geometry.Curve;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.geometry.Transform;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.runtime.ClosableIterator;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.runtime.MathHelper;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.runtime.NumberParser;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.runtime.StringUtil;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.drawing.Bounds;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.symbology.CcittReader;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.generic.LookupTable;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.generic.PointList;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.ops.ArrayTypes;
import com.belvovio.parser.internal.licensing.internal.parallel.ParallelBody;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.bounds.Validator;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.markers.MarkerBox;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.symbols.SymbolMatch;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.symbols.SymbolTable;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.correction.GaloisField;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.correction.ReedSolomonDecoder;
import com.belvovio.parser.internal.bundled.imaging.barcode.internal.fields.GaloisFieldFactory;

import java.util.Iterator;

// Locates and decodes barcodes from the marker contours found in an image.
class BarcodeLocator
{
    // Scans for barcodes around each detected region.
    public static PointList<BarcodeResult> findBarcodes(Bitmap barcodeImage, QuadSearchState context)
    {
        // This list stays empty unless the dispatcher finishes. Any RuntimeException below,
        // whether from cancellation or not, is swallowed and this empty list is returned.
        PointList<BarcodeResult> result = new PointList<BarcodeResult>();
        PointList<Pair<Curve, PointList<MarkerBox>>> detected = new PointList<Pair<Curve, PointList<MarkerBox>>>();

        try
        {
            // Convert image to grayscale bitmap.
            final Bitmap grayscaledImage = BitmapOps.toGrayscale(barcodeImage);
            context.detector.checkCancelled(true);

            // Stage 1: Find the groups of marker contours.
            detected = MarkerGroupFinder.find(barcodeImage, grayscaledImage, context.detector);
            // Stage 2: For each detected region,
            // perform targeted barcode search around and inside the region.
            result = new ScanDispatcher(barcodeImage, detected, context).execute();
        }
        // If detector was cancelled then return nothing.
        catch (RuntimeException ex)
        {
            //ignored
        }

        return result;
    }

    // Normalizes the raw results associated with a barcode region.
    private static PointList<BarcodeResult> finalizeResults(PointList<BarcodeCandidate> matchedResults,
            ChainRegion barcodeBoundary, QuadSearchState context)
    {
        PointList results = new PointList();
        for (int i = 0; i < matchedResults.size(); i++)
        {
            // Read results from barcode.
            BarcodeEntry barcode = matchedResults.get(i);
            if (null != barcode)
            {
                // Every candidate from one quad gets the same region and a fixed score of 100.
                barcode.region = barcodeBoundary;
                barcode.category = BarcodeHelper.resolve(barcode.region);
                barcode.score = 100.0F;

                // Parse encoded text barcodes if the encoded text format is requested.
                if (context.scanner.supports(BarcodeFormat.ENCODED_TEXT))
                {
                    Pair<String, Boolean> encoded = parseEncodedText(barcode.value);
                    // Only a successful parse changes the format and value. On failure the
                    // candidate keeps its decoded value and original format.
                    if (encoded.second)
                    {
                        barcode.format = BarcodeFormat.ENCODED_TEXT;
                        // Update value with actual value in parentheses.
                        barcode.value = encoded.first;
                    }
                }

                results.add(barcode);
            }
        }

        return results;
    }

    private static PointList<BarcodeCandidate> collectCandidates(Bitmap barcodeImage,
            AngledSegment scanBar, ChainRegion enclosingBoundary,
            PointList<Point2> sampledBoundaryPoints,
            QuadSearchState context)
    {
        PointList<BarcodeCandidate> extractedSymbols = new PointList<BarcodeCandidate>();

        // Compute scan bar size.
        double scanBarSize = scanBar.diagonal();

        // Gets the four corners of the enclosing boundary that contains the candidate barcode.
        context.detector.checkCancelled(true);
        ChainRegion corners = QuadDetector.expandRegion(enclosingBoundary, scanBarSize);

        // Rectify area within detected corners and convert it to grayscale.
        Bitmap rectifiedImage =
                BitmapOps.toGrayscale(BarcodeLocator.rectifyImage(barcodeImage, corners));

        // Build the boundary candidates of the rectified area.
        context.detector.checkCancelled(true);
        // The finally block below closes this iterator if it is closable, even when a cancellation
        // check throws partway through.
        Iterator iterator = buildRegionCandidates(rectifiedImage, corners,
                sampledBoundaryPoints, scanBarSize, scanBar, enclosingBoundary, context.detector).iterate();

        // For each candidate perform barcode search logic.
        try
        {
            while (iterator.hasNext())
            {
                Pair<PointList<Point2>, Integer> candidate = (Pair<PointList<Point2>, Integer>) iterator.next();

                // Check if the thread is supposed to be cancelled.
                context.detector.checkCancelled(true);

                PointList<BarcodeCandidate> barcodes =
                        decodeRegion(rectifiedImage, candidate, scanBarSize, context);
                // A null from decodeRegion means nothing was decoded for this candidate, so
                // nothing is added.
                if (barcodes != null) extractedSymbols.addAll(barcodes);
            }
        }
        finally
        {
            if (ArrayTypes.isOfType(iterator, ClosableIterator.class))
                ((ClosableIterator)iterator).close();
        }

        return extractedSymbols;
    }

    // Builds barcode candidates from boundary sets and sampled boundary points at the estimated module size.
    private static PointList<Pair<PointList<Point2>, Integer>> buildRegionCandidates(Bitmap image,
            ChainRegion enclosingBoundary,
            PointList<Point2> sampledBoundaryPoints, double scanBarSize,
            AngledSegment scanBarState, ChainRegion regionBoundary, CancelToken canceled)
    {
        PointList<Pair<PointList<Point2>, Integer>> result = new PointList<Pair<PointList<Point2>, Integer>>();

        // Calculates moca of the barcode image.
        canceled.checkCancelled(true);
        // These are the corners of the whole rectified image, in the top-left, top-right,
        // bottom-right, bottom-left order that the ChainRegion constructor receives elsewhere in
        // this file.
        ChainRegion sourceBoundary = new ChainRegion(new Point2(0, 0),
                new Point2(image.width - 1, 0),
                new Point2(image.width - 1, image.height - 1),
                new Point2(0, image.height - 1));
        final Transform.Projection moca =
                new Transform.Projection(enclosingBoundary, sourceBoundary);

        // Adds the boundary set points and sampled boundary points at the barcode's estimated module size.
        canceled.checkCancelled(true);
        // Boundary-trace pairs are added before the sample pairs, so the caller's loop tries them
        // first.
        result.addAll(ZigzagPathBuilder.traceBoundaryPairs(image, scanBarState, moca, canceled));
        canceled.checkCancelled(true);
        result.addAll(ZigzagPathBuilder.collectSamplePairs(regionBoundary, sampledBoundaryPoints,
                moca, scanBarSize, canceled));
        return result;
    }

    // Decodes barcode candidate.
    private static PointList<BarcodeCandidate> decodeRegion(Bitmap image,
            Pair<PointList<Point2>, Integer> candidate, double scanBarSize, QuadSearchState context)
    {
        // Check if the thread is supposed to be cancelled.
        context.detector.checkCancelled(true);

        PointList<Point2> boundaryPath = candidate.first;
        int selectedStartIndex = candidate.second.intValue();

        // Checks if the thread is supposed to be cancelled.
        context.detector.checkCancelled(true);
        // Attempts to decode barcodes sampling single pixels.
        PointList<BarcodeCandidate> result =
                tryDecodeSymbol(image, boundaryPath,
                selectedStartIndex, 0, context);
        // The fallback radius is the scan bar diagonal divided by 5, rounded up. For example, a
        // 12-pixel diagonal gives 2.4, so the radius is 3.
        if (result != null) return result;

        // If no barcode is detected, it samples a neighborhood sized by the estimated module size.
        result =
                tryDecodeSymbol(image, boundaryPath, selectedStartIndex,
                ArrayTypes.toInt(Double.valueOf(MathHelper.roundUp(scanBarSize / 5.0)), 14), context);
        if (result != null) return result;

        return null;
    }

    // Rectifies the image based on the given boundary region.
    private static Bitmap rectifyImage(Bitmap image, ChainRegion region)
    {
        // Get the rectified image size.
        int width = ArrayTypes.toInt(MathHelper.roundUp(
                Geometry.distance(region.topLeft.asPoint(), region.topRight.asPoint())),
                14);
        // Width follows the top edge and height follows the right edge, both rounded up. The left
        // and bottom edges are not measured.
        int height = ArrayTypes.toInt(MathHelper.roundUp(
                Geometry.distance(region.topRight.asPoint(), region.bottomRight.asPoint())),
                14);

        // Rectifies the image.
        return Transform.warp(image,
                new Bounds(width, height), region, (byte) -1);
    }

    // Determines whether the candidate anchor lies outside all previous boundaries
    // or is not similar to their anchors.
    private static boolean isNotOverlapping(
            PointList<Pair<Curve, AngledSegment>> candidateBoundaries,
            AngledSegment scanBarState)
    {
        for (int i = 0; i < candidateBoundaries.size(); i++)
        {
            Curve boundingBox = candidateBoundaries.get(i).first;
            AngledSegment anchor = candidateBoundaries.get(i).second;
            // An anchor is skipped only when it lies inside an earlier traced box and also
            // resembles that box's anchor. An anchor inside a box but not similar is traced again.
            if (boundingBox.contains(scanBarState.anchorPoint.asPoint()) &&
                    anchor.isSimilarTo(scanBarState)) return false;
        }

        return true;
    }

    // Parses text to identify and extract encoded text enclosed in parentheses based on FNC1 markers.
    // Returns a tuple where the first item is the extracted text, 
    // and the second item indicates whether encoded text was found (true) or not (false).
    private static Pair<String, Boolean> parseEncodedText(String text)
    {
        try
        {
            final String FNC1 = "<FNC1>";
            String remaining = text;

            // Empty text, or text that begins with the marker, is returned unchanged with false.
            if (StringUtil.isEmpty(remaining) || StringUtil.startsWith(remaining, FNC1))
                return new Pair<String, Boolean>(remaining, Boolean.FALSE);

            TextBuilder output = new TextBuilder();

            while (remaining.length() > 0)
            {
                // Skip duplicated FNC1 markers.
                if (StringUtil.startsWith(remaining, FNC1))
                {
                    remaining = StringUtil.substring(remaining, 0, FNC1.length());
                    continue;
                }

                // Look up the identifier at the head of the text.
                SymbolMatch symbol = SymbolTable.lookup(remaining);
                // An unknown identifier stops parsing. The rest is appended raw and the result is
                // false, even if earlier fields parsed.
                if (symbol == null)
                    // Decoding failed.
                    return new Pair<String, Boolean>(output.append(remaining).toString(), Boolean.FALSE);

                // Append found symbol to the output.
                String symbolText =
                        StringUtil.format("({0})", new Object[] { StringUtil.left(remaining, 0, symbol.length()) });
                String encodedData = StringUtil.substring(remaining, 0, symbol.length());

                // The identifier is written wrapped in parentheses, so an identifier AB becomes
                // (AB).
                output.append(symbolText);

                // Check if symbol has fixed size
                if (symbol.fixed())
                {
                    // Append data with the defined size.
                    int testLength = MathHelper.min(encodedData.length(), symbol.expected);
                    // Fixed-size data takes at most the expected length. A shorter tail is taken
                    // as is, so truncated data still counts as success.
                    String testData = StringUtil.left(encodedData, 0, testLength);
                    remaining = StringUtil.substring(encodedData, 0, testLength);
                    output.append(testData);
                }
                // Check if symbol has variable size or size is undefined
                else
                {
                    // Append data until the FNC1 marker or to the end if it is not found.
                    int testLength = StringUtil.indexOf(encodedData, FNC1);
                    // With no further marker, the variable field runs to the end and parsing
                    // succeeds at once.
                    if (testLength == -1)
                        return new Pair<String, Boolean>(output.append(encodedData).toString(), Boolean.TRUE);

                    String testData = StringUtil.left(encodedData, 0, testLength);
                    remaining = StringUtil.substring(encodedData, 0, testLength + FNC1.length());
                    output.append(testData);
                }
            }

            // Decoding succeeded.
            return new Pair<String, Boolean>(output.toString(), Boolean.TRUE);
        }
        catch (RuntimeException ex)
        {
            // Any runtime failure during parsing hands back the original text with false, so
            // callers keep the raw value.
            return new Pair<String, Boolean>(text, Boolean.FALSE);
        }
    }

    // Attempts to decode a barcode symbol from the provided boundary sets.
    private static PointList<BarcodeCandidate> tryDecodeSymbol(Bitmap image,
            PointList<Point2> shapeKey, int startIndex, int offset,
            QuadSearchState context)
    {
        String bitString = readPattern(image, shapeKey, offset, startIndex);
        // Skip patterns that are nearly all ones or all zeros.
        if (isUniformPattern(bitString)) return null;

        return decodeBits(bitString, context);
    }

    // Decodes the bit string into barcodes.
    private static PointList<BarcodeCandidate> decodeBits(String bitString, QuadSearchState context)
    {
        int errorCount = 0;

        // Get the codewords from the symbol character.
        int[] errorCountRef = new int[] { errorCount };
        // The first two bits come back through the one-element array, so the leading value lies
        // between 0 and 3.
        int[] codewords = toCodewords(bitString, errorCountRef);
        // The leading value was computed within toCodewords.
        errorCount = errorCountRef[0];

        // Calculate the codeword length and column count.
        int k = 0, r = 0;
        int[] kRef = new int[] { k };
        int[] rRef = new int[] { r };
        computeLayout(codewords, kRef, rRef);
        k = kRef[0];
        r = rRef[0];
        // Three or fewer codewords leave k at 0, so decoding stops here with null.
        if (k <= 0 || r <= 0) return null;

        // Prepend the leading value to the codewords for error correction.
        int[] codewordsForCorrection = new int[codewords.length + 1];
        ArrayUtil.arraycopy(ArrayUtil.wrap(codewords), 0,
                ArrayUtil.wrap(codewordsForCorrection), 1, codewords.length);
        // Slot 0 carries the leading value and slots 1 onward carry the codewords. deriveBytes
        // relies on this layout by reading synd[i + 1].
        codewordsForCorrection[0] = errorCount;
        int[] synd = null;
        boolean errorCorrect = false;

        // Perform error correction for robust decoding.
        synd = correctErrors(codewordsForCorrection, k);
        // If this cannot be repaired, then it will attempt to decode the barcode using the raw codewords.
        if (synd == null)
        {
            if (!context.active) return null;
            // The raw fallback needs an active context and a codeword count one less than a
            // multiple of 6, such as 11 or 17. A count of 12 is rejected.
            if ((codewordsForCorrection.length - 1) % 6 != 5) return null;
            synd = codewordsForCorrection;
            // errorCorrect is true exactly when the uncorrected codewords are passed on to the
            // decoder.
            errorCorrect = true;
        }

        // Get the barcodes from the symbol character.
        byte[] result = deriveBytes(r, synd[0], synd);
        PointList<BarcodeCandidate> recognized = SymbolDecoder.decode(result, errorCorrect);

        return recognized;
    }

    // Determines if the bit string consists of a uniform pattern of bits.
    private static boolean isUniformPattern(String bitString)
    {
        int onesCount = 0;
        for (int i = 0; i < bitString.length(); i++)
        {
            if (bitString.charAt(i) == '1') onesCount++;
        }

        int zeroCount = bitString.length() - onesCount;
        // Each bit value must fill at least 28% of the string. For 100 bits, 27 ones makes it
        // uniform and 28 does not. An empty string is not uniform, since neither count is below
        // zero.
        return onesCount < (((double)bitString.length()) * 0.28) ||
                zeroCount < (((double)bitString.length()) * 0.28);
    }

    // Calculate the codeword length.
    private static void computeLayout(int[] codewords, int[] kRef, int[] rRef)
    {
        int totalCount = codewords.length;
        // For 9 codewords, k is 6 * 2 / 3 = 4; then 4 + 3 + 2 = 9 is not below 9, so k stays 4.
        // For 10 codewords, k starts at 4 and 9 < 10 raises it to 5.
        kRef[0] = (totalCount - 3) * 2 / 3;
        // Add one if the layout is still shorter than the codeword count.
        if (kRef[0] + 3 + kRef[0] / 2 < totalCount)
            kRef[0]++;

        // For k = 4 or k = 5 this gives r = 5, because of integer division.
        rRef[0] = 3 + kRef[0] / 2;
    }

    // Retrieve the barcodes from the symbol.
    private static byte[] deriveBytes(int r, int m, int[] synd)
    {
        // The result has the same size as the row count.
        byte[] result = new byte[r];

        // For non-encoded symbol data (m == 0) take simply every codeword.
        if (m == 0)
        {
            // synd must hold at least r + 1 entries; slot 0 is skipped here.
            for (int i = 0; i < result.length; i++)
                result[i] = (byte) synd[i + 1];
        }
        else
        {
            // m indexes the powers table directly, so it must lie within that table's range.
            int divisor = CcittReader.powers[m];
            // The first codeword is always unchanged.
            result[0] = (byte) synd[1];
            for (int i = 1; i < r; i++)
            {
                // Each further one has i times the table value removed, modulo 113.
                int dived = i * divisor % 113;
                int mult = synd[i + 1] - dived;
                // For example, a synd value of 5 with dived 20 gives -15, which becomes 98. When
                // the synd values are below 113, every result is below 113 and fits a signed byte
                // without wrapping.
                if (mult < 0) mult = (mult + 113) % 113;
                result[i] = (byte) mult;
            }
        }

        return result;
    }

    // Error correction of the symbol character data.
    private static int[] correctErrors(int[] codewords, int k)
    {
        // A k above 112 is rejected before any decoding is attempted.
        if (112 < k) return null;

        int[] received = new int[codewords.length];
        // Create correction object.
        // The main error correction is done inside the ReedSolomonDecoder.
        GaloisField field = GaloisFieldFactory.defaultField();
        ReedSolomonDecoder corrector = new ReedSolomonDecoder(field);
        int[] synd = corrector.decode(codewords, k - 2, k);

        // A result made only of zeros is treated as unrecoverable.
        if (synd != null)
        {
            int zeroCount = 0;
            for (int i = 0; i < synd.length; i++)
            {
                if (synd[i] == 0) zeroCount++;
            }
            // An all-zero result returns null, which makes the caller try the raw codewords
            // instead.
            if (zeroCount == synd.length)
            {
                return null;
            }
        }

        return synd;
    }

    // Convert a bit string to codewords using the pattern table.
    private static int[] toCodewords(String bi, int[] errorCountRef)
    {
        // The first 2 bits are read as a binary number.
        errorCountRef[0] = NumberParser.parseRadix(StringUtil.left(bi, 0, 2), 2);
        bi = StringUtil.substring(bi, 0, 2);

        // Trim trailing blocks of ones, if any.
        char[] biChars = StringUtil.toCharArray(bi);
        // Only whole 9-bit blocks count. For example, 47 bits give 5 blocks and the last 2 bits
        // are ignored.
        int trimmedLength = bi.length() / 9 * 9;
        // Trailing ones drop only whole blocks. For example, 20 trailing ones remove 2 blocks, and
        // the 2 leftover ones stay inside a kept block.
        int j = 0;
        for (int i = trimmedLength - 1; i >= 0; i--)
        {
            if (bi.charAt(i) == '1') j++;
            else break;
        }
        // The number of codewords is the number of 9-bit blocks without the trimmed ones.
        int[] codewords = new int[bi.length() / 9 - j / 9];

        // Map each set of 9 bits to a codeword.
        LookupTable<String, Byte> mapping = CcittReader.patterns;
        for (int i = 0; i < codewords.length; i++)
        {
            String p = StringUtil.valueOf(biChars, i * 9, 9);
            // Exact table hits are used directly. Anything else is mapped to the nearest pattern
            // by number of differing bits.
            if (mapping.contains(p))
                codewords[i] = ArrayTypes.toInt(mapping.lookup(p), 6);
            else
            {
                // If it cannot find the exact match, 
                // get the closest match, according to the number of differing bits.
                codewords[i] = ArrayTypes.toInt(mapping.lookup(findClosestPattern(p, mapping)), 6);
            }
        }

        return codewords;
    }

    // Resolves the symbol pattern from the given shape key.
    private static String readPattern(Bitmap image,
            PointList<Point2> shapeKey, int offset, int startIndex)
    {
        // Holds the six bits sampled at fixed positions, appended at the end.
        char[] pattern = new char[6];

        // The output keeps the shapeKey length. Six fixed positions go to the six-slot array and
        // are appended after all the other bits.
        TextBuilder bi = new TextBuilder();
        for (int i = 0; i < shapeKey.size(); i++)
        {
            byte color = sampleBrightness(image, shapeKey.get(i).asPoint(), offset);

            int j = -1;
            // The tests run in order, so an index that matches several positions fills only the
            // first slot it meets.
            if (i == shapeKey.size() - 1) j = 0;
            else if (i == startIndex - 1) j = 1;
            else if (i == shapeKey.size() - startIndex - 1) j = 2;
            else if (i == 2 * startIndex - 1) j = 3;
            else if (i == shapeKey.size() - startIndex) j = 4;
            else if (i == 0) j = 5;

            if (j < 0)
            {
                // If the color is dark assign 1, else 0.
                if ((color & 0xff) < 25) bi.append("1");
                else bi.append("0");
            }
            else
            {
                // If the color is dark assign 1, else 0.
                if ((color & 0xff) < 25) pattern[j] = '1';
                else pattern[j] = '0';
            }
        }
        bi.appendChars(pattern);

        String patternString = bi.toString();
        return patternString;
    }

    // Gets the thresholded average color of the circular neighborhood of the specified point.
    private static byte sampleBrightness(Bitmap image, Point2 point, int offset)
    {
        int colorSum = 0, neighborhoodSize = 0;

        // An offset of 0 makes the loop visit only the point itself.
        for (int i = point.x() - offset; i <= point.x() + offset; i++)
            for (int j = point.y() - offset; j <= point.y() + offset; j++)
                if (Validator.contains(image, i, j) &&
                        (i - point.x()) * (i - point.x()) + (j - point.y()) * (j - point.y()) <= offset * offset)
                {
                    // Pixels outside the image are left out, so samples near an edge average fewer
                    // pixels.
                    colorSum += ArrayTypes.toInt(image.pixel(i, j), 6);
                    neighborhoodSize++;
                }

        // Without any pixel in the neighborhood, use the nearest pixel inside the image.
        if (neighborhoodSize == 0)
                return image.pixelAt(Validator.nearest(image, point.asPoint()).asPoint());

        // Averages out the color from the neighborhood.
        int colorAverage = colorSum / neighborhoodSize;
        // An average below 200 maps to 0, otherwise to -1; readPattern reads 0 as dark.
        if (colorAverage < 200) return 0;
        else return -1;
    }

    // Compares the actual pattern to known patterns and returns the one with the fewest differing bits.
    private static String findClosestPattern(String p, LookupTable<String, Byte> mapping)
    {
        final int INF = Integer.MAX_VALUE;
        int min = INF;
        String minString = "";
        Iterator iterator = mapping.keys().traverse();
        try
        {
            while (iterator.hasNext())
            {
                String pc = (String) iterator.next();
                int cItem = 0;
                for (int i = 0; i < p.length(); i++)
                {
                    // Comparison runs over the length of p, so each key must be at least that
                    // long.
                    if (pc.charAt(i) != p.charAt(i)) cItem++;
                }
                if (cItem < min)
                {
                    min = cItem;
                    minString = pc;
        
                    // Exact matches never reach this method, so a distance of 1 is the best
                    // possible and the search stops early. On ties, the first key met is kept.
                    if (min == 1) return pc;
                }
            }
        
            return minString;
        }
        finally
        {
            if (ArrayTypes.isOfType(iterator, ClosableIterator.class))
                ((ClosableIterator)iterator).close();
        }
    }

    // Traces the anchors of one region in parallel and decodes the quads found.
    static class RegionScanner implements ParallelBody
    {
        private PointList<AngledSegment> points;
        private Bitmap image;
        private Bitmap sourceImage;
        private PointList<MarkerBox> patterns;
        private QuadSearchState context;

        // The result set for the matched contours boundaries. (To determine similarity or overlap conditions.)
        public PointList<Pair<Curve, AngledSegment>> matches =
                new PointList<Pair<Curve, AngledSegment>>();

        public PointList<BarcodeResult> results =
                new PointList<BarcodeResult>();

        // Creates RegionScanner instance.
        public RegionScanner(Bitmap sourceImage, Bitmap image,
                QuadSearchState context, PointList<AngledSegment> anchorPoints,
                PointList<MarkerBox> shapes)
        {
            this.image = image;
            this.context = context;
            this.points = anchorPoints;
            this.patterns = shapes;
            this.sourceImage = sourceImage;
        }

        // Executes multithreaded processing of RegionScanner operation queue.
        public PointList<BarcodeResult> execute()
        {
            // An empty anchor list returns the empty results without a parallel run or
            // cancellation check.
            if (points.size() <= 0) return results;
            // Check if the thread is supposed to be cancelled
            context.detector.checkCancelled(true);
            Parallelizer.instance.run(points.size(), this);
            // Check if the thread is supposed to be cancelled
            context.detector.checkCancelled(true);
            return results;
        }

        // The parallel implementation of the RegionScanner.
        @Override
        public void apply(Slot slot)
        {
            PointList findings = new PointList();

            // Striding by the slot count gives each index to exactly one slot.
            for (int i = slot.index; i < points.size(); i += slot.count)
            {
                Bitmap tImage = image;
                AngledSegment p = points.get(i);

                // Consider cases where tracing from a new anchor will lead to a new boundary.
                if (!BarcodeLocator.isNotOverlapping(matches, p)) continue;

                // Trace the boundary from the selected anchor.
                context.detector.checkCancelled(true);
                // Only a successfully traced contour is recorded in matches. The add is done under
                // the slot lock because all slots share that list.
                Pair<Curve, PointList<Point2>> bt =
                        ContourTracer.traceContour(tImage, p, context.detector);
                if (bt == null) continue; // Check if the selected contour is valid.
                // By here, it is certain that the contour have a valid boundary.
                synchronized (slot.lock)
                {
                    matches.add(new Pair<Curve, AngledSegment>(bt.first, p));
                }

                // The moca for the current barcodes (used to map points from a rescaled
                // coordinate system back to the original one).
                Transform.Projection moca = null;

                // A scan bar diagonal under 6 pixels triggers rescaling. The one-element arrays
                // carry the replaced image, anchor, trace and moca back from refineTrace.
                double scanBarSize = p.diagonal();

                // If the scan bar size is less than 6px, then rescale the barcode for better results.
                if (scanBarSize < 6.0)
                {
                    Bitmap[] tImageRef = new Bitmap[] { tImage };
                    AngledSegment[] pRef = new AngledSegment[] { p };
                    Pair<Curve, PointList<Point2>>[] btRef = new Pair[] { bt };
                    Transform.Projection[] mocaRef = new Transform.Projection[] { moca };
                    ContourTracer.refineTrace(tImageRef,
                            pRef, btRef, mocaRef, scanBarSize, context.detector);
                    tImage = tImageRef[0];
                    p = pRef[0];
                    bt = btRef[0];
                    moca = mocaRef[0];
                    // Refinement may drop the trace, in which case this anchor is skipped.
                    if (bt == null) continue;
                }

                Curve boundaryRegion = bt.first;
                PointList<Point2> sampledBoundaryPoints = bt.second;
                // Get the potential quadrilateral boundaries.
                context.detector.checkCancelled(true);
                Iterator quads = QuadDetector.collectQuads(tImage,
                        boundaryRegion, sampledBoundaryPoints, p, patterns, context.detector).iterate();

                while (quads.hasNext())
                {
                    ChainRegion quad = (ChainRegion) quads.next();
                    // Decode the symbols inside the quad.
                    PointList<BarcodeCandidate> extractedSymbols =
                            BarcodeLocator.collectCandidates(tImage, p,
                            quad, sampledBoundaryPoints, context);
                    // if no results found, just continue
                    if (extractedSymbols.size() == 0) continue;
                    ChainRegion finalRegion = quad;
                    // moca is set only when the region was rescaled, and only then are the quad
                    // corners mapped back to the original coordinates.
                    if (moca != null)
                    {
                        // Map quadrilateral coordinates to original coordinates
                        Point2[] mapped = moca.matrix().mapPoints(
                                new Point2[] { quad.topLeft, quad.topRight,
                                quad.bottomRight, quad.bottomLeft });
                        finalRegion = new ChainRegion(mapped[0],
                                mapped[1], mapped[2], mapped[3]);
                    }

                    // Finalizes found results.
                    findings.addAll(BarcodeLocator.finalizeResults(extractedSymbols,
                            finalRegion, context));
                }
            }

            // Findings are gathered locally and merged once under the lock, so each slot takes the
            // lock only once for results.
            synchronized (slot.lock)
            {
                results.addAll(findings);
            }
        }
    }

    // Initiates the barcodes recognition tasks in a multithreaded environment to enhance performance.
    static class ScanDispatcher implements ParallelBody
    {
        private PointList<Pair<Curve, PointList<MarkerBox>>> candidateSets;
        private Bitmap image;
        private QuadSearchState context;

        // The result set for the matched contours boundaries. (To determine similarity or overlap conditions.)
        private PointList<Pair<Curve, AngledSegment>> matches =
                new PointList<Pair<Curve, AngledSegment>>();

        public PointList<BarcodeResult> results;

        // Creates ScanDispatcher instance.
        public ScanDispatcher(Bitmap image,
                PointList<Pair<Curve, PointList<MarkerBox>>> candidateSets,
                QuadSearchState context)
        {
            this.results = new PointList<BarcodeResult>();
            this.image = image;
            this.candidateSets = candidateSets;
            this.context = context;
        }

        // Executes multithreaded processing of ScanDispatcher operation queue.
        public PointList<BarcodeResult> execute()
        {
            // An empty candidate list returns the empty results without a parallel run or
            // cancellation check.
            if (candidateSets.size() <= 0) return results;
            // Check if the thread is supposed to be cancelled
            context.detector.checkCancelled(true);
            Parallelizer.instance.run(candidateSets.size(), this);
            // Check if the thread is supposed to be cancelled
            context.detector.checkCancelled(true);
            return results;
        }

        // Processes the candidate sets assigned to this slot.
        @Override
        public void apply(Slot slot)
        {
            PointList findings = new PointList();
            for (int i = slot.index; i < candidateSets.size(); i += slot.count)
            {
                Curve boundingBox = candidateSets.get(i).first;
                PointList<MarkerBox> targetBoxes = candidateSets.get(i).second;
                // Estimate the background color of the region and binarize the image with it.
                byte backgroundColor = boundingBox.estimateBackground(image, 30);
                final Bitmap transformedBarcode = BitmapOps.binarize(image, backgroundColor);
                // Check if the thread is supposed to be cancelled.
                context.detector.checkCancelled(true);

                // Detect anchors.
                PointList<AngledSegment> anchorSets = ShapeDetector.detect(transformedBarcode,
                        targetBoxes, context.detector);

                // Perform barcode results scanning logic.
                RegionScanner regionScanner = new RegionScanner(image,
                        transformedBarcode, context, anchorSets, targetBoxes);
                // The region scanner receives the original image as its source and the binarized
                // image for tracing.
                regionScanner.execute();

                findings.addAll(regionScanner.results);

                // Add the matched boundaries to the result set list.
                synchronized (slot.lock)
                {
                    matches.addAll(regionScanner.matches);
                }
            }

            synchronized (slot.lock)
            {
                results.addAll(findings);
            }
        }
    }
}
