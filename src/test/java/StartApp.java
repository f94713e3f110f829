/*
 * Drives the app's launch sequence under Robolectric for 100 rounds and keeps a list of live
 * activities. Each round sets up the activity named by the pending intent, runs the main looper,
 * takes the next started intent and drops finishing activities. The last live entry is then drawn
 * into a bitmap and written out as a PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): opens the app's MAIN activity from the manifest as the Android
 * host would, opens each activity it starts in turn, lets the main looper settle, then prints the
 * activity in front and saves its window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> stack = new ArrayList<>();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // All 100 rounds run even when nothing new starts. A null intent, or one with no
        // component, only skips the build step.
        for (int step = 0; step < 100; step++) {
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(type, intent).setup().get());
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            intent = shadowOf(app).getNextStartedActivity();
            stack.removeIf(Activity::isFinishing);
        }
        // If every activity finished, or none started, the list is empty and get throws
        // IndexOutOfBoundsException.
        Activity front = stack.get(stack.size() - 1);
        System.out.println("Activity in front: " + front.getClass().getName());
        View window = front.getWindow().getDecorView();
        // Sized from the decor view's laid-out size. A zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved to target/start.png");
    }
}
