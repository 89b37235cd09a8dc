package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
* Metered license holds two keys:
*
* Public key and a private key.
* 
* Use the setMeteredKey method to set public and private keys.
* This class has two static methods: getConsumptionCredit() and getConsumptionQuantity(), both of type double.
* 
* <p><b>Example:</b></p>
* <p>This sample code shows how to use Metered class and the consumption credit metric.</p>
* <pre><code>
* Metered metered = new Metered();
* // Set public & private keys.
* metered.setMeteredKey("MeteredPublicKey","MeteredPrivateKey");
* // Get credit before the operation.
* double bytesBefore = getConsumptionCredit();
* // Run your code here.
* // Get credit after the operation.
* double bytesAfter = getConsumptionCredit();
* // Display the consumed credit after running the code. 
* out.println("Credit Consumed " + (bytesAfter - bytesBefore));
* </code></pre>
*/

public class Metered
{

	/**
	* Sets public and private metered key strings.
	*/
	public void setMeteredKey(String publicKey, String privateKey)
	{
		try
		{
			if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0)
			{
				throw new Exception(zbfa.a(new byte[]{}));
			}
			
			License2 license = new License2();
			boolean result = license.activate(publicKey, privateKey);
			if (!result)
			{
				throw new Exception(zbfa.a(new byte[]{}));
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	* Gets the consumption quantity.
	*/
	public static double getConsumptionQuantity()
	{
		return License2.getInstance().getPrice();
	}
	
	/**
	* Gets the consumption credit.
	*/
	public static double getConsumptionCredit()
	{
		return License2.getInstance().getCost();
	}
	
	// Reports the consumed amount in megabytes.
	static void reportConsumption(long value)
	{
		UsageTracker.getInstance().addAmount(value / 1048576.0, true);
	}
	
	static void reportStreamConsumption(Stream data)
	{
		reportConsumption(data.getLength());
	}
	
	static void reportTransaction()
	{
		UsageTracker.getInstance().addCount(1L);
	}
	
	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
