/*
 * Hash key for a pair of ColorData values; it mixes both hashes, so the order of the pair matters.
 */
package com.belvovio.parser.internal.chart.render.common.internal.colorspaces;

import com.belvovio.parser.internal.chart.render.common.internal.drawing.ColorData;

public class ColorPairKey {
    private ColorData first;
    private ColorData second;

    @Override
    public int hashCode() {
        int firstHash = this.first == null ? 0 : this.first.hashCode();
        int secondHash = this.second == null ? 0 : this.second.hashCode();
        // A null side counts as 0; hashes 2 and 5 give (2*397)^5 = 799.
        return (firstHash * 397) ^ secondHash;
    }
}
