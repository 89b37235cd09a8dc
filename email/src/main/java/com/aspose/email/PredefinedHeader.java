/*
 * Fixed property values under the VProperty.keyNameD key, with five shared instances built from
 * constant strings when the class loads.
 */
package com.aspose.email;

class PredefinedHeader extends VProperty
{
	private final String value;

	public PredefinedHeader(String value)
	{
		super(VProperty.keyNameD);

		// Quotes are stripped once, here, so getValue returns the unquoted text.
		this.value = StringUtils.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	public final static PredefinedHeader PRESET_W = new PredefinedHeader(StringDecoder.decode(new byte[] {}));

	public final static PredefinedHeader PRESET_X = new PredefinedHeader(StringDecoder.decode(new byte[] {}));

	public final static PredefinedHeader PRESET_Y = new PredefinedHeader(StringDecoder.decode(new byte[] {}));

	public final static PredefinedHeader PRESET_Z = new PredefinedHeader(StringDecoder.decode(new byte[] {}));

	public final static PredefinedHeader PRESET_A = new PredefinedHeader(StringDecoder.decode(new byte[] {}));
}
