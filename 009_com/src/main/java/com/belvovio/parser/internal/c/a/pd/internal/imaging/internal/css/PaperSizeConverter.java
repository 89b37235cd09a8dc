/*
 * Converts paper size keywords ("a5" through "ledger") to and from PaperSize values. Format codes
 * and table indices both run 0 to 7 in the same order, but the spelling differs. The table holds
 * "a5", "a4", "a3", "b5" and "b4" in lower case, while formatting writes them in upper case.
 * Reading formatted output back therefore relies on Strings.normalize matching the table's case.
 * The overrides adapt the typed methods to EnumConverter by casting.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.components.engine.pd.internal.imaging.internal.types.PaperSize;

class PaperSizeConverter extends EnumConverter {
    private static final KeywordTable keywords = new KeywordTable("a5",
            "a4", "a3", "b5", "b4", "letter", "legal", "ledger");

    /**
     * For example, code 1 gives "A4" and code 5 gives "letter". Codes outside 0 to 7 throw
     * ArgumentException2, and null fails on getValue.
     */
    public String toKeyword(PaperSize value) {
        switch (value.getValue()) {
            case 0:
                return "A5";
            case 1:
                return "A4";
            case 2:
                return "A3";
            case 3:
                return "B5";
            case 4:
                return "B4";
            case 5:
                return "letter";
            case 6:
                return "legal";
            case 7:
                return "ledger";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * For example, "ledger" is found at index 7 and yields LEDGER. An unmatched string returns
     * false without touching outValue.
     */
    public boolean tryParse(String str, PaperSize[] outValue) {
        switch (keywords.indexOf(Strings.normalize(str))) {
            case 0:
                outValue[0] = PaperSize.A5;
                return true;
            case 1:
                outValue[0] = PaperSize.A4;
                return true;
            case 2:
                outValue[0] = PaperSize.A3;
                return true;
            case 3:
                outValue[0] = PaperSize.B5;
                return true;
            case 4:
                outValue[0] = PaperSize.B4;
                return true;
            case 5:
                outValue[0] = PaperSize.LETTER;
                return true;
            case 6:
                outValue[0] = PaperSize.LEGAL;
                return true;
            case 7:
                outValue[0] = PaperSize.LEDGER;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toKeyword((PaperSize) value);
    }

    @Override
    public boolean tryParseObject(String str, Object[] outValue) {
        return tryParse(str, (PaperSize[]) outValue);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((PaperSize) value);
    }
}
