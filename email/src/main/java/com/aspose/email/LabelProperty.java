/*
 * A VProperty filed under VProperty.LABEL_KEY whose value is a fixed label. Five shared instances
 * are built from decoded strings.
 */
package com.aspose.email;

class LabelProperty extends VProperty
{
	public static final LabelProperty LABEL_X = new LabelProperty(EncodedStrings.decode(new byte[]{}));
	public static final LabelProperty LABEL_Y = new LabelProperty(EncodedStrings.decode(new byte[]{}));
	public static final LabelProperty LABEL_Z = new LabelProperty(EncodedStrings.decode(new byte[]{}));
	public static final LabelProperty LABEL_A = new LabelProperty(EncodedStrings.decode(new byte[]{}));
	public static final LabelProperty LABEL_B = new LabelProperty(EncodedStrings.decode(new byte[]{}));

	private final String label;

	public LabelProperty(String label)
	{
		super(VProperty.LABEL_KEY);
		// Quotes are removed once, here, so getValue returns the stored label unchanged.
		this.label = TextUtil.unquote(label);
	}

	@Override
	protected String getValue()
	{
		return label;
	}	
}
