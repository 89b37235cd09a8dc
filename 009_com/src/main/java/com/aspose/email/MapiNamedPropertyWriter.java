/*
 * Builds one MAPI object property, for the id given at construction, from a list of storage
 * entries and stores it on a property container. Each entry is first offered to dispatchProperty.
 * If dispatchProperty does not handle it, the node found by the entry's name applies it either to
 * the container itself or to the new property's own property set. A serializer from
 * SerializerFactory then supplies the property's data, kind and label, and a non-empty document
 * name is also written to the container as bytes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.core.api.engine.util.lang.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;

class MapiNamedPropertyWriter extends StoragePropertyHandler {
    
    private final long propertyId;
    
    public MapiNamedPropertyWriter(long propertyId) {
        this.propertyId = propertyId;
    }
    
    @Override
    protected void processEntries(MapiPropertyContainer mapiObj, StorageEntry instance, StorageEntryList entries, StorageOptions storage) {
        // Null or empty entries leave the container untouched, and no property is created.
        if (entries == null || entries.size() <= 0) {
            return;
        }
        
        MapiObjectProperty prop = new MapiObjectProperty(propertyId);
        for (StorageEntry nameEntry : entries) {
            MapiNode mapiNode = prop.getNode(nameEntry.getName());
            if (dispatchProperty(mapiNode, prop.getProperties(), nameEntry, storage) ) {
                continue;
            }
            
            // Attachment-scoped nodes write straight to the container, but only when that
            // container is a MapiAttachment.
            if (NumericConverter.isInstance(mapiNode, AttachmentScopedNode.class) && NumericConverter.isInstance(mapiObj, MapiAttachment.class)) {
                mapiNode.apply(mapiObj, nameEntry, storage);
            } else {
                mapiNode.apply(prop.getProperties(), nameEntry, storage);
            }
        }	
        
        ObjectSerializer nameSerializer = SerializerFactory.getInstance().create(mapiObj, 
                                                                         instance, entries, storage);
        if (nameSerializer != null) {
            OwnerAwareSerializer ownerAware = NumericConverter.asType(nameSerializer, OwnerAwareSerializer.class);
            
            // Owner-aware serializers receive this handler's owner before serialize runs.
            if (ownerAware != null) {
                ownerAware.setOwner(owner);
            }
            
            prop.setData(nameSerializer.serialize(instance, entries, storage));
            prop.assign(nameSerializer.getKind());
            prop.assign(nameSerializer.getLabel());
        }
        // The property is stored even when no serializer was found; it then has no data, kind or
        // label.
        mapiObj.setProperty(prop);
        
        if (!InternalStrings.isNullOrEmpty(prop.getDocumentName())) {
            // Containers that accept Unicode get the Unicode encoding's bytes under one tag;
            // others get bytes in the container's own encoding under the other tag.
            if (mapiObj.isStoreUnicodeOk()) {
                mapiObj.setPropertyBytes(923205663L, Encoding.getUnicode().getBytes(prop.getDocumentName()));
            } else {
                mapiObj.setPropertyBytes(923205662L, mapiObj.getEncoding().getBytes(prop.getDocumentName()));
            }
        }
    }
    
    @Override
    public long getPropertyId() {
        return propertyId;
    }
}
