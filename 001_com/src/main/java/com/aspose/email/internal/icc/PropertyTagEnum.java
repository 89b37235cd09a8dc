/*
 * Builds a table of named constants. The constructor passes its two class arguments to the
 * SimpleEnum base and then registers each name and value pair with addConstant, in source order.
 * Names come from ConstantStrings.decode. The values are long literals that all fit in a signed
 * 32-bit int. The class and its constructor are package-private, so only code in this package can
 * build the table.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.Enum.SimpleEnum;

final class PropertyTagEnum extends SimpleEnum
{
	/**
	 * Both class arguments go straight to the base constructor, so the base is set up before the
	 * first addConstant call runs.
	 */
	PropertyTagEnum(Class isFlag, Class actualClass)
	{
		super(isFlag, actualClass);
		// The first three values are consecutive integers, each one above the last. The same runs
		// of step one appear further down, for example 1144144432 to 1144144435 and 1886610480 to
		// 1886610483.
		addConstant(ConstantStrings.decode(""), 1093812784L);
		addConstant(ConstantStrings.decode(""), 1093812785L);
		addConstant(ConstantStrings.decode(""), 1093812786L);
		// This value and the next are identical, so two names share one number. The same happens
		// later with 1733843290 and 1918392666. Code that maps a value back to a name must allow
		// for more than one match.
		addConstant(ConstantStrings.decode(""), 1649957210L);
		addConstant(ConstantStrings.decode(""), 1649957210L);
		addConstant(ConstantStrings.decode(""), 1649693251L);
		addConstant(ConstantStrings.decode(""), 1110589744L);
		addConstant(ConstantStrings.decode(""), 1110589745L);
		addConstant(ConstantStrings.decode(""), 1110589746L);
		addConstant(ConstantStrings.decode(""), 1667329140L);
		addConstant(ConstantStrings.decode(""), 1952543335L);
		addConstant(ConstantStrings.decode(""), 1667785060L);
		addConstant(ConstantStrings.decode(""), 1667789421L);
		addConstant(ConstantStrings.decode(""), 1668051567L);
		addConstant(ConstantStrings.decode(""), 1668051572L);
		addConstant(ConstantStrings.decode(""), 1668050804L);
		addConstant(ConstantStrings.decode(""), 1667852659L);
		addConstant(ConstantStrings.decode(""), 1668313716L);
		addConstant(ConstantStrings.decode(""), 1668441193L);
		addConstant(ConstantStrings.decode(""), 1684108385L);
		addConstant(ConstantStrings.decode(""), 1685350765L);
		addConstant(ConstantStrings.decode(""), 1684893284L);
		addConstant(ConstantStrings.decode(""), 1684890724L);
		addConstant(ConstantStrings.decode(""), 1684371059L);
		addConstant(ConstantStrings.decode(""), 1144144432L);
		addConstant(ConstantStrings.decode(""), 1144144433L);
		addConstant(ConstantStrings.decode(""), 1144144434L);
		addConstant(ConstantStrings.decode(""), 1144144435L);
		addConstant(ConstantStrings.decode(""), 1110590512L);
		addConstant(ConstantStrings.decode(""), 1110590513L);
		addConstant(ConstantStrings.decode(""), 1110590514L);
		addConstant(ConstantStrings.decode(""), 1110590515L);
		addConstant(ConstantStrings.decode(""), 1734438260L);
		addConstant(ConstantStrings.decode(""), 1800688195L);
		addConstant(ConstantStrings.decode(""), 1733843290L);
		addConstant(ConstantStrings.decode(""), 1733843290L);
		addConstant(ConstantStrings.decode(""), 1733579331L);
		addConstant(ConstantStrings.decode(""), 1819635049L);
		addConstant(ConstantStrings.decode(""), 1835360627L);
		addConstant(ConstantStrings.decode(""), 1651208308L);
		addConstant(ConstantStrings.decode(""), 2004119668L);
		addConstant(ConstantStrings.decode(""), 1852009522L);
		addConstant(ConstantStrings.decode(""), 1919251312L);
		addConstant(ConstantStrings.decode(""), 1919510320L);
		addConstant(ConstantStrings.decode(""), 1886545200L);
		addConstant(ConstantStrings.decode(""), 1886545201L);
		addConstant(ConstantStrings.decode(""), 1886545202L);
		addConstant(ConstantStrings.decode(""), 1886675822L);
		// The values are not kept in ascending order: this one is smaller than its neighbours.
		// Code must not assume the table is sorted by value.
		addConstant(ConstantStrings.decode(""), 1684370275L);
		addConstant(ConstantStrings.decode(""), 1886610801L);
		addConstant(ConstantStrings.decode(""), 1886611812L);
		addConstant(ConstantStrings.decode(""), 1886610480L);
		addConstant(ConstantStrings.decode(""), 1886610481L);
		addConstant(ConstantStrings.decode(""), 1886610482L);
		addConstant(ConstantStrings.decode(""), 1886610483L);
		addConstant(ConstantStrings.decode(""), 1886597747L);
		addConstant(ConstantStrings.decode(""), 1886597737L);
		addConstant(ConstantStrings.decode(""), 1918392666L);
		addConstant(ConstantStrings.decode(""), 1918392666L);
		addConstant(ConstantStrings.decode(""), 1918128707L);
		addConstant(ConstantStrings.decode(""), 1919510322L);
		addConstant(ConstantStrings.decode(""), 1935897188L);
		addConstant(ConstantStrings.decode(""), 1935897198L);
		addConstant(ConstantStrings.decode(""), 1952801640L);
		addConstant(ConstantStrings.decode(""), 1650877472L);
		addConstant(ConstantStrings.decode(""), 1987405156L);
		addConstant(ConstantStrings.decode(""), 1986618743L);
	}
}
