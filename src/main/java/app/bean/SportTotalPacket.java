/*
 * Builds a new SportTotal for each packet from fixed offsets. Bytes 0 to 11 hold four three-byte
 * values and bytes 12 and 13 hold a two-byte duration, each combined by
 * ByteIntConverter.bytes2Int. The totals are then stamped with the current date from Calendar.
 */
package app.bean;

import java.util.Calendar;
import entity.SportTotal;
import util.ByteIntConverter;

public final class SportTotalPacket
        extends BaseResponse {
    public SportTotal sportTotal;

    @Override
    public boolean acceptData(byte[] bytes) {
        this.sportTotal = new SportTotal();
        this.sportTotal.setTotalSteps(ByteIntConverter.bytes2Int(new byte[]{bytes[0], bytes[1], bytes[2]}));
        this.sportTotal.setRunningSteps(ByteIntConverter.bytes2Int(new byte[]{bytes[3], bytes[4], bytes[5]}));
        this.sportTotal.setCalorie(ByteIntConverter.bytes2Int(new byte[]{bytes[6], bytes[7], bytes[8]}));
        this.sportTotal.setWalkDistance(ByteIntConverter.bytes2Int(new byte[]{bytes[9], bytes[10], bytes[11]}));
        // device reports minutes, stored as seconds
        this.sportTotal.setSportDuration(ByteIntConverter.bytes2Int(new byte[]{bytes[12], bytes[13]}) * 60);

        // Calendar field 1 is YEAR, field 2 is MONTH counted from 0 and field 5 is DAY_OF_MONTH. A
        // packet parsed in March therefore stores month 2 + 1 = 3, with daysAgo set to 0.
        Calendar calendar = Calendar.getInstance();
        this.sportTotal.setDaysAgo(0);
        this.sportTotal.setYear(calendar.get(1));
        this.sportTotal.setMonth(calendar.get(2) + 1);
        this.sportTotal.setDay(calendar.get(5));
        return false;
    }

    public SportTotal getSportTotal() {
        return this.sportTotal;
    }
}
