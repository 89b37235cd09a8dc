/*
 * Copies scale-animation settings in both directions between a ScaleEffect context, which is
 * handled as a ShapeStyle3, and an AnimationEffect. applyFrameSettings reads the effect's from, to
 * and by points into the context's position, size and offset. applyAnimationValues writes them
 * back the same way and also hands out the effect's common behavior. Both methods cast the context
 * to ShapeStyle3, so any other ScaleEffect makes them throw a ClassCastException.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.AnimationEffect;
import com.belvovio.parser.internal.chart.render.internal.dom.CommonBehavior;
import com.belvovio.parser.internal.chart.render.internal.dom.TimeNodeList;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;

class AnimationApplier
{
    /**
     * Each of from, to and by is optional: a null point leaves the matching context value
     * untouched. The zoom-contents flag is copied in every case.
     */
    public static void applyFrameSettings(ScaleEffect outerContext,
                                          AnimationEffect outerEffect)
    {
        if (outerEffect.getFrom() != null)
            ((ShapeStyle3) outerContext).copyPositionTo(new PointF(outerEffect.getFrom().getX(), outerEffect.getFrom().getY()));
        if (outerEffect.getTo() != null)
            ((ShapeStyle3) outerContext).copySizeTo(new PointF(outerEffect.getTo().getX(), outerEffect.getTo().getY()));
        if (outerEffect.getBy() != null)
            ((ShapeStyle3) outerContext).copyOffsetTo(new PointF(outerEffect.getBy().getX(), outerEffect.getBy().getY()));
        outerContext.setZoomContents(outerEffect.getZoomContents());
    }

    /**
     * The item must hold an AnimationEffect under the child named animScale. Its common behavior
     * is returned through the one-element array onAnimationSelected, which the caller must
     * allocate.
     */
    public static void applyAnimationValues(ScaleEffect outerContext,
                                            TimeNodeList.Item betweenAnimation,
                                            CommonBehavior[] onAnimationSelected)
    {
        AnimationEffect effect = (AnimationEffect) betweenAnimation.getChild("animScale").getValue();
        onAnimationSelected[0] = effect.getCBhvr();

        // Only points with both coordinates defined are written.
        if (!SingleParser.isNaN(((ShapeStyle3) outerContext).getPosition().getX()) && !SingleParser.isNaN(((ShapeStyle3) outerContext).getPosition().getY()))
            PointConverter.write(effect.createFrom(), ((ShapeStyle3) outerContext).getPosition().toPointF());
        if (!SingleParser.isNaN(((ShapeStyle3) outerContext).getSize().getX()) && !SingleParser.isNaN(((ShapeStyle3) outerContext).getSize().getY()))
            PointConverter.write(effect.createTo(), ((ShapeStyle3) outerContext).getSize().toPointF());
        if (!SingleParser.isNaN(((ShapeStyle3) outerContext).getOffset().getX()) && !SingleParser.isNaN(((ShapeStyle3) outerContext).getOffset().getY()))
            PointConverter.write(effect.createBy(), ((ShapeStyle3) outerContext).getOffset().toPointF());
        effect.setZoomContents(outerContext.getZoomContents());
    }
}
