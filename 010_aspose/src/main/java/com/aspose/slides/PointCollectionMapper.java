/*
 * Converts animation points in both directions between an IPointCollection and an XML list of
 * time/value entries. loadPoints turns each entry's millisecond time text, formula and value into
 * a Point. savePoints adds one entry per point, writes the time back as whole milliseconds, and
 * passes each value through VariantValueConverter.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.TimeAnimateValue;
import com.aspose.slides.chartxml.TimeAnimateValueList;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;

class PointCollectionMapper
{
    public static void loadPoints( IPointCollection points, TimeAnimateValueList values)
    {
        // A missing list leaves the collection unchanged.
        if ( values == null )
            return;
        // A null time counts as 0, and any other text except "indefinite" is parsed as whole
        // milliseconds, so "1500" gives 1.5.
        for (TimeAnimateValue value : values.getValues() )
        {
            // Time is stored in milliseconds; "indefinite" becomes NaN.
            float time = "indefinite".equals(value.getTime()) ? Float.NaN :(value.getTime() == null ? 0 : ValueFactory.parseInt(value.getTime()) / 1000f);
            String formula =  value.getFormula() == null ? "" : value.getFormula();
            // An entry without a value is skipped after its time and formula have been parsed.
            if (value.getValue() != null)
                ((PointCollection)points).addPoint(new Point(time, VariantValueConverter.getValue(value.getValue()), formula));
        }
    }

    public static void savePoints( IPointCollection points, TimeAnimateValueList values)
    {
        for(IPoint point : points)
        {
            // Each point gets its own new entry, so the entry count grows by the number of points.
            TimeAnimateValue animateValue = values.reader.add();
            // A NaN time writes no time attribute at all; otherwise seconds become rounded
            // milliseconds, so 1.2346 gives 1235.
            if (!FloatUtil.isNaN(point.getTime()))
                animateValue.setTime(ValueFactory.formatInt((int)MathHelper.round(point.getTime() * 1000f)));
            animateValue.setFormula(point.getFormula());
            // The value is written into a new child added through the entry's reader.
            VariantValueConverter.setValue(point.getValue(), animateValue.reader.add());
        }
    }
}
