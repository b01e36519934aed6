/*
 * Runs the app's launch inside Robolectric on a fixed 360×640 dp xhdpi screen with native drawing.
 * It prints the privacy dialog's texts and accepts it. It then lets the main looper run for five
 * seconds, prints the main screen's visible texts with the current city, and draws the window into
 * a PNG.
 */
package com.sg.cynovan;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B -ntp test -Dtest=Launch): starts App and MainActivity from the
 * manifest, prints the first screen and writes target/launch-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is present only when no consent has been stored; Robolectric starts each test
        // with empty preferences.
        DialogFragment policy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ppconfirmdlg");
        System.out.println("== 隐私政策 dialog ==");
        print(policy.getDialog().getWindow().getDecorView());
        policy.getDialog().findViewById(R.id.btn_agree).performClick();
        long deadline = System.currentTimeMillis() + 5000;
        // Idles the looper repeatedly over 5 s of wall time in 20 ms steps, so that work posted
        // back from other threads after the click also runs before the capture.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== main screen (city " + ((App) activity.getApplication()).getCity() + ") ==");
        print(decor);
        // Uses the decor's laid-out size, so this depends on the layout pass having run above.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/launch-main.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView prints its hint in brackets, so an empty search box shows as its
            // hint.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
