package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
/// Represents QueryField for query generation 
/// </summary>
public abstract class QueryField
{
    protected final String FieldName;
    protected MailQueryBuilder owner;

    /// <summary>
    /// The protected QueryField constructor
    /// </summary>
    /// <param name="fieldName">name of queryField</param>
    /// <param name="owner">parent builder</param>
    protected QueryField(String fieldName, MailQueryBuilder owner)
    {
        // Null and empty names are both rejected with ArgumentNullException. The owner is not
        // checked and may be null.
        if (StringHelper.isNullOrEmpty(fieldName))
        {
            throw new ArgumentNullException("fieldName");
        }

        this.FieldName = fieldName;
        this.owner = owner;
    }
}
