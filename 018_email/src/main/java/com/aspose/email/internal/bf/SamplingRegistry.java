/*
 * Builds one upsampler per image component and hands it back by component id. The constructor
 * picks the kind from each component's sampling mode. getUpsampler looks it up by the same id
 * reduced to its low byte, so both places must mask the id the same way.
 */
package com.aspose.email.internal.bf;

import com.aspose.email.internal.az.ComponentInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class SamplingRegistry {
    /**
     * Keyed by the component id masked with 0xFF, so an id of -1 is stored under 255.
     */
    private final Dictionary<Integer, Upsampler> upsamplers = new Dictionary<Integer, Upsampler>();

    public SamplingRegistry(Dictionary<Integer, ComponentInfo> components) {
        ComponentInfo[] values = new ComponentInfo[components.size()];
        components.getValues().copyToTArray(values, 0);
        for (int index = 0; index < Array.boxing(values).getLength(); index++) {
            ComponentInfo ci = values[index];
            switch (ci.getSamplingMode()) {
                case 0:
                    upsamplers
                        .set_Item(ci.getId() & 0xFF, new RepeatUpsampler(ci.getHorizontalSampling() & 0xFF, ci.getVerticalSampling() & 0xFF));
                    break;
                case 1:
                    upsamplers.set_Item(ci.getId() & 0xFF, new BlockUpsampler());
                    break;
                case 2:
                    upsamplers.set_Item(ci.getId() & 0xFF, new HorizontalUpsampler());
                    break;
                case 3:
                    upsamplers.set_Item(ci.getId() & 0xFF, new IdentityUpsampler());
                    break;
                // Any sampling mode outside 0 to 3 aborts construction with
                // ArgumentOutOfRangeException.
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }
    }

    public Upsampler getUpsampler(ComponentInfo component) {
        return upsamplers.get_Item(component.getId() & 0xFF);
    }
}
