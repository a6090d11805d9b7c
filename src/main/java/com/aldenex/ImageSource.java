package com.aldenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the built-in images. Each asset class names its image file, beside it in the package, in a
 * field called after the density.
 */
final class ImageSource {

    static final class DecodedImage {
        private final Bitmap bitmap;
        private final byte[] bytes;

        private DecodedImage(Bitmap bitmap, byte[] bytes) {
            this.bitmap = bitmap;
            this.bytes = bytes;
        }

        final Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * The serialized nine-patch chunk, in device byte order; null for a plain bitmap.
         */
        final byte[] getBytes() {
            return bytes;
        }
    }

    @SuppressWarnings("rawtypes")
    static DecodedImage decode(String density, Class assets) {
        byte[] png;
        try {
            String file = (String) assets.getDeclaredField(density).get(null);
            png = readAll(assets.getResourceAsStream(file));
        } catch (NoSuchFieldException | IllegalAccessException | IOException e) {
            throw new IllegalArgumentException("no " + density + " image in " + assets.getName(), e);
        }
        return new DecodedImage(BitmapFactory.decodeByteArray(png, 0, png.length), ninePatchChunk(png));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /**
     * The PNG's npTc chunk, its 32-bit words turned from the file's network order into the
     * device's; the four count bytes before them stay as they are.
     */
    private static byte[] ninePatchChunk(byte[] png) {
        ByteBuffer file = ByteBuffer.wrap(png);
        // Each PNG chunk: length, type, data, CRC; the first comes after the 8-byte signature.
        for (int pos = 8; pos + 8 <= png.length; pos += 12 + file.getInt(pos)) {
            int length = file.getInt(pos);
            if ("npTc".equals(new String(png, pos + 4, 4, StandardCharsets.US_ASCII))) {
                ByteBuffer chunk = ByteBuffer.allocate(length).order(ByteOrder.nativeOrder());
                chunk.put(png, pos + 8, 4);
                for (int offset = 4; offset + 4 <= length; offset += 4) {
                    chunk.putInt(file.getInt(pos + 8 + offset));
                }
                return chunk.array();
            }
        }
        return null;
    }
}
