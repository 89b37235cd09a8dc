package com.aspose.ms.icc.profile;

/**
 * Variable size LUT-based tag with the 'mAB ' signature.
 */
class LutBasedTagV2 extends LutTypeTag
{
	public LutBasedTagV2()
	{
		isFlagSet = false;
	}

	@Override
	protected   void checkSignature()
	{
		if (signature != 0x6D414220)
		{
			throw new InvalidProfileException();
		}
	}
}
