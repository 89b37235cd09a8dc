package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;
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
	public Object parse(String str, NameCodec nc, StringStore ss) {
		if (!NameChecker.isNmToken(str))
			throw new ArgumentException(StringUtils.concat(new String[] { SequenceContentValidator.Strings.get(""), str,
					SequenceContentValidator.Strings.get("") }));
		return str;
	}

	@Override
	ValueType toValue(String s, NameCodec nc, StringStore ss) {
		Object r = parse(s, nc, ss);
		return new ValueWrapper(r instanceof String ? (String) r : null);
	}

}
