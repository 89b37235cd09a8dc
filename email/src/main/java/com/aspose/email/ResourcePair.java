/*
 * Holds a period made of a start time and either a parsed end time or, when the end text is not a
 * valid time, a span kept as a StringSource. The constructor splits the text at the first slash.
 * getSecond, combine, toString, equality and ordering all branch on whether an end was stored, and
 * they compute the end as start plus span when it was not.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectExtensions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/// <summary>
/// A pair of a start value and either an end value or a span
/// that yields the end when added to the start.
/// </summary>
class ResourcePair implements Comparable
{
    private final IsoDateTime first;

	public IsoDateTime getFirst()
	{
		return first;
	}

	private IsoDateTime second;
    private StringSource fallback;

	public StringSource combine()
	{
		// With a stored end, a new StringSource is built from copies of both times; otherwise the
		// parsed span is returned as it is held.
		return second != null
        ? new StringSource(first.getTime().Clone(), second.getTime().Clone())
        : fallback;
	}

	public IsoDateTime getSecond()
	{
		if (second == null)
		{
			// No end is stored in this case, so each call builds a new end by adding the span to
			// the start and copies only the start's UTC flag onto it.
			IsoDateTime end = new IsoDateTime(
				fallback.addTo(first.getTime().Clone()).Clone());
			end.setUtc(first.isUtc());
			return end;
		}
		return second;
	}

	public void setEnabled(boolean value)
	{
		first.setUtc(value);
		// Only a stored end is changed; a computed end picks up the start's UTC flag the next time
		// it is requested.
		if (second != null)
		{
			getSecond().setUtc(value);
		}
	}

	public void setZone(TimeZoneInfo zone)
	{
		first.setUtc(false);
		first.setTimeZone(zone);
		if (second != null)
		{
			getSecond().setUtc(false);
			getSecond().setTimeZone(zone);
		}
	}

	//Parses text of the form first/second; a second part that fails to parse is kept as a span
	public ResourcePair(String textual)
	{
		ArgumentGuard.checkNotNull(textual, StringDecoder.decode(new byte[]{}));

		first = new IsoDateTime(StringHelper.substring(
			textual, 0, StringHelper.indexOf(textual, '/') - 0));
		// Exactly one of second and fallback gets set: a FormatException while parsing the end
		// leaves second null and keeps the same text as a span.
		try
		{
			second = new IsoDateTime(
				StringHelper.substring(textual,
					StringHelper.indexOf(textual, '/') + 1));
		}
		catch (FormatException tmp)
		{
			fallback = new StringSource(StringHelper.substring(textual,
				StringHelper.indexOf(textual, '/') + 1));
		}
	}

	//Formats the pair as first/second
	@Override
	public String toString()
	{
		StringBuilderWrapper sb = new StringBuilderWrapper();

		sb.append(first);
		sb.append('/');
		if (second != null)
		{
			sb.append(second);
		}
		else
		{
			sb.append(fallback);
		}

		return sb.toString();
	}

	protected boolean matches(ResourcePair second)
	{
		return DatedValue.equal(first, second.first)
        && DatedValue.equal(this.second, second.second)
        && StringSource.equal(this.fallback, second.fallback);

	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectExtensions.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
		{
			return false;
		}
		return matches((ResourcePair) obj);
	}

	@Override
	public int hashCode()
	{
		return getFirst().hashCode() + getSecond().hashCode() + combine().hashCode();
	}

	public final int compareWith(ResourcePair other)
	{
		if (other == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Pairs are ordered by start time first. When this pair stores an end, they are next
        // ordered by end time, compared against the other pair's end whether stored or computed.
        // combine() decides last.
        int result = getFirst().getTime().compareTo(other.getFirst().getTime().Clone());
		if (result != 0)
		{
			return result;
		}
		if (second != null)
		{
			result = second.getTime().compareTo(other.getSecond().getTime().Clone());
			if (result != 0)
			{
				return result;
			}
        }
        return combine().compare(other.combine());
    }

    @Override
    public int compareTo(Object obj) {
    	return compareWith((ResourcePair)obj);
    }
}
