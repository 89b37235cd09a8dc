/*
 * Registers a fixed set of named integer constants with the shared Enum registry when the class is
 * first initialized, so other code reads them through that registry rather than through instances.
 * Each name is produced by ByteStringDecoder at registration time.
 */
package com.aspose.email;

final class EntryKind extends com.aspose.email.system.Enum {
  static {
    com.aspose.email.system.Enum.register(new SimpleEnum(EntryKind.class, Integer.class) {
      {
        // Values run 0 through 19 without gaps and then jump to 31; which decoded name goes with
        // which value is set only by the order of these calls.
        addConstant(ByteStringDecoder.decode(new byte[] {}), 0L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 1L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 2L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 3L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 4L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 5L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 6L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 7L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 8L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 9L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 10L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 11L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 12L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 13L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 14L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 15L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 16L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 17L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 18L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 19L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 31L);
      }
    });
  }

  /**
   * The private constructor means the class is never instantiated; its only effect is the static
   * registration.
   */
  private EntryKind() {}
}
