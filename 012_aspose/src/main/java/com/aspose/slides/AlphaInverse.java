package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder;
import com.aspose.slides.internal.internal.MarkerAnnotation;
import com.aspose.slides.rendering.GraphicsState;

/**
 * The alpha inverse effect inverts the alpha value of each pixel:
 * 255 - alpha = alpha'
 */
public class AlphaInverse extends ImageTransformOperation implements IAlphaInverse, IBitmapTransform
{
   /**
    * ColorFormat is read only by copy and getReadonly; applyToBitmap does not use it.
    */
   private ColorFormat colorFormat = new ColorFormat(this);

   public AlphaInverse()
   {
   }

    AlphaInverse(ImageTransformOperationCollection parent)
   {
       super(parent);
   }

   ColorFormat getColorFormat()
   {
       return colorFormat;
   }

   void setColorFormat(ColorFormat value)
   {
       colorFormat = value;
   }

    private Holder invertPixel(Holder bytes)
   {
       return Holder.fromArgb(0xFF - (int)(bytes.getAlpha() & 0xFF), bytes.toArgb());
   }

    @Override
   bmp applyToBitmap(bmp bmp, IBaseSlide rootSlide, GraphicsState graphicsState)
   {
       for (int i = 0; i < bmp.clipBounds.length; i++)
       {
           // The result always stays within 0-255, so no clamp is needed. For example, alpha 64
           // becomes 191 and alpha 0 becomes 255.
           int alpha = 255 - ((bmp.clipBounds[i] >> 24) & 0xFF);
           bmp.clipBounds[i] = (alpha << 24) | (bmp.clipBounds[i] & 0xFFFFFF);
       }

       return bmp;
   }

   @Override ImageTransformOperation copy()
   {
       AlphaInverse copy = new AlphaInverse();
       // The copy keeps its own ColorFormat and takes values from this one, so the two effects do
       // not share a ColorFormat reference.
       copy.getColorFormat().copyFrom(colorFormat);
       return copy;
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
       AlphaInverseEffectiveData effectiveData = new AlphaInverseEffectiveData(colorFormat.getEffectiveColor(shapeSlide, graphicsState).toArgb());
       return effectiveData;
   }
}
