/*
 * Maps each frame component, keyed by its precision byte, to a byte transform that brings its
 * samples up to frame resolution. The case is chosen by comparing the packed high/low values with
 * the frame's height and stride. For doubled ratios, the component's threshold selects either the
 * simpler or the smoother transform. getTransform looks up by the same precision byte.
 */
package com.aspose.email.internal.sampling;

import com.aspose.email.internal.jpeg2.FrameHeader;
import com.aspose.email.system.collections.generic.Dictionary;

public class TransformSelector {

    private final Dictionary<Integer, ByteBlockTransform> transforms;

    public TransformSelector(FrameHeader[] components, int frameHeight, int frameStride) {
        this.transforms = new Dictionary<Integer, ByteBlockTransform>();

        for (int i = 0; i < components.length; i++) {
            final FrameHeader component = components[i];

            if ((component.getPackedHigh() & 255) == frameHeight && (component.getPackedLow() & 255) == frameStride) {
                this.transforms.addItem(Integer.valueOf(component.getPrecision() & 255), new IdentityTransform());
            } else if ((component.getPackedHigh() & 0xff) * 2 == frameHeight && (component.getPackedLow() & 255) == frameStride) {
                // Thresholds below 2 select plain replication; 2 and above select triangle
                // interpolation.
                if (component.getThreshold() < 2) {
                    this.transforms.addItem(Integer.valueOf(component.getPrecision() & 255), new ReplicateUpsampleH2V1(component, i));
                } else {
                    this.transforms.addItem(Integer.valueOf(component.getPrecision() & 255), new TriangleUpsampleH2V1(component, i, frameStride));
                }
            } else if ((component.getPackedHigh() & 255) * 2 == frameHeight && (component.getPackedLow() & 0xff) * 2 == frameStride) {
                if (component.getThreshold() < 2) {
                    this.transforms.addItem(component.getPrecision() & 255, new TriangleUpsampleH2V2Rows(component, i));
                } else {
                    this.transforms.addItem(component.getPrecision() & 255, new TriangleUpsampleH2V2(component, i, frameStride));
                }
            } else {
                // Doubling of the low value alone has no branch of its own and arrives here. The
                // zero checks keep the modulo from dividing by zero, and a component that fails
                // these checks gets no transform.
                if ((component.getPackedHigh() & 255) != 0 && (component.getPackedLow() & 255) != 0
                        && frameHeight % (component.getPackedHigh() & 255) == 0 && frameStride % (component.getPackedLow() & 255) == 0)
                    this.transforms.addItem(component.getPrecision() & 255, new ReplicateUpsampleGeneric(component, i, frameHeight, frameStride));
            }
        }
    }

    public final ByteBlockTransform getTransform(FrameHeader component) {
        return transforms.get_Item(component.getPrecision() & 255);
    }
}
