/*
 * Checks that DateHeaderValue.setDate writes the date in RFC 5322 form with a +0000 offset, and
 * that getDate reads back the same hour.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.DateTime;

class DateHeaderValueTest
{
    @Test
    void setDateWritesAnRfc5322Date()
    {
        DateHeaderValue header = new DateHeaderValue();
        header.setDate(new DateTime(2021, 3, 4, 5, 6, 7, 0, 1));
        assertEquals("Thu, 4 Mar 2021 05:06:07 +0000", header.toString());
        assertEquals(5, header.getDate().getHour());
    }
}
