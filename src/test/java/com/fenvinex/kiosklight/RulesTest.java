/*
 * Checks what PrefUtils returns before anything is stored, and that clearing the stored device
 * also clears the smart-store flag. It also checks how ColorMap turns colour names into hex
 * strings. The tests use the base's Robolectric setup but touch no screen.
 */
package com.fenvinex.kiosklight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponse;
import com.fenvinex.kiosklight.utils.ColorMap;
import com.fenvinex.kiosklight.utils.PrefUtils;

import org.junit.Test;

/** The stored state that a new kiosk starts with, and the colour rule of the service tiles. */
public class RulesTest extends KioskTestBase {

    @Test
    public void aNewKioskStartsWithUsableSettings() {
        // Each test starts from empty preferences, so these are the values PrefUtils gives when
        // nothing has been written.
        assertNull(PrefUtils.getDeviceInfos());
        assertFalse(PrefUtils.isSmartStore());
        assertEquals("en", PrefUtils.getSettings().getLangue());
        assertTrue(PrefUtils.getSettings().getDelayTime() > 0);
        assertEquals("", PrefUtils.getKiosSettings().getKiosks());
        assertEquals("", PrefUtils.getKiosSettings().getKioskNames());
        assertEquals(1, PrefUtils.getNumberTiket());
        assertTrue(PrefUtils.isShowWelcome());
        assertFalse(PrefUtils.isCloseHome());
    }

    @Test
    public void forgettingTheDeviceEndsTheSmartStore() {
        ConnectDeviceResponse device = new ConnectDeviceResponse();
        device.setSmartstore(true);
        PrefUtils.setDeviceInfos(device);
        assertTrue(PrefUtils.isSmartStore());
        // isSmartStore follows the stored device: once it is set to null, the flag reads false
        // again instead of keeping the last true.
        PrefUtils.setDeviceInfos(null);
        assertNull(PrefUtils.getDeviceInfos());
        assertFalse(PrefUtils.isSmartStore());
    }

    @Test
    public void serviceColoursAreKnownKeysOnly() {
        assertEquals("#1976d2", ColorMap.getColorMap("blue"));
        // A name that is not a known key gives null rather than a fallback colour, and null in
        // gives null out.
        assertNull(ColorMap.getColorMap("ultraviolet"));
        assertNull(ColorMap.getColorMap(null));
        // Only the form is checked, a # and six lowercase hex digits, since the value differs from
        // call to call.
        assertTrue(ColorMap.getRandomColor().matches("#[0-9a-f]{6}"));
    }
}
