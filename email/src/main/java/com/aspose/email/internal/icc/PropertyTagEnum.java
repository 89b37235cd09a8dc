/*
 * PropertyTagEnum registers a fixed table of named integer constants with the Enum$SimpleEnum base
 * class, in the same way as PropertyIdEnum. Names come from ErrorMessages.getString and values are
 * long literals added in call order. Several values form runs that differ only in their lowest
 * byte. A few values are registered twice under two separate names.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PropertyTagEnum extends Enum$SimpleEnum
{
    PropertyTagEnum(Class enumClass, Class valueClass)
    {
        // The base constructor receives the enum and value classes first, since every addConstant
        // call below relies on the base class being set up.
        super(enumClass, valueClass);
        // Each value is a four-character code packed into an integer
        addConstant(ErrorMessages.getString(""), 1093812784L);
        addConstant(ErrorMessages.getString(""), 1093812785L);
        addConstant(ErrorMessages.getString(""), 1093812786L);
        addConstant(ErrorMessages.getString(""), 1649957210L);
        addConstant(ErrorMessages.getString(""), 1649957210L);
        addConstant(ErrorMessages.getString(""), 1649693251L);
        addConstant(ErrorMessages.getString(""), 1110589744L);
        addConstant(ErrorMessages.getString(""), 1110589745L);
        addConstant(ErrorMessages.getString(""), 1110589746L);
        addConstant(ErrorMessages.getString(""), 1667329140L);
        addConstant(ErrorMessages.getString(""), 1952543335L);
        addConstant(ErrorMessages.getString(""), 1667785060L);
        addConstant(ErrorMessages.getString(""), 1667789421L);
        addConstant(ErrorMessages.getString(""), 1668051567L);
        addConstant(ErrorMessages.getString(""), 1668051572L);
        addConstant(ErrorMessages.getString(""), 1668050804L);
        addConstant(ErrorMessages.getString(""), 1667852659L);
        addConstant(ErrorMessages.getString(""), 1668313716L);
        addConstant(ErrorMessages.getString(""), 1668441193L);
        addConstant(ErrorMessages.getString(""), 1684108385L);
        addConstant(ErrorMessages.getString(""), 1685350765L);
        addConstant(ErrorMessages.getString(""), 1684893284L);
        addConstant(ErrorMessages.getString(""), 1684890724L);
        addConstant(ErrorMessages.getString(""), 1684371059L);
        addConstant(ErrorMessages.getString(""), 1144144432L);
        addConstant(ErrorMessages.getString(""), 1144144433L);
        addConstant(ErrorMessages.getString(""), 1144144434L);
        addConstant(ErrorMessages.getString(""), 1144144435L);
        addConstant(ErrorMessages.getString(""), 1110590512L);
        addConstant(ErrorMessages.getString(""), 1110590513L);
        addConstant(ErrorMessages.getString(""), 1110590514L);
        addConstant(ErrorMessages.getString(""), 1110590515L);
        addConstant(ErrorMessages.getString(""), 1734438260L);
        addConstant(ErrorMessages.getString(""), 1800688195L);
        addConstant(ErrorMessages.getString(""), 1733843290L);
        addConstant(ErrorMessages.getString(""), 1733843290L);
        addConstant(ErrorMessages.getString(""), 1733579331L);
        addConstant(ErrorMessages.getString(""), 1819635049L);
        addConstant(ErrorMessages.getString(""), 1835360627L);
        addConstant(ErrorMessages.getString(""), 1651208308L);
        addConstant(ErrorMessages.getString(""), 2004119668L);
        addConstant(ErrorMessages.getString(""), 1852009522L);
        addConstant(ErrorMessages.getString(""), 1919251312L);
        addConstant(ErrorMessages.getString(""), 1919510320L);
        addConstant(ErrorMessages.getString(""), 1886545200L);
        addConstant(ErrorMessages.getString(""), 1886545201L);
        addConstant(ErrorMessages.getString(""), 1886545202L);
        addConstant(ErrorMessages.getString(""), 1886675822L);
        addConstant(ErrorMessages.getString(""), 1684370275L);
        addConstant(ErrorMessages.getString(""), 1886610801L);
        addConstant(ErrorMessages.getString(""), 1886611812L);
        addConstant(ErrorMessages.getString(""), 1886610480L);
        addConstant(ErrorMessages.getString(""), 1886610481L);
        addConstant(ErrorMessages.getString(""), 1886610482L);
        addConstant(ErrorMessages.getString(""), 1886610483L);
        addConstant(ErrorMessages.getString(""), 1886597747L);
        addConstant(ErrorMessages.getString(""), 1886597737L);
        addConstant(ErrorMessages.getString(""), 1918392666L);
        addConstant(ErrorMessages.getString(""), 1918392666L);
        addConstant(ErrorMessages.getString(""), 1918128707L);
        addConstant(ErrorMessages.getString(""), 1919510322L);
        addConstant(ErrorMessages.getString(""), 1935897188L);
        addConstant(ErrorMessages.getString(""), 1935897198L);
        addConstant(ErrorMessages.getString(""), 1952801640L);
        addConstant(ErrorMessages.getString(""), 1650877472L);
        addConstant(ErrorMessages.getString(""), 1987405156L);
        addConstant(ErrorMessages.getString(""), 1986618743L);
    }
}
