/*
 * Singleton transform whose transform returns a copy of the source bitmap, whose getName gives the
 * runtime class name, and whose onEvent does nothing.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;

final class IdentityTransform implements ChartTransform, Transformable, Marker2
{
    static final IdentityTransform INSTANCE = new IdentityTransform();

    /**
     * Private, so INSTANCE is the only object.
     */
    private IdentityTransform()
    {
    }

    @Override
    public final Bitmap transform(Bitmap source)
    {
        return BitmapUtils.copyOf(source);
    }

    @Override
    public final String getName()
    {
        return ObjectUtil.getType(this).getName();
    }

    @Override
    public final void onEvent(Shape shape, RenderOptions fixedOptions)
    {
    }
}
