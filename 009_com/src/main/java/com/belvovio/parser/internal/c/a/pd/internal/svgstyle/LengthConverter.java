/*
 * Converts SVG length strings with an optional unit suffix into points. toPoints splits off the
 * unit, parses the number and applies that unit's factor. For percentages it then scales by the
 * page or viewport dimension that matches the attribute name. Results are cached by the raw
 * string, except percent and em values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.PageSize;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.utils.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.svg.SvgElement;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class LengthConverter {
  /**
   * Keyed by the raw input string, and holds the value after unit conversion but before any
   * percentage scaling.
   */
  private final Map<String, Float> cache = new HashMap<String, Float>();
  /**
   * Attribute names whose percentages resolve against the width, the height or the normalized
   * diagonal.
   */
  private final List<String> horizontalNames = new LinkedList<String>(Arrays.asList("x", "width"));
  private final List<String> verticalNames = new LinkedList<String>(Arrays.asList("y", "height"));
  private final List<String> diagonalNames = new LinkedList<String>(Arrays.asList("xy"));
  private float viewportWidth = 0.0f;
  private float viewportHeight = 0.0f;
  /**
   * The position in this set selects the conversion case: 0 none, 1 px, 2 pt, 3 em, 4 ex, 5 %, 6
   * in, 7 cm, 8 mm, 9 pc.
   */
  private static final ContentOperatorSet units = new ContentOperatorSet("", "px", "pt", "em", "ex", "%", "in", "cm", "mm", "pc");

  public float getViewportWidth() {
    return viewportWidth;
  }

  public void setViewportWidth(float value) {
    this.viewportWidth = value;
  }

  public float getViewportHeight() {
    return viewportHeight;
  }

  public void setViewportHeight(float value) {
    this.viewportHeight = value;
  }

  float toPoints(String val, String attr, SvgElement elem) {
    return this.toPoints(val, attr, elem, PageSize.defaultSize.copy());
  }

  /**
   * Converts a length with an optional unit suffix to points; percentages are
   * resolved against the given page size or, if unset, the viewport.
   */
  float toPoints(String val, String attr, SvgElement elem, PageSize pageSize) {
    new CultureInfo("en-US");
    try {
      if (this.cache.containsKey(val)) {
        return this.cache.get(val);
      }
      String sourceUnit = StringUtils.EMPTY;
      String sValue = val;
      // The last two characters are taken as the unit when they do not parse as a number, so
      // "10px" gives unit "px" and number "10".
      if (val.length() >= 3) {
        String postfix = StringUtils.substring(val, val.length() - 2, 2);
        float dblval = 0.0f;
        boolean f = !FloatFormatter.tryParse(StringUtils.replaceChar(postfix, '.'), new float[] { dblval = 0 });

        if (f) {
          sourceUnit = StringUtils.substring(val, val.length() - 2, 2);
          sValue = StringUtils.substring(val, 0, val.length() - 2);
        }
      }
      // This must run after the two-character check. For "50%" that check yields unit "0%" and
      // number "5", and this step replaces them with unit "%" and number "50".
      if (StringUtils.endsWith(val, "%")) {
        sourceUnit = StringUtils.substring(val, val.length() - 1, 1);
        sValue = StringUtils.substring(val, 0, val.length() - 1);
      }
      // Anything after the last space is dropped before parsing.
      int pos = StringUtils.lastIndexOf(sValue, ' ');
      if (pos > 0) {
        sValue = StringUtils.substring(sValue, 0, pos);
      }
      float a = ValueConverter.roundTo(NumberParser.parse(sValue, 167, CultureInfo.getInvariantCulture()), 15);
      boolean needCache = true;
      // Factors to points: no unit and px multiply by 0.75, in by 72, cm by 28.346, mm by 2.8346
      // and pc by 12, while ex divides by 4.30554. pt and any unmatched unit stay unchanged, so
      // "10px" becomes 7.5.
      switch (LengthConverter.units.indexOf(sourceUnit)) {
        case 5:
          needCache = false;
          break;
        case 3:
          float sizeCoef = 1.0f;
          // The attr check stops recursion, because the font-size lookup itself passes "font-size"
          // and so never resolves em again.
          if (!"font-size".equals(attr) && elem != null && elem.properties.containsKey("font-size")) {
            sizeCoef = toPoints(elem.properties.get("font-size"), "font-size", elem);
          }
          a *= sizeCoef;
          // em depends on the element's font size, so it is not cached.
          needCache = false;
          break;
        case 8:
          a *= 2.8346f;
          break;
        case 7:
          a *= 28.346f;
          break;
        case 6:
          a *= 72;
          break;
        case 1:
        case 0:
          a *= 0.75f;
          break;
        case 9:
          a *= 12;
          break;
        case 4:
          a /= 4.30554f;
          break;
      }
      if (needCache) {
        this.cache.put(val, a);
      }
      // An unset page size falls back to the viewport dimensions.
      PageSize psize = pageSize.get_isUnset() ? new PageSize(this.viewportWidth, viewportHeight) : pageSize.copy();
      // Percentages for any other attribute return the bare number.
      if (StringUtils.endsWith(val, "%")) {
        if (horizontalNames.contains(attr)) {
          a *= (psize.getWidth() / 100);
        }
        if (verticalNames.contains(attr)) {
          a *= (psize.getHeight() / 100);
        }
        // The diagonal is sqrt(w² + h²) / sqrt(2). For 600 by 800 that is 1000 / 1.414, about
        // 707.1, so "10%" gives about 70.7.
        if (diagonalNames.contains(attr)) {
          a *= ((ValueConverter.roundTo(MathUtils.sqrt(psize.getWidth() * psize.getWidth() + psize.getHeight() * psize.getHeight()) / MathUtils.sqrt(2.0), 14)) / 100);
        }
      }
      return a;
    }
    catch (RuntimeException e) {
      return 0;
    }
  }

  /**
   * Takes a percentage of the rectangle's height or width, so 25 of a width of 200 gives 50.
   */
  float percentOf(Rectangle2 rect, float percentValue, boolean byHeight) {
    return (byHeight ? rect.getHeight() : rect.getWidth()) / 100 * percentValue;
  }

}
