package com.fenvinex.kiosklight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenvinex.kiosklight.activities.LoginActivity;
import com.fenvinex.kiosklight.activities.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher activity of a kiosk that is not connected opens the login screen, whose
 * picture is saved to the PNG file of the system property kiosk.screenshot.
 */
public class StartTest extends KioskTestBase {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        MainActivity main = start(MainActivity.class);
        assertTrue(main.isFinishing());
        Activity login = next(main);
        assertEquals(LoginActivity.class, login.getClass());

        View root = login.getWindow().getDecorView();
        layout(root, 1280, 800);
        Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("kiosk.screenshot", "target/kiosk-start.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
