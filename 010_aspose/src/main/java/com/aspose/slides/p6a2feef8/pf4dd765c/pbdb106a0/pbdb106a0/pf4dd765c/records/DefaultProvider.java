/*
 * Translates standard java.awt composite, stroke and paint objects into this package's
 * CompositeInfo, DashPattern and PaintInfo descriptions, and returns null for anything it does not
 * recognise. Each converter matches on the exact runtime class rather than using instanceof, so
 * subclasses of AlphaComposite, BasicStroke, Color, TexturePaint or GradientPaint fall through to
 * null. One shared instance is exposed, and the constructor is private.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.TexturePaint;

final class DefaultProvider implements RenderProvider
{
    static final DefaultProvider INSTANCE = new DefaultProvider();

    private DefaultProvider()
    {
    }

    @Override
    public CompositeInfo convertComposite(Composite composite)
    {
        // Every plain AlphaComposite maps to source-over, whatever its rule or alpha value.
        if (composite.getClass().equals(AlphaComposite.class))
        {
            return CompositeInfo.SOURCE_OVER;
        }
        return null;
    }

    @Override
    public DashPattern convertStroke(Stroke stroke)
    {
        if (stroke.getClass().equals(BasicStroke.class))
        {
            BasicStroke st = (BasicStroke)stroke;

            // A join or cap code outside the three listed leaves this null, and that null is
            // passed on to the DashPattern factories.
            StrokeAdjustments joins = null;
            switch (st.getLineJoin())
            {
                case BasicStroke.JOIN_MITER:
                    joins = StrokeAdjustments.MITER;
                    break;
                case BasicStroke.JOIN_ROUND:
                    joins = StrokeAdjustments.ROUND;
                    break;
                case BasicStroke.JOIN_BEVEL:
                    joins = StrokeAdjustments.BEVEL;
                    break;
            }

            StrokeEffects ends = null;
            switch (st.getEndCap())
            {
                case BasicStroke.CAP_BUTT:
                    ends = StrokeEffects.BUTT;
                    break;
                case BasicStroke.CAP_ROUND:
                    ends = StrokeEffects.ROUND;
                    break;
                case BasicStroke.CAP_SQUARE:
                    ends = StrokeEffects.SQUARE;
                    break;
            }

            float[] dashArray = st.getDashArray();
            if (dashArray == null || dashArray.length == 0)
            {
                // An absent or empty dash array means a solid line. The width is rounded to whole
                // units, so 1.5 becomes 2.
                return DashPattern.createSolid(
                    Math.round(st.getLineWidth()), ends, joins);
            }

            // The predefined styles are tried in the order DASH, DOT, DASH_DOT, DASH_DOT_DOT, and
            // the first pattern that RectMapping accepts wins.
            DashStyle style = null;
            if (RectMapping.matchesPattern(dashArray, StrokeStyle.DASH))
            {
                style = DashStyle.DASH;
            }
            else if (RectMapping.matchesPattern(dashArray, StrokeStyle.DOT))
            {
                style = DashStyle.DOT;
            }
            else if (RectMapping.matchesPattern(dashArray, StrokeStyle.DASH_DOT))
            {
                style = DashStyle.DASH_DOT;
            }
            else if (RectMapping.matchesPattern(dashArray, StrokeStyle.DASH_DOT_DOT))
            {
                style = DashStyle.DASH_DOT_DOT;
            }

            if (style != null)
            {
                return DashPattern.createFromDashStyle(
                    Math.round(st.getLineWidth()), style, ends, joins);
            }

            // A dash array that matches no predefined style is rounded element by element, so
            // {2.4f, 3.6f} becomes {2, 4}.
            int[] ia = new int[dashArray.length];
            st.getLineWidth();
            for (int i = 0; i < dashArray.length; ++i)
            {
                ia[i] = Math.round(dashArray[i]);
            }
            return DashPattern.createFromDashArray(
                Math.round(st.getLineWidth()), ia, ends, joins);
        }
        return null;
    }

    @Override
    public PaintInfo convertPaint(Paint paint)
    {
        if (paint.getClass().equals(Color.class))
        {
            return PaintInfo.ofColor((Color)paint);
        }
        else if (paint.getClass().equals(TexturePaint.class))
        {
            TexturePaint tp = (TexturePaint)paint;
            // The texture's anchor rectangle is reduced to its integer bounding box.
            return PaintInfo.ofTexture(tp.getImage(),
                tp.getAnchorRect().getBounds());
        }
        else if (paint.getClass().equals(GradientPaint.class))
        {
            GradientPaint gp = (GradientPaint)paint;
            // Only the two end points, rounded to whole coordinates, and the two colours are
            // passed on.
            return PaintInfo.ofGradient(
                (int)Math.round(gp.getPoint1().getX()),
                (int)Math.round(gp.getPoint1().getY()), gp.getColor1(),
                (int)Math.round(gp.getPoint2().getX()),
                (int)Math.round(gp.getPoint2().getY()), gp.getColor2());
        }
        return null;
    }
}
