// Stand-in for ObjectBox on Linux arm64, where no native library is served: names a property's converter.
package io.objectbox.annotation;

import io.objectbox.converter.PropertyConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Convert {
    Class<? extends PropertyConverter> converter();

    Class<?> dbType();
}
