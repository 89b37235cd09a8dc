/*
 * Abstract layout element that lays out its children one after another against a width budget and
 * merges their output into one node list. do__14 drives a pass: it takes the available amount from
 * the state, emits leading nodes once, and then gives each child that short_() yields its own
 * nested state. It widens the budget when a child needs more, and stops early when a child returns
 * a lone break item. do__11 regroups a flat node list into runs by owner, delegates foreign runs,
 * and frames the result with start and end nodes sized by long__2 and this_; do__15 adjusts those
 * two amounts and do__16 resets them. break_ and catch_ make the leading work run once per pass
 * until final_() clears them.
 */
package com.aspose.p6a2feef8.pafdec700;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.convert.do_;
import com.aspose.slides.p6a2feef8.convert.gw;

public abstract class t extends f implements s
{
	/**
	 * Item that do__21 hands each incoming item to and that public_ forwards to int_; it may be
	 * null, and then public_ forwards nothing.
	 */
	protected com.aspose.p6a2feef8.pa2137a2a.j else__2;

	protected com.aspose.p6a2feef8.pa2137a2a.j boolean_()
	{
		return else__2;
	}

	protected void do__13(com.aspose.p6a2feef8.pa2137a2a.j value)
	{
		else__2 = value;
	}

	public t(com.aspose.p6a2feef8.p2cbca448.cn context)
	{
		super(context);
		for__4(true);
	}

	/**
	 * Converts the amount with cy.do__13. A zero result adds nothing; any other value is wrapped
	 * in a new item and passed on to int_.
	 */
	public void do__20(double amount, com.aspose.p6a2feef8.p08fe2621.d measure)
	{
		int scaled = cy.do__13(amount, measure);
		if (scaled != 0)
		{
			com.aspose.p6a2feef8.pa2137a2a.i b = new com.aspose.p6a2feef8.pa2137a2a.i();
			b.for_(scaled);
			int_.if__3(b);
		}
	}

	protected void do__21(com.aspose.p6a2feef8.pa2137a2a.b b, com.aspose.p6a2feef8.pa2137a2a.j p)
	{
		if (!com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(b, com.aspose.p6a2feef8.pa2137a2a.i.class))
		{
		}

		p.if__6((com.aspose.p6a2feef8.pa2137a2a.i)b);
		public_();
	}

	@Override
	public void if__3(com.aspose.p6a2feef8.pa2137a2a.b b)
	{
		do__21(b, boolean_());
	}

	protected void public_()
	{
		if (boolean_() != null)
		{
			int_.if__3(boolean_());
		}
	}

	/**
	 * Created lazily on the first default_() call and reused afterwards, so every node built
	 * through default_() shares one instance.
	 */
	private cl char__2;
	protected cl default_()
	{
		if (char__2 == null)
		{
			char__2 = new bx(this, null);
		}

		return char__2;
	}

	/**
	 * goto__2 is the step that for__8 divides by and do__15 multiplies by. long__2 and this_ hold
	 * the start and end amounts that do__15 adds to and do__16 resets. void_ is the node list that
	 * do__15 indexes through a v's range.
	 */
	protected int goto__2;
	protected int long__2;
	protected int this_;
	protected ArrayList void_;


	protected boolean break_;
	protected boolean catch_;
	/**
	 * Converts both unit and goto__2 with the same helper, divides them, and turns the quotient
	 * back into an int. do__15 multiplies the result by goto__2, so the amounts it applies are
	 * multiples of goto__2.
	 */
	protected int for__8(int unit)
	{
		return com.aspose.slides.p6a2feef8.p6a2feef8.e.new__2(gw.if__3(com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(com.aspose.slides.p6a2feef8.p6a2feef8.e.char_(unit, 9) / com.aspose.slides.p6a2feef8.p6a2feef8.e.char_(goto__2, 9), 13)), 14);
	}

	/**
	 * class_ is the total available amount; const_ and final_ are leading parts taken from it, and
	 * abstract_() returns their sum.
	 */
	protected int class_;
	protected int const_;
	protected int final_;

	/**
	 * Computes what remains after the leading parts and stores it for long_(). With class_=100,
	 * const_=30 and final_=80 the remainder is -10: the shortfall is reported, final_ drops to 70
	 * and the stored remainder becomes 0, so the leading parts never exceed class_ afterwards.
	 */
	protected int extends_()
	{
		int rslt = class_ - (const_ + final_);
		if (rslt < 0)
		{
			r.do__2(class_().t_().throws_()).do__6(this, class_().const_(), rslt, class_().q_());
			final_ += rslt;
			rslt = 0;
		}
		new__3(rslt);
		return rslt;
	}

	/**
	 * Works like extends_ with width reserved as well, but stores and returns width itself. With
	 * class_=100, width=40, const_=30 and final_=40 the shortfall of 10 lowers final_ to 30, and
	 * 40 is returned.
	 */
	protected int int__3(int width)
	{
		int rslt = class_ - (width + (const_ + final_));
		if (rslt < 0)
		{
			r.do__2(class_().t_().throws_()).do__6(this, class_().const_(), rslt, class_().q_());
			final_ += rslt;
		}
		new__3(width);
		return width;
	}

	@Override
	public ArrayList do__10(av state, int index)
	{
		return do__14(state, index, null, null, null);
	}

	@Override
	public ArrayList do__14(av state, int index, Stack p, cl f, aw n)
	{
		// class_ is refreshed from the state before anything is measured, and extends_ makes
		// long_() reflect the new remainder.
		class_ = state.float_();
		extends_();

		// A stack means the layout resumes along a path; an empty stack means the path already
		// ends here, so n is the child to continue with.
		boolean processingPath = (p != null);
		boolean pathFinished = (processingPath && p.size() == 0);
		ArrayList items = new ArrayList();
		ArrayList rslt = new ArrayList();

		// do__23 returns false only on the first pass, when do__27 has added a penalty item; that
		// list is then the whole result.
		if (!do__23(state, rslt))
		{
			return rslt;
		}

		do__22(rslt, state, index);

		aw child;
		y forcedBreak = null;

		if (processingPath)
		{
			if (pathFinished)
			{
				child = n;
			}
			else
			{
				child = (aw)p.pop();
			}

			for__5(child);
		}
		else
		{
			child = short_();
		}

		while (child != null)
		{
			// Each child gets a fresh copy of the state sized to the current class_, which may
			// have grown while earlier children were laid out.
			av nested = do__29(state);
			ArrayList result;

			// Only the first child follows the path; every later child is laid out from scratch.
			if (processingPath && !pathFinished)
			{
				result = do__24(child, state, nested, index, p, f, n);
				pathFinished = true;
			}
			else
			{
				if (processingPath)
				{
					// final_ is called before the fresh layout; on a t this clears break_ and
					// catch_, so its leading work runs again.
					child.final_();
				}

				result = do__24(child, state, nested, index, null, null, null);
			}

			int tmp = nested.float_();
			// Merges nested's two bounds into the state's value. When nested reports -1 and the
			// merge gives 0, nested's value is used unchanged instead.
			com.aspose.p6a2feef8.p08fe2621.d res = state.private_().char_(nested.private_().do__4()).else_(nested.private_().for_());
			if (nested.private_().if__2() == -1 && res.if__2() == 0)
			{
				res = nested.private_();
			}

			state.if__8(res);
			if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(child, com.aspose.p6a2feef8.pafdec700.pa2137a2a.p.class))
			{
				com.aspose.p6a2feef8.pafdec700.pa2137a2a.p lc = com.aspose.slides.p6a2feef8.p6a2feef8.e.do__2(child, com.aspose.p6a2feef8.pafdec700.pa2137a2a.p.class);
				int width;
				if (lc.const_())
				{
					// Items are read from 1 to count. Each adds case__3 minus half of else__3 in
					// integer division, so case__3=20 and else__3=5 add 18. rs gathers the
					// combined bounds of the items.
					int count = lc.throws_().do__3();
					width = 0;
					com.aspose.p6a2feef8.p08fe2621.d bnds = null;
					com.aspose.p6a2feef8.p08fe2621.d rs = com.aspose.p6a2feef8.p08fe2621.d.do__2;
					for (int i = 1; i <= count; i++)
					{
						com.aspose.p6a2feef8.p2cbca448.pa2137a2a.pbdb106a0.y item = lc.throws_().do__2(i);
						bnds = item.volatile_();
						if (rs == null)
						{
							rs = item.volatile_();
						}
						else if (bnds != null)
						{
							rs = rs.char_(bnds.do__4()).else_(bnds.for_());
						}

						width += item.case__3 - item.else__3 / 2;
					}

					com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.bo sp = com.aspose.slides.p6a2feef8.p6a2feef8.e.do__2(lc.native_().d().int__2(this), com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.bo.class);
					if (sp != null)
					{
						// When the k found through byte_() has a zero long_(), its byte_() is used
						// instead. If that value lies strictly inside rs's bounds, the width
						// becomes rs's lower bound plus this layout's leading parts.
						aw l = com.aspose.slides.p6a2feef8.p6a2feef8.e.do__2(byte_(), com.aspose.p6a2feef8.pafdec700.pa2137a2a.k.class);
						if (l != null && l.long_() == 0)
						{
							l = l.byte_();
						}

						if (l != null && l.long_() != 0 && l.long_() < rs.if__2() && l.long_() > rs.do__4())
						{
							width = rs.do__4() + lc.abstract_();
						}
					}
				}
				else
				{
					// Without const_(), the width is the child's long_() minus the else__3 of its
					// last item.
					com.aspose.p6a2feef8.p2cbca448.pa2137a2a.pbdb106a0.y item = lc.throws_().do__2(lc.throws_().do__3());
					width = lc.long_() - item.else__3;
				}


				// The budget only grows, and only when const_() is true. The new class_ is pushed
				// back into the state so later children see it.
				if (const_() == true && long_() < width)
				{
					class_ = width;
					extends_();
					state.for__2(class_);
				}
			}
			else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(child, com.aspose.p6a2feef8.pafdec700.pbdb106a0.af.class) == true)
			{

				if (long_() < tmp && const_() == true)
				{
					// class_ is rebuilt so that the remainder after extends_ equals tmp. For
					// example, const_=10, final_=5 and tmp=60 give class_=75 and a remainder of
					// 60.
					class_ = const_ + tmp + final_;
					extends_();
					state.for__2(class_);
				}
			}
			else if (class_ < tmp && const_() == true)
			{
				class_ = tmp;
				extends_();
				state.for__2(class_);
			}



			// Only the first child that contributes items passes its byte_() value into the state.
			if (items.size() == 0)
			{
				state.if__4(nested.byte_());
			}

			if (result == null || result.size() == 0)
			{
				child = short_();
			}
			else
			{
				// A separator goes between already collected items and a new result, except when
				// the result is a single break item.
				if (items.size() != 0 && !ag.for_(result))
				{
					do__25(items, state, nested);
				}

				// A lone break item from a child whose else_() holds, while super_() is false, is
				// kept aside and ends the loop. Otherwise the items are flattened and returned at
				// once, without the trailing nodes.
				if (result.size() == 1 && ag.for_(result))
				{
					if (child.else_() && !super_())
					{
						forcedBreak = (y)result.get_Item(0);
						state.class_();
						break;
					}
					else if (items.size() == 0)
					{
						rslt.addItem(throws_());
					}

					u.do__2(items, result);
					do__28(items, rslt);
					return rslt;
				}
				else
				{
					u.do__2(items, result);
					// If ag.if__3 holds for the result, the pass ends here: either an item taken
					// from items becomes the kept break, or the collected items are returned.
					if (ag.if__3(result))
					{
						if (child.else_() && !super_())
						{
							forcedBreak = (y)com.aspose.p6a2feef8.p995e1fda.h.if__2(items);
							state.class_();
							break;
						}

						do__28(items, rslt);
						return rslt;
					}

					// Otherwise the state advances by what the nested state consumed, and the next
					// child is fetched.
					state.do__6(nested.try_());
					child = short_();
				}
			}
		}

		// When nothing was collected and no break was kept, a throws_() node is added so the
		// element still contributes an entry.
		if (items.size() == 0)
		{
			if (forcedBreak == null)
			{
				rslt.addItem(throws_());
			}
		}
		else
		{
			do__28(items, rslt);
		}

		if__5(rslt, state, index);
		// The penalty from if__13 is added only without a kept break; a kept break is added last,
		// after case_() is called on it.
		if (forcedBreak == null)
		{
			if__13(rslt, state);
		}
		else
		{
			forcedBreak.case_();
			rslt.addItem(forcedBreak);
		}

		state.do__6(new__2());
		do__5(true);
		return rslt;
	}

	/**
	 * The nested state copies state, then takes state.final_() and the current class_ as its
	 * width.
	 */
	protected av do__29(av state)
	{
		av nested = new av(0);
		nested.do__2(state);
		nested.do__9(state.final_());
		nested.for__2(class_);
		return nested;
	}

	/**
	 * On the first pass the start node from if__14 is added and the state receives for__3(). The
	 * start nodes from do__26 are blocked only on that first pass, and if__11 registers with the
	 * state on every pass.
	 */
	protected void do__22(ArrayList items, av state, int index)
	{
		if (catch_ == false)
		{
			if__14(items, index);
			state.if__4(for__3());
		}

		do__26(items, (catch_ == false));
		catch_ = true;
		if__11(state);

	}

	protected void if__5(ArrayList items, av state, int index)
	{
		if__12(items, true);
		for__9(items, index);
		state.class_();
	}

	/**
	 * Sets break_ on the first call, so the do__27 check runs once per pass and only when
	 * state.new_() is false. Later calls return true.
	 */
	protected boolean do__23(av state, ArrayList rslt)
	{
		if (break_ == false)
		{
			break_ = true;
			if (state.new_() == false)
			{
				if (do__27(rslt, state))
				{
					return false;
				}
			}
		}

		return break_;
	}

	private ao native_()
	{
		return new ao(0, new bx(this, null), false);
	}

	private ao throws_()
	{
		return new ao(0, do__12(new cl(this)), true);
	}

	private ar try__2(int count)
	{
		return new ar(0, count, false, new bx(this, null), false);
	}

	private aq do__2(int count, h side, boolean blocked)
	{
		return new aq(count, 0, 0, side, new bx(this, null), blocked);
	}

	protected ArrayList do__24(aw child, av state, av nested, int index, Stack p, cl f, aw n)
	{
		ArrayList result;

		// The child at position 0 of new_ gets do__3(16) on its nested state before it is laid
		// out. Without a path the plain do__10 entry is used.
		if (child == (new_.get_Item(0)))
		{
			nested.do__3(16);
		}

		if (p == null)
		{
			result = child.do__10(nested, index);
		}
		else
		{
			result = child.do__14(nested, index, p, f, n);
		}

		return result;
	}

	protected void do__25(ArrayList trg, av state, av nested)
	{
		// When B_(), state.goto_() or nested.long_() holds, E_() is merged with the state's value
		// and then the nested one. Both are cleared, and one y item carries the merged result.
		if (B_() || state.goto_() || nested.long_())
		{

			am rule = E_().do__7(state.try_());
			state.case_();
			am combined = rule.do__7(nested.byte_());
			nested.char_();
			trg.addItem(new y(new cl(this), combined.for_(), combined.if__2(), state));
			return;

		}

		// Otherwise a y with 0 and 9 is added, unless the item h.do__2 picks from trg is I_() or
		// ag.int_ holds for trg.
		if (!((bw)com.aspose.p6a2feef8.p995e1fda.h.do__2(trg)).I_() && !ag.int_(trg))
		{

			trg.addItem(new y(new cl(this), 0, 9, state));
		}

	}

	@Override
	public int do__15(int delta, ap node)
	{
		int applied;
		cl cb = node.class_().for__2();

		// With no redirect, an I_() node's delta goes whole into long__2 for side h.if__2 and into
		// this_ for the other side.
		if (cb == null && node.I_())
		{
			if (((aq)node).if__2() == h.if__2)
			{
				long__2 += delta;
			}
			else
			{
				this_ += delta;
			}

			applied = delta;
		}
		else
		{
			if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(cb, v.class))
			{
				v lo = (v)cb;
				if (node.I_())
				{
					int tmp = 0;
					com.aspose.p6a2feef8.m i = new com.aspose.p6a2feef8.a(void_, lo.do__3());

					// Walks void_ from lo.do__3() while the position is at most lo.H_(). Each I_()
					// node gets what is still unapplied, delta minus tmp, through its owner.
					while (i.try_() <= lo.H_())
					{
						ap nd = (ap)i.for_();
						if (nd.I_())
						{
							tmp += ((s)nd.const_()).do__15(delta - tmp, nd);
						}
					}

					// The sum is scaled in steps of goto__2 with its sign kept separately. tmp=-7
					// gives -goto__2 * for__8(7).
					applied = ((tmp > 0) ? (goto__2 * for__8(tmp)) : (-goto__2 * for__8(-tmp)));
				}
				else
				{
					ar tmpItem = (ar)void_.get_Item(lo.H_());
					if (tmpItem.long_() > 0)
					{
						applied = ((s)tmpItem.const_()).do__15(tmpItem.long_(), tmpItem);
					}
					else
					{
						applied = delta;
					}
				}
			}
			else if (cb == null)
			{
				applied = 0;
			}
			else if (cb.int_() == this)
			{
				applied = 0;
			}
			else
			{
				// The node is redirected to cb only for the delegated call, then its old owner is
				// put back; skipping the restore would leave it owned by cb.
				bx old = (bx)node.class_();
				node.do__2(cb);
				applied = ((s)node.const_()).do__15(delta, node);
				node.do__2(old);
			}
		}


		return applied;

	}

	@Override
	public void do__16(aq p)
	{
		// When there is no redirect, or the redirect belongs to this layout, the amount for the
		// node's side is zeroed here. Otherwise the reset is delegated with the owner swapped and
		// then restored.
		cl cb = p.class_().for__2();

		if (cb == null)
		{
			if (p.if__2() == h.if__2)
			{
				long__2 = 0;
			}
			else
			{
				this_ = 0;
			}
		}
		else if (cb.int_() == this)
		{
			if (p.if__2() == h.if__2)
			{
				long__2 = 0;
			}
			else
			{
				this_ = 0;
			}
		}
		else
		{
			bx old = (bx)p.class_();
			p.do__2(cb);
			((s)p.const_()).do__16(p);
			p.do__2(old);
		}
	}

	@Override
	public ArrayList do__11(ArrayList nodes, int index)
	{

		com.aspose.p6a2feef8.m i = new com.aspose.p6a2feef8.a(nodes);
		ap c = null;
		ap p = null;
		ArrayList tmp = new ArrayList();
		ArrayList rslt = new ArrayList();


		int start = 0;

		// First pass: each node gets its redirect owner if it has one, or a new cl for this
		// layout.
		while (i.if__2() == true)
		{
			ap nd = (ap)i.for_();

			cl cb = nd.class_().for__2();
			if (cb != null)
			{
				nd.do__2(cb);
			}
			else
			{
				nd.do__2(new cl(this));
			}

		}

		i = new com.aspose.p6a2feef8.a(nodes);

		while (i.if__2() == true)
		{
			c = (ap)i.for_();

			// A run ends where the owner changes. Runs owned by another layout are laid out by
			// that owner, and a try__2 separator follows when a rule or the last collected node
			// calls for one.
			if (p != null && p.const_() != c.const_())
			{
				s s1 = (s)p.const_();
				s s2 = (s)c.const_();
				boolean flag = false;
				if (s1 != this)
				{
					// The run spans from start up to, but not including, the current position.
					Iterable ar = s1.do__11(nodes.getRange(start, i.byte_()-start), index);

					for (Object a: ar)
					{
						tmp.addItem(a);
					}

					flag = true;
				}

				start = i.byte_();

				if (flag == true && (B_() || s1.D_() || s2.C_()))
				{
					tmp.addItem(try__2(ar.do__3));
				}
				else if (flag == true && ((ap)com.aspose.p6a2feef8.p995e1fda.h.do__2(tmp)).I_() == false)
				{
					tmp.addItem(try__2(ar.do__3));
				}
			}

			p = c;
		}

		if (c != null)
		{
			aw cn = c.const_();
			if (cn != this)
			{
				// The final run is delegated the same way when it belongs to another owner.
				Iterable ar = cn.do__11(nodes.getRange(start, nodes.size()-start), index);

				for (Object a: ar)
				{
					tmp.addItem(a);
				}
			}
			else if (tmp.size() != 0)
			{
				com.aspose.p6a2feef8.p995e1fda.h.if__2(tmp);
			}
		}

		ap nd;

		boolean last;

		// For a g, the start frame needs the separator pair only when package_() is not final; for
		// any other type it is treated as final.
		if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.g.class) == true)
		{
			last = package_().final_();
		}
		else
		{
			last = true;
		}

		// A start node is added only when long__2 is non-zero, and an end node only when this_ is
		// non-zero. With an empty input only these frame nodes are returned.
		if (long__2 != 0)
		{
			if (!last)
			{
				rslt.addItem(native_());
				rslt.addItem(try__2(ar.do__3));
			}

			rslt.addItem(do__2(long__2, h.if__2, false));
		}

		// the collected nodes go between the start and end stops, framed by this layout
		for (Object a: tmp)
		{
			nd = (ap)a;
			// Each collected node is rewrapped so this layout owns it, with its previous owner
			// kept inside.
			nd.do__2(new bx(this, nd.class_()));

			rslt.addItem(nd);
		}

		if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.g.class) == true)
		{
			last = private_().final_();
		}
		else
		{
			last = true;
		}

		if (this_ != 0)
		{
			if (!last)
			{
				rslt.addItem(try__2(ar.do__3));
			}

			rslt.addItem(do__2(this_, h.for_, last));

			if (!last)
			{
				rslt.addItem(native_());
			}


		}

		return rslt;
	}

	/**
	 * Uses byte_()'s own E_() when byte_() is an s, am.if__2 when it is a v whose switch_() holds,
	 * and am.do__2 otherwise.
	 */
	protected am finally_()
	{
		am rule = am.do__2;

		if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(byte_(), s.class))
		{
			rule = ((s)byte_()).E_();
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(byte_(), com.aspose.p6a2feef8.pafdec700.pbdb106a0.v.class) && ((com.aspose.p6a2feef8.pafdec700.pbdb106a0.v)byte_()).switch_())
		{
			rule = am.if__2;
		}

		return rule;
	}

	/**
	 * B_, C_ and D_ are true when the matching rule's do__5() is false.
	 */
	@Override
	public boolean B_()
	{
		return !E_().do__5();
	}

	@Override
	public boolean C_()
	{
		return !for__3().do__5();
	}

	@Override
	public boolean D_()
	{
		return !new__2().do__5();
	}

	/**
	 * return_, static_ and switch_ throw here, so E_, for__3 and new__2, and the three checks
	 * built on them, need overrides in a subclass.
	 */
	@Override
	public am E_()
	{
		return am.do__3(return_()).do__7(finally_());
	}

	@Override
	public am for__3()
	{
		return am.do__3(static_());
	}

	@Override
	public am new__2()
	{
		return am.do__3(switch_());
	}

	@Override
	public com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.az return_()
	{
		throw new do_();
	}

	@Override
	public com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.az static_()
	{
		throw new do_();
	}

	@Override
	public com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.az switch_()
	{
		throw new do_();
	}

	/**
	 * Registers up to four entries: the index-0 ones at the start through if__6, and the index-1
	 * ones at the end through do__8. Each is added only when its count is positive.
	 */
	protected void if__11(av state)
	{
		com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.u info = continue_();

		if (info != null)
		{
			if (info.for_(false) > 0)
			{
				state.if__6(new w(default_(), info.do__6(0).for_(), cn.do__2, false, false, this));
			}

			if (info.for__2(false, this) > 0)
			{
				state.if__6(new cb(default_(), info.new_(0), cn.do__2, false, false, this));
			}

			if (info.int_(false) > 0)
			{
				state.do__8(new w(default_(), info.do__6(1).for_(), cn.if__2, false, false, this));
			}

			if (info.int__2(false, this) > 0)
			{
				state.do__8(new cb(default_(), info.new_(1), cn.if__2, false, false, this));
			}

		}
	}

	/**
	 * The value is chosen by the concrete type of for_ among five types; any other type gives
	 * null, and every caller checks for null.
	 */
	private com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.u continue_()
	{
		if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.g.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.g)for_).volatile_();
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.h.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.h)for_).volatile_();
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.u.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.u)for_).volatile_();
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.v.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.v)for_).volatile_();
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.pbdb106a0.s.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.pbdb106a0.s)for_).g();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Same dispatch as continue_, reading new_ from the part returned by strictfp_() or f();
	 * private_ reads try_ instead.
	 */
	protected com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.bu package_()
	{
		if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.g.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.g)for_).strictfp_().new_;
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.h.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.h)for_).strictfp_().new_;
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.u.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.u)for_).strictfp_().new_;
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.v.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.v)for_).strictfp_().new_;
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.pbdb106a0.s.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.pbdb106a0.s)for_).f().new_;
		}
		else
		{
			return null;
		}
	}

	protected com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.bu private_()
	{
		if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.g.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.g)for_).strictfp_().try_;
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.h.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.h)for_).strictfp_().try_;
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.u.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.u)for_).strictfp_().try_;
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.v.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.v)for_).strictfp_().try_;
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa2137a2a.pbdb106a0.s.class) == true)
		{
			return ((com.aspose.p6a2feef8.p2cbca448.pa2137a2a.pbdb106a0.s)for_).f().try_;
		}
		else
		{
			return null;
		}
	}

	protected void do__26(ArrayList nodes, boolean blocked)
	{
		com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.u info = continue_();

		if (info != null)
		{
			if (info.for_(false) > 0)
			{
				nodes.addItem(new w(default_(), info.do__6(0).for_(), cn.do__2, blocked, false, this));
			}

			if (info.for__2(false, this) > 0)
			{
				nodes.addItem(new cb(default_(), info.new_(0), cn.do__2, blocked, false, this));
			}
		}
	}

	/**
	 * The end nodes come in the reverse order of do__26 (cb before w), so they mirror the start.
	 */
	protected void if__12(ArrayList nodes, boolean blocked)
	{
		com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.u info = continue_();

		if (info != null)
		{
			if (info.int__2(false, this) > 0)
			{
				nodes.addItem(new cb(default_(), info.new_(1), cn.if__2, false, blocked, this));
			}

			if (info.int_(false) > 0)
			{
				nodes.addItem(new w(default_(), info.do__6(1).for_(), cn.if__2, false, blocked, this));
			}
		}
	}

	/**
	 * A y item is added only for the four listed values; any other value adds nothing and returns
	 * false.
	 */
	protected boolean do__27(ArrayList nodes, av state)
	{
		int value = strictfp_();
		if (value == 104 || value == 28)
		{
		}
		else if (value == 44 || value == 100)
		{
		}
		else
		{
			return false;
		}

		nodes.addItem(new y(default_(), 0, -ap.do__3, value, state));
		return true;
	}

	/**
	 * Starts at 9, takes for_'s instanceof_() when for_ is an h, and when short_() returns a t,
	 * combines the result with that child's own value, recursively.
	 */
	private int strictfp_()
	{
		int value = 9;
		if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.h.class) == true)
		{
			value = ((com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.h)for_).instanceof_();
		}

		aw cn = short_();
		if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(cn, t.class))
		{
			value = com.aspose.p6a2feef8.p995e1fda.a.do__3(value, ((t)cn).strictfp_());
		}

		return value;
	}

	/**
	 * penalty stays -1 unless for_ is an h, so other types add nothing. do__14 ignores the
	 * returned flag.
	 */
	protected boolean if__13(ArrayList nodes, av state)
	{
		int penalty = -1;
		if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(for_, com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.h.class) == true)
		{
			penalty = ((com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.h)for_).implements_();
		}

		if (penalty == 104 || penalty == 28)
		{
		}
		else if (penalty == 44 || penalty == 100)
		{
		}
		else
		{
			return false;
		}

		nodes.addItem(new y(default_(), 0, -ap.do__3, penalty, state));
		return true;
	}

	/**
	 * A start co node is added when either side of package_() gives a non-zero value; for__9 does
	 * the same for the end, with the two flags swapped.
	 */
	protected void if__14(ArrayList nodes, int index)
	{
		com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.bu bu = package_();

		if (bu != null)
		{
			if (bu.if__3(this).case_().if__3(this) != 0 || bu.for__3(this).case_().if__3(this) != 0)
			{
				nodes.addItem(new co(default_(), bu, cn.do__2, true, false, this));
			}
		}
	}

	protected void for__9(ArrayList nodes, int index)
	{
		com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.bu bu = private_();

		if (bu != null)
		{
			if (bu.if__3(this).case_().if__3(this) != 0 || bu.for__3(this).case_().if__3(this) != 0)
			{
				nodes.addItem(new co(default_(), bu, cn.if__2, false, true, this));
			}
		}
	}

	protected void do__28(ArrayList nodes, ArrayList rslt)
	{
		do__30(nodes, rslt, false);
	}

	/**
	 * Flattens nested ArrayLists recursively in order. Entries that are neither bw nor ArrayList
	 * are dropped.
	 */
	protected void do__30(ArrayList nodes, ArrayList rslt, boolean p)
	{
		com.aspose.p6a2feef8.m i = new com.aspose.p6a2feef8.a(nodes);
		Object nd;

		while (i.if__2() == true)
		{
			nd = i.for_();
			if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(nd, bw.class) == true)
			{
				do__31((bw)nd, rslt, p);
			}
			else if (com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(nd, ArrayList.class) == true)
			{
				do__30((ArrayList)nd, rslt, p);
			}

		}


	}

	/**
	 * An element is rewrapped under this layout when p is set or another owner holds it; elements
	 * it already owns stay as they are.
	 */
	protected void do__31(bw el, ArrayList rslt, boolean p)
	{
		if (p == true || el.const_() != this)
		{
			el.do__2(do__12(new bx(this, el.class_())));
		}

		rslt.addItem(el);
	}

	public int abstract_()
	{
		return const_ + final_;
	}

	/**
	 * The remainder last stored by extends_ or int__3.
	 */
	private int float_;
	@Override
	public int long_()
	{
		return float_;
	}

	protected void new__3(int value)
	{
		float_ = value;
	}

	@Override
	public int this_()
	{
		return -1;
	}

	/**
	 * Clears the once-per-pass flags, so the next do__14 adds leading nodes and runs the do__23
	 * check again.
	 */
	@Override
	public void final_()
	{
		super.final_();
		break_ = false;
		catch_ = false;
	}
}
