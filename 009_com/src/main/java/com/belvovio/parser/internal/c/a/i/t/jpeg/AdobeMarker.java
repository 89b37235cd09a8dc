/*
 * Parses and writes the Adobe APP14 JPEG segment, which holds a version, two flag words and a
 * transform byte. read takes the segment length and body from a JpegStreamReader and returns a
 * filled marker only when the body starts with the five signature letters. write emits the 0xFFEE
 * marker, a length of 14 and the same 12-byte layout, so a marker read here is written back with
 * the same field values.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.io2.Stream;

public class AdobeMarker
{
	private int flags0;
	private int flags1;
	private int version;
	private byte transform;

	public void setFlags0(int value)
	{
		this.flags0 = value;
	}

	public void setFlags1(int value)
	{
		this.flags1 = value;
	}

	public byte getTransform()
	{
		return transform;
	}

	public void setTransform(byte value)
	{
		this.transform = value;
	}

	public void setVersion(int value)
	{
		this.version = value;
	}

	/**
	 * Reads the APP14 segment; returns null when it carries no "Adobe" signature.
	 */
	public static AdobeMarker read(JpegStreamReader reader)
	{
		AdobeMarker marker = new AdobeMarker();
		int[] len = new int[] { 0 };
		reader.readUShort(len);

		// The stored length counts its own two bytes, so a length of 14 leaves a 12-byte body; the
		// field reads below reach up to body index 11.
		byte[] buffer = new byte[len[0] - 2];
		reader.read(buffer, 0, buffer.length);

		if ((buffer[0] & 0xff) == 'A' && (buffer[1] & 0xff) == 'd'
				&& (buffer[2] & 0xff) == 'o' && (buffer[3] & 0xff) == 'b'
				&& (buffer[4] & 0xff) == 'e')
		{
			// Each two-byte field is big-endian, so bytes 0x00 0x65 give a version of 101.
			marker.version = ((buffer[5] & 0xff) << 8) + (buffer[6] & 0xff);
			marker.flags0 = ((buffer[7] & 0xff) << 8) + (buffer[8] & 0xff);
			marker.flags1 = ((buffer[9] & 0xff) << 8) + (buffer[10] & 0xff);
			marker.transform = buffer[11];
			return marker;
		}

		return null;
	}

	public static void write(Stream stream, AdobeMarker marker)
	{
		// APP14 marker followed by the segment length
		stream.writeByte((byte)0xff);
		stream.writeByte((byte)0xee);
		stream.writeByte((byte)0x00);
		// The length 0x000E is 14: the two length bytes themselves plus the 12-byte body built
		// below.
		stream.writeByte((byte)0x0e);
		byte[] buffer = new byte[12];
		buffer[0] = 'A';
		buffer[1] = 'd';
		buffer[2] = 'o';
		buffer[3] = 'b';
		buffer[4] = 'e';
		buffer[5] = (byte) (marker.version >> 8);
		buffer[6] = (byte) (marker.version & 0xff);
		buffer[7] = (byte) (marker.flags0 >> 8);
		buffer[8] = (byte) (marker.flags0 & 0xff);
		buffer[9] = (byte) (marker.flags1 >> 8);
		buffer[10] = (byte) (marker.flags1 & 0xff);
		buffer[11] = marker.transform;
		stream.write(buffer, 0, buffer.length);
	}
}
