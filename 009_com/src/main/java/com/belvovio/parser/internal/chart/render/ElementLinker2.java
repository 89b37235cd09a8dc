/*
 * Applies a link record to a chart element: it copies the link id into the element's layout and
 * passes its properties to PropertyLinker2. A null link does nothing, and element must be a
 * ChartDataHolder.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.records.LinkRecord;

class ElementLinker2
{
    static void linkElement(final LinkableElement element, final LinkRecord link)
    {
        if (link == null)
        {
            return;
        }
        ChartDataHolder holder = (ChartDataHolder)element;
        holder.getLayout().setLinkId(link.getLinkId());
        PropertyLinker2.link(holder.getProperties(), link);
    }
}
