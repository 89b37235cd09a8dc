package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyTypeHelper
{
	public static int lowWord(long w)
	{
		return (int) (w & 0xffff);
	}

	public static int lowTwelveBits(int val)
	{
		return (val & 0xfff);
	}

	public static int getTypeSize(int type)
	{
		switch (type)
		{
			case 2: // PtypInteger16
				return 2;
			case 3: // PtypInteger32
			case 10: // PtypErrorCode
			case 13:
				return 4;

			case 4: // PtypFloating32
				return 4;

			case 5: // PtypFloating64
				return 8;

			case 7: // PtypFloatingTime
				return 8;

			case 11: // PtypBoolean
				return 1;

			case 6: // PtypCurrency
			case 20: // PtypInteger64
				return 8;

			case 64: // PtypTime
				return 8;
			case 258: // PtypBinary
				return 4;

			case 72: // PtypGuid
				return 16;
			case 30: // PtypString8
			case 31: // PtypString
				return 4;

				// fixed multi value
			case 4098: // PtypMultipleInteger16
				return 2;
			case 4099: // PtypMultipleInteger32
				return 4;
			case 4100: // PtypMultipleFloating32
				return 4;
			case 4101: // PtypMultipleFloating64
			case 4102: // PtypMultipleCurrency
			case 4160: // PtypMultipleTime
			case 4103: // PtypMultipleFloatingTime
			case 4116: // PtypMultipleInteger64
				return 8;
			case 4168: // PtypMultipleGuid
				return 16;

			case 4126: // PtypMultipleString8
			case 4127: // PtypMultipleString
				return 4;
			case 4354: // PtypMultipleBinary
				return 8;
		}

		throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
	}
}
