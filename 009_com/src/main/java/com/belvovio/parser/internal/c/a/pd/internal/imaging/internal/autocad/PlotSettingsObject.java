/*
 * Builds the style entry that CellStyleMap keeps in its list: the constructor has ObjectFactory
 * create properties for codes 90, 91 and 300 against this object, and getPlotSettings returns the
 * stored PlotSettings reference.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;

public class PlotSettingsObject extends DxfObject {
    private PlotSettings plotSettings;

    public PlotSettingsObject() {
        final String owner = "";
        ObjectFactory.create(90, this, owner);
        ObjectFactory.create(91, this, owner);
        ObjectFactory.create(300, this, owner);
    }

    public final PlotSettings getPlotSettings() {
        return this.plotSettings;
    }
}
