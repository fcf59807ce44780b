/*
 * Tests the multiplication tables and the days and months screens, all of which reveal and speak
 * rows one at a time on timers. The tables test opens OneTwoTenTables, taps the table of 7 and
 * builds OneToTenTableDetail from the sent intent. It then follows the learning page through stop,
 * restart and pause. On the practice page it checks tints and locking, and checks a view rebuild.
 * revealsOneByOne runs the same timing check on DayOfWeek and MothOfYear. Fixed idleFor steps
 * advance the clock between rows, and lastRow reads each row.
 */
package com.renlalix.yenokidsapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.activity.DayOfWeek;
import com.renlalix.yenokidsapp.activity.MothOfYear;
import com.renlalix.yenokidsapp.activity.OneToTenTableDetail;
import com.renlalix.yenokidsapp.activity.OneTwoTenTables;
import com.renlalix.yenokidsapp.fragment.FragmentTableLearning;
import com.renlalix.yenokidsapp.fragment.FragmentTablePracties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.renlalix.yenokidsapp.ColorBookTest.tapRow;
import static com.renlalix.yenokidsapp.ColorBookTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TablesAndCalendarTest extends AppTestBase {

    @Test
    public void tablesListLearningAndPractice() {
        OneTwoTenTables tables = Robolectric.buildActivity(OneTwoTenTables.class, new Intent(RuntimeEnvironment.getApplication(),
                OneTwoTenTables.class).putExtra("Name", "Tables")).setup().get();
        RecyclerView grid = tables.findViewById(R.id.recyclerview_id);
        // Ten tables. Each grid row shows the first line of its table, such as "7x1=7" at position
        // 6.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("1x1=1", text(grid.getLayoutManager().findViewByPosition(0), R.id.title_id));
        assertEquals("7x1=7", text(grid.getLayoutManager().findViewByPosition(6), R.id.title_id));
        // Row 6 is the table of 7, and its click must start the detail screen built below from
        // that intent.
        tapRow(grid, 6);
        Intent intent = shadowOf(tables).getNextStartedActivity();
        ActivityController<OneToTenTableDetail> screen = Robolectric.buildActivity(OneToTenTableDetail.class, intent).setup();
        OneToTenTableDetail detail = screen.get();
        assertEquals("Table of 7", text(detail.findViewById(R.id.toolbar), R.id.titles));

        // Learning page: one row at once, then one row after 2 s and every 3 s, each spoken; left
        // and opened again after the fourth row, or only paused after the sixth, it goes on 2 s later
        String[] rows = detail.getResources().getStringArray(R.array.tableseven);
        RecyclerView learning = fragment(detail, FragmentTableLearning.class).getView().findViewById(R.id.recyclerview_id);
        for (int i = 0; i < rows.length; i++) {
            // Two seconds before row 1, and before rows 4 and 6, which follow the leave-and-return
            // and the pause. Three seconds otherwise. So rows 0 to 3 appear at 0, 2, 5 and 8 s of
            // running time.
            if (i > 0) idleFor(i == 1 || i == 4 || i == 6 ? 2000 : 3000);
            assertEquals(rows[i], spoken());
            assertEquals(i + 1, learning.getAdapter().getItemCount());
            assertEquals(rows[i], lastRow(learning));
            assertFalse(startAgain(detail).isVisible());
            if (i == 3) {
                screen.pause().stop();
                // Six stopped seconds would cover two 3 s steps, but the list must stay at four
                // rows: a stopped screen adds none.
                idleFor(6000);
                assertEquals(4, learning.getAdapter().getItemCount());
                // Brings the same screen back through restart, start and resume, as when the user
                // returns to it.
                screen.restart().start().resume();
            }
            if (i == 5) screen.pause().resume();
        }
        // Three seconds after the last row, the Start Again item must appear.
        idleFor(3000);
        assertTrue(startAgain(detail).isVisible());
        // Runs the menu item's action as a tap would. The list must empty at once, and row 0 must
        // come back 2 s later.
        toolbar(detail).getMenu().performIdentifierAction(R.id.startagain, 0);
        assertEquals(0, learning.getAdapter().getItemCount());
        idleFor(2000);
        assertEquals(rows[0], spoken());
        assertEquals(1, learning.getAdapter().getItemCount());

        // Practice page: a right answer turns green and locks, a wrong one turns red
        ((ViewPager) detail.findViewById(R.id.mViewPager)).setCurrentItem(1, false);
        idle();
        RecyclerView practice = fragment(detail, FragmentTablePracties.class).getView().findViewById(R.id.recyclerview_id);
        assertEquals(10, practice.getAdapter().getItemCount());
        View first = practice.getLayoutManager().findViewByPosition(0);
        View second = practice.getLayoutManager().findViewByPosition(1);
        assertEquals("7", text(first, R.id.first));
        assertEquals("1", text(first, R.id.second));
        EditText right = first.findViewById(R.id.editAns);
        EditText wrong = second.findViewById(R.id.editAns);
        // 7 answers 7 x 1 and must lock the field. 15 is wrong for 7 x 2 and must leave it
        // editable.
        right.setText("7");
        wrong.setText("15");
        assertFalse(right.isEnabled());
        // Filters compare by color and mode, so a fresh MULTIPLY filter of the color resource is
        // the expected value.
        assertEquals(tint(detail, R.color.gree), right.getBackground().getColorFilter());
        assertTrue(wrong.isEnabled());
        assertEquals(tint(detail, R.color.red), wrong.getBackground().getColorFilter());
        assertTrue(ApplicationClass.getMusicClapping().isPlaying());

        // Its view made again (as when the page comes back from the back stack), it keeps ten rows
        FragmentTablePracties page = fragment(detail, FragmentTablePracties.class);
        // Detach and attach with commitNow rebuild the fragment's view at once. The new list must
        // still hold ten rows, not be empty or doubled.
        detail.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        detail.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(10, ((RecyclerView) page.getView().findViewById(R.id.recyclerview_id)).getAdapter().getItemCount());
    }

    @Test
    public void daysAndMonthsRevealedOneByOneThenStartAgain() {
        revealsOneByOne(DayOfWeek.class, "Days of the Week", R.array.dayOfWeek);
        revealsOneByOne(MothOfYear.class, "Months of the Year", R.array.months_array);
    }

    /** Each name comes in as a new row; paused and resumed after the fourth (a dialog over it), it goes on 2 s later. */
    private void revealsOneByOne(Class<? extends Activity> screen, String name, int arrayId) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Name", name)).setup();
        Activity activity = controller.get();
        assertEquals(name, text(activity.findViewById(R.id.toolbar), R.id.titles));
        RecyclerView list = activity.findViewById(R.id.recyclerview_id);
        List<Integer> inserted = insertions(list);
        String[] names = activity.getResources().getStringArray(arrayId);
        for (int i = 0; i < names.length; i++) {
            // Two seconds before row 1 and before row 4, which follows the pause at row 3. Three
            // seconds between the others.
            if (i > 0) idleFor(i == 1 || i == 4 ? 2000 : 3000);
            assertEquals(names[i], spoken());
            assertEquals(i + 1, list.getAdapter().getItemCount());
            assertEquals(names[i], lastRow(list));
            assertFalse(startAgain(activity).isVisible());
            // Each new name must have been inserted at position i, the end of the list, instead of
            // the whole list being redrawn.
            if (i > 0) assertEquals(i, (int) inserted.get(i - 1));
            if (i == 3) controller.pause().resume();
        }
        idleFor(3000);
        assertTrue(startAgain(activity).isVisible());
        toolbar(activity).getMenu().performIdentifierAction(R.id.startagain, 0);
        assertEquals(0, list.getAdapter().getItemCount());
        idleFor(2000);
        assertEquals(names[0], spoken());
        assertEquals(names[0], lastRow(list));
    }

    /** Text of the list's last row, scrolled into view as the user would */
    private static String lastRow(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        // The last row may be off screen. Scrolling and idling lay it out, so findViewByPosition
        // does not return null.
        list.scrollToPosition(last);
        idle();
        return text(list.getLayoutManager().findViewByPosition(last), R.id.tableItems);
    }

    private static Toolbar toolbar(Activity activity) {
        return activity.findViewById(R.id.toolbar);
    }

    private static android.view.MenuItem startAgain(Activity activity) {
        return toolbar(activity).getMenu().findItem(R.id.startagain);
    }

    /**
     * A fresh filter to compare with equals against a view's background filter.
     */
    private static PorterDuffColorFilter tint(Activity activity, int colorId) {
        return new PorterDuffColorFilter(activity.getResources().getColor(colorId), PorterDuff.Mode.MULTIPLY);
    }

    private static <T extends Fragment> T fragment(OneToTenTableDetail detail, Class<T> type) {
        // Returns the first fragment of the given type. If none is attached, it fails with the
        // type's name.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
