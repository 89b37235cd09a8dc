/*
 * Holds the storage and memory context shared by the typed array classes and supplies their common
 * operations. Length, resizability and disposal delegate to the storage or its buffer. slice
 * validates a range before handing it to the storage, and copyTo copies the whole array through
 * the subclass's copyRangeTo. The static create factory picks the concrete array class from an
 * element type, so callers get an IndexedArray without naming the class.
 */
package com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.arrays;

import com.belvovio.parser.internal.core.shared.pd.internal.collections.Enumerable;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.arraytypes.IndexedArray;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.chunks.ArrayChunk;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.memory.ArrayContext;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.storage.ArrayStorage;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.system.DeepCloneable;
import com.belvovio.parser.internal.core.shared.pd.internal.lifecycle.Disposable;

public abstract class ArrayBase implements DeepCloneable, Disposable
{
	/**
	 * Subclasses implement range copies in both directions. The ones shown validate bounds, then
	 * choose between storage-to-storage, element-wise and raw-array copying.
	 */
	public abstract void copyRangeTo( long selfIndex, IndexedArray<?> destArray, long destIndex, long length );
	public abstract void copyRangeFrom( long selfIndex, IndexedArray<?> sourceArray, long sourceIndex, long length );

	protected final ArrayStorage<?> storage;
	protected final ArrayContext context;

	public ArrayBase( ArrayContext context, ArrayStorage<?> storage )
	{
		// Callers may pass null, and the default context is then used for this array and for
		// clones made from it.
		this.context = context != null ? context : ArrayContext.getDefault();
		this.storage = storage;
	}

	public int size()
	{
		// The long length is narrowed to int here, while length() returns it unchanged.
		return (int)storage.getLength();
	}

	public long length()
	{
		return storage.getLength();
	}

	public final void setLength( long value )
	{
		storage.buffer.setLength( value );
	}

	public final boolean isResizable()
	{
		return storage.buffer.isResizable();
	}

	public final void setResizable( boolean value )
	{
		storage.buffer.setResizable( value );
	}

	@Override
	public final void dispose()
	{
		storage.dispose();
	}

	public final Enumerable<ArrayChunk> slice( long offset, long count, boolean allowWrites )
	{
		if ( offset < 0 )
			throw new ArgumentOutOfRangeException( "offset", "offset is less than the lower bound of current array." );
		if ( count < 0 )
			throw new ArgumentOutOfRangeException( "count", "count is less than zero." );
		// The end of the range must not pass the array length: with length 10, offset 8 and count
		// 3, 8 + 3 = 11 exceeds 10 and the call throws.
		if ( offset + count > length() )
			throw new ArgumentException( "count",
					"count is greater than the number of elements from offset to the end of current array." );
		return storage.slice( offset, count, allowWrites );
	}

	public final void copyTo( IndexedArray<?> destArray )
	{
		// The destination must be at least as long as this array, or the copyRangeTo in ByteArray
		// and GenericArray throws.
		copyRangeTo( 0, destArray, 0, length() );
	}

	// Primitive element types get a specialised array; everything else uses the generic one.
	@SuppressWarnings( "unchecked" )
	public static <T> IndexedArray<T> create( Class type, long capacity, T defaultValue, ArrayContext context )
	{
		// Each branch matches both the primitive and the boxed class token, and a null default
		// becomes that type's zero. Only GenericArray receives a null default unchanged.
		if ( type == byte.class || type == Byte.class )
			return (IndexedArray<T>)new ByteArray( capacity,
					(Byte)( defaultValue != null ? defaultValue : (byte)0 ),
					context );
		if ( type == short.class || type == Short.class )
			return (IndexedArray<T>)new ShortArray( capacity,
					(Short)( defaultValue != null ? defaultValue : (short)0 ), context );
		if ( type == int.class || type == Integer.class )
			return (IndexedArray<T>)new IntArray( capacity,
					(Integer)( defaultValue != null ? defaultValue : 0 ), context );
		if ( type == float.class || type == Float.class )
			return (IndexedArray<T>)new FloatArray( capacity,
					(Float)( defaultValue != null ? defaultValue : (float)0.0 ),
					context );
		if ( type == double.class || type == Double.class )
			return (IndexedArray<T>)new DoubleArray( capacity,
					(Double)( defaultValue != null ? defaultValue : 0.0 ), context );
		return new GenericArray<T>( type, capacity, defaultValue, context );
	}

}
