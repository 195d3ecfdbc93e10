/* Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served): reads a movie's header on a background thread and calls
   back on the main thread. It reads SVGA 2.x (zlib-compressed protobuf MovieEntity) and 1.x (zip with movie.spec JSON or
   movie.binary): view box, fps and frames. Images and sprites are not decoded. Unreadable data reports onError(). */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.log.SVGALogger;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private static final String TAG = "SVGAParser";
    /**
     * Parses one movie at a time, in request order, on a single daemon thread, unlike the real
     * parser, which runs its work on a cached thread pool.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SVGAParser");
        t.setDaemon(true);
        return t;
    });
    private static final SVGAParser SHARE = new SVGAParser(null);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return SHARE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        Context ctx = context;
        EXECUTOR.execute(() -> {
            if (ctx == null) {
                deliver(null, callback);
                return;
            }
            try (InputStream in = ctx.getAssets().open(name)) {
                deliver(parseCached(SVGACache.buildCacheKey("file:///assets/" + name), in), callback);
            } catch (Exception e) {
                SVGALogger.error(TAG, "decodeFromAssets " + name, e);
                deliver(null, callback);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(parseCached(SVGACache.buildCacheKey(url.toString()), in), callback);
            } catch (Exception e) {
                SVGALogger.error(TAG, "decodeFromURL " + url, e);
                deliver(null, callback);
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity movie = null;
            try {
                movie = parseCached(cacheKey, inputStream);
            } catch (Exception e) {
                SVGALogger.error(TAG, "decodeFromInputStream " + cacheKey, e);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            deliver(movie, callback);
        });
    }

    private void deliver(SVGAVideoEntity movie, ParseCompletion callback) {
        if (callback == null) return;
        mainHandler.post(() -> {
            if (movie != null) callback.onComplete(movie);
            else callback.onError();
        });
    }

    private static SVGAVideoEntity parseCached(String cacheKey, InputStream in) throws IOException {
        SVGAVideoEntity movie = SVGACache.get(cacheKey);
        if (movie != null) return movie;
        movie = parse(readAll(in));
        SVGACache.put(cacheKey, movie);
        SVGALogger.info(TAG, "parsed " + cacheKey + ": " + movie.getFrames() + " frames at " + movie.getFPS() + " fps");
        return movie;
    }

    static SVGAVideoEntity parse(byte[] data) throws IOException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().endsWith("movie.binary")) return parseMovieEntity(readAll(zip));
                    if (entry.getName().endsWith("movie.spec")) return parseSpec(new String(readAll(zip), StandardCharsets.UTF_8));
                }
            }
            throw new IOException("no movie.spec or movie.binary in the archive");
        }
        return parseMovieEntity(inflate(data));
    }

    private static SVGAVideoEntity parseSpec(String spec) throws IOException {
        try {
            JSONObject movie = new JSONObject(spec).getJSONObject("movie");
            JSONObject viewBox = movie.getJSONObject("viewBox");
            return checked(viewBox.getDouble("width"), viewBox.getDouble("height"), movie.getInt("fps"), movie.getInt("frames"));
        } catch (Exception e) {
            throw new IOException("bad movie.spec", e);
        }
    }

    /** MovieEntity: field 2 is MovieParams (1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps int32, 4 frames int32). */
    private static SVGAVideoEntity parseMovieEntity(byte[] data) throws IOException {
        ProtoReader movie = new ProtoReader(data);
        while (movie.next()) {
            if (movie.field == 2 && movie.wire == 2) {
                ProtoReader params = new ProtoReader(movie.bytes());
                float width = 0, height = 0;
                int fps = 0, frames = 0;
                while (params.next()) {
                    if (params.field == 1 && params.wire == 5) width = Float.intBitsToFloat(params.fixed32());
                    else if (params.field == 2 && params.wire == 5) height = Float.intBitsToFloat(params.fixed32());
                    else if (params.field == 3 && params.wire == 0) fps = (int) params.varint();
                    else if (params.field == 4 && params.wire == 0) frames = (int) params.varint();
                    else params.skip();
                }
                return checked(width, height, fps, frames);
            }
            movie.skip();
        }
        throw new IOException("no movie params");
    }

    private static SVGAVideoEntity checked(double width, double height, int fps, int frames) throws IOException {
        if (fps <= 0 || frames <= 0 || width < 0 || height < 0) throw new IOException("bad movie params");
        return new SVGAVideoEntity(width, height, fps, frames);
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw new IOException("truncated SVGA data");
                out.write(buf, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException("not SVGA data", e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Reads protobuf fields one by one. */
    private static final class ProtoReader {
        private final byte[] data;
        private int pos;
        int field;
        int wire;

        ProtoReader(byte[] data) {
            this.data = data;
        }

        boolean next() throws IOException {
            if (pos >= data.length) return false;
            long tag = varint();
            field = (int) (tag >>> 3);
            wire = (int) (tag & 7);
            return true;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) throw new IOException("truncated varint");
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new IOException("bad varint");
        }

        int fixed32() throws IOException {
            need(4);
            int v = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return v;
        }

        byte[] bytes() throws IOException {
            int len = (int) varint();
            need(len);
            byte[] out = new byte[len];
            System.arraycopy(data, pos, out, 0, len);
            pos += len;
            return out;
        }

        void skip() throws IOException {
            switch (wire) {
                case 0: varint(); break;
                case 1: need(8); pos += 8; break;
                case 2: bytes(); break;
                case 5: need(4); pos += 4; break;
                default: throw new IOException("bad wire type " + wire);
            }
        }

        private void need(int n) throws IOException {
            if (n < 0 || pos + n > data.length) throw new IOException("truncated field");
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
