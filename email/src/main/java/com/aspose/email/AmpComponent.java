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

    private String fallback;
    private AmpComponent placeholder;

    /**
     * <p>Gets the text shown when the component cannot be rendered, or null for none.</p>
     */
    public final String getFallback()
    {
        return fallback;
    }

    /**
     * <p>Sets the text shown when the component cannot be rendered.</p>
     */
    public final void setFallback(String value)
    {
        fallback = value;
    }

    /**
     * <p>Gets the component shown while this one loads, or null for none.</p>
     */
    public final AmpComponent getPlaceholder()
    {
        return placeholder;
    }

    /**
     * <p>Sets the component shown while this one loads.</p>
     */
    public final void setPlaceholder(AmpComponent value)
    {
        placeholder = value;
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
