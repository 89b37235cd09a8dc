/*
 * Renders text joined to the inherited prefix, with the output of emitTo between them. repeatCount
 * 0 gives text, emitTo output, prefix; repeatCount 1 gives prefix, emitTo output, text. nextToken
 * returns Charsets.newLine().
 */
package com.aspose.email;

class AffixedStringWriter extends TextGenerator {

    @Override
    public String render(String text) {
        // When StringUtils.a(prefix) is true, the text comes back unchanged.
        if (com.aspose.email.internal.util.StringUtils.a(prefix))
            return text;
        com.aspose.email.internal.text.MessageBuilder builder = new com.aspose.email.internal.text.MessageBuilder();

        // 0 puts the affix after the text, 1 puts it before
        switch (repeatCount) {
            // Any other repeatCount matches no case and appends neither the text nor the prefix.
            case 0:
                builder.append(text);
                emitTo(builder);
                builder.append(prefix);
                break;
            case 1:
                builder.append(prefix);
                emitTo(builder);
                builder.append(text);
                break;
        }

        return builder.toString();
    }

    @Override
    protected String nextToken() {
        return com.aspose.email.internal.core.Charsets.newLine();
    }
}
