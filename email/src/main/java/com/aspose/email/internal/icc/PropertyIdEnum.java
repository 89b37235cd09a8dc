/*
 * PropertyIdEnum registers a fixed table of named integer constants with the Enum$SimpleEnum base
 * class. Its constructor passes the enum and value classes to super before adding any constant.
 * Each name comes from StringCipher.decryptString and each value is a long literal. Registration
 * order follows the order of the calls.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PropertyIdEnum extends Enum$SimpleEnum
{
    PropertyIdEnum(Class enumClass, Class valueClass)
    {
        super(enumClass, valueClass);
        // Each value is a four-character code packed into an integer
        addConstant(StringCipher.decryptString(""), 1482250784L);
        addConstant(StringCipher.decryptString(""), 1281450528L);
        addConstant(StringCipher.decryptString(""), 1282766368L);
        addConstant(StringCipher.decryptString(""), 1497588338L);
        addConstant(StringCipher.decryptString(""), 1501067552L);
        addConstant(StringCipher.decryptString(""), 1380401696L);
        addConstant(StringCipher.decryptString(""), 1196573017L);
        addConstant(StringCipher.decryptString(""), 1213421088L);
        addConstant(StringCipher.decryptString(""), 1212961568L);
        addConstant(StringCipher.decryptString(""), 1129142603L);
        addConstant(StringCipher.decryptString(""), 1129142560L);
        addConstant(StringCipher.decryptString(""), 843271250L);
        addConstant(StringCipher.decryptString(""), 860048466L);
        addConstant(StringCipher.decryptString(""), 876825682L);
        addConstant(StringCipher.decryptString(""), 893602898L);
        addConstant(StringCipher.decryptString(""), 910380114L);
        addConstant(StringCipher.decryptString(""), 927157330L);
        addConstant(StringCipher.decryptString(""), 943934546L);
        addConstant(StringCipher.decryptString(""), 960711762L);
        addConstant(StringCipher.decryptString(""), 1094929490L);
        addConstant(StringCipher.decryptString(""), 1111706706L);
        addConstant(StringCipher.decryptString(""), 1128483922L);
        addConstant(StringCipher.decryptString(""), 1145261138L);
        addConstant(StringCipher.decryptString(""), 1162038354L);
        addConstant(StringCipher.decryptString(""), 1178815570L);
        addConstant(StringCipher.decryptString(""), 1852662636L);
        addConstant(StringCipher.decryptString(""), 1061109567L);
    }
}
