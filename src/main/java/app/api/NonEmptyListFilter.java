/*
 * RxJava predicate that lets a category list through only when it holds at least one element;
 * callers use the shared instance.
 */
package app.api;

import com.brabetor.core.data.Category;

import io.reactivex.functions.Predicate;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class NonEmptyListFilter<T> implements Predicate<List<Category>> {
    public static final NonEmptyListFilter instance = new NonEmptyListFilter();

    @Override
    public final boolean test(@NotNull List<Category> it) {
        return !it.isEmpty();
    }

    NonEmptyListFilter() {
    }
}
