package com.aspose.email;

/**
 * Specifies edition of the product.
 */
enum ProductEdition
{
    Professional,
    Enterprise;
    /**
     * Callers get their own array and may change it freely.
     */
    public static ProductEdition[] getValues()
	{
		ProductEdition[] values = ProductEdition.values();
		return values.clone();
	}      
}
