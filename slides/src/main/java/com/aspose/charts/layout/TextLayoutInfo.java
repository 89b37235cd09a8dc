/*
 * Holds one set of line measurements in public fields, each also exposed through a getter. An
 * instance can start empty, be copied from another, be copied with every length scaled, or be
 * built from explicit values.
 */
package com.aspose.charts.layout;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 * Plain holder of line measurements. The unscaled copy constructor takes the source's advances
 * array by reference rather than cloning it; the scaling constructor scales a copy of it.
 */
public class TextLayoutInfo
{
  public float getWidth()
  {
    return width;
  }

  public int getLineCount()
  {
    return lineCount;
  }

  public float[] getAdvances()
  {
    return advances;
  }

  public float getHeight()
  {
    return height;
  }

  public float getBaseline()
  {
    return baseline;
  }

  public float getDescent()
  {
    return descent;
  }

  public float getLeading()
  {
    return leading;
  }

  public float getTrailingOffset()
  {
    return trailingOffset;
  }

  public float getLeadingOffset()
  {
    return leadingOffset;
  }

  public float getAscent()
  {
    return ascent;
  }

  public int getIndex()
  {
    return index;
  }

  public float getStart()
  {
    return start;
  }

  public float getEndX()
  {
    return endX;
  }

  public TextLayoutInfo()
  {

  }

  /**
   * The two offsets are not copied from the source; they are derived after width and leading are
   * set. For example, width 40 and leading 2 give trailingOffset -40 and leadingOffset 2. Moving
   * those lines above the width assignment would make them read 0.
   */
  public TextLayoutInfo(TextLayoutInfo source)
  {
    this.width = source.getWidth();
        this.lineCount = source.getLineCount();
        this.advances = source.getAdvances();
        this.height = source.getHeight();
        this.baseline = source.getBaseline();
        this.ascent = source.getAscent();
        this.index = source.getIndex();
        this.start = source.getStart();
        this.endX = source.getEndX();
        this.descent = source.getDescent();
        this.leading = source.getLeading();
        this.trailingOffset = -width;
        this.leadingOffset = this.leading;
  }

  /**
   * Every length is multiplied by scale, while lineCount and index are kept as they are. With
   * scale 2, width 40 becomes 80, trailingOffset becomes -80 and advances {3, 5} becomes {6, 10}.
   */
  public TextLayoutInfo(TextLayoutInfo source, float scale)
  {
    this.width = scale * source.getWidth();
        this.lineCount = source.getLineCount();
        this.advances = source.getAdvances() == null ? null : source.getAdvances().clone();
        for(int pt2 = 0; pt2 < ArrayUtil2.asArray(this.advances).getLength(); ++pt2)
        {
            this.advances[pt2] *= scale;
        }

        this.height = scale * source.getHeight();
        this.baseline = scale * source.getBaseline();
        this.ascent = scale * source.getAscent();
        this.index = source.getIndex();
        this.start = scale * source.getStart();
        this.endX = scale * source.getEndX();
        this.descent = scale * source.getDescent();
        this.leading = scale * source.getLeading();
        this.trailingOffset = -width;
        this.leadingOffset = this.leading;
  }

  /**
   * Takes every value as given: the advances array is stored by reference and neither offset is
   * derived.
   */
  public TextLayoutInfo(float width, int lineCount, float[] advances, float height, float baseline, float ascent, int index, float start, float endX, float descent, float leading, float trailingOffset, float leadingOffset)
  {
    this.width = width;
        this.lineCount = lineCount;
        this.advances = advances;
        this.height = height;
        this.baseline = baseline;
        this.ascent = ascent;
        this.index = index;
        this.start = start;
        this.endX = endX;
        this.descent = descent;
        this.leading = leading;
        this.trailingOffset = trailingOffset;
        this.leadingOffset = leadingOffset;
  }

  public float width;
  public int lineCount;
  public float[] advances;
  public float height;
  public float baseline;
  public float leading;
  public float descent;
  public float trailingOffset;
  public float leadingOffset;
  public float ascent;
  public int index;
  public float start;
  public float endX;
}
