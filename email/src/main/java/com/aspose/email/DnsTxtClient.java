package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

class DnsTxtClient
{

    /**
     * Resolve the DNS TXT records of a established domain.
     * @param name the domain to resolve
     * @return the domain record(s), an empty list if no entry found
     */
    public static List<String> queryTxt(final String name)
    {
        // Get the server to use
        String server = getDefaultServer();
        try {
            return queryTxtFromServer(InetAddress.getByName(server), name);
        } catch (SocketTimeoutException timeout) {
            String message = String.format(StringDecoder.decodeString(new byte[]{}), server, Integer.valueOf(5000), name);
            throw new AsposeException(message, timeout);
        } catch (Throwable e) {
            String message = String.format(StringDecoder.decodeString(new byte[]{}), server, name, e.getMessage());
            throw new AsposeException(message, e);
        }

    }

    /**
     * Get the default DNS server to use from the internal list
     * @return the DNS server, a default one if none found
     */
    private static String getDefaultServer()
    {
        String[] servers = DnsServerLocator.getDnsServers();
        if (servers.length == 0) {
            return StringDecoder.decodeString(new byte[]{});
        } else {
            //this simle method returns just first server address
            return servers[0];
        }
    }

    /**
     * Resolve DNS TXT resource records by querying the specified nameserver.
     * @param nameAddr nameServer to query
     * @param domain domain to query
     * @return TXT RR if any otherwise an empty list
     */
    public static List<String> queryTxtFromServer(final InetAddress nameAddr, final String domain) throws Exception {
        // Make a random id
        int queryId = (new SecureRandom()).nextInt(0xffff);

        // Construct request DNS message using specified id and domain (of TXT RR type)
        // This is UDP Datagram
        byte[] request = buildQuery(queryId, domain);

        // Make a new socket
        DatagramSocket sock = new DatagramSocket();
        try {
            // Set the time out
            sock.setSoTimeout(5000);

            // Buffer to store answer
            byte[] response = new byte[4096];

            // Make a new outgoing packet
            DatagramPacket outgoingPacket = new DatagramPacket(request, request.length, nameAddr, 53);

            // Send packet to the server
            sock.send(outgoingPacket);
            // Makes this datagram packet to receive incoming data
            DatagramPacket responsePacket = new DatagramPacket(response, response.length);
            // Wait for incoming response
            sock.receive(responsePacket);

            // Parse and take TXT RR from answer section. Return this.
            return parseTxtRecords(response, responsePacket.getLength(), queryId);
        } finally {
            // Close the socket!
            sock.close();
        }
    }

    /**
     * Build a UDP DNS query
     * @param queryId The query ID
     * @param domain the domain to query
     * @return the bytes of the datagram request
     * @throws Exception if write to the stream fails
     */
    private static byte[] buildQuery(final int queryId, final String domain) throws Exception {
        // Collect request DNS message to the other stream
        ByteArrayOutputStream dgrmOS = new ByteArrayOutputStream();
        // Query ID (2 bytes)
        dgrmOS.write((byte) (queryId >> 8)); dgrmOS.write((byte) queryId);
        // Flags: 0x0100 (standard query)
        dgrmOS.write(0x01); dgrmOS.write(0x00);
        // Questions (2 bytes)
        dgrmOS.write(0x00); dgrmOS.write(0x01);
        // Answer RRs (2 bytes)
        dgrmOS.write(0x00); dgrmOS.write(0x00);
        // Authority RRs (2 bytes)
        dgrmOS.write(0x00); dgrmOS.write(0x00);
        // Additional RRs (2 bytes)
        dgrmOS.write(0x00); dgrmOS.write(0x00);
        // Query
        String[] labels = domain.split(StringDecoder.decodeString(new byte[]{}));
        for (String label : labels)
        {
            // Length of label
            dgrmOS.write((byte) label.length());
            // For each character of label
            byte[] labelBytes = label.getBytes(StandardCharsets.US_ASCII);
            for (byte ch : labelBytes)
            {
                dgrmOS.write(ch);
            }
        }
        // Terminator for label sequence (1 byte)
        dgrmOS.write(0x00);
        // QTYPE (2 bytes)
        dgrmOS.write(0x00); dgrmOS.write(0x10);
        // QCLASS (2 bytes)
        dgrmOS.write(0x00); dgrmOS.write(0x01);

        // Return DNS request message (UDP Datagram)
        return dgrmOS.toByteArray();
    }

    /**
     * Parse a UDP DNS response
     * @param buf the UDP response as a buffer
     * @param contentLength the length of the received response
     * @param queryId the query id, to check if the response matches the query
     * @return an array of TXT information
     */
    private static List<String> parseTxtRecords(final byte[] buf, int contentLength, final int queryId)
    {
        // A dynamic list for TXT responses
        List<String>  txtRecords = new List<String>();

        // For incrementing offset over DNS message
        int counter = 0;

        // transaction ID
        int tID = ((buf[counter++] & 0xFF)<<8) | (buf[counter++] & 0xFF);

        // Checking if the DNS query response transID belongs to the same as query
        if(tID != queryId)
        {
            // Return the record
            return txtRecords;
        }

        // flags (skip)
        counter+=2;

        // Questions count
        int qCount = ((buf[counter++] & 0xFF)<<8) | (buf[counter++] & 0xFF);

        // Answers count
        int ansCount = ((buf[counter++] & 0xFF)<<8) | (buf[counter++] & 0xFF);

        // authority count (skip)
        counter+=2;

        // addtional count (skip)
        counter+=2;

        //escape Queries
        for (int i = 0; i<qCount; i++) {
            counter = skipName(buf, counter);
        }

        // skip QTYPE and QCLASS of the question
        counter += 4;

        //escape answers
        for (int i = 0; i<ansCount; i++)
        {
            //try to read domain name
            counter = skipName(buf, counter);

            int rType = ((buf[counter++] & 0xFF)<<8) | (buf[counter++] & 0xFF);
            //class (skip)
            counter+=2;
            //TTL (skip)
            counter+=4;
            int dataLen = ((buf[counter++] & 0xFF)<<8) | (buf[counter++] & 0xFF);

            if(rType == 16)
            {
                int end = counter + dataLen;
                while (counter < end) {
                    int strLen = buf[counter++] & 0xFF;
                    String data = new String(buf, counter, strLen, StandardCharsets.UTF_8);
                    counter += strLen;
                    txtRecords.add(data);
                }
            }
            else
            {
                //escape data part
                counter += dataLen;
            }
        }

        return txtRecords;
    }

    /**
     * The skipName skips the domain name of a resource record
     * @param buf the response dns buffer
     * @param offset the temporary offset in the buffer
     * @return the offset
     */
    private static int skipName(byte [] buf, int offset)
    {
        int rdl;		// rest data length

        while (true) {
            rdl = buf[offset++] & 0xFF;
            if (rdl == 0) break;				// end of the name
            else if ((rdl&0xc0) == 0xc0) {		// compression pointer, skip its second byte
                offset++;
                break;
            }
            offset += rdl;
        }
        return offset;
    }

}
