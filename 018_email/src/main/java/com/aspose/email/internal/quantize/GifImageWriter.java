/*
 * Writes GIF data through the javax.imageio ImageWriter contract, either as one image with write
 * or as an animation through prepareWriteSequence, writeToSequence and endWriteSequence, called in
 * that order. Images that are not single-band and indexed with at most 8 bits are first reduced by
 * OctreeQuantizer. The palette then comes from the GifMetadata's global palette or the image's
 * IndexColorModel and is padded to a power of two by PaletteSizing. When write receives
 * GifMetadata it emits the stored block collection unchanged; otherwise it builds the header,
 * palette, graphic control block, LZW-encoded frame and trailer itself. The sequence path writes
 * the header and palette once, before the first frame.
 */
package com.aspose.email.internal.quantize;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.ColorConverter;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.GifImageSource;
import com.aspose.email.internal.imaging.IntArrayFactory;
import com.aspose.email.internal.imaging.IntColorPalette;
import com.aspose.email.internal.gif.GifBlockCollection;
import com.aspose.email.internal.gif.GifFrame;
import com.aspose.email.internal.gif.GifHeader;
import com.aspose.email.internal.gif.GifIo;
import com.aspose.email.internal.gif.GraphicsControlBlock;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;

public class GifImageWriter extends ImageWriter {
		
	/**
	 * Shared fixed values for generated screen descriptors: color resolution 0, pixel aspect ratio
	 * 0 and background index 255.
	 */
	private static byte colorResolution = 0x00;
	private static byte pixelAspectRatio = 0x00;
	private static byte backgroundIndex = (byte) 0xFF;
	
	/**
	 * Generated frames are never interlaced.
	 */
	private static boolean interlaced = false;
	
	/**
	 * Set by setOutput; only a Stream is taken.
	 */
	private Stream outputStream = null;
    /**
     * Created by prepareWriteSequence and shared by every frame of one sequence; write uses its
     * own wrapper instead.
     */
    private ByteStreamWrapper outputWriter;

	/**
	 * True between prepareWriteSequence and endWriteSequence or reset; writeToSequence refuses to
	 * run without it.
	 */
	private boolean sequenceStarted = false;
	/**
	 * True while the sequence's screen descriptor and palette are still to be written; the first
	 * writeToSequence writes them and clears it.
	 */
	private boolean sequenceHeaderWritten = false;
	
	public GifImageWriter(javax.imageio.spi.ImageWriterSpi originatingProvider) {
		super(originatingProvider);
	}

    /**
     * Pairs a palette with its bit depth; normalize replaces both with values a GIF color table
     * can hold.
     */
    private class PaletteSizing {
    	
    	private byte colorBits;
    	private ColorPalette palette;

    	public PaletteSizing(byte bits, ColorPalette palette) {
    		this.colorBits = bits;
    		this.palette = palette;
    	}
    	
    	public byte getBits() {
    		return this.colorBits;
    	}
    	
    	public ColorPalette getPalette() {
    		return this.palette;
    	}

    	// Pads the palette to a power of two (at most 256 entries) and computes its bit depth (at least 2).
    	public PaletteSizing normalize() {
    		// Doubling from 2 finds the smallest power of two that holds the palette; e.g. 5
    		// colors go through sizes 2, 4, 8 with bits 1, 2, 3. A 300-color palette reaches 512
    		// and 9 bits, which the clamp cuts to 256 and 8, keeping the first 256 colors.
    		if (this.palette != null) {
    			this.colorBits = 1;

				int paletteSize = 2;
    			
    			while (paletteSize < this.palette.getSize()) {
    				paletteSize <<= 1;
    				this.colorBits++;
    			}
    			
    			if ((this.colorBits & 0xFF) > 8) {
    				this.colorBits = 8;
    				paletteSize = 256;
    			}
    			
    			// A new IntColorPalette is made only when the size changes; the added tail entries
    			// are whatever IntArrayFactory.create supplies.
    			if (paletteSize != this.palette.getSize()) {
	    			int[] src = this.palette.toArray();
	    			int[] dst = IntArrayFactory.create(paletteSize);
	    			System.arraycopy(src, 0, dst, 0, Math.min(dst.length, src.length));
	    			this.palette = new IntColorPalette(dst);    				
    			}

				// E.g. a 2-color palette keeps 2 entries but reports 2 bits.
				if ((this.colorBits & 0xFF) < 2) {
					this.colorBits = 2;
				}

    		}

			// With a null palette nothing changes, and the bits stay as passed in.
			return this;
    	}

    }

	@Override
	public void setOutput(Object output) {
		
		// Other output types are ignored, and any earlier stream is kept.
		if ((output != null) && (output instanceof Stream)) {
			this.outputStream = (Stream)output;			
		}
	}

	@Override
	public boolean canWriteSequence() {
		return true;
	}

	@Override
	public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
		
		// Only flags and the wrapper are set here; no bytes are written until the first frame.
		this.sequenceStarted = true;
		this.sequenceHeaderWritten = true;
		this.outputWriter = new ByteStreamWrapper(this.outputStream);
		
	}

	@Override
	public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        if (this.outputStream == null) {
            throw new IllegalStateException("output == null!");
        }

        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }

        // Only RenderedImage content is handled, not raw rasters.
        if (image.hasRaster()) {
            throw new NotSupportedException("canWriteRasters() == false!");
        }

        if (!this.sequenceStarted) {
            throw new IllegalStateException("prepareWriteSequence() was not invoked!");
        }
        
		RenderedImage i = (RenderedImage)image.getRenderedImage();
		GifMetadata m = com.aspose.email.internal.util.TypeConverter.cast(image.getMetadata(),GifMetadata.class);

		// Non-indexed or deeper images are reduced to an indexed image before a palette can be
		// read from them.
		if (needsConversion(i)) {
			i = OctreeQuantizer.quantize(i);
		}
		
		ColorPalette palette = buildPalette(i, m);
        
        if (this.sequenceHeaderWritten) {
			writeScreenDescriptor(i, m, palette, this.outputWriter);        
			writePalette(palette, this.outputWriter);        
			this.sequenceHeaderWritten = false;
        }

        writeFrame(i, m, palette, this.outputWriter);

	}

	@Override
	public void endWriteSequence() throws IOException {
		// Writes the trailer through the shared wrapper, then disposes it; another sequence needs
		// a new prepareWriteSequence.
		writeTrailer(this.outputWriter);
		 if (this.outputWriter != null) {
	        this.outputWriter.dispose();
		 }
		this.sequenceStarted = false;		
	}

	@Override
	public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
		return null;
	}

	@Override
	public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
		// A blank GifMetadata with no frame, header or block collection.
		return new GifMetadata();
	}

	@Override
	public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
		return null;
	}

	@Override
	public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
		return null;
	}

	@Override
	public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
		if (this.outputStream == null) {
			throw new IllegalStateException("output == null!");
		}

		if (image == null) {
			throw new IllegalArgumentException("iioimage == null!");
		}

		if (image.hasRaster()) {
			throw new NotSupportedException("canWriteRasters() == false!");
		}
		
		RenderedImage i = (RenderedImage)image.getRenderedImage();

		GifMetadata m= com.aspose.email.internal.util.TypeConverter.cast(image.getMetadata(),GifMetadata.class);
		
		// With metadata, the source GIF's parsed blocks are written back as they were, and the
		// image's own pixels are not used.
		if (m != null) {
			GifBlockCollection gif = m.getGifContent();
			gif.writeTo(this.outputStream);
			this.outputStream.flush();
		} else {
			if (needsConversion(i)) {
				i = OctreeQuantizer.quantize(i);
			}

			// The wrapper is disposed in finally even if encoding fails partway.
			ByteStreamWrapper w = new ByteStreamWrapper(this.outputStream); 
	
			try {
				ColorPalette palette = buildPalette(i, null);
				writeScreenDescriptor(i, null, palette, w);
				writePalette(palette, w);
				writeFrame(i, null, palette, w);
				writeTrailer(w);
			} finally {
				w.dispose();
			}
		}
	}

	private ColorPalette buildPalette(RenderedImage i, GifMetadata m) {
		ColorPalette palette = null;
		
		// From metadata only the global palette is taken; from an image the IndexColorModel's map
		// is copied with alpha forced to 255, so transparency is carried by the graphic control
		// block instead.
		if (m != null) {
			palette = m.getGifContent().getGlobalPalette();
		} else {
			// Callers run needsConversion first, so the color model is expected to be an
			// IndexColorModel here.
			IndexColorModel c = (IndexColorModel) i.getColorModel();
			int[] colors = new int[c.getMapSize()];

			for (int index = 0; index < colors.length; index++) {
				int red = c.getRed(index);
				int green = c.getGreen(index);
				int blue = c.getBlue(index);

				Color color = new Color(red, green, blue, 255);
				colors[index] = ColorConverter.toArgb(color);
			}

			palette = new IntColorPalette(colors);
		}

		return new PaletteSizing((byte) 0, palette).normalize().getPalette();
	}
	
	/**
	 * getTransparentPixel gives -1 when there is none; the byte cast turns that into 0xFF, which
	 * writeFrame pairs with a false transparency flag.
	 */
	private byte getTransparentIndex(RenderedImage i) {
		return (byte) ((IndexColorModel)i.getColorModel()).getTransparentPixel();
	}
	
	/**
	 * Bit depth of the padded palette, e.g. 2 for a 4-color palette and 8 for 256.
	 */
	private byte getColorBits(ColorPalette palette) {
    	return new PaletteSizing((byte) 0, palette).normalize().getBits();
	}
	
	private void writeScreenDescriptor(RenderedImage i, GifMetadata m, ColorPalette palette, ByteStreamWrapper w) {
		// A descriptor from metadata is written as is; otherwise one is built from the image size
		// and the shared static values.
		GifHeader screenDescriptor = m != null ? m.getScreenDescriptor() : null;
		
		if (screenDescriptor == null) {
			// With no palette the packed fields carry size 0 and a cleared table flag; otherwise
			// they carry the palette size and a set flag.
			byte hx = palette == null
						? GifHeader.packFields(0, false, false, colorResolution)
						: GifHeader.packFields(palette.getSize(), true, false, colorResolution);
			
			screenDescriptor = new GifHeader(i.getWidth(), i.getHeight(), hx, backgroundIndex, pixelAspectRatio);
		}

    	screenDescriptor.write(w);
	}

	private void writePalette(ColorPalette palette, ByteStreamWrapper w) {
    	if (palette != null) {
    		GifIo.writePalette(w,  palette);
    	}
	}
	
	private void writeFrame(RenderedImage i, GifMetadata m, ColorPalette palette, ByteStreamWrapper w) throws IOException {
    	
    	// Metadata frames are written from their stored blocks, control block first, so the image
    	// passed in is ignored.
    	if (m != null) {
    		GifFrame gifFrame = m.getFrame();
    		GraphicsControlBlock gcx = gifFrame.getGraphicControl();
    		if (gcx != null) {
    			gcx.writeBlock(w.getStream());
    		}
    		
    		gifFrame.writeBlock(w.getStream());
		} else {
			byte transparentColor = getTransparentIndex(i);
			int transparentPixel = ((IndexColorModel) i.getColorModel()).getTransparentPixel();
			int disposalMode = 0;
    		// The transparency flag comes from the color model, and the disposal mode is 0.
    		GraphicsControlBlock gcx = new GraphicsControlBlock(disposalMode, transparentPixel != -1, transparentColor, false, transparentPixel >= 0 ? 2 : 0);
    		gcx.writeBlock(w.getStream());
    		
			// The frame is placed at the image's minX and minY and uses the padded palette's bit
			// depth.
			GifImageSource gifFrame = new GifFrame(
					i.getMinX(), i.getMinY(), 
					i.getWidth(), i.getHeight(), 
					palette, 
					false, interlaced, getColorBits(palette)
					);
	
			// Requires a BufferedImage; any other RenderedImage fails this cast.
			BufferedImage img =  (BufferedImage) i;

			// Pixels are collected as ARGB values in row order at index J + I*width, for
			// encodePixels to map against the palette.
			int[] rgb = new int[i.getWidth()*i.getHeight()];
			
			for (int I = 0; I < i.getHeight(); I++) {
				for (int J = 0; J < i.getWidth(); J ++) {

					int c = img.getRGB(J, I);
					rgb[J + I*i.getWidth()] = c;

				}
			}
	
			gifFrame.encodePixels(gifFrame.getLzwMinCodeSize(), rgb);
			gifFrame.writeBlock(w.getStream());
		}
	}

	private void writeTrailer(ByteStreamWrapper w) {
		// 0x3B ends a GIF stream.
		w.writeByte((byte)0x3B);
		w.seek(w.getPosition());
	}

	private boolean needsConversion(RenderedImage i) {
		SampleModel sampleModel = i.getSampleModel();
		ColorModel colorModel = i.getColorModel();

		// Conversion is needed unless the image has one band of at most 8 bits and an
		// IndexColorModel.
		return (sampleModel.getNumBands() != 1) || (sampleModel.getSampleSize()[0] > 8) || (colorModel.getComponentSize()[0] > 8)
				|| !(colorModel instanceof IndexColorModel);
	}

	@Override
	public void reset() {
		// Clears the sequence state and the output; outputWriter is left as is, and the next
		// prepareWriteSequence replaces it.
		this.sequenceStarted = false;
		this.sequenceHeaderWritten = false;
		this.outputStream = null;
	}


}
