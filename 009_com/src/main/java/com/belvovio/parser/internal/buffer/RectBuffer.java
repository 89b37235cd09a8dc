/*
 * Owns one typed Storage sized either by an element count or by a rectangle's width times height,
 * and forwards element access, array access and lengths to it. The buffer field is assigned only
 * in onLengthChanged and cleared in onDisposed, so element access before the first length change
 * or after disposal has no storage behind it. Readers obtain ArrayBlock sequences through
 * openRange, openAll or getRectangularRange, which maps a clipped rectangle to a row-major offset
 * range. Chunk sizes for allocation and for cache settings both come from getChunkSize.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.drawing.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.drawing.imaging.impl.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.core.drawing.imaging.impl.Exceptions.OverflowException2;
import com.belvovio.parser.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.core.drawing.imaging.impl.cache.CacheSettings;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.BufferUtils;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.drawing.imaging.impl.storage.MemoryStorage;
import com.belvovio.parser.internal.core.drawing.imaging.impl.storage.Storage;
import com.belvovio.parser.internal.c.a.i.t.tiles.EmptyIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.GenericScanIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.GenericTileIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.ObjectTileIterator;
import com.belvovio.parser.internal.core.drawing.imaging.impl.types.TypeSizes;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.drawing.imaging.system.collections.Generic.IEnumerable;

public class RectBuffer<T> extends ResizableBuffer<T> implements Storage<T>
{
	/**
	 * Element class passed to TypeSizes and to every storage factory call.
	 */
	private Class<?> elementType;
	/**
	 * Only the constructor and the end of onLengthChanged assign this, so after the first length
	 * change it is always true.
	 */
	private boolean allowFallback;
	private final T defaultValue;

	private Storage<T> buffer;
	/**
	 * Element count, not bytes; every storage created in onLengthChanged uses this count rather
	 * than newLength.
	 */
	private long length;

	private final Rectangle2 region = new Rectangle2();

	public RectBuffer(Class<T> elementType, Context resources, MemoryScope affinity,
		long length, boolean allowFallback, T defaultValue)
	{
		this(elementType, resources, affinity, allowFallback, defaultValue);

		this.elementType = elementType;
		this.length = length;

		// Checked after the fields are set; a negative count throws OverflowException2.
		if (this.length < 0)
			throw new OverflowException2();
	}

	public RectBuffer(Class<?> elementType, Context resources, MemoryScope scope,
		Rectangle2 bounds, boolean allowFallback, T defaultValue)
	{
		this(elementType, resources, scope, allowFallback, defaultValue);

		// normalize changes the caller's bounds. The product is taken in long so large rectangles
		// do not overflow int, and region then becomes a separate copy.
		bounds.normalize();
		this.length = (long) bounds.getWidth() * bounds.getHeight();

		bounds.copyTo(this.region);
	}

	private RectBuffer(Class<?> elementType, Context resources, MemoryScope scope,
		boolean allowFallback, T defaultValue)
	{
		super(resources, scope);

		this.elementType = elementType;
		this.allowFallback = allowFallback;
		this.defaultValue = defaultValue;
	}

	// total size in bytes, rounded up to a whole number of chunks
	@Override
	public long getAllocationSize()
	{
		int chunkSize = getChunkSize();
		long byteLength = length * TypeSizes.sizeOf(elementType);
		// Example: chunkSize 87040 and byteLength 100000 give 1 + sign(12960) = 2 chunks, 174080
		// bytes; an exact multiple adds no extra chunk.
		return (byteLength / chunkSize + MathHelper.sign(byteLength % chunkSize)) * chunkSize;
	}

	public Rectangle2 getRegion()
	{
		return region;
	}

	public Storage<T> getStorage()
	{
		return buffer;
	}

	@Override
	public final int length()
	{
		return buffer.length();
	}

	@Override
	public final long longLength()
	{
		return buffer.longLength();
	}

	@Override
	public boolean isInMemory()
	{
		return buffer != null && buffer.isInMemory();
	}

	@Override
	public <ArrayType> ArrayType getArray()
	{
		return buffer.getArray();
	}

	@Override
	public ArrayBase getArrayBase()
	{
		return buffer.getArrayBase();
	}

	@Override
	public final T getValue(int index)
	{
		return buffer.getValue(index);
	}

	@Override
	public final void setValue(int index, T value)
	{
		buffer.setValue(index, value);
	}

	@Override
	public final T getValueAt(long index)
	{
		return buffer.getValueAt(index);
	}

	@Override
	public final void setValueAt(long index, T value)
	{
		buffer.setValueAt(index, value);
	}

	public final IEnumerable<ArrayBlock<T>> openAll(boolean autoFlush)
	{
		// Whole buffer from offset 0, and the only caller here that passes iotSafe true.
		return this.openRange(0L, this.length, autoFlush, true);
	}

	public final IEnumerable<ArrayBlock<T>> openRange(long offset, long length, boolean autoFlush, boolean iotSafe)
	{
		if (this.buffer == null)
			throw new NullReferenceException2("Internal buffer is empty");

		BufferUtils.checkBounds(this.buffer, offset, length);

		return new GenericScanIterator<T>(
			this.elementType, this.buffer, this.region,
			offset, length, autoFlush, iotSafe);
	}

	public IEnumerable<ArrayBlock<T>> getRectangularRange(Rectangle2 viewPort, boolean autoFlush)
	{
		if (this.region.isEmpty())
		{
			throw new NotSupportedException2(
				"Current buffer does not support operations with rectangular areas.");
		}

		Rectangle2 clipRect = viewPort.copy();
		// Copies of region are passed so neither call can alter the buffer's own region; only the
		// viewport copy is clipped.
		if (!clipRect.intersects(this.region.copy()))
			return new EmptyIterator<ArrayBlock<T>>();

		clipRect.intersectWith(this.region.copy());
		if (Rectangle2.areEqual(clipRect, this.region))
			return this.openAll(true);

		int firstRowOffset = this.region.getWidth() * (clipRect.getTop() - this.region.getTop()) + clipRect.getLeft() - this.region.getLeft();
		int lastRowOffset = this.region.getWidth() * (clipRect.getBottom() - this.region.getTop()) + clipRect.getRight() - this.region.getRight();

		// The range is opened with autoFlush true and iotSafe false. The caller's autoFlush picks
		// ObjectTileIterator, which gets elementType and the context, or else GenericTileIterator.
		IEnumerable<ArrayBlock<T>> blocks = this.openRange(firstRowOffset, (long) lastRowOffset - firstRowOffset, true, false);

		if (autoFlush)
		{
			return new ObjectTileIterator<T>(elementType, clipRect, this.region, blocks.getEnumerator(), getContext());
		}
		else
		{
			return new GenericTileIterator<T>(clipRect, this.region, blocks.getEnumerator());
		}
	}

	@Override
	protected void onDisposed()
	{
		BufferUtils.disposeIfDisposable(buffer);
		// Clearing the field makes openRange report an empty buffer and isInMemory return false
		// afterwards.
		this.buffer = null;

		super.onDisposed();
	}

	private int getChunkSize()
	{
		// Without a positive region width and height the chunk is a flat 87040 bytes.
		if (region.getWidth() <= 0 || region.getHeight() <= 0)
			return 87040;

		int typeSize = TypeSizes.sizeOf(elementType);
		int maxChunkSize = 87040 / typeSize;

		// Example with typeSize 4: maxChunkSize is 21760 elements. A 500-element buffer uses one
		// chunk of 2000 bytes. Length 1000000 with width 1000 rounds down to 21000 elements, 84000
		// bytes, so each chunk holds whole rows.
		if (length < maxChunkSize)
			return (int) length * typeSize;

		maxChunkSize /= region.getWidth();
		maxChunkSize *= region.getWidth();
		return maxChunkSize * typeSize;
	}

	@Override
	protected void onLengthChanged(long oldLength, long newLength)
	{
		// Non-positive new length: storage that is missing or not in memory is moved into a
		// MemoryStorage of this.length elements, and any old storage is copied and disposed.
		if (newLength <= 0)
		{
			if (buffer == null || !buffer.isInMemory())
			{
				try
				{
					MemoryStorage newBuffer = MemoryStorage.create(elementType, (int)this.length, defaultValue);
					if (buffer != null)
					{
						BufferUtils.copy(buffer, newBuffer, length);
						BufferUtils.disposeIfDisposable(buffer);
					}

					buffer = newBuffer;
				}
				catch (ArithmeticException ex)
				{
					// An ArithmeticException is rethrown unless fallback is allowed. Otherwise the
					// existing ArrayBase is flagged with Long.MAX_VALUE, or a new ArrayBase is
					// created with Long.MAX_VALUE as its cache max length.
					if (!allowFallback)
						throw ex;

					if (buffer != null)
					{
						ArrayBase baseBuffer = (ArrayBase)buffer;
						baseBuffer.setFlagValue(Long.MAX_VALUE);
						baseBuffer.setFlag(true);
					}
					else
					{
						Storage newBuffer = ArrayBase.create(elementType, this.length, defaultValue, createStorageConfig(Long.MAX_VALUE));
						buffer = newBuffer;
						((ArrayBase)newBuffer).setFlag(true);
					}
				}
				catch (OutOfMemoryError ex)
				{
					// An OutOfMemoryError gets the same handling as the ArithmeticException branch
					// above.
					if (!allowFallback)
						throw ex;

					if (buffer != null)
					{
						ArrayBase baseBuffer = (ArrayBase)buffer;
						baseBuffer.setFlagValue(Long.MAX_VALUE);
						baseBuffer.setFlag(true);
					}
					else
					{
						Storage newBuffer = ArrayBase.create(elementType, this.length, defaultValue, createStorageConfig(Long.MAX_VALUE));
						buffer = newBuffer;
						((ArrayBase)newBuffer).setFlag(true);
					}
				}
			}
		}
		else if (newLength != oldLength)
		{
			// Changed positive length: in-memory storage is copied into a new ArrayBase whose
			// cache max length is newLength, while the element count stays this.length.
			if (buffer != null && buffer.isInMemory())
			{
				Storage newBuffer = ArrayBase.create(elementType, this.length, defaultValue, createStorageConfig(newLength));
				BufferUtils.copy(buffer, newBuffer, this.length);

				buffer = newBuffer;
			}
			else
			{
				// Otherwise an existing ArrayBase gets newLength as its flag value with the flag
				// cleared, or a new ArrayBase is created.
				if (buffer != null)
				{
					ArrayBase baseBuffer = (ArrayBase)buffer;
					baseBuffer.setFlagValue(newLength);
					baseBuffer.setFlag(false);
				}
				else
				{
					buffer = ArrayBase.create(elementType, this.length, defaultValue, createStorageConfig(newLength));
				}
			}
		}

		// Set on every call, so only the first length change can rethrow an allocation failure.
		allowFallback = true;
	}

	private CacheSettings createStorageConfig(long maxLength)
	{
		CacheSettings settings = CacheSettings.createDefault();
		settings.setProvider(DefaultProvider.getInstance());
		settings.setMaxLength(maxLength);
		settings.setChunkSize(getChunkSize());

		return settings;
	}
}
