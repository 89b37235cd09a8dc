package com.aspose.email;

/**
 * A packed key whose row component starts at bit 19.
 */
class WideRowPackedKey extends PackedKey
{
	/**
	 * @param packedValue
	 */
	WideRowPackedKey(long packedValue)
	{
		column = (int) (((packedValue & 0x00000000FFFFFFFFL) & 0xFFE0) >> 5);
		row = (int) (((packedValue & 0x00000000FFFFFFFFL)) >> 19);

		this.packedValue = packedValue;
	}

}
