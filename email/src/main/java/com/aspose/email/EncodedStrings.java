/*
 * Holds shared strings produced by StringDecoder and sends byte-array decoding requests to it.
 * Each numbered field is filled once, in declaration order, while the class initializes. The
 * static methods decode again on every call and keep no result. The nested Decoder serves callers
 * that already hold the text and hands it back unchanged.
 */
package com.aspose.email;

class EncodedStrings {
	/**
	 * Each field gets its value from its own StringDecoder.decode call during class
	 * initialization, from top to bottom. The initializer is a method call, so these fields are
	 * not compile-time constants: a read from another class goes through the field and first
	 * triggers that initialization. If StringDecoder throws for any field, the first user of the
	 * class gets an ExceptionInInitializerError, and the class cannot be used after that.
	 */
	public static final String encodedString001 = StringDecoder.decode(new byte[]{});
	public static final String encodedString002 = StringDecoder.decode(new byte[]{});
	public static final String encodedString003 = StringDecoder.decode(new byte[]{});
	public static final String encodedString004 = StringDecoder.decode(new byte[]{});
	public static final String encodedString005 = StringDecoder.decode(new byte[]{});
	public static final String encodedString006 = StringDecoder.decode(new byte[]{});
	public static final String encodedString007 = StringDecoder.decode(new byte[]{});
	public static final String encodedString008 = StringDecoder.decode(new byte[]{});
	public static final String encodedString009 = StringDecoder.decode(new byte[]{});
	public static final String encodedString010 = StringDecoder.decode(new byte[]{});
	public static final String encodedString011 = StringDecoder.decode(new byte[]{});
	public static final String encodedString012 = StringDecoder.decode(new byte[]{});
	public static final String encodedString013 = StringDecoder.decode(new byte[]{});
	public static final String encodedString014 = StringDecoder.decode(new byte[]{});
	public static final String encodedString015 = StringDecoder.decode(new byte[]{});
	public static final String encodedString016 = StringDecoder.decode(new byte[]{});
	public static final String encodedString017 = StringDecoder.decode(new byte[]{});
	public static final String encodedString018 = StringDecoder.decode(new byte[]{});
	public static final String encodedString019 = StringDecoder.decode(new byte[]{});
	public static final String encodedString020 = StringDecoder.decode(new byte[]{});
	public static final String encodedString021 = StringDecoder.decode(new byte[]{});
	public static final String encodedString022 = StringDecoder.decode(new byte[]{});
	public static final String encodedString023 = StringDecoder.decode(new byte[]{});
	public static final String encodedString024 = StringDecoder.decode(new byte[]{});
	public static final String encodedString025 = StringDecoder.decode(new byte[]{});
	public static final String encodedString026 = StringDecoder.decode(new byte[]{});
	public static final String encodedString027 = StringDecoder.decode(new byte[]{});
	public static final String encodedString028 = StringDecoder.decode(new byte[]{});
	public static final String encodedString029 = StringDecoder.decode(new byte[]{});
	public static final String encodedString030 = StringDecoder.decode(new byte[]{});
	public static final String encodedString031 = StringDecoder.decode(new byte[]{});
	public static final String encodedString032 = StringDecoder.decode(new byte[]{});
	public static final String encodedString033 = StringDecoder.decode(new byte[]{});
	public static final String encodedString034 = StringDecoder.decode(new byte[]{});
	public static final String encodedString035 = StringDecoder.decode(new byte[]{});
	public static final String encodedString036 = StringDecoder.decode(new byte[]{});
	public static final String encodedString037 = StringDecoder.decode(new byte[]{});
	public static final String encodedString038 = StringDecoder.decode(new byte[]{});
	public static final String encodedString039 = StringDecoder.decode(new byte[]{});
	public static final String encodedString040 = StringDecoder.decode(new byte[]{});
	public static final String encodedString041 = StringDecoder.decode(new byte[]{});
	public static final String encodedString042 = StringDecoder.decode(new byte[]{});
	public static final String encodedString043 = StringDecoder.decode(new byte[]{});
	public static final String encodedString044 = StringDecoder.decode(new byte[]{});
	public static final String encodedString045 = StringDecoder.decode(new byte[]{});
	public static final String encodedString046 = StringDecoder.decode(new byte[]{});
	public static final String encodedString047 = StringDecoder.decode(new byte[]{});
	public static final String encodedString048 = StringDecoder.decode(new byte[]{});
	public static final String encodedString049 = StringDecoder.decode(new byte[]{});
	public static final String encodedString050 = StringDecoder.decode(new byte[]{});
	public static final String encodedString051 = StringDecoder.decode(new byte[]{});
	public static final String encodedString052 = StringDecoder.decode(new byte[]{});
	public static final String encodedString053 = StringDecoder.decode(new byte[]{});
	public static final String encodedString054 = StringDecoder.decode(new byte[]{});
	public static final String encodedString055 = StringDecoder.decode(new byte[]{});
	public static final String encodedString056 = StringDecoder.decode(new byte[]{});
	public static final String encodedString057 = StringDecoder.decode(new byte[]{});
	public static final String encodedString058 = StringDecoder.decode(new byte[]{});
	public static final String encodedString059 = StringDecoder.decode(new byte[]{});
	public static final String encodedString060 = StringDecoder.decode(new byte[]{});
	public static final String encodedString061 = StringDecoder.decode(new byte[]{});
	public static final String encodedString062 = StringDecoder.decode(new byte[]{});
	public static final String encodedString063 = StringDecoder.decode(new byte[]{});
	public static final String encodedString064 = StringDecoder.decode(new byte[]{});
	public static final String encodedString065 = StringDecoder.decode(new byte[]{});
	public static final String encodedString066 = StringDecoder.decode(new byte[]{});
	public static final String encodedString067 = StringDecoder.decode(new byte[]{});
	public static final String encodedString068 = StringDecoder.decode(new byte[]{});
	public static final String encodedString069 = StringDecoder.decode(new byte[]{});
	public static final String encodedString070 = StringDecoder.decode(new byte[]{});
	public static final String encodedString071 = StringDecoder.decode(new byte[]{});
	public static final String encodedString072 = StringDecoder.decode(new byte[]{});
	public static final String encodedString073 = StringDecoder.decode(new byte[]{});
	public static final String encodedString074 = StringDecoder.decode(new byte[]{});
	public static final String encodedString075 = StringDecoder.decode(new byte[]{});
	public static final String encodedString076 = StringDecoder.decode(new byte[]{});
	public static final String encodedString077 = StringDecoder.decode(new byte[]{});
	public static final String encodedString078 = StringDecoder.decode(new byte[]{});
	public static final String encodedString079 = StringDecoder.decode(new byte[]{});
	public static final String encodedString080 = StringDecoder.decode(new byte[]{});
	public static final String encodedString081 = StringDecoder.decode(new byte[]{});
	public static final String encodedString082 = StringDecoder.decode(new byte[]{});
	public static final String encodedString083 = StringDecoder.decode(new byte[]{});
	public static final String encodedString084 = StringDecoder.decode(new byte[]{});
	public static final String encodedString085 = StringDecoder.decode(new byte[]{});
	public static final String encodedString086 = StringDecoder.decode(new byte[]{});
	public static final String encodedString087 = StringDecoder.decode(new byte[]{});
	public static final String encodedString088 = StringDecoder.decode(new byte[]{});
	public static final String encodedString089 = StringDecoder.decode(new byte[]{});
	public static final String encodedString090 = StringDecoder.decode(new byte[]{});
	public static final String encodedString091 = StringDecoder.decode(new byte[]{});
	public static final String encodedString092 = StringDecoder.decode(new byte[]{});
	public static final String encodedString093 = StringDecoder.decode(new byte[]{});
	public static final String encodedString094 = StringDecoder.decode(new byte[]{});
	public static final String encodedString095 = StringDecoder.decode(new byte[]{});
	public static final String encodedString096 = StringDecoder.decode(new byte[]{});
	public static final String encodedString097 = StringDecoder.decode(new byte[]{});
	public static final String encodedString098 = StringDecoder.decode(new byte[]{});
	public static final String encodedString099 = StringDecoder.decode(new byte[]{});
	public static final String encodedString100 = StringDecoder.decode(new byte[]{});
	public static final String encodedString101 = StringDecoder.decode(new byte[]{});
	public static final String encodedString102 = StringDecoder.decode(new byte[]{});
	public static final String encodedString103 = StringDecoder.decode(new byte[]{});
	public static final String encodedString104 = StringDecoder.decode(new byte[]{});
	public static final String encodedString105 = StringDecoder.decode(new byte[]{});
	public static final String encodedString106 = StringDecoder.decode(new byte[]{});
	public static final String encodedString107 = StringDecoder.decode(new byte[]{});
	public static final String encodedString108 = StringDecoder.decode(new byte[]{});
	public static final String encodedString109 = StringDecoder.decode(new byte[]{});
	public static final String encodedString110 = StringDecoder.decode(new byte[]{});
	public static final String encodedString111 = StringDecoder.decode(new byte[]{});
	public static final String encodedString112 = StringDecoder.decode(new byte[]{});
	public static final String encodedString113 = StringDecoder.decode(new byte[]{});
	public static final String encodedString114 = StringDecoder.decode(new byte[]{});
	public static final String encodedString115 = StringDecoder.decode(new byte[]{});
	public static final String encodedString116 = StringDecoder.decode(new byte[]{});
	public static final String encodedString117 = StringDecoder.decode(new byte[]{});
	public static final String encodedString118 = StringDecoder.decode(new byte[]{});
	public static final String encodedString119 = StringDecoder.decode(new byte[]{});
	public static final String encodedString120 = StringDecoder.decode(new byte[]{});
	public static final String encodedString121 = StringDecoder.decode(new byte[]{});
	public static final String encodedString122 = StringDecoder.decode(new byte[]{});
	public static final String encodedString123 = StringDecoder.decode(new byte[]{});
	public static final String encodedString124 = StringDecoder.decode(new byte[]{});
	public static final String encodedString125 = StringDecoder.decode(new byte[]{});
	public static final String encodedString126 = StringDecoder.decode(new byte[]{});
	public static final String encodedString127 = StringDecoder.decode(new byte[]{});
	public static final String encodedString128 = StringDecoder.decode(new byte[]{});
	public static final String encodedString129 = StringDecoder.decode(new byte[]{});
	public static final String encodedString130 = StringDecoder.decode(new byte[]{});
	public static final String encodedString131 = StringDecoder.decode(new byte[]{});
	public static final String encodedString132 = StringDecoder.decode(new byte[]{});
	public static final String encodedString133 = StringDecoder.decode(new byte[]{});
	public static final String encodedString134 = StringDecoder.decode(new byte[]{});
	public static final String encodedString135 = StringDecoder.decode(new byte[]{});
	public static final String encodedString136 = StringDecoder.decode(new byte[]{});
	public static final String encodedString137 = StringDecoder.decode(new byte[]{});
	public static final String encodedString138 = StringDecoder.decode(new byte[]{});
	public static final String encodedString139 = StringDecoder.decode(new byte[]{});
	public static final String encodedString140 = StringDecoder.decode(new byte[]{});
	public static final String encodedString141 = StringDecoder.decode(new byte[]{});
	public static final String encodedString142 = StringDecoder.decode(new byte[]{});
	public static final String encodedString143 = StringDecoder.decode(new byte[]{});
	public static final String encodedString144 = StringDecoder.decode(new byte[]{});
	public static final String encodedString145 = StringDecoder.decode(new byte[]{});
	public static final String encodedString146 = StringDecoder.decode(new byte[]{});
	public static final String encodedString147 = StringDecoder.decode(new byte[]{});
	public static final String encodedString148 = StringDecoder.decode(new byte[]{});
	public static final String encodedString149 = StringDecoder.decode(new byte[]{});
	public static final String encodedString150 = StringDecoder.decode(new byte[]{});
	public static final String encodedString151 = StringDecoder.decode(new byte[]{});
	public static final String encodedString152 = StringDecoder.decode(new byte[]{});
	public static final String encodedString153 = StringDecoder.decode(new byte[]{});
	public static final String encodedString154 = StringDecoder.decode(new byte[]{});

	// the other names that its callers use; they hand the bytes to StringDecoder as they are
	static String decode(byte[] data) {
		// Unlike the fields above, this decodes on every call and caches nothing. EncodedHeader
		// passes its byte arrays here and uses the returned text as the message of the exceptions
		// it throws.
		return StringDecoder.decode(data);
	}

	/**
	 * Behaves exactly like decode, so callers may use either name.
	 */
	static String decodeString(byte[] data) {
		return StringDecoder.decode(data);
	}

	/**
	 * Also identical to decode; none of the three adds checks or caching of its own.
	 */
	static String getString(byte[] data) {
		return StringDecoder.decode(data);
	}

	// the callers of the second scheme hand over the text itself
	static final class Decoder {
		/**
		 * Returns its argument as it is, null included, so callers of this scheme do no decoding
		 * work.
		 */
		static String decode(String text) {
			return text;
		}
	}
}
