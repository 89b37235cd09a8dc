package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectUtil;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.Creator;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class ScriptFormatter extends FormatterBase implements DecoderCallback
{
    HtmlEscaper target;
    private final ReaderStage parent;
    private final ChunkHandler handler;
    private final boolean isExprMode;
    private final boolean isNested;
    private final boolean isLiteral;
    private final boolean formatMode;
    private final boolean allowEmpty;
    private final boolean skipNodes;
    private final boolean isDebug;
    private final boolean isLast;
    private final int maxSize;
    private boolean finished;
    ScriptContext context;
    private boolean skipBody;
    private boolean seenSig;
    private boolean seenNew;
    private boolean seenFinal;
    private boolean atEnd;
    private boolean isStart;
    private boolean pendingTag;
    private boolean stop;
    private boolean deferred;
    private int limit = Integer.MAX_VALUE;
    private int depth;
    private int prevDepth;
    private byte opcode;
    private boolean inSpan;
    private boolean wasSemi;
    private short state;
    private boolean isInline;
    private boolean flagSeen;
    private OperandBuffer textBuffer = new OperandBuffer();
    private OperandBuffer output = new OperandBuffer();
    private Link[] nodes;
    private Entry[] entries;
    private int entryCount;
    private boolean useNodes;
    private int offset;
    private int count;
    private Marker[] markers;
    private int markerCount;
    private boolean pendingPatch;
    private boolean pendingBreak;
    private static boolean reservedInit;
    private static Dictionary<String, String> reservedWords;
    private static final Object lock = new Object();
    private OutputSink sink;
    private Builder builder;
    private byte mode;
    private ByteStream stream;
    private Encoder encoder;
    private boolean inBraceLeft;
    private boolean inBraceRight;

    ScriptFormatter(ReaderStage parent, HtmlEscaper target, boolean nested, boolean literal, boolean format, ChunkHandler handler,
                    boolean debug, boolean empty, int maxSize, boolean last)
    {
        this.target = target;
        isExprMode = (parent instanceof CollectingStage);
        isNested = nested;
        isLiteral = literal;
        skipNodes = (literal || nested);
        formatMode = (format || skipNodes);
        this.handler = handler;
        this.parent = parent;
        if (!nested)
        {
            this.parent.a(this);
        }

        isDebug = debug;
        allowEmpty = empty;
        this.maxSize = maxSize;
        isLast = last;
    }

    private int addEntry(int index, int start, int length)
    {
        if (this.entries == null)
        {
            this.entries = (Entry[]) Array.unboxing(Array.createInstance(TypeCaster.a(Entry.class), 4));
        }
        else if (this.entries.length == this.entryCount)
        {
            Entry[] tmp = (Entry[]) Array.unboxing(Array.createInstance(TypeCaster.a(Entry.class),
                this.entries.length * 2));
            Array.copy(Array.boxing(this.entries), 0, Array.boxing(tmp), 0, this.entryCount);
            this.entries = tmp;
        }

        int idx = this.entryCount++;
        this.entries[idx].nodeIndex = (short)index;
        this.entries[idx].start = start;
        this.entries[idx].length = length;
        this.entries[idx].reserved = 0;
        return idx;
    }

    private void writeString(String value)
    {
        if (this.stream == null)
        {
            this.stream = new ByteStream(32768);
            this.encoder = new Encoder(this.stream, 4096);
        }

        this.stream.a(value);
    }

    private void emitNode(Node3 node)
    {
        if (this.stream == null)
        {
            this.stream = new ByteStream(32768);
            this.encoder = new Encoder(this.stream, 4096);
        }

        node.j().e();
        node.j().a(this.stream);
    }

    private void emitStream()
    {
        if (this.stream == null)
        {
            this.stream = new ByteStream(512 * 1024);
            this.encoder = new Encoder(this.stream, 4096);
        }

        this.context.w().a(this.stream);
    }

    private static int indexOfTerminator(char[] buf, int len, boolean mixed)
    {
        if (len > 0 && buf[0] == '#')
        {
            return 3;
        }

        int result = 0;
        for (int pos = 0; pos < len; pos++)
        {
            switch (buf[pos])
            {
                case ';':
                case '?':
                case '#':
                    result = 2;
                    break;
                case '/':
                case '\\':
                    if (pos == 0 && pos + 1 < len && (buf[pos + 1] == '/' || buf[pos + 1] == '\\') && mixed == false)
                    {
                        result = 1;
                        break;
                    }
                    else
                    {
                        result = 2;
                        break;
                    }
                case ':':
                    if (isReserved(buf, pos) ||
                        (mixed && pos == 1 &&
                         CharClassifier.a(CharClassifier.d(buf[0])) &&
                         (buf[pos + 1] == '/' || buf[pos + 1] == '\\')))
                    {
                        result = 2;
                        break;
                    }
                    else
                    {
                        result = 1;
                        break;
                    }
            }

            if (result != 0)
            {
                break;
            }
        }

        return result;
    }

    private static void initReserved()
    {
        synchronized (lock)
        {
            if (!reservedInit)
            {
                reservedWords = new Dictionary<String, String>(StringComparers.d());
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item("", null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedWords.set_Item(StringDecoder.decode(new byte[]{}), null);
                reservedInit = true;
            }
        }
    }

    private void emitAt(int index)
    {
        int sel = kindAt(index);

        if (sel == 2)
        {
            if (!this.inSpan)
            {
                this.target.a((short)192);
                if (!this.stream.b())
                {
                    emitStatements(this.target);
                }

                else
                {
                    this.target.c(StringHelper.a);
                }
                return;
            }

            sel = 4;
            emitMarked(index);
        }

        boolean ok;

        if (sel == 4)
        {
            this.target.a((short)192);
            int idx = indexAt(index);
            if (this.entries[idx].length != 0)
            {
                this.target.b(this.output.a(), this.entries[idx].start, this.entries[idx].length);
            }

            else
            {
                this.target.c(StringHelper.a);
            }

            ok = true;
        }

        else
        {
            Node3 node = nodeAt(index).k();
            if (node.c() && node.f() != 6)
            {
                this.target.a(node.f());
            }

            if (node.f() == 6 && (node.g() || node.c()))
            {
                node.h().a(this.target.i());
            }

            switch (sel)
            {
                case 5:
                    ok = false;
                    break;
                case 3:
                    ok = true;
                    int idx = indexAt(index);
                    if (this.entries[idx].length != 0)
                    {
                        this.target.b(this.output.a(), this.entries[idx].start, this.entries[idx].length);
                    }

                    else
                    {
                        this.target.c(StringHelper.a);
                    }

                    break;
                case 1:
                    ok = true;
                    this.target.c(StringHelper.a);
                    break;
                default:
                    ok = true;
                    if (node.i())
                    {
                        node.j().a(this.target.j());
                    }

                    ok = node.d();
                    break;
            }
        }

        this.mode = (byte)(ok ? 0 : 4);
    }

    private void emitTerminal(int index)
    {
        int sel = kindAt(index);

        switch (sel)
        {
            case 4:
            case 2:
                this.target.a((short)192);
                return;
            default:
                Node3 node = nodeAt(index).k();
                if (node.c() && node.f() != 6)
                {
                    this.target.a(node.f());
                }

                if (node.f() == 6 && (node.g() || node.c()))
                {
                    node.h().a(this.target.i());
                }

                this.mode = (byte)(node.e() ? 0 : 5);
                break;
        }
    }

    private void emitSimpleAt(int index)
    {
        int sel = kindAt(index);
        boolean ok;

        if (sel == 0)
        {
            Node3 node = nodeAt(index).k();
            if (node.i())
            {
                node.j().a(this.target.j());
            }

            ok = node.d();
        }

        else
        {
            if (sel == 2)
            {
                if (!this.inSpan)
                {
                    if (!this.stream.b())
                    {
                        emitStatements(this.target);
                    }

                    else
                    {
                        this.target.c(StringHelper.a);
                    }

                    return;
                }

                sel = 4;
                emitMarked(index);
            }

            ok = true;
            switch (sel)
            {
                case 5:
                    ok = false;
                    this.mode = 6;
                    return;
                case 1:
                    this.target.c(StringHelper.a);
                    break;
                case 3:
                case 4:
                    int idx = indexAt(index);
                    if (this.entries[idx].length != 0)
                    {
                        this.target.b(this.output.a(), this.entries[idx].start, this.entries[idx].length);
                    }

                    else
                    {
                        this.target.c(StringHelper.a);
                    }

                    break;
            }
        }

        this.mode = (byte)(ok ? 0 : 6);
    }

    private void emitDeclarations(boolean first, Rules.RuleList list, TextSink target, boolean[] ind)
    {
        list.d();
        Rules.RuleList item = list.e().f();
        while (item.c())
        {
            Declaration decl = item.b().i();
            if (decl.a() && !decl.c())
            {
                byte idx = (byte)(CodeTables.INSTANCE.getCodeTable()[decl.d() & 0xFFFF].a);
                if (3 == idx)
                    idx = decl.d() == 2 && decl.g() &&
                          decl.h().a(StringDecoder.decode(new byte[]{}))
                            ? (!isLast ? (byte)1 :
                             (byte)(byte)2) : (byte)2;
                if (2 == idx)
                {
                    if (ind[0])
                    {
                        ind[0] = false;
                    }

                    else
                    {
                        target.a(first ? StringDecoder.decode(new byte[]{}) : "; ");
                    }

                    emitSymbol(decl.i(), target);
                }
            }
        }
    }

    private static void emitSymbol(Declaration declaration, TextSink target)
    {
        if (declaration.a() && declaration.d() != 0)
        {
            target.a(CodeTables.INSTANCE.getSymbols()[declaration.d() & 0xFFFF].b);
        }

        if (declaration.d() == 0 && declaration.e())
        {
            declaration.f().a(target);
        }

        if (declaration.b())
        {
            target.a(":");
        }

        if (declaration.g())
        {
            declaration.h().a(target);
        }
    }

    private boolean emitSelector(Selector sel, TextSink target, boolean bodySeen)
    {
        if (this.skipNodes && (!sel.e() || sel.g() != 0 && sel.g() != 2))
        {
            return false;
        }

        if (bodySeen)
        {
            if (!sel.e() || sel.g() != 0)
                return false;

            String value = sel.f().a(256);
            if (!StringHelper.e(value, StringDecoder.decode(new byte[]{}), (short)4))
            {
                return false;
            }
        }

        if (sel.b() == 6 || sel.b() == 0)
        {
            if (sel.c())
            {
                sel.d().a(target);
            }
        }

        else
        {
            target.a(CharacterTables.fontEntries[sel.b()].d);
        }

        if (sel.e())
        {
            if (sel.g() == 0)
            {
                target.a(".");
            }
            else if (sel.g() == 2)
            {
                target.a("#");
            }
            else if (sel.g() == 1)
            {
                target.a(":");
            }
            if (this.isLiteral)
            {
                target.a("");
                target.a(sel.f().a(256));
            }
            else
            {
                sel.f().a(target);
            }
        }
        return true;
    }

    private boolean emitSelectors(Rules.SelectorList list, TextSink target, boolean bodySeen)
    {
        Selector item;
        boolean result = false;
        boolean info = false;

        list.d();
        Rules.SelectorList entry = list.e().f();
        while (entry.c())
        {
            item = entry.b().j();

            if (item.a())
            {
                continue;
            }
            if (info)
            {
                if (item.i() == 0)
                {
                    target.a(", ");
                }
                else if (item.i() == 1)
                {
                    target.b(32);
                }
                else if (item.i() == 2)
                {
                    target.a(StringDecoder.decode(new byte[]{}));
                }
                else
                {
                    target.a(StringDecoder.decode(new byte[]{}));
                }
            }

            info = emitSelector(item.j(), target, bodySeen);
            result |= info;
        }

        return result;
    }

    private void emitBoundary(boolean value)
    {
        if (this.context.i())
        {
            this.target.a(OpTables.b[this.opcode & 0xFF].n, null, this.context.h());
        }

        if ((this.opcode & 0xFF) <= 7)
        {
            if ((this.opcode & 0xFF) < 7)
            {
                this.context.q().a(this.target.p());
                this.mode = (byte)(this.context.j() ? 0 : 1);
                return;
            }

            if (this.context.f())
            {
                this.context.m().a(this.target.n());
                if (!this.context.k() && !value)
                {
                    this.mode = 3;
                    return;
                }
            }
        }

        if (!value)
        {
            this.mode = 0;
        }

        else
        {
            if (this.count != 0)
            {
                emitAll();
            }
            this.mode = (byte)(this.context.j() ? 0 : 1);
        }
    }

    private void emitAll()
    {
        for (int i = 0; i < this.count; i++)
        {
            emitAt(i);
        }
    }

    @Override
    public boolean isFinished()
    {
        if (!this.finished)
        {
            m();
        }

        return this.finished;
    }

    private void emitStatements(HtmlEscaper h)
    {
        this.encoder.a(0);
        TextSink textSink = h.j();
        boolean scan = true;
        byte idx;
        do
        {
            idx = this.encoder.a();
            if (5 == idx && this.encoder.c().d().a() != 0)
            {
                boolean[] ind = {scan};
                emitDeclarations(false, this.encoder.c().d().f(), textSink, ind);
                scan = ind[0];
            }
        } while (1 != idx);

        this.stream.a();
        this.encoder.b();
    }

    private void emitStatementsToSink()
    {
        this.encoder.a(0);
        if (this.sink == null)
            this.sink = new OutputSink(this, Integer.MAX_VALUE);

        boolean scan = true;
        byte idx;
        do
        {
            idx = this.encoder.a();
            if (5 == idx && this.encoder.c().d().a() != 0)
            {
                boolean[] ind = {scan};
                emitDeclarations(false, this.encoder.c().d().f(), this.sink, ind);
                scan = ind[0];
            }
        } while (1 != idx);
        this.stream.a();
        this.encoder.b();
    }

    private void emitPrefixed()
    {
        TextSink sink;
        boolean scan;

        if (this.stream == null)
        {
            return;
        }
        boolean writeHeader = this.maxSize != -1 && this.stream.e() > this.maxSize;
        this.encoder.a(1);
        scan = true;
        sink = this.target.o();
        byte idx;
        do
        {
            idx = this.encoder.a();
            if ((6 == idx || 4 == idx) && this.encoder.c().e().a() != 0
                && this.encoder.c().d().a() != 0 && emitSelectors(
                    this.encoder.c().e().f(), sink, writeHeader))
            {
                if (this.encoder.c().b())
                {
                    sink.a(StringDecoder.decode(new byte[]{}));
                }
                boolean[] ind = {scan};
                emitDeclarations(true, this.encoder.c().d().f(), sink, ind);
                scan = ind[0];
                if (this.encoder.c().c())
                {
                    sink.a(StringDecoder.decode(new byte[]{}));
                    scan = true;
                }
            }
        } while (1 != idx);

        this.stream.a();
        this.encoder.b();
    }

    private Node3 nodeAt(int index)
    {
        if (!this.useNodes)
        {
            return context.d().a(index + this.offset);
        }
        else if (this.nodes[index + this.offset].kind != 3)
        {
            return context.d().a((int)this.nodes[index + this.offset].value);
        }
        else
        {
            return context.d().a((int)this.entries[this.nodes[index + this.offset].value].nodeIndex);
        }
    }

    private int kindAt(int i)
    {
        return !this.useNodes ? 0 : (int)this.nodes[i + this.offset].kind;
    }

    private int indexAt(int i)
    {
        return this.nodes[i + this.offset].value;
    }

    private boolean checkStart()
    {
        if (!this.skipNodes && target.t())
        {
            if (context.p() != 5 && context.p() != 3)
            {
                if (target.s().d() == 65000)
                {
                    emitPreamble();
                    this.skipBody = true;
                }
                else if (context.p() == 4)
                {
                    if (!this.seenNew && context.o() == 54)
                    {
                        if (context.j())
                        {
                            this.seenNew = true;
                        }
                    }
                    else if (!this.seenSig && context.o() == 52)
                    {
                        if (context.j())
                        {
                            this.seenSig = true;
                        }
                    }
                    else if ((this.context.o() & 0xFF) > 6)
                    {
                        if (this.seenNew && !this.seenSig)
                        {
                            this.target.c(true);
                            this.target.c((short)85);
                            this.target.c(true);
                            emitPreamble();
                            this.target.b((short)85);
                            this.target.c(true);
                        }

                        else
                        {
                            if (this.seenSig)
                            {
                                this.target.c(true);
                            }
                            emitPreamble();
                        }

                        this.skipBody = true;
                    }
                }
                else if (context.p() == 2)
                {
                    if (context.u())
                    {
                        return false;
                    }
                    context.w().b();
                    if (this.seenNew && !this.seenSig)
                    {
                        this.target.c(true);
                        this.target.c((short)85);
                        this.target.c(true);
                        emitPreamble();
                        this.target.b((short)85);
                        this.target.c(true);
                    }
                    else
                    {
                        if (this.seenSig)
                        {
                            this.target.c(true);
                        }
                        emitPreamble();
                    }
                    this.skipBody = true;
                }
            }
        }

        else
        {
            this.skipBody = true;
        }
        return true;
    }

    @Override
    public final boolean b()
    {
        return target != null && target.b();
    }

    @Override
    public final void d()
    {
        if (target != null)
        {
            target.d();
        }
    }

    @Override
    public final void e()
    {
        if (target != null && !isNested)
        {
            target.e();
        }

        this.finished = false;
        this.context = null;
        this.isStart = true;
        this.atEnd = false;
        this.pendingTag = false;
        this.deferred = false;
        this.inSpan = false;
        this.stop = false;
        this.isInline = false;
        this.flagSeen = false;
        this.state = 0;
        this.depth = 0;
        this.prevDepth = 0;
        this.limit = Integer.MAX_VALUE;
        this.markerCount = 0;
        this.mode = 0;
        this.skipBody = false;
        this.seenNew = false;
        this.seenSig = false;
        this.seenFinal = false;
    }

    private static int countUntilBreak(char[] buf, int startIndex, int len)
    {
        int count = 0;
        for (int pos = startIndex; len != 0; len--)
        {
            if (CharClassifier.i(buf[pos++]))
            {
                break;
            }

            count++;
        }

        return count;
    }

    private static int countWhile(char[] buf, int startIndex, int len)
    {
        int count = 0;
        for (int pos = startIndex; len != 0; len--)
        {
            if (!CharClassifier.i(buf[pos++]))
            {
                break;
            }

            count++;
        }

        return count;
    }

    private void emitPreamble()
    {
        EncodingProvider charset = this.target.s();
        if (charset.d() == 65000)
        {
            this.target.a(EncodingProvider.n());
        }

        this.target.c((short)170);
        this.target.a((short)168, StringDecoder.decode(new byte[]{}));
        this.target.a((short)157);
        this.target.c(StringDecoder.decode(new byte[]{}));
        this.target.c(CharsetResolver.a(charset.d()).h());
        if (charset.d() == 65000)
        {
            this.target.a(charset);
        }
    }

    private void markGlue()
    {
        if (this.opcode != 97 || !this.isStart)
        {
            return;
        }
        this.atEnd = true;
    }

    private void checkSpecial()
    {
        if ((this.opcode & 0xFF) > 7)
        {
            if ((OpTables.b[this.opcode & 0xFF].k & 2) != 0)
            {
                if (this.opcode == 97 && this.atEnd && this.formatMode)
                {
                    emitPrefixed();
                }
                this.atEnd = false;
                this.isStart = true;
            }
            if (this.opcode == 83 || this.opcode == 115)
            {
                if (!this.formatMode && (!this.allowEmpty || this.opcode != 83))
                {
                    if (this.opcode == 83 && this.isExprMode)
                    {
                        this.stop = true;
                        this.limit = 0;
                        this.markerCount = 0;
                    }
                }
                else
                {
                    this.stop = true;
                    this.target.b((short)132);
                    this.target.b((short)190);
                }
            }
            else if (this.opcode == 22)
            {
                if (this.pendingTag && this.limit != 0)
                {
                    this.target.b((short)54);
                    this.target.b(true);
                    this.pendingTag = false;
                }
                if (this.isLiteral)
                {
                    this.opcode = 36;
                }
            }
            else if (this.opcode == 102)
            {
                this.stop = true;
            }
            else if (this.opcode == 57 && this.formatMode)
            {
                this.opcode = 58;
            }
        }
        else if (this.opcode == '\u0007' && this.formatMode)
        {
            this.stop = true;
        }
    }

    private void checkPrefix()
    {
        if ((this.opcode & 0xFF) <= 7)
        {
            return;
        }
        switch (this.opcode)
        {
            case 71:
            {
                if (this.formatMode)
                {
                    break;
                }
                this.context.d().d();
                ScriptContext.Cursor items = this.context.d().e().f();
                while (items.c())
                {
                    Node3 item = items.b().k();
                    if (item.f() == 168)
                    {
                        if (!item.j().a(
                            StringDecoder.decode(new byte[]{})) &&
                            !item.j().a(
                            StringDecoder.decode(new byte[]{})))
                        {
                            continue;
                        }
                        this.stop = true;
                        return;
                    }
                    if (item.f() == 105)
                    {
                        this.stop = true;
                        return;
                    }
                }
                break;
            }
            case 83:
            case 115:
                if (!this.formatMode && (!this.allowEmpty || this.opcode != 83))
                {
                    break;
                }
                this.stop = true;
                this.target.b(true);
                this.target.c((short)190);
                this.target.c((short)132);
                this.target.k();
                break;
            case 22:
                if (this.isLiteral)
                {
                    this.seenFinal = true;
                    this.opcode = 36;
                }
                break;
            case 102:
                this.stop = true;
                break;
            case 97:
                this.isStart = true;
                if (this.context.d().a((short)20) && !this.context.d().b().j().a(
                    StringDecoder.decode(new byte[]{})))
                {
                    this.isStart = false;
                }
                break;
            case 57:
                if (this.formatMode)
                {
                    this.opcode = 58;
                }
                break;
        }
    }

    private void dispatch(byte type)
    {
        this.context = this.parent.f();

        if (!this.skipBody && !checkStart())
            return;

        switch (type)
        {
            case 6:
                pushIndent();
                break;
            case 7:
                popIndent();
                break;
            case 8:
                closeSpan();
                break;
            case 9:
                openSpan();
                break;
            case 4:
                if (this.context.h())
                {
                    emitOpcode();
                }
                else
                {
                    emitSequence();
                }
                break;
            case 1:
                emitEndSeq();
                break;
            case 2:
                emitTerm();
                break;
            case 3:
                if (this.target.t())
                {
                    if (this.target.r())
                    {
                        int val = this.context.s();
                        this.target.a(CharsetResolver.b(val));
                    }
                }
                break;
        }
    }

    private void emitOpcode()
    {
        if (this.context.n() == 90)
            inBraceLeft = false;
        else if (this.context.n() == 93)
            inBraceRight = false;
        if (this.context.n() == 185 && inBraceLeft)
            this.target.b((short)90);
        else if (this.context.n() == 180 && inBraceRight)
            this.target.b((short)93);

        boolean ok = false;

        if (this.context.i())
        {
            ok = true;

            if (this.depth > 0)
            {
                this.depth--;
            }

            this.opcode = this.context.o();
            this.stop = false;
            this.inSpan = false;
            this.wasSemi = false;
            checkSpecial();

            if (this.depth >= this.limit)
            {
                this.stop = true;
            }
            else
            {
                int search;

                if (this.markerCount != 0 && (this.opcode & 0xFF) > 7 &&
                    this.markers[this.markerCount - 1].depth >= this.depth)
                {
                    if (this.markers[this.markerCount - 1].depth == this.depth)
                    {
                        this.markerCount--;
                        this.stop = this.markers[this.markerCount].stopped;
                        this.inSpan = this.markers[this.markerCount].flagged;
                    }
                    else
                    {
                        for (search = this.markerCount; search > 0 &&
                                                        this.markers[search - 1].depth > this.depth; search--)
                            ;

                        int cnt = search;
                        while (cnt < this.markerCount)
                        {
                            this.markers[cnt].depth -= 2;
                            cnt++;
                        }

                        if (search > 0 && this.markers[search - 1].depth == this.depth)
                        {
                            this.stop = this.markers[search - 1].stopped;
                            this.inSpan = this.markers[search - 1].flagged;

                            while (search < this.markerCount)
                            {
                                this.markers[search].copyTo(this.markers[search - 1]);
                                search++;
                            }

                            this.markerCount--;
                        }
                    }
                }

                if (this.context.s() == 1)
                {
                    if (this.opcode == '\u0007')
                    {
                        this.stop = true;
                    }
                }
            }
        }

        if (!this.stop)
        {
            short info = (short)(this.context.l() & 0x47);

            byte flags = adjustFlags(ok ? (byte)1 : (byte)0);
            if (this.context.f())
            {
                flags |= 4;
            }

            short extra;

            if (this.mode == 3)
            {
                this.context.m().a(this.target.n());
                if (this.context.k())
                {
                    this.mode = 0;
                }

                this.context.m().b();

                flags &= 0xfb;
                extra = (short)(info & 0xF8);
            }

            if (flags != 0)
            {
                if (this.inSpan)
                {
                    this.target.a(false);
                    flushOrBreak(true, false);
                    this.builder.a();
                    this.handler.a(this.builder, this.target);
                    this.builder.b();
                }
                else
                {
                    if (this.context.i())
                    {
                        emitBoundary(false);
                    }
                }
            }
        }

        else if (this.inSpan)
        {
            short info = (short)(this.context.l() & 0x47);

            this.target.a(false);
            flushOrBreak(true, true);
            this.builder.a();
            this.handler.a(this.builder, this.target);
            this.builder.b();
        }


        if (this.context.j())
        {
            finishMark();
            if ((this.opcode & 0xFF) > 7)
            {
                if (this.depth > 0)
                {
                    this.depth--;
                }

                clearLimit();
            }

            else if (this.depth > 0)
            {
                this.depth++;
            }
        }
    }

    private void flushOrBreak(boolean pretty, boolean forcing)
    {
        if (!this.context.i())
        {
            return;
        }

        this.builder.a(pretty);
    }

    private void emitEndSeq()
    {
        this.target.a(false);
        if (this.pendingTag && this.limit != 0)
        {
            this.target.b((short)54);
            this.target.b(true);
            this.pendingTag = false;
        }

        if (this.isLiteral && !this.seenFinal)
        {
            this.target.c((short)54);
            this.target.b((short)54);
            this.target.b(true);
        }

        if (!this.isNested)
            this.target.f();
        this.finished = true;
    }

    private void closeSpan()
    {
        if (this.context.s() == 0)
        {
            if (this.pendingTag)
            {
                this.target.b((short)54);
                this.target.b(true);
                this.pendingTag = false;
            }
        }
    }

    private void openSpan()
    {
        if (this.context.s() != 0)
        {
            this.target.b(true);
            this.target.c((short)54);
            this.pendingTag = true;
        }
    }

    private void pushIndent()
    {
        this.prevDepth = this.context.s() * 2;
        this.depth -= this.prevDepth;
    }

    private void popIndent()
    {
        this.depth += this.context.s() * 2;
        this.prevDepth = 0;
    }

    private void emitSequence()
    {
        if (this.context.n() == 90)
            this.inBraceLeft = true;
        else if (this.context.n() == 93)
            this.inBraceRight = true;

        boolean ok = false;
        if (this.atEnd && (this.context.o() == 2 && this.formatMode))
        {
            emitStream();
            return;
        }
        if (this.context.i())
        {
            ok = true;
            this.depth++;
            this.opcode = this.context.o();
            this.stop = false;
            this.deferred = false;
            this.flagSeen = false;
            checkPrefix();
            if (this.depth >= this.limit)
            {
                this.stop = true;
            }
            else
            {
                this.inSpan = false;
                this.isInline = false;
                if (this.formatMode || this.handler != null)
                {
                    short info = this.skipNodes ? CharacterTables.e[this.context.n()].b : CharacterTables.e[this.context.n()].a;

                    if (this.handler != null && (info & 64) != 0)
                    {
                        this.inSpan = true;
                    }
                    else if (this.formatMode)
                    {
                        this.isInline = 0 != ((info & 32));
                        switch ((short)(info & 15))
                        {
                            case 1:
                                this.stop = true;
                                this.limit = this.depth;
                                break;
                            case 2:
                                this.stop = true;
                                break;
                            case 3:
                                this.limit = this.depth + 1;
                                break;
                        }

                    }
                }

                if (!this.stop)
                {
                    this.pendingPatch = false;
                    this.wasSemi = false;
                }
                else
                    ok = false;
            }
        }

        if (this.stop)
        {
            advance();
            return;
        }
        byte flags = adjustFlags(ok ? (byte)1 : (byte)0);

        if ((this.opcode & 0xFF) < 7)
        {
            flags |= 0x10;
            this.count = 0;
        }
        else
        {
            if (this.context.f() ||
                this.context.k())
                flags |= 4;
            buildNodes();

            if (this.count != 0)
                flags |= 0x8;
        }

        if (flags == 0)
        {
            advance();
            return;
        }

        switch (this.mode)
        {
            case 3:
                this.context.m().a(this.target.n());
                if (this.context.k())
                    this.mode = 0;
                this.context.m().b();
                flags &= 0xfb;
                break;
            case 1:
                emitBoundary(true);
                if (this.inSpan &&
                    (byte)(flags & (byte)0x2) != 0)
                {
                    this.count = 0;
                    this.context.m().b();
                    flags &= 0xfd;
                }
                else
                {
                    flags = 0;
                }
                break;
            case 5:
                emitTerminal(0);
                if (1 != this.count)
                {
                    this.context.d().a(0).k().h().b();
                    this.context.d().a(0).k().a(
                        (short)(this.context.d().a(0).k().b() & 0xf8));
                }
                else if ((this.context.d().a(0).k().b() & 0x10) != 0)
                {
                    this.context.d().a(0).k().h().b();
                    this.context.d().a(0).k().a(
                        (short)(this.context.d().a(0).k().b() & 0xf8));
                }
                else
                {
                    this.offset = 1;
                    this.count--;
                    flags &= 0xf7;
                }
                break;
            case 4:
                emitAt(0);
                this.offset = 1;
                this.count--;
                if (this.count == 0)
                    flags &= 0xf7;
                break;
            case 6:
                emitSimpleAt(0);
                this.offset = 1;
                this.count--;
                if (this.count == 0)
                    flags &= 0xf7;
                break;
        }

        emitTail(flags);
        advance();
    }

    private byte adjustFlags(byte flags)
    {
        if (this.context.j())
            flags |= 2;
        return flags;
    }

    private void emitTail(byte flags)
    {
        if (flags == 0)
            return;

        if (this.inSpan)
        {
            if (this.builder == null)
                this.builder = new Builder();
            this.target.a(false);

            if (this.context.i() || this.pendingPatch)
            {
                flushOrBreak(false, false);
                this.pendingPatch = false;
            }

            this.builder.a();
            this.handler.a(this.builder, this.target);
            this.builder.b();

            if (!this.context.j() && !this.isDebug)
            {
                return;
            }
            if (this.builder.e())
            {
                this.flagSeen = true;
            }
            if (this.builder.d())
            {
                this.limit = this.depth + 1;
            }
            if (this.context.i() && this.builder.c())
            {
                this.stop = true;
            }
            if (!this.stop && !this.context.j())
            {
                this.stop = true;
                this.deferred = true;
                this.mode = (byte)0;
            }
        }
        else
        {
            if (this.context.i())
            {
                emitBoundary(false);
            }

            if (this.count != 0)
            {
                emitAll();
            }
            if (this.context.j() && this.opcode == (byte)7)
            {
                this.target.d(this.context.g());
            }
        }
    }

    private void finishMark()
    {
        if (this.target.u())
        {
            this.target.m();
        }
    }

    private void advance()
    {
        if (!this.context.j())
        {
            return;
        }

        finishMark();
        if (!this.context.g() && (this.opcode & 0xFF) > 7)
        {
            if (this.isExprMode && this.depth < this.limit &&
                ((((int)(byte)(this.stop ? 1 : 0)) & (((int)(byte)(this.deferred
                                                                  ? 1 :
                                                                  0)) ^ 1)) !=
                 0 ||
                 ((int)(byte)(this.flagSeen ? 1 : 0)) != 0))
            {
                if (this.markers == null)
                    this.markers = (Marker[]) Array.unboxing(Array.createInstance(TypeCaster.a(Marker.class), 4));
                else if (this.markers.length == this.markerCount)
                {
                    Marker[] tmp = (Marker[]) Array.unboxing(Array.createInstance(TypeCaster.a(Marker.class),
                        this.markers.length * 2));
                    Array.copy(Array.boxing(this.markers), 0, Array.boxing(tmp), 0, this.markerCount);
                    this.markers = tmp;
                }
                this.markers[this.markerCount].depth = this.depth;
                this.markers[this.markerCount].stopped = this.stop && !this.deferred;
                this.markers[this.markerCount].flagged = this.flagSeen;
                this.markerCount++;
            }

            this.depth++;
            markGlue();
            return;
        }

        this.depth--;
        clearLimit();
    }

    private void clearLimit()
    {
        if (this.limit == Integer.MAX_VALUE || this.depth >= this.limit)
        {
            return;
        }

        this.limit = Integer.MAX_VALUE;
    }

    private void buildNodes()
    {
        Node3 node;
        this.offset = 0;
        boolean warn;
        ScriptContext.Cursor cursor = this.context.d().f();
        if (this.formatMode)
        {
            this.count = 0;
            this.useNodes = true;
            this.entryCount = 0;
            this.output.e();
            if (this.nodes == null)
                this.nodes = (Link[]) Array.unboxing(Array.createInstance(TypeCaster.a(Link.class),
                    MathHelper.a(cursor.a() + 1, 32)));
            else if (this.nodes.length <= cursor.a())
            {
                this.nodes = (Link[]) Array.unboxing(Array.createInstance(TypeCaster.a(Link.class),
                    MathHelper.a(this.nodes.length * 2,
                        cursor.a() + 1)));
            }
            for (int i = 0; i < cursor.a(); i++)
            {
                node = cursor.a(i).k();
                short tag;
                if (node.c())
                {
                    tag = this.skipNodes ? CharacterTables.e[node.f()].d
                        : CharacterTables.e[node.f()].c;
                    short tmp[] = new short[]{
                        tag};
                    refineKind(node.k(), tmp, this.skipNodes);
                    tag = tmp[0];
                    if (!this.isLiteral && (tag == 7 || tag == 8))
                    {
                        tag = 4;
                    }

                    if (this.handler != null && !this.isInline && (tag & 0x40) != 0)
                    {
                        if (!this.context.i() && this.isDebug)
                        {
                            tag = 3;
                        }
                        else
                        {
                            this.pendingPatch = this.pendingPatch || !
                                                this.inSpan;
                            this.inSpan = true;
                        }
                    }
                    tag = (short)(tag & 0xF);
                    if (!node.d())
                    {
                        this.state = tag;
                    }
                }
                else
                {
                    tag = this.state;
                }
                switch (tag)
                {
                    case 1:
                        break;
                    case 3:
                        emitPlain(i);
                        break;
                    case 4:
                        pushNode((short)i, 0);
                        break;
                    case 6:
                        if (node.c())
                        {
                            if (this.wasSemi)
                            {
                                this.writeString(";");
                            }

                            this.wasSemi = true;
                        }

                        this.emitNode(node.k());
                        break;
                    case 9:
                        if (node.c())
                        {
                            if (this.wasSemi)
                            {
                                this.writeString(";");
                            }

                            this.wasSemi = true;
                        }

                        this.writeString(StringDecoder.decode(new byte[]{}));
                        this.emitNode(node.k());
                        break;
                    default:
                        if (node.c())
                        {
                            this.pendingBreak = true;
                        }

                        if (this.pendingBreak)
                        {
                            node.j().f();
                            if (node.i() || node.d())
                            {
                                this.pendingBreak = false;
                                this.textBuffer.e();
                            }
                            else
                            {
                                if (!node.c() && !node.g())
                                    break;
                                pushNode((short)i, 5);
                                break;
                            }
                        }

                        warn = node.i() && !node.j().b() &&
                               !this.textBuffer.a(
                                   node.k(), 4096);
                        if (!node.d() && !warn)
                        {
                            if (node.c() || node.g())
                            {
                                pushNode((short)i, 5);
                            }
                        }
                        else
                        {
                            this.state = 1;
                            switch (tag)
                            {
                                case 5:
                                    emitRegular(i);
                                    break;
                                case 7:
                                {
                                    int cur = this.output.b();
                                    int gap = 0;

                                    int len = countUntilBreak(
                                        this.textBuffer.a(), 0,
                                        this.textBuffer.b());

                                    if (len != 0)
                                    {
                                        gap += measureRun(0, len);
                                    }

                                    emitCounted(i, cur, gap);
                                    break;
                                }

                                case 8:
                                {
                                    int cur = this.output.b();
                                    int gap = 0;
                                    int pos = 0;
                                    int len = countUntilBreak(
                                        this.textBuffer.a(), pos,
                                        this.textBuffer.b() -
                                        pos);
                                    while (len != 0)
                                    {
                                        gap +=
                                            measureRun(
                                                pos, len);
                                        pos += len;
                                        pos +=
                                            countWhile(
                                                this.textBuffer.a(), pos,
                                                this.textBuffer.b() -
                                                pos);

                                        len = countUntilBreak(
                                            this.textBuffer.a(), pos,
                                            this.textBuffer.b() -
                                            pos);
                                        if (len != 0)
                                        {
                                            gap +=
                                                this.output.a(
                                                    ' ',
                                                    Integer.MAX_VALUE);
                                        }
                                    }

                                    emitCounted(i, cur, gap);
                                    break;
                                }

                                default:
                                    emitPlain(i);
                                    break;
                            }

                        }
                        break;
                }
            }

            if (this.wasSemi &&
                (this.context.j() ||
                 this.inSpan && this.isDebug))
            {
                pushNode((short)-1, 2);
            }
        }

        else
            scanNodes(cursor.f());
    }

    private void emitRegular(int index)
    {
        switch (indexOfTerminator(this.textBuffer.a(), this.textBuffer.b(), this.inSpan))
        {
            case 3:
                if (!this.isLiteral)
                {
                    break;
                }
                int runLength = countUntilBreak(
                    this.textBuffer.a(), 1, this.textBuffer.b() - 1);
                if (runLength == 0)
                {
                    break;
                }
                int total = 0;
                int cur = this.output.b();
                total += this.output.a('#', Integer.MAX_VALUE);

                total += measureRun(1, runLength);
                emitCounted(index, cur, total);
                return;
            case 1:
            case 2:
                break;
        }

        this.emitPlain(index);
    }

    private void scanNodes(ScriptContext.Cursor cursor)
    {
        this.count = cursor.a();
        this.useNodes = false;
        if (this.handler == null || this.inSpan || this.isInline)
            return;

        for (int i = 0; i < cursor.a(); i++)
        {
            Node3 node = cursor.a(i).k();

            if (node.c())
            {
                short tag = CharacterTables.e[node.f()].c;
                short[] tmp = new short[]{
                    tag};
                refineKind(node.k(), tmp, false);
                if ((tmp[0] & 0x40) == 0)
                    continue;
                if (!this.context.i() && this.isDebug)
                    continue;

                this.pendingPatch = this.pendingPatch || !this.inSpan;
                this.inSpan = true;
                break;
            }
        }
    }

    private void emitCounted(int index, int cur, int gap)
    {
        pushNode((short)addEntry(index, cur, gap), 3);
    }

    private int measureRun(int start, int len)
    {
        int total = 0;
        total += this.output.a(
            "",
            Integer.MAX_VALUE);

        total += this.output.a(this.textBuffer.a(), start, len,
            Integer.MAX_VALUE);
        return total;
    }

    private void emitPlain(int index)
    {
        this.state = 1;
        pushNode((short)index, 1);
    }

    private void pushNode(short value, int kind)
    {
        this.nodes[this.count].value = value;
        this.nodes[this.count].kind = kind;
        this.count++;
    }

    private void refineKind(Node3 node, short[] desc, boolean literal)
    {
        if ((desc[0] & 0x80) == 0 || (CharacterTables.e[this.context.n()].a &
                                      0x80) == 0)
        {
            return;
        }

        for (CharacterTables.PairEntry item : CharacterTables.pairEntries)
        {
            if (item.a == this.context.n() && item.b == node.f())
            {
                desc[0] = literal ? item.d : item.c;
                break;
            }
        }
    }

    private void emitTerm()
    {
        if (this.depth >= this.limit)
        {
            return;
        }
        if (this.atEnd && this.formatMode)
        {
            emitStream();
        }
        else if (this.context.s() == 1)
        {
            this.target.l();
        }
        else if (this.context.x().c())
        {
            this.context.w()
                      .a(this.target.o());
        }
    }

    @Override
    public void m()
    {
        if (this.finished)
        {
            return;
        }

        byte typeVal = this.parent.c();

        if (typeVal != 0)
        {
            dispatch(typeVal);
        }
    }

    private static boolean isReserved(char[] buf, int len)
    {
        if (len < 2 || len > 20)
        {
            return false;
        }
        if (!reservedInit)
        {
            initReserved();
        }
        String s = StringHelper.a(buf, 0, len);
        return reservedWords.containsKey(s);
    }

    // Renders the buffered statements into the output buffer and re-points the node at the new entry.
    private void emitMarked(int index)
    {
        int start = this.output.b();
        emitStatementsToSink();
        int length = this.output.b() - start;
        int entry = addEntry(this.nodes[index + this.offset].value, start, length);
        this.nodes[index + this.offset].value = (short)entry;
        this.nodes[index + this.offset].kind = 4;
    }

    private static class Link
        extends Struct
    {
        int kind;
        short value;


        public Link()
        {
        }

        public void copyTo(Link instance)
        {
            instance.kind = this.kind;
            instance.value = this.value;
        }

        public Link copy()
        {
            Link instance = new Link();
            copyTo(instance);
            return instance;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean sameAs(Link other)
        {
            return (other.kind == this.kind &&
                    other.value == this.value);
        }

        @Override
        public int hashCode()
        {
            int result = 1;
            result = (31 * result + this.value);
            result = (31 * result + this.kind);
            return result;
        }

        @Override
        public boolean equals(Object value)
        {
            assert value != null;
            if (ObjectUtil.b(null, value))
            {
                return false;
            }

            if (ObjectUtil.b(this, value))
            {
                return true;
            }

            if (!(value instanceof Link))
            {
                return false;
            }

            return sameAs((Link)value);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((Link)target);
        }

        static
        {
            TypeCaster.a(Link.class,
                new Creator()
                {
                    public Link create()
                    {
                        return new Link();
                    }

                    @Override
                    public Object b()
                    {
                        return create();
                    }
                });
        }
    }

    private static class Entry
        extends Struct
    {
        short nodeIndex;
        int start;
        int length;
        int reserved;


        public Entry()
        {
        }

        public void copyTo(Entry instance)
        {
            instance.nodeIndex = this.nodeIndex;
            instance.start = this.start;
            instance.length = this.length;
            instance.reserved = this.reserved;
        }

        public Entry copy()
        {
            Entry instance = new Entry();
            copyTo(instance);
            return instance;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean sameAs(Entry value)
        {
            return (value.nodeIndex == this.nodeIndex &&
                    value.start == this.start &&
                    value.length == this.length &&
                    value.reserved == this.reserved);
        }

        @Override
        public int hashCode()
        {
            int result = 1;
            result = (31 * result + this.nodeIndex);
            result = (31 * result + this.length);
            result = (31 * result + this.start);
            result = (31 * result + this.reserved);
            return result;
        }

        @Override
        public boolean equals(Object value)
        {
            assert value != null;
            if (ObjectUtil.b(null, value))
            {
                return false;
            }

            if (ObjectUtil.b(this, value))
            {
                return true;
            }

            if (!(value instanceof Entry))
            {
                return false;
            }

            return sameAs((Entry)value);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((Entry)target);
        }

        static
        {
            TypeCaster.a(Entry.class,
                new Creator()
                {
                    public Entry create()
                    {
                        return new Entry();
                    }

                    @Override
                    public Object b()
                    {
                        return create();
                    }
                });
        }
    }

    private static class Marker
        extends Struct
    {
        int depth;
        boolean stopped;
        boolean flagged;

        public Marker()
        {
        }

        public void copyTo(Marker instance)
        {
            instance.depth = this.depth;
            instance.stopped = this.stopped;
            instance.flagged = this.flagged;
        }

        public Marker copy()
        {
            Marker instance = new Marker();
            copyTo(instance);
            return instance;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean sameAs(Marker value)
        {
            return (value.depth == this.depth &&
                    value.stopped == this.stopped &&
                    value.flagged == this.flagged);
        }

        @Override
        public int hashCode()
        {
            int result = 1;
            result = (31 * result + (this.flagged ? 1231 : 1237));
            result = (31 * result + (this.stopped ? 1231 : 1237));
            result = (31 * result + this.depth);
            return result;
        }

        @Override
        public boolean equals(Object value)
        {
            assert value != null;
            if (ObjectUtil.b(null, value))
            {
                return false;
            }

            if (ObjectUtil.b(this, value))
            {
                return true;
            }

            if (!(value instanceof Marker))
            {
                return false;
            }

            return sameAs((Marker)value);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((Marker)target);
        }

        static
        {
            TypeCaster.a(Marker.class,
                new Creator()
                {
                    public Marker create()
                    {
                        return new Marker();
                    }

                    @Override
                    public Object b()
                    {
                        return create();
                    }
                });
        }
    }

    private static class OutputSink
        implements TextSink
    {
        private final ScriptFormatter owner;
        private final int limit;

        OutputSink(ScriptFormatter sink, int max)
        {
            owner = sink;
            limit = max;
        }

        @Override
        public final void b(int codePoint)
        {
            if (CodePoint.c(codePoint) == 1)
            {
                owner.output.a((char)codePoint, limit);
            }

            else
            {
                owner.output.a(CodePoint.a(codePoint), limit);
                if (!c())
                {
                    owner.output.a(CodePoint.b(codePoint), limit);
                }
            }
        }

        @Override
        public final void a(String value)
        {
            owner.output.a(value, limit);
        }

        @Override
        public final void a(char[] buffer, int index, int count)
        {
            owner.output.a(buffer, index, count, limit);
        }

        @Override
        public final boolean c()
        {
            int val = owner.output.b();
            return val >= limit;
        }
    }
}
