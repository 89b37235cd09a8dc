/*
 * Fetches the attachment collection of one message. The constructor decodes the path into an
 * EntryId, and getCustomPath builds the request path from its change key, a slash, its item id and
 * a fixed suffix. parseItem then passes the JSON array, the same locator and that path to
 * MapiAttachmentConverter to build the result. When the locator carries nonzero flags, those flags
 * and its parent id replace the superclass resource type and secondary id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;

/// 
    /// Represent a get request for parsing attachments collection of a message.
    /// 
    class AttachmentCollectionRequest extends GraphCollectionRequest<MapiAttachmentCollection>
    {
        final protected EntryId locator;

        public AttachmentCollectionRequest(GraphApiClient client, String path)
        	{
        		this(client, path, null);
        	}

        public AttachmentCollectionRequest(GraphApiClient client, String path, ODataQueryBuilder queryBuilder)
        {
            super(client, queryBuilder);
            locator = EntryId.fromString(path);
        }

        @Override
        public String getCustomPath()
        {
            // Unlike the folder and task requests, this makes no blank check on the item id, so
            // the item id segment is always included.
            return StringUtil.concat(new String[]{locator.getChangeKey(), "/", locator.getItemId(), 
            		StringDecoder.decode(new byte[] {})});
        }

        @Override
        public int getResourceType()
        {
            // Zero flags mean the path set no resource type, so the superclass default is used;
            // the same rule drives getResourceId2.
            return (locator == null || locator.getFlags() == 0) ? super.getResourceType() : locator.getFlags();
        }

        @Override
        public String getResourceId2()
        {
            return (locator == null || locator.getFlags() == 0) ? super.getResourceId2() : locator.getParentId();
        }

        @Override
        protected void parseItem(JsonObject json)
        {
            setResult(MapiAttachmentConverter.readMapiAttachments(json.getArray(
            		StringDecoder.decode( new byte[] {})), locator, getCustomPath()));
        }
    }
