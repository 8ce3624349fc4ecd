/*
 * Checks, under Robolectric, the behaviour a launcher and a keyboard app rely on in this skin
 * package. Each activity test starts whatever activity the package's launch intent names, then
 * clicks buttons and reads the intents recorded on the shadow. The shared package manager also
 * answers the component-state and resource lookups by name.
 */
package com.pelleno.skins.heat11;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
    private static final String PACKAGE = "com.pelleno.skins.heat11";
    /**
     * Reads the manifest of the test application, so launch and the checks after clicking remove
     * see the same component state.
     */
    private final PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();

    /** Starts what the launcher entry names. */
    private Activity launch() throws Exception
    {
        Intent launch = packages.getLaunchIntentForPackage(PACKAGE);
        // Resolves the class named in the manifest rather than naming Main directly, so the first
        // test proves the launcher entry points at Main.
        Class<?> activity = Class.forName(launch.getComponent().getClassName());
        // setup() runs the lifecycle through resume, which is what lets isShown return true for
        // the buttons.
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void launcherEntryStartsMainShowingSixButtons() throws Exception
    {
        Activity main = launch();
        assertTrue(main instanceof Main);
        for (int id : new int[] {R.id.more, R.id.market, R.id.facebook, R.id.twitter, R.id.web, R.id.remove}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void eachPageButtonViewsItsOwnAddress() throws Exception
    {
        Activity main = launch();
        int[] ids = {R.id.more, R.id.market, R.id.facebook, R.id.twitter, R.id.web};
        // These addresses pair with ids by position, so both arrays must be reordered together.
        String[] pages = {"http://keyboard-skins.example/m/help", "market://search?q=pub:skinmaker",
            "http://www.facebook.com/pages/skinmaker/000000000000000", "http://twitter.com/skinmaker",
            "http://keyboard-skins.example"};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // Taking the next started intent removes it, so each pass sees only the intent from
            // its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(pages[i], started.getDataString());
        }
    }

    @Test
    public void removeIconDisablesTheLauncherEntryAndStartsNothing() throws Exception
    {
        Activity main = launch();
        main.findViewById(R.id.remove).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packages.getComponentEnabledSetting(new ComponentName(main, Main.class)));
        // Once the entry is disabled there is no launch intent, so calling launch() again would
        // fail on the null.
        assertNull(packages.getLaunchIntentForPackage(PACKAGE));
    }

    @Test
    public void keyboardAppFindsTheSkinResourcesByName() throws Exception
    {
        Resources skin = packages.getResourcesForApplication(PACKAGE);
        // The counts match every public field of the generated class, so adding or removing a
        // drawable or color changes them.
        assertEquals(16, checkByName(skin, R.drawable.class, "drawable"));
        assertEquals(5, checkByName(skin, R.color.class, "color"));
        assertEquals(R.string.keyboard_app_name, skin.getIdentifier("keyboard_app_name", "string", PACKAGE));
        assertFalse(skin.getString(R.string.keyboard_app_name).isEmpty());
    }

    private static int checkByName(Resources skin, Class<?> type, String typeName) throws Exception
    {
        for (Field field : type.getFields()) {
            // Looking a resource up by its field name must give the same id the code was built
            // with.
            assertEquals(field.getInt(null), skin.getIdentifier(field.getName(), typeName, PACKAGE));
            skin.getValue(field.getInt(null), new TypedValue(), true); // throws when it has no value
        }
        // Returns the number of fields checked, which the caller compares with the expected count.
        return type.getFields().length;
    }
}
