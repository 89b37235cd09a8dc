/*
 * Finds and decodes RSS-14 family symbols (plain, truncated, stacked and stacked omnidirectional)
 * from scan-line samples. collectRows gathers pattern rows in both scan directions. decodeRows
 * runs scanRows and CandidateSearch to turn those rows into DatabarCandidate halves, then tries
 * every left half (value 0–9) against every right half (value 10 or more) as both a linear and a
 * stacked layout. A pairing must pass geometric checks, the weighted checksum in isCompatible and
 * the value arithmetic in buildSymbol to become a DecodeContext. The scanAction and lane fields
 * carry state from buildCandidates into scanSegments, so they must be set before each edge search.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.barcode.core.internal.checksum.ChecksumCalculator;
import com.belvovio.parser.internal.c.a.b.internal.checksum.ChecksumFactory;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.vendor.barcode.core.internal.imaging.Bitmap;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.vendor.barcode.core.internal.exceptions.InvalidInputException;
import com.belvovio.parser.internal.vendor.barcode.core.internal.geometry.ScanLine.Sample;
import com.belvovio.parser.internal.vendor.barcode.core.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.vendor.barcode.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.vendor.barcode.core.internal.geometry.PointPair;
import com.belvovio.parser.internal.vendor.barcode.core.internal.util.LongUtil;
import com.belvovio.parser.internal.vendor.barcode.core.internal.util.MathHelper;
import com.belvovio.parser.internal.vendor.barcode.core.internal.util.StringUtil;
import com.belvovio.parser.internal.vendor.barcode.core.internal.drawing.Point2;
import java.util.ArrayList;
import java.util.List;

class Databar14Processor extends DatabarProcessorBase {
   public Databar14Processor(ScanOptions scanOptions, DatabarOptions databarOptions) {
      super(scanOptions, databarOptions);
   }

   public Databar14Processor(Databar14Processor other) {
      super(other);
   }

   @Override
   public boolean isSupported(BarcodeContext context) {
      // Accepts the context when any of the four RSS-14 formats is enabled; the exact format of
      // each result is chosen later in resolveTypes.
      return context.supportsAny(BarcodeFormat.RSS14, BarcodeFormat.RSS14_TRUNCATED, BarcodeFormat.RSS14_STACKED, BarcodeFormat.RSS14_STACKED_OMNI);
   }

   @Override
   protected BarcodeType getType() {
      // The element table, checksum weights, pattern sets, thresholds and type all come through
      // getVariant, so overriding getVariant changes them together.
      return this.getVariant().barcodeType;
   }

   protected DatabarVariant getVariant() {
      return DatabarVariant.STANDARD;
   }

   @Override
   protected List<BarcodeReaderBase> createReaders(BarcodeContext context) {
      // No separate character readers are built; character values are computed here by
      // computeValue and combined in buildSymbol.
      return new ArrayList<>();
   }

   @Override
   public List<DatabarRow> collectRows(List<Sample> samples) {
      return this.collectSegments(samples);
   }

   @Override
   public List<DecodeContext> decodeRows(List<DatabarRow> rows, Bitmap bitmap, BarcodeContext context, ScanOptions scanOptions, DatabarOptions databarOptions) {
      ArrayList<DecodeContext> results = new ArrayList<>();
      // Resets scanAction to 0. buildCandidates sets it to 1 or 2 before each edge search, and
      // scanSegments throws for any other value.
      this.scanAction = 0;
      scanOptions.tracker.checkCancelled(true);
      List scannedRows = this.scanRows(rows, bitmap, this, databarOptions, scanOptions.tracker);
      new ArrayList();
      scanOptions.tracker.checkCancelled(true);
      List candidates = new CandidateSearch(this, scannedRows, bitmap, context, scanOptions, databarOptions).search();
      scanOptions.tracker.checkCancelled(true);
      boolean decodeLinear = true;
      boolean decodeStacked = true;

      // Every candidate with value ≤ 9 is paired with every other candidate whose value is ≥ 10.
      // Each pair is tried as a linear and as a stacked symbol, so one pair can add two results,
      // and no duplicates are removed here.
      for (int i = 0; i < candidates.size(); i++) {
         scanOptions.tracker.checkCancelled(true);
         DatabarCandidate left = (DatabarCandidate)candidates.get(i);
         if (9 >= left.value) {
            for (int j = 0; j < candidates.size(); j++) {
               DatabarCandidate right = (DatabarCandidate)candidates.get(j);
               if (right.value >= 10 && left != right) {
                  DecodeContext decoded = null;
                  if (decodeLinear) {
                     decoded = this.decodePair(left, right, BarcodeFormat.RSS14);
                     if (null != decoded) {
                        results.add(decoded);
                     }
                  }

                  if (decodeStacked) {
                     decoded = this.decodeCrossPair(left, right, BarcodeFormat.RSS14_STACKED);
                     if (null != decoded) {
                        results.add(decoded);
                     }
                  }
               }
            }
         }
      }

      // Rewrites each result's format to one the context allows before returning.
      this.resolveTypes(results, context);
      scanOptions.tracker.checkCancelled(true);
      return results;
   }

   /**
    * Stacked results become RSS14_STACKED if allowed, else RSS14_STACKED_OMNI. All other results
    * become RSS14, else RSS14_TRUNCATED. If the context allows neither option, the format is left
    * as it was. For example, a linear result under a context that allows only truncated becomes
    * RSS14_TRUNCATED.
    */
   protected void resolveTypes(List<DecodeContext> results, BarcodeContext context) {
      for (int i = 0; i < results.size(); i++) {
         DecodeContext result = results.get(i);
         if (result.symbology.matchesAny(BarcodeFormat.RSS14_STACKED, BarcodeFormat.RSS14_STACKED_OMNI)) {
            if (context.supports(BarcodeFormat.RSS14_STACKED)) {
               result.symbology = BarcodeFormat.RSS14_STACKED;
            } else if (context.supports(BarcodeFormat.RSS14_STACKED_OMNI)) {
               result.symbology = BarcodeFormat.RSS14_STACKED_OMNI;
            }
         } else if (context.supports(BarcodeFormat.RSS14)) {
            result.symbology = BarcodeFormat.RSS14;
         } else if (context.supports(BarcodeFormat.RSS14_TRUNCATED)) {
            result.symbology = BarcodeFormat.RSS14_TRUNCATED;
         }
      }
   }

   @Override
   protected List<DatabarCandidate> buildCandidates(Candidate candidate, Bitmap bitmap, CancelToken cancelToken) {
      ArrayList<DatabarCandidate> result = new ArrayList<>();
      // lane and scanAction are fields that scanSegments reads: it filters rows to this lane and
      // picks forward (1) or backward (2) scanning from scanAction.
      this.lane = candidate.lane;
      this.scanAction = 1;
      Candidate leftEdge = this.findEdgeCandidate(candidate, bitmap, this, false, this.getVariant().isMultiPass(), cancelToken);
      if (null == leftEdge) {
         return result;
      } else {
         this.scanAction = 2;
         Candidate rightEdge = this.findEdgeCandidate(candidate, bitmap, this, true, this.getVariant().isMultiPass(), cancelToken);
         if (null == rightEdge) {
            return result;
         } else {
            // Yields a candidate only when both the left and the right edge searches succeed;
            // otherwise the list stays empty.
            DatabarCandidate databarCandidate = new DatabarCandidate(candidate, leftEdge, rightEdge);
            result.add(databarCandidate);
            return result;
         }
      }
   }

   /**
    * Rejects the pair when the widths differ by more than half of the larger one. For widths 10
    * and 4, |6|/10 = 0.6 > 0.5, so the pair is dropped.
    */
   protected DecodeContext decodePair(DatabarCandidate left, DatabarCandidate right, BarcodeType type) {
      if (0.5 < MathHelper.abs(left.width - right.width) / MathHelper.max(left.width, right.width)) {
         return null;
      } else {
         float averageWidth = (left.width + right.width) / 2.0F;
         // The right center must lie within 10 average widths of the line through left.edgeA.
         if (averageWidth * 10.0F < Geometry.distanceToLine(right.center, left.edgeA)) {
            return null;
         } else if (0.3 < MathHelper.abs(46.0F * averageWidth - (float)Geometry.distance(left.center, right.center)) / (46.0F * averageWidth)) {
            return null;
         } else if (Geometry.angleAt(new Point2(0, 0), left.anchor, right.anchor) < 2.0943951023931953) {
            return null;
         } else {
            return !this.isCompatible(left, right)
               ? null
               : this.buildSymbol(left, right, GeometryUtil.buildRegion(left.regionA, right.regionA), type);
         }
      }
   }

   /**
    * Same checks as decodePair, except that it uses left.edgeB, an expected spacing of 35 average
    * widths, and a 100% tolerance, which accepts any center distance up to 70 average widths.
    */
   protected DecodeContext decodeCrossPair(DatabarCandidate left, DatabarCandidate right, BarcodeType type) {
      if (0.5 < MathHelper.abs(left.width - right.width) / MathHelper.max(left.width, right.width)) {
         return null;
      } else {
         float averageWidth = (left.width + right.width) / 2.0F;
         if (averageWidth * 10.0F < Geometry.distanceToLine(right.center, left.edgeB)) {
            return null;
         } else if (1.0F < MathHelper.abs(35.0F * averageWidth - (float)Geometry.distance(left.center, right.center)) / (35.0F * averageWidth)) {
            return null;
         } else if (Geometry.angleAt(new Point2(0, 0), left.anchor, right.anchor) < 2.0943951023931953) {
            return null;
         } else if (!this.isCompatible(left, right)) {
            return null;
         } else {
            // The region is built crosswise: left regionA joins right regionB for the first
            // bounding pair, and left regionB joins right regionA for the second. This matches
            // halves that sit on different rows.
            ArrayList firstPoints = new ArrayList();
            firstPoints.add(left.regionA.first.toPoint());
            firstPoints.add(left.regionA.second.toPoint());
            firstPoints.add(right.regionB.first.toPoint());
            firstPoints.add(right.regionB.second.toPoint());
            PointPair firstPair = GeometryUtil.boundingPair(firstPoints);
            ArrayList secondPoints = new ArrayList();
            secondPoints.add(left.regionB.first.toPoint());
            secondPoints.add(left.regionB.second.toPoint());
            secondPoints.add(right.regionA.first.toPoint());
            secondPoints.add(right.regionA.second.toPoint());
            PointPair secondPair = GeometryUtil.boundingPair(secondPoints);
            ChainRegion region = GeometryUtil.buildRegion(firstPair, secondPair);
            return this.buildSymbol(left, right, region, type);
         }
      }
   }

   protected DecodeContext buildSymbol(DatabarCandidate left, DatabarCandidate right, ChainRegion region, BarcodeType type) {
      // computeValue returns -1 when the widths match no table entry; any -1 among the four values
      // rejects the symbol.
      int leftOuter = this.computeValue(left.segmentsA);
      int leftInner = this.computeValue(left.segmentsB);
      int rightOuter = this.computeValue(right.segmentsA);
      int rightInner = this.computeValue(right.segmentsB);
      if (leftOuter != -1 && leftInner != -1 && rightOuter != -1 && rightInner != -1) {
         // combine the four character values into one number; the low 13 digits form the item number
         long leftValue = 1597L * leftOuter + leftInner;
         long rightValue = 1597L * rightOuter + rightInner;
         // Worked example: leftOuter 1 and leftInner 2 give 1599; rightOuter 0 and rightInner 5
         // give 5. The combined value is 4537077 × 1599 + 5 = 7254786128, so highPart is 0 and the
         // padded digits are "0007254786128".
         long combined = 4537077L * leftValue + rightValue;
         long divisor = 10000000000000L;
         long lowDigits = combined % 10000000000000L;
         long highPart = combined / 10000000000000L;
         // Set when the combined value reaches 10^13 or more; it is stored as result.isValid.
         boolean linkage = 0L < highPart;
         String digits = LongUtil.toString(lowDigits);
         digits = StringUtil.padLeft(digits, 13, '0');
         // The check text stays empty when no calculator exists for the digits or when compute
         // returns null.
         String checkText = "";
         ChecksumFactory checksumFactory = new ChecksumFactory();
         ChecksumCalculator calculator = checksumFactory.createCalculator(BarcodeFormat.RSS14, digits);
         if (null != calculator) {
            String computed = calculator.compute();
            if (null != computed) {
               checkText = computed;
            }
         }

         DecodeContext result = new DecodeContext();
         result.symbology = type;
         result.elementWidths = new Integer[]{leftOuter, leftInner, rightOuter, rightInner};
         result.displayText = checkText;
         // The text is the 13 digits prefixed with "(01)", while displayText holds the computed
         // check text.
         result.text = StringUtil.concat(new String[]{"(01)", digits});
         result.moduleWidth = 3;
         result.boundingRegion = region;
         // The confidence comes from the region's angle. quality is the mean of the two candidate
         // scores, score is the larger one, and scoreLimit is the left width.
         result.confidence = BarcodeUtils.measureAngle(region);
         result.quality = (left.score + right.score) / 2.0F;
         result.score = MathHelper.max(left.score, right.score);
         result.scoreLimit = left.width;
         result.isValid = linkage;
         return result;
      } else {
         return null;
      }
   }

   @Override
   protected int computeValue(Byte[] widths) {
      int oddSum = 0;
      int[] oddWidths = new int[widths.length / 2];

      for (int i = 0; i < widths.length; i += 2) {
         oddSum += widths[i].byteValue() & 255;
         oddWidths[i / 2] = widths[i].byteValue() & 255;
      }

      int evenSum = 0;
      int[] evenWidths = new int[widths.length / 2];

      for (int i = 1; i < widths.length; i += 2) {
         evenSum += widths[i].byteValue() & 255;
         evenWidths[i / 2] = widths[i].byteValue() & 255;
      }

      // The table is keyed by the total, odd and even module sums; when no entry matches, the
      // method returns -1.
      ElementTable.Entry entry = this.getVariant().elementTable.lookup(oddSum + evenSum, oddSum, evenSum);
      if (null == entry) {
         return -1;
      } else {
         // A total of 16 modules picks one orientation flag for the odd widths and the opposite
         // one for the even widths.
         boolean outer = oddSum + evenSum == 16;
         int oddValue = BitUtils.widthsToValue(oddWidths, entry.widthA, outer);
         int evenValue = BitUtils.widthsToValue(evenWidths, entry.widthB, !outer);
         return entry.compute(oddValue, evenValue);
      }
   }

   protected boolean isCompatible(DatabarCandidate left, DatabarCandidate right) {
      // the weighted checksum (mod 79, skipping 8 and 72) must match the finder pattern values
      int checksum = 0;
      checksum += BitUtils.sumPattern(left.segmentsA, this.getVariant().checksumWeights, 1);
      checksum += BitUtils.sumPattern(left.segmentsB, this.getVariant().checksumWeights, 2);
      checksum += BitUtils.sumPattern(right.segmentsA, this.getVariant().checksumWeights, 3);
      checksum += BitUtils.sumPattern(right.segmentsB, this.getVariant().checksumWeights, 4);
      // Worked example: a sum of 70 becomes 71 (≥ 8, < 72), giving expected finder values 7 and 8.
      // A sum of 71 becomes 72 and then 73, giving 8 and 1.
      checksum %= 79;
      if (checksum >= 8) {
         checksum++;
      }

      if (checksum >= 72) {
         checksum++;
      }

      int leftExpected = checksum / 9;
      int rightExpected = checksum % 9;
      // Right candidates carry values ≥ 10, so % 10 extracts the finder digit on both sides.
      int leftFinder = left.value % 10;
      int rightFinder = right.value % 10;
      return leftFinder == leftExpected && rightFinder == rightExpected;
   }

   @Override
   protected List<DatabarRow> scanSegments(List<Sample> samples) {
      ArrayList<DatabarRow> result = new ArrayList<>();
      List segments = this.findSegments(samples);
      DatabarRow found = null;

      for (int i = 0; i < segments.size(); i++) {
         if (((DatabarRow)segments.get(i)).lane == this.lane) {
            DatabarRow row = (DatabarRow)segments.get(i);
            switch (this.scanAction) {
               case 1:
                  // scanAction 1 scans forward and 2 scans backward with slightly different
                  // limits; the lane and direction come from buildCandidates.
                  found = this.scanForward(this.getVariant().barcodeType, samples, row, 8, 16, false, 5, 15, 0.3F);
                  break;
               case 2:
                  found = this.scanBackward(this.getVariant().barcodeType, samples, row, 8, 15, true, 5, 15, 0.3F);
                  break;
               default:
                  throw new InvalidInputException("Unknown scanAction in Databar14Processor.ScanDataSegments");
            }

            if (null != found) {
               break;
            }
         }
      }

      if (null != found) {
         result.add(found);
      }

      return result;
   }

   @Override
   protected List<DatabarRow> findSegments(List<Sample> samples) {
      List rows = RssPatternDecoder.decodeAllBySpecs(
         samples,
         this.getVariant().evenPatterns.groupsByLengthAndValue,
         0,
         this.getVariant().getThreshold(),
         this.getVariant().getModuleCount(),
         0.0F
      );

      for (int i = 0; i < rows.size(); i++) {
         DatabarRow row = (DatabarRow)rows.get(i);
         if ((samples.get(row.index).value & 255) <= 0) {
            row.lane += 10;
         }
      }

      return rows;
   }

   /**
    * Decodes even patterns in mode 2 and odd patterns in mode 1, using the variant's threshold and
    * module count.
    */
   protected List<DatabarRow> collectSegments(List<Sample> samples) {
      List evenRows = RssPatternDecoder.decodeAllBySpecs(
         samples,
         this.getVariant().evenPatterns.groupsByLengthAndValue,
         2,
         this.getVariant().getThreshold(),
         this.getVariant().getModuleCount(),
         0.0F
      );
      List oddRows = RssPatternDecoder.decodeAllBySpecs(
         samples,
         this.getVariant().oddPatterns.groupsByLengthAndValue,
         1,
         this.getVariant().getThreshold(),
         this.getVariant().getModuleCount(),
         0.0F
      );

      for (int i = 0; i < oddRows.size(); i++) {
         DatabarRow row = (DatabarRow)oddRows.get(i);
         // The old start is copied out before the assign calls, because assign overwrites it.
         // Swapping start and end reverses each odd row, and adding 10 to its lane keeps it apart
         // from the even rows.
         Point2 start = row.start.toPoint();
         row.start.assign(row.end);
         row.end.assign(start);
         row.lane += 10;
      }

      // Even rows come first and odd rows follow, each group in decoder order.
      ArrayList<DatabarRow> result = new ArrayList<>(evenRows.size() + oddRows.size());
      result.addAll(evenRows);
      result.addAll(oddRows);
      return result;
   }

   @Override
   public CandidateCopier copy() {
      return new Databar14Processor(this);
   }
}
