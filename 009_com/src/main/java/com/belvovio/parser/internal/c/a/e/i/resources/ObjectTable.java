/*
 * A container whose three collections are created once per instance and never replaced. Each
 * getter returns the live collection, so callers add and look up entries on it directly.
 */
package com.belvovio.parser.internal.c.a.e.i.resources;

import com.belvovio.parser.internal.common.shared.engine.imaging.emfplus.PdfObject;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * Holds a list of records together with objects and streams keyed by number.
 */
public final class ObjectTable
{
	private final GenericList<Record> _objects = new GenericList<Record>();
	/**
	 * Objects and streams are kept in separate maps, so one key number may appear in both.
	 */
	private final ObjectDictionary<Integer, PdfObject> _brushes = new ObjectDictionary<Integer, PdfObject>();
	private final ObjectDictionary<Integer, ByteStream> _streams = new ObjectDictionary<Integer, ByteStream>();

	public final GenericList<Record> getObjects()
	{
		return _objects;
	}

	public final ObjectDictionary<Integer, PdfObject> getBrushes()
	{
		return _brushes;
	}

	public final ObjectDictionary<Integer, ByteStream> getStreams()
	{
		return _streams;
	}
}
