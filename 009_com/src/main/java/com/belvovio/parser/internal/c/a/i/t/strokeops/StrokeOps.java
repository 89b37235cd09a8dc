/*
 * Applies one of six combine modes to a path target, with the shape given as a composite path, raw
 * path data or a rectangle. All three overloads share one rule: a target that is empty and
 * unbounded counts as having no path yet. Union and replace then take the new shape as is,
 * subtract leaves the target alone, and intersect, xor and append work against a fresh empty
 * PathData. Otherwise the target's current path is changed in place by the PathData operation and
 * stored back with setResult. Composite paths are converted with PathConverter before each
 * geometric operation, while rectangles go straight to PathData.
 */
package com.belvovio.parser.internal.c.a.i.t.strokeops;

import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.core.common.impl.toolkit.pathops.PathConverter;
import com.belvovio.parser.internal.core.common.impl.toolkit.pathops.PathTarget;

public final class StrokeOps {
    // Combines the target's current path with the given shape.
    // Modes: 0 replace, 1 union, 2 subtract, 3 intersect, 4 xor, 5 append.
    public static void apply(PathTarget target, int mode, CompositePath element) {
        // A mode outside 0 to 5 matches no case and leaves the target unchanged.
        switch (mode) {
            case 0:
                target.setResult(element);
                break;
            case 1:
                // An empty, unbounded target takes the element itself, not a converted copy, so
                // the stored result stays a CompositePath.
                if (target.isEmpty() && target.isUnbounded()) {
                    target.setResult(element);
                    break;
                }

                PathData path = target.current();
                path.union(PathConverter.toPathData(element));
                target.setResult(path);
                break;
            case 2:
                // Subtracting from a target that has no path yet has nothing to remove, so
                // setResult is not called.
                if (target.isEmpty() && target.isUnbounded())
                    break;

                PathData p = target.current();
                p.subtract(PathConverter.toPathData(element));
                target.setResult(p);
                break;
            case 3:
                // Starting from a new empty PathData means intersecting with no prior path is
                // computed against an empty region rather than the target's unbounded state.
                PathData target1;
                if (target.isEmpty() && target.isUnbounded())
                    target1 = new PathData();
                else
                    target1 = target.current();
                target1.intersect(PathConverter.toPathData(element));
                target.setResult(target1);
                break;
            case 4:
                PathData result;
                if (target.isEmpty() && target.isUnbounded())
                    result = new PathData();
                else
                    result = target.current();
                result.xor(PathConverter.toPathData(element));
                target.setResult(result);
                break;
            case 5:
                PathData path1;
                if (target.isEmpty() && target.isUnbounded())
                    path1 = new PathData();
                else
                    path1 = target.current();
                path1.append(PathConverter.toPathData(element));
                target.setResult(path1);
                break;
        }
    }

    /**
     * Works like the CompositePath overload but takes the PathData as is, with no conversion. In
     * replace and in first-union mode, the target receives this same source object.
     */
    public static void apply(PathTarget target, int mode, PathData source) {
        switch (mode) {
            case 0:
                target.setResult(source);
                break;
            case 1:
                if (target.isEmpty() && target.isUnbounded()) {
                    target.setResult(source);
                    break;
                }

                PathData result0 = target.current();
                result0.union(source);
                target.setResult(result0);
                break;
            case 2:
                if (target.isEmpty() && target.isUnbounded())
                    break;

                PathData result = target.current();
                result.subtract(source);
                target.setResult(result);
                break;
            case 3:
                PathData target1;
                if (target.isEmpty() && target.isUnbounded())
                    target1 = new PathData();
                else
                    target1 = target.current();
                target1.intersect(source);
                target.setResult(target1);
                break;
            case 4:
                PathData result2;
                if (target.isEmpty() && target.isUnbounded())
                    result2 = new PathData();
                else
                    result2 = target.current();
                result2.xor(source);
                target.setResult(result2);
                break;
            case 5:
                PathData path1;
                if (target.isEmpty() && target.isUnbounded())
                    path1 = new PathData();
                else
                    path1 = target.current();
                path1.append(source);
                target.setResult(path1);
                break;
        }
    }

    /**
     * Same mode rules for a rectangle. Replace, and union into an empty unbounded target, wrap the
     * rectangle as a one-figure CompositePath, while the other modes pass it directly to the
     * PathData operation.
     */
    public static void apply(PathTarget target, int mode, Rectangle3 rect) {
        switch (mode) {
            case 0:
                CompositePath path1 = new CompositePath();
                path1.addFigure(FigurePath.fromRect(rect));
                target.setResult(path1);
                break;
            case 1:
                if (target.isEmpty() && target.isUnbounded()) {
                    CompositePath path0 = new CompositePath();
                    path0.addFigure(FigurePath.fromRect(rect));
                    target.setResult(path0);
                    break;
                }

                PathData result0 = target.current();
                result0.union(rect);
                target.setResult(result0);
                break;
            case 2:
                if (target.isEmpty() && target.isUnbounded())
                    break;

                PathData p = target.current();
                p.subtract(rect);
                target.setResult(p);
                break;
            case 3:
                PathData target1;
                if (target.isEmpty() && target.isUnbounded())
                    target1 = new PathData();
                else
                    target1 = target.current();
                target1.intersect(rect);
                target.setResult(target1);
                break;
            case 4:
                PathData result2;
                if (target.isEmpty() && target.isUnbounded())
                    result2 = new PathData();
                else
                    result2 = target.current();
                // When current returns null, the xor is skipped and that null is still passed to
                // setResult. The append case below does the same.
                if (result2 != null)
                    result2.xor(rect);
                target.setResult(result2);
                break;
            case 5:
                PathData path3;
                if (target.isEmpty() && target.isUnbounded())
                    path3 = new PathData();
                else
                    path3 = target.current();
                if (path3 != null)
                    path3.append(rect);
                target.setResult(path3);
                break;
        }
    }
}
