/*
 * Holds one shape's animation state as plain get/set properties: the shape, a list of effects, a
 * main effect, an index and an enabled flag, with no checks or links between them.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class ShapeAnimationEffects extends AnimationBase
{
    /**
     * Starts as an empty list; setEffects swaps in the given list reference instead of copying it.
     */
    private List<com.aspose.slides.IEffect> effects = new List<com.aspose.slides.IEffect>();
    public List<com.aspose.slides.IEffect> getEffects()
    {
        return effects;
    }
    public void setEffects(List<com.aspose.slides.IEffect> value)
    {
        effects = value;
    }
    
    private com.aspose.slides.IEffect mainEffect;
    public com.aspose.slides.IEffect getMainEffect()
    {
        return mainEffect;
    }
    public void setMainEffect(com.aspose.slides.IEffect value)
    {
        mainEffect = value;
    }
    
    /**
     * Starts at Integer.MIN_VALUE and keeps that value until setIndex is called.
     */
    private int index = Integer.MIN_VALUE;
    public int getIndex()
    {
        return index;
    }
    public void setIndex(int value)
    {
        index = value;
    }
    
    private boolean enabled;
    public boolean isEnabled()
    {
        return enabled;
    }
    public void setEnabled(boolean value)
    {
        enabled = value;
    }
    
    private com.aspose.slides.IShape shape;
    public com.aspose.slides.IShape getShape()
    {
        return shape;
    }
    public void setShape(com.aspose.slides.IShape value)
    {
        shape = value;
    }
}
