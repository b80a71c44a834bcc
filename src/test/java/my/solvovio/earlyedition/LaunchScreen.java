/*
 * Starts the app through AppRun.launch with native graphics on a 360 by 640 dp extra-high-density
 * screen, draws the launched window into a bitmap and saves it as a PNG. It then walks the view
 * tree and writes each visible text, or the hint when the text is empty, to a matching .txt file
 * and to standard output. The output path comes from the screenshot.file system property and
 * defaults to a file under target/screenshots.
 */
package my.solvovio.earlyedition;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Not a unit test (Surefire's patterns skip it): the app's start. Opens the launcher activity in
 * Robolectric as a user would, then writes a PNG of the screen and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {

    @Test
    public void start() throws Exception {
        String out = System.getProperty("screenshot.file", "target/screenshots/start.png");
        Activity activity = AppRun.launch();
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view as already laid out; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out).getAbsoluteFile();
        // mkdirs creates any missing folders, and its result is ignored, so an existing folder is
        // fine.
        png.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // For example, target/screenshots/start.png gives target/screenshots/start.txt.
        File txt = new File(png.getPath().replaceAll("\\.png$", ".txt"));
        Files.write(txt.toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("[start] " + activity.getClass().getSimpleName() + " shown; screenshot " + png);
        System.out.print(texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden or gone view ends the walk for its whole subtree, so texts inside invisible
        // containers are skipped; children are visited depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so empty input fields still list their prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
