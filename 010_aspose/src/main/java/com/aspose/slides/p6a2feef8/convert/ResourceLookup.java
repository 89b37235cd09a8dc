/*
 * Looks up a string property in a resource pack chosen by the subclass's base name and culture
 * name. Each call reloads the pack and parses every entry as a Properties file, in order. It
 * returns the value from the first entry that defines the key, or an empty string if no entry
 * does.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.internal.imaging.pak.PakEntry;
import com.aspose.slides.internal.imaging.pak.PakReader;
import com.aspose.slides.internal.imaging.pak.ResourceLoader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

abstract class ResourceLookup {
   public abstract String getBaseName();

   public abstract String getCultureName();

   public String getProperty(String key) {
      for(PakEntry entry : PakReader.readEntries(ResourceLoader.loadPak(this.getBaseName(), this.getCultureName()))) {
         Properties properties = new Properties();

         try {
            properties.load(entry.getContent().toInputStream());
         } catch (IOException e) {
            // A failed load is only printed, and whatever keys were read before the failure are
            // still searched.
            e.printStackTrace();
         }

         Enumeration keys = properties.keys();

         while(keys.hasMoreElements()) {
            String candidate = (String)keys.nextElement();
            if(candidate.equals(key)) {
               return properties.getProperty(candidate);
            }
         }
      }

      return "";
   }
}
