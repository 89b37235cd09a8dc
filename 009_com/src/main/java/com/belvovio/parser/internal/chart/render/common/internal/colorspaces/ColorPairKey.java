package com.belvovio.parser.internal.chart.render.common.internal.colorspaces;

import com.belvovio.parser.internal.chart.render.common.internal.drawing.ColorData;

public class ColorPairKey {
    private ColorData first;
    private ColorData second;

    @Override
    public int hashCode() {
        return (this.first.hashCode() * 397) ^ this.second.hashCode();
    }
}
