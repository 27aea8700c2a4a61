// Stand-in for ObjectBox on Linux arm64, where no native library is served: reads a to-one relation.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE, TARGET> {
    ToOne<TARGET> getToOne(SOURCE entity);
}
