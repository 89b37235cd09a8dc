/*
 * Handles metered licensing. setMeteredKey requires both keys to be non-empty and then activates
 * them through SubscriptionVerifier. reportUsage turns a byte count into megabytes for
 * UsageReporter.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

public class Metered {

	public void setMeteredKey( String publicKey,
			String privateKey) {
		try {
			if (publicKey == null || privateKey == null
					|| publicKey.length() == 0 || privateKey.length() == 0) {
				// This is thrown inside the try, so it leaves through rethrowUnchecked like any
				// other failure.
				throw new Exception(StringDecoder.decode(new byte[]{}));
			}

			boolean result;
			SubscriptionVerifier sv = new SubscriptionVerifier();

			if ((result = sv.tryActivate(publicKey, privateKey)) == false) {
				throw new Exception(StringDecoder.decode(new byte[]{}));
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	public static double getConsumptionQuantity() {
		return SubscriptionVerifier.getInstance().getAmount();
	}

	private static final double _1MB_PER_HR = 1.048576e6; // = 1024 * 1024

	static void reportUsage(long bytes) {
		// For example, 3,145,728 bytes gives 3.0.
		double usageMb = bytes / _1MB_PER_HR;

		UsageReporter.getInstance().accumulate(usageMb, true);
	}

	static void reportUsage(Stream stream) {
		// The whole stream length is reported, whatever the stream's current position.
		reportUsage(stream.getLength());
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// Erasure keeps the compiler from requiring a throws clause. The method never returns, so
		// callers can write throw before the call.
		throw (T) thrown;
	}
}
