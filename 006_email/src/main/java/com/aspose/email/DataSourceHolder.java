package com.aspose.email;

class DataSourceHolder
{
	com.aspose.email.internal.b.DataSource dataSource;

    public final com.aspose.email.internal.b.DataSource getDataSource()
	{
		return dataSource;
	}
}
