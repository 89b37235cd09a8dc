/*
 * Holds one parsed path command: its code as produced by PathDataParser and the numbers that go
 * with it, and reports whether the code is an absolute form.
 */
package com.belvovio.parser.internal.c.a.s.internal.svgpath;

import com.belvovio.parser.internal.vendor.ported.svg.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.vendor.ported.svg.Collections.Generic.GenericList;
import com.belvovio.parser.internal.vendor.ported.svg.ms.System.ArrayWrapper;

public class PathSegment {
    /**
     * 19 is the code PathDataParser gives an unknown letter; the constructor always replaces this
     * value.
     */
    public int command = 19;

    public GenericList<Float> values = new GenericList<Float>();
    public Dictionary<Integer, Float> valueMap = new Dictionary<Integer, Float>();

    public PathSegment(int command, float... value) {
        this.command = command;
        this.values = new GenericList<Float>(ArrayWrapper.toGenericList(ArrayWrapper.wrap(value)));
    }

    public final boolean isAbsolute() {
        // Close (2), every relative code and the unknown code 19 all count as not absolute.
        switch (command) {
            case 0: // MoveToAbsolute
            case 3: // LineToAbsolute
            case 5: // LineToHorizontalAbsolute
            case 7: // LineToVerticalAbsolute
            case 9: // CurveToCubicAbsolute
            case 11: // SmoothCurveToCubicAbsolute
            case 13: // CurveToQuadraticAbsolute
            case 15: // SmoothCurveToQuadraticAbsolute
            case 17: // ArcAbsolute
                return true;
            default:
                return false;
        }
    }
}
