/*
 * Stores elements of any reference type in an ObjectArrayStorage, with index and offset accessors
 * that go straight to the storage. It is iterated through StorageEnumerator, which also serves the
 * untyped and Iterator views. Range copies validate bounds first and then copy storage to storage,
 * element by element, or through the storage's raw-array methods, depending on the other array.
 */
package com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.arrays;

import com.belvovio.parser.internal.core.shared.pd.internal.collections.Enumerable;
import com.belvovio.parser.internal.core.shared.pd.internal.collections.Enumerator;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.arraytypes.IndexedArray;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.iteration.StorageEnumerator;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.legacy.UntypedEnumerator;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.memory.ArrayContext;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.reflection.TypeDefaults;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.storage.ArrayStorage;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.storage.ObjectArrayStorage;

import java.util.Iterator;

public class GenericArray<T> extends ArrayBase implements IndexedArray<T>, Enumerable<T>
{
	/**
	 * Kept so that deepClone can build a new array of the same element type.
	 */
	private final Class<T> elementType;
	/**
	 * The same object as the inherited storage field, typed so that get and set need no cast on
	 * each call.
	 */
	private final ObjectArrayStorage<T> typedStorage;

	public GenericArray( Class<T> type, long capacity, ArrayContext context )
	{
		// Without an explicit default, the value comes from TypeDefaults for the element type.
		this( type, capacity, TypeDefaults.defaultValue( type ), context );
	}

	public GenericArray( Class<T> type, long capacity, T defaultValue, ArrayContext context )
	{
		super( context != null ? context : ArrayContext.getDefault(), new ObjectArrayStorage<T>( capacity, context, type, defaultValue ) );
		elementType = type;
		typedStorage = (ObjectArrayStorage<T>)storage;
	}

	@Override
	public T getAt( int index )
	{
		return typedStorage.get( index );
	}

	@Override
	public void setAt( int index, T value )
	{
		typedStorage.set( index, value );
	}

	@Override
	public T get( long offset )
	{
		return typedStorage.get( offset );
	}

	@Override
	public void set( long offset, T value )
	{
		typedStorage.set( offset, value );
	}

	@Override
	public boolean isPrimitiveBacked()
	{
		return false;
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public <ArrayType> ArrayType getArray()
	{
		return (ArrayType)this;
	}

	@Override
	public ArrayBase asArrayBase()
	{
		return this;
	}

	@Override
	public final Enumerator<T> getEnumerator()
	{
		// Each call creates a new StorageEnumerator over the storage, so separate iterations do
		// not share a position.
		return new StorageEnumerator<T>( typedStorage, true );
	}

	@Override
	public final void copyRangeTo( long selfIndex, IndexedArray destArray, long destIndex, long length )
	{
		if ( destArray == null )
			throw new ArgumentNullException( "destArray", "destination array is null." );
		if ( selfIndex < 0 )
			throw new ArgumentOutOfRangeException( "selfIndex", "self index is less than the lower bound of current array." );
		if ( destIndex < 0 )
			throw new ArgumentOutOfRangeException( "selfIndex",
					"destination index is less than the lower bound of destination array." );
		if ( length < 0 )
			throw new ArgumentOutOfRangeException( "length", "length is less than zero." );
		if ( selfIndex + length > length() )
			throw new ArgumentException( "length",
					"length is greater than the number of elements from self index to the end of current array." );
		if ( destIndex + length > destArray.length() )
			throw new ArgumentException( "length",
					"length is greater than the number of elements from destination index to the end of destination array." );
		// All bounds are checked above, so length elements exist on both sides: with selfIndex 2,
		// destIndex 0 and length 3, elements 2 to 4 go to slots 0 to 2. A primitive-backed
		// destination receives them straight into its raw array.
		if ( !destArray.isPrimitiveBacked() )
		{
			// When the destination is not an ArrayBase, elements go one at a time through the raw
			// IndexedArray's set, which takes any object without checking the element type.
			if ( destArray.getArray() instanceof ArrayBase )
			{
				ArrayBase baseDestination = destArray.asArrayBase();
				ArrayStorage.copy( storage, selfIndex, baseDestination.storage, destIndex, length );
			}
			else
				while ( length-- > 0 )
					destArray.set( destIndex++, get( selfIndex++ ) );
		}
		else
			storage.copyToArray( selfIndex, destArray.getArray(), destIndex, length );
	}

	@Override
	public final void copyRangeFrom( long selfIndex, IndexedArray<?> sourceArray, long sourceIndex, long length )
	{
		if ( sourceArray == null )
			throw new ArgumentNullException( "sourceArray", "source array is null." );
		if ( selfIndex < 0 )
			throw new ArgumentOutOfRangeException( "selfIndex", "self index is less than the lower bound of current array." );
		if ( sourceIndex < 0 )
			throw new ArgumentOutOfRangeException( "selfIndex",
					"source index is less than the lower bound of source array." );
		if ( length < 0 )
			throw new ArgumentOutOfRangeException( "length", "length is less than zero." );
		if ( selfIndex + length > length() )
			throw new ArgumentException( "length",
					"length is greater than the number of elements from self index to the end of current array." );
		if ( sourceIndex + length > sourceArray.length() )
			throw new ArgumentException( "length",
					"length is greater than the number of elements from source index to the end of source array." );
		if ( !sourceArray.isPrimitiveBacked() )
		{
			// For a non-ArrayBase source the (T) cast in the element loop is unchecked under
			// erasure, so a source holding another element type is not rejected here.
			if ( sourceArray.getArray() instanceof ArrayBase )
			{
				ArrayBase baseSource = sourceArray.asArrayBase();
				ArrayStorage.copy( baseSource.storage, sourceIndex, storage, selfIndex, length );
			}
			else
				for ( long i = sourceIndex; i < sourceIndex + length; i++ )
					set( selfIndex++, (T)sourceArray.get( i ) );
		}
		else
			storage.copyFromArray( selfIndex, sourceArray.getArray(), sourceIndex, length );
	}

	@Override
	public final Object deepClone()
	{
		// The clone is filled with the TypeDefaults default first and keeps this array's context.
		// copyTo then overwrites every element.
		GenericArray<T> buffer = new GenericArray<T>( elementType, length(), context );
		copyTo( buffer );
		return buffer;
	}

	@Override
	public UntypedEnumerator getUntypedEnumerator()
	{
		// Both the untyped enumerator and the Iterator view return a fresh typed enumerator.
		return this.getEnumerator();
	}

	@Override
	public Iterator iterator()
	{
		return this.getEnumerator();
	}
}
