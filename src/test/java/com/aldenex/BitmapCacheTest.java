package com.aldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private String base;

    @Before
    public void serveAnImage() throws Exception {
        final byte[] png;
        try (InputStream in = BitmapCacheTest.class.getResourceAsStream("close_widget.png")) {
            png = in.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/img/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aLoadedBitmapIsCachedAndTheNextRequestIsAHit() throws Exception {
        BitmapCache cache = new BitmapCache();
        String url = base + "/img/a.png";
        List<Bitmap> loaded = new ArrayList<>();
        cache.getBitmapAsync(url, loaded::add);
        MainLooper.idleUntil(() -> !loaded.isEmpty());
        assertEquals(48, loaded.get(0).getWidth());
        assertTrue(cache.isCached(url));

        cache.getBitmapAsync(url, loaded::add);
        assertEquals(2, loaded.size());
        assertSame(loaded.get(0), loaded.get(1));
        assertEquals(1, hits.get());
        assertEquals(48, new BitmapLoader().loadBitmap(url).getHeight());
    }

    @Test
    public void aBadUrlGivesNullAndIsNotCached() throws Exception {
        BitmapCache cache = new BitmapCache();
        List<Bitmap> loaded = new ArrayList<>();
        cache.getBitmapAsync(base + "/missing.png", loaded::add);
        MainLooper.idleUntil(() -> !loaded.isEmpty());
        assertNull(loaded.get(0));
        assertFalse(cache.isCached(base + "/missing.png"));
        assertNull(new BitmapLoader().loadBitmap("not a url"));
        assertNull(BitmapLoadTask.loadBitmap(base + "/missing.png"));
        assertFalse(UrlStreamHelper.closeStream(null));
    }

    @Test
    public void preloadLoadsTheUrlsOneByOnePastAFailure() throws Exception {
        BitmapCache cache = new BitmapCache();
        List<String> urls = new ArrayList<>(List.of(base + "/img/1.png", base + "/missing.png", base + "/img/2.png"));
        cache.preload(urls);
        MainLooper.idleUntil(urls::isEmpty);
        assertTrue(cache.isCached(base + "/img/1.png"));
        assertTrue(cache.isCached(base + "/img/2.png"));
        assertEquals(2, hits.get());
    }
}
