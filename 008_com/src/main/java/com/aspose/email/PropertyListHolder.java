/*
 * Keeps a name, an optional label and a list of PropertyEntry records. addEntry fills an entry
 * from a tag, index and name and stores the result of copy() rather than the built item.
 * getEntries returns the live list, so changes made by callers change this holder.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class PropertyListHolder {
   
   private PropertyListHolder() {
   }

   PropertyListHolder(String name) {
      this();
      this.name = name;
   }
   final void setLabel(String value) {
      this.label = value;
   }

      /**
    * @return the name
    */
   public final String getName() {
      return name;
   }
   
   private String name, label;
   final void addEntry(String tag, String index, String name) {
      PropertyEntry item = new PropertyEntry();
      item.tag = tag;
      item.index = index;
      item.name = name;
      this.entries.addItem(item.copy());
   }

   /**
    * @return the entries
    */
   final List<PropertyEntry> getEntries() {
      return entries;
   }
   private final List<PropertyEntry> entries = new List<PropertyEntry>();
}
