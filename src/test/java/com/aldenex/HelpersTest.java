package com.aldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void flurryEventsUseTheKeyStoredAtInitAlsoInALaterProcess() throws Exception {
        Field initialized = FlurryTracker.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        FlurryTracker.initFlurry(app, "key-1");
        FlurryTracker.initFlurry(app, "key-2");
        ShadowLog.clear();
        FlurryTracker.logEvent(app, "opened");

        initialized.setBoolean(null, false);
        FlurryTracker.logEvent(app, "woke");
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FlurryAgent");
        assertEquals("[key-1] opened", events.get(0).msg);
        assertEquals("[key-1] woke", events.get(1).msg);
        assertTrue(initialized.getBoolean(null));
    }

    @Test
    public void notificationIsRebuiltWithItsFlagsEachStyleAndActions() {
        Notification base = new Notification();
        base.icon = android.R.drawable.stat_notify_chat;
        base.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        NotificationHelper helper = new NotificationHelper(app, base, "Title", "Text", "Info", null, 3, null, null,
                null, 100, 40, false, false, Notification.PRIORITY_HIGH, "Sub");
        helper.addAction(0, "Open", PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));

        helper.setInboxStyle("Inbox", false, "Summary", new ArrayList<CharSequence>(List.of("one", "two")));
        Notification inbox = helper.build();
        assertEquals(2, inbox.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        assertNull(inbox.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));

        helper.setBigTextStyle("Big title", true, "Summary", "Long text");
        Notification big = helper.build();
        assertEquals(Notification.BigTextStyle.class.getName(), big.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("Long text", big.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("Summary", big.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertEquals(1, big.actions.length);
        assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL,
                big.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));
        assertEquals(40, big.extras.getInt(Notification.EXTRA_PROGRESS));

        helper.setBigPictureStyle("Picture", false, "Summary", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertEquals(Notification.BigPictureStyle.class.getName(),
                helper.build().extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void rotatingStoreKeepsItsListAndCurrentAcrossInstancesAndRotatesRoundRobin() {
        RotatingValueStore store = new RotatingValueStore(app);
        assertFalse(store.hasCurrent());
        store.setItems(new String[] {"a", "b", "c"});
        List<String> order = new ArrayList<>(store.getItems());
        assertEquals(order.get(0), store.getCurrent());

        RotatingValueStore reloaded = new RotatingValueStore(app);
        assertEquals(order, reloaded.getItems());
        assertEquals(order.get(0), reloaded.getCurrent());
        reloaded.setItems(new String[] {"x"});
        assertEquals(order, reloaded.getItems());

        reloaded.rotateCurrent();
        assertEquals(order.get(1), reloaded.getCurrent());
        reloaded.rotateCurrent();
        reloaded.rotateCurrent();
        assertEquals(order.get(0), new RotatingValueStore(app).getCurrent());

        RotatingValueStore.markListPending(true);
        reloaded.setItems(new String[0]);
        assertFalse(reloaded.hasCurrent());
        assertTrue(new RotatingValueStore(app).getItems().isEmpty());
    }

    @Test
    public void anUnreadableStoredListGivesTheDefault() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("list", "[1,").commit();
        List<String> fallback = List.of("d");
        assertEquals(fallback, PrefsListHelper.PrefsListReader.readList(
                PreferenceManager.getDefaultSharedPreferences(app), "list", fallback));
        assertEquals(fallback, PrefsListHelper.PrefsListReader.readList(
                PreferenceManager.getDefaultSharedPreferences(app), "none", fallback));
    }

    @Test
    public void smallHelpersGiveTheirDocumentedResults() {
        int[] codes = {104, 105, 0x10041};
        assertEquals("hiA", CharCodesToString.fromCharCodes(codes));
        assertEquals("hiA", CharCodeJoiner.intsToString(codes));
        assertEquals("hiA", CodePointJoiner.intsToString(codes));
        assertEquals("", CodePointJoiner.intsToString(new int[0]));

        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Hasher.md5("abc"));

        List<String> added = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        ListUtils.diffLists(List.of("a", "b"), List.of("b", "c", "c"), added, removed);
        assertEquals(List.of("c", "c"), added);
        assertEquals(List.of("a"), removed);
        assertTrue(ListUtils.sameElements(List.of("a", "a", "b"), List.of("b", "a")));
        assertFalse(ListUtils.sameElements(List.of("a"), List.of("a", "b")));

        assertEquals(3, FlagBits.FLAG_BIT1);
        assertEquals(17, FlagBits.FLAG_BIT4);
        assertEquals(32, FlagBits.FLAG_BIT5);
        assertEquals(1 << 17, FlagBits.FLAG_BIT17);
        assertTrue(FlagUtils.hasFlag(0b0110, 0b0010));
        assertFalse(FlagUtils.hasFlag(0b0110, 0b0011));
        assertTrue(FlagUtils.hasFlag(0, 0));

        ShadowLog.clear();
        MicroLog.logError("tag", new IllegalStateException("first"));
        assertTrue(ShadowLog.getLogsForTag("tag").isEmpty());
        MicroLog.enable();
        MicroLog.logError("tag", new IllegalStateException("second"));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("tag").get(0).type);
        assertTrue(ShadowLog.getLogsForTag("tag").get(0).msg.contains("second"));
    }
}
