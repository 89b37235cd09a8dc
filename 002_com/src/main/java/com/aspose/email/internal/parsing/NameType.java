/*
 * Atomic type whose parse accepts only strings that pass NameChecker.isNmToken. Any other input
 * throws an ArgumentException that embeds the rejected text. toValue wraps the accepted string in
 * a ValueWrapper.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.ArgumentException;

class NameType extends AtomicType {
	NameType() {
	}

	@Override
	public int getKind() {
		return 6;
	}

	@Override
	public int getCode() {
		return 34;
	}

	@Override
	public Object parse(String str, NameTable nc, XmlNamespaceResolver ss) {
		if (!NameChecker.isNmToken(str))
			throw new ArgumentException(StringUtils.concat(new String[] { SequenceContentValidator.Strings.get(""), str,
					SequenceContentValidator.Strings.get("") }));
		return str;
	}

	@Override
	ValueType toValue(String s, NameTable nc, XmlNamespaceResolver ss) {
		// In this class parse either returns its input unchanged or throws, so the wrapper holds
		// the original string.
		Object r = parse(s, nc, ss);
		return new ValueWrapper(r instanceof String ? (String) r : null);
	}

}
