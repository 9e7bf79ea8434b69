/*
 * Checks ConfigManager's defaults and how it takes in values. A RemoteConfig built from JSON
 * changes only the keys it may change, then tells a listener. checkOverrides rejects a map that
 * misses required keys or holds a value of the wrong type, and typed getters refuse to read a
 * value as another type. Each test builds its own ConfigManager, so no state carries between them.
 */
package com.melrolor.rewardscore.utils.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import unnamed.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void remoteConfigChangesRemoteItemsOnly() throws Exception {
        ConfigManager config = new ConfigManager();
        // rate_us_mode and commission_percentage carry values that the assertions below show are
        // not applied: getRateUsMode stays 3 although 1 arrives, and the non-numeric commission
        // leaves 5 in place.
        JSONObject remote = new JSONObject()
                .put("api_url", "http://127.0.0.1:8080")
                .put("invite_friend_coins_amount", 75)
                .put("invite_screen_enabled_2", false)
                .put("rate_us_mode", 1)
                .put("commission_percentage", "not a number");
        // A one-slot array holds the listener's argument, since a lambda may only capture
        // effectively final locals.
        RemoteConfig[] loaded = new RemoteConfig[1];
        config.setListener(remoteConfig -> loaded[0] = remoteConfig);

        config.applyRemoteConfig(new RemoteConfig(remote));

        assertEquals("http://127.0.0.1:8080", config.getApiUrl());
        assertEquals(75, config.getInviteFriendCoinsAmount());
        // invite_screen_enabled_2 is the key that feeds isInviteScreenEnabled.
        assertFalse(config.isInviteScreenEnabled());
        assertEquals(3, config.getRateUsMode());
        assertEquals(5, config.getCommissionPercentage());
        // The listener has already run with the applied config by the time applyRemoteConfig
        // returns.
        assertTrue(loaded[0] != null);
    }

    @Test
    public void overridesMustCoverEveryRequiredKey() {
        ConfigManager config = new ConfigManager();
        HashMap<String, Object> overrides = new HashMap<>();
        overrides.put("site_url", "http://127.0.0.1:8080");
        try {
            config.checkOverrides(overrides);
            fail();
        } catch (IllegalStateException e) {
            // The message names missing keys such as api_url and leaves out the key that was
            // supplied.
            assertTrue(e.getMessage().contains("api_url"));
            assertFalse(e.getMessage().contains("site_url"));
        }
        // Even after the failed check, getSiteHost returns the bare host, without scheme or port.
        assertEquals("127.0.0.1", config.getSiteHost());

        // A String given for version_code fails the type check, whose message ends with the key
        // name.
        overrides.put("version_code", "2");
        try {
            config.checkOverrides(overrides);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().endsWith("for version_code"));
        }
    }

    @Test
    public void valuesAreReadOnlyAsTheirOwnType() {
        ConfigManager config = new ConfigManager();
        assertEquals(Long.valueOf(1234567890L), config.getGoogleCloudProjectNumber());
        try {
            // version_code is not stored as a long, so getLong throws instead of converting it.
            config.getLong("version_code");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Config type is not matched for version_code", e.getMessage());
        }
        assertTrue(config.supportsTask42());
    }

    @Test
    public void defaultSortAndFilterOptionsAreUsable() {
        ConfigManager config = new ConfigManager();
        // By default there are four sort options and four filter options, and the default sort
        // option is identified by its value string.
        assertEquals("recommended", config.getDefaultSortOption().getValue());
        assertEquals(4, config.getSortOptions().size());
        assertEquals("Newest", config.getSortOptions().get(3).toString());
        assertEquals(4, config.getFilterOptions().size());
    }
}
