/*
 * Adapts TextFragment by passing all twelve constructor arguments, unchanged and in order, to the
 * TextFragment constructor. It adds no fields or logic of its own. Its only override is toString,
 * which returns the fragment's text.
 */
package com.belvovio.parser.internal.pdf.internal.shading;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.GlyphWidth;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.TransformMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.render.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextFragment;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;

    public class ShadingPatternAdapter extends TextFragment {

        public ShadingPatternAdapter(RenderContext renderer, TransformMatrix matrix, boolean alignTextToPixels,
                                     double tiltAngle, Dictionary<Integer, GlyphWidth> widthsByCodes, double textHorizontalScalingFactor, int baseEncodedDataCode,
                                     double baseRenderingScaleFactor, Matrix backgroundColor, boolean stencilOnly, boolean stencilMaskOnly, FontObject fontImpl) {
            // The Matrix parameter named backgroundColor fills the same constructor slot in
            // TextFragment, so reordering these arguments changes what the superclass receives.
            super(renderer, matrix, alignTextToPixels, tiltAngle, widthsByCodes, textHorizontalScalingFactor,
                    baseEncodedDataCode, baseRenderingScaleFactor, backgroundColor, stencilOnly, stencilMaskOnly,fontImpl);
        }

        /// <summary>
        /// Returns the text of this fragment
        /// </summary>
        @Override
        public String toString() {
            // String concatenation and logging of this object show getText() instead of the
            // default type-and-hash form.
            return this.getText();
        }
    }
