/*
 * Finds barcode regions in a bitmap and decodes them. Every eighth horizontal row is scanned for a
 * start pattern, which is then confirmed on nearby rows, and the code measures how far the bars
 * run downward and decodes the runs between the start and end patterns. locate drives the whole
 * process: scanPattern turns rows into run lengths through filterRuns and asks PatternMatcher for
 * start or end positions, decodeBits decodes the runs between the two, and each accepted region
 * becomes a Candidate. After the scan, removeInvalid drops degenerate bounds and mergeCandidates
 * joins stacked candidates whose left edges align. The cancel token is checked once per scan row
 * and once per outer merge step.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.vendor.imaging.barcode.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Point2;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.Rectangle3;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.math.MathHelper;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.runs.IntList;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.runs.RunsList;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.sampling.Validator;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

class BarcodeLocator {
	
    /**
     * Scans rows from the top in steps of 8 and returns candidates with bounds and decoded values.
     * After a hit the scan resumes below the found region, so one barcode is not reported again
     * for each scanned row it covers.
     */
    public static PointList<Candidate> locate(Bitmap bitmap, CancelToken cancelToken)
    {
        PointList<Candidate> result = new PointList<Candidate>();

        int heightLength = bitmap.height;

        for (int i = 0; i < heightLength; i+=8)
        {
            // Gives the cancel token a chance to end the scan before each scan row.
            cancelToken.checkCancelled(true);
            // A one-row match is enough to find a candidate row; it is confirmed over three rows
            // further down.
            Point2 start = scanPattern(i, true, 1, bitmap).copy();
            if (start.getX() < 0 || start.getY() < 0)
                continue;

            int top = start.getY();

            // move the top up when the pattern is also found on the line above
            if (top > 0)
            {
                Point2 previous = scanPattern(top - 1, true, 1, bitmap).copy();
                if (previous.getX() >= 0 && previous.getY() >= 0)
                {
                    // Takes the vertical runs at the start column from the image top down to the
                    // found row. The last run is the stretch ending at this row, so subtracting
                    // its length moves top to where that stretch begins. Example: a last run of 12
                    // with top 40 gives shiftedTop 28.
                    IntList values = Validator.runsOnLine(bitmap, start.getX(), 0, start.getX(), start.getY());
                    int shiftedTop = top - values.getValue(values.size() - 1).intValue();

                    Point2 topStart = scanPattern(shiftedTop, true, 1, bitmap).copy();
                    // If the pattern is missing exactly at the run boundary, one row lower is
                    // tried; if that also fails, top stays unchanged.
                    if (topStart.getX() < 0 || topStart.getY() < 0)
                    {
                        shiftedTop++;
                        topStart = scanPattern(shiftedTop, true, 1, bitmap);
                    }

                    if (topStart.getX() >= 0 && topStart.getY() >= 0)
                        top = shiftedTop;
                }
            }

            // Requires matches on rows top, top+2 and top+4 whose positions agree within 2 pixels.
            start = scanPattern(top, true, 3, bitmap);
            if (start.getX() < 0 || start.getY() < 0)
                continue;

            // Run lengths going down from the start point; the first run is taken as how far the
            // first bar reaches.
            IntList data = Validator.runsFrom(bitmap, start, start.getX(), heightLength - 1);

            // Same measure one column to the right; the larger reach becomes the bottom, so one
            // broken column does not cut the height short. Example: start y 50 with first runs 30
            // and 34 gives bottom 84.
            IntList sizeData = Validator.runsOnLine(bitmap, start.getX() + 1, start.getY(), start.getX() + 1, heightLength - 1);

            int lineHeight = start.getY() + data.getValue(0).intValue();
            int lineHeightEnd = start.getY() + sizeData.getValue(0).intValue();
            int barcodeHeight = MathHelper.max(lineHeight, lineHeightEnd);

            Point2 bottom = new Point2(start.getX(), barcodeHeight);

            // The end pattern is searched backward on the same three rows, so end.getY() equals
            // start.getY().
            Point2 end = scanPattern(start.getY(), false, 3, bitmap).copy();
            Point2 moveEnd = new Point2(end.getX(), bottom.getY());

            // Skips regions whose bottom is not below the current scan row.
            if (moveEnd.getY() <= i)
                continue;

            // Fewer than two decoded values count as no barcode.
            int[] barcode = decodeBits(start.copy(), end.copy(), bitmap);

            if (barcode == null || barcode.length < 2)
                continue;

            // Width spans start to end pattern; height runs from the shared top row to the
            // measured bottom.
            Rectangle3 barcodeBounds = new Rectangle3(start.getX(), start.getY(), end.getX() - start.getX(), moveEnd.getY() - end.getY());
            result.addItem(new Candidate(barcodeBounds.copy(), barcode));

            // Jumps past the found region; with the loop step of 8, the next scan row is the
            // bottom plus 10.
            i = (moveEnd.getY() + 2);
        }

        // Invalid entries are removed first so degenerate bounds never grow a neighbour during
        // merging.
        result = removeInvalid(result);

        mergeCandidates(result, cancelToken);

        return result;
      }

    // Returns (-1, -1) unless all scanned lines agree on the pattern position within 2 pixels.
    private static Point2 scanPattern(int start, boolean forward, int length, Bitmap bitmap)
    {
        RunsList patternBits = new RunsList();

        // Reads length rows spaced two apart. A row past the image, or one with fewer than 21
        // runs, stops the loop, and the size check below then rejects the match.
        for (int i = 0; i < length; i++)
        {
            int line = start + i*2;
            if (line >= bitmap.height)
                break;
            IntList scanLineBits = Validator.runsOnLine(bitmap, 0, line, bitmap.width - 1, line);
            if(scanLineBits.size() < 21)
                break;

            patternBits.addItem(filterRuns(scanLineBits, new Point2(0, line), bitmap));
        }

        if(patternBits.size() < length)
            return new Point2(-1, -1);

        IntList startArr=new IntList();

        for (int i = 0; i < length; i++)
        {
            int s;
            if (forward)
                s = new PatternMatcher().findStart(patternBits.getItem(i), start + i*2, bitmap);
            else
                s = new PatternMatcher().findEnd(patternBits.getItem(i), start + i*2, bitmap);
            if (s >= 0)
                startArr.addValue(s);
        }

        // Every row must yield a position; one miss rejects the whole pattern.
        if(startArr.size() < length)
            return new Point2(-1, -1);

        for (int i = 0; i < startArr.size(); i++)
        {
            for (int j = i + 1; j < startArr.size(); j++)
            {
                if (MathHelper.abs(startArr.getValue(i).intValue() - startArr.getValue(j).intValue()) > 2)
                    return new Point2(-1, -1);
            }
        }

        // The x value is the integer average of the positions and y is the first row. Example:
        // positions 10, 11 and 12 give (11, start); 10, 11 and 13 fail the check above because 10
        // and 13 differ by 3.
        return new Point2(startArr.sum().intValue()/length, start);
    }

    /**
     * Collects runs along the segment from start to end and needs at least 21 of them. It removes
     * thin edge runs with filterRuns from the start point and returns what PatternMatcher.decode
     * gives, which may be null.
     */
    private static int[] decodeBits(Point2 startPos, Point2 endPos, Bitmap bitmap)
    {
        IntList bits = Validator.runsBetween(bitmap, startPos, endPos);
        if (bits.size() < 21)
            return null;

        int[] barcode;

        bits = filterRuns(bits, startPos.copy(), bitmap);
        barcode = new PatternMatcher().decode(bits);

        return barcode;
    }

    /**
     * Works on a copy so the caller's list is unchanged. Each run of length 1 is tested at the
     * start x plus sumRange(0, i) on the start row. If isEdgeSample flags it, its length goes to
     * the next run when it is first and to the previous run otherwise, and it is removed, so the
     * total length is kept. Example: runs 5, 1, 4 with the middle flagged become 6, 4.
     */
    private static IntList filterRuns(IntList bits, Point2 start, Bitmap bitmap) {
        boolean filterRun = false;
        IntList result = bits.copy();
        for (int i = 0; i < result.size(); i++)
        {
            if (result.getValue(i).intValue() == 1) {
                int x;
                Point2 point;
                if (i == 0)
                {
                    x = start.getX();
                    point = new Point2(x, start.getY());
                }
                else
                {
                    x = result.sumRange(0, i).intValue() + start.getX();
                    point = new Point2(x, start.getY());
                }
                filterRun = isEdgeSample(point, bitmap);
                if(filterRun) {
                    if (i == 0)
                        result.setValue(i + 1, result.getValue(i + 1).intValue() + result.getValue(i).intValue());
                    else
                        result.setValue(i - 1, result.getValue(i - 1).intValue() + result.getValue(i).intValue());
                    result.removeAt(i);
                    // Steps back so the run that moved into slot i is also checked.
                    i--;
                }
            }
        }

        return result;
    }

    /**
     * Dark means a low byte below 128. A pixel is flagged when it differs from the pixel above
     * while the pixels above and below match, which describes a one-pixel-tall stripe crossing the
     * scan row. On the top or bottom row the missing neighbour counts as dark.
     */
    private static boolean isEdgeSample(Point2 sample, Bitmap bitmap) {
          boolean result = false;
          boolean black = (bitmap.getPixelAt(sample) & 0xFF) < 128;
          boolean aboveSample = true;
          boolean belowSample = true;

          if (sample.getY() > 0) {
              aboveSample = (bitmap.getPixel(sample.getX(), sample.getY()-1) & 0xFF) < 128;
          }
          if (sample.getY() < bitmap.height - 1) {
              belowSample = (bitmap.getPixel(sample.getX(), sample.getY() +1) & 0xFF) < 128;
          }

          if(black != aboveSample && aboveSample == belowSample)
              result = true;

          return result;
      }

    /**
     * Joins each candidate with every later one whose left edge lies within 2 pixels. The earlier
     * candidate's bounds grow in place to cover both plus the gap between them, and the later one
     * is removed with its decoded values. Example: y 10 height 20 and y 40 height 15 give a gap of
     * 10, so the result has y 10 and height 45.
     */
    private static void mergeCandidates(PointList<Candidate> candidates, CancelToken cancelToken)
    {
        for (int i = 0; i < candidates.size(); i++)
        {
            cancelToken.checkCancelled(true);
            Candidate candidate = candidates.getItem(i);

            for (int j = i + 1; j < candidates.size(); j++)
            {
                Candidate otherCandidate = candidates.getItem(j);

                boolean xMatch = MathHelper.abs(candidate.bounds.getX() - otherCandidate.bounds.getX()) <= 2; //check for bars alignment
                boolean yMatch = MathHelper.abs(candidate.bounds.getX() - otherCandidate.bounds.getX()) <= 2; //check for lines regularity

                if (xMatch && yMatch)
                {
                    int middleHeight = MathHelper.abs(otherCandidate.bounds.getY() - (candidate.bounds.getY() +candidate.bounds.getHeight()));
                    candidate.bounds.setY(MathHelper.min(candidate.bounds.getY(), otherCandidate.bounds.getY())); //choose the top coordinate
                    candidate.bounds.setHeight(candidate.bounds.getHeight() + (otherCandidate.bounds.getHeight() + middleHeight)); //make the height of 2 barcodes area
                    candidates.removeAt(j);
                    // Steps back so the item shifted into slot j is compared too.
                    j--;
                }
            }
        }
    }

    /**
     * Builds a new list keeping, in order, only candidates with a non-negative origin and positive
     * width and height.
     */
    private static PointList<Candidate> removeInvalid(PointList<Candidate> candidates)
    {
        PointList<Candidate> result = new PointList<Candidate>(candidates.size());

        for (int i = 0; i < candidates.size(); i++)
        {
            Candidate candidate = candidates.getItem(i);
            if (candidate.bounds.getX() < 0 || candidate.bounds.getY() < 0) continue;
            if (candidate.bounds.getWidth() > 0 && candidate.bounds.getHeight() > 0)
                result.add(candidate);
        }

        return result;
    }

}
