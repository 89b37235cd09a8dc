/*
 * Maps a numeric type code to a ValueFactory and creates TiffDataType values through it. The table
 * is static and filled once when the class loads, so every caller shares the same factory
 * instances. createValue looks the code up and delegates, passing its second argument on
 * unchanged.
 */
package com.belvovio.parser.internal.chart.render.system.internal.valuefactories;

import com.belvovio.parser.internal.chart.render.system.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.GroupValueFactory;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.EndChunk;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.PixelSizeChunk;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.ImageHeaderChunk;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.CellsProduct;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.PaletteChunk;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.ImagesProduct;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.EmailsProduct;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.RawChunk;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.DiagramProduct;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.BaseProduct;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.BackgroundColorChunk;
import com.belvovio.parser.internal.chart.render.system.internal.valuefactoryimpl.CcittValueFactory;
import com.belvovio.parser.internal.c.a.s.internal.tiff2.TiffDataType;

public class HandlerRegistry {
    /**
     * Keys 1 to 13 each hold exactly one factory. A later set_Item with an already used key would
     * replace the earlier entry.
     */
    private final static Dictionary<Integer, ValueFactory> handlers = new Dictionary<Integer, ValueFactory>();

    static {
        handlers.set_Item(2, new DiagramProduct());
        handlers.set_Item(1, new PixelSizeChunk());
        handlers.set_Item(12, new EmailsProduct());
        handlers.set_Item(11, new BackgroundColorChunk());
        handlers.set_Item(4, new PaletteChunk());
        handlers.set_Item(5, new GroupValueFactory());
        handlers.set_Item(6, new BaseProduct());
        handlers.set_Item(3, new EndChunk());
        handlers.set_Item(9, new ImagesProduct());
        handlers.set_Item(10, new CcittValueFactory());
        handlers.set_Item(8, new CellsProduct());
        handlers.set_Item(7, new ImageHeaderChunk());
        handlers.set_Item(13, new RawChunk());
    }

    /**
     * The containsKey check comes first, so an unknown code such as 0 or 14 returns null without
     * touching get_Item. Code 5, for example, delegates to
     * GroupValueFactory.createValue(hashCode).
     */
    public static TiffDataType createValue(int type, int hashCode) {
        if (handlers.containsKey(type))
            return handlers.get_Item(type).createValue(hashCode);
        return null;
    }
}
