package com.aspose.email;

import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

/// <summary>
/// Represents Graph APIs client.
/// </summary>
public abstract class GraphClient implements IDisposable, Closeable {

    private final Object proxyLock = new Object();
    private ProxySettings proxy;

    /// <summary>
    /// Represents the proxy settings.
    /// </summary>
    public ProxySettings getProxy() {
        synchronized (proxyLock) {
            return proxy;
        }
    }

    /// <summary>
    /// Represents the proxy settings.
    /// </summary>
    public void setProxy(ProxySettings value) {
        synchronized (proxyLock) {
            proxy = value;
        }
    }

    private final Object timeoutLock = new Object();
    private int timeout = 100000;

    /// <summary>
    /// Gets the timeout value to use when connecting and sending requests. The default value is 100000.
    /// </summary>
    public int getTimeout() {
        synchronized (timeoutLock) {
            return timeout;
        }
    }

    /// <summary>
    /// Sets the timeout value to use when connecting and sending requests. The default value is 100000.
    /// </summary>
    public void setTimeout(int value) {
        synchronized (timeoutLock) {
            timeout = value;
        }
    }

    private final Object multipleServicesTokenProviderLock = new Object();
    private IMultipleServicesTokenProvider multipleServicesTokenProvider;

    /// <summary>
    /// Gets or sets the token provider for multiple services.
    /// </summary>
    public IMultipleServicesTokenProvider getMultipleServicesTokenProvider() {
        synchronized (multipleServicesTokenProviderLock) {
            return multipleServicesTokenProvider;
        }
    }

    /// <summary>
    /// Gets or sets the token provider for multiple services.
    /// </summary>
    public void setMultipleServicesTokenProvider(IMultipleServicesTokenProvider value) {
        synchronized (multipleServicesTokenProviderLock) {
            multipleServicesTokenProvider = value;
        }
    }

    private final Object tokenProviderLock = new Object();
    private ITokenProvider tokenProvider;

    /// <summary>
    /// Gets or sets the tenant-specific token provider.
    /// </summary>
    public ITokenProvider getTokenProvider() {
        synchronized (tokenProviderLock) {
            return tokenProvider;
        }
    }

    /// <summary>
    /// Gets or sets the tenant-specific token provider.
    /// </summary>
    public void setTokenProvider(ITokenProvider value) {
        synchronized (tokenProviderLock) {
            tokenProvider = value;
        }
    }

    private String tenantId;
    private final Object tenantIdLock = new Object();

    /// <summary>
    /// Gets the tenant identifier.
    /// </summary>
    public String getTenantId() {
        synchronized (tenantIdLock) {
            return tenantId;
        }
    }

    /// <summary>
    /// Sets the tenant identifier.
    /// </summary>
    public void setTenantId(String value) {
        synchronized (tenantIdLock) {
            tenantId = value;
        }
    }

    private String resourceId;
    private final Object resourceIdLock = new Object();

    /// <summary>
    /// Gets or sets the resource endpoint identifier.
    /// </summary>
    public String getResourceId() {
        synchronized (resourceIdLock) {
            return resourceId;
        }
    }

    /// <summary>
    /// Gets or sets the resource endpoint identifier.
    /// </summary>
    public void setResourceId(String value) {
        synchronized (resourceIdLock) {
            resourceId = value;
        }
    }

    private int resource = 0;
    private final Object resourceLock = new Object();

    /// <summary>
    /// Gets or sets the resource endpoint to access.
    /// </summary>
    public int getResource() {
        synchronized (resourceLock) {
            return resource;
        }
    }

    /// <summary>
    /// Gets or sets the resource endpoint to access.
    /// </summary>
    public void setResource(int value) {
        synchronized (resourceLock) {
            resource = value == 0 ? 0 : value;
        }
    }

    /// <summary>
    /// Represents the endpoint to access.
    /// </summary>
    public String getEndpoint() {
        return endpoint;
    }

    /// <summary>
    /// Represents the endpoint to access.
    /// </summary>
    public void setEndpoint(String value) {
        endpoint = value;
    }

    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();
    private String endpoint = XorStringDecoder.decode(new byte[] {

    });

    /// <summary>
    /// Releases resources; does nothing here.
    /// </summary>
    @Override
    public void dispose() {
    }

    @Override
    public void close() {
        dispose();
    }

    // stores the multiple services token provider and the tenant
    GraphClient(IMultipleServicesTokenProvider multipleServicesTokenProvider, String tenantId) {
        this.multipleServicesTokenProvider = multipleServicesTokenProvider;
        this.tenantId = tenantId;
    }

    // stores the single-tenant token provider and the tenant
    GraphClient(ITokenProvider tokenProvider, String tenantId) {
        this.tokenProvider = tokenProvider;

        this.tenantId = tenantId;
    }

    /// <summary>
    /// Provides client to access Graph services.
    /// </summary>
    /// <param name="tokenProvider">Token provider that supports multiple applications.</param>
    /// <param name="tenantId">Tenant identifier.</param>
    /// <returns>Graph client.</returns>
    public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider, String tenantId) {
        return new GraphClientImpl(tokenProvider, tenantId);
    }

    /// <summary>
    /// Provides client to access Graph services.
    /// </summary>
    /// <param name="tokenProvider">Token provider that supports multiple applications.</param>
    /// <returns>Graph client.</returns>
    public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider) {
        // empty tenant identifier
        return new GraphClientImpl(tokenProvider, "");
    }

    /// <summary>
    /// Provides client to access Graph services.
    /// </summary>
    /// <param name="tokenProvider">Token provider for future requests.</param>
    /// <param name="tenantId">Tenant identifier (domain name or directory id).</param>
    /// <returns>Graph client.</returns>
    public static IGraphClient getClient(ITokenProvider tokenProvider, String tenantId) {
        return new GraphClientImpl(tokenProvider, tenantId);
    }

    /// <summary>
    /// Provides client to access Graph services.
    /// </summary>
    /// <param name="tokenProvider">Token provider for future requests.</param>
    /// <returns>Graph client.</returns>
    public static IGraphClient getClient(ITokenProvider tokenProvider) {
        return new GraphClientImpl(tokenProvider, "");
    }
}
