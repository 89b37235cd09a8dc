/*
 * Component created with the TOKEN_I token. Its toString writes the begin tag, a colon and the
 * name, then the settings, then the end tag, a colon and the name again, with TextUtil.EMPTY
 * appended after each name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;

class TypedNameValue extends BaseComponent {
    public TypedNameValue() {
        super(TOKEN_I);
    }

    public TypedNameValue(ElementList elements) {
        super(TOKEN_I, elements);
    }
    @Override
    public String toString () {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        builder.append(beginTag);
        builder.append(':');
        builder.append(getName());
        builder.append(TextUtil.EMPTY);
        builder.append(getSettings());
        builder.append(endTag);
        builder.append(':');
        builder.append(getName());
        builder.append(TextUtil.EMPTY);

        return builder.toString();
    }
}
