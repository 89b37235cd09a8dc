/*
 * Handles properties in the XMP pdf namespace. setProperty rejects a null or empty key, stores a
 * keywords key as a text property and passes every other key to the base Namespace.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmppdf;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pdfnames.PdfPropertyNames;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.Namespace;

public final class PdfNamespace extends Namespace {
	public PdfNamespace() {
		super("pdf", "http://ns.adobe.com/pdf/1.3/");
	}

	@Override
	public void setProperty(String key, String value) {
		// An empty key is rejected with the same null-argument exception as a null key.
		if (Strings.isNullOrEmpty(key))
			throw new ArgumentNullException2("key", "Pdf property could not be null");

		// The key's local name is compared, so any prefix on the key does not affect the match.
		if (PdfPropertyNames.keywords.equals(Strings.getLocalName(key)))
			setTextProperty(key, value);
		else
			super.setProperty(key, value);
	}
}
