/*
 * Defines the root element named "xfa", which allows only a template child. It keeps a
 * LayoutRegistry reference that setTemplate stores and getTemplate returns, and that reference is
 * null until setTemplate is called.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

public class XfaRoot extends com.aspose.p6a2feef8.layout.PortionSettings {

    private com.aspose.p6a2feef8.layout.LayoutRegistry template = null;

    public com.aspose.p6a2feef8.layout.LayoutRegistry getTemplate() {
        return template;
    }

    public void setTemplate(com.aspose.p6a2feef8.layout.LayoutRegistry registry) {
        template = registry;
    }

    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue createInstance() {
        return new XfaRoot();
    }

    @Override
    public java.lang.String getElementName() {
        return tagName();
    }

    @Override
    public String[] getAllowedChildren() {
        return new String[]{Template.getTemplateName()};
    }

    @Override
    public java.lang.Object cloneNode() {
        return null;
    }

    public static String tagName() {
        return "xfa";
    }
}
