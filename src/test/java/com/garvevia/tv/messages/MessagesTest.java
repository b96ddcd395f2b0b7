/*
 * Drives the message flow from the Mine screen against the shared stub server, after swapping its
 * catalogue for one holding 25 system messages. Class setup restarts the server and repoints the
 * server property before any test runs. The test logs in and builds each next activity from the
 * intent the previous one started. It then waits for the list to grow from one page to two.
 */
package com.garvevia.tv.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.activity.MyMessageListActivity;
import com.garvevia.tv.activity.SystemMessageListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Catalog;
import stubserver.StubServer;

/**
 * Messages: Mine's message row opens the two-row menu, whose rows open the system messages, paged 20 at a time
 * until isLast.
 */
public class MessagesTest extends AppTestBase {

    /** A catalogue with 25 system messages: a full page of 20, then a last page of 5. */
    @BeforeClass
    public static void twentyFiveMessages() throws Exception {
        // The default catalogue is read as JSON, and its messages array is padded with deep copies
        // of the first entry, so each added element is an independent object.
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(Catalog.DEFAULT_FILE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray messages = root.getAsJsonArray("messages");
        while (messages.size() < 25) messages.add(messages.get(0).deepCopy());
        // The base class's server is replaced so the padded catalogue is served. The new one takes
        // a fresh port, so the property must be reset to its base URL.
        server.stop();
        server = new StubServer(0, new Catalog(root.toString())).start();
        System.setProperty("garvevia.server", server.getBaseUrl());
    }

    @Test
    public void pagesTheSystemMessagesUntilTheLastPage() {
        login(SEED_PHONE, SEED_PASSWORD);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.layout_service).performClick();
        MyMessageListActivity menu = Robolectric.buildActivity(MyMessageListActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView rows = menu.findViewById(R.id.view_message_list);
        // Idling lets the menu fill its adapter before the row count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        SystemMessageListActivity list = Robolectric.buildActivity(SystemMessageListActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        RecyclerView messages = list.findViewById(R.id.rv_refresh_list);
        waitFor("the first page", () -> messages.getAdapter().getItemCount() == 20);
        ShadowLooper.idleMainLooper();
        // The large scroll reaches the bottom of the list, which asks for the next page. The idle
        // before it lets the first 20 rows lay out, so there is something to scroll.
        messages.scrollBy(0, 100_000);
        // 25 is the full page of 20 plus the last page of 5, so this holds only once the second
        // page is appended.
        waitFor("the last page", () -> messages.getAdapter().getItemCount() == 25);
    }
}
