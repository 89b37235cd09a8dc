/*
 * Reads values from a range of a string through one shared cursor: colors with fallbacks and a
 * trailing effect, identifiers, quoted or bare strings, numbers, percentages, lengths and
 * integers. The constructor fixes the range as start and end, and each read method moves pos
 * forward past the text it consumes. getPosition and setPosition expose the cursor relative to
 * start, so a caller can save a position and return to it. Most readers first skip characters at
 * or below space, and every loop tests pos against end before reading a character. Values must be
 * read in the order they appear, because each read starts where the previous one stopped.
 */
package com.aspose.slides.binary;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IColorFormat;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;

public class ValueParser
{
    /**
     * May be null, in which case the one-argument constructor makes the range empty and no
     * character is ever read.
     */
    private final String text;

    private final int start;

    /**
     * Exclusive bound, equal to start plus length.
     */
    private final int end;

    /**
     * Absolute index of the next unread character; it starts at start, and only setPosition can
     * move it backward.
     */
    private int pos;

    /**
     * The positions in this table drive both switch statements: parseColorWithFallbacks uses
     * indexes 0 to 22 as color names and readLength uses 25 to 30 as units. Entries with no case,
     * such as black and pt, reach the default or leave the value unchanged, so inserting or
     * reordering names shifts every case label.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames keywords =
        new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("rgb", "fill", "fillback", "line",
            "lineback", "lineorfill", "fillthenline", "black", "silver", "gray", "white",
            "maroon", "red", "purple", "fuchsia", "green", "lime", "olive", "yellow", "navy",
            "blue", "teal", "aqua", "pt", "", "px", "in", "cm", "mm", "em", "pc");

    public ValueParser(String text)
    {
        // A null text gives length 0, so start, end and pos are all 0 and every read sees end of
        // input.
        this(text, 0, text != null ? text.length() : 0);
    }

    public ValueParser(String text, int start, int length)
    {
        // start plus length must stay within text, because reads use these bounds directly with
        // charAt.
        this.text = text;
        this.start = start;
        this.end = (start + length);
        this.pos = start;
    }

    public int getPosition()
    {
        // The result is relative to start: with start 5 and pos 8 this returns 3.
        return pos - start;
    }

    public void setPosition(int value)
    {
        // Takes an offset relative to start, the inverse of getPosition, so a saved position can
        // be restored to read text again.
        pos = (start + value);
    }

    public void parseColor(IColorFormat ret)
    {
        // Every fallback is null, so the keywords fill, line and the others that copy a fallback
        // get preset 7.
        parseColorWithFallbacks(ret, null, null, null, null);
    }

    /**
     * Parses one color into ret in three stages: a '#' hex value or a name with optional
     * arguments, then an optional bracketed integer list, then an optional effect name with
     * arguments that changes ret. Empty or all-blank input leaves ret untouched. A fallback that
     * is null or has color type -1 counts as absent.
     */
    public void parseColorWithFallbacks(IColorFormat ret, IColorFormat fill, IColorFormat fillback, IColorFormat line, IColorFormat linebk)
    {
        while (pos < end && text.charAt(pos) <= ' ')
            pos += 1;
        if (pos >= end)
        {
            return;
        }

        if (text.charAt(pos) == '#')
        {
            ret.setColorType(0);
            pos += 1;
            int colorStart = pos;
            // Only ASCII hex digits are consumed, and the run stops at the first other character.
            while (pos < end && (text.charAt(pos) >= '0' && text.charAt(pos) <= '9' || text.charAt(pos) >= 'a'
                && text.charAt(pos) <= 'f' || text.charAt(pos) >= 'A' && text.charAt(pos) <= 'F'))
            {
                pos += 1;
            }

            // Three or fewer digits are shorthand and each nibble is doubled, so #f80 gives val
            // 0xF80 and R 255, G 136, B 0.
            if (pos - colorStart <= 3)
            {
                int val = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseInt(StringHelper.substring(text, colorStart, pos - colorStart), 16);
                int rv = (val & 0xF00) >> 8;
                ret.setR((byte)(rv * 16 + rv));
                int gv = (val & 0xF0) >> 4;
                ret.setG((byte)(gv * 16 + gv));
                int bv = (val & 0xF);
                ret.setB((byte)(bv * 16 + bv));
            }
            else if (pos - colorStart <= 6)
            {
                // Four to six digits are read as 0xRRGGBB, and the OR forces alpha to 0xFF, so
                // #00ff00 becomes opaque green and #1234 is read as 0x001234.
                long val = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseUInt(StringHelper.substring(text, colorStart, pos - colorStart), 16);
                ret.setColor(
                    com.aspose.slides.internal.system.drawing.ColorValue.toJavaColor(
                        com.aspose.slides.internal.system.drawing.ColorValue.fromArgb((int)((0xFF000000L | (val & 0xFFFFFFFFL))))
                            .copy()));
            }
            else
            {
                // More than six digits give R, G and B of 0; all the digits have still been
                // consumed.
                ret.setR((byte)0);
                ret.setG((byte)0);
                ret.setB((byte)0);
            }
        }
        else
        {
            // Names are lowercased with the invariant culture, so RED and Red both match red in
            // any locale; the name stops at '(' because parentheses are not identifier characters.
            String name = StringHelper.toLower(readIdentifier(), com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture());
            // Arguments are the comma-separated text inside parentheses after the name; readArgs
            // leaves the cursor on the closing parenthesis.
            String[] args = readArgs();

            // Read color
            switch(keywords.indexOf(name))
            {
                case 0 /*rgb*/:
                    ret.setColorType(0);
                    // Each component is parsed as a byte from its argument and masked to 0..255; a
                    // missing argument gives 0, so rgb(10,20) yields B 0.
                    ret.setR((byte)((args.length >= 1) ? (ValueFactory.parseByte(args[0]) & 0xFF) : 0));
                    ret.setG((byte)((args.length >= 2) ? (ValueFactory.parseByte(args[1]) & 0xFF) : 0));
                    ret.setB((byte)((args.length >= 3) ? (ValueFactory.parseByte(args[2]) & 0xFF) : 0));
                    break;
                case 1 /*fill*/:
                    // A fallback is used only if it is non-null and its color type is not -1;
                    // otherwise preset 7 applies, the same as in the default case.
                    if (fill == null || fill.getColorType() == -1)
                    {
                        ret.setPresetColor(7);
                    }
                    else
                    {
                        ret.copyFrom(fill);
                    }

                    break;
                case 2 /*fillback*/:
                    if (fillback == null || fillback.getColorType() == -1)
                    {
                        ret.setPresetColor(7);
                    }
                    else
                    {
                        ret.copyFrom(fillback);
                    }

                    break;
                case 3 /*line*/:
                    if (line == null || line.getColorType() == -1)
                    {
                        ret.setPresetColor(7);
                    }
                    else
                    {
                        ret.copyFrom(line);
                    }

                    break;
                case 4 /*lineback*/:
                    if (linebk == null || linebk.getColorType() == -1)
                    {
                        ret.setPresetColor(7);
                    }
                    else
                    {
                        ret.copyFrom(linebk);
                    }

                    break;
                case 5 /*lineorfill*/:
                    // lineorfill tries line first, then fill, then preset 7.
                    if (line == null || line.getColorType() == -1)
                    {
                        if (fill == null || fill.getColorType() == -1)
                        {
                            ret.setPresetColor(7);
                        }
                        else
                        {
                            ret.copyFrom(fill);
                        }
                    }
                    else
                    {
                        ret.copyFrom(line);
                    }

                    break;
                case 6 /*fillthenline*/:
                    // fillthenline reverses that order: fill, then line, then preset 7.
                    if (fill == null || fill.getColorType() == -1)
                    {
                        if (line == null || line.getColorType() == -1)
                        {
                            ret.setPresetColor(7);
                        }
                        else
                        {
                            ret.copyFrom(line);
                        }
                    }
                    else
                    {
                        ret.copyFrom(fill);
                    }

                    break;
                // Each named color maps to a fixed preset code; black, at keyword index 7, has no
                // case of its own and goes to the default.
                case 8 /*silver*/:
                    ret.setPresetColor(122);
                    break;
                case 9 /*gray*/:
                    ret.setPresetColor(50);
                    break;
                case 10 /*white*/:
                    ret.setPresetColor(136);
                    break;
                case 11 /*maroon*/:
                    ret.setPresetColor(80);
                    break;
                case 12 /*red*/:
                    ret.setPresetColor(113);
                    break;
                case 13 /*purple*/:
                    ret.setPresetColor(112);
                    break;
                case 14 /*fuchsia*/:
                    ret.setPresetColor(45);
                    break;
                case 15 /*green*/:
                    ret.setPresetColor(51);
                    break;
                case 16 /*lime*/:
                    ret.setPresetColor(76);
                    break;
                case 17 /*olive*/:
                    ret.setPresetColor(97);
                    break;
                case 18 /*yellow*/:
                    ret.setPresetColor(138);
                    break;
                case 19 /*navy*/:
                    ret.setPresetColor(95);
                    break;
                case 20 /*blue*/:
                    ret.setPresetColor(9);
                    break;
                case 21 /*teal*/:
                    ret.setPresetColor(130);
                    break;
                case 22 /*aqua*/:
                    ret.setPresetColor(2);
                    break;
                // Unknown names, an empty name and black all land here.
                default:
                    ret.setPresetColor(7);
                    break;
            }
        }

        // An optional bracketed integer list after the color is parsed only to move the cursor
        // past it; the returned array is discarded.
        readIntArray();
        // Any text still left is read as an effect name with optional arguments.
        if (pos < end)
        {
            String colorEffect = StringHelper.toLower(readIdentifier(), com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture());
            String[] args = readArgs();
            // readArgs returns null when there are no parentheses; the empty array lets each
            // effect branch use its default.
            if (args == null)
            {
                args = new String[0];
            }
            // An empty name, as when the next character is not an identifier character, applies no
            // effect, and unknown names are ignored.
            if (colorEffect.length() > 0)
            {
                if ("darken".equals(colorEffect))
                {
                    // The amount defaults to 0.6; an argument is read on a 0..255 scale and
                    // clamped to 0..1, so darken(51) gives 0.2.
                    float val = (float)0.6;
                    if (args.length > 0)
                    {
                        val = Utilities.clampFloat(ValueFactory.parseInt(args[0]) / 255.0f, 0, 1);
                    }

                    // The effect is queued on the color's transform list under code 1 rather than
                    // applied to the RGB values here.
                    ret.getColorTransform().add(1, val);
                }
                else if ("lighten".equals(colorEffect))
                {
                    float val = (float)0.6;
                    if (args.length > 0)
                    {
                        val = Utilities.clampFloat(ValueFactory.parseInt(args[0]) / 255.0f, 0, 1);
                    }

                    // lighten queues code 0 and follows the same amount rules as darken.
                    ret.getColorTransform().add(0, val);
                }
                else if ("add".equals(colorEffect))
                {
                    float val = (float)0.6;
                    if (args.length > 0)
                    {
                        val = Utilities.clampFloat(ValueFactory.parseInt(args[0]) / 255.0f, 0, 1);
                    }

                    // The single amount is queued three times, under codes 18, 21 and 24.
                    ret.getColorTransform().add(18, val);
                    ret.getColorTransform().add(21, val);
                    ret.getColorTransform().add(24, val);
                }
                else if ("subtract".equals(colorEffect))
                {
                    float val = (float)0.6;
                    if (args.length > 0)
                    {
                        val = Utilities.clampFloat(ValueFactory.parseInt(args[0]) / 255.0f, 0, 1);
                    }

                    // subtract follows the same amount rules and queues the same three codes, 18,
                    // 21 and 24.
                    ret.getColorTransform().add(18, val);
                    ret.getColorTransform().add(21, val);
                    ret.getColorTransform().add(24, val);
                }
                else if ("reversesubtract".equals(colorEffect))
                {
                    // The reference value defaults to 255 and is clamped to 0..255; each channel
                    // becomes val minus that channel, so with 255 a red of 200 becomes 55.
                    int val = 255;
                    if (args.length > 0)
                    {
                        val = Utilities.clampInt(ValueFactory.parseInt(args[0]), 0, 255);
                    }

                    // Unlike the queued effects, this one rewrites ret's RGB immediately, reading
                    // the current color back through getColor.
                    com.aspose.slides.internal.system.drawing.ColorValue refColor =
                        com.aspose.slides.internal.system.drawing.ColorValue.fromJavaColor(ret.getColor());
                    ret.setColor(
                        com.aspose.slides.internal.system.drawing.ColorValue.toJavaColor(
                            com.aspose.slides.internal.system.drawing.ColorValue.fromRgb(
                                    val - (refColor.getR() & 0xFF), val - (refColor.getG() & 0xFF),
                                    val -
                                        (refColor.getB() & 0xFF))
                                .copy()));
                }
                else if ("blackwhite".equals(colorEffect))
                {
                    // The threshold defaults to 128; each channel below it becomes 0 and the rest
                    // become 255, so (100, 128, 200) becomes (0, 255, 255).
                    int val = 128;
                    if (args.length > 0)
                    {
                        val = Utilities.clampInt(ValueFactory.parseInt(args[0]), 0, 255);
                    }

                    com.aspose.slides.internal.system.drawing.ColorValue refColor =
                        com.aspose.slides.internal.system.drawing.ColorValue.fromJavaColor(ret.getColor());
                    ret.setColor(
                        com.aspose.slides.internal.system.drawing.ColorValue.toJavaColor(
                            com.aspose.slides.internal.system.drawing.ColorValue.fromRgb(
                                    (refColor.getR() & 0xFF) < val ? 0 : 0xFF,
                                    (refColor.getG() & 0xFF) < val ? 0 : 0xFF,
                                    (refColor.getB() & 0xFF) < val ? 0 : 0xFF)
                                .copy()));
                }
                else if ("gray".equals(colorEffect))
                {
                    // gray and invert take no arguments and only queue transform codes 4 and 3.
                    ret.getColorTransform().add(4);
                }
                else if ("invert".equals(colorEffect))
                {
                    ret.getColorTransform().add(3);
                }
                else if ("invert128".equals(colorEffect))
                {
                    // Each channel is shifted by 128 with wrap-around, so 30 becomes 158 and 200
                    // becomes 72.
                    com.aspose.slides.internal.system.drawing.ColorValue refColor =
                        com.aspose.slides.internal.system.drawing.ColorValue.fromJavaColor(ret.getColor());
                    ret.setColor(
                        com.aspose.slides.internal.system.drawing.ColorValue.toJavaColor(
                            com.aspose.slides.internal.system.drawing.ColorValue.fromRgb(
                                    (refColor.getR() & 0xFF) < 128 ? (int)((refColor.getR() & 0xFF) + 128)
                                        : (int)((refColor.getR() & 0xFF) - 128),
                                    (refColor.getG() & 0xFF) < 128 ? (int)((refColor.getG() & 0xFF) + 128)
                                        : (int)((refColor.getG() & 0xFF) - 128),
                                    (refColor.getB() & 0xFF) < 128 ? (int)((refColor.getB() & 0xFF) + 128)
                                        : (int)((refColor.getB() & 0xFF) - 128))
                                .copy()));
                }
            }
        }
    }

    /**
     * Skips leading blanks, then consumes ASCII letters, digits and underscores. If the next
     * character is not one of these, it returns an empty string without consuming that character,
     * which is how callers tell that no name is present.
     */
    public String readIdentifier()
    {
        while (pos < end && text.charAt(pos) <= ' ')
            pos += 1;
        int startPos = pos;
        while (pos < end && (text.charAt(pos) >= 'A' && text.charAt(pos) <= 'Z' || text.charAt(pos) >= 'a'
            && text.charAt(pos) <= 'z' || text.charAt(pos) >= '0' && text.charAt(pos) <= '9' || text.charAt(pos) == '_'))
        {
            pos += 1;
        }

        return StringHelper.substring(text, startPos, pos - startPos);
    }

    /**
     * A quoted string runs to the matching quote, or to end if that quote never comes. The
     * backslash is kept in the result, so 'a\'b' returns a\'b, and the cursor is left on the
     * closing quote rather than after it. A bare string uses the identifier character set, and end
     * of input returns an empty string.
     */
    public String readString()
    {
        while (pos < end && text.charAt(pos) <= ' ')
            pos += 1;
        if (pos < end)
        {
            if (text.charAt(pos) == '\'' || text.charAt(pos) == '"')
            {
                char quote = text.charAt(pos);
                pos += 1;
                int startPos = pos;
                boolean slash = false;
                while (pos < end && (text.charAt(pos) != quote || slash))
                {
                    // slash is true only right after an unescaped backslash, so a doubled
                    // backslash does not escape the quote that follows.
                    slash = !slash && text.charAt(pos) == '\\';
                    pos += 1;
                }

                return StringHelper.substring(text, startPos, pos - startPos);
            }
            else
            {
                int startPos = pos;
                while (pos < end && (text.charAt(pos) >= 'A' && text.charAt(pos) <= 'Z' || text.charAt(pos) >= 'a'
                    && text.charAt(pos) <= 'z' || text.charAt(pos) >= '0' && text.charAt(pos) <= '9' || text.charAt(pos) == '_'))
                {
                    pos += 1;
                }

                return StringHelper.substring(text, startPos, pos - startPos);
            }
        }
        else
        {
            return "";
        }
    }

    /**
     * Reads an unsigned decimal with an optional suffix: f divides the integer part by 65536, %
     * divides by 100, and input with no digits and no '.' gives NaN. Signs and exponents are not
     * accepted.
     */
    public float readNumber()
    {
        while (pos < end && text.charAt(pos) <= ' ')
            pos += 1;
        int startPos = pos;
        int i = 0;
        double f = (double)0.0;
        while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
        {
            // Digits accumulate in an int; 48 is the character code of '0'.
            i = i * 10 + text.charAt(pos++) - 48;
        }

        if (pos < end)
        {
            // The f suffix is checked only right after the integer digits, so 65536f gives 1.0 and
            // 32768f gives 0.5, while 1.5f returns 1.5 and leaves the cursor on the f.
            if (startPos < pos && (text.charAt(pos) == 'f' || text.charAt(pos) == 'F'))
            {
                pos += 1;
                return i / (float)65536.0;
            }

            if (text.charAt(pos) == '.')
            {
                pos += 1;
                // Each fractional digit is weighted by e, which starts at one tenth and shrinks
                // tenfold per digit, so 1.25 gives 1 plus 0.2 plus 0.05.
                double e = (double)0.1f;
                while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
                {
                    f += e * (text.charAt(pos++) - 48);
                    e /= 10.0;
                }
            }
        }

        // A percent sign after the number scales it, so 50% gives 0.5 and 12.5% gives 0.125.
        if (startPos < pos && pos < end && text.charAt(pos) == '%')
        {
            pos += 1;
            return (float)((i + f) / 100.0);
        }
        // NaN is returned only when nothing was consumed; a lone '.' is consumed and yields 0.
        if (pos == startPos)
        {
            return Float.NaN;
        }

        return (float)(i + f);
    }

    /**
     * Returns the comma-separated items inside parentheses, each trimmed of surrounding blanks, or
     * null if the next non-blank character is not '('. Each pass steps over the '(' or ',' before
     * reading an item, so (a, b ) gives a and b, and () gives one empty item. The cursor stops on
     * ')', or at end if the parenthesis never closes.
     */
    private String[] readArgs()
    {
        while (pos < end && text.charAt(pos) <= ' ')
            pos += 1;

        if (pos < end && text.charAt(pos) == '(')
        {
            List<String> args = new List<String>();
            while (pos < end && text.charAt(pos) != ')')
            {
                pos += 1;
                while (pos < end && text.charAt(pos) <= ' ')
                    pos += 1;

                int startPos = pos;
                while (pos < end && text.charAt(pos) != ',' && text.charAt(pos) != ')')
                {
                    pos += 1;
                }

                int endPos = pos;
                // Trailing blanks are trimmed by moving endPos back; leading blanks were already
                // skipped above.
                while (startPos < endPos && text.charAt(endPos - 1) <= ' ')
                {
                    endPos--;
                }

                args.addItem(StringHelper.substring(text, startPos, endPos - startPos));
            }

            return args.toArray(new String[0]);
        }

        return null;
    }

    /**
     * Scans the same way as readArgs but with square brackets, and parses each item as an int, so
     * [1, 2] gives {1, 2}. The cursor stops on ']', and null means the next non-blank character
     * was not '['.
     */
    private int[] readIntArray()
    {
        while (pos < end && text.charAt(pos) <= ' ')
            pos += 1;

        if (pos < end && text.charAt(pos) == '[')
        {
            ArrayList ints = new ArrayList();
            while (pos < end && text.charAt(pos) != ']')
            {
                pos += 1;
                while (pos < end && text.charAt(pos) <= ' ')
                    pos += 1;
                int startPos = pos;
                while (pos < end && text.charAt(pos) != ',' && text.charAt(pos) != ']')
                {
                    pos += 1;
                }

                int endPos = pos;
                while (startPos < endPos && text.charAt(endPos - 1) <= ' ')
                {
                    endPos--;
                }

                ints.addItem(IntConverter.parse(StringHelper.substring(text, startPos, endPos - startPos)));
            }

            // Items are collected in an untyped list and unboxed into the array in order.
            int[] ret = new int[ints.size()];
            for (int i = 0; i < ret.length; ++i)
            {
                ret[i] = (Integer) ints.get_Item(i);
            }

            return ret;
        }

        return null;
    }

    /**
     * Returns the next char without advancing. Returns '\uFFFF' at end.
     */
    public char peekChar()
    {
        return pos < end ? text.charAt(pos) : '\uFFFF';
    }

    /**
     * Returns remaining character count.
     */
    public int remaining()
    {
        // Counts from the absolute cursor, so the result equals length minus getPosition().
        return end - pos;
    }

    /**
     * Reads the next char and advances. Returns '\uFFFF' at end.
     */
    public char readChar()
    {
        // Unlike peekChar this advances pos, but never past end.
        return pos < end ? text.charAt(pos++) : '\uFFFF';
    }

    /**
     * Skips whitespace characters (<= ' ').
     */
    public void skipWhitespace()
    {
        while (pos < end && text.charAt(pos) <= ' ')
        {
            pos++;
        }
    }

    /**
     * Returns the current char without advancing. Returns '\uFFFF' at end.
     */
    public char currentChar()
    {
        return pos < end ? text.charAt(pos) : '\uFFFF';
    }

    /**
     * Reads a coordinate value, throws ApplicationException if NaN.
     */
    public float readCoordinate()
    {
        // readLength converts the number to points by its unit, so 1in gives 72; NaN comes back
        // only when the input ends or when no number follows an optional sign.
        float f = readLength(Float.NaN);
        if (FloatUtil.isNaN(f))
        {
            throw new ApplicationException("Can't parse coordinate.");
        }
        return f;
    }

    /**
     * Reads a required percentage value, throws ApplicationException if NaN.
     */
    public float readPercentage()
    {
        // readPercentOrDefault requires '%' to be the last non-blank text in the range, so a
        // percentage followed by more text also throws.
        float f = readPercentOrDefault(Float.NaN);
        if (FloatUtil.isNaN(f))
        {
            throw new ApplicationException("Can't parse percentage.");
        }
        return f;
    }

    /**
     * Reads a signed number that must be followed only by '%'.
     * Returns NaN at end of input and defaultValue if the '%' is missing.
     */
    public float readPercentOrDefault(float defaultValue)
    {
        while (pos < end && text.charAt(pos) <= ' ')
        {
            pos++;
        }

        if (pos >= end)
        {
            return Float.NaN;
        }

        float a = 0;
        int sign = 1;
        // Blanks are allowed after a sign, so - 12% reads as -12.
        if (text.charAt(pos) == '-')
        {
            pos++;
            sign = -1;
            while (pos < end && text.charAt(pos) <= ' ')
            {
                pos++;
            }
        }
        else if (text.charAt(pos) == '+')
        {
            pos++;
            while (pos < end && text.charAt(pos) <= ' ')
            {
                pos++;
            }
        }

        if (pos >= end)
        {
            return defaultValue;
        }

        while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
        {
            a = a * 10.0f + text.charAt(pos++) - 48.0f;
        }

        if (pos < end && text.charAt(pos) == '.')
        {
            pos++;
            float e = 0.1f;
            while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
            {
                a += e * (text.charAt(pos++) - 48);
                e /= 10.0f;
            }
        }

        // The value is not divided by 100, so 12.5% returns 12.5. The rest of the whole range,
        // with trailing blanks trimmed, must be exactly '%', so 12.5 % and 12.5%x both give
        // defaultValue; the cursor stays right after the digits in every case.
        float ret = a * sign;
        int rEnd = end;
        while (rEnd > pos && text.charAt(rEnd - 1) <= ' ')
        {
            rEnd--;
        }

        String s = pos < end ? StringHelper.substring(text, pos, rEnd - pos) : "";
        if (!"%".equals(s))
        {
            return defaultValue;
        }
        return ret;
    }

    /**
     * Reads a signed float.
     * Returns NaN at end of input and defaultValue if no number follows the optional sign.
     */
    public float readFloatOrDefault(float defaultValue)
    {
        while (pos < end && text.charAt(pos) <= ' ')
        {
            pos++;
        }

        if (pos >= end)
        {
            return Float.NaN;
        }

        float a = 0;
        int sign = 1;
        if (text.charAt(pos) == '-')
        {
            pos++;
            sign = -1;
            while (pos < end && text.charAt(pos) <= ' ')
            {
                pos++;
            }
        }
        else if (text.charAt(pos) == '+')
        {
            pos++;
            while (pos < end && text.charAt(pos) <= ' ')
            {
                pos++;
            }
        }

        if (pos >= end)
        {
            return defaultValue;
        }

        // A digit or '.' must start the number; otherwise defaultValue is returned with the cursor
        // just after the sign, so +x gives defaultValue and .5 gives 0.5.
        if (!((text.charAt(pos) >= '0' && text.charAt(pos) <= '9') || text.charAt(pos) == '.'))
        {
            return defaultValue;
        }

        while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
        {
            a = a * 10.0f + text.charAt(pos++) - 48.0f;
        }

        if (pos < end && text.charAt(pos) == '.')
        {
            pos++;
            float e = 0.1f;
            while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
            {
                a += e * (text.charAt(pos++) - 48);
                e /= 10.0f;
            }
        }
        // There is no exponent or suffix handling; the cursor stops at the first character after
        // the digits, where readLength looks for a unit.
        return a * sign;
    }

    /**
     * Reads a number and optional unit (pt, in, cm, mm, px, em, pc) as a length value.
     */
    public float readLength(float defaultValue)
    {
        // NaN from empty or non-numeric input is returned directly, and the unit lookup is
        // skipped.
        float f = readFloatOrDefault(Float.NaN);
        if (FloatUtil.isNaN(f))
        {
            return f;
        }
        // readIdentifier skips blanks first, so both 12pt and 12 pt read the unit.
        String units = readIdentifier();
        // Values are converted to points: 96px becomes 72, 2.54cm becomes 72, and pc multiplies by
        // 12. Units with no case, pt included, and unknown units leave the number as read.
        switch (keywords.indexOf(units))
        {
            case 25 /*px*/:
                f = f * 72.0f / 96.0f;
                break;
            case 26 /*in*/:
                f = f * 72.0f;
                break;
            case 27 /*cm*/:
                f = f * 72.0f / 2.54f;
                break;
            case 28 /*mm*/:
                f = f * 72.0f / 25.4f;
                break;
            case 29 /*em*/:
                // em uses a fixed ratio, so 90em becomes 72 points.
                f = f * 72.0f / 90.0f;
                break;
            case 30 /*pc*/:
                f = f * 12.0f;
                break;
        }

        return f;
    }

    /**
     * Reads an integer, returning defaultValue if no digits are found.
     */
    public int readIntOrDefault(int defaultValue)
    {
        while (pos < end && text.charAt(pos) <= ' ')
        {
            pos++;
        }

        int a = 0;
        int sign = 1;
        if (pos >= end)
        {
            return defaultValue;
        }

        if (text.charAt(pos) == '-')
        {
            pos++;
            sign = -1;
            while (pos < end && text.charAt(pos) <= ' ')
            {
                pos++;
            }
        }
        else if (text.charAt(pos) == '+')
        {
            pos++;
            while (pos < end && text.charAt(pos) <= ' ')
            {
                pos++;
            }
        }

        // defaultValue is returned only when the range ends before a digit could start, so - alone
        // gives defaultValue. A non-digit after the optional sign gives 0, with the cursor left on
        // that character, so abc returns 0.
        if (pos >= end)
        {
            return defaultValue;
        }

        while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
        {
            // There is no fractional part, so 12.7 returns 12 with the cursor on the '.'.
            a = a * 10 + text.charAt(pos++) - 48;
        }

        return a * sign;
    }
}
