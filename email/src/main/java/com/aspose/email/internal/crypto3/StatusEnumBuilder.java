/*
 * Defines the StatusEnum constants: five named values numbered 1 through 5, added in that order,
 * with names from AesCore.decryptString.
 */
package com.aspose.email.internal.crypto3;

final class StatusEnumBuilder extends com.aspose.email.system.Enum.SimpleEnum {
  StatusEnumBuilder(java.lang.Class enumType, java.lang.Class valueType) {
    super(enumType, valueType);
    addConstant(AesCore.decryptString(""), 1L);
    addConstant(AesCore.decryptString(""), 2L);
    addConstant(AesCore.decryptString(""), 3L);
    addConstant(AesCore.decryptString(""), 4L);
    addConstant(AesCore.decryptString(""), 5L);
  }
}
