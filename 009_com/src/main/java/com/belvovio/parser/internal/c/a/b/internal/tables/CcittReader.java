/*
 * Refines the corners of a quadrilateral and the side edges of a contour by sampling a bitmap
 * along straight lines. Each line is rasterized, encoded against a mode byte taken as the dominant
 * value of the region, and scored by how many encoded bytes are zero. processRegion runs
 * binarizeRegion, then refineEndpoints, which moves pointA, pointB and pointD onto intersections
 * of matched lines, then refineCorners, which rebuilds pointC from those updated points, so the
 * order matters. fitContour uses the same line matching from the contour center to pick search
 * angles, then replaces the contour's side edges with the nearest segments that TableDetector
 * finds.
 */
package com.belvovio.parser.internal.c.a.b.internal.tables;

import com.belvovio.parser.internal.barcode.decoding.ContourMath;
import com.belvovio.parser.internal.components.imaging.barcode.internal.decoding.Quad;
import com.belvovio.parser.internal.components.imaging.barcode.internal.bitmaps.Bitmap;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.Edge;
import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.ImageCropper;
import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.ImageEncoder;
import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.Intersection;
import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.Intersector;
import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.Line;
import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.Quadrilateral;
import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.Transform;
import com.belvovio.parser.internal.components.imaging.barcode.internal.util.MathHelper;
import com.belvovio.parser.internal.components.imaging.barcode.internal.drawing.Bounds;
import com.belvovio.parser.internal.components.imaging.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.components.imaging.barcode.internal.drawing.PointF;
import com.belvovio.parser.internal.components.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.components.imaging.barcode.internal.numerics.ArrayTypes;

public class CcittReader 
{
	
	/**
	 * Result of one scanned segment: the number of encoded bytes and how many of them are zero.
	 */
	protected static class ScanResult
	{
		public int length = 0;
		public int zeroCount = 0;
	}
	
	/**
	 * Per-candidate results stored by candidate index; entries for candidates whose scan returned
	 * null stay 0.
	 */
	protected static class ScanCounts
	{
		public int[] lengths = null;
		public int[] zeroCounts = null;
		
		public ScanCounts()
		{
		}
		
		/**
		 * Sizes both arrays to the candidate count so index i always matches candidate i.
		 */
		public ScanCounts(int numberOfCandidates)
		{
			this.lengths     = new int[numberOfCandidates];
			this.zeroCounts  = new int[numberOfCandidates];
		}
	}

	
	/**
	 * Moves from point along the line through center and point. The distance is one seventh of the
	 * first edge chosen by orderEndpointsByPoints, times stepSizeMultiplier, raised to powerValue.
	 * Example: an edge length of 70 and a multiplier of 0.25 give 2.5 before the power is applied.
	 */
	protected static PointF stepPoint (PointF point, PointF center, 
					  ContourModel contour, 
					  double stepSizeMultiplier, 
					  double powerValue)
	{
		double distance = (ContourMath.orderEndpointsByPoints(contour, center, point).first.length / 7d) * stepSizeMultiplier;
		distance = MathHelper.pow(distance, powerValue);
		
		Line rayLine = new Line(center, point);
		PointF walkPoint = ContourMath.projectPoint(rayLine, distance, point, center, false);
		
		return walkPoint;
	}

	/**
	 * Lists the integer points of a short edge placed at walkPoint on the center-to-walkPoint
	 * line, sized by the same length/7 times multiplier rule as stepPoint. The endpoints are
	 * ordered so the list starts at the end nearer center, which makes index order follow distance
	 * from center for findThreshold.
	 */
	protected static PointList<Point2> sortedEndpoints(PointF walkPoint,
			PointF center,
			ContourModel contour,
			double stepSizeMultiplier,
			double powerValue)
	{
		PointList<Point2> outputCandidates = new PointList<Point2>();
		
		double distance = (ContourMath.orderEndpointsByPoints(contour, center, walkPoint).first.length / 7d) * stepSizeMultiplier;
		distance = MathHelper.pow(distance, powerValue);
		
		Line line = new Line(center, walkPoint);
		Edge lineEdge = Geometry.edgeAt(distance, line, walkPoint);
		
		Point2 orderedStart = new Point2();
		Point2 orderedEnd = new Point2();
		
		// Equal distances fall to the else branch, so a tie starts the list from lineEdge.end.
		if (Geometry.distance(lineEdge.start, center) < Geometry.distance(lineEdge.end, center) )
		{
			orderedStart = Geometry.toPoint2(lineEdge.start);
			orderedEnd = Geometry.toPoint2(lineEdge.end);
		}
		else
		{
			orderedStart = Geometry.toPoint2(lineEdge.end);
			orderedEnd = Geometry.toPoint2(lineEdge.start);
		}
		
		outputCandidates = Intersector.linePoints(orderedStart, orderedEnd);
		
		return outputCandidates;
	}



	/**
	 * Samples the bitmap from the first point at least decayRadius away from rayStartPoint up to
	 * endPoint, encodes the samples against boolInputIsLine and counts the zero bytes. Returns
	 * null when the rasterized line holds one byte or less; scanCandidates then leaves that
	 * candidate's counts at 0.
	 */
	protected static ScanResult scanSegment(Bitmap input,
			final byte boolInputIsLine,
			final Point2 rayStartPoint,
			final Point2 endPoint,
			final double decayRadius)
	{
		ScanResult result = new ScanResult();
		
		PointList<Point2> points = Intersector.linePoints(rayStartPoint, endPoint);

		int writeX = 0;

		// Find the first point at or beyond the given radius
		for (int idxpt = 0; idxpt < points.size(); idxpt++)
		{
			writeX = idxpt;
				
			double markerDist = Geometry.length(rayStartPoint, points.get(writeX));

			// If no point reaches the radius, writeX ends on the last point and the sampled
			// segment shrinks to that single point.
			if (decayRadius <= markerDist) break;
		} 

		byte defVal = (byte)0xFF;
		
		Bitmap segLine = Intersector.rasterize(input, 
				points.get(writeX), 
				points.get(points.size() - 1),  
				defVal);

		if (1 >= segLine.data.length) return null;
		
		byte[] segmentLine2 = ImageEncoder.encode(segLine, boolInputIsLine).data;
		
		int cntSegLineLen = segmentLine2.length;
		result.length = cntSegLineLen;
		
		int zeroCounter = 0;
		for (int cloop = 0; cloop < cntSegLineLen; cloop++)
		{
			int tmpVal = (int)(segmentLine2[cloop] & 0xFF);

			if (0 == tmpVal)
				zeroCounter++;
		}

		result.zeroCount = zeroCounter;
		
		return result;
	}

	
	/**
	 * Measures Geometry.angle over point, center and a reference point offset by (+100, +100) from
	 * point, and reports true at or below pi/2. findThreshold and findBestMatch use this flag to
	 * choose between neighbouring candidates.
	 */
	protected static boolean isAcute(final PointF center, final PointF point)
	{
		// Reference point offset diagonally from the second point
		PointF refPoint = new PointF(point.x() + 100f, point.y() + 100f);
		double angleInRadians = Geometry.angle(point, center, refPoint);
		
			if (angleInRadians <= 1.5707963267948966)
				return true;
			
			return false;
	}
	


	/**
	 * Scans from the same rayStartPoint to every candidate and keeps candidate order, so each
	 * result index maps back to the candidate list.
	 */
	protected static ScanCounts scanCandidates(Bitmap input,
			final byte markerSelectPoint,
			final Point2 rayStartPoint,
			final PointList<Point2> candidates,
			final double decayRadius)
	{
		ScanCounts results = new ScanCounts(candidates.size());
		
		for (int candidateLoop = 0; candidateLoop < candidates.size(); candidateLoop++)
		{
			ScanResult candidateResult = CcittReader.scanSegment(input, 
					markerSelectPoint, 
					rayStartPoint,
					candidates.get(candidateLoop),
					decayRadius);

			if (null == candidateResult) continue;

			results.zeroCounts[candidateLoop] = candidateResult.zeroCount;
			results.lengths[candidateLoop] = candidateResult.length;
		} 
		
		return results;
	}


	/**
	 * Returns the index of the first candidate whose zero count is below a third of the largest
	 * count and also below 0.75 of the integer average, or -1 if none qualifies. Without the acute
	 * flag the index steps back by one, which gives -1 when candidate 0 is the first one kept.
	 * Example: counts {9,2,0,8} give a max of 9 and an average of 19/4 = 4. Indexes 0 and 3 are
	 * excluded and index 1 is the first kept, so the result is 1 when acute and 0 otherwise.
	 */
	protected static int findThreshold(final ScanCounts candidateResults,
			final boolean boolIsAcute)
	{
		int returnValue = -1;
		
		  int[] isExcluded = new int[candidateResults.zeroCounts.length];
		int largestZeroCounts = 0;
		int combinedZeroCounts = 0;
		
		for (int sumLoop = 0; sumLoop < isExcluded.length; sumLoop++)
		{
			final int zcVal = (int)candidateResults.zeroCounts[sumLoop];
			largestZeroCounts = MathHelper.max(largestZeroCounts, zcVal);
			combinedZeroCounts += zcVal;
		}
		
		// Integer division truncates; refinePoint only calls this with two or more candidates, so
		// the length is not zero here.
		int zeroCountsAverage = combinedZeroCounts / isExcluded.length;


		// Exclude candidates whose zero count is high relative to the maximum or the average
		for (int zcloop = 0; zcloop < isExcluded.length; zcloop++)
		{
			final float zcVal = (float)candidateResults.zeroCounts[zcloop];

			// A count of 0 passes this test unless every count is 0; in that case all candidates
			// are excluded and -1 is returned.
			if (largestZeroCounts <= (zcVal * 3))
				isExcluded[zcloop] = 255;
			
			if ((zeroCountsAverage * 0.75f) <= zcVal)
				isExcluded[zcloop] = 255;
		}
		
		for (int nwloop = 0; nwloop < isExcluded.length; nwloop++)
		{
			if (0 != isExcluded[nwloop])
				continue;
			
			if (false == boolIsAcute)
				returnValue = nwloop - 1;
			else
				returnValue = nwloop;
			
			break;
		}
		
		return returnValue;
	}


	//
	// Method used to refine points on the quad
	// 
	protected static PointF refinePoint(Bitmap input,
			final PointF rayStartPoint,
			final PointF rayEndPoint,

			final ContourModel outerRayContour,

			final PointF markerStartPoint,
			final PointF markerEndPoint,
			final ContourModel scanRayContour,

			final double inwardStepSizeMultiplier,
			final double scanDistanceDivisor,
			byte markerSelectPoint)
	{
		PointF returnValue = new PointF(-100, -100);


		final boolean boolIsAcute = CcittReader.isAcute(rayStartPoint.copy(), rayEndPoint.copy());

		PointF walkPoint = CcittReader.stepPoint(rayStartPoint.copy(),
				rayEndPoint.copy(),
				outerRayContour,
				inwardStepSizeMultiplier,
				0d);
		walkPoint = walkPoint.copy();

		final double ncSqrt = 3d;
		PointList<Point2> markerCandidates = CcittReader.sortedEndpoints(markerStartPoint.copy(), 
				markerEndPoint.copy(), 
				scanRayContour, 
				scanDistanceDivisor, 
				ncSqrt);
	
		if (1 >= markerCandidates.size())
			return returnValue;

		final double cmulti = 8d;
		// The skip radius is eight sevenths of the second edge's length from
		// orderEndpointsByPoints, so an edge of 70 gives 80.
		final double avgHalfWithPad = (ContourMath.orderEndpointsByPoints(outerRayContour, rayEndPoint, rayStartPoint).second.length / 7d * cmulti);

	
		ScanCounts sc = CcittReader.scanCandidates(input, 
				markerSelectPoint, 
				Geometry.toPoint2(walkPoint).copy(),
				markerCandidates,
				avgHalfWithPad);

		final int nwPoint = CcittReader.findThreshold(sc, boolIsAcute);
		if (0 <= nwPoint)
			returnValue = Geometry.toPointF(markerCandidates.get(nwPoint));

		return returnValue;
	}



	/**
	 * Places an edge of size stepSize on lineAxis at walkPt2 and orders it so it starts at the end
	 * nearer fromPt. It then extends each end outward by 10% of the segment before listing the
	 * integer points between them. Example: ends (0,0) and (10,0) become (-1,0) and (11,0).
	 */
	protected static PointList<Point2> buildEndpoints(PointF walkPt2,
			Line lineAxis,
			double stepSize,
			PointF fromPt)
	{
		PointList<Point2> outputCandidates = new PointList<Point2>();

		Edge lineEdge = Geometry.edgeAt(stepSize, lineAxis, walkPt2);

		PointF rsPoint = lineEdge.start.copy();
		PointF rePoint = lineEdge.end.copy();

		if (Geometry.distance(lineEdge.end, fromPt) < Geometry.distance(lineEdge.start, fromPt) )
		{
			lineEdge.end.copyTo(rsPoint);
			lineEdge.start.copyTo(rePoint);
		}

		final float extendleft = 0.1f;

		PointF pap2 = new PointF(rsPoint.x() + ((rsPoint.x() - rePoint.x()) * extendleft),
				rsPoint.y() + ((rsPoint.y() - rePoint.y()) * extendleft));
		
		PointF pap1 = new PointF(rePoint.x() - ((rsPoint.x() - rePoint.x()) * extendleft),
				rePoint.y() - ((rsPoint.y() - rePoint.y()) * extendleft));

		outputCandidates = Intersector.linePoints(Geometry.toPoint2(pap2), 
				Geometry.toPoint2(pap1));

		return outputCandidates;
	}



	/**
	 * A matched line between two sample points together with its score; the points are written
	 * into the match's own Point2 objects.
	 */
	protected static class WeightedMatch
	{
		public Point2 startPoint = new Point2();
		public Point2 endPoint = new Point2();
		public double score;
		
		public WeightedMatch(final Point2 pt1, final Point2 pt2, double sc)
		{
			pt1.copyTo(this.startPoint);
			pt2.copyTo(this.endPoint);
			this.score = sc;
		}
	} 	


	/**
	 * Builds two rows of sample points across the ends of a segment near the contour and tests
	 * every index pair (i, j) together with its neighbour pair (i+1, j+1). A pair counts when line
	 * (i, j) has a zero ratio of at least decayRadius and line (i+1, j+1) has a non-zero ratio of
	 * at least decayRadius, so the sampled lines cross from zero bytes to non-zero bytes. The
	 * best-scoring pair is returned, or null when none passes.
	 */
	protected static WeightedMatch findBestMatch(Bitmap input,
			ContourModel searchRay,
			PointF centerPt,
			PointF testPt,
			double stepSize,
			byte markerSelectPoint,
			double decayRadius,
			double severity)
	{
		final Line line = new Line(testPt, centerPt);
		final ContourMath.EdgePair sideAxis = ContourMath.orderEndpointsByPoints(searchRay, 
				testPt, 
				centerPt);

		final double searchHalfLength = (sideAxis.first.length / 7d);
		final double opposingHalfLength = (sideAxis.second.length / 7d);

		
		final Line lineAxis = new Line(sideAxis.first.from, sideAxis.first.to);
		// Offsetting by 3.5 sevenths of the first edge's length places the axis center half that
		// length along it.
		final PointF axisCenterPoint = ContourMath.projectPoint(lineAxis,
				(searchHalfLength * 3.5d),
				searchRay.center,
				testPt,
				false);

		final int ncHL1_sqrt_adj =1;
		final double stepSizeDivisor = MathHelper.divide(7d, MathHelper.pow(2d, searchHalfLength + ncHL1_sqrt_adj));

		Edge endEdge = Geometry.edgeAt(opposingHalfLength * 3.0d, 
				new Line(sideAxis.second.from,
						sideAxis.second.to),
				axisCenterPoint);

		PointList<Point2> rayStartpoints = CcittReader.buildEndpoints(endEdge.start.copy(), 
				lineAxis, 
				stepSizeDivisor, 
				testPt.copy());
		
		
		PointList<Point2> rayEndPoints = CcittReader.buildEndpoints(endEdge.end.copy(), 
				lineAxis, 
				stepSizeDivisor, 
				testPt.copy());
				
				
		final boolean boolIsAcute = CcittReader.isAcute(centerPt.copy(), testPt.copy());


		PointList<CcittReader.WeightedMatch> candidateMatches = new PointList<CcittReader.WeightedMatch>();
		
		// Both loops stop one short of each list's end because every step also reads index + 1.
		for (int rsLoop = 0; rsLoop < (rayStartpoints.size()-1); rsLoop++)
		{
				for (int reloop = 0; reloop < (rayEndPoints.size()-1); reloop++)
				{
					final Point2 rsSample = rayStartpoints.get(rsLoop).copy();
					final Point2 reSample = rayEndPoints.get(reloop).copy();
 
					final double zeroRatio = zeroRatio(input, rsSample, reSample, markerSelectPoint);
					

					final Point2 rsSample2 = rayStartpoints.get(rsLoop+1).copy();
					final Point2 reSample2 = rayEndPoints.get(reloop+1).copy();					
					
					final double zeroRatio2 = 1d - zeroRatio(input, rsSample2, reSample2, markerSelectPoint);


					if ((zeroRatio < decayRadius) ||  (zeroRatio2 < decayRadius))
						continue;

					// The acute flag keeps the line on the non-zero side of the transition;
					// otherwise the line on the zero side is kept.
					if (true == boolIsAcute)
						candidateMatches.add(new WeightedMatch(rayStartpoints.get(rsLoop+1).copy(), 
								rayEndPoints.get(reloop+1).copy(), 
								(zeroRatio+zeroRatio2)/2d));
					else
						candidateMatches.add(new WeightedMatch(rayStartpoints.get(rsLoop).copy(), 
								rayEndPoints.get(reloop).copy(), 
								(zeroRatio+zeroRatio2)/2d));
				}
		} 

		
		if (candidateMatches.size() <= 0)
			return null;
		
		
		// The strict comparison keeps the earliest of equally scored matches.
		WeightedMatch returnMatch = candidateMatches.get(0);
		for (int bloop = 0; bloop < candidateMatches.size(); bloop++)
			if (returnMatch.score < candidateMatches.get(bloop).score)
				returnMatch = candidateMatches.get(bloop);
		
		
		// Scores above severity are raised to 1. Example: zeroRatio 0.8 and zeroRatio2 0.95 score
		// 0.875, which stays as is at severity 0.9, while 0.95 and 0.97 score 0.96, which becomes
		// 1.
		if ( severity < returnMatch.score)
			returnMatch.score = 1f;
		

		return returnMatch;
	}



	/**
	 * Finds the best matched line from cCenter toward rayPtA and toward rayPtB and returns where
	 * the two lines intersect. Returns (-10000, -10000) when either match is missing, when their
	 * mean score is below matchSeverity, or when the lines do not intersect.
	 */
	protected static PointF resolveCorner(Bitmap input,
			ContourModel contour,
			PointF cCenter,
			PointF rayPtA,
			PointF rayPtB,

			double threshRatio,
			byte lineSelPoint,
			double decayRadius,
			double matchSeverity)
	{
		PointF returnValue = new PointF(-10000, -10000);


		CcittReader.WeightedMatch ptAline = CcittReader.findBestMatch(input, 
				contour, 
				cCenter.copy(), 
				rayPtA.copy(), 
				threshRatio, 
				lineSelPoint, 
				decayRadius, 
				0.9d);
		
		CcittReader.WeightedMatch ptBline = CcittReader.findBestMatch(input, 
				contour, 
				cCenter.copy(), 
				rayPtB.copy(), 
				threshRatio, 
				lineSelPoint, 
				decayRadius,
				0.9d);
		

		if ((null == ptAline) || (null == ptBline))
			return returnValue;

		
		double matchWeight = ((ptAline.score + ptBline.score) / 2d);

		
		if (matchWeight < matchSeverity) return returnValue;
		

		Intersection interX = Geometry.intersect(new Line(ptAline.startPoint, ptAline.endPoint), 
				new Line(ptBline.startPoint, ptBline.endPoint));
		
		if (null != interX)
			interX.point().copyTo(returnValue);
		

		return returnValue;
	}


	/**
	 * Returns beingSnappedPoint when it lies within the contour's average half length times
	 * bwdAdjust of pointToSnapTo, and otherwise returns pointToSnapTo. Example: a half length of 4
	 * and bwdAdjust 1.5 allow 6 pixels, so a candidate 5 away is taken and one 7 away is not.
	 */
	protected static PointF snapPoint(ContourModel contour,
			PointF pointToSnapTo,
			PointF beingSnappedPoint,
			double bwdAdjust)
	{
		PointF returnValue = pointToSnapTo.copy();


		double halfPixel = ContourMath.averageHalfLength(contour) * bwdAdjust;

		double distance = Geometry.distance(pointToSnapTo, beingSnappedPoint);
		
		if (distance <= halfPixel)
			beingSnappedPoint.copyTo(returnValue);

		return returnValue;
	}

	
	
	/**
	 * Gives the fraction of encoded bytes along the rasterized segment that are zero; 3 zeros out
	 * of 12 bytes gives 0.25.
	 */
	protected static double zeroRatio(Bitmap input,
			final Point2 rsPt,
			final Point2 rePt,
			byte lineSelPoint)
	{
		final byte defValue = (byte)0xFF;
		Bitmap segLine = Intersector.rasterize(input, rsPt, rePt, defValue);
		byte[] uncompressedData = ImageEncoder.encode(segLine, lineSelPoint).data;

		int zeroCounter = 0;
		for (int ploop = 0; ploop < uncompressedData.length; ploop++)
		{
			int pixByte = (int)(uncompressedData[ploop] & 0xFF);
			if (0 == pixByte)
				zeroCounter++;
		} 

		double zeroRatio = (double)zeroCounter / uncompressedData.length;
		return zeroRatio;
	}


	/**
	 * Mode byte for fitContour: the dominant value of the bitmap cropped to the mask built from
	 * the contour's path pixels.
	 */
	protected static byte chooseMode(ContourModel contour,
			Bitmap input)
	{
		final byte returnValue = ImageEncoder.dominantValue(
				ImageCropper.cropToMask(input, ImageCropper.maskFromPath(input, contour.pathData.pixels())));
		
		return returnValue;
	}


	/**
	 * Resolves a corner from each of edgeA, edgeB and edgeC, then snaps pointA, pointB and pointD
	 * to it when it is close enough. Each call reads only edge centers and pointC, none of which
	 * change here, so the three steps do not depend on each other's results.
	 */
	protected static void refineEndpoints(Quad templateshape,
			Bitmap input,
			byte markerSelectPoint)
	{
		final double threshRatio = 1d;
		final double decayRadius = 0.65d;
		final double matchSeverity = 0.75d;
		final double ncSqrt3 = 1.5d;


		PointF aIntersection = CcittReader.resolveCorner(input,
				templateshape.edgeA,
				templateshape.edgeA.center,
				templateshape.edgeB.center,
				templateshape.edgeC.center,
				threshRatio,
				markerSelectPoint,
				decayRadius,
				matchSeverity);
		aIntersection = aIntersection.copy();

		templateshape.pointA = CcittReader.snapPoint(templateshape.edgeA, 
				templateshape.pointA, 
				aIntersection, 
				ncSqrt3);


		PointF bIntersection = CcittReader.resolveCorner(input,
				templateshape.edgeB,
				templateshape.edgeB.center,
				templateshape.edgeA.center,
				templateshape.pointC,
				threshRatio,
				markerSelectPoint,
				decayRadius,
				matchSeverity);
		bIntersection = bIntersection.copy();

		templateshape.pointB = CcittReader.snapPoint(templateshape.edgeB, 
				templateshape.pointB, 
				bIntersection, 
				ncSqrt3);


		PointF cIntersection = CcittReader.resolveCorner(input,
				templateshape.edgeC,
				templateshape.edgeC.center,
				templateshape.edgeA.center,
				templateshape.pointC,
				threshRatio,
				markerSelectPoint,
				decayRadius,
				matchSeverity);
		cIntersection = cIntersection.copy();

		templateshape.pointD = CcittReader.snapPoint(templateshape.edgeC, 
				templateshape.pointD, 
				cIntersection, 
				ncSqrt3);
	}
	
	
	
	/**
	 * Rebuilds pointC as the intersection of the line from pointD through aMarker and the line
	 * from pointB through bMarker. It reads the pointA, pointB and pointD set by refineEndpoints,
	 * so it must run after that method.
	 */
	protected static void refineCorners(Quad templateshape,
			Bitmap input,
			byte markerSelectPoint)
	{
		final double threshRatio = 0.25d;
		final double ncSqrt4 = 2d;


		PointF aMarker = CcittReader.refinePoint(input,
				templateshape.pointD.copy(),
				templateshape.pointA.copy(),
				templateshape.edgeC,
				templateshape.pointC.copy(),
				templateshape.pointB.copy(),
				templateshape.edgeB,
				threshRatio,
				ncSqrt4,
				markerSelectPoint);
		aMarker = aMarker.copy();

		// A marker still at the (-100, -100) sentinel falls back to the current pointC.
		if (aMarker.x() < -1f)
			templateshape.pointC.copyTo(aMarker);


		PointF bMarker = CcittReader.refinePoint(input,
				templateshape.pointB.copy(),
				templateshape.pointA.copy(),
				templateshape.edgeB,
				templateshape.pointC.copy(),
				templateshape.pointD.copy(),
				templateshape.edgeC,
				threshRatio,
				ncSqrt4,
				markerSelectPoint);
		bMarker = bMarker.copy();

		if (bMarker.x() < -1f)
			templateshape.pointC.copyTo(bMarker);


	  
		templateshape.pointC = Geometry.intersectLines(new Line(templateshape.pointD, aMarker), 
				new Line(templateshape.pointB, bMarker), 
				templateshape.pointC);
	}


	/**
	 * Both refinement passes use the mode byte from binarizeRegion and change templateshape in
	 * place.
	 */
	public static void processRegion(Quad templateshape, 
			Bitmap input)
	{
		byte markerSelectPoint = binarizeRegion(templateshape, input);


		refineEndpoints(templateshape, input, markerSelectPoint);

		refineCorners(templateshape, input, markerSelectPoint);
	}


	/**
	 * Warps the quad into an image whose size comes from the AB and AD side lengths plus 1.5,
	 * passed through ArrayTypes.clampedIndex, and returns that image's dominant value.
	 */
	protected static byte binarizeRegion(final Quad templateshape, 
			final Bitmap input)
	{
		Quadrilateral quad = new Quadrilateral(templateshape.pointA, 
				templateshape.pointB, 
				templateshape.pointC, 
				templateshape.pointD);

		int bw = ArrayTypes.clampedIndex(Geometry.distance(templateshape.pointA, templateshape.pointB) + 1.5d, 14);
		int bh = ArrayTypes.clampedIndex(Geometry.distance(templateshape.pointA, templateshape.pointD) + 1.5d, 14);

		Bounds borders = new Bounds(bw, bh);
		
		final byte trcolor = (byte)0xFF;
		byte returnValue = ImageEncoder.dominantValue(Transform.apply(input, borders, quad, trcolor));

		return returnValue;
	}


	/**
	 * Matches lines from the contour center toward leftEdge.to and toward rightEdge.from. If both
	 * matches exist and their mean score reaches matchSeverity, it searches along each line's
	 * angle for the nearest segment. The match toward leftEdge.to replaces rightEdge, and the
	 * match toward rightEdge.from replaces leftEdge. Cancellation is checked before each stage.
	 */
	public static void fitContour(ContourModel contour, 
			Bitmap sourceBitmap,

			CancelToken cancel)
	{
		final double threshRatio = 1d;
		final double decayRadius = 0.6d;
		final double matchSeverity = 0.65d;

		CcittReader.WeightedMatch ptAline = null;
		CcittReader.WeightedMatch ptBline = null;


		byte markerSelectPoint = CcittReader.chooseMode(contour, sourceBitmap);

		cancel.checkCancelled(true);
		ptAline = CcittReader.findBestMatch(sourceBitmap, 
				contour, 
				contour.center.copy(),
				Geometry.toPointF(contour.leftEdge.to), 
				threshRatio, 
				markerSelectPoint,
				decayRadius, 
				0.9d);
		

		cancel.checkCancelled(true);
		ptBline = CcittReader.findBestMatch(sourceBitmap, 
				contour, 
				contour.center.copy(),
				Geometry.toPointF(contour.rightEdge.from), 
				threshRatio, 
				markerSelectPoint,
				decayRadius, 
				0.9d);
		
		
		if ((null == ptAline) || (null == ptBline)) return;
		
		
		double matchWeight = ((ptAline.score + ptBline.score) / 2f);
		if (matchWeight < matchSeverity) return;


		cancel.checkCancelled(true);
		Line findALine = new Line(ptAline.startPoint, ptAline.endPoint);
		double aAngle = findALine.angle();
		
		// The search length is 70% of rightEdge's length plus 2, so an edge of 100 gives 72.
		float aLen = (contour.rightEdge.length * 0.70f) + 2f;

		TableDetector ft = new TableDetector(new TableDetector.LineOptions(), cancel);
		EdgeSegment leftResult = ft.findNearest(contour.center, 
				aAngle, 
				aLen, 
				sourceBitmap);
		
		// When no segment is found, the existing edge stays.
		if (null != leftResult)
			contour.rightEdge = leftResult;


		cancel.checkCancelled(true);
		Line findBLine = new Line(ptBline.startPoint, ptBline.endPoint);
		double bAngle = findBLine.angle();
		
		float bLen = (contour.leftEdge.length * 0.70f) + 2f;

		EdgeSegment rightResult = ft.findNearest(contour.center.copy(), 
				bAngle, 
				bLen, 
				sourceBitmap);
		
		if (null != rightResult)
			contour.leftEdge = rightResult;
	}
}
