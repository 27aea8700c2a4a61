// Stand-in for ObjectBox on Linux arm64, where no native library is served: converts a property to
// and from its stored type.
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
