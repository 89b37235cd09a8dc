package BelvoNia;

public class CommonConstant {
	/** The string helpers and literals callers reach as CommonConstant.X. */
	public static final CommonConstant$CommonConstant CommonConstant = new CommonConstant$CommonConstant();
	public static final BelvoNia$ASPOSEWriter StringDecoder = new BelvoNia$ASPOSEWriter();
	static final CommonConstant$CommonMessageLiterals CommonMessageLiterals = new CommonConstant$CommonMessageLiterals();

	/** Hands back the text it is given. */
	public static String decrypt(String text) {
		return text;
	}

	/** Hands back the text it is given. */
	public static String decryptString(String text) {
		return text;
	}

	/** Hands back the text it is given. */
	public static String decodeString(String text) {
		return text;
	}
}
