/*
 * Measures how runs of thresholded pixels repeat along the two edges that meet at a contour
 * segment's corner, and uses the results to estimate run counts and spacing, move the segment's
 * offset point, refine its two offsets, and classify its orientation. Each public entry point
 * derives a threshold from the segment's left and right path points, then treats the two edges in
 * turn by swapping the neighbours and offsets. Along each edge, pixel pairs on two short sampling
 * segments become candidate lines; each line is thresholded into runs, wrapped in a Candidate with
 * pixel-scaled statistics, filtered by range and outliers, and ranked against the median mean. The
 * class keeps no state of its own: results go back through return values or by writing
 * offsetPoint, offsetA and offsetB on the segment, so refineOffset or adjustEndpoints changes what
 * later calls on the same segment read.
 */
package com.belvovio.parser.internal.contour.filter;

import com.belvovio.parser.internal.imaging.ocr.engine.internal.alignment.AlignmentResult;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.collections.IntMap;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.conversion.ArrayTypes;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.drawing.Bounds;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.drawing.Point2;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.drawing.PointF;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.drawing.RunItem;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.BitUtils;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.Edge;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.Geometry;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.Intersection;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.Intersector;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.Line;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.LineSampler;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.PointPair;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.Quad;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.Statistics;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.Thresholder;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.geometry.Transform;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.mathematics.MathHelper;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.raster.Bitmap;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.raster.CcittReader;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.runs.RunAnalyzer;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.tuples.IntTriple;
import com.belvovio.parser.internal.imaging.ocr.engine.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Estimates offsets and run spacing around a contour segment by sampling
 * binarized runs along the edges that meet at its corner.
 */
public class SegmentAligner {
  /**
   * Passes verifyRun as true and mode 0, and mode 0 reaches the default branch of trimRun, so the
   * paired runs keep their trailing entry.
   */
  public static AlignmentResult align(OutlineSegment seg, Bitmap bmp) {
    return alignSegments(seg, bmp, true, 0);
  }

  /**
   * Runs matchRegion once per edge and turns each chosen candidate into a (count, spacing) pair;
   * an edge with no usable candidate gets an estimate from its length instead, so the result
   * always holds both edges.
   */
  public static AlignmentResult alignSegments(OutlineSegment seg, Bitmap bmp, boolean verifyRun, int mode) {
    byte thresh = ContourUtils.computeThreshold(new List[]{seg.leftPath.points, seg.rightPath.points}, bmp);
    double flag0 = 1;
    double flag1 = 1;
    Candidate flag2 = null;
    // In this quad, collectCandidates samples pixels near the firstNeighbor–corner line and near
    // the offsetPoint–secondNeighbor line, and offsetA acts as the limit that filterNarrow centres
    // its accepted means on.
    Pair flag4 = matchRegion(new Quad(seg.firstNeighbor, seg.offsetPoint, seg.secondNeighbor, seg.corner), bmp, thresh, seg.offsetA, seg.offsetB, verifyRun, mode);
    // The same quad with the neighbours swapped and the offsets exchanged, so the other edge is
    // measured against offsetB.
    Pair flag5 = matchRegion(new Quad(seg.secondNeighbor, seg.offsetPoint, seg.firstNeighbor, seg.corner), bmp, thresh, seg.offsetB, seg.offsetA, verifyRun, mode);
    // fall back to an estimate from the edge length when no run pattern matched
    if (null == flag4) {
      // For example, a corner 99 pixels from secondNeighbor with offsetA 4 yields (99 + 1) / 4 =
      // 25 runs spaced 4 apart.
      flag4 = measureSpacing(seg.corner, seg.secondNeighbor, seg.offsetA);
    }
    if (null == flag5) {
      flag5 = measureSpacing(seg.corner, seg.firstNeighbor, seg.offsetB);
    }
    // Each Pair holds the count first and the spacing second, so the spacings go into the first
    // two constructor arguments and the counts into the last two.
    return new AlignmentResult((double) flag4.second, (double) flag5.second, (int) flag4.first, (int) flag5.first);
  }

  /**
   * Fits one line for each side of the corner and writes their intersection into seg.offsetPoint;
   * if either fit fails or the lines do not intersect, the segment is left unchanged.
   */
  public static void adjustEndpoints(OutlineSegment seg, Bitmap bmp, boolean verifyRun) {
    byte thresh = ContourUtils.computeThreshold(new List[]{seg.leftPath.points, seg.rightPath.points}, bmp);
    double flag0 = 1;
    double flag1 = 1;
    Line flag2 = null;
    Line flag3 = null;
    double flag4 = seg.offsetA;
    double flag5 = seg.offsetB;
    // The first fit attaches to the firstNeighbor–corner edge and searches toward secondNeighbor,
    // with offsetA as the current offset and offsetB as the other.
    flag2 = findBounds(new Edge(seg.firstNeighbor, seg.corner), new Edge(seg.corner, seg.secondNeighbor), bmp, thresh, flag4, flag5, verifyRun);
    if (null == flag2) {
      return;
    }
    flag4 = seg.offsetB;
    flag5 = seg.offsetA;
    // The mirror-image fit: attached to the secondNeighbor–corner edge, searching toward
    // firstNeighbor, with the offsets exchanged.
    flag3 = findBounds(new Edge(seg.secondNeighbor, seg.corner), new Edge(seg.corner, seg.firstNeighbor), bmp, thresh, flag4, flag5, verifyRun);
    if (null == flag3) {
      return;
    }
    Intersection flag6 = Geometry.intersect(flag2, flag3);
    if (null == flag6) {
      return;
    }
    // Copies the coordinates into the existing offsetPoint object instead of replacing it, so any
    // other holder of that point sees the new position.
    flag6.point().assignTo(seg.offsetPoint);
  }

  /**
   * Replaces offsetA and offsetB only when both sides produced a usable mean; later calls on this
   * segment that read the offsets then see the measured values.
   */
  public static void refineOffset(OutlineSegment seg, Bitmap bmp, boolean verifyRun) {
    Pair flag0 = measureOffset(seg, bmp, verifyRun);
    if (null == flag0) {
      return;
    }
    seg.offsetA = (double) flag0.first;
    seg.offsetB = (double) flag0.second;
  }

  /**
   * Searches each side with allowUnder set, and bounds the search span to min(edge length × 0.5,
   * current offset × 6).
   */
  public static Pair<Double, Double> measureOffset(OutlineSegment seg, Bitmap orig, boolean doAadjust) {
    double flag0 = 0.5;
    double flag1 = 6;
    boolean flag2 = true;
    byte thresh = ContourUtils.computeThreshold(new List[]{seg.leftPath.points, seg.rightPath.points}, orig);
    double flag3 = 1;
    double flag4 = 1;
    Line flag5 = null;
    Line flag6 = null;
    double flag7 = seg.offsetA;
    double flag8 = seg.offsetB;
    // For example, a reference edge 40 pixels long with offsetA 5 gives a span of min(40 × 0.5, 5
    // × 6) = 20.
    double flag9 = searchOffset(new Edge(seg.firstNeighbor, seg.corner), new Edge(seg.corner, seg.secondNeighbor),
            orig, thresh, flag7, flag8, doAadjust, flag2, flag0, flag1);
    flag7 = seg.offsetB;
    flag8 = seg.offsetA;
    double flag10 = searchOffset(new Edge(seg.secondNeighbor, seg.corner), new Edge(seg.corner, seg.firstNeighbor),
            orig, thresh, flag7, flag8, doAadjust, flag2, flag0, flag1);
    // searchOffset returns -1 when it finds nothing, and this test also rejects any mean below
    // 0.5, so one failed side discards both values.
    if (flag9 < 0.5 || flag10 < 0.5) {
      return null;
    }
    return new Pair<>(flag9, flag10);
  }

  /**
   * Returns 0 when there is no sample or the fill pattern is weak, 1 when the first average is at
   * least the second, and 2 otherwise.
   */
  public static int classifyOrientation(OutlineSegment seg, Bitmap bmp) {
    int flag0 = 0;
    Pair flag1 = estimateAverage(seg, bmp);
    if (null == flag1) {
      return flag0;
    }
    // For example, averages 0.5 and 0.3 give a maximum of 0.5 and a difference of 0.2, both under
    // their limits, so the result is 0; averages 0.6 and 0.2 pass and give 1.
    double flag2 = MathHelper.max((double) flag1.first, (double) flag1.second);
    double flag3 = MathHelper.abs((double) flag1.first - (double) flag1.second);
    if (flag2 < 0.55 && flag3 < 0.35) {
      return flag0;
    }
    int flag4;
    // A tie between the two averages counts as 1.
    if ((double) flag1.second <= (double) flag1.first) {
      flag4 = 1;
    } else {
      flag4 = 2;
    }
    return flag4;
  }

  /**
   * Warps a small region on each side of the offset point into a grid of cells (maxDepth 3, pad
   * mode 5, peek mode 1) and averages the alternating-fill scores of both sides over all cells.
   */
  public static Pair<Double, Double> estimateAverage(OutlineSegment seg, Bitmap thresholded) {
    int flag0 = 3;
    int flag1 = 5;
    int flag2 = 1;
    byte thresh = ContourUtils.computeThreshold(new List[]{seg.leftPath.points, seg.rightPath.points}, thresholded);
    PointF flag3 = seg.offsetPoint.clonePoint();
    PointF flag4 = PointF.EMPTY.clonePoint();
    PointF flag5 = PointF.EMPTY.clonePoint();
    double flag6 = 1;
    double flag7 = 1;
    // flag4 and flag5 are reused for both passes: assignTo overwrites them with the swapped
    // neighbours before the second call to sampleRuns.
    seg.firstNeighbor.assignTo(flag4);
    seg.secondNeighbor.assignTo(flag5);
    double flag8 = seg.offsetA;
    double flag9 = seg.offsetB;
    double[] flag10 = sampleRuns(flag3.clonePoint(), flag4.clonePoint(), flag5.clonePoint(), flag8, flag9, flag0, thresholded, thresh, flag1, flag2);
    seg.secondNeighbor.assignTo(flag4);
    seg.firstNeighbor.assignTo(flag5);
    flag8 = seg.offsetB;
    flag9 = seg.offsetA;
    double[] flag11 = sampleRuns(flag3.clonePoint(), flag4.clonePoint(), flag5.clonePoint(), flag8, flag9, flag0, thresholded, thresh, flag1, flag2);
    double flag12 = 0;
    double flag13 = 0;
    int flag14 = 0;
    IntTriple flag15 = accumulate(0, flag10);
    IntTriple flag16 = accumulate(0, flag11);
    // Sums both sides before dividing, so a side with more cells weighs more in the averages.
    double flag17 = (double) flag15.first + (double) flag16.first;
    double flag18 = (double) flag15.second + (double) flag16.second;
    int flag19 = (int) flag15.count + (int) flag16.count;
    // No cells on either side gives null, which classifyOrientation reads as orientation 0.
    if (0 == flag19) {
      return null;
    }
    return new Pair<>(flag17 / flag19, flag18 / flag19);
  }

  /**
   * Estimates the count as (edge length + 1) / offset, with the offset held to at least 1 so the
   * division stays bounded; the offset itself is returned as the spacing.
   */
  protected static Pair<Integer, Double> measureSpacing(PointF s0, PointF s1, double offset) {
    double flag0 = (Geometry.distance(s0, s1) + 1) / MathHelper.max(offset, 1);
    int flag1 = ArrayTypes.toInt(MathHelper.round(flag0), 14);
    return new Pair<>(flag1, (double) offset);
  }

  /**
   * Fits a line along one side and returns it moved parallel so that it passes through
   * baseEdge.start. The first try spans 90% of the reference edge with depth 11. On failure, a
   * shorter span with depth 5 finds a rough line, and a third pass, using that rough line to guide
   * the search, reaches the full span again with depth 10.
   */
  protected static Line findBounds(Edge baseEdge, Edge refEdge, Bitmap orig, byte thresh, double offsetCur, double offsetOther, boolean doAadjust) {
    double flag0 = 0.9;
    double flag1 = 0;
    double flag2 = 1.5;
    double flag3 = 11;
    // For example, a reference edge 50 pixels long gives a span of 45.
    double flag4 = Geometry.distance(refEdge.start, refEdge.end) * flag0;
    Line flag5 = fitCandidate(baseEdge, null, refEdge.end.clonePoint(), flag4, orig, thresh, offsetCur, offsetOther, doAadjust, true, flag2, flag3);
    if (null == flag5) {
      // retry with a shorter search span, then extend from the line found there
      flag4 = scaledDistance(refEdge.start.clonePoint(), refEdge.end.clonePoint(), 0.4, offsetCur, 6);
      flag5 = fitCandidate(baseEdge, null, refEdge.end.clonePoint(), flag4, orig, thresh, offsetCur, offsetOther, doAadjust, true, flag2, 5);
      if (null == flag5) {
        return null;
      }
      flag4 = Geometry.distance(refEdge.start, refEdge.end) * flag0;
      flag5 = fitCandidate(baseEdge, flag5, refEdge.end.clonePoint(), flag4, orig, thresh, offsetCur, offsetOther, doAadjust, true, flag2, 10);
    }
    if (null == flag5) {
      return null;
    }
    return Geometry.parallelThrough(flag5.cloneLine(), baseEdge.start);
  }

  /**
   * Returns the pixel mean of the best candidate along one side, or -1 when filtering leaves
   * nothing.
   */
  protected static double searchOffset(Edge baseEdge, Edge refEdge, Bitmap orig, byte thresh, double offsetCur, double offsetOther, boolean doAadjust, boolean allowUnder, double minOffset, double maxOffset) {
    double flag0 = -1;
    double flag1 = 1.5;
    double flag2 = 5;
    double flag3 = scaledDistance(refEdge.start.clonePoint(), refEdge.end.clonePoint(), minOffset, offsetCur, maxOffset);
    // The reference edge itself serves as the fit line, so buildCandidates does not fall back to
    // its perpendicular default; offsetOther sizes the sampling segments, while offsetCur is used
    // only for filtering.
    List flag4 = buildCandidates(baseEdge, new Line(refEdge.start, refEdge.end), refEdge.end.clonePoint(), flag3, orig, thresh, offsetOther, doAadjust, allowUnder, flag1, flag2);
    // filterWide accepts means from max(min(0.3 × offset, offset − 1), 0.9) to max(1.3 × offset,
    // offset + 1); for offset 5 that is 1.5 to 6.5.
    flag4 = filterWide(flag4, offsetCur);
    if (flag4.size() <= 0) {
      return flag0;
    }
    Candidate flag5 = selectBestCandidate(flag4);
    if (null == flag5) {
      return flag0;
    }
    return flag5.mean;
  }

  /**
   * Returns the smaller of the scaled edge length and s1 × limit; for example, length 40, s0 0.5,
   * s1 5 and limit 6 give min(20, 30) = 20.
   */
  protected static double scaledDistance(PointF p0, PointF p1, double s0, double s1, double limit) {
    double flag0 = Geometry.distance(p0, p1);
    return MathHelper.min(flag0 * s0, s1 * limit);
  }

  /**
   * Runs the same candidate pipeline as searchOffset, but instead of the mean it returns a line
   * through the endpoints that pickEndpoints chooses from the filtered group.
   */
  protected static Line fitCandidate(Edge baseEdge, Line refLine, PointF refEnd, double maxSpan, Bitmap orig, byte thresh, double offsetCur, double offsetOther, boolean doAadjust, boolean allowUnder, double suppressThickness, double baseDepth) {
    List flag0 = buildCandidates(baseEdge, refLine, refEnd.clonePoint(), maxSpan, orig, thresh, offsetOther, doAadjust, allowUnder, suppressThickness, baseDepth);
    flag0 = filterWide(flag0, offsetCur);
    if (flag0.size() <= 0) {
      return null;
    }
    Candidate flag1 = selectBestCandidate(flag0);
    if (null == flag1) {
      return null;
    }
    PointPair flag2 = pickEndpoints(flag1, flag0, baseEdge);
    return new Line(flag2.first, flag2.second);
  }

  /**
   * Draws lines parallel to the base edge through the first and last pixels of the best
   * candidate's eligible runs, keeps the matching points of the whole group that lie near each
   * line, and on each line takes the point farthest from baseEdge.end.
   */
  protected static PointPair pickEndpoints(Candidate cand, List<Candidate> runGroup, Edge baseEdge) {
    byte flag0 = 0;
    Line flag1 = new Line(baseEdge.start, baseEdge.end);
    Point2 flag2 = edgeRun(cand, true, flag0);
    Line flag3 = Geometry.parallelThroughPixel(flag1.cloneLine(), flag2);
    flag2 = edgeRun(cand, false, flag0);
    Line flag4 = Geometry.parallelThroughPixel(flag1.cloneLine(), flag2);
    double flag5 = 1.1;
    double flag6 = 3;
    // The tolerance is max(1.1, min(3, mean / 2)): a mean of 4 gives 2, a mean of 10 is capped at
    // 3, and a mean of 1 is raised to 1.1.
    double flag7 = MathHelper.min(flag6, cand.mean / 2);
    double flag8 = MathHelper.max(flag5, flag7);
    // The start side takes one point per candidate through collectEdges, while the end side takes
    // the last pixel of every eligible run through collectRuns.
    List flag9 = removeDuplicates(collectEdges(runGroup, true, flag0));
    List flag10 = removeDuplicates(collectRuns(runGroup, false, flag0));
    List flag11 = filterByDistance(flag9, flag3, flag8);
    List flag12 = filterByDistance(flag10, flag4, flag8);
    Point2 flag13 = ((Point2) flag11.get(0)).copy();
    double flag14 = Geometry.distance(Geometry.toPointF(flag13), baseEdge.end);
    // Starts from the first kept point and replaces it only when another is strictly farther, so
    // ties keep the earlier point.
    for (int flag15 = 0; flag15 < flag11.size(); flag15++) {
      Point2 flag16 = ((Point2) flag11.get(flag15)).copy();
      double flag17 = Geometry.distance(Geometry.toPointF(flag16), baseEdge.end);
      if (flag14 < flag17) {
        flag14 = flag17;
        flag16.copyTo(flag13);
      }
    }
    Point2 flag18 = ((Point2) flag12.get(0)).copy();
    double flag19 = Geometry.distance(Geometry.toPointF(flag18), baseEdge.end);
    for (int flag15 = 0; flag15 < flag12.size(); flag15++) {
      Point2 flag16 = ((Point2) flag12.get(flag15)).copy();
      double flag17 = Geometry.distance(Geometry.toPointF(flag16), baseEdge.end);
      if (flag19 < flag17) {
        flag19 = flag17;
        flag16.copyTo(flag18);
      }
    }
    return new PointPair(flag13, flag18);
  }

  /**
   * Maps each run whose value matches eligibleValue (compared as unsigned bytes) to an image pixel
   * on its candidate's line; for example, a run starting at sample 7 with length 3 gives sample 7,
   * or 9 when fromStart is false.
   */
  protected static List<Point2> collectRuns(List<Candidate> matchSet, boolean fromStart, byte eligibleValue) {
    List flag0 = new ArrayList<Point2>();
    for (int flag1 = 0; flag1 < matchSet.size(); flag1++) {
      Candidate flag2 = matchSet.get(flag1);
      for (int flag3 = 0; flag3 < flag2.runs.size(); flag3++) {
        BitUtils.Sample flag4 = flag2.runs.get(flag3);
        if ((flag4.value & 0xff) == (eligibleValue & 0xff)) {
          int flag5 = flag4.start;
          if (!fromStart) {
            flag5 = (flag4.start) + (flag4.length) - 1;
          }
          flag0.add(LineSampler.pointAt(flag2.region.first, flag2.region.second, flag2.offset, flag5));
        }
      }
    }
    return flag0;
  }

  /**
   * Yields one point per candidate, in candidate order, taken from edgeRun.
   */
  protected static List<Point2> collectEdges(List<Candidate> matchSet, boolean fromStart, byte eligibleValue) {
    List flag0 = new ArrayList<Point2>();
    for (int flag1 = 0; flag1 < matchSet.size(); flag1++) {
      Point2 flag2 = edgeRun(matchSet.get(flag1), fromStart, eligibleValue).copy();
      flag0.add(flag2);
    }
    return flag0;
  }

  /**
   * Scans the runs from the front or the back for the first one whose value equals eligibleValue.
   * If none matches, the loop leaves the last run it checked in place: the final run when scanning
   * forward, the first run when scanning backward.
   */
  protected static Point2 edgeRun(Candidate cand, boolean fromStart, byte eligibleValue) {
    BitUtils.Sample flag0 = null;
    int flag1 = 0;
    Point2 flag2 = null;
    if (fromStart) {
      flag0 = cand.runs.get(flag1);
      for (int flag3 = 0; flag3 < cand.runs.size(); flag3++) {
        flag0 = cand.runs.get(flag3);
        if (flag0.value == eligibleValue) {
          break;
        }
      }
      flag1 = flag0.start;
      flag2 = LineSampler.pointAt(cand.region.first, cand.region.second, cand.offset, flag1);
    } else {
      flag0 = cand.runs.get(cand.runs.size() - 1);
      for (int flag3 = (cand.runs.size()) - 1; flag3 >= 0; flag3--) {
        flag0 = cand.runs.get(flag3);
        if (flag0.value == eligibleValue) {
          break;
        }
      }
      flag1 = (flag0.start) + (flag0.length) - 1;
      flag2 = LineSampler.pointAt(cand.region.first, cand.region.second, cand.offset, flag1);
    }
    return flag2;
  }

  /**
   * Keeps the first occurrence of each point in input order. Points are bucketed by x XOR y, so
   * (1,2) and (2,1) share key 3, and within a bucket List.indexOf, that is Point2.equals, decides
   * whether a point is a repeat.
   */
  protected static List<Point2> removeDuplicates(List<Point2> points) {
    List flag0 = new ArrayList<Point2>();
    // buckets keyed by a coordinate hash
    IntMap flag1 = new IntMap<>();
    for (int flag2 = 0; flag2 < points.size(); flag2++) {
      Point2 flag3 = points.get(flag2).copy();
      int flag4 = flag3.getX() ^ flag3.getY();
      List[] flag5 = new List[]{null};
      boolean flag6 = flag1.tryGetValue(flag4, flag5);
      List flag7 = flag5[0];
      // A missing key leaves flag7 null, and the short-circuit keeps indexOf from being called on
      // it.
      if (flag6 && 0 <= flag7.indexOf(flag3.copy())) {
        continue;
      }
      if (null == flag7) {
        flag7 = new ArrayList<Point2>();
        flag1.put(flag4, (List<Point2>) flag7);
      }
      flag7.add(flag3.copy());
      flag0.add(flag3.copy());
    }
    return flag0;
  }

  /**
   * Keeps the points whose distance to the rule line is at most maxDist; the distance list is read
   * in step with the point list by index.
   */
  protected static List<Point2> filterByDistance(List<Point2> points, Line rule, double maxDist) {
    List flag0 = new ArrayList<Point2>();
    List flag1 = Geometry.distancesToLine(points, rule);
    for (int flag2 = 0; flag2 < flag1.size(); flag2++) {
      if (maxDist < (double) flag1.get(flag2)) {
        continue;
      }
      flag0.add(points.get(flag2).copy());
    }
    return flag0;
  }

  /**
   * Uses the median mean as the expected run length and returns the candidate with the lowest
   * score. With an even count the upper middle is taken, index 2 of 4, and the strict comparison
   * keeps the earliest candidate on ties.
   */
  protected static Candidate selectBestCandidate(List<Candidate> evalSet) {
    if (evalSet.size() < 1) {
      return null;
    }
    List flag0 = new ArrayList<Double>(evalSet.size());
    for (int flag1 = 0; flag1 < evalSet.size(); flag1++) {
      flag0.add(evalSet.get(flag1).mean);
    }
    Collections.sort(flag0);
    double flag2 = (double) flag0.get(flag0.size() / 2);
    Candidate flag3 = evalSet.get(0);
    double flag4 = scoreCandidate(flag3, flag2);
    for (int flag5 = 0; flag5 < evalSet.size(); flag5++) {
      Candidate flag6 = evalSet.get(flag5);
      double flag7 = scoreCandidate(flag6, flag2);
      if (flag7 < flag4) {
        flag4 = flag7;
        flag3 = flag6;
      }
    }
    return flag3;
  }

  /**
   * Divides the spread plus the distance from the expected mean by the share of the line covered
   * by runs. For example, mean 4 over 5 runs covers 20 pixels of a 25-sample line at scale 1, a
   * share of 0.8; with spread 0.5 and expected mean 4.5 the score is (0.5 + 0.5) / 0.8 = 1.25. The
   * 0.1 floors keep both terms away from zero.
   */
  protected static double scoreCandidate(Candidate check, double expected) {
    double flag0 = 0;
    double flag1 = 0.1;
    double flag2 = MathHelper.max(flag1, check.mean * check.runs.size());
    double flag3 = MathHelper.max(flag1, check.offset * check.scale);
    flag0 = flag2 / flag3;
    return (check.spread + MathHelper.abs(expected - check.mean)) / flag0;
  }

  protected static List<Candidate> buildCandidates(Edge attachEdge, Line fitLine, PointF stop, double suppress, Bitmap orig, byte thresh, double offset, boolean doAadjust, boolean allowUnder, double suppressThickness, double baseDepth) {
    double flag0 = 2;
    double flag1 = 1.3;
    double flag2 = 3;
    double flag3 = 1;
    // The far distance min(4, max(2, 1.3 × offset)) lies between 2 and 4, so offset 2 gives 2.6;
    // the depth min(baseDepth, max(3, offset × suppressThickness)) gives 4.5 for offset 3 at
    // thickness 1.5.
    double flag4 = MathHelper.min(flag3, MathHelper.max(flag3, offset / flag0));
    double flag5 = MathHelper.min(4, MathHelper.max(flag0, offset * flag1));
    double flag6 = MathHelper.min(baseDepth, MathHelper.max(flag2, offset * suppressThickness));
    Line flag7 = new Line(attachEdge.start, attachEdge.end);
    // Only the first pass of fitCandidate passes a null fit line; it then becomes the
    // perpendicular to the attach edge through its start.
    if (null == fitLine) {
      fitLine = Geometry.perpendicularThrough(flag7.cloneLine(), attachEdge.start);
    }
    PointF flag8 = Geometry.pointAlong(flag7, flag4, attachEdge.start, attachEdge.end, false);
    PointF flag9 = Geometry.pointAlong(flag7, flag5, attachEdge.start, attachEdge.end, true);
    List flag10 = Intersector.linePixels(Geometry.toPixel(flag8), Geometry.toPixel(flag9));
    // The second sampling segment is centred at the point that lies `suppress` along the fit line
    // from attachEdge.start toward stop; it runs perpendicular to the fit line with an extent of
    // flag6.
    flag8 = Geometry.pointAlong(fitLine.cloneLine(), suppress, attachEdge.start, stop, true).clonePoint();
    Edge flag11 = Geometry.segmentAround(flag6, Geometry.perpendicularThrough(fitLine.cloneLine(), flag8), flag8.clonePoint());
    List flag12 = Intersector.linePixels(Geometry.toPixel(flag11.start), Geometry.toPixel(flag11.end));
    List flag13 = new ArrayList<Candidate>();
    // scan every pixel pair between the two sampling segments
    for (int flag14 = 0; flag14 < flag10.size(); flag14++) {
      // Every pair forms one sampled line, so the work grows with the product of the two pixel
      // counts, and each pair adds one or two candidates.
      for (int flag15 = 0; flag15 < flag12.size(); flag15++) {
        flag13.addAll(makeCandidates(new PointPair((Point2) flag10.get(flag14), (Point2) flag12.get(flag15)), orig, thresh, doAadjust, allowUnder));
      }
    }
    return flag13;
  }

  /**
   * Reads the thresholded pixels along one line as runs and builds a candidate from them; a line
   * with fewer than two runs adds nothing.
   */
  protected static List<Candidate> makeCandidates(PointPair cpair, Bitmap orig, byte thresh, boolean doAadjust, boolean allowUnder) {
    List flag1 = new ArrayList<Candidate>();
    Bitmap flag3 = Intersector.sampleLine(orig, cpair.first, cpair.second, (byte) -1);
    flag3 = Thresholder.apply(flag3, thresh);
    List flag4 = BitUtils.toRuns(flag3.data);
    if (flag4.size() < 2) {
      return flag1;
    }
    // Drops a leading non-zero run, so pairing begins on a zero run.
    if (0 != (((BitUtils.Sample) flag4.get(0)).value & 0xff)) {
      flag4.remove(0);
    }
    List flag5 = BitUtils.pairRuns(flag4);
    // With allowUnder set, the last paired entry is removed.
    if (allowUnder) {
      flag5.remove(flag5.size() - 1);
    }
    // The candidate's offset is the number of sampled pixels, which later turns sample indices
    // back into pixels.
    flag1.add(new Candidate(new PointPair(cpair), flag5, flag3.data.length));
    // The adjusted variant pairs the runs again from index 1, giving a second candidate from the
    // same line.
    if (doAadjust) {
      int flag6 = 1;
      flag5 = BitUtils.pairRunsFrom(flag4, flag6, true);
      if (allowUnder) {
        flag5.remove(flag5.size() - 1);
      }
      flag1.add(new Candidate(new PointPair(cpair), flag5, flag3.data.length));
    }
    return flag1;
  }

  /**
   * Picks the best candidate with narrow filtering around limit and turns it into a run count and
   * spacing with a merge tolerance of 1.8; null means nothing survived.
   */
  protected static Pair<Integer, Double> matchRegion(Quad distrReg, Bitmap orig, byte thresh, double limit, double offset, boolean doAadjust, int padMode) {
    List flag0 = collectCandidates(distrReg, orig, thresh, limit, offset, doAadjust, padMode);
    flag0 = filterNarrow(flag0, limit);
    if (flag0.size() <= 0) {
      return null;
    }
    Candidate flag1 = selectBestCandidate(flag0);
    if (null == flag1) {
      return null;
    }
    double flag2 = 1.8;
    return estimateCount(flag1, flag2);
  }

  protected static List<Candidate> collectCandidates(Quad distrReg, Bitmap orig, byte thresh, double tolerance, double offset, boolean doAadjust, int padMode) {
    double flag0 = 1;
    double flag1 = 1.3;
    double flag2 = 5;
    // The near distance min(1, max(1, offset / 2)) stays at 1, and the far distance min(5, max(3,
    // 1.3 × offset)) lies between 3 and 5, so offset 3 gives 3.9.
    double flag3 = MathHelper.min(flag0, MathHelper.max(flag0, offset / 2));
    double flag4 = MathHelper.min(flag2, MathHelper.max(3, offset * flag1));
    Line flag5 = new Line(distrReg.first, distrReg.fourth);
    PointF flag6 = Geometry.pointAlong(flag5, flag3, distrReg.first, distrReg.fourth, false);
    PointF flag7 = Geometry.pointAlong(flag5, flag4, distrReg.first, distrReg.fourth, true);
    // The first pixel list lies along the quad's first-to-fourth side and the second along its
    // second-to-third side; every pairing of the two lists is then sampled.
    List flag8 = Intersector.linePixels(Geometry.toPixel(flag6), Geometry.toPixel(flag7));
    flag5 = new Line(distrReg.second, distrReg.third);
    flag6 = Geometry.pointAlong(flag5, flag3, distrReg.second, distrReg.third, false);
    flag7 = Geometry.pointAlong(flag5, flag4, distrReg.second, distrReg.third, true);
    List flag9 = Intersector.linePixels(Geometry.toPixel(flag6), Geometry.toPixel(flag7));
    List flag10 = new ArrayList<Candidate>();
    for (int flag11 = 0; flag11 < flag8.size(); flag11++) {
      for (int flag12 = 0; flag12 < flag9.size(); flag12++) {
        flag10.addAll(makeSplitCandidates(new PointPair((Point2) flag8.get(flag11), (Point2) flag9.get(flag12)), orig, thresh, doAadjust, padMode));
      }
    }
    return flag10;
  }

  /**
   * Counts runs along the candidate line, treating a run much longer than the mean as several
   * merged runs, and returns that count with the covered pixel length divided by it.
   */
  protected static Pair<Integer, Double> estimateCount(Candidate match, double tolerance) {
    if (match.runs.size() <= 0) {
      return null;
    }
    int flag0 = 0;
    int flag1 = match.runs.get(0).start;
    BitUtils.Sample flag2 = match.runs.get(match.runs.size() - 1);
    int flag3 = (flag2.start) + (flag2.length) - 1;
    Point2[] flag4 = LineSampler.pointsAt(match.region.first, match.region.second, match.offset, new int[]{flag1, flag3});
    double flag5 = (Geometry.pixelDistance(flag4[0], flag4[1]) + 1);
    // Pixels per sample; runs are measured in samples, so their lengths are multiplied by this.
    double flag6 = flag5 / (flag3 - flag1 + 1);
    // For example, a mean of 4 gives a merge threshold of max(7.2, 5) = 7.2, so a run 12 pixels
    // long counts as round(12 / 4) = 3 runs, and a run that rounds to 0 still counts as 1.
    double flag7 = MathHelper.max(match.mean * tolerance, match.mean + 1);
    // overly long runs count as several merged runs
    for (int flag8 = 0; flag8 < match.runs.size(); flag8++) {
      double flag9 = match.runs.get(flag8).length * flag6;
      if (flag7 < flag9) {
        int flag10 = ArrayTypes.toInt(Double.valueOf(MathHelper.round(flag9 / match.mean)), 14);
        flag0 += MathHelper.maxInt(1, flag10);
        continue;
      }
      flag0++;
    }
    // For example, 40 covered pixels over a count of 10 gives a spacing of 4.
    return new Pair<>(flag0, flag5 / flag0);
  }

  /**
   * With rates 0.8 and 1.2, offset 5 accepts means from 4 to 6.
   */
  protected static List<Candidate> filterNarrow(List<Candidate> candidates, double offset) {
    double flag0 = 0.8;
    double flag1 = 1.2;
    List flag2 = null;
    flag2 = filterByRange(candidates, offset, flag0, flag1);
    flag2 = removeOutliers(flag2);
    return flag2;
  }

  protected static List<Candidate> filterWide(List<Candidate> candidates, double offset) {
    double flag0 = 0.3;
    double flag1 = 1.3;
    List flag2 = null;
    flag2 = filterByRange(candidates, offset, flag0, flag1);
    flag2 = removeOutliers(flag2);
    return flag2;
  }

  /**
   * Rejects a candidate with a mean of 0, fewer than 2 runs, or a mean outside the range; one
   * whose spread exceeds 0.7 × mean or whose largest deviation exceeds 3 × mean; one whose runs
   * cover less than 70% of the line; or one whose first run starts farther than offset pixels in.
   * rateHi sets the lower bound and rateLo the upper bound.
   */
  protected static List<Candidate> filterByRange(List<Candidate> candidates, double offset, double rateHi, double rateLo) {
    double flag0 = 0.7;
    double flag1 = 3;
    double flag2 = 2;
    double flag3 = 0.7;
    List flag4 = new ArrayList<Candidate>();
    // For offset 5 with rates 0.3 and 1.3, the upper bound is max(6.5, 6) = 6.5 and the lower
    // bound is max(min(1.5, 4), 0.9) = 1.5.
    double flag5 = MathHelper.max(offset * rateLo, offset + 1);
    double flag6 = MathHelper.max(MathHelper.min(offset * rateHi, offset - 1), 0.9);
    for (int flag7 = 0; flag7 < candidates.size(); flag7++) {
      Candidate flag8 = candidates.get(flag7);
      if (0.0 == flag8.mean || flag8.runs.size() < flag2 || flag5 < flag8.mean || flag8.mean < flag6) {
        continue;
      }
      double flag9 = flag8.spread / flag8.mean;
      double flag10 = flag8.maxDeviation / flag8.mean;
      if (flag0 < flag9 || flag1 < flag10) {
        continue;
      }
      double flag11 = flag8.offset * flag8.scale;
      if (flag8.mean * flag8.runs.size() < flag3 * flag11 || offset < flag8.runs.get(0).start * flag8.scale) {
        continue;
      }
      flag4.add(flag8);
    }
    return flag4;
  }

  /**
   * Keeps the candidates whose run count, total length and mean all lie near the group's typical
   * values; a list of one or none is copied unchanged.
   */
  protected static List<Candidate> removeOutliers(List<Candidate> candidates) {
    List flag0 = new ArrayList<Candidate>();
    if (candidates.size() <= 1) {
      flag0.addAll(candidates);
      return flag0;
    }
    List flag1 = new ArrayList<Integer>();
    List flag2 = new ArrayList<Integer>();
    List flag3 = new ArrayList<Integer>();
    for (int flag4 = 0; flag4 < candidates.size(); flag4++) {
      Candidate flag5 = candidates.get(flag4);
      flag1.add(flag5.runs.size());
      flag2.add(ArrayTypes.toInt(Double.valueOf(MathHelper.round(flag5.mean * flag5.runs.size())), 14));
      flag3.add(MathHelper.maxInt(1, ArrayTypes.toInt(Double.valueOf(MathHelper.round(flag5.mean)), 14)));
    }
    double flag6 = Statistics.quantile(flag1, 0.67);
    double flag7 = Statistics.quantile(flag2, 0.67);
    double flag8 = Statistics.median(flag3);
    // Allowed deviations: for a run-count quantile of 10, a total-length quantile of 50 and a mean
    // median of 5, the allowances are 3 runs, 10 pixels and 1.5 pixels.
    double flag9 = MathHelper.max(1, flag6 * 0.3);
    double flag10 = MathHelper.max(3, flag7 * 0.2);
    double flag11 = MathHelper.max(1.5, flag8 * 0.2);
    for (int flag12 = 0; flag12 < candidates.size(); flag12++) {
      Candidate flag13 = candidates.get(flag12);
      double flag14 = MathHelper.abs(flag13.mean * flag13.runs.size() - flag7);
      double flag15 = MathHelper.abs(flag13.runs.size() - flag6);
      double flag16 = MathHelper.abs(flag13.mean - flag8);
      if (flag9 < flag15 || flag10 < flag14 || flag11 < flag16) {
        continue;
      }
      flag0.add(flag13);
    }
    return flag0;
  }

  /**
   * Follows the same steps as makeCandidates, but the trailing run is dropped only as trimRun's
   * mode selects, not by allowUnder.
   */
  protected static List<Candidate> makeSplitCandidates(PointPair cpair, Bitmap orig, byte thresh, boolean doAadjust, int padMode) {
    List flag0 = new ArrayList<Candidate>();
    Bitmap flag2 = Intersector.sampleLine(orig, cpair.first, cpair.second, (byte) -1);
    flag2 = Thresholder.apply(flag2, thresh);
    List flag3 = BitUtils.toRuns(flag2.data);
    if (flag3.size() < 2) {
      return flag0;
    }
    if (0 != (((BitUtils.Sample) flag3.get(0)).value & 0xff)) {
      flag3.remove(0);
    }
    List flag4 = BitUtils.pairRuns(flag3);
    trimRun(flag4, padMode);
    flag0.add(new Candidate(new PointPair(cpair), flag4, flag2.data.length));
    if (doAadjust) {
      int flag5 = 1;
      flag4 = BitUtils.pairRunsFrom(flag3, flag5, true);
      trimRun(flag4, padMode);
      flag0.add(new Candidate(new PointPair(cpair), flag4, flag2.data.length));
    }
    return flag0;
  }

  /**
   * Removes at most one trailing run; an empty list and modes other than 1 and 2 leave the list as
   * it is.
   */
  protected static void trimRun(List<BitUtils.Sample> list, int mode) {
    if (list.size() < 1) {
      return;
    }
    // mode 1 drops a trailing zero run, mode 2 a trailing non-zero run
    switch (mode) {
      case 1:
        if (0 == (list.get(list.size() - 1).value & 0xff)) {
          list.remove(list.size() - 1);
        }
        break;
      case 2:
        if (0 != (list.get(list.size() - 1).value & 0xff)) {
          list.remove(list.size() - 1);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Scores alternating fill from startIndex onward. For example, ratios {0.9, 0.1, 0.8} give first
   * = 0.1 + 0.1 + 0.2 = 0.4, second = 0.9 + 0.9 + 0.8 = 2.6 and count 3, so the second total grows
   * when even cells are filled and odd cells empty.
   */
  protected static IntTriple<Double, Double, Integer> accumulate(int startIndex, double[] sampled) {
    double flag0 = 0;
    double flag1 = 0;
    int flag2 = 0;
    // odd and even cells are expected to have opposite fill
    for (int flag3 = startIndex; flag3 < sampled.length; flag3++) {
      flag2++;
      double flag4 = sampled[flag3];
      if (flag3 % 2 == 1) {
        flag0 += flag4;
        flag1 += 1 - flag4;
      } else {
        flag0 += 1 - flag4;
        flag1 += flag4;
      }
    }
    return new IntTriple<>(flag0, flag1, flag2);
  }

  /**
   * Builds a quad beside the corner, warps it into a bitmap sized by maxDepth and padMode,
   * thresholds it, splits it into a grid of cells and returns each cell's fill ratio. With
   * maxDepth 3 and padMode 5 the bitmap bounds are (15, 5).
   */
  protected static double[] sampleRuns(PointF s, PointF a, PointF b, double compressRatio, double compressSizeBound, int maxDepth, Bitmap orig, byte thresh, int padMode, int peekMode) {
    Quad flag0 = makeSegment(s.clonePoint(), a.clonePoint(), b.clonePoint(), compressRatio, compressSizeBound, maxDepth);
    int flag1 = 1;
    Bitmap flag2 = makeSegmentBitmap(flag0, orig, flag1, maxDepth, padMode, false);
    flag2 = Thresholder.apply(flag2, thresh);
    CcittReader flag3 = RunAnalyzer.buildGrid(flag1, maxDepth, padMode, flag2);
    return computeRatios(flag3, flag2, peekMode);
  }

  /**
   * Each cell in row 0 gets the share of the first count among its counted pixels; for example,
   * counts of 3 and 1 give 0.75. Null cells and cells with no counted pixels stay at 0.
   */
  protected static double[] computeRatios(CcittReader runSet, Bitmap scan, int mode) {
    double[] flag0 = new double[(runSet.count)];
    for (int flag1 = 0; flag1 < flag0.length; flag1++) {
      RunItem flag2 = (runSet.getCell(flag1, 0)).duplicate();
      if (flag2 == null) {
        continue;
      }
      RunAnalyzer.regionFor(flag2.duplicate(), scan, mode).intersectWith(flag2);
      Pair flag4 = RunAnalyzer.countPixels(flag2.duplicate(), scan);
      int flag5 = (int) flag4.first + (int) flag4.second;
      if (0 == flag5) {
        continue;
      }
      flag0[flag1] = (double) (int) flag4.first / flag5;
    }
    return flag0;
  }

  /**
   * The output bounds are maxDepth × scale by peekMode × scale; shiftSign chooses the interpolated
   * warp over the plain one.
   */
  protected static Bitmap makeSegmentBitmap(Quad s, Bitmap orig, int peekMode, int maxDepth, int scale, boolean shiftSign) {
    int flag0 = maxDepth * scale;
    int flag1 = peekMode * scale;
    Bitmap flag2 = null;
    if (shiftSign) {
      flag2 = Transform.warpInterpolated(orig, new Bounds(flag0, flag1), s, (byte) -1);
    } else {
      flag2 = Transform.warp(orig, new Bounds(flag0, flag1), s, (byte) -1);
    }
    return flag2;
  }

  /**
   * Returns a quad with corners s, a point along s→a, the crossing of the perpendiculars at the
   * two side points, and a point along s→b. It returns null when the perpendiculars do not meet.
   */
  protected static Quad makeSegment(PointF s, PointF a, PointF b, double compressRatio, double compressSizeBound, int maxDepth) {
    Line flag0 = new Line(s, a);
    Line flag1 = new Line(s, b);
    // The side lengths are max(compressRatio × maxDepth − 1, maxDepth − 1) and
    // max(compressSizeBound − 1, 0.5); for example, offsets 4 and 4 with maxDepth 3 give 11 and 3.
    double flag2 = (compressRatio * maxDepth) - 1;
    double flag3 = (compressSizeBound) - 1;
    int flag4 = maxDepth - 1;
    flag2 = MathHelper.max(flag2, flag4);
    flag3 = MathHelper.max(flag3, 0.5);
    PointF flag5 = Geometry.pointAlong(flag0, flag2, s, a, true);
    PointF flag6 = Geometry.pointAlong(flag1, flag3, s, b, true);
    Intersection flag7 = Geometry.intersect(Geometry.perpendicularThrough(flag0.cloneLine(), flag5), Geometry.perpendicularThrough(flag1.cloneLine(), flag6));
    if (null == flag7) {
      return null;
    }
    return new Quad(s, flag5, flag7.point(), flag6);
  }

  /**
   * One sampled line between a pixel pair, with its paired runs and statistics converted to
   * pixels. The constructor computes the statistics once, so changing runs afterwards does not
   * update them.
   */
  protected static class Candidate {
    public PointPair region;
    public List<BitUtils.Sample> runs;
    /**
     * Number of samples along the line; LineSampler uses it with region to map a sample index to a
     * pixel.
     */
    public int offset;
    public double mean = 0;
    public double spread = 0;
    public double maxDeviation = 0;
    /**
     * Pixels per sample along the line; 0 until computeStats runs on a non-empty run list.
     */
    public double scale = 0;

    /**
     * An empty run list leaves every statistic at 0, which filterByRange rejects through its mean
     * == 0 test.
     */
    public final void computeStats() {
      if (runs.size() < 1) {
        return;
      }
      int flag0 = 0;
      for (int flag1 = 0; flag1 < runs.size(); flag1++) {
        flag0 += runs.get(flag1).length;
      }
      // For example, run lengths 3, 5 and 4 give mean 4, absolute deviations 1, 1 and 0, spread
      // 2/3 and maximum deviation 1.
      mean = (double) flag0 / (runs.size());
      spread = 0;
      for (int flag1 = 0; flag1 < runs.size(); flag1++) {
        double flag2 = MathHelper.abs(mean - runs.get(flag1).length);
        spread += flag2;
        if (maxDeviation < flag2) {
          maxDeviation = flag2;
        }
      }
      spread /= runs.size();
      int flag3 = runs.get(0).start;
      int flag4 = (runs.get(runs.size() - 1).start) + (runs.get(runs.size() - 1).length) - 1;
      Point2[] flag5 = LineSampler.pointsAt(region.first, region.second, offset, new int[]{flag3, flag4});
      // convert run lengths from samples to pixel distance
      scale = (Geometry.pixelDistance(flag5[0], flag5[1]) + 1) / (flag4 - flag3 + 1);
      mean *= scale;
      spread *= scale;
      maxDeviation *= scale;
    }

    public Candidate(PointPair region, List<BitUtils.Sample> runs, int offset) {
      this.region = region;
      this.runs = runs;
      this.offset = offset;
      computeStats();
    }
  }
}
