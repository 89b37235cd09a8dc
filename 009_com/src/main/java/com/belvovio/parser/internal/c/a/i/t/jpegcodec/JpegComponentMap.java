/*
 * Chooses a Downsampler for each frame component by comparing its sampling factors with the
 * frame-wide factors, and stores it under the component ID. Full rate maps to the identity, half
 * horizontal rate to pair averaging, and half rate in both directions to 2x2 averaging.
 * getComponent then looks the choice up by ID.
 */
package com.belvovio.parser.internal.c.a.i.t.jpegcodec;

import com.belvovio.parser.internal.shared.lib.imaging.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.shared.lib.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.frame.FrameComponent;
import com.belvovio.parser.internal.shared.lib.imaging.system.collections.Generic.Dictionary;

/** Maps component IDs to their Downsampler implementations. */
public class JpegComponentMap {
    private final Dictionary<Integer, Downsampler> components;
    private final int horizontalFactor;
    private final int verticalFactor;

    public JpegComponentMap(FrameComponent[] blocks, int hSampling, int vSampling) {
        this.horizontalFactor = hSampling;
        this.verticalFactor = vSampling;
        this.components = new Dictionary<Integer, Downsampler>();

        for (FrameComponent component : blocks) {
            // Factors and IDs are masked with 255 to read them as unsigned bytes. With frame
            // factors 2 and 2: horizontal 1, vertical 1 gets BlockDownsampler; horizontal 1,
            // vertical 2 gets HorizontalDownsampler; horizontal 2, vertical 1 matches no branch
            // and throws.
            if ((component.getHorizontalSampling() & 255) == this.horizontalFactor
                    && (component.getVerticalSampling() & 255) == this.verticalFactor) {
                this.components.set_Item(component.getComponentId() & 255, new IdentityDownsampler());
            } else if ((component.getHorizontalSampling() & 255) * 2 == this.horizontalFactor
                    && (component.getVerticalSampling() & 255) == this.verticalFactor) {
                this.components.set_Item(component.getComponentId() & 255, new HorizontalDownsampler());
            } else if ((component.getHorizontalSampling() & 255) * 2 == this.horizontalFactor
                    && (component.getVerticalSampling() & 255) * 2 == this.verticalFactor) {
                this.components.set_Item(component.getComponentId() & 255, new BlockDownsampler());
            } else {
                throw new InvalidOperationException2("JpegException: Component configuration", new NotSupportedException2("Jpeg component configuration not supported."));
            }
        }
    }

    public Downsampler getComponent(int componentId) {
        return components.get_Item(componentId);
    }
}
