package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** 
 Provides methods for metered licensing of API
*/
public class Metered
{
	/** 
	 Sets the public and private keys used for metered licensing.
	 @param publicKey string - public key
	 @param privateKey string - private key
	*/
	public void setMeteredKey(String publicKey, String privateKey) throws Exception
	{
		if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0)
		{
			Exception ex1 = new Exception(ByteStringHelper.decode(new byte[]{}));
			throw ex1;
		}
		
		MeteredLicense m = new MeteredLicense();
		if (!m.verifyKey(publicKey, privateKey))
		{
			Exception ex1 = new Exception(ByteStringHelper.decode(new byte[]{}));
			throw ex1;
		}
	}
	
	/** 
	 Get consumption quantity.
	 @return consumption quantity
	*/
	public static double getConsumptionQuantity() throws Exception
	{
		return MeteredLicense.getInstance().getQuantity();
	}
	
	/** 
	 Get consumption credit.
	 @return consumption credit
	*/
	public static double getConsumptionCredit() throws Exception
	{
		return MeteredLicense.getInstance().getCredit();
	}
	
	/** 
	 Report number of bytes used for calculating consumption
	 @param length the amount of bytes read or written
	*/
	static void reportBytesUsed(long length)
	{
		ConsumptionCounter.getInstance().addAmount(length / 1048576.0, true); // 1 Mb
	}
	
	static void reportStreamUsage(Stream stream)
	{
		reportBytesUsed(stream.getLength());
	}
	
	/** 
	 Report usage for calculating consumption
	*/
	static void reportUsage()
	{
		ConsumptionCounter.getInstance().addCount(1L);
	}
}
