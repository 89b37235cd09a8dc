/*
 * Encoder that puts its stored text before or after the input, with a call to emit between the two
 * parts. nextChunk supplies the platform newline to the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.NewlineProvider;
import com.aspose.ms.System.StringHelper;

class SeparatorTransformer extends PatternEncoder {
    @Override
    protected String nextChunk() {
        return NewlineProvider.getNewline();
    }

    @Override
    public String encodeText(String text) {
        // With no stored text the input is returned unchanged. repeatCount 0 writes the input
        // first and 1 writes the stored text first; any other value appends nothing to the
        // builder.
        if (StringHelper.isNullOrEmpty(this.text)) {
            return text;
        }
        TextBuilder sb = new TextBuilder();
        switch (this.repeatCount) {
        case 0:
            sb.append(text);
            emit(sb);
            sb.append(this.text);
            break;
        case 1:
            sb.append(this.text);
            emit(sb);
            sb.append(text);
            break;
        }
        return sb.toString();
    }
}
