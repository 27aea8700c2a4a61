// Stand-in for ObjectBox on Linux arm64, where no native library is served: marks an entity class.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Entity {
}
