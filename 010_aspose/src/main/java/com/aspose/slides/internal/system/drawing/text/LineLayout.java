/*
 * Wraps one laid-out line of text together with a second layout that supplies ascent and advance
 * when the run asks for it, and turns the run's style into drawing offsets. getAdvance chooses
 * between the full and the visible advance; the aligned offsets build on it and on the run's
 * leading and trailing space. draw and getOutline then apply those offsets, swapping the axes for
 * vertical text. For horizontal text getAlignedY gives the position along the line and getAlignedX
 * the baseline position across lines.
 */
package com.aspose.slides.internal.system.drawing.text;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;

public final class LineLayout
{

    TextLayout layout;
    TextLayout ascentLayout;
    TextLayout2 run;
    /**
     * Offset of this line along the stacking direction; adding the ascent to it gives the
     * baseline.
     */
    float accumHeight;

    LineLayout(TextLayout newLayout, TextLayout newAscentLayout, TextLayout2 newRun, float newAccHeight)
    {
        this.layout = newLayout;
        this.ascentLayout = newAscentLayout;
        this.run = newRun;
        this.accumHeight = newAccHeight;
    }

    public String getFamilyName()
    {
        return run.text;
    }

    public TextLayout getAscentLayout()
    {
        return this.ascentLayout;
    }

    public float getAccumHeight()
    {
        return accumHeight;
    }

    public float getMeasureWidth()
    {
        // The run turns the current advance into the position just after the line.
        return run.positionAfter(getAdvance());
    }

    float getTrailingSpace()
    {
        // Space the run adds after the advance; for example, a position after of 52 with an
        // advance of 48 gives 4.
        return run.positionAfter(getAdvance()) - getAdvance();
    }

    float getLeadingSpace()
    {
        return run.leadingSpaceFor(getAdvance());
    }

    float getLeftIndent()
    {
        return run.trailingSpaceFor(getAdvance());
    }

    float getPadding()
    {
        // Total space before the text, later subtracted when the line is pushed against the far
        // edge.
        return getLeadingSpace() + getLeftIndent();
    }

    float getTrailingPadding()
    {
        return run.positionAt(getHeight()) - getHeight();
    }

    public int getCharacterCount()
    {
        return layout.getCharacterCount();
    }

    public float getAscent()
    {

        // Only the ascent can come from the second layout; descent and leading always come from
        // the main layout.
        return run.usesAscentLayout() ? ascentLayout.getAscent() : layout.getAscent();
    }

    public float getDescent()
    {

        return layout.getDescent();
    }

    public float getLeading()
    {

        return layout.getLeading();
    }

    public float getAlignedX()
    {
        float offset;
        if (run.getStyle().isVertical())
        {
            float width = run.availableSize();
            // An unbounded size is treated as 0, so the centring and far-edge offsets below stay
            // finite, though they may turn negative.
            if (FloatUtil.isPositiveInfinity(width))
                width = 0;
            switch (run.getStyle().alignment())
            {
                case 1:
                    // Centres the advance in the available size: a size of 100 with an advance of
                    // 40 gives an offset of 30.
                    offset = (width - getAdvance()) / 2;
                    break;

                case 2:
                    // Ends the visible text at the far edge, less the indent: 100 - 40 - 5 gives
                    // 55.
                    offset = width - layout.getVisibleAdvance() - getLeftIndent();
                    break;

                case 3:
                default:
                    offset = getLeadingSpace();
            }
        }
        else
        {
            // Horizontal lines stack downward, so this offset is the baseline: accumHeight 20 plus
            // ascent 12 gives 32.
            offset = getAccumHeight() + getAscent();
        }
        return offset;
    }

    public float getAlignedY()
    {
        float width = run.availableWidth();
        if (FloatUtil.isPositiveInfinity(width))
            width = 0;
        float offset;
        if (run.getStyle().isVertical())
        {
            if (run.getStyle().isReversed())
            {
                // Reversed vertical lines are placed from the far end of the available width,
                // moving back by one line each time accumHeight grows.
                offset = width - getAccumHeight() - getAscent();
            }
            else
            {
                offset = getAccumHeight() + getLeading() + getDescent();
            }
        }
        else
        {
            switch (run.getStyle().alignment())
            {
                case 1:
                    offset = (width - getAdvance()) / 2;
                    break;

                case 2:
                    if (run.getStyle().isReversed())
                    {
                        offset = getLeftIndent();
                    }
                    else
                    {
                        offset = width - layout.getVisibleAdvance() - getLeadingSpace();
                    }
                    break;

                case 3:
                default:
                    if (run.getStyle().isReversed())
                    {
                        offset = width - layout.getVisibleAdvance() - getLeadingSpace();
                    }
                    else
                    {
                        // A trailing run starts exactly at the origin instead of after its leading
                        // space.
                        offset = !run.isTrailing() ? getLeadingSpace() : 0;
                    }
            }
        }
        return offset;
    }

    float getHeight()
    {
        // Full line height; for example an ascent of 12, a descent of 3 and a leading of 2 give
        // 17.
        return getAscent() + getDescent() + getLeading();
    }

    private float computeFallbackAdvance()
    {
        // The full advance, which counts trailing whitespace, is used only when usesAdvance holds
        // and isReversed equals (alignment == 2); otherwise the visible advance is used.
        if (run.getStyle().usesAdvance() && !(run.getStyle().isReversed() ^ run.getStyle().alignment() == 2))
        {
            return ascentLayout.getAdvance();
        }
        else
        {
            return ascentLayout.getVisibleAdvance();
        }
    }

    public float getAdvance()
    {

        // When the run uses the second layout, the advance comes from it as well, so that advance
        // and ascent are measured from the same layout.
        if (run.usesAscentLayout())
        {
            return computeFallbackAdvance();
        }
        else if (run.getStyle().usesAdvance() && !(run.getStyle().isReversed() ^ run.getStyle().alignment() == 2))
        {
            return layout.getAdvance() - 0;
        }
        else
        {
            return layout.getVisibleAdvance();
        }
    }

    public void draw(Graphics2D g2d, float x, float y)
    {
        if (run.getStyle().isVertical())
        {
            // For vertical text the aligned offsets are swapped onto the other axis; the Y offset
            // is negated and the X offset is flipped when the style is mirrored.
            float vx = y + ((run.getStyle().isMirrored()) ? -getAlignedX() : getAlignedX());
            float vy = -(x + getAlignedY());
            layout.draw(g2d, vx, vy);
        }
        else
        {
            // Horizontal text adds the position along the line to x and the baseline to y.
            float vx = x + getAlignedY();
            float vy = y + getAlignedX();
            layout.draw(g2d, vx, vy);
        }
    }

    public Shape getOutline(float x, float y)
    {
        // The run's transform is cloned so that the translation below does not change it for other
        // lines.
        AffineTransform at = (AffineTransform) run.transform().clone();
        if (run.getStyle().isVertical())
        {
            at.translate(y + ((run.getStyle().isMirrored()) ? -getAlignedX() : getAlignedX()), -(x + getAlignedY()));
        }
        else
        {
            at.translate(x + getAlignedY(), y + getAlignedX());
        }
        return layout.getOutline(at);
    }

    public String describe()
    {
        StringBuilder builder = new StringBuilder();
        // Each value is rounded to two decimals: 3.14159 becomes round(314.159) / 100.0 = 3.14.
        builder.append("LineLayout={ native=(").append(Math.round(getAlignedY() * 100.0F) / 100.0).append(",")
                .append(Math.round(getAlignedX() * 100.0F) / 100.0).append("), ");
        builder.append("w/h=").append(Math.round(getAdvance() * 100.0F) / 100.0).append("/")
                .append(Math.round(getHeight() * 100.0F) / 100.0).append(", ");
        builder.append("leading=").append(Math.round(getLeading() * 100.0F) / 100.0).append(", ascent/descent=")
                .append(Math.round(getAscent() * 100.0F) / 100.0).append("/")
                .append(Math.round(getDescent() * 100.0F) / 100.0).append(", ");
        builder.append("wpad/hpad=").append(Math.round(getPadding() * 100.0F) / 100.0).append("/")
                .append(Math.round(getTrailingPadding() * 100.0F) / 100.0).append(", ");
        builder.append("measureWidth=").append(Math.round(getMeasureWidth() * 100.0F) / 100.0).append(", accumHeight=")
                .append(Math.round(getAccumHeight() * 100.0F) / 100.0).append("}");
        return builder.toString();
    }

}
