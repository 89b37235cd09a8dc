/*
 * Stores the title, axis and legend settings handed in through its three setters; each setter
 * replaces the earlier reference and accepts null.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.chartsettings.AxisSettings;
import com.belvovio.parser.internal.chart.render.internal.chartsettings.LegendSettings;
import com.belvovio.parser.internal.chart.render.internal.chartsettings.TitleSettings;

class ChartListenerSet extends ListenerBase {
    
    /**
     * All three fields start null and keep that value until the matching setter runs.
     */
    private TitleSettings titleSettings;
    private AxisSettings axisSettings;
    private LegendSettings legendSettings;

    public void setTitleSettings(TitleSettings titleSettings) {
        this.titleSettings = titleSettings;
    }

    public void setAxisSettings(AxisSettings axisSettings) {
        this.axisSettings = axisSettings;
    }

    public void setLegendSettings(LegendSettings legendSettings) {
        this.legendSettings = legendSettings;
    }
}
