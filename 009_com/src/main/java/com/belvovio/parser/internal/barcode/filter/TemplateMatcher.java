/*
 * Chooses, from a set of run-length templates, the one closest to a measured run list after
 * scaling the measurement to the templates' size. Distances add up per run and a candidate is
 * dropped once its distance passes a threshold. The survivor with the smallest distance wins, with
 * near-ties going to the earliest candidate.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.engine.barcode.internal.generic.PointList;
import com.belvovio.parser.internal.core.engine.barcode.internal.runs.RunList;
import com.belvovio.parser.internal.core.engine.barcode.internal.runs.RunListSet;
import com.belvovio.parser.internal.core.engine.barcode.internal.runtime.MathHelper;

class TemplateMatcher {
    public static RunList matchBestCandidate(
            final RunList runs,
            final RunListSet candidates) {
        // The scale is derived from the first candidate only: sizeRatio is that candidate's length
        // divided by the run count, and scale is the run total divided by the candidate total,
        // times sizeRatio. For example, 10 runs summing to 200 against a first candidate of 5 runs
        // summing to 50 give sizeRatio 0.5 and scale 2, so each run is halved.
        final float sizeRatio = candidates.itemAt(0).size() / (float) runs.size();
        final float scale = runs.total().intValue() / (float) candidates.itemAt(0).total().intValue() * sizeRatio;
        final float[] normalized = new float[runs.size()];
        for (int i = 0; i < runs.size(); ++i) {
            normalized[i] = runs.valueAt(i).intValue() / scale;
        }
        // The threshold is a third of the first candidate's total divided by sizeRatio, which is
        // 50 / 3 / 0.5, about 33.3, in the example above.
        final float threshold = candidates.itemAt(0).total().intValue() / 3.0f / sizeRatio;
        final PointList<MatchCandidate> pointList = new PointList<MatchCandidate>();
        for (final RunList candidate : candidates) {
            float distance = 0.0f;
            boolean accepted = true;
            // Compares only up to the shorter of the two lengths, adding MathHelper.a of each
            // difference and rejecting the candidate as soon as the sum exceeds the threshold.
            for (int k = 0; k < normalized.length && k < candidate.size() && k < normalized.length; ++k) {
                distance += MathHelper.a(candidate.valueAt(k).intValue() - normalized[k]);
                if (distance > threshold) {
                    accepted = false;
                    break;
                }
            }
            if (accepted) {
                pointList.b(new MatchCandidate(candidate, distance, scale));
            }
        }
        // Returns null when no candidate was accepted and returns a single accepted candidate
        // directly.
        if (pointList.size() == 0) {
            return null;
        }
        if (pointList.size() == 1) {
            return ((MatchCandidate) pointList.b(0)).getRuns();
        }
        // With several accepted candidates, those within 0.01 of the minimum distance, measured by
        // MathHelper.a, are collected without duplicates, and the first of them in candidate order
        // is returned.
        float minDistance = Float.MAX_VALUE;
        for (int j = 0; j < pointList.size(); ++j) {
            if (((MatchCandidate) pointList.b(j)).getDistance() < minDistance) {
                minDistance = ((MatchCandidate) pointList.b(j)).getDistance();
            }
        }
        final RunListSet best = new RunListSet();
        for (int l = 0; l < pointList.size(); ++l) {
            if (MathHelper.a(((MatchCandidate) pointList.b(l)).getDistance() - minDistance) <= 0.01 && !best.includes(((MatchCandidate) pointList.b(l)).getRuns())) {
                best.append(((MatchCandidate) pointList.b(l)).getRuns());
            }
        }
        return best.itemAt(0);
    }
}
