/*
 * Launches FragmentsActivity under Robolectric with native graphics, waits until the home list has
 * at least one row, prints every non-empty text the screen shows and draws the window's decor view
 * into target/start.png.
 */
package com.example.administrator.tuantuanzhuang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The README's start command (mvn test -Dtest=StartApp): launches FragmentsActivity against the
 * shop server stand-in, prints the texts of the first screen and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        final FragmentsActivity home = start(FragmentsActivity.class, null);
        // The list view is checked for null before it is cast, because the condition is polled
        // while the home page may not have inflated it yet.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.rl_home_listview) != null
                        && ((android.widget.ListView) home.findViewById(R.id.rl_home_listview)).getCount() > 0;
            }
        });
        // Empty strings are skipped so only readable labels reach the console.
        for (String text : texts(home)) if (!text.isEmpty()) System.out.println(text);
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; native graphics mode is what makes draw
        // fill it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
