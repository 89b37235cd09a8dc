/*
 * Holds an on/off flag for a settings object, enabled by default or copied from a SwitchSettings
 * source.
 */
package com.belvovio.parser.internal.chart.render;

public class Switchable extends SettingsBase {

    private boolean enabled;

    public Switchable() {
        this.setEnabled(true);
    }

    Switchable(com.belvovio.parser.internal.chart.render.core.internal.drawing.SwitchSettings def) {
        this.setEnabled(def.isEnabled());
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }
}
