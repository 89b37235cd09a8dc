/*
 * Converts cursor keywords between text and CursorValue constants in both directions. tryParse
 * passes the input through Strings.normalize, looks it up among the eighteen keywords and stores
 * the matching constant in converted[0]. toKeyword maps a constant back to its keyword by the
 * constant's numeric value. The untyped overrides cast their arguments and forward to the typed
 * methods, which is how the EnumConverter base reaches them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.CursorValue;

class CursorConverter extends EnumConverter {
  /**
   * Keyword order matters because tryParse's case numbers are positions in this list. Here each
   * position also equals the matching constant's numeric value, so "move" is 4 in both directions.
   * Inserting a keyword anywhere but the end would shift every later case in tryParse.
   */
  private static final KeywordTable keywords =
    new KeywordTable("auto", "crosshair", "default", "pointer", "move", "e-resize", "ne-resize", "nw-resize", 
                     "n-resize", "se-resize", "sw-resize", "s-resize", "w-resize", "text", "wait", "progress", "help", "url");


  public String toKeyword(CursorValue value) {
    // A null value throws NullPointerException from getValue before the switch is reached.
    switch (value.getValue()) {
      case 0 /*CursorValue.Auto*/:
        return "auto";
      case 1 /*CursorValue.CrossHair*/:
        return "crosshair";
      case 2 /*CursorValue.Default*/:
        return "default";
      case 3 /*CursorValue.Pointer*/:
        return "pointer";
      case 4 /*CursorValue.Move*/:
        return "move";
      case 5 /*CursorValue.EResize*/:
        return "e-resize";
      case 6 /*CursorValue.NeResize*/:
        return "ne-resize";
      case 7 /*CursorValue.NwResize*/:
        return "nw-resize";
      case 8 /*CursorValue.NResize*/:
        return "n-resize";
      case 9 /*CursorValue.SeResize*/:
        return "se-resize";
      case 10 /*CursorValue.SwResize*/:
        return "sw-resize";
      case 11 /*CursorValue.SResize*/:
        return "s-resize";
      case 12 /*CursorValue.WResize*/:
        return "w-resize";
      case 13 /*CursorValue.Text*/:
        return "text";
      case 14 /*CursorValue.Wait*/:
        return "wait";
      case 15 /*CursorValue.Progress*/:
        return "progress";
      case 16 /*CursorValue.Help*/:
        return "help";
      case 17 /*CursorValue.Url*/:
        return "url";
    }
    // Any numeric value outside 0 to 17 ends here.
    throw new ArgumentException("value");
  }
  
  public boolean tryParse(String value, CursorValue[] converted) {
    // For example, "move" is found at position 4 and stored as Move. Only slot 0 of the array is
    // written, and only when a case matches.
    switch (keywords.lookup(Strings.normalize(value))) {
      case 0:  converted[0] = CursorValue.Auto;    return true;
      case 1:  converted[0] = CursorValue.CrossHair;    return true;
      case 2:  converted[0] = CursorValue.Default;    return true;
      case 3:  converted[0] = CursorValue.Pointer;    return true;
      case 4:  converted[0] = CursorValue.Move;    return true;
      case 5:  converted[0] = CursorValue.EResize;    return true;
      case 6:  converted[0] = CursorValue.NeResize;    return true;
      case 7:  converted[0] = CursorValue.NwResize;    return true;
      case 8:  converted[0] = CursorValue.NResize;    return true;
      case 9:  converted[0] = CursorValue.SeResize;    return true;
      case 10:  converted[0] = CursorValue.SwResize;   return true;
      case 11: converted[0] = CursorValue.SResize;    return true;
      case 12: converted[0] = CursorValue.WResize;    return true;
      case 13: converted[0] = CursorValue.Text;    return true;
      case 14: converted[0] = CursorValue.Wait;    return true;
      case 15: converted[0] = CursorValue.Progress;    return true;
      case 16: converted[0] = CursorValue.Help;    return true;
      case 17: converted[0] = CursorValue.Url;    return true;
    }

    // On failure converted[0] keeps whatever the caller put there, so callers must check the
    // return value rather than the slot.
    return false;
  }


  @Override
  public String toKeyword(EnumValue value) {
    return toKeyword((CursorValue)value);
  }

  @Override
  public boolean tryParse(String value, Object[] converted) {
    // The cast needs an array whose runtime type is CursorValue[]; a plain Object[] throws
    // ClassCastException.
    return tryParse(value, (CursorValue[])converted);
  }


  @Override
  public String formatObject(Object value) {
    // Throws ClassCastException for anything that is not a CursorValue.
    return this.toKeyword((CursorValue)value);
  }
}
