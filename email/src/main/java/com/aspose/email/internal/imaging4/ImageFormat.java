package com.aspose.email.internal.imaging4;

import com.aspose.email.internal.util.Guid;

/// <summary>
///     Specifies the format of the image.
/// </summary>
public final class ImageFormat {
	/**
	 * Formats compare and hash by GUID alone. name only changes what toString returns.
	 */
	private Guid guid = new Guid();
	private String name;
	/**
	 * One lock guards the lazy creation of all nine cached formats, so each getter returns a
	 * single shared instance.
	 */
	private static final Object lock = new Object();
	private static ImageFormat bmp, emf, gif, tiff, png, memoryBmp, icon, jpeg, wmf;

	/// <summary>
	///     Initializes a new instance of the <see cref="T:System.Drawing.Imaging.ImageFormat" /> class with the specified GUID.
	/// </summary>
	/// <param name="guid">Guid that specifies this <see cref="T:System.Drawing.Imaging.ImageFormat" /> object.</param>
	public ImageFormat(Guid guid) {
		// This constructor leaves name null. toString then gives the bracketed GUID form, even
		// when the GUID matches a cached format, and equals still treats the two as equal.
		guid.copyTo(this.guid);
	}

	private ImageFormat(String name, String guid) {
		this.name = name;
		this.guid = new Guid(guid);
	}

	/// <summary>
	///     Determines whether the specified object is equal to the current object.
	/// </summary>
	@Override
	public boolean equals(Object obj) {
		final ImageFormat oth = (obj instanceof ImageFormat) ? (ImageFormat) obj : null;
		// Compares with Guid.equals. A null or a non-ImageFormat argument yields false.
		return (oth != null && oth.getGuid().equals(this.guid));
	}

	/// <summary>
	///     Returns a hash code value for the object.
	/// </summary>
	@Override
	public int hashCode() {
		return this.guid.hashCode();
	}

	/// <summary>
	///     Returns a string that represents the object.
	/// </summary>
	@Override
	public String toString() {
		if (this.name != null)
			return this.name;
		return "[ImageFormat: " + this.guid.toString() + "]";
	}

	/// <summary>
	///     Gets the GUID of this <see cref="T:System.Drawing.Imaging.ImageFormat" /> object.
	/// </summary>
	/// <returns>The GUID of this <see cref="T:System.Drawing.Imaging.ImageFormat" /> object.</returns>
	public Guid getGuid() {
		return this.guid;
	}

	/// <summary>
	///     Returns a value indicating whether this <see cref="T:System.Drawing.Imaging.ImageFormat" /> object is an enhanced metafile format.
	/// </summary>
	/// <returns>true if this <see cref="T:System.Drawing.Imaging.ImageFormat" /> object is an enhanced or Windows metafile format; otherwise, false.</returns>
	public boolean isMetafile() {
		return (this.equals(emf) || this.equals(wmf));
	}

	/// <summary>
	///     Gets the image format of a bitmap (.bmp) image file.
	/// </summary>
	/// <returns>
	///     <see cref="T:System.Drawing.Imaging.ImageFormat" /> object for the Windows bitmap image format.
	/// </returns>
	public static ImageFormat getBmp() {
		// The check and the assignment both run under the shared lock, so concurrent first calls
		// create only one instance. The other getters follow the same pattern.
		synchronized (lock) {
			if (bmp == null)
				bmp = new ImageFormat("Bmp", "b96b3cab-0728-11d3-9d7b-0000f81ef32e");
			return bmp;
		}
	}

	/// <summary>
	///     Gets the image format of an enhanced metafile (.emf) image file.
	/// </summary>
	/// <returns>
	///     <see cref="T:System.Drawing.Imaging.ImageFormat" /> object for the enhanced Windows metafile image format.
	/// </returns>
	public static ImageFormat getEmf() {
		synchronized (lock) {
			if (emf == null)
				emf = new ImageFormat("Emf", "b96b3cac-0728-11d3-9d7b-0000f81ef32e");
			return emf;
		}
	}

	/// <summary>
	///     Gets the image format of a Graphics Interchange Format (GIF) image file.
	/// </summary>
	/// <returns>
	///     <see cref="T:System.Drawing.Imaging.ImageFormat" /> object for the GIF image format.
	/// </returns>
	public static ImageFormat getGif() {
		synchronized (lock) {
			if (gif == null)
				gif = new ImageFormat("Gif", "b96b3cb0-0728-11d3-9d7b-0000f81ef32e");
			return gif;
		}
	}

	/// <summary>
	///     Gets the image format of a Windows Icon image file.
	/// </summary>
	/// <returns>
	///     An <see cref="T:System.Drawing.Imaging.ImageFormat" /> object for the Windows Icon image format.
	/// </returns>
	public static ImageFormat getIcon() {
		synchronized (lock) {
			if (icon == null)
				icon = new ImageFormat("Icon", "b96b3cb5-0728-11d3-9d7b-0000f81ef32e");
			return icon;
		}
	}

	/// <summary>
	///     Gets the image format of a Joint Photographic Experts Group (JPEG) image file.
	/// </summary>
	/// <returns>
	///     <see cref="T:System.Drawing.Imaging.ImageFormat" /> object for the JPEG image format.
	/// </returns>
	public static ImageFormat getJpeg() {
		synchronized (lock) {
			if (jpeg == null)
				jpeg = new ImageFormat("Jpeg", "b96b3cae-0728-11d3-9d7b-0000f81ef32e");
			return jpeg;
		}
	}

	/// <summary>
	///     Gets the memory bitmap image format.
	/// </summary>
	/// <returns>
	///     <see cref="T:System.Drawing.Imaging.ImageFormat" /> object for the memory bitmap image format
	/// </returns>
	public static ImageFormat getMemoryBmp() {
		synchronized (lock) {
			if (memoryBmp == null)
				memoryBmp = new ImageFormat("MemoryBMP", "b96b3caa-0728-11d3-9d7b-0000f81ef32e");
			return memoryBmp;
		}
	}

	/// <summary>
	///     Gets the image format of a W3C Portable Network Graphics (PNG) image file.
	/// </summary>
	/// <returns>
	///     <see cref="T:System.Drawing.Imaging.ImageFormat" /> object for the PNG image format.
	/// </returns>
	public static ImageFormat getPng() {
		synchronized (lock) {
			if (png == null)
				png = new ImageFormat("Png", "b96b3caf-0728-11d3-9d7b-0000f81ef32e");
			return png;
		}
	}

	/// <summary>
	///     Gets the image format of a Tagged Image File Format (TIFF) image file.
	/// </summary>
	/// <returns>
	///     <see cref="T:System.Drawing.Imaging.ImageFormat" /> object for the TIFF image format.
	/// </returns>
	public static ImageFormat getTiff() {
		synchronized (lock) {
			if (tiff == null)
				tiff = new ImageFormat("Tiff", "b96b3cb1-0728-11d3-9d7b-0000f81ef32e");
			return tiff;
		}
	}

	/// <summary>
	///     Gets the image format of a Windows metafile (.wmf) image file.
	/// </summary>
	/// <returns>
	///     <see cref="T:System.Drawing.Imaging.ImageFormat" /> object for the Windows metafile image format.
	/// </returns>
	public static ImageFormat getWmf() {
		synchronized (lock) {
			if (wmf == null)
				wmf = new ImageFormat("Wmf", "b96b3cad-0728-11d3-9d7b-0000f81ef32e");
			return wmf;
		}
	}
}
