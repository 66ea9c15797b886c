// Stand-in for Realm's io.realm.RealmQuery (Realm's native engine is not served): filters, sorts
// and limits a snapshot of the in-memory store, reading the models' fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object item);
    }

    /** A group is a list of OR-joined clauses, each a list of AND-joined conditions. */
    private static final class Group {
        final List<List<Condition>> clauses = new ArrayList<>();
        boolean negated;

        Group() {
            clauses.add(new ArrayList<>());
        }

        boolean test(Object item) {
            for (List<Condition> clause : clauses) {
                boolean all = true;
                for (Condition condition : clause) {
                    if (!condition.test(item)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Class<E> type;
    private List<E> items;
    /** Made by Realm.where: its results follow the store (asFlowable emits again after changes). */
    boolean live;
    /** The instance that made the query: results of a closed one are no longer delivered. */
    Realm realm;
    private final List<Group> groups = new ArrayList<>();
    private final List<Comparator<E>> sorts = new ArrayList<>();
    private boolean negateNext;
    private long limit = -1;

    /**
     * Filters only the list given here, which Realm.where copies from the store when the query is
     * made, whereas Realm evaluates a query against the data at findAll.
     */
    RealmQuery(Class<E> type, List<E> items) {
        this.type = type;
        this.items = items;
        groups.add(new Group());
    }

    private RealmQuery<E> add(Condition condition) {
        final boolean negate = negateNext;
        negateNext = false;
        List<List<Condition>> clauses = groups.get(groups.size() - 1).clauses;
        clauses.get(clauses.size() - 1).add(negate ? item -> !condition.test(item) : condition);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        group.negated = negateNext;
        negateNext = false;
        groups.add(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        Group group = groups.remove(groups.size() - 1);
        List<List<Condition>> clauses = groups.get(groups.size() - 1).clauses;
        clauses.get(clauses.size() - 1).add(item -> group.test(item) != group.negated);
        return this;
    }

    public RealmQuery<E> or() {
        groups.get(groups.size() - 1).clauses.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(item -> same(read(item, field), value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return add(item -> same(read(item, field), value, casing));
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return add(item -> !same(read(item, field), value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String field, Object[] values) {
        return add(item -> {
            Object actual = read(item, field);
            for (Object value : values) {
                if (same(actual, value, Case.SENSITIVE)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(item -> {
            Object actual = read(item, field);
            if (actual == null || value == null) {
                return false;
            }
            return casing == Case.INSENSITIVE
                ? actual.toString().toLowerCase().contains(value.toLowerCase())
                : actual.toString().contains(value);
        });
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return add(item -> number(read(item, field)) > value);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return add(item -> number(read(item, field)) < value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        return add(item -> number(read(item, field)) <= value);
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return add(item -> {
            Object actual = read(item, field);
            if (actual instanceof Collection) {
                return !((Collection<?>) actual).isEmpty();
            }
            return actual != null && actual.toString().length() > 0;
        });
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        Comparator<E> comparator = (a, b) -> compare(read(a, field), read(b, field));
        sorts.add(order == Sort.DESCENDING ? comparator.reversed() : comparator);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        Group root = groups.get(0);
        for (E item : items) {
            if (root.test(item)) {
                found.add(item);
            }
        }
        if (!sorts.isEmpty()) {
            Comparator<E> order = sorts.get(0);
            for (int i = 1; i < sorts.size(); i++) {
                order = order.thenComparing(sorts.get(i));
            }
            found.sort(order);
        }
        if (limit >= 0 && found.size() > limit) {
            found = found.subList(0, (int) limit);
        }
        // A copied list that never changes in place, whereas Realm's results on a looper thread
        // update themselves after each transaction.
        return new RealmResults<>(type, found, live ? this : null);
    }

    /** Runs the query again on the store as it is now. */
    RealmResults<E> rerun() {
        items = Realm.snapshot(type);
        return findAll();
    }

    /**
     * Runs at once and returns loaded results, whereas Realm returns unloaded results at once and
     * fills them on a background thread.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /**
     * Looks the field up only when an item is tested, so a wrong name fails late, and not at all
     * on an empty store, whereas Realm checks the name when the condition is added.
     */
    static Object read(Object item, String field) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(item);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + field + " in " + item.getClass().getName());
    }

    private static boolean same(Object actual, Object value, Case casing) {
        if (actual instanceof Number && value instanceof Number) {
            return ((Number) actual).doubleValue() == ((Number) value).doubleValue();
        }
        if (actual instanceof String && value instanceof String && casing == Case.INSENSITIVE) {
            return ((String) actual).equalsIgnoreCase((String) value);
        }
        return actual == null ? value == null : actual.equals(value);
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value == null ? 0 : Double.parseDouble(value.toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }
}
