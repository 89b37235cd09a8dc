/*
 * Reads four text values from one XML section and copies the requested, non-empty ones into a
 * user-settings response under numeric keys. parseFrom walks the reader node by node. It uses each
 * element's position in tagTable to pick the field to fill, and it stops at the section's end
 * element. buildEntries pairs the fields with keys 0, 1, 2 and 89, and applySettings keeps only
 * the keys the caller asked for, so parseFrom must run first. getKeys2 reports the same key set.
 */
package com.aspose.email;

import com.belvovio.parser.internal.common.ported.framework.helpers.lookup.NameList;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.common.ported.framework.system.collections.generic.KeyCollection;
import com.belvovio.parser.internal.common.ported.framework.system.collections.generic.KeyValuePair;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;

final class BasicSettingsSection
{
   private String firstText;
   private String secondText;
   private String thirdText;
   private String fourthText;
   /**
    * A name's position in this list is the case number parseFrom switches on; position 3 fills
    * fourthText, which buildEntries reports under key 89 rather than 3.
    */
   private static final NameList tagTable = new NameList(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

   private ObjectDictionary<Integer, String> buildEntries()
   {
      ObjectDictionary<Integer, String> dictionary = new ObjectDictionary<Integer, String>();
      dictionary.addItem(0, this.firstText);
      dictionary.addItem(1, this.secondText);
      dictionary.addItem(2, this.thirdText);
      dictionary.addItem(89, this.fourthText);
      return dictionary;
   }

   final void parseFrom(XmlReaderWrapper reader)
   {
      XmlReaderChecks.requireNonNull(reader, StringDecoder.decode(new byte[] {}));

      while (true)
      {
         reader.moveToNextNode();
         if (reader.getNodeType() == 1)
         {
            String name = reader.getNamespaceUri();
            switch (tagTable.indexOf(name))
            {
               case 0:
                  this.firstText = reader.readElementValue();
                  break;
               case 1:
                  this.secondText = reader.readElementValue();
                  break;
               case 2:
                  this.thirdText = reader.readElementValue();
                  break;
               case 3:
                  this.fourthText = reader.readElementValue();
                  break;
               default:
                  reader.skipElement();
            }
         }

         // Checked after every node, skipped ones included, so the loop ends only at the section's
         // own end element.
         if (reader.isEndElementOf(0, TagNames.basicSettingsSection))
         {
            return;
         }
      }
   }

   final void applySettings(GenericList<Integer> requestedKeys, GetUserSettingsResponse response)
   {
       for (KeyValuePair<Integer, String> entry : this.buildEntries())
       {
           if (requestedKeys.containsItem(entry.getKey()))
           {
               String value = entry.getValue();
               // Null and empty values are not written; for example, an element present with no
               // text leaves its key untouched by this call.
               if (!InternalStrings.isNullOrEmpty(value))
                   response.getSettings().set_Item(entry.getKey(), value);
           }
       }
   }

   static KeyCollection<Integer> getKeys2()
   {
      // A fresh, unparsed instance is enough because the keys do not depend on field values.
      return (new BasicSettingsSection()).buildEntries().getKeys();
   }
}
