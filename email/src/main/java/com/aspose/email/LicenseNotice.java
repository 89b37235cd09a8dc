package com.aspose.email;

import java.nio.charset.StandardCharsets;

// Texts of the evaluation notice that an unlicensed library puts into message bodies (hidden like the library's other literals), and the licensee name read from a verified stamp.
final class LicenseNotice
{
	private LicenseNotice()
	{
	}

	static String decodeText(byte[] data)
	{
		return new String(data, StandardCharsets.UTF_8);
	}

	static String getSubjectText()
	{
		return ByteStringHelper.decode(new byte[] {});
	}

	static String getPrimaryText()
	{
		return ByteStringHelper.decode(new byte[] {});
	}

	static String getSecondaryText()
	{
		return ByteStringHelper.decode(new byte[] {});
	}

	static String getBodyText()
	{
		return ByteStringHelper.decode(new byte[] {});
	}
}
