package com.aspose.ms.icc.profile;

/**
 * Tag holding a single XYZ value.
 */
class MeasurementTag extends TransformTag
{
	/**
	 * XYZ value read from the tag.
	 */
	private XyzNumber whitePoint = new XyzNumber();

	@Override
	public   void readFrom(ProfileStream stream)
	{
		signature = (int) stream.readUInt32();
		checkSignature();
		reserved = stream.readUInt32();
		// values are 16.16 fixed point numbers
		whitePoint.x = (float) (int) stream.readUInt32() / 65536;
		whitePoint.y = (float) (int) stream.readUInt32() / 65536;
		whitePoint.z = (float) (int) stream.readUInt32() / 65536;
	}

	@Override
	protected   void checkSignature()
	{
		if (signature != 0x58595A20)
		{
			throw new InvalidProfileException();
		}
	}

	public   XyzNumber getWhitePoint()
	{
		return whitePoint;
	}
}
