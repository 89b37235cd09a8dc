/*
 * Clusters detected rows into Candidate segments by growing regions over a spatial index of row
 * centers, and also offers simple partitions by type and index. buildSegments wraps each row in a
 * GroupItem that carries a visited flag. It grows one candidate from each unvisited seed by
 * querying around the current frontier and accepting rows that share its type and index and pass
 * the distance, width, angle and placement limits of a ClusterSettings. The running mean width of
 * accepted rows feeds back into the search radius and the width test, and pruneOutliers trims each
 * new frontier before the next pass.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.barcode.engine.core.internal.collections.GroupMap;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Line;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.PointPair;
import com.belvovio.parser.internal.barcode.engine.core.internal.mathutil.MathHelper;
import com.belvovio.parser.internal.barcode.engine.core.internal.points.Point2;
import com.belvovio.parser.internal.barcode.engine.core.internal.spatial.Bounded;
import com.belvovio.parser.internal.barcode.engine.core.internal.spatial.SpatialIndex;
import com.belvovio.parser.internal.barcode.engine.core.internal.spatial.SpatialIndexImpl;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Groups features into segments.
 */
class BarcodeGrouping extends GroupingBase {
    /**
     * With these values the search radius is 1.5 times the mean-to-module width ratio, raised to
     * at least 2 and capped at 8.
     */
    static class WideSettings extends ClusterSettings {
        public WideSettings() {
            minScale = 1.5f;
            maxScale = 2;
            maxStep = 8;
            gapFactor = 1.5f;
        }
    }

    /**
     * Gives a radius of 11 times the width ratio, kept between 15 and 40, a looser width tolerance
     * of 15% or 10 units, and a tighter angle of PI/6.
     */
    static class NarrowSettings extends ClusterSettings {
        public NarrowSettings() {
            minScale = 11;
            maxScale = 15;
            maxStep = 40;
            ratioLimit = 0.15f;
            widthLimit = 10;
            angleLimit = (float)(Math.PI / 6);
            gapFactor = 1.5f;
        }
    }

    /**
     * Keeps every default but turns the placement test on by making gapFactor non-negative.
     */
    static class DefaultSettings extends ClusterSettings {
        public DefaultSettings() {
            gapFactor = 1.5f;
        }
    }

    /**
     * minScale multiplies the mean/module width into a radius, maxScale is that radius's floor and
     * maxStep its ceiling; ratioLimit and widthLimit bound the relative and absolute width
     * difference from the running mean; a negative gapFactor, as here, skips the placement test.
     */
    static class ClusterSettings {
        public float minScale = 3;
        public float maxScale = 5;
        public float maxStep = 20;
        public float ratioLimit = 0.1f;
        public float widthLimit = 5;
        public float angleLimit = (float)(Math.PI / 2);
        public float gapFactor = -1;
    }

    /**
     * The visited flag is checked before a row seeds or joins a candidate and is set when it
     * joins, so no row lands in two candidates.
     */
    protected static class GroupItem implements Bounded {
        public DatabarRow feature;
        public boolean visited = false;
        public GroupItem (DatabarRow feature) {
            this.feature = feature;
        }

        @Override
        public Point2 getBounds() {
            return feature.center;
        }

        public static List<GroupItem> wrap(List<DatabarRow> features) {
            List<GroupItem> results = new ArrayList<GroupItem>(features.size());
            for (int i = 0; i < features.size(); i++) {
                results.add(new GroupItem(features.get(i)));
            }
            return results;
        }
    }

    /**
     * Keeps, in input order, the rows whose index and type both equal the arguments.
     */
    public static List<DatabarRow> filterByBarTypeAndIndex(
        List<DatabarRow> features, BarcodeType type, int index) {
        List<DatabarRow> results = new ArrayList<DatabarRow>();
        DatabarRow f;
        for (int i = 0; i < features.size(); i++) {
            f = features.get(i);
            if (f.index == index && f.type == type)
                results.add(f);
        }
        return results;
    }

    /**
     * Every returned list holds rows sharing both type and index; rows are not split by position.
     */
    public static List<List<DatabarRow>> groupConnected(List<DatabarRow> features) {
        List<List<DatabarRow>> results = new ArrayList<List<DatabarRow>>();
        List<List<DatabarRow>> typeGroups = groupByBarType(features);
        // split each type group by index
        for (int i = 0; i < typeGroups.size(); i++) {
            results.addAll(groupByIndex(typeGroups.get(i)));
        }
        return results;
    }

    /**
     * GroupMap.tryGet fills the one-element array as an out parameter and reports whether the key
     * existed; a bucket list is created on the first row of each type, and the order of buckets
     * follows GroupMap's value iteration.
     */
    @SuppressWarnings("unchecked")
    public static List<List<DatabarRow>> groupByBarType(List<DatabarRow> features) {
        List<DatabarRow> group;
        GroupMap<BarcodeType, List<DatabarRow>> groups = new GroupMap<BarcodeType, List<DatabarRow>>();
        for (int i = 0; i < features.size(); i++) {
            DatabarRow f = features.get(i);
            List<DatabarRow>[] listOut = new List[] { null };
            boolean has = groups.tryGet(f.type, listOut);
            group = listOut[0];
            if (has)
                group.add(f);
            else {
                group = new ArrayList<DatabarRow>();
                group.add(f);
                groups.put(f.type, group);
            }
        }
        List<List<DatabarRow>> results = new ArrayList<List<DatabarRow>>();
        Iterator iterator = groups.values().getIterator();
        while (iterator.hasNext())
            results.add((List<DatabarRow>) iterator.next());

        return results;
    }

    /**
     * Same bucketing as groupByBarType, keyed on the autoboxed row index.
     */
    @SuppressWarnings("unchecked")
    public static List<List<DatabarRow>> groupByIndex(List<DatabarRow> features) {
        List<DatabarRow> group;
        GroupMap<Integer, List<DatabarRow>> groups = new GroupMap<Integer, List<DatabarRow>>();

        for (int i = 0; i < features.size(); i++) {
            DatabarRow f = features.get(i);
            List<DatabarRow>[] listOut = new List[] { null };
            boolean has = groups.tryGet(f.index, listOut);
            group = listOut[0];

            if (has)
                group.add(f);
            else {
                group = new ArrayList<DatabarRow>();
                group.add(f);
                groups.put(f.index, group);
            }
        }

        List<List<DatabarRow>> results = new ArrayList<List<DatabarRow>>();
        Iterator iterator = groups.values().getIterator();
        while (iterator.hasNext())
            results.add((List<DatabarRow>) iterator.next());

        return results;
    }

    /**
     * Each seed starts a Candidate at once, so an isolated row still yields a one-row candidate,
     * and each candidate is sorted before the next seed is tried.
     */
    public static List<Candidate> buildSegments(List<DatabarRow> features,
                                                ClusterSettings settings, CancelToken tracker) {
        List<Candidate> results = new ArrayList<Candidate>();
        List<GroupItem> items = GroupItem.wrap(features);

        tracker.checkCancelled(true);
        SpatialIndex index = new SpatialIndexImpl<GroupItem>(items);
        for (int i = 0; i < items.size(); i++)
            items.get(i).visited = false;

        for (int i = 0; i < items.size(); i++) {
            tracker.checkCancelled(true);
            GroupItem startItem = items.get(i);
            if (startItem.visited)
                continue;
            // The seed's module width stays fixed for the whole candidate while the mean changes
            // as rows join.
            float moduleWidth = startItem.feature.moduleWidth;
            float meanTotal = 0;
            float mean = 0;
            Candidate curCandidate = new Candidate(startItem.feature.type, startItem.feature.index);
            results.add(curCandidate);
            curCandidate.rows.add(startItem.feature);
            startItem.visited = true;
            meanTotal += startItem.feature.width;
            // meanTotal counts the sum of sizes of elements
            mean = meanTotal / curCandidate.rows.size();
            List<GroupItem> newItems = new ArrayList<GroupItem>();
            List<GroupItem> itemsTmp = new ArrayList<GroupItem>();
            itemsTmp.add(startItem);
            while (0 < itemsTmp.size()) {
                for (int j = 0; j < itemsTmp.size(); j++) {
                    DatabarRow startFeature = itemsTmp.get(j).feature;
                    // Defaults (3, 5, 20): a mean of 12 over a module of 2 gives 6, so 18; a mean
                    // of 2 gives 3, raised to 5; a mean of 20 gives 30, cut to 20.
                    float scaledWidth = mean / moduleWidth;
                    float maxStep = scaledWidth * settings.minScale;
                    if (maxStep < settings.maxScale)
                        maxStep = settings.maxScale;
                    if (settings.maxStep < maxStep)
                        maxStep = settings.maxStep;
                    Line perpendicular = null;
                    if (0 <= settings.gapFactor) {
                        perpendicular = new Line(startFeature.x, startFeature.y).perpendicular();
                        perpendicular = Geometry.lineThroughPoint(perpendicular, startFeature.center);
                    }
                    // The query reaches one unit past the radius, and the exact distance test
                    // below rejects anything beyond maxStep.
                    List<GroupItem> foundItems = index.query(startFeature.center, maxStep + 1);
                    for (int k = 0; k < foundItems.size(); k++) {
                        GroupItem foundItem = foundItems.get(k);
                        DatabarRow f = foundItem.feature;
                        if (foundItem.visited)
                            continue;
                        // same type and index
                        if (f.type != curCandidate.type)
                            continue;
                        if (f.index != curCandidate.index)
                            continue;

                        // check length
                        double distance = Geometry.distance(startFeature.center, f.center);
                        if (maxStep < distance)
                            continue;

                        // check size
                        float delta = Math.abs(f.width - mean);
                        float ratio = delta / mean;
                        if (settings.ratioLimit < ratio || settings.widthLimit < delta)
                            continue;

                        double angle = MathHelper.normalizeAngle(Geometry.angleBetween(
                            startFeature.x, startFeature.y, f.x, f.y));
                        // check orientation
                        if (settings.angleLimit < angle)
                            continue;

                        // check placement
                        if (null != perpendicular) {
                            // distance to line 
                            ratio = startFeature.width / startFeature.moduleWidth;
                            // The allowed distance from the seed's perpendicular line is gapFactor
                            // times MathHelper.ratioDifference of the two rows' width-to-module
                            // ratios.
                            ratio = MathHelper.ratioDifference(ratio, f.width / f.moduleWidth);

                            double distLine = Geometry.distanceToLine(f.center, perpendicular);
                            if (settings.gapFactor * ratio < distLine)
                                continue;
                        }

                        // The mean updates at once, so later rows in this pass and the next
                        // frontier's radius use the new value.
                        curCandidate.rows.add(foundItem.feature);
                        foundItem.visited = true;

                        meanTotal += foundItem.feature.width;
                        // meanTotal counts the sum of sizes of elements
                        mean = meanTotal / curCandidate.rows.size();
                        newItems.add(foundItem);
                    }
                }
                // prune list
                itemsTmp = pruneOutliers(newItems, 1.5);
                newItems = new ArrayList<GroupItem>();
            }
            sortRows(curCandidate);
        }

        return results;
    }

    /**
     * When every center lies within maxDistance of the line through the two endpoint centers, only
     * the items at those ends are kept, so growth continues outward from them. If any center
     * strays further, or there are at most two items, the input list itself is returned.
     */
    protected static List<GroupItem> pruneOutliers(List<GroupItem> items, double maxDistance) {
        List<GroupItem> results = new ArrayList<GroupItem>();
        if (items.size() <= 2)
            return items;
        // find main line
        List<Point2> itemCenters = new ArrayList<Point2>(items.size());
        for (int i = 0; i < items.size(); i++) {
            itemCenters.add(items.get(i).feature.center.copy());
        }
        PointPair endpoints = GeometryUtil.findEndpoints(itemCenters);
        List<Double> allDistances = Geometry.distancesToLine(itemCenters, new Line(endpoints.first, endpoints.second));
        for (int i = 0; i < allDistances.size(); i++) {
            if (maxDistance < allDistances.get(i))
                return items;
        }

        for (int i = 0; i < items.size(); i++) {
            if (Point2.isNear(items.get(i).feature.center, endpoints.first)) {
                results.add(items.get(i));
                break;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (Point2.isNear(items.get(i).feature.center, endpoints.second)) {
                // This stops one item near both endpoints from being added twice, so the result
                // holds at most two items.
                if (results.indexOf(items.get(i)) < 0) {
                    results.add(items.get(i));
                    break;
                }
            }
        }
        return results;
    }
}
