/*
 * Sorts a captured list inside a coroutine block and returns the sorted list as the block's
 * result. The order comes from a KeyComparator built with the argument 29.
 */
package app.elrinex.history;

import app.ui.state.KeyComparator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import com.bumptech.glide.e_2;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class SortListBlock extends SuspendLambda implements Function2 {
    public final List list;

    public SortListBlock(List list, Continuation completion) {
        super(2, completion);
        this.list = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SortListBlock(this.list, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SortListBlock) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wrapped) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.G0(wrapped);
        // sortedWith returns a new list and leaves the captured one as it was. The sort is stable,
        // so equal elements keep their input order, and an empty list gives an empty list.
        return CollectionsKt.sortedWith(this.list, new KeyComparator(29));
    }
}
