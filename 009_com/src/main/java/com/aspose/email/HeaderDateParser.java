/*
 * Parses a free-form date header into a date-time and applies its zone offset. The text is turned
 * into bytes, then read token by token. Digit runs fill successive slots for day, year, hour,
 * minute, second and zone, and the month slot takes a month name. Alphabetic tokens before the day
 * are skipped, and after the minutes they are read as AM/PM or a zone name. Punctuation is
 * remembered so that a colon or minus sign changes how the next number is read. The result is
 * range-checked, and anything unparsable or out of range falls back to g.dRe.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.x;

class HeaderDateParser {
    /**
     * Maps ASCII a–z to A–Z and leaves every other byte unchanged.
     */
    private static byte toUpper(byte ch) {
        return (ch & 0xff) >= 97 && (ch & 0xff) <= 122 ? (byte)((ch & 0xff) - 97 + 65) : (byte)(ch & 0xff);
    }

    /**
     * Reads at most three letters of a month name, and len stops it early. E.g. "JUN" takes J,
     * then U, then N (not L), giving 6. "A" alone or "AP" gives 4, "AU" gives 8, "MA" gives 3 and
     * "MAY" gives 5. Unknown first letters give 1. Requires len of at least 1, since the first
     * byte is always read.
     */
    private static int parseMonth(byte[] bytes, int index, int len) {
        int result;
        switch (toUpper(bytes[index++])) {
            case 65:
                if (--len == 0) {
                    result = 4;
                    break;
                }

                byte next = toUpper(bytes[index++]);
                switch (next) {
                    case 85:
                        result = 8;
                        break;
                    default:
                        result = 4;
                        break;
                }
                break;
            case 68:
                result = 12;
                break;
            case 70:
                result = 2;
                break;
            case 74:
                if (--len == 0) {
                    result = 1;
                    break;
                }

                next = toUpper(bytes[index++]);

                switch (next) {
                    case 85:
                        if (--len == 0) {
                            result = 6;
                            break;
                        }

                        next = toUpper(bytes[index++]);
                        switch (next) {
                            case 76:
                                result = 7;
                                break;
                            default:
                                result = 6;
                                break;
                        }
                        break;
                    default:
                        result = 1;
                        break;
                }
                break;
            case 77:
                if (--len == 0) {
                    result = 3;
                    break;
                }

                next = toUpper(bytes[index++]);
                switch (next) {
                    case 65:
                        if (--len == 0) {
                            result = 3;
                            break;
                        }

                        next = toUpper(bytes[index++]);
                        switch (next) {
                            case 89:
                                result = 5;
                                break;
                            default:
                                result = 3;
                                break;
                        }

                        break;
                    default:
                        result = 3;
                        break;
                }
                break;
            case 78:
                result = 11;
                break;
            case 79:
                result = 10;
                break;
            case 83:
                result = 9;
                break;
            default:
                result = 1;
        }
        return result;
    }

    /**
     * Maps zone abbreviations to hhmm offsets by their first one or two letters, e.g. "EST" gives
     * -500 and "EDT" gives -400. "G", "U" and unknown letters give 0, and J or K give 900.
     * Requires len of at least 1.
     */
    private static int parseZone(byte[] bytes, int index, int len) {
        int result;
        switch (toUpper(bytes[index++])) {
            case 67:
                if (--len == 0)
                    result = -600;
                else {
                    byte next = toUpper(bytes[index++]);
                    switch (next) {
                        case 68:
                            result = -500;
                            break;
                        default:
                            result = -600;
                            break;
                    }
                }
                break;
            case 69:
                if (--len == 0)
                    result = -500;
                else {
                    byte next = toUpper(bytes[index++]);
                    switch (next) {
                        case 68:
                            result = -400;
                            break;
                        default:
                            result = -500;
                            break;
                    }
                }
                break;
            case 71:
                result = 0;
                break;
            case 74:
                result = 900;
                break;
            case 75:
                result = 900;
                break;
            case 77:
                if (--len == 0)
                    result = -700;
                else {
                    byte next = toUpper(bytes[index++]);
                    switch (next) {
                        case 68:
                            result = -600;
                            break;
                        default:
                            result = -700;
                            break;
                    }
                }
                break;
            case 80:
                if (--len == 0)
                    result = -800;
                else {
                    byte next = toUpper(bytes[index++]);
                    switch (next) {
                        case 68:
                            result = -700;
                            break;
                        default:
                            result = -800;
                            break;
                    }
                }
                break;
            case 85:
                result = 0;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * A null date is parsed as empty input and yields g.dRe.
     */
    static g parse(String date) {
        g dt = new g();
        x ts = new x();
        byte[] bytes;

        if (date != null)
            bytes = l.n().c(date);
        else
            bytes = new byte[0];

        ByteString dateString = new ByteString(bytes, 0, bytes.length);
        // parseInto receives one-element arrays so that it can hand back new objects. The results
        // are then moved into dt and ts, and only dt is returned.
        g[] dtRef = new g[] { dt };
        x[] tsRef = new x[] { ts };
        parseInto(dateString, dtRef, tsRef);
        dtRef[0].F(dt);
        tsRef[0].i(ts);
        return dt;
    }

    // parts: 1 day, 2 month, 3 year, 4 hour, 5 minute, 6 second, 7 zone offset
    private static void parseInto(ByteString dateLine, g[] result, x[] utcOffset) {
        ByteString tmp = new ByteString();
        ByteReader buffer = new ByteReader(dateLine);
        ByteToken token;
        int len, part = 0;
        // Slot 0 is never written, because part is moved to 1 before the first value is stored.
        int[] parts = new int[8];

        byte prev = (byte) ' ';
        while (part != 8) {
            buffer.skipWhiteSpace(false, tmp);
            byte ch = buffer.read();
            // A zero byte ends the scan, as does the end of input.
            if (ch == 0) {
                break;
            } else if (ByteClass.isAtomChar(ch) && ch != '-' && ch != '+') {
                if (ByteClass.isDigit(ch)) {
                    if (part == 0)
                        part = 1;
                    // A number reached in the seconds slot without a preceding colon is a numeric
                    // zone, e.g. "11:05 -0500" has no seconds, so 0500 goes to slot 7.
                    if (part == 6 && prev != ':')
                        part = 7;
                    len = 0;
                    do {
                        len++;
                        parts[part] *= 10;
                        parts[part] += (ch & 0xff) - '0';
                        ch = buffer.read();
                    } while (ch != 0 && ByteClass.isDigit(ch));
                    if (ch != 0) {
                        buffer.unread();
                    }
                    // Two-digit years pivot at 30: "08" becomes 2008 and "95" becomes 1995.
                    if (part == 3 && len <= 2) {
                        parts[part] += parts[part] < 30 ? 2000 : 1900;
                    }

                    // A two-digit zone counts as whole hours, so "+05" becomes 500.
                    if (part == 7 && len <= 2) {
                        parts[part] *= 100;
                    }

                    if (part == 7 && prev == '-') {
                        parts[part] = -parts[part];
                    }
                    // Each number moves on to the next slot, so the numbers are expected in day,
                    // year, hour, minute, second order.
                    part++;
                } else if (ByteClass.isAlpha(ch)) {
                    buffer.unread();
                    token = buffer.readAtom();
                    if (part == 0) {
                        part = 1;
                    } else if (part == 2) {
                        // A month name only counts right after the day; after it, the next number
                        // goes to the year slot.
                        parts[part] = parseMonth(token.getBytes(), token.getOffset(), token.getLength());
                        part = 3;
                    } else if (part >= 6) {
                        // "AM" turns hour 12 into 0 and "PM" adds 12 to hours below 12. Both move
                        // to the zone slot so that a following numeric zone still fits.
                        if (token.getLength() == 2 && (65 == toUpper(token.byteAt(0)) && 77 == toUpper(token.byteAt(1)))) {
                            if (parts[4] == 12)
                                parts[4] = 0;
                            part = 7;
                        } else if (token.getLength() == 2 && (80 == toUpper(token.byteAt(0)) && 77 == toUpper(token.byteAt(1)))) {
                            if (parts[4] < 12)
                                parts[4] += 12;
                            part = 7;
                        } else {
                            // A zone name ends the scan by setting part to 8.
                            parts[7] = parseZone(token.getBytes(), token.getOffset(), token.getLength());
                            part = 8;
                        }
                    }
                }
                // prev is reset after each token, so only punctuation right before a number
                // affects it.
                prev = (byte) ' ';
            } else {
                prev = ch;
                buffer.skipWhiteSpace(false, tmp);
            }
        }
        if (part > 3) {
            int year = parts[3];
            int month = parts[2];
            int day = parts[1];
            int hour = parts[4];
            int min = parts[5];
            int sec = parts[6];

            // A leap second at 23:59:60 is clamped to 59 so that validation passes.
            if (hour == 23 && min == 59 && sec == 60)
                sec = 59;

            // Years must fall between 1900 and 9999, hours, minutes and seconds must be in clock
            // range, and the day is bounded by g.bZ(year, month).
            if ((year >= 1900 && year <= 9999) && (month >= 1 && month <= 12) && (day >= 1 && day <= g.bZ(year, month)) && (hour >= 0 && hour < 24) && (min >= 0 && min < 60) && (sec >= 0 && sec < 60)) {
                try {
                    result[0] = new g(year, month, day, hour, min, sec, 0, 1L);
                } catch (d e) {
                    g.dRe.F(result[0]);
                }
            } else {
                g.dRe.F(result[0]);
            }
        } else {
            g.dRe.F(result[0]);
        }

        // The offset is split into hours and minutes, e.g. -0500 gives -5 and 0. Out-of-range
        // parts fall back to 0.
        if (part == 8 && g.b(result[0], g.dRe)) {
            int hd = parts[7]/100;
            int md = parts[7]%100;
            if(hd > 99 || hd < -99){
                hd = 0;
                md = 0;
            }
            if (md > 59 || md < -59){
                md = 0;
            }

            utcOffset[0] = new x(hd,md,0);

            // If the comparison of bAN values fails, both the result and the offset are reset to
            // their defaults.
            if (result[0].bAN() >= utcOffset[0].bAN()) {
                  g.b(result[0], utcOffset[0]).F(result[0]);
             }
            else {
                g.dRe.F(result[0]);
                x.dRm.i(utcOffset[0]);
            }
        } else {
            x.dRm.i(utcOffset[0]);
        }
    }
}
