/*
 * Handles properties in the XMP Media Management (xmpMM) namespace. setProperty sends the three
 * document and instance ID keys to setters that store them under XmpPropertyNames constants. It
 * refuses DerivedFrom, and any other key goes to the base Namespace.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmpmm;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xmpnames.XmpPropertyNames;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.keywords.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.Namespace;

public final class XmpMmNamespace extends Namespace {
	/**
	 * The switch in setProperty relies on this order, so reordering the names changes which case
	 * handles which key.
	 */
	private static final KeywordTable knownProperties = new KeywordTable(
			"xmpMM:DerivedFrom", "xmpMM:DocumentID", "xmpMM:InstanceID", "xmpMM:OriginalDocumentID");

	public XmpMmNamespace() {
		super("xmpMM", "http://ns.adobe.com/xap/1.0/mm/");
	}

	@Override
	public void setProperty(String key, String value) {
		// Cases 0 to 3 match the table order, and any other result falls through to the base
		// class.
		switch (knownProperties.indexOf(key)) {
		case 0:
			// DerivedFrom cannot be set from a plain string, so this throws instead of storing a
			// value.
			throw new UnsupportedFormatException("Use index operator to assign the value.");
		case 1:
			setDocumentId(value);
			break;
		case 2:
			setInstanceId(value);
			break;
		case 3:
			setOriginalDocumentId(value);
			break;
		default:
			super.setProperty(key, value);
			break;
		}
	}

	public void setDocumentId(String value) {
		setValue(XmpPropertyNames.documentId, value);
	}

	public void setInstanceId(String value) {
		setValue(XmpPropertyNames.instanceId, value);
	}

	public void setOriginalDocumentId(String value) {
		setValue(XmpPropertyNames.originalDocumentId, value);
	}
}
