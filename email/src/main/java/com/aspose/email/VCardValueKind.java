/*
 * Property holding a value-kind text, unquoted once and returned by getValue, plus a fixed set of
 * shared static instances built when the class loads. Every instance passes keyNameV to VProperty
 * as its key, whatever its text.
 */
package com.aspose.email;

class VCardValueKind extends VProperty
{
	/**
	 * Each constant is made once during class initialization through the public constructor, so
	 * its text goes through TextUtil.unquote like any other instance.
	 */
	public static final VCardValueKind KIND_1 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_2 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_3 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_4 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_5 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_6 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_7 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_8 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_9 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_10 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_11 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_12 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_13 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind KIND_14 = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	/**
	 * DATE, DATE_TIME and DURATION are built in exactly the same way as the numbered kinds.
	 */
	public static final VCardValueKind DATE = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind DATE_TIME = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	public static final VCardValueKind DURATION = new VCardValueKind(EncodedStrings.decode(new byte[]{}));
	
	/**
	 * Set once in the constructor; the field is final, so an instance's text never changes.
	 */
	private final String text;
	
	public VCardValueKind(String text)
	{
		super(keyNameV);
		// Unquoting here means getValue returns the stored text directly, with no further
		// processing on each call.
		this.text = TextUtil.unquote(text);
	}

	@Override
	protected String getValue()
	{
		return text;
	}	
}
