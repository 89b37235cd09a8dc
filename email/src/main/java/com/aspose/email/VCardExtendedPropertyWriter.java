/*
 * Chooses which vCard properties go to a stream and writes them as encoded text, in list order.
 * The constructor stores the save options and builds a fixed list of accepted names. writeTo keeps
 * each non-null property with a name that is on that list after invariant upper-casing, or that
 * begins with the extension prefix, ignoring case. Prefixed names are dropped when extensions are
 * off. Each kept property's string form is encoded with that property's own encoding and written
 * whole.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class VCardExtendedPropertyWriter implements StreamWriter2 {
	private VCardSaveOptions options;
	/**
	 * Names are matched against the upper-cased property name, so only entries written entirely in
	 * upper case can ever match; the list is built once per writer.
	 */
	private List knownNames;

	/**
	 * Leaves both fields unset; only the public constructor makes a writer that writeTo can use.
	 */
	private VCardExtendedPropertyWriter() {
	}

	/**
	 * The options are read again for each property in writeTo, while the name list stays as built
	 * here.
	 */
	public VCardExtendedPropertyWriter(VCardSaveOptions options) {
		this.options = options;
		this.knownNames = new List();
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem("");
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem("");
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem("");
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(XorStringDecoder.decode(new byte[] {}));
	}

	/**
	 * Null entries, nameless properties and names that are neither listed nor prefixed are skipped
	 * silently; an empty list writes nothing.
	 */
	@Override
	public final void writeTo(Stream stream, VCardPropertyList properties) {
		Iterator iterator = properties.iterator();

		while (iterator.hasNext()) {
			VCardProperty property;
			// extension properties are written only when extensions are enabled
			if ((property = (VCardProperty) iterator.next()) != null && property.getName() != null && (StringUtils.startsWith(property.getName(), "", StringComparison.OrdinalIgnoreCase) || this.knownNames.containsItem(StringUtils.toUpperInvariant(property.getName()))) && (this.options.getUseExtensions() || !StringUtils.startsWith(property.getName(), "", StringComparison.OrdinalIgnoreCase))) {
				// The property chooses the encoding, so one stream may mix encodings, and no
				// separator is added between properties.
				byte[] bytes = property.getEncoding().getBytes(property.toString());
				stream.write(bytes, 0, bytes.length);
			}
		}

	}
}
