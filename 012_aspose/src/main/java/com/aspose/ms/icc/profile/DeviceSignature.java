/*
 * Holds ICC type signatures as int constants. Each one packs the four ASCII characters quoted
 * above it in big-endian order, so 'curv' becomes 0x63757276. ProfileReader reads a four-byte type
 * signature of this kind at each tag's offset before it creates the element. The class carries
 * only constants and a static registration. XYZ and XYZ_ARRAY share the value 0x58595a20.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumUtil;

/**
 * Extends EnumUtil so that its constants can be registered as an enumeration. The class is final
 * and has no public constructor.
 */
public final class DeviceSignature extends EnumUtil
{
	/** 'chrm' */
	public static final int CHROMATICITY =  0x6368726d;

	/** 'clro' */
	public static final int COLORANT_ORDER =  0x636c726f;

	/** 'clrt' */
	public static final int COLORANT_TABLE =  0x636c7274;

	/** 'crdi' */
	public static final int CRD_INFO =  0x63726469;

	/** 'curv' */
	public static final int CURVE =  0x63757276;

	/** 'data' */
	public static final int DATA =  0x64617461;

	/** 'dict' */
	public static final int DICTIONARY =  0x64696374;

	/** 'dtim' */
	public static final int DATE_TIME =  0x6474696d;

	/** 'devs' */
	public static final int DEVICE_SETTINGS =  0x64657673;

	/** 'mft2' */
	public static final int LUT16 =  0x6d667432;

	/** 'mft1' */
	public static final int LUT8 =  0x6d667431;

	/** 'mAB ' */
	public static final int LUT_A_TO_B =  0x6d414220;

	/** 'mBA ' */
	public static final int LUT_B_TO_A =  0x6d424120;

	/** 'meas' */
	public static final int MEASUREMENT =  0x6d656173;

	/** 'mluc' */
	public static final int MULTI_LOCALIZED_UNICODE =  0x6d6c7563;

	/** 'mpet' */
	public static final int MULTI_PROCESS_ELEMENT =  0x6d706574;

	/** 'ncl2' */
	public static final int NAMED_COLOR2 =  0x6e636c32;

	/** 'para' */
	public static final int PARAMETRIC_CURVE =  0x70617261;

	/** 'pseq' */
	public static final int PROFILE_SEQUENCE_DESC =  0x70736571;

	/** 'psid' */
	public static final int PROFILE_SEQUENCE_ID =  0x70736964;

	/** 'rcs2' */
	public static final int RESPONSE_CURVE_SET16 =  0x72637332;

	/** 'sf32' */
	public static final int S15_FIXED16_ARRAY =  0x73663332;

	/** 'scrn' */
	public static final int SCREENING =  0x7363726e;

	/** 'sig ' */
	public static final int SIGNATURE =  0x73696720;

	/** 'text' */
	public static final int TEXT =  0x74657874;

	/** 'desc' */
	public static final int TEXT_DESCRIPTION =  0x64657363;

	/** 'uf32' */
	public static final int U16_FIXED16_ARRAY =  0x75663332;

	/** 'bfd ' */
	public static final int UCR_BG =  0x62666420;

	/** 'ui16' */
	public static final int UINT16_ARRAY =  0x75693136;

	/** 'ui32' */
	public static final int UINT32_ARRAY =  0x75693332;

	/** 'ui64' */
	public static final int UINT64_ARRAY =  0x75693634;

	/** 'ui08' */
	public static final int UINT8_ARRAY =  0x75693038;

	/** 'view' */
	public static final int VIEWING_CONDITIONS =  0x76696577;

	/** 'XYZ ' */
	public static final int XYZ =  0x58595a20;

	/** 'XYZ ' */
	public static final int XYZ_ARRAY =  0x58595a20;

	/**
	 * The constructor is private, so the class serves only as a holder of constants and is never
	 * instantiated.
	 */
	private DeviceSignature()
	{
	}

	static
	{
		// The constants are compile-time int constants, so reading one does not trigger this
		// block. It runs only when the class itself is initialized, and it registers a TagType map
		// over this class with Integer values.
		EnumUtil.register(new TagType(DeviceSignature.class, Integer.class));
	}
}
