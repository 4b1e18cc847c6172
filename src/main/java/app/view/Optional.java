/*
 * Holder for one non-null value: the no-arg constructor builds an empty instance, the one-arg
 * constructor throws NullPointerException on null, and get throws NoSuchElementException when
 * empty, so check isPresent first.
 */
package app.view;

import java.util.NoSuchElementException;

public final class Optional<T> {
    public final T value;

    public Optional() {
        this.value = null;
    }

    public final T get() {
        T current = this.value;
        if (current != null) {
            return current;
        }
        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public Optional(T value) {
        if (value != null) {
            this.value = value;
            return;
        }
        throw new NullPointerException("value for optional is empty.");
    }
}
