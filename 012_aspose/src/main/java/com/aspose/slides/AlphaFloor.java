package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder;
import com.aspose.slides.internal.internal.MarkerAnnotation;
import com.aspose.slides.rendering.GraphicsState;

/**
 * The alpha floor effect makes all alpha values that are less than 255 fully transparent:
 * (Make all transparent.)
 */
public class AlphaFloor extends ImageTransformOperation implements IAlphaFloor, IBitmapTransform
{
   public AlphaFloor()
   {
   }

    AlphaFloor(ImageTransformOperationCollection parent)
   {
       super(parent);
   }

    private Holder floorPixel(Holder bytes, Object r)
   {
       if ((bytes.getAlpha() & 0xFF) < 0xFF)
       {
           return Holder.fromArgb(0xFF, bytes.toArgb());
       }

       return bytes;
   }

    @Override
   bmp applyToBitmap(bmp bmp, IBaseSlide rootSlide, GraphicsState graphicsState)
   {
       for (int i = 0; i < bmp.clipBounds.length; i++)
       {
           int alpha = (bmp.clipBounds[i] >> 24) & 0xFF;
           // Only pixels already at alpha 255 stay opaque; every other alpha, including 254, is
           // cleared to 0. The masked alpha never exceeds 255, so the >= test means == 255. Colour
           // bits are kept.
           bmp.clipBounds[i] = alpha >= 0xFF ? 0xFF000000 | bmp.clipBounds[i] : bmp.clipBounds[i] & 0xFFFFFF;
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
       return AlphaFloorEffectiveData.INSTANCE;
   }
}
