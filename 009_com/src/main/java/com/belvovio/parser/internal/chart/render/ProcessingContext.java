/*
 * Per-run context for a chart data workbook. It wraps a PackageContext, sends warnings to the
 * owner's style table, hands out two independent counters and holds one ContextBuffer for its
 * whole lifetime.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.packaging.ContextBase;
import com.belvovio.parser.internal.c.a.s.internal.packaging.OpcPackage;
import com.belvovio.parser.internal.chart.render.internal.packaging.PackageContext;
import com.belvovio.parser.internal.chart.render.internal.util.Warning;

class ProcessingContext extends ContextBase {
    private final ChartDataWorkbook owner;
    private final ContextBuffer buffer;
    private int idCounter;
    private int keyCounter;

    public ProcessingContext(final PackageContext context, final ChartDataWorkbook owner) {
        super(context);
        this.owner = owner;
        this.buffer = new ContextBuffer();
    }

    public PackageContext getContext() {
        return (PackageContext) super.getBaseContext();
    }

    void logMessage(final String message, final int category) {
        // If the owner has no styles or no table, the message is silently dropped.
        if (this.owner.getStyles() != null && this.owner.getStyles().getTable() != null) {
            new Warning(message, category).addTo(this.owner.getStyles().getTable());
        }
    }

    public int nextId() {
        // Pre-increment means both counters start handing out values at 1, and nextId and nextKey
        // never affect each other.
        return ++this.idCounter;
    }

    public int nextKey() {
        return ++this.keyCounter;
    }

    final ContextBuffer getBuffer() {
        return this.buffer;
    }

    @Override
    public OpcPackage getBaseContext() {
        // Calls getContext, which reads the base class's value, so this override does not recurse.
        return this.getContext();
    }
}
