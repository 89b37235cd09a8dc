/*
 * A header field of PROTOCOL_TOKEN_TYPE that holds one token, with four shared instances built
 * once when the class loads.
 */
package com.aspose.email;

class ProtocolToken extends HeaderField
{
	public static final ProtocolToken FIRST = new ProtocolToken(ByteStringDecoder.decode(new byte[] {}));
	public static final ProtocolToken SECOND = new ProtocolToken(ByteStringDecoder.decode(new byte[] {}));
	public static final ProtocolToken THIRD = new ProtocolToken(ByteStringDecoder.decode(new byte[] {}));
	public static final ProtocolToken FOURTH = new ProtocolToken(ByteStringDecoder.decode(new byte[] {}));

	private final String token;

	public ProtocolToken(String token)	{
		super(PROTOCOL_TOKEN_TYPE);
		// Stores the result of CsvUtils.unquote once, so getValue returns it without further
		// processing.
		this.token = CsvUtils.unquote(token);
	}

	@Override
	protected String getValue() {
		return token;
	}
}
