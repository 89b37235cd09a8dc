package com.aspose.slides;

import com.aspose.slides.internal.collections.MathExtensions;
import com.aspose.slides.internal.collections.StringUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder;
import com.aspose.slides.internal.internal.MarkerAnnotation;
import com.aspose.slides.rendering.GraphicsState;

/**
 * This effect performs a binary scaling on each image pixel 
 * determining the specific transformation of the alpha from the threshold amount: 
 * alpha < thresh ? 0 : 255.
 */
public class AlphaBiLevel extends ImageTransformOperation implements IAlphaBiLevel, IBitmapTransform
{
   private final float threshold;

   /** 
    * Initializes a new instance of the {@link AlphaBiLevel} class.
    * 
    * @param threshold Threshold value between 0 and 100.
   */
   public AlphaBiLevel(float threshold)
   {
       this.threshold = threshold;
   }

    AlphaBiLevel(float threshold, ImageTransformOperationCollection parent)
   {
       super(parent);
       this.threshold = threshold;
   }

    private Holder thresholdPixel(Holder bytes)
   {
       if ((bytes.getAlpha() & 0xFF) < 2.55f * threshold)
       {
           return Holder.fromArgb(0x0, bytes.toArgb());
       }

       return Holder.fromArgb(0xFF, bytes.toArgb());
   }

    @Override
   bmp applyToBitmap(bmp bmp, IBaseSlide rootSlide, GraphicsState graphicsState)
   {
       // The threshold is a percentage; 2.55 scales it to the 0-255 alpha range. For example, 50
       // gives round(127.5) = 128, so alpha 127 becomes 0 and alpha 128 becomes 255.
       int threshold = (int)MathExtensions.round(2.55d * this.threshold);
       for (int i = 0; i < bmp.clipBounds.length; i++)
       {
           // Masking with 0xFF removes the sign extension that the arithmetic shift gives to alpha
           // values above 127.
           int alpha = (bmp.clipBounds[i] >> 24) & 0xFF;
           alpha = alpha < threshold ? 0 : 0xFF;
           // Only the alpha byte changes; the low 24 colour bits are kept as they were.
           bmp.clipBounds[i] = (alpha << 24) | (bmp.clipBounds[i] & 0xFFFFFF);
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
       return new AlphaBiLevelEffectiveData(threshold);
   }

    /**
     * Threshold value between 0 and 100.
     * @return Threshold as float value.
     */
    @Override
    public float getThreshold() {
        return threshold;
    }

    @Override
   String buildName(IBaseSlide rootSlide, GraphicsState graphicsState)
   {
       return StringUtil.concat(super.buildName(rootSlide, graphicsState), (float)threshold);
   }
}
