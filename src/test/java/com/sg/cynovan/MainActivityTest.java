package com.sg.cynovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sg.cynovan.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchShowsPolicyDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ppconfirmdlg");
        assertNotNull(dialog);
        TextView content = dialog.getDialog().findViewById(R.id.up_content);
        System.out.println(content.getText());
        assertTrue(content.getText().toString().contains("《隐私政策》"));
        dialog.getDialog().findViewById(R.id.btn_agree).performClick();
        assertEquals("1", SharedPreferencesHelper.getInstance(activity).get("ppconfirm", "0"));
        assertEquals("北京市", ((App) RuntimeEnvironment.getApplication()).getCity());
    }
}
