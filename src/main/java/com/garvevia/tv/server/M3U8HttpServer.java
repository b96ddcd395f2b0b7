/*
 * Serves downloaded files over plain HTTP/1.1 on the loopback port, one request per connection.
 * execute binds the shared static socket once and starts an accept thread, and each accepted
 * socket goes to a pooled worker. The worker reads the request line and headers with readLine,
 * keeps only Range and passes the decoded path to serveFile. serveFile resolves the path to its
 * canonical form and checks that it lies below one of the two download folders. It then answers
 * 416, 200 or 206 with a byte range of the file, and every response closes the connection.
 */
package com.garvevia.tv.server;

import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DownloadUtil;
import com.garvevia.tv.util.MyLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local HTTP server for offline play: it listens on 127.0.0.1:8892 and serves the downloaded
 * playlists, segments and keys by their absolute path (http://127.0.0.1:8892/&lt;file path&gt;),
 * with byte ranges. Only files below the download folder are served. MainActivity calls
 * execute() on each start; while the port is already taken the call does nothing.
 */
public class M3U8HttpServer {

    public static final int PORT = 8892;

    /**
     * Copy chunk size; no read asks for more than this or more than the bytes still owed.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    /**
     * Static and volatile, so every instance sees the one bound socket and execute's check reads
     * the latest value.
     */
    private static volatile ServerSocket serverSocket;

    /**
     * A cached pool runs one thread per concurrent connection and reuses idle ones; daemon threads
     * do not keep the JVM from exiting.
     */
    private static final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "m3u8-server-worker");
        t.setDaemon(true);
        return t;
    });

    /**
     * Binds the port and starts accepting on a background thread.
     */
    public void execute() {
        // The lock is on the class because the socket is static, so two instances calling at once
        // cannot both bind.
        synchronized (M3U8HttpServer.class) {
            if (serverSocket != null && !serverSocket.isClosed()) {
                return;
            }
            final ServerSocket socket;
            try {
                socket = new ServerSocket();
                // Lets the port be bound again while an earlier socket on it is still in
                // TIME_WAIT.
                socket.setReuseAddress(true);
                // Bound to loopback only, so other devices on the network cannot connect.
                socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT));
            } catch (BindException e) {
                // serverSocket stays unset here, so a later execute tries to bind again.
                MyLog.d("TEST----m3u8 server port " + PORT + " already in use");
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Published only after a successful bind, so any failed attempt leaves the next call
            // free to retry.
            serverSocket = socket;
            Thread acceptThread = new Thread(() -> acceptLoop(socket), "m3u8-server");
            acceptThread.setDaemon(true);
            acceptThread.start();
        }
    }

    private void acceptLoop(ServerSocket socket) {
        // Once the socket is closed, accept throws, the closed check keeps that quiet and the loop
        // ends.
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                // Each client runs on a worker, so a slow transfer does not hold up accepting new
                // connections.
                workers.execute(() -> handle(client));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handle(Socket client) {
        try {
            // A client silent for 30 s makes reads throw SocketTimeoutException, an IOException,
            // which ends this worker.
            client.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String range = null;
            String line;
            // All headers are read up to the blank line before answering; the last Range header
            // wins and its name is matched case-insensitively.
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    range = line.substring(colon + 1).trim();
                }
            }
            // For example "GET /sdcard/x.ts HTTP/1.1" splits into method, target and version; the
            // version is never checked.
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                sendStatus(out, 400, "Bad Request");
                return;
            }
            String method = parts[0];
            // HEAD gets the same headers as GET but no body.
            boolean head = "HEAD".equals(method);
            if (!head && !"GET".equals(method)) {
                sendStatus(out, 405, "Method Not Allowed");
                return;
            }
            serveFile(out, decodePath(parts[1]), range, head);
        } catch (IOException e) {
            // The player closes connections it no longer needs, e.g. on seek.
            MyLog.d("TEST----m3u8 server:" + e.getMessage());
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serveFile(OutputStream out, String path, String range, boolean head) throws IOException {
        if (path == null) {
            sendStatus(out, 400, "Bad Request");
            return;
        }
        // The canonical form resolves ".." and symbolic links, so "/dl/../other" becomes "/other"
        // and fails the folder check.
        File file = new File(path).getCanonicalFile();
        if (!isUnder(file, AppUtil.getDownloadPath()) && !isUnder(file, DownloadUtil.DOWNLOAD_DIR)) {
            sendStatus(out, 403, "Forbidden");
            return;
        }
        if (!file.isFile()) {
            sendStatus(out, 404, "Not Found");
            return;
        }
        // The defaults cover the whole file: for 1000 bytes, start 0 and end 999.
        long length = file.length();
        long start = 0;
        long end = length - 1;
        boolean partial = false;
        // Only a single byte range is honoured; a list with commas or another unit is ignored and
        // the whole file goes out with 200.
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring("bytes=".length()).trim();
            int dash = spec.indexOf('-');
            try {
                // Suffix form: "bytes=-300" on 1000 bytes gives start 700 and end 999, and a
                // suffix larger than the file starts at 0.
                if (dash == 0) {
                    long suffix = Long.parseLong(spec.substring(1));
                    start = Math.max(0, length - suffix);
                } else if (dash > 0) {
                    start = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        end = Math.min(Long.parseLong(spec.substring(dash + 1)), length - 1);
                    }
                } else {
                    throw new NumberFormatException(spec);
                }
            } catch (NumberFormatException e) {
                sendStatus(out, 400, "Bad Request");
                return;
            }
            // For example "bytes=1000-" on 1000 bytes, or any range on an empty file, gets 416
            // with the file length.
            if (start >= length || start > end) {
                String header = "HTTP/1.1 416 Range Not Satisfiable\r\n"
                        + "Content-Range: bytes */" + length + "\r\n"
                        + "Content-Length: 0\r\nConnection: close\r\n\r\n";
                out.write(header.getBytes(StandardCharsets.US_ASCII));
                out.flush();
                return;
            }
            partial = true;
        }
        // The range is inclusive: start 100 and end 999 send 900 bytes.
        long count = end - start + 1;
        StringBuilder header = new StringBuilder();
        header.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        header.append("Content-Type: ").append(contentType(file.getName())).append("\r\n");
        header.append("Content-Length: ").append(count).append("\r\n");
        header.append("Accept-Ranges: bytes\r\n");
        if (partial) {
            header.append("Content-Range: bytes ").append(start).append('-').append(end)
                    .append('/').append(length).append("\r\n");
        }
        header.append("Connection: close\r\n\r\n");
        out.write(header.toString().getBytes(StandardCharsets.US_ASCII));
        if (!head) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.seek(start);
                byte[] buffer = new byte[BUFFER_SIZE];
                long left = count;
                while (left > 0) {
                    // The cast fits because the value is at most BUFFER_SIZE.
                    int n = raf.read(buffer, 0, (int) Math.min(buffer.length, left));
                    // Stops early if the file ends before count bytes were read.
                    if (n < 0) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                }
            }
        }
        out.flush();
    }

    /**
     * DownloadUtil fixes its folder when it is first loaded; in the app that is the same folder as
     * AppUtil.getDownloadPath().
     */
    private static boolean isUnder(File file, String dir) throws IOException {
        // getDownloadPath ends with "/" but the canonical path drops it; adding the separator back
        // stops "/a/download2/x" from matching the root "/a/download".
        String root = new File(dir).getCanonicalPath();
        return file.getPath().startsWith(root + File.separator);
    }

    /**
     * The type is chosen by extension only, ignoring case.
     */
    static String contentType(String name) {
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        } else if (lower.endsWith(".ts")) {
            return "video/mp2t";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        // .key and any other file
        return "application/octet-stream";
    }

    /**
     * The request target without query, with %XX escapes decoded; null when malformed.
     */
    private static String decodePath(String target) {
        int q = target.indexOf('?');
        String raw = q >= 0 ? target.substring(0, q) : target;
        try {
            // URI.getPath decodes escapes, so "/a%20b.ts?x=1" becomes "/a b.ts"; a target URI
            // rejects is used raw if it starts with "/".
            return new URI(raw).getPath();
        } catch (Exception e) {
            return raw.startsWith("/") ? raw : null;
        }
    }

    private static void sendStatus(OutputStream out, int code, String reason) throws IOException {
        // The body repeats the status, e.g. "404 Not Found", which is 13 bytes.
        byte[] body = (code + " " + reason).getBytes(StandardCharsets.UTF_8);
        String header = "HTTP/1.1 " + code + " " + reason + "\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(header.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /**
     * Each byte becomes one char, so header bytes are not decoded as UTF-8; CR bytes are dropped
     * and LF ends the line.
     */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                sb.append((char) c);
            }
            // A line over 8192 chars throws, which handle logs before it closes the connection.
            if (sb.length() > 8192) {
                throw new IOException("header line too long");
            }
        }
        // Returns null only at end of stream with nothing read; a blank line returns "" to mark
        // the end of the headers.
        if (c == -1 && sb.length() == 0) {
            return null;
        }
        return sb.toString();
    }
}
