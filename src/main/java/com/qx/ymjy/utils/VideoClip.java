package com.qx.ymjy.utils;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 视频裁剪：cuts the part from startTime to endTime (ms) out of an mp4 with mp4parser and writes
 * it to workingPath + outName. Without re-encoding a cut can only begin at a key frame, so the
 * start moves back to the key frame at or before startTime.
 */
public class VideoClip {

    private String filePath;
    private String workingPath;
    private String outName;
    private long startTime;
    private long endTime;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Folder of the result; it is joined to the out name as given, so it ends with "/".
     */
    public void setWorkingPath(String workingPath) {
        this.workingPath = workingPath;
    }

    public void setOutName(String outName) {
        this.outName = outName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void clip() throws IOException {
        Movie movie = MovieCreator.build(filePath);
        List<Track> tracks = movie.getTracks();
        // The tracks are set aside and the movie is emptied, so that only the cropped tracks are
        // added back.
        movie.setTracks(new LinkedList<Track>());

        double startSeconds = startTime / 1000.0;
        double endSeconds = endTime / 1000.0;
        // The first track with sync samples (the video) decides where the cut may start; the other
        // tracks are cut at the same moments.
        for (Track track : tracks) {
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                startSeconds = correctTimeToSyncSample(track, startSeconds);
                break;
            }
        }
        for (Track track : tracks) {
            long timescale = track.getTrackMetaData().getTimescale();
            long[] durations = track.getSampleDurations();
            long startSample = -1;
            // endSample defaults to the track length, so an end past the track keeps everything up
            // to its last sample.
            long endSample = durations.length;
            double currentTime = 0;
            for (int i = 0; i < durations.length; i++) {
                // startSample is the first sample starting at or after the start, and endSample
                // (exclusive) is the first at or after the end. For example, with 0.5 s samples,
                // start 1.0 and end 3.0 keep samples 2 to 5.
                if (startSample == -1 && currentTime >= startSeconds) {
                    startSample = i;
                }
                if (currentTime >= endSeconds) {
                    endSample = i;
                    break;
                }
                currentTime += (double) durations[i] / timescale;
            }
            // A track with nothing in the range is left out of the result and not added empty.
            if (startSample == -1 || startSample >= endSample) {
                continue;
            }
            movie.addTrack(new CroppedTrack(track, startSample, endSample));
        }
        // The folder is made before writing, since the output file cannot be created without it.
        File dir = new File(workingPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Mp4ParseUtil.writeMovie(movie, workingPath + outName);
    }

    /**
     * Time of the last key frame at or before the given time, in seconds.
     */
    private static double correctTimeToSyncSample(Track track, double cutHere) {
        long[] syncSamples = track.getSyncSamples();
        long[] durations = track.getSampleDurations();
        long timescale = track.getTrackMetaData().getTimescale();
        double currentTime = 0;
        // lastSyncTime starts at 0, so a start before the first key frame cuts from the beginning.
        double lastSyncTime = 0;
        int syncIndex = 0;
        for (int i = 0; i < durations.length; i++) {
            // Sync sample numbers start at 1.
            if (syncIndex < syncSamples.length && syncSamples[syncIndex] == i + 1) {
                // A key frame exactly at cutHere is kept. For example, with key frames at 0, 2 and
                // 4 s, a start of 3 s moves to 2 s.
                if (currentTime > cutHere) {
                    break;
                }
                lastSyncTime = currentTime;
                syncIndex++;
            }
            currentTime += (double) durations[i] / timescale;
        }
        return lastSyncTime;
    }
}
