/*
 * Wraps one version record read from the device. The first byte selects one of six slots: primary
 * or secondary firmware, OTA firmware, or image version. The whole array, including that byte, is
 * parsed into the matching slot, and the other slots stay null. The toString output always shows
 * the type in hex and adds a formatted version only for the two image types.
 */
package app.firmware;

import com.realsil.customer.bbpro.model.FwVersionInfo;
import com.realsil.customer.bbpro.model.ImageVersionInfo;
import com.realsil.customer.bbpro.model.OtaFwVersionInfo;

public final class VersionInfoHolder {

    /**
     * Copy of value[0]; it tells which single slot fromBytes filled.
     */
    public byte type;

    public FwVersionInfo primaryFwVersion;

    public FwVersionInfo secondaryFwVersion;

    public OtaFwVersionInfo primaryOtaVersion;

    public OtaFwVersionInfo secondaryOtaVersion;

    public ImageVersionInfo primaryImageVersion;

    public ImageVersionInfo secondaryImageVersion;

    public VersionInfoHolder(byte type) {
        this.type = type;
    }

    public static VersionInfoHolder fromBytes(byte[] value) {
        // A null or empty array gives null instead of a holder.
        if ((value != null ? value.length : 0) < 1) {
            return null;
        }

        // The first byte selects which version record the payload holds.
        byte type = value[0];
        VersionInfoHolder holder = new VersionInfoHolder(type);

        // A type outside 0 to 5 yields a holder with only the type set and every slot null.
        if (type == 0) {
            holder.primaryFwVersion = new FwVersionInfo(value);
        } else if (type == 1) {
            holder.secondaryFwVersion = new FwVersionInfo(value);
        } else if (type == 2) {
            holder.primaryOtaVersion = new OtaFwVersionInfo(value);
        } else if (type == 3) {
            holder.secondaryOtaVersion = new OtaFwVersionInfo(value);
        } else if (type == 4) {
            holder.primaryImageVersion = new ImageVersionInfo(value);
        } else if (type == 5) {
            holder.secondaryImageVersion = new ImageVersionInfo(value);
        }
        return holder;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("FwVersionInfo{");
        // For type 4 with a parsed image version, the result reads "FwVersionInfo{type=0x04", then
        // the formatted version, then a newline and "}".
        stringBuilder.append(String.format("type=0x%02X", type));

        switch (type) {

            // Types 0 to 3 add nothing after the type, even when their slot is filled.
            case 0:
            case 1:
            case 2:
            case 3:
                break;

            case 4:
                if (primaryImageVersion != null) {
                    stringBuilder.append(primaryImageVersion.getFormattedVersion());
                }
                break;

            case 5:
                if (secondaryImageVersion != null) {
                    stringBuilder.append(secondaryImageVersion.getFormattedVersion());
                }
                break;

            default:
                break;
        }

        return stringBuilder.append("\n}").toString();
    }
}
