/*
 * Reads an ICC profile carried in APP2 segments and splits a profile stream back into such
 * segments. read pulls one segment body into a memory stream and, when it starts with the
 * ICC_PROFILE identifier, appends the bytes after the identifier and the two sequence bytes to
 * profileData. Calling it once per segment therefore joins the chunks in the order they are read.
 * writeChunks rewinds the source and writes length / 65515 segments, rounded up, each prefixed
 * with the 12-byte identifier, its 1-based index and the total count.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.thirdparty.media.imaging.core.mathutil.ChunkMath;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.thirdparty.media.imaging.errors.ImageException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

public class IccProfile
{
	private final MemoryStream profileData = new MemoryStream();

	public MemoryStream getProfileData()
	{
		return profileData;
	}

	public static void writeChunks(Stream data, Stream dest)
	{
		data.seek(0L, 0);
		// profile bytes per APP2 segment
		final int maxLen = 65515;
		// A 150000-byte profile gives 3 chunks, holding 65515, 65515 and 18970 bytes.
		long chunkCount = ChunkMath.divideRoundUp((int)data.getLength(), maxLen);

		for (int i = 1; i <= chunkCount; i++)
		{
			dest.writeByte((byte)0xff);
			dest.writeByte((byte)0xe2);
			MemoryStream ms = new MemoryStream();
			try
			{
				byte[] buffer = new byte[maxLen];
				int count = data.read(buffer, 0, buffer.length);
				byte[] identifier = new byte[] { 'I', 'C', 'C', '_', 'P', 'R', 'O', 'F', 'I', 'L', 'E', (byte)0 };
				ms.write(identifier, 0, identifier.length);
				// The chunk index and the total count are each written as one byte.
				ms.writeByte((byte)i);
				ms.writeByte((byte)chunkCount);
				ms.write(buffer, 0, count);

				// The segment length counts its own two bytes as well as the body, hence the +2.
				int chunkLen = (int)ms.getLength() + 2;
				dest.writeByte((byte)((chunkLen >> 8) & 0xff));
				dest.writeByte((byte)(chunkLen & 0xff));
				dest.write(ms.toArray(), 0, (int)ms.getLength());
			}
			finally
			{
				ms.dispose();
			}
		}
	}

	public void read(JpegStreamReader reader)
	{
		int[] len = new int[] { 0 };
		reader.readUShort(len);
		int remaining = len[0];
		remaining -= 2;

		final MemoryStream ms = new MemoryStream();
		// A read may return fewer bytes than asked for, so the loop repeats until the whole body
		// is copied; it throws when the reader runs out before that.
		while (remaining > 0)
		{
			byte[] buffer = new byte[remaining];
			if (reader.hasRemaining())
			{
				int bytesRead = reader.read(buffer, 0, remaining);
				ms.write(buffer, 0, bytesRead);
				remaining -= bytesRead;
			}
			else
				throw new ImageException("Cannot parse file.", new UnsupportedFormatException("Not enough data in stream."));
		}

		ms.seek(0L, 0);
		// The identifier is the 11 ASCII letters plus a zero byte, and the prefix comparison below
		// ignores that trailing byte.
		byte[] ida = new byte[12];
		ms.read(ida, 0, ida.length);
		String id = EncodingProvider.getAscii().getString(ida, 0, ida.length);
		if (StringHelper.startsWithCurrent(id, "ICC_PROFILE"))
		{
			ms.readByte(); // seqNo
			ms.readByte(); // maxIndex

			// Copies straight from the backing buffer, starting after the identifier and the two
			// sequence bytes (offset 14) and running to the end.
			profileData.write(ms.getBuffer(), (int)ms.getPosition(), (int)(ms.getLength() - ms.getPosition()));
		}
	}
}
