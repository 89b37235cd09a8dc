/*
 * String subtype reporting kind 2 and code 38. Its parse accepts only values that pass
 * NameChecker.isNCName and otherwise throws an ArgumentException embedding the rejected text. The
 * toValue inherited from StringType calls this parse.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.exceptions.ArgumentException;

class NmtokenType extends StringType {
	NmtokenType() {
		super();
	}

	@Override
	public int getKind() {
		return 2;
	}

	@Override
	public int getCode() {
		return 38;
	}

	@Override
	public Object parse(String str, NameTable nc, XmlNamespaceResolver ss) {
		if (!NameChecker.isNCName(str))
			throw new ArgumentException(StringUtils.concat(new String[] { OccurrenceSpec.Literals.get(""), str,
					OccurrenceSpec.Literals.get("") }));
		return str;
	}

}
