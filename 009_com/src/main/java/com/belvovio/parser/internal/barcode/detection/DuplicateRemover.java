/*
 * Drops incoming rows that repeat already processed rows, matching on data, row type and nearby
 * start and end points. removeDuplicates first finds processed rows whose start point lies within
 * the radius. It uses a KdTree over PointWrapper items when more than four rows are processed, and
 * a linear scan otherwise. It then compares each hit's end point. Incoming rows are checked only
 * against processed rows, not against each other.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.external.engine.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.external.engine.barcode.internal.spatial.KdTree;
import com.belvovio.parser.internal.external.engine.barcode.internal.spatial.SpatialIndex;
import com.belvovio.parser.internal.external.engine.barcode.internal.spatial.SpatialItem;

import java.util.ArrayList;
import java.util.List;

/*package*/class DuplicateRemover {
	
    /**
     * Linear fallback that keeps rows whose start point is strictly inside the radius, compared on
     * squared distances. With radius 5, an offset of (3, 4) gives 25, which is not below 25, so
     * that row is left out.
     */
    protected static List<DatabarRow> filterWithinRadius(List<DatabarRow> caches, DatabarRow centerCache, float radius) {
        List<DatabarRow> result = new ArrayList();
        float radiusSq = radius * radius;
        for (int i = 0; i < caches.size(); ++i) {
        	DatabarRow cache = (DatabarRow) caches.get(i);
            float dx = cache.startPoint.getX() - centerCache.startPoint.getX();
            float dy = cache.startPoint.getY() - centerCache.startPoint.getY();
            if (dx * dx + dy * dy < radiusSq) {
                result.add(cache);
            }
        }
        return result;
    }
    
	/**
	 * A null processed list, or an empty list on either side, returns incoming itself rather than
	 * a copy. An incoming row is dropped when a nearby processed row has the same data and rowType
	 * (compared with ==) and an end point no farther away than radius. This end-point bound is
	 * inclusive, so an end offset of (3, 4) at radius 5 still counts as a duplicate.
	 */
	public static List<DatabarRow> removeDuplicates(List<DatabarRow> processed, List<DatabarRow> incoming, float radius) {
        if (null == processed) {
            return incoming;
        }
        if (processed.size() > 0 && incoming.size() > 0) {
        	List<DatabarRow> result = new ArrayList();
            SpatialIndex kdTree = null;
            // a spatial index only pays off for more than a few rows
            if (4 < processed.size()) {
                List<SpatialItem> items = new ArrayList(processed.size());
                for (int i = 0; i < processed.size(); ++i) {
                    items.add(new PointWrapper((DatabarRow) processed.get(i)));
                }
                kdTree = new KdTree<>(items);
            }
            float radiusSq = radius * radius;
            for (int i = 0; i < incoming.size(); ++i) {
            	DatabarRow current = (DatabarRow) incoming.get(i);
                List<DatabarRow> nearby;
                if (null != kdTree) {
                    List<SpatialItem> kdResults = kdTree.findWithinRadius(current.startPoint, radius);
                    nearby = new ArrayList(kdResults.size());
                    for (int k = 0; k < kdResults.size(); ++k) {
                        nearby.add(((PointWrapper) kdResults.get(k)).element);
                    }
                } else {
                    nearby = filterWithinRadius(processed, current, radius);
                }
                boolean canAdd = true;
                if (0 < nearby.size()) {
                    for (int k = 0; k < nearby.size(); ++k) {
                    	DatabarRow existing = (DatabarRow) nearby.get(k);
                        if (existing.data == current.data && existing.rowType == current.rowType) {
                            float dx = existing.endPoint.getX() - current.endPoint.getX();
                            float dy = existing.endPoint.getY() - current.endPoint.getY();
                            if (!(radiusSq < dx * dx + dy * dy)) {
                                canAdd = false;
                                break;
                            }
                        }
                    }
                }
                if (canAdd) {
                    result.add(current);
                }
            }
            return result;
        }
        return incoming;
    }
    
    /**
     * Exposes a row's start point to the spatial index, so the tree search tests the same point as
     * the linear scan.
     */
    protected static class PointWrapper implements SpatialItem {
        public DatabarRow element;

        public PointWrapper(DatabarRow item) {
            this.element = item;
        }
        
        @Override
		public Point2 getPosition() {
			return element.startPoint;
		}
    }
}
