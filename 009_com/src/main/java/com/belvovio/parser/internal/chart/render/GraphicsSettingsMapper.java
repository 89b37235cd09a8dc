/*
 * Copies four on/off flags and a show type between a series and a settings container, in both
 * directions. readSettings treats only a stored byte of 1 as true and leaves the series untouched
 * for any group the properties lack. writeSettings always builds new graphics and sheet groups and
 * replaces the target's whole properties object, so any earlier values there are not merged.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing.GraphicsSettings;
import com.belvovio.parser.internal.chart.render.internal.drawing.SettingsProperties;
import com.belvovio.parser.internal.chart.render.internal.drawing.SettingsTarget;
import com.belvovio.parser.internal.chart.render.internal.drawing.SheetSettings;

class GraphicsSettingsMapper extends SettingsMapper
{
    /**
     * Applies the graphics settings from the properties to the series.
     */
    @Override
    void readSettings(ChartSeries3 series, SettingsProperties props)
    {
        // graphics settings
        if (props.getGraphicsSettings() != null)
        {
            series.setLoop(props.getGraphicsSettings().getLoop() == 1);
            series.setShowNarration(props.getGraphicsSettings().getShowNarration() == 1);
            series.setShowAnimation(props.getGraphicsSettings().getShowAnimation() == 1);
            series.setUseTimings(props.getGraphicsSettings().getUseTimings() == 1);
        }

        // On read, a stored show type of 1 gives 1 and any other value gives 0, so a 2 written by
        // writeSettings comes back as 0.
        if (props.getSheetSettings() != null)
        {
            if (props.getSheetSettings().getShowType() == 1)
            {
                series.setShowType(1);
            }
            else
            {
                series.setShowType(0);
            }
        }
    }

    /**
     * Stores the graphics settings of the series into the target.
     */
    @Override
    void writeSettings(ChartSeries3 series, SettingsTarget props)
    {
        SettingsProperties properties = new SettingsProperties();
        GraphicsSettings graphicsSettings = new GraphicsSettings();
        graphicsSettings.setLoop(series.isLoop() ? (byte)1 : (byte)0);
        graphicsSettings.setShowNarration(series.isShowNarration() ? (byte)1 : (byte)0);
        graphicsSettings.setShowAnimation(series.isShowAnimation() ? (byte)1 : (byte)0);
        graphicsSettings.setUseTimings(series.isUseTimings() ? (byte)1 : (byte)0);
        properties.setGraphicsSettings(graphicsSettings);
        SheetSettings sheetSettings = new SheetSettings();
        // The write mapping differs from the read mapping: a series show type of 1 stays 1, and
        // any other value, 0 included, is stored as 2.
        if (series.getShowType() == 1)
        {
            sheetSettings.setShowType(1);
        }
        else
        {
            sheetSettings.setShowType(2);
        }
        properties.setSheetSettings(sheetSettings);
        props.setProperties(properties);
    }

}
