/*
 * Parses one DNS resource record from a buffer and checks that an A record becomes a
 * HostAddressRecord and that the parse advances the shared offset and remaining length.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DnsRecordTest
{
    @Test
    void parseReadsOneResourceRecordAndPicksTheClassOfItsType()
    {
        byte[] data = {
            4, 'm', 'a', 'i', 'l', 2, 'e', 'x', 0, // owner name mail.ex
            0, 1,                                     // type A
            0, 1,                                     // class IN
            0, 0, 14, 16,                             // TTL 3600
            0, 4,                                     // data length
            127, 0, 0, 1,                             // address
            99                                        // first byte of the next record
        };
        // Position and length are one-element arrays that parse updates in place, so the next
        // record can be parsed from where this one ends.
        int[] position = { 0 };
        int[] length = { data.length };

        DnsRecord record = DnsRecord.parse(data, position, length);

        assertTrue(record instanceof HostAddressRecord);
        assertEquals(4, record.getDataLength());
        // The record takes 9 + 10 + 4 = 23 bytes, leaving position at 23 and one unread byte, the
        // next record's.
        assertEquals(data.length - 1, position[0]);
        assertEquals(1, length[0]);
    }
}
