/*
 * Sends byte buffers to a TCP server from a background thread and gives subclasses helpers for
 * packing and unpacking integers. SocketThread first calls connectToServer; once connected, it
 * reports through ConnectionCallback, calls the subclass's receiveData and keeps the socket's
 * output stream. It then loops, taking each buffer from mDataQueues and writing it to the server
 * until release clears its flag. Subclasses supply stop and receiveData.
 */
package com.hpplay.common.sendcontrol;

import android.text.TextUtils;

import com.hpplay.common.utils.LeLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class BaseControl {

    protected String mIp;
    protected int mPort;
    protected Socket socket;
    protected OutputStream outputStream;
    protected DataQueue mDataQueues = new DataQueue(5);
    protected boolean isReceive = false;
    protected SocketThread mSocketThread;

    public abstract void stop();

    protected abstract void receiveData();

    protected ConnectionCallback mConnectionCallback;

    public void setConnectionCallback(ConnectionCallback callback) {
        this.mConnectionCallback = callback;
    }

    public interface ConnectionCallback {
        public void onConnection();
    }

    private boolean connectToServer(String ip, int port) {
        if (TextUtils.isEmpty(ip)) {
            LeLog.i(TAG, "initSocket ip is empty");
            return false;
        }
        // A new Socket is created on every call, replacing any earlier one in the shared field.
        socket = new Socket();
        try {
            LeLog.i(TAG, "try to connect ip=" + ip + ",port = " + port);
            socket.connect(new InetSocketAddress(ip, port));
            socket.setTcpNoDelay(true);
            socket.setReuseAddress(true);
            // mConnectionCallback is used without a null check, so it must be set before the
            // thread starts.
            if (socket.isConnected()) {
                // 连接成功上报结果
                mConnectionCallback.onConnection();
                // 开始接收信息
                receiveData();
                // receiveData runs before isReceive becomes true and before outputStream is
                // assigned, so it must not depend on either.
                LeLog.i(TAG, "isConnected");
                isReceive = true;
                outputStream = socket.getOutputStream();
                return true;
            }
        } catch (Exception e) {
            LeLog.w(TAG, e);
            // On a failed connect, stop is left to the subclass and the method returns false, so
            // run never enters its send loop.
            stop();
        }
        return false;

    }

    /**
     * Reads big-endian and keeps only the last two bytes, sign-extended as a short: {0x01,0x02}
     * gives 258 and {0xFF,0xFF} gives -1.
     */
    protected int byteToShort(byte[] b) {
        short s = 0;
        for (int i = 0; i < b.length; i++) {
            s = (short) ((short) (s << 8) | b[i] & 0xff);
        }
        return s;
    }

    /**
     * Reads indices 0 to 3 as a big-endian int, so the array needs at least four bytes: {0,0,1,2}
     * gives 258.
     */
    protected int byteArrayToInt(byte[] bytes) {
        int value = 0;
        value |= bytes[3] & 0xFF;
        value |= (bytes[2] & 0xFF) << 8;
        value |= (bytes[1] & 0xFF) << 16;
        value |= (bytes[0] & 0xFF) << 24;
        return value;
    }

    /**
     * Writes little-endian, the reverse order of byteArrayToInt: 258 becomes {2,1,0,0}.
     */
    protected byte[] intToByte(int a) {
        byte[] byteArray = new byte[4];
        byteArray[0] = (byte) (a & 0xff);
        byteArray[1] = (byte) ((a >> 8) & 0xff);
        byteArray[2] = (byte) ((a >> 16) & 0xff);
        byteArray[3] = (byte) ((a >> 24) & 0xff);
        return byteArray;
    }

    protected byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    class SocketThread extends Thread {

        private boolean startListen = true;

        /**
         * Stores the address in the outer fields that run later reads.
         */
        public SocketThread(String ip, int port) {
            mIp = ip;
            mPort = port;
        }

        public void release() {
            startListen = false;
            mSocketThread = null;
            this.interrupt();
        }

        @Override
        public void run() {
            super.run();
            boolean isSuccess = connectToServer(mIp, mPort);
            LeLog.d(TAG, "create local socket " + isSuccess + "  startListen " + startListen);
            if (isSuccess) {
                // A failed write is only logged, and the loop goes on with the next buffer.
                while (startListen) {
                    try {
                        byte[] buffer = mDataQueues.next();
                        if (outputStream != null) {
                            outputStream.write(buffer);
                            outputStream.flush();
                        }
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                }
            }
        }
    }

    private static final String TAG = "BaseControl";
}
