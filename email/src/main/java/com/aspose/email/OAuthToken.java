package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents an access token.*/
public class OAuthToken
{
    final private int tokenType;
    
    /** 
     Returns the type of the token.
     
     @return The type of the token.*/
    public final int getTokenType()
    {
        return tokenType;
    }
    
    final private String token;
    
    /** 
     Returns the string representation of the token.
     
     @return The string representation of the token.*/
    public final String getToken()
    {
        return token;
    }
    
    final private DateTime expiry = new DateTime();
    
    /** 
     Gets the expiration date of the token.
     
     @return The expiration date of the token.*/
    public final Date getExpirationDate()
    {
        return DateTime.toJava(getExpiry());
    }
    
    /** 
     Returns the expiration date of the token.
     
     @return The expiration date of the token.*/
    DateTime getExpiry()
    {
        return expiry;
    }
    
    /** 
     Returns true if the token is expired.
     
     @return true if the token is expired.*/
    public final boolean getExpired()
    {
        return DateTime.op_GreaterThanOrEqual(DateTime.getNow().toUniversalTime(), getExpiry().toUniversalTime());
    }
    
    /** 
     Initializes a new instance of the OAuthToken class that never expires.
     
     @param token The string representation of the token.*/
    public OAuthToken(String token)
    {
        this(token, 1, DateTime.MaxValue.Clone());
    }
    
    /** 
     Initializes a new instance of the OAuthToken class.
     
     @param token The string representation of the token.
     @param expirationDate The expiration time of the token.*/
    public OAuthToken(String token, Date expirationDate)
    {
        this(token, DateTime.fromJava(expirationDate));
    }
    
    /** 
     Initializes a new instance of the OAuthToken class.
     
     @param token The string representation of the token.
     @param expirationDate The expiration time of the token.*/
    OAuthToken(String token, DateTime expirationDate)
    {
        this(token, 0, expirationDate.Clone());
    }
    
    /** 
     Initializes a new instance of the OAuthToken class.
     
     @param token  String representation of the token.
     @param tokenType  Type of the token.
     @param expirationDate  The expiration time.*/
    
    public OAuthToken(String token, int tokenType, Date expirationDate)
    {
        this(token, tokenType, DateTime.fromJava(expirationDate));
    }
    
    /** 
     Initializes a new instance of the OAuthToken class.
     
     @param token  String representation of the token.
     @param tokenType  Type of the token.
     @param expirationDate  The expiration time.*/
    OAuthToken(String token, int tokenType, DateTime expirationDate)
    {
        if (StringExtensions.isNullOrEmpty(token))
        {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
        }
        
        this.tokenType = tokenType;
        this.token = token;
        expirationDate.CloneTo(expiry);
    }
    
    /** 
     Determines whether the specified Object is equal to the current Object.
     
     @return true if the specified Object is equal to the current Object; otherwise, false.
     @param obj The Object to compare with the current Object.*/
    @Override
    public boolean equals(Object obj)
    {
        OAuthToken credentials = TypeConverter.tryCast(obj, OAuthToken.class);
        if (credentials == null)
        {
            return false;
        }
        
        return StringExtensions.areEqual(getToken(), credentials.getToken()) && this.getTokenType() == credentials.getTokenType();
    }
    
    /** 
     Serves as a hash function for a particular type, suitable for use in hashing algorithms and data structures like a hash table.
     
     @return A hash code for the current Object.*/
    @Override
    public int hashCode()
    {
        // built from the same values that equals compares
        return getToken().hashCode() * 31 + getTokenType();
    }
    
    /** 
     Returns a String that represents the current Object.
     
     @return A String that represents the current Object.*/
    @Override
    public String toString()
    {
        return StringExtensions.format(ByteStringHelper.decode(new byte[] {}), new Object[] { TypeConverter.boxInt(tokenType), token, TypeConverter.boxDateTime(expiry) });
    }
}
