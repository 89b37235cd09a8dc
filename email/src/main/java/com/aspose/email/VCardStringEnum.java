/*
 * Defines fourteen fixed parameter values as shared static instances of a Parameter subclass, each
 * built from a text. Every instance passes the same Parameter.constant21 to its base, so they
 * share one parameter kind and differ only in their value. getValue returns the text with its
 * quoting removed at construction.
 */
package com.aspose.email;

class VCardStringEnum extends Parameter {
	public static final VCardStringEnum FIRST = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum SECOND = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum THIRD = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum FOURTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum FIFTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum SIXTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum SEVENTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum EIGHTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum NINTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum TENTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum ELEVENTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum TWELFTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum THIRTEENTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	public static final VCardStringEnum FOURTEENTH = new VCardStringEnum(XorStringDecoder.decode(new byte[] {}));
	/**
	 * Set once in the constructor from the unquoted text and never changed.
	 */
	private final String value;

	/**
	 * The constructor is public, so further instances of the same parameter kind can be built
	 * beyond the fourteen constants.
	 */
	public VCardStringEnum(String text) {
		super(Parameter.constant21);
		// Unquoting happens once here, so getValue returns the stored result without further work.
		this.value = TextEscaper.unquote(text);
	}

	@Override
	protected String getValue() {
		return this.value;
	}
}
