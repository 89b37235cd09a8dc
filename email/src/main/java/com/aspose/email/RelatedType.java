/*
 * RELATED parameter whose value is unquoted on construction. START and END are shared static
 * instances holding those values.
 */
package com.aspose.email;

final class RelatedType extends NameValuePair
{
	public static RelatedType START = new RelatedType("START");
	
	public static RelatedType END = new RelatedType("END");
	
	private String value;
	
	public RelatedType(String value)
	{
		super("RELATED");
		this.value = PackedTypeValue.unquote(value);
	}
	
	final String getValue()
	{
		return value;
	}
}
