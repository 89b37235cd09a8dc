/*
 * Carries a TypeInfo data source that package code sets directly.
 */
package com.aspose.email;

class DataSourceHolder
{
	com.aspose.email.internal.core.TypeInfo dataSource;

    public final com.aspose.email.internal.core.TypeInfo getDataSource()
	{
		return dataSource;
	}
}
