/*
 * A Parameter of kind constant12 that holds one value. The value passes through CsvUtils.unquote
 * in the constructor, and getValue returns it as stored.
 */
package com.aspose.email;

class AuthMechanismName extends Parameter
{
	/**
	 * Seven shared instances, created once when the class loads, each holding its own fixed name.
	 */
	public static final AuthMechanismName VARIANT_1 = new AuthMechanismName(ByteStringDecoder.decode(new byte[] {}));
	public static final AuthMechanismName VARIANT_2 = new AuthMechanismName(ByteStringDecoder.decode(new byte[] {}));
	public static final AuthMechanismName VARIANT_3 = new AuthMechanismName(ByteStringDecoder.decode(new byte[] {}));
	public static final AuthMechanismName VARIANT_4 = new AuthMechanismName(ByteStringDecoder.decode(new byte[] {}));
	public static final AuthMechanismName VARIANT_5 = new AuthMechanismName(ByteStringDecoder.decode(new byte[] {}));
	public static final AuthMechanismName VARIANT_6 = new AuthMechanismName(ByteStringDecoder.decode(new byte[] {}));
	public static final AuthMechanismName VARIANT_7 = new AuthMechanismName(ByteStringDecoder.decode(new byte[] {}));

	private final String value;

	public AuthMechanismName(String ext)
	{
		super(Parameter.constant12);
		this.value = CsvUtils.unquote(ext);
	}

	@Override
	protected String getValue() {
		return value;
	}
}
