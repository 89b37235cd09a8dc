package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.net.TokenCredential;
import com.aspose.email.system.NetworkCredential;

/// <summary>
/// OAuth credentials for authenticating with the mail server.
/// </summary>
public class OAuthNetworkCredential extends NetworkCredential implements TokenCredential {
    private String accessToken;
    private ITokenProvider tokenProvider;

    /// <summary>
    /// Initializes a new instance of the <see cref="Com.Aspose.Email.OAuthNetworkCredential"/> class.
    /// </summary>
    /// <param name="accessToken">OAuth security token.</param>
    public OAuthNetworkCredential(String accessToken) {
        super();
        this.accessToken = accessToken;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Com.Aspose.Email.OAuthNetworkCredential"/> class.
    /// </summary>
    public OAuthNetworkCredential(ITokenProvider tokenProvider) {
        super();
        this.tokenProvider = tokenProvider;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Com.Aspose.Email.OAuthNetworkCredential"/> class.
    /// </summary>
    /// <param name="userName">Account username.</param>
    /// <param name="accessToken">OAuth security token.</param>
    public OAuthNetworkCredential(String userName, String accessToken) {
        super(userName, "");
        this.accessToken = accessToken;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Com.Aspose.Email.OAuthNetworkCredential"/> class.
    /// 
    /// </summary>
    /// <param name="userName">Account username.</param>
    /// <param name="tokenProvider">Provider for getting OAuth credentials</param>
    public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider) {
        super(userName, "");
        this.tokenProvider = tokenProvider;
    }

    /// <summary>
    /// Gets OAuth security token.
    /// </summary>
    public final String getAccessToken() {
        return this.accessToken;
    }

    /// <summary>
    /// Gets provider for getting OAuth credentials
    /// </summary>
    public final ITokenProvider getTokenProvider() {
        return this.tokenProvider;
    }

    @Override
    public final NetworkCredential getCredential(String host, int port, String authenticationType) {
        if (!StringUtil.equals(authenticationType, PropertyFlag.getLabelOf(PropertyFlag.flag2)) && !StringUtil.equals(authenticationType, PropertyFlag.getLabelOf(PropertyFlag.flag2Alt))) {
            return null;
        }

        return this;
    }
}
