/*
 * Declares a deprecated set of int constants, numbered 0 to 17, each naming an ordering of name
 * parts or a single part. They are plain ints, not objects. The static block registers the class
 * with the shared Enum registry, so code that works through that registry can map each value to a
 * name.
 */
package com.aspose.email;

@Deprecated
public final class DisplayNameOrdering extends com.aspose.email.system.Enum {

    public static final int PrefixFirstMiddleLastSuffix = 0;

    public static final int PrefixFirstMiddleLast = 1;

    public static final int FirstMiddleLastSuffix = 2;

    public static final int FirstMiddleLast = 3;

    public static final int PrefixFirstLastSuffix = 4;

    public static final int PrefixFirstLast = 5;

    public static final int FirstLastSuffix = 6;

    public static final int FirstLast = 7;

    public static final int PrefixLastFirstMiddleSuffix = 8;

    public static final int PrefixLastFirstMiddle = 9;

    public static final int LastFirstMiddleSuffix = 10;

    public static final int LastFirstMiddle = 11;

    public static final int PrefixLastFirstSuffix = 12;

    public static final int PrefixLastFirst = 13;

    public static final int LastFirstSuffix = 14;

    public static final int LastFirst = 15;

    public static final int FirstName = 16;

    public static final int LastName = 17;

    /**
     * The private constructor keeps the class from being instantiated, so callers use only the
     * constants.
     */
    private DisplayNameOrdering() {
    }

    static {
        // The SimpleEnum is registered with Integer as its underlying type, and each addConstant
        // call pairs a decoded name with one of the values 0 to 17, in field order. A new or
        // renumbered field needs a matching addConstant call with the same value; otherwise the
        // registry and the int fields disagree.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DisplayNameOrdering.class, Integer.class) {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 13L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 14L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 15L);
                // The last two registrations cover FirstName (16) and LastName (17), which follow
                // the sixteen combined orderings.
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 17L);
            }
        });
    }
}
