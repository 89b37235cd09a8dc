/*
 * Header field named DOMAIN_NAME whose text is held as a Duration2: setValue parses text into it,
 * and getValue formats it back or returns null when none is set.
 */
package com.aspose.email;

class DomainNameRecord extends HeaderField2 {
    static final String DOMAIN_NAME = StringDecoder.decode(new byte[]{});
    public DomainNameRecord() {
        super(DOMAIN_NAME);
    }

    /**
     * setValue runs after the super call, so domain is parsed from value here.
     */
    public DomainNameRecord(HeaderCollection parameters, String value) {
        super(DOMAIN_NAME, parameters);
        setValue(value);
    }

    private Duration2 domain;

    public DomainNameRecord(Duration2 domain) {
        super(DOMAIN_NAME);
        this.domain = domain;
    }

    final Duration2 getDomain() {
        return domain;
    }

    public final Duration2 getDomainName() {
        return getDomain();
    }

    @Override
    protected void setValue(String value) {
        domain = new Duration2(value);
    }

    @Override
    protected String getValue() {
        return domain == null ? null : domain.toString();
    }
}
