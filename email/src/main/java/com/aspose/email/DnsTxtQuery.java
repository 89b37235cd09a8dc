/*
 * Sends one UDP DNS query for a domain's TXT records and parses the single reply datagram. The
 * query goes to the first discovered server, or to a decoded fallback when none is found. queryTxt
 * turns any error into an empty list, while queryTxtRecords throws.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

class DnsTxtQuery
{
	public static List<String> queryTxt(String domain)
	{
		String address = getDefaultResolver();

		try
		{
			InetAddress resolver = InetAddress.getByName(address);

			return queryTxtRecords(resolver, domain);
		}
		catch (Throwable t)
		{
			// ignore it
		}

		return new List<String>();
	}

	private static String getDefaultResolver()
	{
		String[] dnsServers = DnsServerDiscovery.getDnsServers();

		if (dnsServers.length == 0)
			return ResourceStringDecoder.decode(new byte[]{});
		return dnsServers[0];
	}

	public static List<String> queryTxtRecords(InetAddress resolver, String dname) throws Exception
	{
		// A random 16-bit ID in 0..65535. A reply carrying a different ID is treated as having no
		// answers.
		int id = new SecureRandom().nextInt(0x10000);
		byte[] qry = buildQueryPacket(id, dname);

		DatagramSocket sock = new DatagramSocket();
		try
		{
			// receive gives up after 3000 ms with a SocketTimeoutException, which queryTxt
			// catches.
			sock.setSoTimeout(3000);
			sock.send(new DatagramPacket(qry, qry.length, resolver, 53));

			// A reply longer than 4096 bytes is cut to the buffer size by DatagramPacket.
			byte[] buf = new byte[4096];
			DatagramPacket resp = new DatagramPacket(buf, buf.length);
			sock.receive(resp);

			return parseTxtAnswers(buf, resp.getLength(), id);
		}
		finally
		{
			sock.close();
		}
	}

	private static byte[] buildQueryPacket(int id, String dname) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// ID (2 bytes)
		out.write((byte) (id >> 8));
		// Big-endian: for id 0x1A2B, 0x1A is written and then 0x2B, because write(int) keeps only
		// the low 8 bits.
		out.write((byte) id);

		// Flags (RD=1)
		out.write(0x01);
		out.write(0x00);

		// QDCOUNT=1
		out.write(0x00);
		out.write(0x01);

		// ANCOUNT, NSCOUNT, ARCOUNT = 0
		out.write(0x00);
		out.write(0x00);
		out.write(0x00);
		out.write(0x00);
		out.write(0x00);
		out.write(0x00);

		// QNAME
		for (String part : dname.split(ResourceStringDecoder.decode(new byte[]{})))
		{
			// Each part becomes a length byte followed by its ASCII bytes. For example, "mail"
			// becomes 0x04 'm' 'a' 'i' 'l'.
			out.write((byte) part.length());
			for (byte b : part.getBytes(java.nio.charset.StandardCharsets.US_ASCII))
			{
				out.write(b);
			}
		}
		// A zero-length label ends the name.
		out.write(0x00);

		// QTYPE = TXT (16)
		out.write(0x00);
		out.write(0x10);

		// QCLASS = IN (1)
		out.write(0x00);
		out.write(0x01);

		return out.toByteArray();
	}


	private static List<String> parseTxtAnswers(byte[] buf, int length, int id)
	{
		List<String> result = new List<String>();
		int pos = 0;

		// читаем ID (2 байта)
		int rid = ((buf[pos] & 0xFF) << 8) | (buf[pos + 1] & 0xFF);
		if (rid != id) return result; // ID не совпадает
		pos += 2;

		// пропускаем флаги
		pos += 2;

		// QDCOUNT
		int qdcount = ((buf[pos] & 0xFF) << 8) | (buf[pos + 1] & 0xFF);
		pos += 2;

		// ANCOUNT
		int ancount = ((buf[pos] & 0xFF) << 8) | (buf[pos + 1] & 0xFF);
		pos += 2;

		// NSCOUNT + ARCOUNT — пропускаем
		pos += 4;

		// скипаем вопросы
		for (int i = 0; i < qdcount; i++)
		{
			// Question names are skipped with skipDomainName, so compressed names are handled the
			// same way as in answers.
			pos = skipDomainName(buf, pos);
		}
		pos += 4; // QTYPE + QCLASS

		// парсим ответы
		for (int i = 0; i < ancount; i++)
		{
			pos = skipDomainName(buf, pos);

			int type = ((buf[pos] & 0xFF) << 8) | (buf[pos + 1] & 0xFF);
			pos += 2;
			// CLASS
			pos += 2;
			// TTL
			pos += 4;
			int rdlength = ((buf[pos] & 0xFF) << 8) | (buf[pos + 1] & 0xFF);
			pos += 2;

			if (type == 16)
			{
				// TXT Record
				int end = pos + rdlength;
				while (pos < end)
				{
					int len = buf[pos++] & 0xFF;
					String txt = new String(buf, pos, len, StandardCharsets.UTF_8);
					pos += len;
					result.add(txt);
				}
			}
			else
			{
				// Answers of any other type are skipped by their RDATA length.
				pos += rdlength;
			}
		}
		return result;
	}


	/**
	 * Returns the offset just past a name. A zero byte ends it. A byte with both top bits set
	 * starts a two-byte compression pointer, which ends the name without being followed. For
	 * example, 0xC0 0x0C at offset 12 returns 14.
	 */
	private static int skipDomainName(byte[] buf, int pos)
	{
		while (true)
		{
			int len = buf[pos++] & 0xFF;
			if (len == 0) break;
			if ((len & 0xC0) == 0xC0)
			{
				// указатель (pointer)
				pos++;
				break;
			}
			else
			{
				pos += len;
			}
		}
		return pos;
	}
}
