/*
 * Grows a barcode candidate by projecting it sideways across the bitmap and keeping the
 * projections that line up with its rows. growCandidates recurses: it generates shifted hypotheses
 * with generateCandidates, orders them by similarity to the seed, and claims seed rows for each
 * one with filterByPlacement through a shared exclusion map. It then grows each accepted
 * projection further and rebuilds the survivors as new candidates in refineCandidates. The
 * CancelToken is polled between every stage, so a cancelled scan stops between steps.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.barcode.engine.internal.imaging.Bitmap;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.Geometry;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.Line;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.DoubleCompare;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.MathHelper;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.drawing.Point2;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.collections.ItemMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class CandidateGrowth {
    public static List<Candidate> growCandidates(
            Candidate candidate,
            Bitmap bmp,
            CandidateCopier ack,
            boolean refEdge,
            int recTimes,
            float minStep,
            float minPitch,
            float shiftStep,
            CancelToken trk
    ) {
        trk.checkCancelled(true);
        List<Candidate> col = new ArrayList<>();
        col.add(candidate);

        // This is the remaining depth. With recTimes=1 the call still generates one level, and its
        // recursive calls get 0, which makes them return the bare seed at once.
        int nextRem = recTimes - 1;
        if (nextRem < 0) {
            return col;
        }

        if (!CandidateChecks.checkLength(candidate, minPitch, 8)) {
            return col;
        }

        trk.checkCancelled(true);
        List<Candidate> proj = generateCandidates(candidate, bmp, ack, refEdge, shiftStep, trk);
        proj = CandidateChecks.trim(proj, minStep, 4);
        if (proj.size() <= 0) {
            return col;
        }

        trk.checkCancelled(true);
        List<Candidate> props = sortBySimilarity(candidate, proj);
        List<Candidate> rslt = new ArrayList<>();
        // The map is shared across the loop, so a seed row goes to at most one projection, and the
        // most similar projection claims it first.
        ItemMap<DatabarRow, DatabarRow> mapping = new ItemMap<>();

        for (int i = 0; i < props.size(); i++) {
            trk.checkCancelled(true);
            Candidate sib = props.get(i);
            double minAlt = -1 * 0.5;
            int docs = 4;

            // A projection needs at least 4 placed rows, making up at least half of its own rows,
            // with a placement margin of -0.5.
            List<DatabarRow> fts = filterByPlacement(sib, candidate.rows, refEdge, minAlt, 0.5, docs, mapping);
            if (fts.size() <= 0) {
                continue;
            }

            boolean ver = CandidateChecks.checkLength(sib, minPitch, 8);
            if (ver && 0 <= nextRem) {
                List<Candidate> sibs = growCandidates(
                        sib,
                        bmp,
                        ack,
                        refEdge,
                        nextRem,
                        minStep,
                        minPitch,
                        shiftStep,
                        trk
                );

                // A failed recursion returns a list holding only sib, so the descendants replace
                // sib only when the growth really added candidates.
                if (1 < sibs.size()) {
                    rslt.addAll(sibs);
                    continue;
                }
            }
            rslt.add(sib);
        }

        trk.checkCancelled(true);
        double slope = 0.5;

        List<Candidate> final0 = refineCandidates(candidate, bmp, rslt, refEdge, slope, trk);
        int min = 1;
        // A single refined result is dropped in favour of the original seed. The caller sees
        // growth only when two or more candidates come back.
        if (min < final0.size()) {
            return final0;
        } else {
            return col;
        }
    }

    /**
     * Here minLen is passed on as the minimum share of rows, not as a length. Each input is
     * rebuilt under the seed's symbology and value, using only the seed rows placed on it. The els
     * map is shared, so rows claimed by an earlier entry are not reused by later ones.
     */
    protected static List<Candidate> refineCandidates(
            Candidate candidate,
            Bitmap bmp,
            List<Candidate> col,
            boolean ori,
            double minLen,
            CancelToken trk
    ) {
        List<Candidate> rslt = new ArrayList<>();
        ItemMap<DatabarRow, DatabarRow> els = new ItemMap<>();
        CandidateChecks.CandidateComparer eq = new CandidateChecks.CandidateComparer();

        for (int i = 0; i < col.size(); i++) {
            trk.checkCancelled(true);
            Candidate cnd = col.get(i);
            double minAlt = -1 * 0.5;
            int docs = 4;

            List<DatabarRow> values = filterByPlacement(cnd, candidate.rows, ori, minAlt, minLen, docs, els);
            if (values.size() <= 0) {
                continue;
            }

            Candidate ebs = new Candidate(candidate.symbology, candidate.value);
            ebs.rows.addAll(values);
            BarcodeGrouping.normalize(ebs);

            boolean uq = CandidateChecks.isUnique(ebs, eq);
            // A rebuilt candidate that fails isUnique is dropped, and its rows are passed to
            // markAll in the same table.
            if (!uq) {
                markAll(values, els);
                continue;
            }

            BarcodeGrouping.assignSegments(ebs, bmp, 0);
            rslt.add(ebs);
        }

        return rslt;
    }

    /**
     * Calls mark for each row, in list order, on the given table.
     */
    protected static void markAll(List<DatabarRow> rows, ItemMap<DatabarRow, DatabarRow> rsvTbl) {
        for (int i = 0; i < rows.size(); i++) {
            DatabarRow row = rows.get(i);
            rsvTbl.mark(row);
        }
    }

    /**
     * Results are ordered from highest to lowest similarity. Collections.sort is stable and the
     * list is then reversed, so candidates with equal scores come out in reverse input order.
     */
    protected static List<Candidate> sortBySimilarity(Candidate candidate, List<Candidate> counts) {
        List<ScoredCandidate> meas = new ArrayList<>();
        Iterator<Candidate> dups = counts.iterator();

        while (dups.hasNext()) {
            Candidate sib = dups.next();
            ScoredCandidate ssc = new ScoredCandidate(candidate, sib);
            meas.add(ssc);
        }

        Collections.sort(meas);
        Collections.reverse(meas);

        List<Candidate> res = new ArrayList<>();
        for (int i = 0; i < meas.size(); i++) {
            ScoredCandidate ssc = meas.get(i);
            res.add(ssc.candidate);
        }

        return res;
    }

    /**
     * Stores the sibling, not the reference, along with its similarity to the reference. Any
     * non-null score ranks above null.
     */
    protected static class ScoredCandidate implements Comparable {
        public Candidate candidate;
        private double score;

        public ScoredCandidate(Candidate candidate, Candidate sib) {
            this.candidate = sib;
            this.score = CandidateAlignment.similarity(candidate, sib);
        }

        public int compareScore(ScoredCandidate score0) {
            if (score0 == null) {
                return 1;
            }

            return DoubleCompare.compare(this.score, score0.score);
        }

        @Override
        public int compareTo(Object obj) {
            return compareScore((ScoredCandidate) obj);
        }
    }

    protected static List<Candidate> generateCandidates(
            Candidate candidate,
            Bitmap bmp,
            CandidateCopier ack,
            boolean refEdge,
            float shiftStep,
            CancelToken trk
    ) {
        // The tolerances scale with the candidate's width. With width 2, length 40 and shiftStep
        // 1.5, maxEx is min(3,2.5)=2.5 and scrReach is 43. That makes the extension range -2.5 to
        // min(43,41.5)=41.5 when refEdge is set, and the same bounds swapped otherwise.
        float tolX = GeometryUtil.clamp(candidate.width * 1.5f, 3f, 15f);
        float scrReach = candidate.width * shiftStep + candidate.length;
        float maxEx = MathHelper.min(1.5f * candidate.width, 2.5f);

        float minEx = -1 * maxEx;

        float exMin;
        float exMax;
        if (refEdge) {
            exMin = minEx;
            exMax = MathHelper.min(scrReach, candidate.length + shiftStep);
        } else {
            exMin = MathHelper.min(scrReach, candidate.length + shiftStep);
            exMax = minEx;
        }

        trk.checkCancelled(true);
        float cornerDist = 10f;
        List<Candidate> hyps = CandidateAlignment.align(candidate, refEdge, tolX, exMin, exMax, cornerDist);
        // Only the hypotheses that GeometryUtil.limit keeps, with a bound of 1, are projected onto
        // the bitmap.
        hyps = GeometryUtil.limit(hyps, 1);

        boolean wrapRows = true;
        hyps = CandidateProjector.project(bmp, hyps, ack, wrapRows, trk);
        double minAsp = 0.8;
        double maxAsp = 1.2;
        // This is the seed's length-to-width ratio. Projections are filtered against it with
        // aspect bounds 0.8 to 1.2 and change bounds from 3 to min(3×width,15). A zero width gives
        // an infinite or NaN float instead of an exception.
        float mdStr = candidate.length / candidate.width;

        float minChange = 3f;
        float availChange = MathHelper.min(3f * candidate.width, 15f);
        hyps = CandidateChecks.filterByAxis(hyps, mdStr, candidate.length, (float) minAsp, (float) maxAsp, minChange, availChange);

        trk.checkCancelled(true);
        // tolX is reassigned here, so this second alignment and the alignSides call both use the
        // tighter value. For width 2 that is min(0.5,0.5)=0.5, and tuChg is min(3,3)=3.
        tolX = MathHelper.min(0.25f * candidate.width, 0.5f);
        float boJmp = 1.5f;

        float tuChg = MathHelper.min(boJmp * candidate.width, minChange);
        List<Candidate> aligned = CandidateAlignment.align(candidate, hyps, refEdge, tolX, tuChg, cornerDist);

        trk.checkCancelled(true);
        BarcodeGrouping.WideSettings co = new BarcodeGrouping.WideSettings();

        List<Candidate> results = BarcodeGrouping.groupSegments(aligned, co, trk);
        CandidateChecks.CandidateComparer eq = new CandidateChecks.CandidateComparer();
        results = CandidateChecks.dedupe(results, eq);

        BarcodeGrouping.assignSegments(results, bmp, 0, trk);

        trk.checkCancelled(true);

        results = CandidateAlignment.alignSides(
                candidate, bmp, aligned, results,
                refEdge, refEdge, tolX, cornerDist);

        trk.checkCancelled(true);
        return results;
    }

    /**
     * Works from the candidate's left or right edge, as refLeft selects, taking its p2 and p3
     * points as the two ends. Rows are chosen by their point on the opposite side. The share test
     * divides by the candidate's own row count, so 6 accepted rows out of 10 give 0.6. An empty
     * row list divides by 0.0, which yields Infinity and so always passes the share test. Accepted
     * rows are added to exclude, which the caller keeps between calls.
     */
    protected static List<DatabarRow> filterByPlacement(
            Candidate candidate,
            List<DatabarRow> rows,
            boolean refLeft,
            double minValue,
            double maxValue,
            int minCount,
            ItemMap<DatabarRow, DatabarRow> exclude
    ) {
        List<DatabarRow> col = new ArrayList<>();
        Point2 le = new Point2();
        Point2 re = new Point2();
        boolean col2 = !refLeft;

        if (refLeft) {
            candidate.leftEdge.p2.copyTo(le);
            candidate.leftEdge.p3.copyTo(re);
        } else {
            candidate.rightEdge.p2.copyTo(le);
            candidate.rightEdge.p3.copyTo(re);
        }

        Line ln0 = new Line(le, re);

        // The two lines perpendicular to the edge, through each of its ends, bound the band where
        // rows are accepted.
        Line ln1 = Geometry.perpendicularThrough(ln0.direction(), le);
        Line ln2 = Geometry.perpendicularThrough(ln0.direction(), re);

        List<DatabarRow> rws = selectAlongAxis(
                rows,
                ln1,
                le.copy(),
                ln2,
                re.copy(),
                col2,
                minValue
        );

        List<DatabarRow> accepted0 = new ArrayList<>();
        for (int i = 0; i < rws.size(); i++) {
            DatabarRow rw = rws.get(i);
            if (exclude.contains(rw)) {
                continue;
            }

            accepted0.add(rw);
        }

        if (accepted0.size() <= 0) {
            return col;
        }

        double rtMax = accepted0.size() / (candidate.rows.size() * 1.0);
        if (rtMax < maxValue) {
            return col;
        }

        if (accepted0.size() < minCount) {
            return col;
        }

        for (int i = 0; i < accepted0.size(); i++) {
            DatabarRow rw = accepted0.get(i);
            col.add(rw);

            if (!exclude.contains(rw)) {
                exclude.put(rw, rw);
                continue;
            }
        }

        return col;
    }

    /**
     * The projections on each bounding line are negated when the anchor point lies on that line's
     * negative side, so that the other anchor counts as positive. A row passes only when both
     * values reach minValue. A negative minValue, such as -0.5, lets points lie slightly outside
     * the band.
     */
    protected static List<DatabarRow> selectAlongAxis(
            List<DatabarRow> rows,
            Line baseline,
            Point2 startPt,
            Line line1,
            Point2 endPt,
            boolean refLeft,
            double minValue
    ) {
        List<DatabarRow> col = new ArrayList<>();
        List<Point2> points = new ArrayList<>(rows.size());
        if (refLeft) {
            for (int i = 0; i < rows.size(); i++) {
                DatabarRow row = rows.get(i);
                Point2 pos = row.left.copy();
                points.add(pos);
            }
        } else {
            for (int i = 0; i < rows.size(); i++) {
                DatabarRow row = rows.get(i);
                Point2 pos = row.right.copy();
                points.add(pos);
            }
        }

        double sid1 = 1;
        double sd1 = Geometry.side(startPt, line1);
        if (sd1 < 0) {
            sid1 = -1;
        }

        double sid2 = 1;
        double sd2 = Geometry.side(endPt, baseline);
        if (sd2 < 0) {
            sid2 = -1;
        }

        List<Double> a = Geometry.projectAll(points, line1);
        if (sid1 < 0) {
            for (int i = 0; i < a.size(); i++) {
                double value = (Double) a.get(i);
                a.set(i, value * sid1);
            }
        }

        List<Double> b = Geometry.projectAll(points, baseline);
        if (sid2 < 0) {
            for (int i = 0; i < b.size(); i++) {
                double value = (Double) b.get(i);
                b.set(i, value * sid2);
            }
        }

        for (int i = 0; i < points.size(); i++) {
            double v1 = (Double) a.get(i);
            double v2 = (Double) b.get(i);

            if (minValue <= v1 && minValue <= v2) {
                DatabarRow row = rows.get(i);
                col.add(row);
            }
        }

        return col;
    }
}
