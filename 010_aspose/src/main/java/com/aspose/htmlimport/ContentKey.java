/*
 * Identifies a stream's content by its byte length and a lowercase hex SHA-256 digest, both taken
 * once in the constructor, and keeps the stream for a later byte comparison. equals checks for
 * null, the same reference and the exact runtime type, then hands off to matches. matches compares
 * the cheap hash and length first and reads both streams through streamsEqual only when they
 * agree. Each reading path seeks to offset 0 first, so the stream's position after any call is not
 * where the caller left it.
 */
package com.aspose.htmlimport;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.ByteHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class ContentKey
{
	private int length;
	private String contentHash;

	@Override
	public boolean equals(Object obj)
	{
		if (NumberComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (NumberComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (NumberComparer.getType(obj) != ValueConverter.typeOf((ContentKey.class)))
		{
			return false;
		}

		return matches((ContentKey)obj);
	}

	@Override
	public int hashCode()
	{
		// A null hash counts as 0, and keys whose hash and length agree always get the same code,
		// which keeps hashCode consistent with matches.
		return (((this.contentHash != null) ? this.contentHash.hashCode() : 0) * 397) ^ this.length;
	}

	public static boolean equal(ContentKey left, ContentKey right)
	{
		return NumberComparer.areEqual(left, right);
	}

	public static boolean notEqual(ContentKey left, ContentKey right)
	{
		return !NumberComparer.areEqual(left, right);
	}

	public ContentKey(SeekableStream stream)
	{
		// Rewinding before taking the length and hashing makes the digest cover the whole stream,
		// whatever position the caller left it at.
		stream.seek(0, 0);
		this.length = (int)stream.getLength();
		this.contentHash = computeHash(stream);
		this.stream = stream;
	}

	private SeekableStream stream;
	protected String computeHash(SeekableStream stream)
	{
		byte[] buffer = new com.aspose.slides.export.digest.Sha256().digest(stream);
		// The digest consumes the stream, so it is rewound here to leave the stored stream at its
		// start.
		stream.seek(0, 0);
		TextBuilder sb = new TextBuilder();
		for (int i = 0; i < ArrayUtil2.asArray(buffer).getLength(); i++)
		{
			// Each byte becomes two hex digits, so the 32-byte SHA-256 result yields a
			// 64-character string.
			sb.append(ByteHelper.toStringWithFormat(buffer[i], "x2"));
		}

		return sb.toString();
	}

	protected boolean streamsEqual(SeekableStream left, SeekableStream right)
	{
		left.seek(0, 0);
		right.seek(0, 0);
		// The leading part is compared 8 bytes per block, e.g. a length of 20 gives floor(20 / 8)
		// = 2 blocks; both buffers are reused for every block.
		int blockCount = (int)MathHelper.floor((double)left.getLength() / (double)BLOCK_SIZE);
		byte[] leftBuffer = new byte[BLOCK_SIZE];
		byte[] rightBuffer = new byte[BLOCK_SIZE];
		int index = 0;
		while (index < blockCount)
		{
			left.read(leftBuffer, 0, BLOCK_SIZE);
			right.read(rightBuffer, 0, BLOCK_SIZE);
			if (ByteConverter.readInt64Value(leftBuffer, 0) != ByteConverter.readInt64Value(rightBuffer, 0))
			{
				return false;
			}

			index++;
		}

		while (index < left.getLength())
		{
			if (left.readByte() != right.readByte())
			{
				return false;
			}

			index++;
		}

		return true;
	}

	public boolean matches(ContentKey other)
	{
		if (NumberComparer.referenceEquals(null, other)) return false;
		if (NumberComparer.referenceEquals(this, other)) return true;
		// The hash and length tests short-circuit, so streams are read only when both already
		// match.
		return ((NumberComparer.areEqual(other.contentHash, this.contentHash) && other.length == this.length) && streamsEqual(other.stream, this.stream));
	}

	private static final int BLOCK_SIZE = 8;
}
