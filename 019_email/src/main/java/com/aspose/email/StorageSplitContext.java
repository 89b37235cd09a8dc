/*
 * Drives one split-output stage of a PersonalStorage. It builds a property-tag map and hands it to
 * the owner's cloneToMemory, then creates the current output storage on demand by exporting from
 * the owner under a name built from name and stage. advance reports the current storage through
 * onStorageProcessed, disposes it, clears it and moves to the next stage, so the next getStorage
 * call exports a fresh file. closeStorage reports and disposes the storage but leaves the stage
 * unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class StorageSplitContext 
{
 private final PersonalStorage owner;
 private PersonalStorage storage;
 private PackedKey key;
 private int stage = 0;
 private final long id;
 private final String name;
 private final Dictionary<Long, Long> typeMap;

 public StorageSplitContext(long id, String name, PersonalStorage owner) 
 {
     this.id = id;
     this.name = name;
     this.owner = owner;

     // Format 0 maps four tags to themselves, and any other format maps only tag 290.
     if (owner.getFormat() == 0) 
     {
         this.typeMap = new Dictionary<Long, Long>();
         long tag = 290;
         long value = tag;
         this.typeMap.addItem(tag, value);
         typeMap.addItem(32866L, 32866L);
         typeMap.addItem(32834L, 32834L);
         typeMap.addItem(32802L, 32802L);
     } 
     else 
     {
         this.typeMap = new Dictionary<Long, Long>();
         long tag;
         typeMap.addItem(tag = 290, tag);
     }

     // The owner receives the map during construction, so the owner must already be usable when
     // this context is created.
     owner.cloneToMemory(typeMap);
 }

 public final long getId() 
 {
     return id;
 }

 public final Dictionary<Long, Long> getTypeMap() 
 {
     return typeMap;
 }

 public final PersonalStorage getStorage() 
 {
     if (storage != null) 
     {
         return storage;
     }

     // The export is cached until advance clears it, so repeated calls within one stage return the
     // same storage.
     storage = owner.exportToFile(buildName(), (Dictionary) null);
     return storage;
 }

 public final PackedKey getKey() 
 {
     return key;
 }

 public final void setKey(PackedKey value) 
 {
     key = value;
 }

 private String buildName() 
 {
     // The stage is reduced by one for the name, so at stage 1 the name carries 0.
     return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { name, Integer.valueOf(stage - 1) });
 }

 public final boolean needsRefresh() 
 {
     // A refresh can be needed only at stage 3. Store kind 1 always needs one there, and store
     // kind 0 needs one only while LicenseLoader reports status 0.
     if (stage == 3) 
     {
         int kind = owner.getStoreKind();

         if (kind == 1) 
         {
             return true;
         }

         if (kind == 0 && LicenseLoader.getLicenseStatus() == 0) 
         {
             return true;
         }
     }

     return false;
 }

 public final void advance() 
 {
     if (storage != null) 
     {
         owner.onStorageProcessed(new StorageProcessedEventArgs(storage, buildName()));
         storage.dispose();
     }

     storage = null;
     stage++;
 }

 public final void closeStorage() 
 {
     if (storage != null) 
     {
         owner.onStorageProcessed(new StorageProcessedEventArgs(storage, buildName()));
         storage.dispose();
     }
 }
}
