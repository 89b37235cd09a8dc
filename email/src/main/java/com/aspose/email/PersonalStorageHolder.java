/*
 * Lazily copies the factory PersonalStorage into a storage whose name is built from the holder's
 * name and generation. reset disposes the current copy and bumps the generation, so the next
 * getStorage makes a fresh copy under a new name. The holder also carries a folder id and a
 * PackedOffset observer.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class PersonalStorageHolder {
	
    private final long folderId;
    private final String name;
    private final PersonalStorage factory;
    private int generation;
    private PersonalStorage storage;
    private PackedOffset observer;

    public PersonalStorageHolder(long folderId, String name, PersonalStorage factory){
        this.folderId = folderId;
        this.name = name;
        this.factory = factory;
    }

    public final long getFolderId(){
        return this.folderId;
    }

    public final PersonalStorage getStorage(){
        // The first call copies and caches; later calls return the cached copy until reset clears
        // it.
        return (this.storage != null) ? (this.storage) : (this.storage = this.factory.copyAs(buildStorageName()));
    }

    public final PackedOffset getObserver(){
        return this.observer;
    }
    
    public final void setObserver(PackedOffset bugid){
        this.observer = bugid; 
    }
        
    private String buildStorageName(){
        // Uses generation minus one, so before any reset the number formatted is -1, and after one
        // reset it is 0.
        return StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{this.name, Integer.valueOf(this.generation - 1)});
    }
    
    public final boolean needsRebuild(){ 
        // True only when generation is exactly 3, meaning three resets, and the license status is
        // 0.
        return this.generation == 3 && LicenseLoader.getLicenseStatus() == 0; 
    }
    
    public final void reset(){
        if (this.storage != null)
            this.storage.dispose();
        // Cleared so the next getStorage builds a new copy.
        this.storage = null;
        this.generation++;
    }
    
    public final void disposeStorage(){
        // Leaves the field and the generation as they are, so a later getStorage returns the
        // disposed object.
        if (this.storage != null)   
            this.storage.dispose();
    }
}
