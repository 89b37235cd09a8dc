package com.aspose.email.internal.imaging4;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.convert.StringUtil;

/// <summary>
///     Provides properties that get the Guid objects for well-known dimension types.
/// </summary>
public final class FrameDimension {

	static FrameDimension page;
	static FrameDimension resolution;
	static FrameDimension time;
	private Guid guid = new Guid();
	private String name;

	FrameDimension(Guid guid, String name) {
		guid.copyTo(this.guid);
		this.name = name;
	}

	/// <summary>
	///     Gets the <see cref="T:System.Drawing.Imaging.FrameDimension" /> object for a page in a GIF or TIFF bitmap.
	/// </summary>
	public static FrameDimension getPage() {
		// Created on first request and cached. Later calls return the same instance.
		if (page == null)
			page = new FrameDimension(new Guid("7462dc86-6180-4c7e-8e3f-ee7333a7a483"), "Page");
		return page;
	}

	/// <summary>
	///     Gets the <see cref="T:System.Drawing.Imaging.FrameDimension" /> object for a TIFF bitmap.
	/// </summary>
	public static FrameDimension getResolution() {
		if (resolution == null)
			resolution = new FrameDimension(new Guid("84236f7b-3bd3-428f-8dab-4ea1439ca315"), "Resolution");
		return resolution;
	}

	/// <summary>
	///     Gets the <see cref="T:System.Drawing.Imaging.FrameDimension" /> object for a time frame in a GIF or TIFF bitmap.
	/// </summary>
	public static FrameDimension getTime() {
		if (time == null)
			time = new FrameDimension(new Guid("6aedbd6d-3fb5-418a-83a6-7f45229dc872"), "Time");
		return time;
	}

	/// <summary>
	///     Determines whether the specified object is equal to the current object.
	/// </summary>
	@Override
	public boolean equals(Object obj) {
		// Equality and hashCode depend on the GUID alone. Two dimensions with different names but
		// the same GUID are equal.
		final FrameDimension oth = (obj instanceof FrameDimension) ? (FrameDimension) obj : null;
		return (oth != null && Guid.areEqual(this.guid, oth.guid));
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
		// An instance without a name gets text built from its GUID on the first call, and that
		// text is then kept in name.
		if (this.name == null)
			this.name = StringUtil.format("[FrameDimension: {0}]", new Object[]{this.guid.toString()});
		return this.name;
	}

}
