package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** 
 Provides web-based API to acquire metered license. Once you create an account all the consumption (i.e. number of such operations as conversion, rendering, parsing, etc each month) will expose you to a fee.
 To activate metered mode please apply your public and private keys by calling SetMeteredKey method of this class.
 
*/
public class Metered
{
	/** 
	 Applies public and private keys with a single method call.
	 
	 @param publicKey Public key.
	 @param privateKey Private key.
	*/
	public void setMeteredKey(String publicKey, String privateKey) throws Exception {
		if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0)
			throw new Exception(StringDecoder.decode(new byte[]{}));

		if (!new MeteringService().activate(publicKey, privateKey))
			throw new Exception(StringDecoder.decode(new byte[]{}));
	}

	/** 
	 Returns the consumption quantity.
	 
	 @return 
	*/
	public static double getConsumptionQuantity() throws Exception {
		return MeteringService.getInstance().getAmount();
	}

	/** 
	 Gets the consumption credit.
	 
	 @return 
	*/
	public static double getConsumptionCredit() throws Exception {
		return MeteringService.getInstance().getTotal();
	}

	/** 
	 Count of bytes processed
	 
	 @param recordedBytes 
	*/
	static void recordBytes(long recordedBytes)
	{
		UsageCounter.getInstance().addWeight(recordedBytes / (1024.0 * 1024.0), true);
	}

	/** 
	 Counts the bytes processed on loading or saving of a stream.
	 
	 @param recordedStream 
	*/
	static void recordStreamBytes(Stream recordedStream)
	{
		recordBytes(recordedStream.getLength());
	}

	/** 
	 Counts operation
	 
	*/
	static void recordTransaction()
	{
		UsageCounter.getInstance().addCount(1L);
	}
}
