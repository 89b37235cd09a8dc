package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents attachment collection of the MapiMessageItem
 */
public class MapiAttachmentCollection extends List<MapiAttachment> {
    private MapiMessageItemBase owner;

    public MapiAttachmentCollection() {
        
    }

    /**
     * Initializes a new instance of the MapiAttachmentCollection class for the specified MapiMessageItem.
     * 
     * @param mapiMessageItem The MapiMessageItem.
     */
    public MapiAttachmentCollection(MapiMessageItemBase mapiMessageItem) {
        owner = mapiMessageItem;
    }

    /**
     * Adds an embedded message to the attachments.
     * 
     * @param fileName File name.
     * @param embeddedMessage Embedded message.
     */
    public void add(String fileName, MapiMessage embeddedMessage) {
        addMapiAttachment(createAttachment(fileName, embeddedMessage, size()));
    }

    /**
     * Adds a raw binary attachment.
     * 
     * @param fileName File name.
     * @param data Raw data.
     */
    public void add(String fileName, byte[] data) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }
        if (data == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        boolean isUnicodeOk = true;
        if (owner != null) {
            isUnicodeOk = owner.isStoreUnicodeOk();
        }

        MapiAttachment attachment = new MapiAttachment(fileName, data, size(), isUnicodeOk ? 1 : 0, false, owner == null ? 0 : owner.cachedCodePage);

        int changeRecordKeySize = 0;
        if (!attachment.getProperties().containsKey(236978179L)) {
            changeRecordKeySize = 4;
        }

        changeRecordKeySize += attachment.getPropertiesSize();
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, changeRecordKeySize));
        addMapiAttachment(attachment);
        renumberAttachments();
        if (owner != null) {
            owner.updateHasAttachmentFlag();
        }
    }

    /**
     * Adds a MapiAttachment.
     * 
     * @param attachment MapiAttachment.
     */
    public void addMapiAttachment(MapiAttachment attachment) {
        Checks.checkNotNull(attachment, beg.a(new byte[]{}));

        if (owner != null) {
            attachment.setParentItem(owner);
        }

        addItem(attachment);
        renumberAttachments();
        if (owner != null) {
            owner.updateHasAttachmentFlag();
        }
    }

    /**
     * Inserts a MapiAttachment to a specified position.
     * 
     * @param index The index.
     * @param attachment MapiAttachment.
     */
    public void insertMapiAttachment(int index, MapiAttachment attachment) {
        Checks.checkNotNull(attachment, beg.a(new byte[]{}));

        if (owner != null) {
            attachment.setParentItem(owner);
        }

        insertItem(index, attachment);
        renumberAttachments();
    }

    /**
     * Inserts a embedded message to a specified position.
     * 
     * @param index The index.
     * @param fileName The attachment filename.
     * @param embeddedMessage The embedded message.
     */
    public void insert(int index, String fileName, MapiMessage embeddedMessage) {
        insertMapiAttachment(index, createAttachment(fileName, embeddedMessage, index));
    }

    /**
     * Replaces attachment by specified index with the embedded message.
     * 
     * @param index The index.
     * @param fileName The attachment filename.
     * @param embeddedMessage The embedded message in attachment.
     */
    public void replace(int index, String fileName, MapiMessage embeddedMessage) {
        MapiAttachment oldAttach = get_Item(index);

        MapiAttachment newAttach = createAttachment(fileName, embeddedMessage, index);
        int displayType = -1;
        if (oldAttach.getProperties().containsKey(923467779L)) {
            displayType = oldAttach.getProperties().get_Item(923467779L).getInt32();
        }

        if (displayType >= 0) {
            newAttach.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, displayType));
        }

        super.removeAt(index);
        insertMapiAttachment(index, newAttach);
    }

    @Override
    public void removeAt(int index) {
        super.removeAt(index);
        renumberAttachments();
    }

    /**
     * Removes a MapiAttachment.
     * 
     * @param attachment The MapiAttachment to remove.
     * @return true if the attachment was removed.
     */
    public boolean removeMapiAttachment(MapiAttachment attachment) {
        boolean result = super.removeItem(attachment);
        if (result) {
            renumberAttachments();
        }

        return result;
    }

    /**
     * Checks whether an attachment with the specified long file name or file name exists.
     * 
     * @param attachmentName The attachment name.
     * @return true if such an attachment exists.
     */
    boolean hasAttachmentNamed(String attachmentName) {
        for (MapiAttachment attachment : this) {
            if (StringHelper.areEqual(attachment.getLongFileName(), attachmentName)) {
                return true;
            }

            if (StringHelper.areEqual(attachment.getFileName(), attachmentName)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Creates the attachment.
     * 
     * @param fileName The attachment filename.
     * @param embeddedMessage The embedded message in attachment.
     * @param renderingPosition The position of attach in message text.
     * @return The created attachment.
     */
    private MapiAttachment createAttachment(String fileName, MapiMessage embeddedMessage, int renderingPosition) {
        if (embeddedMessage == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        boolean isUnicodeOk = true;
        if (owner != null) {
            isUnicodeOk = owner.isStoreUnicodeOk();
            mapNamedProperties(embeddedMessage);
        }

        return new MapiAttachment(StringHelper.isNullOrEmpty(fileName) ? embeddedMessage.getSubject() : fileName, embeddedMessage,
                renderingPosition, isUnicodeOk ? 1 : 0, false);
    }

    /**
     * Renumbers the attachments.
     */
    private void renumberAttachments() {
        for (int i = 0, count = size(); i < count; i++) {
            MapiAttachment attachment = get_Item(i);
            attachment.setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, i));
        }
    }

    /**
     * Checks attachment's named properties and maps them to a new ones for specified mapi message.
     * 
     * @param embeddedMessage The embedded message whose named properties are mapped.
     */
    private void mapNamedProperties(MapiMessage embeddedMessage) {
        List<Long> propToRemove = new List<Long>();
        List<MapiProperty> propToAdd = new List<MapiProperty>();

        MapiPropertyCollection ownerProps = owner.getNamedProperties();
        MapiPropertyCollection embeddedProps = embeddedMessage.getNamedProperties();

        for (MapiProperty embeddedProp : embeddedProps.getValues()) {
            MapiNamedProperty embeddedPropertyNamed = (MapiNamedProperty) embeddedProp;
            if (ownerProps.containsKey(embeddedPropertyNamed.getTag())) {
                MapiNamedProperty ownerProperty = (MapiNamedProperty) ownerProps.get_Item(embeddedPropertyNamed.getTag());

                if (ownerProperty.getGuidHolder().equals(embeddedPropertyNamed.getGuidHolder().deepClone()) && (ownerProperty.getKind() == embeddedPropertyNamed.getKind()) && (ResponseCodeFormatter.toInt64(ownerProperty.propertyLid, 10) == ResponseCodeFormatter.toInt64(embeddedPropertyNamed.propertyLid, 10)) && StringHelper.areEqual(ownerProperty.getNameId(), embeddedPropertyNamed.getNameId())) {
                    continue;
                }
            }

            propToRemove.addItem(embeddedPropertyNamed.getTag());
            embeddedPropertyNamed.setPropertyId(owner.getNamedPropertyMapping().getNextAvailablePropertyId(embeddedPropertyNamed.getDataType()));
            propToAdd.addItem(embeddedPropertyNamed);

            if (embeddedPropertyNamed.getKind() == 0)             {
                owner.getNamedPropertyMapping().addMapping(embeddedPropertyNamed, ResponseCodeFormatter.toUInt32(embeddedPropertyNamed.propertyLid, 10), embeddedPropertyNamed.getGuidHolder().deepClone());
            } else             {
                owner.getNamedPropertyMapping().addMapping(embeddedPropertyNamed, embeddedPropertyNamed.getNameId(), embeddedPropertyNamed.getGuidHolder().deepClone());
            }
        }

        for (long tagOfPropToRemove : propToRemove) {
            embeddedMessage.getProperties().remove(tagOfPropToRemove);
        }

        for (MapiProperty propertyToAdd : propToAdd) {
            embeddedMessage.setProperty((MapiNamedProperty) propertyToAdd);
        }
    }

    final void copyTo(MapiAttachmentCollection attachments) {
        for (MapiAttachment attach : this) {
            attachments.addMapiAttachment(attach.copy());
        }
    }
}
