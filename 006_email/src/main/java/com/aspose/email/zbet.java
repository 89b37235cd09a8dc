/*
 * Overrides a() so this zamr subtype reports one fixed OleDocumentFormat value.
 */
package com.aspose.email;

class zbet extends zamr {
	@Override
	public OleDocumentFormat a() {
		return OleDocumentFormat.getMicrosoftOfficeWordDocument();
	}
}
