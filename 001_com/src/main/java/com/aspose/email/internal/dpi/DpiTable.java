/*
 * Fills a dictionary, when constructed, with four fixed ImageCodec.CacheEntry values keyed by
 * strings from ImageCodec's decryptor; three entries carry 96 and 96, one carries 72 and 72, each
 * with its own float argument.
 */
package com.aspose.email.internal.dpi;

import com.aspose.email.system.collections.generic.Dictionary;

final class DpiTable extends Dictionary<String, ImageCodec.CacheEntry> {
    DpiTable() {
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), new ImageCodec.CacheEntry(96, 96, 0.254F));
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), new ImageCodec.CacheEntry(72, 72, 1.0F));
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), new ImageCodec.CacheEntry(96, 96, 1.0F));
        addItem(ImageCodec.Decryptors.StringDecryptor.decrypt(""), new ImageCodec.CacheEntry(96, 96, 1.0F));
    }
}
