package com.qx.ymjy.utils;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;

/**
 * MP4 合成与拼接 with mp4parser (isoparser).
 */
public class Mp4ParseUtil {

    /**
     * Writes outPath with the video track(s) of mp4Path and the ADTS AAC file as its only sound,
     * so the clip's own sound is replaced by the recording. Returns false when a file cannot be
     * read or written.
     */
    public static boolean muxAacMp4(String aacPath, String mp4Path, String outPath) {
        try {
            AACTrackImpl aacTrack = new AACTrackImpl(new FileDataSourceImpl(aacPath));
            Movie videoMovie = MovieCreator.build(mp4Path);
            Movie resultMovie = new Movie();
            for (Track track : videoMovie.getTracks()) {
                if ("vide".equals(track.getHandler())) {
                    resultMovie.addTrack(track);
                }
            }
            resultMovie.addTrack(aacTrack);
            writeMovie(resultMovie, outPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Joins the mp4 files end to end, in list order, into outPath: all video tracks one after the
     * other, and all sound tracks likewise. The files should share codec settings.
     */
    public static void appendMp4List(List<String> mp4PathList, String outPath) {
        try {
            List<Track> videoTracks = new LinkedList<>();
            List<Track> audioTracks = new LinkedList<>();
            for (String path : mp4PathList) {
                Movie movie = MovieCreator.build(path);
                for (Track track : movie.getTracks()) {
                    if ("soun".equals(track.getHandler())) {
                        audioTracks.add(track);
                    } else if ("vide".equals(track.getHandler())) {
                        videoTracks.add(track);
                    }
                }
            }
            Movie result = new Movie();
            if (!videoTracks.isEmpty()) {
                result.addTrack(new AppendTrack(videoTracks.toArray(new Track[0])));
            }
            if (!audioTracks.isEmpty()) {
                result.addTrack(new AppendTrack(audioTracks.toArray(new Track[0])));
            }
            writeMovie(result, outPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void writeMovie(Movie movie, String outPath) throws IOException {
        Container container = new DefaultMp4Builder().build(movie);
        try (FileOutputStream fos = new FileOutputStream(outPath);
             FileChannel fc = fos.getChannel()) {
            container.writeContainer(fc);
        }
    }
}
