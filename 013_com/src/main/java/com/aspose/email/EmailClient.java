/*
 * Holds settings shared by the mail protocol clients and forwards most of them to a ConnectionPool
 * that each subclass supplies through getInternalClient. The main constructors call initialize
 * before anything else, so the subclass runs its setup before host, port, security options,
 * logging and credentials are pushed to the pool. Credentials live in four fields (username,
 * password, access token and token provider), and every setter that changes them calls
 * applyCredentials, which rebuilds the pool's credential object. Logging is rebuilt by
 * updateLogger whenever the log file name, the date option or the enable flag changes, under a
 * static lock shared by all clients.
 */
package com.aspose.email;

import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.interop.TypeConverter;
import com.aspose.email.internal.net.Credentials;
import com.aspose.email.internal.security.ClientCertificateCollection;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.io.Closeable;

import javax.net.ssl.SSLSocketFactory;

/** 
 Base class for email clients
*/
public abstract class EmailClient implements IDisposable, Closeable
{
 
  @Deprecated
  public static void setSocketsLayerVersion2(boolean value) {
  }
  @Deprecated
  public static void setSocketsLayerVersion2DisableSSLCertificateValidation(boolean value) {
  }
  /** 
 Sets SSLSocketFactory for connections through TLS.
 @param value SSLSocketFactory used to wrap connections.
*/
  public static void setSocketsLayerVersion2SSLSocketFactory(SSLSocketFactory value) {
    // Static field, so the factory applies to every SocketConnection in the process, not only to
    // this client.
    SocketConnection.sslSocketFactory = value;
  }

  /**
   * Static and shared by all client instances; false by default.
   */
  static boolean showCredentialsInLog = false;
 
  public static void  setShowCredentialsInLog(boolean value)
  {
    showCredentialsInLog = value;
  }


  /**
   * Static, so the choice made through usePasswordQuotes applies to every client instance; true by
   * default.
   */
  static boolean passwordQuotes = true;

  /**
   * Explicit log file name; when null, getLogFileName falls back to the file name of the current
   * logger's FileAppender.
   */
  private String logFileName;
  /**
   * Set on every setLogFileName call, even when the file name is unchanged, and read through
   * isShowDebugLog.
   */
  private boolean showDebugLog;

  /**
   * Defines if password will be enclosed in quotes to be sent on socket.
   * @param value
   */
  public static void  usePasswordQuotes(boolean value)
  {
    passwordQuotes = value;
  }

  private boolean useDateInLogFileName = true;
  /**
   * Guards reads and swaps of logger; updateLogger takes it nested inside logSettingsLock, so any
   * code holding both must take them in that order.
   */
  final Object loggerLock = new Object();

  private boolean enableLogger = true;
  private final Object enableLoggerLock = new Object();

  /**
   * Current logger; null when logging is disabled or no file name is set, and disposed before it
   * is replaced.
   */
  Logger logger;
  /**
   * Static, so logger rebuilds across all client instances are serialized while they touch the
   * LoggerManager registry.
   */
  static final Object logSettingsLock = new Object();



  protected EmailClient(String clientType)
  {
    // 256 is the security options value passed by every constructor that does not take one; -1 as
    // port means no port is set.
    this(clientType, null, -1, null, null, false, 256);
  }

  protected EmailClient(String clientType, String host, int port)
  {
    this(clientType, host, port, null, null, false, 256);
  }
  /** 
 Initializes an instance of  class.
 @param clientType Client type.
 @param host Host name for the client.
 @param port Port for server.
 @param securityOptions Supported security options.
*/
  protected EmailClient(String clientType, String host, int port, int securityOptions)
  {
    this(clientType, host, port, null, null, false, securityOptions);
  }

  protected EmailClient(String clientType, String host, int port, String username, String password)
  {
    this(clientType, host, port, username, password, false, 256);
  }

  protected EmailClient(String clientType, String host, int port, String username, String password, int securityOptions)
  {
    this(clientType, host, port, username, password, false, securityOptions);
  }

  protected EmailClient(String clientType, String host, int port, String username, String accessTokenOrPassword, boolean isXoauth2)
  {
    this(clientType, host, port, username, accessTokenOrPassword, isXoauth2, 256);
  }

  protected EmailClient(String clientType, String host, int port, String username, String accessTokenOrPassword, boolean isXoauth2, int securityOptions)
  {
    // initialize runs before any setter below, each of which reaches the subclass's pool through
    // getInternalClient.
    this.clientType = clientType;
    initialize();
    this.username = username;
    // The one string argument becomes either the access token or the password and the other stays
    // null, so applyCredentials picks the matching credential type.
    if (isXoauth2)
    {
      this.accessToken = accessTokenOrPassword;
    }
    else
    {
      password = accessTokenOrPassword;
    }
    // A null or blank host is skipped instead of being passed to setHost, which would throw for
    // it.
    String hostChecked = host == null?"":host;
    if (!"".equals(StringHelper.trim(hostChecked)))
    {
      setHost(host);
    }
    // A zero or negative port, such as the -1 from the short constructors, is skipped instead of
    // failing setPort's range check.
    if (port > 0)
    {
      setPort(port);
    }
    setSecurityOptions(securityOptions);
    // Logging is set up before applyCredentials, which runs last so that it sees the username and
    // secret stored above.
    resetLogSettings();
    applyCredentials();
  }

  protected EmailClient(String clientType, String host, int port, String username, ITokenProvider tokenProvider)
  {
    this(clientType, host, port, username, tokenProvider, 256);
  }

  protected EmailClient(String clientType, String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
  {
    // Same order as the main constructor, but the token provider is stored while password and
    // access token stay null, so applyCredentials builds an OAuth credential backed by the
    // provider when a username is given.
    this.clientType = clientType;
    initialize();
    this.username = username;
    this.tokenProvider = tokenProvider;
    String hostChecked = host == null?"":host;
    if (!"".equals(StringHelper.trim(hostChecked)))
    {
      setHost(host);
    }
    if (port > 0)
    {
      setPort(port);
    }
    setSecurityOptions(securityOptions);
    resetLogSettings();
    applyCredentials();
  }

  abstract void initialize();

  /**
   * Reset log settings to the default values.
   */
  public final void resetLogSettings()
  {
    updateLogger();
  }

  /**
   * Tears down the current logger, then builds a new one only when a non-blank log file name
   * exists and logging is enabled; otherwise the client is left with no logger. The scope string
   * depends on the concrete client type, and any other subclass gets an exception.
   */
  final void updateLogger()
  {
    String scope;
    if (TypeConverter.isInstanceOf(this, Pop3Client.class))
    {
      scope = ResourceStringDecoder.decode(new byte[]{});
    }
    else if (TypeConverter.isInstanceOf(this, SmtpClient.class))
    {
      scope = ResourceStringDecoder.decode(new byte[]{});
    }
    else if (TypeConverter.isInstanceOf(this, ImapClient.class))
    {
      scope = ResourceStringDecoder.decode(new byte[]{});
    }
    else
    {
      throw new AsposeException(
        "Unexpected value is discovered: {0}", NullSafeEquality.typeOf(this).toString());
    }

    String id = StringHelper.concat(new String[]{});

    // Global lock first, then the instance logger lock, so two clients rebuilding loggers cannot
    // interleave registry removal and creation.
    synchronized (logSettingsLock)
    {
      synchronized (loggerLock)
      {
        if (logger != null)
        {
          logger.dispose();
          logger = null;
        }
      }

      // Removes any logger registered under the same id so that createLogger below starts fresh.
      if (LoggerManager.containsLogger(id))
      {
        LoggerManager.removeLogger(id);
      }

      // The logger was cleared above, so getLogFileName cannot fall back to the old appender here
      // and yields only the explicit name or null.
      String logFileName = getLogFileName();
      logFileName = (logFileName == null) ? "" : logFileName;

      if ("".equals(StringHelper.trim(logFileName))
              || !getEnableLogger())
      {
        return;
      }

      if (!StringHelper.isNullOrEmpty(this.logFileName))
      {
        LogEntryFormatter logFormatter = new LogEntryFormatter(StringHelper.format(
                ResourceStringDecoder.decode(new byte[]{}), new Object[]{ProductInfo.productName, "26.5", scope}));

        // The file appender gets the date flag and a formatter built from the product name,
        // version and scope, and the new logger is installed through setLogger.
        setLogger(LoggerManager.createLogger(id,
                new FileAppender(getLogFileName(),
                getUseDateInLogFileName(),
                logFormatter)));
      } else
      {
        setLogger(LoggerManager.createLogger(id, new NullAppender()));
      }
    }
  }

  /**
   * Gets the enable logger.
   */
  public final boolean getEnableLogger()
  {

    // Read under its own lock because setEnableLogger may change it from another thread while
    // updateLogger reads it.
    synchronized (enableLoggerLock)
    {
      return enableLogger;
    }
  }
  public final void setEnableLogger(boolean value) {
    synchronized (enableLoggerLock)
    {
      enableLogger= value;
    }
    // Rebuilds the logger even when the value is unchanged, unlike setLogFileName and
    // setUseDateInLogFileName.
    updateLogger();
  }

  /**
   * Gets current name of the log file.
   */
  public final String getLogFileName() {
    // An explicit name wins; otherwise the resolved path of the first FileAppender that has a file
    // name is returned, and null means no file logging.
    if (this.logFileName != null)
    {
      return this.logFileName;
    }
    else if (getLogger() != null && getLogger().getAppenders() != null)
    {
      for (IAppender appender : getLogger().getAppenders())
      {
        if (TypeConverter.isInstanceOf(appender, FileAppender.class))
        {
          FileAppender fileAppender = (FileAppender)appender;

          if (fileAppender.getFileName() != null)
          {
            return FileSystemPaths.resolvePath(fileAppender.getFileName());
          }
        }
      }
    }
    return null;
  }
  public final void setLogFileName(String value) {
    setLogFileName(value, false);
  }
  public final void setLogFileName(String value, boolean showDebugLog) {
    // Stored before the equality check, so the debug flag changes even when the name is the same
    // and no rebuild happens.
    this.showDebugLog = showDebugLog;

    // An unchanged name skips the logger rebuild.
    if (StringHelper.areEqual(this.logFileName, value))
    {
      return;
    }

    this.logFileName = value;

    updateLogger();
  }

  final boolean isShowDebugLog()
  {
    return showDebugLog;
  }

  /**
   * Returns true if date is included into log filename.
   */
  public final boolean getUseDateInLogFileName()
  {
    return useDateInLogFileName;
  }

  /**
   * Changes date inclusion into log filename settings.
   */
  public final void setUseDateInLogFileName(boolean value)
  {
    // No rebuild when the flag is unchanged; otherwise the logger is recreated so the file
    // appender gets the new naming setting.
    if (this.useDateInLogFileName == value)
    {
      return;
    }

    this.useDateInLogFileName = value;

    updateLogger();
  }

  Logger getLogger()
  {
    synchronized (loggerLock)
    {
      return logger;
    }
  }

  void setLogger(Logger value)
  {
    synchronized (loggerLock)
    {
      // Disposes the previous logger before replacing it, so callers of setLogger need not dispose
      // it themselves.
      if (logger != null)
      {
        logger.dispose();
      }

      logger = value;
    }
  }

  /** 
 Sets supported encryption option for secure communications.
 @param supportedEncryption Supported encryption option for secure communications.
*/
  public final void setSupportedEncryptionUnsafe(int supportedEncryption)
  {
    // Writes the value through setFlags, whereas setSupportedEncryption goes through applyFlags.
    getInternalClient().setFlags(supportedEncryption);
  }

  /** 
 Gets supported encryption method.
 @return Supported encryption method.
*/
 
  public int getSupportedEncryption()
  {
    return getInternalClient().getFlags();
  }
  /** 
 Sets supported encryption method.
 @param value Supported encryption method.
*/
  public void setSupportedEncryption(int value)
  {
    getInternalClient().applyFlags(value);
  }

  public ClientCertificateCollection getClientCertificates()
  {
    return getInternalClient().getState();
  }

  public PipeliningStatus getUsePipelining()
  {
    // When the pool does not yet know the pipelining status, the default connection is requested
    // first, so reading this property may create that connection.
    if (!getInternalClient().isPipeliningKnown())
    {
      getInternalClient().getDefaultConnection();
    }
    return getInternalClient().getPipeliningStatus();
  }
  public void setUsePipelining(PipeliningStatus value)
  {
    if (!getInternalClient().isPipeliningKnown())
    {
      getInternalClient().getDefaultConnection();
    }
    getInternalClient().setPipeliningStatus(value);
  }

 
  public String getHost() { return getInternalClient().getHost();  }
  public void setHost(String value)
    {
      // Null and blank hosts are both rejected; a valid host is stored trimmed, so " host1 " is
      // kept as "host1".
      if (value == null)
      {
        throw new AsposeArgumentNullException(
                ResourceStringDecoder.decode(new byte[]{}), "The host was not specified.");
      }
      if (StringHelper.isNullOrEmpty(StringHelper.trim(value)))
      {
        throw new AsposeArgumentException("The host was not specified.");
      }
      getInternalClient().setHost(StringHelper.trim(value));
    }

  public int getDefaultPort()
  {
    return getInternalClient().getDefaultPort();
  }

  /**
   * Gets the port value.
   */
  public int getPort()
  {
    return getInternalClient().getPort();
  }

  /**
   * Sets the port value. Port must be between 1 and 65535.
   */
  public void setPort(int value)
  {
    // Accepts 1 through 65535 (0xFFFF); 0, negative values and 65536 throw.
    if (value > 0 && value <= 0xFFFF)
    {
      getInternalClient().setPort(value);
    }
    else
    {
      throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), "Invalid port value.");
    }
  }

  public int getSecurityOptions()
  {
    return getInternalClient().getPipelineLimit();
  }
  public void setSecurityOptions(int value)
  {
    getInternalClient().setPipelineLimit(value);
  }

  public boolean getUseAuthentication()
  {
    return getInternalClient().isKeepAlive();
  }

  public void setUseAuthentication(boolean value)
  {
    getInternalClient().setKeepAlive(value);
  }

  public int getConnectionCheckupPeriod()
  {
    return getInternalClient().getIdleTimeout();
  }

  
  public void setConnectionCheckupPeriod(int value)
  {
    getInternalClient().setIdleTimeout(value);
  }

  public boolean getUseDefaultCredentials()
  {
    return getInternalClient().isSecure();
  }

  public void setUseDefaultCredentials(boolean value)
  {
    getInternalClient().setSecure(value);
  }

  /** Returns proxy configuration settings for the current client. */
  public Proxy getProxy()
  {
    return getInternalClient().getProxy();
  }

  public void setProxy(Proxy value)
  {
    getInternalClient().setProxy(value);
  }

  public final int getTimeout()
  {
    return getInternalClient().getSendTimeout();
  }

  public final void setTimeout(int value)
  {
    getInternalClient().setSendTimeout(value);
  }

  public final int getGreetingTimeout()
  {
    return getInternalClient().getReceiveTimeout();
  }

  public final void setGreetingTimeout(int value)
  {
    getInternalClient().setReceiveTimeout(value);
  }

  public String getPassword()
  {
    return password;
  }
  public void setPassword(String value)
  {
    if (value == null)
    {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }
    if (value.length() == 0)
    {
      throw new AsposeArgumentException(
              "This property cannot be set to an empty string.");
    }
    // Setting a password clears the access token and token provider, so only the password remains
    // and applyCredentials picks the password credential.
    password = value;
    accessToken = null;
    tokenProvider = null;
    applyCredentials();
  }
  public String getAccessToken()
  {
    return accessToken;
  }
  public void setAccessToken(String value)
  {
    if (value == null)
    {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }
    if (value.length() == 0)
    {
      throw new AsposeArgumentException(
              "This property cannot be set to an empty string.");
    }
    // Mirrors setPassword: the token replaces both the password and the token provider.
    password = null;
    accessToken = value;
    tokenProvider = null;
    applyCredentials();
  }
  public final ITokenProvider getTokenProvider()
  {
    return tokenProvider;
  }
  public final void setTokenProvider(ITokenProvider value)
  {
    // Null is rejected; unlike the string setters there is no empty check.
    if (value == null)
    {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }
    password = null;
    accessToken = null;
    tokenProvider = value;
    applyCredentials();
  }
  public String getUsername()
  {
    return username;
  }
  public void setUsername(String value)
  {
    if (value == null)
    {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }
    if (value.length() == 0)
    {
      throw new AsposeArgumentException(
              "This property cannot be set to an empty string.");
    }
    // A new username is combined with whichever secret is currently held.
    username = value;
    applyCredentials();
  }

  String password;
  String username;
  String accessToken;
  ITokenProvider tokenProvider;
  String clientType;

  /**
   * Picks the credential by priority (password, then access token, then token provider) and clears
   * it when there is no username or no secret. Authentication is switched on whenever the username
   * is non-blank, even with no secret: username "u" with nothing else gives null credentials and
   * setUseAuthentication(true).
   */
  void applyCredentials()
  {
    if (username != null && password != null)
    {
      getInternalClient().setServerConfig(new UsernamePasswordCredential(username, password));
    }
    else if (username != null && accessToken != null)
    {
      getInternalClient().setServerConfig(new OAuthNetworkCredential(username, accessToken));
    }
    else if (username != null && tokenProvider != null)
    {
      getInternalClient().setServerConfig(new OAuthNetworkCredential(username, tokenProvider));
    }
    else
    {
      getInternalClient().setServerConfig((Credentials) null);
    }
    String tmp = getUsername();
    tmp = tmp == null?"":tmp;
    setUseAuthentication(!"".equals(StringHelper.trim(tmp)));
  }

 
  public String[] getCapabilities()
  {
    return getInternalClient().getCapabilities();
  }

  public final int getConnectionState()
  {
    return getInternalClient().checkConnection();
  }

 

  public void bindIPEndPoint(BindIPEndPointHandler value)
  {
    getInternalClient().bindHandler = value;
  }

  public void connectIPEndPoint(BindIPEndPointHandler value)
  {
    getInternalClient().fallbackBindHandler = value;

  }


  /**
   * Cancels asynchronous operation with given result parameter.
   * @param result IAsyncResult instance to identify the operation.
   */
  public final void cancelAsyncOperation(IAsyncResult result)
  {
    // Only a BaseRequest can be cancelled; any other IAsyncResult, as well as null, raises the
    // null-argument exception.
    BaseRequest request = TypeConverter.safeCast(result, BaseRequest.class);
    if (request != null)
    {
      request.cancel();
    }
    else
    {
      throw new AsposeArgumentNullException("Parameter can not be null");
    }
  }

 

 
  public abstract void noop();

 
  public abstract boolean validateCredentials();

  public abstract void noop(IConnection connection);

  abstract void processCommand(ProtocolChannel channel, int resultCode);

  void handleCallback(Object sender, ConnectionEventArgs arg) {
  }

  /**
   * Ends asynchronous operation with given result parameter.
   * @param result IAsyncResult instance to identify the operation.
   */
  final Object endAsync(IAsyncResult result)
  {
    // Only a CompletableRequest yields a result; any other IAsyncResult, and null, raise the
    // null-argument exception.
    CompletableRequest request = TypeConverter.safeCast(result, CompletableRequest.class);
    if (request != null)
    {
      return request.getResult();
    }
    else
    {
      throw new AsposeArgumentNullException("Parameter can not be null");
    }
  }
  

  /** Disposes all resources allocated by client.*/

  @Override
  public void dispose()
  {
    dispose(true);
  }

  @Override
  public void close()
  {
    dispose();
  }

  /** Disposes all resources allocated by client.
  @param disposing Indicates if client is disposing.*/

  protected void dispose(boolean disposing)
  {
    // The disposing flag is not consulted: both dispose and the finalizer release the pool and the
    // logger the same way.
    ConnectionPool client = getInternalClient();
    if (client != null)
    {
      client.dispose();
    }

    if (logger != null)
    {
      logger.dispose();
      logger = null;
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try
    {
      // Runs the same cleanup at collection time; the finally block makes super.finalize run even
      // if that cleanup throws.
      dispose(false);
    }
    finally
    {
      super.finalize();
    }
  }


  public IConnection createConnection()
  {
    // Acquires a connection that is not made the default one; the overload below lets the caller
    // choose.
    return getInternalClient().acquireConnection(false, null).getConnection();
  }

  public IConnection createConnection(boolean createAsDefaultConnection)
  {
    return getInternalClient().acquireConnection(createAsDefaultConnection, null).getConnection();
  }

  abstract ConnectionPool getInternalClient();



  public IConnection getCurrentConnection()
  {
    ConnectionPool pool = getInternalClient();
    // Goes through the pool's default connection instead of acquiring a new one, as
    // createConnection does.
    return pool.getDefaultConnection().getConnection();
  }

  public int getConnectionAsgmtMode()
  {
    return getInternalClient().getAssignmentType();
  }
  public void setConnectionAsgmtMode(int value)
  {
    getInternalClient().setAssignmentType(value);
  }

  public int getUseMultiConnection()
  {
    return getInternalClient().getConcurrencyLimit();
  }
  public void   setUseMultiConnection(int value)
  {
    getInternalClient().setConcurrencyLimit(value);
  }

  public int getConnectionsQuantity()
  {
    return getInternalClient().getRetryCount();
  }
  public void   setConnectionsQuantity(int value)
  {
    getInternalClient().setRetryCount(value);
  }

}
