// Stand-in for the Lebo (hpplay) casting SDK's com.hpplay.common.sendcontrol.DataQueue: the bounded queue of
// command packets that BaseControl's socket thread sends. next() waits for the next packet.
package com.hpplay.common.sendcontrol;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class DataQueue {
    private final BlockingQueue<byte[]> queue;

    public DataQueue(int capacity) {
        queue = new ArrayBlockingQueue<>(capacity);
    }

    /** Blocks until a packet is queued; an interrupt (SocketThread.release) ends the wait with an exception. */
    public byte[] next() throws InterruptedException {
        return queue.take();
    }
}
