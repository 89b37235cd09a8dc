/*
 * Models a time zone as a list of bias periods (zboe), each optionally linked by name to a list of
 * recurring rules (zbcm) in the shared zbiw.a() map, and converts date values between kind 1 and
 * kind 2. The static factory a(zbis) returns a zone found through zbiw, or builds a new one from
 * parsed standard and daylight entries. Conversions first fill the per-year cache of transition
 * periods through b(int) and try those periods directly. Otherwise they fall back to c(g), which
 * picks the bias period containing the value and, through the static rule search a(...), the rule
 * in effect there. The year cache is filled under a lock on the cache map itself.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.I;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.w;
import com.belvovio.parser.internal.c.a.e.system.x;

class zboc
{
	/**
	 * Bias periods. c(g) and b(int) scan them from last to first, so in c(g) a later entry wins
	 * when periods overlap.
	 */
	private final i<zboe> a = new i<zboe>();
	/**
	 * Cache from a year to its sorted transition periods. It is filled only by b(int), under a
	 * lock on this map, and the conversion methods read it right after calling b(int).
	 */
	private final a_2<Integer, i<zbof>> b = new a_2<Integer, i<zbof>>();
	private String c, d, e, f;
	private int g_3;
	/**
	 * Lock shared by all instances, held for the factory's second lookup and for building a new
	 * zone.
	 */
	private static final Object h = new Object();
	// lookup of value names: index 0 selects the standard list, index 1 the daylight list
	private static final e i = new e(zbno.a(new byte [] {}), zbno.a(new byte [] {}));

	String a()
	{
		return c;
	}

	void a(String value)
	{
		c = value;
	}

	String b()
	{
		return d;
	}

	void b(String value)
	{
		d = value;
	}

	String c()
	{
		return e;
	}

	void c(String value)
	{
		e = value;
	}

	void d(String value)
	{
		f = value;
	}

	int d()
	{
		return g_3;
	}

	void a(int value)
	{
		g_3 = value;
	}

	i<zboe> e()
	{
		return a;
	}

	String f()
	{
		return r.a(new String [] {});
	}

	String g()
	{
		return r.a(new String [] {});
	}

	String h()
	{
		return a();
	}

	/**
	 * Converts a kind 1 value to kind 2. Kind 0 is rejected with an exception and a kind 2 value
	 * comes back unchanged. A cached transition period that matches the value wins first;
	 * otherwise the zone offset and the bias found by c(g) are added.
	 */
	final g a(g target)
	{
		if (target.bAK() == 0L)
		{
			throw(new d(zbno.a(new byte [] {}), zbno.a(new byte [] {})));
		}
		else if (target.bAK() == 2L)
		{
			return target;
		}

		// Find the Daylight Saving periods cached for the target year
		b(target.getYear());
		// b(int) has just ensured a list exists for this year, so get_Item finds an entry even
		// when that list is empty.
		i<zbof> daylightSaving = b.get_Item(target.getYear());

		if (daylightSaving.size() > 0)
		{
			for (zbof period : daylightSaving)
			{
				// the target.Kind is taken into account, target value can be interpreted as Standard or Daylight Saving
				if ((g.d(target, period.a()) && target.bAK() == 1L) || g.d(target, period.d()) && target.bAK() == 2L)
				{
					return zbli.a(target.bAZ(), period.c().bBj(), period.b().bBj(), 2L);
				}
			}
		}

		// g.dRe only gets its kind changed, without the offset shift.
		if (g.dRe.equals(target))
		{
			return g.a(target, 2L);
		}

		zboc.zb bias = c(target.bAZ()).a();
		// c(g) leaves a null bias when no period contains the value; this check requires that one
		// was found.
		znf.a(bias.a != null);

		// shift the provided UTC time by the zone offset and the bias
		g tmp = target.c(x.c(bias.a.a().bBj(), bias.b).bBj()).bAZ();

		// Only year through second are passed on, so the result carries just those fields, tagged
		// kind 2.
		return new g(tmp.getYear(), tmp.getMonth(), tmp.getDay(), tmp.getHour(), tmp.getMinute(), tmp.getSecond(), 2L);
	}

	/**
	 * Reverse of a(g): turns a kind 2 value into kind 1, rejecting kind 0 and returning kind 1
	 * values unchanged. Without a matching cached period, the zone offset and bias are negated
	 * with x.h and added.
	 */
	final g b(g target)
	{
		if (target.bAK() == 0L)
		{
			throw(new d(zbno.a(new byte [] {}), zbno.a(new byte [] {})));
		}
		else if (target.bAK() == 1L)
		{
			return target;
		}

		// Find the Daylight Saving periods cached for the target year
		b(target.getYear());
		i<zbof> daylightSaving = b.get_Item(target.getYear());

		if (daylightSaving.size() > 0)
		{
			for (zbof period : daylightSaving)
			{
				if ((target.bAK() == 1L && g.d(target, period.a())) || (target.bAK() == 2L && g.d(target, period.d())))
				{
					return zbli.a(target.bAZ(), period.c().bBj(), period.b().bBj(), 1L);
				}
			}
		}

		// return UTC value of target time
		zboc.zb bias = this.c(target.bAZ()).a();
		znf.a(bias.a != null);
		x utcOffset = bias.a.a().bBj();
		g utcValue;
		// Values that fail the g.b test against g.dRe are pinned to g.dRe instead of being
		// shifted.
		if (g.b(target, g.dRe))
		{
			utcValue = target.c(x.h(utcOffset).bBj()).c(x.h(bias.b).bBj());
		}
		else
		{
			utcValue = g.dRe.bAZ();
		}

		return new g(utcValue.getYear(), utcValue.getMonth(), utcValue.getDay(), utcValue.getHour(), utcValue.getMinute(), utcValue.getSecond(), 1L);
	}

	/**
	 * Finds the bias period containing the value and the offset in effect there; kind 0 is
	 * rejected. The result starts with a null bias and offset x.dRm, which stay that way if no
	 * period matches.
	 */
	final zb c(g target)
	{
		zboc.zb result;

		if (target.bAK() == 0L)
		{
			throw(new d(zbno.a(new byte [] {}), zbno.a(new byte [] {})));
		}

		result = new zb();
		x.dRm.i(result.b);

		boolean isUtcTime = target.bAK() == 1L;

		zbog targetRule = d(target.bAZ());

		// Scanning from the last entry and breaking at the first hit makes later bias periods take
		// precedence over earlier ones.
		int count = this.e().size() - 1;
		for (int i = count; i >= 0; i--)
		{
			zboe currentBias = this.e().get_Item(i);

			// Kind 1 values are compared with the a() bounds of the period, other kinds with the
			// bAZ() of its d() bounds.
			g start = isUtcTime ? currentBias.f().a() : currentBias.f().d().bAZ();
			g end = isUtcTime ? currentBias.g().a() : currentBias.g().d().bAZ();
			x standardOffset = currentBias.f().b().bBj();

			if (g.c(target, start) && g.d(target, end))
			{
				// A bias without rules in zbiw.a() uses its own d() offset. One with rules uses
				// the offset of its effective rule, or the period's standard offset and r.a as
				// name when no rule applies.
				if (!zbiw.a().containsKey(currentBias.c()))
				{
					result.a = currentBias;
					currentBias.d().i(result.b);
				}
				else
				{
					zbcm zone = a(zbiw.a().get_Item(currentBias.c()), targetRule, currentBias.f(), currentBias.a().bBj());

					result.a = currentBias;
					(zone == null ? standardOffset : zone.g()).i(result.b);
					result.c = (zone == null ? r.a : zone.h());
				}
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the transition pair around target for the bias in param: the rule in effect at
	 * target, and the rule in effect just before that rule's own transition. When the zone has no
	 * rules or either search fails, the za keeps its default fields.
	 */
	final za a(zb param, g target)
	{
		zboc.za tranDate = new zboc.za();

		// The sign test decides which transition goes to a and which to b, and whose offset goes
		// to c.
		boolean isBiasPositive = x.e(param.b, x.dRm.bBj());
		zbcm param1 = null;

		if (zbiw.a().containsKey(param.a.c()))
		{
			param1 = (a(zbiw.a().get_Item(param.a.c()), d(target.bAZ()), param.a.f(), param.a.a().bBj()));
		}

		if (param1 != null)
		{
			// A rule whose e() passes the g.i test against g.dRe uses e() as its start; other
			// rules compute their transition in the target year with c(year).
			g startDs = (g.i(param1.e(), g.dRe) ? param1.e() : param1.c(target.getYear()));
			startDs = startDs.bAZ();
			// Searching at a moment just before param1's transition (bT(-1.0)) finds the rule that
			// was in effect when param1 took over.
			zbcm param2 = a(zbiw.a().get_Item(param.a.c()), d(param1.c(target.getYear()).bT(- 1.0).bAZ()), param.a.f(), param.a.a().bBj());

			if (param2 != null)
			{
				g endDs = (g.i(param2.e(), g.dRe) ? param2.e() : param2.c(target.getYear()));
				endDs = endDs.bAZ();

				(isBiasPositive ? startDs : endDs).F(tranDate.a);
				(isBiasPositive ? endDs : startDs).F(tranDate.b);
				(isBiasPositive ? param1.g() : param2.g()).i(tranDate.c);
			}
		}

		return tranDate;
	}

	/**
	 * Returns the rule whose transition lies closest before targetRule's own moment. It returns
	 * null when rules is null or empty, or when no transition falls between the start of params
	 * and that moment. Rules are walked from last to first; minValue holds the smallest gap seen
	 * and lastRule the year of the best match.
	 */
	static zbcm a(i<zbcm> rules, zbog targetRule, zbof params, x standardOffset)
	{
		zbcm effectiveRule = null;

		x minValue = x.dRk.bBj();
		// kind selects the form in which all transitions are computed: 2 when targetRule.d() is 0,
		// otherwise 1.
		long kind = (targetRule.d() == 0) ? 2L : 1L;

		g start = kind == 2L ? params.d() : params.a().bAZ();
		g lastValSS = zbli.a(targetRule, targetRule.e(), standardOffset.bBj(), x.dRm.bBj(), kind).bAZ();
		int lastRule = - 1;

		if (rules == null || rules.size() == 0)
		{
			return null;
		}

		for (int i = rules.size() - 1; i >= 0; i--)
		{
			zbcm pos = rules.get_Item(i);

			// A rule that ends before the year of the best match so far cannot give a closer
			// transition.
			if (pos.j() < lastRule)
			{
				continue;
			}

			int param2;

			// A rule of the following year that starts in its first month still counts across the year end
			if (pos.i() == targetRule.e() + 1 && pos.b() == 1 && targetRule.b() == 12 && pos.d() != targetRule.d())
			{
				param2 = pos.i();
			}
			else if (pos.i() <= targetRule.e())
			{
				// The latest year to try is the target year clipped to the rule's end year. For
				// example, against a 2020 target, a rule valid 1990 to 2030 starts at 2020 and one
				// ending 2015 starts at 2015.
				param2 = pos.j() > targetRule.e() ? targetRule.e() : pos.j();

				// A December target with a different d() may also try the following year for a
				// rule starting in month 1, when the rule runs that long.
				if (param2 == targetRule.e() && param2 < pos.j() && targetRule.d() != pos.d() && pos.b() == 1 && targetRule.b() == 12)
				{
					param2++;
				}

				// In the same d() group, a rule whose month, or fixed day, falls later in the year
				// than the target has not fired yet, so the search starts a year earlier. For
				// example, a March 2020 target and a rule in month 10 give param2 2019.
				if (param2 == targetRule.e() && pos.d() == targetRule.d())
				{
					if (pos.b() > targetRule.b() || (pos.b() == targetRule.b() && pos.a().a() == 0 && targetRule.a().a() == 0 && pos.a().b() > targetRule.a().b()))
					{
						// If start from next year - try previous year
						if (param2 <= pos.i())
						{
							continue;
						}

						param2--;
					}
				}
			}
			else
			{
				continue;
			}

			// Years are tried from latest to earliest and the loop stops at the first usable
			// transition, so each rule offers at most one candidate.
			for (int y = param2; y >= pos.i(); y--)
			{
				// skip impossible years (where date is out of the computation range)
				if (! zbli.a(y, pos.k()))
				{
					continue;
				}

				g lv = new g();
				// For these combinations of d() and kind, the transition needs the offset in
				// effect before it, found by the helper a(year, ...); otherwise x.dRm is used.
				if (pos.d() == 0 && kind == 1L || pos.d() != 0 && kind == 2L)
				{
					x dstOffset = a(y, rules, pos, params, standardOffset.bBj()).bBj();
					zbli.a(pos, y, standardOffset.bBj(), dstOffset.bBj(), kind).F(lv);
				}
				else
				{
					zbli.a(pos, y, standardOffset.bBj(), x.dRm.bBj(), kind).F(lv);
				}

				// The check requires both values to share a kind before they are compared.
				znf.a(lv.bAK() == lastValSS.bAK());
				if (g.b(lv, lastValSS) && lv.getYear() > pos.i())
				{
					// transition lies after the target value, try an earlier year
					continue;
				}

				// A transition before the period start, or after the target moment, ends this
				// rule's search.
				if (!g.c(lv, start) || !g.c(lastValSS, lv))
				{
					// out of value range, go to old value
					break;
				}

				// The gap is lastValSS minus lv, and the rule is kept only if this gap beats
				// minValue, so the closest earlier transition wins. For example, gaps of 40 and 10
				// days keep the rule with the 10-day gap.
				x newDelta = g.j(lastValSS, lv).bBj();
				if (!x.e(minValue, newDelta))
				{
					break;
				}

				effectiveRule = pos;
				newDelta.i(minValue);
				lastRule = lv.getYear();
				break;
			}
		}

		return effectiveRule;
	}

	/**
	 * Finds the offset of the closest other rule that was in effect before the given rule's transition
	 * in the given year; falls back to the period's offset.
	 */
	private static x a(int year, i<zbcm> rules, zbcm rule, zbof period, x standardOffset)
	{
		// lastYear and minDelta track the candidate whose transition lies closest before rule's
		// transition. result keeps the period's b() offset when no candidate qualifies.
		int lastYear = - 1;
		x minDelta = x.dRk.bBj();
		x result = period.b().bBj();

		for (int index = rules.size() - 1; index >= 0; index--)
		{
			zbcm candidate = rules.get_Item(index);

			// The rule itself, rules starting after year and rules ending before the best year
			// found so far are skipped.
			if (candidate == rule || candidate.i() > year || candidate.j() < lastYear)
			{
				continue;
			}

			int y = candidate.j() > year ? year : candidate.j();

			// As in the rule search, a same-group candidate that falls later in the year than rule
			// starts one year earlier.
			if (y == year && candidate.d() == rule.d() && (candidate.b() > rule.b() || (candidate.b() == rule.b() && candidate.a().a() == 0 && rule.a().a() == 0 && candidate.a().b() > rule.a().b())))
			{
				if (y <= candidate.i())
				{
					continue;
				}

				y--;
			}

			for (; y >= candidate.i(); y--)
			{
				// skip impossible years (where date is out of the computation range)
				if (! zbli.a(y, candidate.k()))
				{
					continue;
				}

				g candidateValue = new g();
				g ruleValue = new g();
				// Candidates with d() 0 are computed as kind 2 and checked against the period's
				// d() start; others use kind 1 and the period's a() start. The rule's own
				// transition is then computed with the candidate's g() offset.
				if (candidate.d() == 0)
				{
					zbli.a(candidate, y, standardOffset.bBj(), x.dRm.bBj(), 2L).F(candidateValue);
					if (g.b(period.d(), candidateValue))
					{
						break;
					}

					zbli.a(rule, year, standardOffset.bBj(), candidate.g().bBj(), 2L).F(ruleValue);
				}
				else
				{
					zbli.a(candidate, y, standardOffset.bBj(), x.dRm.bBj(), 1L).F(candidateValue);
					if (g.b(period.a(), candidateValue))
					{
						break;
					}

					zbli.a(rule, year, standardOffset.bBj(), candidate.g().bBj(), 1L).F(ruleValue);
				}

				// A candidate is measured only when its transition fails the g.b test against the
				// rule's transition. That first such year ends the candidate's loop, whether or
				// not it improves minDelta.
				if (!g.b(candidateValue, ruleValue))
				{
					x delta = g.j(ruleValue, candidateValue).bBj();
					if (x.e(minDelta, delta))
					{
						candidate.g().i(result);
						delta.i(minDelta);
						lastYear = candidateValue.getYear();
					}
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Describes target as a zbog rule value built from its year, the offset from bAO(), its month
	 * and a day marker from its day of week and day. The flag is 2 for kind 1 and 0 otherwise.
	 */
	private zbog d(g target)
	{
		boolean isUtcTime = (target.bAK() == 1L);
		zbog targetRule = new zbog();
		targetRule.e(target.getYear());
		targetRule.a(target.bAO().bBj());
		targetRule.b(isUtcTime ? 2 : 0);
		targetRule.a(target.getMonth());
		targetRule.a(new znb(0, target.getDayOfWeek(), target.getDay()));
		return targetRule;
	}

	/**
	 * Cache potential transition days for the given year
	 */
	private void b(int year)
	{
		synchronized (b)
		{
			// The empty list is added before it is filled, but the whole fill runs under the lock,
			// so other callers of b(int) wait and then see the finished list.
			if (!b.containsKey(year))
			{
				a_2<g, zbof> tranDates = new a_2<g, zbof>();
				b.addItem(year, new i<zbof>());

				int count = this.e().size() - 1;
				for (int i = count; i >= 0; i--)
				{
					// A bias is skipped only when neither its a() bounds nor its d() bounds reach
					// the requested year.
					zboe bias = this.e().get_Item(i);

					// check if the bias period covers the requested year
					if ((bias.f().a().getYear() > year || bias.g().a().getYear() < year) &&
						(bias.f().d().getYear() > year || bias.g().d().getYear() < year))
					{
						continue;
					}

					if (!zbiw.a().containsKey(bias.c()))
					{
						continue;
					}

					i<zbcm> dsts = zbiw.a().get_Item(bias.c());
					for (zbcm zoneInfo : dsts)
					{
						// Rules are also evaluated for the year before and the year after, so
						// their transitions are cached too when they fall within the bias.
						for (int y = year - 1; y <= year + 1; y++)
						{
							if (zoneInfo.i() > y || zoneInfo.j() < y)
							{
								continue; // rule is for other years, than we're looking for
							}

							// skip impossible years (where date is out of the computation range)
							if (! zbli.a(y, zoneInfo.k()))
							{
								continue;
							}

							// The offset before this rule's transition comes from the helper, and
							// both forms of the transition are built with it. The result is kept
							// only when zbof.a and zbof.b accept it against the bias start and
							// end.
							x dstBias = a(y, dsts, zoneInfo, bias.f(), bias.a().bBj()).bBj();
							g daylightSaving = zbli.a(zoneInfo, y, bias.a().bBj(), dstBias.bBj(), 1L).bAZ();
							g standardSaving = zbli.a(zoneInfo, y, bias.a().bBj(), dstBias.bBj(), 2L).bAZ();
							zbof tran = new zbof(daylightSaving.bAZ(), standardSaving.bAZ(), bias.a().bBj(), dstBias.bBj());

							if (zbof.a(tran, bias.f()) && zbof.b(tran, bias.g()))
							{
								// Entries are keyed by the bAZ() of their a() value, so a later
								// transition at the same moment is dropped and the first one found
								// is kept.
								if (!tranDates.containsKey(tran.a().bAZ()))
								{
									tranDates.addItem(tran.a().bAZ(), tran);
								}
							}
						}
					}
				}

				// The end period of each bias ending in this year is cached as well, unless a
				// transition with the same key was already found.
				for (int i = count; i >= 0; i--)
				{
					zboe bias = this.e().get_Item(i);

					if (bias.g().a().getYear() != year && bias.g().d().getYear() != year)
					{
						continue;
					}

					if (!tranDates.containsKey(bias.g().a().bAZ()))
					{
						tranDates.addItem(bias.g().a().bAZ(), bias.g());
					}
				}

				i<zbof> forYear = new i<zbof>();
				forYear.addRange(tranDates.getValues());
				// Sorting with zbof.za.a() before appending fixes the order in which a(g) and b(g)
				// test the periods.
				forYear.sort(zbof.za.a());

				b.get_Item(year).addRange(forYear);
			}
		}
	}

	@Override
	public String toString()
	{
		return c;
	}

	/**
	 * Returns the zone for the id in rules.b().a(), or null when rules or its b() is null or r.a
	 * rejects the id. Existing zones are looked up through zbiw.a(id) and then zbiw.b(id), once
	 * without the lock and again under h. Only when both lookups fail is a new zone built.
	 */
	public static zboc a(zbis rules)
	{
		if (rules != null && rules.b() != null && ! r.a(rules.b().a()))
		{
			String id = rules.b().a();
			zboc result;

			result = zbiw.a(id);
			if (result == null)
			{
				result = zbiw.b(id);
			}

			if (result != null)
			{
				return result;
			}

			synchronized (h)
			{
				result = zbiw.a(id);
				if (result == null)
				{
					result = zbiw.b(id);
				}

				if (result != null)
				{
					return result;
				}

				result = new zboc();
				result.a(rules.b().a());

				// The new zone gets one bias period spanning g.dRe to g.dRf with x.dRm offsets,
				// named from the id, "_" and W.baQ(). An empty rule list is registered under that
				// name in zbiw.a().
				zboe zoneBias = new zboe();
				result.e().addItem(zoneBias);
				zoneBias.b(r.a(new Object [] {result.a(), "_", W.baQ()}));
				zoneBias.a(new zbof(g.dRe.bAZ().bAY(), x.dRm.bBj(), x.dRm
																				  .bBj()));
				zoneBias.b(new zbof(g.dRf.bAZ().bAY(), x.dRm.bBj(), x.dRm
																				  .bBj()));
				zbiw.a().addItem(zoneBias.c(), new i<zbcm>());

				i<zate> standardValues = new i<zate>(), daylightValues = new i<zate>(), allValues = new i<zate>();

				// Collect standard and daylight values
				for (zhe entry : rules.a())
				{
					zate v = (zate) entry;
					String tzId = v.h();
					// Null names become r.a before the lookup.
					if (tzId == null)
					{
						tzId = r.a;
					}

					// A name mapped to 0 marks a standard value and 1 a daylight value. Every
					// entry, matched or not, also goes into allValues and becomes a rule.
					switch (i.a(r.h(tzId)))
					{
						case 0:
							standardValues.addItem(v);
							break;
						case 1:
							daylightValues.addItem(v);
							break;
						default:
							break;
					}

					allValues.addItem(v);
				}

				// orders values by their start time, values without a start first
				com.belvovio.parser.internal.c.a.e.s.e cmp = new com.belvovio.parser.internal.c.a.e.s.e()
				{
					// Values with a start sort after those without, and two values without a start
					// compare equal; two starts compare through C on their c() values.
					public int compareStart(zate first, zate second)
					{
						if (first != null && first.a() != null)
						{
							return second != null && second.a() != null ? first.a().b().c().C(second.a().b().c().bAZ()) : 1;
						}

						return second != null && second.a() != null ? -1 : 0;
					}

					@Override
					public int invoke(Object first, Object second)
					{
						return compareStart((zate) first, (zate) second);
					}
				};
				standardValues.sort(cmp);
				daylightValues.sort(cmp);
				allValues.sort(cmp);

				g standardPeriodStart = g.bAM().bAY().bAZ();

				// Iterate through Standard values to find the period around standardPeriodStart
				zate saSavingValue = null;
				// saSavingValue takes the first standard value and is not replaced in this loop,
				// so the base offset set below comes from the first standard value after sorting.
				for (zate currentValue : standardValues)
				{
					if (saSavingValue == null)
					{
						saSavingValue = currentValue;
						continue;
					}

					g daylightPeriodStart = (saSavingValue.a() == null ? g.dRe.bAZ().bAY() : saSavingValue.a().b().c().bAZ());
					// Bounds that are not already kind 1 are shifted by the value's offset, or
					// x.dRm when it has none, and re-tagged as kind 1.
					if (daylightPeriodStart.bAK() != 1L)
					{
						g.a(daylightPeriodStart, (saSavingValue.c() == null ? x.dRm.bBj() : zblg.a(saSavingValue.c().b()))).F(daylightPeriodStart);
						g.a(daylightPeriodStart.bAZ(), 1L).F(daylightPeriodStart);
					}
					g standardPeriodEnd = (currentValue.a() == null ? g.dRf.bAZ().bAY() : currentValue.a().b().c().bAZ());
					if (standardPeriodEnd.bAK() != 1L)
					{
						g.a(standardPeriodEnd, (currentValue.c() == null ? x.dRm.bBj() : zblg.a(currentValue.c().b()))).F(standardPeriodEnd);
						g.a(standardPeriodEnd.bAZ(), 1L).F(standardPeriodEnd);
					}

					if ((g.c(standardPeriodStart, daylightPeriodStart)) && (g.d(standardPeriodStart, standardPeriodEnd)))
					{
						break;
					}
				}

				// Base offset of the bias: the chosen standard value's offset, or x.dRm when there
				// is no such value or it has no offset.
				zoneBias.a((saSavingValue != null && saSavingValue.c() != null ? zblg.a(saSavingValue.c().b()).bBj() : x.dRm.bBj()));

				// Rules
				for (zate zoneInfo : allValues)
				{
					// Each entry becomes one zbcm rule, added in sorted order to the list
					// registered for the new bias name.
					zbcm zoneInfo_ = new zbcm();
					zbiw.a().get_Item(zoneBias.c()).addItem(zoneInfo_);
					if (zoneInfo.a() != null)
					{
						g ruleStart = zoneInfo.a().b().c().bAZ();
						// The rule keeps the difference between its start and the start's bAJ()
						// value, as well as the start itself.
						zoneInfo_.a(g.j(ruleStart, ruleStart.bAJ()).bBj());
						zoneInfo_.a(ruleStart.bAZ());
					}

					zayh spv;

					if ((spv = (zayh)zoneInfo.b(zhu.ac)) != null)
					{
						int d = 0, wd = 0;

						// Only single-item lists are used; a day, month or weekday list with more
						// than one item is treated as absent (0 or null).
						d = (spv.b().e().size() == 1 ? spv.b().e().get_Item(0) : 0);

						zbne mv = (spv.b().a().size() == 1 ? spv.b().a().get_Item(0) : null);

						wd = (spv.b().d().size() == 1 ? spv.b().d().get_Item(0) : 0);

						zoneInfo_.a(d);

						// A weekday takes precedence over a month value when both are present.
						if (wd > 0)
						{
							zoneInfo_.a(new znb(0, 0, wd));
						}
						else if (mv != null)
						{
							zoneInfo_.a(new znb(2, mv.d(), mv.a()));
						}
					}

					if (zoneInfo.c() != null)
					{
						// Rule offsets are stored relative to the zone's base offset through x.i.
						zoneInfo_.b(x.i(zblg.a(zoneInfo.c().b()).bBj(), zoneBias.a()).bBj());
					}

					if (! r.a(zoneInfo.h()))
					{
						zoneInfo_.c(r.h(I.X(zoneInfo.h()
													  .charAt(0))));
					}

					zoneInfo_.b(0);
					zoneInfo_.h(0);

					zoneInfo_.g(g.dRf.bAZ().getYear());
					zoneInfo_.f(g.dRe.bAZ().getYear());
				}

				return result;
			}
		}

		return null;
	}

	/**
	 * Transition pair produced by a(zb, g): the two transition values in a and b, and the offset
	 * in c.
	 */
	static class za extends w
	{
		public g a = new g();
		public g b = new g();
		public x c = new x();

		public za()
		{
		}

		/**
		 * Copies this value's fields into t. a() and both clone methods build a new za this way.
		 */
		public void a(za t)
		{
			a.F(t.a);
			b.F(t.b);
			c.i(t.c);
		}

		public za a()
		{
			za t = new za();
			a(t);
			return t;
		}

		@Override
		public Object clone()
		{ return this.a(); }

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((b == null) ? 0 : b.hashCode());
			result = prime * result + ((c == null) ? 0 : c.hashCode());
			result = prime * result + ((a == null) ? 0 : a.hashCode());
			return result;
		}

		private boolean b(za obj)
		{
			return
				(com.belvovio.parser.internal.c.a.e.i.b.g.a(obj.a, a)) &&
					(com.belvovio.parser.internal.c.a.e.i.b.g.a(obj.b, b)) &&
					(com.belvovio.parser.internal.c.a.e.i.b.g.a(obj.c, c));
		}

		/**
		 * Returns false for null and true for the same object; otherwise, for another za, it
		 * compares all three fields through the helper b.
		 */
		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (com.belvovio.parser.internal.c.a.e.i.b.g.b(null, obj))
			{
				return false;
			}

			if (com.belvovio.parser.internal.c.a.e.i.b.g.b(this, obj))
			{
				return true;
			}

			if (!(obj instanceof za))
			{
				return false;
			}

			return b((za) obj);
		}

		@Override
		public Object Clone()
		{
			return a();
		}

		@Override
		public void CloneTo(Object target)
		{
			a((za)target);
		}
	}

	/**
	 * Result of c(g): the matching bias period a (null when none), the offset b in effect, and the
	 * rule name c.
	 */
	static class zb extends w
	{
		public zboe a;
		public x b = new x();
		public String c;

		public zb()
		{
		}

		/**
		 * Copies the fields into t; the bias reference is shared, not duplicated.
		 */
		public void a(zb t)
		{
			t.a = a;
			b.i(t.b);
			t.c = c;
		}

		public zb a()
		{
			zb t = new zb();
			a(t);
			return t;
		}

		@Override
		public Object clone()
		{ return this.a(); }

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((c == null) ? 0 : c.hashCode());
			result = prime * result + ((b == null) ? 0 : b.hashCode());
			result = prime * result + ((a == null) ? 0 : a.hashCode());
			return result;
		}

		private boolean b(zb obj)
		{
			return
				(com.belvovio.parser.internal.c.a.e.i.b.g.a(obj.a, a)) &&
					(com.belvovio.parser.internal.c.a.e.i.b.g.a(obj.b, b)) &&
					(com.belvovio.parser.internal.c.a.e.i.b.g.a(obj.c, c));
		}

		/**
		 * Returns false for null and true for the same object; otherwise, for another zb, it
		 * compares all three fields through the helper b.
		 */
		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (com.belvovio.parser.internal.c.a.e.i.b.g.b(null, obj))
			{
				return false;
			}

			if (com.belvovio.parser.internal.c.a.e.i.b.g.b(this, obj))
			{
				return true;
			}

			if (!(obj instanceof zb))
			{
				return false;
			}

			return b((zb) obj);
		}

		@Override
		public Object Clone()
		{
			return a();
		}

		@Override
		public void CloneTo(Object target)
		{
			a((zb)target);
		}
	}
}
