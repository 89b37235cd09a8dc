package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.o.ICredentialsByHost;
import com.aspose.email.system.NetworkCredential;

/** 
 Network credential which carries OAuth <b>access token</b>.
 Remarks: the class supports passing access token directly or getting it from a token provider.*/
public class OAuthNetworkCredential extends NetworkCredential implements ICredentialsByHost
{
    private String accessToken;
    
    /** 
     Gets an OAuth access token.
     
     @return The access token.*/
    public final String getAccessToken()
    {
        return accessToken;
    }
    
    private ITokenProvider tokenProvider;
    
    /** 
     Gets the token provider that gets an OAuth access token.
     
     @return The token provider.*/
    public final ITokenProvider getTokenProvider()
    {
        return tokenProvider;
    }
    
    /** 
     Initializes a new instance of the OAuthNetworkCredential class that contains credentials for OAuth access token.
     
     @param tokenProvider The token provider that provides access token.*/
    
    public OAuthNetworkCredential(ITokenProvider tokenProvider)
    {
        this.tokenProvider = tokenProvider;
    }
    
    /** 
     Initializes a new instance of the OAuthNetworkCredential class that contains credentials for OAuth access token.
     
     @param accessToken The access token.*/
    
    public OAuthNetworkCredential(String accessToken)
    {
        this.accessToken = accessToken;
    }
    
    /** 
     Initializes a new instance of the OAuthNetworkCredential class that contains credentials for OAuth access token.
     
     @param userName The user name.
     @param accessToken The access token.*/
    
    public OAuthNetworkCredential(String userName, String accessToken)
    {
        super(userName, "");
        this.accessToken = accessToken;
    }
    
    /** 
     Initializes a new instance of the OAuthNetworkCredential class that contains credentials for OAuth access token.
     
     @param userName The user name.
     @param tokenProvider The token provider that provides access token.*/
    
    public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider)
    {
        super(userName, "");
        this.tokenProvider = tokenProvider;
    }
    
    /** 
     The getCredential method returns this credential for the OAuth authentication types. 
 {@code host} and {@code port} parameters have no effect.
 @param host The host.
 @param port The port.
 @param authenticationType Type of the authentication.
     
     @return A NetworkCredential, or a null reference if the authentication type is not an OAuth one.*/
    @Override
    public final NetworkCredential getCredential(String host, int port, String authenticationType)
    {
        return (StringExtensions.areEqual(authenticationType, MessageFlag.getFlagName(MessageFlag.OAuthPrimary)) || StringExtensions.areEqual(authenticationType, MessageFlag.getFlagName(MessageFlag.OAuthSecondary))) ? this : null;
    }
}
