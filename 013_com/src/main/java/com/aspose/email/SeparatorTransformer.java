package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.NewlineProvider;
import com.aspose.ms.System.StringHelper;

class SeparatorTransformer extends TextTransformer {
    @Override
    protected String getLineSeparator() {
        return NewlineProvider.getNewline();
    }

    @Override
    public String apply(String text) {
        if (StringHelper.isNullOrEmpty(this.separator)) {
            return text;
        }
        MessageBuilder sb = new MessageBuilder();
        switch (this.position) {
        case 0:
            sb.append(text);
            appendTo(sb);
            sb.append(this.separator);
            break;
        case 1:
            sb.append(this.separator);
            appendTo(sb);
            sb.append(text);
            break;
        }
        return sb.toString();
    }
}
