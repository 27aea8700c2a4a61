// Stand-in for ObjectBox on Linux arm64, where no native library is served: marks the id property.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Id {
}
