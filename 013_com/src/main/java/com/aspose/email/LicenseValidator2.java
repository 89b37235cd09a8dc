/*
 * Checks a user name and key against a remote service using HmacSigner-signed ApiClient requests,
 * and reports cached balance and usage back to that service. setLicense calls queryResults, which
 * sends a search request and parses the XML reply into SearchResult objects. isValidResponse then
 * accepts the reply when the first result's name contains one of three decoded markers. An
 * accepted object stores the credentials, sets bufferSize to 256 and becomes the shared instance
 * that isLicensed and getStatusCode read. refreshQuota repeats the query, resolves the product's
 * features through fetchDetail and posts one entry per feature through submitUsage. Timestamps and
 * counters in LicenseState, guarded by its locks, track server errors and failures over a one-day
 * window.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class LicenseValidator2
{
    /**
     * Shared object read by the static checks. setLicense replaces it when credentials are
     * accepted, and refreshQuota swaps in a fresh object when they are rejected or failures
     * persist. A fresh object keeps bufferSize 4096 and so reads as unlicensed.
     */
    static LicenseValidator2 instance = new LicenseValidator2();

    static LicenseValidator2 getInstance()
    {
        return instance;
    }

    /**
     * Both stay null until setLicense accepts a pair. refreshQuota returns early while they are
     * null, and the balance methods throw.
     */
    private String userName;
    private String licenseKey;

    /**
     * Field initializers run before this body, so the three assignments in either branch always
     * override the initial serverUrl, clientId and secretKey. serviceHost keeps its initializer
     * value unless traceEnabled is set.
     */
    public LicenseValidator2()
    {
        if (VersionInfo.debugEnabled)
        {
            this.serverUrl = StringDecoder.decode(new byte[] {});
            this.clientId = StringDecoder.decode(new byte[] {});
            this.secretKey = StringDecoder.decode(new byte[] {});
        }
        else
        {
            this.serverUrl = StringDecoder.decode(new byte[] {});
            this.clientId = StringDecoder.decode(new byte[] {});
            this.secretKey = StringDecoder.decode(new byte[] {});
        }

        if (VersionInfo.traceEnabled)
            this.serviceHost = StringDecoder.decode(new byte[] {});
    }

    /**
     * Returns true when the pair is accepted, or when the server answers with error code 500 and
     * the error window is still under a day. A null or empty argument returns false before any
     * request is made and leaves the shared error timestamp untouched.
     */
    boolean setLicense(String user, String key)
    {
		   boolean z=false;
           // Set to 1 only after the query and the check both finish without throwing. The shared
           // error timestamp is therefore cleared only when the service actually answered, whether
           // it accepted the pair or not.
           int errorFlag = 0;
		  try {
		   if ((user == null) || (key == null) || (user.length() == 0) || (key.length() == 0)) return false;

           List<SearchResult> results = queryResults(user, key);
           if ((results != null) && results.size() == 0)
           {
               
           }
           boolean validResult = isValidResponse(results);
           if (validResult)
           {
               this.userName = user;
               this.licenseKey = key;
               // The value 256 is the marker that isLicensed and getStatusCode test. Publishing
               // this object as the instance makes the result visible to those static checks.
               this.bufferSize = 256;
               LicenseValidator2.instance = this;
           }
           z = validResult;
           errorFlag = 1;

		}catch(ApiException e)
		{
			// Error code 500 opens a one-day grace window. The first such error stamps
			// errorSinceMillis, and later ones measure from it. Example: with a first 500 at time
			// t, a call at t+23h still accepts the pair, while a call at t+25h sets errorExpired
			// and returns false. The lock keeps the read-then-write of the shared stamp atomic
			// across threads.
			if(e.getErrorCode() == 500)
	        {
	            boolean errorExpired = false;
	            LicenseState.getInstance().errorLock.lock();
	            try	         
	            {
	                if (LicenseState.getInstance().errorSinceMillis == -1) 
	                    LicenseState.getInstance().errorSinceMillis = System.currentTimeMillis();
	
	                if ((System.currentTimeMillis() - LicenseState.getInstance().errorSinceMillis) > oneDayMillis)
	                    errorExpired = true;
	            } 
	            finally
	            {
	                LicenseState.getInstance().errorLock.unlock();
	            }
	
	            // Inside the window the pair is stored exactly as on success, so refreshQuota
	            // later retries with these credentials.
	            if (!errorExpired) 
	            {
	                this.userName = user;
	                this.licenseKey = key;
	                this.bufferSize = 256;
	                LicenseValidator2.instance = this;
	                z = true;
	            }
	        }
		}catch(Exception e)
		{}
		   // Any other exception, or an ApiException with a code other than 500, leaves z false
		   // and errorFlag 0. In those cases the error window is not reset.
		   if (errorFlag != 0)
	        {
	            LicenseState.getInstance().errorLock.lock();
	            try
	            {
	                LicenseState.getInstance().errorSinceMillis = -1;
	            }
	            finally
	            {
	                LicenseState.getInstance().errorLock.unlock();
	            }
	        }
	        return z;
  }

    /**
     * Only the first result's name is inspected. It is lower-cased and searched for any of three
     * decoded substrings. A null or empty list, or a null name, gives false.
     */
    private boolean isValidResponse(List<SearchResult> results)
  {
      boolean z = false;
      if ((results == null) || (results.size() <= 0)) return false;
      String name = ( results.get(0)).getName();
      if (name != null)
      {
          name = name.toLowerCase();
          if (name.indexOf(StringDecoder.decode(new byte[] {})) != -1 || name.indexOf(StringDecoder.decode(new byte[] {})) != -1 || name.indexOf(StringDecoder.decode(new byte[] {})) != -1) z = true;
      }
      return z;
  }

    /**
     * Each call builds a new ApiClient from serverUrl, clientId and secretKey. Exceptions from
     * sendRequest are not caught here and propagate unchanged, so an ApiException with code 500
     * reaches the grace handling in setLicense and refreshQuota. Returns null for an empty
     * response, an empty list when the root has no children, and otherwise one SearchResult per
     * child node of the root.
     */
    private List<SearchResult> queryResults(String user, String key) throws Exception
  {
      ApiClient client = ApiClient.createInstance(new HmacSigner(this.serverUrl, this.clientId), secretKey, false);
      String requestTemplate = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
      String operation = StringDecoder.decode(new byte[] {});
      HashMap<String, String> headers = new HashMap<String, String>();
      HashMap<String, String> responseHeaders = new HashMap<String, String>();
      // Host starts as serviceHost. A user name whose lower-cased form begins with one of four
      // decoded prefixes switches it to another host, and the first matching prefix wins.
      String host = this.serviceHost;
      if (user.toLowerCase().startsWith(StringDecoder.decode(new byte[] {}))) 
          host = StringDecoder.decode(new byte[] {});
      else if (user.toLowerCase().startsWith(StringDecoder.decode(new byte[] {}))) 
          host = StringDecoder.decode(new byte[] {});
      else if (user.toLowerCase().startsWith(StringDecoder.decode(new byte[] {}))) 
          host = StringDecoder.decode(new byte[] {});
      else if (user.toLowerCase().startsWith(StringDecoder.decode(new byte[] {}))) 
          host = StringDecoder.decode(new byte[] {});
      // Placeholders are filled in a fixed order: host, user, key. String.replace is literal,
      // while the trailing replaceAll treats its pattern as a regular expression and removes every
      // match. nullToEmpty turns a null host into an empty substitution.
      String response = client.sendRequest(requestTemplate.replace(StringDecoder.decode(new byte[] {}), ApiClient.nullToEmpty(host)).replace(StringDecoder.decode(new byte[] {}), ApiClient.nullToEmpty(user)).replace(StringDecoder.decode(new byte[] {}), ApiClient.nullToEmpty(key)).replaceAll(StringDecoder.decode(new byte[] {}), ""), operation, headers, null, responseHeaders);
      List<SearchResult> results = new ArrayList<SearchResult>();
      if (response != null && response.length() != 0)
      {
          try
          {
              StringReader reader = new StringReader(response);
              InputSource source = new InputSource(reader);
              DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
              // Enables the JAXP secure-processing feature on the factory before the builder is
              // created, so it applies to this parse.
              factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
              DocumentBuilder builder = factory.newDocumentBuilder();
              Document document = builder.parse(source);
              Element root = document.getDocumentElement();
              if (root != null)
              {
                  NodeList nodes = root.getChildNodes();
                  // Every child of the root, including text nodes between elements, becomes a
                  // SearchResult. A text node has no children, so its SearchResult has no fields
                  // set.
                  for (int i = 0; i < nodes.getLength(); i++)
                  {
                      Node node = nodes.item(i);
                      SearchResult result = parseResult(node);
                      results.add(result);
                  }
              }
          }
          catch(Exception e)
          {
              // Parse failures, including NumberFormatException from non-numeric id text, become
              // ApiException 1006 carrying the raw response.
              throw new ApiException(1006, new String[] { response }, StringDecoder.decode(new byte[] {}) + e.getMessage(), e);
          }
          return results;
      }
      return null;
  }

  /**
   * Returns 1 exactly when isLicensed would return true, and 0 otherwise.
   */
  static int getStatusCode()
  {
      boolean statusCode = LicenseValidator2.instance == null || LicenseValidator2.instance.bufferSize != 256;
      if (statusCode) 
          return 0;
      return 1;
  }

  /**
   * True only while the shared instance exists and carries the accepted marker 256.
   */
  static boolean isLicensed()
  {
      return LicenseValidator2.instance != null && LicenseValidator2.instance.bufferSize == 256;
  }

    /**
     * Needs stored credentials and re-runs the search with them. It takes the id of the first
     * result, fetches that license's items and returns the amount of the first item whose type
     * matches a decoded name. Returns 0 when there are no items or no match, and throws when the
     * search yields nothing.
     */
    double getAvailableBalance() throws Exception
  {
      if(userName == null || licenseKey == null)
      {
          throw new Exception(StringDecoder.decode(new byte[] {}));
      }

      List<SearchResult> results;
      double balance = 0D;
      try
      {
          results = queryResults(userName, licenseKey);
      }
      catch (Exception e)
      {
          throw e;
      }

      if (results == null || results.size() <= 0)
          throw new Exception(StringDecoder.decode(new byte[] {}));

      List<ResultEntry> entries = fetchItems(results.get(0).getId());
      if (entries == null || entries.size() <= 0)
          return balance;

      // The loop breaks on the first match, so a later item of the same type is ignored.
      for (  ResultEntry entry : entries)
      {
          if (entry.getType().equals(StringDecoder.decode(new byte[] {})))
          {
              balance = entry.getAmount();
              break;
          }
      }
      return balance;
  }

  /**
   * Follows the same steps as getAvailableBalance but matches its own decoded type name. Returns 0
   * when there are no items or no match.
   */
  double getUsedBalance() throws Exception
  {
      if ((userName == null) || (licenseKey == null)) throw new Exception(StringDecoder.decode(new byte[] {}));
      double balance = .0D;
      List<SearchResult> results = null;
      try
      {
          
          results = queryResults(userName, licenseKey);
      }
      catch (Exception e)
      {
          throw e;
      }

      if (results == null || results.size() <= 0)
      {
          throw new Exception(StringDecoder.decode(new byte[] {}));
      }

      List<ResultEntry> entries = fetchItems(results.get(0).getId());
      if (entries != null && entries.size() > 0)
      {
          for ( ResultEntry entry : entries)
          {
              if (entry.getType().equals(StringDecoder.decode(new byte[] {})))
              {
                  balance = entry.getAmount();
                  break;
              }
          }
      }

      return balance;
  }

    /**
     * When id is not null it is substituted into the template. Returns null for an empty response
     * and otherwise the list built by parseItems.
     */
    private List<ResultEntry> fetchItems(Long id) throws Exception
  {
      ApiClient client = ApiClient.createInstance( new HmacSigner(this.serverUrl, this.clientId), secretKey, false);
      String requestTemplate = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
      String operation = StringDecoder.decode(new byte[] {});
      HashMap<String, String> headers = new HashMap<String, String>();
      HashMap<String, String> responseHeaders = new HashMap<String, String>();
      if (id != null)
      {
          requestTemplate = requestTemplate.replace(StringDecoder.decode(new byte[] {}), ApiClient.longToString(id));
      }

      String response = client.sendRequest(requestTemplate.replaceAll(StringDecoder.decode(new byte[] {}), ""), operation, headers, null, responseHeaders);
      if (response == null || response.length() == 0) return null;

      try
      {
          StringReader reader = new StringReader(response);
          InputSource source = new InputSource(reader);
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
          DocumentBuilder builder = factory.newDocumentBuilder();
          Document document = builder.parse(source);
          Element root = document.getDocumentElement();
          List<ResultEntry> items = null;
          if (root != null)
          {
              items = parseItems(root);
          }
          else
          {
              // A missing root yields an empty list, so null from this method only ever means an
              // empty response.
              items = new ArrayList<ResultEntry>();
          }

          return items;
      }
      catch (Exception e)
      {
          throw new ApiException(1006, new String[] { response }, StringDecoder.decode(new byte[] {}) + e.getMessage(), e);
      }
  }

    /**
     * Requests the product group for groupId and parses it with parseEnvelope. Returns null for an
     * empty response or a missing root.
     */
    private ProductGroup fetchDetail(Long groupId) throws Exception
  {
      ApiClient client = ApiClient.createInstance(new HmacSigner(this.serverUrl, this.clientId), secretKey, false);
      String requestTemplate = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
      String operation = StringDecoder.decode(new byte[] {});
      HashMap<String, String> headers = new HashMap<String, String>();
      HashMap<String, String> responseHeaders = new HashMap<String, String>();
      if (groupId != null)
      {
          requestTemplate = requestTemplate.replace(StringDecoder.decode(new byte[] {}), ApiClient.longToString(groupId));
      }

      String response = client.sendRequest(requestTemplate.replaceAll(StringDecoder.decode(new byte[] {}), ""), operation, headers, null, responseHeaders);
      if (response == null || response.length() == 0) return null;

      try
      {
          StringReader reader = new StringReader(response);
          InputSource source = new InputSource(reader);
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
          DocumentBuilder builder = factory.newDocumentBuilder();
          Document document = builder.parse(source);
          Element root = document.getDocumentElement();
          ProductGroup group = null;
          if (root != null)
          {
              group = parseEnvelope(root);
          }
          return group;
      }
      catch (Exception e)
      {
          throw new ApiException(1006, new String[] { response }, StringDecoder.decode(new byte[] {}) + e.getMessage(), e);
      }
  }

    /**
     * Reports the cached balance and usage for the stored license. updateUsage stays true until a
     * submission succeeds, and while it is true the values are written back to LicenseState at the
     * end. incrementError marks a failure to count. firstRequest marks that the outer try ran to
     * completion.
     */
    void refreshQuota()
  {
      if (userName == null || licenseKey == null) return;
      double balance = LicenseState.getInstance().getCachedBalance();
      long usage = LicenseState.getInstance().getCachedUsage();
      // When both counters are zero there is nothing to report. The method then returns before any
      // request, and the failure and error state stay unchanged.
      if (balance == 0 && usage == 0) return;
      boolean updateUsage = true;
      boolean incrementError = false;
      boolean firstRequest = false;
      try
      
      {
          
          List<SearchResult> results = queryResults(userName, licenseKey);
          // A rejected pair resets the shared instance to an unlicensed object. The early return
          // skips the write-back and all counter updates.
          if (!isValidResponse(results))
          {
              LicenseValidator2.instance = new LicenseValidator2();
              return;
          }

          
          // Every link of the chain must be present: a first result, its first entry, and that
          // entry's product. Otherwise nothing is submitted, but the query still counts as
          // completed.
          if (results != null && results.size() > 0 && results.get(0).getEntries() != null && results.get(0).getEntries().size() > 0 && results.get(0).getEntries().get(0).getProduct() != null)
          {
              Product product = results.get(0).getEntries().get(0).getProduct();
              // If the fetched group holds a product with the same key, that copy replaces the one
              // from the search result and its features are used. Otherwise the search result's
              // product is kept.
              ProductGroup group = fetchDetail(product.getGroupId());
              if (group != null)
              {
                  for (  Product p : group.getProducts())
                  {
                      if (p.getKey().longValue() == product.getKey().longValue())
                      {
                          product = p;
                          break;
                      }
                  }
              }

              // Keeps features of the first decoded type only when balance is positive, and of the
              // second only when usage is positive. Example: balance 3.5 and usage 0 keep only
              // first-type features.
              List<ProductFeature> features = new ArrayList<ProductFeature>();
              for(  ProductFeature feature : product.getFeatures())
              {
                  if (balance > 0 && feature.getType().equals(StringDecoder.decode(new byte[] {})))
                      features.add(feature);
                  else if (usage > 0 && feature.getType().equals(StringDecoder.decode(new byte[] {})))
                      features.add(feature);
              }

              if (features != null && features.size() > 0)
              {
                  if (balance > 0 || usage > 0)
                  {
                      // Builds one active entry per kept feature. Each entry carries the feature
                      // key, the license id of the first result, and either the balance or the
                      // usage as its amount.
                      List<ResultEntry> entries = new ArrayList<ResultEntry>();
                      for ( ProductFeature feature : features)
                      {
                          if (feature.getType().equals(StringDecoder.decode(new byte[] {})))
                          {
                              ResultEntry entry = new ResultEntry();
                              entry.setFeatureId(feature.getKey());
                              entry.setAmount(Double.valueOf(balance));
                              entry.setLicenseId(results.get(0).getId());
                              entry.setActive(Boolean.valueOf(true));
                              entries.add(entry);
                          }
                          else if (feature.getType().equals(StringDecoder.decode(new byte[] {})))
                          {
                              ResultEntry entry2 = new ResultEntry();
                              entry2.setFeatureId(feature.getKey());
                              entry2.setAmount(Double.valueOf(usage));
                              entry2.setLicenseId(results.get(0).getId());
                              entry2.setActive(Boolean.valueOf(true));
                              entries.add(entry2);
                          }
                      }

                      try
                      {
                          // A successful submit clears updateUsage, so the reported values are not
                          // written back. A failed submit is counted as an error, but the outer
                          // try still goes on to set firstRequest.
                          submitUsage(results.get(0).getId(), entries);
                          updateUsage = false;
                      }
                      catch (Exception ex)
                      {
                          incrementError = true;
                      }
                  }
              }
          }

          firstRequest = true;
      }
      catch (ApiException ex)
      {
          // A 500 error counts as a failure only once the shared error window is older than a day.
          // Every other ApiException and every other exception counts at once.
          if (ex.getErrorCode() == 500)
          {
              boolean errorExpired = false;
              LicenseState.getInstance().errorLock.lock();
              try
              {
                  if (LicenseState.getInstance().errorSinceMillis == -1)
                      LicenseState.getInstance().errorSinceMillis = System.currentTimeMillis();

                  if ((System.currentTimeMillis() - LicenseState.getInstance().errorSinceMillis) > oneDayMillis)
                      errorExpired = true;
              }
              finally
              {
                  LicenseState.getInstance().errorLock.unlock();
              }
              if (errorExpired)
                  incrementError = true;
          }
          else
          {
              incrementError = true;
          }
      }
      catch (Exception ex)
      {
          incrementError = true;
      }

      // Writes the values read at the start back into LicenseState whenever they were not
      // submitted.
      if (updateUsage)
      {
          LicenseState.getInstance().setCachedBalance(balance, false);
          LicenseState.getInstance().setCachedUsage(usage, false);
      }

      // The first failure stamps failureSinceMillis, and each failure increments failureCount. The
      // instance is reset only when both conditions hold: more than a day has passed since the
      // first failure and the count exceeds 10. Example: an 11th failure 25h after the first
      // resets the instance, while an 11th failure at 2h does not. A run with no failure clears
      // both values.
      if (incrementError)
      {
          LicenseState.getInstance().failureLock.lock();
          try
          {
              if (LicenseState.getInstance().failureSinceMillis == -1)
                  LicenseState.getInstance().failureSinceMillis = System.currentTimeMillis();

              LicenseState.getInstance().failureCount++;
              if ((System.currentTimeMillis() - LicenseState.getInstance().failureSinceMillis) > oneDayMillis && LicenseState.getInstance().failureCount > 10)
              {
                  LicenseValidator2.instance = new LicenseValidator2();
              }
          }
          finally
          {
              LicenseState.getInstance().failureLock.unlock();
          }
      }
      else
      {
          LicenseState.getInstance().failureLock.lock();
          try
          {
              LicenseState.getInstance().failureSinceMillis = -1;
              LicenseState.getInstance().failureCount = 0;
          }
          finally
          {
              LicenseState.getInstance().failureLock.unlock();
          }
      }

      // Clears the server-error window once a query has completed.
      if (firstRequest)
      {
          LicenseState.getInstance().errorLock.lock();
          try
          {
              LicenseState.getInstance().errorSinceMillis = -1;
          }
          finally
          {
              LicenseState.getInstance().errorLock.unlock();
          }
      }
  }

    /**
     * Substitutes the license id into the template and sends the body from buildRequestBody. The
     * response is ignored, and any exception propagates to refreshQuota.
     */
    private void submitUsage(Long licenseId, List<ResultEntry> entries) throws Exception
  {
      ApiClient client = ApiClient.createInstance( new HmacSigner(serverUrl, clientId),  secretKey, false);
      String requestTemplate = StringDecoder.decode(new byte[] {}).replace( StringDecoder.decode(new byte[] {}),  StringDecoder.decode(new byte[] {})).replaceAll( StringDecoder.decode(new byte[] {}), "");
      String operation = StringDecoder.decode(new byte[] {}); 
      HashMap<String, String> headers = new HashMap<String, String>();
      HashMap<String, String> responseHeaders = new HashMap<String, String>();
      String req_body = buildRequestBody(entries);
      client.sendRequest(requestTemplate.replace(StringDecoder.decode(new byte[] {}), ApiClient.longToString(licenseId)).replaceAll(StringDecoder.decode(new byte[] {}), ""), operation, headers, req_body, responseHeaders);
  }

    /**
     * Walks the result node's children. The children of one named element are rows, and each row
     * becomes a SearchEntries holding an id and a parsed product. Other named children set the
     * result's id and name, and unmatched names are skipped.
     */
    private SearchResult parseResult(Node resultNode)
  {
      SearchResult result = new SearchResult();
      NodeList nodes = resultNode.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++)
      {
          Node child = nodes.item(i);
          if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
          {
              NodeList rows = child.getChildNodes();
              for (int j = 0; j < rows.getLength(); j++)
              {
                  Node row = rows.item(j);
                  SearchEntries entry = new SearchEntries();
                  result.getEntries().add(entry);
                  NodeList fields = row.getChildNodes();
                  for (int k = 0; k < fields.getLength(); k++)
                  {
                      Node field = fields.item(k);
                      if (field.getNodeName().equals(""))
                          entry.setId(Long.parseLong(field.getTextContent()));
                      else if (field.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                          entry.setProduct(parseProduct(field));
                  }
              }
          }
          else if (child.getNodeName().equals(""))
          {
              result.setId(Long.parseLong(child.getTextContent()));
          }
          else if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
          {
              result.setName(child.getTextContent());
          }
      }
      return result;
  }	

    /**
     * Sets the group id and name from matching children. Every child of the products element, text
     * nodes included, is parsed with parseProduct and added.
     */
    private ProductGroup parseEnvelope(Node envelopeNode)
  {
      ProductGroup group = new ProductGroup();
      NodeList nodes = envelopeNode.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++)
      {
          Node child = nodes.item(i);
          if (child.getNodeName().equals("")) 
              group.setId(Long.parseLong(child.getTextContent()));  
          else
			if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
              group.setName(child.getTextContent());
			else
              if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
              {
                  NodeList nodeList = child.getChildNodes();
                  for (int j = 0; j < nodeList.getLength(); j++)
                  {
                      Node node = nodeList.item(j);
                      Product product = parseProduct(node);
                      group.getProducts().add(product);
                  }
              }
      }
      return group;
  }

    /**
     * Reads key, name and group id from matching children. Every child of the features element
     * becomes a ProductFeature whose key and type come from its own children. Non-numeric number
     * text throws NumberFormatException, which the callers wrap as ApiException 1006.
     */
    private Product parseProduct(Node productNode)
  {
      Product product = new Product();
      NodeList nodes = productNode.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++)
      {
          Node child = nodes.item(i);
          if (child.getNodeName().equals("")) 
              product.setKey(Long.parseLong(child.getTextContent()));

          else if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
          {
              product.setName(child.getTextContent());
          }
          else
          {
        	  if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
              {
                  product.setGroupId(Long.parseLong(child.getTextContent()));
              }
              else
              {
                  if (child.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                  {
                      NodeList featureNodes = child.getChildNodes();
                      for (int j = 0; j < featureNodes.getLength(); j++)
                      {
                          Node featureNode = featureNodes.item(j);
                          ProductFeature feature = new ProductFeature();
                          product.getFeatures().add(feature);
                          NodeList fields = featureNode.getChildNodes();
                          for (int k = 0; k < fields.getLength(); k++)
                          {
                              Node field = fields.item(k);
                              if (field.getNodeName().equals(""))
                                  feature.setKey(Long.parseLong(field.getTextContent()));

                              else if (field.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                                  feature.setType(field.getTextContent());

                          }
                      }
                  }
              }
          }
      }
      return product;
  }

    /**
     * Each child of the root becomes one ResultEntry, and fields are matched by element name with
     * unmatched names ignored. Number and boolean text is parsed here, so malformed numbers
     * surface as the ApiException 1006 from fetchItems.
     */
    private List<ResultEntry> parseItems(Node itemsNode)
  {
      List<ResultEntry> items = new ArrayList<ResultEntry>();
      NodeList nodes = itemsNode.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++)
      {
          Node itemNode = nodes.item(i);
          ResultEntry item = new ResultEntry();
          items.add(item);
          NodeList fields = itemNode.getChildNodes();
          for (int j = 0; j < fields.getLength(); j++)
          {
              Node field = fields.item(j);
              if (field.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            	  item.setLicenseId(Long.parseLong(field.getTextContent()));
              else if (field.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            	  item.setFeatureId(Long.parseLong(field.getTextContent()));
              else if (field.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            	  item.setAmount(Double.parseDouble(field.getTextContent()));
              else if (field.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            	  item.setDescription(field.getTextContent());
              else if (field.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            	  item.setName(field.getTextContent());
              else if (field.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            	  item.setType(field.getTextContent());
              else if (field.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            	  item.setActive(Boolean.parseBoolean(field.getTextContent()));
          }
      }
      return items;
  }
    
    /// <summary> 
    /// Build request body 
    /// </summary> 
    private String buildRequestBody(List<ResultEntry> items) 
    { 
        // Concatenates decoded fragments around each entry's fields. Name, type and description
        // are written only when they are not null. Quantity, feature id and license id are always
        // written, and a null value among them appears as the text "null". A null amount is
        // replaced by a decoded default. Other amounts are formatted with Locale.US, so the output
        // does not depend on the default locale.
        StringBuilder body = new StringBuilder(); 
        body.append (StringDecoder.decode(new byte[] {})); 
        body.append (StringDecoder.decode(new byte[] {})); 
        for (ResultEntry item : items) 
        { 
            body.append (StringDecoder.decode(new byte[] {})); 
            if (item.getName() != null) 
            	body.append (StringDecoder.decode(new byte[] {}) + item.getName() + StringDecoder.decode(new byte[] {})); 
            body.append (StringDecoder.decode(new byte[] {}) + item.getQuantity()+ StringDecoder.decode(new byte[] {})); 
            if (item.getType() != null) 
            	body.append (StringDecoder.decode(new byte[] {}) + item.getType() + StringDecoder.decode(new byte[] {})); 
            body.append (StringDecoder.decode(new byte[] {}) + item.getFeatureId()+StringDecoder.decode(new byte[] {})); 
            body.append (StringDecoder.decode(new byte[] {}) + ((item.getAmount() == null) ? StringDecoder.decode(new byte[] {}) : String.format(Locale.US, "", item.getAmount()))+StringDecoder.decode(new byte[] {})); 
            body.append (StringDecoder.decode(new byte[] {}) + item.getLicenseId()+ StringDecoder.decode(new byte[] {})); 

            if (item.getDescription() != null) 
            	body.append (StringDecoder.decode(new byte[] {}) + item.getDescription() + StringDecoder.decode(new byte[] {})); 
            body.append (StringDecoder.decode(new byte[] {})); 
            body.append (StringDecoder.decode(new byte[] {})); 
        } 
        body.append (StringDecoder.decode(new byte[] {})); 
        return body.toString(); 
    } 
    
    /**
     * Initial values only: the constructor overwrites the first three on every construction.
     */
    private String serverUrl = StringDecoder.decode(new byte[] {});
    private String clientId = StringDecoder.decode(new byte[] {});
    private String secretKey = StringDecoder.decode(new byte[] {});
    /**
     * 4096 marks an unlicensed object, and setLicense sets 256 to mark an accepted one.
     */
    private int bufferSize = 4096;
    private String serviceHost = StringDecoder.decode(new byte[] {});

    /**
     * 24*60*60*1000 gives 86,400,000 ms. The product is computed in int arithmetic and fits well
     * below Integer.MAX_VALUE.
     */
    private final long oneDayMillis = 24 * 60 * 60 * 1000;
    private final int maxFailures = 10;
    private final long retryWindowMillis = 24 * 60 * 60 * 1000;
}
