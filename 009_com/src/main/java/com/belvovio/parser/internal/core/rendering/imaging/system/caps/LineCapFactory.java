/*
 * Chooses the LineCap for one end of a stroke from the pen held by the stroke parameters' context.
 * The pen's start or end cap code selects the class. Codes 1 to 3 get an untransformed variant
 * when the pen transform is identity, and code 255 chooses between stroked and filled custom caps.
 * Dashed ends, code 0, unknown codes and failing custom caps all give null.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.caps;

import com.belvovio.parser.internal.core.rendering.imaging.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.rendering.imaging.system.customcaps.FilledCustomCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.customcaps.StrokedCustomCap;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.ArrowAnchorCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.DiamondAnchorCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.RoundAnchorCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.RoundCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.SquareAnchorCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.SquareCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.TransformedRoundCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.TransformedSquareCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.TransformedTriangleCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.standardcaps.TriangleCap;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.StrokeParams;

public class LineCapFactory {
    // Returns null when the cap adds no geometry.
    public static LineCap create(StrokeParams _parameters, boolean _dash, boolean _start) {
        // Dashed ends never get a cap here, whatever the pen's codes are, and _start is not
        // consulted.
        if (_dash) {
            return null;
        }
        Pen _pen = _parameters.getContext().getPen();
        // _start picks which of the pen's two cap codes drives the switch, so each call yields the
        // cap for one end only.
        switch (_start ? _pen.getStartCap() : _pen.getEndCap()) {
            case 0:
                return null;
            case 1:
                if (_pen.getTransform().isIdentity()) {
                    return new SquareCap();
                }
                // Transformed variants receive half the pen width; for width 6 and a non-identity
                // pen transform, case 1 builds TransformedSquareCap(3.0f, transform).
                return new TransformedSquareCap(_pen.getWidth() / 2.0f, _pen.getTransform().toAffineTransform());
            case 2:
                if (_pen.getTransform().isIdentity()) {
                    return new RoundCap();
                }
                return new TransformedRoundCap(_pen.getWidth() / 2.0f, _pen.getTransform().toAffineTransform());
            case 3:
                if (_pen.getTransform().isIdentity()) {
                    return new TriangleCap();
                }
                return new TransformedTriangleCap(_pen.getWidth() / 2.0f, _pen.getTransform().toAffineTransform());
            case 17:
                return new SquareAnchorCap();
            case 18:
                // Unlike cases 1 to 3, this passes the full pen width and does not look at the pen
                // transform.
                return new RoundAnchorCap(_pen.getWidth());
            case 19:
                return new DiamondAnchorCap(_parameters.getTransform(), _parameters.getContext());
            case 20:
                return new ArrowAnchorCap();
            case 255:
                try {
                    // A custom cap with a stroke path is stroked using the whole StrokeParams;
                    // otherwise its fill path is drawn using only the transform and context.
                    if ((_start ? _pen.getCustomStartCap() : _pen.getCustomEndCap()).hasStrokePath()) {
                        return new StrokedCustomCap(_parameters);
                    }
                    return new FilledCustomCap(_parameters.getTransform(), _parameters.getContext());
                } catch (ArgumentException2 ae) {
                    return null;
                }
            default:
                return null;
        }
    }
}
