/*
 * Two editions; cloneValues returns a copy of the constant array.
 */
package com.belvovio.parser;

enum ProductEdition 
{
    Professional,
    Enterprise;

    public static ProductEdition[] cloneValues () {
        return ProductEdition.values().clone(); 
    }
}
