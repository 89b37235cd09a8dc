/*
 * Turns one JSON folder object into a set of MAPI properties and reads them back through typed
 * getters. Each getter returns an empty string, zero or false when its property is absent.
 * fromJson returns null when the JSON is null or lacks the required key. Otherwise it collects the
 * display name, a subfolder flag, the unread and total counts, and a container class chosen by the
 * entry id prefix. It also builds an object URI from a new composite entry id. toJson writes only
 * the display name back out.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.ms.System.StringHelper;

/// <summary>
/// Represents folder information.
/// </summary>
public class GraphFolderInfo extends BaseRestObject {
    // convert from json representation

    static GraphFolderInfo fromJson(JsonObject json, CompositeEntryId entryId, String parentId) {
        if (json != null && json.contains("")) {
            // The new id takes the given parent id as its prefix when one is passed, and otherwise
            // keeps the prefix of the incoming entry id.
            String prefix = parentId == null ? entryId.getPrefix() : parentId;
            MapiPropertyCollection properties = new MapiPropertyCollection();
            String lowerDisplayName = json.getString(XorStringDecoder.decode(new byte[] {
            }));
            // A missing name becomes empty so that the trim below has a string to work on.
            if (lowerDisplayName == null) {
                lowerDisplayName = "";
            }

            // The name is added only when its trimmed length is above zero, so a whitespace-only
            // name leaves DISPLAY_NAME absent and getDisplayName returns empty.
            if (StringHelper.trim(lowerDisplayName).length() > 0) {
                properties.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, json.getString(XorStringDecoder.decode(new byte[] {
                }))));
            }

            boolean hasSubFolders = json.hasValue(XorStringDecoder.decode(new byte[] {
            }));
            // SUBFOLDERS is added in every case, set to true only when the count field is present
            // and above zero; a count of 0 and a missing field both give false.
            properties.add(new MapiProperty(KnownPropertyList.SUBFOLDERS,
                    Boolean.valueOf(hasSubFolders && json.getInt(XorStringDecoder.decode(new byte[] {
                    })) > 0)));
            // The unread and total counts are added only when their fields are present, so their
            // getters return 0 otherwise.
            if (json.hasValue(XorStringDecoder.decode(new byte[] {
            }))) {
                properties.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, Integer.valueOf(json.getInt(XorStringDecoder.decode(new byte[] {
                })))));
            }

            if (json.hasValue(XorStringDecoder.decode(new byte[] {
            }))) {
                properties.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, Integer.valueOf(json.getInt(XorStringDecoder.decode(new byte[] {
                })))));
            }

            // The container class is picked by comparing the lowercased prefix; when neither
            // comparison matches, no CONTAINER_CLASS is stored and getContainerClass returns
            // empty.
            if (StringHelper.areEqual(StringHelper.toLower(entryId.getPrefix()), XorStringDecoder.decode(new byte[] {
            }))) {
                properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS,
                        XorStringDecoder.decode(new byte[] {
                        })));
            } else if (StringHelper.areEqual(StringHelper.toLower(entryId.getPrefix()), XorStringDecoder.decode(new byte[] {
            }))) {
                properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS,
                        XorStringDecoder.decode(new byte[] {
                        })));
            }

            // The full id keeps the kind, generation and extra of the incoming id but uses the
            // chosen prefix; its serialized form is the OBJECT_URI that getItemId reads.
            CompositeEntryId fullId = new CompositeEntryId(entryId.getKind(), json.getString(""), null, prefix, entryId.getGeneration(), entryId.getExtra());
            properties.setProperty(KnownPropertyList.OBJECT_URI, fullId.serialize());

            return new GraphFolderInfo(properties);
        }
        return null;
    }

    String toJson() {
        JsonObject json = new JsonObject();
        json.put(XorStringDecoder.decode(new byte[] {
        }), (Object) getDisplayName());
        return json.toString();
    }

    public GraphFolderInfo(MapiPropertyCollection properties) {
        // The descriptor list passed to the base names five properties, and OBJECT_URI is not
        // among them.
        super(properties, new PropertyDescriptor[] {
                KnownPropertyList.DISPLAY_NAME,
                KnownPropertyList.CONTENT_COUNT,
                KnownPropertyList.CONTENT_UNREAD_COUNT,
                KnownPropertyList.CONTAINER_CLASS,
                KnownPropertyList.SUBFOLDERS
        });
    }

    public String getDisplayName() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        return property == null ? StringHelper.Empty : property.getString();
    }

    public void setDisplayName(String value) {
        // An existing name property is updated in place rather than added again, so the collection
        // never holds two DISPLAY_NAME entries.
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
        if (property != null) {
            property.normalizeString(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
        }
    }

    public int getContentCount() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_COUNT);
        return property == null ? 0 : property.getInt32();
    }

    public int getContentUnreadCount() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_UNREAD_COUNT);
        return property == null ? 0 : property.getInt32();
    }

    public boolean hasSubFolders() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.SUBFOLDERS);
        return property == null ? false : property.getBoolean();
    }

    public String getContainerClass() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTAINER_CLASS);
        return property == null ? StringHelper.Empty : property.getString();
    }

    public String getItemId() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
        return property == null ? StringHelper.Empty : property.getString();
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
