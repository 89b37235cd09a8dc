package com.belvovio.parser.internal.names.dom;

import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.ScriptBinding;

/**
 * A ScriptBinding of a specified BrowsingContext.
 */
public abstract class SettingsBase extends ScriptBinding {
    /**
     * The settings.
     */
    private final BrowsingContext settings;

    /**
     * Initializes a new instance of the SettingsBase class.
     *
     * @param settings The BrowsingContext instance.
     */
    public SettingsBase(final BrowsingContext settings) {
        super();
        // The context is fixed at construction and reaches subclasses only through getSettings.
        this.settings = settings;
    }

    /**
     * Gets the settings.
     *
     * @return The settings.
     */
    protected BrowsingContext getSettings() {
        return settings;
    }
}
