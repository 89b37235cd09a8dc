/*
 * Decodes one Type 1 charstring element at the current position of a byte source. A lead byte of
 * 0–31 is an operator, and any higher byte starts an encoded integer. readNumber and
 * getOperatorName move position past the extra bytes they consume. Callers therefore classify with
 * getTokenType first, then call the matching reader once.
 */
package com.aspose.type1font;

class CharStringToken extends PsTokenBase
{
	public CharStringToken(GuideValue source)
	{
		super(source);
	}

	public int getTokenType()
	{
		if ((source.byteAt(position) & 0xff) <= 31)
		{
			return 0;
		}

		return 1;
	}

	public int readNumber()
	{
		byte byte0 = source.byteAt(position);
		int res = 0;

		if ((byte0 & 0xff) <= 31)
		{
			throw new PsFormatException("Unexpected PS object type in PS program.");
		}

		// One-byte form: bytes 32–246 map to -107..107. For example, byte 139 gives 0 and byte 246
		// gives 107.
		if ((byte0 & 0xff) <= 246)
		{
			res = (byte0 & 0xff) - 139;
		}
		else if ((byte0 & 0xff) <= 250)
		{
			// Two-byte positive form covering 108..1131. Lead 247 with next byte 0 gives 108, and
			// lead 250 with 255 gives 3*256+255+108 = 1131. If the source ends here, res stays 0.
			if (position + 1 < source.size())
			{
				byte byte1 = source.byteAt(++position);
				res = ((byte0 & 0xff) - 247) * 256 + (byte1 & 0xff) + 108;
			}
		}
		else if ((byte0 & 0xff) <= 254)
		{
			// Mirror of the previous range, giving -108..-1131. For example, lead 251 with next
			// byte 10 gives -0-10-108 = -118.
			if (position + 1 < source.size())
			{
				byte byte1 = source.byteAt(++position);
				res = -(((byte0 & 0xff) - 251) * 256) - (byte1 & 0xff) - 108;
			}
		}
		else
		{
			// Lead 255: the next four bytes form a big-endian 32-bit integer. A set top bit makes
			// the result negative.
			if (position + 4 < source.size())
			{
				res = (source.byteAt(++position) & 0xff) << 24 | (source.byteAt(++position) & 0xff) << 16 | (source.byteAt(++position) & 0xff) << 8 | (source.byteAt(++position) & 0xff);
			}
		}
		return res;
	}

	public double getRealValue()
	{
		return 0;
	}

	/**
	 * Maps an operator byte to its name, returning "N/A" for codes not listed. Only bytes 0–31 get
	 * past the check above, so the signed switch sees only non-negative values.
	 */
	public String getOperatorName()
	{
		byte data = source.byteAt(position);

		if ((data & 0xff) > 31)
		{
			throw new PsFormatException("Unexpected PS object type in PS program.");
		}

		String operatorName = "N/A";
		switch (data)
		{
			case 0x01:
				operatorName = "hstem";
				break;
			case 0x03:
				operatorName = "vstem";
				break;
			case 0x04:
				operatorName = "vmoveto";
				break;
			case 0x05:
				operatorName = "rlineto";
				break;
			case 0x06:
				operatorName = "hlineto";
				break;
			case 0x07:
				operatorName = "vlineto";
				break;
			case 0x08:
				operatorName = "rrcurveto";
				break;
			case 0x09:
				operatorName = "closepath";
				break;
			case 0x0A:
				operatorName = "callsubr";
				break;
			case 0x0B:
				operatorName = "return";
				break;
			case 0x0D:
				operatorName = "hsbw";
				break;
			case 0x0E:
				operatorName = "endchar";
				break;
			case 0x15:
				operatorName = "rmoveto";
				break;
			case 0x16:
				operatorName = "hmoveto";
				break;
			case 0x1E:
				operatorName = "vhcurveto";
				break;
			case 0x1F:
				operatorName = "hvcurveto";
				break;
			// Code 12 is an escape: the following byte selects the operator, and position advances
			// onto that byte. An unlisted second byte or a source that ends here leaves "N/A".
			case 0x0C:
				if (position + 1 < source.size())
				{
					switch (source.byteAt(++position) & 0xff)
					{
						case 0x0:
							operatorName = "dotsection";
							break;
						case 0x1:
							operatorName = "vstem3";
							break;
						case 0x2:
							operatorName = "hstem3";
							break;
						case 0x06:
							operatorName = "seac";
							break;
						case 0x07:
							operatorName = "sbw";
							break;
						case 0x0C:
							operatorName = "div";
							break;
						case 0x10:
							operatorName = "callothersubr";
							break;
						case 0x11:
							operatorName = "pop";
							break;
						case 0x21:
							operatorName = "setcurrentpoint";
							break;
					}
				}
				break;
		}

		return operatorName;
	}
}
