/*
 * Collects charstring data from a Type 1 font source. A Type1Parser and a Type1EexecDecoder are
 * registered as handlers and report back through visit: each parsed item is added to the index,
 * and the decoder's decrypted bytes are kept. visit calls add on the index, so reset or setIndex
 * must run before parsing.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class CharStringsReader extends AfmParserBase
{
	private byte[] bytes;
	private CharStringIndex index;

	public CharStringsReader(ByteSource2 src)
	{
		super(src, null);
		// The parser is created with this reader as its owner, which lets it call back into visit.
		super.setHandlers(new AfmParserBase[]
			{
				new Type1Parser(src, this, true, true),
				new Type1EexecDecoder(src, this)
		});
		this.chunks = new byte[0][];
		this.tokens = new byte[0][];
	}

	public byte[] getBytes()
	{
		return bytes;
	}
	public void setBytes(byte[] value)
	{
		bytes = value;
	}
	public CharStringIndex getIndex()
	{
		return index;
	}

	public void setIndex(CharStringIndex value)
	{
		index = value;
	}

	public void readCharStrings()
	{
		int byteCount = 0;
		int i = 0;

		{
			byte[][] tempVar = new byte[][]
				{
					null
			};
			int[] tempVar2 = new int[]{i};
			// tryDecodeChunk here always succeeds with an empty token and length 0, so
			// finishDecode always runs from position 0. byteCount travels in a one-element array
			// so the base can write back to it.
			boolean tempVar3 = tryDecodeChunk(0, tempVar, tempVar2);
			byte[] token = tempVar[0];
			i = tempVar2[0];
			if (tempVar3)
			{
				{
					int[] tempVar4 = new int[]{byteCount};
					super.finishDecode(i, tempVar4);
					byteCount = tempVar4[0];
				}
			}
		}
	}

	@Override
	protected boolean tryDecodeChunk(int i, byte[][] token, int[] len)
	{
		len[0] = i;
		token[0] = new byte[0];
		return true;
	}

	@Override
	protected byte[] tryDecodeEnd(int i, int[] len)
	{
		len[0] = -1;
		// Only the last index of buffer ends decoding, returning an empty array. Every other
		// position returns null with len set to -1.
		if (i == ArrayUtil2.wrap(buffer).length() - 1)
		{
			len[0] = i;
			return new byte[0];
		}
		return null;
	}

	@Override
	public void reset()
	{
		// Index and bytes are replaced before the base reset, so a reused reader starts with empty
		// results.
		setIndex(new CharStringIndex());
		setBytes(null);
		super.reset();
	}

	@Override
	protected void onEnd(int i)
	{
		super.onEnd(i);
	}

	@Override
	public void visit(Object sender)
	{
		Type1Parser type1Parser;
		if ((type1Parser = ValueConverter.cast(sender, Type1Parser.class)) != null)
		{
			getIndex().add(type1Parser.getCurrent());
		}
		Type1EexecDecoder decoder;
		if ((decoder = ValueConverter.cast(sender, Type1EexecDecoder.class)) != null)
		{
			setBytes(decoder.getDecrypted());
		}
		super.visit(sender);
	}
}
