package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DnsMessageTest
{
    @Test
    void parseReadsTheSectionsOfAResponse()
    {
        byte[] data = {
            0, 7, (byte) 0x81, (byte) 0x80,           // id 7, response flags
            0, 1, 0, 1, 0, 0, 0, 0,                   // 1 question, 1 answer
            4, 'm', 'a', 'i', 'l', 2, 'e', 'x', 0,    // question name mail.ex
            0, 1, 0, 1,                               // type A, class IN
            (byte) 0xC0, 12,                          // answer owner: pointer to the question name
            0, 1, 0, 1,                               // type A, class IN
            0, 0, 14, 16,                             // TTL 3600
            0, 4,                                     // data length
            127, 0, 0, 1                              // address
        };

        DnsMessage message = DnsMessage.parse(data, 0, data.length);

        assertEquals(1, message.getQuestions().size());
        assertEquals(1, message.getAnswerCount());
        DnsRecordList all = new DnsRecordList();
        all.addRange(message.getAnswers());
        all.addRange(message.getAuthorities());
        all.addRange(message.getAdditionals());
        assertEquals(1, all.size());
        assertEquals(4, all.get_Item(0).getDataLength());
    }

    @Test
    void toBytesWritesHeaderAndQuestion()
    {
        byte[] bytes = new DnsMessage("localhost", 15).toBytes();

        assertEquals(12 + 1 + 9 + 1 + 4, bytes.length);
        assertEquals(1, bytes[5]);                    // question count
        assertEquals(1, bytes[2] & 1);                // recursion desired
        assertEquals(9, bytes[12]);                   // label length
        assertEquals(15, bytes[bytes.length - 3]);    // QTYPE MX
        assertEquals(1, bytes[bytes.length - 1]);     // QCLASS IN
    }

    @Test
    void aNameEndingInAPointerCountsOnlyItsOwnBytes()
    {
        byte[] data = {
            2, 'e', 'x', 0,                           // name ex
            4, 'm', 'a', 'i', 'l', (byte) 0xC0, 0     // name mail + pointer to ex
        };
        int[] offset = { 4 };
        int[] length = { 7 };

        assertEquals("mail.ex", DnsNameCodec.readNameLabels(data, offset, length));
        assertEquals(11, offset[0]);
        assertEquals(0, length[0]);
    }
}
