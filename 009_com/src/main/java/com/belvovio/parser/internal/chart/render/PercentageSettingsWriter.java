/*
 * Copies a BorderSettingsRecord into BorderSettings. The top and bottom flags are the inverse of
 * the record's disabled flags, and the widths pass through UnitConverter.toInt. Each side's
 * percentage becomes a visibility flag and an unsigned width. A null record leaves the settings
 * unchanged.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.records.BorderSettingsRecord;
import com.belvovio.parser.internal.c.a.s.internal.records.PercentageValue;

class PercentageSettingsWriter
{
    static void writeSettings( final BorderSettingsRecord record, final BorderSettings borderSettings )
    {
        if ( record == null )
            return;

        borderSettings.setTop( !record.isTopDisabled() );
        borderSettings.setBottom( !record.isBottomDisabled() );
        borderSettings.setTopWidth( UnitConverter.toInt( record.getTopWidth() ) );
        borderSettings.setBottomWidth( UnitConverter.toInt( record.getBottomWidth() ) );
        borderSettings.setShadow( record.hasShadow() );
        writePercentage( record.getLeftSide(), borderSettings.getLeftSide() );
        writePercentage( record.getRightSide(), borderSettings.getRightSide() );
    }

    private static void writePercentage( final PercentageValue percentage, final BorderSide borderSide )
    {
        // Scales the value to a percent of its total. A negative percent marks the side visible
        // and stores its magnitude as the width, so -25 of 100 gives visible with width 25.
        // Because the division is floating-point, a total of 0 gives an infinite or NaN percent.
        final double numval = percentage.getValue() * 100F / percentage.getTotal();
        borderSide.setVisible( numval < 0.0 );
        borderSide.setWidth( ( float ) ( borderSide.isVisible() ? -numval : numval ) );
    }
}
