package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumUtil;

/**
 * Tag signatures as stored in the signature column of the tag table; getTag matches them exactly.
 * Each packs four ASCII characters, the first in the high byte, and trailing spaces count, as in
 * 'bfd '. The constants must stay compile-time int values, since ProfileReader uses the A2B and
 * B2A ones as switch case labels. RED_COLORANT and RED_MATRIX_COLUMN share one value, as do the
 * green and blue pairs, so a lookup by value cannot tell the two names apart, and no switch may
 * list both members of a pair. Signatures with no constant here can still be read through getTag
 * with a raw int.
 */
public final class TagTypeSignature extends EnumUtil
{
	/** 'A2B0' tag signature */
	public static final int A_TO_B0 =  0x41324230;

	/** 'A2B1' tag signature */
	public static final int A_TO_B1 =  0x41324231;

	/** 'A2B2' tag signature */
	public static final int A_TO_B2 =  0x41324232;

	/** 'bXYZ' tag signature */
	public static final int BLUE_COLORANT =  0x6258595a;

	/** 'bXYZ' tag signature */
	public static final int BLUE_MATRIX_COLUMN =  0x6258595a;

	/** 'bTRC' tag signature */
	public static final int BLUE_TRC =  0x62545243;

	/** 'B2A0' tag signature */
	public static final int B_TO_A0 =  0x42324130;

	/** 'B2A1' tag signature */
	public static final int B_TO_A1 =  0x42324131;

	/** 'B2A2' tag signature */
	public static final int B_TO_A2 =  0x42324132;

	/** 'calt' tag signature */
	public static final int CALIBRATION_DATE_TIME =  0x63616c74;

	/** 'targ' tag signature */
	public static final int CHAR_TARGET =  0x74617267;

	/** 'chad' tag signature */
	public static final int CHROMATIC_ADAPTATION =  0x63686164;

	/** 'chrm' tag signature */
	public static final int CHROMATICITY =  0x6368726d;

	/** 'clro' tag signature */
	public static final int COLORANT_ORDER =  0x636c726f;

	/** 'clrt' tag signature */
	public static final int COLORANT_TABLE =  0x636c7274;

	/** 'clot' tag signature */
	public static final int COLORANT_TABLE_OUT =  0x636c6f74;

	/** 'ciis' tag signature */
	public static final int COLORIMETRIC_INTENT_IMAGE_STATE =  0x63696973;

	/** 'cprt' tag signature */
	public static final int COPYRIGHT =  0x63707274;

	/** 'crdi' tag signature */
	public static final int CRD_INFO =  0x63726469;

	/** 'data' tag signature */
	public static final int DATA =  0x64617461;

	/** 'dtim' tag signature */
	public static final int DATE_TIME =  0x6474696d;

	/** 'dmnd' tag signature */
	public static final int DEVICE_MFG_DESC =  0x646d6e64;

	/** 'dmdd' tag signature */
	public static final int DEVICE_MODEL_DESC =  0x646d6464;

	/** 'devs' tag signature */
	public static final int DEVICE_SETTINGS =  0x64657673;

	/** 'D2B0' tag signature */
	public static final int D_TO_B0 =  0x44324230;

	/** 'D2B1' tag signature */
	public static final int D_TO_B1 =  0x44324231;

	/** 'D2B2' tag signature */
	public static final int D_TO_B2 =  0x44324232;

	/** 'D2B3' tag signature */
	public static final int D_TO_B3 =  0x44324233;

	/** 'B2D0' tag signature */
	public static final int B_TO_D0 =  0x42324430;

	/** 'B2D1' tag signature */
	public static final int B_TO_D1 =  0x42324431;

	/** 'B2D2' tag signature */
	public static final int B_TO_D2 =  0x42324432;

	/** 'B2D3' tag signature */
	public static final int B_TO_D3 =  0x42324433;

	/** 'gamt' tag signature */
	public static final int GAMUT =  0x67616d74;

	/** 'kTRC' tag signature */
	public static final int GRAY_TRC =  0x6b545243;

	/** 'gXYZ' tag signature */
	public static final int GREEN_COLORANT =  0x6758595a;

	/** 'gXYZ' tag signature */
	public static final int GREEN_MATRIX_COLUMN =  0x6758595a;

	/** 'gTRC' tag signature */
	public static final int GREEN_TRC =  0x67545243;

	/** 'lumi' tag signature */
	public static final int LUMINANCE =  0x6c756d69;

	/** 'meas' tag signature */
	public static final int MEASUREMENT =  0x6d656173;

	/** 'bkpt' tag signature */
	public static final int MEDIA_BLACK_POINT =  0x626b7074;

	/** 'wtpt' tag signature */
	public static final int MEDIA_WHITE_POINT =  0x77747074;

	/** 'ncl2' tag signature */
	public static final int NAMED_COLOR2 =  0x6e636c32;

	/** 'resp' tag signature */
	public static final int OUTPUT_RESPONSE =  0x72657370;

	/** 'rig0' tag signature */
	public static final int PERCEPTUAL_RENDERING_INTENT_GAMUT =  0x72696730;

	/** 'pre0' tag signature */
	public static final int PREVIEW0 =  0x70726530;

	/** 'pre1' tag signature */
	public static final int PREVIEW1 =  0x70726531;

	/** 'pre2' tag signature */
	public static final int PREVIEW2 =  0x70726532;

	/** 'ptcn' tag signature */
	public static final int PRINT_CONDITION =  0x7074636e;

	/** 'desc' tag signature */
	public static final int PROFILE_DESCRIPTION =  0x64657363;

	/** 'pseq' tag signature */
	public static final int PROFILE_SEQUENCE_DESC =  0x70736571;

	/** 'psid' tag signature */
	public static final int PROFILE_SEQUENCE_ID =  0x70736964;

	/** 'psd0' tag signature */
	public static final int PS2_CRD0 =  0x70736430;

	/** 'psd1' tag signature */
	public static final int PS2_CRD1 =  0x70736431;

	/** 'psd2' tag signature */
	public static final int PS2_CRD2 =  0x70736432;

	/** 'psd3' tag signature */
	public static final int PS2_CRD3 =  0x70736433;

	/** 'ps2s' tag signature */
	public static final int PS2_CSA =  0x70733273;

	/** 'ps2i' tag signature */
	public static final int PS2_RENDERING_INTENT =  0x70733269;

	/** 'rXYZ' tag signature */
	public static final int RED_COLORANT =  0x7258595a;

	/** 'rXYZ' tag signature */
	public static final int RED_MATRIX_COLUMN =  0x7258595a;

	/** 'rTRC' tag signature */
	public static final int RED_TRC =  0x72545243;

	/** 'rig2' tag signature */
	public static final int SATURATION_RENDERING_INTENT_GAMUT =  0x72696732;

	/** 'scrd' tag signature */
	public static final int SCREENING_DESC =  0x73637264;

	/** 'scrn' tag signature */
	public static final int SCREENING =  0x7363726e;

	/** 'tech' tag signature */
	public static final int TECHNOLOGY =  0x74656368;

	/** 'bfd ' tag signature */
	public static final int UCR_BG =  0x62666420;

	/** 'vued' tag signature */
	public static final int VIEWING_COND_DESC =  0x76756564;

	/** 'view' tag signature */
	public static final int VIEWING_CONDITIONS =  0x76696577;

	/**
	 * Only the constants are used; the class is never instantiated.
	 */
	private TagTypeSignature()
	{
	}

	static
	{
		// Runs once, on first use of the class.
		EnumUtil.register(new TagSignature(TagTypeSignature.class, Integer.class));
	}
}
