/*
 * Looks up the TXT records of a host name by sending one UDP query to the first DNS server found
 * and decoding the answer section of the reply. Any failure, including a timeout or no reply,
 * gives an empty list instead of an exception.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

class DnsTxtResolver {
    public static List<String> queryTxtRecords(String hostName) {
        String ns = getDefaultDnsServer();
        try {
            InetAddress nameServer = InetAddress.getByName(ns);
            return queryTxtRecordsFromServer(nameServer, hostName);
        } catch (Throwable e) {
            return new List<>(); // Return empty list on lookup failure
        }
    }

    private static String getDefaultDnsServer() {
        String[] dnsServers = DnsServerLocator.getDnsServers();
        if (dnsServers.length == 0)
            return zbny.a(new byte[]{});

        return dnsServers[0];
    }


    public static List<String> queryTxtRecordsFromServer(InetAddress nameServer, String hostName) throws Exception {
        // The query id guards against spoofed responses, so it must be unpredictable
        int queryId = new SecureRandom().nextInt(65535);
        byte[] query = buildQuery(queryId, hostName);
        DatagramSocket socket = new DatagramSocket();
        // receive blocks for at most 3000 ms and then throws, and queryTxtRecords turns that into
        // an empty list.
        socket.setSoTimeout(3000);
        DatagramPacket packet = new DatagramPacket(query, query.length, nameServer, 53);
        socket.send(packet);
        byte[] buf = new byte[4096];
        DatagramPacket response = new DatagramPacket(buf, buf.length);
        socket.receive(response);
        socket.close();
        // The received length is passed on so that unused bytes at the end of the 4096-byte buffer
        // are not parsed.
        return parseTxtRecords(buf, response.getLength(), queryId);
    }

    private static byte[] buildQuery(int id, String domain) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 12-byte header holds the id in big-endian order, flags 0x0100 (recursion desired),
        // one question and zero answer, authority and additional records.
        out.write((byte) (id >> 8)); out.write((byte) id);
        out.write(1); out.write(0);
        out.write(0); out.write(1);
        out.write(0); out.write(0);
        out.write(0); out.write(0);
        out.write(0); out.write(0);
        // Each part is written with a length prefix, so the parts "mail" and "example" give 4 m a
        // i l 7 e x a m p l e, followed below by the zero root byte.
        for (String part : domain.split(zbny.a(new byte[]{}))) {
            out.write((byte) part.length());
            byte[] bytes = part.getBytes(StandardCharsets.US_ASCII);
            for (byte b : bytes) out.write(b);
        }
        // After the zero that ends the name come QTYPE 16 (TXT) and QCLASS 1 (IN).
        out.write(0); out.write(0); out.write(16); out.write(0); out.write(1);
        return out.toByteArray();
    }

    private static List<String> parseTxtRecords(byte[] response, int length, int queryId) {
        List<String> results = new List<String>();
        // Only the bytes actually received are part of the response
        if (length < response.length)
            response = Arrays.copyOf(response, Math.max(length, 0));
        // A reply shorter than the 12-byte header, or one whose id differs from the query id,
        // gives an empty list.
        if (response.length < 12) return results;
        int pos = 0;
        int respId = ((response[pos++] & 0xFF) << 8) | (response[pos++] & 0xFF);
        if (respId != queryId) return results;
        pos += 2;
        int qdcount = ((response[pos++] & 0xFF) << 8) | (response[pos++] & 0xFF);
        int ancount = ((response[pos++] & 0xFF) << 8) | (response[pos++] & 0xFF);
        pos += 4; // skip authority & additional
        // Questions
        for (int i = 0; i < qdcount; i++) {
            pos = skipName(response, pos);
            if (pos < 0) return results;
        }
        pos += 4; // type + class
        if (pos > response.length) return results;
        // Answers
        for (int i = 0; i < ancount; i++) {
            pos = skipName(response, pos);
            // Each answer needs 10 fixed bytes after its name: type, class, ttl and data length.
            if (pos < 0 || response.length - pos < 10) return results;
            int type = ((response[pos++] & 0xFF) << 8) | (response[pos++] & 0xFF);
            pos += 2; // class
            pos += 4; // ttl
            int rdlength = ((response[pos++] & 0xFF) << 8) | (response[pos++] & 0xFF);
            if (rdlength > response.length - pos) return results;
            if (type == 16) { // TXT
                int end = pos + rdlength;
                // TXT data is a series of length-prefixed strings, and each becomes its own entry,
                // so 03 a b c 01 x gives "abc" and "x".
                while (pos < end) {
                    int l = response[pos++] & 0xFF;
                    if (l > end - pos) return results;
                    String txt = new String(response, pos, l, StandardCharsets.UTF_8);
                    pos += l;
                    results.add(txt);
                }
            } else {
                pos += rdlength;
            }
        }
        return results;
    }

    /**
     * Returns the position just past the name, or -1 when the name runs past the end. Labels are
     * skipped until a zero byte. A byte with its top two bits set starts a 2-byte compression
     * pointer that ends the name, so 0xC0 0x0C at position 20 returns 22.
     */
    private static int skipName(byte[] response, int pos) {
        while (true) {
            if (pos < 0 || pos >= response.length) return -1;
            int len = response[pos++] & 0xFF;
            if (len == 0) return pos;
            if ((len & 0xC0) == 0xC0) {
                pos++; // 2-byte pointer
                return pos <= response.length ? pos : -1;
            } else {
                pos += len;
            }
        }
    }

}
