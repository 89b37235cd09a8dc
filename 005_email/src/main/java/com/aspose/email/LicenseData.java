package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.InternalContact;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** 
 <p>Represents license data.</p>
*/
class LicenseData
{
	// Thread sync object.
	private final static Object parseLock = new Object();

	private String[] productNames;
	private int licenseType;
	private String licensee;
	private DateTime createdDate = new DateTime();
	private DateTime expiryDate = new DateTime();
	private int valid = 0;

	// Licenses registered per thread id.
	private final static Dictionary<Integer, LicenseData> instancesById = new Dictionary<Integer, LicenseData>();
	private static LicenseData current;
	private final static List<String> licensedProducts = new List<String>();
	private final static Object loadLock = new Object();

	private static final String namePrefix = ResourceStringDecoder.decode(new byte[]{});

	// Maps product names found in a license to the names they stand for.
	private static final StringPair[] nameMappings = new StringPair[]
	{
		new StringPair(StringHelper.concat(new String[]{LicenseData.namePrefix, ResourceStringDecoder.decode(new byte[]{})}), StringHelper.concat(new String[]{})),
		new StringPair(StringHelper.concat(new String[]{}), StringHelper.concat(new String[]{})),
		new StringPair(StringHelper.concat(new String[]{}), StringHelper.concat(new String[]{LicenseData.namePrefix, ResourceStringDecoder.decode(new byte[]{})})),
		new StringPair(StringHelper.concat(new String[]{}), StringHelper.concat(new String[]{})),
		new StringPair(StringHelper.concat(new String[]{}), StringHelper.concat(new String[]{})),
	};
	
	static 
	{
		simpleDateFormat = new SimpleDateFormat(ResourceStringDecoder.decode(new byte[]{}));
	}

	/** 
	 <p>Load the license data from the specified file.</p>
	 @param licensePath Path to the license file.
	 @param clsName Name of a class whose location is also searched for the license file.
	*/
	void loadLicense(String licensePath, String clsName)
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		String marker;
		switch (0)
		{
			case 0:
				marker = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				marker = ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
	if (!StringHelper.isEqual(licensePath, ""))
	{
		Stream licenseStream = openLicenseStream(licensePath, clsName);
		try
		{
			loadFromStream(licenseStream);
		}
		finally
		{
			if (licenseStream != null)
			{
				licenseStream.dispose();
			}
		}
	}
	else
	{
		current = this;
	}
		String markerCopy = marker;
	}

	/** 
	 <p>Load the license data from the input stream.</p>
	 @param stream A stream containing the license data.
	*/
	final void loadFromStream(Stream stream)
	{
	if (stream == null)
	{
		throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
	}

	current = parseLicense(stream, this);
	}

	private static final SimpleDateFormat simpleDateFormat;

	/** 
	 <p>Parse the license file data stream.</p>
	 @param stream A stream containing the license data.
	 @param license A <see cref="!:LicenseData" /> object to receive the license data.
	 @return A <see cref="!:LicenseData" /> object containing the parsed license data.
	*/
	static LicenseData parseLicense(Stream stream, LicenseData license)
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		String marker;
		switch (0)
		{
			case 0:
				marker = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				marker = ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
	if (stream == null)
	{
		throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
	}

	// Only one thread parses a license at a time.
	synchronized (parseLock)
	{
		CounterState.reset();

		InternalContact contact = new InternalContact();
		contact.readFrom(stream);
		license.readLicenseFields(contact);
	
		// Make sure there is no conflict with already loaded license files.
		if (licensedProducts.size() == 0)
		{
			loadEmbeddedLicense();
		}
		
		for (int i = 0; i < licensedProducts.size(); i++)
		{
			if (StringHelper.isEqual(licensedProducts.get_Item(i), license.licensee))
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		// Nothing is returned while the counter is non-zero.
		if (CounterState.getCount() > 0)
		{
			return null;
		}

		// Check that one of the license's products is accepted.
		boolean isLicensed = false;
		for (String productName : license.productNames)
		{
			if (StringHelper.isEqual(productName, ResourceStringDecoder.decode(new byte[]{})))
			{
				isLicensed = true;
				break;
			}
			else if (StringHelper.isEqual(productName, StringConstants2.combinedText))
			{
				isLicensed = true;
				break;
			}
			else if (StringHelper.isEqual(productName, ResourceStringDecoder.decode(new byte[]{})))
			{
				isLicensed = true;
				break;
			}
			else if (StringHelper.isEqual(productName, StringHelper.concat(new String[]{})) ||
					StringHelper.isEqual(productName, ResourceStringDecoder.decode(new byte[]{})) || 
					StringHelper.isEqual(productName, ResourceStringDecoder.decode(new byte[]{})) || 
					StringHelper.isEqual(productName, ResourceStringDecoder.decode(new byte[]{})) || 
					StringHelper.isEqual(productName, ResourceStringDecoder.decode(new byte[]{})))
			{
				isLicensed = true;
				break;
			}
		}

		if (!isLicensed)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// Check Dates
		java.util.Date createdDate = null;
		try
		{
			createdDate = simpleDateFormat.parse(StringConstants2.eighthText);
		}
		catch (ParseException ex)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		DateTime assemblyCreatedDate = DateTime.fromJava(createdDate);
		if (DateTime.op_GreaterThan(assemblyCreatedDate, license.createdDate))
		{
			throw new InvalidOperationException(StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{license.createdDate.toString(ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.ConstantsProvider.getFormatProvider()), assemblyCreatedDate.toString(ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.ConstantsProvider.getFormatProvider())}));
		}

		if (DateTime.op_GreaterThan(DateTime.getNow(), license.expiryDate))
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

	    license.valid = 1;

		String markerCopy = marker;
	    return license;
	}
	}

	static int getLicenseStatus()
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		String marker;
		switch (0)
		{
			case 0:
				marker = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				marker = ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		LicenseData license = LicenseData.current;

		int threadId = ThreadUtil.currentId();
		synchronized (instancesById)
		{
			if (instancesById.containsKey(threadId))
			{
				license = instancesById.get_Item(threadId);
			}
		}

		boolean licensed = (license != null) && (license.valid != 0 || LicenseValidator.checkLicenseState() != 0);
		String markerCopy = marker;
		// 1 when a valid license is in effect, otherwise 0.
		if (licensed)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}


	/** 
	 <p>Read the license fields from the loaded document.</p>
	 @param contact The loaded license document.
	*/
	final void readLicenseFields(InternalContact contact)
	{
		XmlNode root = contact.getRoot();

		XmlNode subNode = getChildNode(root, ResourceStringDecoder.decode(new byte[]{}));
		verifySignature(subNode, getChildNode(root, ResourceStringDecoder.decode(new byte[]{})));

		// Load "products".
		XmlNodeList productNodes = getChildNode(subNode, ResourceStringDecoder.decode(new byte[]{}))
				.selectNodes(ResourceStringDecoder.decode(new byte[]{}));
	    
		this.productNames = new String[productNodes.size()];
		for (int i = 0; i < productNodes.size(); i++)
			this.productNames[i] = mapProductName(productNodes.get_Item(i).getText());

	    String licenseType = getChildText(subNode, ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isEqual(licenseType, ResourceStringDecoder.decode(new byte[]{}))) 
		{
			this.licenseType = 0;
		}
		else if (StringHelper.isEqual(licenseType, ResourceStringDecoder.decode(new byte[]{}))) 
		{
			this.licenseType = 1;
		}
		else
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.licensee = getChildText(subNode, ResourceStringDecoder.decode(new byte[]{}));

		getChildDate(subNode, ResourceStringDecoder.decode(new byte[]{})).CloneTo(this.createdDate);
		getChildDate(subNode, ResourceStringDecoder.decode(new byte[]{})).CloneTo(this.expiryDate);
	}

	private static String mapProductName(String productName)
	{
		for (int i = 0; i < nameMappings.length; i++)
		{
		    if (StringHelper.isEqual(productName, nameMappings[i].key))
		    {
		        return nameMappings[i].value;
		    }
		}

		return productName;
	}

	private static void verifySignature(XmlNode subNode, XmlNode signatureNode)
	{
		switch (0)
		{
			case 0:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		String marker;
		switch (0)
		{
			case 0:
				marker = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 1:
				marker = ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
	String subscriptionXml = subNode != null ? subNode.getContent() : "";
	byte[] buffer = com.aspose.email.internal.text.AsciiEncoder.instance().getBytes(subscriptionXml);

	// Convert the signature text to bytes.
	byte[] signatureHash = com.aspose.email.internal.util.ValueConverter.toBytes(signatureNode != null ? signatureNode.getText() : "");

	// Names used to look up the verification key.
	String resourceName = ResourceStringDecoder.decode(new byte[]{});
	String keyName = ResourceStringDecoder.decode(new byte[]{});

	try
	{
		Signature signature = Signature.getInstance(ResourceStringDecoder.decode(new byte[]{}));
		signature.initVerify(com.aspose.email.internal.resources.ResourceUtil.keyFromText(resourceName, keyName));
		signature.update(buffer);
		if (!signature.verify(signatureHash))
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}
	catch (InvalidOperationException ioe)
	{
		throw ioe;
	}
	catch (Exception e)
	{
		throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}) + e.getMessage());
	}
		String markerCopy = marker;
	}

	private static Stream openLicenseStream(String licensePath, String clsName)
	{
		Stream retval = null;
	
		// 1: Use the license path directly.
		String resolvedPath = licensePath;
		if (com.aspose.email.internal.io.ResourceStreams.exists(resolvedPath))
		{
			retval = com.aspose.email.internal.io.ResourceStreams.open(resolvedPath);
		}
		else
		{
			// 2: Resolve path relative to the location of the License class.
			resolvedPath = readLicenseText(licensePath, License.class);
			if (com.aspose.email.internal.io.ResourceStreams.exists(resolvedPath))
			{
				retval = com.aspose.email.internal.io.ResourceStreams.open(resolvedPath);
			}
			else
			{
				// 3: Resolve path relative to the location of the named class.
				String path;
				try
				{
					path = readLicenseText(licensePath, java.lang.Class.forName(clsName));
				}
				catch (ClassNotFoundException e)
				{
					path = readLicenseTextByName(licensePath, clsName);
				}
	
				resolvedPath = path;
				if (com.aspose.email.internal.io.ResourceStreams.exists(resolvedPath))
				{
					retval = com.aspose.email.internal.io.ResourceStreams.open(resolvedPath);
				}
				else
				{
					// 4: The path was not found, finally throw an exception.
					throw new FileNotFoundException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{licensePath}));
				}
			}
		}
	
		return retval;
	}

// Resolves the license path relative to the location of the given class.
	static String readLicenseText(String licensePath, java.lang.Class<?> type)
	{
		return com.aspose.email.internal.io.PathResolver.resolve(com.aspose.email.internal.resources.ResourceUtil.locationOf(type), licensePath);
	}

// Resolves the license path relative to the location of the named class.
	static String readLicenseTextByName(String licensePath, String clsName)
	{
		return com.aspose.email.internal.io.PathResolver.resolve(com.aspose.email.internal.resources.ResourceUtil.locationOfClassName(clsName), licensePath);
	}

	/** 
	 <p>Load the embedded license data.</p>
	*/
	static void loadEmbeddedLicense()
	{
		// Get an embedded license stream
		InputStream resourceStream = License.class.getResourceAsStream(MessageEncodings.getResourceName());
		if (resourceStream == null)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

		Stream stream = Stream.fromJava(resourceStream);
		try
		{
			// parse the embedded license and register the products licensed by it
		InternalContact contact = new InternalContact();
		contact.readFrom(stream);
			XmlNode root = contact.getRoot();


			XmlNode subNode = getChildNode(root, ResourceStringDecoder.decode(new byte[]{}));
			verifySignature(subNode, getChildNode(root, ResourceStringDecoder.decode(new byte[]{})));

			// The list of licensed products in the embedded license never changes,
			// so it is filled only once.
			if (licensedProducts.size() == 0)
			{
				synchronized (loadLock)
				{
					if (licensedProducts.size() == 0)
					{
						XmlNodeList prodNodes = subNode.selectNodes("");

						for (int i = 0; i < prodNodes.size(); i++)
						{
							licensedProducts.addItem(prodNodes.get_Item(i).getText());
						}
					}
				}
			}
		}
		finally
		{
			stream.close();
		}
	}

	/** 
	 <p>Gets the text content of a child XML node.</p>
	 @param parent The parent XML node.
	 @param tagName The tag name to match against one of the child nodes.
	 @return The text content of the matched XML node or an empty string if not found.
	*/
	private static String getChildText(XmlNode parent, String tagName)
	{
		XmlNode child = getChildNode(parent, tagName);

		return (child != null ? child.getText() : "");
	}

	private static final SimpleDateFormat expiryDateParser = new SimpleDateFormat(ResourceStringDecoder.decode(new byte[]{}));

	/** 
	 <p>Gets a date time value contained within a child node.</p>
	 @param parent The parent XML node.
	 @param tagName The tag name to match against one of the child nodes.
	 @return The date value parsed from the matched child node.
	*/
	private static DateTime getChildDate(XmlNode parent, String tagName)
	{
		String childValue = getChildText(parent, tagName);

		if (!StringHelper.isEqual(childValue, ""))
		{
			try
			{
				java.util.Date expiryDate = expiryDateParser.parse(childValue);
				return DateTime.fromJava(expiryDate);
			}
			catch (ParseException e)
			{
				return DateTime.MaxValue.Clone();
			}
		}

		return DateTime.MaxValue.Clone();
	}

	/** 
	 <p>Find a child node matching the specified tag name.</p>
	 @param parent The parent XML node.
	 @param tagName The tag name to match against one of the child nodes.
	 @return The child node, or null if not found.
	*/
	private static XmlNode getChildNode(XmlNode parent, String tagName)
	{
		XmlNode ret = null;

		XmlNodeList nodes = parent.selectNodes(tagName);
		if (nodes.size() > 0)
			ret = (XmlNode)nodes.get_Item(0);

		return ret;
	}
}
