/*
 * Maps a Graph folder JSON object onto a MAPI property collection and exposes it as a
 * GraphFolderInfo. fromJson stores the display name, a subfolder flag, unread and total counts and
 * a container class as MapiProperty entries. It then encodes a new EntryIdentifier, built from the
 * source id and the JSON id, into OBJECT_URI. The getters read those entries back and fall back to
 * an empty string, 0 or false when an entry is absent. toJson writes only the display name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;

public class GraphFolderInfo extends BaseRestObject
{
    /**
     * Copies the six parts of a CompositeEntryId, in the same order, into an EntryIdentifier, so
     * both id forms share one conversion path.
     */
    static GraphFolderInfo fromJson(JsonObject jreader, CompositeEntryId sourceId, String targetType) {
        return fromJson(jreader, new EntryIdentifier(sourceId.getKind(), sourceId.getId(), sourceId.getQuotedKey(), sourceId.getPrefix(), sourceId.getGeneration(), sourceId.getExtra()), targetType);
    }

    static GraphFolderInfo fromJson(JsonObject jreader, EntryIdentifier sourceId, String targetType) {
        // A null object, or one for which hasValue reports no value, yields null rather than a
        // folder.
        if (jreader != null && jreader.hasValue("")) {
            // A null targetType falls back to the entity type of sourceId, and the resolved type
            // goes into the new entry id below.
            String type = targetType == null ? sourceId.getEntityType() : targetType;
            MapiPropertyCollection props = new MapiPropertyCollection();
            String display_name = jreader.getString(StringDecoder.decode(new byte[]{}));
            // A missing name counts as empty, and a whitespace-only name is not stored, so
            // getDisplayName then returns the empty string; a stored name is kept untrimmed.
            if (display_name == null)
                display_name = "";
            if (StringHelper.trim(display_name).length() > 0)
                props.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, jreader.getString(StringDecoder.decode(new byte[]{}))));
            boolean has_children = jreader.containsKey(StringDecoder.decode(new byte[]{}));
            // SUBFOLDERS is always added: it is true only when the key exists and its integer is
            // above zero, so 3 gives true while 0 or a missing key gives false.
            boolean has_msgs = has_children && jreader.getInt(StringDecoder.decode(new byte[]{})) > 0;
            props.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, Boolean.valueOf(has_msgs)));
            // The unread and total counts are added only when their keys are present; otherwise
            // getContentUnreadCount and getContentCount report 0.
            if (jreader.containsKey(StringDecoder.decode(new byte[]{})))
                props.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, Integer.valueOf(jreader.getInt(StringDecoder.decode(new byte[]{})))));
            if (jreader.containsKey(StringDecoder.decode(new byte[]{})))
                props.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, Integer.valueOf(jreader.getInt(StringDecoder.decode(new byte[]{})))));
            // The choice uses the lowercased entity type of sourceId, not the resolved type; when
            // neither comparison matches, no CONTAINER_CLASS entry is added and getContainerClass
            // returns empty.
            if (StringHelper.areEqual(StringHelper.toLowerCase(sourceId.getEntityType()), StringDecoder.decode(new byte[]{})))
                props.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));
            else
                if (StringHelper.areEqual(StringHelper.toLowerCase(sourceId.getEntityType()), StringDecoder.decode(new byte[]{})))
                    props.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));
            // The new id keeps type, version and owner id from sourceId but takes its id string
            // from the JSON and its entity type from the resolved type; its encoded form becomes
            // OBJECT_URI, which getItemId returns.
            EntryIdentifier entry_id = new EntryIdentifier(sourceId.getType(), jreader.getString(""), null, type, sourceId.getVersion(), sourceId.getOwnerId
                    ());
            props.setProperty(KnownPropertyList.OBJECT_URI, entry_id.encode());
            return new GraphFolderInfo(props);
        }

        return null;

    }

    String toJson() {
        JsonReader jwriter = new JsonReader();
        jwriter.putValue(StringDecoder.decode(new byte[]{}), (Object) getDisplayName());
        return jwriter.toString();
    }

    public GraphFolderInfo(MapiPropertyCollection props) {
        super(props, new PropertyDescriptor[]{KnownPropertyList.DISPLAY_NAME, KnownPropertyList.CONTENT_COUNT, KnownPropertyList.CONTENT_UNREAD_COUNT, KnownPropertyList.CONTAINER_CLASS, KnownPropertyList.SUBFOLDERS});
    }
    ///<summary>
    ///gets or sets  display name of folder.
    ///</summary>

    public String getDisplayName() {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        return prop == null ? StringHelper.Empty : prop.getString();
    }

    public void setDisplayName(String value) {
        // Updates an existing DISPLAY_NAME entry in place, and adds a new entry only when none
        // exists.
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        if (prop != null)
            prop.setString(value);
        else
            getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
    }

    public int getContentCount() {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.CONTENT_COUNT);
        return prop == null ? 0 : prop.getInt32();
    }

    public int getContentUnreadCount() {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.CONTENT_UNREAD_COUNT);
        return prop == null ? 0 : prop.getInt32();
    }

    public boolean hasSubFolders() {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.SUBFOLDERS);
        return prop == null ? false : prop.getBoolean();
    }

    public String getContainerClass() {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.CONTAINER_CLASS);
        return prop == null ? StringHelper.Empty : prop.getString();
    }

    public String getItemId() {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
        return prop == null ? StringHelper.Empty : prop.getString();
    }

    ///<summary>
    ///Returns names of folder.
    ///</summary>
    @Override
    public String toString() {
        return getDisplayName();
    }
}
