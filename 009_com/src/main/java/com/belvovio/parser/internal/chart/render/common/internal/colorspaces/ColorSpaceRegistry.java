/*
 * Maps descriptor ids to CcittReader instances. The map is filled once from CcittReader.getAll
 * when the class loads, and readers are looked up by the id of a BaseProduct's descriptor.
 */
package com.belvovio.parser.internal.chart.render.common.internal.colorspaces;

import com.belvovio.parser.internal.chart.render.common.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.common.internal.colormodels.BaseProduct;
import com.belvovio.parser.internal.chart.render.common.internal.colormodels.CcittReader;
import com.belvovio.parser.internal.chart.render.common.ms.System.PathToElement;

public class ColorSpaceRegistry {
    private static final Dictionary<PathToElement, CcittReader> colorSpaces = new Dictionary<>();

    static {
        for (CcittReader ccittReader : CcittReader.getAll()) {
            colorSpaces.set_Item(ccittReader.getDescriptor().getId(), ccittReader);
        }
    }

    public static CcittReader lookup(BaseProduct baseProduct) {
        // The result slot starts as null and stays null unless tryGetValue finds the id.
        CcittReader[] result = {null};
        colorSpaces.tryGetValue(baseProduct.getDescriptor().getId(), result);
        return result[0];
    }
}
