package com.aspose.email;

class EncodedHeader extends HeaderValue
{
	private final String encoded;

	public EncodedHeader(String encoded)
	{
		super(EncodedHeader.ENCODED_HEADER_NAME);
		this.encoded = QuotedStringHelper.unquote(encoded);
	}

	@Override
	protected String asText()
	{
		return this.encoded;
	}
}
