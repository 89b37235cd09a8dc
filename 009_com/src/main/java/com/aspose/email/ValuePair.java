package com.aspose.email;

import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.Q;
import com.belvovio.parser.internal.conversion.r;

/// <summary>
/// Represents two numeric values separated by ';' sign.
/// </summary>
class ValuePair extends PropertyBase
{
    private Q first = new Q();

    public Q getFirst() {
        return this.first;
    }

    private Q second = new Q();

    public Q getSecond() {
        return this.second;
    }

    ///<summary>
    /// Initializes new instance of <see cref="ValuePair"/> class.
    /// First and second values are set to 0
    ///</summary>
    public ValuePair() {
        super(LicenseProduct);
        this.first = Q.ro(0);
        this.second = Q.ro(0);
    }

    ///<summary>
    /// Initializes new instance of <see cref="ValuePair"/> class.
    ///</summary>
    ///<param name="parent">Parent object</param>
    ///<param name="val">Values to be set</param>
    public ValuePair(PropertyOwner parent, String val) {
        super(LicenseProduct, parent);
        parse(val);
    }

    @Override
    protected void parse(String val) {
        ArgumentValidator.requireNonNull(val, StringDecoder.decode(new byte[] {}));
        // parsed values are copied into the existing instances
        Q.ak(r.b(val, 0,
                r.d(val, ';') - 0), 511).Q(this.first);
        Q.ak(
                r.b(val, r.d(val, ';') + 1),
                511).Q(this.second);
    }

    @Override
    protected String format() {
        return r.a(new String[] {K.v(getFirst().c()), ";", K.v(getSecond().c())});
    }
}
