/*
 * Keeps an ordered list of MAPI attachments and keeps each attachment's number, parent and owner
 * state in step with that order. Add, insert and remove paths call renumberAttachments, which
 * writes each attachment's current list index into property 237043715, so numbers run 0 to size-1
 * with no gaps. When an owner message is set, it becomes the parent of added attachments and
 * supplies the unicode setting and code page, and adds refresh its has-attachment flag. Embedded
 * messages go through createFromMessage, which first moves their named properties into the owner's
 * mapping.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public class MapiAttachmentCollection extends List<MapiAttachment> {
    /**
     * Null when built with the no-argument constructor; then attachments get no parent, unicode
     * storage defaults to 1 and the code page to 0.
     */
    private MapiMessageItemBase owner;

    public MapiAttachmentCollection() {
        super();
    }

    public MapiAttachmentCollection(MapiMessageItemBase owner) {
        super();
        this.owner = owner;
    }

    /**
     * The current size is the index the new attachment lands on, because addMapiAttachment
     * appends.
     */
    public final void add(String name, MapiMessage msg) {
        addMapiAttachment(createFromMessage(name, msg, size()));
    }

    public final void add(String name, byte[] data) {
        addWithValue(name, data);
    }

    public final void add(String name, InputStream data) {
        addWithValue(name, new InputStreamAdapter(data));
    }

    /**
     * Only byte arrays and Stream values are accepted; any other type throws
     * IllegalArgumentException, and a null or empty name or a null value throws
     * ArgumentNullException.
     */
    final void addWithValue(String name, Object value) {
        if (StringUtil.isNullOrEmpty(name)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        if (value == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        MapiAttachment att = null;
        int canStoreUnicode = 1;

        if (owner != null) {
            canStoreUnicode = owner.isStoreUnicodeOk() ? 1 : 0;
        }

        if (value instanceof byte[]) {
            att = new MapiAttachment(name, (byte[]) value, size(), canStoreUnicode, false, (owner == null)
                    ? 0
                    : owner.codePage);
        } else if (value instanceof Stream) {
            att = new MapiAttachment(name, (Stream) value, size(), canStoreUnicode, false,
                    ((owner == null) ? 0 : owner.codePage));
        } else {
            throw new IllegalArgumentException(zbny.a(new byte[]{}));
        }

        // Property 236978179 gets the attachment's property byte size, plus 4 when that property
        // is not yet present: a size of 100 is stored as 104 if absent, or as 100 if already
        // there.
        att.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L,
                (att.getProperties().containsKey(236978179L)
                        ? att.getPropertyByteSize()
                        : (att.getPropertyByteSize() + 4))));
        addMapiAttachment(att);
        renumberAttachments();
        if (owner != null) {
            owner.updateHasAttachmentFlag();
        }
    }

    /**
     * Options must not be null, since getSharedLink is called on it directly, and a null shared
     * link is rejected.
     */
    public final void add(String name, ReferenceAttachmentOptions options) {
        if (StringUtil.isNullOrEmpty(name)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        if (options.getSharedLink() == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        MapiAttachment att = null;
        int canStoreUnicode = 1;

        if (owner != null) {
            canStoreUnicode = owner.isStoreUnicodeOk() ? 1 : 0;
        }

        att = new MapiAttachment(name, owner, size(), canStoreUnicode, false, (owner == null)
                ? 0
                : owner.codePage);

        if (!StringUtil.isNullOrEmpty(options.getUrl())) {
            att.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_URL, options.getUrl());
        }

        // Permission, folder and URL properties first get defaults and are then overwritten with
        // the option values further down, so the option values are what remain.
        att.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_TYPE, options.getProviderName());
        att.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, 0);
        att.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, 0);
        att.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, false);
        att.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, "");
        att.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, "");
        att.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, "");
        att.setProperty(KnownPropertyList.ATTACH_METHOD, 7);
        att.setProperty(KnownPropertyList.ATTACHMENT_HIDDEN, true);
        att.setProperty(KnownPropertyList.ATTACH_LONG_PATHNAME, options.getSharedLink());
        att.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, options.getPermissionType());
        att.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, options.getOriginalPermissionType());
        att.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, options.isFolder());
        att.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, options.getProviderEndpointUrl());
        att.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, options.getPreviewUrl());
        att.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, options.getThumbnailUrl());
        addMapiAttachment(att);
        renumberAttachments();
        if (owner != null) {
            owner.updateHasAttachmentFlag();
        }
    }

    /**
     * Sets the parent before adding so the item belongs to the owner when numbered.
     */
    public final void addMapiAttachment(MapiAttachment item) {
        Guard.requireNonNull(item, zbny.a(new byte[]{}));
        if (owner != null) {
            item.setParentItem(owner);
        }

        super.addItem(item);
        renumberAttachments();
        if (owner != null) {
            owner.updateHasAttachmentFlag();
        }
    }

    /**
     * Renumbering after the insert shifts later attachments: inserting at 1 into three items gives
     * four numbered 0 to 3, with the old item 1 now numbered 2.
     */
    public final void insertMapiAttachment(int index, MapiAttachment item) {
        Guard.requireNonNull(item, zbny.a(new byte[]{}));
        if (owner != null) {
            item.setParentItem(owner);
        }

        super.insertItem(index, item);
        renumberAttachments();
    }

    public final void insert(int index, String name, MapiMessage msg) {
        insertMapiAttachment(index, createFromMessage(name, msg, index));
    }

    /**
     * The old attachment's property 923467779, when present and not negative, is copied to the new
     * one so that value survives the swap.
     */
    public final void replace(int index, String name, MapiMessage msg) {
        MapiAttachment ma = get_Item(index);
        MapiAttachment maNew = createFromMessage(name, msg, index);
        int pos = -1;
        if (ma.getProperties().containsKey(923467779L)) {
            pos = ma.getProperties().get_Item(923467779L).getInt32();
        }

        if (pos >= 0) {
            maNew.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, pos));
        }

        // The base removal skips renumbering here because insertMapiAttachment renumbers right
        // after.
        super.removeAt(index);
        insertMapiAttachment(index, maNew);
    }

    @Override
    public final void removeAt(int index) {
        // Renumbering closes the gap: removing index 0 of three turns the old numbers 1 and 2 into
        // 0 and 1.
        super.removeAt(index);
        renumberAttachments();
    }

    public final boolean removeMapiAttachment(MapiAttachment item) {
        // Numbers are rewritten only when the item was found and removed.
        boolean result = super.removeItem(item);
        if (result) {
            renumberAttachments();
        }

        return result;
    }

    final boolean hasFileName(String fileName) {
        for (MapiAttachment att : this) {
            // A match on either the long or the short file name counts.
            if (StringUtil.areEqual(att.getLongFileName(), fileName) || StringUtil.areEqual(att.getFileName(), fileName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * fieldId is the position passed to the new attachment; a null or empty name falls back to the
     * message subject, and named properties are remapped only when there is an owner.
     */
    final MapiAttachment createFromMessage(String name, MapiMessage message, int fieldId) {
        if (message == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        int canStoreUnicode = 1;

        if (owner != null) {
            canStoreUnicode = owner.isStoreUnicodeOk() ? 1 : 0;
            copyNamedProperties(message);
        }

        return new MapiAttachment((StringUtil.isNullOrEmpty(name)
                ? message.getSubject()
                : name), message, fieldId, canStoreUnicode, false);
    }

    private void renumberAttachments() {
        for (int i = 0; i < size(); i++) {
            get_Item(i).setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, i));
        }
    }

    /**
     * For each named property of the embedded message, it keeps the tag when the owner already has
     * that tag with the same GUID, kind, name hash and name id; otherwise it takes a fresh tag
     * from the owner's mapping for the property's data type and registers the mapping.
     */
    private void copyNamedProperties(MapiMessage message) {
        List<Long> namedToRemove = new List<Long>();
        List<MapiNamedProperty> namedToSet = new List<MapiNamedProperty>();

        MapiPropertyCollection namedProperties = owner.getNamedProperties();
        for (MapiProperty baseNp : (IGenericCollection<MapiProperty>) message.getNamedProperties().getValues()) {
            MapiNamedProperty np = (MapiNamedProperty) baseNp;
            boolean np_exported_already = false;
            if (namedProperties.containsKey(np.getTag())) {
                MapiNamedProperty contained = (MapiNamedProperty) namedProperties.get_Item(np.getTag());
                if (contained.getGuidHolder().equals(np.getGuidHolder().getGuid())
                        && contained.getKind() == np.getKind()
                        && contained.nameHash == np.nameHash
                        && StringUtil.areEqual(contained.getNameId(), np.getNameId())) {
                    np_exported_already = true;
                }
            }

            if (!np_exported_already) {
                // The old tag is recorded before assignTag changes it, so the entry under the old
                // tag can be dropped and the property stored again under its new tag.
                namedToRemove.addItem(np.getTag());
                np.assignTag(owner.getNamedPropertyMapping().getNextAvailablePropertyId(np.getDataType()));
                namedToSet.addItem(np);

                if (np.getKind() == 0) {
                    // Masking treats the hash as unsigned 32 bits, so a hash of -1 is mapped as
                    // 4294967295.
                    owner.getNamedPropertyMapping()
                            .addMapping(np, np.nameHash & 0xffffffffL, np.getGuidHolder().getGuid());
                } else {
                    owner.getNamedPropertyMapping().addMapping(np, np.getNameId(), np.getGuidHolder().getGuid());
                }
            }
        }

        // Removals and re-adds are applied after the loop, so the message's properties are not
        // changed while its named properties are being iterated.
        for (long tag : namedToRemove) {
            message.getProperties().remove(tag);
        }

        for (MapiNamedProperty np : namedToSet) {
            message.setProperty(np);
        }
    }

    /**
     * Duplicates are added, so the target holds its own attachment objects, parented to and
     * numbered by the target collection.
     */
    final void copyTo(MapiAttachmentCollection collection) {
        for (MapiAttachment attachment : this) {
            collection.addMapiAttachment(attachment.duplicate());
        }
    }
}
