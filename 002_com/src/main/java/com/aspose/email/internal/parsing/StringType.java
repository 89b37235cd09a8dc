/*
 * Base string type reporting kind 0 and code 35. Its parse accepts only values that pass
 * NameChecker.isName and otherwise throws an ArgumentException that embeds the rejected text.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.ArgumentException;

class StringType extends AtomicType {
	StringType() {
	}

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public int getCode() {
		return 35;
	}

	@Override
	public Object parse(String str, NameTable nc, XmlNamespaceResolver ss) {
		if (!NameChecker.isName(str))
			throw new ArgumentException(StringUtils.concat(new String[] { SequenceContentValidator.Strings.get(""), str,
					SequenceContentValidator.Strings.get("") }));
		return str;
	}

	@Override
	ValueType toValue(String s, NameTable nc, XmlNamespaceResolver ss) {
		// parse is called virtually, so subclasses that override it, such as NmtokenType, apply
		// their own check here before the value is wrapped.
		Object r = parse(s, nc, ss);
		return new ValueWrapper(r instanceof String ? (String) r : null);
	}

}
