/*
 * Consumer thread that blocks on the shared queue and takes chunks in queue order. It slices each
 * chunk's data into consecutive pieces no longer than the chunk's sub length. Each piece is
 * wrapped by WriteRequestFactory and passed to BluetoothConnectionManager.execute before the next
 * piece is cut.
 */
package audio.write;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;

import app.dispatch.BluetoothConnectionManager;
import request.WriteRequestFactory;

/**
 * Takes queued chunks and writes each one in pieces of at most its sub length.
 */
public final class AudioWriterThread extends Thread{

    public final BlockingQueue<AudioChunk> queue;


    public AudioWriterThread(String name, BlockingQueue<AudioChunk> queue) {
        super(name);
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            for (;;) {
                AudioChunk take = queue.take();
                int subLength = take.getSubLength();
                for (int index = 0; ; index++){
                    // Example: 10 bytes with subLength 4 gives offsets 0, 4 and 8 and pieces of 4,
                    // 4 and 2 bytes; offset 12 stops the loop.
                    int offset = index * subLength;
                    // Empty data breaks at offset 0, so the chunk sends nothing.
                    if (offset >= take.getData().length) {
                        break;
                    }
                    byte[] bytes = Arrays.copyOfRange(take.getData(), offset,
                            offset + Math.min(subLength, take.getData().length - offset));
                    BluetoothConnectionManager.getInstance()
                            .execute(WriteRequestFactory.getInstance()
                                    .getWriteRequest(bytes));
                }
            }
        } catch (InterruptedException e){
            // An interrupt while waiting on take is the only way out of the outer loop; the trace
            // is printed and run returns.
            e.printStackTrace();
        }

    }
}
