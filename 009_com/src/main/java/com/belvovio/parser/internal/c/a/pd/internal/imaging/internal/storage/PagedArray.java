/*
 * Builds file-backed storage for a grid of rows (the major dimension) by columns (the minor
 * dimension) and chooses how it is accessed. The constructor takes the minor dimension before the
 * major one and creates the backing file and the accessor immediately; the getters then return
 * them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.storage;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.options.CacheContext;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.options.StorageSettings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.reflection.ValueType;

public final class PagedArray
{
	private final Class elementType;
	private final StorageSettings source;
	private final int rows;
	private final int columns;
	private PagedStorage accessor;
	private FileBackedStorage backingFile;

	public PagedArray(Class type, StorageSettings settings, int minorDimesion, int majorDimension)
	{
		elementType = type;
		source = settings;
		rows = majorDimension;
		columns = minorDimesion;
		initialize();
	}

	public PagedStorage getAccessor()
	{
		return accessor;
	}

	public FileBackedStorage getBackingFile()
	{
		return backingFile;
	}

	private void initialize()
	{
		// The long cast keeps the size from overflowing int: 50,000 by 50,000 gives 2,500,000,000,
		// above Integer.MAX_VALUE.
		backingFile = new FileBackedStorage(source.getTempFolder(), (long)rows * columns);

		// Because && binds tighter than ||, caching applies when it is forced, or for a
		// non-primitive, non-scalar, variable-size type without the ValueType annotation; all
		// other types use the linear accessor.
		if (!elementType.isPrimitive() && !isScalarType(elementType) && !ImageHelper.getTypeInfo(elementType).isFixedSize() && elementType.getAnnotation(ValueType.class) == null || source.isCacheForced())
		{
			CacheContext cacheContext = source.getCacheContext();
			if (cacheContext == null)
				cacheContext = CacheContext.getDefault();
			// The buffer size is converted from megabytes to bytes, so 64 becomes 67,108,864.
			accessor = backingFile.createCachedAccessor(elementType,
				cacheContext, (long)source.getBufferSizeInMegabytes() * 1024 * 1024);
		}
		else
		{
			// The linear accessor gets one row's worth of columns as its capacity.
			accessor = backingFile.createLinearAccessor(elementType, columns);
		}
	}

	/**
	 * True for boxed numeric types (any Number subclass), Boolean and Character.
	 */
	private static boolean isScalarType(Class<?> type)
	{
		return Number.class.isAssignableFrom(type)
			|| type == Boolean.class
			|| type == Character.class;
	}
}
