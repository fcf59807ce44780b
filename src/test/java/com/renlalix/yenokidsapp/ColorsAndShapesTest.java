/*
 * Checks the colour and shape screens opened from the home grid. Each row is tapped in order; the
 * test checks its label and colour or picture against the app's resource arrays at the same index,
 * and that TextToSpeech spoke the label.
 */
package com.renlalix.yenokidsapp;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.ApplicationClass;
import com.renlalix.yenokidsapp.activity.ColorActivity;
import com.renlalix.yenokidsapp.activity.ShapesActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ColorsAndShapesTest extends AppTestBase {

    @Test
    public void colorsShowEachNameInItsColourAndSpeakIt() {
        // Tile 3 of the home grid is expected to open the colours screen.
        ColorActivity activity = DashBoardTest.openTile(3, ColorActivity.class);
        assertEquals("Colors", ((TextView) activity.findViewById(R.id.titles)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.recyclerview_id);
        String[] names = activity.getResources().getStringArray(R.array.colorArray);
        // names and codes are parallel arrays: name i must be drawn in colour i.
        String[] codes = activity.getResources().getStringArray(R.array.colorcode);
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // tap scrolls row i into view, so the checks also cover rows bound after a scroll.
            TextView title = tap(grid, i).findViewById(R.id.title_id);
            assertEquals(names[i], title.getText().toString());
            assertEquals(Color.parseColor(codes[i]), title.getCurrentTextColor());
            assertEquals(names[i], shadowOf(ApplicationClass.getTextToSpeech()).getLastSpokenText());
        }
    }

    @Test
    public void shapesShowEachShapeAndSpeakItsName() {
        ShapesActivity activity = DashBoardTest.openTile(6, ShapesActivity.class);
        assertEquals("Shapes", ((TextView) activity.findViewById(R.id.titles)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.recyclerview_id);
        String[] shapes = activity.getResources().getStringArray(R.array.shapes);
        // Pictures listed in the order of the shapes array.
        int[] pictures = {R.drawable.shape_circle, R.drawable.shape_square, R.drawable.shape_rectangle,
                R.drawable.shape_oval, R.drawable.shape_ring, R.drawable.shape_line};
        assertEquals(shapes.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < shapes.length; i++) {
            View item = tap(grid, i);
            assertEquals(shapes[i], ((TextView) item.findViewById(R.id.tv_android)).getText().toString());
            ImageView picture = item.findViewById(R.id.img_android);
            // The drawable must have been created from the expected resource id.
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            assertEquals(shapes[i], shadowOf(ApplicationClass.getTextToSpeech()).getLastSpokenText());
        }
    }
}
