/*
 * Maps a numeric cap type to the ConnectorLifecycle that lays out and draws that cap. Types 0, 16,
 * 240 and 255 give a cap that does nothing. Types 17 to 20 pick one of two classes by the reversed
 * flag, and types 1, 2 and 3 pass the flag on to the cap itself. Any other value throws
 * IllegalArgumentException.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.ConnectorStyle;
import com.belvovio.parser.internal.drawing.pen.PointF;

public class CapFactory {
    /**
     * lineWidth becomes each cap's radius. Only type 2 uses center, ctrl and capIndex, and a to d
     * are the construction points the drawing caps take.
     */
    public static ConnectorLifecycle create(float lineWidth, boolean reversed, int capType, int capIndex, ConnectorStyle chart, PointF a, PointF b, PointF c, PointF d, PointF center, PointF ctrl) {
        switch (capType) {
            case 0:
            case 16:
            case 255: {
                return new NoCap();
            }
            case 2: {
                return new QuarterArcCap(reversed, lineWidth, chart, a, b, c, d, center, ctrl, capIndex);
            }
            case 3: {
                return new RectCap(reversed, lineWidth, chart, a, b, c, d);
            }
            case 17: {
                if (reversed) {
                    return new TiffRgbFrame(lineWidth, chart, a, b, c, d);
                }
                return new SplitCap(lineWidth, chart, a, b, c, d);
            }
            case 18: {
                if (reversed) {
                    return new OpenCircleCap(lineWidth, chart, a, b, c, d);
                }
                return new SingleEndConnector(lineWidth, chart, a, b, c, d);
            }
            case 19: {
                if (reversed) {
                    return new RightConnector(lineWidth, chart, a, b, c, d);
                }
                return new NarrowConnector(lineWidth, chart, a, b, c, d);
            }
            case 20: {
                if (reversed) {
                    return new ArrowCap(lineWidth, chart, a, b, c, d);
                }
                return new LeftConnector(lineWidth, chart, a, b, c, d);
            }
            case 1: {
                return new ReversibleConnector(reversed, lineWidth, chart, a, b, c, d);
            }
            case 240: {
                return new NoCap();
            }
            default: {
                throw new IllegalArgumentException("Undefined cap " + capType);
            }
        }
    }
}
