package com.game.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.callevex.ads.UrlConfig;
import com.callevex.manager.XiaomiSdk;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does, with the settings a test writes after the app's own start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<GameMain> controller;

    protected void setConfig(String key, String value) {
        // commit writes at once, so a start that follows reads the value.
        app.getSharedPreferences("config", 0).edit().putString(key, value).commit();
    }

    protected GameMain start() {
        // setup runs create, start and resume; MyApplication has already written the shipped
        // settings, so a test's setConfig overrides them.
        controller = Robolectric.buildActivity(GameMain.class).setup();
        return controller.get();
    }

    /** Runs the main looper until the images fetched off it have arrived. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds, before the assert fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Posted results run only when the main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A file URL of a PNG image that the test makes. */
    protected static String imageFile() throws Exception {
        File file = File.createTempFile("image", ".png");
        file.deleteOnExit();
        // A copy of the app's own logo, so the file decodes as a PNG.
        Files.copy(new File("src/main/res/drawable/gdt_logo.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file.toURI().toString();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // the singletons outlive a test's activity
        for (Class<?> c : new Class<?>[]{WelfareManager.class, XiaomiSdk.class, UrlConfig.class}) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                // Only static fields of the class's own type, the instance holders, are cleared.
                if (field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
