/*
 * Holds a list of Pop3ResultData entries, created empty and returned directly so callers add to
 * it, plus a name and an id that are only ever set.
 */
package com.aspose.email;

import java.util.ArrayList;

class MessageEntryContainer {
   private java.util.List<Pop3ResultData> entries = new ArrayList<Pop3ResultData>();

   public java.util.List<Pop3ResultData> getEntries() {
      return entries;
   }

   private String name;

   public void setName(String value) {
      name = value;
   }
   private Long id;

   public void setId(Long value) {
      id = value;
   }
}
