/*
 * Holds text being built in a TextBuilder, together with an optional target encoding and name that
 * stay null until set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;

class TextHolder {
    /**
     * Created once per holder and never replaced. getText returns this same builder, so callers
     * append to it directly.
     */
    private final TextBuilder text = new TextBuilder();

    private TextEncoding target;

    private String name;

    public TextHolder() {
    }

    public TextHolder(String value) {
        this.text.append(value);
    }

    public TextHolder(TextEncoding target) {
        this.target = target;
    }

    public final TextBuilder getText() {
        return text;
    }

    public final TextEncoding getTarget() {
        return target;
    }

    public final void setTarget(TextEncoding value) {
        target = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    @Override
    public String toString() {
        // Returns the text built so far from the builder's current contents.
        return getText().toString();
    }
}
