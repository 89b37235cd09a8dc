/*
 * Holds the data-source type for each of four error-bar directions, minus and plus on the X and Y
 * axes, in separate ErrorBarSource objects. The public setters accept only 0 and 2 and throw
 * SerializationException2 for anything else, leaving the stored type unchanged. The package-level
 * Store accessors return the holder objects themselves.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.core.render.ms.System.StringHelper;

public class ErrorBarSources implements ErrorBarsSettings
{
    /**
     * Each direction has its own holder, created with this object and never reassigned here, so
     * the getters never meet null.
     */
    private ErrorBarSource xMinusSource = new ErrorBarSource();
    private ErrorBarSource xPlusSource = new ErrorBarSource();
    private ErrorBarSource yMinusSource = new ErrorBarSource();
    private ErrorBarSource yPlusSource = new ErrorBarSource();
    
    @Override
    public final int getXMinusSource() {
        return this.xMinusSource.getSourceType();
    }
    
    @Override
    public final void setXMinusSource(final int xMinusSource) {
        // Only 0 and 2 pass. For example, 1 throws and the previous type is kept; the three other
        // setters apply the same rule.
        if (xMinusSource == 0 || xMinusSource == 2) {
            this.xMinusSource.setSourceType(xMinusSource);
            return;
        }
        throw new SerializationException2(StringHelper.concat("DataSourceTypeForXMinus can be ", "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
    }
    
    @Override
    public final int getXPlusSource() {
        return this.xPlusSource.getSourceType();
    }
    
    @Override
    public final void setXPlusSource(final int xPlusSource) {
        if (xPlusSource == 0 || xPlusSource == 2) {
            this.xPlusSource.setSourceType(xPlusSource);
            return;
        }
        throw new SerializationException2(StringHelper.concat("DataSourceTypeForXPlus can be ", "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
    }
    
    @Override
    public final int getYMinusSource() {
        return this.yMinusSource.getSourceType();
    }
    
    @Override
    public final void setYMinusSource(final int yMinusSource) {
        if (yMinusSource == 0 || yMinusSource == 2) {
            this.yMinusSource.setSourceType(yMinusSource);
            return;
        }
        throw new SerializationException2(StringHelper.concat("DataSourceTypeForYMinus can be ", "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
    }
    
    @Override
    public final int getYPlusSource() {
        return this.yPlusSource.getSourceType();
    }
    
    @Override
    public final void setYPlusSource(final int yPlusSource) {
        if (yPlusSource == 0 || yPlusSource == 2) {
            this.yPlusSource.setSourceType(yPlusSource);
            return;
        }
        throw new SerializationException2(StringHelper.concat("DataSourceTypeForYPlus can be ", "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
    }
    
    /**
     * Returns the live holder, so a change made through it shows in getXMinusSource without going
     * through the 0-or-2 check in the setter.
     */
    final ErrorBarSource getXMinusSourceStore() {
        return this.xMinusSource;
    }
    
    final ErrorBarSource getXPlusSourceStore() {
        return this.xPlusSource;
    }
    
    final ErrorBarSource getYMinusSourceStore() {
        return this.yMinusSource;
    }
    
    final ErrorBarSource getYPlusSourceStore() {
        return this.yPlusSource;
    }
}
