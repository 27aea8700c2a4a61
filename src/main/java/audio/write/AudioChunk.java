package audio.write;

/**
 * Data to be written, together with the length of each piece it is split into.
 */
public final class AudioChunk{
    public byte[] data;
    public int subLength;

    public AudioChunk(byte[] data, int subLength) {
        this.data = data;
        this.subLength = subLength;
    }

    public byte[] getData() {
        return data;
    }

    public int getSubLength() {
        return subLength;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Must be above zero before the chunk is queued, since the writer splits data into pieces of
     * this length.
     */
    public void setSubLength(int subLength) {
        this.subLength = subLength;
    }
}
