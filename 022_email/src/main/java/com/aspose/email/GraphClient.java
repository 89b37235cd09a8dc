package com.aspose.email;

import com.aspose.email.system.WebProxy;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

/** 
 Provides a method for connecting to Microsoft Graph's API.

*/
public abstract class GraphClient implements IDisposable, java.io.Closeable {
	private final Object proxyLock;
	/** 
	 A proxy server used by the current instance of the class.
	*/
	private WebProxy proxy;

	private final Object timeoutLock;
	/**
	 Represents a request timeout, the time in milliseconds.
	*/
	private int timeout;

	private final Object multipleServicesLock;
	/**
	 To work with multiple services, which are accessible using a single authentication token,
	 
	*/
	private IMultipleServicesTokenProvider multipleServicesTokenProvider;

	private final Object tokenProviderLock;
	/** 
	 Specifies the method for getting your authentication token.
	*/
	private ITokenProvider tokenProvider;

	/**
	 The target resource ID.
	*/	
	
	private String resourceId;
	
	private final Object resourceIdLock;

	/**
	 It is used to determine the location of the API to work with.
	*/
	private int resource;
	private final Object resourceLock;

	/**
	   To work with multiple tenants, this value should be set to the target tenant ID.
	*/
	
	private String tenantId;
	private final Object tenantIdLock;

	/**
	 Used to store byte arrays.
	*/
	private final ByteArrayPool byteArrayPool;

	/**
	 The current endpoint of the Microsoft API. To change endpoint, for example, to use sovereign clouds like US Government, China, etc,
	 enter the full name of the endpoint.
	 <p>For example, to use endpoint for Microsoft Graph China API, enter - "https://microsoftgraph.chinacloudapi.cn/v1.0", or
	 "https://microsoftgraph.chinacloudapi.cn/beta" for Microsoft Graph beta China API.
	*/
	private String endpoint;


	GraphClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
	{
		proxyLock = new Object();
		timeoutLock = new Object();
		multipleServicesLock = new Object();
		tenantIdLock = new Object();
		resourceLock = new Object();
		resourceIdLock = new Object();
		tokenProviderLock = new Object();
		timeout = 100000;
		resource = 0;
		byteArrayPool = ByteArrayPool.create();
		endpoint = StringDecoder.decode(new byte[]{});
		this.multipleServicesTokenProvider = tokenProvider;
		this.tenantId = tenantId;
	}

	GraphClient(ITokenProvider tokenProvider, String tenantId)
	{
		proxyLock = new Object();
		timeoutLock = new Object();
		multipleServicesLock = new Object();
		tenantIdLock = new Object();
		resourceLock = new Object();
		resourceIdLock = new Object();
		tokenProviderLock = new Object();
		this.timeout = 100000;
		this.resource = 0;
		byteArrayPool = ByteArrayPool.create();
		this.endpoint = StringDecoder.decode(new byte[]{});
		this.tokenProvider = tokenProvider;
		this.tenantId = tenantId;
	}

	/** 
	 Factory method to initialize a new instance of the <see cref="GraphClient"/> class.
	 
	 @param tokenProvider The token provider for multiple Microsoft services.
	 @param tenantId To work with multiple tenants, this value should be set to the target tenant ID.
	*/
	public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
	{
		return new GraphApiClient(tokenProvider, tenantId);
	}

	/** 
	 Factory method to initialize a new instance of the <see cref="GraphClient"/> class.
	 
	 @param tokenProvider The token provider for multiple Microsoft services.
	*/
	public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider)
	{
		return new GraphApiClient(tokenProvider, "");
	}

	/** 
	 Factory method to initialize a new instance of the <see cref="GraphClient"/> class.
	 
	 @param tokenProvider Specifies the method for getting your authentication token.
	 @param tenantId To work with multiple tenants, this value should be set to the target tenant ID.
	*/
	public static IGraphClient getClient(ITokenProvider tokenProvider, String tenantId)
	{
		return new GraphApiClient(tokenProvider, tenantId);
	}

	/** 
	 Factory method to initialize a new instance of the <see cref="GraphClient"/> class.
	 
	 @param tokenProvider Specifies the method for getting your authentication token.
	*/
	public static IGraphClient getClient(ITokenProvider tokenProvider)
	{
		return new GraphApiClient(tokenProvider, "");
	}

	/** 
	 A proxy server used by the current instance of the class.
	 * @see WebProxy
	*/
	/** 
	 Gets a proxy server used by the current instance of the class.
	*/
	public WebProxy getProxy()
	{
		synchronized (proxyLock)
		{
			return proxy;
		}
	}

	/** 
	 Sets a proxy server to be used by the current instance of the class.
	 
	 @param value The value to set.
	*/
	public void setProxy(WebProxy value)
	{
		synchronized (proxyLock)
		{
			proxy = value;
		}
	}

	/**
	 Represents a request timeout, the time in milliseconds.
	*/
	/**
	 Gets a request timeout.
	*/
	public int getTimeout()
	{
		synchronized (timeoutLock)
		{
			return timeout;
		}
	}

	/**
	 Sets a request timeout.
	 
	 @param value The value to set.
	*/
	public void setTimeout(int value)
	{
		synchronized (timeoutLock)
		{
			timeout = value;
		}
	}

	/**
	 To work with multiple services, which are accessible using a single authentication token,
	 
	 @see IMultipleServicesTokenProvider
	*/
	/**
	 Gets authentication token provider, for multiple services.
	 * @see IMultipleServicesTokenProvider
	*/
	public IMultipleServicesTokenProvider getMultipleServicesTokenProvider()
	{
		synchronized (multipleServicesLock)
		{
			return multipleServicesTokenProvider;
		}
	}

	/**
	 Sets authentication token provider, for multiple services.
	 Useful when working with multiple services, which are accessible using a single authentication token,
	 
	 @param value The value to set.
	 * @see IMultipleServicesTokenProvider
	 * @see GraphClient
	*/
	public void setMultipleServicesTokenProvider(IMultipleServicesTokenProvider value)
	{
		synchronized (multipleServicesLock)
		{
			multipleServicesTokenProvider = value;
		}
	}

	/** 
	 Specifies the method for getting your authentication token.
	 * @see ITokenProvider
	*/
	/**
	 Gets authentication token provider.
	 * @see ITokenProvider
	 * @see GraphClient
	*/
	public ITokenProvider getTokenProvider()
	{
		synchronized (tokenProviderLock)
		{
			return tokenProvider;
		}
	}

	/**
	 Sets authentication token provider.
	 
	 @param value The value to set.
	 * @see ITokenProvider
	 * @see GraphClient
	*/
	public void setTokenProvider(ITokenProvider value)
	{
		synchronized (tokenProviderLock)
		{
			tokenProvider = value;
		}
	}

	/**
	 To work with multiple tenants, this value should be set to the target tenant ID.
	 <p>You can obtain the tenant ID of your mailbox by browsing the open ID configuration of your domain
	 using
	 <p><a href="https://docs.microsoft.com/en-us/graph/auth-v2-user#1-authorization-request">v2 Endpoint: Get OpenID configuration</a></p>
	*/
	/**
	 Gets the target tenant ID.
	 
	 <strong>common</strong> - You can use this value when your app is multi-tenant- either a work or school account, or a Microsoft personal account can be used to enter your app.
	 <strong>organisations</strong> - You can use this value when your app is multi-tenant and only work or school accounts can be used to enter your app.
	 <strong>consumers</strong> - You can use this value when your app is multi-tenant and only Microsoft personal accounts can be used to enter your app.
	 <strong>tenant ID or domain</strong> - You can use this value when your app is single-tenant, which is a relatively rare scenario. These scenarios are limited to work or school accounts that are in the AAD of the tenant.
	 @return The target tenant ID.
	*/
	public String getTenantId()
	{
		synchronized (tenantIdLock)
		{
			return tenantId;
		}
	}

	/**
	 Sets the target tenant ID. To work with multiple tenants, this value should be set to the target tenant ID.
	 <p>You can obtain the tenant ID of your mailbox by browsing the open ID configuration of your domain
	 using
	 <p><a href="https://docs.microsoft.com/en-us/graph/auth-v2-service#1-get-openid-configuration">v2
	 Endpoint: Get OpenID configuration</a></p>
	 
	 @param value The value to set.
	*/
	public void setTenantId(String value)
	{
		synchronized (tenantIdLock)
		{
			tenantId = value;
		}
	}

	/**
	 Get the target resource ID.
	 
	 @return The resource ID.
	*/
	public String getResourceId()
	{
		synchronized (resourceIdLock)
		{
			return resourceId;
		}
	}

	/**
	 Sets the target resource ID.
	 
	 @param value The value to set.
	*/
	public void setResourceId(String value)
	{
		synchronized (resourceIdLock)
		{
			resourceId = value;
		}
	}

	/**
	 The current endpoint of the Microsoft API. To change endpoint, for example, to use sovereign clouds like US Government, China, etc,
	 enter the full name of the endpoint.
	 <p>For example, to use endpoint for Microsoft Graph China API, enter - "https://microsoftgraph.chinacloudapi.cn/v1.0", or
	 "https://microsoftgraph.chinacloudapi.cn/beta" for Microsoft Graph beta China API.
	*/
	public String getEndpoint()
	{
		return this.endpoint;
	}
	public void setEndpoint(String value)
	{
		this.endpoint = value;
	}

	/**
	 It is used to determine the location of the API to work with.
	*/
	/**
	 Get the resource parameter used by Microsoft API.
	*/
	public int getResource()
	{
		synchronized (resourceLock)
		{
			return resource;
		}
	}

	/**
	 Set the resource parameter used by Microsoft API.
	 
	 @param value The value to set.
	*/
	public void setResource(int value)
	{
		synchronized (resourceLock)
		{
			resource = value == 0 ? 0 : value;
		}
	}

	/**
	 Shuts down the current instance of the client.
	*/
	@Override
	public void dispose()
	{
	}

	@Override
	public void close() {
		dispose();
	}
}
