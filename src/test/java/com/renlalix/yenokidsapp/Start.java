/*
 * Starts DashBoard with the content server up and idles so the tiles are loaded and bound. It
 * prints the title of each tile laid out in the grid. It then draws the whole window's decor view
 * into an ARGB bitmap and saves it as PNG. The fixed phone qualifier and native graphics give the
 * view a real size and real drawing.
 */
package com.renlalix.yenokidsapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renlalix.yenokidsapp.activity.DashBoard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, under Robolectric: the stand-in content server, the manifest's
 * Application and the launcher activity. Prints the tiles' titles and writes a screenshot to
 * target/dashboard.png. Run by the README's start command, not by the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        startServer();
        DashBoard activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Tiles come from the server, so the looper must run before the grid has children to
        // print.
        idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_id);
        // Only tiles laid out on the phone-sized screen are children, so tiles below the fold are
        // not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.tv_android)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A zero size would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/dashboard.png");
    }
}
