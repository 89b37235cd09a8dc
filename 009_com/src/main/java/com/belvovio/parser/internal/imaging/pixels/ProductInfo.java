/*
 * Product description whose key strings depend on the options type: type 3 selects the first key
 * pair and any other type the second. With null options, neither the options nor the keys are
 * assigned.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.external.libs.imaging.core.products.ImagesProduct;
import com.belvovio.parser.internal.external.libs.imaging.core.products.ProductOptions;

public class ProductInfo extends ImagesProduct {
    public ProductInfo(ProductOptions options) {
        if (options != null) {
            this.options = options;
            this.productKey = options.getType() == 3 ? "PRODUCT_KEY_1_PLACEHOLDER" : "PRODUCT_KEY_2_PLACEHOLDER";
            this.altKey = options.getType() == 3 ? "ALT_KEY_1_PLACEHOLDER" : "ALT_KEY_2_PLACEHOLDER";
        }
    }
}
