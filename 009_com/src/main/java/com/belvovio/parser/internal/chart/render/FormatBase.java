/*
 * Base for export option classes that supplies the shared getWarningCallback, returning a callback
 * field that this class never assigns.
 */
package com.belvovio.parser.internal.chart.render;

public abstract class FormatBase implements IExportOptions {
    private WarningCallback warningCallback;

    @Override
    public final WarningCallback getWarningCallback() {
        return this.warningCallback;
    }
}
