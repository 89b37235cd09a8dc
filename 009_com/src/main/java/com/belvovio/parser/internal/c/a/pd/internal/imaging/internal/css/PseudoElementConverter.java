/*
 * Maps pseudo-element and pseudo-class names such as "first-line" or "hover" to PseudoElementValue
 * constants and back. tryParse looks up the string and writes converted[0] on every path, storing
 * None when nothing matches. toKeyword switches on the constant's numeric value. The untyped
 * overrides cast and forward to these methods for the EnumConverter base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.selectors.PseudoElementValue;

class PseudoElementConverter extends EnumConverter {
  /**
   * Table positions run from 0 to 15 and are what tryParse switches on. "marker" is last, at
   * position 15, even though Marker is numbered 5 in toKeyword.
   */
  private static final KeywordTable keywords =
    new KeywordTable("first-line", "first-letter", "before", "after", "first", "left", "right", 
                     "link", "visited", "focus", "active", "hover", "target", "default", "selection", "marker");

  public String toKeyword(PseudoElementValue value) {
    // There is no case for 0, so a numeric value of 0, or any value above 16, falls through to the
    // exception. After is 3 and Before is 4 here, while the table has "before" at 2 and "after" at
    // 3.
    switch (value.getValue()) {
      case 1 /*PseudoElementValue.FirstLine*/:     return "first-line";
      case 2 /*PseudoElementValue.FirstLetter*/:   return "first-letter";
      case 3 /*PseudoElementValue.After*/:         return "after";
      case 4 /*PseudoElementValue.Before*/:        return "before";
      case 5 /*PseudoElementValue.Marker*/:        return "marker";
      case 6 /*PseudoElementValue.First*/:         return "first";
      case 7 /*PseudoElementValue.Left*/:          return "left";
      case 8 /*PseudoElementValue.Right*/:         return "right";
      case 9 /*PseudoElementValue.Link*/:          return "link";
      case 10 /*PseudoElementValue.Visited*/:       return "visited";
      case 11 /*PseudoElementValue.Focus*/:         return "focus";
      case 12 /*PseudoElementValue.Active*/:        return "active";
      case 13 /*PseudoElementValue.Hover*/:         return "hover";
      case 14 /*PseudoElementValue.Target*/:        return "target";
      case 15 /*PseudoElementValue.Default*/:       return "default";
      case 16 /*PseudoElementValue.Selection*/:     return "selection";
    }
    throw new ArgumentException("value");
  }
  
  public boolean tryParse(String value, PseudoElementValue[] converted) {
    // Unlike the other converters here, lookup receives the string unchanged, with no
    // Strings.normalize step first.
    switch (keywords.lookup(value)) {
      case 0:  converted[0] = PseudoElementValue.FirstLine;   return true;
      case 1:  converted[0] = PseudoElementValue.FirstLetter;   return true;
      case 2:  converted[0] = PseudoElementValue.Before;   return true;
      case 3:  converted[0] = PseudoElementValue.After;   return true;
      case 4:  converted[0] = PseudoElementValue.First;     return true;
      case 5:  converted[0] = PseudoElementValue.Left;   return true;
      case 6:  converted[0] = PseudoElementValue.Right;   return true;
      case 7:  converted[0] = PseudoElementValue.Link;    return true;
      case 8:  converted[0] = PseudoElementValue.Visited;   return true;
      case 9:  converted[0] = PseudoElementValue.Focus;    return true;
      case 10:  converted[0] = PseudoElementValue.Active;  return true;
      case 11: converted[0] = PseudoElementValue.Hover;     return true;
      case 12: converted[0] = PseudoElementValue.Target;    return true;
      case 13: converted[0] = PseudoElementValue.Default;    return true;
      case 14: converted[0] = PseudoElementValue.Selection;   return true;

      case 15: converted[0] = PseudoElementValue.Marker;   return true;
    }

    // A failed parse also overwrites the slot, with None, so a reused array shows None rather than
    // an earlier result; the false return still reports the failure.
    converted[0] = PseudoElementValue.None;
    return false;
  }


  @Override
  public String toKeyword(EnumValue value) {
    return toKeyword((PseudoElementValue)value);
  }

  @Override
  public boolean tryParse(String value, Object[] converted) {
    // The cast needs an array whose runtime type is PseudoElementValue[]; otherwise it throws
    // ClassCastException.
    return tryParse(value, (PseudoElementValue[])converted);
  }


  @Override
  public String formatObject(Object value) {
    // Throws ClassCastException for anything that is not a PseudoElementValue.
    return this.toKeyword((PseudoElementValue)value);
  }
}
