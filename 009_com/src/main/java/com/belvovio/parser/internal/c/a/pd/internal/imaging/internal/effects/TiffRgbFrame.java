/*
 * Renders a shadow effect for a layer and writes the effect's settings back into a descriptor.
 * apply reads the settings from the effect in slot 0 of the EffectContext, not from this object.
 * It computes a pixel offset from distance and angle, enlarges a canvas by size on every side, and
 * builds the shadow from the layer's alpha. It then spreads, blurs, applies the mask transfer and
 * optional noise, and finally blends with the existing pixels. Along the way it writes slot 0 of
 * the context's bounds, size, blend-mode, opacity and result arrays. writeProperties maps each
 * descriptor item's key through PROPERTY_KEYS to the field it receives.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.matrix.LayerImage;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.resources2.DescriptorItem;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.resources2.EffectContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ArrayHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.Color;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordWrapException;

import java.util.Arrays;

public class TiffRgbFrame
  implements EndChunk
{
  private boolean enabled;
  private long blendMode;
  private Color color;
  private byte opacity;
  private int angle;
  private boolean useGlobalAngle;
  private int distance;
  private int spread;
  private int size;
  private byte[] mask;
  private boolean invertMask;
  private int noise;
  private boolean knockout;
  private com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.DescriptorStructure properties;
  static final double[][] CUBIC_WEIGHTS = { { -0.5D, 1.5D, -1.5D, 0.5D }, { 1.0D, -2.5D, 2.0D, -0.5D }, { -0.5D, 0.0D, 0.5D, 0.0D }, { 0.0D, 1.0D, 0.0D, 0.0D } };
  /**
   * A key's position in this list is its case label in writeProperties, so reordering entries
   * changes which field each item gets; index 9 has no case, and that item is left unchanged.
   */
  public static final com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.StringSwitch PROPERTY_KEYS = new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.StringSwitch(new String[] { "enab", "lagl", "Dstn", "Ckmt", "blur", "Nose", "AntA", "uglg", "layerConceals", "TrnS", "Md  ", "Clr ", "Opct" });
  
  @Override
  public final boolean isEnabled() { return enabled; }
  
  public final byte[] getMask() { return mask; }
  

  @Override
  public final int getKind() { return 0; }
  
  @Override
  public final com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.raster.Pair<int[], RectangleBase> apply(int[] pixels, EffectContext ctx, RectangleBase bounds, Vertex vertexA, Vertex vertexB, LayerImage image)
  {
    // When disabled, the input pixels and bounds pass through unchanged.
    if (!enabled)
      return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.raster.Pair(pixels, bounds);
    EndChunk effect = ctx.getEffect(0);
    if (effect == null)
      throw new RecordWrapException("DropShadow effect resource is not already implemented");
    // The context's slot-0 effect must be a TiffRgbFrame; any other EndChunk there fails this
    // cast.
    TiffRgbFrame dropShadow = (TiffRgbFrame)effect;
    PixelBuffer maskBuffer = new PixelBuffer();
    PixelBuffer shadowBuffer = new PixelBuffer();
    // With useGlobalAngle set, a fixed 90 degrees replaces the stored angle.
    int angleDeg = dropShadow.useGlobalAngle ? 90 : dropShadow.angle;
    // X is negated, so angle 0 with distance 10 gives offsetX = -toInt(10.5) and offsetY =
    // toInt(0.5), moving the shadow toward negative x.
    int offsetX = -com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.NumericUtils.toInt(dropShadow.distance * MathHelper.cos(3.141592653589793D * (angleDeg / 180.0D)) + 0.5D);
    int offsetY =  com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.NumericUtils.toInt(dropShadow.distance * MathHelper.sin(3.141592653589793D * (angleDeg / 180.0D)) + 0.5D);
    // The canvas grows by size on each side to make room for blurring; for example, a 100x50 layer
    // with size 5 gives a 110x60 canvas.
    int 
    canvasWidth = image.getWidth() + dropShadow.size * 2;
    int canvasHeight = image.getHeight() + dropShadow.size * 2;
    setOffsets(dropShadow, ctx, canvasWidth, canvasHeight, offsetX, offsetY);
    int[] canvas = new int[canvasWidth * canvasHeight];
    ctx.getWidths()[0] = canvasWidth;
    ctx.getHeights()[0] = canvasHeight;
    // The canvas is prefilled with the shadow color before the layer's alpha is applied to it.
    Arrays.fill(canvas, dropShadow.color.toArgb());
    maskBuffer.setWidth(image.getWidth());
    maskBuffer.setHeight(image.getHeight());
    // Only the part of the layer inside bounds is copied, into a buffer sized to the whole layer.
    RectangleBase sourceRect = RectangleBase.intersect(new RectangleBase(image.getLeft(), image.getTop(), image.getWidth(), image.getHeight()), bounds);
    int[] sourcePixels = new int[image.getWidth() * image.getHeight()];
    com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.raster.PixelRegions.copy(sourcePixels, sourceRect, pixels, bounds);
    maskBuffer.setPixels(sourcePixels);
    shadowBuffer.setWidth(canvasWidth);
    shadowBuffer.setHeight(canvasHeight);
    shadowBuffer.setPixels(canvas);
    PixelBuffer blurred;
    // With size 0 the mask alpha is applied without an inset; otherwise it is placed at (size,
    // size), which centers the layer in the enlarged canvas before tinting.
    if (dropShadow.size == 0) {
      PixelBuffer[] holder = { shadowBuffer };
      CellsProduct.fillColor(holder, dropShadow.color);
      CellsProduct.applyAlpha(holder, maskBuffer);
      blurred = holder[0];
    } else {
      PixelBuffer[] holder = { shadowBuffer };
      CellsProduct.applyAlphaAt(holder, maskBuffer, dropShadow.size, dropShadow.size);
      CellsProduct.tintColor(holder, dropShadow.color);
      blurred = holder[0];
    }
    // The spread percentage of the size is applied first, the rest is blurred.
    int spreadSize = (dropShadow.spread * dropShadow.size + 50) / 100;
    // For example, spread 25 and size 8 give spreadSize (200 + 50) / 100 = 2 and blurSize 6, while
    // spread 100 leaves no plain blur.
    int blurSize = dropShadow.size - spreadSize;
    if (spreadSize != 0) {
      PixelBuffer[] holder = { blurred };
      CellsProduct.blur(holder, spreadSize);
      
      // normalizeAlpha runs only after the spread pass, never after the plain blur pass.
      CellsProduct.normalizeAlpha(holder, true);
      blurred = holder[0];
    }
    if (blurSize != 0) {
      PixelBuffer[] holder = { blurred };
      CellsProduct.blur(holder, blurSize);
      blurred = holder[0];
    }
    PixelBuffer[] holder = { blurred };
    CellsProduct.applyTransfer(holder, dropShadow.getMask(), dropShadow.invertMask, true);
    
    PixelBuffer finalBuffer = holder[0];
    if (dropShadow.noise > 0) {
      // Noise is positioned in absolute coordinates: the slot-0 left and top written by
      // setOffsets, plus the layer's own position.
      CellsProduct.addNoise(holder, dropShadow.noise, ctx.getLefts()[0] + image.getLeft(), ctx.getTops()[0] + image.getTop(), ctx);
      

      finalBuffer = holder[0];
    }
    // The context keeps the final array, while the returned pair holds a clone, so the context's
    // copy is a separate array from the one passed to blend.
    ctx.getResultPixels()[0] = finalBuffer.getPixels();
    int[] finalPixels = finalBuffer.getPixels();
    // The rectangle starts at -size + offset from the layer's position, the same relative
    // placement setOffsets stored in the context.
    com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.raster.Pair<int[], RectangleBase> result = new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.raster.Pair(ArrayHelper.cloneIntValues(finalPixels), new RectangleBase(-dropShadow.size + offsetX + image.getLeft(), -dropShadow.size + offsetY + image.getTop(), canvasWidth, canvasHeight));
    
    // Only the existing pixels inside both bounds and the shadow rectangle are cropped out for
    // blending.
    RectangleBase resultRect = RectangleBase.intersect(new RectangleBase(-dropShadow.size + offsetX + image.getLeft(), -dropShadow.size + offsetY + image.getTop(), canvasWidth, canvasHeight), bounds);
    
    int[] croppedPixels = com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.raster.PixelRegions.crop(pixels, bounds, resultRect);
    
    // Blending uses the layer's opacity and fill opacity.
    com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.raster.PixelRegions.blend((int[])result.getFirst(), (RectangleBase)result.getSecond(), croppedPixels, resultRect, image.getOpacity(), image.getFillOpacity());
    

    return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.raster.Pair(result.getFirst(), result.getSecond());
  }
  
  @Override
  public final void writeProperties()
  {
    // properties must already be set; each item is routed by its key name to one field.
    for (DescriptorItem property : properties.getItems()) {
      switch (PROPERTY_KEYS.indexOf(property.getKey().getName()))
      {
      case 0: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.BooleanItem)property).setValue(enabled);
        break;
      case 1: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.NumberItem)property).setValue(angle);
        break;
      case 2: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.NumberItem)property).setValue(distance);
        break;
      case 3: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.NumberItem)property).setValue(spread);
        break;
      case 4: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.NumberItem)property).setValue(size);
        break;
      case 5: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.NumberItem)property).setValue(noise);
        break;
      case 6: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.BooleanItem)property).setValue(invertMask);
        break;
      case 7: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.BooleanItem)property).setValue(useGlobalAngle);
        break;
      case 8: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.BooleanItem)property).setValue(knockout);
        break;
      // The long blend mode is turned into a descriptor key name before it is stored.
      case 10: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.EnumItem)property).setValue(new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.resources2.KeyString(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.conversion.DescriptorConversions.toBlendModeKey(blendMode)));
        
        break;
      case 11: 
        // The color item is a structure whose first three items hold R, G and B; masking with 0xFF
        // keeps each value in 0..255.
        com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.DescriptorStructure colorProperty = (com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.DescriptorStructure)property;
        
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.ComponentItem)colorProperty.getItems()[0]).setValue(color.getR() & 0xFF);
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.ComponentItem)colorProperty.getItems()[1]).setValue(color.getG() & 0xFF);
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.ComponentItem)colorProperty.getItems()[2]).setValue(color.getB() & 0xFF);
        break;
      // The opacity byte becomes a percentage: 128 gives 128 / 255 * 100, about 50.2.
      case 12: 
        ((com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.NumberItem)property).setValue((opacity & 0xFF) / 255.0D * 100.0D);
      }
      
    }
  }
  
  // Stores the shadow bounds, blend mode and opacity in the context's first slot.
  private static void setOffsets(TiffRgbFrame frame, EffectContext ctx, int width, int height, int offsetX, int offsetY)
  {
    int index = 0;
    int[] offsetsX = ctx.getLefts();
    int[] offsetsY = ctx.getTops();
    // For example, size 5, offsetX -10 and width 110 give left -15 and right 95; right and bottom
    // are always left and top plus the canvas size.
    offsetsX[index] = (-frame.size + offsetX);
    offsetsY[index] = (-frame.size + offsetY);
    
    ctx.getRights()[index] = (offsetsX[index] + width);
    ctx.getBottoms()[index] = (offsetsY[index] + height);
    ctx.getBlendModes()[index] = frame.blendMode;
    ctx.getOpacities()[index] = frame.opacity;
  }
}
