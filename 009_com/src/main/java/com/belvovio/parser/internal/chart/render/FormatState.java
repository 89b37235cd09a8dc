/*
 * Holds settings for a format: a primary and a fallback format descriptor, a layout descriptor,
 * and visible and enabled flags. Each value is set through its own setter, which stores it as
 * given without checks.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.records.FormatDescriptor;
import com.belvovio.parser.internal.chart.render.internal.records.LayoutDescriptor;

class FormatState extends FormatBase {
    
    /**
     * Primary and fallback are kept apart, and neither setter touches the other.
     */
    private FormatDescriptor primaryFormat;
    private FormatDescriptor fallbackFormat;
    private LayoutDescriptor layout;    
    private boolean visible;
    private boolean enabled;
    
    public final void setPrimaryFormat(FormatDescriptor primaryFormat) {
        this.primaryFormat = primaryFormat;
    }
    
    public final void setFallbackFormat(FormatDescriptor fallbackFormat) {
        this.fallbackFormat = fallbackFormat;
    }
    
    public final void setLayout(LayoutDescriptor layout) {
        this.layout = layout;
    }
    
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
