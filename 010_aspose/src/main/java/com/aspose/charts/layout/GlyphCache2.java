/*
 * Supplies LayoutMetrics answers that are mostly fixed, and builds glyph entries through a shared
 * static cache. withScale ignores the factor and returns a fresh instance, the name is empty, and
 * kerning and advance are always 0. getDefaultWidth reads the defaultWidth field, which starts at
 * -1. getOrCreateGlyph reads a cached GlyphEntry for a char, or builds one from a line layout's
 * flat outline and line bounds and stores it.
 */
package com.aspose.charts.layout;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

public class GlyphCache2 implements LayoutMetrics
{
  @Override
  public LayoutMetrics withScale(float factor)
  {
    return new GlyphCache2();
  }

  @Override
  public String getName()
  {
    return "";
  }

  @Override
  public float getDefaultWidth()
  {
    return defaultWidth;
  }

  @Override
  public float getKerning(int startCode, int endCode)
  {
    return 0;
  }

  @Override
  public float getAdvance(int startCode, int endCode)
  {
    return 0;
  }

  /**
   * The working cache is whatever GlyphCache sits under key 0 in sharedCache. When nothing is
   * stored there, each call builds a new entry and keeps none of them.
   */
  public static GlyphEntry getOrCreateGlyph(GlyphCache2 cache, char codePoint, LineLayout layout, int lineNo, PointF origin)
  {
     GlyphCache originalCache = (GlyphCache) sharedCache.get_Item(0);
     GlyphEntry glyph = null;

     if(originalCache!=null)
     {
            glyph = originalCache.getEntry(codePoint);
     }

     if(glyph == null)
     {
            PathGeometry glyphOutline = layout.flatOutlineAt(lineNo);
            LineSlice glyphBox = layout.getLine(lineNo);
            // If the layout has no line at lineNo, no entry is built and the method returns null.
            if (glyphBox!=null)
            {
              RectangleF gpuBounds = glyphBox.getBounds().copy();

              // Shift the outline back by the origin when enabled
              if (true==SeriesLayout.isSupported())
              {
                  // The negated origin moves the outline, so with origin (10, 4) a point at (12,
                  // 5) ends up at (2, 1). The bounds are copied from the line unshifted.
                  Matrix correctionOffset = new Matrix();
                  correctionOffset.translate3(-origin.getX(), -origin.getY());
                  glyphOutline.transform(correctionOffset);
              }
              glyph = new GlyphEntry(glyphOutline, gpuBounds.copy());
              if (originalCache != null)
              {
                  originalCache.setEntry(codePoint, glyph);
              }
            }
     }

     return glyph;
  }


  public Hashtable glyphsByChar = new Hashtable();
  public Hashtable glyphsByIndex = new Hashtable();
  public Hashtable metricsCache = new Hashtable();
  public Hashtable fontCache = new Hashtable();
  public float defaultHeight = -1;
  public float defaultWidth = -1;
  public String family = "";
  public String style = "";
  // Default size
  public static final float DEFAULT_SIZE = 8;
  // The cache for the outlines retrieved
  public static final IDictionary sharedCache = new Hashtable();
}
