/*
 * End-to-end tests of the colour book, plus a pixel-level test of the flood fill. The first test
 * loads categories from the running content server and opens the first category's pages. It then
 * picks a colour in the menu dialog, writing it to the shared Library selection, and taps the
 * page, which fills with that colour. The fill test paints a tiny bitmap with an outline and
 * checks exactly which pixels the tap recolours. Touches are dispatched as raw DOWN and UP events,
 * and the page bitmap is read back by reflection.
 */
package com.renlalix.yenokidsapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.ColorBookActivity;
import com.renlalix.yenokidsapp.activity.ColorBookDetails;
import com.renlalix.yenokidsapp.colorbook.ColoringView;
import com.renlalix.yenokidsapp.colorbook.Library;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ColorBookTest extends AppTestBase {

    @Test
    public void categoriesPageFillAndColourDialog() throws Exception {
        // The categories and page images come from the content server.
        startServer();
        // Picasso gets its context from this provider, so it must be registered under the
        // authority the app declares before any image load.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.renlalix.yenokidsapp.com.squareup.picasso");
        // The extras DashBoard sends for the colour book tile
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorBookActivity.class)
                .putExtra("Name", "Color Books").putExtra("category", "2").putExtra("mastercategory", "4");
        ColorBookActivity books = Robolectric.buildActivity(ColorBookActivity.class, intent).setup().get();
        final RecyclerView categories = books.findViewById(R.id.mRecyclerView);
        // Categories arrive from a network thread, so the looper is driven until both rows exist.
        idleUntil(() -> categories.getChildCount() == 2);
        assertEquals("Round Shapes", text(categories.getChildAt(0), R.id.title_id));
        assertEquals("Pointed Shapes", text(categories.getChildAt(1), R.id.title_id));

        tapRow(categories, 0);
        Intent next = shadowOf(books).getNextStartedActivity();
        // Robolectric only records the started intent, so the details screen is built from it by
        // hand.
        ColorBookDetails details = Robolectric.buildActivity(ColorBookDetails.class, next).setup().get();
        assertEquals("Round Shapes", text(details.findViewById(R.id.toolbar), R.id.titles));
        final ColoringView page = details.findViewById(R.id.coloringView);
        // The page is expected to become enabled once its image has loaded.
        idleUntil(() -> page.isEnabled());
        RecyclerView pages = details.findViewById(R.id.mRecyclerView);
        assertEquals(2, pages.getAdapter().getItemCount());
        // Pink is the selected colour before any choice.
        assertEquals(details.getResources().getColor(R.color.pink), Library.getInstance().getSelectedColor());

        // The colour menu's dialog: tap the fourth swatch, then OK
        ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.itemColor, 0);
        // The menu action posts the dialog; idling shows it.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView swatches = dialog.findViewById(R.id.mRecyclerView);
        assertEquals(12, swatches.getAdapter().getItemCount());
        tapRow(swatches, 3);
        idle();
        // The check mark moves to the tapped swatch
        assertNotNull(((ImageView) swatches.getLayoutManager().findViewByPosition(3)).getDrawable());
        assertNull(((ImageView) swatches.getLayoutManager().findViewByPosition(0)).getDrawable());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        // The fourth swatch's colour, which the OK must store in Library.
        int green = Color.parseColor("#4CAF50");
        assertEquals(green, Library.getInstance().getSelectedColor());

        // A tap in the middle of the circle page fills it with that colour
        Bitmap bitmap = bitmapOf(page);
        // The view's centre is touched and the bitmap's centre is read, which relies on the view
        // mapping its whole area onto the bitmap.
        int cx = bitmap.getWidth() / 2, cy = bitmap.getHeight() / 2;
        assertEquals(Color.WHITE, bitmap.getPixel(cx, cy));
        touch(page, page.getWidth() / 2f, page.getHeight() / 2f);
        assertEquals(green, bitmapOf(page).getPixel(cx, cy));
    }

    /** The fill covers the touched area up to its outline, through slight shades, and no further. */
    @Test
    public void floodFillStopsAtOutline() throws Exception {
        // 12 x 12 white page, black square outline on rows/columns 2 and 9 whose top left corner is
        // open (only a diagonal step joins it to the inside), one off-white pixel inside
        Bitmap square = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        // Only pixels in the ring x or y equal to 2 or 9, within 2 to 9, are black.
        for (int x = 0; x < 12; x++) {
            for (int y = 0; y < 12; y++) {
                boolean outline = (x == 2 || x == 9 || y == 2 || y == 9) && x >= 2 && x <= 9 && y >= 2 && y <= 9;
                square.setPixel(x, y, outline ? Color.BLACK : Color.WHITE);
            }
        }
        // (2,2) touches the outside at (1,2) and the inside only diagonally at (3,3), so a fill
        // that also steps diagonally would leak out.
        square.setPixel(2, 2, Color.WHITE);
        // An inside pixel slightly off white must still be filled, so the fill accepts near
        // colours.
        square.setPixel(7, 7, 0xFFF0F0F0);
        ColoringView view = new ColoringView(RuntimeEnvironment.getApplication(), null);
        // A 120 px view over a 12 px bitmap: the touch at 45,45 lands on pixel 4,4, inside the
        // square.
        view.layout(0, 0, 120, 120);
        view.setBitmap(square);
        Library.getInstance().setSelectedColor(Color.RED);
        touch(view, 45, 45);

        Bitmap filled = bitmapOf(view);
        for (int x = 0; x < 12; x++) {
            for (int y = 0; y < 12; y++) {
                // Only the 6 x 6 inside, x and y from 3 to 8, turns red; the outline, the open
                // corner and the outside keep their original pixels.
                int expected = x > 2 && x < 9 && y > 2 && y < 9 ? Color.RED : square.getPixel(x, y);
                assertEquals("pixel " + x + "," + y, expected, filled.getPixel(x, y));
            }
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A finger tap on the middle of row {@code position}, as RecyclerTouchListener sees it, then
     * half a second, so that a next tap is not taken for a double tap.
     */
    static void tapRow(RecyclerView list, int position) {
        tap(list, position);
        // Half a second keeps the next tap from counting as a double tap.
        idleFor(500);
    }

    static void touch(View view, float x, float y) {
        touchEvent(view, MotionEvent.ACTION_DOWN, x, y);
        touchEvent(view, MotionEvent.ACTION_UP, x, y);
    }

    private static void touchEvent(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is returned to the pool after dispatch; the view must not keep it.
        event.recycle();
    }

    private static Bitmap bitmapOf(ColoringView view) throws Exception {
        // The private bitmap is the object the fill writes to, so reading it after a touch shows
        // the result.
        Field field = ColoringView.class.getDeclaredField("bitmap");
        field.setAccessible(true);
        return (Bitmap) field.get(view);
    }
}
