package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.TypeCaster;

public class SectionValue {

    /**
     * Initializes a new instance of this class.
     * 
     * @param data the content of the section
     */
    public SectionValue(Object data) {
        this.setData(data);

    }

    /**
     * The content of the section.
     * 
     */
    private Object data;

    public final Object getData() {
        return data;
    }

    public final void setData(Object value) {
        data = value;
    }

    /**
     * Creates amp-html content from the SectionValue instance.
     * 
     */
    public final String toAmpHtml() {
        AmpComponent value = TypeCaster.as(this.getData(), AmpComponent.class);
        if (value != null) {
            return StringUtil.trim(value.toAmpHtml(), new char[0]);
        }
        return StringUtil.format(zbny.a(new byte[]{}), new Object[]{this.getData().toString()});
    }

    /**
     * Creates HTML from the SectionValue instance.
     * 
     */
    public final String toHtml() {
        AmpComponent value = TypeCaster.as(this.getData(), AmpComponent.class);
        if (value != null) {
            return StringUtil.trim(value.toHtml(), new char[0]);
        }
        return StringUtil.format(zbny.a(new byte[]{}), new Object[]{this.getData().toString()});
    }
}
