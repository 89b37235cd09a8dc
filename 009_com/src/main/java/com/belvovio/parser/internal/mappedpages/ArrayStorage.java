package com.belvovio.parser.internal.mappedpages;

import com.belvovio.parser.internal.core.common.platform.system.caching.CacheSettings;
import com.belvovio.parser.internal.core.common.platform.system.caching.SerializationOptions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.platform.system.types.StructType;

/**
 * The array storage
 */
public final class ArrayStorage
{
	/**
	 * The file storage
	 */
	private FileStorage fileStorage;
	/**
	 * The memory-mapped buffers
	 */
	private PageStorage elementStorage;
	/**
	 * The cache options
	 */
	private final CacheSettings options;
	/**
	 * The element type
	 */
	private final Class elementType;
	/**
	 * The number of items
	 */
	private final int itemCount;
	/**
	 * The item size
	 */
	private final int itemSize;

	/**
	 * Initializes a new instance of the array storage
	 *
	 * @param type       The type
	 * @param options    The cache options
	 * @param itemCount  The number of items
	 * @param itemSize   The item size
	 */
	public ArrayStorage(Class type, CacheSettings options, int itemCount, int itemSize)
	{
		this.elementType = type;
		this.options = options;
		this.itemCount = itemCount;
		this.itemSize = itemSize;
		this.initialize();
	}

	/**
	 * Gets the element storage.
	 *
	 * @return The element storage.
	 */
	public PageStorage getElementStorage()
	{
		return this.elementStorage;
	}

	/**
	 * Gets the file storage.
	 *
	 * @return The file storage.
	 */
	public FileStorage getFileStorage()
	{
		return this.fileStorage;
	}

	/**
	 * Initializes this instance
	 */
	private void initialize()
	{
		// Multiplied as long so that a large count times size, such as 100000 * 50000, does not
		// overflow int.
		this.fileStorage = new FileStorage(this.options.getWorkingDirectory(), (long)this.itemCount * this.itemSize);
		// && binds tighter than ||, so forceSerialization alone selects serialized pages.
		// Otherwise only types that are not primitive, not boxed Number, Boolean or Character, and
		// not struct are serialized.
		if (!this.elementType.isPrimitive()
				&& !isValueType(this.elementType)
				&& !TypeHelper.EmfAdapter(this.elementType).isStruct()
				&& this.elementType.getAnnotation(StructType.class) == null
				|| this.options.forceSerialization())
		{
			SerializationOptions serializationOptions = this.options.getSerializationOptions();
			if (serializationOptions == null)
				serializationOptions = SerializationOptions.getDefault();

			// The growth step is configured in megabytes: 4 becomes 4 * 1024 * 1024 = 4194304
			// bytes.
			this.elementStorage = this.fileStorage.createSerializedPages(this.elementType, serializationOptions, (long)this.options.getGrowthStepMegabytes() * 1024L * 1024L);
		}
		else
		{
			// Direct pages take the item count, not a byte size.
			this.elementStorage = this.fileStorage.createDirectPages(this.elementType, this.itemCount);
		}
	}

	/**
	 * Boxed numbers, Boolean and Character count as value types and avoid serialization.
	 */
	private static boolean isValueType(Class<?> type)
	{
		return Number.class.isAssignableFrom(type) || type == Boolean.class || type == Character.class;
	}
}
