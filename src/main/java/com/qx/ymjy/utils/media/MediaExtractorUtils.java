/*
 * Combines, splits and edits media with Android's MediaExtractor and MediaMuxer, plus raw byte
 * work on WAV audio. startVideoCompose and videoAudioExtractor find tracks by MIME prefix and pass
 * them to the sample-copying writeData loop, which writes encoded samples with their source
 * timestamps into an MPEG-4 muxer. insertAudio reads each clip's format through parseAudioInfo,
 * turns start times into byte offsets, copies the clip's PCM over the base WAV with volume
 * scaling, and hands the result to PcmUtils.wav2Aac. The WAV offsets assume a 44-byte header.
 */
package com.qx.ymjy.utils.media;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class MediaExtractorUtils {
    /**
     * 合成音视频，使用MediaMuxer
     */
    public static void startVideoCompose(String videoPath, String audioPath, String outPath) throws IOException {

        MediaExtractor videoMedia = new MediaExtractor();
        videoMedia.setDataSource(videoPath);
        int videoIndex = getTrackIndex(videoMedia, "video");
        videoMedia.selectTrack(videoIndex);

        MediaExtractor audioMedia = new MediaExtractor();
        audioMedia.setDataSource(audioPath);
        int audioIndex = getTrackIndex(audioMedia, "audio");
        audioMedia.selectTrack(audioIndex);

        // Both tracks must be added before start(), so the muxer is created only after both
        // extractors have selected their tracks.
        MediaMuxer mediaMuxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaFormat videoFormat = videoMedia.getTrackFormat(videoIndex);
        int videoTrack = mediaMuxer.addTrack(videoFormat);

        MediaFormat audioFormat = audioMedia.getTrackFormat(audioIndex);
        int audioTrack = mediaMuxer.addTrack(audioFormat);

        mediaMuxer.start();
        // The whole video track is written first and then the whole audio track, each with its own
        // source timestamps.
        writeData(videoTrack, videoFormat, videoMedia, mediaMuxer, 1);
        writeData(audioTrack, audioFormat, audioMedia, mediaMuxer, 2);
        videoMedia.release();
        audioMedia.release();
        mediaMuxer.stop();
        mediaMuxer.release();

    }

    /**
     * Each entry of startTimes, in seconds, pairs with the clip at the same index in insertList,
     * so startTimes needs at least insertList.length entries.
     */
    public static void insertAudio(String basePath, float[] startTimes, String[] insertList, String savePath) throws IOException {
        AudioInfo base = parseAudioInfo(basePath);
        AudioInfo[] insert = new AudioInfo[insertList.length];
        for (int i = 0; i < insert.length; i++) {
            insert[i] = parseAudioInfo(insertList[i]);
        }
        insertAudioOverride(base, startTimes, insert, savePath);
    }

    /**
     * Writes each clip's samples over the base file in place, so base audio of the same byte
     * length is replaced and the base file itself is changed before it is encoded to savePath.
     */
    private static void insertAudioOverride(AudioInfo base,
                                            float[] startTimes,
                                            AudioInfo[] insert,
                                            String savePath) {
        String basePath = base.getPath();
        int length = insert.length;
        int sampleRate = base.getSampleRate();
        int channel = base.getChannel();
        int bitNum = base.getBitNum();
        try (RandomAccessFile baseAF = new RandomAccessFile(basePath, "rw")) {
            for (int i = 0; i < length; i++) {
                // Adding 44 skips the base header, so a start time of zero lands on the first
                // sample.
                int position = getPositionFromWave(startTimes[i], sampleRate, channel, bitNum) + 44;
                String insertPath = insert[i].getPath();
                try (RandomAccessFile insertAF = new RandomAccessFile(insertPath, "rw")) {
                    baseAF.seek(position);
                    int length1 = (int) insertAF.length();
                    insertAF.seek(44);
                    // The clip's own bit depth, not the base's, picks the volume routine, and its
                    // 44-byte header is not copied.
                    copyData(insertAF, baseAF, length1 - 44, insert[i].getVolume(), insert[i].getBitNum());
                } catch (Exception e) {
                    // 跳过无法处理的插入音频
                }
            }
        } catch (Exception e) {
            // 可针对音频文件格式进行优化
        }
        // This runs even if the outer try failed, so savePath still gets whatever the base file
        // holds.
        PcmUtils.wav2Aac(basePath, sampleRate, savePath);
    }

    /**
     * Builds a separate headerless PCM file: base bytes up to each insertion point, then the clip,
     * then base bytes after the span the clip covers. The base file is left as it was, and the
     * temporary file is deleted after encoding.
     */
    private static void insertAudioInner(AudioInfo base,
                                         float[] startTimes,
                                         AudioInfo[] insert,
                                         String savePath) {
        String basePath = base.getPath();
        int length = insert.length;
        int sampleRate = base.getSampleRate();
        int channel = base.getChannel();
        int bitNum = base.getBitNum();
        String innerBasePath = basePath + ".tempPcm";
        try (RandomAccessFile baseAF = new RandomAccessFile(basePath, "rw");
             RandomAccessFile tempAF = new RandomAccessFile(innerBasePath, "rw")) {
            int startPosition = 44;
            for (int i = 0; i < length; i++) {
                int position = getPositionFromWave(startTimes[i], sampleRate, channel, bitNum);
                String insertPath = insert[i].getPath();
                try (RandomAccessFile insertAF = new RandomAccessFile(insertPath, "rw")) {
                    baseAF.seek(startPosition);
                    // Copies base bytes from startPosition up to the header-adjusted insertion
                    // point, position + 44.
                    copyData(baseAF, tempAF, position - startPosition + 44);
                    int length1 = (int) insertAF.length();
                    insertAF.seek(44);
                    copyData(insertAF, tempAF, length1 - 44, insert[i].getVolume(), insert[i].getBitNum());
                    // Equals position + length1, so the next base read resumes past a span as long
                    // as the clip's data; those base bytes are dropped rather than shifted.
                    startPosition = position + 44 + length1 - 44;
                } catch (Exception e) {
                    // 跳过无法处理的插入音频
                }
            }
            // Appends whatever base audio follows the last clip.
            if (baseAF.length() - startPosition > 0) {
                baseAF.seek(startPosition);
                copyData(baseAF, tempAF, (int) (baseAF.length() - startPosition));
            }
        } catch (Exception e) {
            // 可针对音频文件格式进行优化
        }
        PcmUtils.wav2Aac(innerBasePath, sampleRate, savePath);
        new File(innerBasePath).delete();
    }

    /**
     * Reads from the first file and writes volume-scaled data to the second until dataLength bytes
     * are copied or end of file. With dataLength 5000: reads of 2048 and 2048 leave 904, the
     * buffer shrinks to 904, and the last read ends the loop.
     */
    private static void copyData(RandomAccessFile baseAF,
                                 RandomAccessFile insertAF,
                                 int dataLength,
                                 float volume,
                                 int bitNum) {
        int total = dataLength;
        int len;
        byte[] buffer = new byte[2048];
        try {
            while ((len = baseAF.read(buffer)) != -1) {
                // The volume routine works on the whole buffer, but only the len bytes actually
                // read are written.
                insertAF.write(bitNum == 16 ? changeDataWithVolume16(buffer, volume) :
                        changeDataWithVolume8(buffer, volume), 0, len);
                total = total - len;
                if (total > 0) {
                    if (total < buffer.length) {
                        buffer = new byte[total];
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            // 可针对音频文件格式进行优化
            e.printStackTrace();
        }
    }

    /**
     * Scales each signed 8-bit sample and clamps it to the byte range; for example 100 at volume
     * 1.5 gives 150, stored as 127.
     */
    public static byte[] changeDataWithVolume8(byte[] buffers, float volume) {
        for (int i = 0; i < buffers.length; i++) {
            int temp = (int) (buffers[i] * volume);
            temp = Math.max(Math.min(temp, 127), -128);
            buffers[i] = (byte) temp;
        }
        return buffers;
    }

    /**
     * Treats each byte pair as one 16-bit sample, passing the higher-index byte first to
     * byte2Short and storing the returned pair back in swapped order, with the scaled value
     * clamped to the short range.
     */
    public static byte[] changeDataWithVolume16(byte[] buffers, float volume) {
        for (int i = 0; i < buffers.length; i = i + 2) {
            short temp = ByteUtil.byte2Short(buffers[i + 1], buffers[i]);
            byte[] changed = ByteUtil.short2Byte((short) Math.max(Math.min((int) (temp * volume), Short.MAX_VALUE), Short.MIN_VALUE));
            buffers[i] = changed[1];
            buffers[i + 1] = changed[0];
        }
        return buffers;
    }

    /**
     * Same chunked loop as the volume overload, but copies bytes unchanged.
     */
    private static void copyData(RandomAccessFile baseAF,
                                 RandomAccessFile insertAF,
                                 int dataLength) {
        int total = dataLength;
        int len;
        byte[] buffer = new byte[2048];
        try {
            while ((len = baseAF.read(buffer)) != -1) {
                insertAF.write(buffer, 0, len);
                total = total - len;
                if (total > 0) {
                    if (total < buffer.length) {
                        buffer = new byte[total];
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            // 可针对音频文件格式进行优化
            e.printStackTrace();
        }
    }

    /**
     * Uses the first track whose MIME starts with audio/ and falls back to 44100 Hz, one channel
     * and 16-bit when the format lacks those keys.
     */
    public static AudioInfo parseAudioInfo(String audioPath) throws IOException {
        MediaExtractor media = new MediaExtractor();
        media.setDataSource(audioPath);
        MediaFormat format = null;
        for (int i = 0; i < media.getTrackCount(); i++) {
            format = media.getTrackFormat(i);
            if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                media.selectTrack(i);
                break;
            }
        }
        AudioInfo info = new AudioInfo();
        info.setPath(audioPath);
        info.setSampleRate(format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100);
        info.setChannel(format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1);
        // The format gives duration in microseconds; dividing by 1000 stores milliseconds.
        info.setDuration(format.getLong(MediaFormat.KEY_DURATION) / 1000);
        int pcmEncoding = format.containsKey(MediaFormat.KEY_PCM_ENCODING) ?
                format.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
        switch (pcmEncoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                info.setBitNum(8);
                break;
            // Float PCM is recorded as 32 bits per sample.
            case AudioFormat.ENCODING_PCM_FLOAT:
                info.setBitNum(32);
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
            default:
                info.setBitNum(16);
                break;
        }
        media.release();
        return info;
    }

    private static final int WAVE_HEAD_SIZE = 44;

    /**
     * Converts seconds to a byte offset within the PCM data and rounds it down to a whole frame of
     * all channels. With 0.5 s, 11025 Hz, mono and 16-bit: 5512.5 × 2 = 11025, and with a 2-byte
     * frame 11025 / 2 × 2 = 11024.
     */
    private static int getPositionFromWave(float value, int sampleRate, int channel, int bitNum) {
        int singleSample = bitNum / 8 * channel;
        int position = (int) (value * sampleRate * channel * (bitNum / 8));
        return position / singleSample * singleSample;
    }


    /**
     * Each stream is muxed into a .tmp file, with any stale one deleted first, and renamed to its
     * target only after that stream's muxer has stopped.
     */
    public static void videoAudioExtractor(String videoSource, String videoSave, String audioSave) throws IOException {
        String videoPath = videoSave + ".tmp";
        String audioPath = audioSave + ".tmp";
        File videoTemp = new File(videoPath);
        if (videoTemp.exists()) {
            videoTemp.delete();
        }
        File audioTmp = new File(audioPath);
        if (audioTmp.exists()) {
            audioTmp.delete();
        }
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(videoSource);
        writeData(extractor, videoPath, getTrackIndex(extractor, "video"));
        FileUtils.renameFile(videoPath, videoSave);
        // The same extractor is reused, which works because writeData unselects the video track
        // before the audio track is selected.
        writeData(extractor, audioPath, getTrackIndex(extractor, "audio"));
        FileUtils.renameFile(audioPath, audioSave);
    }

    /**
     * Muxes one selected track of the extractor into its own MPEG-4 file.
     */
    private static void writeData(MediaExtractor extractor, String savePath, int videoIndex) throws IOException {
        MediaMuxer mediaMuxer = new MediaMuxer(savePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        extractor.selectTrack(videoIndex);
        MediaFormat videoFormat = extractor.getTrackFormat(videoIndex);
        int videoTrack = mediaMuxer.addTrack(videoFormat);

        mediaMuxer.start();
        writeData(videoTrack, videoFormat, extractor, mediaMuxer, 1);
        // Unselecting keeps this track out of later reads on the same extractor.
        extractor.unselectTrack(videoIndex);
        mediaMuxer.stop();
        mediaMuxer.release();
    }


    /**
     * Copies every remaining sample of the selected track into the muxer. Timestamps are taken
     * from the source samples.
     */
    private static void writeData(int readTrack, MediaFormat trackFormat, MediaExtractor mediaExtractor,
                                  MediaMuxer mediaMuxer, int type) {
        // readTrack is the muxer's track index, and -1 means adding the track failed.
        if (readTrack == -1 || trackFormat == null) {
            ToastUtils.show("合成视频失败，请重试");
            return;
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        bufferInfo.presentationTimeUs = 0;
        ByteBuffer inputBuffer = null;
        if (type == 1) {
            // Video samples are read into a buffer sized by the format's maximum input size, while
            // audio uses the sample rate as the byte capacity.
            inputBuffer = ByteBuffer.allocate(trackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
        } else {
            inputBuffer = ByteBuffer.allocate(trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        }
        long sampleTime = 0;
        try {
            // Reading the frame rate throws when the format lacks it, which sends control to the
            // extractor-based estimate.
            sampleTime = getSampleTime(trackFormat);
        } catch (Exception e) {
            sampleTime = getSampleTime(mediaExtractor, inputBuffer);
        }
        while (true) {
            int readSampleSize = mediaExtractor.readSampleData(inputBuffer, 0);
            // A negative size marks the end of the selected track.
            if (readSampleSize < 0) {
                break;
            }
            bufferInfo.offset = 0;
            bufferInfo.size = readSampleSize;
            bufferInfo.flags = mediaExtractor.getSampleFlags();
            // Each sample keeps the presentation time read from the source.
            bufferInfo.presentationTimeUs = mediaExtractor.getSampleTime();
            mediaMuxer.writeSampleData(readTrack, inputBuffer, bufferInfo);
            mediaExtractor.advance();
        }
    }

    /**
     * Frame interval in microseconds, for example 1000000 / 25 = 40000 at 25 fps.
     */
    private static long getSampleTime(MediaFormat trackFormat) {
        int frame_rate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
        return 1000 * 1000 / frame_rate;
    }

    /**
     * Estimates the sample interval from the extractor's own timestamps, consuming up to three
     * samples from its current position. With samples at 0, 33333 and 66666 µs and the first one a
     * sync frame, it skips to 33333 and returns 66666 − 33333 = 33333.
     */
    private static long getSampleTime(MediaExtractor extractor, ByteBuffer byteBuffer) {
        extractor.readSampleData(byteBuffer, 0);
        if (extractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
            extractor.advance();
        }
        extractor.readSampleData(byteBuffer, 0);
        long firstVal = extractor.getSampleTime();
        extractor.advance();
        extractor.readSampleData(byteBuffer, 0);
        long secondVal = extractor.getSampleTime();
        return Math.abs(secondVal - firstVal);
    }

    /**
     * Returns the first track whose MIME starts with key, so "video" matches "video/avc"; -1 when
     * none match.
     */
    private static int getTrackIndex(MediaExtractor mediaExtractor, String key) {
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(key)) {
                return i;
            }
        }
        return -1;
    }

}
