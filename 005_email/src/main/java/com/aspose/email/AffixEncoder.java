package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.CultureInfos;
import com.aspose.ms.System.StringHelper;

class AffixEncoder extends AbstractEncoder {

	@Override
	public String encode(String value) {

		if (StringHelper.isNullOrEmpty(affix)) {
			return value;
		}

		HtmlStringBuilder sb = new HtmlStringBuilder();

		// 0 puts the affix after the value, 1 puts it before
		switch (position) {
		case 0:
			sb.append(value);
			appendSeparator(sb);
			sb.append(affix);
			break;
		case 1:
			sb.append(affix);
			appendSeparator(sb);
			sb.append(value);
			break;
		default:
			break;
		}

		return sb.toString();
	}

	@Override
	protected String getSeparator() {
		return CultureInfos.getDefaultSeparator();
	}
}
