/*
 * Holds the connection settings shared by a Microsoft Graph client: the token providers, tenant
 * and resource identifiers, proxy credentials, timeout and endpoint. The static getClient methods
 * are the entry points. Each builds a SyncContext from either an IMultipleServicesTokenProvider or
 * an ITokenProvider, and the one-argument forms pass an empty tenant id. Most properties sit
 * behind a private lock object of their own, so a getter and setter of one property synchronize
 * with each other while different properties never block each other. Closing the client runs
 * dispose.
 */
package com.aspose.email;

import com.aspose.email.internal.net.Credentials;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

/** 
 Base abstract class for connecting  by Microsoft Graph API.
*/
public abstract class GraphClient implements IDisposable, Closeable {
    /**
     * Each property below pairs its field with its own lock object, and its getter or setter holds
     * that lock only for the single read or write.
     */
    private final Object proxyLock = new Object();
    private Credentials proxy;
    private final Object timeoutLock = new Object();
    /**
     * Default waiting period for server responses, 100000, kept until setTimeout replaces it;
     * setTimeout stores any int exactly as given.
     */
    private int timeout = 100000;

    private final Object multipleServicesTokenProviderLock = new Object();
    private IMultipleServicesTokenProvider multipleServicesTokenProvider;

    private final Object tokenProviderLock = new Object();
    private ITokenProvider tokenProvider;

    /**
     * Only the multiple-services provider is set here, so getTokenProvider returns null for such a
     * client until setTokenProvider is called.
     */
    GraphClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
    {
        multipleServicesTokenProvider = tokenProvider;
        // tenantId is declared lower in the class without an initializer, so field initialization,
        // which runs before the constructor body, does not overwrite this assignment.
        this.tenantId = tenantId;
    }
    GraphClient(ITokenProvider tokenProvider, String tenantId)
    {
        // Only the single-service provider is set here, so getMultipleServicesTokenProvider
        // returns null until its setter is called.
        this.tokenProvider = tokenProvider;
        this.tenantId = tenantId;
    }

    public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
    {
        return new SyncContext(tokenProvider, tenantId);
    }

    public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider)
    {
        return new SyncContext(tokenProvider, "");
    }

    public static IGraphClient getClient(ITokenProvider tokenProvider, String tenantId)
    {
        return new SyncContext(tokenProvider, tenantId);
    }

    public static IGraphClient getClient(ITokenProvider tokenProvider)
    {
        return new SyncContext(tokenProvider, "");
    }
    /** 
     Gets or sets the proxy.
    
     @return Proxy credentials.
    
    */
    public com.aspose.email.internal.net.Credentials getProxy() {

        synchronized (proxyLock) {
            return proxy;
        }
    }

    public void setProxy(com.aspose.email.internal.net.Credentials value) {

        synchronized (proxyLock) {
            proxy = value;
        }
    }
    /** 
     Gets or sets the waiting period of response from the server during sending or receiving messages.
    
     @return integer waiting period
    
    */
    public int getTimeout() {
        synchronized (timeoutLock) {
            return timeout;
        }
    }

    public void setTimeout(int value) {
        synchronized (timeoutLock) {
            timeout = value;
        }
    }

    public IMultipleServicesTokenProvider getMultipleServicesTokenProvider() {
        synchronized (multipleServicesTokenProviderLock) {
            return multipleServicesTokenProvider;
        }
    }

    public void setMultipleServicesTokenProvider(IMultipleServicesTokenProvider value) {
        synchronized (multipleServicesTokenProviderLock) {
            multipleServicesTokenProvider = value;
        }
    }

    public ITokenProvider getTokenProvider() {
        synchronized (tokenProviderLock) {
            return tokenProvider;
        }
    }

    public void setTokenProvider(ITokenProvider value) {
        synchronized (tokenProviderLock) {
            tokenProvider = value;
        }
    }
    private final Object tenantIdLock = new Object();
    private String tenantId;
    /** 
     Gets a tenantId.
    
    */
    public String getTenantId() {
        synchronized (tenantIdLock) {
            return tenantId;
        }
    }

    public void setTenantId(String value) {
        synchronized (tenantIdLock) {
            tenantId = value;
        }
    }
    private String resourceId;
    private final Object resourceIdLock = new Object();

    public String getResourceId() {
        synchronized (resourceIdLock) {
            return resourceId;
        }
    }

    public void setResourceId(String value) {
        synchronized (resourceIdLock) {
            resourceId = value;
        }
    }
    private String endpoint = StringDecoder.decode(new byte[]{});

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String value) {
        endpoint = value;
    }
    private int resource = 0;
    private final Object resourceLock = new Object();

    public int getResource() {
        synchronized (resourceLock) {
            return resource;
        }
    }

    public void setResource(int value) {
        synchronized (resourceLock) {
            if (value == 0) {
                resource = 0;
            } else {
                resource = value;
            }
        }
    }

    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

    @Override
    public void dispose() {
    }

    @Override
    public void close() {
        // close forwards to dispose, so a try-with-resources block over the Closeable and an
        // explicit dispose call go through the same method.
        dispose();
    }

}
