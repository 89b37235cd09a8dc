/*
 * Makes sure an element node's series state carries a picture frame, then styles that frame from
 * the state. Geometry of types 4 to 6 is reset, and autofit and fill mode are fixed. Line,
 * transform, effect and fill settings are then applied in that order.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.powerpoint.records.DocumentContainer;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;

class ParagraphStyler extends LayoutBase {
    static void applyStyle(final ElementNode sp) {
        final ChartSeriesState tpb = sp.getSeriesState();
        final DocumentContainer doc = (DocumentContainer) TypeHelper.as(sp.getDocument(), DocumentContainer.class);

        PictureFrame2 tf = (PictureFrame2) TypeHelper.as(tpb.getSeries(), PictureFrame2.class);
        // A frame created here is stored back in the series state, so later calls find and reuse
        // it instead of creating another.
        if (tf == null) {
            tf = sp.getFrameFactory().createPictureFrame();
            tpb.setSeries(tf);
        }

        prepare(sp);

        if (tf.getGeometry() != null && (tf.getGeometry().getType() == 4 || tf.getGeometry().getType() == 5 || tf.getGeometry().getType() == 6)) {
            tf.resetGeometry();
        }
        tf.getTextFormat().setAutofitType(5);
        tf.getFillFormat().setFillMode(1);


        LineFormatApplier.apply(tf.getLineFormat(), tpb);

        FrameConfig cnfg = tf.getConfig();

        // Reads the autofit type set to 5 above, so that assignment must stay before this call.
        // The flip flag is true when exactly one of flipH and flipV is 1.
        TransformApplier.apply(tf.getTransform(), AutofitTypeConverter.convert(tf.getTextFormat().getAutofitType()), (cnfg.getFlipH() == 1 ^ cnfg.getFlipV() == 1), tpb);

        EffectFormatApplier.apply(tf.getEffectFormat(), tpb);

        FillFormatApplier.apply((PictureFillFormat) tf.getFillFormat(), 4294967295L, tpb);
    }
}
