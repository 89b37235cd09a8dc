/*
 * Reads GIF data through the javax.imageio ImageReader contract by parsing the whole stream once,
 * lazily, into frames, a global palette, per-frame transparent indices and a block collection.
 * setInput stores the bytes and clears any earlier parse results. Every query then calls
 * parseBlocks, which fills the shared fields only the first time. read decodes one frame's pixels,
 * builds an indexed color model from the frame's local palette or the global one, and places the
 * frame at its offset on a canvas the size of the logical screen. getImageMetadata hands the
 * parsed pieces to GifMetadata so GifImageWriter can emit the original blocks again.
 */
package com.aspose.email.internal.quantize;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.ColorConverter;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifBlockCollection;
import com.aspose.email.internal.gif.GifBlockParser;
import com.aspose.email.internal.gif.GifBlockReader;
import com.aspose.email.internal.gif.GifExtensionBlock;
import com.aspose.email.internal.gif.GifFrame;
import com.aspose.email.internal.gif.GifHeader;
import com.aspose.email.internal.gif.GifIo;
import com.aspose.email.internal.gif.GraphicsControlBlock;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;

public class GifImageReader extends ImageReader {
	
    /**
     * Source bytes; an ImageInputStream is copied into memory first, and parseBlocks compares
     * position against length on this stream.
     */
    private Stream inputStream = null;
    /**
     * Guards parseBlocks so the stream is parsed at most once per setInput; the parsed fields
     * below are only filled once this is true.
     */
    private boolean headerParsed = false;
    private GifBlockCollection gifContent = null;
    private GifHeader screenDescriptor;
	private List<GifFrame> frames = new List<GifFrame>();
    /**
     * Number of frames parsed so far; during parsing it is also the index the next frame will get.
     */
    private int frameCount = 0;

    /**
     * Maps a frame index to the transparent color index from the graphic control block that
     * precedes that frame; frames without one have no key.
     */
    private Map<Integer, Byte> transparentIndices = new HashMap<Integer, Byte>();
	
    public GifImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);	
    }

    @Override
    public void setInput(Object input) {
        if (input instanceof Stream) {
            inputStream = (Stream) input;
        } else {
			if (input instanceof javax.imageio.stream.ImageInputStream) {
				try {
					inputStream = toMemoryStream((javax.imageio.stream.ImageInputStream)input);
				}
				catch(IOException ex) {
					inputStream = null;
				}
			}
		}

        // Any other input type, or an ImageInputStream whose copy fails, ends here.
        if (inputStream == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
        // A new input discards the previous parse results, so the next query parses the new stream
        // from the start.
        headerParsed = false;
        frames = new List<GifFrame>();
        frameCount = 0;
        transparentIndices = new HashMap<Integer, Byte>();
    }

	/**
	 * Drains the image input stream in 10240-byte chunks until read returns a negative count, then
	 * wraps the collected bytes in a MemoryStream.
	 */
	private static Stream toMemoryStream(javax.imageio.stream.ImageInputStream stream) throws IOException {
		java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[10240];
		int position = 0;
		int read;
		while ((read = stream.read(buffer)) >= 0) {		
		  output.write(buffer, 0, read);
		}
		
		output.close();
		byte[] bytes = output.toByteArray();
		output = null;
		return new MemoryStream(bytes);
	}
    
    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        // Parsing reads the whole stream, so the count is exact whatever allowSearch says.
        parseBlocks();
        return frameCount;
    }
    
    @Override
    public int getWidth(int imageIndex) throws IOException {
        // checkImageIndex rejects only negative indices; an index past the last frame goes
        // straight to frames.get_Item.
        checkImageIndex(imageIndex);
        parseBlocks();
        return frames.get_Item(imageIndex).getWidth();
    }
    
    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        parseBlocks();
        return frames.get_Item(imageIndex).getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
		checkImageIndex(imageIndex);
        parseBlocks();
        java.util.List<ImageTypeSpecifier> images = new ArrayList<ImageTypeSpecifier>(1);
        int[] bandOffsets = null;

        ColorPalette palette = null;
        // A frame's local palette wins over the global one; with neither, no type can be built.
        if (frames.get_Item(imageIndex).getLocalPalette() != null) {
        	palette = frames.get_Item(imageIndex).getLocalPalette();
        } else {
        	palette = gifContent.getGlobalPalette();
        }

        if (palette == null) {
            throw new IllegalArgumentException("palette == null");
        }

        int DEFAULT_BIT_DEPTH = 8;
        int bits = DEFAULT_BIT_DEPTH;

        // The tables are always sized 256, so with paletteSize fixed the chain below settles on 8
        // bits, and entries past palette.getSize() stay 0, that is black.
        int paletteSize = 1 << DEFAULT_BIT_DEPTH; 

        byte[] r = new byte[paletteSize];
        byte[] g = new byte[paletteSize];
        byte[] b = new byte[paletteSize];

        for (int i = 0; i < palette.getSize(); i++) {
        	final int c = palette.getColor(i);

        	r[i] = (byte)(ColorConverter.toColor(c).getRed());
        	g[i] = (byte)(ColorConverter.toColor(c).getGreen());
        	b[i] = (byte)(ColorConverter.toColor(c).getBlue());
        }

    	if(paletteSize == 2) {
    		bits = 1;			    		
    	}
    	else
    	if(paletteSize == 4) {
    		bits = 2;			    		
    	}
    	else
    	if(paletteSize == 8 || paletteSize == 16) {
    		bits = 4;
    	}
    	else
    		bits = 8;

        boolean hasTransparentIndex = transparentIndices.containsKey(imageIndex);

        byte[] a = null;
        // Alpha is supplied only when a graphic control block marked a transparent color for this
        // frame; otherwise the model is opaque.
        if (hasTransparentIndex) {
			a = new byte[paletteSize];

			Arrays.fill(a, (byte)255);
			// The stored byte is read unsigned, e.g. a stored -1 becomes 255.
			int index = (hasTransparentIndex ? transparentIndices.get(imageIndex) : (byte) 0xFF) & 0xff;
			a[index] = (byte) 0x00;		

			int backgroundIndex = (gifContent.getBackgroundIndex() & 0xff);

			// When the transparent index is 255 and the background index differs, the background
			// entry is made transparent too; e.g. transparent 255 with background 3 clears alpha
			// for entries 3 and 255.
			if ((index == 0xff) && (backgroundIndex != 0xff)) {
			    a[backgroundIndex] = (byte) 0x00;
			}
		}
		
		// Data type 0 is DataBuffer.TYPE_BYTE, so each pixel index is held in one byte.
		images.add(ImageTypeSpecifier.createIndexed(r, g, b, a, bits, 0));

        return images.iterator();
    }
    
    /**
     * Uses the same palette and alpha rules as getImageTypes, but returns the color model itself
     * for read; it does not call parseBlocks, so its caller must already have parsed.
     */
    private IndexColorModel createColorModel(int imageIndex) throws IOException {
		checkImageIndex(imageIndex);
        int[] bandOffsets = null;

        ColorPalette palette = null;
        if (frames.get_Item(imageIndex).getLocalPalette() != null) {
        	palette = frames.get_Item(imageIndex).getLocalPalette();
        } else {
        	palette = gifContent.getGlobalPalette();
        }

        if (palette == null) {
            throw new IllegalArgumentException("palette == null");
        }

        int DEFAULT_BIT_DEPTH = 8;
        int bits = DEFAULT_BIT_DEPTH;

        int paletteSize = 1 << DEFAULT_BIT_DEPTH; 

        byte[] r = new byte[paletteSize];
        byte[] g = new byte[paletteSize];
        byte[] b = new byte[paletteSize];

        for (int i = 0; i < palette.getSize(); i++) {
        	final int c = palette.getColor(i);

        	r[i] = (byte)(ColorConverter.toColor(c).getRed());
        	g[i] = (byte)(ColorConverter.toColor(c).getGreen());
        	b[i] = (byte)(ColorConverter.toColor(c).getBlue());
        }

    	if(paletteSize == 2) {
    		bits = 1;			    		
    	}
    	else
    	if(paletteSize == 4) {
    		bits = 2;			    		
    	}
    	else
    	if(paletteSize == 8 || paletteSize == 16) {
    		bits = 4;
    	}
    	else
    		bits = 8;

        boolean hasTransparentIndex = transparentIndices.containsKey(imageIndex);

        byte[] a = null;
        if (hasTransparentIndex) {
			a = new byte[paletteSize];

			Arrays.fill(a, (byte)255);
			int index = (hasTransparentIndex ? transparentIndices.get(imageIndex) : (byte) 0xFF) & 0xff;
			a[index] = (byte) 0x00;		

			int backgroundIndex = (gifContent.getBackgroundIndex() & 0xff);

			if ((index == 0xff) && (backgroundIndex != 0xff)) {
			    a[backgroundIndex] = (byte) 0x00;
			}
		}	
		
        int format = bits;
        // The map always has 256 entries, so every index from 0 to 255 is valid even when the
        // palette is shorter.
        return new IndexColorModel(format, 256, r, g, b, a);

    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException 
    {
        // No stream-level metadata is offered; per-frame metadata carries the header and block
        // collection instead.
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException
    {
        checkImageIndex(imageIndex);
        parseBlocks();
        GifFrame frame = frames.get_Item(imageIndex);
        // The transparent index is passed unsigned, or -1 when the frame has none.
        Byte transparentIndex = transparentIndices.get(imageIndex);
        return new GifMetadata(transparentIndex != null ? (transparentIndex & 0xFF) : -1, frame, screenDescriptor, gifContent);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException { 
        checkImageIndex(imageIndex);

        parseBlocks();

        if (param == null) {
            param = getDefaultReadParam();
        }

        // Past the last parsed frame the method returns null instead of throwing.
        if (imageIndex >= frames.size()) {
            return null;
        }

        GifFrame frame = frames.get_Item(imageIndex);
        // Decodes the frame's LZW data with its own minimum code size; the loop below indexes the
        // result row by row, one entry per frame pixel.
        int[] pixels = frame.decodePixels(frame.getLzwMinCodeSize());	

        IndexColorModel cm = createColorModel(imageIndex);			
        // The canvas is the logical screen size, not the frame size; pixels the frame does not
        // cover keep raster value 0, that is palette index 0.
        BufferedImage image = new BufferedImage(cm, cm.createCompatibleWritableRaster(screenDescriptor.getScreenWidth(), screenDescriptor.getScreenHeight()), false, null);
	
        int top = frame.getTop();
        int bottomBound = top + frame.getHeight();
        int left = frame.getLeft();
        int rightBound = left + frame.getWidth();

        // Clips the frame rectangle to the canvas; e.g. top -2 with height 10 on a 6-row screen
        // gives rowStart 0 and rowEnd 6.
        int rowStart = Math.max(top, 0);
        int rowEnd = Math.min(bottomBound, image.getHeight());
        int columnStart = Math.max(left, 0);
        int columnEnd = Math.min(rightBound, image.getWidth());

        if (pixels != null) {
            for (int i = rowStart; i < rowEnd; i++) {
                for (int j = columnStart; j < columnEnd; j++) {
                    // Computed as a long so a large frame cannot overflow int; e.g. left 10, top
                    // 5, width 20 and canvas pixel (12, 6) give 2 + 1*20 = 22. Entries outside the
                    // decoded array, as from a short decode, are skipped.
                    long pixelIndex = (long) (j - left) + (long) (i - top) * frame.getWidth();
                    if (pixelIndex < 0 || pixelIndex >= pixels.length) {
                        continue;
                    }
                    // setRGB maps the ARGB value back through the indexed color model to a palette
                    // index.
                    image.setRGB(j, i, pixels[(int) pixelIndex]);
                }
            }
        }
		
        return image;
		
    }
    
    private void parseBlocks() throws IOException {
        if (!headerParsed) {

            if (inputStream == null) {
                throw new IllegalArgumentException("input object was not set");
            }

            ByteStreamWrapper reader = new ByteStreamWrapper(inputStream);
            
            GifHeader header = GifHeader.readFrom(reader, false);

            ColorPalette globalPalette = null;

            // In the GIF format a flagged global color table follows the screen descriptor
            // directly.
            if (header.hasGlobalColorTable()) {
            	globalPalette = GifIo.readPalette(reader, header.getGlobalColorTableSize());
            }

            List<GifBlock> list = new List<GifBlock>();

            GifFrame firstFrame = null;
            boolean hasTrailer = false;
            
            while (reader.getPosition() < reader.getLength()) {	
                // the last byte of the stream is expected to be the GIF trailer (0x3B)
                if (reader.getPosition() == reader.getLength() - 1) {
                    hasTrailer = reader.readByte() == (byte)0x3B;
                    continue;
                }
		
                // A null result means GifBlockParser does not handle this block, and the raw path
                // below takes over.
                final GifBlockReader gifBlockReader = GifBlockParser.readBlock(reader.getStream());
		
                if (gifBlockReader != null) {		
                    GifBlock block = gifBlockReader.read(reader, globalPalette);
				
                    // The first image frame is kept separately for GifBlockCollection.
                    if (block instanceof GifFrame && firstFrame == null) {
                        firstFrame = (GifFrame)block;
                    }
				
                    // Every recognised block, frame or not, is kept in stream order.
                    list.addItem(block);	
				
                    if (block instanceof GifFrame) {
                        frames.addItem((GifFrame)block);	
                        frameCount++;
                    } else {
                        if (block instanceof GraphicsControlBlock) {			
                            if (((GraphicsControlBlock)block).hasTransparentColor()) {
                                // Keyed by frameCount before the next frame is counted, so the
                                // control block applies to the frame that follows it; a second
                                // control block before the same frame overwrites the first.
                                transparentIndices.put(frameCount, ((GraphicsControlBlock)block).getTransparentIndex());
                            }
                        }
                    }
				
                    continue;
                }
			
                // unrecognised block: only extension blocks (0x21) are kept, as raw sub-blocks
                byte[] blockIdentification = new byte[2];
			
                // Fewer than two bytes left ends parsing.
                if (reader.read(blockIdentification) != 2) {
                    break;
                }
			
                // Anything other than an extension introducer stops parsing; the blocks read so
                // far are still kept.
                if (blockIdentification[0] != 0x21) {
                   break;
                }
                
                byte[] content = GifIo.readSubBlocks(reader);
                GifBlock block = new GifExtensionBlock(blockIdentification[1], content);
                list.addItem(block);
            }

            screenDescriptor = header;
            
            // This collection, not the raw stream, is what GifImageWriter writes back when given
            // this reader's metadata.
            gifContent = new GifBlockCollection(header, list.toArray(new GifBlock[0]), globalPalette, hasTrailer,firstFrame);
			
            headerParsed = true;
        }

    }
    
    /**
     * Rejects negative indices only; read checks the upper bound against frames.size().
     */
    private void checkImageIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }

}
