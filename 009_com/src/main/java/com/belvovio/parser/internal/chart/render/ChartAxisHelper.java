/*
 * Writes chart build settings, driven by an animation effect's presets, onto the ChartBuild object
 * held under a graphic frame. applyAxisSettings first checks whether this effect has no series
 * binding while another animation on the same chart has an index. In that case it resets the build
 * step to 0. Otherwise it copies either the single index (chosen by level) or the start/end pair
 * into the build, and sets a build step code from 1 to 4 derived from the same presets. Unexpected
 * level or size values raise UnexpectedValueException.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

class ChartAxisHelper
{
    public static void applyAxisSettings(final com.belvovio.parser.internal.core.api.slides.internal.drawing.GraphicFrame element,
                                          final com.belvovio.parser.internal.core.api.slides.Collections.Generic.GenericList<Shape4> animations, final AnimEffect animationEffect, final Chart chart)
    {
        if (matchesAxisCase(animations, animationEffect, chart))
        {
            clearBuildStep(element);
        }
        else
        {
            // The build is reached by casting the value of the frame's graphicEl child to
            // GraphicData, then the value of its chart child to ChartBuild; a value of another
            // type makes these casts throw ClassCastException.
            com.belvovio.parser.internal.c.a.s.internal.drawing.ChartBuild build = (com.belvovio.parser.internal.c.a.s.internal.drawing.ChartBuild)((com.belvovio.parser.internal.core.api.slides.internal.drawing.GraphicData)element.getChild("graphicEl").getValue()).getChild("chart").getValue();
            AnimationPresets animPresets = animationEffect.getPresets();
            // An index of -1 means no single index is set, so start and end are stored as the
            // series and category indexes instead. Example: index 3 at level 1 sets category index
            // 3 and build step 2.
            if (animPresets.getIndex() != -1)
            {
                switch (animPresets.getLevel())
                {
                    case 0:
                        build.setSeriesIndex(animationEffect.getPresets().getIndex());
                        break;
                    case 1:
                        build.setCategoryIndex(animationEffect.getPresets().getIndex());
                        break;
                    default:
                        throw new com.belvovio.parser.internal.core.api.slides.exceptions.UnexpectedValueException();
                }
            }
            else
            {
                build.setSeriesIndex(animationEffect.getPresets().getStart());
                build.setCategoryIndex(animationEffect.getPresets().getEnd());
            }
            build.setBuildStep(getBuildStep(animPresets));
        }
    }
    
    private static byte getBuildStep(final AnimationPresets animPresets)
    {
        // With an index set, level 0 gives step 1 and level 1 gives step 2. With index -1, size 0
        // gives 3 and size 1 gives 4. Any other level or size throws.
        if (animPresets.getIndex() != -1)
        {
            switch (animPresets.getLevel())
            {
                case 0:
                    return 1;
                case 1:
                    return 2;
                default:
                    throw new com.belvovio.parser.internal.core.api.slides.exceptions.UnexpectedValueException();
            }
        }
        else
        {
            switch (animPresets.getSize())
            {
                case 0:
                    return 3;
                case 1:
                    return 4;
                default:
                    throw new com.belvovio.parser.internal.core.api.slides.exceptions.UnexpectedValueException();
            }
        }
    }
    
    private static void clearBuildStep(final com.belvovio.parser.internal.core.api.slides.internal.drawing.GraphicFrame element)
    {
        ((com.belvovio.parser.internal.c.a.s.internal.drawing.ChartBuild)((com.belvovio.parser.internal.core.api.slides.internal.drawing.GraphicData)element.getChild("graphicEl").getValue()).getChild("chart").getValue()).setBuildStep((byte)0);
    }
    
    private static boolean matchesAxisCase(final com.belvovio.parser.internal.core.api.slides.Collections.Generic.GenericList<Shape4> shapeAnimations, final AnimEffect animationEffect, final Chart chart)
    {
        if (hasNoSeriesBinding(animationEffect) && hasSeriesOnAxis(shapeAnimations, chart))
        {
            return true;
        }
        return false;
    }
    
    public static boolean hasNoSeriesBinding(final AnimEffect animationEffect)
    {
        // True only when index, start and end are all -1; for example, start 0 with end -1 returns
        // false.
        final boolean indexNoValue = animationEffect.getPresets().getIndex() == -1;
        final boolean startEndNoValue = animationEffect.getPresets().getEnd() == -1 && animationEffect.getPresets().getStart() == -1;
        return indexNoValue && startEndNoValue;
    }
    
    private static boolean hasSeriesOnAxis(final com.belvovio.parser.internal.core.api.slides.Collections.Generic.GenericList<Shape4> shapeAnimations, final Chart chart)
    {
        final Iterator result = shapeAnimations.getIterator();
        try
        {
            while (result.hasNext())
            {
                AnimEffect effect = (AnimEffect) result.next();
                // Section is compared by reference, so only animations pointing at this same chart
                // instance count, and the first of them with an index set ends the scan with true.
                if (effect.getPresets().getSection() == chart)
                {
                    if (effect.getPresets().getIndex() != -1)
                    {
                        return true;
                    }
                }
            }
        }
        finally
        {
            // The iterator is disposed whether the scan returns early or throws, but only if it
            // implements Disposable.
            if (com.belvovio.parser.internal.core.api.slides.internal.utils.TypeHelper.canCast(result, com.belvovio.parser.internal.core.api.slides.ms.System.Disposable.class))
            {
                ((com.belvovio.parser.internal.core.api.slides.ms.System.Disposable)result).dispose();
            }
        }
        return false;
    }
}
