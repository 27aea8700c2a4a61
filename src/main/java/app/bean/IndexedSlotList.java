/*
 * Plain holder pairing an index with a list of Slot entries, each carrying a day and a time as
 * ints. Nothing here parses bytes or checks ranges.
 */
package app.bean;

import java.util.List;

public final class IndexedSlotList {

    public int index;

    /**
     * getList returns this same reference, so changes made through it are seen by every holder of
     * the list.
     */
    public List<Slot> list;

    public int getIndex() {
        return this.index;
    }

    public List<Slot> getList() {
        return this.list;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setList(List<Slot> list) {
        this.list = list;
    }

    public static final class Slot {

        public int day;
        public int time;


        /**
         * getD and setD read and write day, while getT and setT read and write time.
         */
        public int getD() {
            return this.day;
        }

        public int getT() {
            return this.time;
        }

        public void setD(int day) {
            this.day = day;
        }

        public void setT(int time) {
            this.time = time;
        }

    }

}
