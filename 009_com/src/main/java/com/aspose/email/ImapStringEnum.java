/*
 * Holds a string value under STRING_KIND. Eight shared instances are built once in the static
 * initializer, each from its own encoded string. getValue and setValue read and replace the value,
 * so setValue on a shared instance changes it for every other holder of that instance.
 */
package com.aspose.email;

class ImapStringEnum extends PropertyBase {
	public static final ImapStringEnum firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue;
	private String value;
	
	static
	{
		firstValue = new ImapStringEnum(EncodedStrings.decode(new byte[]{}));
		secondValue = new ImapStringEnum(EncodedStrings.decode(new byte[]{}));
		thirdValue = new ImapStringEnum(EncodedStrings.decode(new byte[]{}));
		fourthValue = new ImapStringEnum(EncodedStrings.decode(new byte[]{}));
		fifthValue = new ImapStringEnum(EncodedStrings.decode(new byte[]{}));
		sixthValue = new ImapStringEnum(EncodedStrings.decode(new byte[]{}));
		seventhValue = new ImapStringEnum(EncodedStrings.decode(new byte[]{}));
		eighthValue = new ImapStringEnum(EncodedStrings.decode(new byte[]{}));
	}
	
	/**
	 * Leaves the value null until setValue is called.
	 */
	public ImapStringEnum() {
		super(STRING_KIND);
	}
	
	public ImapStringEnum(String string) {
		super(STRING_KIND);
		this.value = string;
	}
	
	public ImapStringEnum(PropertyParent parentObject, String string) {
		super(STRING_KIND, parentObject);
		this.value = string;
	}
	
	@Override
	protected void setValue(String value){
		this.value = value;
	}
	
	@Override
	protected String getValue(){
		return this.value;
	}
}
