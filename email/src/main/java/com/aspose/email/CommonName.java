/*
 * A CN name-value pair whose value has its quotes removed when it is constructed.
 */
package com.aspose.email;

final class CommonName extends NameValuePair implements AddressComponent
{
	private String commonName;

	public CommonName(String commonName)
	{
		super("CN");
		this.commonName = PackedTypeValue.unquote(commonName);
	}

	final String getValue()
	{
		return commonName;
	}
}
