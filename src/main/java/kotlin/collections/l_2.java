package kotlin.collections;

import java.util.Comparator;
import java.util.List;

/** List helpers under their short name, for the Java observers, handed on to the standard library. */
public final class l_2 {
    private l_2() {
    }

    /** The first element, or null for an empty list. */
    public static <T> T E(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The elements sorted by comparator. */
    public static <T> List<T> P(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
