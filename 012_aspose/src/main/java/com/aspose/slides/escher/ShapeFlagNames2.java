/*
 * Names each ShapeFlagValues bit for registration: the 32 entries run from bit 31 down to bit 0,
 * the first sixteen covering bits 31 to 16 and the last sixteen bits 15 to 0, and the name for bit
 * n+16 ends with the same suffix as the name for bit n.
 */
package com.aspose.slides.escher;

import com.aspose.slides.compat.system.EnumDescriptor;

final class ShapeFlagNames2 extends EnumDescriptor
{
	ShapeFlagNames2(Class cls, Class baseClass)
	{
		super(cls, baseClass);
		// The L suffix keeps 0x80000000 at 2147483648; as an int literal it would be negative,
		// unlike the ShapeFlagValues constant it names.
		addValue("AfUsefLayoutInCell", 0x80000000L);
		addValue("BfUsefIsBullet", 0x40000000);
		addValue("CfUsefStandardHR", 0x20000000);
		addValue("DfUsefNoshadeHR", 0x10000000);
		addValue("EfUsefHorizRule", 0x8000000);
		addValue("FfUsefUserDrawn", 0x4000000);
		addValue("GfUsefAllowOverlap", 0x2000000);
		addValue("HfUsefReallyHidden", 0x1000000);
		addValue("IfUsefScriptAnchor", 0x800000);
		addValue("JfUsefEditedWrap", 0x400000);
		addValue("KfUsefBehindDocument", 0x200000);
		addValue("LfUsefOnDblClickNotify", 0x100000);
		addValue("MfUsefIsButton", 0x80000);
		addValue("NfUsefOneD", 0x40000);
		addValue("OfUsefHidden", 0x20000);
		addValue("PfUsefPrint", 0x10000);
		addValue("QfLayoutInCell", 0x8000);
		addValue("RfIsBullet", 0x4000);
		addValue("SfStandardHR", 0x2000);
		addValue("TfNoshadeHR", 0x1000);
		addValue("UfHorizRule", 0x800);
		addValue("VfUserDrawn", 0x400);
		addValue("WfAllowOverlap", 0x200);
		addValue("XfReallyHidden", 0x100);
		addValue("YfScriptAnchor", 0x80);
		addValue("ZfEditedWrap", 0x40);
		addValue("afBehindDocument", 0x20);
		addValue("bfOnDblClickNotify", 0x10);
		addValue("cfIsButton", 0x8);
		addValue("dfOneD", 0x4);
		addValue("efHidden", 0x2);
		addValue("ffPrint", 0x1);
	}
}
