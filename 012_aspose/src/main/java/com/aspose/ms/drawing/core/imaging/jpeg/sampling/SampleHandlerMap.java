/*
 * Chooses a downsampler for each JPEG channel by comparing the channel's sampling factors with the
 * frame's maximum factors, and stores it by channel id for later lookup. A channel at full
 * resolution gets an identity handler, one at half horizontal resolution gets pair averaging, and
 * one at half in both directions gets 2×2 box averaging.
 */
package com.aspose.ms.drawing.core.imaging.jpeg.sampling;

import com.aspose.ms.jpeg.codec.ChannelInfo;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.convert.TypeUtil;
import com.aspose.slides.internal.system.ExceptionDetails;

public class SampleHandlerMap {
    private final int hSampling;
    private final int vSampling;
    private final Dictionary<Integer, Downsampler> handlers;

    /**
     * With hMax = 2 and vMax = 2, a 2×2 channel gets IdentityDownsampler, a 1×2 channel gets
     * AveragingDownsampler and a 1×1 channel gets BoxDownsampler; any other mix, such as 2×1 (half
     * vertical only), throws IllegalStateException and no map is built.
     */
    public SampleHandlerMap(ChannelInfo[] channelInfo, int hMax, int vMax) {
        this.hSampling = hMax;
        this.vSampling = vMax;

        handlers = new Dictionary<Integer, Downsampler>();

        for (ChannelInfo inf : channelInfo) {
            if (TypeUtil.fitIntObject(inf.getHorizontalSampling(), 6) == hSampling &&
                    TypeUtil.fitIntObject(inf.getVerticalSampling(), 6) == vSampling) {
                handlers.set_Item(TypeUtil.fitIntObject(inf.getId(), 6), new IdentityDownsampler());
            } else if (TypeUtil.fitIntObject(inf.getHorizontalSampling(), 6) * 2 == hSampling &&
                    TypeUtil.fitIntObject(inf.getVerticalSampling(), 6) == vSampling) {
                handlers.set_Item(TypeUtil.fitIntObject(inf.getId(), 6), new AveragingDownsampler());
            } else if (TypeUtil.fitIntObject(inf.getHorizontalSampling(), 6) * 2 == hSampling &&
                    TypeUtil.fitIntObject(inf.getVerticalSampling(), 6) * 2 == vSampling) {
                handlers.set_Item(TypeUtil.fitIntObject(inf.getId(), 6), new BoxDownsampler());
            } else {
                throw new IllegalStateException("JpegException: Component configuration",
                        new ExceptionDetails("Jpeg component configuration not supported."));
            }
        }
    }

    /**
     * Looks up by the id that the constructor stored for the channel.
     */
    public Downsampler getHandler(int channelId) {
        return handlers.get_Item(channelId);
    }
}
