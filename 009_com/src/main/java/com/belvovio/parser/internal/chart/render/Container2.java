package com.belvovio.parser.internal.chart.render;

/**
 * Provides access to header and footer data.
 *
 */
public interface Container2 extends ExchangeBaseType {

    /**
     * Returns the header data.
     *
     * @return the header data
     */
    HeaderFormat getHeader();

    /**
     * Returns the footer data.
     *
     * @return the footer data
     */
    FooterFormat getFooter();
}
