/*
 * Decodes strip data by handing it to a ZlibDecoder that initialize builds over the bit reader,
 * passing the blackIs1 flag through. initialize must run before decodeStrip, which hands the first
 * numberOfBytes bytes of input, from offset 0, to that decoder.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.filter;

import com.belvovio.parser.internal.codecs.imaging.core.impl.bits.BitReader;
import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.buffers.SettingsRecord;
import com.belvovio.parser.internal.deflate.ZlibDecoder;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;

public class BlackIs1FaxFilter extends TiffStripDecoder
{
	private final boolean blackIs1;
	/**
	 * Stays null until initialize runs; decodeStrip relies on it being set.
	 */
	private ZlibDecoder decoder;

	public BlackIs1FaxFilter(TiffOptions options, int imageWidth, int imageHeight, FillOptions fillOrder,
			boolean blackIs1)
	{
		super(options, imageWidth, imageHeight, fillOrder);
		this.blackIs1 = blackIs1;
	}

	@Override
	protected void initialize(BitReader reader)
	{
		this.decoder = new ZlibDecoder(reader, this.blackIs1);
		this.decoder.reset();
	}

	@Override
	protected SettingsRecord decodeStrip(byte[] input, int numberOfBytes)
	{
		return this.decoder.decompress(input, 0, numberOfBytes);
	}
}
