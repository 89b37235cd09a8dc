package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.element.ExceptionFilter;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * 
 * Configures the initialization of a new {@code PdfContext}.
 */
public class PdfOptions {
	/**
	 * The encryption settings.
	 */
	private EncryptionInfo encryption;
	/**
	 * The PDF specification version.
	 */
	private int version;
	/**
	 * The compression level.
	 */
	private int compressionLevel;
	/**
	 * The resolution.
	 */
	private int resolution;
	/**
	 * The text stream compression.
	 */
	private int textCompression = 3;
	/**
	 * The image stream compression.
	 */
	private int imageCompression = 0;
	/**
	 * The Jpeg Quality.
	 */
	private int jpegQuality = 95;
	/**
	 * A value indicating whether the resulting PDF data are compressed.
	 */
	private boolean compressed;
	/**
	 * The PDF/A compliance level.
	 */
	private int complianceLevel = 0;
	/**
	 * A value indicating whether images should be recompressed before using.
	 */
	private boolean optimized;
	/**
	 * The image stream filtering options.
	 */
	private ObjectNumber filters = new ObjectNumber();
	/**
	 * The settings of resource names in the document.
	 */
	private final ResourceMap annotations = new ResourceMap();
	/**
	 * A minor version of the actual PDF specification.
	 */
	private int minorVersion = 2;
	/**
	 * The color applied to raster images in the output.
	 */
	private Color2 colorModel = Color2.Transparent;
	/**
	 * A value indicating whether the color is applied to images before they are embedded.
	 */
	private boolean flagged = false;
	/**
	 * The external output stream.
	 */
	private ExceptionFilter outputStream;
	/**
	 * The offset of the output stream absolute zero.
	 */
	private long streamOffset = 8;

	/**
	 * Validates the PDF configuration.
	 */
	public void validate() {
		// Under PDF/A, three things are rejected: encryption, LZW text compression (2), and LZW
		// image compression (4 or 5).
		if (this.isPdfACompliant()) {
			if (this.hasEncryption()) {
				throw new ArgumentException2(
						"You have requested both PDF/A compliance and PDF encryption but these options cannot be used together.");
			}

			if (this.textCompression == 2) {
				throw new ArgumentException2("LZW text compression algorithm does not conforms with PDF/A standard.");
			}

			if (this.imageCompression == 4 || this.imageCompression == 5) {
				throw new ArgumentException2("LZW image compression algorithms does not conforms with PDF/A standard.");
			}
		}

		// At least one password must have text, and the two passwords must differ. The case where
		// both are null is already rejected by the first check.
		if (this.encryption != null) {
			if (!CommonUtils.hasText(this.encryption.getUserPassword()) && !CommonUtils.hasText(this.encryption.getOwnerPassword())) {
				throw new ArgumentException2(
						"You have requested PDF encryption, but not specified either a user password or an owner password.");
			}

			if (StringHelper.equalsSafe(this.encryption.getUserPassword(), this.encryption.getOwnerPassword())) {
				throw new ArgumentException2(
						"The PDF user password and owner password cannot be the same. Please enter different passwords.");
			}
		}
	}

	/**
	 * Gets the PDF specification version.
	 */
	public int getVersion() {
		return this.version;
	}

	/**
	 * Sets the PDF specification version.
	 */
	public void setVersion(int value) {
		this.version = value;
	}

	/**
	 * Gets the compression level.
	 */
	public int getCompressionLevel() {
		return this.compressionLevel;
	}

	/**
	 * Sets the compression level.
	 */
	public void setCompressionLevel(int value) {
		this.compressionLevel = value;
	}

	/**
	 * Gets the resolution.
	 */
	public int getResolution() {
		return this.resolution;
	}

	/**
	 * Sets the resolution.
	 */
	public void setResolution(int value) {
		this.resolution = value;
	}

	/**
	 * Gets the text stream compression.
	 */
	public int getTextCompression() {
		return this.textCompression;
	}

	/**
	 * Gets the image stream compression.
	 */
	public int getImageCompression() {
		return this.imageCompression;
	}

	/**
	 * Gets the Jpeg Quality.
	 */
	public int getJpegQuality() {
		return this.jpegQuality;
	}

	/**
	 * Sets the Jpeg Quality.
	 */
	public void setJpegQuality(int value) {
		// The bounds are inclusive, so both 0 and 100 are accepted.
		if (value < 0 || value > 100) {
			throw new ArgumentException2("value");
		}

		this.jpegQuality = value;
	}

	/**
	 * Gets a value indicating whether the resulting PDF data are compressed.
	 */
	public boolean isCompressed() {
		return this.compressed;
	}

	/**
	 * Gets the PDF/A compliance level.
	 */
	public int getComplianceLevel() {
		return this.complianceLevel;
	}

	/**
	 * Sets the PDF/A compliance level.
	 */
	public void setComplianceLevel(int value) {
		this.complianceLevel = value;
	}

	/**
	 * Returns the image stream filtering options.
	 */
	public ObjectNumber getFilters() {
		return this.filters;
	}

	/**
	 * Returns a value indicating whether a PDF/A compliance level is set.
	 */
	public boolean isPdfACompliant() {
		// Only levels 1 and 2 count as PDF/A; 0, the default, means no compliance.
		switch (this.complianceLevel) {
		case 1:
		case 2:
			return true;
		}

		return false;
	}

	/**
	 * Gets the class dealing with the encryption process.
	 */
	public EncryptionInfo getEncryption() {
		return this.encryption;
	}

	/**
	 * Returns true if the encryption is enabled.
	 */
	boolean hasEncryption() {
		return this.encryption != null;
	}

	/**
	 * Returns the color applied to rasters in the output image.
	 */
	public Color2 getColorModel() {
		// The default is Transparent with flagged false, so ImageObject recolours images only
		// after isFlagged is set.
		return this.colorModel;
	}

	/**
	 * Returns a value indicating whether the color is applied to images before they are embedded.
	 */
	public boolean isFlagged() {
		return this.flagged;
	}

	/**
	 * Gets a value indicating whether images should be recompressed before using.
	 */
	public boolean isOptimized() {
		return this.optimized;
	}

	/**
	 * Gets the settings of resource names in the document.
	 */
	public ResourceMap getAnnotations() {
		return this.annotations;
	}

	/**
	 * Returns a minor version of the actual PDF specification.
	 */
	public int getMinorVersion() {
		return this.minorVersion;
	}

	/**
	 * Gets the external output stream.
	 */
	public ExceptionFilter getOutputStream() {
		return this.outputStream;
	}

	/**
	 * Gets the offset of the output stream absolute zero.
	 */
	public long getStreamOffset() {
		return this.streamOffset;
	}
}
