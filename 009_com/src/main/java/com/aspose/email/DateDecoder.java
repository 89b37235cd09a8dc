/*
 * Decodes an 8-byte timestamp into a date-time. The integer at offset 4 carries a day number in
 * its low 24 bits, which the Julian-day arithmetic turns into year, month and day. The integer at
 * offset 0 carries the time of day in hundredths of a second, and any other input length yields
 * g.dRe.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.d;
import com.belvovio.parser.internal.c.a.e.system.g;

class DateDecoder {
    static g decode(byte[] value) {
        g parsed;

        if (value.length == 8) {
            int yearAndMonth = d.am(value, 4);
            int timeInHunderedth = d.am(value, 0);

            // Julian day number to calendar date
            int tmpA, tmpB, tmpC, tmpD, tmpE;
            // Only the low 24 bits are used, so the top byte of that integer is ignored.
            tmpA = ((yearAndMonth) & 0x00FFFFFF);
            tmpA += 32044;
            tmpB = (4 * tmpA + 3) / 146097;
            tmpC = tmpA - (146097 * tmpB) / 4;
            tmpD = (4 * tmpC + 3) / 1461;
            tmpE = tmpC - (1461 * tmpD) / 4;
            tmpC = (5 * tmpE + 2) / 153;
            int day = tmpE - (153 * tmpC + 2) / 5 + 1;
            int month = tmpC + 3 - 12 * (tmpC / 10);
            int year = 100 * tmpB + tmpD - 4800 + (tmpC / 10);

            // Hundredths are dropped by integer division, e.g. 4500050 gives 45000 s, which is
            // 12:30:00.
            tmpA = timeInHunderedth / 100;
            int hour = tmpA / 3600;
            int minute = tmpA / 60 - hour * 60;
            int sec = tmpA - (hour * 60 + minute) * 60;

            parsed = new g(year, month, day, hour, minute, sec, 1L);

        } else {
            parsed = g.dRe;
        }

        return parsed;
    }
}
