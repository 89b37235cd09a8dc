/*
 * Converts text between plain letters, digits and Greek and their math-alphabet forms, then swaps
 * a few ASCII signs for math forms. The static block builds three forward maps from parallel
 * strings through fillMap, which also fills one shared reverse map from each math form back to its
 * plain character. convertMathSymbols first folds any math form in the input back to plain text
 * with that reverse map. Unless the style is 1, it then maps each single char through the map that
 * fontStyle picks, and last applies dashMap to the whole result. Text is walked by unit, taking
 * two chars where a high surrogate starts a pair.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.ms.System.CharType;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.EnumHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringExtensions;

import java.util.Iterator;

class MathSymbolConverter {
    /**
     * Plain character to its italic form; digits map to themselves because the italic string holds
     * plain digits at their place.
     */
    private static final Dictionary<Character, String> italicMap;
    private static final Dictionary<Character, String> boldMap;
    private static final Dictionary<Character, String> scriptMap;
    /**
     * Math form to plain character, written by every fillMap call; a form that appears in more
     * than one source string keeps the plain character written last.
     */
    private static final Dictionary<String, Character> reverseMap;
    /**
     * Single ASCII sign to its math form, applied as text replacements at the end of
     * convertMathSymbols.
     */
    private static final Dictionary<String, String> dashMap;

    static {
        // Only its length is used here, to size the maps; fillMap holds the same list, and each
        // symbol string must give one unit per character of it, in the same order.
        String Symbols = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩαβγδεζηθικλμνξοπρςστυφχψωϵ";
        italicMap = new Dictionary<Character, String>(Symbols.length());
        boldMap = new Dictionary<Character, String>(Symbols.length());
        scriptMap = new Dictionary<Character, String>(Symbols.length());
        // Sized for the entries of all three forward maps, and created before the fillMap calls
        // below because each of them writes into it.
        reverseMap = new Dictionary<String, Character>(Symbols.length() * 3);

        String italicSymbols = "\uD835\uDC4E\uD835\uDC4F\uD835\uDC50\uD835\uDC51\uD835\uDC52\uD835\uDC53\uD835\uDC54\u210E\uD835\uDC56\uD835\uDC57\uD835\uDC58\uD835\uDC59\uD835\uDC5A\uD835\uDC5B\uD835\uDC5C\uD835\uDC5D\uD835\uDC5E\uD835\uDC5F\uD835\uDC60\uD835\uDC61\uD835\uDC62\uD835\uDC63\uD835\uDC64\uD835\uDC65\uD835\uDC66\uD835\uDC67\uD835\uDC34\uD835\uDC35\uD835\uDC36\uD835\uDC37\uD835\uDC38\uD835\uDC39\uD835\uDC3A\uD835\uDC3B\uD835\uDC3C\uD835\uDC3D\uD835\uDC3E\uD835\uDC3F\uD835\uDC40\uD835\uDC41\uD835\uDC42\uD835\uDC43\uD835\uDC44\uD835\uDC45\uD835\uDC46\uD835\uDC47\uD835\uDC48\uD835\uDC49\uD835\uDC4A\uD835\uDC4B\uD835\uDC4C\uD835\uDC4D0123456789\uD835\uDEE2\uD835\uDEE3\uD835\uDEE4\uD835\uDEE5\uD835\uDEE6\uD835\uDEE7\uD835\uDEE8\uD835\uDEE9\uD835\uDEEA\uD835\uDEEB\uD835\uDEEC\uD835\uDEED\uD835\uDEEE\uD835\uDEEF\uD835\uDEF0\uD835\uDEF1\uD835\uDEF2\uD835\uDEF4\uD835\uDEF5\uD835\uDEF6\uD835\uDEF7\uD835\uDEF8\uD835\uDEF9\uD835\uDEFA\uD835\uDEFC\uD835\uDEFD\uD835\uDEFE\uD835\uDEFF\uD835\uDF00\uD835\uDF01\uD835\uDF02\uD835\uDF03\uD835\uDF04\uD835\uDF05\uD835\uDF06\uD835\uDF07\uD835\uDF08\uD835\uDF09\uD835\uDF0A\uD835\uDF0B\uD835\uDF0C\uD835\uDF0D\uD835\uDF0E\uD835\uDF0F\uD835\uDF10\uD835\uDF11\uD835\uDF12\uD835\uDF13\uD835\uDF14\uD835\uDF16";
        fillMap(italicSymbols, italicMap);

        String boldSymbols = "\uD835\uDC1A\uD835\uDC1B\uD835\uDC1C\uD835\uDC1D\uD835\uDC1E\uD835\uDC1F\uD835\uDC20\uD835\uDC21\uD835\uDC22\uD835\uDC23\uD835\uDC24\uD835\uDC25\uD835\uDC26\uD835\uDC27\uD835\uDC28\uD835\uDC29\uD835\uDC2A\uD835\uDC2B\uD835\uDC2C\uD835\uDC2D\uD835\uDC2E\uD835\uDC2F\uD835\uDC30\uD835\uDC31\uD835\uDC32\uD835\uDC33\uD835\uDC00\uD835\uDC01\uD835\uDC02\uD835\uDC03\uD835\uDC04\uD835\uDC05\uD835\uDC06\uD835\uDC07\uD835\uDC08\uD835\uDC09\uD835\uDC0A\uD835\uDC0B\uD835\uDC0C\uD835\uDC0D\uD835\uDC0E\uD835\uDC0F\uD835\uDC10\uD835\uDC11\uD835\uDC12\uD835\uDC13\uD835\uDC14\uD835\uDC15\uD835\uDC16\uD835\uDC17\uD835\uDC18\uD835\uDC19\uD835\uDFCE\uD835\uDFCF\uD835\uDFD0\uD835\uDFD1\uD835\uDFD2\uD835\uDFD3\uD835\uDFD4\uD835\uDFD5\uD835\uDFD6\uD835\uDFD7\uD835\uDEA8\uD835\uDEA9\uD835\uDEAA\uD835\uDEAB\uD835\uDEAC\uD835\uDEAD\uD835\uDEAE\uD835\uDEAF\uD835\uDEB0\uD835\uDEB1\uD835\uDEB2\uD835\uDEB3\uD835\uDEB4\uD835\uDEB5\uD835\uDEB6\uD835\uDEB7\uD835\uDEB8\uD835\uDEBA\uD835\uDEBB\uD835\uDEBC\uD835\uDEBD\uD835\uDEBE\uD835\uDEBF\uD835\uDEC0\uD835\uDEC2\uD835\uDEC3\uD835\uDEC4\uD835\uDEC5\uD835\uDEC6\uD835\uDEC7\uD835\uDEC8\uD835\uDEC9\uD835\uDECA\uD835\uDECB\uD835\uDECC\uD835\uDECD\uD835\uDECE\uD835\uDECF\uD835\uDED0\uD835\uDED1\uD835\uDED2\uD835\uDED3\uD835\uDED4\uD835\uDED5\uD835\uDED6\uD835\uDED7\uD835\uDED8\uD835\uDED9\uD835\uDEDA\uD835\uDEDC";
        fillMap(boldSymbols, boldMap);

        String scriptSymbols = "\uD835\uDC82\uD835\uDC83\uD835\uDC84\uD835\uDC85\uD835\uDC86\uD835\uDC87\uD835\uDC88\uD835\uDC89\uD835\uDC8A\uD835\uDC8B\uD835\uDC8C\uD835\uDC8D\uD835\uDC8E\uD835\uDC8F\uD835\uDC90\uD835\uDC91\uD835\uDC92\uD835\uDC93\uD835\uDC94\uD835\uDC95\uD835\uDC96\uD835\uDC97\uD835\uDC98\uD835\uDC99\uD835\uDC9A\uD835\uDC9B\uD835\uDC68\uD835\uDC69\uD835\uDC6A\uD835\uDC6B\uD835\uDC6C\uD835\uDC6D\uD835\uDC6E\uD835\uDC6F\uD835\uDC70\uD835\uDC71\uD835\uDC72\uD835\uDC73\uD835\uDC74\uD835\uDC75\uD835\uDC76\uD835\uDC77\uD835\uDC78\uD835\uDC79\uD835\uDC7A\uD835\uDC7B\uD835\uDC7C\uD835\uDC7D\uD835\uDC7E\uD835\uDC7F\uD835\uDC80\uD835\uDC81\uD835\uDFCE\uD835\uDFCF\uD835\uDFD0\uD835\uDFD1\uD835\uDFD2\uD835\uDFD3\uD835\uDFD4\uD835\uDFD5\uD835\uDFD6\uD835\uDFD7\uD835\uDF1C\uD835\uDF1D\uD835\uDF1E\uD835\uDF1F\uD835\uDF20\uD835\uDF21\uD835\uDF22\uD835\uDF23\uD835\uDF24\uD835\uDF25\uD835\uDF26\uD835\uDF27\uD835\uDF28\uD835\uDF29\uD835\uDF2A\uD835\uDF2B\uD835\uDF2C\uD835\uDF2E\uD835\uDF2F\uD835\uDF30\uD835\uDF31\uD835\uDF32\uD835\uDF33\uD835\uDF34\uD835\uDF36\uD835\uDF37\uD835\uDF38\uD835\uDF39\uD835\uDF3A\uD835\uDF3B\uD835\uDF3C\uD835\uDF3D\uD835\uDF3E\uD835\uDF3F\uD835\uDF40\uD835\uDF41\uD835\uDF42\uD835\uDF43\uD835\uDF44\uD835\uDF45\uD835\uDF46\uD835\uDF47\uD835\uDF48\uD835\uDF49\uD835\uDF4A\uD835\uDF4B\uD835\uDF4C\uD835\uDF4D\uD835\uDF4E\uD835\uDF50";
        fillMap(scriptSymbols, scriptMap);

        // Created before initDashMap, which writes into it.
        dashMap = new Dictionary<String, String>(3);

        initDashMap();
    }

    /**
     * Looks up a math form in the reverse map; result[0] is set only when the lookup yields a
     * character, and the return value tells whether the form was found. result needs at least one
     * element.
     */
    static boolean tryGetSymbol(String symbol, char[] result) {
        Character[] out0 = new Character[1];
        boolean tryGetValue = reverseMap.tryGetValue(symbol, out0);
        if (out0[0] != null) result[0] = out0[0];
        return tryGetValue;
    }

    public static String convertMathSymbols(String input, int fontStyle) {
        PathDataBuilder tmpStringBuilder = new PathDataBuilder();
        for (int i = 0; i < input.length(); ) {
            // A high surrogate means this unit is a surrogate pair, so both chars are looked up
            // together as one key.
            int len = CharType.isHighSurrogate(input.charAt(i)) ? 2 : 1;
            // Pre-filled with '\0'; c is appended only when the lookup succeeds.
            Character[] out0 = new Character[]{'\0'};
            boolean tryGetValue = reverseMap.tryGetValue(StringExtensions.substring(input, i, len), out0);
            char c = out0[0];

            // For example, the italic form of x, stored as a surrogate pair, folds back to a plain
            // 'x', so the styling pass starts from plain text.
            if (tryGetValue) {
                tmpStringBuilder.appendChar(c);
            } else {
                tmpStringBuilder.appendSubstring(input, i, len);
            }
            i += len;
        }

        // style 1 keeps the plain symbols
        if (1 != fontStyle) {
            String[] result = new String[1];
            Dictionary<Character, String> symbolMap = null;
            // 0 and 3 both pick italic, 2 picks bold and 4 picks script; any other value besides 1
            // throws NotSupportedException2 naming the style through FontStyle.
            switch (fontStyle) {
                case 0:
                case 3:
                    symbolMap = italicMap;
                    break;
                case 2:
                    symbolMap = boldMap;
                    break;
                case 4:
                    symbolMap = scriptMap;
                    break;
                default:
                    throw new NotSupportedException2(StringExtensions.format("The '{0}' font style is not supported by the ConvertMathSymbols function.", new Object[]{EnumHelper.getName(FontStyle.class, fontStyle)}));
            }

            String sourceString = tmpStringBuilder.toString();
            // The first pass's output becomes the source, and a fresh builder collects the styled
            // text.
            tmpStringBuilder = new PathDataBuilder();
            for (int i = 0; i < sourceString.length(); ) {
                int len = CharType.isHighSurrogate(sourceString.charAt(i)) ? 2 : 1;
                // A pair still here had no plain form in the reverse map, so it is copied
                // unchanged.
                if (len > 1) {
                    tmpStringBuilder.appendString(StringExtensions.substring(sourceString, i, len));
                } else {
                    // With fontStyle 2, a plain 'x' from the first pass becomes its bold form;
                    // characters with no entry, such as spaces, are kept as they are.
                    boolean tryGetValue = symbolMap.tryGetValue(sourceString.charAt(i), result);
                    String val = result[0];

                    if (tryGetValue) {
                        tmpStringBuilder.appendString(val);
                    } else {
                        tmpStringBuilder.appendChar(sourceString.charAt(i));
                    }
                }
                i += len;
            }
        }

        {
            // Runs for every fontStyle, including 1, so '-', '*' and the apostrophe are replaced
            // even when no styling is applied.
            Iterator<KeyValuePair<String, String>> dashMapEnumerator = dashMap.iterator();
            try {
                while (dashMapEnumerator.hasNext()) {
                    KeyValuePair<String, String> d = dashMapEnumerator.next();

                    tmpStringBuilder.replace(d.getKey(), d.getValue());
                }
            } finally {
                // The finally block releases the iterator when it is Disposable, even if a
                // replacement throws.
                if (TypeHelper.isInstanceOf(dashMapEnumerator, Disposable.class)) {
                    Disposable.class.cast(dashMapEnumerator).dispose();
                }
            }
        }

        return tmpStringBuilder.toString();
    }

    /**
     * Pairs the i-th plain character with the i-th unit of symbolStr; i1 tracks the char position
     * in symbolStr and moves by two over a surrogate pair, so if 'a' maps to a two-char unit, the
     * unit for 'b' starts at char 2. symbolStr must hold at least as many units as there are plain
     * characters, or charAt fails.
     */
    private static void fillMap(String symbolStr, Dictionary<Character, String> map) {
        String symbols = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩαβγδεζηθικλμνξοπρςστυφχψωϵ";
        for (int i = 0, i1 = 0; i < symbols.length(); i++) {
            char regularSymbol = symbols.charAt(i);
            int len = CharType.isHighSurrogate(symbolStr.charAt(i1)) ? 2 : 1;

            String mathSymbol = StringExtensions.substring(symbolStr, i1, len);

            map.set_Item(regularSymbol, mathSymbol);
            reverseMap.set_Item(mathSymbol, regularSymbol);

            i1 += len;
        }
    }

    // maps the ASCII signs to their math forms
    private static void initDashMap() {
        String symbols = "-*'";
        String mathSymbols = "\u2212\u2217\u2032";
        // Uses the same unit-by-unit pairing as fillMap; each key is the sign as a one-character
        // string so that it can be passed to the builder's replace.
        for (int i = 0, i1 = 0; i < symbols.length(); i++) {
            char symbol = symbols.charAt(i);
            int len = CharType.isHighSurrogate(mathSymbols.charAt(i1)) ? 2 : 1;

            String mathSymbol = StringExtensions.substring(mathSymbols, i1, len);

            dashMap.set_Item(StringExtensions.repeatChar(symbol, 1), mathSymbol);

            i1 += len;
        }
    }
}
