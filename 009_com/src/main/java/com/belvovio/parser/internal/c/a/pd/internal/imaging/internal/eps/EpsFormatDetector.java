/*
 * Works out which EPS subformat a stream holds by trying parsers in a fixed order. detect rewinds
 * the stream to position 0 and tries a pooled binary parser first. If that yields null it falls
 * back to a pooled text preview reader, and it throws UnsupportedFormatException when both yield
 * null. Each helper returns its parser to the pool in a finally block, so the parser goes back
 * even when parsing throws.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.eps;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.epsdata.BinaryParseResult;
import com.belvovio.parser.internal.pdf.annotations.internal.epsdata.ParseResult;
import com.belvovio.parser.internal.pdf.annotations.internal.epsdata.PreviewResult;
import com.belvovio.parser.internal.pdf.annotations.internal.streams.ByteReader;

public class EpsFormatDetector
{
	public ParseResult detect(ByteReader stream)
	{
		stream.setPosition(0L);

		ParseResult result = readBinaryPreview(stream);
		// A binary result wins; the text reader is consulted only when the binary attempt returns
		// null.
		if (result == null)
			result = readTextPreview(stream);

		if (result == null)
			throw new UnsupportedFormatException("Provided stream doesn't contain any supported EPS subformat data");
		
		return result;
	}

	private static BinaryParseResult readBinaryPreview(ByteReader stream)
	{
		EpsBinaryParser binaryDecoder = EpsDecoderPools.obtainBinaryDecoder();
		try
		{
			return ImageHelper.readAs(binaryDecoder.parse(stream), BinaryParseResult.class);
		}
		finally
		{
			EpsDecoderPools.recycleBinaryDecoder(binaryDecoder);
		}
	}

	private PreviewResult readTextPreview(ByteReader stream)
	{
		EpsPreviewReader textReader = EpsDecoderPools.obtainTextReader();
		try
		{
			return ImageHelper.readAs(textReader.parse(stream), PreviewResult.class);
		}
		finally
		{
			EpsDecoderPools.recycleTextReader(textReader);
		}
	}
}
