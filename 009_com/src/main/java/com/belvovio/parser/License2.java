/*
 * Validates an XML license read from a stream and, when every check passes, records it as the
 * process-wide current license that getLicenseType and getLicenseState read. loadLicense drives
 * the flow: parseLicense fills the instance fields and verifies the Data signature, loadBlackList
 * reads and verifies a signed resource of disabled serial numbers, and then the product list,
 * subscription date and expiry are checked in turn. Each signature outcome passes through the
 * shared ParserSettings thread counter rather than a return value; verifySignature resets that
 * counter before each key and reads it afterwards. The variant field picks the key set for both
 * the license and the block list, so it must hold its intended value before loadLicense runs.
 */
package com.belvovio.parser;

import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides the ability to programmatically apply a product license.
 */
class License2
{
	/// <summary>
	/// Maps old product names to current ones.
	/// </summary>
	 private static final ProductAlias[] productAliases = new ProductAlias[]
		{
			new ProductAlias(com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "Word"), com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "Words")),
			new ProductAlias(com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "Excel"), com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "Cells")),
			new ProductAlias(com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "Excel.Web"), com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "Grid")),
			new ProductAlias(com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "PowerPoint"), com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "Slides")),
			new ProductAlias(com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "Project"), com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("Aspose.", "Tasks")),
		};

	/// <summary>
    /// Element names.
    /// </summary>
    private final static com.belvovio.parser.internal.runtime.core.ms.lang.StringSwitchMap elementNames = new com.belvovio.parser.internal.runtime.core.ms.lang.StringSwitchMap("Data", "Signature", "Products", "EditionType", "SerialNumber", "SubscriptionExpiry", "LicenseExpiry");

    /// <summary>
    /// Current license.
    /// </summary>
    private static License2 currentLicense;

    /// <summary>
    /// Black list.
    /// </summary>
    private static ArrayList<String> blackList;

    /**
     * Supplies the platform, product, family and version strings that loadLicense compares against
     * the license; it is fetched once in the constructor.
     */
    private final ProductInfo productInfo;

	/**
	 * Key-set selector passed to verifySignature and loadBlackList: 0 picks the first pair of
	 * keys, and any other value picks the second. It is not assigned in this class, so an instance
	 * starts with 0.
	 */
	int variant;

    /**
     * Product names from the license's Products element, each mapped through resolveProductName.
     * The array is set only when that element is present, and loadLicense reads it without a null
     * check.
     */
    private String[] products;
	
	/**
	 * Set from the EditionType element to one of two accepted values; any other text throws during
	 * parsing, and the field stays null when the element is absent.
	 */
	private ProductEdition edition;

    /**
     * Serial number text that loadLicense looks up in the block-list map; it is null when the
     * license has no SerialNumber element.
     */
    private String serialNumber;

    /**
     * End of free upgrades. parseLicense sets DateTime.MAX_VALUE when the element is missing or
     * empty, so the release-date check then passes.
     */
    private java.util.Date subscriptionExpiry;

	/**
	 * License end, with the same MAX_VALUE default as the subscription date, so a license without
	 * LicenseExpiry does not fail the expiry check.
	 */
	private java.util.Date licenseExpiry;

	private LicenseType licenseType;

	{
		// Every instance starts as Evaluation; only the end of a successful loadLicense switches
		// it to Licensed.
		licenseType = LicenseType.Evaluation;
	}

    /// <summary>
    /// Initializes a new instance of the <see cref="License2" /> class.
    /// </summary>
    public License2()
    {
		this.productInfo = ProductInfo.getInstance();
    }

    /**
     * Clears the static current license for the whole class, not just for this instance, so
     * getLicenseType reports Evaluation until another loadLicense succeeds.
     */
    public void reset()
	{
		currentLicense = null;
	}

	/**
	 * Finds the current name by linear search of productAliases, and the first matching alias
	 * wins. A name with no alias is returned unchanged.
	 */
	private static String resolveProductName(String productName)
	{
		for (int i = 0; i < productAliases.length; i++) {
			if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(productName, productAliases[i].asposeName)) {
				return productAliases[i].belvoVioName;
			}
		}

		return productName;
	}

	/**
	 * Reports Licensed only when a stored license is present, its type is not Evaluation and its
	 * expiry test holds; in every other case it reports Evaluation.
	 */
	public static LicenseType getLicenseType()
	{
		String productName;
		// productEdition is fixed to Professional, so the switch always takes its first case and
		// the default throw is not reached.
		ProductEdition productEdition = ProductEdition.Professional;
		switch (productEdition)
		{
			case Professional:
				productName = "Professional";
				break;

			case Enterprise:
				productName = "Enterprise";
				break;

			default:
				throw new LicenseException("Invalid edition type.");
		}

		// Short-circuit order keeps getLicenseExpiry from being called when no license is stored.
		if (currentLicense != null && currentLicense.licenseType != LicenseType.Evaluation
				&& currentLicense.getLicenseExpiry().getTime() >= com.belvovio.parser.internal.runtime.core.ms.System.DateTime.getNow().getMillisecond()) {
			return LicenseType.Licensed;
		}
		else {
			return LicenseType.Evaluation;
		}
	}
    /// <summary>
    /// Gets the license state.
    /// </summary>
    static LicenseType getLicenseState()
    {
        String productName;
        // Same fixed-edition switch as in getLicenseType: only the Professional case runs, though
        // this copy's default branch throws a different exception type.
        ProductEdition productEdition = ProductEdition.Professional;
        switch (productEdition)
        {
            case Professional:
                productName = "Professional";
                break;

            case Enterprise:
                productName = "Enterprise";
                break;

            default:
                throw new com.belvovio.parser.exceptions.System.InvalidOperationException("Invalid edition type.");
        }

        // The ternary yields Evaluation only when both sides of the outer && hold. The first side
        // holds when the stored license fails at least one of three tests: present and
        // non-evaluation, expiry at or after now in epoch milliseconds, and buffer size not 4096.
        // The second side holds when IntegrityCheck.getState() returns 0. If all three tests pass,
        // or the integrity state is nonzero, the result is Licensed.
        LicenseType licenseType = (!(currentLicense != null && currentLicense.licenseType != LicenseType.Evaluation
                        && currentLicense.licenseExpiry.getTime() >= com.belvovio.parser.internal.runtime.core.ms.System.DateTime.toJava(com.belvovio.parser.internal.runtime.core.ms.System.DateTime.getNow()).getTime()
                        && ParserSettings.getBufferSize() != 4096)
                && IntegrityCheck.getState() == 0)
            ? LicenseType.Evaluation : LicenseType.Licensed;
        return licenseType;
    }

	/// <summary>
	/// Verify XML signature.
	/// </summary>
	/// <param name="data"></param>
	/// <param name="signature"></param>
	/// <param name="keyIndex"></param>
	/// <returns></returns>
	private static boolean verifySignature(String data, String signature, int keyIndex) throws UnsupportedEncodingException {
	  String productName;
	  // As in the methods above, the edition is constant, so only the first case runs.
	  ProductEdition productEdition = ProductEdition.Professional;
	  switch (productEdition)
	  {
		  case Professional:
			  productName = "Professional";
			  break;
  
		  case Enterprise:
			  productName = "Enterprise";
			  break;
  
		  default:
			  throw new com.belvovio.parser.exceptions.System.InvalidOperationException("Invalid edition type.");
	  }

	  // The exact XML declaration text is removed and the rest is encoded as UTF-16LE, so the
	  // signature is checked over those bytes. A declaration written any other way stays in the
	  // signed data.
	  byte[] rawData = data.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>","").getBytes(java.nio.charset.StandardCharsets.UTF_16LE);
	  byte[] rawSignature;
	  try {
		  // A signature that is not valid Base64 is logged and replaced by an empty array, so the
		  // key loop still runs instead of this method throwing.
		  rawSignature = com.belvovio.parser.internal.runtime.core.ms.System.Convert.fromBase64String(signature);
	  } catch (Exception e2) {
		  Log.logError(e2, "d3b97efc9de8 - Can't make it been bytes");
		  rawSignature = new byte[0];
	  }

  
	  String[] modules;
	  // keyIndex 0 selects the first pair of Base64 keys and any other value selects the second
	  // pair; the keys in a pair are tried in order.
	  if (keyIndex == 0) {
		 modules = new String[] {
				"nznezAVF+7ill9X2VPlH6eOPjG15OuVNohmtG0mmqpS5iyj6simOTGY1oN4qekTgbxqtIjFy1V0mtJW7yrhwG0Ho4iUsinaeCOI6DUL4T7fPMWRf1MOlBmi4Y1bdHAG8LpR7lDpG925YCRgynU1zpt6jaK8qDkthh239UN1Rcvc=",
				"2k5HKO1tHqxbpJ4oj49jCIkiFwwqzPWCl9fGUevqLPrTGSv8WhJnogawZmp5VkjY9iaH3xjVrSNzziqrItyRHiRM9UtvbEBPYHzLjFaDrzZzTfe0cAZcg+1PdA4PUuExBPmOCNwYmYBfRkPzn47cKnLiw9oOJzPwfPT3BRFE6hIiDzngW4GniTKZWscF9Hr5u23dM110Ezfsy9Z68PprKkQ88xfNFRjf4IRi342VltlTyZ6UbRME4MOjNCAYlvpmoSBfdaYHt651BJJI0y24bM8/Ul1CBySyFFwtAAEYuEU0C7X3zpWVtFFxxSJHgcbwczYtfKvC1ePhFxEWF8jT8Q=="
		 };	
	
	  } else {
		 modules = new String[] {
				"qKFqqhFovZvEYCHeD3N8Oy+AuxrOA8cVvIl4u4qIBMQlzejGyXkiTUjoryuzlhlS2bG80FGmFsH+wUKbYiEkW/4zseZCV/Ej/usbu6yHACQKO/SCy3pYw68Pcv901pvywUnoaYCI2ccCG29+XM+FwpFQuiPb2H7YbI/++SQs6Hk=",
				"x4AOFKpnBWg6cQTctH3H9zUAX0e6ywkSj9dDMKdPMotMl2AnBhkGBd1M2v3f9fl7xglsCp+KdCHBRAPxDqXy0WCbPfSbrv+whO8ZFsT0AVleXEMJ5GmyzObaQPH7offEIxxSwjXsmV9H4xVAZUCiGamd8fEWsd+6KbmMbXDanOoNOAl7HKJziWxylg+PicQF8X29dZrG4Rq9H6Ew8bg7frbqcMh/+8Kozz5xZgctEiQNYgvY6cc9NQai4pzhf34ONal/DT7vobEON+HHOt6jzVMHlzsQ3UdciwziFD9m7QdVhhbbSgKb57V/M7ZV0KbL168nanic34VgeuNg6giuEw=="
		 };		
	  }

	  for (String key : modules) {
		// The counter is reset before each attempt because SignatureVerifier reports its outcome
		// only through it: a counter still at 0 after verify counts as a match. Moving the reset,
		// or reading the counter elsewhere, changes which attempts count as success.
		ParserSettings.setThreadCounter(0);
		byte rawKey[] = com.belvovio.parser.internal.runtime.core.ms.System.Convert.fromBase64String(key);
		// The same fixed Base64 exponent is paired with every key.
		byte[] exponent = com.belvovio.parser.internal.runtime.core.ms.System.Convert.fromBase64String("AQAB");
		new SignatureVerifier(rawKey, exponent).verify(rawData, rawSignature);
        // Returns on the first key that passes, leaving the counter at 0; loadLicense reads that
        // counter after loadBlackList returns.
        if (ParserSettings.getThreadCounter() == 0)
			return true;
	  }

	  // No key passed, and the counter holds whatever the last attempt left in it.
	  return false;
	}

    /**
     * Locates the block-list resource and checks its signature with the same key set as the
     * license. It stores serial numbers in the static blackList and returns a map of Data's child
     * texts, which loadLicense checks the serial number against. The method is synchronized on the
     * class, so concurrent loads do not interleave their writes to blackList.
     */
    private static synchronized HashMap loadBlackList(String licensePath, int keyIndex) throws Exception
    {
		InputStream blackListStream;
        // With no path, a built-in resource name is tried first, then each of five alternates in
        // order until one opens.
        if (licensePath == null)
        {
			blackListStream = LicenseManager.class.getClassLoader().getResourceAsStream(new String(new byte[] { 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99,
					115, 47, 99, 111, 109, 112, 97, 114, 105, 115, 111, 110, 47, 105, 110, 116, 101, 114, 110, 97, 108,
					47, 99, 47, 103, 47, 102, 47, 108, 47, 98, 46, 99, 108, 97, 122, 122 }));
			if (blackListStream == null)
			{
				byte[][] names =
				{
						{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 102, 111, 117, 110,
								100, 97, 116, 105, 111, 110, 47, 108, 105, 99, 101, 110, 115, 101, 47, 98, 46, 99, 108, 97, 122,
								122 },
						{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 97, 110, 110, 111, 116, 97,
								116, 105, 111, 110, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47,
								108, 47, 98, 46, 99, 108, 97, 122, 122 },
						{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 118, 105, 101, 119, 101, 114,
								47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 98, 46, 99,
								108, 97, 122, 122 },
						{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 99, 111, 110, 118, 101, 114,
								115, 105, 111, 110, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47,
								108, 47, 98, 46, 99, 108, 97, 122, 122 },
						{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 115, 105, 103, 110, 97, 116,
								117, 114, 101, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47,
								98, 46, 99, 108, 97, 122, 122 } };
				int index = 0;

				// Stops at the first name that yields a stream; if none does, the null check below
				// throws.
				while (index < names.length && blackListStream == null)
				{
					blackListStream = LicenseManager.class.getClassLoader().getResourceAsStream(new String(names[index]));
					index++;
				}
			}
		}
        else
        {
            // Load the black list from the given resource path.
            blackListStream = LicenseValidator.class.getResourceAsStream(licensePath);

            // Otherwise fall back to the class loader.
            if (blackListStream == null)
            {
				// Class.getResourceAsStream resolves a relative path against that class's package,
				// while the class loader treats the path as absolute, so both forms of path can be
				// found.
				blackListStream = LicenseManager.class.getClassLoader().getResourceAsStream(licensePath);
			}
		}

		// Every lookup failed, so no parse is attempted.
		if (blackListStream == null) {
			throw new com.belvovio.parser.exceptions.System.InvalidOperationException(
					"Cannot find black listed licenses resource. Please report this error to Initech.");
		}

		try {
			// Load XML.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are switched off and entity references are
			// not expanded, so parsing reads only the resource itself.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(blackListStream);
			Element root = document.getDocumentElement();

			// getElementsByTagName searches all descendants, so Data and Signature need not be
			// direct children of the root; the first of each in document order is used.
			Element data = findFirstElement(root, "Data");
			Element signature = findFirstElement(root, "Signature");

			if (signature == null) {
				throw new com.belvovio.parser.exceptions.System.InvalidOperationException(
						"Black list file is incorrect. Please report this error to Initech.");
			}

			// Data is serialized with all whitespace removed before verification, so the signed
			// form is the compact one.
			String rawData = toXmlString(data);

			if (!verifySignature(rawData, signature.getTextContent(), keyIndex)) {
				Log.debug("e474613b2e8e - Incorrect value.");
				throw new com.belvovio.parser.exceptions.System.InvalidOperationException(
						"Black list file is incorrect. Please report this error to Initech.");
			}

			// Extract black listed license serial numbers.
			blackList = new ArrayList<String>();
			// blackList has already been replaced with an empty list, so a missing Data element
			// leaves it empty when the exception below is thrown.
			if (data != null) {
				// Collects every descendant element with the tag spelled by these bytes. Each one
				// is expected to have a child node, and that node's value is added as-is.
				NodeList serialNodes = data.getElementsByTagName(new String(new byte[] { 0x53, 0x4E }));
				for (int i = 0; i < serialNodes.getLength(); i++) {
					Node serialNode = serialNodes.item(i);
					Node serialValue = serialNode.getFirstChild();
					blackList.add(serialValue.getNodeValue());
				}
			} else {
				throw new com.belvovio.parser.exceptions.System.InvalidOperationException(
						"Black list file is incorrect. Please report this error to Initech.");
			}
			// Keys are the text content of every direct child of Data whose text is not blank,
			// stored untrimmed with null values. loadLicense only tests key presence, so a serial
			// number must equal a child's full text, surrounding whitespace included: a child with
			// text "ABC" matches serial "ABC", but " ABC" does not.
			HashMap boughtLicenses = new HashMap<String, String>();
			Node child = data.getFirstChild();
			while (child != null) {
				String text = child.getTextContent();
				if (text != null && !text.trim().isEmpty()) {
					boughtLicenses.put(text, null);
				}
				child = child.getNextSibling();
			}
			return boughtLicenses;
		} finally {
			// Closed on every path, including parse and verification failures.
			blackListStream.close();
		}
    }

	/**
	 * Serializes a node without the XML declaration and strips every whitespace run, including
	 * whitespace inside text. For example, "<Data>\n <A>x y</A>\n</Data>" becomes
	 * "<Data><A>xy</A></Data>". Any transformer error is logged and rethrown unchecked.
	 */
	private static String toXmlString(Node node) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			DOMSource source = new DOMSource(node);
			StreamResult output = new StreamResult(new StringWriter());
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.transform(source, output);
			String data = output.getWriter().toString();
			return data.replaceAll("\\s+", "");
		} catch (Exception e) {
			Log.logError(e, "f624f6f37877 - Can't get it as string");
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the first descendant element with the given tag in document order, or null when
	 * there is none.
	 */
	private static Element findFirstElement(Element element, String tagName) {

		NodeList list = element.getElementsByTagName(tagName);

		if (list.getLength() > 0)
			return (Element) list.item(0);
		else
			return null;
	}
	
	/**
	 * Runs the checks in a fixed order, each failure throwing InvalidOperationException:
	 * signature, block list, verification counter, product, subscription, expiry. Only after all
	 * of them pass does this instance become Licensed and the static current license; a failure
	 * leaves any earlier current license in place. licensePath is used only to locate the block
	 * list.
	 */
	public void loadLicense(InputStream res, String licensePath) throws Exception {
		if (res == null) {
			throw new IllegalArgumentException("stream");
        }
        
		if (!parseLicense(res)) {
			throw new com.belvovio.parser.exceptions.System.InvalidOperationException("Invalid license signature. Please make sure the license file was not modified.");
		}
        
		// Check black listed licenses.
        HashMap blackListMap = loadBlackList(licensePath, variant);
		// The serial number is tested against the block-list map keys only.
		if (blackListMap.containsKey(serialNumber))
		{
			throw new com.belvovio.parser.exceptions.System.InvalidOperationException("This license is disabled, please contact Acme to obtain a new license.");
		}

		// Reads the counter left by the most recent verifySignature call, which is the block-list
		// check inside loadBlackList.
		if (ParserSettings.getThreadCounter() > 0) {
			throw new com.belvovio.parser.exceptions.System.InvalidOperationException("Invalid license signature. Please make sure the license file was not modified.");
		}

		// Check that the license is valid for this product.
		boolean productMatched = false;
		// Accepts the license when any entry matches one of several forms. These are: suite-wide
		// names (for the current platform, the bare suite name on the Java platform, or a
		// family-wide name), the product's own name, and family names paired with mobile platform
		// names on Java or Java.Android. The bare family name on Java, or the family followed by "
		// Product Family", also match. For example, with family "F", the entry "F Product Family"
		// matches on any platform.
		for (int i = 0; i < products.length; i++) {
			if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat("BelvoVio.Total for ", productInfo.getPlatform()))) {
				productMatched = true;
			} else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], "BelvoVio.Total")
					&& com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(productInfo.getPlatform(), "Java")) {
				productMatched = true;
			} else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], "BelvoVio.Total Product Family")) {
				productMatched = true;
			} else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], productInfo.getProduct())) {
				productMatched = true;
			} else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], "Conholdate.Total Product Family")) {
				productMatched = true;
			} else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], "Conholdate.Total for Java")) {
				productMatched = true;
			} else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(productInfo.getPlatform(), "Java")
					&& (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat(productInfo.getFamily(), " for ", "Xamarin.Android"))
						|| com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], "BelvoVio.Total for Xamarin.Android")
						|| com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat(productInfo.getFamily(), " for ", "Android via Xamarin"))
						|| com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], "BelvoVio.Total for Android via Xamarin")
                  || com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat(productInfo.getFamily(), " for ", "iOS via Xamarin"))
                  || com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], "BelvoVio.Total for iOS via Xamarin")
                  || com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat(productInfo.getFamily(), " for ", "Mac via Xamarin"))
                  || com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], "BelvoVio.Total for Mac via Xamarin"))) {
				productMatched = true;
            }
            else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(productInfo.getPlatform(), "Java.Android")
                  && (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat(productInfo.getFamily(), " for ", "Android"))
                      || com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], "BelvoVio.Total for Android")))
            {
				productMatched = true;
            }
			else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], productInfo.getFamily()) && com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(productInfo.getPlatform(), "Java")) {
				productMatched = true;
			}
			else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(products[i], com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat(productInfo.getFamily(), " Product Family"))) {
				productMatched = true;
			}

			// The first matching entry ends the scan.
			if (productMatched)
				break;
		}

		if (!productMatched) {
			throw new com.belvovio.parser.exceptions.System.InvalidOperationException("The license is not valid for this product.");
		}

		// Check the subscription.
		com.belvovio.parser.internal.runtime.core.ms.System.DateTime releaseDate = com.belvovio.parser.internal.runtime.core.ms.System.DateTime.parseExact(productInfo.getVersion(), "yyyy.MM.dd", CultureHelper.getInvariantCulture()).getDate();
		// The product version is parsed as a yyyy.MM.dd date and reduced to its date part. A
		// release later than the subscription end throws with both dates in the message; a release
		// on the same day passes because the comparison is strict.
		if (com.belvovio.parser.internal.runtime.core.ms.System.DateTime.toJava(releaseDate).getTime() > this.subscriptionExpiry.getTime()) {
			throw new com.belvovio.parser.exceptions.System.InvalidOperationException(
				com.belvovio.parser.internal.runtime.core.ms.System.Strings.format(com.belvovio.parser.internal.runtime.core.ms.System.Strings.concat(
						"The subscription included in this license allows free upgrades until {0}, ",
						"but this version of the product was released on {1}. ",
						"Please renew the subscription or use a previous version of the product."),
					com.belvovio.parser.internal.runtime.core.ms.System.DateTime.fromJava(this.subscriptionExpiry).toString("dd MMM yyyy", CultureHelper.getInvariantCulture()),
					releaseDate.toString("dd MMM yyyy", CultureHelper.getInvariantCulture())));
		}

		// Check the license is not expired
        if (com.belvovio.parser.internal.runtime.core.ms.System.DateTime.toJava(com.belvovio.parser.internal.runtime.core.ms.System.DateTime.getNow()).getTime() > this.licenseExpiry.getTime()) {
            // Compares the current time with licenseExpiry: any moment after it fails, and the
            // MAX_VALUE default does not.
            throw new com.belvovio.parser.exceptions.System.InvalidOperationException("The license has expired.");
		}

		licenseType = LicenseType.Licensed;
		// currentLicense is static, so the most recent successful load replaces any earlier one
		// for every caller.
		currentLicense = this;
    }

    /**
     * Reads the direct children of the root, keeping the last Data and the last Signature seen,
     * and verifies the signature first. It then fills products, edition, serial number and both
     * dates from Data's direct children. A bad signature is returned as false rather than thrown,
     * so the fields are filled even when verification fails.
     */
    private boolean parseLicense(InputStream stream) throws UnsupportedEncodingException {
        com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlDocument xmlDoc = new com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlDocument();
        xmlDoc.load(com.belvovio.parser.internal.runtime.core.ms.System.IO.BinaryStream.fromJava(stream));
        com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement xmlRoot = xmlDoc.getDocumentElement();
        com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement data = null;
        com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement signature = null;

        for (com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlNode elem = xmlRoot.getFirstChild(); elem != null; elem = elem.getNextSibling()) {
            // Indices follow the order of names in elementNames: 0 Data, 1 Signature, 2 Products,
            // 3 EditionType, 4 SerialNumber, 5 SubscriptionExpiry, 6 LicenseExpiry. Reordering
            // that list changes which case handles which element, and any other name matches no
            // case and is ignored.
            switch (elementNames.indexOf(elem.getLocalName())) {
                case 0:
                    data = (com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement)elem;
                    break;

                case 1:
                    signature = (com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement)elem;
                    break;
            }
		}

		// A missing Data or Signature is passed as empty text.
		boolean isLegal = verifySignature(data != null ? data.getOuterXml() : "", signature != null ? signature.getInnerText() : "", this.variant);

        String subscriptionExpiryString = null;
        String licenseExpiryString = null;

        // Data must exist here, since the loop dereferences it even after verification has failed.
        for (com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlNode dataElem = data.getFirstChild(); dataElem != null; dataElem = dataElem.getNextSibling()) {
            switch (elementNames.indexOf(dataElem.getLocalName())) {
                case 2:
                    com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlNodeList productNodes = ((com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement)dataElem).getElementsByTagName("Product");
                    // The array is sized to all Product descendants of Products, at any depth.
                    this.products = new String[productNodes.getCount()];
                    for (int i = 0; i < productNodes.getCount(); i++) {
                        this.products[i] = resolveProductName(productNodes.get(i).getInnerText());
                    }
                    break;

                case 3:
					String edType = dataElem.getInnerText();
					if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(edType, "Professional")) {
						this.edition = ProductEdition.Professional;
                    } else if (com.belvovio.parser.internal.runtime.core.ms.System.Strings.equals(edType, "Enterprise")) {
                        this.edition = ProductEdition.Enterprise;
                    } else {
                        // Any other edition text stops parsing with an exception.
                        throw new com.belvovio.parser.exceptions.System.InvalidOperationException("Invalid edition type.");
                    }
                    break;

                case 4:
                    this.serialNumber = dataElem.getInnerText();
                    break;

                case 5:
                    subscriptionExpiryString = dataElem.getInnerText();
                    break;

                case 6:
                    licenseExpiryString = dataElem.getInnerText();
                    break;
            }
        }

        // Missing or empty dates become DateTime.MAX_VALUE; dates that are present must match
        // yyyyMMdd exactly.
        this.subscriptionExpiry = com.belvovio.parser.internal.runtime.core.ms.System.DateTime.toJava(com.belvovio.parser.internal.runtime.core.ms.System.Strings.isNullOrEmpty(subscriptionExpiryString) ? com.belvovio.parser.internal.runtime.core.ms.System.DateTime.MAX_VALUE : com.belvovio.parser.internal.runtime.core.ms.System.DateTime.parseExact(subscriptionExpiryString, "yyyyMMdd", CultureHelper.getInvariantCulture()));
        this.licenseExpiry = com.belvovio.parser.internal.runtime.core.ms.System.DateTime.toJava(com.belvovio.parser.internal.runtime.core.ms.System.Strings.isNullOrEmpty(licenseExpiryString) ? com.belvovio.parser.internal.runtime.core.ms.System.DateTime.MAX_VALUE : com.belvovio.parser.internal.runtime.core.ms.System.DateTime.parseExact(licenseExpiryString, "yyyyMMdd", CultureHelper.getInvariantCulture()));
        return isLegal;
    }

	/**
	 * Read by getLicenseType for its expiry test.
	 */
	private java.util.Date getLicenseExpiry() {
		return licenseExpiry;
	}
	
	/**
	 * Classifies a license stream. It returns -1 when the root has no Data child or Data has no
	 * Products child, 0 when the first Product starts with the prefix literal below, and 1 when
	 * there is no Product or the first one starts otherwise. Only the first Data child and the
	 * first Products child are read, unlike parseLicense, which keeps the last Data.
	 */
	int getVendorCode(com.belvovio.parser.internal.runtime.core.ms.System.IO.BinaryStream stream) {
		com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlDocument xmlDoc = new com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlDocument();
		xmlDoc.load(stream);
		com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement xmlRoot = xmlDoc.getDocumentElement();
		com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement data = null;

		for (com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlNode elem = xmlRoot.getFirstChild(); elem != null; elem = elem.getNextSibling()) {
			if ("Data".equals(elem.getLocalName())) {
				data = (com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement)elem;
				break;
			}
		}

		if (data == null)
			return -1;


        for (com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlNode dataElem = data.getFirstChild(); dataElem != null; dataElem = dataElem.getNextSibling()) 
        {
            if ("Products".equals(dataElem.getLocalName())) 
            {
                com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlNodeList productNodes = ((com.belvovio.parser.internal.runtime.core.ms.System.Xml.XmlElement)dataElem).getElementsByTagName("Product");
                // Only the first Product descendant decides the result.
                return productNodes.getCount() > 0 && com.belvovio.parser.internal.runtime.core.ms.System.Strings.startsWith(productNodes.get(0).getInnerText(), "BelvoVio.") ? 0 : 1;
            }
        }

        return -1;
    }

    /**
     * Pair of a legacy and a current product name, used by resolveProductName; copy and Clone
     * return a new pair holding the same two strings.
     */
    private static class ProductAlias extends com.belvovio.parser.internal.runtime.lang.ValueBase
    {
        private String asposeName;

        private String belvoVioName;

        public ProductAlias()
        {
        }

        public ProductAlias(String asposeName, String belvoVioName)
        {
            this.asposeName = asposeName;
            this.belvoVioName = belvoVioName;
        }

        public ProductAlias copy()
        {
            return new ProductAlias(asposeName, belvoVioName);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }
    }
}
