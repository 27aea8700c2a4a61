// Stand-in for ObjectBox on Linux arm64, where no native library is served: reads an entity's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}
