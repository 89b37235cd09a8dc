/*
 * Wraps a FileStream as a SubStream, keeps its path, and deletes the file on disposal when it was
 * opened by path and marked temporal. openFile builds an explicitly created stream that keeps the
 * caller's temporal choice; createTemporaryFile builds one that is neither explicitly created nor
 * temporal, so afterDispose leaves its file in place. The accessors call checkNotDisposed first.
 * beforeCopy stops a copy into a FileStream whose normalized path matches this file.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.internal.convert.StringUtils;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public final class ManagedFileStream extends SubStream
{
	private final boolean explicitlyCreated;
	private final String fileLocation;

	/**
	 * Set by openFile or setTemporal, and cleared in afterDispose once the file is deleted.
	 */
	private boolean temporal;

	private ManagedFileStream(FileStream baseStream, boolean explicitlyCreated, boolean temporal,
		boolean disposeBaseStream)
	{
		super(baseStream, disposeBaseStream);

		this.explicitlyCreated = explicitlyCreated;
		this.temporal = temporal;
		// The path is captured once here, and afterDispose and beforeCopy use it to delete or
		// compare the file.
		this.fileLocation = baseStream.getPath();
	}

	/// <summary>
	/// Shows whether the file must be deleted on Dispose.
	/// </summary>
	public boolean disposeOwned()
	{
		checkNotDisposed();
		return temporal;
	}

	/// <summary>
	/// Specifies whether the file must be deleted on Dispose.
	/// </summary>
	public void setTemporal(boolean value)
	{
		checkNotDisposed();
		// Only streams from openFile may change the flag; streams from createTemporaryFile throw
		// IllegalStateException here.
		requireExplicitlyCreated();
		temporal = value;
	}

	/// <summary>
	/// Shows whether the file was created from FileName; otherwise, a temporal file was created.
	/// </summary>
	public boolean isExplicitlyCreated()
	{
		checkNotDisposed();
		return explicitlyCreated;
	}

	/// <summary>
	/// Path to the file.
	/// </summary>
	public String getFileLocation()
	{
		checkNotDisposed();
		return fileLocation;
	}

	/// <summary>
	/// Gets base stream.
	/// </summary>
	/// <param name="mfilestream">Stream instance.</param>
	/// <returns><c>null</c> if <paramref name="mfilestream">mfilestream</paramref> is
	/// <c>null</c>; otherwise, its base stream.</returns>
	public static SeekableStream getBaseStream(ManagedFileStream mfilestream)
	{
		SeekableStream result = null;

		if (mfilestream != null)
		{
			result = mfilestream.getBaseStream();
		}

		return result;
	}

	public static FileStream getFileStream(ManagedFileStream mfilestream)
	{
		FileStream result = null;
		if (mfilestream != null)
		{
			result = (FileStream) mfilestream.getBaseStream();
		}

		return result;
	}

	static ManagedFileStream openFile(String fileLocation, boolean temporal)
	{
		if (StringUtils.isNullOrEmpty(fileLocation))
		{
			throw new ArgumentNullException3("fileLocation");
		}

		// The stream is marked explicitly created, so the temporal argument decides whether
		// disposal deletes the file.
		return new ManagedFileStream(FileStreams.open(fileLocation), true, temporal, true);
	}

	static ManagedFileStream createTemporaryFile(String fileLocation)
	{
		if (StringUtils.isNullOrEmpty(fileLocation))
		{
			throw new ArgumentNullException3("fileLocation");
		}

		// Both flags are false, so afterDispose never deletes this file and setTemporal throws for
		// it.
		return new ManagedFileStream(FileStreams.create(fileLocation, 3), false, false, true);
	}

	@Override
	protected void afterDispose()
	{
		// Deletion needs both flags; clearing temporal afterwards keeps a second afterDispose call
		// from deleting the path again.
		if (this.explicitlyCreated && this.temporal)
		{
			FileStreams.delete(this.fileLocation);
			this.temporal = false;
		}

		super.afterDispose();
	}

	@Override
	protected void beforeCopy(SeekableStream toStream)
	{
		FileStream another = ValueConverter.cast(toStream, FileStream.class);
		// The check applies only when the cast gives a non-null FileStream; normalizing both paths
		// lets two spellings of one file compare equal.
		if ((another != null) && StringUtils.areEqual(StringUtils.normalizePath(another.getPath()),
			StringUtils.normalizePath(this.fileLocation)))
		{
			throw new ArgumentException("Saving to the same stream is not allowed.");
		}
		super.beforeCopy(toStream);
	}

	private void requireExplicitlyCreated()
	{
		if (!this.explicitlyCreated)
		{
			throw new IllegalStateException("The stream was not created explicitly and cannot be " +
				"marked as temporal or persistent.");
		}
	}
}
