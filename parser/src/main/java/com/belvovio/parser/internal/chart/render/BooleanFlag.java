package com.belvovio.parser.internal.chart.render;

/**
 * 
 * <p>Specifies Boolean flags.</p>
 *
 */
class BooleanFlag
{
    /**
     * Holds Java's default false until assigned.
     */
    private boolean enabled;

    /**
     * Gets a value indicating whether this instance is enabled.
     * @return True if this instance is enabled; otherwise, false.
     */
    public final boolean isEnabled()
    {
        return this.enabled;
    }
}
