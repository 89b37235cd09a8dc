package com.aspose.slides;

import com.aspose.slides.internal.internal.MarkerAnnotation;
import com.aspose.slides.rendering.GraphicsState;

/**
 * The alpha ceiling effect makes all alpha values that are greater than zero fully opaque:
 * (Make all opaque.)
 */
public class AlphaCeiling extends ImageTransformOperation implements IAlphaCeiling, IBitmapTransform
{
   public AlphaCeiling()
   {
   }

    AlphaCeiling(ImageTransformOperationCollection parent)
   {
       super(parent);
   }

    @Override
   bmp applyToBitmap(bmp bmp, IBaseSlide rootSlide, GraphicsState graphicsState)
   {
       for (int i = 0; i < bmp.clipBounds.length; i++)
       {
           int alpha = (bmp.clipBounds[i] >> 24) & 0xFF;
           // Any nonzero alpha becomes 255, and a zero alpha stays 0. OR-ing 0xFF000000 sets every
           // alpha bit without touching the colour bits.
           bmp.clipBounds[i] = alpha > 0 ? 0xFF000000 | bmp.clipBounds[i] : bmp.clipBounds[i] & 0xFFFFFF;
       }

       return bmp;
   }

    /** 
    Return a readonly instance of the current effect.
    
    @param shapeSlide Shape slide.
    @param graphicsState Graphics state.
    @return Readonly instance of the current effect.
     */
   @MarkerAnnotation @Override
   public EffectEffectiveData getReadonly(BaseSlide shapeSlide, GraphicsState graphicsState)
   {
       return AlphaCeilingEffectiveData.INSTANCE;
   }
}
