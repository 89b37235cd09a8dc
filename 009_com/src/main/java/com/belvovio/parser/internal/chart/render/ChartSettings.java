/*
 * Chart-level settings that hold a title format and a border format, each stored by reference
 * through its setter with no null check.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.internal.formats.BorderFormat;
import com.belvovio.parser.internal.chart.render.core.internal.formats.TitleFormat;

class ChartSettings extends SettingsBase {
    private TitleFormat titleFormat;
    private BorderFormat borderFormat;

    public void setTitleFormat(TitleFormat value) {
        this.titleFormat = value;
    }

    public void setBorderFormat(BorderFormat value) {
        this.borderFormat = value;
    }
}
