/*
 * Keeps one TCP connection to a device, asks it for a screenshot and delivers the returned image
 * bytes to a callback. start stores the address and connects on a background thread; a successful
 * connect sets isReceive and starts a second thread that reads whatever bytes are available. That
 * thread rebuilds one frame from a 7-byte header plus body across several reads, then passes the
 * body to picCut. screenshots registers the callback and writes the request, or reconnects first
 * if there is no socket. stop closes the socket and clears isReceive, which ends the read loop.
 */
package com.hpplay.common.sendcontrol;

import android.util.Log;

import com.hpplay.common.utils.LeLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ScreenshotsControl extends BaseControl {
    private final String TAG = ScreenshotsControl.class.getSimpleName();
    public static ScreenshotsControl instance;
    private ControlCallBack controlCallBack;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static ScreenshotsControl getInstance() {
        if (instance == null) {
            instance = new ScreenshotsControl();
        }
        return instance;
    }

    /**
     * The address is kept in mIp and mPort so that screenshots can reconnect later; the connect
     * itself blocks, so it runs on its own thread.
     */
    public void start(final String ip, final int port) {
        mIp = ip;
        mPort = port;
        new Thread(new Runnable() {
            @Override
            public void run() {
                initSocket(ip, port);
            }
        }).start();
    }

    private void initSocket(String ip, int port) {
        socket = new Socket();
        try {
            LeLog.i(TAG, "try to connect ip=" + ip + ",port = " + port);
            // The connect waits at most 2000 ms; a timeout or refusal lands in the catch below and
            // calls stop.
            socket.connect(new InetSocketAddress(ip, port), 2000);
            socket.setTcpNoDelay(true);
            socket.setReuseAddress(true);
            if (socket.isConnected()) {
                LeLog.i(TAG, "isConnected");
                isReceive = true;
                // receiveData starts its own thread, so initSocket returns right after the
                // connect.
                receiveData();
            }
        } catch (Exception e) {
            LeLog.w(TAG, e);
            stop();
        }
    }

    @Override
    public void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
            socket = null;
        }
        if (outputStream != null) {
            outputStream = null;
        }
        // Clearing isReceive is what makes the read loop in receiveData exit.
        isReceive = false;
    }

    @Override
    protected void receiveData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket == null || !socket.isConnected()) {
                        return;
                    }
                    byte[] picByte = null;
                    int length = 0;
                    int totalLength = 0;
                    while (isReceive) {
                        // Nothing is read while the socket is closed or unconnected; the loop
                        // keeps spinning until stop clears isReceive.
                        if (!socket.isConnected() || socket.isClosed()) {
                            continue;
                        }
                        InputStream inputStream = socket.getInputStream();
                        DataInputStream dataInputStream = new DataInputStream(inputStream);
                        // The chunk size is whatever available() reports at this moment, so one
                        // frame can arrive over several iterations.
                        byte[] picLengthByte = new byte[dataInputStream.available()];
                        if (picLengthByte.length == 0) {
                            continue;
                        }
                        int packLength = picLengthByte.length;
                        LeLog.i(TAG, "Tele data pack len ：" + packLength);
                        if (length == 0) { // 第一次
                            // an exception while reading the header ends the receive loop
                            byte[] dataByte = new byte[packLength];
                            dataInputStream.read(dataByte);
                            if (packLength < 5) {
                                LeLog.i(TAG, "Tele data bad data ********");
                                // These bytes have already been read and are dropped, and length
                                // stays 0, so the next chunk is parsed as a new header.
                                continue;
                            }
                            totalLength = byteArrayToInt(dataByte);
                            LeLog.i(TAG, "Tele data pic len: " + totalLength);
                            byte commandType = dataByte[4]; // 获取第4位，命令类型
                            LeLog.i(TAG, "Tele data msgType: " + commandType);
                            // Accepts only command byte 0x4e with a declared total from 1000 to
                            // 10000000 bytes inclusive; a rejected chunk is dropped and length
                            // stays 0.
                            if (commandType != 0x4e || totalLength > 10000000
                                    || totalLength < 1000) {// 检验数据是否正确
                                LeLog.i(TAG, "Tele data bad data ********");
                            } else {
                                length += packLength;
                                picByte = dataByte;
                                if (length >= totalLength) { // 读取到所有数据
                                    // The body is the declared total minus the 7 header bytes (4
                                    // bytes read by byteArrayToInt, command, status, format); with
                                    // a total of 1200 this copies bytes 7 to 1199.
                                    byte[] body2Bytes = new byte[totalLength - 7];
                                    System.arraycopy(picByte, 7, body2Bytes, 0, body2Bytes.length);
                                    picCut(length, picByte[4], picByte[5], body2Bytes);
                                    length = 0;
                                }
                            }
                        } else { // 第二次以后
                            try {
                                byte[] dataByte = new byte[packLength];
                                dataInputStream.read(dataByte);
                                // Each later chunk is appended to picByte. For a total of 5000
                                // read in chunks of 1460, length grows 1460, 2920, 4380, 5840, and
                                // the frame completes on the fourth chunk.
                                picByte = byteMerger(picByte, dataByte);
                                length += packLength;
                                LeLog.i(TAG, "===========Tele data totalLength: "
                                        + totalLength + " == length : "
                                        + length);
                                if (length >= totalLength) { // 读取到所有数据
                                    LeLog.i(TAG, "Tele data pic data read done "
                                            + picByte.length);
                                    byte msgType = picByte[4];
                                    byte status = picByte[5]; // 状态 0-表示成功
                                    byte format = picByte[6];
                                    LeLog.i(TAG, "Tele data msgType： " + msgType + " -- status："
                                            + status + " -- format：" + format);
                                    // The size comes from totalLength rather than length, so bytes
                                    // beyond the declared total in the last chunk are not copied.
                                    byte[] body2Bytes = new byte[totalLength - 7];
                                    System.arraycopy(picByte, 7, body2Bytes, 0, body2Bytes.length);
                                    picCut(length, msgType, status, body2Bytes);
                                    length = 0;
                                }
                            } catch (Exception e) {
                                LeLog.w(TAG, e);
                            }
                        }
                    }
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
        }).start();
    }

    private void picCut(int length, int commandType, int status, byte[] body2Bytes) {
        LeLog.i(TAG, "body2Bytelength = " + body2Bytes.length);
        // Frames of 7 bytes or fewer, or with a command byte other than 0x4e, produce no callback.
        if (length <= 7 || commandType != 0x4e) {
            return;
        }
        // Status 0 marks success; any other status is only logged.
        if (status == 0) {
            if (controlCallBack != null) {
                controlCallBack.onSuccess(body2Bytes);
            }
        } else {
            LeLog.i(TAG, "piccut failed status = " + status);
        }
    }

    /**
     * The callback is stored before the request is sent, so the next completed frame goes to the
     * most recently registered callback.
     */
    public void screenshots(ControlCallBack controlCallBack) {
        this.controlCallBack = controlCallBack;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request bytes come from ParamUtils for command 0x1a.
                byte[] bytes = ParamUtils.getByteStream((byte) 0x1a);
                if (socket == null || !socket.isConnected()) {
                    Log.i(TAG, "socket连接错误,请重试");
                    // With no connected socket, this call reconnects to the stored address instead
                    // of writing the request.
                    initSocket(mIp, mPort);
                } else {
                    Log.i(TAG, "sendOrder isConnected" + socket.isConnected());
                    try {
                        Log.i(TAG, "sendOrder Thread data length = " + bytes.length);
                        if (socket == null) {
                            return;
                        }
                        outputStream = socket.getOutputStream();
                        if (outputStream != null) {
                            outputStream.write(bytes);
                            outputStream.flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * onSuccess runs on the receive thread and gets the frame body without its 7-byte header.
     */
    public interface ControlCallBack {
        void onSuccess(byte[] body);
    }
}
