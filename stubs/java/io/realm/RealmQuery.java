// Stand-in for Realm: a query over the stored objects of one class. Conditions are joined by AND;
// or() starts another group of conditions, and an object matches when any group matches.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions are kept in groups: add appends a predicate to the last group, or() opens a new
 * group, and findAll keeps each row of the class for which every predicate of some group passes.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Predicate<E>>> groups = new ArrayList<>();
    private boolean not;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, String.class, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, Number.class, v -> value == null ? v == null : v != null && ((Number) v).longValue() == value);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, Date.class, v -> v != null && ((Date) v).compareTo(from) >= 0 && ((Date) v).compareTo(to) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, Date.class, v -> v != null && ((Date) v).compareTo(value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, Date.class, v -> v != null && ((Date) v).compareTo(value) >= 0);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, Object.class, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, Object.class, v -> v != null);
    }

    /** An empty list, or a string of length 0. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, Object.class, v -> v instanceof String ? ((String) v).isEmpty() : v == null || ((Collection<?>) v).isEmpty());
    }

    /** Negates the next condition. */
    public RealmQuery<E> not() {
        not = true;
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmObject row : realm.rows(clazz)) {
            E object = clazz.cast(row);
            for (List<Predicate<E>> group : groups) {
                if (group.stream().allMatch(p -> p.test(object))) {
                    found.add(object);
                    break;
                }
            }
        }
        // Unlike Realm's live results, this list is filled once here and does not follow later
        // commits.
        return new RealmResults<>(realm, found);
    }

    /** Nulls come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        RealmResults<E> results = findAll();
        Comparator<E> order = Comparator.comparing(o -> (Comparable) Realm.get(field, o), Comparator.nullsFirst(Comparator.naturalOrder()));
        results.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return results;
    }

    /** Adds a condition on the field's value; the field must hold values of the given type. */
    private RealmQuery<E> add(String fieldName, Class<?> type, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        Class<?> fieldType = field.getType() == boolean.class ? Boolean.class : field.getType().isPrimitive() ? Number.class : field.getType();
        if (!type.isAssignableFrom(fieldType)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not of type " + type.getSimpleName());
        }
        Predicate<E> condition = o -> test.test(Realm.get(field, o));
        groups.get(groups.size() - 1).add(not ? condition.negate() : condition);
        not = false;
        return this;
    }
}
