/*
 * Tests a glyph code and a character against leading or trailing rules in two steps: first the
 * glyph code is looked up in a sorted int array, then the first character is offered to each
 * CharRule in turn. The constructor sorts both code arrays once, so every match method can
 * binary-search them. The spacing value is only stored and handed back by getSpacing.
 */
package com.aspose.charts.layout;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class BreakRules
{
  public float getSpacing()
  {
    return spacing;
  }

  public BreakRules(int[] leadingChars, int[] trailingChars,  CharRule[] leadingRules, CharRule[] trailingRules, float spacing)
  {
    this.leadingChars = leadingChars;
        this.trailingChars = trailingChars;
        this.leadingRules = leadingRules;
        this.trailingRules = trailingRules;
        this.spacing = spacing;

        // The sort has to happen here because the match methods find glyph codes by binary search,
        // which gives wrong answers on unsorted data; a null array is kept as null and its lookup
        // is skipped.
        if(leadingChars!=null)
        {
            ArrayUtil2.sort(ArrayUtil2.asArray(this.leadingChars));
        }
        if (trailingChars!=null)
        {
            ArrayUtil2.sort(ArrayUtil2.asArray(this.trailingChars));
        }
  }

  /**
   * A glyph-code hit wins first: with leadingChars {3, 9, 12}, glyph 9 returns true without
   * reading the string. Otherwise only the string's first char is tested, so "ab" checks 'a'
   * alone. The string must not be null, since its length is read.
   */
  public boolean matchesLeading(int glyphCode, String leadingCharUnicode)
  {
    if((leadingChars!=null) && ArrayUtil2.binarySearch(ArrayUtil2.asArray(leadingChars), glyphCode)>=0)
        {
            return true;
        }

        // An empty string skips the rules and yields false, because there is no char to test.
        if((leadingCharUnicode.length() < 1))
        {
            return false;
        }

        char leadingCharCodePoint = leadingCharUnicode.charAt(0);
        for(int pt2 = 0; pt2 < ArrayUtil2.asArray(leadingRules).getLength(); ++pt2)
        {
            if(leadingRules[pt2].matches(leadingCharCodePoint))
            {
                return true;
            }
        }

        return false;
  }

  /**
   * Takes the same two steps as matchesLeading but receives the char directly, so there is no
   * empty-string case.
   */
  public boolean matchesLeadingChar(int glyphCode, char leadingCharCodePoint)
  {
    if((leadingChars!=null) && ArrayUtil2.binarySearch(ArrayUtil2.asArray(leadingChars), glyphCode)>=0)
        {
            return true;
        }

        for(int pt2 = 0; pt2 < ArrayUtil2.asArray(leadingRules).getLength(); ++pt2)
        {
            if(leadingRules[pt2].matches(leadingCharCodePoint))
            {
                return true;
            }
        }

        return false;
  }

  /**
   * Mirrors matchesLeading, using trailingChars and trailingRules instead.
   */
  public boolean matchesTrailing(int glyphCode, String trailingCharUnicode)
  {
    if((trailingChars!=null) && ArrayUtil2.binarySearch(ArrayUtil2.asArray(trailingChars), glyphCode)>=0)
        {
            return true;
        }

        if((trailingCharUnicode.length() < 1 ))
        {
            return false;
        }

        char trailingCharCodePoint = trailingCharUnicode.charAt(0);
        for(int pt2 = 0; pt2 < ArrayUtil2.asArray(trailingRules).getLength(); ++pt2)
        {
            if(trailingRules[pt2].matches(trailingCharCodePoint))
            {
                return true;
            }
        }

        return false;
  }

  public boolean matchesTrailingChar(int glyphCode, char trailingCharCodePoint)
  {
    if((trailingChars!=null) && ArrayUtil2.binarySearch(ArrayUtil2.asArray(trailingChars), glyphCode)>=0)
        {
            return true;
        }

        for(int pt2 = 0; pt2 < ArrayUtil2.asArray(trailingRules).getLength(); ++pt2)
        {
            if(trailingRules[pt2].matches(trailingCharCodePoint))
            {
                return true;
            }
        }

        return false;
  }


  private CharRule[] leadingRules;
  private CharRule[] trailingRules;
  private int[] leadingChars;
  private int[] trailingChars;
  private float spacing;
}
