package com.aspose.email.internal.quantization;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 Histogram of the coefficient values collected for a single pixel
*/
class CoefficientHistogram {
    /**
     Initializes new CoefficientHistogram for specified pixel number and allocates memory for it
     <see cref="int"/>pnr index of pixel for which the <c>CoefficientHistogram</c> has been allocated
    */
    public CoefficientHistogram(int pnr) {
        this.setCounts(new Dictionary<Integer, Integer>());
        this.setIndex(pnr);

        // The extremes are set so that the first added bucket becomes both min and max.
        this.min = Integer.MAX_VALUE;
        this.max = Integer.MIN_VALUE;
    }

    /**
     Counts of values per bucket

    */
    private Dictionary<Integer, Integer> counts;

    /**
     Counts of values per bucket

    */
    public final Dictionary<Integer, Integer> getCounts()
    {
        return counts;
    }
    /**
     Counts of values per bucket

    */
    private void setCounts(Dictionary<Integer, Integer> value)
    {
        counts = value;
    }

    /**
     Pixel index

    */
    private int index;

    /**
     Pixel index

    */
    public final int getIndex()
    {
        return index;
    }
    /**
     Pixel index

    */
    private void setIndex(int value)
    {
        index = value;
    }

    private int min;
    private int max;

    /**
     Add value to historgam
     <see cref="double"/>v Coefficient value
     @return Bucket the value was counted in
    */
    public final int addValue(double v) {
        // Buckets are 2*v, giving half-unit resolution; e.g. v = 1.3 becomes 2.6 before the cast.
        int d = toBucket(v);
        if (this.getCounts().containsKey(d)) {
            this.getCounts().set_Item(d, (this.getCounts().get_Item(d) + 1));
        } else {
            this.getCounts().addItem(d, 1);
        }

        if (this.max < d) {
            this.max = d;
        }

        if (this.min > d) {
            this.min = d;
        }

        return d;
    }

    /**
     Bucketize the distribution into a specific amount of ranges
     System.Collections.Generic.Dictionary{System.Int32,System.Int32}
    */
    public final Dictionary<Integer, Integer> bucketize(int quant) {
        Dictionary<Integer, Integer> pairs = new Dictionary<Integer, Integer>();
        int pos;
        Iterator<KeyValuePair<Integer, Integer>> iterator = this.getCounts().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> pair = iterator.next();
                // Integer division truncates toward zero, so with quant 2 (divisor 4) the keys
                // -3..3 all fall into group 0, which is twice as wide as the other groups.
                pos = pair.getKey() / (quant << 1);
                if (pairs.containsKey(pos)) {
                    pairs.set_Item(pos, pairs.get_Item(pos) + pair.getValue()); 
                } else {
                    pairs.addItem(pos, pair.getValue()); 
                }
            }
        } finally {
            if (TypeCaster.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return pairs;
    }

    /**
     Gets the bucket centres

     @param position Centroid position in bucket (0..1)
     @return System.Collections.Generic.List{System.Double}
    */
    public final List<Double> getBucketCenters(double position) {
        List<Double> pairs = new List<Double>();
        Iterator<KeyValuePair<Integer, Integer>> iterator = this.getCounts().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> pair = iterator.next();
                // key/2 recovers the value, and the centre is moved away from zero by position;
                // e.g. key 5 gives 2.75 and key -5 gives -2.75 at position 0.25.
                pairs.addItem(pair.getKey() / 2.0 + (pair.getKey() >= 0 ? position : -position));
            }
        } finally {
            if (TypeCaster.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return pairs;
    }

    /**
     Compute the boundaries for the value of each coefficient
     <see cref="int"/>maxQuant Bound on number of levels
     <see cref="int"/>value Limit used for the first pixel
    */
    public final int computeLimit(int maxQuant, int  value) {
        // Only the histogram of pixel 0 is capped by value, and only when maxQuant exceeds it.
        int limit = this.getIndex() == 0 && maxQuant > value ? value : maxQuant; 
        // l is |max| plus |min| when min is negative; e.g. max 6 and min -4 give 10.
        int l = MathHelper.abs(this.max);
        if (this.min < 0) {
            l -= this.min; 
        }

        // Makes l at least 1, so an all-zero histogram still allows one level.
        if (l == 0) {
            l += 1; 
        }

        return limit > l ? l : limit; 
    }

    /**
     Gets the identity value whose magnitude equals the index for use in quantization
     <see cref="int"/>depth Pixel depth
    */
    public final int identityValue(int depth) {
        // Returns depth for every histogram; the recorded values are not consulted.
        return depth; 
    }

    private int toBucket(double v) {
        // Both branches equal 2*v; only the sign of the input selects between them.
        return TypeCaster.castToInt((v >= 0 ? 2.0 * v : -2.0 * -v), 14);
    }
}
