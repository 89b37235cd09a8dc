/*
 * Gates access on a remote account check and reports metered usage back to the same service.
 * validate sends the caller's credentials, accepts them when the first returned entry's
 * description contains a recognised marker, and then publishes this object as the shared static
 * instance that isActive and getStatusCode read. reportUsage drains the amount and count held by
 * UsageTracker, posts them against the account's plan details, and re-adds them when the post does
 * not go through. Both paths allow HTTP 500 failures for one day, timed through
 * UsageTracker.lastEventTime under flushLock. Repeated failed reports timed under eventLock can
 * replace the instance with a fresh, inactive one.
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

class LicenseGate
{
	/**
	 * Shared gate that the static queries read. validate replaces it with an accepted object, and
	 * reportUsage replaces it with a new unvalidated one when the account is rejected or failures
	 * pile up.
	 */
	static LicenseGate instance = new LicenseGate();

	static LicenseGate getInstance()
	{
		return instance;
	}

	/**
	 * Field initializers run before this body, so the values assigned here override them.
	 * fallbackUrl is reassigned only when testFlag is set; otherwise it keeps its initializer
	 * value.
	 */
	public LicenseGate()
	{
		if (VersionInfo.debugFlag)
		{
			this.keyId = ResourceStringDecoder.decode(new byte[] {});
			this.secret = ResourceStringDecoder.decode(new byte[] {});
			this.baseUrl = ResourceStringDecoder.decode(new byte[] {});
		}
		else
		{
			this.keyId = ResourceStringDecoder.decode(new byte[] {});
			this.secret = ResourceStringDecoder.decode(new byte[] {});
			this.baseUrl = ResourceStringDecoder.decode(new byte[] {});
		}
		if (VersionInfo.testFlag)
			this.fallbackUrl = ResourceStringDecoder.decode(new byte[] {});
	}

	/**
	 * 4096 is the starting, inactive mode. Only validate sets 256, and isActive and getStatusCode
	 * test for exactly 256.
	 */
	private int mode = 4096;
	private String keyId = ResourceStringDecoder.decode(new byte[] {});
	private String secret = ResourceStringDecoder.decode(new byte[] {});
	private String baseUrl = ResourceStringDecoder.decode(new byte[] {});
	/**
	 * Default base used by fetchEntries when the account id matches none of its prefixes.
	 */
	private String fallbackUrl = ResourceStringDecoder.decode(new byte[] {});

	/**
	 * Returns true when non-empty credentials pass the remote check, or when the service answers
	 * 500 within a day of the first such failure. Null or empty arguments give false and leave the
	 * failure clock untouched. Any other exception is swallowed and also gives false.
	 */
	boolean validate(String accountId, String apiKey)
	{
		boolean result = false;
		boolean completed = false;

		try
		{
			if (accountId != null && apiKey != null && accountId.length() != 0 && apiKey.length() != 0)
			{
				// Null when the service sends an empty body; isValidResponse treats null as a
				// rejection.
				List<AccountEntry> list = fetchEntries(accountId, apiKey);
				result = isValidResponse(list);

				if (result)
				{
					this.accountId = accountId;
					this.apiKey = apiKey;
					this.mode = 256;
					// From here every static caller sees this object as active, and reportUsage on
					// it uses the credentials stored just above.
					instance = this;
				}
				// Set only when the call returned normally, accepted or not, so the failure clock
				// below is cleared in both cases.
				completed = true;
			}
		}
		catch (ServiceCallException e)
		{
			// A server error is tolerated for one day after the first failure
			if (e.getLine() == 500)
			{
				// lastEventTime of -1 means no failure is outstanding, so the first 500 stamps the
				// current time and later ones measure from it. For example, a first 500 at time t
				// and another at t plus 25 hours give a diff above 86,400,000, so the second one
				// is refused.
				boolean timeExceeded = false;
				// flushLock guards lastEventTime, which reportUsage also reads and resets.
				UsageTracker.getInstance().flushLock.lock();
				try
				{
					if (UsageTracker.getInstance().lastEventTime == -1)
						UsageTracker.getInstance().lastEventTime = System.currentTimeMillis();
					long diff = System.currentTimeMillis() - UsageTracker.getInstance().lastEventTime;
					if (diff > oneDayMillis)
						timeExceeded = true;
				}
				finally
				{
					UsageTracker.getInstance().flushLock.unlock();
				}
				// Inside the window the credentials are accepted just as on success, although the
				// service confirmed nothing.
				if (!timeExceeded)
				{
					this.accountId = accountId;
					this.apiKey = apiKey;
					this.mode = 256;
					instance = this;

					result = true;
				}
			}
		}
		catch (Exception e)
		{
		}
		// Clearing the stamp makes the next 500 start a fresh one-day window.
		if (completed)
		{
			UsageTracker.getInstance().flushLock.lock();
			try
			{
				UsageTracker.getInstance().lastEventTime = -1;
			}
			finally
			{
				UsageTracker.getInstance().flushLock.unlock();
			}
		}
		return result;
	}

	/**
	 * Looks only at the first entry's description, lowercased, and accepts when it contains any of
	 * three decoded markers. A null or empty list, or a null description, gives false.
	 */
	private boolean isValidResponse(List<AccountEntry> responseList)
	{
		boolean result = false;
		if (responseList != null && responseList.size() > 0)
		{
			String description = responseList.get(0).getDescription();
			if (description != null)
			{
				String descriptionLower = description.toLowerCase();
				if (descriptionLower.indexOf(ResourceStringDecoder.decode(new byte[] {})) != -1 || descriptionLower.indexOf(ResourceStringDecoder.decode(new byte[] {})) != -1 || descriptionLower.indexOf(ResourceStringDecoder.decode(new byte[] {})) != -1)
					result = true;
			}
		}
		return result;
	}

	/**
	 * Every fetch method parses responses through a factory built here. It enables secure
	 * processing, sets four more decoded features, disables XInclude and does not expand entity
	 * references.
	 */
	private DocumentBuilderFactory createDocumentBuilderFactory() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature(javax.xml.XMLConstants.FEATURE_SECURE_PROCESSING, true);
		factory.setFeature(ResourceStringDecoder.decode(new byte[] {}), true);
		factory.setFeature(ResourceStringDecoder.decode(new byte[] {}), false);
		factory.setFeature(ResourceStringDecoder.decode(new byte[] {}), false);
		factory.setFeature(ResourceStringDecoder.decode(new byte[] {}), false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * Builds the endpoint by substituting decoded placeholders into a decoded template, picks a
	 * base by account-id prefix, sends the request and parses the reply as XML. It returns null
	 * for an empty reply. Every child node of the root, whitespace text nodes included, becomes
	 * one entry.
	 */
	private List<AccountEntry> fetchEntries(String accountId, String apiKey) throws Exception
	{
		ServiceCredentials credentials = new ServiceCredentials(this.keyId, this.secret);
		ServiceClient restClient = ServiceClient.create(credentials, this.baseUrl, false);
		String endpoint = ResourceStringDecoder.decode(new byte[] {});
		// The literal replace fills in a fixed part of the template; replaceAll then strips
		// whatever its regular-expression pattern matches.
		endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		endpoint = endpoint.replaceAll(ResourceStringDecoder.decode(new byte[] {}), "");
		String method = ResourceStringDecoder.decode(new byte[] {});
		HashMap<String, String> headers = new HashMap<>();
		HashMap<String, String> responseHeaders = new HashMap<>();
		String baseUrl = this.fallbackUrl;
		String accountIdLower = accountId.toLowerCase();
		// The account id is lowercased first, so the prefixes match without regard to case. The
		// first matching prefix wins, and with no match the base stays fallbackUrl.
		if (accountIdLower.startsWith(ResourceStringDecoder.decode(new byte[] {})))
			baseUrl = ResourceStringDecoder.decode(new byte[] {});
		else if (accountIdLower.startsWith(ResourceStringDecoder.decode(new byte[] {})))
			baseUrl = ResourceStringDecoder.decode(new byte[] {});
		else if (accountIdLower.startsWith(ResourceStringDecoder.decode(new byte[] {})))
			baseUrl = ResourceStringDecoder.decode(new byte[] {});
		else if (accountIdLower.startsWith(ResourceStringDecoder.decode(new byte[] {})))
			baseUrl = ResourceStringDecoder.decode(new byte[] {});
		endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ServiceClient.orEmpty(baseUrl));
		endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ServiceClient.orEmpty(accountId));
		endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ServiceClient.orEmpty(apiKey));
		endpoint = endpoint.replaceAll(ResourceStringDecoder.decode(new byte[] {}), "");
		// The request carries no extra headers and no body; responseHeaders is filled by the
		// client but not read afterwards.
		String json = restClient.send(endpoint, method, headers, null, responseHeaders);
		List<AccountEntry> result = null;
		if (json != null && json.length() != 0)
		{
			try
			{
				StringReader sr = new StringReader(json);
				InputSource is = new InputSource(sr);
				DocumentBuilder db = createDocumentBuilderFactory().newDocumentBuilder();
				Document document = db.parse(is);
				Node root = document.getDocumentElement();
				result = new ArrayList<>();
				if (root != null)
				{
					NodeList children = root.getChildNodes();
					for (int i = 0; i < children.getLength(); i++)
					{
						Node node = children.item(i);
						result.add(parseEntry(node));
					}
				}
			}
			catch (Exception e)
			{
				// Wraps any parse failure, including a NumberFormatException from parseEntry, and
				// keeps the raw reply in the argument array.
				throw new ServiceCallException(1006, new String[]{ json }, ResourceStringDecoder.decode(new byte[] {}) + e.getMessage(), e);
			}
		}
		return result;
	}

	/**
	 * 1 when the shared instance has been accepted (mode 256), otherwise 0, including when
	 * instance is null.
	 */
	static int getStatusCode()
	{
		boolean trial = !(instance != null && instance.mode == 256);
		return trial ? 0 : 1;
	}

	static boolean isActive()
	{
		return instance != null && instance.mode == 256;
	}

	/**
	 * Works only after validate has stored credentials; otherwise it throws. It fetches the
	 * entries and then the usage of the first entry's id, and returns the value of the first
	 * record whose detail name matches a decoded name. The result is 0 when no record matches or
	 * the usage list is empty or null. It throws when no entries come back.
	 */
	double readUsedAmount() throws Exception
	{
		if (this.accountId != null && this.apiKey != null)
		{
			double result = 0;
			try
			{
				List<AccountEntry> list = fetchEntries(this.accountId, this.apiKey);
				if (list != null && list.size() > 0)
				{
					List<UsageRecord> usageList = fetchUsage(list.get(0).getId());
					if (usageList != null && usageList.size() > 0)
					{
						for (UsageRecord usage : usageList)
						{
							if (usage.getDetailName().equals(ResourceStringDecoder.decode(new byte[] {})))
							{
								result = usage.getValue();
								break;
							}
						}
					}
					return result;
				}
				else
					throw new Exception(ResourceStringDecoder.decode(new byte[] {}));
			}
			catch (Exception ex)
			{
				throw ex;
			}
		}
		else
			throw new Exception(ResourceStringDecoder.decode(new byte[] {}));
	}

	/**
	 * Same sequence as readUsedAmount but matches a different decoded detail name, so a different
	 * usage value is returned, again 0.0 when none matches.
	 */
	double readRemainingAmount() throws Exception
	{
		if (this.accountId != null && this.apiKey != null)
		{
			double result = 0.0;
			try
			{
				List<AccountEntry> list = fetchEntries(this.accountId, this.apiKey);
				if (list != null && list.size() > 0)
				{
					List<UsageRecord> usageList = fetchUsage(list.get(0).getId());
					if (usageList != null && usageList.size() > 0)
					{
						for (UsageRecord usage : usageList)
						{
							if (usage.getDetailName().equals(ResourceStringDecoder.decode(new byte[] {})))
							{
								result = usage.getValue();
								break;
							}
						}
					}
					return result;
				}
				else
					throw new Exception(ResourceStringDecoder.decode(new byte[] {}));
			}
			catch (Exception ex)
			{
				throw ex;
			}
		}
		else
			throw new Exception(ResourceStringDecoder.decode(new byte[] {}));
	}

	/**
	 * The id placeholder is filled only when userId is non-null. The method returns null for an
	 * empty reply and an empty list when the document has no root element.
	 */
	private List<UsageRecord> fetchUsage(Long userId) throws Exception
	{
		ServiceCredentials credentials = new ServiceCredentials(this.keyId, this.secret);
		ServiceClient restClient = ServiceClient.create(credentials, this.baseUrl, false);

		String endpoint = ResourceStringDecoder.decode(new byte[] {});
		endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		endpoint = endpoint.replaceAll(ResourceStringDecoder.decode(new byte[] {}), "");
		String method = ResourceStringDecoder.decode(new byte[] {});
		HashMap<String, String> headers = new HashMap<>();
		HashMap<String, String> responseHeaders = new HashMap<>();

		if (userId != null)
			endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ServiceClient.longToString(userId));

		endpoint = endpoint.replaceAll(ResourceStringDecoder.decode(new byte[] {}), "");
		String json = restClient.send(endpoint, method, headers, null, responseHeaders);
		List<UsageRecord> result = null;

		if (json != null && json.length() != 0)
		{
			try
			{
				StringReader sr = new StringReader(json);
				InputSource is = new InputSource(sr);
				DocumentBuilder db = createDocumentBuilderFactory().newDocumentBuilder();
				Document document = db.parse(is);
				Element root = document.getDocumentElement();
				if (root != null)
					result = parseUsage(root);
				else
					result = new ArrayList<UsageRecord>();
			}
			catch (Exception ex)
			{
				throw new ServiceCallException(1006, new String[]{ json }, ResourceStringDecoder.decode(new byte[] {}) + ex.getMessage(), ex);
			}
		}
		return result;
	}

	/**
	 * Returns null for an empty reply or when the parsed document has no root element.
	 */
	private Plan fetchPlan(Long planId) throws Exception
	{
		ServiceCredentials credentials = new ServiceCredentials(this.keyId, this.secret);
		ServiceClient restClient = ServiceClient.create(credentials, this.baseUrl, false);

		String endpoint = ResourceStringDecoder.decode(new byte[] {});
		endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		endpoint = endpoint.replaceAll(ResourceStringDecoder.decode(new byte[] {}), "");
		String method = ResourceStringDecoder.decode(new byte[] {});
		HashMap<String, String> headers = new HashMap<>();
		HashMap<String, String> responseHeaders = new HashMap<>();

		if (planId != null)
			endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ServiceClient.longToString(planId));

		endpoint = endpoint.replaceAll(ResourceStringDecoder.decode(new byte[] {}), "");
		String json = restClient.send(endpoint, method, headers, null, responseHeaders);
		Plan result = null;

		if (json != null && json.length() != 0)
		{
			try
			{
				StringReader sr = new StringReader(json);
				InputSource is = new InputSource(sr);
				DocumentBuilder db = createDocumentBuilderFactory().newDocumentBuilder();
				Document document = db.parse(is);
				Element root = document.getDocumentElement();
				if (root != null)
					result = parsePlan(root);
			}
			catch (Exception ex)
			{
				throw new ServiceCallException(1006, new String[]{ json }, ResourceStringDecoder.decode(new byte[] {}) + ex.getMessage(), ex);
			}
		}
		return result;
	}

	/**
	 * Does nothing until validate has stored credentials, and nothing when both drained counters
	 * are zero.
	 */
	void reportUsage()
	{
		if (this.accountId != null && this.apiKey != null)
		{
			double amount = UsageTracker.getInstance().takeAmount();
			long count = UsageTracker.getInstance().takeCount();
			if (amount != 0 || count != 0)
			{
				// restore starts true, so every path except a successful submit re-adds the
				// drained values to UsageTracker. trackEvent marks a failed report, and resetFlush
				// marks that the service answered.
				boolean restore = true;
				boolean trackEvent = false;
				boolean resetFlush = false;
				try
				{
					List<AccountEntry> list = fetchEntries(this.accountId, this.apiKey);
					// When the account is no longer accepted, the shared gate becomes a fresh
					// inactive object. The early return skips the re-adding below, so the drained
					// values are not put back.
					if (!isValidResponse(list))
					{
						instance = new LicenseGate();
						return;
					}
					if (list != null && list.size() > 0)
					{
						if (list.get(0).getPackages() != null && list.get(0).getPackages().size() > 0)
						{
							if (list.get(0).getPackages().get(0).getPlanItem() != null)
							{
								// The package's plan item may come back without its details. When
								// the full plan is available, it is swapped for the plan's item
								// with the same id, compared as long values.
								PlanItem localPlanItem = list.get(0).getPackages().get(0).getPlanItem();
								Plan tempPlan = fetchPlan(localPlanItem.getPlanId());
								if (tempPlan != null)
								{
									for (PlanItem item : tempPlan.getItems())
									{
										if (item.getId().longValue() == localPlanItem.getId().longValue())
										{
											localPlanItem = item;
											break;
										}
									}
								}
								// A detail is sent only if its name matches the counter that is
								// positive. For example, with amount 2.5 and count 0, only the
								// amount-named detail is kept.
								List<PlanDetail> detailsToSend = new ArrayList<>();
								for (PlanDetail item : localPlanItem.getDetails())
								{
									if (amount > 0 && item.getName().equals(ResourceStringDecoder.decode(new byte[] {})))
										detailsToSend.add(item);
									else if (count > 0 && item.getName().equals(ResourceStringDecoder.decode(new byte[] {})))
										detailsToSend.add(item);
								}
								if (detailsToSend != null && detailsToSend.size() > 0 && (amount > 0 || count > 0))
								{
									List<UsageRecord> usageList = new ArrayList<>();
									for (PlanDetail item : detailsToSend)
									{
										if (item.getName().equals(ResourceStringDecoder.decode(new byte[] {})))
										{
											UsageRecord usage = new UsageRecord();
											usage.setDetailId(item.getId());
											usage.setValue(amount);
											usage.setUserId(list.get(0).getId());
											usage.setActive(true);
											usageList.add(usage);
										}
										else if (item.getName().equals(ResourceStringDecoder.decode(new byte[] {})))
										{
											UsageRecord usage = new UsageRecord();
											usage.setDetailId(item.getId());
											usage.setValue((double) count);
											usage.setUserId(list.get(0).getId());
											usage.setActive(true);
											usageList.add(usage);
										}
									}
									try
									{
										// Only a completed submit keeps the drained values from
										// being restored. A failure here is caught locally, so
										// resetFlush is still set below.
										submitUsage(list.get(0).getId(), usageList);
										restore = false;
									}
									catch (Exception e)
									{
										trackEvent = true;
									}
								}
							}
						}
					}
					// Also reached when the entry has no package or plan item. Nothing is sent
					// then, so restore stays true and the counters are re-added.
					resetFlush = true;
				}
				catch (ServiceCallException e)
				{
					// A 500 inside the one-day window sets neither flag, so usage is simply
					// restored and the failed-event counters below are cleared. After the window
					// it counts as a failed event.
					if (e.getLine() == 500)
					{
						boolean timeExceeded = false;
						UsageTracker.getInstance().flushLock.lock();
						try
						{
							if (UsageTracker.getInstance().lastEventTime == -1)
								UsageTracker.getInstance().lastEventTime = System.currentTimeMillis();
							long diff = System.currentTimeMillis() - UsageTracker.getInstance().lastEventTime;
							if (diff > oneDayMillis)
								timeExceeded = true;
						}
						finally
						{
							UsageTracker.getInstance().flushLock.unlock();
						}
						if (timeExceeded)
							trackEvent = true;
					}
					else
						trackEvent = true;
				}
				catch (Exception e)
				{
					trackEvent = true;
				}

				if (restore)
				{
					UsageTracker.getInstance().addAmount(amount, false);
					UsageTracker.getInstance().addCount(count, false);
				}
				// startTime is stamped at the first failed event and pendingEvents counts them.
				// The gate is replaced only when both more than a day has passed and more than
				// maxRetries events have built up. For example, 11 failures over 25 hours reset
				// it, while 50 failures within 2 hours do not.
				if (trackEvent)
				{
					UsageTracker.getInstance().eventLock.lock();
					try
					{
						if (UsageTracker.getInstance().startTime == -1)
							UsageTracker.getInstance().startTime = System.currentTimeMillis();
						UsageTracker.getInstance().pendingEvents++;
						long diff = System.currentTimeMillis() - UsageTracker.getInstance().startTime;
						if (diff > oneDayMillis && UsageTracker.getInstance().pendingEvents > maxRetries)
							instance = new LicenseGate();
					}
					finally
					{
						UsageTracker.getInstance().eventLock.unlock();
					}
				}
				else
				{
					// Any run that is not marked as failed clears the failed-event window.
					UsageTracker.getInstance().eventLock.lock();
					try
					{
						UsageTracker.getInstance().startTime = -1;
						UsageTracker.getInstance().pendingEvents = 0;
					}
					finally
					{
						UsageTracker.getInstance().eventLock.unlock();
					}
				}
				// The service answered without a thrown error, so the 500 grace clock used by
				// validate restarts.
				if (resetFlush)
				{
					UsageTracker.getInstance().flushLock.lock();
					try
					{
						UsageTracker.getInstance().lastEventTime = -1;
					}
					finally
					{
						UsageTracker.getInstance().flushLock.unlock();
					}
				}
			}
		}
	}

	/**
	 * Posts the records built by buildQuery to the decoded endpoint for userId. The reply is
	 * ignored, and any exception propagates to reportUsage.
	 */
	private void submitUsage(Long userId, List<UsageRecord> usage) throws Exception
	{
		ServiceCredentials credentials = new ServiceCredentials(this.keyId, this.secret);
		ServiceClient restClient = ServiceClient.create(credentials, this.baseUrl, false);

		String endpoint = ResourceStringDecoder.decode(new byte[] {});
		endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		endpoint = endpoint.replaceAll(ResourceStringDecoder.decode(new byte[] {}), "");
		String method = ResourceStringDecoder.decode(new byte[] {});
		HashMap<String, String> headers = new HashMap<>();
		HashMap<String, String> responseHeaders = new HashMap<>();

		endpoint = endpoint.replace(ResourceStringDecoder.decode(new byte[] {}), ServiceClient.longToString(userId));
		endpoint = endpoint.replaceAll(ResourceStringDecoder.decode(new byte[] {}), "");
		String json = buildQuery(usage);
		restClient.send(endpoint, method, headers, json, responseHeaders);
	}

	/**
	 * A child matching the decoded container name holds packages. Each of its child nodes becomes
	 * a UserPackage, added before its fields are read, so whitespace nodes yield empty packages. A
	 * number field that does not parse throws NumberFormatException, which fetchEntries wraps.
	 */
	private AccountEntry parseEntry(Node node)
	{
		AccountEntry result = new AccountEntry();

		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			if (child.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
			{
				NodeList subChildren = child.getChildNodes();
				for (int j = 0; j < subChildren.getLength(); j++)
				{
					Node subChild = subChildren.item(j);
					UserPackage userPackageData = new UserPackage();
					result.getPackages().add(userPackageData);

					NodeList subPackageChildren = subChild.getChildNodes();
					for (int k = 0; k < subPackageChildren.getLength(); k++)
					{
						Node subPackageChild = subPackageChildren.item(k);
						if (subPackageChild.getNodeName().equals(""))
							userPackageData.setId(Long.parseLong(subPackageChild.getTextContent()));
						else if (subPackageChild.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
							userPackageData.setPlanItem(parsePlanItem(subPackageChild));
					}
				}
			}
			else if (child.getNodeName().equals(""))
				result.setId(Long.parseLong(child.getTextContent()));
			else if (child.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
				result.setDescription(child.getTextContent());
		}
		return result;
	}

	/**
	 * Reads id, name and the item list. Each child node of the item container is passed to
	 * parsePlanItem.
	 */
	private Plan parsePlan(Node node)
	{
		Plan result = new Plan();

		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);

			if (child.getNodeName().equals(""))
				result.setId(Long.parseLong(child.getTextContent()));
			else if (child.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
				result.setName(child.getTextContent());
			else if (child.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
			{
				NodeList subChildren = child.getChildNodes();
				for (int j = 0; j < subChildren.getLength(); j++)
				{
					Node subChild = subChildren.item(j);
					result.getItems().add(parsePlanItem(subChild));
				}
			}
		}
		return result;
	}

	/**
	 * Reads id, name, plan id and details. Each child of the details container becomes a
	 * PlanDetail with whatever id and name its children supply.
	 */
	private PlanItem parsePlanItem(Node node)
	{
		PlanItem result = new PlanItem();

		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);

			if (child.getNodeName().equals(""))
				result.setId(Long.parseLong(child.getTextContent()));
			else if (child.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
				result.setName(child.getTextContent());
			else if (child.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
				result.setPlanId(Long.parseLong(child.getTextContent()));
			else if (child.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
			{
				NodeList subChildren = child.getChildNodes();
				for (int j = 0; j < subChildren.getLength(); j++)
				{
					Node subChild = subChildren.item(j);
					PlanDetail detail = new PlanDetail();
					result.getDetails().add(detail);

					NodeList detailChildren = subChild.getChildNodes();
					for (int k = 0; k < detailChildren.getLength(); k++)
					{
						Node detailChild = detailChildren.item(k);
						if (detailChild.getNodeName().equals(""))
							detail.setId(Long.parseLong(detailChild.getTextContent()));
						else if (detailChild.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
							detail.setName(detailChild.getTextContent());
					}
				}
			}
		}
		return result;
	}

	/**
	 * One record is added per child of the root even when none of its children match a known name,
	 * leaving such records with unset fields.
	 */
	private List<UsageRecord> parseUsage(Node node)
	{
		List<UsageRecord> result = new ArrayList<>();

		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			UsageRecord usage = new UsageRecord();
			result.add(usage);

			NodeList subChildren = child.getChildNodes();
			for (int j = 0; j < subChildren.getLength(); j++)
			{
				Node subChild = subChildren.item(j);

				if (subChild.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
					usage.setUserId(Long.parseLong(subChild.getTextContent()));
				else if (subChild.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
					usage.setDetailId(Long.parseLong(subChild.getTextContent()));
				else if (subChild.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
					usage.setValue(Double.parseDouble(subChild.getTextContent()));
				else if (subChild.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
					usage.setDetailName(subChild.getTextContent());
				else if (subChild.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
					usage.setUnit(subChild.getTextContent());
				else if (subChild.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
					usage.setDescription(subChild.getTextContent());
				else if (subChild.getNodeName().equals(ResourceStringDecoder.decode(new byte[] {})))
					usage.setActive(Boolean.parseBoolean(subChild.getTextContent()));
			}
		}
		return result;
	}

	/**
	 * Concatenates decoded fragments around each record's fields in a fixed order. Unit, detail
	 * name and description are left out when null, and a null value is replaced by a decoded
	 * fragment. Field text is inserted as is.
	 */
	private String buildQuery(List<UsageRecord> usage)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(ResourceStringDecoder.decode(new byte[] {}));
		sb.append(ResourceStringDecoder.decode(new byte[] {}));
		for (UsageRecord item : usage)
		{
			sb.append(ResourceStringDecoder.decode(new byte[] {}));
			if (item.getUnit() != null)
				sb.append(ResourceStringDecoder.decode(new byte[] {}) + item.getUnit() + ResourceStringDecoder.decode(new byte[] {}));
			sb.append(ResourceStringDecoder.decode(new byte[] {}) + String.valueOf(item.getUserId()) + ResourceStringDecoder.decode(new byte[] {}));
			if (item.getDetailName() != null)
				sb.append(ResourceStringDecoder.decode(new byte[] {}) + item.getDetailName() + ResourceStringDecoder.decode(new byte[] {}));
			sb.append(ResourceStringDecoder.decode(new byte[] {}) + String.valueOf(item.getDetailId()) + ResourceStringDecoder.decode(new byte[] {}));
			sb.append(ResourceStringDecoder.decode(new byte[] {}) + (item.getValue() == null ? ResourceStringDecoder.decode(new byte[] {}) : String.format(Locale.US, "", item.getValue())) + ResourceStringDecoder.decode(new byte[] {}));
			sb.append(ResourceStringDecoder.decode(new byte[] {}) + String.valueOf(item.getActive()) + ResourceStringDecoder.decode(new byte[] {}));
			if (item.getDescription() != null)
				sb.append(ResourceStringDecoder.decode(new byte[] {}) + item.getDescription() + ResourceStringDecoder.decode(new byte[] {}));
			sb.append(ResourceStringDecoder.decode(new byte[] {}));
			sb.append(ResourceStringDecoder.decode(new byte[] {}));
		}
		sb.append(ResourceStringDecoder.decode(new byte[] {}));

		return sb.toString();
	}

	/**
	 * Set only when validate accepts the credentials or tolerates a 500. They stay null otherwise,
	 * which the read and report methods check before calling the service.
	 */
	private String accountId;
	private String apiKey;

	/**
	 * 86,400,000 ms; the grace window for both the 500 clock and the failed-event clock.
	 */
	private final long oneDayMillis = 24 * 60 * 60 * 1000;
	/**
	 * The failed-event count must exceed this, so the 11th failure past one day resets the gate.
	 */
	private final int maxRetries = 10;
	private final long retryWindowMillis = 24 * 60 * 60 * 1000;
}
