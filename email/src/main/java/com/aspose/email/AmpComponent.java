package com.aspose.email;

/**
 * <p>Base of the AMP components that can be added to an AmpMessage: each one writes itself as AMP HTML,
 * names the AMP script it needs, and writes a plain HTML form for the non-AMP body.</p>
 */
public abstract class AmpComponent
{
    private final AmpAttributes attributes = new AmpAttributes();

    /**
     * <p>Gets the common AMP attributes of the component (layout, width, height, ...).</p>
     */
    public final AmpAttributes getAttributes()
    {
        return attributes;
    }

    /**
     * <p>Gets the script element of the AMP extension the component needs, or an empty string if it needs none.</p>
     */
    public abstract String getRequiredScript();

    /**
     * <p>Returns the component as AMP HTML.</p>
     */
    public abstract String toAmpHtml();

    /**
     * <p>Returns the component as plain HTML.</p>
     */
    public abstract String toHtml();
}
