/*
 * Loads a raster image in two passes over the stream. The first pass goes through a BufferedInput:
 * it detects the format flag and reads the header into HeaderData, throwing RasterLoadException if
 * the header cannot be read. For format flag 1, a second pass walks the raw blocks from the start.
 * It takes XMP metadata and, if the header brought none, color data from a bitmap block. Finally a
 * RasterImage is built from the header, image info, metadata and a RasterImageSource linked back
 * to it, and the options are applied.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.buffering.BufferedInput;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rasterblocks.BitmapBlock;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rasterblocks.MetadataBlock;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rasterblocks.RasterBlock;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rasterformat.RasterHeaderParser;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rasterformat.RasterImageSource;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rasterio.HeaderData;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rasterio.ISeriesElement;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.rasterreaders.RasterBlockReaders;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.runtime.TypeUtils;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.support.ArrayFactory;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.support.ImageLoaderBase;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.xmp.XmpTagParser;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.io.ByteReader;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.loadoptions.RasterLoadOptions;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.metadata.XmpPacket;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.raster.RasterImage;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.raster.RasterLoadException;

public class RasterLoaderFactory extends ImageLoaderBase implements ImageLoader {
    @Override
    public ImageDocument load(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return readRaster(offsetStream, loadOptions);
    }

    private ImageDocument readRaster(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        HeaderData headerData = new HeaderData();
        int formatFlag = 0;
        // Rewinds so that format detection and header reading start at offset zero.
        offsetStream.seek(0, 0);

        BufferedInput inp = new BufferedInput(offsetStream.getBaseStream());

        int[] flags = {formatFlag};
        // Only the flag written into the array is kept. The boolean result is not checked here; a
        // failed header read below is what stops loading.
        RasterHeaderParser.checkFormat(inp, true, flags);
        formatFlag = flags[0];

        ISeriesElement series = new ISeriesElement(inp, 1048576);
        RasterHeaderParser palmHeaderParser = new RasterHeaderParser(inp, getContext(), loadOptions);
        HeaderData[] header = { headerData };
        // The header reader fills the header through a one-element out array, and headerData is
        // read back from it after the call.
        boolean headerRead = palmHeaderParser.getHeaderReader().readHeader(series, palmHeaderParser.getHeaderReader().getHeaderInfo(), header);

        boolean readHeaderError = !headerRead;
        headerData = header[0];

        if (readHeaderError) {
            throw new RasterLoadException("ERROR : failed to read the header");
        }
        RasterImageSource imageSource = new RasterImageSource(series, palmHeaderParser);

        // The block scan below must start at offset zero again after the header pass.
        offsetStream.seek(0, 0);

        RasterBlock prcBlock;
        XmpPacket xmpMetadata = null;
        ByteReader baseStream = offsetStream.getBaseStream();
        // Any flag other than 1 skips the block scan, leaving xmpMetadata null and the header's
        // color data as it was read.
        if (formatFlag == 1) {
            while (baseStream.getPosition() < baseStream.getLength()) {
                // Get next block
                prcBlock = RasterBlockReaders.forStream(baseStream).readBlock(baseStream);

                // Each metadata block replaces xmpMetadata, so the last one in the stream wins.
                if (TypeUtils.is(prcBlock, MetadataBlock.class)) {
                    MetadataBlock palmExBlock = TypeUtils.as(prcBlock, MetadataBlock.class);
                    String xmpMetadataRaw = palmExBlock.getMetadata().getText();
                    XmpTagParser xmpParser = new XmpTagParser(xmpMetadataRaw, false);
                    xmpMetadata = xmpParser.parse();
                }

                if (prcBlock instanceof BitmapBlock) {
                    ByteReader bitmapData = ((BitmapBlock) prcBlock).getBitmapData();
                    // Color data comes from the first bitmap block only when the header supplied
                    // none. Once it is set, later bitmap blocks are ignored. Example: a 300-byte
                    // bitmap gives a 300-byte buffer and length 300; the mask only widens the int
                    // to a long.
                    if (headerData.getColorData() == null && bitmapData != null) {
                        byte[] buf = (byte[]) ArrayFactory.getInstance(0).createArray(byte.class, bitmapData.getLength());
                        bitmapData.read(buf, 0, buf.length);
                        headerData.setColorData(buf);
                        headerData.setColorDataLength(buf.length & 0xffffffffL);
                    }

                }

            }
        }

        
        RasterImage image2dEx = RasterImage.create(headerData, palmHeaderParser.getHeaderReader().getHeaderInfo().getImageInfo(), xmpMetadata, formatFlag, palmHeaderParser.getHeaderReader(), imageSource);

        // Links the source, which was created before the image, back to the image it feeds.
        imageSource.setImage(image2dEx);

        // Null options skip both steps. General settings go to the image, and raster-specific
        // options go to the image source.
        if (loadOptions != null) {
            if (loadOptions.getSettings() != null) {
                image2dEx.applySettings(loadOptions.getSettings());
            }
            if (loadOptions instanceof RasterLoadOptions) {
                imageSource.setLoadOptions((RasterLoadOptions) loadOptions);
            }
        }
        return image2dEx;
    }
}
