/*
 * Holds raw image bytes together with the image-type object chosen for them. Each setData call
 * detects the format again from the new bytes, so getCodec tracks the latest data; before the
 * first call both fields are null.
 */
package com.aspose.slides;

import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.opc.BmpImageType;
import com.aspose.slides.opc.EmfImageType;
import com.aspose.slides.opc.Format4ImageType;
import com.aspose.slides.opc.Format5ImageType;
import com.aspose.slides.opc.Format7ImageType;
import com.aspose.slides.opc.Format8ImageType;
import com.aspose.slides.opc.GenericImageType;
import com.aspose.slides.opc.ImageType;
import com.aspose.slides.opc.PictImageType;
import com.aspose.slides.opc.WmfImageType;

class ImageCodecHolder extends FillStateBase {

    /**
     * Gets the image data.
     *
     * @return The image data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Sets the image data.
     *
     * @param value The image data.
     */
    public void setData(byte[] value) {
        // The array is stored as given, not copied, so later changes by the caller show through
        // getData.
        data = value;

        // The numeric result of detectFormat picks a singleton: 1 EmfImageType, 2 WmfImageType, 3
        // PictImageType and 6 BmpImageType. Values 4, 5, 7 and 8 pick the matching numbered format
        // type, and any other value falls back to GenericImageType.
        switch (ImageCodec.detectFormat(data)) {
            case 1:
                codec = EmfImageType.getInstance();
                break;
            case 2:
                codec = WmfImageType.getInstance();
                break;
            case 3:
                codec = PictImageType.getInstance();
                break;
            case 4:
                codec = Format4ImageType.getInstance();
                break;
            case 5:
                codec = Format5ImageType.getInstance();
                break;
            case 6:
                codec = BmpImageType.getInstance();
                break;
            case 7:
                codec = Format7ImageType.getInstance();
                break;
            case 8:
                codec = Format8ImageType.getInstance();
                break;
            default:
                codec = GenericImageType.getInstance();
                break;
        }
    }

    private byte[] data;

    /**
     * Gets the image codec
     *
     * @return The image codec
     */
    public ImageType getCodec() {
        return codec;
    }

    private ImageType codec;
}
