/*
 * URL object holding a parsed URL record and a list of search parameters built from its query.
 * Getters serialize parts of the record. Setters run the URL parser's basic parse on the existing
 * record from a chosen parser state, so the named component is what the parser rewrites. The
 * search parameter entries are rebuilt whenever setSearch or setHref replaces the query. Equality
 * and hashing go to the record.
 */
package com.belvovio.parser.internal.html;

import java.util.Iterator;

import com.belvovio.parser.internal.external.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.external.engine.pd.internal.host.HostSerializer;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.DomObject;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.external.engine.pd.internal.origin.OriginSerializer;
import com.belvovio.parser.internal.external.engine.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.external.engine.pd.internal.url.SchemeSerializer;
import com.belvovio.parser.internal.external.engine.pd.internal.url.UrlParseResult;
import com.belvovio.parser.internal.external.engine.pd.internal.url.UrlRecord;
import com.belvovio.parser.internal.external.engine.pd.internal.url.UrlSearchParamsList;
import com.belvovio.parser.internal.external.engine.pd.internal.url.UrlSerializer;
import com.belvovio.parser.internal.external.engine.pd.internal.urlencoded.FormUrlEncodedParser;
import com.belvovio.parser.internal.external.engine.pd.internal.urlparser.UrlParser;
import com.belvovio.parser.internal.external.engine.pd.internal.urlparser.UrlParserState;

/**
 * URL object backed by a parsed URL record and its search parameters.
 * */
public class HtmlUrl extends DomObject {

    /**
     * Created once in the constructor. Its entries are cleared or replaced by setSearch and
     * setHref so that they follow the query.
     */
    private final UrlSearchParamsList searchParamsHolder;
    /**
     * Replaced as a whole by setHref.
     */
    public UrlRecord url;

    public HtmlUrl(String url) {
        this(url, null);
    }

    /**
     * The base is parsed first and its failure throws a type error before the URL itself is
     * parsed. Without a base, the URL is parsed against a null base record.
     */
    public HtmlUrl(String url, String baseUrl) {
        UrlParser parser = new UrlParser();
        UrlRecord baseParsedUrl = null;
        if (baseUrl != null) {
            UrlParseResult baseParseResult = parser.parse(baseUrl);
            if (baseParseResult.isFailure()) {
                throw DomExceptions.createTypeErrorWithMessage("Failed to parse base URL.");
            }

            baseParsedUrl = (UrlRecord) baseParseResult.getValue();
        }

        UrlParseResult result = parser.parseWithBase(url, baseParsedUrl);
        if (result.isFailure()) {
            throw DomExceptions.createTypeErrorWithMessage("Failed to parse URL.");
        }

        this.url = (UrlRecord) result.getValue();
        // A null query becomes the empty string, so the parameter list starts empty.
        String urlSearch = this.url.query;
        if (urlSearch == null) {
            urlSearch = StringUtils.EMPTY;
        }

        this.searchParamsHolder = new UrlSearchParamsList(urlSearch);
        // Links the parameter list back to this URL object.
        this.searchParamsHolder.owner = this;
    }

    public String getOrigin() {
        return (new OriginSerializer()).serialize(this.url.getOrigin());
    }

    public String getUsername() {
        return this.url.getUsername();
    }

    public void setUsername(String value) {
        // When the record cannot have credentials or a port, the call is silently ignored.
        if (this.url.cannotHaveCredentialsOrPort()) {
            return;
        }

        this.url.setUsername(value);
    }

    public String getPassword() {
        return this.url.getPassword();
    }

    public void setPassword(String value) {
        if (this.url.cannotHaveCredentialsOrPort()) {
            return;
        }

        this.url.setPassword(value);
    }

    public String getProtocol() {
        // The serialized scheme is followed by a colon, so "https" becomes "https:".
        return StringUtils.concat(SchemeSerializer.serialize(this.url.scheme), ':');
    }

    /**
     * A colon is appended to the value, which is then parsed from the scheme-start state into the
     * existing record.
     */
    public void setProtocol(String value) {
        (new UrlParser()).basicParse(StringUtils.concat(value, Character.valueOf(':')), null, null, this.url, UrlParserState.SCHEME_START);
    }

    public String getHost() {
        // No host gives the empty string, and no port gives the host alone. Otherwise the result
        // is host and port joined by a colon, so host "a.test" with port 8080 gives "a.test:8080".
        UrlRecord url = this.url;
        if (url.host == null) {
            return StringUtils.EMPTY;
        } else if (url.port == null) {
            return (new HostSerializer()).serialize(url.host);
        } else {
            TextBuilder result = new TextBuilder();
            result.appendString((new HostSerializer()).serialize(url.host));
            result.appendChar(':');
            result.appendObject(url.port);
            return result.toString();
        }
    }

    public void setHost(String value) {
        // Records flagged as unable to be a base URL keep their host unchanged.
        if (!this.url.cannotBeABaseUrl) {
            (new UrlParser()).basicParse(value, null, null, this.url, UrlParserState.HOST);
        }
    }

    public String getHostname() {
        UrlRecord url = this.url;
        return url.host == null ? StringUtils.EMPTY : (new HostSerializer()).serialize(url.host);
    }

    public void setHostname(String value) {
        if (!this.url.cannotBeABaseUrl) {
            (new UrlParser()).basicParse(value, null, null, this.url, UrlParserState.HOSTNAME);
        }
    }

    public String getPort() {
        return this.url.port == null ? StringUtils.EMPTY : this.url.port.toString();
    }

    public void setPort(String value) {
        if (!this.url.cannotHaveCredentialsOrPort()) {
            // A null or empty value clears the port, and the parse still runs with that value
            // afterwards.
            if (StringUtils.isNullOrEmpty(value)) {
                this.url.port = null;
            }

            (new UrlParser()).basicParse(value, null, null, this.url, UrlParserState.PORT);
        }
    }

    public String getPathname() {
        UrlRecord url;
        // For a record that cannot be a base URL, the first path item is returned as it is.
        // Otherwise each segment is prefixed with '/', so segments "a" and "b" give "/a/b", and an
        // empty path gives the empty string.
        if (this.url.cannotBeABaseUrl) {
            url = this.url;
            return url.path.get_Item(0).toString();
        } else if (this.url.path.size() == 0) {
        	return StringUtils.EMPTY;
        } else {
            TextBuilder sbResult = new TextBuilder();

            Iterator iterator = this.url.path.getIterator();
            try {
                while (iterator.hasNext()) {
                    TextBuilder segment = (TextBuilder) iterator.next();
                    sbResult.appendChar('/');
                    sbResult.appendString(segment.toString());
                }
            } finally {
                // The iterator is disposed when it supports disposal, even if the loop throws.
                if (ValueConverter.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            return sbResult.toString();
        }
    }

    public void setPathname(String value) {
        if (!this.url.cannotBeABaseUrl) {
            // The old segments are cleared first so that the parsed ones replace them rather than
            // extend them.
            this.url.path.clear();
            (new UrlParser()).basicParse(value, null, null, this.url, UrlParserState.PATH_START);
        }
    }

    public String getSearch() {
        // The '?' prefix is added only for a non-empty query, so an empty query serializes as the
        // empty string.
        return StringUtils.isNullOrEmpty(this.url.query) ? StringUtils.EMPTY : StringUtils.concat('?', this.url.query);
    }

    public void setSearch(String val) {
        UrlRecord u = this.url;
        // A null or empty value removes the query and empties the search parameters.
        if (StringUtils.isNullOrEmpty(val)) {
            u.query = null;
            this.searchParamsHolder.entries.clear();
        } else {
            String oldInput;
            // A single leading '?' is dropped, so "?a=1" and "a=1" are treated alike.
            if (val.charAt(0) == '?') {
                oldInput = StringUtils.remove(val, 0, 1);
            } else {
                oldInput = val;
            }

            // The query is reset to empty before the parse, and the parameters are rebuilt from
            // the same stripped input.
            u.query = StringUtils.EMPTY;
            (new UrlParser()).basicParse(oldInput, null, null, u, UrlParserState.QUERY);
            this.searchParamsHolder.entries = new FormUrlEncodedParser().parse(oldInput);
        }
    }

    public String serialize() {
        return (new UrlSerializer()).serialize(this.url);
    }

    public String getHash() {
        return StringUtils.isNullOrEmpty(this.url.fragment) ? StringUtils.EMPTY : StringUtils.concat('#', this.url.fragment);
    }

    public void setHash(String val) {       
        // A null or empty value removes the fragment; otherwise a single leading '#' is dropped
        // and the rest is parsed into a fresh empty fragment.
        if (StringUtils.isNullOrEmpty(val)) {
            this.url.fragment = null;
        } else {
            String oldInput;
            if (val.charAt(0) == '#') {
                oldInput = StringUtils.remove(val, 0, 1);
            } else {
                oldInput = val;
            }

            this.url.fragment = StringUtils.EMPTY;
            (new UrlParser()).basicParse(oldInput, null, null, this.url, UrlParserState.FRAGMENT);
        }

    }

    public UrlSearchParams getSearchParams() {
        return this.searchParamsHolder;
    }

    public String getHref() {
        return (new UrlSerializer()).serialize(this.url);
    }

    public void setHref(String val) {
    	
        // Parsed without a base. On failure a type error is thrown before any state changes. On
        // success the record is replaced and the parameters are rebuilt from the new query, or
        // left empty when it has none.
        UrlParseResult result = (new UrlParser()).parse(val);
        if (result.isFailure()) {
            throw DomExceptions.createTypeErrorWithMessage("Failed to parse URL.");
        } else {
            this.url = (UrlRecord) result.getValue();
            this.searchParamsHolder.entries.clear();
            if (this.url.query != null) {
                this.searchParamsHolder.entries = (new FormUrlEncodedParser()).parse(this.url.query);
            }

        }
    }

    @Override
    public String toString() {
        return this.getHref();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares through isSameUrl with the fragment included.
        return this.isSameUrl(ValueConverter.tryCast(obj, HtmlUrl.class));
    }

    public boolean isSameUrl(HtmlUrl url) {
        return this.isSameUrl(url, false);
    }

    /**
     * A null argument is never equal and the same instance always is. Otherwise the records are
     * compared, optionally ignoring their fragments.
     */
    public boolean isSameUrl(HtmlUrl url, boolean excludeFragment) {
        if (ElementNameUtil.referenceEquals(null, url)) {
            return false;
        } else if (ElementNameUtil.referenceEquals(this, url)) {
            return true;
        } else {
            return this.url.equalsUrl(url.url, excludeFragment);
        }
    }

    @Override
    public int hashCode() {
        // Derived from the record, matching equals, which also compares through the record.
        return this.url.hashCode();
    }


}
