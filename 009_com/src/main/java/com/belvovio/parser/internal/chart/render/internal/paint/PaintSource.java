/*
 * Marker interface that adds no members to the interface it extends.
 */
package com.belvovio.parser.internal.chart.render.internal.paint;

import com.belvovio.parser.internal.chart.render.internal.products.EmailsProduct;

public interface PaintSource
          extends EmailsProduct
{
}
