/*
 * Supplies ExoPlayer's HLS source with MyHlsPlaylistParser instances in place of the default
 * parser, one new parser per call.
 */
package com.garvevia.tv.exo;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class MyDefaultHlsPlayListParserFactory implements HlsPlaylistParserFactory {




    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return new MyHlsPlaylistParser();
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMasterPlaylist masterPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        // Used for media playlists; only the master playlist is passed on, not the previous media
        // playlist.
        return new MyHlsPlaylistParser(masterPlaylist);
    }

}
