/*
 * Memoizes doubles per KeyValueComputer key, computing a value on the first request and returning
 * the stored one on later requests.
 */
package com.aspose.email.internal.valuecache;

import com.aspose.email.system.collections.generic.Dictionary;

public class DoubleCache {
    private final Dictionary<KeyValueComputer, Double> cache = new Dictionary<KeyValueComputer, Double>();

    public Double getOrCompute(KeyValueComputer kvc) {
        // A one-element array serves as tryGetValue's out parameter.
        Double[] cached = {null};

        boolean found = this.cache.tryGetValue(kvc, cached);
        Double val = cached[0];

        if (found) {
            return val;
        }

        Double computedFresh = kvc.compute();

        this.cache.addItem(kvc, computedFresh);

        return computedFresh;
    }
}
