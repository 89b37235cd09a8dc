/*
 * Holds a fixed-size array of coefficient buffers, one slot per component, all null until filled;
 * setComponents replaces the whole array.
 */
package com.aspose.ms.jpeg.codec;

public class ComponentList
{
    private CoefficientBuffer[] components;

    public ComponentList(int count)
    {
        this.components = new CoefficientBuffer[count];
    }

    public CoefficientBuffer[] getComponents()
    {
        return this.components;
    }

    public void setComponents(CoefficientBuffer[] value)
    {
        this.components = value;
    }
}
