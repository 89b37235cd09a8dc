/*
 * Holds a property whose value is a float array written as space-separated text. assignText trims
 * the text, splits it on spaces and parses each token as a length into a new array. getText writes
 * each element in the invariant culture, followed by one space. createEmpty builds a new instance
 * and fills it by passing this one's text back through assignText.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

public class FloatArrayValue extends com.aspose.p6a2feef8.pce5140df.xfaattr.PropertyBase {

    @Override
    protected com.aspose.p6a2feef8.pce5140df.xfaattr.PropertyBase createEmpty() {
        final FloatArrayValue child = new FloatArrayValue();
        child.assignText(this.getText());
        return child;
    }

    @Override
    public void assignText(String value) {
        String source = com.aspose.slides.p6a2feef8.convert.StringHelper.trim(value, ' ');
        // Empty or all-space text leaves the previous array in place instead of clearing it.
        if (source.length() > 0) {
            final String[] tokens = com.aspose.slides.p6a2feef8.convert.StringHelper.split(source, ' ');
            // Example: "1 2.5" splits into two tokens, so a float[2] is allocated and each slot is
            // filled with the parsed length.
            this.setValue(new float[com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(tokens).getLength()]);
            for (int i = 0; i < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(tokens).getLength(); i++) {
                com.aspose.slides.internal.util.ValueConverter.castStrict(this.getValue(), float[].class)[i] = com.aspose.p6a2feef8.layout.XmlValueReader
                        .parseLength(tokens[i]);
            }
        }
    }

    @Override
    public String getText() {
        final com.aspose.slides.ms.convert.text.TextBuilder builder = new com.aspose.slides.ms.convert.text.TextBuilder();
        float[] value = com.aspose.slides.internal.util.ValueConverter.castStrict(this.getValue(), float[].class);
        // Every element is followed by a space, so the text ends with one; assignText's trim
        // removes it when the text is parsed again.
        for (float element : value) {
            builder.appendText(com.aspose.slides.p6a2feef8.convert.FloatUtil.format(element,
                    com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture())).appendChar(' ');
        }
        return builder.toString();
    }

}
