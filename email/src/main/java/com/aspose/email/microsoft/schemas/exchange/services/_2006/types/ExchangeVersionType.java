/*
 * Lists the server version names the schema allows and maps each exact string to a constant for
 * JAXB. value() gives back the string, so EXCHANGE_2010_SP_1 yields "Exchange2010_SP1".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExchangeVersionType")
@XmlEnum
public enum ExchangeVersionType {

    @XmlEnumValue("Exchange2007")
    EXCHANGE_2007("Exchange2007"),
    @XmlEnumValue("Exchange2007_SP1")
    EXCHANGE_2007_SP_1("Exchange2007_SP1"),
    @XmlEnumValue("Exchange2010")
    EXCHANGE_2010("Exchange2010"),
    @XmlEnumValue("Exchange2010_SP1")
    EXCHANGE_2010_SP_1("Exchange2010_SP1"),
    @XmlEnumValue("Exchange2010_SP2")
    EXCHANGE_2010_SP_2("Exchange2010_SP2"),
    @XmlEnumValue("Exchange2013")
    EXCHANGE_2013("Exchange2013");

    /**
     * The schema text differs from the constant name, since name() gives "EXCHANGE_2010_SP_1", so
     * use value() when writing XML.
     */
    private final String value;

    ExchangeVersionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
