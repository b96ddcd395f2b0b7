package com.garvevia.tv.exo;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * ExoPlayer's HLS playlist parser, made lenient about what comes before the #EXTM3U header: a
 * byte order mark, blank lines or spaces that some servers send are dropped, where the default
 * parser would reject the playlist.
 */
public class MyHlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {

    private final HlsPlaylistParser parser;

    public MyHlsPlaylistParser() {
        parser = new HlsPlaylistParser();
    }

    /** For media playlists of a master playlist. */
    public MyHlsPlaylistParser(HlsMasterPlaylist masterPlaylist) {
        parser = new HlsPlaylistParser(masterPlaylist, null);
    }

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        byte[] bytes = out.toByteArray();
        int start = 0;
        if (bytes.length >= 3 && (bytes[0] & 0xff) == 0xEF && (bytes[1] & 0xff) == 0xBB && (bytes[2] & 0xff) == 0xBF) {
            start = 3;
        }
        while (start < bytes.length && Character.isWhitespace(bytes[start])) {
            start++;
        }
        return parser.parse(uri, new ByteArrayInputStream(bytes, start, bytes.length - start));
    }
}
