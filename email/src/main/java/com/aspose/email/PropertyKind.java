/*
 * A content line under ContentLine.stringConstV whose value is a plain string field. Eight shared
 * instances are built with preset values. setValue replaces the value of the instance it is called
 * on, including a shared one.
 */
package com.aspose.email;

class PropertyKind	extends ContentLine {
	private String value;
	
	public static final PropertyKind primaryKind = new PropertyKind(zbpb.a(new byte[]{}));
	public static final PropertyKind secondaryKind = new PropertyKind(zbpb.a(new byte[]{}));
	public static final PropertyKind tertiaryKind = new PropertyKind(zbpb.a(new byte[]{}));
	public static final PropertyKind quaternaryKind = new PropertyKind(zbpb.a(new byte[]{}));
	public static final PropertyKind quinaryKind = new PropertyKind(zbpb.a(new byte[]{}));
	public static final PropertyKind senaryKind = new PropertyKind(zbpb.a(new byte[]{}));
	public static final PropertyKind septenaryKind = new PropertyKind(zbpb.a(new byte[]{}));
	public static final PropertyKind octonaryKind = new PropertyKind(zbpb.a(new byte[]{}));
	
	/**
	 * The value stays null until setValue is called.
	 */
	public PropertyKind() {
		super(ContentLine.stringConstV);
	}

	public PropertyKind(String value) {
		super(ContentLine.stringConstV);
		this.value = value;
	}
	
	/**
	 * Same as the one-argument form, but also hands the header collection to the base constructor.
	 */
	public PropertyKind(HeaderCollection2 header, String value) {
		super(ContentLine.stringConstV,header);
		this.value = value;
	}
	
	@Override
	protected void setValue(String value) {
		this.value = value;

	}

	@Override
	protected String getValue() {

		return this.value;
	}

}
