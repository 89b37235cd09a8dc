package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.ArgumentException;

class NormalizedStringType extends StringType {
	NormalizedStringType() {
		super();
	}

	@Override
	public int getKind() {
		return 11;
	}

	@Override
	public int getCode() {
		return 36;
	}

	@Override
	public Object parse(String str, NameCodec nc, StringStore ss) {
		if (!NameChecker.isNCName(str))
			throw new ArgumentException(StringUtils.concat(new String[] { Messages.get(""), str, Messages.get("") }));
		return str;
	}

	@Override
	ValueType toValue(String s, NameCodec nc, StringStore ss) {
		Object r = parse(s, nc, ss);
		return new ValueWrapper(r instanceof String ? (String) r : null);
	}

}
