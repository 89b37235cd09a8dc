package com.aspose.slides;

import com.aspose.slides.internal.collections.StringUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder;
import com.aspose.slides.internal.internal.MarkerAnnotation;
import com.aspose.slides.rendering.GraphicsState;
import com.aspose.slides.rendering.MathUtil;

/**
 * The fixed alpha modulation effect scales an image by given alpha value. (For example, adjust transparency.)
 */
public class AlphaModulateFixed extends ImageTransformOperation implements IAlphaModulateFixed, IBitmapTransform
{
   private float amount;

   /** 
    Initializes a new instance of the AlphaModulateFixed class.
    
    @param amount A specified percent of the alpha value. Range from 0 to +Infinity.
     */
   public AlphaModulateFixed(float amount)
   {
       // Negative amounts are raised to 0. There is no upper limit, so amounts above 100 increase
       // alpha.
       this.amount = MathUtil.clamp(amount, 0, Float.POSITIVE_INFINITY);
   }

    AlphaModulateFixed(float amount, ImageTransformOperationCollection parent)
   {
       super(parent);
       this.amount = MathUtil.clamp(amount, 0, Float.POSITIVE_INFINITY);
   }

    private Holder modulatePixel(Holder bytes)
   {
       return Holder.fromArgb(MathUtil.clamp((int)(((int)(bytes.getAlpha() & 0xFF) * amount) / 100f), 0, 255), bytes.toArgb());
   }

    @Override
   bmp applyToBitmap(bmp bmp, IBaseSlide rootSlide, GraphicsState graphicsState)
   {
       // The amount is a percentage. For example, 150 gives a factor of 1.5, so alpha 200 becomes
       // 300 and is then clamped to 255.
       float value = amount / 100;
       // Runs before any pixel is read, so the loop below works on bitmap data that has an alpha
       // channel.
       bmp.ensureAlphaChannel();
       for (int i = 0; i < bmp.clipBounds.length; i++)
       {
           int alpha = (bmp.clipBounds[i] >> 24) & 0xFF;
           int factor = MathUtil.clamp((int)(alpha * value), 0, 255);
           bmp.clipBounds[i] = (factor << 24) | (bmp.clipBounds[i] & 0xFFFFFF);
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
       return new AlphaModulateFixedEffectiveData(amount);
   }

    @Override
   String buildName(IBaseSlide rootSlide, GraphicsState graphicsState)
   {
       return StringUtil.concat(super.buildName(rootSlide, graphicsState), amount);
   }

    /** 
     Gets a specified percent of the alpha value.
     Range from 0 to +Infinity.
     @return Specified percent of the alpha value.
     */
    @Override
    public float getAmount() {
        return amount;
    }

    /** 
     Sets a specified percent of the alpha value.
     Range from 0 to +Infinity.
     @param amount Specified percent of the alpha value.
     */
    @Override
    public void setAmount(float amount) {
        // Unlike the constructors, this setter does not clamp. A negative amount is kept, and the
        // per-pixel clamp then turns every alpha into 0.
        this.amount = amount;
    }
}
