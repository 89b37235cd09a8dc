/*
 * Builds, when constructed, a dictionary from string keys supplied by ImageCodec's decryptor to
 * the ImageFormat constants held as static fields on ImageCodec, covering BMP, PNG, GIF, JPEG,
 * TIFF, JPEG 2000, DICOM and ICO.
 */
package com.aspose.email.internal.dpi;

import com.aspose.email.internal.convert.ImageFormat;
import com.aspose.email.system.collections.generic.Dictionary;

final class FormatTable extends Dictionary<String, ImageFormat> {
    FormatTable() {
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), ImageCodec.bmpFormat);
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), ImageCodec.pngFormat);
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), ImageCodec.gifFormat);        
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), ImageCodec.jpegFormat);
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), ImageCodec.tiffFormat);
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), ImageCodec.jpeg2000Format);
        // dicomFormat is registered under two separate entries here, so more than one key can lead
        // to the same format object.
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), ImageCodec.dicomFormat);
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), ImageCodec.dicomFormat);
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), ImageCodec.icoFormat);        
    }
}
