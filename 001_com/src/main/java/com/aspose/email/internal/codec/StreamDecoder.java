/*
 * Sets up a decoder for one compressed block and feeds it tiles. The constructor builds a bit
 * reader over the block's stream and a line writer for the requested rectangle, then picks a
 * decoder by compression type. process decodes each tile's bounds into an int array and hands it,
 * with the row callback, to the tile processor.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.TileProcessor;

// Decodes the tiles of a compressed block
class StreamDecoder
        implements com.aspose.email.internal.drawing.TileHandler {
    /**
     * Passed to each DecodeTask along with the decoded array.
     */
    private final com.aspose.email.internal.pipeline.RowCallback source;
    private final ModeDecoder decoder;

    public StreamDecoder(BlockHeader header, com.aspose.email.internal.binary2.BinaryStreamReader reader,
                         com.aspose.email.internal.pipeline.RowCallback source, com.aspose.email.internal.imaging.Rectangle rect) {
        this.source = source;

        long[] dict = header.getFrameInfo().getBitsPerSample();
        int samplelength = header.getSampleLength();

        com.aspose.email.internal.coding.BitReader bitreader =
                new com.aspose.email.internal.coding.BitReader(reader.getStream(),
                        header.getFrameInfo(),
                        header.getBitOrder(),
                        dict.length,
                        samplelength);

        // The writer starts at the bit reader's offset for the rectangle's top row; its last flag
        // is true only when the photometric value is 0.
        int offset = bitreader.getOffset(rect.getTop());
        com.aspose.email.internal.coding.LineWriter destination = new com.aspose.email.internal.coding.LineWriter(rect.getBounds(), header.getWidth(), offset, header.getFrameInfo().getPhotometric() == 0);

        com.aspose.email.internal.imaging.ErrorHandling
        info = header.errorHandling;
        switch (header.getCompression()) {
            // Bit 2 of the options is tested before bit 1, so options 3 throws; bit 1 alone gives
            // ExtendedDecoder, and neither bit gives SimpleDecoder.
            case 3:
                long options = header.getFrameInfo().getCodingOptions();
                if ((options & 2) == 2) {
                    throw new com.aspose.email.internal.errors.TypeMismatchException(StringTable.get(""));
                } else if ((options & 1) == 1) {
                    this.decoder = new ExtendedDecoder(header.getWidth(), bitreader, destination, info, rect.getBounds());
                } else {
                    this.decoder = new SimpleDecoder(header.getWidth(), bitreader, destination, info, rect.getBounds());
                }
                break;
            case 2:
                this.decoder = new TypeTwoDecoder(header.getWidth(), bitreader, destination, info, rect.getBounds());
                break;
            case 4:
                this.decoder = new FourDecoder(header.getWidth(), bitreader, destination, info, rect.getBounds());
                break;
            // Other types throw, naming the compression type's enum constant.
            default:
                throw new com.aspose.email.internal.errors.TypeMismatchException(
                        com.aspose.email.internal.convert.StringUtil.concatAll(new String[]{StringTable.get(""), com.aspose.email.system.Enum.getName(com.aspose.email.internal.codes.CompressionType.class,header.getCompression()), StringTable.get("")}));
        }
    }

    @Override
    public void process(com.aspose.email.internal.imaging.Rectangle tile) {
        int size = tile.getWidth() * tile.getHeight();
        // A limit of 0 or less turns the check off; a 100 by 50 tile counts 5000 and must not
        // exceed a positive limit.
        if (BlockHeader.getMaxPixels() > 0 && size > BlockHeader.getMaxPixels()) {
            throw new com.aspose.email.system.exceptions.OutOfMemoryException();
        }

        int[] dest = this.decoder.decode(tile.getBounds());

        DecodeTask task = new DecodeTask(dest, this.source, tile.getBounds());
        TileProcessor.tile(tile.getBounds(), task);
    }
}
