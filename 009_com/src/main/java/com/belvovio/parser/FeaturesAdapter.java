/*
 * Lets a FeatureChecker stand in where a Features object is expected, by forwarding each feature
 * query to it unchanged.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.Features;

class FeaturesAdapter extends Features {
    
    private final FeatureChecker featureProvider;
    
    public FeaturesAdapter(FeatureChecker featureProvider) {
        // A null checker is rejected here, so isFeatureSupported can forward without checking.
        if (featureProvider == null) {
            throw new IllegalArgumentException("featureProvider");
        }
        this.featureProvider = featureProvider;
    }

    @Override
    public boolean isFeatureSupported(String featureName) {
        return featureProvider.isFeatureSupported(featureName);
    }
}
