/*
 * Builds, once at construction, a map from each component's flags byte to the downsampler that
 * reduces its samples to its own resolution. The choice comes from matching the component's
 * horizontal and vertical factors against the frame maximums. Callers then fetch a sampler by that
 * key through getSampler.
 */
package com.aspose.email.internal.bf;

import com.aspose.email.internal.jpeg3.ComponentInfo;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Chooses a downsampler per component id by comparing its sampling factors with the frame
 * maximums.
 */
public class ComponentSamplers {
    private final int maxHorizontal;
    private final Dictionary<Integer, Downsampler> samplers;
    private final int maxVertical;

    public ComponentSamplers(ComponentInfo[] components, int maxHorizontal, int maxVertical) {
        this.maxHorizontal = maxHorizontal;
        this.maxVertical = maxVertical;
        this.samplers = new Dictionary<Integer, Downsampler>();
        // With maximums 2 and 2, a component sampled 2x2 gets identity, 1x2 gets horizontal and
        // 1x1 gets block. A 2x1 component halves only vertically, so it falls through to the
        // exception.
        for (ComponentInfo item : components) {
            // Equal factors mean identity, half horizontal means horizontal, and half in both
            // directions means block. Any other ratio is rejected.
            if ((item.getHSampling() & 0xFF) == maxHorizontal && (item.getVSampling() & 0xFF) == this.maxVertical) {
                // Sampling factors and flags are bytes, so masking with 0xFF reads them as
                // unsigned values 0 to 255 before comparing or keying.
                this.samplers.set_Item(item.getFlags() & 0xFF, new IdentityDownsampler());
            } else if ((item.getHSampling() & 0xFF) * 2 == maxHorizontal && (item.getVSampling() & 0xFF) == this.maxVertical) {
                this.samplers.set_Item(item.getFlags() & 0xFF, new HorizontalDownsampler());
            } else if ((item.getHSampling() & 0xFF) * 2 == maxHorizontal && (item.getVSampling() & 0xFF) * 2 == this.maxVertical) {
                this.samplers.set_Item(item.getFlags() & 0xFF, new BlockDownsampler());
            } else {
                throw new IllegalArgumentException(
                    "Component configuration",
                    new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    /**
     * The id must match the masked flags byte that the constructor used as the key.
     */
    public Downsampler getSampler(int componentId) {
        return samplers.get_Item(componentId);
    }
}
