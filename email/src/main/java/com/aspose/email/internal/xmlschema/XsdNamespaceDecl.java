/*
 * Component holding a single namespace URI string that is set and read through plain accessors.
 */
package com.aspose.email.internal.xmlschema;

public class XsdNamespaceDecl extends DateOnlyEnd {

	private String uri;

	public final String getUri() {
		return uri;
	}

	public final void setUri(String value) {
		uri = value;
	}
}
