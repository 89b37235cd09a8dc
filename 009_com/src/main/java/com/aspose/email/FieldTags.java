/*
 * Holds eighteen shared constants, each an ISeriesElement built from a decoded string. Because
 * they are static and final, each is created once when the class is initialised, the same instance
 * is seen by every user, and the fields cannot be reassigned.
 */
package com.aspose.email;

import com.belvovio.parser.internal.common.ported.framework.helpers.primitives.ISeriesElement;

class FieldTags
{
   /**
    * Initialised in declaration order, tagA through tagR, during the class's static
    * initialisation; an exception from any decode call would stop the class from loading.
    */
   public static final ISeriesElement tagA = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagB = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagC = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagD = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagE = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagF = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagG = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagH = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagI = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagJ = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagK = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagL = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagM = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagN = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagO = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagP = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagQ = new ISeriesElement(StringDecoder.decode(new byte[] {}));
   public static final ISeriesElement tagR = new ISeriesElement(StringDecoder.decode(new byte[] {}));
}
