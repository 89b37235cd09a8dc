/*
 * Holds the fixed description of the PATCH format as one shared instance. It consists of six
 * four-element width patterns valued 1 to 6, a parallel list of display names, and constant limits
 * returned by the metric getters.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;

class PatchPatternTable extends BarcodeMetrics {
    public static final PatchPatternTable INSTANCE = new PatchPatternTable();
    public String[] patchNames;

    protected PatchPatternTable() {
        this.format = BarcodeFormat.PATCH;
        this.patterns = new PatternSet();
        // Each array has two 3s and two 1s, and the six arrays cover every such arrangement, so no
        // two patterns are alike.
        this.patterns.add(new int[]{3, 3, 1, 1}, 1);
        this.patterns.add(new int[]{3, 1, 1, 3}, 2);
        this.patterns.add(new int[]{3, 1, 3, 1}, 3);
        this.patterns.add(new int[]{1, 3, 3, 1}, 4);
        this.patterns.add(new int[]{1, 3, 1, 3}, 5);
        this.patterns.add(new int[]{1, 1, 3, 3}, 6);
        // Groups are built only after all six patterns are added; a pattern added later would not
        // be grouped.
        this.patterns.buildGroupsByLength(this.format);
        // The names follow the same order as the values, so value 1 matches index 0 and value 6
        // matches index 5.
        this.patchNames = new String[]{"Patch I", "Patch II", "Patch III", "Patch IV", "Patch T", "Patch VI"};
    }

    @Override
    public int getStartGuardModules() {
        return 4;
    }

    @Override
    public int getEndGuardModules() {
        return 4;
    }

    @Override
    public float getMinBarWidth() {
        return 0.6F;
    }

    @Override
    public float getMaxBarWidth() {
        return 3.7F;
    }

    @Override
    public float getBarWidthStep() {
        return 0.35F;
    }

    @Override
    public float getSpaceWidthMin() {
        return 2.0F;
    }

    @Override
    public float getSpaceWidthStep() {
        return 0.25F;
    }

    @Override
    public float getSpaceWidthMax() {
        return 1.2F;
    }

    @Override
    public float getQuietZoneMin() {
        return 0.15F;
    }

    @Override
    public float getQuietZoneMax() {
        return 1.2F;
    }

    @Override
    public float getHeightMax() {
        return 4.0F;
    }

    @Override
    public float getHeightMin() {
        return 1.8F;
    }

    @Override
    public float getWidthRatio() {
        return 2.5F;
    }

    @Override
    public float getToleranceRatio() {
        return 0.35F;
    }

    @Override
    public float getMaxWidthRatio() {
        return 3.1F;
    }
}
