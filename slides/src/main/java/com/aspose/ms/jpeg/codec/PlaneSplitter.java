/*
 * Contract for splitting packed RGB ints into per-component short planes, plus the number of
 * components produced.
 */
package com.aspose.ms.jpeg.codec;

abstract class PlaneSplitter
{
    public abstract int getComponentCount();

    public abstract short[][] split(int[] rgbPlane);
}
