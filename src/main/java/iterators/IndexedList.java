/*
 * A minimal indexed list whose modificationCount lets IndexedIterator detect changes made during
 * iteration.
 */
package iterators;

public interface IndexedList<E> {
    int size();
    E get(int index);
    void set(int index, E item);
    void removeAt(int index);
    int modificationCount();
}
