package com.aspose.email.internal.flags;

import com.aspose.email.internal.util.Guid;

/**
 * 
 *                         This class represents media type and subtype.
 *                     
 */
public final class MediaType {

	private Guid value = new Guid();
	private String displayName;

	private static Object lock = new Object();
	private static MediaType instanceB;
	private static MediaType instanceC;
	private static MediaType instanceD;
	private static MediaType instanceG;
	private static MediaType instanceH;
	private static MediaType instanceI;
	private static MediaType instanceJ;
	private static MediaType instanceK;

	private MediaType(String displayName, String value) {
		this.displayName = displayName;
		this.value = new Guid(value);
	}

	/**
	 * 
	 * returns true if values of both objects is the same; otherwise, false.
	 * 
	 */
	@Override
	public boolean equals(Object obj) {
		MediaType other = obj instanceof MediaType ? (MediaType) obj : null;
		return other != null && other.getValue().equals(value);
	}

	/**
	 * 
	 * returns the hash code for this MediaType.
	 * 
	 */
	@Override
	public int hashCode() {
		return value.hashCode();
	}

	/**
	 * 
	 * returns the string representation of the MediaType.
	 * 
	 */
	@Override
	public String toString() {
		if (displayName != null) {
			return displayName;
		}
		return com.aspose.email.internal.flags.StringDecoder.decode("") + value.toString() + com.aspose.email.internal.flags.StringDecoder.decode("");
	}

	public Guid getValue() {
		return value;
	}

	/**
	 * 
	 * Returns the shared instance, creating it on first use.
	 *
	 */
	public static MediaType getInstanceB() {
		synchronized (lock) {
			if (instanceB == null) {
				instanceB = new MediaType(com.aspose.email.internal.flags.TextCodec.decode(""), com.aspose.email.internal.flags.TextCodec.decode(""));
			}
			return instanceB;
		}
	}

	/**
	 * 
	 * Returns the shared instance, creating it on first use.
	 *
	 */
	public static MediaType getInstanceC() {
		synchronized (lock) {
			if (instanceC == null) {
				instanceC = new MediaType(com.aspose.email.internal.flags.TextCodec.decode(""), com.aspose.email.internal.flags.TextCodec.decode(""));
			}
			return instanceC;
		}
	}

	/**
	 * 
	 * Returns the shared instance, creating it on first use.
	 *
	 */
	public static MediaType getInstanceD() {
		synchronized (lock) {
			if (instanceD == null) {
				instanceD = new MediaType(com.aspose.email.internal.flags.StringDecoder.decode(""), com.aspose.email.internal.flags.StringDecoder.decode(""));
			}
			return instanceD;
		}
	}

	/**
	 * 
	 * Returns the shared instance, creating it on first use.
	 *
	 */
	public static MediaType getInstanceI() {
		synchronized (lock) {
			if (instanceI == null) {
				instanceI = new MediaType(com.aspose.email.internal.flags.StringDecoder.decode(""), com.aspose.email.internal.flags.StringDecoder.decode(""));
			}
			return instanceI;
		}
	}

	/**
	 * 
	 * Returns the shared instance, creating it on first use.
	 *
	 */
	public static MediaType getInstanceJ() {
		synchronized (lock) {
			if (instanceJ == null) {
				instanceJ = new MediaType(com.aspose.email.internal.flags.StringDecoder.decode(""), com.aspose.email.internal.flags.StringDecoder.decode(""));
			}
			return instanceJ;
		}
	}

	/**
	 * 
	 * Returns the shared instance, creating it on first use.
	 *
	 */
	public static MediaType getInstanceH() {
		synchronized (lock) {
			if (instanceH == null) {
				instanceH = new MediaType(com.aspose.email.internal.flags.TextCodec.decode(""), com.aspose.email.internal.flags.TextCodec.decode(""));
			}
			return instanceH;
		}
	}

	/**
	 * 
	 * Returns the shared instance, creating it on first use.
	 *
	 */
	public static MediaType getInstanceG() {
		synchronized (lock) {
			if (instanceG == null) {
				instanceG = new MediaType(com.aspose.email.internal.flags.StringDecoder.decode(""), com.aspose.email.internal.flags.StringDecoder.decode(""));
			}
			return instanceG;
		}
	}

	/**
	 * 
	 * Returns the shared instance, creating it on first use.
	 *
	 */
	public static MediaType getInstanceK() {
		synchronized (lock) {
			if (instanceK == null) {
				instanceK = new MediaType(com.aspose.email.internal.flags.StringDecoder.decode(""), com.aspose.email.internal.flags.StringDecoder.decode(""));
			}
			return instanceK;
		}
	}
}
