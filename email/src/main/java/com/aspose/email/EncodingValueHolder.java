/*
 * Abstract get and set pair for one Encodings value.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;

abstract class EncodingValueHolder {
	abstract void setValue(Encodings value);

	abstract Encodings getValue();
}
