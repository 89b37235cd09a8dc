/*
 * Render operator that builds a pattern from a CosPattern operand through PatternFactory and
 * installs it in the current graphics state. The operand is taken via ImageHelper.getOperand, and
 * a null result throws ArgumentException2. When the factory returns null, the graphics state keeps
 * its previous pattern, with no error raised. The clip mode flag is unused.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.graphics.Pattern;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.PatternFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosPattern;

/**
 * Pattern setter class operator.
 */
public class PatternSetter extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosPattern cosPattern = ImageHelper.getOperand(cosObject, CosPattern.class);
        // A missing operand is an error, whereas a pattern the factory cannot build is skipped
        // quietly below.
        if (cosPattern == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // The factory receives the renderer as well as the operand's value.
            Pattern pattern = PatternFactory.create(cosPattern.getValue(), renderer);
            // A null pattern leaves the current one in place, so later drawing still has a pattern
            // to use.
            if (pattern != null) {
                renderer.getGraphicsState().setPattern(5, pattern);
            }
        }
    }
}
