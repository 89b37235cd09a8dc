/*
 * Builds a named-property mapping storage from the record nodes and attaches it to the container,
 * which may be a message item or an attachment.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeCaster;

class NamedPropertyLoader extends PropertyLoader {
  @Override
  protected void loadEntries(MapiPropertyContainer entries, RecordItem records, RecordItemList nodes, PropertyStore store) {
    // With no nodes nothing is built; if the container is of neither type, the built storage is
    // discarded.
    if (nodes != null && nodes.size() > 0) {
      MapiNamedPropertyMappingStorage __Storage = new MapiNamedPropertyMappingStorage();
      for (RecordItem pair : nodes) {
        // Each record is loaded into a node created from its name within the same storage.
        __Storage.createMapiNode(pair.getName()).load(__Storage, pair, store);
      }
      
      MapiMessageItemBase m = ((MapiMessageItemBase) TypeCaster.safeCast(entries, MapiMessageItemBase.class));
      if (m != null) {
        m.setNamedPropertyMapping(__Storage);
      } else {
        MapiAttachment a = ((MapiAttachment) TypeCaster.safeCast(entries, MapiAttachment.class));
        if (a != null) {
            a.setNamedPropertyMappingStorage(__Storage);
        }
      }
    }
  }
  
  @Override
  public long getPriority() {
    // Constant priority, independent of any state.
    return 9223372036854774805L;
  }
}
