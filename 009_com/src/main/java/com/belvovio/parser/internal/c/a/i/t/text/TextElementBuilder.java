package com.belvovio.parser.internal.c.a.i.t.text;

import com.belvovio.parser.internal.core.common.imaging.drawing.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.core.common.imaging.drawing.state.GraphicsState;

/**
 * Builds an element {@link TextRun} from an abstract representation.
 */
public final class TextElementBuilder {
    /**
     * Creates a text run.
     *
     * @param state     The graphic state.
     * @param transform The transform matrix.
     * @param text      The text string representation.
     * @return Returns the element {@link TextRun}.
     * @throws ArgumentNullException The "state" argument is null.
     * @throws ArgumentNullException The "transform" argument is null.
     * @throws ArgumentNullException The "text" argument is null.
     */
    public static TextRun create(GraphicsState state, Matrix transform, String text) {
        if (state == null) {
            throw new ArgumentNullException("state");
        }
        if (transform == null) {
            throw new ArgumentNullException("transform");
        }
        if (text == null) {
            throw new ArgumentNullException("text");
        }

        FontMetrics2 metrics = FontFolderRegistry.getInstance().getFont(state.getFont().getName(), state.getFont().getSize(), 0);

        // Only the Y coordinate of the transformed point is used. X stays the untransformed
        // current point. For example, current point (10, 20) transformed to (15, 700) gives a run
        // position of (10, 700).
        FloatPoint location = transform.transformPoint(state.getCurrentPoint().copy()).copy();
        FloatPoint point = new FloatPoint(state.getCurrentPoint().getX(), location.getY());
        // The brush is always black, whatever the state's color. Bounds start empty.
        TextRun run = new TextRun(metrics, new SolidBrush(new Color2(0, 0, 0)), null, point.copy(), text, new Bounds(), 0.0F);
        // The run keeps the full transform, even though its position already includes the
        // transformed Y.
        run.setMatrix(transform);
        return run;
    }

    private TextElementBuilder() {
    }
}
