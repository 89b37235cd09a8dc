/*
 * Keeps per-document chart state on top of SlideContext: a layout context built from the owner and
 * options, lookup tables for points, point sets, point groups and values, and caches for labels
 * and category fonts. Points are registered by persist id through addPoint, where a later point
 * replaces an earlier one, and by object and point id through addPointToSet, where the first point
 * stays. getLabel and getCategories fill their caches on first use from the owner's fields and
 * font cache. nextId hands out increasing ids from a counter, and reportWarning forwards messages
 * to the owner's warning callback when one is set.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.office.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.office.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.office.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.office.chart.render.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.office.chart.render.internal.common.WarningInfo;
import com.belvovio.parser.internal.office.chart.render.internal.records.ElementRecord;
import com.belvovio.parser.internal.office.chart.render.internal.records.MediaReference;
import com.belvovio.parser.internal.powerpoint.records.PresentationLoader;
import com.belvovio.parser.internal.graphics2.ByteUtils;
import com.belvovio.parser.internal.graphics2.GenericDictionary;
import com.belvovio.parser.internal.office.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.office.chart.render.ms.System.ValueSource;

/**
 * State holder for shared information about chart data.
 */
final class ChartSeriesCollection extends SlideContext
{
	/**
	 * Maps point id to point for one object id; addPointToSet creates it on demand.
	 */
	static class PointMap
	{
		private com.belvovio.parser.internal.office.chart.render.Collections.Generic.Dictionary2<Integer, Slide> items = new Dictionary2<Integer, Slide>();

		public final com.belvovio.parser.internal.office.chart.render.Collections.Generic.Dictionary2<Integer, Slide> getItems()
		{
			return items;
		}
	}

	final PresentationContext getLayout()
	{
		return layout;
	}

	private PresentationContext layout;

	private ValueSource[] values;

	public final ValueSource[] getValues()
	{
		return values;
	}

	public final void setValues(ValueSource[] value)
	{
		values = value;
	}

	private GenericList<ThemeFont> series = new GenericList<ThemeFont>();

	public final GenericList<ThemeFont> getSeries()
	{
		return series;
	}

	private GenericDictionary<Long, ElementNode> valueMap = new GenericDictionary<Long, ElementNode>(Long.class,
			ElementNode.class);

	public final GenericDictionary<Long, ElementNode> getValueMap()
	{
		return valueMap;
	}

	private final com.belvovio.parser.internal.office.chart.render.Collections.Generic.Dictionary<MediaReference, AudioData> labelCache = new com.belvovio.parser.internal.office.chart.render.Collections.Generic.Dictionary<MediaReference, AudioData>();

	/**
	 * On a cache miss it looks up the field by the reference id, renames it when the record name
	 * is non-empty ASCII, and caches it; later calls return the cached object without renaming
	 * again.
	 */
	final ContentData getLabel(MediaReference source)
	{
		if (!labelCache.containsKey(source))
		{
			AudioData label = (AudioData) getOwner().getFields().findById(source.getReference().getId());

			String name = source.getNameRecord().getName();

			if (!StringHelper.isNullOrEmpty(name) && ByteUtils.isAscii(name))
			{
				label.getInfo().setName(name);
			}

			labelCache.addItem(source, label);
			return label;
		}

		return labelCache.get_Item(source);
	}

	private ChartReference owner3;

	final ChartReference getOwner3()
	{
		return owner3;
	}

	final void setOwner(ChartReference value)
	{
		owner3 = value;
	}

	private Dictionary<IElement, ElementRecord> formatCache = new Dictionary<IElement, ElementRecord>();

	private Dictionary<Long, Slide> pointsByKey = new Dictionary<Long, Slide>();

	public final Dictionary<Long, Slide> getPointsByKey()
	{
		return pointsByKey;
	}

	private Dictionary2<Long, PointMap> pointSets = new Dictionary2<Long, PointMap>();

	/**
	 * The first point stored for a given object id and point id wins; later duplicates are
	 * ignored.
	 */
	final void addPointToSet(long objectId, int pointId, Slide point)
	{
		PointMap map;
		if (getPointSets().containsKey(objectId))
		{
			map = getPointSets().get_Item(objectId);
		}
		else
		{
			map = new PointMap();
			getPointSets().addItem(objectId, map);
		}

		if (!map.getItems().containsKey(pointId))
		{
			map.getItems().addItem(pointId, point);
		}
	}

	final Dictionary2<Long, PointMap> getPointSets()
	{
		return pointSets;
	}

	private Dictionary<Integer, PointGroup> pointGroups = new Dictionary<Integer, PointGroup>();

	public final Dictionary<Integer, PointGroup> getPointGroups()
	{
		return pointGroups;
	}

	private GenericList<Long> idList = new GenericList<Long>();

	/**
	 * Gets point by key.
	 * 
	 * @param key
	 *            The key.
	 * @return The content of the point, or null if there is no such point.
	 */
	public final EventSender getPointByKey(long key)
	{
		// The out slot for tryGetValue is seeded with null, and a null point gives a null result.
		Slide[] slide = new Slide[] { null };
		pointsByKey.tryGetValue(key, slide);
		Slide point = slide[0];

		return point != null ? point.getContent() : null;
	}

	/**
	 * Reports warning.
	 * 
	 * @param message
	 *            The message.
	 * @param reason
	 *            The reason
	 */
	final void reportWarning(String message, int reason)
	{
		// Without options or a warning callback, the warning is dropped silently.
		if (getOwner().getOptions() == null || getOwner().getOptions().getWarningCallback() == null)
		{
			return;
		}

		WarningInfo context = new WarningInfo(message, reason);

		context.sendTo(getOwner().getOptions().getWarningCallback());
	}

	ChartSeriesCollection(PresentationLoader loader, Presentation document, RenderOptions options)
	{
		super(loader, document, options);
		layout = new PresentationContext(getOwner(), options);
	}

	final boolean canMerge()
	{
		return false;
	}

	final boolean canSplit()
	{
		return true;
	}

	private Slide activePoint;

	private long idCounter;

	private byte[] cachedBytes;

	final Slide getActivePoint()
	{
		return activePoint;
	}

	/**
	 * A null value is ignored and keeps the current point; each point that becomes active gets its
	 * background shown.
	 */
	final void setActivePoint(Slide value)
	{
		if (value == null)
		{
			return;
		}

		activePoint = value;
		activePoint.setShowBackground(true);
	}

	final long getIdCounter()
	{
		return idCounter;
	}

	final void setIdCounter(long value)
	{
		idCounter = value;
	}

	final byte[] getCachedBytes()
	{
		return cachedBytes;
	}

	final void setCachedBytes(byte[] value)
	{
		cachedBytes = value;
	}

	/**
	 * Points without a persist atom are skipped; an existing key is overwritten, so the last point
	 * with a given persist id wins.
	 */
	public final void addPoint(Slide point)
	{
		if (point.getSlidePersistAtom() == null)
		{
			return;
		}

		long key = point.getSlidePersistAtom().getPersistId();

		if (pointsByKey.containsKey(key))
		{
			pointsByKey.set_Item(key, point);
		}
		else
		{
			pointsByKey.addItem(key, point);
		}
	}

	/**
	 * Returns the counter before incrementing it: with a counter of 5 it returns 5 and leaves 6,
	 * and a fresh instance starts at 0.
	 */
	final long nextId()
	{
		long oldId = getIdCounter();
		setIdCounter(oldId + 1);

		return oldId;
	}

	final void noteName(String text)
	{
	}

	private com.belvovio.parser.internal.office.chart.render.Collections.Generic.IGenericList<ChartFontDescriptor> categories;

	/**
	 * Fills the list from the owner's font cache on first access.
	 */
	final IGenericList<ChartFontDescriptor> getCategories()
	{
		// Built only once, copying descriptors in cache order; entries added to the font cache
		// afterwards do not appear.
		if (categories == null)
		{
			categories = new GenericList<ChartFontDescriptor>();
			FontCache3 cache = getOwner().getFontManager().getFontCache();
			int count = cache.getCount();
			for (int i = 0; i < count; i++)
			{
				categories.addItem(cache.getEntry(i).getDescriptor());
			}
		}

		return categories;
	}

	/**
	 * Package-visible counters and a flag that start at 0 and false.
	 */
	int rowCount = 0;

	int index = 0;

	int charIndex = 0;

	boolean dirty = false;

} // ChartSeriesCollection
