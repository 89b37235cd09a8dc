/*
 * Decodes Code 39 Extended. decode joins the widths into a string, rejects strings shorter than
 * two chars and calls decodeText. decodeText runs the inherited decodeWithFormat for
 * CODE39_EXTENDED, then expandEscapes replaces each four-char sequence such as "(+)A" with the
 * character the shared static table maps it to. Any null or empty step returns null, and so does a
 * result that expandEscapes left unchanged while plain CODE39 is enabled.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.collections.Dictionary;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.runtime.CcittReader;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.runtime.StringUtil;

class Code39Extended extends TextDecoderBase
{

    /**
     * The table is static, so it is built once when the class loads and is shared by every
     * instance, including those from newInstance.
     */
    protected static ExtendedCharTable tables = new ExtendedCharTable();

    @Override
    public BarcodeReaderBase newInstance()
    {
        return new Code39Extended();
    }

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] widths, BarcodeContext context, ScanOptions args)
    {
        // The result object is built first but returned only if each later check passes; its text
        // fields are copied from the DecodeParts.
        BarcodeReaderBase.DecodeResult decResult = new BarcodeReaderBase.DecodeResult(BarcodeFormat.CODE39_EXTENDED, widths);
        String s = ArrayUtil.joinInterior(widths, 1, widths.length - 2);
        if (StringUtil.isNullOrEmpty(s))
        {
            return null;
        }

        // The empty case is rejected above, so this rejects a single-char string.
        if (s.length() < 2)
        {
            return null;
        }

        BarcodeReaderBase.DecodeParts decred = decodeText(s, context, args);
        if (null == decred)
        {
            return null;
        }

        decResult.displayText = decred.displayText;
        decResult.text = decred.text;
        decResult.checkValue = decred.checkValue;
        return decResult;
    }

    protected BarcodeReaderBase.DecodeParts decodeText(String text, BarcodeContext context, ScanOptions args)
    {
        BarcodeReaderBase.DecodeParts decred = decodeWithFormat(text, BarcodeFormat.CODE39_EXTENDED, args);
        if (null == decred)
        {
            return null;
        }

        // The result can be empty when the decoded text is made only of escapes that the table
        // does not map, or is cut short by a '(' near its end.
        String decodedText = expandEscapes(decred.text);
        if (StringUtil.isNullOrEmpty(decodedText))
        {
            return null;
        }

        // Text without escapes is left to the plain Code39 reader when that one is enabled
        if (StringUtil.areEqual(decodedText, decred.text) && context.isTypeEnabled(BarcodeFormat.CODE39))
        {
            return null;
        }

        decred.text = decodedText;
        return decred;
    }

    protected String expandEscapes(String inText)
    {
        TextBuilder sb = new TextBuilder();
        // i moves by 4 over an escape and by 1 over any other char.
        for (int i = 0; i < inText.length(); )
        {
            if (inText.charAt(i) == '(')
            {
                // Replace a four-character escape sequence with its mapped character
                if (inText.length() > (i + 3))
                {
                    String s = StringUtil.substring(inText, i, 4);
                    // outChar is a one-slot holder that tryGetValue fills on success. ch is
                    // appended only when success is true.
                    Object[] outChar = new Object[]{(char) 0};
                    boolean success = tables.charMap.tryGetValue(s, outChar);
                    char ch = CcittReader.unboxChar(outChar[0]);
                    if (success)
                    {
                        sb.append(ch);
                    }

                    // An escape that is not in the table is still skipped as four chars and adds
                    // nothing to the output.
                    i += 4;
                }
                else
                {
                    break;
                }
            }
            else
            {
                sb.append(inText.charAt(i));
                i++;
            }
        }

        return sb.toString();
    }

    protected static class ExtendedCharTable
    {
        /**
         * Keys are escape strings in the form "(" marker ")" letter, and values are the chars they
         * stand for.
         */
        public Dictionary<String, Character> charMap = null;

        public ExtendedCharTable()
        {
            charMap = new Dictionary<String, Character>();
            addMapping(charMap, (char) 0, "(%)U");
            addMapping(charMap, (char) 1, "($)A");
            addMapping(charMap, (char) 2, "($)B");
            addMapping(charMap, (char) 3, "($)C");
            addMapping(charMap, (char) 4, "($)D");
            addMapping(charMap, (char) 5, "($)E");
            addMapping(charMap, (char) 6, "($)F");
            addMapping(charMap, (char) 7, "($)G");
            addMapping(charMap, (char) 8, "($)H");
            addMapping(charMap, (char) 9, "($)I");
            addMapping(charMap, (char) 10, "($)J");
            addMapping(charMap, (char) 11, "($)K");
            addMapping(charMap, (char) 12, "($)L");
            addMapping(charMap, (char) 13, "($)M");
            addMapping(charMap, (char) 14, "($)N");
            addMapping(charMap, (char) 15, "($)O");
            addMapping(charMap, (char) 16, "($)P");
            addMapping(charMap, (char) 17, "($)Q");
            addMapping(charMap, (char) 18, "($)R");
            addMapping(charMap, (char) 19, "($)S");
            addMapping(charMap, (char) 20, "($)T");
            addMapping(charMap, (char) 21, "($)U");
            addMapping(charMap, (char) 22, "($)V");
            addMapping(charMap, (char) 23, "($)W");
            addMapping(charMap, (char) 24, "($)X");
            addMapping(charMap, (char) 25, "($)Y");
            addMapping(charMap, (char) 26, "($)Z");
            addMapping(charMap, (char) 27, "(%)A");
            addMapping(charMap, (char) 28, "(%)B");
            addMapping(charMap, (char) 29, "(%)C");
            addMapping(charMap, (char) 30, "(%)D");
            addMapping(charMap, (char) 31, "(%)E");

            addMapping(charMap, '!', "(/)A");
            addMapping(charMap, '"', "(/)B");
            addMapping(charMap, '#', "(/)C");
            addMapping(charMap, '$', "(/)D");
            addMapping(charMap, '%', "(/)E");
            addMapping(charMap, '&', "(/)F");
            addMapping(charMap, '\'', "(/)G");
            addMapping(charMap, '(', "(/)H");
            addMapping(charMap, ')', "(/)I");
            addMapping(charMap, '*', "(/)J");
            addMapping(charMap, '+', "(/)K");
            addMapping(charMap, ',', "(/)L");
            addMapping(charMap, '/', "(/)O");
            addMapping(charMap, ':', "(/)Z");
            addMapping(charMap, ';', "(%)F");
            addMapping(charMap, '<', "(%)G");
            addMapping(charMap, '=', "(%)H");
            addMapping(charMap, '>', "(%)I");
            addMapping(charMap, '?', "(%)J");
            addMapping(charMap, '@', "(%)V");
            addMapping(charMap, '[', "(%)K");
            addMapping(charMap, '\\', "(%)L");
            addMapping(charMap, ']', "(%)M");
            addMapping(charMap, '^', "(%)N");
            addMapping(charMap, '_', "(%)O");
            addMapping(charMap, '`', "(%)W");
            addMapping(charMap, 'a', "(+)A");
            addMapping(charMap, 'b', "(+)B");
            addMapping(charMap, 'c', "(+)C");
            addMapping(charMap, 'd', "(+)D");
            addMapping(charMap, 'e', "(+)E");
            addMapping(charMap, 'f', "(+)F");
            addMapping(charMap, 'g', "(+)G");
            addMapping(charMap, 'h', "(+)H");
            addMapping(charMap, 'i', "(+)I");
            addMapping(charMap, 'j', "(+)J");
            addMapping(charMap, 'k', "(+)K");
            addMapping(charMap, 'l', "(+)L");
            addMapping(charMap, 'm', "(+)M");
            addMapping(charMap, 'n', "(+)N");
            addMapping(charMap, 'o', "(+)O");
            addMapping(charMap, 'p', "(+)P");
            addMapping(charMap, 'q', "(+)Q");
            addMapping(charMap, 'r', "(+)R");
            addMapping(charMap, 's', "(+)S");
            addMapping(charMap, 't', "(+)T");
            addMapping(charMap, 'u', "(+)U");
            addMapping(charMap, 'v', "(+)V");
            addMapping(charMap, 'w', "(+)W");
            addMapping(charMap, 'x', "(+)X");
            addMapping(charMap, 'y', "(+)Y");
            addMapping(charMap, 'z', "(+)Z");
            addMapping(charMap, '{', "(%)P");
            addMapping(charMap, '|', "(%)Q");
            addMapping(charMap, '}', "(%)R");
            addMapping(charMap, '~', "(%)S");
            addMapping(charMap, (char) 127, "(%)T");


            // With the "(%)T" entry above, four different keys map to char 127.
            addMapping(charMap, (char) 127, "(%)X");
            addMapping(charMap, (char) 127, "(%)Y");
            addMapping(charMap, (char) 127, "(%)Z");
        }

        protected void addMapping(Dictionary<String, Character> table, char ch, String code)
        {
            // The escape code is the key and the char is the value, which is the direction that
            // expandEscapes looks them up.
            table.set(code, ch);
        }
    }

}
