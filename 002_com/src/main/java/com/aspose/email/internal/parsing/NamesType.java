/*
 * List variant of NameType. Both parse and toValue split the input with the inherited splitList
 * and require every item to be an NmToken. parse returns the array directly, and toValue wraps it
 * in a ListValue.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.ArgumentException;

class NamesType extends NameType {
	NamesType() {
	}

	@Override
	public int getKind() {
		return 7;
	}

	@Override
	public int getCode() {
		return 1;
	}

	@Override
	public Object parse(String s, NameTable nc, XmlNamespaceResolver ss) {
		return parseList(s, nc);
	}

	@Override
	ValueType toValue(String s, NameTable nc, XmlNamespaceResolver ss) {
		return new ListValue(parseList(s, nc));
	}

	private String[] parseList(String s, NameTable nc) {
		String[] v = splitList(s, nc);
		// A single bad item rejects the whole list; an input that splits into zero items passes
		// unchanged.
		for (int i = 0; i < v.length; i++) {
			if (!NameChecker.isNmToken(v[i]))
				throw new ArgumentException(AllContentValidator.Literals.get(""));
		}
		return v;
	}

}
