/*
 * Compares two UUIDs only on the bits set in a mask, checking the low 64 bits first and then the
 * high 64.
 */
package uuid;

import java.util.Objects;
import java.util.UUID;

public final class UuidMatcher {

    public static boolean matchesWithMask(UUID referenceUuid, UUID uuid, UUID mask) {
        // The compare mask for UUID is a 128 bit long. Full match when a null mask is provided.
        if (mask == null) {
            return Objects.equals(referenceUuid, uuid);
        }
        // With a non-null mask, both UUIDs must be non-null, since their bit getters are called
        // directly; a mismatch in the low half returns false before the high half is read.
        final long referenceId = referenceUuid.getLeastSignificantBits();
        final long referenceMask = mask.getLeastSignificantBits();
        final long id = uuid.getLeastSignificantBits();
        if ((referenceId & referenceMask) != (id & referenceMask)) {
            return false;
        }
        final long referenceIdHi = referenceUuid.getMostSignificantBits();
        final long referenceMaskHi = mask.getMostSignificantBits();
        final long idHi = uuid.getMostSignificantBits();
        return (referenceIdHi & referenceMaskHi) == (idHi & referenceMaskHi);
    }
}
