/*
 * Joins the input with the configured text, calling emit between the two parts. repeatCount
 * decides which part comes first, and nextChunk supplies the platform newline.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharsetUtils;
import com.aspose.ms.System.StringHelper;

class WrappingEncoder extends PatternEncoder
{

    @Override
    public String encodeText(String text) {
        // The check is on the configured text, not the argument: with nothing configured, the
        // input is returned unchanged.
        if (StringHelper.isNullOrEmpty(this.text))
            return text;

        com.aspose.email.internal.text.TextBuilder definition = new com.aspose.email.internal.text.TextBuilder();
        // Mode 0 puts the configured text after the input, mode 1 before it.
        switch (this.repeatCount)
        {
            case 0:
                definition.append(text);
                this.emit(definition);
                definition.append(this.text);
                break;
            case 1:
                definition.append(this.text);
                this.emit(definition);
                definition.append(text);
                break;
        }

        // A repeatCount other than 0 or 1 matches no case and yields an empty string.
        return definition.toString();
    }

    /**
     * Returns CharsetUtils.newLine as the chunk for the base encoder.
     */
    @Override
    protected String nextChunk()
    {
        return CharsetUtils.newLine();
    }
}
