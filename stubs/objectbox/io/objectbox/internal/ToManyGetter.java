// Stand-in for ObjectBox on Linux arm64, where no native library is served: reads a to-many relation.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> {
    List<TARGET> getToMany(SOURCE entity);
}
