package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Delegate;

/**
 * Delegate invoked without arguments.
 */
abstract class AbstractRenderer extends Delegate {
    
    /**
     * Runs the delegate.
     */
    public abstract void renderContent();
}
