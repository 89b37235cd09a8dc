/*
 * Stores bytes in a ByteArrayStorage and exposes them through byte-specific, boxed and Object
 * accessors, all of which end in the storage's get and set. Stream transfer works chunk by chunk
 * over slices of the storage and disposes the chunk enumerator afterwards. The two range-copy
 * methods check every bound before moving data, then pick a copy path from the other array's kind.
 * deepClone builds a new array of the same length and copies into it.
 */
package com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.arrays;

import com.belvovio.parser.internal.core.shared.pd.internal.collections.Enumerator;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.arraytypes.IndexedArray;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.bytes.ByteIndexedArray;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.chunks.ArrayChunk;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.memory.ArrayContext;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.storage.ArrayStorage;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.storage.ByteArrayStorage;
import com.belvovio.parser.internal.core.shared.pd.internal.io.ByteReader;
import com.belvovio.parser.internal.core.shared.pd.internal.lifecycle.Disposable;

public class ByteArray extends ArrayBase implements ByteIndexedArray
{
	/**
	 * The same object as the inherited storage field, cast once in the constructor so that byte
	 * access needs no cast on each call.
	 */
	private final ByteArrayStorage byteStorage;

	public ByteArray( long capacity, ArrayContext context )
	{
		this( capacity, (byte)0, context );
	}

	public ByteArray( long capacity, Byte defaultValue, ArrayContext context )
	{
		super( context != null ? context : ArrayContext.getDefault(), new ByteArrayStorage( capacity, context, defaultValue ) );
		byteStorage = (ByteArrayStorage)storage;
	}
	public Byte getByteAt( int index )
	{
		return this.byteAt( index );
	}

	public void setByteAt( int index, Byte value )
	{
		// The Byte is unboxed on the way to putByte, so a null value throws NullPointerException.
		this.putByte( index, value );
	}
	public Byte getByteAtOffset( long offset )
	{
		return this.byteAtOffset( offset );
	}

	public void setByteAtOffset( long offset, Byte value )
	{
		this.putByteAtOffset( offset, value );
	}

	@Override
	public void set( long offset, Object value )
	{
		// The cast requires a Byte, and any other object type throws ClassCastException.
		setByteAtOffset( offset, (Byte)value );
	}

	@Override
	public void setAt( int index, Object value )
	{
		setByteAt( index, (Byte)value );
	}

	@Override
	public Object get( long offset )
	{
		return getByteAtOffset( offset );
	}

	@Override
	public Object getAt( int index )
	{
		return getByteAt( index );
	}

	@Override
	public boolean isPrimitiveBacked()
	{
		// Because this returns false, range copies that have this array as the other side never
		// take the raw-array path.
		return false;
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public <ArrayType> ArrayType getArray()
	{
		// Returns the array object itself, which is why the instanceof ArrayBase checks in the
		// copy methods succeed for this class.
		return (ArrayType)this;
	}

	@Override
	public ArrayBase asArrayBase()
	{
		return this;
	}

	@Override
	public final byte byteAt( int index )
	{
		return byteStorage.get( index );
	}

	@Override
	public final void putByte( int index, byte value )
	{
		byteStorage.set( index, value );
	}

	@Override
	public final byte byteAtOffset( long offset )
	{
		return byteStorage.get( offset );
	}

	@Override
	public final void putByteAtOffset( long offset, byte value )
	{
		byteStorage.set( offset, value );
	}

	@Override
	public final void writeTo( ByteReader stream, long offset, long count )
	{
		// slice checks offset and count against the length before any data moves, so an invalid
		// range throws without writing to the stream.
		Enumerator<ArrayChunk> chunks = this.slice( offset, count, true ).getEnumerator();
		try
		{
			while ( chunks.hasNext() )
			{
				ArrayChunk chunk = chunks.next();
				// Each chunk carries its own buffer, offset and count, and the long offset and
				// count are narrowed to int for the stream call.
				stream.write( (byte[])chunk.getBuffer(), (int)chunk.offset, (int)chunk.count );
			}
		}
		finally
		{
			// The enumerator is disposed in finally, so it is released even when a stream call
			// fails.
			if ( ImageHelper.isInstance( chunks, Disposable.class ) )
			{
				( (Disposable)chunks ).dispose();
			}
		}
	}

	@Override
	public final int readFrom( ByteReader stream, long offset, long count )
	{
		int bytesRead = 0;
		Enumerator<ArrayChunk> chunks = this.slice( offset, count, false ).getEnumerator();
		try
		{
			while ( chunks.hasNext() )
			{
				ArrayChunk chunk = chunks.next();
				int delta = stream.read( (byte[])chunk.getBuffer(), (int)chunk.offset, (int)chunk.count );
				// bytesRead totals every delta: with two chunks of 4096 where the second read
				// returns 1000, the result is 5096 and the loop stops.
				bytesRead += delta;
				// A short read means the stream has no more data.
				if ( delta < chunk.count )
				{
					break;
				}
			}
		}
		finally
		{
			if ( ImageHelper.isInstance( chunks, Disposable.class ) )
			{
				( (Disposable)chunks ).dispose();
			}
		}
		return bytesRead;
	}

	@Override
	public final void copyRangeTo( long selfIndex, IndexedArray<?> destArray, long destIndex, long length )
	{
		// Every bound is checked before anything is copied, so a bad argument leaves the
		// destination untouched.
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
		// A destination of length 8 with destIndex 5 takes at most 3 elements, so asking for 4
		// throws.
		if ( destIndex + length > destArray.length() )
			throw new ArgumentException( "length",
					"length is greater than the number of elements from destination index to the end of destination array." );
		// A primitive-backed destination skips both branches below and receives the bytes straight
		// into the raw array from getArray.
		if ( !destArray.isPrimitiveBacked() )
		{
			if ( destArray.getArray() instanceof ArrayBase )
			{
				ArrayBase baseDestination = destArray.asArrayBase();
				ArrayStorage.copy( storage, selfIndex, baseDestination.storage, destIndex, length );
			}
			else
			{
				// Any other non-primitive-backed destination must be a ByteIndexedArray, or the
				// cast throws ClassCastException.
				ByteIndexedArray destination = (ByteIndexedArray)destArray;
				// length counts down as the loop counter while both indices advance, so exactly
				// length bytes are copied one at a time.
				while ( length-- > 0 )
					destination.putByteAtOffset( destIndex++, byteAtOffset( selfIndex++ ) );
			}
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
		// Takes the same three paths as copyRangeTo, with the direction reversed so that this
		// array is the target.
		if ( !sourceArray.isPrimitiveBacked() )
		{
			if ( sourceArray.getArray() instanceof ArrayBase )
			{
				ArrayBase baseSource = sourceArray.asArrayBase();
				ArrayStorage.copy( baseSource.storage, sourceIndex, storage, selfIndex, length );
			}
			else
			{
				ByteIndexedArray source = (ByteIndexedArray)sourceArray;
				for ( int i = 0; i < length; i++ )
					putByteAtOffset( selfIndex++, source.byteAtOffset( sourceIndex + i ) );
			}
		}
		else
			storage.copyFromArray( selfIndex, sourceArray.getArray(), sourceIndex, length );
	}

	@Override
	public final Object deepClone()
	{
		// The clone starts at the same length with the default byte 0 and keeps this array's
		// context. copyTo then overwrites every element.
		ByteArray buffer = new ByteArray( length(), context );
		copyTo( buffer );
		return buffer;
	}

	public void reserve( long v )
	{
		// Capacity reservation is left to the storage.
		this.storage.reserve( v );
	}
}
