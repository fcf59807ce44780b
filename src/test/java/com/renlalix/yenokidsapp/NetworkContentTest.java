/*
 * Robolectric tests for screens that fetch their content from the server started by startServer.
 * Each test waits with idleUntil until rows or pages arrive, then reads them back through the rows
 * and shownTitle helpers. The story test walks one RecyclerView through three levels: languages,
 * then categories, then stories. It then goes back one level. The fruit test opens FruitActivity
 * twice through pager, once for category "1" and once for "8". For each, it checks that the title
 * of the page in view is also the text last spoken.
 */
package com.renlalix.yenokidsapp;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.renlalix.yenokidsapp.activity.FruitActivity;
import com.renlalix.yenokidsapp.activity.SelectStoryLanguage;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.renlalix.yenokidsapp.ColorBookTest.tapRow;
import static com.renlalix.yenokidsapp.ColorBookTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetworkContentTest extends AppTestBase {

    @Test
    public void storiesShowLanguagesCategoriesAndStories() throws Exception {
        startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStoryLanguage.class).putExtra("Name", "Stories");
        SelectStoryLanguage activity = Robolectric.buildActivity(SelectStoryLanguage.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Rows arrive after the request answers, not during setup, so the test waits for both
        // language rows to be bound.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("[English, हिन्दी]", rows(list, R.id.tv_android).toString());

        tapRow(list, 0);
        // The same list is reused for the categories, and it also holds two rows. Waiting on the
        // count alone could pass while the language rows are still showing, so the wait also needs
        // "English" to be gone.
        idleUntil(() -> list.getChildCount() == 2 && !rows(list, R.id.tv_android).contains("English"));
        assertEquals("[Animal Stories, Good Habits]", rows(list, R.id.tv_android).toString());

        tapRow(list, 0);
        // Story rows carry their text in tableItems instead of tv_android, so the wait checks for
        // that view as proof that the third level is bound.
        idleUntil(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.tableItems) != null);
        List<String> stories = rows(list, R.id.tableItems);
        // Only the prefix is checked, since the story body follows the title and colon. The actual
        // text is passed as the failure message.
        assertTrue(stories.get(0), stories.get(0).startsWith("The Thirsty Crow: "));
        assertTrue(stories.get(1), stories.get(1).startsWith("The Lion and the Mouse: "));

        // Going back must show the categories again in the same list after a plain idle.
        activity.onBackPressed();
        idle();
        assertEquals("[Animal Stories, Good Habits]", rows(list, R.id.tv_android).toString());
    }

    @Test
    public void fruitsShowAndSpeakTheirItemsAndBirdsTheirOwn() throws Exception {
        startServer();
        // Registers Picasso's provider under the app's authority so Picasso can get a context for
        // the page images under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.renlalix.yenokidsapp.com.squareup.picasso");
        final ViewPager fruits = pager("Fruits", "1");
        idleUntil(() -> fruits.getAdapter().getCount() == 3);
        assertEquals("Apple", shownTitle(fruits));
        assertEquals("Apple", spoken());
        // smoothScroll false jumps straight to the page, so the scroll position equals that page's
        // left edge and shownTitle can match it.
        fruits.setCurrentItem(1, false);
        idle();
        assertEquals("Banana", shownTitle(fruits));
        assertEquals("Banana", spoken());
        fruits.setCurrentItem(2, false);
        idle();
        assertEquals("Orange", shownTitle(fruits));
        assertEquals("Orange", spoken());

        // The same activity with category "8" must show and speak its own first item instead of
        // the fruits.
        final ViewPager birds = pager("Birds", "8");
        idleUntil(() -> birds.getAdapter().getCount() == 3);
        assertEquals("Parrot", spoken());
        assertEquals("Parrot", shownTitle(birds));
    }

    /** FruitActivity with the extras DashBoard sends for a tile */
    private static ViewPager pager(String name, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FruitActivity.class)
                .putExtra("Name", name).putExtra("category", category).putExtra("mastercategory", "1");
        return Robolectric.buildActivity(FruitActivity.class, intent).setup().get().findViewById(R.id.viewpager);
    }

    /** Title of the page in view: the one laid out at the pager's scroll position */
    private static String shownTitle(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager places each page at its own offset. For example, with 1080 px pages, page
            // 1 sits at left 1080, and after setCurrentItem(1) scrollX is 1080. This returns null
            // if no child lines up, as during a scroll.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return text(pager.getChildAt(i), R.id.title_id);
        }
        return null;
    }

    /**
     * Reads only the children that are laid out, in order, not every adapter item, with the text
     * of view id from each row.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }
}
