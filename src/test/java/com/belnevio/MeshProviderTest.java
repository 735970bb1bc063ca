package com.belnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device-check SDK keeps one stored value in its provider's table, as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class MeshProviderTest {

    @Test
    public void theStoredValueIsReplacedAndReadBack() {
        // Registering the provider first lets the static helpers reach it.
        Robolectric.setupContentProvider(MeshProvider.class, "com.belnevio");
        assertNull(MeshProvider.safeGetGdisFromLocalDB());
        MeshProvider.safePutGdisToLocalDB("gdis-1");
        MeshProvider.safePutGdisToLocalDB("gdis-2");
        assertEquals("gdis-2", MeshProvider.safeGetGdisFromLocalDB());
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.belnevio/mesh"), null, null, null, null)) {
            // Two writes leave one row, so a write replaces the value rather than adding a row.
            assertEquals(1, rows.getCount());
        }
    }
}
