package com.aspose.email.internal.crypto2;

/**
 * Contains information about the layout of pixels in an image.
 */
public class PixelLayout {
	/**
	 * The image's width in pixels.
	 */
	public final int width;
	
	/**
	 * The image's height in pixels.
	 */
	public final int height;
	
	/**
	 * The bit dept of a channel.
	 */
	public final int bitDepth;
	
	/**
	 * The number of channels contained in the image.
	 */
	public final int channelCount;
	
	/**
	 * The number of bits per pixel.
	 */
	public final int bitsPerRow;
	
	/**
	 * The number of bytes per pixel, rounded up.
	 */
	public final int bytesPerRow;
	
	/**
	 * The number of bytes for a row of pixels, rounded up.
	 */
	public final int bytesPerImage;
	
	/**
	 * The number of samples per row.
	 */
	public final int samplesPerRow;
	
	/**
	 * The length of a single line of pixels: bytes if packed, otherwise samples.
	 */
	public final int stride;
	
	/**
	 * Flag, if set, then this PixelLayout contains alpha channels.
	 */
	public final boolean alpha;
	
	/**
	 * Flag, if set, then this PixelLayout contains paletted values.
	 */
	public final boolean palette;
	
	/**
	 * Flag, if set, then this PixelLayout contains grayscale values.
	 */
	public final boolean grayscale;
	
	/**
	 * Flag, if set, then multiple channel values are packed into a single byte.
	 */
	public final boolean packed; 
	
	/**
	 * Initializes a new PixelLayout instance.
	 * @param width The image's width in pixels.
	 * @param height The image's height in pixels.
	 * @param bitDepth The "number of bits per channel"
	 * @param alpha Flag, if set, then this PixelLayout will contain alpha channels.
	 * @param palette Flag, if set, then this PixelLayout will contain paletted values.
	 * @param grayscale Flag, if set, then this PixelLayout will contain grayscale values.
	 */
	public PixelLayout (int width, int height, int bitDepth, boolean alpha, 
			boolean palette, boolean grayscale) {
		
		this.width = width;
		this.height = height;
		this.alpha = alpha;
		this.grayscale = grayscale;
		this.palette = palette;
		
		if(this.palette && grayscale)
			throw new PixelLayoutException(StringDecoder.decode(""));

		// figure out the number of channels based on multiple parameters
		if (palette || grayscale) {
			channelCount = alpha 
					? 2 
					: 1; // palette is analog to grayscale
		}
		else {
			channelCount = alpha 
					? 4 
					: 3;
		}

		this.bitDepth = bitDepth;
		
		this.packed = bitDepth < 8;
		this.bitsPerRow = channelCount * this.bitDepth;
		this.bytesPerRow = (this.bitsPerRow + 7) / 8;
		this.bytesPerImage = (this.bitsPerRow * width + 7) / 8; // rounded up to next byte
		this.samplesPerRow = channelCount * this.width;
		this.stride = this.packed
				? this.bytesPerImage
				: this.samplesPerRow;

		
		// validate some more parameters
		switch (this.bitDepth) {
			case 8:
				break;
				
			case 1:
			case 2:
			case 4:
				if (!this.grayscale && !this.palette)
					throw new PixelLayoutException(StringDecoder.decode("") + this.bitDepth);
				
				// else: supported bit depth, but only for palette or grayscale
				break;
				
			case 16:
				if (this.grayscale)
					throw new PixelLayoutException(StringDecoder.decode("") + this.bitDepth);
				
				break;
				
			default:
				{ 
					throw new PixelLayoutException(StringDecoder.decode("") + this.bitDepth); 
				}
		}

		if (width < 1 || width > 1000000)
			throw new PixelLayoutException(StringDecoder.decode("") + width + StringDecoder.decode(""));
		
		if (height < 1 || height > 1000000)
			throw new PixelLayoutException(StringDecoder.decode("") + height + StringDecoder.decode(""));
	}
	
	/**
	 * Returns a string representation of this instance.
	 */
	@Override
	public String toString() {
		return   TextDecoder.decode("")	+ this.width + TextDecoder.decode("") + this.height
				+ TextDecoder.decode("") + this.bitDepth
				+ TextDecoder.decode("") + this.channelCount
				+ TextDecoder.decode("") + this.bitsPerRow
				+ TextDecoder.decode("") + this.bytesPerRow
				+ TextDecoder.decode("") + this.bytesPerImage
				+ TextDecoder.decode("") + this.samplesPerRow
				+ TextDecoder.decode("") + this.stride
				+ TextDecoder.decode("") + this.alpha
				+ TextDecoder.decode("") + this.palette
				+ TextDecoder.decode("") + this.grayscale
				+ TextDecoder.decode("") + this.packed
				+ TextDecoder.decode("");
	}
	
	/**
	 * @return a hashcode code for this instance.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (alpha ? 1231 : 1237);
		result = prime * result + bitDepth;
		result = prime * result + channelCount;
		result = prime * result + width;
		result = prime * result + (palette ? 1231 : 1237);
		result = prime * result + (grayscale ? 1231 : 1237);
		result = prime * result + height;
		return result;
	}
	
	/**
	 * Returns true if the provided parameter contains the same information as this instance.
	 * Otherwise, this method returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		
		if (obj == null)
			return false;
		
		if (getClass() != obj.getClass())
			return false;
		
		PixelLayout other = (PixelLayout) obj;
		
		if (alpha != other.alpha)
			return false;
		
		if (bitDepth != other.bitDepth)
			return false;
		
		if (channelCount != other.channelCount)
			return false;
		
		if (width != other.width)
			return false;
		
		if (palette != other.palette)
			return false;
		
		if (grayscale != other.grayscale)
			return false;
		
		if (height != other.height)
			return false;
		
		return true;
	}
}
