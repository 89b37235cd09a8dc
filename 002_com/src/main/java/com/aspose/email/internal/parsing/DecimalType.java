/*
 * Parses a decimal literal and accepts it only when it has no fractional part. Anything else is
 * rejected with a FormatException, and parse returns the same result as toValue.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.FormatException;

class DecimalType extends DataTypeBase {
	public DecimalType() {
	}

	@Override
	public int getCode() {
		return 40;
	}

	@Override
	public Object parse(String s, NameTable nc, XmlNamespaceResolver stringStore) {
		return toValue(s, nc, stringStore);
	}

	@Override
	ValueType toValue(String s, NameTable nc, XmlNamespaceResolver stringStore) {
		Decimal d = NumberParser.toDecimal(normalize(s));
		// A value that differs from its own truncation carries a fraction and is rejected. For
		// example, 2.5 truncates to 2 and fails, while 4.0 truncates to 4 and passes.
		if (Decimal.notEquals(Decimal.truncate(d), d))
			throw new FormatException(AllContentValidator.Literals.get(""));
		return d;
	}

}
