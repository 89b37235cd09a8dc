/*
 * Holds a fixed set of public string constants, each produced once by passing a byte array literal
 * to StringDecoder.decode while the class is being initialized. There are no methods and no
 * mutable state. Other code in the package reads the fields by name, and the values do not change
 * after initialization. The 143 numbered fields come first, followed by seven fields with other
 * names that are built the same way.
 */
package com.aspose.email;

/**
 * The class has no access modifier, so only types in this package can reach its fields, even
 * though the fields are declared public. It declares no constructor, so the default one exists and
 * instances could be created, but every member is static and an instance carries nothing.
 */
class ProtocolConstants
{

    /**
     * The JVM runs these initializers in textual order the first time the class is actively used,
     * for example on the first read of any field here. None of them refers to another field, so
     * entries can be reordered or added without changing any value. Because each value comes from
     * a method call, these fields are not compile-time constants. Callers read them at run time
     * instead of inlining them, and they cannot be used as switch case labels or as annotation
     * element values.
     */
    public static final String STRING_1 = StringDecoder.decode(new byte[]
        {});

    /**
     * If StringDecoder.decode throws for any one array, class initialization fails with
     * ExceptionInInitializerError. Later uses of the class then get NoClassDefFoundError, so a
     * single failing entry makes every field here unreachable, not only the one being built.
     */
    public static final String STRING_2 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_3 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_4 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_5 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_6 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_7 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_8 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_9 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_10 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_11 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_12 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_13 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_14 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_15 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_16 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_17 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_18 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_19 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_20 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_21 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_22 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_23 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_24 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_25 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_26 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_27 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_28 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_29 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_30 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_31 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_32 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_33 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_34 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_35 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_36 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_37 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_38 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_39 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_40 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_41 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_42 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_43 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_44 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_45 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_46 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_47 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_48 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_49 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_50 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_51 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_52 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_53 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_54 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_55 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_56 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_57 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_58 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_59 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_60 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_61 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_62 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_63 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_64 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_65 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_66 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_67 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_68 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_69 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_70 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_71 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_72 = StringDecoder.decode(new byte[]
        {});

    /**
     * The JVM synchronizes class initialization, so a thread that reads any of these final fields
     * sees every initializer already finished. No extra locking is needed to share the values
     * across threads.
     */
    public static final String STRING_73 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_74 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_75 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_76 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_77 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_78 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_79 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_80 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_81 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_82 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_83 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_84 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_85 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_86 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_87 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_88 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_89 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_90 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_91 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_92 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_93 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_94 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_95 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_96 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_97 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_98 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_99 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_100 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_101 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_102 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_103 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_104 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_105 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_106 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_107 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_108 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_109 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_110 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_111 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_112 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_113 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_114 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_115 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_116 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_117 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_118 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_119 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_120 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_121 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_122 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_123 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_124 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_125 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_126 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_127 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_128 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_129 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_130 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_131 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_132 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_133 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_134 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_135 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_136 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_137 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_138 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_139 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_140 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_141 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_142 = StringDecoder.decode(new byte[]
        {});

    public static final String STRING_143 = StringDecoder.decode(new byte[]
        {});

    /**
     * These seven fields follow exactly the same pattern as the numbered ones, and only their
     * names differ. The names therefore say nothing reliable about the resulting text, which
     * depends only on StringDecoder.decode and the array passed in.
     */
    public static final String ENTRY_ELEMENT = StringDecoder.decode(new byte[]
        {});

    public static final String ENTRY_LIST_ELEMENT = StringDecoder.decode(new byte[]
        {});

    public static final String TAGS_ELEMENT = StringDecoder.decode(new byte[]
        {});

    /**
     * Response and userSectionElement do not follow the upper-case style of the other constants.
     * Field names are case-sensitive, so any reference must use these exact spellings, and
     * renaming one means updating every reference to it.
     */
    public static final String Response = StringDecoder.decode(new byte[]
        {});

    public static final String userSectionElement = StringDecoder.decode(new byte[]
        {});

    public static final String protocolSectionElement = StringDecoder.decode(new byte[]
        {});

    /**
     * This is the last initializer. Once it returns, class initialization is complete and all 150
     * fields hold their values. This class keeps no reference to any of the array literals, so the
     * only thing it retains from each call is the returned string.
     */
    public static final String entryAttributeName = StringDecoder.decode(new byte[]
        {});
}
