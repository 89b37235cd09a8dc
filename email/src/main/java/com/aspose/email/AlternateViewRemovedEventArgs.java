package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Provides information on the AlternateView removing.
 */
public class AlternateViewRemovedEventArgs extends EventArgs {
    private final AlternateView a;

    /**
     * Default constructor.
     * 
     * @param alternateView Alternate View.
     */
    public AlternateViewRemovedEventArgs(AlternateView alternateView) {
        this.a = alternateView;
    }

    /**
     * Gets the Alternate View object which was removed.
     */
    public final AlternateView getAlternateView() {
        return a;
    }
}
