package com.aspose.p6a2feef8.pce5140df.choicelist;

/**
 * The template element.
 */
public class Template extends com.aspose.p6a2feef8.layout.PortionSettings
{
    /**
     * Creates the property.
     *
     * @return A property.
     */
    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue create()
    {
        return new Template();
    }

    /**
     * Gets the name.
     *
     * @return The name.
     */
    @Override
    public String getName()
    {
        // Goes through the static getTemplateName, so the name is also available without an
        // instance.
        return getTemplateName();
    }

    /**
     * Gets property names.
     *
     * @return A property names' array.
     */
    @Override
    public String[] getPropertyNames()
    {
        // A template accepts only subform children.
        return new String[]
        { "subform" };
    }

    /**
     * Makes no copy.
     *
     * @return Always null.
     */
    @Override
    public Object copy()
    {
        // Always returns null, so callers of copy must handle a null result for this element.
        return null;
    }

    /**
     * Gets the name of the template.
     *
     * @return The name of the template.
     */
    public static String getTemplateName()
    {
        return "template";
    }
}
