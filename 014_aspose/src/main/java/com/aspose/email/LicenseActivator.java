/*
 * Activates a license against a remote service and reports metered usage to it. activate calls
 * fetchList, which picks a host from the license name's prefix, sends a signed request through
 * RestClient and turns the XML reply into ItemGroup2 entries; hasValidStatus then checks the first
 * entry's name. A pass stores the credentials, sets state to 256 and makes this object the shared
 * instance that isLicensed and getStatus read. refresh takes UsageTracker's pending counters,
 * finds the item ids to post them against via fetchDetails, and sends them with submitItems, while
 * getAmount and getTotal read records back via fetchItems. A ServiceException with code 500 is
 * tolerated for up to a day, tracked through UsageTracker's lock-guarded timestamps, before it
 * counts as a failure.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 
 * Internal
 *
 */
class LicenseActivator
{
	/**
	 * Set only by activate on success or within the code-500 grace; while either is null getAmount
	 * and getTotal throw and refresh returns at once.
	 */
	private String licenseName;
	private String licenseKey;

	// singleton instance
	static LicenseActivator instance = new LicenseActivator();

	/**
	 * Returns whatever instance holds now: activate replaces it with itself on success, and
	 * refresh replaces it with a fresh unactivated object, so a reference taken earlier may not be
	 * the one isLicensed reads.
	 */
	static LicenseActivator getInstance()
	{
		return LicenseActivator.instance;
	}

	/**
	 * Runs after the field initializers below, so these assignments win over the defaults;
	 * fallbackUrl is only reassigned when testMode is on.
	 */
	public LicenseActivator()
	{
		if (ActivationConfig.debugMode == true)
		{
			baseUrl = ResourceStringReader.decodeString(new byte[]{});
			hashKey = ResourceStringReader.decodeString(new byte[]{});
			signKey = ResourceStringReader.decodeString(new byte[]{});
		}
		else if (ActivationConfig.debugMode == false)
		{
			baseUrl = ResourceStringReader.decodeString(new byte[]{});
			hashKey = ResourceStringReader.decodeString(new byte[]{});
			signKey = ResourceStringReader.decodeString(new byte[]{});
		}

		if (ActivationConfig.testMode == true)
		{
			fallbackUrl = ResourceStringReader.decodeString(new byte[]{});
		}
	}

	/**
	 * 256 marks an activated object; any other value, including this starting 4096, reads as
	 * unlicensed in isLicensed and getStatus.
	 */
	private int state = 4096;

	/**
	 * Endpoint, hash key and signing key passed to RestClient.create by every request method here.
	 */
	private String baseUrl = ResourceStringReader.decodeString(new byte[]{});
	private String hashKey = ResourceStringReader.decodeString(new byte[]{});
	private String signKey = ResourceStringReader.decodeString(new byte[]{});
	/**
	 * Host that fetchList uses when the lowercased license name matches none of its four prefixes.
	 */
	private String fallbackUrl = ResourceStringReader.decodeString(new byte[]{});
	
	/**
	 * 86,400,000 ms, the one-day limit for code-500 grace and for the window before repeated
	 * refresh failures deactivate.
	 */
	private final long dayMillis = 24L * 3600L * 1000L;
	/**
	 * Deactivation needs failureCount above this, so the eleventh failure is the first that can
	 * trigger it.
	 */
	private final int maxRetries = 10;
	private final long cacheWindowMillis = 24L * 3600L * 1000L;

	// main entry point to activation
	//returns true if the license was successfully activated, false otherwise.
	boolean activate(String licenseName, String licenseKey)
	{
		boolean success = false;
		// Becomes true whenever the request and status check finish without throwing, whether or
		// not the status passed.
		boolean sentMetric = false;
		try
		{
			// Empty input returns false before any request and leaves lastFlushTime untouched.
			if (licenseName == null || licenseKey == null || licenseName.length() == 0 || licenseKey.length() == 0)
			{
				return false;
			}
			List<ItemGroup2> entries = fetchList(licenseName, licenseKey);
			if (entries != null && entries.size() == 0)
			{
			}
			// A null list, from an empty reply, and an empty list both fail the status check.
			success = hasValidStatus(entries);

			if (success)
			{
				this.licenseName = licenseName;
				this.licenseKey = licenseKey;
				this.state = 256;
				// Publishes this object as the shared instance, so isLicensed turns true.
				LicenseActivator.instance = this;
			}
			sentMetric = true;
		}
		catch (ServiceException x)
		{
			// Code 500 gets a one-day grace: the first such error stamps lastFlushTime, and later
			// ones succeed until more than a day has passed since that stamp. Example: stamp at T,
			// another 500 at T+25h exceeds dayMillis, so activation fails. Parse errors arrive as
			// code 1006 and just leave success false.
			if (x.getCode() == 500)
			{
				boolean fail = false;
				UsageTracker.getInstance().flushLock.lock();
				try
				{
					if (UsageTracker.getInstance().lastFlushTime == -1L) UsageTracker.getInstance().lastFlushTime = System.currentTimeMillis();
					if (System.currentTimeMillis() - UsageTracker.getInstance().lastFlushTime > dayMillis) fail = true;
				}
				finally
				{
					UsageTracker.getInstance().flushLock.unlock();
				}

				// Within the grace the credentials are accepted as if the service had confirmed
				// them.
				if (!fail)
				{
					this.licenseName = licenseName;
					this.licenseKey = licenseKey;
					state = 256;
					LicenseActivator.instance = this;
					success = true;
				}
			}
		}
		catch (Exception ex)
		{
		}

		// A completed exchange clears the grace stamp, so the next code-500 error starts a new
		// day-long window.
		if (sentMetric)
		{
			UsageTracker.getInstance().flushLock.lock();
			try
			{
				UsageTracker.getInstance().lastFlushTime = -1L;
			}
			finally
			{
				UsageTracker.getInstance().flushLock.unlock();
			}
		}

		return success;
	}

	/**
	 * Passes when the first entry's group name, lowercased, contains any of three names; only the
	 * first entry is checked.
	 */
	private boolean hasValidStatus(List<ItemGroup2> entries)
	{
		boolean success = false;
		if (entries != null && entries.size() > 0)
		{
			String status = entries.get(0).getGroupName();
			if (status != null)
			{
				status = status.toLowerCase();
				if (status.indexOf(ResourceStringReader.decodeString(new byte[]{})) != -1 
						|| status.indexOf(ResourceStringReader.decodeString(new byte[]{})) != -1 
						|| status.indexOf(ResourceStringReader.decodeString(new byte[]{})) != -1)
				{
					success = true;
				}
			}
		}
		return success;
	}

	/**
	 * Builds a parser factory with the feature flags set below, XInclude off and entity references
	 * left unexpanded; each reply in this class is parsed with it.
	 */
	private DocumentBuilderFactory createDocumentFactory() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
		factory.setFeature(ResourceStringReader.decodeString(new byte[]{}), true);
		factory.setFeature(ResourceStringReader.decodeString(new byte[]{}), false);
		factory.setFeature(ResourceStringReader.decodeString(new byte[]{}), false);
		factory.setFeature(ResourceStringReader.decodeString(new byte[]{}), false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);

		return factory;
	}

	private List<ItemGroup2> fetchList(String licenseName, String licenseKey) throws Exception
	{
		// The URL template gets its host, name and key placeholders filled in below; replace is
		// literal, while replaceAll treats its first argument as a regular expression.
		RestClient http = RestClient.create(new ServiceEndpoint(baseUrl, hashKey), signKey, false);
		String url = (ResourceStringReader.decodeString(new byte[]{}).replace(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}))).replaceAll(ResourceStringReader.decodeString(new byte[]{}), "");
		String method = ResourceStringReader.decodeString(new byte[]{});
		HashMap<String, String> headers = new HashMap<String, String>();
		HashMap<String, String> form = new HashMap<String, String>();
		// Host choice is by prefix of the lowercased license name; the first matching branch wins.
		String host = fallbackUrl;
		String lower = licenseName.toLowerCase();
		if (lower.startsWith(ResourceStringReader.decodeString(new byte[]{})))
		{
			host = ResourceStringReader.decodeString(new byte[]{});
		}
		else if (lower.startsWith(ResourceStringReader.decodeString(new byte[]{})))
		{
			host = ResourceStringReader.decodeString(new byte[]{});
		}
		else if (lower.startsWith(ResourceStringReader.decodeString(new byte[]{})))
		{
			host = ResourceStringReader.decodeString(new byte[]{});
		}
		else if (lower.startsWith(ResourceStringReader.decodeString(new byte[]{})))
		{
			host = ResourceStringReader.decodeString(new byte[]{});
		}

		// URL
		url = url.replace(ResourceStringReader.decodeString(new byte[]{}), RestClient.sanitize(host));
		url = url.replace(ResourceStringReader.decodeString(new byte[]{}), RestClient.sanitize(licenseName));
		url = url.replace(ResourceStringReader.decodeString(new byte[]{}), RestClient.sanitize(licenseKey));
		
		url = url.replaceAll(ResourceStringReader.decodeString(new byte[]{}), "");

		String result = http.send(url, method, headers, null, form);
		// A null or empty reply returns null, which callers treat as no entries.
		if (result == null || result.length() == 0) return null;
		try
		{
			StringReader reader = new StringReader(result);
			InputSource file = new InputSource(reader);
			DocumentBuilderFactory factory = createDocumentFactory();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(file);
			Element root = doc.getDocumentElement();

			List<ItemGroup2> entries = new ArrayList<ItemGroup2>();

			if (root != null)
			{
				NodeList children = root.getChildNodes();
				int count = children.getLength();

				// Every child node of the root, of any node type, becomes one ItemGroup2, so list
				// order follows document order.
				for (int i = 0; i < count; ++i)
				{
					Node child = children.item(i);
					entries.add(parseEntry(child));
				}

			}

			return entries;
		}

		catch (Exception ex)
		{
			// Any parse or conversion failure, including a NumberFormatException from parseEntry,
			// is rethrown as code 1006 carrying the raw reply.
			throw new ServiceException(1006, new String[] { result }, ResourceStringReader.decodeString(new byte[]{}) + ex.getMessage(), ex);
		}
	}

	/**
	 * Gets the current state of the license.
	 */
	static int getStatus()
	{
		// Returns 1 only when a shared instance exists with state 256, else 0.
		boolean inactive = (instance == null || instance.state != 256);
		return inactive == true ? 0 : 1;
	}

	/**
	 * Gets a value indicating whether this instance is activated.
	 */
	static boolean isLicensed()
	{
		return (instance != null && instance.state == 256);
	}

	/**
	 * Gets the amount reported by the service.
	 */
	double getAmount() throws Exception
	{
		// Needs credentials stored by activate; otherwise it throws before any request.
		if (licenseName == null || licenseKey == null)
		{
			throw new Exception(ResourceStringReader.decodeString(new byte[]{}));
		}
		double result = 0.0D;
		try
		{
			List<ItemGroup2> entries = fetchList(licenseName, licenseKey);
			if (entries == null || entries.size() <= 0)
			{
				throw new Exception(ResourceStringReader.decodeString(new byte[]{}));
			}
			// Records come from the first entry's group id, fetched in a second request.
			List<TypedProperties> records = fetchItems(entries.get(0).getGroupId());
			if (records != null && records.size() > 0)
			{
				for (TypedProperties record : records)
				{
					// Takes the weight of the first record whose comment matches; with no match
					// the result stays 0.0.
					if (record.getComment().equals(ResourceStringReader.decodeString(new byte[]{})))
					{
						result = record.getWeight();
						break;
					}
				}                
			}
		}
		catch (Exception ex)
		{
			throw ex;
		}

		return result;
	}

	/**
	 * Gets the total reported by the service.
	 */
	double getTotal() throws Exception
	{
		// Same flow as getAmount, with its own record name chosen through the comment match below.
		if (licenseName == null || licenseKey == null)
		{
			throw new Exception(ResourceStringReader.decodeString(new byte[]{}));
		}
		double result = 0.0D;
		try
		{
			List<ItemGroup2> entries = fetchList(licenseName, licenseKey);
			if (entries == null || entries.size() <= 0)
			{
				throw new Exception(ResourceStringReader.decodeString(new byte[]{}));
			}
			List<TypedProperties> records = fetchItems(entries.get(0).getGroupId());
			if (records != null && records.size() > 0)
			{
				for (TypedProperties record : records)
				{
					if (record.getComment().equals(ResourceStringReader.decodeString(new byte[]{})))
					{
						result = record.getWeight();
						break;
					}
				}
			}
		}
		catch (Exception ex)
		{
			throw ex;
		}

		return result;
	}

	/**
	 * Fetches the records of one group; a null id leaves its placeholder in the URL unfilled.
	 */
	private List<TypedProperties> fetchItems(Long groupId) throws Exception
	{
		RestClient http = RestClient.create(new ServiceEndpoint(baseUrl, hashKey), signKey, false);
		String url = (ResourceStringReader.decodeString(new byte[]{}).replace(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}))).replaceAll(ResourceStringReader.decodeString(new byte[]{}), "");
		String method = ResourceStringReader.decodeString(new byte[]{});
		HashMap<String, String> headers = new HashMap<String, String>();
		HashMap<String, String> form = new HashMap<String, String>();

		if (groupId != null) url = url.replace(ResourceStringReader.decodeString(new byte[]{}), RestClient.fromLong(groupId));

		// URL
		url = url.replaceAll(ResourceStringReader.decodeString(new byte[]{}), "");

		String result = http.send(url, method, headers, null, form);
		if (result == null || result.length() == 0) return null;
		try
		{
			StringReader reader = new StringReader(result);
			InputSource file = new InputSource(reader);
			DocumentBuilderFactory factory = createDocumentFactory();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(file);
			Element root = doc.getDocumentElement();

			List<TypedProperties> records = null;
			// A reply with no root element yields an empty list; a null or empty reply yields
			// null.
			if (root != null) records = parseRecords(root);
			else records = new ArrayList<TypedProperties>();

			return records;
		}
		catch (Exception ex)
		{
			throw new ServiceException(1006, new String[] { result }, ResourceStringReader.decodeString(new byte[]{}) + ex.getMessage(), ex);
		}
	}

	/**
	 * Fetches product details for the given id; returns null for an empty reply or missing root.
	 */
	private ProductDetails fetchDetails(Long source) throws Exception
	{
		RestClient http = RestClient.create(new ServiceEndpoint(baseUrl, hashKey), signKey, false);
		String url = (ResourceStringReader.decodeString(new byte[]{}).replace(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}))).replaceAll(ResourceStringReader.decodeString(new byte[]{}), "");
		String method = ResourceStringReader.decodeString(new byte[]{});
		HashMap<String, String> headers = new HashMap<String, String>();
		HashMap<String, String> form = new HashMap<String, String>();

		if (source != null) url = url.replace(ResourceStringReader.decodeString(new byte[]{}), RestClient.fromLong(source));

		// URL
		url = url.replaceAll(ResourceStringReader.decodeString(new byte[]{}), "");

		String result = http.send(url, method, headers, null, form);
		if (result == null || result.length() == 0) return null;
		try
		{
			StringReader reader = new StringReader(result);
			InputSource file = new InputSource(reader);
			DocumentBuilderFactory factory = createDocumentFactory();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(file);
			Element root = doc.getDocumentElement();

			ProductDetails details = null;
			if (root != null) details = parseDetails(root);

			return details;
		}
		catch (Exception ex)
		{
			throw new ServiceException(1006, new String[] { result }, ResourceStringReader.decodeString(new byte[]{}) + ex.getMessage(), ex);
		}
	}

	/**
	 * Submits the accumulated usage counters to the service.
	 */
	void refresh()
	{
		if (licenseName == null || licenseKey == null) return;

		// The taken counters are added back below unless submitItems succeeds.
		double counter1 = UsageTracker.getInstance().takeWeight();
		long counter2 = UsageTracker.getInstance().takeCount();
		// Nothing pending means no request and no change to failure tracking.
		if (counter1 == 0.0D && counter2 == 0) return;

		boolean restore = true;
		boolean fail = false;
		boolean unlock = false;
		try
		{
			List<ItemGroup2> entries = fetchList(licenseName, licenseKey);
			// A failed status check swaps in a fresh unactivated instance and returns at once,
			// skipping the restore and bookkeeping after the try block.
			if (!hasValidStatus(entries))
			{
				instance = new LicenseActivator();
				return;
			}

			// Only the first linked entry of the first group is used; if any link in that chain is
			// missing nothing is sent and the counters are restored.
			if (entries != null && entries.size() > 0 && entries.get(0).getEntries() != null && entries.get(0).getEntries().size() > 0 && entries.get(0).getEntries().get(0).getPayload() != null)
			{
				ChunkInfo product = entries.get(0).getEntries().get(0).getPayload();
				// The payload's length is passed as the details id; the matching folder by offset
				// then replaces the payload so its item list is used.
				ProductDetails details = fetchDetails(product.getLength());
				if (details != null)
				{
					for (ChunkInfo folder : details.getFolders())
					{
						if (folder.getOffset().longValue() == product.getOffset().longValue())
						{
							product = folder;
							break;
						}
					}
				}

				// collect the items matching the pending counters
				List<KeyValueEntry> buffer = new ArrayList<KeyValueEntry>();
				// An item is kept only for a counter above zero, so a zero counter never produces
				// a record.
				for (KeyValueEntry item : product.getItems())
				{
					if (counter1 > 0.0D && item.getKey().equals(ResourceStringReader.decodeString(new byte[]{})))
					{
						buffer.add(item);
					}
					else if (counter2 > 0 && item.getKey().equals(ResourceStringReader.decodeString(new byte[]{})))
					{
						buffer.add(item);
					}
				}

				// With no matching items nothing is sent, restore stays true and fail stays false,
				// so the counters return to the tracker and failure tracking resets.
				if (buffer != null && buffer.size() > 0 && (counter1 > 0.0D || counter2 > 0))
				{
					List<TypedProperties> sendItems = new ArrayList<TypedProperties>();
					//update items with new counters (based on submitted counter values)
					for (KeyValueEntry item : buffer)
					{
						if (item.getKey().equals(ResourceStringReader.decodeString(new byte[]{})))
						{
							TypedProperties record = new TypedProperties();
							// Each record ties the item's value to the group id, carrying the
							// counter as its weight; counter2 is widened to double.
							record.setEndIndex(item.getValue());
							record.setWeight(counter1);
							record.setStartIndex(entries.get(0).getGroupId());
							record.setEnabled(true);
							sendItems.add(record);
						}
						else if (item.getKey().equals(ResourceStringReader.decodeString(new byte[]{})))
						{
							TypedProperties record = new TypedProperties();
							record.setEndIndex(item.getValue());
							record.setWeight((double)counter2);
							record.setStartIndex(entries.get(0).getGroupId());
							record.setEnabled(true);
							sendItems.add(record);
						}
					}

					//send to server, restore stays true in case of error
					try
					{
						//submit to server
						submitItems(entries.get(0).getGroupId(), sendItems);
						// Only a successful send stops the counters from being put back.
						restore = false;
					}
					catch (Exception ex)
					{
						fail = true;
					}
				}
			}

			// Reached only when nothing in the try threw, including the case where submitItems
			// failed but was caught.
			unlock = true;
		}
		catch (ServiceException zex)
		{
			// Same one-day grace as activate: a code-500 error counts as failure only once more
			// than a day has passed since the first stamped one; inside the grace fail stays
			// false, so the else branch below resets failure tracking.
			if (zex.getCode() == 500)
			{
				boolean realFailure = false;
				UsageTracker.getInstance().flushLock.lock();
				try
				{
					if (UsageTracker.getInstance().lastFlushTime == -1L) UsageTracker.getInstance().lastFlushTime = System.currentTimeMillis();
					if (System.currentTimeMillis() - UsageTracker.getInstance().lastFlushTime > dayMillis) realFailure = true;
				}
				finally
				{
					UsageTracker.getInstance().flushLock.unlock();
				}

				if (realFailure) fail = true;
			}
			else
			{
				fail = true;
			}
		}
		catch (Exception ex)
		{
			fail = true;
		}

		if (restore)
		{
			//put the taken counters back
			UsageTracker.getInstance().addWeight(counter1, false);
			UsageTracker.getInstance().addCount(counter2, false);
		}

		if (fail)
		{
			//check fail time and update state if needed
			UsageTracker.getInstance().reportLock.lock();
			try
			{
				// The first failure stamps lastSentTime; each failure raises failureCount.
				if (UsageTracker.getInstance().lastSentTime == -1L) UsageTracker.getInstance().lastSentTime = System.currentTimeMillis();
				UsageTracker.getInstance().failureCount += 1;
				if (System.currentTimeMillis() - UsageTracker.getInstance().lastSentTime > dayMillis)
				{
					// Both conditions must hold: more than a day since the first failure and over
					// maxRetries failures. Example: first failure at T, the eleventh at T+25h, so
					// the instance is replaced and isLicensed turns false.
					if (UsageTracker.getInstance().failureCount > maxRetries) instance = new LicenseActivator();
				}
			}
			finally
			{
				UsageTracker.getInstance().reportLock.unlock();
			}
		}
		else
		{
			UsageTracker.getInstance().reportLock.lock();
			try
			{
				//reset fail time
				UsageTracker.getInstance().lastSentTime = -1L;
				UsageTracker.getInstance().failureCount = 0;
			}
			finally
			{
				UsageTracker.getInstance().reportLock.unlock();
			}
		}

		// The flush stamp is cleared only when the try block completed, so an error inside the
		// grace keeps its original stamp.
		if (unlock)
		{
			//reset flush time
			UsageTracker.getInstance().flushLock.lock();
			try
			{
				UsageTracker.getInstance().lastFlushTime = -1L;
			}
			finally
			{
				UsageTracker.getInstance().flushLock.unlock();
			}
		}
	}

	// Sends the given records for the group to the service.
	private void submitItems(Long groupId, List<TypedProperties> values) throws Exception
	{
		// Sends the records as a request body built by buildRequest; the reply is ignored and any
		// failure propagates to refresh.
		RestClient http = RestClient.create(new ServiceEndpoint(this.baseUrl, this.hashKey), this.signKey, false);
		String url = (ResourceStringReader.decodeString(new byte[]{}).replace(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}))).replaceAll(ResourceStringReader.decodeString(new byte[]{}), "");
		String method = ResourceStringReader.decodeString(new byte[]{});
		HashMap<String, String> headers = new HashMap<String, String>();
		HashMap<String, String> form = new HashMap<String, String>();

		// prepare
		String data = buildRequest(values);

		// URL
		url = url.replace(ResourceStringReader.decodeString(new byte[]{}), 
				RestClient.fromLong(groupId)).replaceAll(ResourceStringReader.decodeString(new byte[]{}), 
						"");

		http.send(url, method, headers, data, form);
	}

	/**
	 * Builds one group from a node: one child holds a list of linked entries, and the others give
	 * the group id and name; numeric text that fails Long.parseLong throws.
	 */
	private ItemGroup2 parseEntry(Node source)
	{
		ItemGroup2 result = new ItemGroup2();

		NodeList childNodes = source.getChildNodes();
		int count = childNodes.getLength();

		for (int i = 0; i < count; i++)
		{
			Node childNode = childNodes.item(i);
			if (childNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
			{
				NodeList dataNodes = childNode.getChildNodes();
				for (int k = 0; k < dataNodes.getLength(); k++)
				{
					Node dataNode = dataNodes.item(k);
					LinkedEntry entry = new LinkedEntry();
					// The entry is added before its fields are read, so child nodes with no
					// matching fields still yield an entry with unset fields.
					result.getEntries().add(entry);

					NodeList valueNodes = dataNode.getChildNodes();
					for (int j = 0; j < valueNodes.getLength(); j++)
					{
						Node valueNode = valueNodes.item(j);
						if (valueNode.getNodeName().equals(""))
						{
							entry.setPosition(Long.valueOf(Long.parseLong(valueNode.getTextContent())));
						}
						else if (valueNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
						{
							// The payload is parsed by parseProduct, the same parser used for
							// detail folders.
							entry.setPayload(parseProduct(valueNode));
						}
					}
				}
			}
			else
			{
				if (childNode.getNodeName().equals(""))
				{
					result.setGroupId(Long.valueOf(Long.parseLong(childNode.getTextContent())));
				}
				else if (childNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
				{
					result.setGroupName(childNode.getTextContent());
				}
			}
		}

		return result;
	}

	/**
	 * Reads the count, the name and a folder list; every child of the folders node becomes a
	 * ChunkInfo.
	 */
	private ProductDetails parseDetails(Node source)
	{
		ProductDetails result = new ProductDetails();

		NodeList childNodes = source.getChildNodes();
		int count = childNodes.getLength();
		for (int i = 0; i < count; i++)
		{
			Node childNode = childNodes.item(i);
			if (childNode.getNodeName().equals(""))
			{
				result.setCount(Long.valueOf(Long.parseLong(childNode.getTextContent())));
			}
			else if (childNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
			{
				result.setName(childNode.getTextContent());
			}
			else if (childNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
			{
				NodeList folderNodes = childNode.getChildNodes();
				for (int k = 0; k < folderNodes.getLength(); k++)
				{
					Node folderNode = folderNodes.item(k);
					result.getFolders().add(parseProduct(folderNode));
				}
			}

		}
		return result;
	}

	/**
	 * Reads offset, name and length, plus a list of key/value items; as in parseEntry, each item
	 * is added before its fields are read.
	 */
	private ChunkInfo parseProduct(Node source)
	{
		ChunkInfo result = new ChunkInfo();

		NodeList childNodes = source.getChildNodes();
		int count = childNodes.getLength();
		for (int i = 0; i < count; i++)
		{
			Node childNode = childNodes.item(i);
			if (childNode.getNodeName().equals(""))
			{
				result.setOffset(Long.valueOf(Long.parseLong(childNode.getTextContent())));
			}
			else if (childNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
			{
				result.setName(childNode.getTextContent());
			}
			else if (childNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
			{
				// Length is parsed with Long.parseLong, so non-numeric text throws up to the
				// caller's 1006 wrapping.
				result.setLength(Long.parseLong(childNode.getTextContent()));
			}
			else if (childNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
			{
				NodeList itemNodes = childNode.getChildNodes();
				for (int k = 0; k < itemNodes.getLength(); k++)
				{
					Node itemNode = itemNodes.item(k);
					KeyValueEntry item = new KeyValueEntry();
					result.getItems().add(item);
					NodeList idNodes = itemNode.getChildNodes();
					for (int j = 0; j < idNodes.getLength(); j++)
					{
						Node idNode = idNodes.item(j);
						if (idNode.getNodeName().equals(""))
						{
							item.setValue(Long.valueOf(Long.parseLong(idNode.getTextContent())));
						}
						else if (idNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
						{
							item.setKey(idNode.getTextContent());
						}
					}
				}
			}

		}
		return result;
	}

	// Parses server reply to records
	private List<TypedProperties> parseRecords(Node source)
	{
		List<TypedProperties> result = new ArrayList<TypedProperties>();

		NodeList childNodes = source.getChildNodes();
		int count = childNodes.getLength();
		for (int i = 0; i < count; i++)
		{
			Node childNode = childNodes.item(i);
			TypedProperties data = new TypedProperties();
			result.add(data);
			NodeList valueNodes = childNode.getChildNodes();
			for (int j = 0; j < valueNodes.getLength(); j++)
			{
				Node valueNode = valueNodes.item(j);
				if (valueNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
				{
					data.setStartIndex(Long.valueOf(Long.parseLong(valueNode.getTextContent())));
				}
				else if (valueNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
				{
					data.setEndIndex(Long.valueOf(Long.parseLong(valueNode.getTextContent())));
				}
				else if (valueNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
				{
					data.setWeight(Double.valueOf(Double.parseDouble(valueNode.getTextContent())));
				}
				else if (valueNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
				{
					data.setSource(valueNode.getTextContent());
				}
				else if (valueNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
				{
					data.setComment(valueNode.getTextContent());
				}
				else if (valueNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
				{
					data.setLabel(valueNode.getTextContent());
				}
				else if (valueNode.getNodeName().equals(ResourceStringReader.decodeString(new byte[]{})))
				{
					// Boolean.parseBoolean returns false for any text other than a
					// case-insensitive true, so a bad value never throws here.
					data.setEnabled(Boolean.valueOf(Boolean.parseBoolean(valueNode.getTextContent())));
				}
			}
		}
		return result;
	}


	/**
	 * Concatenates a header, one block per record and a closing fragment; source, comment and
	 * label are written only when non-null, and the enabled flag, indexes and weight are always
	 * written.
	 */
	private String buildRequest(List<TypedProperties> values)
	{
		StringBuilder s = new StringBuilder();

		s.append(ResourceStringReader.decodeString(new byte[]{}));
		s.append(ResourceStringReader.decodeString(new byte[]{}));

		for (TypedProperties v : values)
		{
			s.append(ResourceStringReader.decodeString(new byte[]{}));
			if (v.getSource() != null)
			{
				s.append((ResourceStringReader.decodeString(new byte[]{}) + v.getSource() + ResourceStringReader.decodeString(new byte[]{})));
			}
			s.append((ResourceStringReader.decodeString(new byte[]{}) + String.valueOf(v.getEnabled()) + ResourceStringReader.decodeString(new byte[]{})));

			if (v.getComment() != null)
			{
				s.append((ResourceStringReader.decodeString(new byte[]{}) + v.getComment() + ResourceStringReader.decodeString(new byte[]{})));
			}
			s.append((ResourceStringReader.decodeString(new byte[]{}) + String.valueOf(v.getEndIndex()) + ResourceStringReader.decodeString(new byte[]{})));
			// Locale.US keeps the number format from depending on the default locale; a null
			// weight writes a fixed fallback instead.
			s.append((ResourceStringReader.decodeString(new byte[]{}) + (v.getWeight() == null ? ResourceStringReader.decodeString(new byte[]{}) : String.format(Locale.US, "", v.getWeight())) + ResourceStringReader.decodeString(new byte[]{})));
			s.append((ResourceStringReader.decodeString(new byte[]{}) + String.valueOf(v.getStartIndex()) + ResourceStringReader.decodeString(new byte[]{})));
			if (v.getLabel() != null)
			{
				s.append((ResourceStringReader.decodeString(new byte[]{}) + v.getLabel() + ResourceStringReader.decodeString(new byte[]{})));
			}

			s.append(ResourceStringReader.decodeString(new byte[]{}));
			s.append(ResourceStringReader.decodeString(new byte[]{}));
		}
		// Closing fragment, written once after all records, even when the list is empty.
		s.append(ResourceStringReader.decodeString(new byte[]{}));

		return s.toString();
	}
}
