/*
 * Builds a second table of named constants in the same way. The constructor hands its two class
 * arguments to SimpleEnum, then calls addConstant once for each name and value pair, in source
 * order, with names from ConstantStrings.decode. Only code in this package can construct it.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.Enum.SimpleEnum;

final class PropertyTypeEnum extends SimpleEnum
{
	PropertyTypeEnum(Class isFlag, Class actualClass)
	{
		super(isFlag, actualClass);
		addConstant(ConstantStrings.decode(""), 1482250784L);
		addConstant(ConstantStrings.decode(""), 1281450528L);
		addConstant(ConstantStrings.decode(""), 1282766368L);
		addConstant(ConstantStrings.decode(""), 1497588338L);
		addConstant(ConstantStrings.decode(""), 1501067552L);
		addConstant(ConstantStrings.decode(""), 1380401696L);
		addConstant(ConstantStrings.decode(""), 1196573017L);
		addConstant(ConstantStrings.decode(""), 1213421088L);
		addConstant(ConstantStrings.decode(""), 1212961568L);
		addConstant(ConstantStrings.decode(""), 1129142603L);
		addConstant(ConstantStrings.decode(""), 1129142560L);
		// From here, each of the next seven values is 16777216 (2 to the 24th) above the one
		// before. For example, 860048466 minus 843271250 is 16777216, so only the highest byte
		// changes between neighbours.
		addConstant(ConstantStrings.decode(""), 843271250L);
		addConstant(ConstantStrings.decode(""), 860048466L);
		addConstant(ConstantStrings.decode(""), 876825682L);
		addConstant(ConstantStrings.decode(""), 893602898L);
		addConstant(ConstantStrings.decode(""), 910380114L);
		addConstant(ConstantStrings.decode(""), 927157330L);
		addConstant(ConstantStrings.decode(""), 943934546L);
		addConstant(ConstantStrings.decode(""), 960711762L);
		// This run starts 134217728 (8 times 2 to the 24th) above the previous entry. It then
		// keeps the step of 16777216 through 1178815570.
		addConstant(ConstantStrings.decode(""), 1094929490L);
		addConstant(ConstantStrings.decode(""), 1111706706L);
		addConstant(ConstantStrings.decode(""), 1128483922L);
		addConstant(ConstantStrings.decode(""), 1145261138L);
		addConstant(ConstantStrings.decode(""), 1162038354L);
		addConstant(ConstantStrings.decode(""), 1178815570L);
		addConstant(ConstantStrings.decode(""), 1852662636L);
		addConstant(ConstantStrings.decode(""), 1061109567L);
	}
}
