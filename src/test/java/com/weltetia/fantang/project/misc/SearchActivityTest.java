/*
 * Tests SearchActivity's search history, kept in the AppInitHelper cache under KEY as a
 * SearchBean. store seeds the history, stored reads it back, or null when nothing is cached,
 * launch builds the activity from a plain intent, and type enters a term and taps search. The
 * tests check that the typed term moves to the front, that at most ten terms are kept, that the
 * term is returned through EXTRA_KEY, that a history row can be picked, that the clear icon
 * empties the history, and that an empty term only shows a hint.
 */
package com.weltetia.fantang.project.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.beans.SearchBean;
import com.weltetia.fantang.project.date.cache.AppInitHelper;
import com.weltetia.fantang.project.module.shop.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SearchActivity has no caller in the app: it is started with a plain intent. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Must match the cache key the activity reads and writes, or seeding and reading back would
     * miss its history.
     */
    private static final String KEY = "search_editext101";

    private static AppInitHelper cache() {
        return AppInitHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void store(String... terms) {
        SearchBean bean = new SearchBean();
        // Arrays.asList is fixed-size, so the terms are copied into an ArrayList.
        bean.setData(new ArrayList<>(Arrays.asList(terms)));
        cache().putObject(KEY, SearchBean.class, bean);
    }

    private static List<String> stored() {
        SearchBean bean = (SearchBean) cache().getObject(KEY, SearchBean.class);
        // Null means no SearchBean is cached under KEY, as after clearing or when nothing was ever
        // stored.
        return bean == null ? null : bean.getData();
    }

    private static SearchActivity launch() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    private static SearchActivity type(String term) {
        SearchActivity activity = launch();
        ((EditText) activity.findViewById(R.id.search_editext)).setText(term);
        activity.findViewById(R.id.search_go).performClick();
        // Butter Knife takes clicks again only once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void typedTermGoesFirstInAtMostTenAndIsReturned() {
        store("t0", "t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8", "t9");
        // t5 is already in the history, so it moves to the front without a copy: the list stays at
        // ten.
        type("t5");
        assertEquals(Arrays.asList("t5", "t0", "t1", "t2", "t3", "t4", "t6", "t7", "t8", "t9"), stored());

        // new goes to the front, and the eleventh term, t9, is dropped to keep ten.
        SearchActivity activity = type("new");
        assertEquals(Arrays.asList("new", "t5", "t0", "t1", "t2", "t3", "t4", "t6", "t7", "t8"), stored());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("new", shadowOf(activity).getResultIntent().getStringExtra(SearchActivity.EXTRA_KEY));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyRowIsSearchedAndClearIconEmptiesHistory() {
        store("a", "b");
        SearchActivity activity = launch();
        ListView list = activity.findViewById(R.id.search_list);
        // row 0 is the header
        list.performItemClick(null, 2, 2);
        assertEquals("b", shadowOf(activity).getResultIntent().getStringExtra(SearchActivity.EXTRA_KEY));
        assertEquals(Arrays.asList("b", "a"), stored());

        activity = launch();
        list = activity.findViewById(R.id.search_list);
        // The clear icon removes the cached bean, so stored() is null and only the header row
        // stays in the list.
        activity.findViewById(R.id.item_search_image).performClick();
        assertNull(stored());
        assertEquals(1, list.getCount());
    }

    @Test
    public void emptyTermShowsHint() {
        // An empty term shows the hint toast, keeps the screen open and stores nothing.
        SearchActivity activity = type("");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(stored());
    }
}
