/*
 * Extends FillOptions with two stage arrays, PrimaryStage for the primary stages and
 * QuantizationTable for the secondary ones, plus an int level that defaults to 0. The setters
 * store the given arrays directly and the getters return those same references, so changes to an
 * array are seen by every holder.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.settings;

import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.core.imaging.frame.PrimaryStage;
import com.belvovio.parser.internal.c.a.i.t.frame.QuantizationTable;

public class CodecSettings extends FillOptions {

    private PrimaryStage[] primaryStages;
    private QuantizationTable[] secondaryStages;

    private int level;

    public PrimaryStage[] getPrimaryStages() {
        return this.primaryStages;
    }

    public void setPrimaryStages(PrimaryStage[] stages) {
        this.primaryStages = stages;
    }

    public QuantizationTable[] getSecondaryStages() {
        return this.secondaryStages;
    }

    public void setSecondaryStages(QuantizationTable[] stages) {
        this.secondaryStages = stages;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int value) {
        this.level = value;
    }
}
