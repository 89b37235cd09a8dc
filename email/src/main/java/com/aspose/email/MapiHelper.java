/*
 * Static helpers that read typed values from an XmlReader. Each one advances a single node and
 * reads only when the read succeeds and the node type is 3. Otherwise it returns a default: false,
 * null, 0 or a new DateTime. Also builds an address blob and sets or clears flag bits.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.DateTime;

class MapiHelper {

   /**
    * Encodes an electronic address into a byte blob.
    */
   public static byte[] encodeAddress(MapiElectronicAddress address) {
      return MessageHelper.buildBlob(address.getEmailAddress(), address.getDisplayName(), address.getAddressType());
   }

   public static boolean getBooleanFlag(XmlReader reader) {
      if (reader.read() && reader.getNodeType() == 3) {
         String value = reader.readString();
         // Positions 0 and 2 give true and 1 and 3 give false; the last two labels are "1" and
         // "0", so "1" reads as true and "0" as false, and unknown text falls through to false.
         switch (MapiHelper.BOOLEAN_LABELS.indexOf(value)) {
            case 0:
               return true;
            case 1:
               return false;
            case 2:
               return true;
            case 3:
               return false;
            default:
               break;
         }
      }
      return false;
   }

   public static boolean getBooleanValue(XmlReader reader) {
      if (reader.read() && reader.getNodeType() == 3) {
         return reader.readBoolean();
      }
      return false;
   }

   public static byte[] getBytesValue(XmlReader reader) {
      byte[] buffer = null;
      if (reader.read() && reader.getNodeType() == 3) {
         String hex = reader.readString();
         // Null or empty text leaves the result null rather than an empty array.
         if (!StringHelper.isNullOrEmpty(hex)) {
            buffer = HexParser.fromHex(hex);
         }
      }
      return buffer;
   }

   public static DateTime getDateValue(XmlReader reader) {
      DateTime result = new DateTime();
      if (reader.read() && reader.getNodeType() == 3) {
         // The value read is copied into result; with no matching node the new DateTime is
         // returned unchanged.
         reader.readDateTime().CloneTo(result);
      }
      return result;
   }

   public static String getStringValue(XmlReader reader) {
      String result = null;
      if (reader.read() && reader.getNodeType() == 3) {
         result = reader.readString();
      }
      return result;
   }

   public static int getIntValue(XmlReader reader) {
      int result = 0;
      if (reader.read() && reader.getNodeType() == 3) {
         result = reader.readInt();
      }
      return result;
   }



   /**
    * Sets or clears the given bit in the flags.
    */
   static long applyFlag(boolean asSet, long bit, long flags) {
      // For example flags 0b0110 with bit 0b0010 and asSet false clears to 0b0100; a mask of
      // several bits is cleared only when all of them are set, since the XOR runs only then.
      if (asSet && (flags & bit) != bit) {
         flags |= bit;
      } else if (!asSet && (flags & bit) == bit) {
         flags ^= bit;
      }
      return flags;
   }
   private static final CategoryMapping BOOLEAN_LABELS = new CategoryMapping(StringDecoder.decode(
         new byte[]{}), StringDecoder.decode(
         new byte[]{}), "1", "0");
}
