package com.aspose.email;

import com.aspose.email.system.WebProxy;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

/** 
 Represents superclass for GraphClient. 
*/
public abstract class GraphClient implements IDisposable, Closeable 
{
	GraphClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
	{
		this.multipleServicesTokenProvider = tokenProvider;
		this.tenantId = tenantId;
	}

	GraphClient(ITokenProvider tokenProvider, String tenantId)
	{
		this.tokenProvider = tokenProvider;
		this.tenantId = tenantId;
	}

	/** 
	 Returns instance of the class which implements 
	 IGraphClient interface.
	 
	 @param tokenProvider Token provider.
	 @param tenantId Tenant id.
	 @return The instance.
	*/
	public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
	{
		return new GraphClientImpl(tokenProvider, tenantId);
	}

	/** 
	 Returns instance of the class which implements 
	 IGraphClient interface. Uses an empty tenantId.
	 
	 @param tokenProvider Token provider.
	 @return The instance.
	*/
	public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider)
	{
		return new GraphClientImpl(tokenProvider, "");
	}

	/** 
	 Returns instance of the class which implements 
	 IGraphClient interface.
	 
	 @param tokenProvider Token provider.
	 @param tenantId Tenant id.
	 @return The instance.
	*/
	public static IGraphClient getClient(ITokenProvider tokenProvider, String tenantId)
	{
		return new GraphClientImpl(tokenProvider, tenantId);
	}

	/** 
	 Returns instance of the class which implements 
	 IGraphClient interface. Uses an empty tenantId.
	 
	 @param tokenProvider Token provider.
	 @return The instance.
	*/
	public static IGraphClient getClient(ITokenProvider tokenProvider)
	{
		return new GraphClientImpl(tokenProvider, "");
	}

	private final Object proxyLock = new Object();
	
	private WebProxy proxy;

	/** 
	 Gets Web proxy to access instances on the Internet.
	*/
	public WebProxy getProxy()
	{
		synchronized (proxyLock)
		{
			return proxy;
		}
	}

	/** 
	 Sets Web proxy to access instances on the Internet.
	*/
	public void setProxy(WebProxy value)
	{
		synchronized (proxyLock)
		{
			proxy = value;
		}
	}

	private final Object timeoutLock = new Object();
	
	private int timeout = 100000;

	/** 
	 Gets timeout of server calls.
	*/
	public int getTimeout()
	{
		synchronized (timeoutLock)
		{
			return timeout;
		}
	}

	/** 
	 Sets timeout of server calls.
	*/
	public void setTimeout(int value)
	{
		synchronized (timeoutLock)
		{
			timeout = value;
		}
	}

	private final Object multipleServicesTokenProviderLock = new Object();
	
	private IMultipleServicesTokenProvider multipleServicesTokenProvider;

	/** 
	 Gets multiple services token provider.
	*/
	public IMultipleServicesTokenProvider getMultipleServicesTokenProvider()
	{
		synchronized (multipleServicesTokenProviderLock)
		{
			return multipleServicesTokenProvider;
		}
	}

	/** 
	 Sets multiple services token provider.
	*/
	public void setMultipleServicesTokenProvider(IMultipleServicesTokenProvider value)
	{
		synchronized (multipleServicesTokenProviderLock)
		{
			multipleServicesTokenProvider = value;
		}
	}

	private final Object tokenProviderLock = new Object();
	
	private ITokenProvider tokenProvider;

	/** 
	 Gets token provider.
	*/
	public ITokenProvider getTokenProvider()
	{
		synchronized (tokenProviderLock)
		{
			return tokenProvider;
		}
	}

	/** 
	 Sets token provider.
	*/
	public void setTokenProvider(ITokenProvider value)
	{
		synchronized (tokenProviderLock)
		{
			tokenProvider = value;
		}
	}

	private String tenantId;
	
	private final Object tenantIdLock = new Object();

	/** 
	 Gets tenantId.
	*/
	public String getTenantId()
	{
		synchronized (tenantIdLock)
		{
			return tenantId;
		}
	}

	/** 
	 Sets tenantId.
	*/
	public void setTenantId(String value)
	{
		synchronized (tenantIdLock)
		{
			tenantId = value;
		}
	}

	private String resourceId;
	
	private final Object resourceIdLock = new Object();

	/** 
	 Gets resourceId.
	*/
	public String getResourceId()
	{
		synchronized (resourceIdLock)
		{
			return resourceId;
		}
	}

	/** 
	 Sets resourceId.
	*/
	public void setResourceId(String value)
	{
		synchronized (resourceIdLock)
		{
			resourceId = value;
		}
	}

	private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

	private String endpoint = ResourceStringReader.decodeString(new byte[] {});

	/** 
	 Gets Endpoint URL.
	*/
	public String getEndpoint()
	{
		return endpoint;
	}

	/** 
	 Sets Endpoint URL.
	*/
	public void setEndpoint(String value)
	{
		endpoint = value;
	}

	private final Object resourceLock = new Object();
	
	private int resource = 0;

	/** 
	 Gets the resource.
	*/
	public int getResource()
	{
		synchronized (resourceLock)
		{
			return resource;
		}
	}

	/** 
	 Sets the resource.
	*/
	public void setResource(int value)
	{
		synchronized (resourceLock)
		{
			resource = (value == 0 ? 0 : value);
		}
	}

	/** 
	 Releases the object
	*/
	@Override
	public void dispose()
	{
	}

	/** 
	 Releases the object
	*/
	@Override
	public void close()
	{
		this.dispose();
	}
}
