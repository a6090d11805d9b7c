package com.aldenex;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class NinePatchChunk {
    final Rect padding = new Rect();

    /**
     * Reads the padding of a serialized chunk in device byte order: left, right, top and bottom
     * are the 32-bit words at bytes 12 to 27.
     */
    static NinePatchChunk parseChunk(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        NinePatchChunk chunk = new NinePatchChunk();
        chunk.padding.set(buffer.getInt(12), buffer.getInt(20), buffer.getInt(16), buffer.getInt(24));
        return chunk;
    }
}
