/*
 * Fills WAV headers and converts between compressed sound and WAV. writeWavHeader lays out the
 * 44-byte header at offset 0. audio2Wav reserves that space, streams decoded PCM after it, and
 * writes the header last, once the byte count is known. wav2Aac reads the channel count back from
 * that header and feeds the bytes after it to an AAC encoder. It writes the encoded samples
 * through a muxer that starts only when the encoder reports its output format. Both codec loops
 * alternate feeding input and draining output until the end-of-stream flag comes out.
 */
package com.qx.ymjy.utils.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * PCM / WAV work: the 44-byte WAV header, decoding a compressed sound to WAV, and encoding a
 * 16-bit WAV to AAC in an m4a file.
 */
public class PcmUtils {

    /**
     * Header size; PCM data starts at this offset in every file written or read here.
     */
    private static final int WAVE_HEAD_SIZE = 44;
    /**
     * Each dequeue waits at most 10 ms, so a loop that cannot feed input still goes on to drain
     * output.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * Writes the 44-byte header at the start of the file for dataLength bytes of PCM. bitNum 32
     * marks float samples, other values integer PCM.
     */
    public static void writeWavHeader(RandomAccessFile file, long dataLength, int sampleRate, int channels, int bitNum) throws IOException {
        // Example: 44100 Hz, 2 channels, 16 bits gives 44100 * 2 * 16 / 8 = 176400 bytes per
        // second.
        int byteRate = sampleRate * channels * bitNum / 8;
        ByteBuffer header = ByteBuffer.allocate(WAVE_HEAD_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
        // plus the data.
        header.putInt((int) (dataLength + 36));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        // Length of the fmt chunk body for this plain layout.
        header.putInt(16);
        // Format tag 3 marks IEEE float samples and 1 marks integer PCM.
        header.putShort((short) (bitNum == 32 ? 3 : 1));
        header.putShort((short) channels);
        header.putInt(sampleRate);
        header.putInt(byteRate);
        // Block align is bytes per frame, for example 2 * 16 / 8 = 4.
        header.putShort((short) (channels * bitNum / 8));
        header.putShort((short) bitNum);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt((int) dataLength);
        // Seeking to 0 lets callers write the header after the data; the file pointer then stays
        // at offset 44.
        file.seek(0);
        file.write(header.array());
    }

    /**
     * Decodes the first sound track of srcPath (aac, mp3, m4a...) into a 16-bit WAV file.
     */
    public static void audio2Wav(String srcPath, String wavPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(srcPath);
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat f = extractor.getTrackFormat(i);
            // Takes the first track whose MIME type starts with "audio/", skipping any other
            // tracks.
            if (f.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                format = f;
                break;
            }
        }
        if (format == null) {
            extractor.release();
            throw new IOException("no audio track in " + srcPath);
        }
        // These container values are replaced if the decoder reports a different output format.
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        MediaCodec decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        decoder.configure(format, null, null, 0);
        decoder.start();
        long dataLength = 0;
        try (RandomAccessFile out = new RandomAccessFile(wavPath, "rw")) {
            // Truncating drops the bytes of any older, longer file, which would otherwise remain
            // after the new data.
            out.setLength(0);
            // Leaves room for the header, which is written once dataLength is known.
            out.seek(WAVE_HEAD_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            // Grown only when an output buffer is larger than any seen before, then reused.
            byte[] chunk = new byte[0];
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer inputBuffer = decoder.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(inputBuffer, 0);
                        // A negative size means the track has ended; an empty buffer carrying the
                        // end flag tells the decoder no more input follows.
                        if (size < 0) {
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            // Passes the sample's timestamp, then advance moves the extractor to
                            // the next compressed sample.
                            decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // The header uses the rate and channel count the decoder reports here, since they
                // can differ from the container's.
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = decoder.getOutputFormat();
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (outIndex >= 0) {
                    if (info.size > 0) {
                        ByteBuffer outputBuffer = decoder.getOutputBuffer(outIndex);
                        if (chunk.length < info.size) {
                            chunk = new byte[info.size];
                        }
                        outputBuffer.position(info.offset);
                        outputBuffer.get(chunk, 0, info.size);
                        out.write(chunk, 0, info.size);
                        dataLength += info.size;
                    }
                    decoder.releaseOutputBuffer(outIndex, false);
                    // The loop ends only when the end flag comes out of the decoder, so frames
                    // still buffered after input ended are written first.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                }
            }
            // Declares 16-bit integer PCM, with the final byte count and output format.
            writeWavHeader(out, dataLength, sampleRate, channels, 16);
        } finally {
            decoder.stop();
            decoder.release();
            extractor.release();
        }
    }

    /**
     * Encodes the 16-bit PCM of a WAV file (channel count from its header) into AAC-LC and saves
     * it as an m4a at savePath. All bytes after the header are read, so a file that grew past the
     * size its header gives is encoded whole. Failures are only logged.
     */
    public static void wav2Aac(String wavPath, int sampleRate, String savePath) {
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try (RandomAccessFile in = new RandomAccessFile(wavPath, "r")) {
            // Offset 22 is where writeWavHeader puts the channel count.
            in.seek(22);
            // WAV fields are little-endian while readShort reads big-endian, so the two bytes are
            // swapped.
            int channels = Short.reverseBytes(in.readShort());
            // A zero or negative count falls back to mono.
            if (channels <= 0) {
                channels = 1;
            }
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
            // Same size as the read buffer below.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            muxer = new MediaMuxer(savePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int track = -1;
            in.seek(WAVE_HEAD_SIZE);
            long bytesRead = 0;
            // Assumes 2 bytes per sample per channel; used only to derive timestamps.
            int bytesPerSecond = sampleRate * channels * 2;
            byte[] buffer = new byte[16384];
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = encoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer inputBuffer = encoder.getInputBuffer(inIndex);
                        inputBuffer.clear();
                        // Never reads more than the input buffer can hold.
                        int len = in.read(buffer, 0, Math.min(buffer.length, inputBuffer.remaining()));
                        // Timestamp from bytes consumed so far: at 44100 Hz mono, 88200 bytes/s,
                        // 88200 bytes read gives 1000000 us.
                        long ptsUs = bytesRead * 1000000L / bytesPerSecond;
                        // read returns -1 at end of file, which queues the end-of-stream flag with
                        // the final timestamp.
                        if (len <= 0) {
                            encoder.queueInputBuffer(inIndex, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            inputBuffer.put(buffer, 0, len);
                            encoder.queueInputBuffer(inIndex, 0, len, ptsUs, 0);
                            bytesRead += len;
                        }
                    }
                }
                int outIndex = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // A muxer track needs the encoder's actual output format, so adding the track
                    // and starting the muxer wait until the format is reported.
                    track = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                } else if (outIndex >= 0) {
                    ByteBuffer outputBuffer = encoder.getOutputBuffer(outIndex);
                    // The codec setup data is already in the track format.
                    boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    // Output that arrives before the muxer has started is dropped.
                    if (!config && info.size > 0 && muxerStarted) {
                        outputBuffer.position(info.offset);
                        outputBuffer.limit(info.offset + info.size);
                        muxer.writeSampleData(track, outputBuffer, info);
                    }
                    // Every output buffer must be handed back, or the encoder runs out of buffers
                    // and stalls.
                    encoder.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // stop throws IllegalStateException on an encoder that was never started, for example
            // after a failed configure; release runs either way.
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                encoder.release();
            }
            if (muxer != null) {
                try {
                    // stop is called only on a muxer that was started; release runs in both cases.
                    if (muxerStarted) {
                        muxer.stop();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                muxer.release();
            }
        }
    }
}
