/*
 * Validates a licensee name and key against a remote metering service, keeps the activated state
 * in a shared static instance, and reports accumulated usage back to that service. setLicense and
 * deductUsage both call queryLicenseData, which sends a signed request through ApiClient and
 * parses the XML reply into SubscriptionInfo objects; isLicensedResult then decides from the first
 * subscription's name. deductUsage takes the pending amount and count from UsageTracker, resolves
 * the product's features through fetchAccount, and posts UsageRecord entries with submitUsage,
 * adding the taken values back if they were not sent. Server errors with status 500 are tolerated
 * for one day using the nextCheck timestamp kept in UsageTracker under nextCheckLock, while
 * flushState and startTime count failed reports until the shared instance is replaced by an
 * unactivated one.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The static reads (isLicensed, getStatusCode) always look at the shared instance, so a manager
 * only takes effect once it assigns itself to that field.
 */
class LicenseManager
{
	/**
	 * Replaced by setLicense on success and by a fresh, unactivated manager when deductUsage finds
	 * the license gone or retries exhausted.
	 */
	static LicenseManager instance = new LicenseManager();

	static LicenseManager getInstance()
	{
		return instance;
	}

	/**
	 * Field initializers run before this body, so the values chosen here from
	 * VersionInfo.debugFlag and VersionInfo.testFlag override the defaults declared further down.
	 */
	public LicenseManager()
	{
		if (VersionInfo.debugFlag)
		{
			serverUrl = StringDecoder.decode(new byte[]{});
			apiUser = StringDecoder.decode(new byte[]{});
			apiSecret = StringDecoder.decode(new byte[]{});
		}
		else
		{
			serverUrl = StringDecoder.decode(new byte[]{});
			apiUser = StringDecoder.decode(new byte[]{});
			apiSecret = StringDecoder.decode(new byte[]{});
		}

		if (VersionInfo.testFlag)
		{
			countryCode = StringDecoder.decode(new byte[]{});
		}
	}

	private String licensee;
	private String licenseKey;

	/**
	 * Any value other than MODE_ACTIVATED (256) counts as unlicensed, so this starting value
	 * leaves a new manager unlicensed.
	 */
	private int mode = 4096;

	/**
	 * Returns true only when the server's first subscription passes isLicensedResult, or during
	 * the one-day grace period after a status 500 reply. Exceptions of any other type are
	 * swallowed and give false.
	 */
	boolean setLicense(String licensee, String licenseKey)
	{
		boolean result = false;
		// set once the server has answered, so the pending check timestamp is cleared
		boolean instantiatePrimary = false;

		try
		{
			// Null or empty arguments skip the request entirely: result stays false and
			// instantiatePrimary stays false, so the nextCheck timestamp is left as it was.
			if (licensee != null && licenseKey != null && licensee.length() != 0 && licenseKey.length() != 0)
			{
				List<SubscriptionInfo> subscriptions = queryLicenseData(licensee, licenseKey);
				if (subscriptions != null)
				{
					if (subscriptions.size() == 0)
					{
					}
				}

				boolean isProductLicensed = isLicensedResult(subscriptions);
				if (isProductLicensed)
				{
					this.licensee = licensee;
					this.licenseKey = licenseKey;

					mode = MODE_ACTIVATED;

					// Publishing this object lets the static isLicensed and getStatusCode see the
					// activation.
					LicenseManager.instance = this;
				}

				result = isProductLicensed;
				// Set even when the product is not licensed, because the server did answer.
				instantiatePrimary = true;
			}
		}
		catch (ApiException z)
		{
			// Grace period: the first 500 stores the current time in nextCheck. Example: first
			// failure at T, another at T+23h gives 23h < 24h, so the license is accepted anyway;
			// at T+25h the delay has expired, result stays false and the fields are untouched.
			if (z.getStatusCode() == 500)
			{
				boolean isDelayExpired = false;

				UsageTracker.getInstance().nextCheckLock.lock();
				try
				{
					if (UsageTracker.getInstance().nextCheck == -1)
					{
						UsageTracker.getInstance().nextCheck = System.currentTimeMillis();
					}

					// Elapsed time must be strictly greater than 86,400,000 ms to count as
					// expired.
					isDelayExpired = System.currentTimeMillis() - UsageTracker.getInstance().nextCheck > ONE_DAY_MILLIS;
				}
				finally
				{
					UsageTracker.getInstance().nextCheckLock.unlock();
				}

				if (!isDelayExpired)
				{
					this.licensee = licensee;
					this.licenseKey = licenseKey;

					mode = MODE_ACTIVATED;

					LicenseManager.instance = this;

					result = true;
				}
			}
		}
		catch (Exception nested)
		{
		}

		// Resetting nextCheck to -1 means the next outage starts a fresh one-day window.
		if (instantiatePrimary)
		{
			UsageTracker.getInstance().nextCheckLock.lock();
			try
			{
				UsageTracker.getInstance().nextCheck = -1;
			}
			finally
			{
				UsageTracker.getInstance().nextCheckLock.unlock();
			}
		}

		return result;
	}

	/**
	 * Only the first subscription is examined; its lowercased name must contain one of three
	 * decoded substrings. A null or empty list, or a null name, gives false.
	 */
	private boolean isLicensedResult(List<SubscriptionInfo> subscriptions)
	{
		boolean result = false;
		if (subscriptions != null && subscriptions.size() > 0)
		{
			String title = subscriptions.get(0).getName();
			if (title != null)
			{
				title = title.toLowerCase();
				if (title.indexOf(StringDecoder.decode(new byte[]{})) != -1
					|| title.indexOf(StringDecoder.decode(new byte[]{})) != -1
					|| title.indexOf(StringDecoder.decode(new byte[]{})) != -1)
				{
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Defaults only; the constructor assigns all three again, and countryCode only when testFlag
	 * is set.
	 */
	private String serverUrl = StringDecoder.decode(new byte[]{});
	private String apiUser = StringDecoder.decode(new byte[]{});
	private String apiSecret = StringDecoder.decode(new byte[]{});

	private String countryCode = StringDecoder.decode(new byte[]{});

	private static final int MODE_ACTIVATED = 256;

	/**
	 * Both periods equal 24*60*60*1000 = 86,400,000 ms.
	 */
	private final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
	private final int MAX_RETRIES = 10;
	private final long RETRY_PERIOD_MILIS = 24 * 60 * 60 * 1000;

	/**
	 * Gives 1 when the shared instance is activated, 0 otherwise, including when it is null.
	 */
	static int getStatusCode()
	{
		return ((instance == null || instance.mode != MODE_ACTIVATED) ? 0 : 1);
	}

	static boolean isLicensed()
	{
		return (instance == null || instance.mode != MODE_ACTIVATED) ? false : true;
	}

	/**
	 * Needs the licensee and key stored by setLicense. Re-queries subscriptions, loads usage
	 * records for the first subscription's id, and returns the value of the first record whose
	 * name matches. Returns 0 when no record matches or none exist, and throws when no
	 * subscription comes back.
	 */
	double getBalance() throws Exception
	{
		if (licensee != null && licenseKey != null)
		{
			try
			{
				List<SubscriptionInfo> list = queryLicenseData(licensee, licenseKey);
				if (list != null && list.size() > 0)
				{
					List<UsageRecord> detailed = fetchUsageRecords(list.get(0).getId());
					if (detailed != null && detailed.size() > 0)
					{
						for (UsageRecord item: detailed)
						{
							if (item.getName().equals(StringDecoder.decode(new byte[]{})))
							{
								return item.getValue();
							}

						}
						return 0;
					}
					else
					{
						return 0;
					}
				}
				else
				{
					throw new Exception(StringDecoder.decode(new byte[]{}));
				}
			}
			catch (Exception e)
			{
				// Rethrown unchanged, so ApiException from the request reaches the caller with its
				// status code.
				throw e;
			}
		}
		else
		{
			throw new Exception(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Same lookup as getBalance but for a different record name; creditValue stays 0 when the
	 * record list is null, empty or has no match.
	 */
	double getCredit() throws Exception
	{
		if (licensee != null && licenseKey != null)
		{
			try
			{
				double creditValue = 0;
				List<SubscriptionInfo> list = queryLicenseData(licensee, licenseKey);
				if (list != null && list.size() > 0)
				{
					List<UsageRecord> detailed = fetchUsageRecords(list.get(0).getId());
					if (detailed != null && detailed.size() > 0)
					{
						for (UsageRecord item : detailed)
						{
							if (item.getName().equals(StringDecoder.decode(new byte[]{})))
							{
								creditValue = item.getValue();
								break;
							}
						}
					}
				}
				else
				{
					throw new Exception(StringDecoder.decode(new byte[]{}));
				}

				return creditValue;

			}
			catch (Exception e)
			{
				throw e;
			}
		}
		else
		{

			throw new Exception(StringDecoder.decode(new byte[]{}));

		}
	}

	/**
	 * Builds the resource path by replacing one decoded token with another and stripping a decoded
	 * pattern, then inserts the offset when given. Returns null for an empty reply, an empty list
	 * when there is no root element, and otherwise one UsageRecord per root child.
	 */
	private List<UsageRecord> fetchUsageRecords(Long offset) throws Exception
	{
		ApiClient api = ApiClient.create(new HmacRequestSigner(this.serverUrl, this.apiUser), this.apiSecret, false);
		String resource = StringDecoder.decode(new byte[]{});
		resource = resource
			.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
			.replaceAll(StringDecoder.decode(new byte[]{}), "");

		String method = StringDecoder.decode(new byte[]{});
		Map<String, String> headers = new HashMap<String, String>();
		Map<String, String> queryParams = new HashMap<String, String>();

		if (offset != null)
		{
			resource = resource.replace(StringDecoder.decode(new byte[]{}), ApiClient.longToString(offset));
		}

		// Strips whatever the pattern still matches, which also covers the case where offset was
		// null and nothing was inserted.
		resource = resource.replaceAll(StringDecoder.decode(new byte[]{}), "");

		String xml = api.sendRequest(resource, method, headers, null, queryParams);
		if (xml == null || xml.length() == 0)
		{
			return null;
		}
		else
		{
			try
			{
				StringReader reader = new StringReader(xml);
				InputSource is = new InputSource(reader);

				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				// The JAXP secure-processing feature makes the parser enforce its processing
				// limits on the server reply.
				dbFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
				Document doc = dBuilder.parse(is);
				Element root = doc.getDocumentElement();
				List<UsageRecord> records = null;
				if (root != null)
				{
					records = parseRecords(root);
				}
				else
				{
					records = new ArrayList<UsageRecord>();
				}

				return records;
			}
			catch (Exception de)
			{
				// Any parse failure, including NumberFormatException from the field parsers,
				// becomes ApiException code 1006, which carries the raw XML.
				throw new ApiException(1006, new String[]
				{xml}, StringDecoder.decode(new byte[]{}) + de.getMessage(), de);
			}
		}
	}

	/**
	 * Same request and parse pattern as fetchUsageRecords, but returns a single AccountInfo, or
	 * null when the reply is empty or has no root.
	 */
	private AccountInfo fetchAccount(Long offset) throws Exception
	{
		ApiClient api = ApiClient.create(new HmacRequestSigner(this.serverUrl, this.apiUser), this.apiSecret, false);

		String resource = StringDecoder.decode(new byte[]{});
		resource = resource
			.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
			.replaceAll(StringDecoder.decode(new byte[]{}), "");

		String method = StringDecoder.decode(new byte[]{});
		Map<String, String> headers = new HashMap<String, String>();
		Map<String, String> queryParams = new HashMap<String, String>();

		if (offset != null)
		{
			resource = resource.replace(StringDecoder.decode(new byte[]{}), ApiClient.longToString(offset));
		}

		resource = resource.replaceAll(StringDecoder.decode(new byte[]{}), "");

		String xml = api.sendRequest(resource, method, headers, null, queryParams);
		if (xml == null || xml.length() == 0)
		{
			return null;
		}
		else
		{
			try
			{
				StringReader reader = new StringReader(xml);
				InputSource is = new InputSource(reader);

				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				dbFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
				Document doc = dBuilder.parse(is);
				Element root = doc.getDocumentElement();
				AccountInfo info = null;
				if (root != null)
				{
					info = parseAccount(root);
				}

				return info;
			}
			catch (Exception de)
			{
				throw new ApiException(1006, new String[]
				{xml}, StringDecoder.decode(new byte[]{}) + de.getMessage(), de);
			}
		}
	}

	/**
	 * The name and type parameters receive the licensee and the license key. The country code
	 * comes from the first matching prefix of the lowercased licensee, falling back to
	 * countryCode; then the code, name and key are substituted into the path. One SubscriptionInfo
	 * is produced per root child in document order, and callers use only the first.
	 */
	private List<SubscriptionInfo> queryLicenseData(String name, String type) throws Exception
	{
		ApiClient api = ApiClient.create(new HmacRequestSigner(this.serverUrl, this.apiUser), this.apiSecret, false);

		String resource = StringDecoder.decode(new byte[]{});
		resource = resource
			.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
			.replaceAll(StringDecoder.decode(new byte[]{}), "");

		String method = StringDecoder.decode(new byte[]{});
		Map<String, String> headers = new HashMap<String, String>();
		Map<String, String> queryParams = new HashMap<String, String>();
		String ccode = this.countryCode;
		// The lowercased copy is used only for the prefix tests; the name as given is what goes
		// into the request at the substitution below.
		String licensee = name.toLowerCase();
		if (licensee.startsWith(StringDecoder.decode(new byte[]{})))
		{
			ccode = StringDecoder.decode(new byte[]{});
		}
		else if (licensee.startsWith(StringDecoder.decode(new byte[]{})))
		{
			ccode = StringDecoder.decode(new byte[]{});
		}
		else if (licensee.startsWith(StringDecoder.decode(new byte[]{})))
		{
			ccode = StringDecoder.decode(new byte[]{});
		}
		else if (licensee.startsWith(StringDecoder.decode(new byte[]{})))
		{
			ccode = StringDecoder.decode(new byte[]{});
		}

		// orEmpty is applied to the code, name and key alike, so a null ccode or argument still
		// reaches replace as a string.
		resource = resource.replace(StringDecoder.decode(new byte[]{}), ApiClient.orEmpty(ccode));
		resource = resource.replace(StringDecoder.decode(new byte[]{}), ApiClient.orEmpty(name));
		resource = resource.replace(StringDecoder.decode(new byte[]{}), ApiClient.orEmpty(type));
		resource = resource.replaceAll(StringDecoder.decode(new byte[]{}), "");

		String xml = api.sendRequest(resource, method, headers, null, queryParams);
		if (xml == null || xml.length() == 0)
		{
			return null;
		}
		else
		{
			try
			{
				StringReader reader = new StringReader(xml);
				InputSource is = new InputSource(reader);

				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				dbFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
				Document doc = dBuilder.parse(is);
				Element root = doc.getDocumentElement();
				List<SubscriptionInfo> records = new ArrayList<SubscriptionInfo>();
				if (root != null)
				{
					NodeList nodeList = root.getChildNodes();
					for (int i = 0; i < nodeList.getLength(); i++)
					{
						Node child = nodeList.item(i);
						records.add(parseSubscription(child));
					}
				}

				return records;
			}
			catch (Exception de)
			{
				throw new ApiException(1006, new String[]
				{xml}, StringDecoder.decode(new byte[]{}) + de.getMessage(), de);
			}
		}
	}

	/**
	 * Reports usage taken from UsageTracker. If the server no longer licenses the key, the shared
	 * instance is reset and the method returns at once, so the taken values are not added back.
	 * Any run that reaches the end of the try block clears the grace timestamp, even if nothing
	 * was submitted.
	 */
	void deductUsage()
	{
		if (licensee != null && licenseKey != null)
		{
			double amount = UsageTracker.getInstance().takeAmount();
			long count = UsageTracker.getInstance().takeCount();

			// Nothing to report; no request is made and the counters are left alone.
			if (amount == 0 && count == 0)
			{
				return;
			}

			// stays true until the usage has been submitted; the taken amounts are then restored
			boolean reportFault = true;
			boolean requestFailed = false;
			boolean clearState = false;

			try
			{
				List<SubscriptionInfo> info = queryLicenseData(licensee, licenseKey);
				if (!isLicensedResult(info))
				{
					instance = new LicenseManager();
					return;
				}

				// Every link must exist: first subscription, its first item and that item's
				// product. Otherwise nothing is sent, reportFault stays true so the values are
				// restored, and requestFailed stays false so the retry counters reset.
				if (info != null && info.size() > 0 && info.get(0).getItems() != null && info.get(0).getItems().size() > 0 && info.get(0).getItems().get(0).getProduct() != null)
				{
					FolderEntry2 product = info.get(0).getItems().get(0).getProduct();
					// The account listing is searched for the entry with the same size value; if
					// one matches, its feature list replaces the subscription's product features.
					AccountInfo account = fetchAccount(product.getOffset());
					if (account != null)
					{
						for (FolderEntry2 resolved : account.getEntries())
						{
							if (resolved.getSize().longValue() == product.getSize().longValue())
							{
								product = resolved;
								break;
							}
						}
					}

					List<ProductFeature> features = new ArrayList<ProductFeature>();
					// A feature is kept only for a measure that has something to report: the
					// amount feature when amount > 0 and the count feature when count > 0.
					for (ProductFeature feature : product.getItems())
					{
						if (amount > 0 && feature.getName().equals(StringDecoder.decode(new byte[]{})))
						{
							features.add(feature);
						}
						else if (count > 0 && feature.getName().equals(StringDecoder.decode(new byte[]{})))
						{
							features.add(feature);
						}
					}

					if (features != null && features.size() > 0)
					{
						if (amount > 0 || count > 0)
						{
							List<UsageRecord> records = new ArrayList<UsageRecord>();
							for (ProductFeature f : features)
							{
								if (f.getName().equals(StringDecoder.decode(new byte[]{})))
								{
									UsageRecord item = new UsageRecord();
									item.setFeatureId(f.getId());
									item.setValue(amount);
									item.setSubscriptionId(info.get(0).getId());
									item.setEnabled(true);

									records.add(item);
								}
								else if (f.getName().equals(StringDecoder.decode(new byte[]{})))
								{
									UsageRecord item = new UsageRecord();
									item.setFeatureId(f.getId());
									// The count is sent as a double, so 12 becomes 12.0.
									item.setValue(Double.valueOf(Long.valueOf(count).doubleValue()));
									item.setSubscriptionId(info.get(0).getId());
									item.setEnabled(true);

									records.add(item);
								}
							}

							try
							{
								// Only a successful submit clears reportFault. A failure sets
								// requestFailed, but because it is caught here clearState is still
								// set below.
								submitUsage(info.get(0).getId(), records);
								reportFault = false;
							}
							catch (Exception fake)
							{
								requestFailed = true;
							}
						}
					}
				}

				clearState = true;
			}
			catch (ApiException z)
			{
				// A 500 within a day of the first one is not counted as a failed request, though
				// reportFault still restores the values. Any other status, or any other exception,
				// always counts.
				if (z.getStatusCode() == 500)
				{
					boolean isDelayExpired = false;

					UsageTracker.getInstance().nextCheckLock.lock();
					try
					{
						if (UsageTracker.getInstance().nextCheck == -1)
						{
							UsageTracker.getInstance().nextCheck = System.currentTimeMillis();
						}

						isDelayExpired = System.currentTimeMillis() - UsageTracker.getInstance().nextCheck > ONE_DAY_MILLIS;
					}
					finally
					{
						UsageTracker.getInstance().nextCheckLock.unlock();
					}

					if (isDelayExpired)
					{
						requestFailed = true;
					}
				}
				else
				{
					requestFailed = true;
				}
			}
			catch (Exception e)
			{
				requestFailed = true;
			}

			// Adding the taken amount and count back lets the next deductUsage call resend them.
			if (reportFault)
			{
				UsageTracker.getInstance().addAmountAndFlush(amount, false);
				UsageTracker.getInstance().addCountAndFlush(count, false);
			}

			// The instance is reset only when both conditions hold: more than a day has passed
			// since the first failure, and more than 10 calls have failed. Example: one failure
			// per hour reaches count 25 after 25 hours, so it resets; 11 failures within one hour
			// do not.
			if (requestFailed)
			{
				UsageTracker.getInstance().flushStateLock.lock();
				try
				{
					if (UsageTracker.getInstance().startTime == -1)
					{
						UsageTracker.getInstance().startTime = System.currentTimeMillis();
					}

					UsageTracker.getInstance().flushState++;

					if (System.currentTimeMillis() - UsageTracker.getInstance().startTime > RETRY_PERIOD_MILIS && UsageTracker.getInstance().flushState > MAX_RETRIES)
					{
						instance = new LicenseManager();
					}
				}
				finally
				{
					UsageTracker.getInstance().flushStateLock.unlock();
				}
			}
			else
			{
				// Any call that does not set requestFailed restarts the retry window.
				UsageTracker.getInstance().flushStateLock.lock();
				try
				{
					UsageTracker.getInstance().startTime = -1;
					UsageTracker.getInstance().flushState = 0;
				}
				finally
				{
					UsageTracker.getInstance().flushStateLock.unlock();
				}
			}

			// Reached only when the try block ran to its end, so a server error keeps the grace
			// timestamp running.
			if (clearState)
			{
				UsageTracker.getInstance().nextCheckLock.lock();
				try
				{
					UsageTracker.getInstance().nextCheck = -1;
				}
				finally
				{
					UsageTracker.getInstance().nextCheckLock.unlock();
				}
			}
		}
	}

	/**
	 * The offset is the subscription id and is always substituted, unlike in the fetch methods.
	 * The reply is ignored; only an exception from sendRequest signals failure.
	 */
	private void submitUsage(Long offset, List<UsageRecord> usages) throws Exception
	{
		ApiClient api = ApiClient.create(new HmacRequestSigner(serverUrl, apiUser), apiSecret, false);
		String resource = StringDecoder.decode(new byte[]{});
		resource = resource
			.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
			.replaceAll(StringDecoder.decode(new byte[]{}), "");

		String method = StringDecoder.decode(new byte[]{});
		Map<String, String> headers = new HashMap<String, String>();
		Map<String, String> queryParams = new HashMap<String, String>();

		resource = resource.replace(StringDecoder.decode(new byte[]{}), ApiClient.longToString(offset));
		resource = resource.replaceAll(StringDecoder.decode(new byte[]{}), "");

		api.sendRequest(resource, method, headers, buildRequestBody(usages), queryParams);
	}

	/**
	 * Walks the subscription node's children. One named child holds the item list, and each of its
	 * children becomes a SubscriptionItem whose product comes from parseProduct. Another named
	 * child gives the name that isLicensedResult tests.
	 */
	private SubscriptionInfo parseSubscription(Node parentNode)
	{
		SubscriptionInfo info = new SubscriptionInfo();
		NodeList childList = parentNode.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++)
		{
			Node child = childList.item(i);
			if (child.getNodeName().equals(StringDecoder.decode(new byte[]{})))
			{
				NodeList childList1 = child.getChildNodes();
				for (int j = 0; j < childList1.getLength(); j++)
				{
					Node child1 = childList1.item(j);
					SubscriptionItem item = new SubscriptionItem();
					info.getItems().add(item);
					NodeList childList2 = child1.getChildNodes();
					for (int k = 0; k < childList2.getLength(); k++)
					{
						Node child2 = childList2.item(k);
						if (child2.getNodeName().equals(""))
						{
							item.setId(Long.parseLong(child2.getTextContent()));
						}
						else if (child2.getNodeName().equals(StringDecoder.decode(new byte[]{})))
						{
							item.setProduct(parseProduct(child2));
						}
					}
				}
			}
			else if (child.getNodeName().equals(""))
			{
				info.setId(Long.parseLong(child.getTextContent()));
			}
			else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{})))
			{
				info.setName(child.getTextContent());
			}
		}

		return info;
	}

	/**
	 * Each child of the matching list element becomes a FolderEntry2 through parseProduct;
	 * deductUsage searches these entries by size.
	 */
	private AccountInfo parseAccount(Node parentNode)
	{
		AccountInfo info = new AccountInfo();
		NodeList childList = parentNode.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++)
		{
			Node child = childList.item(i);
			if (child.getNodeName().equals(""))
			{
				info.setId(Long.parseLong(child.getTextContent()));
			}
			else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{})))
			{
				info.setName(child.getTextContent());
			}
			else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{})))
			{
				NodeList childList2 = child.getChildNodes();
				for (int j = 0; j < childList2.getLength(); j++)
				{
					Node child2 = childList2.item(j);
					info.getEntries().add(parseProduct(child2));
				}
			}
		}

		return info;
	}

	/**
	 * Fills the entry's name, offset and features. Each child of the feature list element becomes
	 * a ProductFeature whose name deductUsage matches. Non-numeric text in a numeric field throws
	 * NumberFormatException, which the fetch methods wrap.
	 */
	private FolderEntry2 parseProduct(Node parentNode)
	{
		FolderEntry2 entry = new FolderEntry2();
		NodeList childList = parentNode.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++)
		{
			Node child = childList.item(i);
			if (child.getNodeName().equals(""))
			{
				entry.setSize(Long.parseLong(child.getTextContent()));
			}
			else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{})))
			{
				entry.setName(child.getTextContent());
			}
			else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{})))
			{
				entry.setOffset(Long.parseLong(child.getTextContent()));
			}
			else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{})))
			{
				NodeList childList2 = child.getChildNodes();
				for (int j = 0; j < childList2.getLength(); j++)
				{
					Node child2 = childList2.item(j);
					ProductFeature item = new ProductFeature();
					entry.getItems().add(item);
					NodeList childList3 = child2.getChildNodes();
					for (int k = 0; k < childList3.getLength(); k++)
					{
						Node child3 = childList3.item(k);
						if (child3.getNodeName().equals(""))
						{
							item.setId(Long.parseLong(child3.getTextContent()));
						}
						else if (child3.getNodeName().equals(StringDecoder.decode(new byte[]{})))
						{
							item.setName(child3.getTextContent());
						}
					}
				}
			}
		}

		return entry;
	}

	/**
	 * Every root child becomes a UsageRecord, even one with no matching fields. Children with
	 * other names are ignored, and Boolean.parseBoolean yields false for any text but "true",
	 * ignoring case.
	 */
	private List<UsageRecord> parseRecords(Node parentNode)
	{
		List<UsageRecord> records = new ArrayList<UsageRecord>();
		NodeList childList = parentNode.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++)
		{
			Node child = childList.item(i);
			UsageRecord item = new UsageRecord();
			records.add(item);
			NodeList childList2 = child.getChildNodes();
			for (int j = 0; j < childList2.getLength(); j++)
			{
				Node child2 = childList2.item(j);
				if (child2.getNodeName().equals(StringDecoder.decode(new byte[]{})))
				{
					item.setSubscriptionId(Long.parseLong(child2.getTextContent()));
				}
				else if (child2.getNodeName().equals(StringDecoder.decode(new byte[]{})))
				{
					item.setFeatureId(Long.parseLong(child2.getTextContent()));
				}
				else if (child2.getNodeName().equals(StringDecoder.decode(new byte[]{})))
				{
					item.setValue(Double.parseDouble(child2.getTextContent()));
				}
				else if (child2.getNodeName().equals(StringDecoder.decode(new byte[]{})))
				{
					item.setDescription(child2.getTextContent());
				}
				else if (child2.getNodeName().equals(StringDecoder.decode(new byte[]{})))
				{
					item.setType(child2.getTextContent());
				}
				else if (child2.getNodeName().equals(StringDecoder.decode(new byte[]{})))
				{
					item.setName(child2.getTextContent());
				}
				else if (child2.getNodeName().equals(StringDecoder.decode(new byte[]{})))
				{
					item.setEnabled(Boolean.parseBoolean(child2.getTextContent()));
				}
			}
		}

		return records;
	}

	/**
	 * Type, name and description are appended only when non-null. Enabled, feature id and
	 * subscription id always go through String.valueOf, so a null id is written as the text
	 * "null". A null value is replaced by a fixed decoded fragment.
	 */
	private String buildRequestBody(List<UsageRecord> records)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(StringDecoder.decode(new byte[]{}));
		builder.append(StringDecoder.decode(new byte[]{}));
		for (UsageRecord record : records)
		{
			builder.append(StringDecoder.decode(new byte[]{}));
			if (record.getType() != null)
				builder.append(StringDecoder.decode(new byte[]{}) + record.getType() + StringDecoder.decode(new byte[]{}));
			builder.append(StringDecoder.decode(new byte[]{}) + String.valueOf(record.getEnabled()) + StringDecoder.decode(new byte[]{}));
			if (record.getName() != null)
				builder.append(StringDecoder.decode(new byte[]{}) + record.getName() + StringDecoder.decode(new byte[]{}));
			builder.append(StringDecoder.decode(new byte[]{}) + String.valueOf(record.getFeatureId()) + StringDecoder.decode(new byte[]{}));
			builder.append(StringDecoder.decode(new byte[]{}) + (record.getValue() == null ? StringDecoder.decode(new byte[]{}) : String.format(Locale.US, "", record.getValue())) + StringDecoder.decode(new byte[]{}));
			builder.append(StringDecoder.decode(new byte[]{}) + String.valueOf(record.getSubscriptionId()) + StringDecoder.decode(new byte[]{}));
			if (record.getDescription() != null)
				builder.append(StringDecoder.decode(new byte[]{}) + record.getDescription() + StringDecoder.decode(new byte[]{}));
			builder.append(StringDecoder.decode(new byte[]{}));
			builder.append(StringDecoder.decode(new byte[]{}));
		}
		builder.append(StringDecoder.decode(new byte[]{}));

		return builder.toString();
	}

}
