package com.aspose.slides;

import com.aspose.slides.internal.collections.MathExtensions;
import com.aspose.slides.internal.collections.StringUtil;
import com.aspose.slides.internal.internal.MarkerAnnotation;
import com.aspose.slides.rendering.GraphicsState;
import com.aspose.slides.rendering.MathUtil;

/**
 * The alpha replace effect replaces existing image alpha with a single new fixed alpha value:
 * newAlpha = alpha
 */
public class AlphaReplace extends ImageTransformOperation implements IAlphaReplace, IBitmapTransform
{
   private ScanComponents alphaValue = new ScanComponents();

    /** 
    Initializes a new instance of the {@link AlphaReplace} class.
    
    @param alpha A specified percent of the new alpha value.
     */
   public AlphaReplace(float alpha)
   {
       this.getAlphaValue().setValue(alpha);
   }

    AlphaReplace(float alpha, ImageTransformOperationCollection parent)
   {
       super(parent);
       this.getAlphaValue().setValue(alpha);
   }

   ScanComponents getAlphaValue()
   {
       return alphaValue;
   }

    @Override
   bmp applyToBitmap(bmp bmp, IBaseSlide rootSlide, GraphicsState graphicsState)
   {
       // Any stored value below 100 percent marks the bitmap transparent, including 99.9, whose
       // scaled alpha rounds to 255.
       if (getAlphaValue().getValue() < 100f)
       {
           bmp.markTransparent();
       }
       else
       {
           bmp.markOpaque();
       }

       // The percentage is scaled to 0-255, rounded, clamped, and shifted into the alpha byte. For
       // example, 50 gives round(127.5) = 128, and values outside 0-100 end up as 0 or 255.
       int alpha = MathUtil.clamp((int)MathExtensions.round(getAlphaValue().getValue() * 255f / 100f), 0, 255) << 24;
       for (int i = 0; i < bmp.clipBounds.length; i++)
       {
           // Every pixel gets the same alpha, and the low 24 colour bits are kept.
           bmp.clipBounds[i] = alpha | (bmp.clipBounds[i] & 0xFFFFFF);
       }

       return bmp;
   }

   @Override String buildName(IBaseSlide rootSlide, GraphicsState graphicsState)
   {
       return StringUtil.concat(super.buildName(rootSlide, graphicsState), getAlphaValue().getValue());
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
       AlphaReplaceEffectiveData effectiveData = new AlphaReplaceEffectiveData(getAlphaValue().getValue());
       return effectiveData;
   }
}
