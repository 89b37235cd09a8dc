/*
 * Fetches a collection of calendar infos, with a null or blank path falling back to the calendars
 * location. getFilter returns the change key alone when there is no item id; otherwise it returns
 * the change key, a slash, the item id and a fixed suffix. parseItem hands the JSON, the locator
 * and that string to GraphItemConverter.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;

/// 
	/// Represents a get request for a calendar information collection.
	/// 
	class CalendarInfoRequest extends GraphCollectionRequest<GraphCalendarInfoCollection>
	{
		private final EntryId locator;
		
		public CalendarInfoRequest(GraphClientImpl client, String path)
		{
			this(client, path, null);
		}

		public CalendarInfoRequest(GraphClientImpl client, String path, ODataQueryBuilder queryBuilder)
		{
			super(client, queryBuilder);
			locator = EntryId.fromString(StringUtil.trim(path != null ? path : "").equals("") ? GraphKnownFolders.Calendars : path);
		}

		@Override
		public String getFilter()
		{
			String itemId = locator.getItemId() != null ? locator.getItemId() : "";
			if (StringUtil.trim(itemId).length() == 0)
				return locator.getChangeKey();

			return StringUtil.concat(new String[]{locator.getChangeKey(), "/", locator.getItemId(), StringDecoder.decode(new byte[]{})});
		}

		@Override
		public int getResourceType()
		{
			return (locator == null || locator.getFlags() == 0) ? super.getResourceType() : locator.getFlags();
		}

		@Override
		public String getResourceId2()
		{
			return (locator == null || locator.getFlags() == 0) ? super.getResourceId2() : locator.getParentId();
		}

		@Override
		protected void parseItem(JsonObject jsonObject)
		{
			// The converter receives the locator and the same string getFilter returns, so both
			// must stay in step if the path format changes.
			setResult(GraphItemConverter.parseCalendarInfoCollection(jsonObject, locator, getFilter()));
		}
	}
